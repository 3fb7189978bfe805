/*
 * Wires CreateUrgentTripsActivity's annotated fields to views in the given root by id, and routes
 * clicks on four views to its onViewClicked. Each click view is kept in a field so that unbind()
 * can detach its listener and clear both the activity's references and its own. A required view
 * that is missing from the layout makes the constructor throw instead of leaving a null field.
 */
package driver.cab.com.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontEditText;
import driver.cab.com.widgets.FontTextView;

public class CreateUrgentTripsActivity_ViewBinding implements Unbinder {
  private CreateUrgentTripsActivity target;

  /**
   * Kept only so unbind() can remove the listener later. The other view fields below play the same
   * role.
   */
  private View view7f0804ee;

  private View view7f0804fa;

  private View view7f0804fd;

  private View view7f080364;

  public CreateUrgentTripsActivity_ViewBinding(CreateUrgentTripsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public CreateUrgentTripsActivity_ViewBinding(final CreateUrgentTripsActivity target, View source) {
    this.target = target;

    View view;
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pick_address, "field 'pickAddress' and method 'onViewClicked'");
    target.pickAddress = Utils.castView(view, R.id.pick_address, "field 'pickAddress'", FontTextView.class);
    view7f0804fd = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on one view reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", FontEditText.class);
    target.contactEt = Utils.findRequiredViewAsType(source, R.id.contact_et, "field 'contactEt'", FontEditText.class);
    view = Utils.findRequiredView(source, R.id.make_trip, "field 'makeTrip' and method 'onViewClicked'");
    target.makeTrip = Utils.castView(view, R.id.make_trip, "field 'makeTrip'", FontButton.class);
    view7f0804ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pickup_time, "field 'pickup_time' and method 'onViewClicked'");
    target.pickup_time = Utils.castView(view, R.id.pickup_time, "field 'pickup_time'", TextView.class);
    view7f080364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // save_trip has no field in the activity. It is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.save_trip, "method 'onViewClicked'");
    view7f0804fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateUrgentTripsActivity target = this.target;
    // A second unbind() call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main = null;
    target.pickAddress = null;
    target.nameEt = null;
    target.contactEt = null;
    target.makeTrip = null;
    target.pickup_time = null;

    // Detaching the listeners stops the views from holding the activity through their anonymous
    // listeners after unbinding.
    view7f0804fd.setOnClickListener(null);
    view7f0804fd = null;
    view7f0804ee.setOnClickListener(null);
    view7f0804ee = null;
    view7f080364.setOnClickListener(null);
    view7f080364 = null;
    view7f0804fa.setOnClickListener(null);
    view7f0804fa = null;
  }
}
