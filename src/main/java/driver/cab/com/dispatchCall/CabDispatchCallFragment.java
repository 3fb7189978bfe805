/*
 * Presents an incoming dispatched job as a full-screen call with accept and reject buttons, a map,
 * and an ETA to the job's pickup point. The job comes in as a parcelable in the host activity's
 * intent. onCreate registers two socket listeners and an EventBus subscriber, which onDestroy
 * removes, and starts an 8-second timer that closes the screen if the driver does nothing. Once
 * location permission is granted and Play Services are available, the map loads and then a
 * GoogleApiClient, whose 5-second location updates recentre the camera and refresh the ETA.
 * Accepting emits "startAssignedJob" and starts a 13-second fallback timer; a socket reply or a
 * TripResponse event then opens the on-way screen, shows an error, or closes the call.
 */
package driver.cab.com.dispatchCall;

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
import android.widget.TextView;
import android.widget.Toast;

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
import driver.cab.com.communication.response.CompanyJobResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.models.OffRecordAssignedTrip;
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

/**
 * Handles clicks on both buttons itself, and acts as the map-ready and GoogleApiClient connection
 * callback, so the location chain runs through this one object.
 */
public class CabDispatchCallFragment extends Fragment implements View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        OnMapReadyCallback {

    /**
     * Zoom passed to gotoLocation on every location update.
     */
    private static final float DEFAULT_ZOOM = 15f;
    public static final String TAG = CabDispatchCallFragment.class.getName();
    /**
     * Pickup coordinates copied from client in onViewCreated; gotoLocation centres on them and
     * measures the ETA to them.
     */
    private double lat;
    private double lng;
    private AlertDialog messageDialog;
    /**
     * Request code handed to the Play Services error dialog in servicesOK.
     */
    private static final int DIALOG_REQUEST = 9001;
    private MapFragment mapFragment;
    /**
     * Latest device position, written by the location listener before each gotoLocation call.
     */
    private double currentLocationLatitude;
    private double currentLocationLongitude;
    /**
     * Null until onMapReady. gotoLocation only runs from location updates, which start after
     * onMapReady has connected the client, so it is set by then.
     */
    private GoogleMap mMap;

    /**
     * Built and connected in onMapReady, so it stays null if the map never loads; onDestroy checks
     * for that.
     */
    private GoogleApiClient mLocationClient;
    private LocationListener mListener;
    private final int PERMISSIONS_REQUEST_LOCATION = 126;
    private TextView etaTime;
    private TextView name;

    private TextView rejectBtn;
    private TextView acceptBtn;

    /**
     * Job read from the intent extra "data1" in onCreate; onViewCreated and onClick dereference
     * it, so the extra must be present.
     */
    private OffRecordAssignedTrip.AssignsJob client;
    private boolean isAccepted;
    private TextView passengers;
    private AVLoadingIndicatorView avLoadingIndicatorView;
    /**
     * Fallback timer created only on accept; it stays null until then, which is why every cancel
     * is null-checked.
     */
    private CountDownTimer cdt = null;
    /**
     * Bound to the looper of the thread that constructs the fragment; socket and EventBus
     * callbacks post through it to touch views.
     */
    private Handler mHandler = new Handler();

    /**
     * Auto-close window: if no button is pressed within 8000 ms the activity finishes; onClick
     * cancels it. The ticks do nothing.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(8000, 1000) {

        public void onTick(long millisUntilFinished) {

        }

        public void onFinish() {
            if (getActivity() == null) return;
            getActivity().finish();
        }
    };

    /**
     * Reply to "startAssignedJob". It may arrive off the UI thread, so parsing and navigation are
     * posted to mHandler.
     */
    private FixBugListener startListener = new FixBugListener() {
        @Override
        public void call(final String result) {

            Utils.print("startAssignedJob: " + result);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Gson gson = new Gson();
                        TripResponse tripResponse = gson.fromJson(result, TripResponse.class);

                        if (tripResponse.isSuccess()) {
                            Utils.playStatusChangeTone(MyApplication.getApplication());
                            // On success the company on-way screen gets the dispatch id, job type
                            // and the server's odometer reading.
                            ActivityUtils.startCompanyDriverOnWayScreen(getContext(), tripResponse.getDispatch().getId(), tripResponse.getDispatch().getJobType(), tripResponse.getRealOdometer());
                        } else {
                            // Show Error to user
                            if (tripResponse.getMessage().toLowerCase().contains("invalid")
                                    || tripResponse.getMessage().toLowerCase().contains("started")) {
                                // Matching is case-insensitive, so a message such as "Job already
                                // Started" goes to a toast; any other message goes to
                                // Utils.showError, which is skipped if the view is already gone.
                                Toast.makeText(getActivity(), tripResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                if (getView() != null) {
                                    Utils.showError(getView(), tripResponse.getMessage());
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Runs after success, failure or a parse exception alike, so every reply
                    // closes this call screen.
                    getActivity().finish();
                }
            });
        }

    };
    private Progress loading = null;


    public CabDispatchCallFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any view exists because onViewCreated immediately uses the job fields.
        client = getActivity().getIntent().getExtras().getParcelable("data1");
        // These registrations are paired with the removals in onDestroy; the event names must
        // match on both sides.
        WebIO.getInstance().addEvent("acceptDispatchInformation", onDriverCallResponse);
        WebIO.getInstance().addEvent("startAssignedJob", startListener);
        EventBus.getDefault().register(this);
        // The 8-second window starts at creation, not when the view is shown.
        countDownTimer.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dispatch_job_call, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The loader is created here, so showLoader and the listeners that dismiss it assume the
        // view has been created.
        loading = new Progress();
        loading.make(getContext());
        loading.setMessage(getString(R.string.please_wait));

        acceptBtn = view.findViewById(R.id.accept_btn);
        name = view.findViewById(R.id.name);
        rejectBtn = view.findViewById(R.id.reject_btn);
        passengers = view.findViewById(R.id.numbers);
        etaTime = view.findViewById(R.id.eta_time);
        if (client.getJobType().equalsIgnoreCase("cooperate")) {
            acceptBtn.setBackground(ActivityCompat.getDrawable(MyApplication.getApplication(),
                    R.drawable.button_pressed));
        } else {
            acceptBtn.setBackground(ActivityCompat.getDrawable(MyApplication.getApplication(),
                    R.drawable.button_pressed));
        }

        avLoadingIndicatorView = (AVLoadingIndicatorView) view.findViewById(R.id.avi);

        // These are read before the null check below, so a null client fails here first.
        lat = client.getJobOriginLatitude();
        lng = client.getJobOriginLongitude();

        if (client != null && client.getPriorityClient() != null) {
            // Shows the priority client's contact number; without a priority client the view keeps
            // its layout text.
            passengers.setText(client.getPriorityClient().getContactNumber() + "");
        }

        acceptBtn.setOnClickListener(CabDispatchCallFragment.this);
        rejectBtn.setOnClickListener(CabDispatchCallFragment.this);
    }

    private void requestLocationPermissions() {
        // Without fine location permission, the map setup waits for onRequestPermissionsResult;
        // otherwise it continues straight away.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST_LOCATION);
        } else {
            servicesCalling();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_LOCATION:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted, set up the map
                    servicesCalling();
                } else {
                    // On denial the map and location updates never start, so the ETA text is never
                    // filled.
                    Toast.makeText(getActivity(), "Location Access Denied.", Toast.LENGTH_SHORT).show();
                }
                return;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MapFragment is a framework fragment, so it lives in the activity's android.app
        // FragmentManager. It is added under R.id.map only if it is not there yet, and initMap
        // uses the instance kept here.
        FragmentManager fm = getActivity().getFragmentManager();
        mapFragment = (MapFragment) fm.findFragmentById(R.id.map);
        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance();
            fm.beginTransaction().replace(R.id.map, mapFragment).commit();
        }
        // This is called after mapFragment is assigned, because every grant path ends in initMap,
        // which uses it.
        requestLocationPermissions();
    }

    private void servicesCalling() {
        if (servicesOK()) {
            initMap();
        }
    }

    public boolean servicesOK() {
        // Returns true only for SUCCESS. A recoverable error shows the Play Services dialog and an
        // unrecoverable one shows a toast; both return false, so initMap is skipped.
        int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getContext());
        if (isAvailable == ConnectionResult.SUCCESS) {
            return true;
        } else if (GooglePlayServicesUtil.isUserRecoverableError(isAvailable)) {
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(isAvailable, getActivity(), DIALOG_REQUEST);
            dialog.show();
        } else {
            Toast.makeText(getContext(), "Unable to use map.", Toast.LENGTH_SHORT).show();
        }

        return false;
    }

    private void initMap() {
        // onMapReady follows asynchronously and continues the setup.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onConnected(Bundle bundle) {

        // Each fix stores the device position and calls gotoLocation, refreshing the camera and
        // the ETA every 5 seconds.
        mListener = new com.google.android.gms.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                currentLocationLatitude = location.getLatitude();
                currentLocationLongitude = location.getLongitude();
                gotoLocation(currentLocationLatitude, currentLocationLongitude, DEFAULT_ZOOM);

            }
        };

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5000); // interval for 5 sec
        locationRequest.setFastestInterval(5000); //interval for 5 sec

        // Updates are requested only if fine or coarse permission is held; otherwise this returns
        // silently and no ETA is shown.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mLocationClient, locationRequest, mListener);

    }

    @Override
    public void onConnectionSuspended(int i) {
    }
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    private void addCurrentLocationMarker(double currentLat, double currentLng) {


    }


    /**
     * Centres the camera on the stored pickup point (this.lat, this.lng) at the given zoom and
     * clears map overlays. Utils.getLocationDistance then writes the distance or time from the
     * current device position to the pickup into etaTime.
     */
    private void gotoLocation(double lat, double lng, float zoom) {
        LatLng currentLatLng = new LatLng(this.lat, this.lng);
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(currentLatLng, zoom);
        mMap.animateCamera(update);
        mMap.clear();

        Utils.getLocationDistance(etaTime, currentLocationLatitude, currentLocationLongitude, this.lat, this.lng);
    }


    @Override
    public void onClick(View v) {
        // Any button press stops the 8-second auto-close, so the screen is not finished while a
        // choice is being handled.
        countDownTimer.cancel();
        switch (v.getId()) {
            case R.id.accept_btn:
                isAccepted = true;
                showLoader(); //show loader
                // With no location fix the job is not started and the loader is dropped; because
                // the auto-close timer is already cancelled, the screen stays open for another
                // try.
                if (LocationUtils.checkLocationPoints() == null) {
                    Toast.makeText(MyApplication.getApplication(),
                            R.string.device_location_problem_message, Toast.LENGTH_SHORT).show();
                    loading.dismiss();
                } else {
                    startJob(client.getId());
                    // Started only after the emit. If no reply cancels it within 13 seconds, the
                    // app returns to the main screen.
                    RunCountDownTimer();
                }
                break;
            case R.id.reject_btn:
                // Rejecting only closes the screen; nothing is sent to the server here.
                isAccepted = true;
                getActivity().finish();
                break;
        }
    }

    private void acceptCall(String id) {
        JSONObject object = new JSONObject();
        try {
            object.put("jobId", id);
            object.put("jobStatus", "onway");
            object.put("latitude", LocationUtils.checkLocationPoints().getLatitude());
            object.put("longitude", LocationUtils.checkLocationPoints().getLongitude());
            WebIO.getInstance().emit("acceptDispatchInformation", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void startJob(String assignId) {
        try {
            JSONObject obj = new JSONObject();
            // A null location throws inside this try and is reported like a failed emit.
            Location currentLocation = LocationUtils.checkLocationPoints();
            obj.put("latitude", currentLocation.getLatitude());
            obj.put("longitude", currentLocation.getLongitude());
            obj.put("assignId", assignId);

            // Asks the server to start the assigned job
            if (!WebIO.getInstance().emit("startAssignedJob", obj)) {
                // In both error paths the loader stays visible and the 13-second timer started by
                // onClick keeps running, so the screen still returns to the main activity when it
                // ends.
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Utils.showError(getView(), getString(R.string.error_occured));
        }
    }
    /**
     * EventBus delivery of a trip decision; it is posted to mHandler because the posting thread is
     * not known here.
     */
    @Subscribe
    public void onEvent(final TripResponse response) {
        mHandler.post(() -> {
            if (response.isIsAccept()) {

                // Cancelling the fallback timer first keeps it from also launching the main screen
                // after this navigation.
                if (cdt != null) cdt.cancel();
                if (loading != null) {
                    loading.dismiss();
                }

                ActivityUtils.startDriverOnWayScreen(getContext(),
                        response.getDispatch().getId(), response.getDispatch().getJobType());
                getActivity().finish();
            } else {
                if (loading != null) {
                    loading.dismiss();
                }
                if (cdt != null) cdt.cancel();
                // The alert's button leads back to the main screen; meanwhile the dispatch's trip
                // and trail rows are deleted by its id.
                alert("CUSTOMER HAVE DECLINED YOUR OFFERED ETA, SORRY");
                SQLiteDatabaseHandler.getHandler(getContext());
                SQLiteDatabaseHandler.deleteTripFromDB(getActivity(), response.getDispatch().getId());
                SQLiteDatabaseHandler.deleteTripTrailFromDB(getActivity(), response.getDispatch().getId());
            }
        });
    }

    private void showLoader() {
        loading.show();
    }

    /**
     * Reply to "acceptDispatchInformation". It is ignored once the fragment has no activity;
     * otherwise it runs on the UI thread.
     */
    private FixBugListener onDriverCallResponse = new FixBugListener() {
        @Override
        public void call(final String args) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.print("clientresponse:" + args);
                        loading.dismiss();
                        // The fallback timer is cancelled before parsing, so even an unparseable
                        // reply stops the 13-second return.
                        if (cdt != null) cdt.cancel();
                        try {

                            Gson gson = new Gson();
                            CompanyJobResponse response = gson.fromJson(args, CompanyJobResponse.class);
                            if (response.isSuccess()) {
                                ActivityUtils.startCompanyDriverOnWayScreenWithFlag(MyApplication.getApplication(),
                                        response.getDispatch().getId(), response.getDispatch().getJobType());

                            } else {
                                Toast.makeText(MyApplication.getApplication(), response.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Finishes after success, failure or a parse error.
                        getActivity().finish();
                    }
                });
            }

        }
    };

    /**
     * Gives the server 13 seconds to answer the start request. onFinish returns to the main
     * screen, unless a reply has cancelled the timer first.
     */
    private void RunCountDownTimer() {
        cdt = new CountDownTimer(13000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Seconds within the current minute. For example, 12500 ms gives toSeconds 12
                // minus 0 minutes, so "12"; 13000 ms gives "13".
                String hms = String.format("%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                Log.i(TAG, "Countdown seconds remaining: " + hms);

            }

            public void onFinish() {
                Log.i(TAG, "Timer finished");

                try {
                    if (loading != null) {
                        loading.dismiss();
                    }

                    // The loader is dismissed even when the fragment is detached; only the
                    // navigation needs an activity.
                    if (getActivity() == null) return;

                    Intent i = new Intent(getActivity(), MainScreenActivity.class);
                    // NEW_TASK with CLEAR_TASK makes the main screen the only activity, so back
                    // cannot return to this call.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    getActivity().finish();
                } catch (Exception ex) {

                }
            }

        };
        cdt.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the progress dialog from outliving the fragment.
        if (loading != null) {
            loading.dismiss();
        }
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            // Updates are removed only when the client is connected and the listener exists;
            // otherwise disconnect alone is enough.
            if (mLocationClient.isConnected() && mListener != null) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mLocationClient, mListener);
            }
            mLocationClient.disconnect();
        }
        // Removing the listeners stops later socket events from reaching a destroyed fragment and
        // calling finish on a null activity.
        WebIO.getInstance().remove("acceptDispatchInformation", onDriverCallResponse);
        WebIO.getInstance().remove("startAssignedJob", startListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = getActivity().getWindow();
        // These flags let the call show over the lock screen and wake the display, so an incoming
        // job is visible on a locked device.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        Utils.hideKeyboard(getView());
    }

    public void alert(String message) {
        // A detached fragment has no context for dialogs, so the message is dropped.
        if (getActivity() == null) {
            return;
        }
        // The common dialog's OK button returns to the main screen and clears the task.
        messageDialog = Utils.showCommonDialog(getContext(), getString(R.string.alert), message,
                getString(R.string.ok), null, v -> {
                    messageDialog.dismiss();
                    Intent i = new Intent(getActivity(), MainScreenActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    getActivity().finish();
                });

        // A second, non-cancelable dialog with the same message is shown on top; its OK only
        // dismisses itself.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mMap = googleMap;
        // Styling and padding are applied before the location client exists, so the first camera
        // move sees the final map setup.
        MapUtils.setMapStyle(googleMap);

        LocationUtils.set0PaddingToMap(mMap);

        // The client uses this fragment for its callbacks; connect() leads to onConnected, which
        // starts the location updates.
        mLocationClient = new GoogleApiClient.Builder(getContext())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        mLocationClient.connect();
    }


}
