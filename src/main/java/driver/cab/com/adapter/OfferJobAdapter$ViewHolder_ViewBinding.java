/*
 * Looks up every view the adapter's row holder needs in an inflated row layout and stores each one
 * in the matching field of the holder, then clears those fields again on unbind. The constructor
 * does all the lookups in one pass, so the holder's fields are filled before any code reads them.
 * Calling unbind drops both the holder reference and every view field, and a second call is
 * rejected.
 */
package driver.cab.com.adapter;

import android.view.View;
import android.widget.Button;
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

public class OfferJobAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. It is set in the constructor and set to null by unbind, which is
   * how a repeated unbind is detected.
   */
  private OfferJobAdapter.ViewHolder target;

  /**
   * Must run on the root view of a row layout that contains every id listed below. Each
   * findRequiredViewAsType call throws as soon as an id is missing or the view is not of the
   * requested class, so one absent view fails the whole binding. The quoted field text is only
   * used in that exception's message.
   */
  public OfferJobAdapter$ViewHolder_ViewBinding(OfferJobAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mainHeader = Utils.findRequiredViewAsType(source, R.id.main_header, "field 'mainHeader'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.header, "field 'name'", TextView.class);
    target.is_corporate = Utils.findRequiredViewAsType(source, R.id.is_corporate, "field 'is_corporate'", ImageView.class);
    target.privatePayStamp = Utils.findRequiredViewAsType(source, R.id.privatePayStamp, "field 'privatePayStamp'", ImageView.class);
    target.tripID = Utils.findRequiredViewAsType(source, R.id.status, "field 'tripID'", TextView.class);
    // Several route, date and notes fields use FontTextView, so the layout must use that widget
    // class at these ids for the type check to pass.
    target.pickFrom = Utils.findRequiredViewAsType(source, R.id.pick_from, "field 'pickFrom'", FontTextView.class);
    target.pickDate = Utils.findRequiredViewAsType(source, R.id.pick_date, "field 'pickDate'", FontTextView.class);
    target.appointmentDate = Utils.findRequiredViewAsType(source, R.id.appointment_date, "field 'appointmentDate'", FontTextView.class);
    target.dropTo = Utils.findRequiredViewAsType(source, R.id.drop_to, "field 'dropTo'", FontTextView.class);
    target.dropDate = Utils.findRequiredViewAsType(source, R.id.drop_date, "field 'dropDate'", FontTextView.class);
    target.accept = Utils.findRequiredViewAsType(source, R.id.accept, "field 'accept'", Button.class);
    target.reject = Utils.findRequiredViewAsType(source, R.id.reject, "field 'reject'", Button.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    // These three route containers come from ids l2, l3 and l4. The holder knows them as
    // layoutDrop, layoutDistance and layoutRouteDetails, and the adapter shows or hides them
    // depending on whether a trip is urgent.
    target.layoutDrop = Utils.findRequiredViewAsType(source, R.id.l2, "field 'l1_2'", LinearLayout.class);
    target.layoutDistance = Utils.findRequiredViewAsType(source, R.id.l3, "field 'l1_3'", LinearLayout.class);
    target.layoutRouteDetails = Utils.findRequiredViewAsType(source, R.id.l4, "field 'l1_4'", LinearLayout.class);
    target.circle_to = Utils.findRequiredViewAsType(source, R.id.circle_to, "field 'circle_to'", ImageView.class);
    target.hasNotes = Utils.findRequiredViewAsType(source, R.id.has_notes, "field 'hasNotes'", LinearLayout.class);
    target.fetchDriverTime = Utils.findRequiredViewAsType(source, R.id.fetch_driver_time, "field 'fetchDriverTime'", LinearLayout.class);
    target.driverTimeTV = Utils.findRequiredViewAsType(source, R.id.driver_time_tv, "field 'driverTimeTV'", TextView.class);
    target.fetchTimeProgress = Utils.findRequiredViewAsType(source, R.id.fetch_time_progress, "field 'fetchTimeProgress'", ProgressBar.class);
    // The swipe container and the three swipe action cards below (ready, confirm, VIP) are bound
    // as separate fields, because the adapter turns swiping on or off and attaches a click handler
    // to each card.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.mainCard = Utils.findRequiredViewAsType(source, R.id.main_card, "field 'mainCard'", CardView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    // The timestamp view must be a RelativeTimeTextView from the relative-time library, not a
    // plain TextView.
    target.timeStamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timeStamp'", RelativeTimeTextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.wavMark = Utils.findRequiredViewAsType(source, R.id.wav_mark, "field 'wavMark'", ImageView.class);
    target.farmedOut = Utils.findRequiredViewAsType(source, R.id.farmed_out, "field 'farmedOut'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.hasEscorts = Utils.findRequiredViewAsType(source, R.id.has_escorts, "field 'hasEscorts'", LinearLayout.class);
    target.escortsTV = Utils.findRequiredViewAsType(source, R.id.escorts_tv, "field 'escortsTV'", TextView.class);
    target.vipMark = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vipMark'", ImageView.class);
    target.confirmedMark = Utils.findRequiredViewAsType(source, R.id.confirmed_mark, "field 'confirmedMark'", ImageView.class);
    target.readyBtn = Utils.findRequiredViewAsType(source, R.id.ready_btn, "field 'readyBtn'", CardView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", CardView.class);
    target.vipBtn = Utils.findRequiredViewAsType(source, R.id.vip_btn, "field 'vipBtn'", CardView.class);
    target.deadMiles = Utils.findRequiredViewAsType(source, R.id.dead_miles, "field 'deadMiles'", TextView.class);
    target.notesText = Utils.findRequiredViewAsType(source, R.id.notes_tv, "field 'notesText'", FontTextView.class);
    target.dividerBar = Utils.findRequiredViewAsType(source, R.id.dividerBar, "field 'dividerBar'", TextView.class);
  }

  /**
   * Copies the field into a local variable and nulls the field before clearing the views. This way
   * a second call finds null and throws, instead of touching a holder that was already released.
   */
  @Override
  public void unbind() {
    OfferJobAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field is set to null so the holder no longer keeps the row's views alive once the
    // binding is released.
    target.mainHeader = null;
    target.name = null;
    target.is_corporate = null;
    target.privatePayStamp = null;
    target.tripID = null;
    target.pickFrom = null;
    target.pickDate = null;
    target.appointmentDate = null;
    target.dropTo = null;
    target.dropDate = null;
    target.accept = null;
    target.reject = null;
    target.distance = null;
    target.layoutDrop = null;
    target.layoutDistance = null;
    target.layoutRouteDetails = null;
    target.circle_to = null;
    target.hasNotes = null;
    target.fetchDriverTime = null;
    target.driverTimeTV = null;
    target.fetchTimeProgress = null;
    target.swipeLayout = null;
    target.mainCard = null;
    target.line = null;
    target.timeStamp = null;
    target.tv1 = null;
    target.wavMark = null;
    target.farmedOut = null;
    target.companyName = null;
    target.hasEscorts = null;
    target.escortsTV = null;
    target.vipMark = null;
    target.confirmedMark = null;
    target.readyBtn = null;
    target.confirmBtn = null;
    target.vipBtn = null;
    target.deadMiles = null;
    target.notesText = null;
    target.dividerBar = null;
  }
}
