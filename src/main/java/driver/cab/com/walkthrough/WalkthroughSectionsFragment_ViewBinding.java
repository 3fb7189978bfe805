/*
 * Binds 22 views of the walkthrough fragment's layout into its fields, and later clears them. The
 * constructor looks up each view by id in the source view and assigns it to the matching field of
 * the target: one TextView and 21 CardViews. unbind nulls those same fields and drops the target.
 * The constructor must run on an inflated layout that holds every id, and unbind may succeed only
 * once.
 */
package driver.cab.com.walkthrough;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class WalkthroughSectionsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It stays set until unbind, where null marks the bindings
   * as cleared.
   */
  private WalkthroughSectionsFragment target;

  /**
   * Each lookup is required: Butter Knife's findRequiredViewAsType fails if the id is absent from
   * source or the view is not of the given class. The quoted field description is used in that
   * failure message.
   */
  public WalkthroughSectionsFragment_ViewBinding(WalkthroughSectionsFragment target, View source) {
    this.target = target;

    target.toursCount = Utils.findRequiredViewAsType(source, R.id.tours_count, "field 'toursCount'", TextView.class);
    target.testTripTour = Utils.findRequiredViewAsType(source, R.id.test_trip_tour, "field 'testTripTour'", CardView.class);
    target.tourHome = Utils.findRequiredViewAsType(source, R.id.tour_home, "field 'tourHome'", CardView.class);
    target.tourAssignedSection = Utils.findRequiredViewAsType(source, R.id.tour_assigned_section, "field 'tourAssignedSection'", CardView.class);
    target.tourEditTrip = Utils.findRequiredViewAsType(source, R.id.tour_edit_trip, "field 'tourEditTrip'", CardView.class);
    target.tourTripCall = Utils.findRequiredViewAsType(source, R.id.tour_trip_call, "field 'tourTripCall'", CardView.class);
    target.tourTripHistory = Utils.findRequiredViewAsType(source, R.id.tour_trip_history, "field 'tourTripHistory'", CardView.class);
    target.tourEarnings = Utils.findRequiredViewAsType(source, R.id.tour_earnings, "field 'tourEarnings'", CardView.class);
    target.diapatcherDashboard = Utils.findRequiredViewAsType(source, R.id.diapatcher_dashboard, "field 'diapatcherDashboard'", CardView.class);
    target.diapatcherTodays = Utils.findRequiredViewAsType(source, R.id.diapatcher_todays, "field 'diapatcherTodays'", CardView.class);
    // Several fields are bound to ids whose names differ from the field names: readyTrip to
    // mark_ready_trip, approachingTripsTour to approaching_trip, supportSection to support, and
    // updateProfileAndSign to update_profile.
    target.readyTrip = Utils.findRequiredViewAsType(source, R.id.mark_ready_trip, "field 'readyTrip'", CardView.class);
    target.approachingTripsTour = Utils.findRequiredViewAsType(source, R.id.approaching_trip, "field 'approachingTripsTour'", CardView.class);
    target.createNEMTTrip = Utils.findRequiredViewAsType(source, R.id.create_nemt_trip, "field 'createNEMTTrip'", CardView.class);
    target.activeDrivers = Utils.findRequiredViewAsType(source, R.id.active_drivers, "field 'activeDrivers'", CardView.class);
    target.addDriver = Utils.findRequiredViewAsType(source, R.id.add_driver, "field 'addDriver'", CardView.class);
    target.scanVehicle = Utils.findRequiredViewAsType(source, R.id.scan_vehicle, "field 'scanVehicle'", CardView.class);
    target.fwdTrip = Utils.findRequiredViewAsType(source, R.id.fwd_trip, "field 'fwdTrip'", CardView.class);
    target.cancelATrip = Utils.findRequiredViewAsType(source, R.id.cancel_trip, "field 'cancelATrip'", CardView.class);
    target.supportSection = Utils.findRequiredViewAsType(source, R.id.support, "field 'supportSection'", CardView.class);
    target.settings = Utils.findRequiredViewAsType(source, R.id.settings, "field 'settings'", CardView.class);
    target.updateProfileAndSign = Utils.findRequiredViewAsType(source, R.id.update_profile, "field 'updateProfileAndSign'", CardView.class);
    target.fareEstimate = Utils.findRequiredViewAsType(source, R.id.fare_estimate, "field 'fareEstimate'", CardView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so that this.target can be cleared before the fields
    // are nulled.
    WalkthroughSectionsFragment target = this.target;
    // A second call finds target null and throws, instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the fragment holds no view references once unbind returns.
    target.toursCount = null;
    target.testTripTour = null;
    target.tourHome = null;
    target.tourAssignedSection = null;
    target.tourEditTrip = null;
    target.tourTripCall = null;
    target.tourTripHistory = null;
    target.tourEarnings = null;
    target.diapatcherDashboard = null;
    target.diapatcherTodays = null;
    target.readyTrip = null;
    target.approachingTripsTour = null;
    target.createNEMTTrip = null;
    target.activeDrivers = null;
    target.addDriver = null;
    target.scanVehicle = null;
    target.fwdTrip = null;
    target.cancelATrip = null;
    target.supportSection = null;
    target.settings = null;
    target.updateProfileAndSign = null;
    target.fareEstimate = null;
  }
}
