/*
 * Shows an incoming company job call to the driver, with a map and the passenger count, and lets
 * the driver accept or reject it. onCreate reads the job from the activity intent, registers two
 * socket listeners and an EventBus subscriber, and starts an 8-second timer that closes the screen
 * if nothing is tapped. The map setup runs as a chain: location permission, then a Play services
 * check, then getMapAsync, then onMapReady, which connects a location client whose updates
 * recenter the map and refresh the ETA. Accepting emits startAssignedJob and starts a 13-second
 * fallback timer. Replies arrive through the socket listeners or onEvent, and onDestroy removes
 * every registration made in onCreate.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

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
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import driver.cab.com.DynamicFareModule.models.TripResponse;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.models.JobInfo;
import driver.cab.com.communication.response.CompanyJobResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.MapUtils;
import driver.cab.com.utils.Utils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class JobCompanyCallFragment extends Fragment implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback {
    /**
     * Log tag, used by the post-accept countdown.
     */
    public static final String TAG = JobCompanyCallFragment.class.getName();
    /**
     * Request code matched in onRequestPermissionsResult; any other code is passed to super.
     */
    private final int PERMISSIONS_REQUEST_LOCATION = 126;
    private static final float DEFAULT_ZOOM = 15;
    /**
     * Request code handed to the Play services error dialog in servicesOK.
     */
    private static final int DIALOG_REQUEST = 9001;
    private TextView acceptBtn, rejectBtn;
    /**
     * lat/lng hold the job origin set in onViewCreated; the currentLocation pair holds the latest
     * device fix written by the location listener and used for the ETA.
     */
    private double lat, lng, currentLocationLatitude, currentLocationLongitude;
    /**
     * Set in onMapReady before the location client is built, so every location update that reaches
     * gotoLocation finds it non-null.
     */
    private GoogleMap mMap;
    /**
     * Created only in onMapReady, so it stays null if the map never loads; onDestroy checks for
     * that.
     */
    private GoogleApiClient mLocationClient;
    private MapFragment mapFragment;
    /**
     * Kept so onDestroy can remove the same listener instance it registered.
     */
    private LocationListener mListener;
    private JobInfo client;
    private TextView name, passengers, etaTime;
    private boolean isAccepted;
    private AVLoadingIndicatorView avLoadingIndicatorView;
    private AlertDialog messageDialog;
    /**
     * Post-accept timer; null until accept is tapped, which is why each cancel site checks for
     * null.
     */
    private CountDownTimer cdt = null;

    /**
     * Bound to the looper of the thread that constructs the fragment; onEvent and startListener
     * post through it so their UI work runs on that thread.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must be started with a "data1" parcelable extra; getExtras()
        // returns null when there are no extras at all.
        client = requireActivity().getIntent().getExtras().getParcelable("data1");
        // Both listeners are registered before any view exists and removed in onDestroy by the
        // same instances, so these fields must not be reassigned.
        WebIO.getInstance().addEvent("acceptDispatchInformation", onDriverCallResponse);
        WebIO.getInstance().addEvent("startAssignedJob", startListener);
        // Lets onEvent receive TripResponse posts; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // The 8-second window starts at creation, not when the view is shown; onClick cancels it
        // on either button.
        countDownTimer.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dispatch_job_call, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The progress dialog exists only from here on, so earlier code paths must not call
        // showLoader.
        loading = new Progress();
        loading.make(getContext());
        loading.setMessage(getString(R.string.please_wait));

        acceptBtn = (TextView) view.findViewById(R.id.accept_btn);
        name = (TextView) view.findViewById(R.id.name);
        rejectBtn = (TextView) view.findViewById(R.id.reject_btn);
        passengers = (TextView) view.findViewById(R.id.numbers);
        etaTime = (TextView) view.findViewById(R.id.eta_time);

        if (client.getJobType().equalsIgnoreCase("cooperate")) {
            acceptBtn.setBackground(ActivityCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
        } else {
            acceptBtn.setBackground(ActivityCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
        }
        avLoadingIndicatorView = (AVLoadingIndicatorView) view.findViewById(R.id.avi);
        // Copied into fields that serve as both the camera target and the ETA destination for
        // every later location update.
        lat = client.getJobOriginLatitude();
        lng = client.getJobOriginLongitude();

        if (client != null)
            passengers.setText("" + client.getJobPassengerNumber());

        acceptBtn.setOnClickListener(this);
        rejectBtn.setOnClickListener(this);
    }

    private void requestLocationPermissions() {
        // Only fine location is requested; if it is already granted the map chain starts
        // immediately.
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST_LOCATION);
        } else {
            servicesCalling();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_LOCATION:
                // An empty result array, as delivered when the request is interrupted, is treated
                // the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    servicesCalling();
                } else {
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
        // MapFragment is a platform fragment, so the activity's android.app FragmentManager is
        // used here rather than the androidx one.
        FragmentManager fragmentManager = requireActivity().getFragmentManager();
        mapFragment = (MapFragment) fragmentManager.findFragmentById(R.id.map);
        // Reuses a map fragment already in R.id.map; otherwise a new one is added, and because
        // commit() is asynchronous initMap may not find it yet, hence the mapFragment fallback
        // there.
        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance();

            fragmentManager.beginTransaction().replace(R.id.map, mapFragment).commit();
        }
        // Starts the permission step of the chain; without the grant no map or location updates
        // follow.
        requestLocationPermissions();
    }

    private void servicesCalling() {
        if (servicesOK())
            initMap();
    }

    public boolean servicesOK() {
        // Returns true only on SUCCESS; recoverable errors show the Play services dialog, others a
        // toast, and both cases return false so initMap is skipped.
        int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(requireContext());

        if (isAvailable == ConnectionResult.SUCCESS) {
            return true;
        } else if (GooglePlayServicesUtil.isUserRecoverableError(isAvailable)) {
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(isAvailable, requireActivity(), DIALOG_REQUEST);
            dialog.show();
        } else {
            Toast.makeText(getContext(), "Unable to use map.", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    private void initMap() {
        // A freshly committed fragment may not be findable yet, so the stored mapFragment is used
        // when the lookup returns null.
        MapFragment fragment = (MapFragment) requireActivity().getFragmentManager().findFragmentById(R.id.map);
        if (fragment == null)
            fragment = mapFragment;
        fragment.getMapAsync(this);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Each fix is stored and triggers gotoLocation, which recenters the map and recomputes the
        // ETA.
        mListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                currentLocationLatitude = location.getLatitude();
                currentLocationLongitude = location.getLongitude();
                gotoLocation(currentLocationLatitude, currentLocationLongitude, DEFAULT_ZOOM);
            }
        };
        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Fixes are requested every 5 seconds, with the fastest rate also capped at 5 seconds.
        request.setInterval(5000);
        request.setFastestInterval(5000);
        // If neither fine nor coarse location is granted the method returns without requesting
        // updates, so no camera moves or ETA updates occur.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mLocationClient, request, mListener);
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }


    // Centers the map on the job origin and updates the ETA from the driver's position.
    private void gotoLocation(double lat, double lng, float zoom) {
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(this.lat, this.lng), zoom);

        mMap.animateCamera(update);
        // Clears everything drawn on the map on each update before the ETA refresh.
        mMap.clear();
        // The ETA view, the latest fix and the job origin are all handed to
        // Utils.getLocationDistance, which receives etaTime to update.
        Utils.getLocationDistance(etaTime, currentLocationLatitude, currentLocationLongitude, this.lat, this.lng);
    }

    @Override
    public void onClick(View view) {
        // Cancelled first so the 8-second timer cannot finish the activity while an accept request
        // is in flight.
        countDownTimer.cancel();
        switch (view.getId()) {
            case R.id.accept_btn:
                isAccepted = true;
                showLoader();

                // Accept needs a current device fix, because startJob sends its coordinates.
                // Without one the loader is dismissed and no request is sent.
                if (LocationUtils.checkLocationPoints() == null) {
                    loading.dismiss();
                    Toast.makeText(MyApplication.getApplication(), R.string.device_location_problem_message, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The server reply arrives through startListener.
                startJob(client.getId());
                // onEvent and onDriverCallResponse cancel this timer; if neither does so within 13
                // seconds, its onFinish returns the driver to the main screen.
                RunCountDownTimer();
                break;
            case R.id.reject_btn:
                isAccepted = true;
                // Finishing the activity leads to onDestroy, which removes all registrations.
                requireActivity().finish();
                break;

        }
    }

    /**
     * Stays null until onViewCreated, which is why several callbacks check it before dismissing.
     */
    private Progress loading = null;
    // Tells the server the driver accepts the job and is on the way.
    private void acceptCall(String id) {
        // Emits on acceptDispatchInformation with status "onway" and the current fix; the reply is
        // handled by onDriverCallResponse, which listens on the same event name.
        JSONObject obj = new JSONObject();
        try {
            obj.put("jobId", id);
            obj.put("jobStatus", "onway");
            obj.put("latitude", LocationUtils.checkLocationPoints().getLatitude());
            obj.put("longitude", LocationUtils.checkLocationPoints().getLongitude());

            WebIO.getInstance().emit("acceptDispatchInformation", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void startJob(String id) {
        try {
            JSONObject obj = new JSONObject();
            // A null fix makes the next line throw, which lands in the catch below and shows the
            // same error as a failed emit.
            Location loc = LocationUtils.checkLocationPoints();
            obj.put("latitude", loc.getLatitude());
            obj.put("longitude", loc.getLongitude());
            obj.put("assignId", id);
            // emit returning false means the message was not sent; the error is then shown on the
            // fragment's view.
            if (!WebIO.getInstance().emit("startAssignedJob", obj)) {
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showError(getView(), getString(R.string.error_occured));
        }
    }


    @Subscribe
    public void onEvent(final TripResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (response.isIsAccept()) {
                    if (cdt != null) {
                        cdt.cancel();
                    }
                    if (loading != null)
                        loading.dismiss();
                    ActivityUtils.startDriverOnWayScreen(getContext(),
                            response.getDispatch().getId(),
                            response.getDispatch().getJobType());
                    requireActivity().finish();
                } else {
                    if (loading != null)
                        loading.dismiss();
                    if (cdt != null)
                        cdt.cancel();
                    alert("CUSTOMER HAVE DECLINED YOUR OFFERED ETA, SORRY");
                    SQLiteDatabaseHandler.getHandler(requireContext());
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
        // Runs 13000 ms with a tick every 1000 ms; ticks only log, and onFinish does the fallback.
        cdt = new CountDownTimer(1000 * 13, 1000) {

            public void onTick(long millisUntilFinished) {
                // Seconds within the current minute, zero-padded: for 12000 ms it is 12 − 0·60 =
                // "12"; for 75000 ms it would be 75 − 1·60 = "15".
                String v = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                Log.i(TAG, "Countdown seconds remaining: " + v);
            }

            public void onFinish() {
                Log.i(TAG, "Timer finished");
                try {
                    if (loading != null) {
                        loading.dismiss();
                    }
                    Intent intent = new Intent(requireActivity(), MainScreenActivity.class);
                    // NEW_TASK with CLEAR_TASK wipes the existing task so the main screen becomes
                    // its only activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    requireActivity().finish();
                } catch (Exception e) {

                }
            }
        }.start();
    }

    /**
     * Handles the server reply to startAssignedJob, parsed as a TripResponse. Success plays a tone
     * and opens the company on-way screen with the reported odometer; failure messages containing
     * "invalid" or "started" (case-insensitive) become a toast, others an error on the view if it
     * still exists. The activity is finished in every case, including parse failures.
     */
    private FixBugListener startListener = new FixBugListener() {
        @Override
        public void call(final String result) {
            Utils.print("startAssignedJob: " + result);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        TripResponse response = new Gson().fromJson(result, TripResponse.class);
                        if (response.isSuccess()) {
                            Utils.playStatusChangeTone(MyApplication.getApplication());
                            ActivityUtils.startCompanyDriverOnWayScreen(getContext(), response.getDispatch().getId(), response.getDispatch().getJobType(), response.getRealOdometer());
                        } else {
                            // A null message throws here and is caught below, after which the
                            // activity is still finished.
                            if (response.getMessage().toLowerCase().contains("invalid") || response.getMessage().toLowerCase().contains("started")) {
                                Toast.makeText(requireActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                if (getView() != null)
                                    Utils.showError(getView(), response.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    requireActivity().finish();
                }
            });
        }
    };

    /**
     * Handles the reply to acceptDispatchInformation on the UI thread. The loader and post-accept
     * timer are stopped before parsing so they stop even when the JSON is malformed, and the
     * activity is finished whatever the outcome.
     */
    private FixBugListener onDriverCallResponse = new FixBugListener() {
        @Override
        public void call(final String args) {
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    {
                        Utils.print("clientresponse:" + args);
                        loading.dismiss();
                        if (cdt != null)
                            cdt.cancel();
                        try {
                            CompanyJobResponse response = new Gson().fromJson(args, CompanyJobResponse.class);
                            if (response.isSuccess()) {
                                ActivityUtils.startCompanyDriverOnWayScreenWithFlag(MyApplication.getApplication(),
                                        response.getDispatch().getId(),
                                        response.getDispatch().getJobType());
                            } else {
                                Toast.makeText(MyApplication.getApplication(), response.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        requireActivity().finish();
                    }
                }
            });
        }
    };

    @Override
    public void onDestroy() {
        // Tears down in the reverse sense of onCreate; socket listeners are removed by the same
        // instances that were added.
        super.onDestroy();
        if (loading != null)
            loading.dismiss();
        countDownTimer.cancel();
        if (mLocationClient != null) {
            // Updates are removed only when a listener exists and the client is connected, but the
            // client is disconnected either way.
            if (mListener != null && mLocationClient.isConnected())
                LocationServices.FusedLocationApi.removeLocationUpdates(mLocationClient, mListener);
            mLocationClient.disconnect();
        }
        EventBus.getDefault().unregister(this);
        WebIO.getInstance().remove("acceptDispatchInformation", onDriverCallResponse);
        WebIO.getInstance().remove("startAssignedJob", startListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // These flags let the call screen appear over the lock screen and wake the display; they
        // are re-added on each resume.
        Window window = requireActivity().getWindow();
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        Utils.hideKeyboard(getView());
    }

    public void alert(String message) {
        // The OK button of this common dialog dismisses it and restarts the main screen as the
        // only activity in a new task.
        messageDialog = Utils.showCommonDialog(getContext(), getString(R.string.alert), message, getString(R.string.ok), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
                Intent intent = new Intent(requireActivity(), MainScreenActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                requireActivity().finish();
            }
        });
        // A second, non-cancelable dialog with the same message is shown as well; its OK button
        // has an empty handler, so it only closes that dialog.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(requireActivity());
        builder1.setMessage(message);
        builder1.setCancelable(false);

        builder1.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        MapUtils.setMapStyle(mMap);
        LocationUtils.set0PaddingToMap(mMap);

        // The location client is built here rather than in onCreate, so location updates, and with
        // them gotoLocation, only start once mMap is set.
        mLocationClient = new GoogleApiClient.Builder(getContext()).addApi(LocationServices.API).
                addConnectionCallbacks(this).
                addOnConnectionFailedListener(this)
                .build();
        mLocationClient.connect();
    }

    private void addCurrentLocationMarker(double lat, double lng) {
    }

    // Closes the screen if the driver does not respond to the call in time.
    private CountDownTimer countDownTimer = new CountDownTimer(8 * 1000, 1 * 1000) {

        public void onTick(long millisUntilFinished) {

        }

        public void onFinish() {
            // Finishing the activity triggers onDestroy, which removes the fragment's
            // registrations.
            requireActivity().finish();
        }
    };
}
