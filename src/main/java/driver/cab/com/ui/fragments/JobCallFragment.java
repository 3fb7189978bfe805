/*
 * Presents one incoming ride request to the driver: the pickup address, a map centred on the
 * pickup with a driving route from the driver's latest position, and an ETA in minutes that the
 * driver can step by 5 before accepting or rejecting. Both buttons emit a driverCallResponse
 * socket message carrying the ETA, with "-1" sent on reject or when the fragment is destroyed
 * unanswered. The server's reply on that event, and a TripResponse delivered through EventBus,
 * decide whether the activity finishes, opens the driver-on-way screen or shows a decline alert.
 * The map path runs a permission check, a Play Services check, getMapAsync and a location client
 * connect, then repeated location updates that each redraw and reroute. A 13-second timer closes
 * the screen if no button is touched, and a 30-second timer after accepting returns to the main
 * screen.
 */
package driver.cab.com.ui.fragments;

import android.Manifest;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.directions.route.AbstractRouting;
import com.directions.route.Route;
import com.directions.route.RouteException;
import com.directions.route.Routing;
import com.directions.route.RoutingListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import driver.cab.com.DynamicFareModule.models.TripResponse;
import driver.cab.com.R;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.communication.response.OnDriverResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.AnimatedMarker;
import driver.cab.com.utils.MapUtils;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class JobCallFragment extends Fragment implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback, RoutingListener {
    private static final float DEFAULT_ZOOM = 15;
    public static final String TAG = JobCallFragment.class.getName();
    public static final String KEY_TIMER = "timer1";
    public static final String KEY_ACCEPT_TIMER = "accTimer1";
    /**
     * Request code passed to the Play Services error dialog shown by servicesOK().
     */
    private static final int DIALOG_REQUEST = 9001;
    private GoogleMap mMap;
    /**
     * Pickup coordinates from the client parcel; the camera, the marker and the route end always
     * use these, never the driver's position.
     */
    private double lng, lat;
    private GoogleApiClient mLocationClient;
    private LocationListener mListener;
    private TextView etaTimemints, acceptBtn, rejectBtn, add;
    private Handler mHandler = new Handler();
    /**
     * Set by either button so that onDestroy does not send a second, automatic "-1" response.
     */
    private boolean isAccepted;
    private Progress loading;
    private String idClient;
    private AnimatedMarker ownMarker;
    @BindView(R.id.button_layout)
    LinearLayout buttonLayout;

    Unbinder unbinder;
    private OnDriverResponse.Client client;

    /**
     * Last routed ETA in minutes as text; it keeps its previous value when a routing result has an
     * empty route list.
     */
    String newEta;
    private Marker currentMarker;
    private TextView etaBottomMessage;
    private TextView etaTime;
    /**
     * ETA changed only by plus() and minus(); it starts at 0 and routing results do not write it,
     * so the first plus tap shows 5 whatever figure the route put in etaTime.
     */
    private int eta;
    /**
     * Driver's latest fix from the location listener; it stays 0.0 until the first update, and
     * routing starts only after one arrives.
     */
    private double currentLocationLatitude, currentLocationLongitude;
    private MapFragment mapFragment;
    private final int PERMISSIONS_REQUEST_LOCATION = 126;

    /**
     * 30-second post-accept timer; it is null until the driver accepts, which is why onEvent
     * checks it.
     */
    private CountDownTimer cdt = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both listeners are registered before the timeout starts and are removed again in
        // onDestroy.
        WebIO.getInstance().addEvent("driverCallResponse", onDriverCallResponse);

        EventBus.getDefault().register(this);
        // countDownTimer is a field initializer, so it already exists here even though it is
        // declared at the end of the class; any button click cancels it.
        countDownTimer.start();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_call, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        acceptBtn = view.findViewById(R.id.accept_btn);
        rejectBtn = view.findViewById(R.id.reject_btn);
        add = view.findViewById(R.id.pickup_address);
        etaTime = view.findViewById(R.id.eta_time);
        etaBottomMessage = view.findViewById(R.id.eta_bottom_message);
        etaTimemints = view.findViewById(R.id.time_unit);

        // The hosting activity must carry a "client" parcelable in its intent extras; idClient and
        // the pickup coordinates come from it.
        Bundle b = requireActivity().getIntent().getExtras();
        client = b.getParcelable("client");
        idClient = client.getClientId();

        lat = client.getLatitude();
        lng = client.getLongitude();

        etaTimemints.setText("Mins");
        add.setText(client.getSourceAddress());
        acceptBtn.setOnClickListener(this);
        rejectBtn.setOnClickListener(this);
        view.findViewById(R.id.plus).setOnClickListener(this);
        view.findViewById(R.id.minus).setOnClickListener(this);

        // One progress dialog is created per view and reused by showLoader() and every dismiss
        // path.
        loading = new Progress();
        loading.make(getContext());
        loading.setMessage(getString(R.string.please_wait));
    }

    /**
     * Spherical law of cosines: the central angle in degrees times 60 nautical miles per degree
     * times 1.1515 gives statute miles. Example: two equator points one degree of longitude apart
     * give acos(cos 1°) = 1°, which becomes 69.09 miles.
     */
    private double distance(double lat1, double lon1, double lat2, double lon2) {

        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        return (dist);
    }

    private void requestLocationPermissions() {

        // With fine location already granted the map starts at once; otherwise startup continues
        // in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST_LOCATION);

        } else {
            servicesCalling();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case PERMISSIONS_REQUEST_LOCATION:
                // Only the first result is checked, since only fine location is requested; on
                // denial this path does not initialise the map.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Good to go
                    servicesCalling();
                } else {
                    // Permission Denied
                    Toast.makeText(requireActivity(), "Location Access Denied.", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Get the map fragment
        FragmentManager fm = requireActivity().getFragmentManager();
        mapFragment = (MapFragment) fm.findFragmentById(R.id.map);
        // Check to see if we got the fragment
        if (null == mapFragment) {
            mapFragment = MapFragment.newInstance();
            fm.beginTransaction().replace(R.id.map, mapFragment).commit();
        }
        requestLocationPermissions();
    }

    private void servicesCalling() {

        if (servicesOK()) {
            initMap();
        }
    }

    public boolean servicesOK() {
        // Returns true only on SUCCESS. A user-recoverable error shows the Play Services dialog
        // and any other error shows a toast; both return false and leave the map uninitialised.
        int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(requireActivity());
        if (isAvailable == ConnectionResult.SUCCESS)
            return true;
        else if (GooglePlayServicesUtil.isUserRecoverableError(isAvailable)) {
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(isAvailable, requireActivity(),
                    DIALOG_REQUEST);
            dialog.show();
        } else {
            Toast.makeText(getContext(), "Unable to use map.", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    private void initMap() {
        // Get the map fragment
        FragmentManager fm = requireActivity().getFragmentManager();
        MapFragment mapFragment = (MapFragment) fm.findFragmentById(R.id.map);
        // Falls back to the instance created in onActivityCreated, which may not be findable by id
        // yet because commit() runs asynchronously.
        if (mapFragment == null)
            mapFragment = this.mapFragment;
        mapFragment.getMapAsync(this);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The location client is built only once the map exists, because every location update
        // draws on mMap.
        mMap = googleMap;
        MapUtils.setMapStyle(mMap);
        mLocationClient = new GoogleApiClient.Builder(getContext())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        mLocationClient.connect();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Each update stores the driver position, then redraws and reroutes through gotoLocation,
        // so a route is requested about every 5 seconds.
        mListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                currentLocationLatitude = location.getLatitude();
                currentLocationLongitude = location.getLongitude();
                gotoLocation(currentLocationLatitude, currentLocationLongitude, DEFAULT_ZOOM);
            }
        };
        LocationRequest locationrequest = LocationRequest.create();
        locationrequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationrequest.setInterval(5000);
        locationrequest.setFastestInterval(5000);

        int permissionLocation = ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION);

        int permissionBack = ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION);

        // Updates are requested if either fine or coarse location is granted; with neither, the
        // map gets no marker or route.
        if (permissionLocation == PackageManager.PERMISSION_GRANTED || permissionBack == PackageManager
                .PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mLocationClient,
                    locationrequest, mListener);
        }
    }

    // Always centres on the pickup point; the reported position only feeds the route start.
    private void gotoLocation(double lat, double lng, float zoom) {
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(this.lat, this.lng), zoom);
        mMap.animateCamera(update);
        // clear() removes the previous marker before one is re-added, so a single pickup marker
        // remains after each update.
        mMap.clear();
        addCurrentLocationMarker(this.lat, this.lng);
        createRoute();
    }

    public void createRoute() {
        // Requests a driving route from the driver's latest fix to the pickup; the outcome arrives
        // asynchronously in onRoutingSuccess, onRoutingFailure or onRoutingCancelled.
        Routing routing = new Routing.Builder()
                .travelMode(AbstractRouting.TravelMode.DRIVING)
                .withListener(this)
                .alternativeRoutes(false)
                .waypoints(new LatLng(currentLocationLatitude, currentLocationLongitude), getCurrentSource())
                .key("")
                .build();
        routing.execute();
    }

    private LatLng getCurrentSource() {
        return new LatLng(lat, lng);
    }

    @Override
    public void onRoutingStart() {
    }

    private void addCurrentLocationMarker(double lat, double lng) {
        currentMarker = mMap.addMarker(new MarkerOptions()
                .title("")
                .position(new LatLng(lat, lng))
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.marker_dashboard))
        );
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }


    @Override
    public void onClick(View v) {
        // Any click, including plus and minus, stops the 13-second timeout, so the screen is no
        // longer closed automatically once the driver interacts.
        countDownTimer.cancel();
        switch (v.getId()) {
            case R.id.accept_btn:

                // An empty field or "0", which is what a routing failure sets, is refused, so the
                // driver must step the ETA up first.
                if (etaTime.getText().toString().isEmpty() || etaTime.getText().toString().equalsIgnoreCase("0") ||
                        etaTime.getText().toString().equalsIgnoreCase("")) {
                    Utils.showError(v, "Enter ETA");
                } else {
                    isAccepted = true;
                    acceptCall(idClient, etaTime.getText().toString(), client.getClientSocketId());
                    // The 30-second timer returns to the main screen if no TripResponse arrives
                    // after the offer.
                    RunCountDownTimer();
                }
                break;
            case R.id.reject_btn:
                isAccepted = true;
                // Reject sends "-1" as the ETA and leaves at once, without waiting for the server.
                acceptCall(idClient, "-1", client.getClientSocketId());
                if (loading != null) {
                    loading.dismiss();
                }
                requireActivity().onBackPressed();
                break;
            case R.id.plus:
                plus();
                break;
            case R.id.minus:
                minus();

                break;
        }
    }

    private void acceptCall(String id, String eta, String clientSocketId) {
        // The loader stays up until a TripResponse, the 30-second timeout or leaving the screen
        // dismisses it.
        showLoader();
        JSONObject json = new JSONObject();
        try {
            json.put("clientId", id);
            json.put("etaTime", eta);
            json.put("clientSocketId", clientSocketId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebIO.getInstance().emit("driverCallResponse", json);
    }


    private FixBugListener onDriverCallResponse = new FixBugListener() {
        @Override
        public void call(String response) {
            // Moves to the UI thread before touching the activity. An unsuccessful reply finishes
            // the screen, a successful one leaves it waiting for the TripResponse event, and
            // unparsable replies are only logged.
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.print("driverCallResponse" + response);
                    try {
                        Gson gson = new Gson();
                        CommonResponse res = gson.fromJson(response, CommonResponse.class);
                        if (!res.isSuccess()) {
                            requireActivity().finish();
                        }

                    } catch (Exception e) {
                        System.out.println(e + "------------Excption");
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    @Subscribe
    public void onEvent(final TripResponse response) {
        // Posted through mHandler, which uses the looper of the thread that constructed the
        // fragment.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Accepted: the 30-second timer is cancelled first so its onFinish cannot also
                // navigate, then the driver-on-way screen opens for the dispatch id and job type.
                if (response.isIsAccept()) {
                    if (cdt != null) {
                        cdt.cancel();
                    }
                    if (loading != null) {
                        loading.dismiss();
                    }
                    ActivityUtils.startDriverOnWayScreen(requireContext(), response.getDispatch().getId(),
                            response.getDispatch().getJobType());
                    requireActivity().finish();
                } else {
                    if (loading != null) {
                        loading.dismiss();
                    }
                    if (cdt != null) {
                        cdt.cancel();
                    }

                    // Declined: the alert's OK button returns to the main screen, and the stored
                    // trip and its trail are removed for that dispatch id.
                    alert("CUSTOMER HAVE DECLINED YOUR OFFERED ETA, SORRY");
                    SQLiteDatabaseHandler.getHandler(getContext());
                    SQLiteDatabaseHandler.deleteTripFromDB(requireActivity(), response.getDispatch().getId());
                    SQLiteDatabaseHandler.deleteTripTrailFromDB(requireActivity(), response.getDispatch().getId());
                }
            }
        });
    }

    private void showLoader() {
        loading.show();
    }

    private void RunCountDownTimer() {
        cdt = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Gives the seconds within the current minute; for example, 25400 ms gives 25 − 0
                // = "25". The value is only logged, not shown.
                String timeString = String.format("%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                );
                Log.i(TAG, "Countdown seconds remaining: " + timeString);
            }

            @Override
            public void onFinish() {
                Log.i(TAG, "Timer finished");
                // requireActivity() throws if the fragment is no longer attached; the catch
                // discards that or any other exception.
                try {

                    if (loading != null) {
                        loading.dismiss(); // when the task active then close the dialog
                    }
                    Intent intent = new Intent(requireActivity(), MainScreenActivity.class);
                    // NEW_TASK with CLEAR_TASK leaves the main screen as the only activity in the
                    // new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    requireActivity().finish();
                } catch (Exception e) {
                }
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Leaving without pressing either button still answers the client with "-1".
        if (!isAccepted) {
            acceptCall(idClient, "-1", client.getClientSocketId());
        }

        if (loading != null) {
            loading.dismiss();
        }

        // Cancelling stops the 13-second onFinish from calling requireActivity() after the
        // fragment is gone.
        countDownTimer.cancel();
        if (mLocationClient != null) {
            if (mLocationClient.isConnected() && mListener != null) {
                // Updates are removed only while the client is connected and after onConnected has
                // created the listener.
                LocationServices.FusedLocationApi.removeLocationUpdates(mLocationClient, mListener);
            }
            mLocationClient.disconnect();
        }

        EventBus.getDefault().unregister(this);
        WebIO.getInstance().remove("driverCallResponse", onDriverCallResponse);
        if (loading != null)
            loading.dismiss();

    }

    @Override
    public void onResume() {
        super.onResume();
        final Window window = requireActivity().getWindow();
        // These flags let the call screen wake the device, show over the lock screen and keep the
        // screen on while it is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        Utils.hideKeyboard(requireView());
    }

    public void alert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // Not cancelable, so the dialog is left only through OK, which returns to the main screen
        // with a cleared task.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (loading != null) {
                            loading.dismiss(); // when the task active then close the dialog
                        }
                        Intent intent = new Intent(requireActivity(), MainScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        requireActivity().finish();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    private void plus() {
        // Clearing isRoute keeps later routing results from overwriting the driver's choice; the
        // taps step the ETA from 0 to 5 to 10.
        isRoute = false;
        etaBottomMessage.setVisibility(View.GONE);
        isRoute = false;
        eta = eta + 5;
        etaTime.setText(String.valueOf(eta));
    }

    private void minus() {
        etaBottomMessage.setVisibility(View.GONE);
        isRoute = false;
        eta = eta - 5;
        // Clamped at zero: a tap from 0 or 5 gives 0, which the accept button then refuses.
        if (eta < 0) {
            eta = 0;
        }
        etaTime.setText(String.valueOf(eta));
    }

    /**
     * True until the first applied route, any ETA tap, a routing failure or a cancellation; onStop
     * sets it again, so a route after returning refreshes the ETA.
     */
    private boolean isRoute = true;

    @Override
    public void onRoutingFailure(RouteException e) {
        // Setting "0" makes the accept button refuse until the driver raises the ETA with plus.
        etaBottomMessage.setVisibility(View.GONE);
        isRoute = false;
        etaTime.setText("0");
    }

    @Override
    public void onRoutingSuccess(ArrayList<Route> arrayList, int i) {
        if (arrayList != null && arrayList.size() > 0) {
            // Converts the route duration from seconds to whole minutes, at least 1 as the
            // duration text reads. If the list is empty, the previous value is kept.
            newEta = String.valueOf(Math.max(1, Math.round(arrayList.get(0).getDurationValue() / 60.0)));
        }
        // Only the first success while isRoute is true writes the ETA. For example, a 430-second
        // route gives round(7.17) = 7 minutes, and a 20-second one gives max(1, 0) = 1.
        if (etaTime != null && isRoute) {
            etaBottomMessage.setVisibility(View.GONE);
            etaTime.setText(newEta);
            isRoute = false;
        }

    }

    @Override
    public void onRoutingCancelled() {
        isRoute = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isRoute = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView so buttonLayout is not held past
        // the view.
        unbinder.unbind();
    }

    // Closes the call screen if the driver does not respond in time.
    private CountDownTimer countDownTimer = new CountDownTimer(13000, 1000) {

        public void onTick(long millisUntilFinished) {

        }

        // Runs 13 seconds after onCreate unless a click or onDestroy cancels it; it finishes the
        // activity without sending a reply itself, and onDestroy then sends "-1" if no button was
        // pressed.
        public void onFinish() {
            if (loading != null) {
                loading.dismiss();
            }
            requireActivity().finish();
        }
    };

}
