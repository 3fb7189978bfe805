/*
 * Connects the view fields of MapFilterDialog to views in its inflated layout, and clears them
 * again. The constructor looks up each id in the source view and assigns the result to the
 * matching field of the target; unbind sets those same fields back to null. Every lookup is
 * required and cast to the field's type. A missing id or a view of another type makes the
 * constructor fail, and the error message includes the quoted field description.
 */
package driver.cab.com.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class MapFilterDialog_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the fields; once it is null, the binding has been released.
   */
  private MapFilterDialog target;

  /**
   * Assigns the dialog's package-private fields directly, which is why this class sits in the
   * dialog's package.
   */
  public MapFilterDialog_ViewBinding(MapFilterDialog target, View source) {
    this.target = target;

    // Each id must match the @BindView on the same field in MapFilterDialog; the string is used
    // only in the error message when the lookup fails.
    target.expiredTripsBtn = Utils.findRequiredViewAsType(source, R.id.expired_trips, "field 'expiredTripsBtn'", RelativeLayout.class);
    target.readyTripsBtn = Utils.findRequiredViewAsType(source, R.id.ready_trips, "field 'readyTripsBtn'", RelativeLayout.class);
    target.approachingTripsBtn = Utils.findRequiredViewAsType(source, R.id.approaching_trips, "field 'approachingTripsBtn'", RelativeLayout.class);
    target.ctcTripsBtn = Utils.findRequiredViewAsType(source, R.id.ctc_trips, "field 'ctcTripsBtn'", RelativeLayout.class);
    target.offlineDriversBtn = Utils.findRequiredViewAsType(source, R.id.offline_drivers, "field 'offlineDriversBtn'", RelativeLayout.class);
    target.satellite_view = Utils.findRequiredViewAsType(source, R.id.satellite_view, "field 'satellite_view'", RelativeLayout.class);
    target.traffic = Utils.findRequiredViewAsType(source, R.id.traffic, "field 'traffic'", RelativeLayout.class);
    target.expiredTripsCheck = Utils.findRequiredViewAsType(source, R.id.check_expired, "field 'expiredTripsCheck'", AppCompatCheckBox.class);
    target.readyTripsCheck = Utils.findRequiredViewAsType(source, R.id.check_ready, "field 'readyTripsCheck'", AppCompatCheckBox.class);
    target.approachingTripsCheck = Utils.findRequiredViewAsType(source, R.id.check_approaching, "field 'approachingTripsCheck'", AppCompatCheckBox.class);
    target.ctcTripsCheck = Utils.findRequiredViewAsType(source, R.id.check_ctc, "field 'ctcTripsCheck'", AppCompatCheckBox.class);
    target.offlineDriversCheck = Utils.findRequiredViewAsType(source, R.id.check_offline_drivers, "field 'offlineDriversCheck'", AppCompatCheckBox.class);
    target.check_satellite_view = Utils.findRequiredViewAsType(source, R.id.check_satellite_view, "field 'check_satellite_view'", AppCompatCheckBox.class);
    target.check_traffic = Utils.findRequiredViewAsType(source, R.id.check_traffic, "field 'check_traffic'", AppCompatCheckBox.class);
    target.zoomSeekbar = Utils.findRequiredViewAsType(source, R.id.zoomSeekbar, "field 'zoomSeekbar'", SeekBar.class);
    target.zoomLevel = Utils.findRequiredViewAsType(source, R.id.zoomLevel, "field 'zoomLevel'", TextView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", TextView.class);
    target.doneBtn = Utils.findRequiredViewAsType(source, R.id.done_btn, "field 'doneBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below can still
    // reach the dialog.
    MapFilterDialog target = this.target;
    // A second call finds the field already null and throws, so unbinding happens only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the dialog's references to the layout's views; after this, the dialog's code must
    // not use these fields.
    target.expiredTripsBtn = null;
    target.readyTripsBtn = null;
    target.approachingTripsBtn = null;
    target.ctcTripsBtn = null;
    target.offlineDriversBtn = null;
    target.satellite_view = null;
    target.traffic = null;
    target.expiredTripsCheck = null;
    target.readyTripsCheck = null;
    target.approachingTripsCheck = null;
    target.ctcTripsCheck = null;
    target.offlineDriversCheck = null;
    target.check_satellite_view = null;
    target.check_traffic = null;
    target.zoomSeekbar = null;
    target.zoomLevel = null;
    target.closeBtn = null;
    target.doneBtn = null;
  }
}
