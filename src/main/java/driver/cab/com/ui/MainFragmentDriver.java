/*
 * Driver home screen that shows trip-count badges, the next assigned pickup, the shift and break
 * timer, and a bar for socket and network status. Requests go out over the WebIO Socket.IO wrapper
 * as driverDashboard, driverActiveTrips, getAssignedJobs and updateLocation. Listener objects
 * registered under those event names parse each reply on the main thread and redraw the badges.
 * The active-trip listener, the assigned-trip listener and the local-database recount methods
 * share activeTrpscounter and assignedTrpscounter, and the manifest badge always shows their sum.
 * Retrofit calls load the timesheet and request fleet changes, and EventBus events trigger
 * refreshes. Listeners are paired by lifecycle: onCreate/onDestroy for socket, network and
 * EventBus hooks, onStart/onStop for active trips, onResume/onPause for the dashboard.
 */
package driver.cab.com.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.adapter.BottomCountersAdapter;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.database.TripObject;
import driver.cab.com.communication.models.Break;
import driver.cab.com.communication.models.CheckInOutObject;
import driver.cab.com.communication.models.RefreshActiveTrips;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.response.ActiveTripsResponse;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.communication.response.DashboardResponse;
import driver.cab.com.communication.response.NearDeliveryResponse;
import driver.cab.com.communication.response.SelectFleetResponse;
import driver.cab.com.dialog.HangingDeliveryDialog;
import driver.cab.com.dialog.Progress;
import driver.cab.com.dialog.TourDialog;
import driver.cab.com.event.Demo;
import driver.cab.com.event.RefreshAlert;
import driver.cab.com.event.RefreshAssignList;
import driver.cab.com.event.RefreshDBTrips;
import driver.cab.com.event.RefreshDriverTodayManifest;
import driver.cab.com.event.RefreshDriverVehicleInfo;
import driver.cab.com.event.RefreshSocketStatus;
import driver.cab.com.event.RefreshTimesheet;
import driver.cab.com.event.UpdateLocation;
import driver.cab.com.models.CounterObject;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.Application_Constants;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.GPSService;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.NetworkStateReceiver;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.walkthrough.TestTripWalkthrough;
import driver.cab.com.walkthrough.WalkthroughSectionsActivity;

import io.socket.emitter.Emitter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the shared click listener for the cards that route through onClick, as the
 * NetworkStateReceiver callback that shows or hides the no-internet bar, and as the TourDialog
 * callback that records tour choices.
 */
public class MainFragmentDriver extends Fragment implements
        View.OnClickListener, NetworkStateReceiver.NetworkStateReceiverListener, TourDialog.TourDialogClickListener {
    public static final String TAG = MainFragmentDriver.class.getName();

    @BindView(R.id.apptTimeTV)
    TextView apptTimeTV;

    @BindView(R.id.breakTV)
    TextView breakTV;
    @BindView(R.id.breakTimeTV)
    TextView breakTimeTV;


    @BindView(R.id.imgAssigned)
    ImageView imgAssigned;

    @BindView(R.id.imgManifest)
    ImageView imgManifest;

    @BindView(R.id.imgMap)
    ImageView imgMap;

    @BindView(R.id.imgActive)
    ImageView imgActive;

    @BindView(R.id.imgCompleted)
    ImageView imgCompleted;

    @BindView(R.id.imgCalendar)
    ImageView imgCalendar;

    @BindView(R.id.imgMarketplace)
    ImageView imgMarketplace;
    @BindView(R.id.hoursTV)
    TextView hoursTV;
    @BindView(R.id.minsTV)
    TextView minsTV;
    @BindView(R.id.othersTV)
    TextView othersTV;
    @BindView(R.id.tripsTV)
    TextView tripsTV;
    @BindView(R.id.shiftEndedView)
    LinearLayout shiftEndedView;

    @BindView(R.id.timerView)
    LinearLayout timerView;
    @BindView(R.id.bt_Language)
    CheckBox btLanguage;
    @BindView(R.id.caBreakMsg)
    TextView breakMsg;

    @BindView(R.id.memberInfoLayout)
    LinearLayout memberInfoLayout;

    /**
     * Not bound by ButterKnife; it is looked up in onViewCreated. Its click handler reads the last
     * known location, sends it to the server and reverse-geocodes it into the address line.
     * onResume, the fake-location dialog and location events call performClick on it to reuse that
     * path.
     */
    private ImageView checkBox;
    /**
     * Number of active trips, taken from the driverActiveTrips reply or from the local trip
     * database. It is added to assignedTrpscounter to get the manifest badge.
     */
    int activeTrpscounter = 0;
    /**
     * Number of assigned trips scheduled for today, set by the getAssignedJobs listener. It is
     * reset to 0 when a successful reply carries no trips.
     */
    int assignedTrpscounter = 0;
    @BindView(R.id.alert)
    ImageView alertIcon;
    /**
     * Body of the last timesheet response from getCurrentTimingAPI; setCheckInOutViews reads it to
     * build the timeline and the worked-hours figures.
     */
    private CheckInOutObject checkInOutObject;
    /**
     * Rebuilt from scratch on each setCheckInOutViews call as an ordered list of check-in, break
     * and end-of-shift entries.
     */
    List<CheckInOutObject> timelineList;
    /**
     * The break the break view reflects. A null value means no break is shown and lets
     * setBreakView fall back to the time-in view or hide the section.
     */
    public Break lastBreak;
    /**
     * Recomputed on every setBreakView call. It suppresses the break message while the driver is
     * on an open or still-running break.
     */
    boolean isdriverOnBreak = false;
    /**
     * Alpha given to a card icon while that card's count badge is visible; icons without a badge
     * are set back to 1f.
     */
    float alpha = 1f;

    /**
     * new Handler() binds to the looper of the thread that constructs the fragment. The
     * assigned-jobs listener posts through it so its view updates leave the socket thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Used by the dashboard and active-trip socket listeners to move reply handling onto the
     * fragment's creating looper before views are touched.
     */
    private Handler uiHandler = new Handler();
    @BindView(R.id.no_internet_bar)
    LinearLayout noInternetBar;
    /**
     * Found by id in onViewCreated rather than bound. It holds the no-internet or server-error
     * text set by the network and socket callbacks.
     */
    TextView noInternetBarTV;
    @BindView(R.id.dummyCount1)
    TextView mapCount;

    @BindView(R.id.dummyCount2)
    TextView manfestTripsCount;

    @BindView(R.id.activeTripsCount)
    TextView activeTripsCount;


    @BindView(R.id.remainingTripsCount)
    TextView driverRemainingTripsCount;


    @BindView(R.id.completedTripsCount)
    TextView completedTripsCount;

    @BindView(R.id.marketplace_count)
    TextView marketplaceCount;

    @BindView(R.id.futureTripsCount)
    TextView driverFutureTripsCount;

    @BindView(R.id.root)
    RelativeLayout rootView;

    @BindView(R.id.active_trips_text)
    TextView active_trips_text;

    @BindView(R.id.manifest_text)
    TextView manifest_text;

    @BindView(R.id.calendar_text)
    TextView calendar_text;

    @BindView(R.id.marketplace_text)
    TextView marketplace_text;

    @BindView(R.id.map_view_text)
    TextView map_view_text;

    @BindView(R.id.completed_text)
    TextView completed_text;

    @BindView(R.id.inout_text)
    TextView inout_text;

    @BindView(R.id.assign_trip_text)
    TextView assign_trip_text;

    @BindView(R.id.scanner_text)
    TextView scanner_text;

    @BindView(R.id.calc_text)
    TextView calc_text;

    @BindView(R.id.no_internet_bar_tv_old)
    TextView no_internet_bar_tv_old;

    /**
     * Request code for the QR scanner started in onViewClicked. onActivityResult matches it to
     * read the scanned fleet code and odometer.
     */
    private final int REQUEST_CODE = 7654;

    @BindView(R.id.bt_support)
    ImageView btSupport;

    @BindView(R.id.next_trip_card)
    CardView nextTripCard;

    @BindView(R.id.my_qr_code)
    CardView qrCode;

    @BindView(R.id.bottom_list)
    RecyclerView bottomListRecyclerView;

    @BindView(R.id.bottom_layout_card)
    CardView bottomLayoutCard;
    LinearLayoutManager layoutManager;

    /**
     * The dashboard counters that survive filtering, handed to the bottom counters adapter. Each
     * dashboard reply replaces it with a new list.
     */
    private List<CounterObject> counterObjectList;
    private BottomCountersAdapter bottomCountersAdapter;

    @BindView(R.id.driver_trips_cards)
    LinearLayout driverTripsCard;

    @BindView(R.id.trans_bg_assigned)
    CardView transBgAssigned;

    @BindView(R.id.trans_bg_manifest)
    CardView transBgManifest;

    @BindView(R.id.trans_bg_map)
    CardView transBgMap;

    @BindView(R.id.trans_bg_active)
    CardView transBgActive;

    @BindView(R.id.trans_bg_completed)
    CardView transBgCompleted;

    @BindView(R.id.trans_bg_calendar)
    CardView transBgCalendar;

    @BindView(R.id.trans_bg_marketplace)
    CardView transBgMarketplace;

    @BindView(R.id.profilePic)
    CircleImageView profilePic;

    @BindView(R.id.fake_loc)
    TextView fakeLocation;

    @BindView(R.id.your_current_loc_text)
    TextView your_current_loc_text;

    /**
     * Filled from the hosting activity's intent extras by checkPopupMessage. The title and message
     * drive the ready dialog.
     */
    private String readyTitle = "", readyMessage = "", barCode = "";
    private double readyLatitude = 0.0, readyLongitude = 0.0;

    /**
     * Last coordinates the fragment knows of. They start at the GPSService defaults and are
     * updated by checkbox clicks, onResume and UpdateLocation events.
     */
    private double latitude = GPSService.LATITUDE, longitude = GPSService.LONGITUDE;

    /**
     * Odometer reading returned by the scanner; it is sent as a string with the fleet request.
     */
    private int realOdometer = 0;
    /**
     * isCreate is set true on each resume and false when the activity intent carries ready-popup
     * extras. isSocketConnected mirrors the socket connect and disconnect callbacks.
     * forcedAcceptTrips comes from the driver's company and is passed to the assigned-job detail
     * screen.
     */
    private boolean isNavigaionCheck = true, isCreate = true, isSocketConnected = false, forcedAcceptTrips = false,
            isBlue = true, isNavigationStarted = true, isOnCreate = true;
    /**
     * isCalledFromHere lets the assigned-jobs listener handle only the reply that follows
     * emitAssignList. callOnFirst makes the first throttled location update also request the
     * assigned list.
     */
    boolean isCalledFromHere = false, callOnFirst = true;
    /**
     * Cached profile, loaded in onCreate and reloaded by refreshDriverVehicle and by the next-trip
     * card click.
     */
    private User user;

    /**
     * Handles driverDashboard replies. It is registered in onResume and removed in onPause, so
     * counters refresh only while the fragment is resumed.
     */
    private FixBugListener dashboardCountersListeners = new FixBugListener() {
        @Override
        public void call(String res) {
            Utils.print("driverDashboard: " + res);
            uiHandler.post(() -> {
                // A reply that comes after the fragment has left its activity is dropped.
                if (!isAdded()) return;
                // Both badges are hidden first, so a reply that fails to parse leaves them hidden
                // instead of showing stale numbers.
                completedTripsCount.setVisibility(View.GONE);
                marketplaceCount.setVisibility(View.GONE);
                try {
                    DashboardResponse dashboardResponse = new Gson().fromJson(res, DashboardResponse.class);
                    // Keeps only counters with a value above 0 and drops the one named "Nearby
                    // Deliveries". Example: Completed=3, Marketplace=0 and Nearby Deliveries=2
                    // leave a list holding only Completed.
                    counterObjectList = new ArrayList<>();
                    List<CounterObject> counterObjectList1 = dashboardResponse.getItems();
                    if (counterObjectList1 != null && counterObjectList1.size() > 0) {
                        for (int i = 0; i < counterObjectList1.size(); i++) {
                            if (counterObjectList1.get(i).getValue() > 0) {
                                if (!counterObjectList1.get(i).getName().equalsIgnoreCase("Nearby Deliveries")) counterObjectList.add(counterObjectList1.get(i));
                            }
                        }
                    }
                    // The bottom counter card is kept hidden here even though the adapter receives
                    // the filtered list.
                    bottomLayoutCard.setVisibility(View.GONE);
                    bottomCountersAdapter.setData(counterObjectList);
                    bottomCountersAdapter.notifyDataSetChanged();
                    // The version check runs only when the reply carries an android section;
                    // checkVersionCode repeats that guard.
                    if (dashboardResponse != null && dashboardResponse.getAndroid() != null) {
                        checkVersionCode(dashboardResponse);
                    }

                    // Both counts are read from the filtered list, so a counter that is zero or
                    // absent from the reply leaves its count at 0.
                    int completedCount = 0, marketPlaceCount = 0;
                    if (counterObjectList != null && counterObjectList.size() > 0) {
                        for (int i = 0; i < counterObjectList.size(); i++) {
                            if (counterObjectList.get(i).getName().equalsIgnoreCase("Completed")) {
                                completedCount = counterObjectList.get(i).getValue();
                            }

                            if (counterObjectList.get(i).getName().equalsIgnoreCase("Marketplace")) {
                                marketPlaceCount = counterObjectList.get(i).getValue();
                            }
                        }
                    }

                    // Pads single digits to two characters: 7 shows as "07" and 12 shows as "12".
                    if (completedCount < 10) {
                        completedTripsCount.setText("0" + completedCount);
                    } else {
                        completedTripsCount.setText(completedCount + "");
                    }
                    // The badge, the lowered icon alpha and the translucent background appear
                    // together, and only when the count is above 0.
                    if (completedCount > 0) {
                        completedTripsCount.setVisibility(View.VISIBLE);
                        imgCompleted.setAlpha(alpha);
                        transBgCompleted.setVisibility(View.VISIBLE);
                    } else {
                        completedTripsCount.setVisibility(View.GONE);
                        imgCompleted.setAlpha(1f);
                        transBgCompleted.setVisibility(View.GONE);
                    }

                    if (marketPlaceCount < 10) {
                        marketplaceCount.setText("0" + marketPlaceCount);
                    } else {
                        marketplaceCount.setText(marketPlaceCount + "");
                    }
                    if (marketPlaceCount > 0) {
                        marketplaceCount.setVisibility(View.VISIBLE);
                        imgMarketplace.setAlpha(alpha);
                        transBgMarketplace.setVisibility(View.VISIBLE);
                    } else {
                        marketplaceCount.setVisibility(View.GONE);
                        imgMarketplace.setAlpha(1f);
                        transBgMarketplace.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    };
    /**
     * Coordinates from the most recent UpdateLocation event; onEvent compares them with latitude
     * and longitude.
     */
    double lat = 0.0;
    double lng = 0.0;

    /**
     * Compares the installed version code with the latest code for this build variant, chosen by a
     * substring of the package name. A branch forces the store screen when the reply asks for a
     * forced update, the installed code is lower, the driver is free, no company job is active and
     * the local trip database is empty. Otherwise a lower installed code opens the store screen
     * without forcing, unless the stored reminder date is today. Example: installed 40, latest 42,
     * forced update but one local trip leads to the soft prompt.
     */
    private void checkVersionCode(DashboardResponse dashboardResponse) {
        try {
            if (dashboardResponse != null && dashboardResponse.getAndroid() != null) {
                int versionCode = Utils.getVersionCode(getContext());
                // Every variant's code is parsed before any branch runs. A null or non-numeric
                // value throws NumberFormatException into the catch below, which stops the check
                // for every variant.
                int latestVersionCode = Integer.parseInt(dashboardResponse.getAndroid().getVersion());
                int latestVersionCodeLti = Integer.parseInt(dashboardResponse.getAndroid().getVersionLTI());
                int latestVersionCodeOnsite = Integer.parseInt(dashboardResponse.getAndroid().getVersionOnsite());
                int latestVersionCodeOptimumCare = Integer.parseInt(dashboardResponse.getAndroid().getVersionOptimumCare());
                int latestVersionCodeRideNSafe = Integer.parseInt(dashboardResponse.getAndroid().getVersionRideNSafe());
                int latestVersionCodeLovejoy = Integer.parseInt(dashboardResponse.getAndroid().getVersionLovejoy());
                int latestVersionCodePeakElite = Integer.parseInt(dashboardResponse.getAndroid().getVersionPeakElite());
                int latestVersionCodeCommunityTrans = Integer.parseInt(dashboardResponse.getAndroid().getVersionCommunityTrans());
                int latestVersionCodeActivus = Integer.parseInt(dashboardResponse.getAndroid().getVersionActivusTransport());
                int latestVersionCodeHurricane = Integer.parseInt(dashboardResponse.getAndroid().getVersionHurricane());
                int latestVersionCodeEleet = Integer.parseInt(dashboardResponse.getAndroid().getVersionEleet());

                // Branches are tested in order with contains, so the first matching substring
                // decides which version field is used.
                if (getContext().getPackageName().contains("aero1")) {
                    // Local trips block a forced update; with any stored trip the soft prompt is
                    // used instead.
                    List<TripObject> list = SQLiteDatabaseHandler.getMyTripsFromDB(getContext());
                    if (dashboardResponse.getAndroid().isForceUpdate() &&
                            versionCode < latestVersionCode &&
                            dashboardResponse.isDriverFree() &&
                            !(UserData.isCompanyJobFlag(getContext()) && UserData.isJobeActive(getContext())) &&
                            (list == null || list.size() == 0)) {
                        ActivityUtils.startGoToStore(getContext(), true);
                    } else if (versionCode < latestVersionCode) {
                        // The stored reminder time defaults to 0, which gives a date far in the
                        // past, so a driver with no reminder gets the prompt. Both dates are cut
                        // to their day part, so any reminder stored earlier today suppresses it.
                        Date remindDate = DateUtils.getDatePart(new Date(SharedPrefers.getLong(getContext(), "update_remind_date", 0))).getTime();
                        Date today = DateUtils.getDatePart(new Date()).getTime();
                        long diffInDays = DateUtils.daysBetween(remindDate, today);
                        if (remindDate.getTime() != today.getTime()) {
                            ActivityUtils.startGoToStore(getContext(), false);
                        }
                    }
                } else if (getContext().getPackageName().contains("lovetransit")) {
                    // Second variant: the same forced and soft rules, checked against the code
                    // from getVersionLTI.
                    List<TripObject> list = SQLiteDatabaseHandler.getMyTripsFromDB(getContext());
                    if (dashboardResponse.getAndroid().isForceUpdate() &&
                            versionCode < latestVersionCodeLti &&
                            dashboardResponse.isDriverFree() &&
                            !(UserData.isCompanyJobFlag(getContext()) && UserData.isJobeActive(getContext())) &&
                            (list == null || list.size() == 0)) {
                        ActivityUtils.startGoToStore(getContext(), true);
                    } else if (versionCode < latestVersionCodeLti) {
                        Date remindDate = DateUtils.getDatePart(new Date(SharedPrefers.getLong(getContext(), "update_remind_date", 0))).getTime();
                        Date today = DateUtils.getDatePart(new Date()).getTime();
                        long diffInDays = DateUtils.daysBetween(remindDate, today);
                        if (remindDate.getTime() != today.getTime()) {
                            ActivityUtils.startGoToStore(getContext(), false);
                        }
                    }
                } else if (getContext().getPackageName().contains("onsitetrans")) {
                    // Third variant, checked against the code from getVersionOnsite with the same
                    // two-tier rule.
                    List<TripObject> list = SQLiteDatabaseHandler.getMyTripsFromDB(getContext());
                    if (dashboardResponse.getAndroid().isForceUpdate() &&
                            versionCode < latestVersionCodeOnsite &&
                            dashboardResponse.isDriverFree() &&
                            !(UserData.isCompanyJobFlag(getContext()) && UserData.isJobeActive(getContext())) &&
                            (list == null || list.size() == 0)) {
                        ActivityUtils.startGoToStore(getContext(), true);
                    } else if (versionCode < latestVersionCodeOnsite) {
                        Date remindDate = DateUtils.getDatePart(new Date(SharedPrefers.getLong(getContext(), "update_remind_date", 0))).getTime();
                        Date today = DateUtils.getDatePart(new Date()).getTime();
                        long diffInDays = DateUtils.daysBetween(remindDate, today);
                        if (remindDate.getTime() != today.getTime()) {
                            ActivityUtils.startGoToStore(getContext(), false);
                        }
                    }
                } else if (getContext().getPackageName().contains("optimumcaretrans")) {
                    // Fourth variant, checked against the code from getVersionOptimumCare.
                    List<TripObject> list = SQLiteDatabaseHandler.getMyTripsFromDB(getContext());
                    if (dashboardResponse.getAndroid().isForceUpdate() &&
                            versionCode < latestVersionCodeOptimumCare &&
                            dashboardResponse.isDriverFree() &&
                            !(UserData.isCompanyJobFlag(getContext()) && UserData.isJobeActive(getContext())) &&
                            (list == null || list.size() == 0)) {
                        ActivityUtils.startGoToStore(getContext(), true);
                    } else if (versionCode < latestVersionCodeOptimumCare) {
                        Date remindDate = DateUtils.getDatePart(new Date(SharedPrefers.getLong(getContext(), "update_remind_date", 0))).getTime();
                        Date today = DateUtils.getDatePart(new Date()).getTime();
                        long diffInDays = DateUtils.daysBetween(remindDate, today);
                        if (remindDate.getTime() != today.getTime()) {
                            ActivityUtils.startGoToStore(getContext(), false);
                        }
                    }
                } else if (getContext().getPackageName().contains("ridensafe")) {
                    // Fifth variant, checked against the code from getVersionRideNSafe.
                    List<TripObject> list = SQLiteDatabaseHandler.getMyTripsFromDB(getContext());
                    if (dashboardResponse.getAndroid().isForceUpdate() &&
                            versionCode < latestVersionCodeRideNSafe &&
                            dashboardResponse.isDriverFree() &&
                            !(UserData.isCompanyJobFlag(getContext()) && UserData.isJobeActive(getContext())) &&
                            (list == null || list.size() == 0)) {
                        ActivityUtils.startGoToStore(getContext(), true);
                    } else if (versionCode < latestVersionCodeRideNSafe) {
                        Date remindDate = DateUtils.getDatePart(new Date(SharedPrefers.getLong(getContext(), "update_remind_date", 0))).getTime();
                        Date today = DateUtils.getDatePart(new Date()).getTime();
                        long diffInDays = DateUtils.daysBetween(remindDate, today);
                        if (remindDate.getTime() != today.getTime()) {
                            ActivityUtils.startGoToStore(getContext(), false);
                        }
                    }
                } else if (getContext().getPackageName().contains("lovejoy")) {
                    // Sixth variant, checked against the code from getVersionLovejoy.
                    List<TripObject> list = SQLiteDatabaseHandler.getMyTripsFromDB(getContext());
                    if (dashboardResponse.getAndroid().isForceUpdate() &&
                            versionCode < latestVersionCodeLovejoy &&
                            dashboardResponse.isDriverFree() &&
                            !(UserData.isCompanyJobFlag(getContext()) && UserData.isJobeActive(getContext())) &&
                            (list == null || list.size() == 0)) {
                        ActivityUtils.startGoToStore(getContext(), true);
                    } else if (versionCode < latestVersionCodeLovejoy) {
                        Date remindDate = DateUtils.getDatePart(new Date(SharedPrefers.getLong(getContext(), "update_remind_date", 0))).getTime();
                        Date today = DateUtils.getDatePart(new Date()).getTime();
                        long diffInDays = DateUtils.daysBetween(remindDate, today);
                        if (remindDate.getTime() != today.getTime()) {
                            ActivityUtils.startGoToStore(getContext(), false);
                        }
                    }
                } else if (getContext().getPackageName().contains("peakelite")) {
                    // Seventh variant, checked against the code from getVersionPeakElite.
                    List<TripObject> list = SQLiteDatabaseHandler.getMyTripsFromDB(getContext());
                    if (dashboardResponse.getAndroid().isForceUpdate() &&
                            versionCode < latestVersionCodePeakElite &&
                            dashboardResponse.isDriverFree() &&
                            !(UserData.isCompanyJobFlag(getContext()) && UserData.isJobeActive(getContext())) &&
                            (list == null || list.size() == 0)) {
                        ActivityUtils.startGoToStore(getContext(), true);
                    } else if (versionCode < latestVersionCodePeakElite) {
                        Date remindDate = DateUtils.getDatePart(new Date(SharedPrefers.getLong(getContext(), "update_remind_date", 0))).getTime();
                        Date today = DateUtils.getDatePart(new Date()).getTime();
                        long diffInDays = DateUtils.daysBetween(remindDate, today);
                        if (remindDate.getTime() != today.getTime()) {
                            ActivityUtils.startGoToStore(getContext(), false);
                        }
                    }
                } else if (getContext().getPackageName().contains("communitytrans")) {
                    // Eighth variant, checked against the code from getVersionCommunityTrans.
                    List<TripObject> list = SQLiteDatabaseHandler.getMyTripsFromDB(getContext());
                    if (dashboardResponse.getAndroid().isForceUpdate() &&
                            versionCode < latestVersionCodeCommunityTrans &&
                            dashboardResponse.isDriverFree() &&
                            !(UserData.isCompanyJobFlag(getContext()) && UserData.isJobeActive(getContext())) &&
                            (list == null || list.size() == 0)) {
                        ActivityUtils.startGoToStore(getContext(), true);
                    } else if (versionCode < latestVersionCodeCommunityTrans) {
                        Date remindDate = DateUtils.getDatePart(new Date(SharedPrefers.getLong(getContext(), "update_remind_date", 0))).getTime();
                        Date today = DateUtils.getDatePart(new Date()).getTime();
                        long diffInDays = DateUtils.daysBetween(remindDate, today);
                        if (remindDate.getTime() != today.getTime()) {
                            ActivityUtils.startGoToStore(getContext(), false);
                        }
                    }
                } else if (getContext().getPackageName().contains("activustransport")) {
                    // Ninth variant, checked against the code from getVersionActivusTransport.
                    List<TripObject> list = SQLiteDatabaseHandler.getMyTripsFromDB(getContext());
                    if (dashboardResponse.getAndroid().isForceUpdate() &&
                            versionCode < latestVersionCodeActivus &&
                            dashboardResponse.isDriverFree() &&
                            !(UserData.isCompanyJobFlag(getContext()) && UserData.isJobeActive(getContext())) &&
                            (list == null || list.size() == 0)) {
                        ActivityUtils.startGoToStore(getContext(), true);
                    } else if (versionCode < latestVersionCodeActivus) {
                        Date remindDate = DateUtils.getDatePart(new Date(SharedPrefers.getLong(getContext(), "update_remind_date", 0))).getTime();
                        Date today = DateUtils.getDatePart(new Date()).getTime();
                        long diffInDays = DateUtils.daysBetween(remindDate, today);
                        if (remindDate.getTime() != today.getTime()) {
                            ActivityUtils.startGoToStore(getContext(), false);
                        }
                    }
                } else if (getContext().getPackageName().contains("hurricanetransport")) {
                    // Tenth variant, checked against the code from getVersionHurricane.
                    List<TripObject> list = SQLiteDatabaseHandler.getMyTripsFromDB(getContext());
                    if (dashboardResponse.getAndroid().isForceUpdate() &&
                            versionCode < latestVersionCodeHurricane &&
                            dashboardResponse.isDriverFree() &&
                            !(UserData.isCompanyJobFlag(getContext()) && UserData.isJobeActive(getContext())) &&
                            (list == null || list.size() == 0)) {
                        ActivityUtils.startGoToStore(getContext(), true);
                    } else if (versionCode < latestVersionCodeHurricane) {
                        Date remindDate = DateUtils.getDatePart(new Date(SharedPrefers.getLong(getContext(), "update_remind_date", 0))).getTime();
                        Date today = DateUtils.getDatePart(new Date()).getTime();
                        long diffInDays = DateUtils.daysBetween(remindDate, today);
                        if (remindDate.getTime() != today.getTime()) {
                            ActivityUtils.startGoToStore(getContext(), false);
                        }
                    }
                } else if (getContext().getPackageName().contains("eleettransport")) {
                    // Eleventh variant, checked against the code from getVersionEleet. A package
                    // name matching none of the substrings gets no prompt.
                    List<TripObject> list = SQLiteDatabaseHandler.getMyTripsFromDB(getContext());
                    if (dashboardResponse.getAndroid().isForceUpdate() &&
                            versionCode < latestVersionCodeEleet &&
                            dashboardResponse.isDriverFree() &&
                            !(UserData.isCompanyJobFlag(getContext()) && UserData.isJobeActive(getContext())) &&
                            (list == null || list.size() == 0)) {
                        ActivityUtils.startGoToStore(getContext(), true);
                    } else if (versionCode < latestVersionCodeEleet) {
                        Date remindDate = DateUtils.getDatePart(new Date(SharedPrefers.getLong(getContext(), "update_remind_date", 0))).getTime();
                        Date today = DateUtils.getDatePart(new Date()).getTime();
                        long diffInDays = DateUtils.daysBetween(remindDate, today);
                        if (remindDate.getTime() != today.getTime()) {
                            ActivityUtils.startGoToStore(getContext(), false);
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive comparison of a stored trip's job id with the given id. It returns false
     * for a null trip, and also when getJobId is null, because the resulting exception is caught.
     */
    public static boolean haveSameJOb(TripObject tripObject, String jobId) {
        if (tripObject == null) {
            return false;
        }
        try {
            return tripObject.getJobId().equalsIgnoreCase(jobId);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Handles driverActiveTrips replies. It is registered in onStart and removed in onStop. It
     * stores each job not yet in the local database, then redraws the active and manifest badges.
     */
    private FixBugListener activeTripsListener = new FixBugListener() {
        @Override
        public void call(String res) {
            uiHandler.post(() -> {
                if (!isAdded()) return;
                Utils.print("driverActiveTrips: " + res);
                // Before parsing, the manifest badge is redrawn from the counters as they were
                // before this reply.
                activeTripsCount.setVisibility(View.GONE);
                if (activeTrpscounter + assignedTrpscounter > 0) {
                    manfestTripsCount.setVisibility(View.VISIBLE);
                    imgManifest.setAlpha(alpha);
                    transBgManifest.setVisibility(View.VISIBLE);
                } else {
                    manfestTripsCount.setVisibility(View.GONE);
                    imgManifest.setAlpha(1f);
                    transBgManifest.setVisibility(View.GONE);
                }

                try {
                    ActiveTripsResponse activeTripsResponse = new Gson().fromJson(res, ActiveTripsResponse.class);
                    if (activeTripsResponse.isSuccess()) {
                        SQLiteDatabaseHandler.getHandler(getContext());
                        if (activeTripsResponse.getJobs() != null && activeTripsResponse.getJobs().size() > 0) {
                            for (int i = 0; i < activeTripsResponse.getJobs().size(); i++) {
                                TripInfo tripInfo = activeTripsResponse.getJobs().get(i);
                                // A job is written when no row exists for its id or the stored
                                // row's job id differs. Its toll fee, stops and extra wait time
                                // are stored at the same time.
                                TripObject tripObject = SQLiteDatabaseHandler.getTripFromDB(getContext(), tripInfo.getId());
                                if (tripObject == null
                                        || !haveSameJOb(tripObject, tripInfo.getId())) {
                                    SQLiteDatabaseHandler.addTripToDB(getContext(), tripInfo.getId()
                                            , new Gson().toJson(tripInfo, TripInfo.class));
                                    // A job without the additional-info bean throws here, and the
                                    // catch below then skips the remaining jobs and the badge
                                    // updates.
                                    SQLiteDatabaseHandler.addTollToDB(getContext(), tripInfo.getId(),
                                            tripInfo.getAdditionalInfoJobBean().getJobTollFee(),
                                            tripInfo.getAdditionalInfoJobBean().getStops(),
                                            tripInfo.getAdditionalInfoJobBean().getAdditionalWaitTime());
                                }
                            }

                            // Two-digit padding as elsewhere: 3 jobs show as "03".
                            String j = "" + activeTripsResponse.getJobs().size();
                            // activeTrpscounter takes the job count here; an empty list sets it
                            // to 0 below, so the manifest total drops the finished trips.
                            activeTrpscounter = activeTripsResponse.getJobs().size();
                            if (activeTripsResponse.getJobs().size() < 10) {
                                j = "0" + activeTripsResponse.getJobs().size();
                            }
                            activeTripsCount.setText(j);
                            if (activeTripsResponse.getJobs().size() > 0) {
                                activeTripsCount.setVisibility(View.VISIBLE);
                                imgActive.setAlpha(alpha);
                                transBgActive.setVisibility(View.VISIBLE);
                            } else {
                                activeTripsCount.setVisibility(View.GONE);
                                imgActive.setAlpha(1f);
                                transBgActive.setVisibility(View.GONE);
                            }

                            // The manifest total merges both counters. Example: 2 active and 3
                            // assigned today show "05".
                            int combinedCount = activeTrpscounter + assignedTrpscounter;
                            String manifestCountText = "" + combinedCount;
                            if (combinedCount < 10) {
                                manifestCountText = "0" + combinedCount;
                            }
                            manfestTripsCount.setText(manifestCountText);

                            if (combinedCount > 0) {
                                manfestTripsCount.setVisibility(View.VISIBLE);
                                imgManifest.setAlpha(alpha);
                                transBgManifest.setVisibility(View.VISIBLE);
                            } else {
                                manfestTripsCount.setVisibility(View.GONE);
                                imgManifest.setAlpha(1f);
                                transBgManifest.setVisibility(View.GONE);
                            }

                            // A successful reply with jobs proves the connection works, so the
                            // no-internet bar is hidden.
                            noInternetBar.setVisibility(View.GONE);
                        } else {
                            activeTrpscounter = 0;
                            int combinedCount = assignedTrpscounter;
                            manfestTripsCount.setText(combinedCount < 10 ? "0" + combinedCount : "" + combinedCount);
                        }
                        // Posted only for successful replies. This fragment's own
                        // refreshActiveTrips subscriber then recounts from the local database
                        // through setTripsCounts.
                        EventBus.getDefault().post(new RefreshActiveTrips());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    };

    /**
     * Registered against CONNECTIVITY_ACTION in onCreate and unregistered in onDestroy; its
     * callbacks are networkAvailable and networkUnavailable.
     */
    private NetworkStateReceiver networkStateReceiver;

    /**
     * Registration order: network receiver, profile and forced-accept flag, options menu, throttle
     * stamps reset, progress dialog, socket status listeners, assigned-jobs listener, EventBus,
     * then the GPS service. onDestroy undoes each registration.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.getActivity().registerReceiver(networkStateReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        user = UserData.getProfileInfo(getContext());
        if (user != null
                && user.getDriverCompany() != null) {
            forcedAcceptTrips = user.getDriverCompany().isForcedAcceptTrips();
        }
        setHasOptionsMenu(true);
        // Both stamps are set to 0 so the first UpdateLocation event passes the throttle in
        // onEvent and refreshes the dashboard at once.
        SharedPrefers.saveLong(MyApplication.getApplication(), "lastLocUpdateTime", 0);
        SharedPrefers.saveLong(MyApplication.getApplication(), "lastDashboardUpdateTime", 0);
        mProgress = new Progress();
        mProgress.make(getContext());
        // Socket status listeners are attached before the event listener so connect and disconnect
        // changes reach the no-internet bar.
        startSocketListeners();
        WebIO.getInstance().addEvent("getAssignedJobs", assignTripsListListener);
        EventBus.getDefault().register(this);
        startLocation();
    }

    /**
     * Pairs with onStop, so active-trip replies are handled only while the fragment is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        WebIO.getInstance().addEvent("driverActiveTrips", activeTripsListener);
    }

    @BindView(R.id.breakView)
    LinearLayout breakView;
    @BindView(R.id.nextPickupLayout)
    LinearLayout nextPickupLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainScreenActivity) getActivity()).getSupportActionBar().setTitle(" ");
        View view = inflater.inflate(R.layout.fragment_main_driver_new, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * Sets font sizes from Utils, wires clicks, hides every badge until replies arrive, and sets
     * up the location checkbox, language flag, bottom counter list, tour prompts and ready popup.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

      // The calculator button routes into the shared onClick switch, like the cards wired below.
      view.findViewById(R.id.bt_calculate).setOnClickListener(this);
        noInternetBarTV = view.findViewById(R.id.no_internet_bar_tv);
        your_current_loc_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
        fakeLocation.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
        inout_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        noInternetBarTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        currentLocAddressTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());
        no_internet_bar_tv_old.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        next_pick_up_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        dueIn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        timeRemaining.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        nextTripMemberName.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        nextTripMemberPh.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        nextTripMemberPickup.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        nextTripPickupTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        nextTripMemberDropOff.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        apptTimeTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        breakTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

        tripsTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,Utils.getHeaderFontSize());
        othersTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,Utils.getHeaderFontSize());
        breakTimeTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,Utils.getHeaderFontSize());

        noInternetBar.setOnClickListener(this);
        view.findViewById(R.id.l1).setOnClickListener(this);
        view.findViewById(R.id.drawer_button).setOnClickListener(this);
        view.findViewById(R.id.remainingCard).setOnClickListener(this);
        view.findViewById(R.id.completedCard).setOnClickListener(this);
        view.findViewById(R.id.futureCard).setOnClickListener(this);
        view.findViewById(R.id.activeCard).setOnClickListener(this);
        view.findViewById(R.id.mapViewCard).setOnClickListener(this);
        view.findViewById(R.id.manifestViewCard).setOnClickListener(this);
        view.findViewById(R.id.marketplace_card).setOnClickListener(this);
        // Badges and their translucent backgrounds start hidden; the socket listeners show them
        // once counts above 0 arrive.
        activeTripsCount.setVisibility(View.GONE);
        driverRemainingTripsCount.setVisibility(View.GONE);
        completedTripsCount.setVisibility(View.GONE);
        driverFutureTripsCount.setVisibility(View.GONE);
        mapCount.setVisibility(View.GONE);
        manfestTripsCount.setVisibility(View.GONE);
        marketplaceCount.setVisibility(View.GONE);

        transBgActive.setVisibility(View.GONE);
        transBgAssigned.setVisibility(View.GONE);
        transBgCompleted.setVisibility(View.GONE);
        transBgCalendar.setVisibility(View.GONE);
        transBgMap.setVisibility(View.GONE);
        transBgManifest.setVisibility(View.GONE);
        transBgMarketplace.setVisibility(View.GONE);
        checkin_checkout_btn.setOnClickListener(this);
        checkBox = view.findViewById(R.id.naviagtion_checkbox);
        checkBox.setOnClickListener(view1 -> {
            Location location = LocationUtils.getLastKnownLocation(requireContext());
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // Skip reporting while the location is still the built-in fallback coordinate
            if (latitude != 41.677224 && longitude != -86.250472) {
                sendLocationOnServer(location.getAccuracy(), location.getLatitude(), location.getLongitude()
                        , location.getBearing(), location.hasBearing(), new Date().getTime());
                LocationUtils.getAddressByLatLng(requireContext(), new LatLng(latitude, longitude), address -> currentLocAddressTV.setText(address));
            }
        });
        // The flag follows the stored app_language preference; any value other than zh or es shows
        // the US flag.
        String langPref = SharedPrefers.getString(MyApplication.getApplication(), "app_language", "en");
        if (langPref.equalsIgnoreCase("zh")) {
            btLanguage.setBackgroundResource(R.drawable.flag_china);
        } else if (langPref.equalsIgnoreCase("es")) {
            btLanguage.setBackgroundResource(R.drawable.flag_spain);
        } else {
            btLanguage.setBackgroundResource(R.drawable.flag_us);
        }
        btLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLanguageSelectionDialog();
            }
        });
        // Horizontal list for the dashboard counters. The adapter starts with an empty list that
        // the dashboard listener later replaces.
        layoutManager = new LinearLayoutManager(this.getActivity(), RecyclerView.HORIZONTAL, false);
        bottomListRecyclerView.setLayoutManager(layoutManager);
        counterObjectList = new ArrayList<>();
        bottomLayoutCard.setVisibility(View.GONE);
        bottomCountersAdapter = new BottomCountersAdapter(getActivity(), this, counterObjectList);
        bottomListRecyclerView.setAdapter(bottomCountersAdapter);
        // The tour prompt shows only when both global switches allow it and prefTour has not been
        // cleared. The demo prompt below follows the same pattern with prefDemoTrip.
        if (Application_Constants.SHOW_TOUR_ALERTS) {
            if (Application_Constants.SHOW_TOUR) {
                if (SharedPrefers.getBoolean(getContext(), "prefTour", true)) {
                   showTourDialog(false);
                }
            }
        }
        if (Application_Constants.SHOW_TOUR_ALERTS) {
            if (Application_Constants.SHOW_DEMO_TRIP_TOUR) {
                if (SharedPrefers.getBoolean(getContext(), "prefDemoTrip", true)) {
                    showTourDialog(true);
                }
            }
        }
        fakeLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeFakeLocDialog();

            }
        });
        checkPopupMessage();
        // Opens the first trip of the sorted assigned list. A group id that is not null, not the
        // text "null" and not empty opens the grouped-trips screen; otherwise the single job opens
        // with the freshly read forced-accept flag.
        nextTripCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (assignedTripsList != null && assignedTripsList.size() > 0) {
                    user = UserData.getProfileInfo(requireContext());
                    if (user != null && user.getDriverCompany() != null) {
                        forcedAcceptTrips = user.getDriverCompany().isForcedAcceptTrips();
                    }
                    if (assignedTripsList.get(0).getGroupId() != null
                            && !assignedTripsList.get(0).getGroupId().equalsIgnoreCase("null")
                            && !assignedTripsList.get(0).getGroupId().isEmpty()) {
                        ActivityUtils.startLineTripsScreen(getContext(), assignedTripsList.get(0).getGroupId());
                    } else {
                        ActivityUtils.startAssignJobDetail(getContext(), assignedTripsList.get(0).getId(), forcedAcceptTrips, 0);
                    }
                }
            }
        });

        // Dials the first assigned trip's contact number, or an empty string when the list is
        // empty or the number is missing.
        nextTripMemberPh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone =  "";
                if(assignedTripsList != null &&
                        assignedTripsList.size() > 0 &&
                        assignedTripsList.get(0).getPriorityClient().getContactNumber() != null
                        && !TextUtils.isEmpty(assignedTripsList.get(0).getPriorityClient().getContactNumber())){
                    phone = assignedTripsList.get(0).getPriorityClient().getContactNumber();
                }
                Utils.call(getContext(),phone);
            }
        });

        // The profile picture loads only when a non-empty URL is stored; the placeholder shows
        // while loading.
        if (user != null && user.getProfileImageURL() != null && user.getProfileImageURL().length() > 0) {
            Picasso.get().load(user.getProfileImageURL()).placeholder(R.drawable.profile_pic).into(profilePic);
        }
        // Hidden until setBreakView decides whether the company's break message applies.
        breakMsg.setVisibility(View.GONE);
    }

    /**
     * Confirmation dialog for turning off the location override. Yes clears both override
     * preferences, hides the label and clicks the checkbox so the real location is sent and
     * geocoded at once. The dialog can't be cancelled by tapping outside.
     */
    private void removeFakeLocDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.end_trip_dialog_layout, null);
        builder.setView(dialogLayout);
        TextView message = dialogLayout.findViewById(R.id.message);
        TextView title = dialogLayout.findViewById(R.id.title);
        title.setText(requireContext().getString(R.string.confirmation_required));
        message.setText(requireContext().getString(R.string.disable_temp_loc));
        Button btn_ok = dialogLayout.findViewById(R.id.ok_btn);
        btn_ok.setText(requireContext().getString(R.string.yes));
        Button btn_cancel = dialogLayout.findViewById(R.id.cancel_btn);
        btn_cancel.setText(requireContext().getString(R.string.no));
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        btn_cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        btn_ok.setOnClickListener(view -> {
            dialog.dismiss();
            SharedPrefers.saveBoolean(getContext(), "virginia_location", false);
            SharedPrefers.saveBoolean(getContext(), "fake_location", false);
            fakeLocation.setVisibility(View.GONE);
            checkBox.performClick();
        });
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
    }

    /**
     * OK clears prefDemoTrip before opening the test-trip walkthrough, so the prompt isn't offered
     * again.
     */
    private void showDemoTripDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_layout, null);
        builder.setView(dialogLayout);
        TextView message = dialogLayout.findViewById(R.id.message);
        TextView title = dialogLayout.findViewById(R.id.title);
        title.setText(requireContext().getString(R.string.alert));
        message.setText(requireContext().getString(R.string.perform_demo_trip));
        Button btn_ok = dialogLayout.findViewById(R.id.ok_btn);
        AlertDialog alertDialog = builder.create();
        btn_ok.setOnClickListener(view -> {
            alertDialog.dismiss();
            SharedPrefers.saveBoolean(getContext(), "prefDemoTrip", false);
            startActivity(new Intent(getContext(), TestTripWalkthrough.class));
        });
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * Called because onCreate set setHasOptionsMenu(true); the my_qr item is handled in
     * onOptionsItemSelected.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The delivery currently shown in the offer dialog, kept until onActivityResult sends the
     * driver's answer.
     */
    private NearDeliveryResponse.Delivery offeredDelivery;

    /**
     * A delivery offered to the driver (pushed to GPSService) is shown in the offer dialog; the
     * driver's answer comes back in onActivityResult.
     */
    @Subscribe
    public void showDeliveryOffer(NearDeliveryResponse response) {
        // Showing a DialogFragment after the state is saved throws IllegalStateException, so the
        // offer is skipped then. Only the first delivery in the list is offered.
        if (!isAdded() || getParentFragmentManager().isStateSaved()) {
            return;
        }
        offeredDelivery = response.getDeliveries().get(0);
        HangingDeliveryDialog dialog = HangingDeliveryDialog.newInstance(offeredDelivery);
        // The target fragment and request code make the dialog's result arrive in onActivityResult
        // under HANGING_DELIVERY.
        dialog.setTargetFragment(this, HangingDeliveryDialog.HANGING_DELIVERY);
        dialog.show(getParentFragmentManager(), HangingDeliveryDialog.class.getName());
    }

    /**
     * The event can be posted from any thread, so the icon update is moved to the UI thread and
     * skipped when detached.
     */
    @Subscribe
    public void refreshAlerts(RefreshAlert refreshAlert) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            showNotificationIcon();
        });
    }

    /**
     * Precedence: an accepted or offered message shows alert_icon; otherwise a dispatch or dispute
     * message shows alert_icon_two; with none set the icon is hidden.
     */
    private void showNotificationIcon() {
        if (SharedPrefers.getBoolean(getActivity(), "msg_accepted", false)
                || SharedPrefers.getBoolean(getActivity(), "msg_offered", false)) {
            alertIcon.setImageResource(R.drawable.alert_icon);
            alertIcon.setVisibility(View.VISIBLE);
        } else {
            if (SharedPrefers.getBoolean(getActivity(), "msg_dispatch", false)
                    || SharedPrefers.getBoolean(getActivity(), "msg_dispute", false)) {
                alertIcon.setImageResource(R.drawable.alert_icon_two);
                alertIcon.setVisibility(View.VISIBLE);
            } else {
                alertIcon.setVisibility(View.GONE);
            }
        }
        }

    /**
     * Fetches the timesheet with the JWT token. It sets checkInOutObject, checkInDate and
     * lastBreak, then redraws the break section and the worked-hours summary while attached.
     */
    public void getCurrentTimingAPI() {
        MyApplication.getApplication().getRetrofit().create(RequestAPIs.class)
                .getCurrentTimingAPI("JWT " + UserData.getToken(getContext()))
                .enqueue(new Callback<CheckInOutObject>() {
                    @Override
                    public void onResponse(Call<CheckInOutObject> call, Response<CheckInOutObject> response) {
                        checkInOutObject = response.body();

                        // Cleared before parsing, so a missing or unparsable check-in leaves null,
                        // which setBreakView treats as not checked in.
                        checkInDate = null;
                        // A successful empty body means not checked in: the button reads Time In
                        // and no break is kept. The redraw below then shows 00 hours and 00
                        // minutes.
                        if (response.isSuccessful() && response.body() == null) {
                            if (getActivity() != null)
                                inout_text.setText(requireContext().getResources().getString(R.string.time_in));
                            lastBreak = null;
                        } else {
                            CheckInOutObject checkInOutObject = response.body();
                            try {
                                // An unsuccessful response also lands in this branch with a null
                                // body. The parse then fails, checkInDate stays null and the final
                                // else clears lastBreak.
                                checkInDate = DateUtils.getDateTimeObject(checkInOutObject.getCheckin());
                            } catch (Exception e) {
                                checkInDate = null;
                                e.printStackTrace();

                            }
                            // For an open shift, the last break with status open is kept; the loop
                            // overwrites lastBreak, so a later open break wins.
                            if (checkInOutObject != null && checkInOutObject.getAction().equalsIgnoreCase("open")) {
                                if (checkInOutObject.getBreaks() != null && checkInOutObject.getBreaks().size() > 0) {
                                    for (int i = 0; i < checkInOutObject.getBreaks().size(); i++) {
                                        if (checkInOutObject.getBreaks().get(i).getStatus().equalsIgnoreCase("open")) {
                                            lastBreak = checkInOutObject.getBreaks().get(i);
                                        }
                                    }
                                } else {
                                    lastBreak = null;
                                }
                            } else if (checkInOutObject != null && checkInOutObject.getBreaks() != null && checkInOutObject.getBreaks().size() > 0) {
                                String stopDate = "";
                                for (int i = 0; i < checkInOutObject.getBreaks().size(); i++) {
                                    if (checkInOutObject.getBreaks().get(i).getStatus().equalsIgnoreCase("approved")
                                            || checkInOutObject.getBreaks().get(i).getStatus().equalsIgnoreCase("rest")) {
                                        stopDate = checkInOutObject.getBreaks().get(i).getStop();
                                        lastBreak = checkInOutObject.getBreaks().get(i);
                                    }
                                }
                                DateTime dateTime = new DateTime();
                                Date currentDate = dateTime.toDate();

                                if (stopDate != null && !stopDate.isEmpty()) {
                                    try {
                                        DateTime stop = DateUtils.getDateTimeObject(stopDate);
                                        {
                                            if (new DateTime().toDate().after(stop.toDate())) {
                                                lastBreak = null;
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        lastBreak = null;
                                    }
                                } else {
                                    lastBreak = null;
                                }
                            } else {
                                lastBreak = null;
                            }
                        }
                        // Both redraws need the activity; a reply after detaching only updates the
                        // fields.
                        if (getActivity() != null) {
                            setBreakView();
                            setCheckInOutViews();
                        }

                    }

                    // On failure, break and check-in state are cleared and only the break section
                    // is redrawn; hours and minutes keep their earlier values.
                    @Override
                    public void onFailure(Call<CheckInOutObject> call, Throwable t) {
                        t.printStackTrace();
                        lastBreak = null;
                        checkInDate = null;
                        if (getActivity() != null) {
                            setBreakView();
                        }
                    }
                });
    }
    /**
     * Formats a duration by printing it as a GMT time of day. Example: 3,723,000 ms gives
     * "01:02:03". Durations of a day or more wrap: 25 hours gives "01:00:00".
     */
    public String getDateFromMillis(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return simpleDateFormat.format(millis);
    }
    /**
     * Chooses between four states: an open break with its start time, a countdown to the end of an
     * approved or rest break, the time-in view, or a hidden section. It then decides whether the
     * company break message shows.
     */
    private void setBreakView() {
        if (getActivity() != null && getContext() != null) {
            isdriverOnBreak = false;

            // Any kept break shows the timer area and sets the button text to Time Out.
            if (lastBreak != null) {

                timerView.setVisibility(View.VISIBLE);
                shiftEndedView.setVisibility(View.GONE);
                inout_text.setText(requireContext().getResources().getString(R.string.time_out));
                breakView.setVisibility(View.VISIBLE);
                // An open break has no end time, so only its label and start time are shown and no
                // countdown starts.
                if (lastBreak.getStatus().equalsIgnoreCase("open")) {
                    isdriverOnBreak = true;
                    String breakType = lastBreak.getLabel() + getString(R.string.started_from) + " ";
                    try {
                        breakType = breakType + DateUtils.standardTimeFormatWithCollon(lastBreak.getStart());
                        breakTV.setText(breakType);
                        breakTimeTV.setText("");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else {
                    // An approved or rest break with a future stop time counts down to it. A stop
                    // time that is past, missing or unparsable leads to the time-in view when
                    // checked in, and otherwise hides the section and cancels the timer.
                    String stopDate = lastBreak.getStop();
                    DateTime dateTime = new DateTime();
                    Date today = dateTime.toDate();
                    if (stopDate != null && !stopDate.isEmpty()) {
                        try {
                            DateTime stop = DateUtils.getDateTimeObject(stopDate);
                            {
                                if (new DateTime().toDate().after(stop.toDate())) {
                                    isdriverOnBreak = false;
                                    if (checkInDate == null) {
                                        lastBreak = null;
                                        if (breakView != null) {
                                            breakView.setVisibility(View.GONE);
                                        }
                                        if (customHandler != null && updateTimerThread != null)
                                            customHandler.removeCallbacks(updateTimerThread);
                                    } else {
                                        setTimeInView();
                                    }
                                } else {
                                    isdriverOnBreak = true;
                                    if (lastBreak != null && lastBreak.getStatus().equalsIgnoreCase("rest")) {
                                        breakTV.setText(lastBreak.getLabel());
                                    } else {
                                        breakTV.setText(requireContext().getString(R.string.on_break));
                                    }
                                    // startedTime holds the break's end and timeInMilliseconds the
                                    // time left. Example: a stop at 12:30:00 read at 12:10:00
                                    // gives 1,200,000 ms, shown as "00:20:00".
                                    startedTime = DateUtils.convertStringDateTimeToDateTime(stopDate).getMillis();
                                    timeInMilliseconds = startedTime - DateTime.now().getMillis();
                                    breakTimeTV.setText(getDateFromMillis(timeInMilliseconds));
                                    // Orange marks a running countdown; setTimeInView switches the
                                    // color back to the primary color.
                                    breakTimeTV.setTextColor(getResources().getColor(R.color.orange, null));
                                    // A delay of 0 runs the first tick at once on the handler's
                                    // queue; each later tick reschedules itself after 1000 ms.
                                    // A pending tick is removed first, so a repeat keeps one chain.
                                    customHandler.removeCallbacks(updateTimerThread);
                                    customHandler.postDelayed(updateTimerThread, 0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (checkInDate == null) {
                                lastBreak = null;
                                if (breakView != null) {
                                    breakView.setVisibility(View.GONE);
                                }
                                if (customHandler != null && updateTimerThread != null)
                                    customHandler.removeCallbacks(updateTimerThread);
                            } else {
                                setTimeInView();
                            }
                        }
                    } else {
                        if (checkInDate == null) {
                            lastBreak = null;
                            if (breakView != null) {
                                breakView.setVisibility(View.GONE);
                            }
                            if (customHandler != null && updateTimerThread != null)
                                customHandler.removeCallbacks(updateTimerThread);
                        } else {
                            setTimeInView();
                        }
                    }
                }
            } else {
                if (checkInDate == null) {
                    lastBreak = null;
                    if (breakView != null) {
                        breakView.setVisibility(View.GONE);
                    }
                    if (customHandler != null && updateTimerThread != null)
                        customHandler.removeCallbacks(updateTimerThread);
                } else {
                    setTimeInView();
                }

            }
        }

        // The break message shows only when the company applies the timesheet rule, the profile
        // has a non-empty message, the driver is not on a break and the button text is not Time
        // In.
        if (user != null
                && user.getDriverCompany() != null
                && user.getDriverCompany().isApplyCaTimeSheet()
                && user.getBreakMessage() != null
                && !user.getBreakMessage().isEmpty()
                && !isdriverOnBreak
                && !inout_text.getText().toString().equalsIgnoreCase(requireContext().getResources().getString(R.string.time_in))) {
             breakMsg.setVisibility(View.VISIBLE);
            breakMsg.setText(user.getBreakMessage());
         } else {
             breakMsg.setVisibility(View.GONE);
        }
     }
    /**
     * Time left in the running break; the timer recomputes it on each tick and stops when it is no
     * longer positive.
     */
    private long timeInMilliseconds = 0l;
    /**
     * End of the running break in epoch millis. setTimeInView sets it to 0, which selects the
     * elapsed-since-check-in case in the timer.
     */
    private long startedTime;
    /**
     * Carries the once-per-second timer ticks. onDestroy and the hide paths in setBreakView remove
     * pending ticks.
     */
    private Handler customHandler = new Handler();

    /**
     * One timer tick with three cases. While time is left and a break end is known, it redraws the
     * countdown and reschedules after 1000 ms. With time left and no break end, it shows the time
     * since check-in. Otherwise it plays a tone, reports the end of the break, and switches to the
     * time-in view or hides the section. It does not reschedule, so the chain ends.
     */
    private Runnable updateTimerThread = new Runnable() {
        @Override
        public void run() {


            if (timeInMilliseconds > 0 && startedTime > 0) {
                timeInMilliseconds = startedTime - DateTime.now().getMillis();
                String date = getDateFromMillis(timeInMilliseconds);
                breakTimeTV.setText(date);
                customHandler.postDelayed(this, 1000);
            } else if (timeInMilliseconds > 0 && startedTime == 0) {
                // Elapsed time since check-in; this case reads checkInDate and expects it to be
                // set.
                timeInMilliseconds = new DateTime().getMillis() - checkInDate.getMillis();
                String date = getDateFromMillis(timeInMilliseconds);
                breakTimeTV.setText(date);
                customHandler.postDelayed(this, 1000);
            } else {
                // Reached on the first tick that starts with no time left.
                Utils.playTone(requireContext());
                showAlert(requireContext().getString(R.string.break_ended));


                if (checkInDate == null) {
                    lastBreak = null;
                    if (breakView != null) {
                        breakView.setVisibility(View.GONE);
                    }
                    if (customHandler != null && updateTimerThread != null)
                        customHandler.removeCallbacks(updateTimerThread);
                } else {
                    setTimeInView();
                }
            }
        }
    };

    /**
     * Parsed check-in time from the timesheet; null means not checked in, which setBreakView and
     * the timer use to choose between the time-in view and hiding.
     */
    DateTime checkInDate = null;

    /**
     * Shows the fixed check-in time, not a ticking clock. startedTime is set to 0, and a
     * formatting failure, such as a null checkInDate, shows "Loading...".
     */
    private void setTimeInView() {
        if (getActivity() != null && getContext() != null) {
            inout_text.setText(requireContext().getResources().getString(R.string.time_out));
            breakView.setVisibility(View.VISIBLE);
            breakTV.setText(requireContext().getString(R.string.time_in_at));
            timerView.setVisibility(View.VISIBLE);
            shiftEndedView.setVisibility(View.GONE);
            breakTimeTV.setTextColor(getResources().getColor(R.color.colorPrimary, null));
            startedTime = 0;
            try {
                breakTimeTV.setText(DateUtils.formatTime(checkInDate));
            } catch (Exception e1) {
                e1.printStackTrace();
                breakTimeTV.setText("Loading...");
            }
        }
    }
    /**
     * allowedBreakRequestsCount is reset to 4 on each setCheckInOutViews call and drops by one for
     * every finished break the driver requested. Example: two such breaks leave 2.
     * totalBreakRequestsCount is not changed in this file.
     */
    int totalBreakRequestsCount = 4;
    int allowedBreakRequestsCount = 4;

    /**
     * Builds the timeline from the stored timesheet and fills hours and minutes with worked time:
     * check-out minus check-in, or now minus check-in for an open shift, less the length of
     * finished breaks.
     */
    private void setCheckInOutViews() {
        timelineList = new ArrayList<>();
        if (checkInOutObject != null) {
            DateTime checkIntime = null, checkoutTime = null;
            if (checkInOutObject.getCheckin() != null && !checkInOutObject.getCheckin().isEmpty()) {
                try {
                    String checkInTime = DateUtils.standardTimeFormatWithCollon(checkInOutObject.getCheckin());
                    checkIntime = DateUtils.getDateTimeObject(checkInOutObject.getCheckin());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The check-in entry is added whenever a check-in string exists, even if parsing
                // it failed above.
                timelineList.add(new CheckInOutObject(requireContext().getString(R.string.t_in), checkInOutObject.getCheckin(), "completed"));
            }

            allowedBreakRequestsCount = 4;
            long totalBreakTime = 0;
            if (checkInOutObject.getBreaks() != null && checkInOutObject.getBreaks().size() > 0) {
                for (int i = 0; i < checkInOutObject.getBreaks().size(); i++) {
                    // Requested, rejected, open and rest breaks are listed with their label and
                    // update time. They don't count toward break time or the request allowance.
                    if (checkInOutObject.getBreaks().get(i).getStatus().equalsIgnoreCase("requested")) {
                        timelineList.add(new CheckInOutObject(checkInOutObject.getBreaks().get(i).getLabel(),
                                checkInOutObject.getBreaks().get(i).getUpdatedAt(), checkInOutObject.getBreaks().get(i).getStatus()));
                    } else if (checkInOutObject.getBreaks().get(i).getStatus().equalsIgnoreCase("rejected")) {

                        timelineList.add(new CheckInOutObject(checkInOutObject.getBreaks().get(i).getLabel(),
                                checkInOutObject.getBreaks().get(i).getUpdatedAt(), checkInOutObject.getBreaks().get(i).getStatus()));
                    } else if (checkInOutObject.getBreaks().get(i).getStatus().equalsIgnoreCase("open")) {
                        timelineList.add(new CheckInOutObject(checkInOutObject.getBreaks().get(i).getLabel(),
                                checkInOutObject.getBreaks().get(i).getUpdatedAt(), checkInOutObject.getBreaks().get(i).getStatus()));
                    } else if (checkInOutObject.getBreaks().get(i).getStatus().equalsIgnoreCase("rest")) {
                        timelineList.add(new CheckInOutObject(checkInOutObject.getBreaks().get(i).getLabel(),
                                checkInOutObject.getBreaks().get(i).getUpdatedAt(), checkInOutObject.getBreaks().get(i).getStatus()));
                    } else {
                        if (checkInOutObject.getBreaks().get(i).getSource().equalsIgnoreCase("driver")) {
                            allowedBreakRequestsCount--;
                        }
                        int value = Integer.parseInt(checkInOutObject.getBreaks().get(i).getValue());
                        DateTime start = null, stop = null;
                        try {
                            start = DateUtils.getDateTimeObject(checkInOutObject.getBreaks().get(i).getStart());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            stop = DateUtils.getDateTimeObject(checkInOutObject.getBreaks().get(i).getStop());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Break length in millis. Example: 12:00 to 12:30 adds 1,800,000 ms to the
                        // total subtracted from worked time.
                        totalBreakTime = totalBreakTime + (stop.getMillis() - start.getMillis());
                        String line = checkInOutObject.getBreaks().get(i).getLabel();
                        // When both ends exist, the label gets a second line with the break's
                        // start and end times.
                        if (checkInOutObject.getBreaks().get(i).getStart() != null && !checkInOutObject.getBreaks().get(i).getStart().isEmpty()
                                && checkInOutObject.getBreaks().get(i).getStop() != null && !checkInOutObject.getBreaks().get(i).getStop().isEmpty()) {
                            try {
                                line = line + "\n" + requireContext().getString(R.string.brk_t) + " " + DateUtils.standardTimeFormatWithCollon(checkInOutObject.getBreaks().get(i).getStart()) + " - " + DateUtils.standardTimeFormatWithCollon(checkInOutObject.getBreaks().get(i).getStop());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        timelineList.add(new CheckInOutObject(line,
                                checkInOutObject.getBreaks().get(i).getUpdatedAt(), checkInOutObject.getBreaks().get(i).getStatus()));
                    }

                }
            }

            // A check-out switches the section to the shift-ended state: the timer is hidden, the
            // working-hours panel shows and the button reads Shift Ended.
            if (checkInOutObject.getCheckout() != null && !checkInOutObject.getCheckout().isEmpty()) {
                try {

                    String checkoutTimeLine = DateUtils.standardTimeFormatWithCollon(checkInOutObject.getCheckout());
                    checkoutTime = DateUtils.getDateTimeObject(checkInOutObject.getCheckout());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                timelineList.add(new CheckInOutObject(requireContext().getString(R.string.end_shft), checkInOutObject.getCheckout(), "completed"));
                inout_text.setText(requireContext().getResources().getString(R.string.shift_ended));
                breakView.setVisibility(View.VISIBLE);
                breakTV.setText(requireContext().getString(R.string.working_hours));
                timerView.setVisibility(View.GONE);
                shiftEndedView.setVisibility(View.VISIBLE);

            } else {
                shiftEndedView.setVisibility(View.GONE);
            }
            // The default "0:0" splits into "0" and "0". Worked time goes through
            // DateUtils.getDateFromMillis and is split on ':'; a missing part shows "00". Example:
            // in 08:00, out 16:30, 30 minutes of breaks gives 8 hours.
            String totalLogin = "0:0";
            if (checkIntime != null && checkoutTime != null) {
                totalLogin = DateUtils.getDateFromMillis((checkoutTime.getMillis() - checkIntime.getMillis() - totalBreakTime));
            } else if (checkIntime != null) {
                long totalHourse = new DateTime().getMillis() - checkIntime.getMillis() - totalBreakTime;
                // For an open shift the result is clamped at 0, so break time longer than elapsed
                // time can't show a negative figure.
                totalLogin = DateUtils.getDateFromMillis(totalHourse >= 0 ? totalHourse : 0);
            }

            String[] str = totalLogin.split(":");
            if (str.length > 0) {
                hoursTV.setText(str[0]);
            } else {
                hoursTV.setText("00");
            }

            if (str.length > 1) {
                minsTV.setText(str[1]);
            } else {
                minsTV.setText("00");
            }

        } else {
            hoursTV.setText("00");
            minsTV.setText("00");
        }

    }


    /**
     * Each resume registers the dashboard listener before requesting counters, refreshes status,
     * job counts and location, redraws the header controls, requests the assigned list and reloads
     * the timesheet when time tracking is on.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Registered before the emit below so its reply is caught; onPause removes it.
        WebIO.getInstance().addEvent("driverDashboard", dashboardCountersListeners);
        if (getContext() != null) {
            Location location = LocationUtils.getLastKnownLocation(getContext());
            getDashboardCounters(location.getLatitude(), location.getLongitude());
        }
        isCreate = true;
        callAll(true);
        ((MainScreenActivity) getActivity()).tooleBarVisiblity(false);
        if (checkBox != null) {
            Location location = LocationUtils.getLastKnownLocation(getContext());
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // The click sends the current location and refreshes the address line through the
            // checkbox handler.
            checkBox.performClick();
        }
        // The check-in/out button appears only for companies with time tracking enabled.
        if (user != null
                && user.getDriverCompany() != null
                && user.getDriverCompany().isTime()) {
            checkin_checkout_btn.setVisibility(View.VISIBLE);
        } else {
            checkin_checkout_btn.setVisibility(View.GONE);
        }
        showNotificationIcon();
        // The next-trip card stays hidden until the assigned-jobs reply decides to show it.
        nextTripCard.setVisibility(View.GONE);
        driverTripsCard.setVisibility(View.GONE);
        driverTripsCard.setVisibility(View.VISIBLE);
        emitAssignList();
        if (SharedPrefers.getBoolean(getContext(), "fake_location", false)) {
            fakeLocation.setVisibility(View.VISIBLE);
        } else {
            fakeLocation.setVisibility(View.GONE);
        }

        if (user != null
                && user.getDriverCompany() != null
                && user.getDriverCompany().isTime()) {
            isOnCreate = false;
            // Break and check-in state are cleared before the fetch, so the setBreakView call
            // below hides the break section until the reply redraws it.
            lastBreak = null;
            checkInDate = null;

            getCurrentTimingAPI();


        }

        setBreakView();

        // Posted only when something subscribes to it.
        if (EventBus.getDefault().hasSubscriberForEvent(RefreshDriverTodayManifest.class))
            EventBus.getDefault().post(new RefreshDriverTodayManifest());
    }

    /**
     * Reloads the timesheet, then does the full refresh: status, job counts and a forced location
     * update.
     */
    @Subscribe
    public void refreshTimesheet(RefreshTimesheet timesheet) {
        getCurrentTimingAPI();
        callAll(true);
    }

    /**
     * When the flag is set, updateProfile is sent first, then job counts are read from the local
     * database (which may request active trips), then the location is pushed. Every caller in this
     * file passes true.
     */
    private void callAll(boolean onlineOfline) {
        if (onlineOfline) {
            onlineOflineStatus();
        }
        getJobStatus(true);
        emitLocForcefully();
    }

    /**
     * Skipped when detached, so no profile refresh is emitted for a fragment without an activity.
     */
    private void onlineOflineStatus() {
        if (this.getActivity() == null) {
            return;
        }
        checkStatus();
    }

    /**
     * Emits updateProfile with an empty payload; its reply is handled outside this fragment.
     */
    private void checkStatus() {
        WebIO.getInstance().emit("updateProfile", new JSONObject());
    }

    /**
     * Only the my_qr item is handled here; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.my_qr:
                ActivityUtils.startDriverQrCode(getContext());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Starts GPSService with ACTION_START. From Android O a background start must use
     * startForegroundService, and the platform then expects the service to call startForeground
     * promptly.
     */
    public void startLocation() {
        Intent intent = new Intent(getContext(), GPSService.class);
        intent.putExtra("actions", GPSService.ACTION_START);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(getContext(), intent);
        } else {
            requireContext().startService(intent);
        }
    }

    /**
     * Only the cached profile user is reloaded; nothing is redrawn here.
     */
    @Subscribe
    public void refreshDriverVehicle(RefreshDriverVehicleInfo refreshDriverVehicleInfo) {
        user = UserData.getProfileInfo(getContext());
        if (getActivity() == null) {
            return;
        }
    }

    /**
     * A changed assignment reloads the dashboard counters at the stored coordinates and requests
     * the assigned list again.
     */
    @Subscribe
    public void refreshOnAssignUpdate(RefreshAssignList refreshAssignList) {
        getDashboardCounters(latitude, longitude);
        emitAssignList();
    }


    /**
     * Stores each location fix and, while the address line still reads Loading, clicks the
     * checkbox to send and geocode it. The dashboard refresh is throttled by the
     * lastDashboardUpdateTime stamp. When DateUtils.greaterThanXMilliSecs accepts the stored
     * stamp, now and 10000 ms, the stamp moves to now and counters are requested. The first such
     * refresh also requests the assigned list.
     */
    @Subscribe
    public void onEvent(final UpdateLocation event) {
        lat = event.getLocation().getLatitude();
        lng = event.getLocation().getLongitude();

        if (getActivity() != null && currentLocAddressTV != null && currentLocAddressTV.getText().toString().contains("Loading")) {
            checkBox.performClick();
        }

        long lastUpdateTimeDash = SharedPrefers.getLong(MyApplication.getApplication(), "lastDashboardUpdateTime", 0);
        if (DateUtils.greaterThanXMilliSecs(new Date(lastUpdateTimeDash), new Date(), 10000)) {
            SharedPrefers.saveLong(MyApplication.getApplication(), "lastDashboardUpdateTime", new Date().getTime());
            getDashboardCounters(lat, lng);
            if (callOnFirst) {
                callOnFirst = false;
                emitAssignList();
            }
        }

        // Coordinates are compared exactly; a fix identical to the stored one leaves latitude and
        // longitude as they are.
        if (latitude == lat && longitude == lng) {
            return;
        }
        latitude = lat;
        longitude = lng;
    }

    /**
     * Routes every view wired to this listener. Drawer buttons open the activity's drawer, cards
     * open their screens, and the no-internet bar opens Wi-Fi settings.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.l1:
            case R.id.drawer_button:
                ((MainScreenActivity) getActivity()).openDrawer();
                break;

            case R.id.manifestViewCard:
                ActivityUtils.startWayPointsScreen(requireContext());
                break;

            case R.id.remainingCard:
                ((MainScreenActivity) getActivity()).replaceAssignedFragmentAndRefreshAdaptor(1);
                break;

            case R.id.futureCard:
                ActivityUtils.startTripsCalendarScreen(getContext());
                break;

            // The finished-trips screen is opened with the id of the stored profile, which is read
            // fresh from storage.
            case R.id.completedCard:
                ActivityUtils.startMyTodaysDoneTripsActivity(requireContext(), UserData.getProfileInfo(requireContext()).getId(),
                        "Finished", requireContext().getString(R.string.finished));
                break;

            // The active-trips screen opens only when the badge holds a count: "03" opens it,
            // while an empty text, "0" or "00" does nothing.
            case R.id.activeCard:
                if (!activeTripsCount.getText().toString().isEmpty() && !activeTripsCount.getText().toString().equalsIgnoreCase("0") &&
                        !activeTripsCount.getText().toString().equalsIgnoreCase("00")) {
                    ActivityUtils.startActiveTripsScreen(getContext());
                }
                break;
            case R.id.mapViewCard:
                ((MainScreenActivity) requireActivity()).replaceMainMapFragment();
                break;

            case R.id.bt_calculate:
                Intent intent = new Intent(getActivity(), DriverFareCalculaterActivity.class);
                intent.putExtra("showDetails", false);
                startActivity(intent);
                break;

            case R.id.no_internet_bar:
                Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                if (getActivity() != null) {
                    getActivity().startActivity(wifiSettingsIntent);
                }
                break;

            case R.id.marketplace_card:
                startActivity(new Intent(getActivity(), GoToMarketPlaceActivity.class));
                break;

            case R.id.checkin_checkout_btn:
                ActivityUtils.startCheckinCheckoutActivity(getActivity(), false);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Pairs with onResume; dashboard replies are ignored while the fragment is not resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        WebIO.getInstance().remove("driverDashboard", dashboardCountersListeners);
    }


    /**
     * Restores the activity toolbar hidden in onResume and stops handling active-trip replies,
     * pairing with onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((MainScreenActivity) getActivity()).tooleBarVisiblity(true);
        WebIO.getInstance().remove("driverActiveTrips", activeTripsListener);
    }

    /**
     * Undoes the onCreate registrations: socket status listeners (only when a socket exists), the
     * network receiver, the assigned-jobs listener, pending timer ticks and EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (WebIO.getInstance().getSocket() != null) {
            WebIO.getInstance().getSocket().off("connect", onConnect);
            WebIO.getInstance().getSocket().off("disconnect", onDisconnect);
            WebIO.getInstance().getSocket().off("connect_error", onConnectError);
            WebIO.getInstance().getSocket().off("connect_timeout", onConnectError);
            WebIO.getInstance().getSocket().off("error", onError);
        }
        getActivity().unregisterReceiver(networkStateReceiver);
        WebIO.getInstance().remove("getAssignedJobs", assignTripsListListener);
        if (customHandler != null && updateTimerThread != null)
            customHandler.removeCallbacks(updateTimerThread);

        EventBus.getDefault().unregister(this);
    }


    /**
     * Sends the coordinates, the start of today in the device's default time zone as an ISO
     * string, and version "3". JSONObject.put rejects only NaN or infinite doubles, and the
     * request is emitted even then.
     */
    public void getDashboardCounters(double lat, double lng) {
        JSONObject jsonObject = new JSONObject();
        DateTime startDate = DateTime.now();
        String startDateString = String.valueOf(startDate.withTime(0, 0, 0, 0));
        try {
            jsonObject.put("latitude", lat);
            jsonObject.put("longitude", lng);
            jsonObject.put("startDate", startDateString);
            jsonObject.put("version", String.valueOf(3));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebIO.getInstance().emit("driverDashboard", jsonObject);
    }

    /**
     * Recounts active trips from the local database after an active-trips refresh is posted.
     */
    @Subscribe
    public void refreshActiveTrips(RefreshActiveTrips active) {
        setTripsCounts();
    }

    /**
     * Counts stored trips as active trips and redraws the active and manifest badges. When the
     * database holds no trips, only the first redraw runs and activeTrpscounter keeps its previous
     * value. Example: 4 stored trips and 1 assigned today show "04" and "05".
     */
    public void setTripsCounts() {
        activeTripsCount.setVisibility(View.GONE);
        if (activeTrpscounter + assignedTrpscounter > 0) {
            manfestTripsCount.setVisibility(View.VISIBLE);
            imgManifest.setAlpha(alpha);
            transBgManifest.setVisibility(View.VISIBLE);
        } else {
            manfestTripsCount.setVisibility(View.GONE);
            imgManifest.setAlpha(1f);
            transBgManifest.setVisibility(View.GONE);
        }
        List<TripObject> list = SQLiteDatabaseHandler.getMyTripsFromDB(getContext());
        if (list != null && list.size() > 0) {
            noInternetBar.setVisibility(View.GONE);
            activeTrpscounter = list.size();
            String j = "" + list.size();
            if (list.size() < 10) {
                j = "0" + list.size();
            }
            activeTripsCount.setText(j);
            if (list.size() > 0) {
                activeTripsCount.setVisibility(View.VISIBLE);
                imgActive.setAlpha(alpha);
                transBgActive.setVisibility(View.VISIBLE);
            } else {
                activeTripsCount.setVisibility(View.GONE);
                imgActive.setAlpha(1f);
                transBgActive.setVisibility(View.GONE);
            }

            int combinedCount = activeTrpscounter + assignedTrpscounter;
            if (combinedCount < 10) {
                 manfestTripsCount.setText("0" + combinedCount);
            } else {
                 manfestTripsCount.setText("" + combinedCount);
            }

            if (combinedCount > 0) {
                manfestTripsCount.setVisibility(View.VISIBLE);
                imgManifest.setAlpha(alpha);
                transBgManifest.setVisibility(View.VISIBLE);
            } else {
                manfestTripsCount.setVisibility(View.GONE);
                imgManifest.setAlpha(1f);
                transBgManifest.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Same recount as setTripsCounts, plus a driverActiveTrips request. With an empty database the
     * request is always sent; with stored trips it is sent only when activeTrips is true.
     */
    public void getJobStatus(boolean activeTrips) {
        activeTripsCount.setVisibility(View.GONE);
        if (activeTrpscounter + assignedTrpscounter > 0) {
            manfestTripsCount.setVisibility(View.VISIBLE);
            imgManifest.setAlpha(alpha);
            transBgManifest.setVisibility(View.VISIBLE);
        } else {
            manfestTripsCount.setVisibility(View.GONE);
            imgManifest.setAlpha(1f);
            transBgManifest.setVisibility(View.GONE);
        }
        List<TripObject> list = SQLiteDatabaseHandler.getMyTripsFromDB(getContext());
        if (list != null && list.size() > 0) {
            noInternetBar.setVisibility(View.GONE);
            activeTrpscounter = list.size();
            String j = "" + list.size();
            if (list.size() < 10) {
                j = "0" + list.size();
            }
            activeTripsCount.setText(j);
            if (list.size() > 0) {
                activeTripsCount.setVisibility(View.VISIBLE);
                imgActive.setAlpha(alpha);
                transBgActive.setVisibility(View.VISIBLE);
            } else {
                activeTripsCount.setVisibility(View.GONE);
                imgActive.setAlpha(1f);
                transBgActive.setVisibility(View.GONE);
            }

            int combinedCount = activeTrpscounter + assignedTrpscounter;
            if (combinedCount < 10) {
                manfestTripsCount.setText("0" + combinedCount);
            } else {
                manfestTripsCount.setText("" + combinedCount);
            }

            if (combinedCount > 0) {
                manfestTripsCount.setVisibility(View.VISIBLE);
                imgManifest.setAlpha(alpha);
                transBgManifest.setVisibility(View.VISIBLE);
            } else {
                manfestTripsCount.setVisibility(View.GONE);
                imgManifest.setAlpha(1f);
                transBgManifest.setVisibility(View.GONE);
            }

            if (activeTrips) {
                JSONObject jsonObject = new JSONObject();
                WebIO.getInstance().emit("driverActiveTrips", jsonObject);
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            WebIO.getInstance().emit("driverActiveTrips", jsonObject);
        }

    }

    /**
     * Database changes can be posted from any thread, so the recount runs on the UI thread.
     * Passing false means the server is asked only when the database is empty.
     */
    @Subscribe
    public void refreshDBList(RefreshDBTrips trips) {
        getActivity().runOnUiThread(() -> {
            getJobStatus(false);
        });
    }

    /**
     * The demo event triggers the same UI-thread recount as a database refresh.
     */
    @Subscribe
    public void refreshDemo(Demo demo) {
        getActivity().runOnUiThread(() -> {
            getJobStatus(false);
        });
    }

    /**
     * Pushes the last known location over updateLocation with coordinates rounded through
     * Utils.roundToFourDigit, the bearing, GPSService speed, accuracy and an ISO timestamp. Each
     * active trip from the local database is attached. It does nothing when detached or when no
     * location is known.
     */
    public void emitLocForcefully() {
        if (getContext() == null) {
            return;
        }
        Location location = LocationUtils.getLastKnownLocation(getContext());
        if (location != null) {
            Date date = new Date();
            String dateStr = DateUtils.dateToISO(date);
            List<TripObject> activeTripList = SQLiteDatabaseHandler.getActiveTripIDsFromDB(requireContext());

            JSONArray tripsArray = new JSONArray();
            if (activeTripList != null && activeTripList.size() > 0) {
                for (int i = 0; i < activeTripList.size(); i++) {
                    // Each stored trip keeps its job info as JSON; it is parsed again here to read
                    // the trip id and company type.
                    TripInfo tripInfo = new Gson().fromJson(activeTripList.get(i).getJobInfo(), TripInfo.class);
                    JSONObject tripEta = new JSONObject();
                    try {
                        // The ETA field carries the current time, the same value as the update's
                        // own timestamp.
                        tripEta.put("etaUTC", dateStr);
                        tripEta.put("tripId", tripInfo.getTripId());
                        tripEta.put("companyType", tripInfo.getCompanyType());
                        tripsArray.put(tripEta);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            double latitude = Utils.roundToFourDigit(location.getLatitude());
            double longitude = Utils.roundToFourDigit(location.getLongitude());
            float bearing = location.getBearing();
            boolean hasBearing = location.hasBearing();
            JSONObject jsonObject = new JSONObject();
            JSONObject nearbyDriversQuery = new JSONObject();
            try {

                jsonObject.put("latitude", latitude);
                jsonObject.put("longitude", longitude);
                jsonObject.put("bearing", bearing);
                jsonObject.put("speed", GPSService.speed);
                jsonObject.put("accuracy", location.getAccuracy());
                jsonObject.put("hasBearing", hasBearing);
                jsonObject.put("time", dateStr);
                // The trips key is added only when at least one active trip exists.
                if (tripsArray.length() > 0)
                    jsonObject.put("trips", tripsArray);
                // Only a dispatcher role also emits getDispatchNearByDrivers, with the fix time of
                // the location rather than the send time.
                if (user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
                    nearbyDriversQuery.put("latitude", latitude);
                    nearbyDriversQuery.put("longitude", longitude);
                    nearbyDriversQuery.put("time", String.valueOf(DateUtils.ConvertDateToDateTime(new Date(location.getTime()))));
                    WebIO.getInstance().emit("getDispatchNearByDrivers", nearbyDriversQuery);
                }
                WebIO.getInstance().emit("updateLocation", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Handles three results: the QR scanner under REQUEST_CODE, request code 176, and the
     * delivery-offer dialog. Each leads to a fleet request or a delivery status emit.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The scanned code is sent as the fleet id together with the odometer, which
                // defaults to 0 when absent.
                barCode = data.getStringExtra("data");
                realOdometer = data.getIntExtra("realodometer", 0);
                requestSelectedFleets(barCode, "" + realOdometer);
            }
        } else if (requestCode == 176) {
            if (resultCode == Activity.RESULT_OK) {
                String odometer = data.getStringExtra("data1");
                String requestType = data.getStringExtra("TAG");
                String qrCode = data.getStringExtra("qr_code");
                // Only a result tagged NEW triggers a fleet request, using the returned qr_code
                // and the odometer string.
                if (requestType.equalsIgnoreCase("NEW")) {
                    requestSelectedFleets(qrCode, odometer);
                }
            }
        } else if (requestCode == HangingDeliveryDialog.HANGING_DELIVERY && offeredDelivery != null) {
            // Accepting takes the delivery; declining hands it back to the other drivers.
            JSONObject obj = new JSONObject();
            try {
                obj.put("deliveryId", offeredDelivery.get_id());
                if (resultCode == Activity.RESULT_OK) {
                    obj.put("deliveryStatus", "accept");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Any result other than RESULT_OK, including a cancel, counts as declining.
            WebIO.getInstance().emit(resultCode == Activity.RESULT_OK ? "changeDeliveryStatus" : "cancelDeliveryByDriver", obj);
            // Cleared so a second result for the same offer fails the non-null check and is
            // ignored.
            offeredDelivery = null;
        }
    }

    /**
     * Created in onCreate and reused for each fleet request.
     */
    private Progress mProgress;

    /**
     * Shows the progress dialog before the request and dismisses it in both callbacks. On success,
     * the stored profile gets the new fleet id and car details and last_date is reset to 0. The
     * field user is not updated here.
     */
    public void requestSelectedFleets(String fleetId, String odometer) {
        mProgress.setMessage(requireContext().getString(R.string.req_fleet));
        mProgress.show();


        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("fleetId", fleetId);
            requestBody.put("realOdometer", odometer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyApplication.getApplication().getRetrofit().create(RequestAPIs.class).
                requestFleetAPI("JWT " + UserData.getToken(getContext()), requestBody.toString()).enqueue(new Callback<SelectFleetResponse>() {
            @Override
            public void onResponse(Call<SelectFleetResponse> call, Response<SelectFleetResponse> response) {
                SelectFleetResponse selectFleetResponse = response.body();
                // A null body, as for an HTTP error status, dismisses the progress dialog and
                // shows the response message.
                if (selectFleetResponse == null) {
                    if (mProgress != null) {
                        mProgress.dismiss();
                    }
                    showAlert(response.message());
                    return;
                }
                if (selectFleetResponse.isSuccess()) {
                    SharedPrefers.saveLong(getActivity(), "last_date", 0);

                    User user = UserData.getProfileInfo(getActivity());
                    user.setFleet(selectFleetResponse.getFleet().get_id());

                    user.setDriverCar(selectFleetResponse.getFleet().getDriverCar());
                    user.setDriverCarColor(selectFleetResponse.getFleet().getDriverCarColor());
                    user.setDriverCarModel(selectFleetResponse.getFleet().getDriverCarModel());
                    user.setDriverCarNumber(selectFleetResponse.getFleet().getDriverCarNumber());
                    UserData.persistProfileInfo(getActivity(), user);

                   showAlert(requireContext().getString(R.string.fleet_updated_successfully));
                } else {
                    // A failed request shows the server's own message.
                    showAlert(selectFleetResponse.getMessage());
                }
                if (mProgress != null) {
                    mProgress.dismiss();
                }
            }

            @Override
            public void onFailure(Call<SelectFleetResponse> call, Throwable t) {
                t.printStackTrace();
                showAlert(t.getMessage());

                if (mProgress != null) {
                    mProgress.dismiss();
                }


            }
        });
    }

    /**
     * Generic alert dialog with one OK button that only dismisses it; used for fleet results and
     * the end-of-break notice.
     */
    private void showAlert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_layout, null);
        builder.setView(dialogLayout);
        TextView message = dialogLayout.findViewById(R.id.message);
        TextView title = dialogLayout.findViewById(R.id.title);
        title.setText(requireContext().getString(R.string.alert));
        message.setText(msg);
        Button btn_ok = dialogLayout.findViewById(R.id.ok_btn);
        AlertDialog alertDialog = builder.create();
        btn_ok.setOnClickListener(view -> {
            alertDialog.dismiss();
        });
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    /**
     * Hides the no-internet bar; the socket connect handler also hides it.
     */
    @Override
    public void networkAvailable() {
        noInternetBar.setVisibility(View.GONE);
    }

    /**
     * Shows the bar with the enable-internet text; socket callbacks may later replace it with a
     * server-error text.
     */
    @Override
    public void networkUnavailable() {
        noInternetBar.setVisibility(View.VISIBLE);
        noInternetBarTV.setText(MyApplication.getApplication().getString(R.string.please_enable_your_internet));
    }

    /**
     * Used by the checkbox click. It sends the given fix with unrounded coordinates, each active
     * trip's id and company type, and a build tag over updateLocation, then requests dashboard
     * counters for the same point.
     */
    private void sendLocationOnServer(float accuracy, double latitude, double longitude, float bearing, boolean hasBearing, long time) {
        Date date = new Date();
        String dateStr = DateUtils.dateToISO(date);
        List<TripObject> activeTripList = SQLiteDatabaseHandler.getActiveTripIDsFromDB(requireContext());

        JSONArray tripsArray = new JSONArray();
        if (activeTripList != null && activeTripList.size() > 0) {
            for (int i = 0; i < activeTripList.size(); i++) {
                TripInfo tripInfo = new Gson().fromJson(activeTripList.get(i).getJobInfo(), TripInfo.class);
                JSONObject tripEta = new JSONObject();
                try {
                    tripEta.put("etaUTC", dateStr);
                    tripEta.put("tripId", tripInfo.getTripId());
                    tripEta.put("companyType", tripInfo.getCompanyType());
                    tripsArray.put(tripEta);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
            jsonObject.put("bearing", bearing);
            jsonObject.put("speed", GPSService.speed);
            jsonObject.put("accuracy", accuracy);
            jsonObject.put("hasBearing", hasBearing);
            jsonObject.put("time", dateStr);
            if (tripsArray.length() > 0)
                jsonObject.put("trips", tripsArray);
            // A fixed build tag string goes with every update from this path; emitLocForcefully
            // sends none.
            jsonObject.put("buildVersion", "android-1.0.2(3)");
            WebIO.getInstance().emit("updateLocation", jsonObject);
            getDashboardCounters(latitude, longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @BindView(R.id.next_pick_up_text)
    TextView next_pick_up_text;

    @BindView(R.id.dueIn)
    TextView dueIn;

    @BindView(R.id.currentLocAddressTV)
    TextView currentLocAddressTV;

    @BindView(R.id.timeRemaining)
    RelativeTimeTextView timeRemaining;

    @BindView(R.id.nextTripMemberName)
    TextView nextTripMemberName;

    @BindView(R.id.nextTripMemberPh)
    TextView nextTripMemberPh;

    @BindView(R.id.nextTripMemberPickup)
    TextView nextTripMemberPickup;

    @BindView(R.id.nextTripPickupTV)
    TextView nextTripPickupTV;

    @BindView(R.id.nextTripMemberDropOff)
    TextView nextTripMemberDropOff;

    @BindView(R.id.checkin_checkout_btn)
    LinearLayout checkin_checkout_btn;

    /**
     * Support opens the activity's support screen; the QR card starts the scanner, whose result
     * comes back under REQUEST_CODE.
     */
    @OnClick({R.id.bt_support, R.id.my_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_support:
                ((MainScreenActivity) getActivity()).openSupport();
                break;

            case R.id.my_qr_code:
                startActivityForResult(new Intent(getActivity(), DecoderActivity.class), REQUEST_CODE);
                break;
        }
    }

    /**
     * Attaches the connection status listeners to the socket. A connect timeout reuses the
     * connect-error handler. If the socket is not available, the exception is caught and no status
     * listeners are attached.
     */
    private void startSocketListeners() {
        try {
            WebIO.getInstance().getSocket().on("connect", onConnect);
            WebIO.getInstance().getSocket().on("disconnect", onDisconnect);
            WebIO.getInstance().getSocket().on("connect_error", onConnectError);
            WebIO.getInstance().getSocket().on("connect_timeout", onConnectError);
            WebIO.getInstance().getSocket().on("error", onError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the connection flag and posts the socket status on the socket's thread before the
     * attached check, so subscribers learn of it even while detached. The UI part hides the bar
     * and zeroes the throttle stamps so the next location fix refreshes at once. It then runs the
     * full refresh.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            isSocketConnected = true;
            EventBus.getDefault().post(new RefreshSocketStatus(isSocketConnected));
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                Log.d("Socket.IO", "Socket connected.");
                isSocketConnected = true;
                noInternetBar.setVisibility(View.GONE);
                SharedPrefers.saveLong(MyApplication.getApplication(), "lastLocUpdateTime", 0);
                SharedPrefers.saveLong(MyApplication.getApplication(), "lastDashboardUpdateTime", 0);
                SharedPrefers.saveLong(MyApplication.getApplication(), "lastSyncDate", 0);
                callAll(true);
            });

        }
    };

    /**
     * Posts the disconnected status, then shows the bar: the text is enable-internet when
     * Utils.isInternetAvailable reports no connection, and a server error otherwise.
     */
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            isSocketConnected = false;
            EventBus.getDefault().post(new RefreshSocketStatus(isSocketConnected));

            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                Log.d("Socket.IO", "Socket disconnected.");
                isSocketConnected = false;
                noInternetBar.setVisibility(View.VISIBLE);
                if (!Utils.isInternetAvailable(getContext())) {
                    noInternetBarTV.setText(MyApplication.getApplication().getString(R.string.please_enable_your_internet));
                } else {
                    noInternetBarTV.setText(MyApplication.getApplication().getString(R.string.server_error));
                }
            });
        }
    };

    /**
     * Connect errors and timeouts are shown the same way as a disconnect.
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            isSocketConnected = false;
            EventBus.getDefault().post(new RefreshSocketStatus(isSocketConnected));

            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                Log.d("Socket.IO", "Socket failed to connect");
                isSocketConnected = false;
                noInternetBar.setVisibility(View.VISIBLE);
                if (!Utils.isInternetAvailable(getContext())) {
                    noInternetBarTV.setText(MyApplication.getApplication().getString(R.string.please_enable_your_internet));
                } else {
                    noInternetBarTV.setText(MyApplication.getApplication().getString(R.string.server_error));
                }
            });
        }
    };

    /**
     * Registered for socket errors, but its body does nothing.
     */
    private Emitter.Listener onError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
        }
    };

    /**
     * The ready popup needs all four ready_* extras on the activity intent, and it shows only when
     * the title and message are non-empty. The extras are then replaced with an empty bundle so
     * recreating the view doesn't show it again.
     */
    private void checkPopupMessage() {
        if (getActivity().getIntent().hasExtra("ready_title") &&
                getActivity().getIntent().hasExtra("ready_message") &&
                getActivity().getIntent().hasExtra("ready_latitude") &&
                getActivity().getIntent().hasExtra("ready_longitude")) {
            isCreate = false;
            readyTitle = getActivity().getIntent().getExtras().getString("ready_title", "");
            readyMessage = getActivity().getIntent().getExtras().getString("ready_message", "");
            readyLatitude = getActivity().getIntent().getExtras().getDouble("ready_latitude", 0);
            readyLongitude = getActivity().getIntent().getExtras().getDouble("ready_longitude", 0);
            if (readyTitle.length() > 0 && readyMessage.length() > 0) {
                showReadyDialog(readyTitle, readyMessage);
            }
            getActivity().getIntent().replaceExtras(new Bundle());
        }
    }

    /**
     * One-button dialog with the given title and message; OK dismisses it.
     */
    private void showReadyDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_layout, null);
        builder.setView(dialogLayout);
        TextView message = dialogLayout.findViewById(R.id.message);
        TextView titleView = dialogLayout.findViewById(R.id.title);
        titleView.setText(title);
        message.setText(msg);
        Button btn_ok = dialogLayout.findViewById(R.id.ok_btn);
        AlertDialog alertDialog = builder.create();
        btn_ok.setOnClickListener(view -> {
            alertDialog.dismiss();
            Location location = new Location("ready_loc");
            location.setLatitude(readyLatitude);
            location.setLongitude(readyLongitude);
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * Uses the framework fragment manager because TourDialog is an android.app.DialogFragment. It
     * can't be cancelled, so one of its buttons decides the outcome.
     */
    public void showTourDialog(boolean showDemo) {
        TourDialog dialog = TourDialog.newInstance(this, getActivity(), showDemo);
        dialog.setCancelable(false);
        dialog.show(getActivity().getFragmentManager(), "checklist_dialog");
    }

    /**
     * Skip clears prefTour only; a skipped demo prompt, which is checked against prefDemoTrip,
     * shows again the next time the view is created.
     */
    @Override
    public void onSkipButtonClick(DialogFragment fragment, Activity activity, View view) {
        fragment.dismiss();
        SharedPrefers.saveBoolean(getContext(), "prefTour", false);
    }

    /**
     * Yes clears the preference that matches the prompt and opens either the test-trip walkthrough
     * or the section walkthrough.
     */
    @Override
    public void onYesButtonClick(DialogFragment fragment, Activity activity, View view, boolean showDemo) {
        fragment.dismiss();
        if (showDemo) {
            SharedPrefers.saveBoolean(getContext(), "prefDemoTrip", false);
            startActivity(new Intent(getContext(), TestTripWalkthrough.class));
        } else {
            SharedPrefers.saveBoolean(getContext(), "prefTour", false);
            startActivity(new Intent(getContext(), WalkthroughSectionsActivity.class));
        }
    }

    /**
     * The flag is set before the emit so the listener handles the reply that follows; replies that
     * arrive while it is false are ignored.
     */
    private void emitAssignList() {
        isCalledFromHere = true;
        JSONObject jsonObject = new JSONObject();
        WebIO.getInstance().emit("getAssignedJobs", jsonObject);
    }

    /**
     * Handles getAssignedJobs replies. It stores the raw JSON under assigned_trips, sorts the
     * trips, fills the next-trip card from the first one, and splits the rest into today and other
     * days for the badges.
     */
    private FixBugListener assignTripsListListener = new FixBugListener() {
        @Override
        public void call(String res) {
            Utils.print("getAssignedJobs: " + res);
            // The flag is cleared before posting, so one emit leads to one handled reply.
            if(isCalledFromHere){
                isCalledFromHere = false;
                mHandler.post(() -> {
                    try {
                        driverRemainingTripsCount.setVisibility(View.GONE);
                        driverFutureTripsCount.setVisibility(View.GONE);
                        mapCount.setVisibility(View.GONE);
                        if (activeTrpscounter + assignedTrpscounter > 0) {
                            manfestTripsCount.setVisibility(View.VISIBLE);
                            imgManifest.setAlpha(alpha);
                            transBgManifest.setVisibility(View.VISIBLE);
                        } else {
                            manfestTripsCount.setVisibility(View.GONE);
                            imgManifest.setAlpha(1f);
                            transBgManifest.setVisibility(View.GONE);
                        }
                        AssignListItems assignListItems = new Gson().fromJson(res, AssignListItems.class);
                        SharedPrefers.saveString(getActivity(), "assigned_trips", res);
                        // Badges start at "00" for every reply. An empty or failed list leaves
                        // them hidden; a successful empty list sets assignedTrpscounter to 0.
                        String zeroCountText = "00";
                        driverRemainingTripsCount.setText(zeroCountText);
                        mapCount.setText(zeroCountText);
                        driverFutureTripsCount.setText(zeroCountText);
                        if (assignListItems.isSuccess() && assignListItems.getAssigns() != null && assignListItems.getAssigns().size() > 0) {
                            // Sorted by schedule time first. Collections.sort is stable, so the
                            // second sort by the ready flag keeps schedule order within each
                            // group. Example: A 09:00 not ready, B 10:00 ready and C 08:00 ready
                            // end as C, B, A.
                            Collections.sort(assignListItems.getAssigns(), (lhs, rhs) -> {
                                try{
                                    String jobDateTime1 = lhs.getScheduleTime();
                                    String jobDateTime2 = rhs.getScheduleTime();
                                    DateTime scheduleTime1 = DateUtils.getDateTimeObject(jobDateTime1);
                                    DateTime scheduleTime2 = DateUtils.getDateTimeObject(jobDateTime2);
                                    // A schedule time that fails to parse compares as equal,
                                    // leaving that pair in its current order.
                                    return scheduleTime1.compareTo(scheduleTime2);
                                }
                                catch (Exception e){
                                    e.printStackTrace();
                                    return 0;
                                }
                            });

                            // Trips ready for pickup come first
                            Collections.sort(assignListItems.getAssigns(), (lhs, rhs) -> {
                                try{
                                    Boolean jobDateTime1 = lhs.isReadyForPickup();
                                    Boolean jobDateTime2 = rhs.isReadyForPickup();
                                    // Comparing rhs to lhs puts true first; a null flag throws,
                                    // which is caught and treated as equal.
                                    return jobDateTime2.compareTo(jobDateTime1);
                                }
                                catch (Exception e){
                                    e.printStackTrace();
                                    return 0;
                                }
                            });

                            // Replaced by the sorted list from the reply; the next-trip card and
                            // phone click handlers read its first entry.
                            assignedTripsList = new ArrayList<>();
                            assignedTripsList = assignListItems.getAssigns();
                            Date today = new DateTime().toDate();
                            String dateStr = assignListItems.getAssigns().get(0).getScheduleTime();
                            DateTime dateTime = DateUtils.convertStringDateTimeToDateTime(dateStr);
                            Date startDate = dateTime.toDate();
                            // The card shows only when DateUtils.daysBetween reports 0 days
                            // between now and the first trip.
                            long diff = DateUtils.daysBetween(today, startDate);
                            if(diff == 0) nextTripCard.setVisibility(View.VISIBLE);
                            else nextTripCard.setVisibility(View.GONE);
                            // The internal code and the display name are joined with no separator.
                            nextTripMemberName.setText(assignListItems.getAssigns().get(0).getInternalCode()+ assignListItems.getAssigns().get(0).getPriorityClient().getDisplayName());
                            nextTripMemberPh.setText(assignListItems.getAssigns().get(0).getPriorityClient().getContactNumber());
                            nextTripMemberPickup.setText(assignListItems.getAssigns().get(0).getJobOriginAddress());
                            nextTripMemberDropOff.setText(assignListItems.getAssigns().get(0).getJobDestinationAddress());
                            Date dateLocal = new DateTime().toDate();
                            int todayCount = 0;
                            int futureCount = 0;
                            // A trip counts as today when DateUtils.daysBetween gives 0; any other
                            // difference counts toward futureCount. Example: 5 trips with 3 today
                            // show "03" on the Assigned and Map badges and "02" on the Calendar
                            // badge.
                            for (int i = 0; i < assignListItems.getAssigns().size(); i++) {
                                String dateStr1 = assignListItems.getAssigns().get(i).getScheduleTime();
                                DateTime dateTime1 = DateUtils.convertStringDateTimeToDateTime(dateStr1);
                                long difference = DateUtils.daysBetween(dateLocal, dateTime1.toDate());
                                if (difference == 0) todayCount++;
                                else futureCount++;
                            }
                            String todayCountText = "" + todayCount;
                            // Only today's trips feed the manifest total; future trips appear on
                            // the Calendar badge alone.
                            assignedTrpscounter = todayCount;
                            if (todayCount < 10) {
                                todayCountText = "0" + todayCount;
                            }
                            driverRemainingTripsCount.setText(todayCountText);
                            mapCount.setText(todayCountText);
                            if (todayCount > 0) {
                                driverRemainingTripsCount.setVisibility(View.VISIBLE);
                                imgAssigned.setAlpha(alpha);
                                transBgAssigned.setVisibility(View.VISIBLE);
                                mapCount.setVisibility(View.VISIBLE);
                                imgMap.setAlpha(alpha);
                                transBgMap.setVisibility(View.VISIBLE);
                            } else {
                                driverRemainingTripsCount.setVisibility(View.GONE);
                                imgAssigned.setAlpha(1f);
                                transBgAssigned.setVisibility(View.GONE);
                                mapCount.setVisibility(View.GONE);
                                imgMap.setAlpha(1f);
                                transBgMap.setVisibility(View.GONE);

                            }

                            int combinedCount = activeTrpscounter + assignedTrpscounter;
                            if (combinedCount < 10) {
                                manfestTripsCount.setText("0" + combinedCount);
                            } else {
                                manfestTripsCount.setText("" + combinedCount);
                            }

                            if (combinedCount > 0) {
                                manfestTripsCount.setVisibility(View.VISIBLE);
                                imgManifest.setAlpha(alpha);
                                transBgManifest.setVisibility(View.VISIBLE);
                            } else {
                                manfestTripsCount.setVisibility(View.GONE);
                                imgManifest.setAlpha(1f);
                                transBgManifest.setVisibility(View.GONE);
                            }

                            String futureCountText = "" + futureCount;
                            if (futureCount < 10) {
                                futureCountText = "0" + futureCount;
                            }
                            driverFutureTripsCount.setText(futureCountText);
                            if (futureCount > 0) {
                                driverFutureTripsCount.setVisibility(View.VISIBLE);
                                imgCalendar.setAlpha(alpha);
                                transBgCalendar.setVisibility(View.VISIBLE);
                            } else {
                                driverFutureTripsCount.setVisibility(View.GONE);
                                imgCalendar.setAlpha(1f);
                                transBgCalendar.setVisibility(View.GONE);
                            }
                            // A ready first trip shows time waiting since readySince; otherwise
                            // the countdown or lateness is measured from the schedule time.
                            if (assignListItems.getAssigns().get(0).isReadyForPickup()) {
                                try {
                                    handleDate(assignListItems.getAssigns().get(0).isReadyForPickup(), dueIn, timeRemaining, assignListItems.getAssigns().get(0).getReadySince());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    handleDate(false, dueIn, timeRemaining, assignListItems.getAssigns().get(0).getScheduleTime());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            try {
                                String time = DateUtils.standardTimeFormat(assignListItems.getAssigns().get(0).getScheduleTime());
                                // A 10:00 PM schedule time shows the ready time or "will call" instead
                                if (time.contains("2200") || time.contains("10:00 PM") || time.contains("10:00 pm") || time.contains("10:00 Pm")) {
                                    if (assignListItems.getAssigns().get(0).isReadyForPickup()) {
                                        time = DateUtils.standardFormat(assignListItems.getAssigns().get(0).getReadySince());
                                    } else {
                                        time = requireContext().getString(R.string.will_call);
                                    }
                                }
                                nextTripPickupTV.setText(requireContext().getString(R.string.p_t) + " " + time);
                            } catch (Exception e) {
                                nextTripPickupTV.setText(requireContext().getString(R.string.pt_na));
                            }

                            try {
                                // A missing or unparsable appointment time shows the not-available
                                // text.
                                String apptTime = DateUtils.standardTimeFormat(assignListItems.getAssigns().get(0).getAppointmentTime());
                                apptTimeTV.setText(requireContext().getString(R.string.appointment_) + " " + apptTime);
                            } catch (Exception e) {
                                apptTimeTV.setText(requireContext().getString(R.string.appointment_n_a));
                            }
                        } else {
                            // No trips or a failed reply hides the card. Only a successful reply
                            // zeroes the assigned count; the manifest badge then shows the active
                            // count and is hidden when that is 0.
                            nextTripCard.setVisibility(View.GONE);
                            if (assignListItems.isSuccess()) {
                                assignedTrpscounter = 0;
                                int combinedCount = activeTrpscounter;
                                manfestTripsCount.setText(combinedCount < 10 ? "0" + combinedCount : "" + combinedCount);
                                if (combinedCount == 0) {
                                    manfestTripsCount.setVisibility(View.GONE);
                                    imgManifest.setAlpha(1f);
                                    transBgManifest.setVisibility(View.GONE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse or view error hides the card; badges keep whatever this run
                        // had set.
                        nextTripCard.setVisibility(View.GONE);
                    }
                });
            }

        }
    };

    /**
     * First entry is the next trip after sorting; empty until the first assigned-jobs reply.
     */
    public List<AssignListItems.AssignsJob> assignedTripsList = new ArrayList<>();

    /**
     * Three states. A ready trip shows time waiting with a green background. A future pickup shows
     * time remaining with the collected-light background. A past pickup shows lateness with a red
     * background. A parse failure propagates to the caller, which catches it.
     */
    private void handleDate(boolean isReady, TextView due, RelativeTimeTextView diff, String date) throws Exception {
        DateTime pickuptime = DateUtils.parseIso(date);
        if (isReady) {
            String ipdatedTime = DateUtils.printDifference(new Date(pickuptime.getMillis()), new Date());
            // An empty difference text is replaced with "1 Sec" so the waiting label is never
            // blank.
            if (ipdatedTime == null || ipdatedTime.isEmpty()) ipdatedTime = "1 Sec";
            diff.setText(ipdatedTime);
            due.setText(requireContext().getString(R.string.waiting_since));
            nextPickupLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.green_ready, null));

        } else {
            if (pickuptime.isAfterNow()) {
                diff.setText(DateUtils.printDifference(new Date(), new Date(pickuptime.getMillis())));
                due.setText(requireContext().getString(R.string.due_in_1));
                nextPickupLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.color_collected_light, null));
            } else {
                diff.setText(DateUtils.printDifference(new Date(pickuptime.getMillis()), new Date()));
                due.setText(requireContext().getString(R.string.late_by));
                nextPickupLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.red_expire, null));
            }
        }
    }

    /**
     * The stored app_language preference picks the checked option: en or zh check their own
     * option, and any other value checks Spanish. A language card saves the preference, asks the
     * activity to apply the locale and closes the dialog. Skip closes it unchanged.
     */
    private void showLanguageSelectionDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_language_alert, null);
        builder.setView(dialogLayout);
        TextView tv = dialogLayout.findViewById(R.id.tv);
        TextView title = dialogLayout.findViewById(R.id.title);
        RadioButton checkIconUS = dialogLayout.findViewById(R.id.checkIconUS);
        RadioButton checkIconSpanish = dialogLayout.findViewById(R.id.checkIconSpanish);
        RadioButton checkIconChinese = dialogLayout.findViewById(R.id.checkIconChinese);
        CardView cardEng = dialogLayout.findViewById(R.id.cardEng);
        CardView cardSpanish = dialogLayout.findViewById(R.id.cardSpanish);
        CardView cardChina = dialogLayout.findViewById(R.id.cardChina);
        Button btn_skip = dialogLayout.findViewById(R.id.skip_btn);
        String langPref = Locale.getDefault().getLanguage();
        langPref = SharedPrefers.getString(MyApplication.getApplication(), "app_language", "en");
        if (langPref.equalsIgnoreCase("en")) {
            checkIconUS.setChecked(true);
            checkIconChinese.setChecked(false);
            checkIconSpanish.setChecked(false);
        } else if (langPref.equalsIgnoreCase("zh")) {
            checkIconUS.setChecked(false);
            checkIconChinese.setChecked(true);
            checkIconSpanish.setChecked(false);
        } else {
            checkIconUS.setChecked(false);
            checkIconSpanish.setChecked(true);
            checkIconChinese.setChecked(false);
        }

        final android.app.AlertDialog dialog = builder.create();
        dialog.setCancelable(false);

        btn_skip.setOnClickListener(view -> {
            dialog.dismiss();
        });
        cardEng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefers.saveString(MyApplication.getApplication(), "app_language", "en");
                Locale locale = new Locale("en");
                ((MainScreenActivity) Objects.requireNonNull(requireActivity())).setLanguage(locale);
                checkIconUS.setChecked(true);
                checkIconSpanish.setChecked(false);
                checkIconChinese.setChecked(false);
                dialog.dismiss();
            }
        });
        cardSpanish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefers.saveString(MyApplication.getApplication(), "app_language", "es");
                Locale locale = new Locale("es");
                ((MainScreenActivity) Objects.requireNonNull(requireActivity())).setLanguage(locale);
                checkIconUS.setChecked(false);
                checkIconSpanish.setChecked(true);
                checkIconChinese.setChecked(false);
                dialog.dismiss();
            }
        });
        cardChina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefers.saveString(MyApplication.getApplication(), "app_language", "zh");
                Locale locale = new Locale("zh");
                ((MainScreenActivity) Objects.requireNonNull(requireActivity())).setLanguage(locale);
                checkIconUS.setChecked(false);
                checkIconSpanish.setChecked(false);
                checkIconChinese.setChecked(true);
                dialog.dismiss();
            }
        });
        // The transparent window background lets the dialog layout's own shape show.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
    }
}
