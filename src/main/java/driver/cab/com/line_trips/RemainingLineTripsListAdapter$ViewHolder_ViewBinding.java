/*
 * Connects each view field of a list row holder to its view in an inflated row, and later clears
 * those fields. The constructor looks up every view by resource id inside the given row view and
 * assigns it to the matching holder field. unbind sets all those fields back to null. A holder is
 * bound once before its fields are read and unbound at most once, because a second unbind fails.
 * Each field assigned in the constructor has a matching null assignment in unbind, so adding or
 * removing a view means editing both lists.
 */
package driver.cab.com.line_trips;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontTextView;

import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * Holds the one holder it binds and implements the Unbinder contract, so callers can release the
 * row's views without knowing the holder type.
 */
public class RemainingLineTripsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private RemainingLineTripsListAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. Each lookup searches source by id and casts the view to the
   * requested type. If the id is missing from the layout or the view has another type, the lookup
   * throws with the quoted field description in its message. So a layout change that drops or
   * retypes a view fails when the row is created, not when the field is first used.
   */
  @UiThread
  public RemainingLineTripsListAdapter$ViewHolder_ViewBinding(RemainingLineTripsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Field names and ids do not always match: id header feeds name, and id status feeds tripID.
    // Search by id when tracing a field to its view in the layout.
    target.name = Utils.findRequiredViewAsType(source, R.id.header, "field 'name'", TextView.class);
    target.is_corporate = Utils.findRequiredViewAsType(source, R.id.is_corporate, "field 'is_corporate'", ImageView.class);
    target.mainHeader = Utils.findRequiredViewAsType(source, R.id.main_header, "field 'mainHeader'", RelativeLayout.class);
    target.tripID = Utils.findRequiredViewAsType(source, R.id.status, "field 'tripID'", TextView.class);
    target.pickFrom = Utils.findRequiredViewAsType(source, R.id.pick_from, "field 'pickFrom'", FontTextView.class);
    target.pickDate = Utils.findRequiredViewAsType(source, R.id.pick_date, "field 'pickDate'", FontTextView.class);
    target.appointmentDate = Utils.findRequiredViewAsType(source, R.id.appointment_date, "field 'appointmentDate'", FontTextView.class);
    target.dropTo = Utils.findRequiredViewAsType(source, R.id.drop_to, "field 'dropTo'", FontTextView.class);
    target.dropDate = Utils.findRequiredViewAsType(source, R.id.drop_date, "field 'dropDate'", FontTextView.class);
    target.adones_text = Utils.findRequiredViewAsType(source, R.id.adones_text, "field 'adones_text'", TextView.class);
    target.status_old = Utils.findRequiredViewAsType(source, R.id.status_old, "field 'status_old'", FontTextView.class);
    target.timeStamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timeStamp'", RelativeTimeTextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.alc_trip_type = Utils.findRequiredViewAsType(source, R.id.alc_trip_type, "field 'alc_trip_type'", TextView.class);
    target.l1 = Utils.findRequiredViewAsType(source, R.id.l1, "field 'l1'", LinearLayout.class);
    // The view with id l2 is stored in l1_2, not in a field named l2.
    target.l1_2 = Utils.findRequiredViewAsType(source, R.id.l2, "field 'l1_2'", LinearLayout.class);
    target.trip_id = Utils.findRequiredViewAsType(source, R.id.trip_id, "field 'trip_id'", LinearLayout.class);
    target.pikcupTimeLayout = Utils.findRequiredViewAsType(source, R.id.pikcupTimeLayout, "field 'pikcupTimeLayout'", LinearLayout.class);
    target.putime_icon = Utils.findRequiredViewAsType(source, R.id.putime_icon, "field 'putime_icon'", ImageView.class);
    target.circle_to = Utils.findRequiredViewAsType(source, R.id.circle_to, "field 'circle_to'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.mainCard = Utils.findRequiredViewAsType(source, R.id.main_card, "field 'mainCard'", CardView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.wavMark = Utils.findRequiredViewAsType(source, R.id.wav_mark, "field 'wavMark'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.fetchDriverTime = Utils.findRequiredViewAsType(source, R.id.fetch_driver_time, "field 'fetchDriverTime'", LinearLayout.class);
    target.driverTimeTV = Utils.findRequiredViewAsType(source, R.id.driver_time_tv, "field 'driverTimeTV'", TextView.class);
    target.fetchTimeProgress = Utils.findRequiredViewAsType(source, R.id.fetch_time_progress, "field 'fetchTimeProgress'", ProgressBar.class);
    target.vipMark = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vipMark'", ImageView.class);
    target.confirmedMark = Utils.findRequiredViewAsType(source, R.id.confirmed_mark, "field 'confirmedMark'", ImageView.class);
    target.readyBtn = Utils.findRequiredViewAsType(source, R.id.ready_btn, "field 'readyBtn'", CardView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", CardView.class);
    target.vipBtn = Utils.findRequiredViewAsType(source, R.id.vip_btn, "field 'vipBtn'", CardView.class);
    target.deadMiles = Utils.findRequiredViewAsType(source, R.id.dead_miles, "field 'deadMiles'", TextView.class);
    target.acceptBtn = Utils.findRequiredViewAsType(source, R.id.accept, "field 'acceptBtn'", FontButton.class);
    target.rejectBtn = Utils.findRequiredViewAsType(source, R.id.reject, "field 'rejectBtn'", FontButton.class);
    target.timebg = Utils.findRequiredViewAsType(source, R.id.timebg, "field 'timebg'", LinearLayout.class);
    target.tripStatus = Utils.findRequiredViewAsType(source, R.id.tripStatus, "field 'tripStatus'", TextView.class);
    target.mark_read_text = Utils.findRequiredViewAsType(source, R.id.mark_read_text, "field 'mark_read_text'", FontTextView.class);
    target.member_confirmed_text = Utils.findRequiredViewAsType(source, R.id.member_confirmed_text, "field 'member_confirmed_text'", FontTextView.class);
    target.vip_trip_text = Utils.findRequiredViewAsType(source, R.id.vip_trip_text, "field 'vip_trip_text'", FontTextView.class);
    // These three are looked up as plain View with no type check, so any view type under those ids
    // is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.dot = Utils.findRequiredView(source, R.id.dot, "field 'dot'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.navigateToPickup = Utils.findRequiredViewAsType(source, R.id.navigateToPickup, "field 'navigateToPickup'", ImageView.class);
    target.navigateToDes = Utils.findRequiredViewAsType(source, R.id.navigateToDes, "field 'navigateToDes'", ImageView.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", ImageView.class);
    target.samePickupView = Utils.findRequiredViewAsType(source, R.id.samePickupView, "field 'samePickupView'", LinearLayout.class);
    target.pickupMainfrom = Utils.findRequiredViewAsType(source, R.id.pickupMainfrom, "field 'pickupMainfrom'", TextView.class);
    target.sameDropoffView = Utils.findRequiredViewAsType(source, R.id.sameDropoffView, "field 'sameDropoffView'", LinearLayout.class);
    target.mainDropoff = Utils.findRequiredViewAsType(source, R.id.mainDropoff, "field 'mainDropoff'", TextView.class);
    target.pick_date_start = Utils.findRequiredViewAsType(source, R.id.pick_date_start, "field 'pick_date_start'", TextView.class);
    target.drop_time_end = Utils.findRequiredViewAsType(source, R.id.drop_time_end, "field 'drop_time_end'", TextView.class);
  }

  /**
   * Releases every view reference held by the holder. The stored holder is read into a local and
   * cleared first, so a second call sees null and throws IllegalStateException. After this call,
   * every holder field listed below reads as null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RemainingLineTripsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored holder before nulling the fields marks the binding as spent even if a
    // later step fails.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, so a holder that is
    // kept around no longer keeps that view tree reachable.
    target.name = null;
    target.is_corporate = null;
    target.mainHeader = null;
    target.tripID = null;
    target.pickFrom = null;
    target.pickDate = null;
    target.appointmentDate = null;
    target.dropTo = null;
    target.dropDate = null;
    target.adones_text = null;
    target.status_old = null;
    target.timeStamp = null;
    target.distance = null;
    target.alc_trip_type = null;
    target.l1 = null;
    target.l1_2 = null;
    target.trip_id = null;
    target.pikcupTimeLayout = null;
    target.putime_icon = null;
    target.circle_to = null;
    target.swipeLayout = null;
    target.mainCard = null;
    target.line = null;
    target.tv1 = null;
    target.wavMark = null;
    target.companyName = null;
    target.fetchDriverTime = null;
    target.driverTimeTV = null;
    target.fetchTimeProgress = null;
    target.vipMark = null;
    target.confirmedMark = null;
    target.readyBtn = null;
    target.confirmBtn = null;
    target.vipBtn = null;
    target.deadMiles = null;
    target.acceptBtn = null;
    target.rejectBtn = null;
    target.timebg = null;
    target.tripStatus = null;
    target.mark_read_text = null;
    target.member_confirmed_text = null;
    target.vip_trip_text = null;
    target.line1 = null;
    target.dot = null;
    target.line2 = null;
    target.navigateToPickup = null;
    target.navigateToDes = null;
    target.navigation = null;
    target.samePickupView = null;
    target.pickupMainfrom = null;
    target.sameDropoffView = null;
    target.mainDropoff = null;
    target.pick_date_start = null;
    target.drop_time_end = null;
  }
}
