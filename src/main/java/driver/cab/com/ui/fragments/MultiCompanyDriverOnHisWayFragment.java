/*
 * Runs the driver's screen for one dispatch job: a map with the car, pickup and drop-off markers
 * and a driving route, plus buttons that move the job through arrived, started and completed, and
 * that cancel, drop, forward or add tolls to it. The job is loaded from the server through the
 * getDispatchInformation socket event, or from the local SQLite trip row when the trip is in
 * offline mode (isActiveJob). In offline mode status changes are stored locally and the end is
 * later sent as syncEndJob. Socket replies arrive off the UI thread and are posted to mHandler;
 * dispatchInformation replies go through changeGUI into actionOnCreate, which restyles the views
 * and redraws the route. Start-up runs onCreate, onViewCreated, the permission check, getMapAsync,
 * onMapReady and onConnected, whose one-second location updates keep the car marker and route
 * current.
 */
package driver.cab.com.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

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
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import de.hdodenhof.circleimageview.CircleImageView;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.adapter.StackAdapter;
import driver.cab.com.calculations.JobCalculation;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.database.TripObject;
import driver.cab.com.communication.models.AssignDriverModel;
import driver.cab.com.communication.models.CancelTripObject;
import driver.cab.com.communication.models.JobInfo;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.communication.response.CompanyJobResponse;
import driver.cab.com.dialog.AddTollFragment;
import driver.cab.com.dialog.CancelDropResionDialog;
import driver.cab.com.dialog.CancelResionDialog;
import driver.cab.com.dialog.CustomDialogForTab;
import driver.cab.com.dialog.JobCancelDialog;
import driver.cab.com.dialog.NavigationSelectionDialog;
import driver.cab.com.dialog.Progress;
import driver.cab.com.event.CancelDialog;
import driver.cab.com.event.RefreshSocketStatus;
import driver.cab.com.event.SendMessage;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.AddTollActivity;
import driver.cab.com.ui.CompanyDriverOnWayActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.ui.ODOMeterReadingActivity;
import driver.cab.com.ui.UpFrontPaymentActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.AnimatedMarker;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.MapUtils;
import driver.cab.com.utils.StackItems;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is itself the listener for its dialogs, routing results and location client.
 * JobCancelDialog, CancelResionDialog, CancelDropResionDialog and NavigationSelectionDialog are
 * all created with newInstance(this), so their results come back as calls on this instance.
 */
public class MultiCompanyDriverOnHisWayFragment extends BaseLocationFragment implements
        View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        RoutingListener, CompoundButton.OnCheckedChangeListener,
        JobCancelDialog.JobCancelDialogClickListener,
        CancelResionDialog.CancelResionDialogClickListener,
        OnMapReadyCallback,
        NavigationSelectionDialog.NavigationSelectionDialogClickListener,
        CancelDropResionDialog.CancelDropResionDialogClickListener {

    /**
     * Route colour for the leg toward the drop-off: used after the job has started, and for the
     * pickup-to-drop leg drawn before it. The five entries are equal; routes pick an entry with i
     * % 5, so a sixth route (i = 5) reuses index 0.
     */
    private static final int[] COLORS = new int[]{R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary
            , R.color.colorPrimary, R.color.colorPrimary};
    /**
     * Route colour for the car-to-pickup leg, used while afterJobStarted() is false; indexed the
     * same way as COLORS.
     */
    private static final int[] COLORS_2 = new int[]{R.color.bt_text_blue, R.color.bt_text_blue, R.color.bt_text_blue
            , R.color.bt_text_blue, R.color.bt_text_blue};
    /**
     * Request code whose permission result, when it holds exactly one granted entry, calls
     * enableLocation from onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_LOCATION = 7644;
    /**
     * Request code used by requestLocationPermissions; a grant for it calls servicesCalling, which
     * starts the map.
     */
    private final int PERMISSIONS_REQUEST_LOCATION = 126;
    /**
     * Holds only the dialog built by endUpfrontTripDialog; every other dialog here keeps its
     * AlertDialog in a local final variable.
     */
    AlertDialog alertDialog;
    public static final String KEY_JOB_ID = "jobId";
    public static final String TAG = "driver.cab.com.ui.fragments.MultiCompanyDriverOnHisWayFragment";
    /**
     * Created with the fragment, so it posts to the thread that built it, normally the main
     * thread. Every socket listener and the SendMessage event post through it before touching
     * views.
     */
    private Handler mHandler = new Handler();
    /**
     * Bound by ButterKnife in onCreateView. setupOfflineOnline shows it only when the stored trip
     * has a non-zero wait, toll or stop count, and stackVisiblityGone hides it again.
     */
    @BindView(R.id.stack_view_layout)
    LinearLayout stackViewLayout;
    @BindView(R.id.stack_view)
    ListView stackView;
    private TextView notes;
    private View mainName;
    private View call;
    private View addToll;
    private TextView etTime;
    Unbinder unbinder;
    private TextView address;
    private static final float DEFAULT_ZOOM = 16f;

    public interface OnTitleChange {
        void onTitleChange(String title);
    }

    /**
     * Built in onMapReady only after a location permission check passes. It stays null otherwise,
     * which is why onDestroy tests it before removing updates.
     */
    private GoogleApiClient mLocationClient;
    /**
     * Read once in onCreate from the launching intent. Most server and DB calls are keyed by it,
     * while clearDataBase and some emits use jobInfo.getId() instead.
     */
    private String jobId;
    private LocationListener mListener;
    private TextView name;
    private GoogleMap mMap;
    /**
     * Kept in step with the status button: true while it reads Start Trip, false once it reads End
     * Trip.
     */
    private boolean isJobToStart = true;
    private TextView cancelJobBtn;
    private TextView jobStatusBtn;
    private TextView dropTripBtn;
    private CircleImageView pic;
    private LinearLayout buttonLayout;
    /**
     * Drop-off marker, created by the first createRoute call that has both a map and a job, then
     * only moved. markerOne is the pickup marker: it is added only if the job had not started at
     * that first call, and removed once it has.
     */
    private Marker target;
    /**
     * Copies of the last fix used only by the GPS button's getMyLocation; both stay 0 until the
     * first fix arrives.
     */
    private double latitude;
    private double longitude;
    private User user;
    private TextView upforntLable;
    private LinearLayout lableLayout;
    /**
     * Wraps the car marker. addCab creates it on the first location fix and feeds every later fix
     * to it.
     */
    private AnimatedMarker currentMarker;
    /**
     * Car position from the latest fix, read by addCab and as the start point in createRoute; both
     * are 0 until the first fix.
     */
    private double currentLocationLatitude;
    private double currentLocationLongitude;
    private Marker markerOne = null;
    private TextView upFornt;
    /**
     * onRoutingSuccess draws only while this is true. onDestroy clears it, so route results that
     * arrive after destruction draw nothing.
     */
    private Boolean iscall = true;
    /**
     * Last location known to the fragment: the last known location cached when permission was
     * already held, then each fix from onConnected.
     */
    private Location current;
    private MapFragment mapFragment;
    private TextView caBNo;
    private ImageButton myLocation;
    /**
     * Guards the OK buttons of the end-trip dialogs against a second tap while a completion is in
     * flight. It is cleared when the emit fails and when onInformationResponse handles a reply it
     * processes.
     */
    private boolean isCancel;
    /**
     * Set by the first completed pass through actionOnCreate or actionOnCreateTwo; a later
     * completed pass finishes the activity at once.
     */
    private boolean iscallcompleted = false;
    /**
     * While false, createRoute requests a fresh route; onRoutingSuccess sets it after drawing, so
     * later fixes keep the drawn route. Status changes clear it so the next fix draws toward the
     * new target. A failed request leaves it false and the next call tries again.
     */
    private boolean isRouteDraw;
    private CheckBox checkBox;
    /**
     * myStops, mytoll and myWaitTime hold the job's extras. They are loaded from the trip row in
     * setupOfflineOnline, replaced by the AddTollActivity result, copied into jobInfo when the
     * trip ends and sent by jobFinish.
     */
    private int myStops;
    private double mytoll;
    private Progress loading = null;
    private double myWaitTime;
    /**
     * True means the trip is in offline mode. It comes from the trip row's offline flag, or is set
     * when an action button is pressed without a connection. In this mode arrive and start are
     * stored locally, cancel, drop and up-front are refused, and most dispatchInformation replies
     * are ignored.
     */
    boolean isActiveJob;

    private JobInfo jobInfo;
    /**
     * Set when an offline trip's end is sent as syncEndJob, so onInformationResponse processes the
     * reply even in offline mode; onResume clears it.
     */
    private boolean isEndPress = false;
    /**
     * Every line drawn for the current route, including the pickup-to-drop leg; onRoutingSuccess
     * removes them all before drawing a new result.
     */
    private List<Polyline> polylines;
    /**
     * Last status passed to actionOnCreate or actionOnCreateTwo. hasDestination and
     * hasDestinationAddress read it, while afterJobStarted reads jobInfo's own status instead.
     */
    private String currentJobState = "onway";
    /**
     * The same list object is handed to stackAdapter, so showTollTimeStopsView clears and refills
     * it in place rather than replacing it, as long as it is non-null.
     */
    List<StackItems> stackItems = new ArrayList<>();
    /**
     * Filled from the AddTollFragment result, with a null extra replaced by "0".
     */
    private String toll = "0";
    StackAdapter stackAdapter;
    /**
     * True between onStart and onStop. When it is false, showCancelTripDialog still deletes the
     * trip rows but shows no dialog.
     */
    private boolean isActivityOnTop = false;
    /**
     * Mirrors the navigation checkbox and starts true; while set, addCab recentres the camera on
     * the car at every fix.
     */
    private boolean isNavigaionCheck = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All five listeners are removed in onDestroy. dispatchInformation and
        // getDispatchInformation are also removed in onPause and added again in onResume.
        WebIO.getInstance().addEvent("driverAssignedJob", assignDriverListner);
        WebIO.getInstance().addEvent("dropTrip", onDropTripListener);
        WebIO.getInstance().addEvent("dispatchInformation", onInformationResponse);
        WebIO.getInstance().addEvent("getDispatchInformation", jobInfoListener);
        WebIO.getInstance().addEvent("markActiveJob", markActiveListener);
        // getExtras() must be non-null here, and the job id is read under KEY_JOB_ID.
        jobId = getActivity().getIntent().getExtras().getString(KEY_JOB_ID);
        // Sent only if Utils.isOnline reports a connection; nothing retries it when offline.
        markTripAsActive(jobId);
        user = UserData.getProfileInfo(getContext());
        isStart = true;
        // Registration lets the @Subscribe methods onEvent, refreshSocketStatus and
        // cancelDialogEvent receive posts; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_company_driver_on_his_way, container, false);
        // Released in onDestroyView, so the ButterKnife-bound stackView and stackViewLayout are
        // valid only between these two calls.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Centres the camera on the last fix stored by onConnected, at Utils.getZoomMapPX() zoom;
     * before any fix this is 0,0. If mMap is still null the call throws, and the GPS button's
     * handler catches and prints it.
     */
    private void getMyLocation() throws Exception {
        LatLng myCoordinates = new LatLng(latitude, longitude);
        mMap.getCameraPosition();
        CameraPosition.Builder builder = new CameraPosition.Builder();
        builder.zoom(Utils.getZoomMapPX());
        builder.target(myCoordinates);
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()));

    }


    /**
     * Only records the choice for addCab; the GPS button is hidden in both states.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            isNavigaionCheck = true;
            myLocation.setVisibility(View.GONE);
        } else {
            isNavigaionCheck = false;
            myLocation.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The loader is built here; showLoader and every emit that calls it depend on this having
        // run.
        loading = new Progress();
        loading.make(getContext());
        loading.setMessage(getString(R.string.please_wait));
        checkBox = (CheckBox) view.findViewById(R.id.naviagtion_checkbox);
        myLocation = (ImageButton) view.findViewById(R.id.gps);
        checkBox.setOnCheckedChangeListener(this);
        myLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    getMyLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });


        polylines = new ArrayList<>();
        etTime = (TextView) view.findViewById(R.id.eta_time);
        upFornt = (TextView) view.findViewById(R.id.up_fornt);
        notes = (TextView) view.findViewById(R.id.notes);
        upFornt.setOnClickListener(this);
        notes.setOnClickListener(this);
        caBNo = (TextView) view.findViewById(R.id.cab);
        name = (TextView) view.findViewById(R.id.name);
        call = view.findViewById(R.id.call);
        call.setOnClickListener(this);
        view.findViewById(R.id.navigation).setOnClickListener(this);
        addToll = view.findViewById(R.id.add_toll);
        upforntLable = (TextView) view.findViewById(R.id.upfornt_lable);
        lableLayout = (LinearLayout) view.findViewById(R.id.upfornt_lable_layout);
        addToll.setOnClickListener(this);
        buttonLayout = (LinearLayout) view.findViewById(R.id.button_layout);
        pic = (CircleImageView) view.findViewById(R.id.driver_call_pic);
        cancelJobBtn = (TextView) view.findViewById(R.id.cancel_job_btn);
        cancelJobBtn.setOnClickListener(this);
        jobStatusBtn = (TextView) view.findViewById(R.id.job_status_btn);
        dropTripBtn = (TextView) view.findViewById(R.id.drop_trip_btn);
        // The action buttons stay hidden until actionOnCreate or actionOnCreateTwo renders a
        // loaded job.
        buttonLayout.setVisibility(View.GONE);
        dropTripBtn.setVisibility(View.GONE);
        jobStatusBtn.setOnClickListener(this);
        dropTripBtn.setOnClickListener(this);

        mainName = view.findViewById(R.id.main_driver);
        address = (TextView) view.findViewById(R.id.address);
        address.setOnClickListener(this);

        myLocationHandler.activeClickListener(view);
        // Tapping an item in the wait, toll and stops list opens the same toll screen as the
        // add-toll button.
        stackAdapter = new StackAdapter(getContext(), stackItems) {
            @Override
            public void onClickListner() {
                openTollActivity();
            }
        };

        stackView.setVerticalScrollBarEnabled(true);
        stackView.setAdapter(stackAdapter);
        // Runs last because a grant leads to the map and location updates, whose callbacks write
        // to the views bound above.
        requestLocationPermissions();
    }

    private void openTollActivity() {
        // jobInfo must already be loaded, since the job type is read from it.
        ActivityUtils.startTollActivityResult(this, jobInfo.getJobType(), jobId);
    }


    /**
     * onPause removed the two dispatch listeners; they are added back before setupOfflineOnline,
     * so a getDispatchInformation reply to its emit has a listener. onActivityResult runs before
     * onResume, so values a returning screen just stored are what setupOfflineOnline reads.
     */
    @Override
    public void onResume() {
        super.onResume();
        isEndPress = false;
        WebIO.getInstance().addEvent("dispatchInformation", onInformationResponse);
        WebIO.getInstance().addEvent("getDispatchInformation", jobInfoListener);
        setupOfflineOnline();
        // Restores the checkbox from the flag; the GPS button stays hidden either way.
        if (isNavigaionCheck && checkBox != null) {
            checkBox.setChecked(true);
            myLocation.setVisibility(View.GONE);
        } else {
            myLocation.setVisibility(View.GONE);
        }
    }


    /**
     * Case-insensitive id match. A null trip, or any exception from the comparison such as a null
     * stored id, gives false. For ids "AB12" and "ab12" it returns true.
     */
    public static boolean haveSameJOb(TripObject tripObject, String id) {
        if (tripObject == null) {
            return false;
        }
        try {
            if (tripObject.getJobId().equalsIgnoreCase(id)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only logs the markActiveJob reply.
     */
    FixBugListener markActiveListener = new FixBugListener() {
        @Override
        public void call(String args) {
            Utils.print("markActiveJob:" + args);
        }
    };

    public void markTripAsActive(String jobId1) {
        if (Utils.isOnline(getActivity(), WebIO.getInstance().connected())) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("jobId", jobId1);
                WebIO.getInstance().emit("markActiveJob", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isStart = false;
    private boolean isSocketConnected = true;

    /**
     * Chooses where the job comes from on each resume. With a trip row, extras are reloaded first.
     * A row flagged offline is rendered from its stored JSON through actionOnCreateTwo. An
     * unflagged row with internet checks GPS and network and fetches the job only when none is
     * loaded; without internet the stored JSON is rendered. With no row the job is fetched.
     */
    private void setupOfflineOnline() {
        SQLiteDatabaseHandler.getHandler(getContext());
        TripObject tripObject = SQLiteDatabaseHandler.getTripFromDB(getContext(), jobId);
        if (tripObject != null) {
            myStops = tripObject.getStops();
            mytoll = tripObject.getToll();
            myWaitTime = tripObject.getWaitTime();
            isActiveJob = Utils.getOffline(tripObject.isOffline());
            // The stored wait time is truncated to whole minutes by the cast: 7.9 becomes 7.
            showTollTimeStopsView(mytoll, myStops, (int) myWaitTime);
            // The list is shown only when at least one extra is non-zero; this step never hides it
            // when all are zero.
            if (stackItems.size() > 0) {
                stackViewLayout.setVisibility(View.VISIBLE);
                stackAdapter.notifyDataSetChanged();
            }
            if (!isActiveJob) {
                if (Utils.isInternetAvailable(getContext())) {
                    checkGPSandInternet();
                    if (jobInfo == null) emitGetJob();
                } else {
                    jobInfo = new Gson().fromJson(tripObject.getJobInfo(), JobInfo.class);
                    // isActiveJob is false in this branch, so the stored job is rendered by
                    // actionOnCreate.
                    if (isActiveJob) actionOnCreateTwo(jobInfo, "Offline", jobInfo.getJobStatus());
                    else actionOnCreate(jobInfo, "Offline", jobInfo.getJobStatus());
                }
            } else {
                // Offline rows render from the stored JSON even when a connection exists.
                jobInfo = new Gson().fromJson(tripObject.getJobInfo(), JobInfo.class);
                if (isActiveJob) actionOnCreateTwo(jobInfo, "Offline", jobInfo.getJobStatus());
                else actionOnCreate(jobInfo, "Offline", jobInfo.getJobStatus());
            }

        } else {
            // With no local row, jobInfoListener creates one from the server reply.
            checkGPSandInternet();
            if (jobInfo == null) emitGetJob();
        }

    }

    /**
     * Only shows prompts; it never stops the caller, so the fetch still runs without network or
     * GPS.
     */
    private void checkGPSandInternet() {
        if (!Utils.hasInternet(getContext())) {
            Utils.showNetworkDialog(getContext());
        }
        Activity activity = getActivity();
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isGPSEnabled) {
            Utils.showLocationDialog(getContext());
        }
    }

    /**
     * Reloads jobInfo from the trip row; with no row jobInfo keeps its value and a toast is shown.
     */
    private void setJobInfo() {
        SQLiteDatabaseHandler.getHandler(getContext());
        TripObject tripObject = SQLiteDatabaseHandler.getTripFromDB(getContext(), jobId);
        if (tripObject != null) {
            jobInfo = new Gson().fromJson(tripObject.getJobInfo(), JobInfo.class);
        } else {
            Toast.makeText(getContext(), "database empty", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The reply is handled by jobInfoListener. Any exception, including one from addLocation, is
     * printed and nothing is sent.
     */
    private void emitGetJob() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("jobId", jobId);
            jsonObject = addLocation(jsonObject);
            WebIO.getInstance().emit("getDispatchInformation", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the driver's position from LocationUtils.checkLocationPoints() to an outgoing payload;
     * every status emit goes through here, so each change carries a fix.
     */
    private JSONObject addLocation(JSONObject jsonObject) throws JSONException {
        Location myLocation = LocationUtils.checkLocationPoints();
        jsonObject.put("latitude", myLocation.getLatitude());
        jsonObject.put("longitude", myLocation.getLongitude());
        return jsonObject;
    }

    /**
     * Handles the reply to emitGetJob; parsing and the merge run through mHandler because they
     * touch views and the DB. A success with a dispatch is merged with the local trip row and
     * rendered; a success without one deletes the local rows and closes the screen. A failure
     * whose message contains cancelled deletes the rows and shows a blocking dialog; other
     * failures show a toast. Malformed JSON is printed and ignored.
     */
    FixBugListener jobInfoListener = new FixBugListener() {
        @Override
        public void call(final String args) {
            Utils.print("getDispatchInformation: " + args);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        CompanyJobResponse response = new Gson().fromJson(args, CompanyJobResponse.class);
                        if (response.isSuccess()) {
                            jobInfo = response.getDispatch();
                            SQLiteDatabaseHandler.getHandler(getContext());
                            if (jobInfo != null) {
                                TripObject tripObject = SQLiteDatabaseHandler.getTripFromDB(getContext(), jobInfo.getId());
                                // With a matching local row the server copy is kept, but locally
                                // captured values fill the fields the rules below pick.
                                if (tripObject != null && haveSameJOb(tripObject, jobInfo.getId())) {
                                    // jobInfo1 is the copy stored on the device.
                                    JobInfo jobInfo1 = new Gson().fromJson(tripObject.getJobInfo(), JobInfo.class);

                                    // Non-empty odometer readings from the local copy replace the
                                    // server's.
                                    if (jobInfo1.getOdometerStart() != null && jobInfo1.getOdometerStart().length() > 0)
                                        jobInfo.setOdometerStart(jobInfo1.getOdometerStart());
                                    if (jobInfo1.getOdometerStop() != null && jobInfo1.getOdometerStop().length() > 0)
                                        jobInfo.setOdometerStop(jobInfo1.getOdometerStop());

                                    //drivers location
                                    if (jobInfo.getAcceptedBean() != null && jobInfo.getAcceptedBean().getCoords().get(1) != 0) {
                                        // The server's accepted point is used when its bean exists
                                        // and the coordinate at index 1, read as latitude with
                                        // index 0 as longitude, is non-zero; otherwise the local
                                        // accepted values are kept. The arrived, started and
                                        // completed blocks below follow the same rule.
                                        jobInfo.setJobAceptedlat(jobInfo.getAcceptedBean().getCoords().get(1));
                                        jobInfo.setJobAceptedlon(jobInfo.getAcceptedBean().getCoords().get(0));
                                        jobInfo.setJobAceptedTime(jobInfo.getAcceptedBean().getTime());
                                    } else {
                                        jobInfo.setJobAceptedlat(jobInfo1.getJobAceptedlat());
                                        jobInfo.setJobAceptedlon(jobInfo1.getJobAceptedlon());
                                        jobInfo.setJobAceptedTime(jobInfo1.getJobAceptedTime());
                                    }
                                    if (jobInfo.getArrivedBean() != null && jobInfo.getArrivedBean().getCoords().get(1) != 0) {
                                        jobInfo.setJobArrivedlat(jobInfo.getArrivedBean().getCoords().get(1));
                                        jobInfo.setJobArrivedlon(jobInfo.getArrivedBean().getCoords().get(0));
                                        jobInfo.setJobArrivedTime(jobInfo.getArrivedBean().getTime());
                                    } else {
                                        jobInfo.setJobArrivedlat(jobInfo1.getJobArrivedlat());
                                        jobInfo.setJobArrivedlon(jobInfo1.getJobArrivedlon());
                                        jobInfo.setJobArrivedTime(jobInfo1.getJobArrivedTime());
                                    }
                                    if (jobInfo.getStartedBean() != null && jobInfo.getStartedBean().getCoords().get(1) != 0) {
                                        jobInfo.setJobStartlat(jobInfo.getStartedBean().getCoords().get(1));
                                        jobInfo.setJobStartlon(jobInfo.getStartedBean().getCoords().get(0));
                                        jobInfo.setJobStartTime(jobInfo.getStartedBean().getTime());
                                    } else {
                                        jobInfo.setJobStartlat(jobInfo1.getJobStartlat());
                                        jobInfo.setJobStartlon(jobInfo1.getJobStartlon());
                                        jobInfo.setJobStartTime(jobInfo1.getJobStartTime());
                                    }
                                    if (jobInfo.getCompletedBean() != null && jobInfo.getCompletedBean().getCoords().get(1) != 0) {
                                        jobInfo.setJobCompletedlat(jobInfo.getCompletedBean().getCoords().get(1));
                                        jobInfo.setJobCompletedlon(jobInfo.getCompletedBean().getCoords().get(0));
                                        jobInfo.setJobCompletedTime(jobInfo.getCompletedBean().getTime());
                                    } else {
                                        jobInfo.setJobCompletedlat(jobInfo1.getJobCompletedlat());
                                        jobInfo.setJobCompletedlon(jobInfo1.getJobCompletedlon());
                                        jobInfo.setJobCompletedTime(jobInfo1.getJobCompletedTime());
                                    }

                                } else {
                                    // No local row yet: the accepted point and time are stamped
                                    // with the current fix and now, the status is set to onway,
                                    // and a row is inserted. Because the status is then onway,
                                    // actionOnCreate below matches none of its status branches and
                                    // applies only its shared steps.
                                    jobInfo.setJobAceptedlat(LocationUtils.checkLocationPoints().getLatitude());
                                    jobInfo.setJobAceptedlon(LocationUtils.checkLocationPoints().getLongitude());
                                    jobInfo.setJobAceptedTime(DateTime.now().toString());
                                    jobInfo.setJobLastStatus("callRequestPermission");
                                    jobInfo.setJobStatus("onway");
                                    SQLiteDatabaseHandler.getHandler(getContext());
                                    SQLiteDatabaseHandler.addTripToDB(getContext(), jobInfo.getId(), new Gson().toJson(jobInfo, JobInfo.class));
                                    // Signature-only jobs open the odometer screen for a START
                                    // reading at once; its result arrives in onActivityResult
                                    // under ODOMeterReadingFragmentNew.REQUEST_CODE.
                                    if (jobInfo.isTakeSignaturesOnly()) {
                                        Intent intent = new Intent(getActivity(), ODOMeterReadingActivity.class);
                                        intent.putExtra("tag", "START");
                                        intent.putExtra("bool", false);
                                        startActivityForResult(intent, ODOMeterReadingFragmentNew.REQUEST_CODE);
                                    }
                                }
                                actionOnCreate(jobInfo, response.getMessage(), jobInfo.getJobStatus());
                            } else {
                                SQLiteDatabaseHandler.getHandler(getContext());
                                SQLiteDatabaseHandler.deleteTripFromDB(getActivity(), jobId);
                                SQLiteDatabaseHandler.deleteTripTrailFromDB(getActivity(), jobId);
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        } else {
                            // The cancellation check is a substring test on the message text.
                            if (response.getMessage().contains("cancelled")) {
                                SQLiteDatabaseHandler.getHandler(getContext());
                                SQLiteDatabaseHandler.deleteTripFromDB(getActivity(), jobId);
                                SQLiteDatabaseHandler.deleteTripTrailFromDB(getActivity(), jobId);
                                tripCancelDialog("Trip Cancelled", response.getMessage());
                            } else {
                                Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };

    /**
     * Renders a status from the field jobInfo. Shared fields (name, address, pickup time, notes,
     * offline indicator) are set first, then the status branch, then the signature-only and
     * up-front overrides; finally the button row is shown and createRoute runs. The order matters:
     * the up-front block follows the status branch, so its Finish label replaces Start or End Trip
     * for any status, and the pending check hides the row again after it was shown.
     */
    private void actionOnCreate(JobInfo jobInfo1, String message, String status) {

        if (jobInfo.getJobType().equalsIgnoreCase("cooperate")) {
            jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.greenbig));
        }

        // Notes are offered only on signature-only jobs that have hands-on assistance or non-empty
        // notes.
        if (jobInfo.isTakeSignaturesOnly() && (jobInfo.isHandsOnAssistance() || (jobInfo.getCombineNotes() != null && jobInfo.getCombineNotes().length() > 0))) {
            notes.setVisibility(View.VISIBLE);
        } else {
            notes.setVisibility(View.GONE);
        }

        // getContext() must be a CompanyDriverOnWayActivity; any other host makes this cast throw
        // ClassCastException.
        if (isActiveJob) {
            ((CompanyDriverOnWayActivity) getContext()).showOfflineIndicator();
            upFornt.setVisibility(View.GONE);
            cancelJobBtn.setVisibility(View.GONE);
        } else {
            ((CompanyDriverOnWayActivity) getContext()).goneOfflineIndicator();
        }
        // Recorded before the branches so createRoute at the end sees the new state through
        // getCurrentSource.
        currentJobState = status;

        if (jobInfo.getPriorityClient() != null) {
            name.setText(Utils.everyFirstLetterOfWordCap(jobInfo.getPriorityClient().getDisplayName()));
        } else {
            name.setText("N/A");
        }
        address.setText(jobInfo.getJobOriginAddress());
        caBNo.setVisibility(View.VISIBLE);
        // A schedule time that fails to format is printed and leaves the previous pickup text.
        try {
            if (jobInfo.getScheduleTime() != null) {
                caBNo.setText("Pickup ( " + DateUtils.standardFormat(jobInfo.getScheduleTime()) + " )");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (status.equalsIgnoreCase("arrived")) {
            // Arrived, wait and informed render alike: Start Trip on a red button with the pickup
            // address.
            isJobToStart = true;
            jobStatusBtn.setText(R.string.start_trip);
            jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_red));
            caBNo.setVisibility(View.VISIBLE);
            dropTripBtn.setVisibility(View.GONE);
            address.setText(jobInfo.getJobOriginAddress());
        } else if (status.equalsIgnoreCase("wait") || status.equalsIgnoreCase("informed")) {
            isJobToStart = true;
            jobStatusBtn.setText(R.string.start_trip);
            jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_red));
            caBNo.setVisibility(View.VISIBLE);
            dropTripBtn.setVisibility(View.GONE);
            address.setText(jobInfo.getJobOriginAddress());
        } else if (status.equalsIgnoreCase("started") || status.equalsIgnoreCase("charged")) {

            // Once started or charged, the client name block, pickup time and cancel button are
            // hidden, the destination address is shown and tolls can be added; the up-front button
            // appears only outside offline mode.
            mainName.setVisibility(View.GONE);
            isJobToStart = false;
            caBNo.setVisibility(View.GONE);
            cancelJobBtn.setVisibility(View.GONE);
            dropTripBtn.setVisibility(View.GONE);
            jobStatusBtn.setText(R.string.end_trip);
            if (jobInfo.getJobType().equalsIgnoreCase("cooperate")) {
                jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.greenbig));
            } else {
                jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_orange));
            }
            address.setText(jobInfo.getJobDestinationAddress());
            addToll.setVisibility(View.VISIBLE);
            if (!isActiveJob) upFornt.setVisibility(View.VISIBLE);


            // A charged trip empties the extras list and zeroes the extras on jobInfo.
            if (status.equalsIgnoreCase("charged")) {
                stackVisiblityGone();
            }

        } else if (status.equalsIgnoreCase("jobFinish")) {
            // jobFinish sends the driver to a fresh main screen with the task cleared and closes
            // this one.
            caBNo.setVisibility(View.GONE);
            dropTripBtn.setVisibility(View.GONE);
            Intent intent = new Intent(getActivity(), MainScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();
        } else if (status.equalsIgnoreCase("completed")) {
            // A repeated completed call finishes the activity first. Either way the signature
            // screen (signature-only jobs) or the receipt screen is started and the activity is
            // finished.
            if (iscallcompleted) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
            iscallcompleted = true;
            UserData.clearHandsOnAssistFlag(getContext());
            if (jobInfo.isTakeSignaturesOnly()) {
                ActivityUtils.startCompanySignatureActivity(getContext(), jobId, jobInfo.getJobType(), jobInfo.getCopay());
            } else {
                ActivityUtils.startCompanyReceiptActivity(getContext(), jobId, jobInfo.getJobType());
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (status.equalsIgnoreCase("driverJobCancelled")) {
            dropTripBtn.setVisibility(View.GONE);
            Intent intent = new Intent(getActivity(), MainScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();
        }
        // Signature-only jobs never show the up-front button, whatever the status branch set.
        if (jobInfo.isTakeSignaturesOnly()) {
            upFornt.setVisibility(View.GONE);
        }
        // Up-front jobs show the fixed fare and a Finish button whatever the status. The fee
        // string goes through Double.parseDouble, so "12.5" passes 12.5 to Utils.roundTwoDigits,
        // while a non-numeric fee throws NumberFormatException.
        if (jobInfo.isUpFront()) {
            lableLayout.setVisibility(View.VISIBLE);
            upforntLable.setText("$" + Utils.roundTwoDigits(Double.parseDouble(jobInfo.getJobFee())));
            jobStatusBtn.setText(R.string.finish_only);
            if (jobInfo.getJobType().equalsIgnoreCase("cooperate")) {
                jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.greenbig));
            } else {
                jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_orange));
            }
            dropTripBtn.setVisibility(View.GONE);
            upFornt.setVisibility(View.GONE);
            addToll.setVisibility(View.GONE);
        }
        buttonLayout.setVisibility(View.VISIBLE);

        // Pending hides the buttons shown just above and shows a notice; the route is still drawn.
        if (status.equalsIgnoreCase("pending")) {
            buttonLayout.setVisibility(View.GONE);
            dropTripBtn.setVisibility(View.GONE);
            showDialog("Job Status is Pending on Server!", "pending");
        }
        createRoute();

    }

    /**
     * Only jobInfo's copies are zeroed; mytoll, myStops and myWaitTime keep their values, and the
     * end-trip paths copy those back into jobInfo.
     */
    private void stackVisiblityGone() {
        stackItems.clear();
        stackViewLayout.setVisibility(View.GONE);
        jobInfo.setJobTollFee(0.0);
        jobInfo.setAdditionalWaitTime(0.0);
        jobInfo.setStops(0);

    }

    /**
     * Offline-mode counterpart of actionOnCreate. It always shows the offline indicator and hides
     * cancel and up-front, and it prefixes the client name with the internal code. It needs a
     * non-empty schedule time, treats finished rather than jobFinish as terminal, and clears the
     * saved job from UserData on driverJobCancelled. The override order is the same: up-front
     * after the status branch, pending last, then createRoute.
     */
    private void actionOnCreateTwo(JobInfo jobInfo1, String message, String status) {
        currentJobState = status;
        if (jobInfo.getJobType().equalsIgnoreCase("cooperate"))
            jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.greenbig));
        if (jobInfo.getPriorityClient() != null) {
            name.setText(jobInfo.getInternalCode() + Utils.everyFirstLetterOfWordCap(jobInfo.getPriorityClient().getDisplayName()));
        } else {
            name.setText("N/A");
        }
        address.setText(jobInfo.getJobOriginAddress());
        ((CompanyDriverOnWayActivity) getContext()).showOfflineIndicator();
        upFornt.setVisibility(View.GONE);
        cancelJobBtn.setVisibility(View.GONE);

        if (jobInfo.isTakeSignaturesOnly() && (jobInfo.isHandsOnAssistance() || (jobInfo.getCombineNotes() != null && jobInfo.getCombineNotes().length() > 0))) {
            notes.setVisibility(View.VISIBLE);
        } else {
            notes.setVisibility(View.GONE);
        }
        try {
            if (jobInfo.getScheduleTime() != null && jobInfo.getScheduleTime().length() > 0) {
                caBNo.setText("Pickup ( " + DateUtils.standardFormat(jobInfo.getScheduleTime()) + " )");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (status.equalsIgnoreCase("arrived")) {
            isJobToStart = true;
            jobStatusBtn.setText(R.string.start_trip);
            jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_red));
            caBNo.setVisibility(View.VISIBLE);
            dropTripBtn.setVisibility(View.GONE);
            address.setText(jobInfo.getJobOriginAddress());
        } else if (status.equalsIgnoreCase("wait") || status.equalsIgnoreCase("informed")) {
            isJobToStart = true;
            jobStatusBtn.setText(R.string.start_trip);
            jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_red));
            caBNo.setVisibility(View.VISIBLE);
            dropTripBtn.setVisibility(View.GONE);
            address.setText(jobInfo.getJobOriginAddress());
        } else if (status.equalsIgnoreCase("started") || status.equalsIgnoreCase("charged")) {
            mainName.setVisibility(View.GONE);
            caBNo.setVisibility(View.GONE);
            cancelJobBtn.setVisibility(View.GONE);
            isJobToStart = false;
            jobStatusBtn.setText(R.string.end_trip);
            if (jobInfo.getJobType().equalsIgnoreCase("cooperate"))
                jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.greenbig));
            else
                jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_orange));
            address.setText(jobInfo.getJobDestinationAddress());
            addToll.setVisibility(View.VISIBLE);
            dropTripBtn.setVisibility(View.GONE);
            // As online, charged empties the extras list and zeroes jobInfo's extras.
            if (status.equalsIgnoreCase("charged")) {
                stackVisiblityGone();
            }
        } else if (status.equalsIgnoreCase("finished")) {
            dropTripBtn.setVisibility(View.GONE);
            caBNo.setVisibility(View.GONE);
            Intent intent = new Intent(getActivity(), MainScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();
        } else if (status.equalsIgnoreCase("completed")) {
            if (iscallcompleted) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
            iscallcompleted = true;
            UserData.clearHandsOnAssistFlag(getContext());
            if (jobInfo.isTakeSignaturesOnly()) {
                ActivityUtils.startCompanySignatureActivity(getContext(), jobId, jobInfo.getJobType(), jobInfo.getCopay());
            } else {
                ActivityUtils.startCompanyReceiptActivity(getContext(), jobId, jobInfo.getJobType());
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (status.equalsIgnoreCase("driverJobCancelled")) {
            dropTripBtn.setVisibility(View.GONE);
            UserData.clearJob(getContext());
            Intent intent = new Intent(getActivity(), MainScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();
        }
        if (jobInfo.isTakeSignaturesOnly()) {
            upFornt.setVisibility(View.GONE);
        }
        if (jobInfo.isUpFront()) {
            dropTripBtn.setVisibility(View.GONE);
            lableLayout.setVisibility(View.VISIBLE);
            upforntLable.setText("$" + Utils.roundTwoDigits(Double.parseDouble(jobInfo.getJobFee())));
            jobStatusBtn.setText(R.string.finish_only);
            if (jobInfo.getJobType().equalsIgnoreCase("cooperate"))
                jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.greenbig));
            else
                jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_orange));
            upFornt.setVisibility(View.GONE);
            addToll.setVisibility(View.GONE);
        }

        buttonLayout.setVisibility(View.VISIBLE);
        if (status.equalsIgnoreCase("pending")) {
            dropTripBtn.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            showDialog("Job Status is Pending on Server!", "pending");
        }
        createRoute();

    }


    /**
     * Handles the driverAssignedJob reply. The JSON is parsed on the socket thread, and only the
     * view work is posted. Success dismisses the loader, shows the message and navigates back;
     * failure shows the message in an error view.
     */
    FixBugListener assignDriverListner = new FixBugListener() {
        @Override
        public void call(String args) {
            Utils.print("driverAssignedJob: " + args);
            final CommonResponse response = new Gson().fromJson(args, CommonResponse.class);
            mHandler.post(new Runnable() {
                              @Override
                              public void run() {
                                  if (response.isSuccess()) {
                                      if (loading != null) {
                                          loading.dismiss();
                                      }
                                      Toast.makeText(getContext(), "" + response.getMessage(), Toast.LENGTH_SHORT).show();
                                      getActivity().onBackPressed();
                                  } else {
                                      if (loading != null) {
                                          loading.dismiss();
                                      }
                                      Utils.showError(getView(), response.getMessage());
                                  }
                              }
                          }

            );

        }
    };


    /**
     * EventBus calls this on the posting thread, so the dialog is built through mHandler.
     */
    @Subscribe
    public void onEvent(final SendMessage msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showDialog(msg.getMessage(), msg.getJobTag());

            }
        });
    }

    /**
     * Shows a one-button notice, first changing the status button by tag: wait restores Start
     * Trip, startJob switches to End Trip, and pending hides the buttons. jobInfo must be loaded
     * because the button colour reads its type.
     */
    private void showDialog(String msg, final String tag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(contentView);
        if (tag.equalsIgnoreCase("wait")) {
            isJobToStart = true;
            jobStatusBtn.setText(getString(R.string.start_trip));
            jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_red));
        } else if (tag.equalsIgnoreCase("startJob")) {
            isJobToStart = false;
            jobStatusBtn.setText(getString(R.string.end_trip));
            if (jobInfo.getJobType().equalsIgnoreCase("cooperate"))
                jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.greenbig));
            else
                jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_orange));
        } else if (tag.equalsIgnoreCase("pending")) {
            buttonLayout.setVisibility(View.GONE);
            dropTripBtn.setVisibility(View.GONE);
        }
        TextView message = (TextView) contentView.findViewById(R.id.message);
        message.setText(msg);
        Button ok = (Button) contentView.findViewById(R.id.ok_btn);
        if (jobInfo.getJobType().equalsIgnoreCase("cooperate"))
            ok.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
        else
            ok.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_red));

        ok.setTag(tag);
        final AlertDialog alertDialog = builder.create();
        // clientJobCancelled cannot be dismissed with back, and its OK deletes the local rows and
        // closes the screen.
        if (tag.equalsIgnoreCase("clientJobCancelled")) {
            alertDialog.setCancelable(false);
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (tag.equalsIgnoreCase("clientJobCancelled")) {
                    clearDataBase();
                    getActivity().finish();
                }
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * Wider than hasDestination, because informed and wait also count. In the wait state the
     * navigation apps are sent to the drop-off while the map route and markers still use the
     * pickup.
     */
    private boolean hasDestinationAddress() {
        return currentJobState.equalsIgnoreCase("informed") || currentJobState.equalsIgnoreCase("wait") ||
                currentJobState.equalsIgnoreCase("started") || currentJobState.equalsIgnoreCase("charged");
    }


    /**
     * Asks only for fine location. When it is already granted, the last known location is cached
     * in current and map setup starts at once; otherwise it starts from
     * onRequestPermissionsResult.
     */
    private void requestLocationPermissions() {

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST_LOCATION);
        } else {
            current = LocationUtils.getLastKnownLocation(MyApplication.getApplication());
            this.servicesCalling();
        }
    }

    /**
     * The PERMISSIONS_REQUEST_LOCATION case returns without calling super, while
     * REQUEST_CODE_LOCATION and unknown codes reach super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case PERMISSIONS_REQUEST_LOCATION:
                if ((grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    this.servicesCalling();
                } else {
                    Toast.makeText(getActivity(), "Location Access Denied.", Toast.LENGTH_SHORT).show();
                }
                return;
            case REQUEST_CODE_LOCATION:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enableLocation();
                }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Makes sure a platform MapFragment sits in the activity's R.id.map container, adding one when
     * the layout has none; initMap later looks it up by the same id.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentManager fragmentManager = getActivity().getFragmentManager();
        mapFragment = (MapFragment) fragmentManager.findFragmentById(R.id.map);
        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance();
            fragmentManager.beginTransaction().replace(R.id.map, mapFragment).commit();
        }
    }

    /**
     * The map is started only when Google Play services are usable.
     */
    private void servicesCalling() {
        if (servicesOK()) {
            initMap();
        }
    }

    /**
     * A user-recoverable problem shows the Play services dialog under DIALOG_REQUEST; any other
     * problem shows a toast. Both return false, so the map is not started on that pass.
     */
    public boolean servicesOK() {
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

    /**
     * getMapAsync calls onMapReady on this fragment once the map is ready.
     */
    private void initMap() {
        final MapFragment mapFragment = (MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    private static final int DIALOG_REQUEST = 9001;

    /**
     * Called once the location client connects. Each fix stores the coordinates and returns early
     * while there is no map. Otherwise it moves the car, may request a route, fetches the job if
     * none is loaded outside offline mode, and calls gotoLocation, which reaches createRoute
     * again. Requests happen only while isRouteDraw is false, so a drawn route is not re-requested
     * on every fix.
     */
    @Override
    public void onConnected(Bundle bundle) {
        mListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                currentLocationLatitude = location.getLatitude();
                currentLocationLongitude = location.getLongitude();
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                current = location;
                if (mMap == null) return;
                addCab();
                // This explicit request covers only onway, arrived and started; gotoLocation below
                // calls createRoute for every status.
                if (jobInfo != null && (jobInfo.getJobStatus().equalsIgnoreCase("arrived") || jobInfo.getJobStatus().equalsIgnoreCase("started") || jobInfo.getJobStatus().equalsIgnoreCase("onway"))) {
                    createRoute();
                }
                if (!isActiveJob) {
                    if (jobInfo == null) {
                        emitGetJob();
                    }
                }
                gotoLocation(currentLocationLatitude, currentLocationLongitude, DEFAULT_ZOOM);
            }

        };
        // High accuracy, at most one fix per second.
        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setInterval(1000);
        request.setFastestInterval(1000);
        // Returns without updates when neither permission is held; onMapReady checks the same
        // before building the client.
        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mLocationClient, request, mListener);
    }

    /**
     * Reaches createRoute through addCurrentLocationMarker; the camera itself is moved by addCab.
     */
    private void gotoLocation(double lat, double lng, float zoom) {
        addCurrentLocationMarker(currentLocationLatitude, currentLocationLongitude);
    }

    private void addCurrentLocationMarker(double lat, double lng) {
        createRoute();
    }

    /**
     * Stores the latest socket state sent over EventBus.
     */
    @Subscribe
    public void refreshSocketStatus(RefreshSocketStatus b) {
        isSocketConnected = b.isSocketConnected();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Single click handler for every control. The cancel, drop, status and up-front cases share a
     * first step: if Utils.isOnline reports no connection, the trip row is flagged offline with 1,
     * offline mode is switched on, and the screen is re-rendered through actionOnCreateTwo. The
     * flag stays in the row, so setupOfflineOnline later reloads the trip in offline mode.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_toll:
                ActivityUtils.startTollActivityResult(this, jobInfo.getJobType(), jobId);
                break;
            // Notes open the hands-on assistance sheet. Its first flag is true while the status is
            // assigned or priority, and its third is true only for hands-on assistance jobs. A job
            // with neither that nor notes opens nothing.
            case R.id.notes:
                if (jobInfo.isHandsOnAssistance()) {
                    if (jobInfo.getJobStatus().equalsIgnoreCase("assigned") || jobInfo.getJobStatus().equalsIgnoreCase("priority")) {
                        showHandsOnAssistanceDialog(true, jobInfo.getCombineNotes(), true);

                    } else {
                        showHandsOnAssistanceDialog(false, jobInfo.getCombineNotes(), true);

                    }

                } else if (jobInfo.getCombineNotes() != null && jobInfo.getCombineNotes().length() > 0) {
                    if (jobInfo.getJobStatus().equalsIgnoreCase("assigned") || jobInfo.getJobStatus().equalsIgnoreCase("priority")) {
                        showHandsOnAssistanceDialog(true, jobInfo.getCombineNotes(), false);

                    } else {
                        showHandsOnAssistanceDialog(false, jobInfo.getCombineNotes(), false);

                    }
                }
                break;
            case R.id.navigation:
                // The target is the drop-off once hasDestinationAddress() holds, else the pickup.
                showNavigationSelectionDialog(
                        hasDestinationAddress() ? jobInfo.getJobDestinationLatitude() : jobInfo.getJobOriginLatitude(),
                        hasDestinationAddress() ? jobInfo.getJobDestinationLongitude() : jobInfo.getJobOriginLongitude());
                break;
            case R.id.call:
                // priorityClient must be set; a job without one throws here.
                Utils.call(getContext(), jobInfo.getPriorityClient().getContactNumber());
                break;
            case R.id.address:
                showNavigationSelectionDialog(
                        hasDestinationAddress() ? jobInfo.getJobDestinationLatitude() : jobInfo.getJobOriginLatitude(),
                        hasDestinationAddress() ? jobInfo.getJobDestinationLongitude() : jobInfo.getJobOriginLongitude());
                break;
            case R.id.cancel_job_btn:
                if (!Utils.isOnline(getContext(), WebIO.getInstance().connected())) {

                    SQLiteDatabaseHandler.getHandler(getContext());
                    SQLiteDatabaseHandler.addOfflineToDB(getContext(), jobInfo.getId(), 1);
                    isActiveJob = true;
                    actionOnCreateTwo(jobInfo, "Offline", jobInfo.getJobStatus());
                }
                // After the offline switch above, isActiveJob is true, so the cancel is refused
                // with a toast. The cancel dialog also needs a loaded job and a connected socket.
                if (!isActiveJob) {
                    if (jobInfo != null && WebIO.getInstance().connected()) {
                        showJobMainCancelDialog();
                    }
                } else {
                    Toast.makeText(getContext(), getString(R.string.unable_to_complete_transaction), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.drop_trip_btn:
                if (!Utils.isOnline(getContext(), WebIO.getInstance().connected())) {

                    SQLiteDatabaseHandler.getHandler(getContext());
                    SQLiteDatabaseHandler.addOfflineToDB(getContext(), jobInfo.getId(), 1);
                    isActiveJob = true;
                    actionOnCreateTwo(jobInfo, "Offline", jobInfo.getJobStatus());
                }
                if (!isActiveJob) {
                    // Jobs of type assigned or cooperate go to the forward-or-hold choice, and
                    // priority jobs go to the drop reason dialog. Any other type is refused, with
                    // its type shown in the toast.
                    if (!jobInfo.getJobType().equalsIgnoreCase("assigned") && !jobInfo.getJobType().equalsIgnoreCase("cooperate")) {
                        if (jobInfo.getJobType().equalsIgnoreCase("priority")) {
                            showTripDropFwdDialog();
                        } else {
                            Toast.makeText(getContext(), getString(R.string.this_is_not_allow_here) + jobInfo.getJobType(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        showCustomDialogForTab(jobInfo.getJobType());
                    }
                } else {
                    Toast.makeText(getContext(), getString(R.string.unable_to_complete_transaction), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.job_status_btn:
                System.out.println("===111==" + WebIO.getInstance().connected());
                System.out.println("===112==" + Utils.isInternetAvailable(getContext()));
                if (!Utils.isOnline(getContext(), WebIO.getInstance().connected())) {
                    SQLiteDatabaseHandler.getHandler(getContext());
                    SQLiteDatabaseHandler.addOfflineToDB(getContext(), jobInfo.getId(), 1);
                    isActiveJob = true;
                    actionOnCreateTwo(jobInfo, "Offline", jobInfo.getJobStatus());
                }
                // Proceeds in offline mode, or online with a loaded job and a connected socket;
                // otherwise the tap does nothing. The step is chosen by comparing the button's
                // current label with the localized strings, so whatever last set the label decides
                // what happens.
                if (isActiveJob || (jobInfo != null && WebIO.getInstance().connected())) {

                    // Arrive: the arrival point and time are stamped and stored. Offline, the
                    // screen renders locally as informed (Start Trip); online, arrived is emitted
                    // and the reply re-renders through changeGUI.
                    if (jobStatusBtn.getText().toString().equalsIgnoreCase(getString(R.string.arrived))) {
                        jobInfo.setJobLastStatus("onway");
                        jobInfo.setJobStatus("arrived");
                        jobInfo.setJobArrivedlat(LocationUtils.checkLocationPoints().getLatitude());
                        jobInfo.setJobArrivedlon(LocationUtils.checkLocationPoints().getLongitude());
                        jobInfo.setJobArrivedTime(DateTime.now().toString());
                        SQLiteDatabaseHandler.getHandler(getContext());
                        SQLiteDatabaseHandler.updateTripToDB(getContext(), jobInfo.getId(), new Gson().toJson(jobInfo, JobInfo.class));
                        if (isActiveJob) {
                            isJobToStart = true;
                            actionOnCreate(jobInfo, "Offline", "informed");
                            isRouteDraw = false;
                            return;
                        }
                        notifyClient("arrived", jobId);
                    }
                    else if (jobStatusBtn.getText().toString().equalsIgnoreCase(getString(R.string.start_trip))) {

                        // Start: the start point and time are stamped and stored before either
                        // path. Offline, the screen switches to End Trip locally; online, started
                        // is emitted and the reply re-renders.
                        jobInfo.setJobLastStatus("arrived");
                        jobInfo.setJobStatus("started");
                        jobInfo.setJobStartlat(LocationUtils.checkLocationPoints().getLatitude());
                        jobInfo.setJobStartlon(LocationUtils.checkLocationPoints().getLongitude());
                        jobInfo.setJobStartTime(DateTime.now().toString());
                        SQLiteDatabaseHandler.getHandler(getContext());
                        SQLiteDatabaseHandler.updateTripToDB(getContext(), jobInfo.getId(), new Gson().toJson(jobInfo, JobInfo.class));
                        if (isActiveJob) {
                            isJobToStart = false;
                            jobStatusBtn.setText(getString(R.string.end_trip));
                            if (jobInfo.getJobType().equalsIgnoreCase("cooperate"))
                                jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.greenbig));
                            else
                                jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_orange));
                            actionOnCreate(jobInfo, "", "started");
                            isRouteDraw = false;
                            addToll.setVisibility(View.VISIBLE);
                            return;
                        }
                        jobStartFinish("started", jobId);

                    }
                    else if (jobStatusBtn.getText().toString().equalsIgnoreCase(getString(R.string.end_trip))) {
                        // End and Finish only open confirmation dialogs; the job changes when OK
                        // is pressed.
                        endTripDialog();

                    }
                    else if (jobStatusBtn.getText().toString().equalsIgnoreCase(getString(R.string.finish_only))) {
                        endUpfrontTripDialog();
                    }
                }
                break;
            case R.id.up_fornt:
                if (!Utils.isOnline(getContext(), WebIO.getInstance().connected())) {

                    SQLiteDatabaseHandler.getHandler(getContext());
                    SQLiteDatabaseHandler.addOfflineToDB(getContext(), jobInfo.getId(), 1);
                    isActiveJob = true;
                    actionOnCreateTwo(jobInfo, "Offline", jobInfo.getJobStatus());
                }
                // Online with no loaded job or no socket, the tap is ignored.
                if (!isActiveJob && (jobInfo == null || !WebIO.getInstance().connected())) {
                    return;
                }
                if (!isActiveJob) {
                    // The fare screen receives the current extras; its OK result triggers a fresh
                    // emitGetJob.
                    ActivityUtils.startUpFareResult(this, jobInfo.getJobType(), mytoll, myWaitTime, myStops, false, jobInfo.getId());
                } else {
                    Toast.makeText(getContext(), getString(R.string.unable_to_complete_transaction), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void showNavigationSelectionDialog(double lat, double lng) {
        // The chosen app comes back through one of the three app click callbacks below, or through
        // onCancelButtonClick.
        NavigationSelectionDialog dialog = NavigationSelectionDialog.newInstance(this, lat, lng);
        dialog.show(getActivity().getSupportFragmentManager(), "navi_dialog");
    }

    @Override
    public void onCancelButtonClick(DialogFragment dialog
            , View view) {
        dialog.dismiss();
    }

    @Override
    public void onGMapClick(DialogFragment dialog
            , View view
            , double lat, double lng) {
        dialog.dismiss();
        // Builds a turn-by-turn URI in driving mode (d); setPackage limits the intent to the Maps
        // app.
        String data = "google.navigation:q=" + lat + "," + lng + "&mode=d";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
        intent.setPackage("com.google.android.apps.maps");
        getActivity().startActivity(intent);
    }

    @Override
    public void onSygicClick(DialogFragment dialog, View view, double lat, double lng) {
        dialog.dismiss();
        // This scheme takes longitude before latitude, unlike the other two handlers.
        String data = "com.sygic.aura://coordinate|" + lng + "|" + lat + "|show";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
        getActivity().startActivity(intent);
    }

    @Override
    public void onWazeClick(DialogFragment dialog, View view, double lat, double lng) {
        dialog.dismiss();
        // navigate=yes asks the app to start navigation to the point rather than only show it.
        String data = "waze://" + "?ll=" + lat + "," + lng + "&navigate=yes";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
        getActivity().startActivity(intent);
    }

    /**
     * Confirmation before the drop reason dialog. OK opens showTripDropFwdDialog, cancel just
     * closes, and back cannot dismiss it.
     */
    private void dropTripOnDispatchDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.end_trip_dialog_layout, null);
        builder.setView(contentView);
        TextView message = (TextView) contentView.findViewById(R.id.message);
        TextView title = (TextView) contentView.findViewById(R.id.title);
        title.setText(getString(R.string.confirmation_required));
        message.setText(getString(R.string.drop_trip_resion));
        Button ok = (Button) contentView.findViewById(R.id.ok_btn);
        ok.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_red));
        Button cancel = (Button) contentView.findViewById(R.id.cancel_btn);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                showTripDropFwdDialog();
            }
        });

        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * Non-cancelable info dialog, closed only by its cross icon.
     */
    private void infoAlertDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.info_trip_dialog_layout, null);
        builder.setView(contentView);
        ImageView cross = (ImageView) contentView.findViewById(R.id.cross);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Confirms the end of a normal trip. On OK the guard blocks a second tap, the completion
     * point, time and extras are stamped into jobInfo and stored, and the saved job is cleared
     * from UserData. Online mode then sends completed through jobFinish.
     */
    private void endTripDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.end_trip_dialog_layout, null);
        builder.setView(contentView);
        TextView message = (TextView) contentView.findViewById(R.id.message);
        TextView titleTV = (TextView) contentView.findViewById(R.id.title);
        titleTV.setText(getString(R.string.confirmation_required));
        message.setText(getString(R.string.end_trip_resion));
        Button ok = (Button) contentView.findViewById(R.id.ok_btn);
        if (jobInfo.getJobType().equalsIgnoreCase("cooperate")) {
            ok.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
        } else {
            ok.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_red));
        }
        Button cancel = (Button) contentView.findViewById(R.id.cancel_btn);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCancel) {
                    return;
                } else {
                    isCancel = true;
                }

                jobInfo.setJobLastStatus("started");
                jobInfo.setJobStatus("completed");
                jobInfo.setJobCompletedlat(LocationUtils.checkLocationPoints().getLatitude());
                jobInfo.setJobCompletedlon(LocationUtils.checkLocationPoints().getLongitude());
                jobInfo.setJobCompletedTime(DateTime.now().toString());
                jobInfo.setJobTollFee(mytoll);
                jobInfo.setAdditionalWaitTime(myWaitTime);
                jobInfo.setStops(myStops);

                SQLiteDatabaseHandler.getHandler(getContext());
                SQLiteDatabaseHandler.updateTripToDB(getContext(), jobInfo.getId(), new Gson().toJson(jobInfo, JobInfo.class));

                UserData.clearJob(getContext());
                // In offline mode the fare is computed locally. With a connection back, the stored
                // trips go out as syncEndJob with isEndPress set so the reply is handled; without
                // one, the signature or receipt screen opens directly and the activity closes.
                if (isActiveJob) {
                    if (Utils.isOnline(getContext(), WebIO.getInstance().connected())) {

                        JobCalculation.getOfflineFare(getActivity(), jobInfo);
                        isEndPress = true;
                        WebIO.getInstance().emit("syncEndJob", JobCalculation.getSyncJobs(getActivity(), jobId));
                        alertDialog.dismiss();
                    } else {
                        JobCalculation.getOfflineFare(getActivity(), jobInfo);
                        alertDialog.dismiss();
                        if (jobInfo.isTakeSignaturesOnly()) {
                            ActivityUtils.startCompanySignatureActivity(getContext(), jobInfo.getId(), jobInfo.getJobType(), jobInfo.getCopay());
                        } else {
                            ActivityUtils.startCompanyReceiptActivity(getContext(), jobInfo.getId(), jobInfo.getJobType());
                        }
                        getActivity().finish();
                    }
                    return;
                }
                // A false result from the emit clears the guard so OK can be pressed again, and
                // closes the loader jobFinish opened.
                if (!jobFinish("completed", jobId)) {
                    isCancel = false;
                    loading.dismiss();
                    Utils.showError(getView(), getString(R.string.unable_to_complete_transaction));
                }
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * Up-front counterpart of endTripDialog. It has no offline path and sends upFrontJobFinish
     * with only the odometer readings.
     */
    private void endUpfrontTripDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.end_trip_dialog_layout, null);
        builder.setView(contentView);
        TextView message = (TextView) contentView.findViewById(R.id.message);
        TextView tv = (TextView) contentView.findViewById(R.id.title);
        tv.setText(getString(R.string.confirmation_required));
        message.setText(getString(R.string.end_trip_resion));
        Button ok = (Button) contentView.findViewById(R.id.ok_btn);
        if (jobInfo.getJobType().equalsIgnoreCase("cooperate"))
            ok.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
        else
            ok.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_red));
        Button cancel = (Button) contentView.findViewById(R.id.cancel_btn);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jobInfo.setJobLastStatus("started");
                jobInfo.setJobStatus("completed");
                jobInfo.setJobCompletedlat(LocationUtils.checkLocationPoints().getLatitude());
                jobInfo.setJobCompletedlon(LocationUtils.checkLocationPoints().getLongitude());
                jobInfo.setJobCompletedTime(DateTime.now().toString());
                jobInfo.setJobTollFee(mytoll);
                jobInfo.setAdditionalWaitTime(myWaitTime);
                jobInfo.setStops(myStops);
                SQLiteDatabaseHandler.getHandler(getContext());
                SQLiteDatabaseHandler.updateTripToDB(getContext(), jobInfo.getId(), new Gson().toJson(jobInfo, JobInfo.class));
                UserData.clearJob(getContext());

                // The completion data is stored and the saved job cleared before this guard, so a
                // second tap rewrites the row but sends nothing more.
                if (isCancel) {
                    return;
                } else {
                    isCancel = true;
                }
                if (!jobFinishUpFront("upFrontJobFinish", jobInfo.getId())) {
                    isCancel = false;
                    loading.dismiss();
                    Utils.showError(getView(), getString(R.string.unable_to_complete_transaction));
                }
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }


    /**
     * Emits a bare status change; the loader it opens is closed by onInformationResponse. A
     * JSONException leaves the payload partly filled, and it is still sent.
     */
    private void notifyClient(String tag, String jobId) {
        showLoader();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("jobStatus", tag);
            jsonObject.put("jobId", jobId);
            jsonObject = addLocation(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebIO.getInstance().emit("dispatchInformation", jsonObject);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CustomDialogForTab.TARGET_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The forward-or-hold choice arrives in the extra "auisou" and is compared with
                // localized strings.
                String RESULT = data.getStringExtra("auisou");
                if (RESULT.equalsIgnoreCase(getString(R.string.forward_trip))) {
                    // The two forward calls differ only in the first flag, which is true for
                    // assigned jobs.
                    if (jobInfo.getJobType().equalsIgnoreCase("assigned")) {
                        ActivityUtils.startAssignDriverListActivityResult(this, jobInfo.getId(), jobInfo.getJobType(), true, true, false
                                , jobInfo.getJobOriginLatitude(), jobInfo.getJobOriginLongitude(), jobInfo.getPreSpecialRate(), jobInfo.getSpecialRate(), false);
                    } else {
                        ActivityUtils.startAssignDriverListActivityResult(this, jobInfo.getId(), jobInfo.getJobType(), false, true, false
                                , jobInfo.getJobOriginLatitude(), jobInfo.getJobOriginLongitude(), jobInfo.getPreSpecialRate(), jobInfo.getSpecialRate(), false);
                    }
                    return;
                } else if (RESULT.equalsIgnoreCase(getString(R.string.holde_for_later))) {
                    // Hold sends dropTrip with the current driver's id and the hold reason; the
                    // reply goes to onDropTripListener.
                    dropAndHoldJob(jobInfo.getId(), jobInfo.getDriver().getId(), getActivity().getResources().getString(R.string.hold_later_reason));
                }
            }
        } else if (requestCode == AddTollFragment.REQUEST_CODE) {
            // Read without a result-code check; a missing extra becomes "0".
            toll = data.getStringExtra("data1");
            if (toll == null) {
                toll = "0";
            }
        } else if (requestCode == AddTollActivity.REQUEST_RESULT) {
            if (resultCode == Activity.RESULT_OK) {
                // Extras come back under "tol", "stip" and "waijt", each defaulting to 0, and are
                // written to the trip row with addTollToDB. The job JSON is then rewritten with
                // any non-empty odometer readings from "odo_start" and "odo_stop".
                // setupOfflineOnline rebuilds the list from the row on the following onResume.
                mytoll = data.getDoubleExtra("tol", 0);
                myStops = data.getIntExtra("stip", 0);
                myWaitTime = data.getDoubleExtra("waijt", 0);

                jobInfo.setJobTollFee(mytoll);
                jobInfo.setAdditionalWaitTime(myWaitTime);
                jobInfo.setStops(myStops);
                SQLiteDatabaseHandler.getHandler(getContext());
                SQLiteDatabaseHandler.addTollToDB(getContext(), jobInfo.getId(), mytoll, myStops, myWaitTime);

                String odo_start = data.getStringExtra("odo_start");
                String odo_stop = data.getStringExtra("odo_stop");

                if (odo_start.length() > 0) jobInfo.setOdometerStart(odo_start);
                if (odo_stop.length() > 0) jobInfo.setOdometerStop(odo_stop);

                SQLiteDatabaseHandler.getHandler(getContext());
                SQLiteDatabaseHandler.updateTripToDB(getContext(), jobInfo.getId(), new Gson().toJson(jobInfo, JobInfo.class));

            }
        } else if (requestCode == UpFrontPaymentActivity.REQUEST_RESULT) {
            // A paid up-front fare refreshes the job from the server.
            if (resultCode == Activity.RESULT_OK && jobInfo != null) {
                emitGetJob();
            }
        } else if (requestCode == ODOMeterReadingFragmentNew.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The reading arrives in "data1". TAG START sets the start odometer and any other
                // value sets the stop odometer, before the row is rewritten.
                String value = data.getStringExtra("data1");
                String TAG = data.getStringExtra("TAG");

                SQLiteDatabaseHandler.getHandler(getContext());
                if (TAG.equalsIgnoreCase("START")) {
                    jobInfo.setOdometerStart(value);
                } else {
                    jobInfo.setOdometerStop(value);
                }
                SQLiteDatabaseHandler.updateTripToDB(getContext(), jobInfo.getId(), new Gson().toJson(jobInfo, JobInfo.class));
                // An END reading completes the trip. Offline mode follows the same path as
                // endTripDialog: syncEndJob when a connection is back, otherwise the signature or
                // receipt screen. Online mode sends completed through jobFinish.
                if (TAG.equalsIgnoreCase("END")) {
                    if (isActiveJob) {
                        if (Utils.isOnline(getContext(), WebIO.getInstance().connected())) {

                            JobCalculation.getOfflineFare(getActivity(), jobInfo);
                            isEndPress = true;
                            WebIO.getInstance().emit("syncEndJob", JobCalculation.getSyncJobs(getActivity(), jobId));
                        } else {
                            JobCalculation.getOfflineFare(getActivity(), jobInfo);
                            if (jobInfo.isTakeSignaturesOnly()) {
                                ActivityUtils.startCompanySignatureActivity(getContext(), jobInfo.getId(), jobInfo.getJobType(), jobInfo.getCopay());
                                getActivity().finish();
                            } else {
                                ActivityUtils.startCompanyReceiptActivity(getContext(), jobInfo.getId(), jobInfo.getJobType());
                                getActivity().finish();
                            }

                        }
                        return;
                    } else {
                        if (!jobFinish("completed", jobId)) {
                            isCancel = false;
                            loading.dismiss();
                            Utils.showError(getView(), getString(R.string.unable_to_complete_transaction));
                        }
                    }

                }
            }
        }


    }

    /**
     * Rebuilds the list shown in stackView in a fixed order: wait minutes, toll, stops, each only
     * when non-zero. For toll 3.5, stops 2 and wait 0 the list is Toll then Stops. The adapter is
     * notified by the caller.
     */
    private void showTollTimeStopsView(double tollFee, int stops, int waitMins) {

        if (stackItems != null) {
            stackItems.clear();
        } else {
            stackItems = new ArrayList<>();
        }
        if (waitMins != 0) {
            stackItems.add(new StackItems("Wait Mins", waitMins));
        }
        if (tollFee != 0.0) {
            stackItems.add(new StackItems("Toll", tollFee));
        }
        if (stops != 0) {
            stackItems.add(new StackItems("Stops", stops));
        }
    }

    /**
     * Sends a status change and returns the emit result; the reply is handled by
     * onInformationResponse.
     */
    private boolean jobStartFinish(String tag, String jobId) {
        showLoader();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("jobStatus", tag);
            jsonObject.put("jobId", jobId);
            jsonObject = addLocation(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return WebIO.getInstance().emit("dispatchInformation", jsonObject);
    }

    /**
     * Sends completion with the odometer readings and the extras, all as strings. An extra is sent
     * only when its text is neither empty nor "0": stops of 0 gives "0" and is left out, while a
     * toll of 0.0 gives "0.0" and is sent.
     */
    private boolean jobFinish(String tag, String jobId) {
        showLoader();
        JSONObject jsonObject = new JSONObject();

        String mytollF = String.valueOf(mytoll);
        String mystopsF = String.valueOf(myStops);
        String waitTime = String.valueOf(myWaitTime);

        try {
            jsonObject.put("jobStatus", tag);
            jsonObject.put("jobId", jobId);
            jsonObject.put("odometerStart", jobInfo.getOdometerStart());
            jsonObject.put("odometerStop", jobInfo.getOdometerStop());


            if (!mytollF.equalsIgnoreCase("") && !mytollF.equalsIgnoreCase("0")) {
                jsonObject.put("jobTollFee", mytollF);
            }
            if (!mystopsF.equalsIgnoreCase("") && !mystopsF.equalsIgnoreCase("0")) {
                jsonObject.put("stops", mystopsF);
            }
            if (!waitTime.equalsIgnoreCase("") && !waitTime.equalsIgnoreCase("0")) {
                jsonObject.put("additionalWaitTime", waitTime);
            }
            jsonObject = addLocation(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.print("finished" + jsonObject.toString());
        return WebIO.getInstance().emit("dispatchInformation", jsonObject);
    }

    /**
     * Sends a cancellation with the reason and jobCancelBy set to driver. It uses the same socket
     * event as other status changes, so onInformationResponse handles the reply.
     */
    private void cancelJob(String tag, String reason, String jobId) {
        showLoader();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("jobStatus", tag);
            jsonObject.put("jobCancelReason", reason);
            jsonObject.put("jobCancelBy", "driver");
            jsonObject.put("jobId", jobId);
            jsonObject = addLocation(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebIO.getInstance().emit("dispatchInformation", jsonObject);

    }

    /**
     * Up-front completion: the server receives the status tag and odometer readings, with no
     * extras.
     */
    private boolean jobFinishUpFront(String tag, String jobId) {
        showLoader();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("jobStatus", tag);
            jsonObject.put("jobId", jobId);
            jsonObject.put("odometerStart", jobInfo.getOdometerStart());
            jsonObject.put("odometerStop", jobInfo.getOdometerStop());
            jsonObject = addLocation(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return WebIO.getInstance().emit("dispatchInformation", jsonObject);

    }

    /**
     * Requires loading, built in onViewCreated.
     */
    private void showLoader() {
        loading.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        isActivityOnTop = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActivityOnTop = false;
    }

    /**
     * Its flag tells the dialog whether the trip has started; the chosen reason returns in
     * onButtonClick.
     */
    public void showJobMainCancelDialog() {
        CancelResionDialog dialog = CancelResionDialog.newInstance(this
                , jobInfo.getJobStatus().equals("started"));
        dialog.show(getActivity().getSupportFragmentManager(), "cancel_Job_dialog");
    }

    /**
     * Passes the flags under "data1" and "show_layout" and the notes text under "msg_data".
     */
    public void showHandsOnAssistanceDialog(boolean data1, String data2, boolean show_layout) {
        HandsOnAssistanceFragment handsOnAssistanceFragment = new HandsOnAssistanceFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("data1", data1);
        bundle.putBoolean("show_layout", show_layout);
        bundle.putString("msg_data", data2);
        handsOnAssistanceFragment.setArguments(bundle);
        handsOnAssistanceFragment.show(getActivity().getSupportFragmentManager(), "handsOnAssistanceFragment");
    }

    /**
     * Shown with the platform fragment manager; its result returns to the
     * android.app.DialogFragment overloads onCancelButtonClick and onOkButtonClick.
     */
    public void showJobCancelDialog() {
        JobCancelDialog dialog = JobCancelDialog.newInstance(this);
        dialog.show(getActivity().getFragmentManager(), "cancel_dialog");
    }

    @Override
    public void onCancelButtonClick(android.app.DialogFragment dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Any reason other than the don't-cancel choice sends driverJobCancelled, then leaves for a
     * fresh main screen without waiting for the reply.
     */
    @Override
    public void onOkButtonClick(android.app.DialogFragment dialog, View view, String resion) {

        if (resion.equalsIgnoreCase(getString(R.string.don_t_cancel_job))) {
            dialog.dismiss();
        } else {
            cancelJob("driverJobCancelled", resion, jobId);
            Intent intent = new Intent(getActivity(), MainScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();

        }
    }

    /**
     * Handles every dispatchInformation reply: arrive, start, complete, cancel and offline sync.
     * It acts only when the job is charged, an offline end was sent, or the trip is not in offline
     * mode; otherwise the reply only closes the loader. On success the dispatch's jobStatus drives
     * changeGUI. Then completed opens the signature or receipt screen, finished clears the rows
     * and opens feedback, and cancelled clears the rows and goes home.
     */
    FixBugListener onInformationResponse = new FixBugListener() {
        @Override
        public void call(final String args) {
            Utils.print("dispatchInformation111:" + args);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Utils.print("dispatchInformation:" + args);
                    if (loading != null) {
                        loading.dismiss();
                    }
                    Utils.refreshTripHistory();
                    // jobInfo must be loaded here; its status is the local one set before the
                    // emit.
                    if (jobInfo.getJobStatus().equalsIgnoreCase("charged") || isEndPress || !isActiveJob) {
                        isCancel = false;
                        if (getActivity() == null) return;
                        JSONObject jsonObject = null;
                        String message;
                        boolean status = false;
                        try {
                            jsonObject = new JSONObject(args);
                            status = jsonObject.getBoolean("success");
                            message = jsonObject.getString("message");
                        } catch (JSONException e) {
                            System.out.println(e + "------------Excption");
                            e.printStackTrace();
                            return;
                        }
                        System.out.println(status + "-------response-----" + message);
                        if (loading != null) {
                            loading.dismiss();
                        }
                        if (status) {
                            String jobTag = null;
                            try {
                                jsonObject = new JSONObject(args);
                                status = jsonObject.getBoolean("success");
                                message = jsonObject.getString("message");
                                // The top-level jobTag is replaced by the dispatch object's
                                // jobStatus; a reply without a dispatch object is printed and
                                // ignored.
                                jobTag = jsonObject.optString("jobTag");
                                jsonObject = jsonObject.getJSONObject("dispatch");
                                jobTag = jsonObject.getString("jobStatus");
                            } catch (JSONException e) {
                                System.out.println(e + "------------Excption");
                                e.printStackTrace();
                                return;
                            }

                            changeGUI(jobTag);

                            if (jobTag.equalsIgnoreCase("completed")) {
                                UserData.clearHandsOnAssistFlag(getContext());
                                if (jobInfo.isTakeSignaturesOnly()) {
                                    ActivityUtils.startCompanySignatureActivity(getContext(), jobId, jobInfo.getJobType(), jobInfo.getCopay());

                                } else {
                                    ActivityUtils.startCompanyReceiptActivity(getContext(), jobId, jobInfo.getJobType());
                                }
                                getActivity().finish();
                            } else if (jobTag.equalsIgnoreCase("finished")) {
                                clearDataBase();
                                ActivityUtils.startFeedBackActivity(getActivity(), jobInfo.getId(), jobInfo.getJobPaymentType(),
                                        jobInfo.getJobFee(), getResources().getString(R.string.despatch_phone_number),
                                        jobInfo.getJobType(), jobInfo.getTrackId(), jobInfo.getCreated());
                                getActivity().finish();
                            } else if (jobTag.equalsIgnoreCase("cancelled")) {
                                clearDataBase();

                                Intent intent = new Intent(getActivity(), MainScreenActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                getActivity().finish();
                            }

                        } else {
                            // Failures are treated as in jobInfoListener: a message containing
                            // cancelled deletes the rows and shows a blocking dialog, anything
                            // else a toast.
                            if (message.contains("cancelled")) {
                                SQLiteDatabaseHandler.getHandler(getContext());
                                SQLiteDatabaseHandler.deleteTripFromDB(getActivity(), jobId);
                                SQLiteDatabaseHandler.deleteTripTrailFromDB(getActivity(), jobId);
                                tripCancelDialog("Trip Cancelled", message);
                            } else {
                                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                            }
                        }
                        if (loading != null) {
                            loading.dismiss();
                        }
                    }
                }
            });

        }
    };

    /**
     * Maps a server status to a re-render. Arrived, wait and informed render Start Trip, and
     * started renders End Trip and shows tolls; these four clear isRouteDraw so the next fix draws
     * toward the new target. Charged re-renders without clearing it. Completed, finished and any
     * other tag hide the buttons, and onInformationResponse acts on completed and finished itself.
     */
    private void changeGUI(String jobTag) {
        if (jobTag.equalsIgnoreCase("arrived")) {
            isJobToStart = true;
            actionOnCreate(jobInfo, "", "arrived");
            isRouteDraw = false;
            return;
        } else if (jobTag.equalsIgnoreCase("wait")) {
            isJobToStart = true;
            actionOnCreate(jobInfo, "", "wait");
            isRouteDraw = false;
        } else if (jobTag.equalsIgnoreCase("informed")) {
            isJobToStart = true;
            actionOnCreate(jobInfo, "", "informed");
            isRouteDraw = false;
        } else if (jobTag.equalsIgnoreCase("started")) {
            isJobToStart = false;
            jobStatusBtn.setText(getString(R.string.end_trip));
            if (jobInfo.getJobType().equalsIgnoreCase("cooperate"))
                jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.greenbig));
            else
                jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_orange));
            actionOnCreate(jobInfo, "", "started");
            isRouteDraw = false;
            addToll.setVisibility(View.VISIBLE);
            // The up-front button is set from the signature-only flag after actionOnCreate has
            // run.
            if (jobInfo.isTakeSignaturesOnly()) {
                upFornt.setVisibility(View.GONE);
            } else {
                upFornt.setVisibility(View.VISIBLE);
            }
        } else if (jobTag.equalsIgnoreCase("charged")) {
            actionOnCreate(jobInfo, "", "charged");
        } else if (jobTag.equalsIgnoreCase("completed") || jobTag.equalsIgnoreCase("finished")) {
            dropTripBtn.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);

        } else {
            dropTripBtn.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * While paused, status replies are not handled here; onResume adds both listeners back and
     * setupOfflineOnline reloads the state.
     */
    @Override
    public void onPause() {
        super.onPause();
        WebIO.getInstance().remove("dispatchInformation", onInformationResponse);
        WebIO.getInstance().remove("getDispatchInformation", jobInfoListener);
    }

    /**
     * Removes all five socket listeners, unregisters from EventBus and stops route drawing.
     * Location updates are removed before disconnecting, because the fused provider needs a
     * connected client for that call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("driverAssignedJob", assignDriverListner);
        WebIO.getInstance().remove("dropTrip", onDropTripListener);
        WebIO.getInstance().remove("dispatchInformation", onInformationResponse);
        WebIO.getInstance().remove("getDispatchInformation", jobInfoListener);
        WebIO.getInstance().remove("markActiveJob", markActiveListener);
        EventBus.getDefault().unregister(this);
        iscall = false;
        if (mLocationClient != null && mLocationClient.isConnected()) {
            if (mListener != null) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mLocationClient, mListener);
            }
            mLocationClient.disconnect();
        }
    }

    /**
     * Result of CancelResionDialog: any reason other than don't-cancel sends status cancelled. The
     * cancelled reply in onInformationResponse clears the rows and goes home.
     */
    @Override
    public void onButtonClick(DialogFragment dialog, View view, String resion) {

        if (resion.equalsIgnoreCase(getString(R.string.don_t_cancel_job))) {
            dialog.dismiss();
        } else {
            dialog.dismiss();
            cancelJob("cancelled", resion, jobId);
        }
    }

    @Override
    public void onRoutingStart() {
    }

    /**
     * Draws a route result once per isRouteDraw cycle. The camera fits the first route with
     * Utils.pxToDp(64) padding, and old polylines are removed. Each route gets width 10 + 3i (10
     * for i = 0, 13 for i = 1) in the colour for the current phase.
     */
    @Override
    public void onRoutingSuccess(final ArrayList<Route> route, int shortestRouteIndex) {
        // Results can arrive after the fragment is detached or before the map exists; both are
        // dropped.
        if (getActivity() == null) return;
        if (mMap == null) return;
        if (iscall) {
            if (!isRouteDraw) {

                if (route.size() > 0) {

                    CameraUpdate center = CameraUpdateFactory.newLatLngBounds(route.get(0).getLatLgnBounds(), Utils.pxToDp(getContext(), 64));
                    System.out.println("==route.size()==" + route.size());
                    mMap.animateCamera(center);

                    if (polylines.size() > 0) {
                        for (Polyline poly : polylines) {
                            poly.remove();
                        }
                    }
                    polylines = new ArrayList<>();
                    for (int i = 0; i < route.size(); i++) {
                        if (afterJobStarted()) {

                            //In case of more than 5 alternative routes
                            int colorIndex = i % COLORS.length;

                            PolylineOptions polyOptions = new PolylineOptions();
                            polyOptions.color(getResources().getColor(COLORS[colorIndex]));
                            polyOptions.width(10 + i * 3);
                            polyOptions.addAll(route.get(i).getPoints());
                            Polyline polyline = mMap.addPolyline(polyOptions);
                            polylines.add(polyline);
                        }else {
                            //In case of more than 5 alternative routes
                            int colorIndex = i % COLORS_2.length;

                            PolylineOptions polyOptions = new PolylineOptions();
                            polyOptions.color(getResources().getColor(COLORS_2[colorIndex]));
                            polyOptions.width(10 + i * 3);
                            polyOptions.addAll(route.get(i).getPoints());
                            Polyline polyline = mMap.addPolyline(polyOptions);
                            polylines.add(polyline);
                        }
                    }

                    isRouteDraw = true;
                    // Before the job starts, a second request from pickup to drop-off adds that
                    // leg to the same polylines list, so both legs are removed together on the
                    // next redraw.
                    if (!afterJobStarted()) {
                        LatLng currentLatLng = getPickUpSource();
                        LatLng endLatLng = getDropOffSource();
                        Routing routing = new Routing.Builder()
                                .travelMode(AbstractRouting.TravelMode.DRIVING)
                                .withListener(new RoutingListener() {
                                    @Override
                                    public void onRoutingStart() {/*no-op*/}

                                    @Override
                                    public void onRoutingSuccess(ArrayList<Route> route2, int shortestRouteIndex2) {
                                        if (getActivity() == null) return;
                                        if (mMap == null) return;
                                        for (int i = 0; i < route2.size(); i++) {

                                            //In case of more than 5 alternative routes
                                            int colorIndex = i % COLORS.length;

                                            PolylineOptions polyOptions = new PolylineOptions();
                                            polyOptions.color(getResources().getColor(COLORS[colorIndex]));
                                            polyOptions.width(10 + i * 3);
                                            polyOptions.addAll(route2.get(i).getPoints());
                                            Polyline polyline = mMap.addPolyline(polyOptions);
                                            polylines.add(polyline);
                                        }
                                    }

                                    @Override
                                    public void onRoutingFailure(RouteException e) {
                                    }

                                    @Override
                                    public void onRoutingCancelled() {
                                    }
                                })
                                .alternativeRoutes(false)
                                .key("")
                                .waypoints(currentLatLng, endLatLng)
                                .build();
                        // The inner listener adds lines only while the fragment and map exist; its
                        // failures and cancellations are ignored.
                        routing.execute();
                    }
                }
            }
        }
    }

    @Override
    public void onRoutingFailure(RouteException e) {
    }



    @Override
    public void onRoutingCancelled() {
    }

    /**
     * On the first fix the car marker is added with the icon for the driver's car from the user
     * profile loaded in onCreate; later fixes go to AnimatedMarker. With the navigation checkbox
     * on, the camera follows the car at Utils.getZoomMapPX() zoom.
     */
    private void addCab() {

        MarkerOptions markerOptions = new MarkerOptions();
        final LatLng start = new LatLng(currentLocationLatitude, currentLocationLongitude);
        if (currentMarker == null) {
            markerOptions.position(start);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(Utils.getCarDrawable(user.getDriverCar())));
            Marker currentVehiclePosition = mMap.addMarker(markerOptions);
            currentMarker = new AnimatedMarker(currentVehiclePosition, LocationUtils.convertLATLLNGToLocation(start));
        } else {
            currentMarker.addLocation(LocationUtils.convertLATLLNGToLocation(start));
        }
        if (currentMarker.isAnimationStarted()) System.out.println("===here1");
        else System.out.println("===here2");
        if (isNavigaionCheck) {
            System.out.println("===here3");
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(currentLocationLatitude, currentLocationLongitude), Utils.getZoomMapPX()));

        }
    }

    /**
     * Drop-off once the recorded state is started or charged, pickup otherwise.
     */
    private LatLng getCurrentSource() {
        LatLng currentLatLng = new LatLng(hasDestination() ? jobInfo.getJobDestinationLatitude() : jobInfo.getJobOriginLatitude()
                , hasDestination() ? jobInfo.getJobDestinationLongitude() : jobInfo.getJobOriginLongitude());
        return currentLatLng;
    }

    private LatLng getPickUpSource() {
        LatLng currentLatLng = new LatLng(jobInfo.getJobOriginLatitude(), jobInfo.getJobOriginLongitude());
        return currentLatLng;
    }

    private LatLng getDropOffSource() {
        System.out.println(jobInfo.getJobDestinationLatitude() + "==ttt==" + jobInfo.getJobDestinationLongitude());
        LatLng endLatLng = new LatLng(jobInfo.getJobDestinationLatitude(), jobInfo.getJobDestinationLongitude());
        return endLatLng;
    }


    /**
     * Narrower than hasDestinationAddress: only started and charged.
     */
    private boolean hasDestination() {
        return currentJobState.equalsIgnoreCase("started")
                || currentJobState.equalsIgnoreCase("charged");
    }

    /**
     * Needs both a loaded job and a map. Markers are added on the first call and reused
     * afterwards, and the pickup marker is removed once the job has started. While isRouteDraw is
     * false, a driving route is requested from the car to the pickup before the start or to the
     * drop-off after it, with the result going to onRoutingSuccess. Before the first fix the car
     * position is 0,0.
     */
    public void createRoute() {
        Log.d("currentlat", String.valueOf(currentLocationLatitude));
        if (jobInfo == null) return;
        if (mMap == null) return;
        MarkerOptions markerOptions = new MarkerOptions();
        MarkerOptions markerOptions1 = new MarkerOptions();
        LatLng currentPosition = getCurrentSource();
        LatLng currentPosition1 = getPickUpSource();
        LatLng currentPosition2 = getDropOffSource();
        if (target == null) {
            markerOptions.position(currentPosition2);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_dashboard));
            if (!afterJobStarted()) {
                markerOptions1.position(currentPosition1);
                markerOptions1.icon(BitmapDescriptorFactory.fromResource(R.drawable.pickup_pin));
                markerOne = mMap.addMarker(markerOptions1);
            }
            target = mMap.addMarker(markerOptions);
        } else {
            target.setPosition(currentPosition2);
            if (afterJobStarted()) if (markerOne != null) markerOne.remove();
        }

        if (jobInfo != null && !isRouteDraw) {
            Log.d("deslat", String.valueOf(jobInfo.getJobDestinationLatitude()));
            Routing routing = new Routing.Builder()
                    .travelMode(AbstractRouting.TravelMode.DRIVING)
                    .withListener(this)
                    .alternativeRoutes(false)
                    .key("")
                    .waypoints(new LatLng(currentLocationLatitude, currentLocationLongitude), afterJobStarted() ? currentPosition2 : currentPosition1)
                    .build();
            routing.execute();
        }
    }

    /**
     * Reads jobInfo's own status, which the status button updates before emitting; currentJobState
     * changes only when a render runs.
     */
    private boolean afterJobStarted() {
        return jobInfo.getJobStatus().equalsIgnoreCase("started")
                || jobInfo.getJobStatus().equalsIgnoreCase("charged");
    }

    /**
     * Turns off compass and tilt and styles the map. Then, if a location permission is held, it
     * builds and connects the fused location client, whose onConnected starts the fixes.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mMap = googleMap;
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setTiltGesturesEnabled(false);
        MapUtils.setMapStyle(mMap);
        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mLocationClient = new GoogleApiClient.Builder(getContext())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        mLocationClient.connect();
        enableLocation();
    }
    private static final int REQUEST_LOCATION = 87;

    /**
     * Without either permission it asks for fine location; otherwise, once the map and view exist,
     * the map is passed to myLocationHandler.
     */
    private void enableLocation() {
        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION);
        } else {
            if (mMap != null && getView() != null) {
                myLocationHandler.setMap(mMap);
                myLocationHandler.showMyLocation(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Deletes the trip and its trail by jobInfo's id, so jobInfo must be loaded.
     */
    public void clearDataBase() {
        SQLiteDatabaseHandler.getHandler(getContext());
        SQLiteDatabaseHandler.deleteTripFromDB(getContext(), jobInfo.getId());
        SQLiteDatabaseHandler.deleteTripTrailFromDB(getActivity(), jobInfo.getId());
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    // assign job to custom tab
    private void showCustomDialogForTab(String type) {

        // The job type goes under "jobtypedd"; setTargetFragment sends the choice back to
        // onActivityResult under TARGET_CODE.
        Bundle bundle = new Bundle();
        bundle.putString("jobtypedd", type);
        CustomDialogForTab dialogFragment = new CustomDialogForTab();
        dialogFragment.setArguments(bundle);
        dialogFragment.setTargetFragment(this, CustomDialogForTab.TARGET_CODE);
        if (getFragmentManager() != null) {
            dialogFragment.show(getFragmentManager(), CustomDialogForTab.TAG);
        }
    }

    /**
     * driverId is added only when non-empty, and onDropOkButtonClick passes an empty one. The
     * reply is handled by onDropTripListener.
     */
    public void dropAndHoldJob(String jobId, String driverId, String resion) {
        showLoader();
        JSONObject obj = new JSONObject();
        try {
            obj.put("jobId", jobId);
            obj.put("changeReason", resion);
            if (driverId.length() > 0) obj.put("driverId", driverId);
            WebIO.getInstance().emit("dropTrip", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a successful drop acts: local data is cleared and the screen closes. A failed drop
     * shows the server's message.
     */
    FixBugListener onDropTripListener = new FixBugListener() {
        @Override
        public void call(final String args) {
            Utils.print("dropTrip: " + args);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Unlike assignDriverListner, parsing happens inside the posted runnable.
                    final CommonResponse response = new Gson().fromJson(args, CommonResponse.class);
                    if (loading != null) {
                        loading.dismiss();
                    }
                    if (response.isSuccess()) {
                        Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        clearDataBase();
                        getActivity().finish();
                    } else {
                        Utils.showError(getView(), response.getMessage());
                    }
                }
            });

        }
    };

    /**
     * The chosen reason returns to onDropOkButtonClick or onDropCancelButtonClick.
     */
    public void showTripDropFwdDialog() {
        CancelDropResionDialog dialog = CancelDropResionDialog.newInstance(this);
        dialog.show(getActivity().getSupportFragmentManager(), "drop_fwd_dialog");
    }

    @Override
    public void onDropOkButtonClick(DialogFragment dialog, View view, String resion, AssignDriverModel driverData) {
        dialog.dismiss();
        // Drops the job with the reason and no driver id.
        dropAndHoldJob(jobId, "", resion);
    }


    @Override
    public void onDropCancelButtonClick(DialogFragment dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Only events carrying a cancelled trip object are acted on.
     */
    @Subscribe
    public void cancelDialogEvent(CancelDialog dialog) {
        if (dialog.getCancelTripObject() != null) {
            showCancelTripDialog(dialog.getCancelTripObject());
        }
    }

    /**
     * The trip rows are deleted through the application context, so this works even when the
     * screen is not visible. The dialog appears only while the fragment is started and attached,
     * and its OK closes the activity.
     */
    private void showCancelTripDialog(final CancelTripObject cancelTripObject) {
        if (cancelTripObject.getJobId() != null && cancelTripObject.getJobId().length() > 0) {
            SQLiteDatabaseHandler.getHandler(MyApplication.getApplication());
            SQLiteDatabaseHandler.deleteTripFromDB(MyApplication.getApplication(), cancelTripObject.getJobId());
            SQLiteDatabaseHandler.deleteTripTrailFromDB(MyApplication.getApplication(), cancelTripObject.getJobId());
        }
        if (!isActivityOnTop) {
            return;
        }
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                View contentView = getLayoutInflater().inflate(R.layout.dialog_layout, null);
                builder.setView(contentView);
                TextView message = (TextView) contentView.findViewById(R.id.message);
                TextView title = (TextView) contentView.findViewById(R.id.title);
                title.setText("Trip Update");
                String data1 = "";
                if (cancelTripObject.getPriorityClient() != null) {
                    data1 = cancelTripObject.getInternalCode() + cancelTripObject.getPriorityClient().getDisplayName() + cancelTripObject.getJobOriginAddress();
                } else {
                    data1 = cancelTripObject.getJobOriginAddress();
                }
                message.setText(cancelTripObject.getMessage());
                Button ok = (Button) contentView.findViewById(R.id.ok_btn);
                final AlertDialog alertDialog = builder.create();
                alertDialog.setCancelable(false);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        getActivity().finish();
                    }
                });
                alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                alertDialog.show();
            }
        });

    }

    /**
     * Non-cancelable dialog whose OK closes the activity if it is still attached. Callers here
     * already run on the main thread, where runOnUiThread runs the block at once.
     */
    private void tripCancelDialog(final String title, final String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                View contentView = getLayoutInflater().inflate(R.layout.dialog_layout, null);
                builder.setView(contentView);
                TextView messageTv = (TextView) contentView.findViewById(R.id.message);
                TextView titleTv = (TextView) contentView.findViewById(R.id.title);
                titleTv.setText(title);
                messageTv.setText(message);
                Button ok = (Button) contentView.findViewById(R.id.ok_btn);
                final AlertDialog alertDialog = builder.create();
                alertDialog.setCancelable(false);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
                alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                alertDialog.show();
            }
        });

    }

}
