package driver.cab.com.ui;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.EditText;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import driver.cab.com.R;
import driver.cab.com.communication.models.TargetLocation;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.MapUtils;
import driver.cab.com.utils.Utils;

import java.util.List;
import java.util.Locale;

/**
 * Picks a place: the map's centre marks it and its address is looked up whenever the user moves
 * the map, or a typed address is searched and the map moves there. The screen starts at the place
 * given under "kAddress" (else the device's position) and returns RESULT_OK with the picked
 * TargetLocation under "kAddress" and the caller's "ddes" (drop-off) flag unchanged.
 */
public class PickLocationActivity extends BaseActivity implements OnMapReadyCallback {

    private final Handler handler = new Handler();
    private EditText addressET;
    private GoogleMap map;
    private Marker marker;
    private LatLng latLng;
    private boolean isDestination;
    /**
     * Set when the user has dragged the map; the next camera stop then takes the map centre.
     */
    private boolean isChangedByUser = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_location);
        String title = getIntent().getStringExtra("title");
        setActionBarTitle(FontUtils.getStyledTitle(this, title != null ? title : getString(R.string.set_location), Fonts.helviteca.getName()));

        isDestination = getIntent().getBooleanExtra("ddes", false);
        addressET = findViewById(R.id.address);
        TargetLocation location = getIntent().getParcelableExtra("kAddress");
        if (location != null && (location.getLatitude() != 0 || location.getLongitude() != 0)) {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            addressET.setText(location.getAddress());
        }
        findViewById(R.id.search_btn).setOnClickListener(v -> searchAddress());
        findViewById(R.id.done_btn).setOnClickListener(v -> returnLocation());

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        MapUtils.setMapStyle(map);
        if (latLng == null) {
            Location location = LocationUtils.getLastKnownLocation(this);
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            lookUpAddress(latLng);
        }
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
        // The marker stays on the map's centre, the place that will be returned.
        marker = map.addMarker(new MarkerOptions().position(latLng));
        map.setOnCameraMoveListener(() -> marker.setPosition(map.getCameraPosition().target));
        map.setOnCameraMoveStartedListener(reason -> {
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) isChangedByUser = true;
        });
        map.setOnCameraIdleListener(() -> {
            if (isChangedByUser) {
                isChangedByUser = false;
                latLng = map.getCameraPosition().target;
                lookUpAddress(latLng);
            }
        });
    }

    private void lookUpAddress(LatLng point) {
        LocationUtils.getAddressByLatLng(this, point, address -> {
            if (!isFinishing()) addressET.setText(address);
        });
    }

    /**
     * Looks the typed address up off the main thread and moves the map to the first match.
     */
    private void searchAddress() {
        final String query = addressET.getText().toString().trim();
        if (query.isEmpty()) {
            addressET.setError(getString(R.string.error_must_field));
            return;
        }
        Utils.hideKeyboard(addressET);
        Utils.showProgressDialog(this);
        new Thread(() -> {
            Address found = null;
            try {
                if (Geocoder.isPresent()) {
                    List<Address> addresses = new Geocoder(getApplicationContext(), Locale.getDefault()).getFromLocationName(query, 1);
                    if (addresses != null && !addresses.isEmpty() && addresses.get(0).hasLatitude()) {
                        found = addresses.get(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Address result = found;
            handler.post(() -> {
                Utils.dissmissdialog();
                if (isFinishing()) return;
                if (result == null) {
                    addressET.setError(getString(R.string.address_not_found));
                    return;
                }
                latLng = new LatLng(result.getLatitude(), result.getLongitude());
                if (map != null) map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
            });
        }).start();
    }

    private void returnLocation() {
        String address = addressET.getText().toString().trim();
        if (latLng == null || address.isEmpty()) {
            addressET.setError(getString(R.string.error_must_field));
            return;
        }
        Intent data = new Intent();
        data.putExtra("kAddress", new TargetLocation(latLng.latitude, latLng.longitude, address));
        data.putExtra("ddes", isDestination);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
