/*
 * A ButterKnife binder for AddExpensesActivity. It looks up each bound view by ID under a source
 * view (the window's decor view when only the activity is given) and fails if a required view is
 * missing. Clicks on the image area and the save button both go to onViewClicked through
 * debouncing listeners. unbind clears every bound field and both listeners, and it may run only
 * once.
 */
package driver.cab.com.vehicle_maintenance.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontEditText;

public class AddExpensesActivity_ViewBinding implements Unbinder {
  private AddExpensesActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f0a05ae;

  private View view7f0a0a05;

  public AddExpensesActivity_ViewBinding(AddExpensesActivity target) {
    // The decor view is the root that all the IDs are looked up under.
    this(target, target.getWindow().getDecorView());
  }

  public AddExpensesActivity_ViewBinding(final AddExpensesActivity target, View source) {
    this.target = target;

    View view;
    target.costEt = Utils.findRequiredViewAsType(source, R.id.cost_et, "field 'costEt'", FontEditText.class);
    target.purchaseFromEt = Utils.findRequiredViewAsType(source, R.id.purchase_from_et, "field 'purchaseFromEt'", FontEditText.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'notes'", FontEditText.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_layout, "field 'imageLayout' and method 'onViewClicked'");
    target.imageLayout = Utils.castView(view, R.id.image_layout, "field 'imageLayout'", LinearLayout.class);
    view7f0a05ae = view;
    // DebouncingOnClickListener ignores quick repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", FontButton.class);
    view7f0a0a05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddExpensesActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.costEt = null;
    target.purchaseFromEt = null;
    target.notes = null;
    target.image = null;
    target.imageLayout = null;
    target.saveBtn = null;
    target.main = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    view7f0a05ae.setOnClickListener(null);
    view7f0a05ae = null;
    view7f0a0a05.setOnClickListener(null);
    view7f0a0a05 = null;
  }
}
