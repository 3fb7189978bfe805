/*
 * Wires the twelve view fields of ReadyTripDialog to views in an inflated layout and clears them
 * again. The constructor looks up each id in source with findRequiredViewAsType, which throws when
 * the view is missing or has another type, and assigns it to the matching field. unbind nulls
 * every field so the dialog no longer holds the views.
 */
package driver.cab.com.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class ReadyTripDialog_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  private ReadyTripDialog target;

  public ReadyTripDialog_ViewBinding(ReadyTripDialog target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.name = Utils.findRequiredViewAsType(source, R.id.header, "field 'name'", TextView.class);
    target.tripID = Utils.findRequiredViewAsType(source, R.id.status, "field 'tripID'", TextView.class);
    target.pickFrom = Utils.findRequiredViewAsType(source, R.id.pick_from, "field 'pickFrom'", FontTextView.class);
    target.dropTo = Utils.findRequiredViewAsType(source, R.id.drop_to, "field 'dropTo'", FontTextView.class);
    target.timeStamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timeStamp'", RelativeTimeTextView.class);
    target.pickupTime = Utils.findRequiredViewAsType(source, R.id.pickup_timestamp, "field 'pickupTime'", RelativeTimeTextView.class);
    target.pickupLayout = Utils.findRequiredViewAsType(source, R.id.pickup_time, "field 'pickupLayout'", LinearLayout.class);
    target.readyLayout = Utils.findRequiredViewAsType(source, R.id.ts_layout, "field 'readyLayout'", LinearLayout.class);
    target.forwarded = Utils.findRequiredViewAsType(source, R.id.forwarded, "field 'forwarded'", TextView.class);
    target.close_btn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'close_btn'", ImageView.class);
    target.forward_btn = Utils.findRequiredViewAsType(source, R.id.forward_btn, "field 'forward_btn'", LinearLayout.class);
    target.cancelTrip = Utils.findRequiredViewAsType(source, R.id.cancel_trip, "field 'cancelTrip'", TextView.class);
  }

  @Override
  public void unbind() {
    ReadyTripDialog target = this.target;
    // A second unbind throws, because target is cleared below before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset here, so the two lists must stay in step
    // when views are added or removed.
    target.name = null;
    target.tripID = null;
    target.pickFrom = null;
    target.dropTo = null;
    target.timeStamp = null;
    target.pickupTime = null;
    target.pickupLayout = null;
    target.readyLayout = null;
    target.forwarded = null;
    target.close_btn = null;
    target.forward_btn = null;
    target.cancelTrip = null;
  }
}
