package driver.cab.com.DispatcherModule.ui.fragments;

import driver.cab.com.DispatcherModule.ui.activities.ActiveDriverTripsActivity;
import driver.cab.com.communication.response.AssignListItems;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The trips of one driver (argument ActiveDriverTripsActivity.KEY_ID), optionally only those of
 * one job status (argument KEY_STATUS, e.g. "Finished" or "Cancelled" for today's done trips).
 */
public class ActiveDriverTripsFragment extends TodayTripsFragment {

    public static final String TAG = ActiveDriverTripsFragment.class.getName();
    public static final String KEY_STATUS = "status";

    private String driverId() {
        return getArguments() == null ? null : getArguments().getString(ActiveDriverTripsActivity.KEY_ID);
    }

    private String status() {
        return getArguments() == null ? null : getArguments().getString(KEY_STATUS);
    }

    @Override
    protected String tripsEvent() {
        return "getDispatchAllTrips";
    }

    @Override
    protected JSONObject tripsPayload() throws JSONException {
        JSONObject payload = new JSONObject();
        payload.put("driver", driverId());
        if (status() != null) payload.put("jobStatus", status());
        return payload;
    }

    @Override
    protected boolean keepTrip(AssignListItems.AssignsJob job) {
        boolean sameDriver = driverId() == null || (job.getDriver() != null && driverId().equals(job.getDriver().get_id()));
        boolean sameStatus = status() == null || status().equalsIgnoreCase(job.getJobStatus());
        return sameDriver && sameStatus;
    }
}
