/*
 * Binds the odometer screen's three edit fields, save button and root layout into an
 * EditOdometerActivity, and sends save taps to its onViewClicked. Lookup fails with an error
 * naming the field if a view is missing. unbind nulls the fields and detaches the listener, and it
 * may run only once.
 */
package driver.cab.com.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontEditText;

public class EditOdometerActivity_ViewBinding implements Unbinder {
  private EditOdometerActivity target;

  /**
   * Keeps the save button so unbind can remove its listener after the field is nulled.
   */
  private View view7f0a0a05;

  public EditOdometerActivity_ViewBinding(EditOdometerActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditOdometerActivity_ViewBinding(final EditOdometerActivity target, View source) {
    this.target = target;

    View view;
    target.begin = Utils.findRequiredViewAsType(source, R.id.begin, "field 'begin'", FontEditText.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", FontEditText.class);
    target.stop = Utils.findRequiredViewAsType(source, R.id.stop, "field 'stop'", FontEditText.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", FontButton.class);
    view7f0a0a05 = view;
    // The debouncing listener collapses a rapid double tap into one save attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.main = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EditOdometerActivity target = this.target;
    // A second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.begin = null;
    target.start = null;
    target.stop = null;
    target.saveBtn = null;
    target.main = null;

    // Removing the listener drops its captured reference to the activity.
    view7f0a0a05.setOnClickListener(null);
    view7f0a0a05 = null;
  }
}
