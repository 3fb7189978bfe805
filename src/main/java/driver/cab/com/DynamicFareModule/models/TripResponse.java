package driver.cab.com.DynamicFareModule.models;

/**
 * Reply of startAssignedJob / getDispatchInformation, also posted on the EventBus as the outcome
 * of a job call: the trip (dispatch), the vehicle's odometer and whether the job was accepted.
 */
public class TripResponse {
    private boolean success;
    private String message;
    private TripInfo dispatch;
    private int realOdometer;
    private boolean isAccept;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public TripInfo getDispatch() {
        return dispatch;
    }

    public int getRealOdometer() {
        return realOdometer;
    }

    public boolean isIsAccept() {
        return isAccept;
    }
}
