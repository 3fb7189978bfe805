/*
 * Holds one in-progress row's trip, its two flag arrays and its position, so a click can be passed
 * on to the adapter's dropTripClicked together with the clicked view.
 */
package driver.cab.com.line_trips;

import android.view.View;

import driver.cab.com.DynamicFareModule.models.TripInfo;

public final class InProgressLineTripsClickListener implements View.OnClickListener {
  public final InProgressLineTripsListAdapter adapter;
  public final TripInfo tripInfo;
  /**
   * The arrays are stored as given, not copied, so changes the adapter makes through them are seen
   * by every other holder of the same arrays.
   */
  public final boolean[] secondFlags;
  public final boolean[] firstFlags;
  public final int position;


  /**
   * firstFlags comes before secondFlags here, the reverse of the field declaration order, so
   * callers must match this parameter order.
   */
  public InProgressLineTripsClickListener(InProgressLineTripsListAdapter adapter,
                                               TripInfo tripInfo, boolean[] firstFlags, boolean[] secondFlags, int position) {
    this.adapter = adapter;
    this.tripInfo = tripInfo;
    this.firstFlags = firstFlags;
      this.secondFlags = secondFlags;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    adapter.dropTripClicked(tripInfo, firstFlags, secondFlags, position, view);
  }
}
