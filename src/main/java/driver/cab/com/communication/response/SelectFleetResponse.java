/*
 * Holds a fleet reply with one Fleet2 and a list of Fleet entries. It has only getters and no
 * constructor, so its fields are set by reflection or keep their defaults of false and null.
 */
package driver.cab.com.communication.response;

import driver.cab.com.communication.models.Fleet;
import driver.cab.com.communication.models.Fleet2;

import java.util.List;

public class SelectFleetResponse {

    private boolean success;
    private String message;
    private Fleet2 fleet;
    private List<Fleet> fleets;


    public boolean isSuccess() {
        return success;
    }


    public String getMessage() {
        return message;
    }



    public List<Fleet> getFleets() {
        return fleets;
    }

    public Fleet2 getFleet() {
        return fleet;
    }

}
