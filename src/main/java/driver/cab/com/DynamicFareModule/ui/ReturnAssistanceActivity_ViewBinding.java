/*
 * Connects ReturnAssistanceActivity's annotated fields to views found under a root view and routes
 * clicks on the request and dismiss buttons to onViewClicked. The one-argument constructor uses
 * the window's decor view as that root. Every lookup is required, so a missing id or a view of the
 * wrong type throws during construction. unbind nulls the fields, detaches both click listeners
 * and may run only once.
 */
package driver.cab.com.DynamicFareModule.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;

public class ReturnAssistanceActivity_ViewBinding implements Unbinder {
  private ReturnAssistanceActivity target;

  /**
   * Both button views are kept only so unbind can remove their listeners.
   */
  private View requestView;

  private View dismissView;

  public ReturnAssistanceActivity_ViewBinding(ReturnAssistanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReturnAssistanceActivity_ViewBinding(final ReturnAssistanceActivity target, View source) {
    this.target = target;

    View view;
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", LinearLayout.class);
    target.topTitleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'topTitleTV'", LinearLayout.class);
    target.tapIcon = Utils.findRequiredViewAsType(source, R.id.tapIcon, "field 'tapIcon'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.nameET = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameET'", EditText.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.request, "field 'requestBtn' and method 'onViewClicked'");
    target.requestBtn = Utils.castView(view, R.id.request, "field 'requestBtn'", FontButton.class);
    requestView = view;
    // Both buttons share onViewClicked, which tells them apart by view id; the debouncing wrapper
    // filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dismiss, "field 'dismissBtn' and method 'onViewClicked'");
    target.dismissBtn = Utils.castView(view, R.id.dismiss, "field 'dismissBtn'", FontButton.class);
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnAssistanceActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainView = null;
    target.topTitleTV = null;
    target.tapIcon = null;
    target.titleTV = null;
    target.nameET = null;
    target.phoneET = null;
    target.requestBtn = null;
    target.dismissBtn = null;

    requestView.setOnClickListener(null);
    requestView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
