/*
 * Fills the trip row holder's fifteen annotated view fields from the row's inflated layout, and
 * later clears them. The constructor looks up each id under the given root view and casts the
 * result to the field's declared type. unbind can be called only once; it nulls the same fields so
 * the holder stops pointing at those views.
 */
package driver.cab.com.DispatcherModule.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class TripsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. It is null after unbind, and that null is how a second
   * unbind is detected.
   */
  private TripsListAdapter.ViewHolder target;

  /**
   * Runs each lookup under the source view. A missing id or a view of another type throws at this
   * point, so the layout and the holder's field types must stay in step.
   */
  public TripsListAdapter$ViewHolder_ViewBinding(TripsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message when the view is missing or has
    // the wrong type.
    target.l4 = Utils.findRequiredViewAsType(source, R.id.l4, "field 'l4'", LinearLayout.class);
    target.actionTime = Utils.findRequiredViewAsType(source, R.id.action_time, "field 'actionTime'", TextView.class);
    target.mark_completed_btn = Utils.findRequiredViewAsType(source, R.id.mark_completed_btn, "field 'mark_completed_btn'", CardView.class);
    target.readyBtn = Utils.findRequiredViewAsType(source, R.id.ready_btn, "field 'readyBtn'", CardView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", CardView.class);
    target.vipBtn = Utils.findRequiredViewAsType(source, R.id.vip_btn, "field 'vipBtn'", CardView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.fetchDriverTime = Utils.findRequiredViewAsType(source, R.id.fetch_driver_time, "field 'fetchDriverTime'", LinearLayout.class);
    target.driverTimeTV = Utils.findRequiredViewAsType(source, R.id.driver_time_tv, "field 'driverTimeTV'", TextView.class);
    target.fetchTimeProgress = Utils.findRequiredViewAsType(source, R.id.fetch_time_progress, "field 'fetchTimeProgress'", ProgressBar.class);
    target.markText = Utils.findRequiredViewAsType(source, R.id.mark_btn, "field 'markText'", FontTextView.class);
    target.confirmText = Utils.findRequiredViewAsType(source, R.id.confirm_txt, "field 'confirmText'", FontTextView.class);
    target.vipText = Utils.findRequiredViewAsType(source, R.id.vip_txt, "field 'vipText'", FontTextView.class);
    target.completedText = Utils.findRequiredViewAsType(source, R.id.cmpleted_txt, "field 'completedText'", FontTextView.class);
    target.deadMiles = Utils.findRequiredViewAsType(source, R.id.dead_miles, "field 'deadMiles'", FontTextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared before the holder fields are nulled. A
    // second call therefore finds null and throws instead of silently doing nothing.
    TripsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields the constructor set, so the two lists must change together.
    target.l4 = null;
    target.actionTime = null;
    target.mark_completed_btn = null;
    target.readyBtn = null;
    target.confirmBtn = null;
    target.vipBtn = null;
    target.swipeLayout = null;
    target.fetchDriverTime = null;
    target.driverTimeTV = null;
    target.fetchTimeProgress = null;
    target.markText = null;
    target.confirmText = null;
    target.vipText = null;
    target.completedText = null;
    target.deadMiles = null;
  }
}
