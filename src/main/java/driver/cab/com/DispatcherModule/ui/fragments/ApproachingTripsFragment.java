package driver.cab.com.DispatcherModule.ui.fragments;

/**
 * Trips whose pickup is coming up soon ("getDispatchApproachingTrips"), with the row actions of
 * TodayTripsFragment.
 */
public class ApproachingTripsFragment extends TodayTripsFragment {

    public static final String TAG = ApproachingTripsFragment.class.getName();

    @Override
    protected String tripsEvent() {
        return "getDispatchApproachingTrips";
    }
}
