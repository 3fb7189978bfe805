/*
 * Connects a FontAdjustmentFragment's view fields to the views of an inflated layout and later
 * lets them go. The constructor looks up each of the eleven ids in source, checks that each view
 * is a FontTextView and stores it on the target. unbind then clears the same eleven fields so the
 * fragment no longer holds the views, and it may run only once per binding.
 */
package driver.cab.com.app_settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class FontAdjustmentFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private FontAdjustmentFragment target;

  public FontAdjustmentFragment_ViewBinding(FontAdjustmentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a
    // FontTextView, and the quoted field description goes into that error message.
    target.btnSmall = Utils.findRequiredViewAsType(source, R.id.small_btn, "field 'btnSmall'", FontTextView.class);
    target.btnDefault = Utils.findRequiredViewAsType(source, R.id.default_btn, "field 'btnDefault'", FontTextView.class);
    target.btnLarge = Utils.findRequiredViewAsType(source, R.id.large_btn, "field 'btnLarge'", FontTextView.class);
    target.btnLarger = Utils.findRequiredViewAsType(source, R.id.larger_btn, "field 'btnLarger'", FontTextView.class);
    target.pickupDate = Utils.findRequiredViewAsType(source, R.id.pick_dateb, "field 'pickupDate'", FontTextView.class);
    target.pickupFrom = Utils.findRequiredViewAsType(source, R.id.pick_fromb, "field 'pickupFrom'", FontTextView.class);
    target.dropOff = Utils.findRequiredViewAsType(source, R.id.drop_tob, "field 'dropOff'", FontTextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distanceb, "field 'distance'", FontTextView.class);
    target.appointment = Utils.findRequiredViewAsType(source, R.id.appointment_dateb, "field 'appointment'", FontTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.headerb, "field 'name'", FontTextView.class);
    target.tripId = Utils.findRequiredViewAsType(source, R.id.statusb, "field 'tripId'", FontTextView.class);
  }

  @Override
  public void unbind() {
    FontAdjustmentFragment target = this.target;
    // A second unbind throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSmall = null;
    target.btnDefault = null;
    target.btnLarge = null;
    target.btnLarger = null;
    target.pickupDate = null;
    target.pickupFrom = null;
    target.dropOff = null;
    target.distance = null;
    target.appointment = null;
    target.name = null;
    target.tripId = null;
  }
}
