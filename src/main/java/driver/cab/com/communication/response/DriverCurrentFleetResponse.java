package driver.cab.com.communication.response;

import driver.cab.com.communication.models.Fleet;

/**
 * Reply of GET /api/fleets/currentfleet: the vehicle the driver has today.
 */
public class DriverCurrentFleetResponse {
    private boolean success;
    private Fleet fleet;

    public boolean isSuccess() {
        return success;
    }

    public Fleet getFleet() {
        return fleet;
    }
}
