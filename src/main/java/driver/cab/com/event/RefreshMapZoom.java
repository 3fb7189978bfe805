/*
 * Holds LatLng points; the constructor swaps the default empty list for the caller's list
 * reference.
 */
package driver.cab.com.event;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RefreshMapZoom {
    public List<LatLng> cars = new ArrayList<>();

    public RefreshMapZoom(List<LatLng> cars) {
        this.cars = cars;
    }
}
