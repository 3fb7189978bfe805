/*
 * Connects each view field of the trip-card holder to its widget in an inflated row, and later
 * clears those references. The constructor runs once per holder. It looks up each field under its
 * layout ID in the given root view and checks the widget's class, so every field is set before any
 * bind code reads it. unbind() reverses this: it drops the held target, then sets every field back
 * to null. It can succeed only once per instance.
 */
package driver.cab.com.trips_calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * An instance comes into being through ButterKnife.bind in the holder's constructor; the Unbinder
 * it returns is what a caller would keep in order to release the views.
 */
public class CalendarAcceptedAssignJobAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this fills in; it is set to null by unbind, and that is how a second
   * unbind call is detected.
   */
  private CalendarAcceptedAssignJobAdapter.ViewHolder target;

  public CalendarAcceptedAssignJobAdapter$ViewHolder_ViewBinding(
      CalendarAcceptedAssignJobAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the ID is absent from source or the view is
    // not of the requested class. A layout edit that drops or retypes a widget therefore fails
    // when the holder is created, not later during a bind. Field names and IDs differ in several
    // places: name maps to header, tripID to status, and the l1_ fields to l2, l3 and l4.
    target.name = Utils.findRequiredViewAsType(source, R.id.header, "field 'name'", TextView.class);
    target.is_corporate = Utils.findRequiredViewAsType(source, R.id.is_corporate, "field 'is_corporate'", ImageView.class);
    target.mainHeader = Utils.findRequiredViewAsType(source, R.id.main_header, "field 'mainHeader'", RelativeLayout.class);
    target.tripID = Utils.findRequiredViewAsType(source, R.id.status, "field 'tripID'", TextView.class);
    target.pickFrom = Utils.findRequiredViewAsType(source, R.id.pick_from, "field 'pickFrom'", FontTextView.class);
    target.pickDate = Utils.findRequiredViewAsType(source, R.id.pick_date, "field 'pickDate'", FontTextView.class);
    target.appointmentDate = Utils.findRequiredViewAsType(source, R.id.appointment_date, "field 'appointmentDate'", FontTextView.class);
    target.see_details_txt = Utils.findRequiredViewAsType(source, R.id.see_details_txt, "field 'see_details_txt'", FontTextView.class);
    target.forward_txtt = Utils.findRequiredViewAsType(source, R.id.forward_txtt, "field 'forward_txtt'", FontTextView.class);
    target.dropTo = Utils.findRequiredViewAsType(source, R.id.drop_to, "field 'dropTo'", FontTextView.class);
    target.dropDate = Utils.findRequiredViewAsType(source, R.id.drop_date, "field 'dropDate'", FontTextView.class);
    target.timeStamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timeStamp'", RelativeTimeTextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.notes_tv = Utils.findRequiredViewAsType(source, R.id.notes_tv, "field 'notes_tv'", FontTextView.class);
    target.l1_2 = Utils.findRequiredViewAsType(source, R.id.l2, "field 'l1_2'", LinearLayout.class);
    target.l1_3 = Utils.findRequiredViewAsType(source, R.id.l3, "field 'l1_3'", LinearLayout.class);
    target.l1_4 = Utils.findRequiredViewAsType(source, R.id.l4, "field 'l1_4'", LinearLayout.class);
    target.circle_to = Utils.findRequiredViewAsType(source, R.id.circle_to, "field 'circle_to'", ImageView.class);
    target.forwardBtn = Utils.findRequiredViewAsType(source, R.id.forward_btn, "field 'forwardBtn'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.mainCard = Utils.findRequiredViewAsType(source, R.id.main_card, "field 'mainCard'", CardView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.hasNotes = Utils.findRequiredViewAsType(source, R.id.has_notes, "field 'hasNotes'", LinearLayout.class);
    target.wavMark = Utils.findRequiredViewAsType(source, R.id.wav_mark, "field 'wavMark'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.hasEscorts = Utils.findRequiredViewAsType(source, R.id.has_escorts, "field 'hasEscorts'", LinearLayout.class);
    target.escortsTV = Utils.findRequiredViewAsType(source, R.id.escorts_tv, "field 'escortsTV'", TextView.class);
    target.fetchDriverTime = Utils.findRequiredViewAsType(source, R.id.fetch_driver_time, "field 'fetchDriverTime'", LinearLayout.class);
    target.driverTimeTV = Utils.findRequiredViewAsType(source, R.id.driver_time_tv, "field 'driverTimeTV'", TextView.class);
    target.fetchTimeProgress = Utils.findRequiredViewAsType(source, R.id.fetch_time_progress, "field 'fetchTimeProgress'", ProgressBar.class);
    // vipMark is bound to the vip ID; the separate vipBtn below is the swipe-action card and uses
    // vip_btn.
    target.vipMark = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vipMark'", ImageView.class);
    target.confirmedMark = Utils.findRequiredViewAsType(source, R.id.confirmed_mark, "field 'confirmedMark'", ImageView.class);
    // The three swipe-action buttons are requested as CardView, so the layout must declare
    // CardView (or a subclass) under these IDs or the lookup throws.
    target.readyBtn = Utils.findRequiredViewAsType(source, R.id.ready_btn, "field 'readyBtn'", CardView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", CardView.class);
    target.vipBtn = Utils.findRequiredViewAsType(source, R.id.vip_btn, "field 'vipBtn'", CardView.class);
    target.deadMiles = Utils.findRequiredViewAsType(source, R.id.dead_miles, "field 'deadMiles'", TextView.class);
    target.dividerBar = Utils.findRequiredViewAsType(source, R.id.dividerBar, "field 'dividerBar'", TextView.class);
    target.mark_read_text = Utils.findRequiredViewAsType(source, R.id.mark_read_text, "field 'mark_read_text'", FontTextView.class);
    target.member_confirmed_text = Utils.findRequiredViewAsType(source, R.id.member_confirmed_text, "field 'member_confirmed_text'", FontTextView.class);
    target.vip_trip_text = Utils.findRequiredViewAsType(source, R.id.vip_trip_text, "field 'vip_trip_text'", FontTextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local first, so the fields can still be cleared after the
    // instance field is nulled.
    CalendarAcceptedAssignJobAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on every field is null, so any bind code that runs on this holder afterwards will
    // throw a NullPointerException when it touches a view.
    target.name = null;
    target.is_corporate = null;
    target.mainHeader = null;
    target.tripID = null;
    target.pickFrom = null;
    target.pickDate = null;
    target.appointmentDate = null;
    target.see_details_txt = null;
    target.forward_txtt = null;
    target.dropTo = null;
    target.dropDate = null;
    target.timeStamp = null;
    target.distance = null;
    target.notes_tv = null;
    target.l1_2 = null;
    target.l1_3 = null;
    target.l1_4 = null;
    target.circle_to = null;
    target.forwardBtn = null;
    target.swipeLayout = null;
    target.mainCard = null;
    target.line = null;
    target.tv1 = null;
    target.hasNotes = null;
    target.wavMark = null;
    target.companyName = null;
    target.hasEscorts = null;
    target.escortsTV = null;
    target.fetchDriverTime = null;
    target.driverTimeTV = null;
    target.fetchTimeProgress = null;
    target.vipMark = null;
    target.confirmedMark = null;
    target.readyBtn = null;
    target.confirmBtn = null;
    target.vipBtn = null;
    target.deadMiles = null;
    target.dividerBar = null;
    target.mark_read_text = null;
    target.member_confirmed_text = null;
    target.vip_trip_text = null;
  }
}
