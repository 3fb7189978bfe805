package driver.cab.com.DispatcherModule.ui.fragments;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import driver.cab.com.DispatcherModule.adapters.BottomDriversAdapter;
import driver.cab.com.R;
import driver.cab.com.communication.models.ALCTrip;
import driver.cab.com.communication.models.CustomLocation;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.dialog.MarketplaceTripDialog;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.MapUtils;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * NEMT (ALC) marketplace for dispatchers: the broker's open trips ("alcMarketplaceTrip", reply
 * {success, message, trips:[...]}) as pickup markers, and the company's drivers
 * ("getDispatchNearByDrivers") in a strip below. Picking a driver gives every trip its dead miles
 * from that driver; a trip marker opens its card (MarketplaceTripDialog), whose attempt button
 * books it for the picked driver ("confirmAlcMarketplaceTrip" {boltTripId, driver}).
 */
public class AlcMarketplaceFragment extends BaseFragment implements OnMapReadyCallback, MarketplaceTripDialog.MarketplaceTripDialogClickListener {

    public static final String TAG = AlcMarketplaceFragment.class.getName();

    private final Handler handler = new Handler();
    private final List<ALCTrip> trips = new ArrayList<>();
    private final List<CustomLocation> drivers = new ArrayList<>();
    private final List<Marker> tripMarkers = new ArrayList<>();
    private BottomDriversAdapter driversAdapter;
    private GoogleMap map;
    private TextView emptyText;
    private CustomLocation selectedDriver;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alc_marketplace, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyText = view.findViewById(R.id.empty_text);
        RecyclerView driversList = view.findViewById(R.id.drivers_list);
        driversList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        driversAdapter = new BottomDriversAdapter(requireContext(), this, drivers);
        driversList.setAdapter(driversAdapter);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) mapFragment.getMapAsync(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        WebIO.getInstance().addEvent("alcMarketplaceTrip", tripsListener);
        WebIO.getInstance().addEvent("getDispatchNearByDrivers", driversListener);
        WebIO.getInstance().addEvent("confirmAlcMarketplaceTrip", confirmListener);
        Utils.showProgressDialog(getContext());
        if (!WebIO.getInstance().emit("alcMarketplaceTrip", new JSONObject())) {
            Utils.dissmissdialog();
            Utils.showError(getView(), getString(R.string.error_occured));
        }
        try {
            JSONObject payload = new JSONObject();
            Location location = LocationUtils.getLastKnownLocation(requireContext());
            payload.put("latitude", location != null ? location.getLatitude() : 0);
            payload.put("longitude", location != null ? location.getLongitude() : 0);
            payload.put("time", System.currentTimeMillis());
            WebIO.getInstance().emit("getDispatchNearByDrivers", payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        WebIO.getInstance().remove("alcMarketplaceTrip", tripsListener);
        WebIO.getInstance().remove("getDispatchNearByDrivers", driversListener);
        WebIO.getInstance().remove("confirmAlcMarketplaceTrip", confirmListener);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        MapUtils.setMapStyle(map);
        map.setOnMarkerClickListener(marker -> {
            if (marker.getTag() instanceof ALCTrip) {
                MarketplaceTripDialog.newInstance(this, this, requireActivity(), (ALCTrip) marker.getTag())
                        .show(getChildFragmentManager(), "alc_trip");
                return true;
            }
            return false;
        });
        showTrips();
    }

    private final FixBugListener tripsListener = new FixBugListener() {
        @Override
        public void call(String json) {
            Utils.print("alcMarketplaceTrip: " + json);
            handler.post(() -> {
                Utils.dissmissdialog();
                if (!isAdded()) return;
                try {
                    JSONObject object = new JSONObject(json);
                    if (!object.optBoolean("success")) {
                        Utils.showError(getView(), object.optString("message"));
                        return;
                    }
                    JSONArray array = object.optJSONArray("trips");
                    trips.clear();
                    if (array != null) {
                        List<ALCTrip> list = new Gson().fromJson(array.toString(), new TypeToken<List<ALCTrip>>() {
                        }.getType());
                        trips.addAll(list);
                    }
                    updateDeadMiles();
                    showTrips();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    };

    private final FixBugListener driversListener = new FixBugListener() {
        @Override
        public void call(String json) {
            handler.post(() -> {
                if (!isAdded()) return;
                try {
                    JSONArray array = new JSONObject(json).optJSONArray("drivers");
                    drivers.clear();
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            CustomLocation driver = new Gson().fromJson(array.getJSONObject(i).toString(), CustomLocation.class);
                            if (driver.getDisplayName() != null && driver.getStatus() != null && !driver.getStatus().isEmpty()) {
                                drivers.add(driver);
                            }
                        }
                    }
                    driversAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    };

    private final FixBugListener confirmListener = new FixBugListener() {
        @Override
        public void call(String json) {
            Utils.print("confirmAlcMarketplaceTrip: " + json);
            handler.post(() -> {
                Utils.dissmissdialog();
                if (!isAdded()) return;
                CommonResponse response = new Gson().fromJson(json, CommonResponse.class);
                if (response != null && response.isSuccess()) {
                    Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                    WebIO.getInstance().emit("alcMarketplaceTrip", new JSONObject());
                } else if (response != null) {
                    Utils.showError(getView(), response.getMessage());
                }
            });
        }
    };

    /**
     * Picks the driver at position of the strip; the trips then show their distance from that
     * driver.
     */
    public void setDriver(int position) {
        for (int i = 0; i < drivers.size(); i++) {
            drivers.get(i).setSelected(i == position);
        }
        selectedDriver = drivers.get(position);
        driversAdapter.notifyDataSetChanged();
        updateDeadMiles();
        showTrips();
    }

    private void updateDeadMiles() {
        for (ALCTrip trip : trips) {
            if (selectedDriver != null) {
                trip.setLatitude(selectedDriver.getLatitude());
                trip.setLongitude(selectedDriver.getLongitude());
                double miles = Utils.calculateDistanceInMiles(selectedDriver.getLatitude(),
                        selectedDriver.getLongitude(), trip.getPuLat(), trip.getPuLon());
                trip.setDistance(Math.round(miles * 100) / 100.0);
            } else {
                trip.setDistance(0);
            }
        }
    }

    private void showTrips() {
        emptyText.setVisibility(trips.isEmpty() ? View.VISIBLE : View.GONE);
        if (map == null) return;
        for (Marker marker : tripMarkers) marker.remove();
        tripMarkers.clear();
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (ALCTrip trip : trips) {
            LatLng pickup = new LatLng(trip.getPuLat(), trip.getPuLon());
            Marker marker = map.addMarker(new MarkerOptions().position(pickup)
                    .title(trip.getDueTime())
                    .snippet(trip.getPuAddress())
                    .icon(BitmapDescriptorFactory.defaultMarker(trip.isPreferred() ? BitmapDescriptorFactory.HUE_GREEN : BitmapDescriptorFactory.HUE_AZURE)));
            marker.setTag(trip);
            tripMarkers.add(marker);
            bounds.include(pickup);
        }
        if (selectedDriver != null) {
            bounds.include(new LatLng(selectedDriver.getLatitude(), selectedDriver.getLongitude()));
        }
        if (!trips.isEmpty()) {
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
        }
    }

    @Override
    public void onMPAttemptButtonClick(DialogFragment dialog, Activity activity, View view, ALCTrip trip) {
        if (selectedDriver == null) {
            Toast.makeText(getContext(), R.string.select_driver_first, Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.dismiss();
        try {
            JSONObject payload = new JSONObject();
            payload.put("boltTripId", trip.getBoltTripId());
            payload.put("driver", selectedDriver.getId());
            Utils.showProgressDialog(getContext());
            if (!WebIO.getInstance().emit("confirmAlcMarketplaceTrip", payload)) {
                Utils.dissmissdialog();
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMPCloseButtonClick(DialogFragment dialog, Activity activity, View view) {
        dialog.dismiss();
    }
}
