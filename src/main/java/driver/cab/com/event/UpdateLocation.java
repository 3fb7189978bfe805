package driver.cab.com.event;

import android.location.Location;

/**
 * EventBus event: a new device location.
 */
public class UpdateLocation {
    private Location location;

    public UpdateLocation(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
