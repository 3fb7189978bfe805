/*
 * Binds the driver home walkthrough's cards and buttons to fields of the target activity by id,
 * and nulls them on unbind. Unlike the plain lookups in the other walkthrough bindings, every
 * lookup here is typed, so each view must be found and must match its declared class, or binding
 * throws. unbind may be called only once.
 */
package driver.cab.com.walkthrough;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class DriverHomeActivityWalkthrough_ViewBinding implements Unbinder {
  /**
   * Set on construction and nulled by unbind. The null value is what makes a repeated unbind
   * throw.
   */
  private DriverHomeActivityWalkthrough target;

  public DriverHomeActivityWalkthrough_ViewBinding(DriverHomeActivityWalkthrough target) {
    // Searches from the activity's decor view, so the layout must be inflated before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DriverHomeActivityWalkthrough_ViewBinding(DriverHomeActivityWalkthrough target,
      View source) {
    // Fields are filled in the order listed. If a lookup throws partway, earlier fields stay
    // assigned.
    this.target = target;

    // Most ids here end in 2, such as activeCard2, and do not match the field names, so the ids
    // and fields must be kept in step by hand.
    target.active_trips_card = Utils.findRequiredViewAsType(source, R.id.activeCard2, "field 'active_trips_card'", CardView.class);
    target.assigned_trips_card = Utils.findRequiredViewAsType(source, R.id.remainingCard2, "field 'assigned_trips_card'", CardView.class);
    target.completed_trips_card = Utils.findRequiredViewAsType(source, R.id.completedCard2, "field 'completed_trips_card'", CardView.class);
    target.calendar_trips_card = Utils.findRequiredViewAsType(source, R.id.futureCard2, "field 'calendar_trips_card'", CardView.class);
    target.mapview_trips_card = Utils.findRequiredViewAsType(source, R.id.mapViewCard2, "field 'mapview_trips_card'", CardView.class);
    target.manifest_trips_card = Utils.findRequiredViewAsType(source, R.id.manifestViewCard2, "field 'manifest_trips_card'", CardView.class);
    target.marketplace_trips_card = Utils.findRequiredViewAsType(source, R.id.marketplace_card2, "field 'marketplace_trips_card'", CardView.class);
    target.next_trips_card = Utils.findRequiredViewAsType(source, R.id.next_trip_card2, "field 'next_trips_card'", CardView.class);
    // The language button resolves as an AppCompatCheckBox, not an ImageView like the other
    // buttons.
    target.language_btn = Utils.findRequiredViewAsType(source, R.id.bt_Language2, "field 'language_btn'", AppCompatCheckBox.class);
    target.calculator_btn = Utils.findRequiredViewAsType(source, R.id.bt_calculate2, "field 'calculator_btn'", ImageView.class);
    target.timeInBtn = Utils.findRequiredViewAsType(source, R.id.checkin_checkout_btn2, "field 'timeInBtn'", LinearLayout.class);
    // The id current_loc is one of only two ids here without the 2 suffix. It must be a
    // LinearLayout.
    target.locationView = Utils.findRequiredViewAsType(source, R.id.current_loc, "field 'locationView'", LinearLayout.class);
    target.drawerBtn = Utils.findRequiredViewAsType(source, R.id.drawer_button2, "field 'drawerBtn'", ImageView.class);
    target.qrBtn = Utils.findRequiredViewAsType(source, R.id.my_qr_code2, "field 'qrBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    DriverHomeActivityWalkthrough target = this.target;
    // A second unbind finds null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each of the fields assigned in the constructor, removing the activity's references to
    // these views.
    target.active_trips_card = null;
    target.assigned_trips_card = null;
    target.completed_trips_card = null;
    target.calendar_trips_card = null;
    target.mapview_trips_card = null;
    target.manifest_trips_card = null;
    target.marketplace_trips_card = null;
    target.next_trips_card = null;
    target.language_btn = null;
    target.calculator_btn = null;
    target.timeInBtn = null;
    target.locationView = null;
    target.drawerBtn = null;
    target.qrBtn = null;
  }
}
