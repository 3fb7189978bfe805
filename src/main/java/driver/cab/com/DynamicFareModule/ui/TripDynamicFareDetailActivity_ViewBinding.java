/*
 * Connects the view fields of TripDynamicFareDetailActivity to the views in its layout, and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view,
 * while the two-argument form searches any given root, such as an already inflated layout. Each of
 * the 29 fields is looked up by id and checked against its expected class, from plain layouts and
 * card containers to image views, text views and a RecyclerView for the fare list. All lookups are
 * required, so a layout that lacks one of these ids, or holds a view of another class under it,
 * fails while the activity is being bound instead of leaving a null field. No click listeners are
 * attached here, so unbind has only fields to clear and keeps no extra view references. Several
 * field names differ from their ids, for example phoneTV is bound to appointment_date and
 * phoneLayout to l4, so a layout change must be matched by id and not by field name.
 */
package driver.cab.com.DynamicFareModule.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class TripDynamicFareDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared; null afterwards marks the binding as released.
   */
  private TripDynamicFareDetailActivity target;

  public TripDynamicFareDetailActivity_ViewBinding(TripDynamicFareDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned in order; if one lookup throws, the fields before it are already set and
   * the rest stay null.
   */
  public TripDynamicFareDetailActivity_ViewBinding(TripDynamicFareDetailActivity target,
      View source) {
    this.target = target;

    target.cancelReasonCard = Utils.findRequiredViewAsType(source, R.id.cancel_reason_rl, "field 'cancelReasonCard'", RelativeLayout.class);
    target.fareBreakdown = Utils.findRequiredViewAsType(source, R.id.fare_breakdown, "field 'fareBreakdown'", LinearLayout.class);
    target.signatureLayout = Utils.findRequiredViewAsType(source, R.id.signature_layout_card, "field 'signatureLayout'", CardView.class);
    target.associateImageLayoutCard = Utils.findRequiredViewAsType(source, R.id.associate_image_layout_card, "field 'associateImageLayoutCard'", CardView.class);
    target.associateImage = Utils.findRequiredViewAsType(source, R.id.associateImage, "field 'associateImage'", ImageView.class);
    target.updateAssociateImage = Utils.findRequiredViewAsType(source, R.id.update_associate_image, "field 'updateAssociateImage'", TextView.class);
    target.associate_image_text = Utils.findRequiredViewAsType(source, R.id.associate_image_text, "field 'associate_image_text'", FontTextView.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", ImageView.class);
    target.waitTimeTV = Utils.findRequiredViewAsType(source, R.id.add_wait_time, "field 'waitTimeTV'", TextView.class);
    target.updateWaitTime = Utils.findRequiredViewAsType(source, R.id.update_wait_time, "field 'updateWaitTime'", TextView.class);
    target.updateSign = Utils.findRequiredViewAsType(source, R.id.update_sign, "field 'updateSign'", TextView.class);
    target.time_stamp = Utils.findRequiredViewAsType(source, R.id.time_stamp, "field 'time_stamp'", FontTextView.class);
    target.wait_tim_texttt = Utils.findRequiredViewAsType(source, R.id.wait_tim_texttt, "field 'wait_tim_texttt'", FontTextView.class);
    target.started_text = Utils.findRequiredViewAsType(source, R.id.started_text, "field 'started_text'", FontTextView.class);
    target.finished_text = Utils.findRequiredViewAsType(source, R.id.finished_text, "field 'finished_text'", FontTextView.class);
    target.on_scenetxt = Utils.findRequiredViewAsType(source, R.id.on_scenetxt, "field 'on_scenetxt'", FontTextView.class);
    target.cancelled_text = Utils.findRequiredViewAsType(source, R.id.cancelled_text, "field 'cancelled_text'", FontTextView.class);
    target.reason_texttt = Utils.findRequiredViewAsType(source, R.id.reason_texttt, "field 'reason_texttt'", FontTextView.class);
    target.beginn = Utils.findRequiredViewAsType(source, R.id.beginn, "field 'beginn'", FontTextView.class);
    target.additional_info_notes = Utils.findRequiredViewAsType(source, R.id.additional_info_notes, "field 'additional_info_notes'", FontTextView.class);
    target.reasonn_text = Utils.findRequiredViewAsType(source, R.id.reasonn_text, "field 'reasonn_text'", FontTextView.class);
    // Ids and field names do not match here: l4 feeds phoneLayout, icccc feeds phIcon and
    // appointment_date feeds phoneTV.
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.l4, "field 'phoneLayout'", LinearLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.phIcon = Utils.findRequiredViewAsType(source, R.id.icccc, "field 'phIcon'", ImageView.class);
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.appointment_date, "field 'phoneTV'", TextView.class);
    target.signTypeTV = Utils.findRequiredViewAsType(source, R.id.sign_type, "field 'signTypeTV'", TextView.class);
    // Only the view is bound; setting its layout manager and adapter is left to the activity.
    target.fareListRV = Utils.findRequiredViewAsType(source, R.id.fare_list, "field 'fareListRV'", RecyclerView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", FontTextView.class);
    target.notesCard = Utils.findRequiredViewAsType(source, R.id.notes_card, "field 'notesCard'", CardView.class);
  }

  /**
   * Clears the same 29 fields that the constructor set so the activity no longer holds its views.
   */
  @Override
  public void unbind() {
    TripDynamicFareDetailActivity target = this.target;
    // A second call throws IllegalStateException because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelReasonCard = null;
    target.fareBreakdown = null;
    target.signatureLayout = null;
    target.associateImageLayoutCard = null;
    target.associateImage = null;
    target.updateAssociateImage = null;
    target.associate_image_text = null;
    target.signature = null;
    target.waitTimeTV = null;
    target.updateWaitTime = null;
    target.updateSign = null;
    target.time_stamp = null;
    target.wait_tim_texttt = null;
    target.started_text = null;
    target.finished_text = null;
    target.on_scenetxt = null;
    target.cancelled_text = null;
    target.reason_texttt = null;
    target.beginn = null;
    target.additional_info_notes = null;
    target.reasonn_text = null;
    target.phoneLayout = null;
    target.line = null;
    target.phIcon = null;
    target.phoneTV = null;
    target.signTypeTV = null;
    target.fareListRV = null;
    target.note = null;
    target.notesCard = null;
  }
}
