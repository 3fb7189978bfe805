/*
 * Runs the driver's screen for one job, from heading to the pickup through arrival, trip start and
 * the end of the trip, both online over the WebIO socket and offline against the local SQLite trip
 * record. The job id comes from the host activity's intent. Each onResume calls
 * setupOfflineOnline, which either rebuilds the job from the stored TripObject or asks the server
 * through getDispatchInformation; the reply reaches jobInfoListener, which hands it to
 * actionOnCreate or actionOnCreateTwo to set the buttons, texts and route. Button presses change
 * jobInfo and save it, then either emit dispatchInformation and wait for onInformationResponse or,
 * when isActiveJob marks offline mode, update the screen directly.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.adapter.StackAdapter;
import driver.cab.com.calculations.JobCalculation;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.database.TripObject;
import driver.cab.com.communication.models.JobInfo;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.response.JobResponse;
import driver.cab.com.dialog.AddTollFragment;
import driver.cab.com.dialog.CancelResionDialog;
import driver.cab.com.dialog.JobCancelDialog;
import driver.cab.com.dialog.NavigationSelectionDialog;
import driver.cab.com.dialog.Progress;
import driver.cab.com.event.SendMessage;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.AddTollActivity;
import driver.cab.com.ui.DriverOnWayActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.ui.UpFrontPaymentActivity;
import driver.cab.com.utils.APIUtils;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.AnimatedMarker;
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

public class MultiDriverOnHisWayFragment extends BaseLocationFragment implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, RoutingListener, GoogleApiClient.OnConnectionFailedListener,
        JobCancelDialog.JobCancelDialogClickListener, CancelResionDialog.CancelResionDialogClickListener, OnMapReadyCallback, NavigationSelectionDialog.NavigationSelectionDialogClickListener {
    public static final String TAG = MultiDriverOnHisWayFragment.class.getName();
    /**
     * Declared zoom level; the camera moves in this file use Utils.getZoomMapPX() or route bounds
     * instead.
     */
    private static final float DEFAULT_ZOOM = 16f;
    /**
     * Request code that onRequestPermissionsResult matches to call enableLocation after a grant.
     */
    private static final int REQUEST_CODE_LOCATION = 7644;
    private GoogleMap mMap;
    private GoogleApiClient mLocationClient;
    private LocationListener mListener;
    /**
     * Route colors used once the trip has started or been charged; every entry is the same color,
     * so any route index picks it.
     */
    private static final int[] COLORS = new int[]{R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary};
    /**
     * Route colors used before the trip starts, for the leg from the driver to the pickup; all
     * entries are the same color.
     */
    private static final int[] COLORS_2 = new int[]{R.color.bt_text_blue, R.color.bt_text_blue, R.color.bt_text_blue, R.color.bt_text_blue, R.color.bt_text_blue};
    private TextView distance, etTime, name, caBNo, address, upforntLable;
    private LinearLayout lableLayout, buttonLayout;
    /**
     * Request code used by requestLocationPermissions; a grant under this code leads to
     * servicesCalling and so to map setup.
     */
    final private int PERMISSIONS_REQUEST_LOCATION = 126;
    /**
     * Request code passed to the Play Services error dialog when the services problem can be
     * resolved by the user.
     */
    private static final int DIALOG_REQUEST = 9001;
    /**
     * Destination marker, created once by createRoute and moved on later calls rather than added
     * again.
     */
    private Marker target;
    private MapFragment mapFragment;
    private double currentLocationLatitude, currentLocationLongitude;
    /**
     * Set once onRoutingSuccess has drawn a route; while true createRoute requests no new route,
     * and status changes reset it to false so the next call redraws.
     */
    private boolean isRouteDraw;
    private Location current;
    private List<Polyline> polylines;
    /**
     * Cleared in onDestroy so routing results that arrive after the fragment is gone draw nothing.
     */
    private Boolean iscall = true;
    /**
     * Set on the first "completed" handling in actionOnCreate or actionOnCreateTwo.
     */
    private boolean iscallcompleted = false;
    /**
     * Driver's car marker; built on the first location fix in addCab and then fed each new
     * location.
     */
    private AnimatedMarker currentMarker;
    /**
     * Pickup pin, added only before the trip starts and removed by createRoute once it has.
     */
    private Marker markerOne = null;
    /**
     * Progress dialog built in onViewCreated; shown by every emit helper and dismissed when a
     * dispatchInformation reply arrives.
     */
    private Progress loading = null;
    /**
     * True while the main button should start the trip, false once it ends the trip; set alongside
     * the button text.
     */
    private boolean isJobToStart = true;
    /**
     * Handler on the main thread, used to move socket and EventBus callbacks onto the UI thread
     * before they touch views.
     */
    private Handler mHandler = new Handler();
    private String jobId;
    private CircleImageView pic;
    private float bearing;
    /**
     * Status the screen was last drawn for; hasDestination and hasDestinationAddress read it to
     * choose between pickup and destination.
     */
    private String currentJobState = "onway";
    private JobInfo jobInfo;
    private View call, addToll, mainName;
    private TextView upFornt, cancelJobBtn, jobStatusBtn;
    /**
     * Set when the driver confirms the end of an offline trip that is being synced, so
     * onInformationResponse acts on the next reply; onResume clears it.
     */
    private boolean isEndPress = false;
    /**
     * Holds the toll text returned under AddTollFragment.REQUEST_CODE, "0" when none came back.
     */
    private String toll = "0";
    Unbinder unbinder;
    /**
     * Set in onDestroy so emitGetJob sends nothing after the fragment is gone.
     */
    private boolean isFragmentDestroy = false;
    /**
     * Offline flag: true when the trip is stored as offline or the socket was unreachable at a
     * button press; it routes actions to local handling instead of server events.
     */
    boolean isActiveJob;
    @BindView(R.id.stack_view)
    ListView stackView;
    @BindView(R.id.stack_view_layout)
    LinearLayout stackViewLayout;
    /**
     * Rows shown in the toll, wait and stops list; refilled by showTollTimeStopsView and cleared
     * when the trip is charged.
     */
    List<StackItems> stackItems = new ArrayList<>();
    StackAdapter stackAdapter;
    /**
     * Toll, wait time and stop count read from the stored trip in setupOfflineOnline and sent or
     * saved when the trip ends.
     */
    private double mytoll;
    private double myWaitTime;
    private int myStops;
    User user;

    /**
     * Host activity cast to OnTitleChange in onCreate; stays null if the activity does not
     * implement it, and every use checks for null.
     */
    private OnTitleChange titleListener;

    /**
     * Callback the host activity implements to show the trip phase, such as en route or on trip,
     * as its title.
     */
    public interface OnTitleChange {
        void onTitleChange(String title);
    }

    /**
     * Handles the server's reply to markActiveJob by only printing it.
     */
    private FixBugListener markActiveListener = new FixBugListener() {
        @Override
        public void call(String args) {
            Utils.print("markActiveJob:" + args);
        }
    };

    /**
     * Handles the reply to getDispatchInformation: merges the server job with the stored trip, or
     * creates the stored trip on the first load, then draws the screen.
     */
    private FixBugListener jobInfoListener = new FixBugListener() {
        @Override
        public void call(final String args) {
            Utils.print("getDispatchInformation: " + args);
            // Socket callbacks may come on another thread, so the work is posted to the main
            // handler before touching views or the database.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A malformed reply raises JsonSyntaxException, caught below, and the
                        // screen stays as it was.
                        JobResponse response = new Gson().fromJson(args, JobResponse.class);
                        if (response.isSuccess()) {
                            jobInfo = response.getJob();

                            SQLiteDatabaseHandler sqLiteDatabaseHandler = SQLiteDatabaseHandler.getHandler(getContext());
                            // Looks up the stored trip for the server job's id to decide whether
                            // this is a reload or a first load.
                            TripObject tripObject = sqLiteDatabaseHandler.getTripFromDB(getContext(), jobInfo.getId());


                            // Reload path: for each milestone the server's coordinates win when
                            // present, otherwise the cached values are kept, so an offline record
                            // is not lost.
                            if (tripObject != null && haveSameJOb(tripObject, jobInfo.getId())) {

                                JobInfo jobInfoCache = new Gson().fromJson(tripObject.getJobInfo(), JobInfo.class);

                                // A milestone counts as reported only if its bean exists and
                                // coordinate index 1 is non-zero; index 1 is stored as latitude
                                // and index 0 as longitude.
                                if (jobInfo.getAcceptedBean() != null && jobInfo.getAcceptedBean().getCoords().get(1) != 0) {
                                    jobInfo.setJobAceptedlat(jobInfo.getAcceptedBean().getCoords().get(1));
                                    jobInfo.setJobAceptedlon(jobInfo.getAcceptedBean().getCoords().get(0));
                                    jobInfo.setJobAceptedTime(jobInfo.getAcceptedBean().getTime());
                                } else {
                                    jobInfo.setJobAceptedlat(jobInfoCache.getJobAceptedlat());
                                    jobInfo.setJobAceptedlon(jobInfoCache.getJobAceptedlon());
                                    jobInfo.setJobAceptedTime(jobInfoCache.getJobAceptedTime());
                                }

                                // Same rule for the arrival point: server coordinates when index 1
                                // is non-zero, cached values otherwise.
                                if (jobInfo.getArrivedBean() != null && jobInfo.getArrivedBean().getCoords().get(1) != 0) {
                                    jobInfo.setJobArrivedlat(jobInfo.getArrivedBean().getCoords().get(1));
                                    jobInfo.setJobArrivedlon(jobInfo.getArrivedBean().getCoords().get(0));
                                    jobInfo.setJobArrivedTime(jobInfo.getArrivedBean().getTime());
                                } else {
                                    jobInfo.setJobArrivedlat(jobInfoCache.getJobArrivedlat());
                                    jobInfo.setJobArrivedlon(jobInfoCache.getJobArrivedlon());
                                    jobInfo.setJobArrivedTime(jobInfoCache.getJobArrivedTime());
                                }

                                // Same rule for the trip start point and time.
                                if (jobInfo.getStartedBean() != null && jobInfo.getStartedBean().getCoords().get(1) != 0) {
                                    jobInfo.setJobStartlat(jobInfo.getStartedBean().getCoords().get(1));
                                    jobInfo.setJobStartlon(jobInfo.getStartedBean().getCoords().get(0));
                                    jobInfo.setJobStartTime(jobInfo.getStartedBean().getTime());
                                } else {
                                    jobInfo.setJobStartlat(jobInfoCache.getJobStartlat());
                                    jobInfo.setJobStartlon(jobInfoCache.getJobStartlon());
                                    jobInfo.setJobStartTime(jobInfoCache.getJobStartTime());
                                }

                                // Same rule for the trip completion point and time.
                                if (jobInfo.getCompletedBean() != null && jobInfo.getCompletedBean().getCoords().get(1) != 0) {
                                    jobInfo.setJobCompletedlat(jobInfo.getCompletedBean().getCoords().get(1));
                                    jobInfo.setJobCompletedlon(jobInfo.getCompletedBean().getCoords().get(0));
                                    jobInfo.setJobCompletedTime(jobInfo.getCompletedBean().getTime());
                                } else {
                                    jobInfo.setJobCompletedlat(jobInfoCache.getJobCompletedlat());
                                    jobInfo.setJobCompletedlon(jobInfoCache.getJobCompletedlon());
                                    jobInfo.setJobCompletedTime(jobInfoCache.getJobCompletedTime());
                                }

                            } else {
                                // First load: the acceptance point and time are taken from the
                                // current location and clock, and the job starts in "onway".
                                jobInfo.setJobAceptedlat(LocationUtils.checkLocationPoints().getLatitude());
                                jobInfo.setJobAceptedlon(LocationUtils.checkLocationPoints().getLongitude());
                                jobInfo.setJobLastStatus("callRequestPermission");
                                jobInfo.setJobStatus("onway");
                                jobInfo.setJobAceptedTime(DateTime.now().toString());

                                String type = response.getJob().getJobType();
                                // A hail job has its passenger on board already, so arrival and
                                // start are stamped with the same location and time and the status
                                // jumps to "started".
                                if (type != null && type.equalsIgnoreCase("hail")) {
                                    jobInfo.setJobLastStatus("arrived");
                                    jobInfo.setJobStatus("started");
                                    jobInfo.setJobArrivedlat(LocationUtils.checkLocationPoints().getLatitude());
                                    jobInfo.setJobArrivedlon(LocationUtils.checkLocationPoints().getLongitude());
                                    jobInfo.setJobArrivedTime(DateTime.now().toString());
                                    jobInfo.setJobStartlat(LocationUtils.checkLocationPoints().getLatitude());
                                    jobInfo.setJobStartlon(LocationUtils.checkLocationPoints().getLongitude());
                                    jobInfo.setJobStartTime(DateTime.now().toString());
                                }

                                SQLiteDatabaseHandler sql = SQLiteDatabaseHandler.getHandler(getContext());
                                // The new record is saved so later reloads take the merge path
                                // above.
                                sql.addTripToDB(getContext(), jobInfo.getId(), new Gson().toJson(jobInfo, JobInfo.class));
                            }

                            // Draws the screen for the merged status; the online path always uses
                            // actionOnCreate.
                            actionOnCreate(jobInfo, response.getMessage(), jobInfo.getJobStatus());
                        } else {
                            // A failed reply shows the server message and closes the host
                            // activity.
                            Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_LONG).show();
                            // When the message mentions cancellation, the stored trip and its
                            // trail for this job id are deleted before closing.
                            if (response.getMessage().contains("cancelled")) {
                                SQLiteDatabaseHandler sql = SQLiteDatabaseHandler.getHandler(getContext());
                                sql.deleteTripFromDB(requireActivity(), jobId);
                                sql.deleteTripTrailFromDB(requireActivity(), jobId);
                            }
                            if (requireActivity() != null)
                                requireActivity().finish();
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Compares the stored job id with the given id ignoring case; a null trip gives false, and any
     * exception while reading the id is printed and also gives false.
     */
    public static boolean haveSameJOb(TripObject tripObject, String id) {
        if (tripObject == null)
            return false;
        try {
            return tripObject.getJobId().equalsIgnoreCase(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Handles replies to dispatchInformation emits, from arrive, start, finish, upfront finish,
     * cancel and sync requests.
     */
    private FixBugListener onInformationResponse = new FixBugListener() {
        @Override
        public void call(final String args) {
            Utils.print("dispatchInformation: " + args);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Any reply ends the wait that showLoader began.
                    if (loading != null) {
                        loading.dismiss();
                    }
                    Utils.refreshTripHistory();

                    // The reply is acted on only when the job is already "charged", an offline end
                    // was just confirmed, or the trip is online; otherwise only the loader is
                    // dismissed and history refreshed.
                    if (jobInfo.getJobStatus().equalsIgnoreCase("charged") || isEndPress || !isActiveJob) {
                        if (requireActivity() == null)
                            return;

                        boolean success;
                        String message, jobTag, jobStatus;
                        try {
                            // success, message and jobStatus must all be present; a missing key
                            // throws JSONException and the reply is dropped after printing.
                            JSONObject jsonObject = new JSONObject(args);
                            success = jsonObject.getBoolean("success");
                            message = jsonObject.getString("message");
                            // optString gives an empty string when jobTag is absent, so its
                            // absence does not abort parsing.
                            jobTag = jsonObject.optString("jobTag");
                            jobStatus = jsonObject.getString("jobStatus");
                        } catch (JSONException e) {
                            System.out.println(e + "------------Excption");
                            e.printStackTrace();
                            return;
                        }
                        System.out.println(success + "-------response-----" + message);
                        System.out.println(jobTag + "-------response-----" + jobStatus);
                        // On success the screen is redrawn first, then completed opens the
                        // receipt, finished clears the trip and opens feedback, and cancelled
                        // clears it and restarts the main screen as a new task.
                        if (success) {
                            changeGUI(jobStatus);
                            if (jobStatus.equalsIgnoreCase("completed")) {
                                ActivityUtils.startReceiptActivity(getContext(), jobInfo.getId());
                                requireActivity().finish();
                            } else if (jobStatus.equalsIgnoreCase("finished")) {
                                clearDataBase();
                                ActivityUtils.startFeedBackActivity(requireActivity(), jobInfo.getId(), jobInfo.getJobPaymentType(), jobInfo.getJobFee(), String.valueOf(jobInfo.getClient().getContactNumber()), jobInfo.getJobType());
                                requireActivity().finish();
                            } else if (jobStatus.equalsIgnoreCase("cancelled")) {
                                clearDataBase();

                                Intent mainActivity = new Intent(requireActivity(), MainScreenActivity.class);
                                // NEW_TASK with CLEAR_TASK empties the back stack so back cannot
                                // return to this job.
                                mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(mainActivity);

                                requireActivity().finish();
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Maps a server job status to screen state: the three pre-start statuses reset to "start
     * trip", started switches to "end trip" and shows toll and upfront, charged redraws, anything
     * else hides the buttons.
     */
    private void changeGUI(String jobStatus) {
        if (jobStatus.equalsIgnoreCase("arrived")) {
            // arrived
            isJobToStart = true;
            actionOnCreate(jobInfo, "", "arrived");
            // Clearing this lets the next createRoute request a new route for the new leg.
            isRouteDraw = false;
        } else if (jobStatus.equalsIgnoreCase("wait")) {
            // wait
            isJobToStart = true;
            actionOnCreate(jobInfo, "", "wait");
            isRouteDraw = false;
        } else if (jobStatus.equalsIgnoreCase("informed")) {
            // informed
            isJobToStart = true;
            actionOnCreate(jobInfo, "", "informed");
            isRouteDraw = false;
        } else if (jobStatus.equalsIgnoreCase("started")) {
            // started
            isJobToStart = false;
            jobStatusBtn.setText(getString(R.string.end_trip));
            jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
            actionOnCreate(jobInfo, "", "started");
            isRouteDraw = false;
            addToll.setVisibility(View.VISIBLE);
            upFornt.setVisibility(View.VISIBLE);
        } else if (jobStatus.equalsIgnoreCase("charged")) {
            // charged
            actionOnCreate(jobInfo, "", "charged");
        } else if (jobStatus.equalsIgnoreCase("completed") || jobStatus.equalsIgnoreCase("finished")) {
            buttonLayout.setVisibility(View.GONE);
        } else {
            buttonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Listeners are registered here and removed in onDestroy, so socket replies reach this
     * fragment for its whole lifetime.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFragmentDestroy = false;
        WebIO.getInstance().addEvent("dispatchInformation", onInformationResponse);
        WebIO.getInstance().addEvent("getDispatchInformation", jobInfoListener);
        WebIO.getInstance().addEvent("markActiveJob", markActiveListener);

        Intent intent = requireActivity().getIntent();
        user = UserData.getProfileInfo(requireContext());

        // The host intent must carry a "jobId" extra; without extras this line throws
        // NullPointerException.
        jobId = intent.getExtras().getString("jobId");
        // Tells the server this job is the active one as soon as the fragment starts.
        markTripAsActive(jobId);

        // Registers for SendMessage events delivered to onEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);

        try {
            // A host activity that does not implement OnTitleChange throws ClassCastException
            // here, which is printed and leaves titleListener null.
            titleListener = (OnTitleChange) requireActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Emits markActiveJob with the job id only when Utils.isOnline passes for the socket state;
     * otherwise nothing is sent.
     */
    public void markTripAsActive(String jobId) {
        if (Utils.isOnline(requireActivity(), WebIO.getInstance().connected())) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("jobId", jobId);
                WebIO.getInstance().emit("markActiveJob", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public MultiDriverOnHisWayFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_driver_on_his_way, container, false);
        // The binder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Holds the drawn route lines so the next route can remove them.
        polylines = new ArrayList<>();

        // The loader exists before any button can emit a request, since each emit helper calls
        // loading.show.
        loading = new Progress();
        loading.make(getContext());
        loading.setMessage(getString(R.string.please_wait));

        etTime = view.findViewById(R.id.eta_time);
        upFornt = view.findViewById(R.id.up_fornt);
        upFornt.setOnClickListener(this);
        name = view.findViewById(R.id.name);
        caBNo = view.findViewById(R.id.cab);

        call = view.findViewById(R.id.call);
        call.setOnClickListener(this);

        View navigationView = view.findViewById(R.id.navigation);
        navigationView.setOnClickListener(this);

        addToll = view.findViewById(R.id.add_toll);
        upforntLable = view.findViewById(R.id.upfornt_lable);
        lableLayout = view.findViewById(R.id.upfornt_lable_layout);
        addToll.setOnClickListener(this);
        buttonLayout = view.findViewById(R.id.button_layout);
        // Buttons stay hidden until a job status has been drawn by actionOnCreate or
        // actionOnCreateTwo.
        buttonLayout.setVisibility(View.GONE);
        pic = view.findViewById(R.id.driver_call_pic);

        cancelJobBtn = view.findViewById(R.id.cancel_job_btn);
        cancelJobBtn.setOnClickListener(this);
        jobStatusBtn = view.findViewById(R.id.job_status_btn);
        jobStatusBtn.setOnClickListener(this);

        mainName = view.findViewById(R.id.main_driver);

        address = view.findViewById(R.id.address);
        address.setOnClickListener(this);

        // Hooks the base fragment's location handler to this view's controls.
        myLocationHandler.activeClickListener(view);

        // Tapping a stack row opens the toll activity, the same as the add-toll button.
        stackAdapter = new StackAdapter(getContext(), stackItems) {
            @Override
            public void onClickListner() {
                openTollActivity();
            }
        };

        stackView.setVerticalScrollBarEnabled(true);
        stackView.setAdapter(stackAdapter);

        // Starts the permission check that leads to servicesCalling, initMap and onMapReady.
        requestLocationPermissions();
    }

    /**
     * Opens the toll screen for a result handled in onActivityResult under
     * AddTollActivity.REQUEST_RESULT.
     */
    private void openTollActivity() {
        ActivityUtils.startTollActivityResult(MultiDriverOnHisWayFragment.this, jobInfo.getJobType(), jobId);
    }

    /**
     * Picks the data source on each resume: no stored trip means a server fetch; a stored trip is
     * drawn from storage when offline or without internet, otherwise refetched.
     */
    private void setupOfflineOnline() {
        SQLiteDatabaseHandler sql = SQLiteDatabaseHandler.getHandler(getContext());
        TripObject tripObject = sql.getTripFromDB(getContext(), jobId);
        // No stored trip yet, so warn about missing internet or GPS and fetch the job if none is
        // loaded.
        if (tripObject == null) {
            checkGPSandInternet();
            if (jobInfo == null) {
                emitGetJob();
            }
        } else {
            // The stored offline flag decides isActiveJob before anything is drawn.
            isActiveJob = Utils.getOffline(tripObject.isOffline());
            myStops = tripObject.getStops();
            mytoll = tripObject.getToll();
            myWaitTime = tripObject.getWaitTime();
            // The wait time is cast to int for the list, so 12.7 minutes shows as 12.
            showTollTimeStopsView(mytoll, myStops, (int) myWaitTime);
            // The toll, wait and stops list is shown only when showTollTimeStopsView added at
            // least one non-zero row.
            if (stackItems.size() > 0) {
                stackViewLayout.setVisibility(View.VISIBLE);
                stackAdapter.notifyDataSetChanged();
            }
            // Stored job data is used in offline mode or when no internet is available; offline
            // mode draws with actionOnCreateTwo, online-without-internet with actionOnCreate.
            if (isActiveJob || !Utils.isInternetAvailable(getContext())) {
                jobInfo = new Gson().fromJson(tripObject.getJobInfo(), JobInfo.class);
                if (isActiveJob) {
                    // The "Offline" message is passed along but the screen is set from the status
                    // alone.
                    actionOnCreateTwo(jobInfo, "Offline", jobInfo.getJobStatus());
                } else {
                    actionOnCreate(jobInfo, "Offline", jobInfo.getJobStatus());
                }
            } else {
                // Online with a stored trip: check connectivity and fetch the job only if it is
                // not yet loaded, since the reply listener merges it with the stored record.
                checkGPSandInternet();
                if (jobInfo == null) {
                    emitGetJob();
                }
            }
        }
    }

    /**
     * Only shows prompts; it neither blocks nor retries the fetch that follows.
     */
    private void checkGPSandInternet() {
        // check whether internet is on
        if (!Utils.hasInternet(getContext())) {
            Utils.showNetworkDialog(getContext());
        }

        // check whether gps is on
        LocationManager locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean statusOfGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!statusOfGPS) {
            Utils.showLocationDialog(getContext());

        }
    }

    /**
     * Asks the server for the job with the driver's position; the reply arrives in
     * jobInfoListener.
     */
    private void emitGetJob() {
        // Without a location fix nothing is sent; the location listener calls this again once a
        // fix arrives and the job is still missing.
        if (current == null) {
            Toast.makeText(getContext(), getString(R.string.wait_location), Toast.LENGTH_SHORT).show();
            return;
        }

        // Stops a delayed call from emitting after onDestroy.
        if (isFragmentDestroy) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("jobId", jobId);
            jsonObject.put("latitude", current.getLatitude());
            jsonObject.put("longitude", current.getLongitude());
            WebIO.getInstance().emit("getDispatchInformation", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline variant of actionOnCreate: always shows the offline indicator, hides the upfront and
     * cancel buttons, and on cancellation clears the stored trip instead of the saved job. It
     * reads the field this.jobInfo for every value.
     */
    private void actionOnCreateTwo(JobInfo jobInfo, String msg, String jobStatus) {
        currentJobState = jobStatus;
        if (this.jobInfo.getClient() != null) {
            name.setText(Utils.everyFirstLetterOfWordCap(this.jobInfo.getClient().getDisplayName()));
        } else {
            name.setText("N/A");
        }
        address.setText(this.jobInfo.getJobOriginAddress());

        ((DriverOnWayActivity) getContext()).showOfflineIndicator();

        upFornt.setVisibility(View.GONE);
        cancelJobBtn.setVisibility(View.GONE);
        if (this.jobInfo.getClient() != null && this.jobInfo.getClient().getProfileImageURL() != null)
            Picasso.get().load(APIUtils.IMAGE_URL + this.jobInfo.getClient().getProfileImageURL().replace(".", "")).into(pic);
        // Pre-start statuses: the button starts the trip and the address shows the pickup.
        if (jobStatus.equalsIgnoreCase("wait") || jobStatus.equalsIgnoreCase("informed") || jobStatus.equalsIgnoreCase("arrived")) {
            isJobToStart = true;
            jobStatusBtn.setText(R.string.start_trip);
            jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_red));
            pic.setVisibility(View.VISIBLE);
            caBNo.setVisibility(View.GONE);
            address.setText(this.jobInfo.getJobOriginAddress());
            if (titleListener != null) {
                titleListener.onTitleChange(getString(R.string.en_route));
            }
        } else if (jobStatus.equalsIgnoreCase("started") || jobStatus.equalsIgnoreCase("charged")) {
            if (!isHailJob()) {
                caBNo.setVisibility(View.GONE);
                cancelJobBtn.setVisibility(View.GONE);
                mainName.setVisibility(View.GONE);
            } else {
                call.setVisibility(View.GONE);
                caBNo.setVisibility(View.GONE);
                pic.setVisibility(View.VISIBLE);
            }

            isJobToStart = false;
            jobStatusBtn.setText(R.string.end_trip);
            jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
            address.setText(this.jobInfo.getJobDestinationAddress());
            addToll.setVisibility(View.VISIBLE);

            if (titleListener != null) {
                titleListener.onTitleChange(getString(R.string.on_trip));
            }

            // A charged trip has its extras settled, so the toll, wait and stops list is emptied
            // and hidden.
            if (jobStatus.equalsIgnoreCase("charged")) {
                stackVisiblityGone();
            }
        } else if (jobStatus.equalsIgnoreCase("jobFinish")) {
            caBNo.setVisibility(View.GONE);
            Intent intent = new Intent(requireActivity(), MainScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            requireActivity().finish();
        } else if (jobStatus.equalsIgnoreCase("completed")) {
            if (iscallcompleted) {
                requireActivity().finish();
            }
            iscallcompleted = true;
            ActivityUtils.startReceiptActivity(getContext(), this.jobInfo.getId());
            requireActivity().finish();
        } else if (jobStatus.equalsIgnoreCase("clientJobCancelled") || (jobStatus.equalsIgnoreCase("cancelled") && this.jobInfo.getJobCancelBy() != null && this.jobInfo.getJobCancelBy().equalsIgnoreCase("client"))) {
            showDialog(getString(R.string.passenger_cancel_job), jobStatus);
            clearDataBase();
        } else if (jobStatus.equalsIgnoreCase("driverJobCancelled")) {
            clearDataBase();
            Intent intent = new Intent(requireActivity(), MainScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            requireActivity().finish();
        }

        // An upfront-priced job overrides the button set above: it shows the fixed fee and a
        // finish-only button, and hides the upfront and toll buttons, whatever the status.
        if (this.jobInfo.isUpFront()) {
            lableLayout.setVisibility(View.VISIBLE);
            // getJobFee must parse as a double; a non-numeric fee throws NumberFormatException
            // here.
            upforntLable.setText("$" + Utils.roundTwoDigits(Double.parseDouble(this.jobInfo.getJobFee())));
            jobStatusBtn.setText(R.string.finish_only);
            jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
            upFornt.setVisibility(View.GONE);
            addToll.setVisibility(View.GONE);
        }

        // The buttons are shown for every status except pending, which hides them again just
        // below.
        buttonLayout.setVisibility(View.VISIBLE);

        if (jobStatus.equalsIgnoreCase("pending")) {
            buttonLayout.setVisibility(View.GONE);
            showDialog("Job Status is Pending on Server!", "pending");
        }
        // Draws or updates markers and the route for the status just set.
        createRoute();
    }


    /**
     * Online variant of the status renderer; it toggles the offline indicator from isActiveJob
     * and, on cancellation, clears the saved job through UserData rather than the stored trip.
     */
    private void actionOnCreate(JobInfo jobInfo, String msg, String jobStatus) {
        // The context must be a DriverOnWayActivity; any other host makes this cast throw
        // ClassCastException.
        if (isActiveJob) {
            ((DriverOnWayActivity) getContext()).showOfflineIndicator();

            upFornt.setVisibility(View.GONE);
            cancelJobBtn.setVisibility(View.GONE);
        } else {
            ((DriverOnWayActivity) getContext()).goneOfflineIndicator();
        }
        currentJobState = jobStatus;
        if (this.jobInfo.getClient() != null) {
            name.setText(Utils.everyFirstLetterOfWordCap(this.jobInfo.getClient().getDisplayName()));
        } else {
            name.setText("N/A");
        }
        address.setText(this.jobInfo.getJobOriginAddress());
        if (this.jobInfo.getClient() != null && this.jobInfo.getClient().getProfileImageURL() != null)
            Picasso.get().load(APIUtils.IMAGE_URL + this.jobInfo.getClient().getProfileImageURL().replace(".", "")).into(pic);

        if (jobStatus.equalsIgnoreCase("wait") || jobStatus.equalsIgnoreCase("informed") || jobStatus.equalsIgnoreCase("arrived")) {
            isJobToStart = true;
            jobStatusBtn.setText(R.string.start_trip);
            jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_red));
            caBNo.setVisibility(View.GONE);
            pic.setVisibility(View.VISIBLE);
            address.setText(this.jobInfo.getJobOriginAddress());

            if (titleListener != null) {
                titleListener.onTitleChange(getString(R.string.en_route));
            }
        } else if (jobStatus.equalsIgnoreCase("started") || jobStatus.equalsIgnoreCase("charged")) {
            if (!isHailJob()) {
                caBNo.setVisibility(View.GONE);
                cancelJobBtn.setVisibility(View.GONE);
                mainName.setVisibility(View.GONE);
            } else {
                call.setVisibility(View.GONE);
                caBNo.setVisibility(View.GONE);
                pic.setVisibility(View.VISIBLE);
            }
            isJobToStart = false;
            jobStatusBtn.setText(R.string.end_trip);
            jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
            address.setText(this.jobInfo.getJobDestinationAddress());
            addToll.setVisibility(View.VISIBLE);

            // The upfront payment button appears only when online, since offline mode cannot
            // complete that payment.
            if (!isActiveJob) {
                upFornt.setVisibility(View.VISIBLE);
            }

            if (titleListener != null) {
                titleListener.onTitleChange(getString(R.string.on_trip));
            }

            if (jobStatus.equalsIgnoreCase("charged")) {
                stackVisiblityGone();
            }
        } else if (jobStatus.equalsIgnoreCase("jobFinish")) {
            caBNo.setVisibility(View.GONE);
            Intent intent = new Intent(requireActivity(), MainScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            requireActivity().finish();
        } else if (jobStatus.equalsIgnoreCase("completed")) {
            if (iscallcompleted) {
                requireActivity().finish();
            }
            iscallcompleted = true;
            ActivityUtils.startReceiptActivity(getContext(), this.jobInfo.getId());
            requireActivity().finish();
        } else if (jobStatus.equalsIgnoreCase("clientJobCancelled") || (jobStatus.equalsIgnoreCase("cancelled") && this.jobInfo.getJobCancelBy() != null && this.jobInfo.getJobCancelBy().equalsIgnoreCase("client"))) {
            showDialog(getString(R.string.passenger_cancel_job), jobStatus);
            // Client cancellation clears the saved job after the dialog is shown; the dialog's own
            // clearDataBase runs only for the clientJobCancelled tag.
            UserData.clearJob(getContext());
        } else if (jobStatus.equalsIgnoreCase("driverJobCancelled")) {
            UserData.clearJob(getContext());
            Intent intent = new Intent(requireActivity(), MainScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            requireActivity().finish();
        }

        if (this.jobInfo.isUpFront()) {
            lableLayout.setVisibility(View.VISIBLE);
            upforntLable.setText("$" + Utils.roundTwoDigits(Double.parseDouble(this.jobInfo.getJobFee())));
            jobStatusBtn.setText(R.string.finish_only);
            jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
            upFornt.setVisibility(View.GONE);
            addToll.setVisibility(View.GONE);

        }

        buttonLayout.setVisibility(View.VISIBLE);

        if (jobStatus.equalsIgnoreCase("pending")) {
            buttonLayout.setVisibility(View.GONE);
            showDialog("Job Status is Pending on Server!", "pending");
        }
        createRoute();
    }


    /**
     * Empties the rows list and hides its layout; the adapter is not notified here.
     */
    private void stackVisiblityGone() {
        stackItems.clear();
        stackViewLayout.setVisibility(View.GONE);
    }

    /**
     * A job counts as hail only when its type is non-null and equals "hail" ignoring case.
     */
    private boolean isHailJob() {
        return jobInfo.getJobType() != null && jobInfo.getJobType().equalsIgnoreCase("hail");
    }

    /**
     * Receives SendMessage events from EventBus and shows their message with the job tag.
     */
    @Subscribe
    public void onEvent(final SendMessage msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // In offline mode pushed messages are ignored.
                if (isActiveJob) {
                    return;
                }
                Utils.refreshTripHistory();
                showDialog(msg.getMessage(), msg.getJobTag());
            }
        });
    }

    /**
     * Shows a message dialog whose tag also adjusts the main button: wait resets it to start,
     * startJob switches it to end, pending hides the buttons.
     */
    private void showDialog(String message, final String tag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View dialogLayout = requireActivity().getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(dialogLayout);

        if (tag.equalsIgnoreCase("wait")) {
            isJobToStart = true;
            jobStatusBtn.setText(getString(R.string.start_trip));
            jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_red));
        } else if (tag.equalsIgnoreCase("startJob")) {
            isJobToStart = false;
            jobStatusBtn.setText(getString(R.string.end_trip));
            jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
        } else if (tag.equalsIgnoreCase("pending")) {
            buttonLayout.setVisibility(View.GONE);
        }

        TextView messageTextView = (TextView) dialogLayout.findViewById(R.id.message);
        TextView titleView = (TextView) dialogLayout.findViewById(R.id.title);
        titleView.setText(getString(R.string.passenger_informed));
        messageTextView.setText(message);

        Button okBtn = (Button) dialogLayout.findViewById(R.id.ok_btn);
        // The tag rides on the OK button and is also captured for the click handler below.
        okBtn.setTag(tag);

        final AlertDialog alertDialog = builder.create();

        // A client cancellation clears the stored trip right away and blocks back-dismiss, so the
        // only way out is OK, which closes the activity.
        if (tag.equalsIgnoreCase("clientJobCancelled")) {
            clearDataBase();
            alertDialog.setCancelable(false);
        }

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (tag.equalsIgnoreCase("clientJobCancelled")) {
                    requireActivity().finish();
                }

            }
        });
        // A transparent window background lets the custom dialog layout draw its own shape.
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * True for informed, wait, started and charged, so navigation points to the destination in
     * those states and to the pickup otherwise; this set is wider than hasDestination's.
     */
    private boolean hasDestinationAddress() {
        return currentJobState.equalsIgnoreCase("informed") || currentJobState.equalsIgnoreCase("wait") || currentJobState.equalsIgnoreCase("started") || currentJobState.equalsIgnoreCase("charged");
    }

    /**
     * Without fine location a request is made and setup resumes in onRequestPermissionsResult;
     * with it, the last known location is read first so emitGetJob can work before live updates.
     */
    private void requestLocationPermissions() {
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST_LOCATION);
            return;
        }

        current = LocationUtils.getLastKnownLocation(MyApplication.getApplication());

        servicesCalling();
    }

    /**
     * Routes permission results by request code; PERMISSIONS_REQUEST_LOCATION continues map setup
     * on a grant, REQUEST_CODE_LOCATION enables the location layer.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_LOCATION:
                // Only the first result is checked, since a single permission was requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    servicesCalling();
                } else {
                    Toast.makeText(requireActivity(), "Location Access Denied.", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_CODE_LOCATION:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enableLocation();
                }
                // falls through to the default handling
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Uses the framework fragment manager to find the map fragment in the R.id.map container,
     * creating and adding one if absent.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentManager fm = requireActivity().getFragmentManager();
        mapFragment = (MapFragment) fm.findFragmentById(R.id.map);
        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance();
            fm.beginTransaction().replace(R.id.map, mapFragment).commit();
        }
    }

    /**
     * Map setup proceeds only when Play Services is available.
     */
    private void servicesCalling() {
        if (servicesOK()) {
            initMap();
        }
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS; a user-resolvable error shows the Play
     * Services dialog and a non-resolvable one shows a toast, both returning false.
     */
    public boolean servicesOK() {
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

    /**
     * Looks the map fragment up again from the activity's fragment manager; onMapReady receives
     * the map.
     */
    private void initMap() {
        MapFragment mapFragment = (MapFragment) requireActivity().getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Once the location client connects, starts one-second high-accuracy updates whose listener
     * moves the cab, redraws the route and fetches the job if still missing.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        mListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {

                // A copy is rounded to four decimals, about 11 m in latitude, so tiny jitter does
                // not change the stored position; 12.345678 becomes about 12.3457.
                Location rLocation = new Location(location);
                rLocation.setLongitude(Utils.roundToFourDigit(location.getLongitude()));
                rLocation.setLatitude(Utils.roundToFourDigit(location.getLatitude()));

                bearing = rLocation.getBearing();
                currentLocationLatitude = rLocation.getLatitude();
                currentLocationLongitude = rLocation.getLongitude();
                current = rLocation;

                // Position fields update even before the map is ready so later routing and emits
                // use the latest fix.
                if (mMap == null) {
                    return;
                }
                addCab();
                // The route is refreshed only while heading to pickup, arrived or started;
                // createRoute skips requesting a new route while isRouteDraw is set.
                if (jobInfo != null && (jobInfo.getJobStatus().equalsIgnoreCase("arrived") || jobInfo.getJobStatus().equalsIgnoreCase("started") || jobInfo.getJobStatus().equalsIgnoreCase("onway"))) {
                    createRoute();
                }

                // Online with no job loaded yet, so each fix retries the fetch that was skipped
                // for lack of location.
                if (!isActiveJob && jobInfo == null) {
                    emitGetJob();
                }
                gotoLocation(currentLocationLatitude, currentLocationLongitude, DEFAULT_ZOOM);
            }
        };
        // Both intervals are 1000 ms, so updates arrive about once a second.
        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setInterval(1000);
        request.setFastestInterval(1000);
        // Without fine or coarse permission no updates are requested.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        com.google.android.gms.location.LocationServices.FusedLocationApi.requestLocationUpdates(mLocationClient, request, mListener);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Forwards to addCurrentLocationMarker with the stored position fields, which in turn calls
     * createRoute.
     */
    private void gotoLocation(double latitude, double longitude, float zoom) {
        addCurrentLocationMarker(currentLocationLatitude, currentLocationLongitude);
    }

    private void addCurrentLocationMarker(double latitude, double longitude) {
        createRoute();
    }

    /**
     * Handles every button on the screen; taps before a job has loaded are ignored.
     */
    @Override
    public void onClick(View v) {
        if (jobInfo == null) return;
        switch (v.getId()) {
            case R.id.job_status_btn:

                // If the socket is not reachable the trip is marked offline in storage and redrawn
                // in offline mode before the action below runs.
                if (!Utils.isOnline(getContext(), WebIO.getInstance().connected())) {
                    SQLiteDatabaseHandler sql = SQLiteDatabaseHandler.getHandler(getContext());
                    sql.addOfflineToDB(getContext(), jobInfo.getId(), 1);
                    isActiveJob = true;
                    actionOnCreateTwo(jobInfo, "Offline", jobInfo.getJobStatus());
                }

                // Since && binds tighter than ||, this reads isActiveJob || (jobInfo != null &&
                // connected): offline mode always proceeds, online needs a live socket.
                if (isActiveJob || jobInfo != null && WebIO.getInstance().connected()) {
                    // The action is chosen by the button's current text, so the text set by the
                    // renderers is the state machine.
                    if (jobStatusBtn.getText().toString().equalsIgnoreCase(getString(R.string.arrived))) {
                        jobInfo.setJobLastStatus("onway");
                        jobInfo.setJobStatus("arrived");
                        jobInfo.setJobArrivedlat(LocationUtils.checkLocationPoints().getLatitude());
                        jobInfo.setJobArrivedlon(LocationUtils.checkLocationPoints().getLongitude());
                        jobInfo.setJobArrivedTime(DateTime.now().toString());

                        SQLiteDatabaseHandler sql = SQLiteDatabaseHandler.getHandler(getContext());
                        sql.updateTripToDB(getContext(), jobInfo.getId(), new Gson().toJson(jobInfo, JobInfo.class));

                        // Offline arrival is drawn as "informed" at once; online sends an arrive
                        // request and waits for the server reply.
                        if (isActiveJob) {
                            actionOnCreate(this.jobInfo, "Offline", "informed");
                            jobStatusBtn.setText(getString(R.string.start_trip));
                            jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_red));
                            isJobToStart = true;
                            isRouteDraw = false;
                        } else {
                            notifyClient("arrive", jobId, jobInfo.getClient().getId());
                        }
                    } else if (jobStatusBtn.getText().toString().equalsIgnoreCase(getString(R.string.start_trip))) {
                        jobInfo.setJobLastStatus("arrived");
                        jobInfo.setJobStatus("started");
                        jobInfo.setJobStartlat(LocationUtils.checkLocationPoints().getLatitude());
                        jobInfo.setJobStartlon(LocationUtils.checkLocationPoints().getLongitude());
                        jobInfo.setJobStartTime(DateTime.now().toString());

                        SQLiteDatabaseHandler sql = SQLiteDatabaseHandler.getHandler(getContext());
                        sql.updateTripToDB(getContext(), jobInfo.getId(), new Gson().toJson(jobInfo, JobInfo.class));

                        // Offline start switches the screen to the trip view directly; online
                        // sends startJob and waits for the reply.
                        if (isActiveJob) {
                            isJobToStart = false;
                            jobStatusBtn.setText(getString(R.string.end_trip));
                            jobStatusBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
                            actionOnCreate(jobInfo, "", "started");
                            isRouteDraw = false;
                            addToll.setVisibility(View.VISIBLE);
                        } else {
                            jobStartFinish("startJob", jobId);
                        }
                    } else if (jobStatusBtn.getText().toString().equalsIgnoreCase(getString(R.string.end_trip))) {
                        // Ending a metered trip and finishing an upfront trip each ask for
                        // confirmation first.
                        endTripDialog();
                    } else if (jobStatusBtn.getText().toString().equalsIgnoreCase(getString(R.string.finish_only))) {
                        endUpfrontTripDialog();
                    }
                }
                break;
            case R.id.add_toll:
                // Opens the toll screen; the result comes back in onActivityResult.
                ActivityUtils.startTollActivityResult(this, jobInfo.getJobType(), jobId);
                break;
            case R.id.up_fornt:
                // Same offline fallback as the main button; in offline mode upfront payment only
                // shows an error toast.
                if (!Utils.isOnline(getContext(), WebIO.getInstance().connected())) {
                    SQLiteDatabaseHandler sql = SQLiteDatabaseHandler.getHandler(getContext());
                    sql.addOfflineToDB(getContext(), jobInfo.getId(), 1);
                    isActiveJob = true;
                    actionOnCreateTwo(jobInfo, "Offline", jobInfo.getJobStatus());
                }
                if (isActiveJob || jobInfo != null && WebIO.getInstance().connected()) {
                    if (!isActiveJob) {
                        // Opens the upfront fare screen with the current toll, wait and stops; its
                        // result triggers a refetch in onActivityResult.
                        ActivityUtils.startUpFareResult(this, jobInfo.getJobType(), mytoll, myWaitTime, myStops, false, jobInfo.getId());
                    } else {
                        Toast.makeText(getContext(), getString(R.string.unable_to_complete_transaction), Toast.LENGTH_LONG).show();
                    }
                }

                break;
            case R.id.call:
                Utils.call(getContext(), jobInfo.getClient().getContactNumber());
                break;

            // Both the address text and the navigation button open the navigation picker for the
            // destination or the pickup, as hasDestinationAddress decides.
            case R.id.address:
                showNavigationSelectionDialog(hasDestinationAddress() ? jobInfo.getJobDestinationLatitude() : jobInfo.getJobOriginLatitude(), hasDestinationAddress() ? jobInfo.getJobDestinationLongitude() : jobInfo.getJobOriginLongitude());
                break;

            case R.id.navigation:
                showNavigationSelectionDialog(hasDestinationAddress() ? jobInfo.getJobDestinationLatitude() : jobInfo.getJobOriginLatitude(), hasDestinationAddress() ? jobInfo.getJobDestinationLongitude() : jobInfo.getJobOriginLongitude());
                break;
            case R.id.cancel_job_btn:

                // Same offline fallback; cancelling is only allowed online, where it opens the
                // reason dialog.
                if (!Utils.isOnline(getContext(), WebIO.getInstance().connected())) {
                    SQLiteDatabaseHandler sql = SQLiteDatabaseHandler.getHandler(getContext());
                    sql.addOfflineToDB(getContext(), jobInfo.getId(), 1);
                    isActiveJob = true;
                    actionOnCreateTwo(jobInfo, "Offline", jobInfo.getJobStatus());
                }

                if (isActiveJob || jobInfo != null && WebIO.getInstance().connected()) {
                    if (!isActiveJob) {
                        showJobMainCancelDialog();
                    } else {
                        Toast.makeText(getContext(), getString(R.string.unable_to_complete_transaction), Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * Shows the picker whose choice lands in onGMapClick, onSygicClick or onWazeClick with the
     * given point.
     */
    private void showNavigationSelectionDialog(double lat, double lon) {
        NavigationSelectionDialog.newInstance(this, lat, lon).show(requireActivity().getSupportFragmentManager(), "navi_dialog");
    }

    @Override
    public void onCancelButtonClick(DialogFragment fragment, View v) {
        fragment.dismiss();
    }

    @Override
    public void onGMapClick(DialogFragment fragment, View v, double lat, double lon) {
        fragment.dismiss();
        // Builds a turn-by-turn intent in driving mode and pins it to the Google Maps app package.
        String uri = "google.navigation:q=" + lat + "," + lon + "&mode=d";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage("com.google.android.apps.maps");
        requireActivity().startActivity(intent);
    }

    @Override
    public void onSygicClick(DialogFragment fragment, View v, double lat, double lon) {
        fragment.dismiss();
        // This scheme takes longitude before latitude, unlike the other two.
        String uri = "com.sygic.aura://coordinate|" + lon + "|" + lat + "|show";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        requireActivity().startActivity(intent);
    }

    @Override
    public void onWazeClick(DialogFragment fragment, View v, double lat, double lon) {
        fragment.dismiss();
        String uri = "waze://?ll=" + lat + "," + lon + "&navigate=yes";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        requireActivity().startActivity(intent);
    }

    public void showHandsOnAssistanceDialog() {
        HandsOnAssistanceFragment dialogFragment = new HandsOnAssistanceFragment();
        dialogFragment.show(requireActivity().getSupportFragmentManager(), "handsOnAssistanceFragment");
    }

    /**
     * Confirm dialog for ending a metered trip; confirming stamps completion, saves the trip and
     * either finishes offline or sends jobFinish.
     */
    private void endTripDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View dialogLayout = requireActivity().getLayoutInflater().inflate(R.layout.end_trip_dialog_layout, null);
        builder.setView(dialogLayout);

        TextView messageTextView = dialogLayout.findViewById(R.id.message);
        TextView titleView = dialogLayout.findViewById(R.id.title);
        titleView.setText(getString(R.string.confirmation_required));
        messageTextView.setText(getString(R.string.end_trip_resion));

        Button okBtn = dialogLayout.findViewById(R.id.ok_btn);
        Button cancelBtn = dialogLayout.findViewById(R.id.cancel_btn);

        final AlertDialog alertDialog = builder.create();
        // Not cancelable, so only the two buttons close it.
        alertDialog.setCancelable(false);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Completion data and the current toll, wait and stops are saved before any
                // network step so they survive a failed send.
                jobInfo.setJobLastStatus("started");
                jobInfo.setJobStatus("completed");
                jobInfo.setJobCompletedlat(LocationUtils.checkLocationPoints().getLatitude());
                jobInfo.setJobCompletedlon(LocationUtils.checkLocationPoints().getLongitude());
                jobInfo.setJobCompletedTime(DateTime.now().toString());
                jobInfo.setJobTollFee(mytoll);
                jobInfo.setAdditionalWaitTime(myWaitTime);
                jobInfo.setStops(myStops);

                SQLiteDatabaseHandler sql = SQLiteDatabaseHandler.getHandler(getContext());
                sql.updateTripToDB(getContext(), jobInfo.getId(), new Gson().toJson(jobInfo, JobInfo.class));
                // The saved current job is cleared as soon as the end is confirmed.
                UserData.clearJob(getContext());

                // Offline mode: if a connection is now available the offline fare is computed and
                // the stored trip is sent as syncEndJob, with isEndPress letting the reply be
                // handled; with no connection the receipt opens from local data.
                if (isActiveJob) {
                    if (Utils.isOnline(getContext(), WebIO.getInstance().connected())) {
                        JobCalculation.getOfflineFare(requireActivity(), jobInfo);
                        isEndPress = true;
                        JSONObject jsonObject = JobCalculation.getSyncJobs(requireActivity(), jobId);
                        WebIO.getInstance().emit("syncEndJob", jsonObject);
                        alertDialog.dismiss();
                    } else {
                        JobCalculation.getOfflineFare(requireActivity(), jobInfo);
                        alertDialog.dismiss();
                        ActivityUtils.startReceiptActivity(requireContext(), jobInfo.getId());
                        requireActivity().finish();
                    }
                } else {
                    // Online: jobFinish returns false when the emit fails, in which case the
                    // loader is closed and an error shown.
                    if (!jobFinish("jobFinish", jobId)) {
                        loading.dismiss();
                        Utils.showError(getView(), getString(R.string.unable_to_complete_transaction));
                    }
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * Confirm dialog for ending an upfront trip; confirming marks it charged, stamps the upfront
     * point and sends upFrontJobFinish.
     */
    private void endUpfrontTripDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View dialogLayout = requireActivity().getLayoutInflater().inflate(R.layout.end_trip_dialog_layout, null);
        builder.setView(dialogLayout);

        TextView messageTextView = dialogLayout.findViewById(R.id.message);
        TextView titleView = dialogLayout.findViewById(R.id.title);
        titleView.setText(getString(R.string.confirmation_required));
        messageTextView.setText(getString(R.string.end_trip_resion));

        Button okBtn = dialogLayout.findViewById(R.id.ok_btn);
        Button cancelBtn = dialogLayout.findViewById(R.id.cancel_btn);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                jobInfo.setJobLastStatus("started");
                // An upfront trip ends as "charged" with its own upfront coordinates and time, not
                // a completed point.
                jobInfo.setJobStatus("charged");
                jobInfo.setJobUpFrontlat(LocationUtils.checkLocationPoints().getLatitude());
                jobInfo.setJobUpFrontlon(LocationUtils.checkLocationPoints().getLongitude());
                jobInfo.setJobUpFrontTime(DateTime.now().toString());
                jobInfo.setJobTollFee(mytoll);
                jobInfo.setAdditionalWaitTime(myWaitTime);
                jobInfo.setStops(myStops);
                jobInfo.setUpFront(true);

                SQLiteDatabaseHandler sql = SQLiteDatabaseHandler.getHandler(getContext());
                sql.updateTripToDB(getContext(), jobInfo.getId(), new Gson().toJson(jobInfo, JobInfo.class));
                UserData.clearJob(getContext());
                // A failed emit closes the loader and shows an error.
                if (!jobFinishUpFront("upFrontJobFinish", jobInfo.getId())) {
                    loading.dismiss();
                    Utils.showError(getView(), getString(R.string.unable_to_complete_transaction));
                } else {
                    alertDialog.dismiss();
                }
                alertDialog.dismiss();
            }

        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * Sends a status such as arrive with job, client and location; the reply arrives in
     * onInformationResponse.
     */
    private void notifyClient(String statusCode, String jobId, String clientId) {

        showLoader();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("statusCode", statusCode);
            jsonObject.put("jobId", jobId);
            jsonObject.put("clientId", clientId);
            jsonObject = addLocation(jsonObject);
            WebIO.getInstance().emit("dispatchInformation", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles results from the toll screen, the toll activity and the upfront payment screen,
     * matched by request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == AddTollFragment.REQUEST_CODE) {
            toll = data.getStringExtra("data1");
            if (toll == null)
                toll = "0";

        } else if (requestCode == AddTollActivity.REQUEST_RESULT && resultCode == Activity.RESULT_OK) {
            double tol = data.getDoubleExtra("tol", 0);
            int st = data.getIntExtra("stip", 0);
            double wt = data.getDoubleExtra("waijt", 0);
            jobInfo.setJobTollFee(tol);
            jobInfo.setAdditionalWaitTime(wt);
            jobInfo.setStops(st);

            SQLiteDatabaseHandler sqLiteDatabaseHandler = SQLiteDatabaseHandler.getHandler(getContext());
            sqLiteDatabaseHandler.addTollToDB(getContext(), jobInfo.getId(), tol, st, wt);

        } else if (requestCode == UpFrontPaymentActivity.REQUEST_RESULT && resultCode == Activity.RESULT_OK) {
            // After an upfront payment the job is fetched again to pick up its new status.
            if (jobInfo != null)
                emitGetJob();
        }
    }

    /**
     * Rebuilds the rows with only non-zero values in the order wait, toll, stops; for example toll
     * 5.0, stops 0, wait 3 gives two rows.
     */
    private void showTollTimeStopsView(double tol, int stops, int wt) {
        if (stackItems != null)
            stackItems.clear();
        else stackItems = new ArrayList<>();

        if (wt != 0)
            stackItems.add(new StackItems("Wait Mins", wt));

        if (tol != 0)
            stackItems.add(new StackItems("Toll", tol));

        if (stops != 0)
            stackItems.add(new StackItems("Stops", stops));
    }

    /**
     * Sends a start status with job id and location; returns what emit reports, or false if
     * building the JSON fails.
     */
    private boolean jobStartFinish(String statusCode, String jobId) {

        showLoader();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("statusCode", statusCode);
            jsonObject.put("jobId", jobId);
            jsonObject = addLocation(jsonObject);
            return WebIO.getInstance().emit("dispatchInformation", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Sends the end of a metered trip with toll, stops and wait time as strings plus location;
     * returns emit's result or false on a JSON error.
     */
    private boolean jobFinish(String statusCode, String jobId) {

        showLoader();

        JSONObject jsonObject = new JSONObject();
        final String tollPrice = String.valueOf(mytoll);
        final String stops = String.valueOf(myStops);
        final String waitingTime = String.valueOf(myWaitTime);
        try {
            jsonObject.put("statusCode", statusCode);
            jsonObject.put("jobId", jobId);
            if (!tollPrice.equalsIgnoreCase("") && !tollPrice.equalsIgnoreCase("0")) {
                jsonObject.put("jobTollFee", tollPrice);
            }
            // myStops is an int, so zero stops becomes "0" and the key is left out.
            if (!stops.equalsIgnoreCase("") && !stops.equalsIgnoreCase("0")) {
                jsonObject.put("stops", stops);

            }
            if (!waitingTime.equalsIgnoreCase("") && !waitingTime.equalsIgnoreCase("0")) {
                jsonObject.put("additionalWaitTime", waitingTime);
            }
            jsonObject = addLocation(jsonObject);
            return WebIO.getInstance().emit("dispatchInformation", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Sends the upfront finish with job id and location only; the extras were already saved on the
     * stored trip.
     */
    private boolean jobFinishUpFront(String statusCode, String jobId) {

        showLoader();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("statusCode", statusCode);
            jsonObject.put("jobId", jobId);
            jsonObject = addLocation(jsonObject);
            return WebIO.getInstance().emit("dispatchInformation", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Sends a driver cancellation with its reason; unlike the other helpers it returns nothing.
     */
    private void cancelJob(String statusCode, String resion, String jobId, String clientId) {

        showLoader();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("statusCode", statusCode);
            jsonObject.put("jobCancelReason", resion);
            jsonObject.put("jobId", jobId);
            jsonObject.put("clientId", clientId);

            jsonObject = addLocation(jsonObject);

            WebIO.getInstance().emit("dispatchInformation", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the location from LocationUtils.checkLocationPoints as latitude and longitude keys and
     * returns the same object.
     */
    private JSONObject addLocation(JSONObject jsonObject) throws JSONException {
        Location location = LocationUtils.checkLocationPoints();
        jsonObject.put("latitude", location.getLatitude());
        jsonObject.put("longitude", location.getLongitude());
        return jsonObject;
    }

    private void showLoader() {
        loading.show();
    }

    /**
     * The reason dialog is told whether the trip has started; the equals check is case-sensitive,
     * unlike most status checks here.
     */
    public void showJobMainCancelDialog() {
        CancelResionDialog dialogFragment = CancelResionDialog.newInstance(this, jobInfo.getJobStatus().equals("started"));
        dialogFragment.show(requireActivity().getSupportFragmentManager(), "cancel_Job_dialog");
    }

    /**
     * Uses the framework fragment manager, matching the android.app.DialogFragment callbacks
     * below.
     */
    public void showJobCancelDialog() {
        JobCancelDialog dialogFragment = JobCancelDialog.newInstance(this);
        dialogFragment.show(requireActivity().getFragmentManager(), "cancel_dialog");
    }

    @Override
    public void onCancelButtonClick(android.app.DialogFragment fragment, View v) {
        fragment.dismiss();
    }

    /**
     * Handles the framework cancel dialog: the don't-cancel choice only dismisses; any other
     * reason sends the cancellation and restarts the main screen without waiting for the reply.
     */
    @Override
    public void onOkButtonClick(android.app.DialogFragment fragment, View v, String cancelResion) {
        if (cancelResion.equalsIgnoreCase(getString(R.string.don_t_cancel_job))) {
            fragment.dismiss();
            return;
        }
        fragment.dismiss();
        cancelJob("driverJobCancelled", cancelResion, jobId, jobInfo.getClient().getId());
        Intent intent = new Intent(requireActivity(), MainScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        requireActivity().finish();
    }

    /**
     * Places the car marker on the first fix and feeds later fixes to AnimatedMarker, then centres
     * the camera on the driver.
     */
    private void addCab() {

        MarkerOptions options = new MarkerOptions();
        LatLng latLng = new LatLng(currentLocationLatitude, currentLocationLongitude);
        // The icon is picked from the driver's car type in the profile read in onCreate.
        if (currentMarker == null) {
            options.position(latLng);
            options.icon(BitmapDescriptorFactory.fromResource(Utils.getCarDrawable(user.getDriverCar())));
            currentMarker = new AnimatedMarker(mMap.addMarker(options), LocationUtils.convertLATLLNGToLocation(latLng));
        } else {
            currentMarker.addLocation(LocationUtils.convertLATLLNGToLocation(latLng));
        }
        if (currentMarker.isAnimationStarted()) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocationLatitude, currentLocationLongitude), Utils.getZoomMapPX()));
        } else {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocationLatitude, currentLocationLongitude), Utils.getZoomMapPX()));
        }

    }

    /**
     * Removes the socket and EventBus listeners and stops location updates so no callback reaches
     * a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("dispatchInformation", onInformationResponse);
        WebIO.getInstance().remove("getDispatchInformation", jobInfoListener);
        WebIO.getInstance().remove("markActiveJob", markActiveListener);

        EventBus.getDefault().unregister(this);
        // Updates are removed only while connected and after a listener exists, then the client
        // disconnects.
        if (mLocationClient != null) {
            if (mLocationClient.isConnected() && mListener != null) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mLocationClient, mListener);
            }
            mLocationClient.disconnect();
        }
        // These flags stop late routing results and late job fetches from acting.
        iscall = false;
        isFragmentDestroy = true;
    }

    /**
     * Draws the route from the routing library: fits the camera to the first route, replaces old
     * lines, and before the trip starts also requests the pickup-to-dropoff leg.
     */
    @Override
    public void onRoutingSuccess(ArrayList<Route> routes, int routeIndex) {
        if (getActivity() == null)
            return;
        if (mMap == null) {
            return;
        }
        // Drawing happens only while the fragment lives and no route has been drawn since the last
        // reset.
        if (iscall) {
            if (!isRouteDraw) {
                if (routes.size() > 0) {
                    // The camera fits the first route's bounds, padded by Utils.getZoomMapPX().
                    LatLngBounds bounds = routes.get(0).getLatLgnBounds();
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, Utils.getZoomMapPX());
                    mMap.animateCamera(cameraUpdate);
                    // Earlier lines are removed from the map before the list is replaced.
                    if (polylines.size() > 0) {
                        for (Polyline poly : polylines) {
                            poly.remove();
                        }
                    }
                    polylines = new ArrayList<>();
                    //add route(s) to the map.
                    for (int i = 0; i < routes.size(); i++) {
                        // Color set chosen by phase: COLORS after the trip starts, COLORS_2
                        // before.
                        if (afterJobStarted()) {
                            int colorIndex = i % COLORS.length;
                            PolylineOptions polyOptions = new PolylineOptions();
                            polyOptions.color(getResources().getColor(COLORS[colorIndex]));
                            // Width grows with index: 10 for the first route, 13 for the second.
                            polyOptions.width(10 + i * 3);
                            polyOptions.addAll(routes.get(i).getPoints());
                            Polyline polyline = mMap.addPolyline(polyOptions);
                            polylines.add(polyline);
                        } else {
                            int colorIndex = i % COLORS_2.length;
                            PolylineOptions polyOptions = new PolylineOptions();
                            polyOptions.color(getResources().getColor(COLORS_2[colorIndex]));
                            polyOptions.width(10 + i * 3);
                            polyOptions.addAll(routes.get(i).getPoints());
                            Polyline polyline = mMap.addPolyline(polyOptions);
                            polylines.add(polyline);
                        }
                    }
                    // Set before the second request so location updates do not trigger another
                    // route.
                    isRouteDraw = true;
                    // Before the trip starts a second route from pickup to dropoff is requested so
                    // the driver sees the whole job.
                    if (!afterJobStarted()) {
                        LatLng source = getPickUpSource();
                        LatLng destination = getDropOffSource();

                        Routing routing = new Routing.Builder()
                                .travelMode(AbstractRouting.TravelMode.DRIVING)
                                .withListener(new RoutingListener() {
                                    @Override
                                    public void onRoutingFailure(RouteException e) {

                                    }

                                    @Override
                                    public void onRoutingStart() {

                                    }

                                    // The second leg's lines are added to the same list without
                                    // clearing it, so both legs stay visible and are removed
                                    // together on the next draw.
                                    @Override
                                    public void onRoutingSuccess(ArrayList<Route> routes, int routeIndex) {
                                        if (getActivity() == null)
                                            return;
                                        if (mMap == null) {
                                            return;
                                        }
                                        //add route(s) to the map.
                                        for (int i = 0; i < routes.size(); i++) {
                                            int colorIndex = i % COLORS.length;
                                            PolylineOptions polyOptions = new PolylineOptions();
                                            polyOptions.color(getResources().getColor(COLORS[colorIndex]));
                                            polyOptions.width(10 + i * 3);
                                            polyOptions.addAll(routes.get(i).getPoints());
                                            Polyline polyline = mMap.addPolyline(polyOptions);
                                            polylines.add(polyline);
                                        }
                                    }

                                    @Override
                                    public void onRoutingCancelled() {

                                    }
                                })
                                .alternativeRoutes(false)
                                .key("")
                                .waypoints(source, destination)
                                .build();
                        routing.execute();
                    }
                }
            }
        }
    }

    /**
     * Destination once started or charged, pickup otherwise; createRoute calls it without using
     * the result.
     */
    private LatLng getCurrentSource() {
        return new LatLng(hasDestination() ? jobInfo.getJobDestinationLatitude() : jobInfo.getJobOriginLatitude(), hasDestination() ? jobInfo.getJobDestinationLongitude() : jobInfo.getJobOriginLongitude());
    }

    private LatLng getPickUpSource() {
        return new LatLng(jobInfo.getJobOriginLatitude(), jobInfo.getJobOriginLongitude());
    }

    private LatLng getDropOffSource() {
        System.out.println(jobInfo.getJobDestinationLatitude() + "==ttt==" + jobInfo.getJobDestinationLongitude());
        return new LatLng(jobInfo.getJobDestinationLatitude(), jobInfo.getJobDestinationLongitude());
    }

    /**
     * True only for started and charged, the states in which the trip heads to the destination.
     */
    private boolean hasDestination() {
        return currentJobState.equalsIgnoreCase("started") || currentJobState.equalsIgnoreCase("charged");
    }

    @Override
    public void onRoutingFailure(RouteException e) {

    }

    @Override
    public void onRoutingStart() {

    }

    @Override
    public void onRoutingCancelled() {

    }

    /**
     * Places the destination marker and, before the trip starts, the pickup pin; then requests a
     * route from the driver to the pickup or destination unless one is already drawn.
     */
    public void createRoute() {
        Log.d("currentlat", String.valueOf(currentLocationLatitude));
        // Needs both the job and the map; calls from location updates or renderers before either
        // exists return here.
        if (jobInfo == null || mMap == null) return;
        MarkerOptions options = new MarkerOptions();
        MarkerOptions optionsOne = new MarkerOptions();
        getCurrentSource();
        final LatLng sauce_dropoff = getPickUpSource();

        LatLng dest = getDropOffSource();
        // Markers are created on the first call only; later calls move the destination and drop
        // the pickup pin once the trip has started.
        if (target == null) {
            options.position(dest);
            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_dashboard));
            if (!afterJobStarted()) {
                optionsOne.position(sauce_dropoff);
                optionsOne.icon(BitmapDescriptorFactory.fromResource(R.drawable.pickup_pin));
                markerOne = mMap.addMarker(optionsOne);
            }
            target = mMap.addMarker(options);
        } else {
            target.setPosition(dest);
            if (afterJobStarted()) {
                if (markerOne != null) markerOne.remove();
            }
        }
        // A new route is requested only after a status change or before the first draw, since
        // isRouteDraw blocks repeats.
        if (jobInfo != null && !isRouteDraw) {
            Log.d("deslat", String.valueOf(jobInfo.getJobDestinationLatitude()));
            Routing routing;
            // After start the route runs from the driver to the destination; before start, to the
            // pickup, with onRoutingSuccess adding the onward leg.
            if (afterJobStarted()) {
                routing = new Routing.Builder()
                        .travelMode(AbstractRouting.TravelMode.DRIVING)
                        .withListener(MultiDriverOnHisWayFragment.this)
                        .alternativeRoutes(false)
                        .key("")
                        .waypoints(new LatLng(currentLocationLatitude, currentLocationLongitude), dest)
                        .build();
            } else {
                routing = new Routing.Builder()
                        .travelMode(AbstractRouting.TravelMode.DRIVING)
                        .withListener(MultiDriverOnHisWayFragment.this)
                        .alternativeRoutes(false)
                        .key("")
                        .waypoints(new LatLng(currentLocationLatitude, currentLocationLongitude), sauce_dropoff)
                        .build();
            }
            routing.execute();
        }
    }

    /**
     * Reads the status on jobInfo itself, unlike hasDestination, which reads currentJobState.
     */
    private boolean afterJobStarted() {
        return jobInfo.getJobStatus().equalsIgnoreCase("started") || jobInfo.getJobStatus().equalsIgnoreCase("charged");
    }

    /**
     * Stores the map, turns off compass and tilt, applies the style, then connects the location
     * client whose onConnected starts updates.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setTiltGesturesEnabled(false);
        MapUtils.setMapStyle(mMap);
        mLocationClient = new GoogleApiClient.Builder(getContext())
                .addApi(com.google.android.gms.location.LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        mLocationClient.connect();
        enableLocation();
    }

    private void enableLocation() {
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Code 87 matches neither request code, so its result only reaches the default branch
            // of onRequestPermissionsResult.
            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 87);
            return;
        }

        // The location layer needs both the map and a live view.
        if (mMap == null || getView() == null) {
            return;
        }

        myLocationHandler.setMap(mMap);
        myLocationHandler.showMyLocation(false);
    }

    /**
     * Handles the support-library cancel dialog: the don't-cancel choice only dismisses; otherwise
     * the cancellation is sent and the reply handler decides what happens next.
     */
    @Override
    public void onButtonClick(final DialogFragment fragment, View v, String cancelResion) {
        if (cancelResion.equalsIgnoreCase(getString(R.string.don_t_cancel_job))) {
            fragment.dismiss();
            return;
        }
        fragment.dismiss();
        cancelJob("driverJobCancelled", cancelResion, jobId, jobInfo.getClient().getId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the offline end flag so an old confirmation does not affect new replies.
        isEndPress = false;

        // Runs on every resume, so returning from the toll or payment screens reloads the job.
        setupOfflineOnline();
    }

    /**
     * Deletes the stored trip and its trail for the current job; jobInfo must already be loaded.
     */
    public void clearDataBase() {
        SQLiteDatabaseHandler sql = SQLiteDatabaseHandler.getHandler(getContext());
        sql.deleteTripFromDB(requireActivity(), jobInfo.getId());
        sql.deleteTripTrailFromDB(requireActivity(), jobInfo.getId());
    }
}
