/*
 * Binds the view fields of the off-record trip row holder to the matching views in a row, and
 * clears them again. The constructor looks up each required view under the source view and casts
 * it to the field's type; ButterKnife's lookup fails at once if an id is missing or the view has a
 * different type. unbind drops the stored holder first and then nulls every field, so a second
 * call finds no target and throws.
 */
package driver.cab.com.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

public class OffRecordAssignedTripsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get written; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private OffRecordAssignedTripsAdapter.ViewHolder target;

  @UiThread
  public OffRecordAssignedTripsAdapter$ViewHolder_ViewBinding(OffRecordAssignedTripsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted text only feeds the lookup's error message. Field names and ids do not always
    // match: name binds to header and tripID to status.
    target.name = Utils.findRequiredViewAsType(source, R.id.header, "field 'name'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", ImageView.class);
    target.is_shared = Utils.findRequiredViewAsType(source, R.id.is_shared, "field 'is_shared'", ImageView.class);
    target.is_completed = Utils.findRequiredViewAsType(source, R.id.is_completed, "field 'is_completed'", ImageView.class);
    target.mainHeader = Utils.findRequiredViewAsType(source, R.id.main_header, "field 'mainHeader'", LinearLayout.class);
    target.tripID = Utils.findRequiredViewAsType(source, R.id.status, "field 'tripID'", TextView.class);
    target.pickFrom = Utils.findRequiredViewAsType(source, R.id.pick_from, "field 'pickFrom'", FontTextView.class);
    target.pickDate = Utils.findRequiredViewAsType(source, R.id.pick_date, "field 'pickDate'", FontTextView.class);
    target.appointmentDate = Utils.findRequiredViewAsType(source, R.id.appointment_date, "field 'appointmentDate'", FontTextView.class);
    target.dropTo = Utils.findRequiredViewAsType(source, R.id.drop_to, "field 'dropTo'", FontTextView.class);
    target.dropDate = Utils.findRequiredViewAsType(source, R.id.drop_date, "field 'dropDate'", FontTextView.class);
    target.timeStamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timeStamp'", RelativeTimeTextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    // l1_3 and l1_4 bind to the ids l3 and l4.
    target.l1_3 = Utils.findRequiredViewAsType(source, R.id.l3, "field 'l1_3'", LinearLayout.class);
    target.l1_4 = Utils.findRequiredViewAsType(source, R.id.l4, "field 'l1_4'", LinearLayout.class);
    target.circle_to = Utils.findRequiredViewAsType(source, R.id.circle_to, "field 'circle_to'", ImageView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffRecordAssignedTripsAdapter.ViewHolder target = this.target;
    // Reading and clearing the target before the fields means a second unbind throws here instead
    // of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views after unbinding.
    target.name = null;
    target.tag = null;
    target.is_shared = null;
    target.is_completed = null;
    target.mainHeader = null;
    target.tripID = null;
    target.pickFrom = null;
    target.pickDate = null;
    target.appointmentDate = null;
    target.dropTo = null;
    target.dropDate = null;
    target.timeStamp = null;
    target.distance = null;
    target.l1_3 = null;
    target.l1_4 = null;
    target.circle_to = null;
    target.line = null;
  }
}
