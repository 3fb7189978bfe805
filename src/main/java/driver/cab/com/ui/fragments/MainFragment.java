package driver.cab.com.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import driver.cab.com.DispatcherModule.ui.activities.CorporateTripsAckActivity;
import driver.cab.com.R;
import driver.cab.com.communication.Events;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.dialog.MapFilterDialog;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.misc.CarAnimationHandler;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.SharedPrefers;

import java.util.Date;

import org.json.JSONObject;

/**
 * The dispatcher's home: a map of the company's drivers around the current position
 * (getDispatchNearByDrivers, asked again every 10 s while shown; CarAnimationHandler moves the
 * markers and opens the driver popup), with the map filter and the way to the dashboard. A new
 * corporate trip request ("corporateRequestNotifications") is announced with the way to the
 * requests.
 */
public class MainFragment extends Fragment implements OnMapReadyCallback, MapFilterDialog.MapFilterDialogClickListener {

    public static final String TAG = MainFragment.class.getName();
    private static final long REFRESH_MILLIS = 10000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GoogleMap map;
    private CarAnimationHandler carAnimationHandler;
    private boolean cameraPlaced;

    private final Runnable refreshDrivers = new Runnable() {
        @Override
        public void run() {
            emitNearByDrivers();
            handler.postDelayed(this, REFRESH_MILLIS);
        }
    };

    public MainFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_map, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        carAnimationHandler = new CarAnimationHandler(requireActivity(), null, marker -> {
        });
        view.findViewById(R.id.filter_btn).setOnClickListener(v ->
                MapFilterDialog.newInstance(this, requireActivity()).show(requireActivity().getFragmentManager(), "map_filter"));
        view.findViewById(R.id.dashboard_btn).setOnClickListener(v ->
                ActivityUtils.startDispatcherDashboardActivity(requireActivity()));
        view.findViewById(R.id.my_location_btn).setOnClickListener(v -> moveToCurrentLocation());
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        carAnimationHandler.setMap(map);
        applyMapPreferences();
        moveToCurrentLocation();
    }

    private void applyMapPreferences() {
        if (map == null) return;
        map.setMapType(SharedPrefers.getBoolean(requireContext(), "prefIsSatellite", false)
                ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL);
        map.setTrafficEnabled(SharedPrefers.getBoolean(requireContext(), "prefIsTraffic", false));
    }

    private void moveToCurrentLocation() {
        Location location = LocationUtils.checkLocationPoints();
        if (map == null || location == null) return;
        cameraPlaced = true;
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()),
                SharedPrefers.getInteger(requireContext(), "prefMapZoom", 15)));
    }

    private void emitNearByDrivers() {
        Location location = LocationUtils.checkLocationPoints();
        if (location == null) return;
        carAnimationHandler.setCurrentLocation(location);
        if (!cameraPlaced) moveToCurrentLocation();
        try {
            JSONObject payload = new JSONObject();
            payload.put("latitude", location.getLatitude());
            payload.put("longitude", location.getLongitude());
            payload.put("time", String.valueOf(DateUtils.ConvertDateToDateTime(new Date())));
            WebIO.getInstance().emit("getDispatchNearByDrivers", payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final FixBugListener corporateRequestListener = new FixBugListener() {
        @Override
        public void call(String json) {
            handler.post(() -> {
                if (!isAdded() || getView() == null) return;
                CommonResponse response = new Gson().fromJson(json, CommonResponse.class);
                String message = response != null && response.getMessage() != null ? response.getMessage() : getString(R.string.new_corp_req);
                Snackbar.make(getView(), message, Snackbar.LENGTH_LONG)
                        .setAction(R.string.view, v -> startActivity(new Intent(requireContext(), CorporateTripsAckActivity.class)))
                        .show();
            });
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        carAnimationHandler.onCreate();
        handler.post(refreshDrivers);
        WebIO.getInstance().addEvent(Events.corporateRequestNotifications, corporateRequestListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        WebIO.getInstance().remove(Events.corporateRequestNotifications, corporateRequestListener);
        handler.removeCallbacks(refreshDrivers);
        carAnimationHandler.onDestroy();
    }

    @Override
    public void onFilterActionsButtonClick(android.app.DialogFragment dialog, Activity activity, View v) {
        dialog.dismiss();
        applyMapPreferences();
        moveToCurrentLocation();
        emitNearByDrivers();
    }

    @Override
    public void onFilterCloseButtonClick(android.app.DialogFragment dialog, Activity activity, View v) {
        dialog.dismiss();
    }
}
