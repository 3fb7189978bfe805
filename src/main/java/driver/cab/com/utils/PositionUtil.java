/*
 * Builds Google Maps LatLng values either from an Android Location, whose coordinates first pass
 * through Utils.roundToFourDigit, or from a CustomLocation, whose coordinates are copied
 * unchanged.
 */
package driver.cab.com.utils;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import driver.cab.com.communication.models.CustomLocation;

public class PositionUtil {

    public static LatLng toLatLng(Location location) {

        return new LatLng(Utils.roundToFourDigit(location.getLatitude()),
                Utils.roundToFourDigit(location.getLongitude()));

    }

    public static LatLng toLatLng(CustomLocation customLocation) {

        return new LatLng(customLocation.getLatitude(),
                customLocation.getLongitude());

    }

}
