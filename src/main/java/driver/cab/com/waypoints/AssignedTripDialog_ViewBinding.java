package driver.cab.com.waypoints;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontTextView;

/**
 * Binds the assigned trip dialog's views of AssignedTripDialog and routes their clicks to it.
 */
public class AssignedTripDialog_ViewBinding implements Unbinder {
  private AssignedTripDialog target;

  public AssignedTripDialog_ViewBinding(final AssignedTripDialog target, View source) {
    this.target = target;

    target.tripID = Utils.findRequiredViewAsType(source, R.id.status, "field 'tripID'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.header, "field 'name'", TextView.class);
    target.timeStamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timeStamp'", com.github.curioustechizen.ago.RelativeTimeTextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.l2, "field 'addressLayout'", LinearLayout.class);
    target.distanceLayout = Utils.findRequiredViewAsType(source, R.id.l3, "field 'distanceLayout'", LinearLayout.class);
    target.appointmentLayout = Utils.findRequiredViewAsType(source, R.id.l4, "field 'appointmentLayout'", LinearLayout.class);
    target.pickFrom = Utils.findRequiredViewAsType(source, R.id.pick_from, "field 'pickFrom'", FontTextView.class);
    target.pickDate = Utils.findRequiredViewAsType(source, R.id.pick_date, "field 'pickDate'", FontTextView.class);
    target.dropTo = Utils.findRequiredViewAsType(source, R.id.drop_to, "field 'dropTo'", FontTextView.class);
    target.dropDate = Utils.findRequiredViewAsType(source, R.id.drop_date, "field 'dropDate'", FontTextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.appointmentDate = Utils.findRequiredViewAsType(source, R.id.appointment_date, "field 'appointmentDate'", FontTextView.class);
    target.driverTimeTV = Utils.findRequiredViewAsType(source, R.id.driver_time_tv, "field 'driverTimeTV'", TextView.class);
    target.close_btn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'close_btn'", ImageView.class);
    target.wavMark = Utils.findRequiredViewAsType(source, R.id.wav_mark, "field 'wavMark'", ImageView.class);
    target.vipMark = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vipMark'", ImageView.class);
    target.confirmedMark = Utils.findRequiredViewAsType(source, R.id.confirmed_mark, "field 'confirmedMark'", ImageView.class);
    target.hasNotes = Utils.findRequiredViewAsType(source, R.id.has_notes, "field 'hasNotes'", LinearLayout.class);
    target.hasEscorts = Utils.findRequiredViewAsType(source, R.id.has_escorts, "field 'hasEscorts'", LinearLayout.class);
    target.escortsTV = Utils.findRequiredViewAsType(source, R.id.escorts_tv, "field 'escortsTV'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.fetch_time_progress, "field 'progressBar'", ProgressBar.class);
    target.fetchDriverTime = Utils.findRequiredViewAsType(source, R.id.fetch_driver_time, "field 'fetchDriverTime'", LinearLayout.class);
    target.rejectBtn = Utils.findRequiredViewAsType(source, R.id.reject, "field 'rejectBtn'", FontButton.class);
    target.acceptBtn = Utils.findRequiredViewAsType(source, R.id.accept, "field 'acceptBtn'", FontButton.class);
    target.circle_to = Utils.findRequiredViewAsType(source, R.id.circle_to, "field 'circle_to'", ImageView.class);
    target.forwardBtn = Utils.findRequiredViewAsType(source, R.id.forward_btn, "field 'forwardBtn'", LinearLayout.class);
    target.mainHeader = Utils.findRequiredViewAsType(source, R.id.main_header, "field 'mainHeader'", RelativeLayout.class);
    target.is_corporate = Utils.findRequiredViewAsType(source, R.id.is_corporate, "field 'is_corporate'", ImageView.class);
    target.companyNameTV = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyNameTV'", TextView.class);
  }

  @Override
  public void unbind() {
    AssignedTripDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tripID = null;
    target.name = null;
    target.timeStamp = null;
    target.tv1 = null;
    target.line = null;
    target.addressLayout = null;
    target.distanceLayout = null;
    target.appointmentLayout = null;
    target.pickFrom = null;
    target.pickDate = null;
    target.dropTo = null;
    target.dropDate = null;
    target.distance = null;
    target.appointmentDate = null;
    target.driverTimeTV = null;
    target.close_btn = null;
    target.wavMark = null;
    target.vipMark = null;
    target.confirmedMark = null;
    target.hasNotes = null;
    target.hasEscorts = null;
    target.escortsTV = null;
    target.progressBar = null;
    target.fetchDriverTime = null;
    target.rejectBtn = null;
    target.acceptBtn = null;
    target.circle_to = null;
    target.forwardBtn = null;
    target.mainHeader = null;
    target.is_corporate = null;
    target.companyNameTV = null;
  }
}
