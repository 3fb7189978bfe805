/*
 * Wraps an upfront fare reply as a success flag, a message and a TripInfo job, all readable only
 * through getters.
 */
package driver.cab.com.DynamicFareModule.models;

public class UpfrontDynamicFareResponse {
    private boolean success;
    private String message;
    private TripInfo job;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public TripInfo getJob() {
        return job;
    }
}
