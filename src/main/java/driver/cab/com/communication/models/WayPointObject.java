/*
 * Wraps one waypoint source, either a trip or an assigned job, depending on which constructor is
 * used. The other reference stays null until a setter fills it, so the getter that returns
 * non-null shows which kind this is.
 */
package driver.cab.com.communication.models;

import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.communication.response.AssignListItems;

public class WayPointObject {

    private TripInfo tripObject;
    private AssignListItems.AssignsJob assignedObject;

    /**
     * Leaves both references null.
     */
    public WayPointObject(){

    }

    public WayPointObject(TripInfo tripInfo){
        this.tripObject = tripInfo;
    }

    public WayPointObject(AssignListItems.AssignsJob assignListItem) {
        this.assignedObject = assignListItem;
    }


    public AssignListItems.AssignsJob getAssignedObject() {
        return assignedObject;
    }

    public void setAssignedObject(AssignListItems.AssignsJob assignedObject) {
        this.assignedObject = assignedObject;
    }

    public TripInfo getTripObject() {
        return tripObject;
    }

    public void setTripObject(TripInfo tripObject) {
        this.tripObject = tripObject;
    }
}
