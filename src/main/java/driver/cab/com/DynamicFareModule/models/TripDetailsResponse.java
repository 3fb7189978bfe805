/*
 * Wraps a trip-details reply: a success flag, a message, an assignment entry from AssignListItems
 * and a TripInfo dispatch. Only assign has a setter here; success, message and dispatch can only
 * be read in this class.
 */
package driver.cab.com.DynamicFareModule.models;

import driver.cab.com.communication.response.AssignListItems;

public class TripDetailsResponse {


    private AssignListItems.AssignsJob assign;
    private boolean success;
    private String message;
    private TripInfo dispatch;

    public AssignListItems.AssignsJob getAssign() {
        return assign;
    }

    public void setAssign(AssignListItems.AssignsJob assign) {
        this.assign = assign;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public TripInfo getDispatch() {
        return dispatch;
    }
}
