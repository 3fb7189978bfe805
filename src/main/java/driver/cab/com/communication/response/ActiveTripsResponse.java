package driver.cab.com.communication.response;

import driver.cab.com.DynamicFareModule.models.TripInfo;

import java.util.List;

/**
 * Reply of driverActiveTrips: the driver's active trips.
 */
public class ActiveTripsResponse {
    private boolean success;
    private String message;
    private List<TripInfo> jobs;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<TripInfo> getJobs() {
        return jobs;
    }
}
