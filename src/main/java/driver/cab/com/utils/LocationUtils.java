package driver.cab.com.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

import driver.cab.com.MyApplication;
import driver.cab.com.communication.models.TargetLocation;

/**
 * Where the device is, and addresses of map points.
 */
public class LocationUtils {

    /**
     * Position reported when the device has never had a fix; screens that send the location skip
     * it (see MainFragmentDriver).
     */
    private static final double DEFAULT_LATITUDE = 41.677224;
    private static final double DEFAULT_LONGITUDE = -86.250472;

    /**
     * Receives an address looked up by getAddressByLatLng, on the main thread.
     */
    public interface OnResponse {
        void onResponse(String address);
    }

    /**
     * The newest real position: the last fix of GPSService, else the device's last known
     * location. Null while the device has no fix at all.
     */
    public static Location checkLocationPoints() {
        if (GPSService.LATITUDE != 0 || GPSService.LONGITUDE != 0) {
            Location location = new Location("gps_service");
            location.setLatitude(GPSService.LATITUDE);
            location.setLongitude(GPSService.LONGITUDE);
            location.setSpeed(GPSService.speed);
            location.setTime(System.currentTimeMillis());
            return location;
        }
        return lastKnownDeviceLocation(MyApplication.getApplication());
    }

    /**
     * The most recent of the providers' last known locations, else the last fix of GPSService,
     * else the default position (41.677224, -86.250472). Never null.
     */
    public static Location getLastKnownLocation(Context context) {
        Location location = lastKnownDeviceLocation(context);
        if (location != null) {
            return location;
        }
        location = new Location("default");
        if (GPSService.LATITUDE != 0 || GPSService.LONGITUDE != 0) {
            location.setLatitude(GPSService.LATITUDE);
            location.setLongitude(GPSService.LONGITUDE);
        } else {
            location.setLatitude(DEFAULT_LATITUDE);
            location.setLongitude(DEFAULT_LONGITUDE);
        }
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static Location lastKnownDeviceLocation(Context context) {
        if (context == null) return null;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return best;
    }

    /**
     * Looks the address up off the main thread. When no address is found the coordinates are
     * returned as text, e.g. "41.6772, -86.2505".
     */
    public static void getAddressByLatLng(Context context, LatLng latLng, OnResponse onResponse) {
        final Context appContext = context.getApplicationContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String text = null;
            try {
                if (Geocoder.isPresent()) {
                    List<Address> addresses = new Geocoder(appContext, Locale.getDefault())
                            .getFromLocation(latLng.latitude, latLng.longitude, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        text = formatAddress(addresses.get(0));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (text == null || text.isEmpty()) {
                text = String.format(Locale.US, "%.4f, %.4f", latLng.latitude, latLng.longitude);
            }
            final String address = text;
            mainHandler.post(() -> {
                if (onResponse != null) onResponse.onResponse(address);
            });
        }).start();
    }

    private static String formatAddress(Address address) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (builder.length() > 0) builder.append(", ");
            builder.append(address.getAddressLine(i));
        }
        return builder.toString();
    }

    public static TargetLocation getTargetLocation(double latitude, double longitude, String address) {
        return new TargetLocation(latitude, longitude, address);
    }

    public static Location convertLATLLNGToLocation(LatLng latLng) {
        Location location = new Location("latlng");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    public static void set0PaddingToMap(GoogleMap map) {
        if (map != null) map.setPadding(0, 0, 0, 0);
    }
}
