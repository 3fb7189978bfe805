/*
 * Binds the views of the TripCallToolTipTour screen to that object's fields and releases them
 * again, in the same pattern as the walkthrough binding. A constructor resolves each id under a
 * root view, the window's decor view by default, and assigns the result to the target. unbind
 * nulls those fields and can run only once.
 */
package driver.cab.com.walkthrough;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ebanx.swipebtn.SwipeButton;

import driver.cab.com.R;

public class TripCallToolTipTour_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call checks this and throws.
   */
  private TripCallToolTipTour target;

  /**
   * Uses the decor view of the target's window as the search root, so the layout must already be
   * set.
   */
  public TripCallToolTipTour_ViewBinding(TripCallToolTipTour target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field if its id is absent, and
   * typed lookups also fail on a class mismatch. Construction therefore either binds all
   * twenty-three fields or stops at the first failing lookup, with the earlier fields already
   * assigned.
   */
  public TripCallToolTipTour_ViewBinding(TripCallToolTipTour target, View source) {
    this.target = target;

    target.main_view = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'main_view'", RelativeLayout.class);
    target.trip_bar_view = Utils.findRequiredView(source, R.id.trip_bar_view, "field 'trip_bar_view'");
    target.trip_bar = Utils.findRequiredViewAsType(source, R.id.trip_bar, "field 'trip_bar'", TextView.class);
    target.trip_call_view = Utils.findRequiredViewAsType(source, R.id.trip_call_view, "field 'trip_call_view'", RelativeLayout.class);
    // address_view comes from R.id.address rather than an id matching the field name.
    target.address_view = Utils.findRequiredView(source, R.id.address, "field 'address_view'");
    target.common = Utils.findRequiredViewAsType(source, R.id.common, "field 'common'", FrameLayout.class);
    target.navigation_view = Utils.findRequiredView(source, R.id.navigation_view, "field 'navigation_view'");
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", ImageView.class);
    target.notes_layout_view = Utils.findRequiredView(source, R.id.notes_layout_view, "field 'notes_layout_view'");
    target.notes_layout = Utils.findRequiredViewAsType(source, R.id.notes_layout, "field 'notes_layout'", RelativeLayout.class);
    target.job_status_btn_view = Utils.findRequiredView(source, R.id.job_status_btn_view, "field 'job_status_btn_view'");
    target.button_layout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'button_layout'", LinearLayout.class);
    target.job_status_btn = Utils.findRequiredViewAsType(source, R.id.job_status_btn, "field 'job_status_btn'", TextView.class);
    target.swipe_btn_view = Utils.findRequiredView(source, R.id.swipe_btn_view, "field 'swipe_btn_view'");
    // The view at swipe_btn must be a SwipeButton, or the type check fails.
    target.swipe_btn = Utils.findRequiredViewAsType(source, R.id.swipe_btn, "field 'swipe_btn'", SwipeButton.class);
    target.cab = Utils.findRequiredViewAsType(source, R.id.cab, "field 'cab'", TextView.class);
    target.add_toll_layout_view = Utils.findRequiredView(source, R.id.add_toll_layout_view, "field 'add_toll_layout_view'");
    target.add_toll_layout = Utils.findRequiredViewAsType(source, R.id.add_toll_layout, "field 'add_toll_layout'", RelativeLayout.class);
    target.cancel_job_btn_view = Utils.findRequiredView(source, R.id.cancel_job_btn_view, "field 'cancel_job_btn_view'");
    target.cancel_job_btn = Utils.findRequiredViewAsType(source, R.id.cancel_job_btn, "field 'cancel_job_btn'", TextView.class);
    target.signature_view = Utils.findRequiredViewAsType(source, R.id.signature_view, "field 'signature_view'", RelativeLayout.class);
    target.update_btn_view = Utils.findRequiredView(source, R.id.update_btn_view, "field 'update_btn_view'");
    target.update_btn = Utils.findRequiredViewAsType(source, R.id.update_btn, "field 'update_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied and cleared before the fields are nulled, so only the first call
    // proceeds.
    TripCallToolTipTour target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field bound in the constructor; the two lists must stay in step when views are
    // added or removed.
    target.main_view = null;
    target.trip_bar_view = null;
    target.trip_bar = null;
    target.trip_call_view = null;
    target.address_view = null;
    target.common = null;
    target.navigation_view = null;
    target.navigation = null;
    target.notes_layout_view = null;
    target.notes_layout = null;
    target.job_status_btn_view = null;
    target.button_layout = null;
    target.job_status_btn = null;
    target.swipe_btn_view = null;
    target.swipe_btn = null;
    target.cab = null;
    target.add_toll_layout_view = null;
    target.add_toll_layout = null;
    target.cancel_job_btn_view = null;
    target.cancel_job_btn = null;
    target.signature_view = null;
    target.update_btn_view = null;
    target.update_btn = null;
  }
}
