/*
 * Finds the dispatcher dashboard walkthrough views by id, stores them in fields of the target
 * activity, and nulls them on unbind. The one-argument constructor uses the activity's window
 * decor view as the root to search from and delegates to the two-argument form. Every lookup is
 * required, so binding fails with an exception if a listed id is missing from the layout. unbind
 * may run only once per binding.
 */
package driver.cab.com.walkthrough;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class DispatcherDashboardWalkthrough_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind. Null afterwards marks the bindings as cleared.
   */
  private DispatcherDashboardWalkthrough target;

  /**
   * The activity's layout must already be inflated, because the views are searched for under its
   * decor view.
   */
  public DispatcherDashboardWalkthrough_ViewBinding(DispatcherDashboardWalkthrough target) {
    this(target, target.getWindow().getDecorView());
  }

  public DispatcherDashboardWalkthrough_ViewBinding(DispatcherDashboardWalkthrough target,
      View source) {
    // The target is assigned before the lookups, and the fields are filled in order. A failing
    // lookup leaves earlier fields set and throws out of the constructor.
    this.target = target;

    // These three typed lookups also check the view's class. The others return plain View objects.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_v, "field 'mainView'", RelativeLayout.class);
    target.dispatchBtnView = Utils.findRequiredView(source, R.id.dispatch_btn_view, "field 'dispatchBtnView'");
    // This field is bound to id dispatch_btn1, a name that differs from the field name.
    target.dispatchBtn = Utils.findRequiredViewAsType(source, R.id.dispatch_btn1, "field 'dispatchBtn'", ImageView.class);
    target.dispatcher_view = Utils.findRequiredViewAsType(source, R.id.dispatcher_view, "field 'dispatcher_view'", RelativeLayout.class);
    target.top_layout_view = Utils.findRequiredView(source, R.id.top_layout_view, "field 'top_layout_view'");
    target.top_layout = Utils.findRequiredView(source, R.id.top_layout, "field 'top_layout'");
    target.active_drivers_card_view = Utils.findRequiredView(source, R.id.active_drivers_card_view, "field 'active_drivers_card_view'");
    target.active_drivers_card = Utils.findRequiredView(source, R.id.active_drivers_card, "field 'active_drivers_card'");
    target.inprog_view = Utils.findRequiredView(source, R.id.inprog_view, "field 'inprog_view'");
    target.inprogress = Utils.findRequiredView(source, R.id.inprogress, "field 'inprogress'");
    target.mark_ready_view = Utils.findRequiredView(source, R.id.mark_ready_view, "field 'mark_ready_view'");
    target.mark_ready = Utils.findRequiredView(source, R.id.mark_ready, "field 'mark_ready'");
    target.b_legs_view = Utils.findRequiredView(source, R.id.b_legs_view, "field 'b_legs_view'");
    target.b_legs = Utils.findRequiredView(source, R.id.b_legs, "field 'b_legs'");
    target.fleet_view = Utils.findRequiredView(source, R.id.fleet_view, "field 'fleet_view'");
    target.fleet = Utils.findRequiredView(source, R.id.fleet, "field 'fleet'");
    target.approaching_view = Utils.findRequiredView(source, R.id.approaching_view, "field 'approaching_view'");
    target.approaching = Utils.findRequiredView(source, R.id.approaching, "field 'approaching'");
    target.future_view = Utils.findRequiredView(source, R.id.future_view, "field 'future_view'");
    target.future = Utils.findRequiredView(source, R.id.future, "field 'future'");
    target.past_view = Utils.findRequiredView(source, R.id.past_view, "field 'past_view'");
    target.past = Utils.findRequiredView(source, R.id.past, "field 'past'");
    // The field private_trips_view uses id private_view, while its partner private_trips uses the
    // matching id private_trips.
    target.private_trips_view = Utils.findRequiredView(source, R.id.private_view, "field 'private_trips_view'");
    target.private_trips = Utils.findRequiredView(source, R.id.private_trips, "field 'private_trips'");
    target.create_nemt_trip1_view = Utils.findRequiredView(source, R.id.create_nemt_trip1_view, "field 'create_nemt_trip1_view'");
    target.create_nemt_trip1 = Utils.findRequiredView(source, R.id.create_nemt_trip1, "field 'create_nemt_trip1'");
  }

  @Override
  public void unbind() {
    // The local keeps the activity reachable for clearing after the stored reference is reset.
    DispatcherDashboardWalkthrough target = this.target;
    // A second unbind throws IllegalStateException instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so an added binding needs a matching line
    // in both places.
    target.mainView = null;
    target.dispatchBtnView = null;
    target.dispatchBtn = null;
    target.dispatcher_view = null;
    target.top_layout_view = null;
    target.top_layout = null;
    target.active_drivers_card_view = null;
    target.active_drivers_card = null;
    target.inprog_view = null;
    target.inprogress = null;
    target.mark_ready_view = null;
    target.mark_ready = null;
    target.b_legs_view = null;
    target.b_legs = null;
    target.fleet_view = null;
    target.fleet = null;
    target.approaching_view = null;
    target.approaching = null;
    target.future_view = null;
    target.future = null;
    target.past_view = null;
    target.past = null;
    target.private_trips_view = null;
    target.private_trips = null;
    target.create_nemt_trip1_view = null;
    target.create_nemt_trip1 = null;
  }
}
