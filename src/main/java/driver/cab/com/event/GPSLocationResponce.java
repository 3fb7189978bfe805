/*
 * Wraps an UpdateLocationResponce; the no-argument constructor leaves it null until
 * setLocationResponce runs, so getLocationResponce may return null.
 */
package driver.cab.com.event;

import driver.cab.com.communication.response.UpdateLocationResponce;

public class GPSLocationResponce {
    /**
     * Package-private, so code in driver.cab.com.event can read or replace it without the
     * accessors.
     */
    UpdateLocationResponce locationResponce;

    public GPSLocationResponce(UpdateLocationResponce locationResponce) {
        this.locationResponce = locationResponce;
    }

    public UpdateLocationResponce getLocationResponce() {
        return locationResponce;
    }

    public void setLocationResponce(UpdateLocationResponce locationResponce) {
        this.locationResponce = locationResponce;
    }

    public GPSLocationResponce() {
    }
}
