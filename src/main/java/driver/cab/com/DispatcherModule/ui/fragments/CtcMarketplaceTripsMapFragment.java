package driver.cab.com.DispatcherModule.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.clustering.ClusterManager;

import driver.cab.com.DispatcherModule.models.CtcMarketObject;
import driver.cab.com.R;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.dialog.CtcTripDialog;
import driver.cab.com.event.RefreshCTCTrips;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.MapUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The broker's open CTC trips on a map, clustered by pickup. A trip marker opens its card
 * (CtcTripDialog), from which the trip can be claimed.
 */
public class CtcMarketplaceTripsMapFragment extends BaseFragment implements OnMapReadyCallback, CtcTripDialog.CtcTripDialogClickListener {

    public static final String TAG = CtcMarketplaceTripsMapFragment.class.getName();

    private final Handler handler = new Handler();
    private final List<CtcMarketObject> trips = new ArrayList<>();
    private GoogleMap map;
    private ClusterManager<CtcMarketObject> clusterManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ctc_trips_map, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) mapFragment.getMapAsync(this);
        loadTrips();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefresh(RefreshCTCTrips event) {
        handler.post(() -> {
            if (isAdded()) loadTrips();
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        MapUtils.setMapStyle(map);
        clusterManager = new ClusterManager<>(requireContext(), map);
        map.setOnCameraIdleListener(clusterManager);
        map.setOnMarkerClickListener(clusterManager);
        clusterManager.setOnClusterItemClickListener(item -> {
            CtcTripDialog.newInstance(this, requireActivity(), this, trips.indexOf(item), item)
                    .show(getChildFragmentManager(), "ctc_trip");
            return true;
        });
        showMarkers();
    }

    private void loadTrips() {
        getRetrofit().create(RequestAPIs.class).getCtcMarketplaceTrips("JWT " + UserData.getToken(requireContext()))
                .enqueue(new Callback<List<CtcMarketObject>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<CtcMarketObject>> call, @NonNull Response<List<CtcMarketObject>> response) {
                        if (!isAdded()) return;
                        trips.clear();
                        if (response.isSuccessful() && response.body() != null) trips.addAll(response.body());
                        showMarkers();
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<CtcMarketObject>> call, @NonNull Throwable t) {
                        if (isAdded()) Utils.showError(getView(), getString(R.string.error_occured));
                    }
                });
    }

    /**
     * Puts a marker per trip with a known pickup and fits the camera around them. Waits for the
     * map.
     */
    private void showMarkers() {
        if (clusterManager == null) return;
        clusterManager.clearItems();
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        int count = 0;
        for (CtcMarketObject trip : trips) {
            if (trip.getLatLng().latitude != 0 || trip.getLatLng().longitude != 0) {
                clusterManager.addItem(trip);
                bounds.include(trip.getLatLng());
                count++;
            }
        }
        clusterManager.cluster();
        if (count > 0) {
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
        }
    }

    @Override
    public void onCtcClaimButtonClick(DialogFragment dialog, Activity activity, View view, int index, CtcMarketObject trip) {
        dialog.dismiss();
        CtcMarketplaceFragment.claimTrip(this, trip);
    }

    @Override
    public void onCtcCloseButtonClick(DialogFragment dialog, Activity activity, View view) {
        dialog.dismiss();
    }
}
