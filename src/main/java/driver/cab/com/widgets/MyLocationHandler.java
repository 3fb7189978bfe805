package driver.cab.com.widgets;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import driver.cab.com.R;
import driver.cab.com.utils.Utils;

/**
 * Follows the device location for a map screen while it is visible, and centres the map on it when
 * the screen's my-location button (R.id.my_location) is tapped.
 */
@SuppressLint("MissingPermission")
public class MyLocationHandler implements LocationListener {

    private final Context context;
    private GoogleMap map;
    private Location lastLocation;

    public MyLocationHandler(Context context) {
        this.context = context;
    }

    public void setMap(GoogleMap map) {
        this.map = map;
    }

    /**
     * Shows or hides the map's own location dot. The map's own button stays off; the screen's
     * button does its work.
     */
    public void showMyLocation(boolean show) {
        if (map == null || !hasPermission()) {
            return;
        }
        map.setMyLocationEnabled(show);
        map.getUiSettings().setMyLocationButtonEnabled(false);
    }

    public void activeClickListener(View view) {
        View button = view.findViewById(R.id.my_location);
        if (button != null) {
            button.setOnClickListener(v -> {
                if (map != null && lastLocation != null) {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), Utils.getZoomMapPX()));
                }
            });
        }
    }

    public void startLocationUpdates() {
        if (!hasPermission()) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                manager.requestLocationUpdates(provider, 1000, 0, this);
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (lastLocation == null || known.getTime() > lastLocation.getTime())) {
                    lastLocation = known;
                }
            }
        }
    }

    public void stopLocationUpdates() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(this);
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
