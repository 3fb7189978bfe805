/*
 * Runs the driver's main screen. Drawer items, chosen by tag, swap fragments in one container, and
 * a header shows the stored profile with an online switch. Startup shows a location disclosure,
 * asks for permissions, starts the GPS service and may offer the overlay prompt. Status, device
 * key and break messages go out as WebIO emits, and listeners registered in onCreate and removed
 * in onDestroy merge the replies into the stored profile. Each resume checks the current break,
 * which decides whether today's manifest is scanned for a 30-minute break. Background actions
 * store a code in reSetBackgroundAction that the reset reply acts on.
 */
package driver.cab.com.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import driver.cab.com.AccidentialReoprtingModule.fragments.IncidentReportFragment;
import driver.cab.com.EventChangeStatus;
import driver.cab.com.MainActivity;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.adapter.DrawerAdapter;
import driver.cab.com.app_settings.AppInfoFragment;
import driver.cab.com.app_settings.AppNotificationsFragment;
import driver.cab.com.app_settings.AppSettingsFragment;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.database.TripObject;
import driver.cab.com.communication.models.Break;
import driver.cab.com.communication.models.CancelTripObject;
import driver.cab.com.communication.models.CheckInOutObject;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.request.RequestSignUp;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.communication.response.SigninResponse;
import driver.cab.com.confirmed_trips.ConfirmedTripsFragment;
import driver.cab.com.dialog.Progress;
import driver.cab.com.drawer.DrawerItem;
import driver.cab.com.drawer.NormalDrawerItem;
import driver.cab.com.drawer.ProfileItem;
import driver.cab.com.event.CancelDialog;
import driver.cab.com.event.Demo;
import driver.cab.com.event.DialogAlertEvent;
import driver.cab.com.event.GPSLocationResponce;
import driver.cab.com.event.RefreshAlert;
import driver.cab.com.event.RefreshAssignList;
import driver.cab.com.event.RefreshDriverTodayManifest;
import driver.cab.com.event.RefreshDriverVehicleInfo;
import driver.cab.com.event.RefreshFontSizes;
import driver.cab.com.event.RefreshTimesheet;
import driver.cab.com.event.UpdateLocation;
import driver.cab.com.models.DailyInspectionObject;
import driver.cab.com.onStatusChangeEvent;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.deliverycode.MyAcceptedHangingDeliveriesFragment;
import driver.cab.com.ui.fragments.AdvanceBookingFragment;
import driver.cab.com.ui.fragments.AssignJobListFragment;
import driver.cab.com.ui.fragments.DocumentsActivity;
import driver.cab.com.ui.fragments.HelpingMaterialFragment;
import driver.cab.com.ui.fragments.MainFragment;
import driver.cab.com.ui.fragments.PaymentMainFragment;
import driver.cab.com.ui.fragments.SettingFragment;
import driver.cab.com.ui.fragments.SupportFragment;
import driver.cab.com.ui.fragments.TripHistoryFragment;
import driver.cab.com.utils.APIUtils;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.Application_Constants;
import driver.cab.com.utils.DataUpdateFlags;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.GPSService;
import driver.cab.com.utils.PerfID;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.vehicle_maintenance.ui.VehicleMaintenanceFragment;
import driver.cab.com.widgets.FontTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Many fields below are written by Retrofit callbacks, EventBus subscribers and WebIO listeners as
 * well as by lifecycle methods. user in particular is reloaded from UserData in several places
 * before use, so code that reads it should not assume it still matches what onCreate loaded.
 */
public class MainScreenActivity extends BaseActivity {
    /**
     * Static, so every instance of the activity shares it. The updateProfile listener calls it
     * with the first status string of each successful reply and skips it while it is null.
     */
    static EventChangeStatus statusListener;
    public RelativeLayout app_layout;
    /**
     * ButterKnife fills these annotated views in onCreate's ButterKnife.bind call, so they must
     * not be touched before that call. The other views, such as titleTV and dev_check, are looked
     * up by hand with findViewById.
     */
    @BindView(R.id.user_pic)
    CircleImageView userPic;
    @BindView(R.id.active_status)
    ImageView activeStatus;
    @BindView(R.id.name)
    FontTextView name;
    @BindView(R.id.company)
    FontTextView company;
    @BindView(R.id.cab)
    FontTextView cab;
    @BindView(R.id.number)
    FontTextView number;
    @BindView(R.id.available)
    FontTextView available;
    @BindView(R.id.edit_profile)
    RelativeLayout editProfile;
    @BindView(R.id.takeBreakView)
    RelativeLayout takeBreakView;
    @BindView(R.id.nowBtn)
    Button nowBtn;
    @BindView(R.id.laterBtn)
    Button laterBtn;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Made visible in onResume whenever APIUtils.SERVER_IP does not contain the text "mainpanel",
     * and hidden otherwise.
     */
    ImageView dev_check;
    public TextView titleTV;
    @BindView(R.id.breakTV)
    TextView breakTV;
    /**
     * Recomputed on each successful timing response. It is null unless the record holds a break
     * whose status is "open" or "approved". emitDriverTodayManifest reads it to choose between
     * scanning the manifest and clearing the break suggestion.
     */
    public Break lastBreak;
    DrawerLayout main;
    /**
     * Holds the AssignJobListFragment while it is the shown screen, so emitAssignListWithPrevious
     * can reach it. replaceDrawerFragments and openSupport set it to null when they show anything
     * else.
     */
    Fragment assignJobListFragment;
    /**
     * Local copy of the switch state. refreshProfile sets it from the stored status, and the
     * switch's click handler flips it before the server confirms.
     */
    boolean active;
    /**
     * Drawer header data. initList replaces it with a fresh ProfileItem on every build, and the
     * updateProfile listener writes the new status into it before notifying the adapter.
     */
    private ProfileItem item = new ProfileItem();
    private DrawerAdapter adapter;
    /**
     * Built by initList. replaceDrawerFragments reads items.get(position).getTag(), so the chosen
     * screen depends on an item's tag and not on its index; the index shifts when optional items
     * are left out.
     */
    private List<DrawerItem> items;
    public Toolbar toolbar;
    private DrawerLayout drawer;
    private RecyclerView list;
    /**
     * Each odometer request makes a new Progress and stores it here, so the callbacks dismiss
     * whichever dialog was shown last.
     */
    private Progress loading;
    private Fragment mainFragment;
    /**
     * Intent extra keys read by ProfileActivity; showEditProfileDialog puts one value under each.
     */
    private static final String NAME_KEY = "displayname";
    private static final String COMPANY_NAME_KEY = "cname";
    private static final String CAB_NAME_KEY = "cbname";
    private static final String MOBILE_KEY = "mobileno";
    private static final String PROFILE_KEY = "profile";
    private static final String C_KEY = "c";
    /**
     * Last coordinates from UpdateLocation events, overwritten on every event.
     */
    private double lattitude;
    private double longitude;
    /**
     * Cached stored profile, which may be null when no profile is stored. onCreate, the logout
     * checks, the back handler and the time-zone listener all reload it, so its value is whatever
     * the latest reload returned.
     */
    private User user;
    /**
     * Set to true when the logout item is chosen, even if the driver then cancels the
     * confirmation.
     */
    private boolean isLogout = false;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Copied into the drawer header as the booking count each time initList runs.
     */
    private String bookingCount = "0";
    /**
     * True between onStart and onStop; checkCancelAlert also sets it early during onCreate. The
     * cancel-trip dialog and the logout alerts are only built while it is true, so events that
     * arrive while the activity is stopped show nothing.
     */
    private boolean isActivityOnTop = false;
    /**
     * Pending background-action code. It is written just before resetBackgroundActions is emitted
     * and read when the reply arrives: 1 logs out, 2 shows the vehicle-selection alert, 3 force
     * logs out, and 0 means nothing is pending. A successful reply sets it back to 0; a failed one
     * leaves it set.
     */
    int reSetBackgroundAction = 0;
    /**
     * onResume asks Utils.isProtectedApp for a dialog only when none is held or the held one is no
     * longer showing, so repeated resumes do not stack copies.
     */
    private AlertDialog protectedDialog = null;
    /**
     * Copied into the drawer header as text each time initList runs.
     */
    private int hangingCount = 0;
    /**
     * Drawer index tapped last. The click listener stores it and closes the drawer, and
     * onDrawerClosed passes it to replaceDrawerFragments. That method sets it to -1, so a later
     * close with no new tap does nothing.
     */
    int position = 0;
    /**
     * The background-location settings pages also use this code, so both share the settings-return
     * branch in onActivityResult.
     */
    private static final int REQUEST_PERMISSION_SETTING = 101;
    /**
     * Preference file "permissionStatus", holding one boolean under the name of
     * permissionsRequired[0]. checkPermissions sets it to true each time it asks or explains, and
     * proceedAfterPermission sets it back to false. A true value with no rationale available sends
     * the next check to the app-settings dialog.
     */
    private SharedPreferences permissionStatus;
    protected static final int OVERLAY_PERMISSION_CODE = 4321;
    /**
     * Request code for the overlay settings page opened by initAppBubble. onActivityResult only
     * acts on REQUEST_PERMISSION_SETTING, so returning from this page starts nothing here.
     */
    private static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;
    /**
     * Kept so showTakeSignAlert can dismiss the previous alert before building a new one, since
     * onResume may call it on every resume.
     */
    private AlertDialog signAlertDialog;
    boolean askedForOverlayPermission = true;

    /**
     * Created on the thread that builds the activity, which is the main thread, so socket
     * listeners post their UI work through it.
     */
    private Handler uiHandler = new Handler();

    /**
     * True only when the trip is non-null and its job id equals jobID ignoring case; "ABC" against
     * "abc" gives true. Any exception, such as a null job id on the trip, is caught and gives
     * false.
     */
    public boolean haveSameJOb(TripObject driverTrip, String jobID) {
        if (driverTrip == null)
            return false;
        try {
            if (driverTrip.getJobId().equalsIgnoreCase(jobID))
                return true;
            else
                return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shows the banner with the break-due text when the stored profile says a break is due. It
     * hides the banner when the profile is missing or no break is due.
     */
    private void setTakeBreakView() {
        User user = UserData.getProfileInfo(MyApplication.getApplication());
        if (user != null && user.isBreakDue()) {
            takeBreakView.setVisibility(View.VISIBLE);
            breakTV.setText(getString(R.string.break_due));
        } else {
            takeBreakView.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the current check-in/out record with the stored token. Both callbacks end in
     * emitDriverTodayManifest, so the break suggestion is refreshed whether or not the timing
     * request worked. onResume and a changed break flag in the updateProfile reply both start this
     * chain.
     */
    public void getCurrentTimingAPIForBreak() {
        MyApplication.getApplication().getRetrofit().create(RequestAPIs.class).getCurrentTimingAPI("JWT " + UserData.getToken(MainScreenActivity.this)).enqueue(new Callback<CheckInOutObject>() {
            @Override
            public void onResponse(Call<CheckInOutObject> call, Response<CheckInOutObject> response) {
                // A successful response with an empty body hides the banner. Any other response,
                // including an HTTP error, falls back to the stored profile's break flag.
                if (response.isSuccessful() && response.body() == null) {
                    takeBreakView.setVisibility(View.GONE);
                } else {
                    setTakeBreakView();
                }
                // Cleared before scanning, so a break from an earlier response does not survive a
                // new response that lacks it.
                lastBreak = null;
                if (response.isSuccessful() && response.body() != null) {
                    CheckInOutObject checkInOut = response.body();
                    if (checkInOut.getBreaks() != null && checkInOut.getBreaks().size() > 0) {
                        // Later matches overwrite earlier ones, so the last open or approved break
                        // in list order wins; for statuses [approved, closed, open] it is the
                        // third. Each break's status is compared directly and so must be non-null.
                        for (int x = 0; x < checkInOut.getBreaks().size(); x++) {
                            if (checkInOut.getBreaks().get(x).getStatus().equalsIgnoreCase("open") ||
                                    checkInOut.getBreaks().get(x).getStatus().equalsIgnoreCase("approved")) {
                                lastBreak = checkInOut.getBreaks().get(x);
                            }
                        }
                    }
                }
                // Runs only after lastBreak is settled, because emitDriverTodayManifest reads it.
                emitDriverTodayManifest();
            }

            @Override
            public void onFailure(Call<CheckInOutObject> call, Throwable t) {
                t.printStackTrace();
                System.out.println("===>>>1D");
                // lastBreak is not touched on failure, so the manifest step below uses the value
                // from the last successful response.
                takeBreakView.setVisibility(View.GONE);
                emitDriverTodayManifest();
            }
        });
    }

    /**
     * Compares the exact runtime class of the fragment in the container, so a subclass does not
     * count as a match. There must be a fragment in the container, because getClass is called on
     * it directly.
     */
    private boolean isCurrentFragment(Class clss) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        return fragment.getClass() == clss;
    }

    /**
     * Asks for confirmation before signing out. Cancel puts the screen back in a consistent state,
     * since the drawer item was already selected. OK either hands off to the day-end odometer
     * flow, which ends in logoutMethod, or tears the session down at once.
     */
    private void logoutDriver() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainScreenActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.end_trip_dialog_layout, null);
        dialogBuilder.setView(dialogLayout);
        TextView message = (TextView) dialogLayout.findViewById(R.id.message);
        TextView title = (TextView) dialogLayout.findViewById(R.id.title);
        title.setText(getString(R.string.confirmation_required));
        message.setText(getString(R.string.signout_reasion));
        Button okBtn = (Button) dialogLayout.findViewById(R.id.ok_btn);
        okBtn.setText(getString(R.string.yes_logout));
        Button cancelBT = (Button) dialogLayout.findViewById(R.id.cancel_btn);
        cancelBT.setText(getString(R.string.cancel));
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setCancelable(false);
        // Closes the drawer when it is open. On a home screen it only moves the drawer highlight
        // back to the first item; elsewhere it returns to the home screen for the current role.
        cancelBT.setOnClickListener(view -> {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else if (fragment instanceof MainFragment || fragment instanceof MainFragmentDriver) {
                adapter.setPossitionIndexOne();
            } else {
                replaceMainFragmentAndRefreshAdaptor();
            }

            alertDialog.dismiss();
        });
        okBtn.setOnClickListener(v -> {
            // When the company requires an odometer reading, the dialog closes and the logout
            // waits for the reading flow. Otherwise the same teardown as logoutMethod runs inline.
            if (dayEndOdometerRequired()) {
                alertDialog.dismiss();
                getCurrentDayOdometerStatus();
            } else {
                // An empty User replaces both the stored user and the profile, and the tokens are
                // set to null. Later reads of the profile therefore find an empty object instead
                // of the old driver's data.
                User user = new User();
                UserData.persistUser(MyApplication.getApplication(), user);
                UserData.persistToken(MyApplication.getApplication(), null);
                UserData.persistOneTimePaymentToken(MyApplication.getApplication(), null);
                UserData.persistProfileInfo(MyApplication.getApplication(), user);
                SharedPrefers.saveLong(MainScreenActivity.this, "last_date", 0);
                SharedPrefers.saveLong(MainScreenActivity.this, "lastSyncDate", 0);
                SharedPrefers.saveString(MyApplication.getApplication(), "assigned_trips", "");
                SharedPrefers.saveString(MainScreenActivity.this, "pref_company_url", "");
                SharedPrefers.saveBoolean(MainScreenActivity.this, "prefIsSatellite", false);
                SharedPrefers.saveBoolean(MainScreenActivity.this, "prefIsTraffic", false);
                UserData.clearJob(MyApplication.getApplication());
                UserData.clearHandsOnAssistFlag(MyApplication.getApplication());
                SQLiteDatabaseHandler db = SQLiteDatabaseHandler.getHandler(MyApplication.getApplication());
                db.deleteDataBase(MyApplication.getApplication());
                // The signOut event is emitted before WebIO.reset(), so it goes out through the
                // current socket instance; GPSService is stopped in between.
                WebIO.getInstance().emit("signOut", new JSONObject());
                GPSService.stop(MainScreenActivity.this);
                WebIO.getInstance().reset();
                resetAlertFlags();

                // "isInComplete" false is passed to MainActivity. finish() then removes this
                // screen, so back does not return to it.
                Intent resultIntent = new Intent(MainScreenActivity.this, MainActivity.class);
                resultIntent.putExtra("isInComplete", false);

                alertDialog.dismiss();
                startActivity(resultIntent);
                finish();
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * Same teardown as the OK branch of logoutDriver, without the dialog. The odometer flow calls
     * it after a successful reading and also when the inspection cannot be fetched, so a failed
     * lookup still ends in a full sign-out.
     */
    private void logoutMethod() {
        User user = new User();
        UserData.persistUser(MyApplication.getApplication(), user);
        UserData.persistToken(MyApplication.getApplication(), null);
        UserData.persistOneTimePaymentToken(MyApplication.getApplication(), null);
        UserData.persistProfileInfo(MyApplication.getApplication(), user);
        SharedPrefers.saveLong(MainScreenActivity.this, "last_date", 0);
        SharedPrefers.saveLong(MainScreenActivity.this, "lastSyncDate", 0);
        SharedPrefers.saveString(MyApplication.getApplication(), "assigned_trips", "");
        SharedPrefers.saveString(MainScreenActivity.this, "pref_company_url", "");
        SharedPrefers.saveBoolean(MainScreenActivity.this, "prefIsSatellite", false);
        SharedPrefers.saveBoolean(MainScreenActivity.this, "prefIsTraffic", false);
        UserData.clearJob(MyApplication.getApplication());
        UserData.clearHandsOnAssistFlag(MyApplication.getApplication());
        SQLiteDatabaseHandler db = SQLiteDatabaseHandler.getHandler(MyApplication.getApplication());
        db.deleteDataBase(MyApplication.getApplication());
        WebIO.getInstance().emit("signOut", new JSONObject());
        GPSService.stop(MainScreenActivity.this);
        WebIO.getInstance().reset();
        resetAlertFlags();
        Intent resultIntent = new Intent(MainScreenActivity.this, MainActivity.class);
        resultIntent.putExtra("isInComplete", false);
        startActivity(resultIntent);
        finish();
    }

    /**
     * Also refreshes the user field as a side effect.
     */
    private boolean dayEndOdometerRequired() {
        user = UserData.getProfileInfo(this);
        return user != null && user.getDriverCompany() != null && user.getDriverCompany().isCheckListOdometer();
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. On RESULT_OK, "data1" holds the reading and "qr_code" returns
     * the inspection id that getCurrentDayOdometerStatus put in; both go to submitDayEndOdometer
     * as id and reading. Any other result does nothing, so the driver stays signed in.
     */
    ActivityResultLauncher<Intent> odometerActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    String reading = data.getStringExtra("data1");
                    String reason = data.getStringExtra("qr_code");
                    submitDayEndOdometer(reason, String.valueOf(reading));
                }
            });

    /**
     * Loads today's inspection for the profile's fleet behind a progress dialog; the fleet is the
     * empty string when there is none. A successful body opens the DAY_END odometer screen with
     * the inspection id as "qr_code". An error response, an empty body or a network failure logs
     * out straight away without a reading.
     */
    private void getCurrentDayOdometerStatus() {
        loading = new Progress();
        loading.make(this);
        loading.setMessage(getString(R.string.please_wait));
        loading.show();
        user = UserData.getProfileInfo(this);
        String fleet = "";
        if (user != null && user.getFleet() != null) {
            fleet = user.getFleet();
        }
        MyApplication.getApplication().getRetrofit().create(RequestAPIs.class).getCurrentDailyInspection("JWT " + UserData.getToken(this), fleet).enqueue(new Callback<DailyInspectionObject>() {
            @Override
            public void onResponse(Call<DailyInspectionObject> call, Response<DailyInspectionObject> response) {
                DailyInspectionObject inspection = response.body();
                if (loading != null) {
                    loading.dismiss();
                }
                if (response.isSuccessful() && inspection != null) {
                    Intent i = new Intent(MainScreenActivity.this, ODOMeterReadingActivity.class);
                    i.putExtra("tag", "DAY_END");
                    i.putExtra("bool", false);
                    i.putExtra("qr_code", inspection.get_id());
                    // The last known reading is passed as "real_odometer": the end reading when
                    // present, otherwise the start reading. With odmEndReading empty and
                    // odmReading "12345", the value is 12345. Integer.parseInt needs plain decimal
                    // text here.
                    if (inspection.getOdmEndReading() != null && !inspection.getOdmEndReading().isEmpty()) {
                        i.putExtra("real_odometer", Integer.parseInt(inspection.getOdmEndReading()));
                    } else {
                        i.putExtra("real_odometer", Integer.parseInt(inspection.getOdmReading()));
                    }
                    i.putExtra("from_enroute", false);
                    odometerActivityResultLauncher.launch(i);
                } else {
                    logoutMethod();
                }
            }

            @Override
            public void onFailure(Call<DailyInspectionObject> call, Throwable t) {
                t.printStackTrace();
                if (loading != null) {
                    loading.dismiss();
                }
                logoutMethod();
            }
        });
    }

    /**
     * firstId is the inspection id and qt the entered reading, sent as {"odmEndReading": qt}. Only
     * a successful response with a body logs out. An error or a failure shows a notifier and
     * leaves the driver signed in, so logout can be tried again.
     */
    private void submitDayEndOdometer(String firstId, String qt) {
        loading = new Progress();
        loading.make(this);
        loading.setMessage(getString(R.string.please_wait));
        loading.show();
        JSONObject obj = new JSONObject();
        try {
            obj.put("odmEndReading", qt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyApplication.getApplication().getRetrofit().create(RequestAPIs.class).updateDayEndOdometer("JWT " + UserData.getToken(MainScreenActivity.this), firstId, obj.toString()).enqueue(new Callback<DailyInspectionObject>() {
            @Override
            public void onResponse(Call<DailyInspectionObject> call, Response<DailyInspectionObject> response) {
                if (loading != null) {
                    loading.dismiss();
                }
                DailyInspectionObject inspection = response.body();
                if (response.isSuccessful() && inspection != null) {
                    logoutMethod();
                } else {
                    Utils.showNotifier(MainScreenActivity.this, getString(R.string.unab_req), "ERROR");
                }
            }

            @Override
            public void onFailure(Call<DailyInspectionObject> call, Throwable t) {
                t.printStackTrace();
                if (loading != null) {
                    loading.dismiss();
                }
                Utils.showNotifier(MainScreenActivity.this, t.getMessage(), "ERROR");
            }
        });
    }

    /**
     * Sets the four message flags to false, so the next driver starts without alerts left over
     * from this session.
     */
    private void resetAlertFlags() {
        SharedPrefers.saveBoolean(this, "msg_dispatch", false);
        SharedPrefers.saveBoolean(this, "msg_dispute", false);
        SharedPrefers.saveBoolean(this, "msg_offered", false);
        SharedPrefers.saveBoolean(this, "msg_accepted", false);
    }

    /**
     * Opens the overlay-permission settings page for this package. It does so only on Marshmallow
     * and later, and only while drawing over other apps is not allowed.
     */
    private void initAppBubble() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent i = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName()));
                startActivityForResult(i, CODE_DRAW_OVER_OTHER_APP_PERMISSION);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Set up in setupFirebaseRemoteConfig and read only inside its fetch listener.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * The minimum fetch interval and fetch(1) both use one second, so cached values older than a
     * second are not reused. A fetched value is stored truncated to int: 2500.7 ms becomes 2500,
     * and a negative value also becomes the 10000 ms default.
     */
    private void setupFirebaseRemoteConfig() {
        // Set Remote Config
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.fetch(1)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        mFirebaseRemoteConfig.activate();
                        int locationUpdateInterval = (int) mFirebaseRemoteConfig.getDouble("locationUpdateThresholdMilliseconds");
                        System.out.println("-----LOCATION_UPDATE_INTERVAL---" + locationUpdateInterval);
                        // An unset key reads as 0: the 10000 ms default then stays.
                        SharedPrefers.saveInteger(this, "locationUpdateInterval", locationUpdateInterval > 0 ? locationUpdateInterval : 10000);
                    }
                });
    }

    /**
     * Order matters here. Views are bound before any view is touched, and permissionsRequired is
     * chosen before checkPermissions can run. The drawer adapter is built by init before the first
     * fragment is committed, and the socket listeners are attached last; onDestroy removes the
     * same four listener objects.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        ButterKnife.bind(this);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
        company.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        cab.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        takeBreakView.setVisibility(View.GONE);
        permissionStatus = getSharedPreferences("permissionStatus", MODE_PRIVATE);
        // Picks the permission list by Android version and by the company's camera flag. On 13 and
        // later both branches use the same six entries. Below 13, only the camera flag adds
        // RECORD_AUDIO, so lists have four, five or six entries; checkPermissions checks indices 4
        // to 6 only when they are present.
        if (UserData.getProfileInfo(this) != null && UserData.getProfileInfo(this).getDriverCompany() != null && UserData.getProfileInfo(this).getDriverCompany().isCamera()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionsRequired = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissionsRequired = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
            } else {
                permissionsRequired = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionsRequired = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissionsRequired = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            } else {
                permissionsRequired = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            }
        }
        // The disclosure flag defaults to true. checkPermissions runs directly only when the flag
        // is false and both location permissions are already granted. Otherwise the disclosure
        // dialog is shown and the flag is set to false at once, so a later launch with location
        // granted skips it.
        boolean isShowGpsAlert = SharedPrefers.getBoolean(MainScreenActivity.this, "gps_disclosure", true);
        if (!isShowGpsAlert && ActivityCompat.checkSelfPermission(MainScreenActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MainScreenActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            checkPermissions();
        } else {
            SharedPrefers.saveBoolean(MainScreenActivity.this, "gps_disclosure", false);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainScreenActivity.this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.dialog_location_permission_alert, null);
            dialogBuilder.setView(dialogLayout);
            TextView message = (TextView) dialogLayout.findViewById(R.id.message);
            TextView title = (TextView) dialogLayout.findViewById(R.id.title);
            Button okBtn = (Button) dialogLayout.findViewById(R.id.ok_btn);
            title.setText(R.string.gps_disclosure_title);
            message.setText(R.string.gps_alert_msg);
            okBtn.setText(R.string.proceed_3);
            AlertDialog alertDialog = dialogBuilder.create();
            // Not cancelable, so the proceed button is the only way out, and it always leads to
            // checkPermissions.
            alertDialog.setCancelable(false);
            okBtn.setOnClickListener(v -> {
                alertDialog.dismiss();
                checkPermissions();
            });
            alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            alertDialog.show();
        }
        // Resets the last sync time on every create; the logout teardowns zero the same key.
        SharedPrefers.saveLong(MyApplication.getApplication(), "lastSyncDate", 0);
        setupFirebaseRemoteConfig();
        user = UserData.getProfileInfo(this);
        try {
            // Three ways to set the time zone are tried in order. The company's named zone sets
            // both the Joda and the Java default. Failing that, the stored offset string sets only
            // the Joda default. Failing both, the server is asked and onGetCompanyTimeZone applies
            // the reply; an exception anywhere, such as an offset that does not parse, also falls
            // back to asking the server.
            if (user != null && user.getDriverCompany() != null && user.getDriverCompany().getTimeZone() != null && !user.getDriverCompany().getTimeZone().isEmpty()) {
                DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getTimeZone(user.getDriverCompany().getTimeZone())));
                TimeZone.setDefault(TimeZone.getTimeZone(user.getDriverCompany().getTimeZone()));
                System.out.println("====time zone set====" + new DateTime());
            } else {
                if (user != null && user.getCompanyTimezoneOffset() != null && !user.getCompanyTimezoneOffset().isEmpty()) {
                    String timeOffset = user.getCompanyTimezoneOffset();
                    // Parses an offset such as "-05:30": the sign is stripped from the hour part
                    // and remembered, giving 5 and 30, and the sign then turns them into -5 and
                    // -30. "+03" with no minutes gives 3 and 0.
                    String[] split = timeOffset.split(":");
                    if (split.length > 0) {
                        if (split[0].contains("+")) {
                            split[0] = split[0].replace("+", "");
                        }
                        // contains1 records whether the hour part had a minus sign before the next
                        // line removes it; both hours and minutes take that sign.
                        boolean contains1 = split[0].contains("-");
                        if (split[0].contains("-")) {
                            split[0] = split[0].replace("-", "");
                        }

                        int hours = Integer.parseInt(split[0]);
                        int minutes = 0;
                        if (split.length > 1) {
                            minutes = Integer.parseInt(split[1]);
                        }

                        if (contains1) {
                            hours *= -1;
                            minutes *= -1;
                        }
                        // Only Joda's default zone is set in this branch; java.util.TimeZone keeps
                        // its previous default.
                        DateTimeZone.setDefault(DateTimeZone.forOffsetHoursMinutes(hours, minutes));
                        System.out.println("====time zone set2====" + new DateTime());
                    }
                } else {
                    getCompanyTimeZone();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            getCompanyTimeZone();
        }
        // A second, independent check. When the stored company has no address, or a latitude or
        // longitude of exactly 0, the company data is requested again, even if the time zone was
        // already set above.
        if (user != null && (user.getDriverCompany() == null || user.getDriverCompany().getAddress() == null || user.getDriverCompany().getAddress().isEmpty() || user.getDriverCompany().getLatitude() == 0D || user.getDriverCompany().getLongitude() == 0D)) {
            getCompanyTimeZone();
        }
        logUser();
        // Connects only when a token is stored and the socket is not already connected.
        if (UserData.getToken(this) != null) {
            if (!WebIO.getInstance().connected()) {
                WebIO.getInstance().connect();
            }
        }
        // Paired with unregister in onDestroy; the @Subscribe methods below receive events only
        // between the two calls.
        EventBus.getDefault().register(this);
        toolbar = (Toolbar) findViewById(R.id.app_toolbar_actionbar);
        app_layout = (RelativeLayout) findViewById(R.id.app_bar_layout);
        titleTV = (TextView) findViewById(R.id.title_tv);
        titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
        dev_check = (ImageView) findViewById(R.id.dev_check);
        main = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Dispatchers get a tap icon on the title, tinted with the primary color.
        if (user != null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
            titleTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tap_icon, 0);
            Utils.setTextViewDrawableColor(titleTV, R.color.colorPrimary);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_left);
        list = (RecyclerView) findViewById(R.id.nav_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Only onDrawerClosed acts. Navigation waits until the drawer has closed and then uses the
        // index that the item listener stored in position.
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                replaceDrawerFragments(position);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        toggle.syncState();
        // Dispatchers always start on MainFragment. For others, a recreate after a locale change
        // restores whichever map screen onBeforeLocaleChanged recorded, and any other start uses
        // MainFragmentDriver. The flag is cleared afterwards, so only the first create after the
        // change uses it.
        Fragment fragment = null;
        try {
            if (user != null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
                mainFragment = MainFragment.class.newInstance();
            } else {
                if (MyApplication.isLocaleChanged) {
                    if (MyApplication.isDriverFragment)
                        mainFragment = MainFragmentDriver.class.newInstance();
                    else
                        mainFragment = MainFragment.class.newInstance();
                } else
                    mainFragment = MainFragmentDriver.class.newInstance();
            }
            fragment = mainFragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyApplication.isLocaleChanged = false;

        // Builds the drawer adapter before the first fragment is committed.
        init();

        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();

        // Runs during onCreate, before onStart, so checkCancelAlert sets isActivityOnTop itself to
        // keep the dialog from being skipped.
        checkCancelAlert();

        nowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startCheckinCheckoutActivity(MainScreenActivity.this, false);
            }
        });

        laterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBreakLaterConfirmationDialog();
            }
        });
        // An empty click listener makes the banner clickable, so taps on it are consumed instead
        // of reaching the views beneath.
        takeBreakView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The listener objects are fields, so onDestroy can remove exactly the instances added
        // here.
        WebIO.getInstance().addEvent("updateProfile", updateProfileListener);
        WebIO.getInstance().addEvent("todayDriverManifest", todayDriverManifestListener);
        WebIO.getInstance().addEvent("resetBackgroundActions", onResetBackGroundAction);
        WebIO.getInstance().addEvent("getCompanyTimeZone", onGetCompanyTimeZone);
    }

    /**
     * Asks before postponing a due break. Yes emits updateProfile with an empty breakMessage and
     * isBreakDue false, and hides the banner at once; the server's reply comes back through the
     * updateProfile listener. No only closes the dialog.
     */
    private void showBreakLaterConfirmationDialog() {
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(MainScreenActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        int layout = R.layout.end_trip_dialog_layout;
        View dialogView = inflater.inflate(layout, null);
        dialogBuilder.setView(dialogView);
        TextView message = (TextView) dialogView.findViewById(R.id.message);
        TextView title = (TextView) dialogView.findViewById(R.id.title);
        title.setText(getString(R.string.cnfr));
        message.setText(getString(R.string.opting_break));
        Button okBt = (Button) dialogView.findViewById(R.id.ok_btn);
        okBt.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
        Button cancelBT = (Button) dialogView.findViewById(R.id.cancel_btn);
        okBt.setText(getString(R.string.yes));
        cancelBT.setText(getString(R.string.no));

        android.app.AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setCancelable(false);
        cancelBT.setOnClickListener(view -> {
            alertDialog.dismiss();
        });
        okBt.setOnClickListener(v -> {
            alertDialog.dismiss();

            JSONObject obj = new JSONObject();
            try {
                obj.put("breakMessage", "");
                obj.put("isBreakDue", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WebIO.getInstance().emit("updateProfile", obj);
            takeBreakView.setVisibility(View.GONE);
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * Shows the screen for the tapped drawer item, chosen by its tag. A negative index is ignored,
     * and each case returns early when its screen is already showing, so tapping the current item
     * does not reload it. Tag 3 goes through a passcode dialog and tag 11 through the logout
     * dialog, and neither reaches the replace below.
     */
    private void replaceDrawerFragments(int currentPosition) {
        if (currentPosition < 0)
            return;
        // Consumed here, so if onDrawerClosed fires again without a new tap, the check above
        // returns.
        position = -1;
        Class frag = null;
        Fragment fragment = null;
        switch (items.get(currentPosition).getTag()) {
            // Home. Nothing happens on the driver map. On MainFragment a dispatcher stays put
            // while a driver is moved to MainFragmentDriver. From any other screen, the role
            // decides which map is shown.
            case "0":
                if (isCurrentFragment(MainFragmentDriver.class)) {
                    return;
                } else if (isCurrentFragment(MainFragment.class)) {
                    user = UserData.getProfileInfo(this);
                    if (user != null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
                        return;
                    }
                    frag = MainFragmentDriver.class;
                } else {
                    user = UserData.getProfileInfo(this);
                    if (user != null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
                        frag = MainFragment.class;
                    } else
                        frag = MainFragmentDriver.class;
                }
                break;
            case "1":
                if (isCurrentFragment(AssignJobListFragment.class)) {
                    return;
                }
                frag = AssignJobListFragment.class;
                break;

            case "2":
                if (isCurrentFragment(TripHistoryFragment.class)) {
                    return;
                }
                frag = TripHistoryFragment.class;
                break;

            case "3":
                if (isCurrentFragment(EarningMainFragment.class)) {
                    return;
                }
                showEarningPasscodeDialog(currentPosition);
                return;

            case "4":
                if (isCurrentFragment(HelpingMaterialFragment.class)) {
                    return;
                }
                frag = HelpingMaterialFragment.class;
                break;
            case "5":
                if (isCurrentFragment(VehicleMaintenanceFragment.class)) {
                    return;
                }
                frag = VehicleMaintenanceFragment.class;
                break;
            case "6":
                if (isCurrentFragment(SupportFragment.class)) {
                    return;
                }
                frag = SupportFragment.class;
                break;
            case "7":
                if (isCurrentFragment(PaymentMainFragment.class)) {
                    return;
                }
                frag = PaymentMainFragment.class;
                break;
            case "8":
                if (isCurrentFragment(IncidentReportFragment.class)) {
                    return;
                }
                frag = IncidentReportFragment.class;
                break;
            case "9":
                if (isCurrentFragment(SettingFragment.class)) {
                    return;
                }
                frag = SettingFragment.class;
                break;

            case "10":
                if (isCurrentFragment(AppNotificationsFragment.class)) {
                    return;
                }
                frag = AppNotificationsFragment.class;
                break;
            case "11":
                logoutDriver();
                isLogout = true;
                return;

            case "12":
                if (isCurrentFragment(AppInfoFragment.class)) {
                    return;
                }
                frag = AppInfoFragment.class;
                break;

            case "13":
                if (isCurrentFragment(AppSettingsFragment.class)) {
                    return;
                }
                frag = AppSettingsFragment.class;
                break;
            case "14":
                if (isCurrentFragment(ConfirmedTripsFragment.class)) {
                    return;
                }
                frag = ConfirmedTripsFragment.class;
                break;
            case "15":
                if (isCurrentFragment(AdvanceBookingFragment.class)) {
                    return;
                }
                frag = AdvanceBookingFragment.class;
                break;
            // Any tag without its own case falls back to the role's home screen.
            default:
                user = UserData.getProfileInfo(this);
                if (user != null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
                    frag = MainFragment.class;
                } else
                    frag = MainFragmentDriver.class;
                break;
        }

        // Home screens get an empty title and all others get the drawer item's title. An
        // AssignJobListFragment gets tab -1 in its arguments and is remembered; any other choice
        // clears that reference.
        try {
            fragment = (Fragment) frag.newInstance();
            if (frag == MainFragment.class || frag == MainFragmentDriver.class) {
                titleTV.setText("");
            } else {
                titleTV.setText(items.get(currentPosition).getTitle());
            }
            if (frag == AssignJobListFragment.class) {
                assignJobListFragment = fragment;
                Bundle bundle = new Bundle();
                bundle.putInt("tab", -1);
                assignJobListFragment.setArguments(bundle);
            } else {
                assignJobListFragment = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }


    /**
     * Earnings are shown only after the typed passcode equals the literal compared below. An empty
     * entry or a wrong code sets an error on the field and keeps the dialog open; cancel closes it
     * without navigating. On success the screen is replaced directly, with the title taken from
     * the drawer item at currentPosition.
     */
    private void showEarningPasscodeDialog(final int currentPosition) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainScreenActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_passcode, null);
        dialogBuilder.setView(dialogLayout);
        EditText code = (EditText) dialogLayout.findViewById(R.id.code);
        TextView title = (TextView) dialogLayout.findViewById(R.id.title);
        title.setText(getResources().getString(R.string.enter_passcode));
        Button okBtn = (Button) dialogLayout.findViewById(R.id.ok_btn);
        Button cancelBtn = (Button) dialogLayout.findViewById(R.id.cancel_btn);
        okBtn.setText(getResources().getString(R.string.proceed_3));
        cancelBtn.setText(getResources().getString(R.string.cancel));
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setCancelable(false);
        cancelBtn.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        okBtn.setOnClickListener(v -> {
            if (code.getText().toString().isEmpty()) {
                code.setError(getString(R.string.passcode_req));
            } else if (code.getText().toString().equals("3344")) {
                alertDialog.dismiss();

                Class frag = null;
                Fragment fragment = null;
                try {
                    frag = EarningMainFragment.class;
                    fragment = (Fragment) frag.newInstance();

                    titleTV.setText(items.get(currentPosition).getTitle());

                    getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                code.setError(getString(R.string.wrong_passcode));
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Handles a launch that carries a "cancel_trip" parcelable extra by showing the cancel dialog
     * right away.
     */
    private void checkCancelAlert() {
        if (getIntent().hasExtra("cancel_trip")) {
            CancelTripObject cancelTripObject = getIntent().getExtras().getParcelable("cancel_trip");
            if (cancelTripObject != null) {
                isActivityOnTop = true;
                showCancelTripDialog(cancelTripObject);
            }
        }
    }

    /**
     * EventBus subscriber for cancellations that arrive while the activity is registered; events
     * with no cancel object are ignored.
     */
    @Subscribe
    public void cancelDialogEvent(CancelDialog event) {
        if (event.getCancelTripObject() != null) {
            showCancelTripDialog(event.getCancelTripObject());
        }
    }

    /**
     * Without a socket instance the activity finishes; isActivityOnTop is still set to true in
     * that case.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (WebIO.getInstance().getSocket() == null) {
            finish();
        }
        isActivityOnTop = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityOnTop = false;
    }

    /**
     * Acts only while the activity is started; otherwise the cancellation is dropped and the local
     * trip rows stay. On the UI thread, the trip and its trail are deleted from the local database
     * when a job id is present, and a Demo event is posted. Unless the object says not to, a
     * dialog then shows the cancel object's own message.
     */
    private void showCancelTripDialog(CancelTripObject cancelTripObject) {
        if (isActivityOnTop) {
            runOnUiThread(() -> {
                if (cancelTripObject.getJobId() != null && cancelTripObject.getJobId().length() > 0) {
                    SQLiteDatabaseHandler db = SQLiteDatabaseHandler.getHandler(MyApplication.getApplication());
                    db.deleteTripFromDB(MyApplication.getApplication(), cancelTripObject.getJobId());
                    db.deleteTripTrailFromDB(MyApplication.getApplication(), cancelTripObject.getJobId());
                }
                EventBus.getDefault().post(new Demo());
                if (!cancelTripObject.isDontShowAlert()) {
                    StringBuilder stringBuilder = new StringBuilder();
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainScreenActivity.this);
                    LayoutInflater inflater = getLayoutInflater();
                    int layout = R.layout.dialog_layout;
                    View dialogView = inflater.inflate(layout, null);
                    dialogBuilder.setView(dialogView);
                    TextView message = (TextView) dialogView.findViewById(R.id.message);
                    TextView title = (TextView) dialogView.findViewById(R.id.title);
                    title.setText(getResources().getString(R.string.trip_update));
                    if (cancelTripObject.getPriorityClient() != null) {
                        stringBuilder.append(getString(R.string.member));
                        stringBuilder.append(cancelTripObject.getPriorityClient().getDisplayName());
                        stringBuilder.append(getString(R.string.from));
                        stringBuilder.append(cancelTripObject.getJobOriginAddress());
                        stringBuilder.append(getString(R.string.has_removed));
                    } else {
                        stringBuilder.append(getString(R.string.trip_from));
                        stringBuilder.append(cancelTripObject.getJobOriginAddress());
                        stringBuilder.append(getString(R.string.has_removed));
                    }

                    message.setText(cancelTripObject.getMessage());
                    Button okB = (Button) dialogView.findViewById(R.id.ok_btn);
                    AlertDialog b = dialogBuilder.create();
                    b.setCancelable(false);
                    okB.setOnClickListener(v -> b.dismiss());
                    b.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    b.show();
                }
            });

        }
    }

    /**
     * Starts location tracking first, then asks for the camera if that permission is still
     * missing.
     */
    void requestLocationOkey() {
        startLocation();
        requestCameraPermission();
    }

    private void requestCameraPermission() {
        if (ActivityCompat.checkSelfPermission(MainScreenActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainScreenActivity.this,
                    new String[]{Manifest.permission.CAMERA},
                    REQUEST_CODE_CAMERA);
        }
    }

    private static final int REQUEST_CODE_LOCATION = 2;
    /**
     * Request code for the camera prompt. onRequestPermissionsResult only handles
     * PERMISSION_CALLBACK_CONSTANT, so the answer to this prompt starts nothing here.
     */
    private static final int REQUEST_CODE_CAMERA = 23;

    /**
     * The first call builds the adapter from initList, fills the header through refreshProfile and
     * highlights the first item. Later calls only ask the existing adapter to redraw, so the item
     * list is not rebuilt.
     */
    private void init() {
        if (adapter == null) {
            adapter = new DrawerAdapter(this, initList());
            adapter.setListener(listener);

            list.setAdapter(adapter);
            refreshProfile();
            adapter.setPossitionIndexOne();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the index and closes the drawer; the screen change happens in onDrawerClosed.
     */
    private DrawerAdapter.OnClickItemListener listener = new DrawerAdapter.OnClickItemListener() {
        @Override
        public void onClickItem(int position) {
            MainScreenActivity.this.position = position;
            drawer.closeDrawers();
        }
    };

    /**
     * EventBus delivers on the posting thread by default, so the refresh is moved to the UI
     * thread.
     */
    @Subscribe
    public void refreshDriverVehicle(RefreshDriverVehicleInfo obj) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshProfile();
            }
        });
    }

    /**
     * Touches views without switching threads, so the event must be posted from the main thread.
     */
    @Subscribe
    public void refreshFontSize(RefreshFontSizes event) {
        adapter.notifyDataSetChanged();
        titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
        company.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        cab.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
    }

    /**
     * Redraws the header from the stored profile and returns at once when none is stored. The
     * first status entry picks the switch state, or an empty string when there is none. Each
     * branch also posts the matching onStatusChangeEvent, and the progress bar that updateStatus
     * showed is hidden.
     */
    protected void refreshProfile() {
        User user = UserData.getProfileInfo(MainScreenActivity.this);
        if (user == null)
            return;
        name.setText(Utils.everyFirstLetterOfWordCap(user.getDisplayName()));
        cab.setText(Utils.everyFirstLetterOfWordCap(user.getDriverCarColor() + " " + user.getDriverCar()));
        company.setText(user.getDriverCarModel());
        number.setText(user.getDriverCarNumber());
        String status = "";
        if (user.getStatus() != null && user.getStatus().size() > 0) {
            status = user.getStatus().get(0);
        }

        progressBar.setVisibility(View.GONE);
        // Comparisons ignore case, so "Offline" also turns the switch off; anything that is
        // neither offline nor "buzy", including an empty status, counts as online.
        if (status.equalsIgnoreCase("offline")) {
            activeStatus.setImageResource(R.drawable.switch_off);
            available.setText(R.string.offline);
            EventBus.getDefault().post(new onStatusChangeEvent("offline"));
            activeStatus.setEnabled(true);
            active = false;
        } else if (status.equalsIgnoreCase("buzy")) {
            activeStatus.setImageResource(R.drawable.switch_on);
            available.setText(R.string.busy);
            EventBus.getDefault().post(new onStatusChangeEvent("busy"));
            activeStatus.setEnabled(false);
            active = true;
        } else {
            activeStatus.setImageResource(R.drawable.switch_on);
            available.setText(R.string.online);
            EventBus.getDefault().post(new onStatusChangeEvent("online"));
            activeStatus.setEnabled(true);
            active = true;
        }

        // The toggle runs one second after the tap and reads active at that moment. It flips the
        // switch and state before the server confirms, and the reply then redraws through
        // refreshProfile. Two taps within the second schedule two toggles, so an online driver
        // goes offline and then online again. The listener is set again on each refresh.
        activeStatus.setOnClickListener(v -> v.postDelayed(() -> {
            if (active) {
                updateStatus("offline");
                activeStatus.setImageResource(R.drawable.switch_off);
                EventBus.getDefault().post(new onStatusChangeEvent("offline"));
                active = false;
            } else {
                updateStatus("online");
                activeStatus.setImageResource(R.drawable.switch_on);
                EventBus.getDefault().post(new onStatusChangeEvent("online"));
                active = true;

            }


        }, 1000));

        // The placeholder image shows while the profile image loads.
        Picasso.get().load(user.getProfileImageURL()).placeholder(R.drawable.profile_pic).into(userPic);
        // The company argument is the car-model text shown in the company view. The contact number
        // is passed twice, as the mobile number and as "c".
        editProfile.setOnClickListener(v -> {
            showEditProfileDialog(name.getText().toString(), company.getText().toString(), cab.getText().toString(),
                    user.getContactNumber(), user.getProfileImageURL(), user.getContactNumber());
        });
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Dismisses any earlier sign alert first, so at most one is held. The button opens the
     * signature screen when isDriverSignature is true and the documents screen otherwise. The
     * dialog cannot be cancelled by back or by outside taps.
     */
    private void showTakeSignAlert(String msg, boolean isDriverSignature) {
        if (signAlertDialog != null)
            signAlertDialog.dismiss();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainScreenActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        int layout = R.layout.dialog_layout;
        View dialogView = inflater.inflate(layout, null);
        dialogBuilder.setView(dialogView);
        TextView message = (TextView) dialogView.findViewById(R.id.message);
        TextView title = (TextView) dialogView.findViewById(R.id.title);
        title.setText(getString(R.string.info_req));
        message.setText(msg);
        Button okB = (Button) dialogView.findViewById(R.id.ok_btn);
        okB.setText(getString(R.string.insert_now));
        signAlertDialog = dialogBuilder.create();
        okB.setOnClickListener(v -> {
            signAlertDialog.dismiss();
            if (isDriverSignature) {
                ActivityUtils.startDriverSignatureActivity(MainScreenActivity.this);
            } else {
                startActivity(new Intent(this, DocumentsActivity.class));
            }
        });
        signAlertDialog.setCancelable(false);
        signAlertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        signAlertDialog.show();
    }

    /**
     * Opens ProfileActivity directly with the six values under the key constants; no dialog is
     * shown.
     */
    public void showEditProfileDialog(String text, String text1, String text2, String contactNumber, String profileImageURL, String c) {
        User user = new User();
        Intent mainIntent = new Intent(MainScreenActivity.this, ProfileActivity.class);
        mainIntent.putExtra(NAME_KEY, text);
        mainIntent.putExtra(COMPANY_NAME_KEY, text1);
        mainIntent.putExtra(CAB_NAME_KEY, text2);
        mainIntent.putExtra(MOBILE_KEY, contactNumber);
        mainIntent.putExtra(PROFILE_KEY, profileImageURL);
        mainIntent.putExtra(C_KEY, c);
        startActivity(mainIntent);
    }

    /**
     * Shows the progress bar, which stays until a reply reaches refreshProfile, and emits
     * {"status": status} as updateProfile; nothing is persisted locally here.
     */
    private void updateStatus(String status) {
        progressBar.setVisibility(View.VISIBLE);
        JSONObject obj = new JSONObject();
        JSONArray list = new JSONArray();
        list.put(status);
        try {
            obj.put("status", status);
            WebIO.getInstance().emit("updateProfile", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the header and the item list. Fixed items come first, followed by items gated by the
     * package name or by Application_Constants flags, so the positions of support, app info,
     * settings and logout shift between builds while their tags stay the same. The tag order is 0,
     * 1, 15, 2, 3, optional 4 and 5, 6, optional 7 and 8, then 12, 13 and 11.
     */
    private List<DrawerItem> initList() {
        items = new ArrayList<DrawerItem>();
        User user = UserData.getProfileInfo(MainScreenActivity.this);
        item = new ProfileItem();
        // Header fields stay empty when no profile is stored. The company falls back to "" when
        // the profile has no company.
        if (user != null) {
            item.setTitle(user.getDisplayName());
            item.setMobile(user.getDriverCarNumber());
            item.setContactNo(user.getContactNumber());
            item.setCab(user.getDriverCar());
            if (user.getDriverCompany() != null)
                item.setCompany(user.getDriverCompany().getCompanyName());
            else
                item.setCompany("");
            item.setImage(user.getProfileImageURL());
            if (user.getStatus() != null && user.getStatus().size() > 0) {
                item.setStatus(user.getStatus().get(0));
            }
            item.setDriverCar(user.getDriverCar());
            item.setDriverCarColor(user.getDriverCarColor());
            item.setDriverCarModel(user.getDriverCarModel());
            item.setDriverCarNumber(user.getDriverCarNumber());
        }

        item.setBookingcount(bookingCount);
        item.setHangingcount(String.valueOf(hangingCount));
        NormalDrawerItem homeItem = new NormalDrawerItem();
        homeItem.setTitle(getString(R.string.home));
        homeItem.setPic(R.drawable.home);
        homeItem.setTag("0");
        items.add(homeItem);
        homeItem = new NormalDrawerItem();
        homeItem.setTitle(getString(R.string.assigned_job));
        homeItem.setPic(R.drawable.assigned_trips);
        homeItem.setTag("1");
        items.add(homeItem);
        homeItem = new NormalDrawerItem();
        homeItem.setTitle(getString(R.string.advance_bookings));
        homeItem.setPic(R.drawable.assigned_trips);
        homeItem.setTag("15");
        items.add(homeItem);
        homeItem = new NormalDrawerItem();
        homeItem.setTitle(getString(R.string.track_history));
        homeItem.setPic(R.drawable.trip_history);
        homeItem.setTag("2");
        items.add(homeItem);
        homeItem = new NormalDrawerItem();
        homeItem.setTitle(getString(R.string.earings));
        homeItem.setPic(R.drawable.earnings);
        homeItem.setTag("3");
        items.add(homeItem);
        // The helping-material item appears only for packages whose name contains one of these
        // four literals.
        if (getPackageName().contains("clientalpha") || getPackageName().contains("clientbeta")
                || getPackageName().contains("clientgamma") || getPackageName().contains("clientdelta")) {
            homeItem = new NormalDrawerItem();
            homeItem.setTitle(getString(R.string.helping_material));
            homeItem.setPic(R.drawable.tutorials);
            homeItem.setTag("4");
            items.add(homeItem);
        }
        if (Application_Constants.SHOW_VEHICLE_EXPENSE_MODULE) {
            homeItem = new NormalDrawerItem();
            homeItem.setTitle(getString(R.string.vehicle_expense));
            homeItem.setPic(R.drawable.vehicle_mant);
            homeItem.setTag("5");
            items.add(homeItem);
        }
        homeItem = new NormalDrawerItem();
        homeItem.setTitle(getString(R.string.support));
        homeItem.setPic(R.drawable.help_circle);
        homeItem.setTag("6");
        items.add(homeItem);
        if (Application_Constants.SHOW_PAYMENT_MODULE) {
            homeItem = new NormalDrawerItem();
            homeItem.setTitle(getString(R.string.payments));
            homeItem.setPic(R.drawable.payments);
            homeItem.setTag("7");
            items.add(homeItem);
        }
        if (Application_Constants.SHOW_ACCIDENTAL_MODULE) {
            homeItem = new NormalDrawerItem();
            homeItem.setTitle(getString(R.string.incident_reporting));
            homeItem.setPic(R.drawable.accidential_icon_report);
            homeItem.setTag("8");
            items.add(homeItem);
        }
        homeItem = new NormalDrawerItem();
        homeItem.setTitle(getString(R.string.app_info));
        homeItem.setPic(R.drawable.icon_app_info);
        homeItem.setTag("12");
        items.add(homeItem);
        homeItem = new NormalDrawerItem();
        homeItem.setTitle(getString(R.string.settings));
        homeItem.setPic(R.drawable.settings);
        homeItem.setTag("13");
        items.add(homeItem);
        homeItem = new NormalDrawerItem();
        homeItem.setTitle(getString(R.string.log_out));
        homeItem.setPic(R.drawable.log_out);
        homeItem.setTag("11");
        items.add(homeItem);

        return items;
    }

    @Subscribe
    public void onEvent(UpdateLocation location) {
        lattitude = location.getLocation().getLatitude();
        longitude = location.getLocation().getLongitude();
    }

    /**
     * Closes an open drawer first. On the driver map, and on MainFragment for dispatchers, Android
     * 10 and later need background, fine and coarse location before back may leave; a missing one
     * brings up a dialog instead. A non-dispatcher on MainFragment is moved to the driver map, the
     * confirmed-trips screen returns to the assigned list on tab 1, and every other screen returns
     * home.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (fragment instanceof MainFragmentDriver) {
            // Background location exists only from Android 10, so older versions go straight to
            // the default back action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED)
            ) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogLayout = inflater.inflate(R.layout.dialog_location_permission_alert, null);
                dialogBuilder.setView(dialogLayout);
                ImageView icon = (ImageView) dialogLayout.findViewById(R.id.icon);
                TextView message = (TextView) dialogLayout.findViewById(R.id.message);
                TextView title = (TextView) dialogLayout.findViewById(R.id.title);
                Button okBtn = (Button) dialogLayout.findViewById(R.id.ok_btn);
                title.setText(getString(R.string.loc_perm_missing));
                message.setText(R.string.background_loc_perm_msg);
                okBtn.setText(getString(R.string.enable_now));
                AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.setCancelable(false);
                okBtn.setOnClickListener(v -> {
                    alertDialog.dismiss();
                    sentToSettings = true;
                    // When the system will still show the prompt, background location is requested
                    // with code 101, which onRequestPermissionsResult does not handle. Otherwise
                    // the app settings page opens, and sentToSettings makes onPostResume recheck
                    // on return.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                        ActivityCompat.requestPermissions(MainScreenActivity.this,
                                new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 101);
                    } else {
                        // open the app's settings page
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                    }


                });
                alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                alertDialog.show();
            } else {
                super.onBackPressed();
            }
        } else if (fragment instanceof MainFragment) {
            // Same rule as the driver-map branch above, applied only to dispatchers.
            user = UserData.getProfileInfo(this);
            if (user != null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED)
                ) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.dialog_location_permission_alert, null);
                    dialogBuilder.setView(dialogLayout);
                    ImageView icon = (ImageView) dialogLayout.findViewById(R.id.icon);
                    TextView message = (TextView) dialogLayout.findViewById(R.id.message);
                    TextView title = (TextView) dialogLayout.findViewById(R.id.title);
                    Button okBtn = (Button) dialogLayout.findViewById(R.id.ok_btn);
                    title.setText(getString(R.string.loc_perm_missing));
                    message.setText(R.string.background_loc_perm_msg);
                    okBtn.setText(getString(R.string.enable_now));
                    AlertDialog alertDialog = dialogBuilder.create();
                    alertDialog.setCancelable(false);
                    okBtn.setOnClickListener(v -> {
                        alertDialog.dismiss();
                        sentToSettings = true;
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                            ActivityCompat.requestPermissions(MainScreenActivity.this,
                                    new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 101);
                        } else {
                            // open the app's settings page
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                        }


                    });
                    alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    alertDialog.show();
                } else {
                    super.onBackPressed();
                }
            } else
                replaceMainFragmentAndRefreshAdaptor();
        } else if (fragment instanceof ConfirmedTripsFragment) {
            replaceAssignedFragmentAndRefreshAdaptor(1);
        } else {
            replaceMainFragmentAndRefreshAdaptor();
        }
    }


    /**
     * Replaces the container with a new home fragment for the current role and moves the drawer
     * highlight back to the first item; the title is left as it was.
     */
    public void replaceMainFragmentAndRefreshAdaptor() {
        FragmentManager fm = getSupportFragmentManager();
        user = UserData.getProfileInfo(this);
        if (user != null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
            fm.beginTransaction().replace(R.id.container, new MainFragment()).commit();
        } else
            fm.beginTransaction().replace(R.id.container, new MainFragmentDriver()).commit();
        adapter.setPossitionIndexOne();
    }


    /**
     * Shows the hanging deliveries screen and sets a fixed English title.
     */
    public void replaceDeliveriesFragmentAndRefreshAdaptor() {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.container, new MyAcceptedHangingDeliveriesFragment()).commit();
        adapter.setPossitionIndexFive();
        titleTV.setText("Deliveries");
    }

    /**
     * Always shows MainFragment, whatever the role, and does not change the drawer highlight.
     */
    public void replaceMainMapFragment() {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.container, new MainFragment()).commit();
        titleTV.setText("");
    }

    /**
     * The title argument goes to the TripHistoryFragment constructor, while the toolbar shows the
     * fixed trip-history string.
     */
    public void replaceTripHistoryFragmentAndRefreshAdaptor(String title) {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.container, new TripHistoryFragment(title)).commit();
        adapter.setPossitionIndexThree();
        titleTV.setText(getString(R.string.trip_history));
    }

    /**
     * Passes tabId as "tab" and keeps the instance in assignJobListFragment, so
     * emitAssignListWithPrevious can reach it.
     */
    public void replaceAssignedFragmentAndRefreshAdaptor(int tabId) {
        assignJobListFragment = new AssignJobListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab", tabId);
        assignJobListFragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.container, assignJobListFragment).commit();
        adapter.setPossitionIndexTwo();
        titleTV.setText(getString(R.string.assigned_trips));
    }

    Fragment confirmAssignJobListFragment;

    /**
     * Shows the confirmed trips under the way-points title; back from this screen goes to the
     * assigned list on tab 1.
     */
    public void replaceWithConfirmedFragment() {
        confirmAssignJobListFragment = new ConfirmedTripsFragment();

        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.container, confirmAssignJobListFragment).commit();

        titleTV.setText(getString(R.string.way_points));
    }

    /**
     * Forwards only when the remembered fragment is an AssignJobListFragment. After a navigation
     * that cleared the reference, the call does nothing.
     */
    public void emitAssignListWithPrevious() {
        if (assignJobListFragment != null && assignJobListFragment instanceof AssignJobListFragment) {
            ((AssignJobListFragment) assignJobListFragment).emitAssignListWithPrevious();
        }
    }

    /**
     * Shows the incident screen. onResume calls this when the activity was launched with
     * fragment_tag "accidental".
     */
    public void replaceIncidentReportFragment() {
        IncidentReportFragment fragment = new IncidentReportFragment();

        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.container, fragment).commit();
        adapter.setPossitionIndexTwo();
        titleTV.setText(getString(R.string.incident_reporting));
    }

    /**
     * May be posted from any thread, so the redraw is moved to the UI thread.
     */
    @Subscribe
    public void refreshAlerts(RefreshAlert alert) {
        runOnUiThread(() -> adapter.notifyDataSetChanged());
    }

    /**
     * On every resume, this runs the server indicator, the manufacturer autostart screens, the
     * protected-app dialog, the push token, the signature and photo checks, the accident deep
     * link, keep-screen-on, and the break-status fetch that leads to the manifest scan.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!APIUtils.SERVER_IP.contains("mainpanel"))
            dev_check.setVisibility(View.VISIBLE);
        else
            dev_check.setVisibility(View.GONE);
        requestOPPOAutoStartPermission();
        if (this.protectedDialog == null) {
            this.protectedDialog = Utils.isProtectedApp(MainScreenActivity.this);
        } else {
            if (!this.protectedDialog.isShowing()) {
                this.protectedDialog = Utils.isProtectedApp(MainScreenActivity.this);
            }
        }

        checkGCM();
        user = UserData.getProfileInfo(MainScreenActivity.this);
        // Checked in order, with one alert at most: both signature and photo missing, then only
        // the signature missing, then only the photo missing. Missing means null, empty, the text
        // "null", or for the photo the fixed URL compared here. The first two alerts open the
        // signature screen and the third opens documents.
        if (user != null && (user.getDriverSignatureImage() == null || TextUtils.isEmpty(user.getDriverSignatureImage()) || user.getDriverSignatureImage().equals("null"))
                && (user.getProfileImageURL() == null || TextUtils.isEmpty(user.getProfileImageURL()) || user.getProfileImageURL().equals("null") || user.getProfileImageURL().equals("https://assets.example/dummy-driver/profile.png"))
        ) {
            showTakeSignAlert(getString(R.string.insert_sign_1_msg), true);
        } else if (user != null && (user.getDriverSignatureImage() == null || TextUtils.isEmpty(user.getDriverSignatureImage()) || user.getDriverSignatureImage().equals("null"))
        ) {
            showTakeSignAlert(getString(R.string.insert_sign_2_msg), true);
        } else if (user != null && (user.getProfileImageURL() == null || TextUtils.isEmpty(user.getProfileImageURL()) || user.getProfileImageURL().equals("null") || user.getProfileImageURL().equals("https://assets.example/dummy-driver/profile.png"))
        ) {
            showTakeSignAlert(getString(R.string.insert_sign_3_msg), false);
        }
        // The extra is blanked after use, so later resumes with the same intent do not reopen the
        // incident screen.
        if (getIntent().hasExtra("fragment_tag")) {
            if (getIntent().getStringExtra("fragment_tag").equals("accidental")) {
                getIntent().putExtra("fragment_tag", "");
                replaceIncidentReportFragment();
            }
        }
        // Keeps the screen on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getCurrentTimingAPIForBreak();
    }

    /**
     * Fetches the push token. A failure only logs. A non-empty token is stored and sent to the
     * server, and a non-empty device id is stored separately.
     */
    private void checkGCM() {
        System.out.println("token:: A");
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        System.out.println("token:: B");
                        Log.w("MyFirebaseMsgService", "getInstanceId failed", task.getException());
                        return;
                    }
                    String token = task.getResult();
                    String dev_id = DataUpdateFlags.getDeviceId(MainScreenActivity.this);
                    System.out.println("token:: C");
                    System.out.println("token::" + "----------------" + dev_id);
                    if (token != null && !token.isEmpty()) {
                        PerfID.persistToken(this, token);
                        updateGCMKey(token, dev_id);
                    }
                    if (dev_id != null && !dev_id.isEmpty()) {
                        PerfID.persistDevId(this, dev_id);
                    }
                    getString(R.string.msg_token_fmt, token);
                });
    }

    /**
     * Sends the token as deviceKey with deviceType "android" through updateProfile; the
     * updateProfile listener handles the reply.
     */
    private void updateGCMKey(String token, String devID) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("deviceKey", token);
            obj.put("deviceType", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WebIO.getInstance().emit("updateProfile", obj);
    }

    /**
     * With the GPS provider off, a dialog asks the driver to turn it on and the service is not
     * started. Otherwise GPSService starts with the "actions" extra. Android 8 and later use
     * startForegroundService, which requires the service to call startForeground soon after it
     * starts.
     */
    public void startLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Utils.showLocationDialog(MainScreenActivity.this);
        } else {
            Intent intent = new Intent(this, GPSService.class);
            intent.putExtra("actions", 0xd7f);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
    }

    /**
     * Removes the EventBus registration and the same four socket listener objects added in
     * onCreate, so a destroyed activity no longer receives their events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        WebIO.getInstance().remove("updateProfile", updateProfileListener);
        WebIO.getInstance().remove("resetBackgroundActions", onResetBackGroundAction);
        WebIO.getInstance().remove("getCompanyTimeZone", onGetCompanyTimeZone);
        WebIO.getInstance().remove("todayDriverManifest", todayDriverManifestListener);
    }

    /**
     * Reads the email from user when the profile is loaded (null otherwise). Device details go to the
     * Crashlytics log and to a device_info analytics event.
     */
    private void logUser() {
        FirebaseCrashlytics.getInstance();
        String EMAIL = user != null ? user.getEmail() : null;
        String DEVICE = Build.DEVICE;
        String BRAND = Build.BRAND;
        String ID = Build.ID;
        // Starts empty, so the loop adds no ABI keys below Lollipop.
        String[] SUPPORTED_ABIS = new String[]{};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SUPPORTED_ABIS = Build.SUPPORTED_ABIS;
        }
        String USER = Build.USER;
        String PRODUCT = Build.PRODUCT;
        String MANUFACTURER = Build.MANUFACTURER;
        String MODEL = Build.MODEL;

        JSONObject obj = new JSONObject();
        try {
            obj.put("EMAIL", EMAIL);
            obj.put("BRAND", BRAND);
            // Adds one key per ABI, such as "SUPPORTED_ABIS[0]" and "SUPPORTED_ABIS[1]" for two
            // entries.
            for (int i = 0; i < SUPPORTED_ABIS.length; i++)
                obj.put("SUPPORTED_ABIS[" + i + "]", SUPPORTED_ABIS[i]);
            obj.put("USER", USER);
            obj.put("MANUFACTURER", MANUFACTURER);
            obj.put("MODEL", MODEL);
            obj.put("DEVICE", DEVICE);
            obj.put("ID", ID);
            obj.put("PRODUCT", PRODUCT);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Crashlytics gets model, manufacturer and email in one line; analytics gets the same
        // three values as separate parameters.
        FirebaseCrashlytics.getInstance().log(MODEL + "-" + MANUFACTURER + "::" + EMAIL);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MainScreenActivity.this);
        Bundle bundle = new Bundle();
        bundle.putString("EMAIL", EMAIL);
        bundle.putString("MANUFACTURER", MANUFACTURER);
        bundle.putString("MODEL", MODEL);
        mFirebaseAnalytics.logEvent("device_info", bundle);
    }

    /**
     * Opens with Gravity.LEFT, while the back handler and the logout cancel check the drawer with
     * GravityCompat.START.
     */
    public void openDrawer() {
        drawer.openDrawer(Gravity.LEFT);
    }

    /**
     * Follows the same pattern as a drawer choice: it returns when support is already shown, and
     * otherwise sets the title and clears the assigned-list reference before replacing.
     */
    public void openSupport() {
        if (isCurrentFragment(SupportFragment.class)) {
            return;
        }
        Class frag;
        Fragment fragment = null;
        try {
            frag = SupportFragment.class;
            fragment = (Fragment) frag.newInstance();
            titleTV.setText(getString(R.string.support));
            assignJobListFragment = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Shows or removes the app bar; GONE also frees the space it takes in the layout.
     */
    public void tooleBarVisiblity(boolean stats) {
        if (stats) {
            app_layout.setVisibility(View.VISIBLE);
        } else {
            app_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the response's auth token with the stored profile's; a mismatch is handled like a
     * logout. With matching tokens, "fleetOvertaken" stores code 2 and resets without the device
     * token. "driverInactive" and "logout" store 1 and "forceLogout" stores 3, both with the
     * device token. "memberexchange" only asks for active trips, and any other action is ignored.
     */
    @Subscribe
    public void onEvent(GPSLocationResponce event) {
        System.out.println("---Test 2");
        // Needs a stored profile. The token and action comparisons ignore case.
        String authToken = UserData.getProfileInfo(MyApplication.getApplication()).getAuthToken();
        if (event.getLocationResponce().getAuthToken().equalsIgnoreCase(authToken)) {
            if (event.getLocationResponce().getBackgroundAction().equalsIgnoreCase("fleetOvertaken")) {
                System.out.println("---Test 3");
                reSetBackgroundAction = 2;
                requestResetBackgroundAction(false);
            } else if (event.getLocationResponce().getBackgroundAction().equalsIgnoreCase("driverInactive")
                    || event.getLocationResponce().getBackgroundAction().equalsIgnoreCase("logout")) {
                reSetBackgroundAction = 1;
                requestResetBackgroundAction(true);
            } else if (event.getLocationResponce().getBackgroundAction().equalsIgnoreCase("forceLogout")) {
                reSetBackgroundAction = 3;
                requestResetBackgroundAction(true);
            } else {
                if (event.getLocationResponce().getBackgroundAction().equalsIgnoreCase("memberexchange")) {
                    JSONObject json = new JSONObject();
                    WebIO.getInstance().emit("driverActiveTrips", json);
                }
            }
        } else {
            reSetBackgroundAction = 1;
            requestResetBackgroundAction(true);
        }
    }

    /**
     * Emits resetBackgroundActions, with the device id as deviceToken only for the logout codes. A
     * failure while building or sending shows the error on the drawer layout, and the pending code
     * stays set.
     */
    private void requestResetBackgroundAction(boolean isDeviceTokenRequired) {
        String deviceId = DataUpdateFlags.getDeviceId(this);
        try {
            JSONObject json = new JSONObject();
            // add device token to json where required
            if (isDeviceTokenRequired) {
                json.put("deviceToken", deviceId);
            }
            WebIO.getInstance().emit("resetBackgroundActions", json);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showError(main, e.getMessage());
        }
    }

    /**
     * Sends an empty request; onGetCompanyTimeZone applies the reply.
     */
    private void getCompanyTimeZone() {
        try {
            JSONObject json = new JSONObject();
            WebIO.getInstance().emit("getCompanyTimeZone", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logout driven by the server. Dispatchers are exempt and keep their session. The teardown
     * matches logoutMethod, except that no signOut is emitted and the map preferences are kept.
     * While the activity is started, an alert leads back to MainActivity; when the application is
     * not visible, the activity finishes at once.
     */
    private void logoutFromListener() {
        if (UserData.getProfileInfo(MainScreenActivity.this) != null && UserData.getProfileInfo(MainScreenActivity.this).getProfileRole() != null && UserData.getProfileInfo(MainScreenActivity.this).getProfileRole().equals("dispatcher"))
            return;

        User user = new User();
        UserData.persistUser(MyApplication.getApplication(), user);
        UserData.persistToken(MyApplication.getApplication(), null);
        UserData.persistOneTimePaymentToken(MyApplication.getApplication(), null);
        UserData.persistProfileInfo(MyApplication.getApplication(), user);
        SharedPrefers.saveLong(MyApplication.getApplication(), "last_date", 0);
        SharedPrefers.saveLong(MainScreenActivity.this, "lastSyncDate", 0);
        SharedPrefers.saveString(MyApplication.getApplication(), "assigned_trips", "");
        SharedPrefers.saveString(MainScreenActivity.this, "pref_company_url", "");
        UserData.clearJob(MyApplication.getApplication());
        UserData.clearHandsOnAssistFlag(MyApplication.getApplication());
        SQLiteDatabaseHandler db = SQLiteDatabaseHandler.getHandler(MyApplication.getApplication());
        db.deleteDataBase(MyApplication.getApplication());
        GPSService.stop(MyApplication.getApplication());
        WebIO.getInstance().reset();
        resetAlertFlags();
        if (isActivityOnTop)
            showBackActionAlertForLogOut(getString(R.string.your_authentical_token));
        if (!MyApplication.isActivityVisible())
            finish();
    }

    /**
     * Same teardown as logoutFromListener but without the dispatcher exemption, so every role is
     * signed out.
     */
    private void forceLogoutFromListener() {
        User user = new User();
        UserData.persistUser(MyApplication.getApplication(), user);
        UserData.persistToken(MyApplication.getApplication(), null);
        UserData.persistOneTimePaymentToken(MyApplication.getApplication(), null);
        UserData.persistProfileInfo(MyApplication.getApplication(), user);
        SharedPrefers.saveLong(MyApplication.getApplication(), "last_date", 0);
        SharedPrefers.saveLong(MainScreenActivity.this, "lastSyncDate", 0);
        SharedPrefers.saveString(MyApplication.getApplication(), "assigned_trips", "");
        SharedPrefers.saveString(MainScreenActivity.this, "pref_company_url", "");
        UserData.clearJob(MyApplication.getApplication());
        UserData.clearHandsOnAssistFlag(MyApplication.getApplication());
        SQLiteDatabaseHandler db = SQLiteDatabaseHandler.getHandler(MyApplication.getApplication());
        db.deleteDataBase(MyApplication.getApplication());
        GPSService.stop(MyApplication.getApplication());
        WebIO.getInstance().reset();
        resetAlertFlags();
        if (isActivityOnTop)
            showBackActionAlertForLogOut(getString(R.string.your_authentical_token));
        if (!MyApplication.isActivityVisible())
            finish();
    }

    /**
     * Force logs out when the returned account status is anything other than "active"; failures
     * are only printed.
     */
    private void getDriverInfo() {
        getRetrofit().create(RequestSignUp.class).getDriverInfo("JWT " + UserData.getToken(MainScreenActivity.this)).enqueue(new Callback<SigninResponse>() {
            @Override
            public void onResponse(Call<SigninResponse> call, Response<SigninResponse> response) {
                if (response.isSuccessful()) {
                    SigninResponse driverInfo = response.body();
                    if (driverInfo != null) {

                        if (!driverInfo.getUser().getAccountStatus().equalsIgnoreCase("active")) {
                            forceLogoutDueToInactive();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<SigninResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Same teardown as the other forced logouts, shown with the inactive-account message.
     */
    private void forceLogoutDueToInactive() {
        User user = new User();
        UserData.persistUser(MyApplication.getApplication(), user);
        UserData.persistToken(MyApplication.getApplication(), null);
        UserData.persistOneTimePaymentToken(MyApplication.getApplication(), null);
        UserData.persistProfileInfo(MyApplication.getApplication(), user);
        SharedPrefers.saveLong(MyApplication.getApplication(), "last_date", 0);
        SharedPrefers.saveLong(MainScreenActivity.this, "lastSyncDate", 0);
        SharedPrefers.saveString(MyApplication.getApplication(), "assigned_trips", "");
        SharedPrefers.saveString(MainScreenActivity.this, "pref_company_url", "");
        UserData.clearJob(MyApplication.getApplication());
        UserData.clearHandsOnAssistFlag(MyApplication.getApplication());
        SQLiteDatabaseHandler db = SQLiteDatabaseHandler.getHandler(MyApplication.getApplication());
        db.deleteDataBase(MyApplication.getApplication());
        GPSService.stop(MyApplication.getApplication());
        WebIO.getInstance().reset();
        resetAlertFlags();
        if (isActivityOnTop)
            showBackActionAlertForLogOut(getString(R.string.your_aucc_inactive));
        if (!MyApplication.isActivityVisible())
            finish();
    }

    /**
     * Prints driverActiveTrips payloads on the UI thread.
     */
    private FixBugListener activeTripsListenerMain = new FixBugListener() {
        @Override
        public void call(String s) {
            uiHandler.post(() -> {
                try {
                    Utils.print("driverActiveTrips==MAIN==: " + s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    };

    /**
     * Not cancelable. OK opens MainActivity and finishes this activity, completing a logout whose
     * teardown has already run.
     */
    private void showBackActionAlertForLogOut(String msg) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainScreenActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        int layout = R.layout.dialog_layout;
        View dialogView = inflater.inflate(layout, null);
        dialogBuilder.setView(dialogView);
        TextView message = (TextView) dialogView.findViewById(R.id.message);
        TextView title = (TextView) dialogView.findViewById(R.id.title);
        title.setText(R.string.alert);
        message.setText(msg);
        Button okB = (Button) dialogView.findViewById(R.id.ok_btn);
        AlertDialog b = dialogBuilder.create();
        okB.setOnClickListener(v -> {
            b.dismiss();
            Intent resultIntent = new Intent(MyApplication.getApplication(), MainActivity.class);
            resultIntent.putExtra("isInComplete", false);
            startActivity(resultIntent);
            finish();
        });
        b.setCancelable(false);
        b.getWindow().setBackgroundDrawableResource(R.color.transparent);
        b.show();
    }

    /**
     * Only informs the driver: the caller has already zeroed last_date, and OK just closes the
     * dialog.
     */
    private void showBackActionAlertForCarChange(String msg) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainScreenActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        int layout = R.layout.dialog_layout;
        View dialogView = inflater.inflate(layout, null);
        dialogBuilder.setView(dialogView);
        TextView message = (TextView) dialogView.findViewById(R.id.message);
        TextView title = (TextView) dialogView.findViewById(R.id.title);
        title.setText(R.string.alert);
        message.setText(msg);
        Button okB = (Button) dialogView.findViewById(R.id.ok_btn);
        AlertDialog b = dialogBuilder.create();
        okB.setOnClickListener(v -> {
            b.dismiss();
        });
        b.setCancelable(false);
        b.getWindow().setBackgroundDrawableResource(R.color.transparent);
        b.show();
    }

    /**
     * Shows the event's message in a plain alert.
     */
    @Subscribe
    public void onDisplayDialogEvent(DialogAlertEvent event) {
        showAlert(event.getMessage());
    }

    /**
     * The window background is set after show, and the dialog stays cancelable by back.
     */
    private void showAlert(String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainScreenActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        int layout = R.layout.dialog_layout;
        View dialogView = inflater.inflate(layout, null);
        dialogBuilder.setView(dialogView);
        TextView messageDialog = (TextView) dialogView.findViewById(R.id.message);
        TextView title = (TextView) dialogView.findViewById(R.id.title);
        title.setText(getString(R.string.alert));
        messageDialog.setText(message);
        Button okB = (Button) dialogView.findViewById(R.id.ok_btn);
        AlertDialog b = dialogBuilder.create();
        okB.setOnClickListener(v -> {
            b.dismiss();
        });
        b.show();
        b.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    /**
     * Reply to resetBackgroundActions. On success the pending code picks the action: 1 logs out, 2
     * zeroes last_date and shows the vehicle alert, and 3 force logs out; the code then returns to
     * 0. On failure the message is shown and the code stays, so a later successful reply still
     * acts on it.
     */
    private FixBugListener onResetBackGroundAction = new FixBugListener() {
        @Override
        public void call(String s) {
            Utils.print("resetBackgroundActions: " + s);
            Utils.print("resetBackgroundActions: " + reSetBackgroundAction);
            // Parsed on the listener's thread; only the reaction is moved to the UI thread.
            CommonResponse commonResponse = new Gson().fromJson(s, CommonResponse.class);
            uiHandler.post(() -> {
                if (commonResponse.isSuccess()) {
                    if (reSetBackgroundAction == 1) {
                        logoutFromListener();
                    } else if (reSetBackgroundAction == 2) {
                        SharedPrefers.saveLong(MyApplication.getApplication(), "last_date", 0);
                        showBackActionAlertForCarChange(getString(R.string.your_vehicle_selection_is_expire));
                    } else if (reSetBackgroundAction == 3) {
                        forceLogoutFromListener();
                    }
                    reSetBackgroundAction = 0;
                } else {
                    Utils.showError(main, commonResponse.getMessage());
                }
            });
        }
    };

    /**
     * Runs only when Build.MANUFACTURER equals this literal exactly, and it runs on every resume.
     * Each attempt names a vendor settings component. startActivity throws when that component is
     * absent, and the next candidate is tried. The chain stops at the first one that starts, and
     * the last failure is only printed.
     */
    private void requestOPPOAutoStartPermission() {
        if (Build.MANUFACTURER.equals("OPPO")) {
            try {
                Intent intent = new Intent().setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.FakeActivity"));
                startActivity(intent);
            } catch (Exception e) {
                System.out.println("========e======" + e.getMessage());
                try {
                    Intent intent = new Intent().setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startupapp.StartupAppListActivity"));
                    startActivity(intent);
                } catch (Exception e1) {
                    System.out.println("========e1======" + e1.getMessage());
                    try {
                        Intent intent = new Intent().setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startupmanager.StartupAppListActivity"));
                        startActivity(intent);
                    } catch (Exception e2) {
                        System.out.println("========e2======" + e2.getMessage());
                        try {
                            Intent intent = new Intent().setComponent(new ComponentName("com.coloros.safe", "com.coloros.safe.permission.startup.StartupAppListActivity"));
                            startActivity(intent);
                        } catch (Exception e3) {
                            System.out.println("========e3======" + e3.getMessage());
                            try {
                                Intent intent = new Intent().setComponent(new ComponentName("com.coloros.safe", "com.coloros.safe.permission.startupapp.StartupAppListActivity"));
                                startActivity(intent);
                            } catch (Exception e4) {
                                System.out.println("========e4======" + e4.getMessage());
                                try {
                                    Intent intent = new Intent().setComponent(new ComponentName("com.coloros.safe", "com.coloros.safe.permission.startupmanager.StartupAppListActivity"));
                                    startActivity(intent);
                                } catch (Exception e5) {
                                    System.out.println("========e5======" + e5.getMessage());
                                    try {
                                        Intent intent = new Intent().setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startsettings"));
                                        startActivity(intent);
                                    } catch (Exception e6) {
                                        System.out.println("========e6======" + e6.getMessage());
                                        try {
                                            Intent intent = new Intent().setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startupapp.startupmanager"));
                                            startActivity(intent);
                                        } catch (Exception e7) {
                                            System.out.println("========e7======" + e7.getMessage());
                                            try {
                                                Intent intent = new Intent().setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startupmanager.startupActivity"));
                                                startActivity(intent);
                                            } catch (Exception e8) {
                                                System.out.println("========e8======" + e8.getMessage());
                                                try {
                                                    Intent intent = new Intent().setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.startupapp.startupmanager"));
                                                    startActivity(intent);
                                                } catch (Exception e9) {
                                                    System.out.println("========e9======" + e9.getMessage());
                                                    try {
                                                        Intent intent = new Intent().setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity.Startupmanager"));
                                                        startActivity(intent);

                                                    } catch (Exception e10) {
                                                        System.out.println("========e10======" + e10.getMessage());
                                                        try {
                                                            Intent intent = new Intent().setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity"));
                                                            startActivity(intent);
                                                        } catch (Exception e11) {
                                                            System.out.println("========e11======" + e11.getMessage());
                                                            try {
                                                                Intent intent = new Intent().setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.FakeActivity"));
                                                                startActivity(intent);

                                                            } catch (Exception e12) {
                                                                System.out.println("========e12======" + e12.getMessage());
                                                                e12.printStackTrace();
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * If all permissions are granted, it goes straight on. If the system would show a rationale
     * for any entry, a dialog points to the app settings. If none would, but the stored flag says
     * a request was already made, the same dialog is shown. Otherwise every entry is requested
     * with PERMISSION_CALLBACK_CONSTANT; each path except the first marks the flag as asked.
     */
    public void checkPermissions() {
        // Indices 0 to 3 are always checked; 4 to 6 only when the list is that long, so a
        // five-entry list passes the last two tests without a check.
        if ((ActivityCompat.checkSelfPermission(MainScreenActivity.this, permissionsRequired[0]) == PackageManager.PERMISSION_GRANTED)
                && (ActivityCompat.checkSelfPermission(MainScreenActivity.this, permissionsRequired[1]) == PackageManager.PERMISSION_GRANTED)
                && (ActivityCompat.checkSelfPermission(MainScreenActivity.this, permissionsRequired[2]) == PackageManager.PERMISSION_GRANTED)
                && (ActivityCompat.checkSelfPermission(MainScreenActivity.this, permissionsRequired[3]) == PackageManager.PERMISSION_GRANTED)
                && (permissionsRequired.length <= 4 || ActivityCompat.checkSelfPermission(MainScreenActivity.this, permissionsRequired[4]) == PackageManager.PERMISSION_GRANTED)
                && (permissionsRequired.length <= 5 || ActivityCompat.checkSelfPermission(MainScreenActivity.this, permissionsRequired[5]) == PackageManager.PERMISSION_GRANTED)
                && (permissionsRequired.length <= 6 || ActivityCompat.checkSelfPermission(MainScreenActivity.this, permissionsRequired[6]) == PackageManager.PERMISSION_GRANTED)
        ) {
            // You can use the API that requires the permission.
            proceedAfterPermission();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(MainScreenActivity.this, permissionsRequired[0])
                || ActivityCompat.shouldShowRequestPermissionRationale(MainScreenActivity.this, permissionsRequired[1])
                || ActivityCompat.shouldShowRequestPermissionRationale(MainScreenActivity.this, permissionsRequired[2])
                || ActivityCompat.shouldShowRequestPermissionRationale(MainScreenActivity.this, permissionsRequired[3])
                || (permissionsRequired.length > 4 && ActivityCompat.shouldShowRequestPermissionRationale(MainScreenActivity.this, permissionsRequired[4]))
                || (permissionsRequired.length > 5 && ActivityCompat.shouldShowRequestPermissionRationale(MainScreenActivity.this, permissionsRequired[5]))
                || (permissionsRequired.length > 6 && ActivityCompat.shouldShowRequestPermissionRationale(MainScreenActivity.this, permissionsRequired[6]))
        ) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainScreenActivity.this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.dialog_location_permission_alert, null);
            dialogBuilder.setView(dialogLayout);
            ImageView icon = (ImageView) dialogLayout.findViewById(R.id.icon);
            TextView message = (TextView) dialogLayout.findViewById(R.id.message);
            TextView title = (TextView) dialogLayout.findViewById(R.id.title);
            Button okBtn = (Button) dialogLayout.findViewById(R.id.ok_btn);
            icon.setImageResource(R.drawable.protected_icon);
            icon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
            title.setText(R.string.permissions_missing);
            message.setText(R.string.permissions_missing_msg);
            okBtn.setText(R.string.permissions_missing_ok_btn);
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.setCancelable(false);
            okBtn.setOnClickListener(v -> {
                alertDialog.dismiss();
                sentToSettings = true;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
            });
            alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            alertDialog.show();
            SharedPreferences.Editor editor = permissionStatus.edit();
            editor.putBoolean(permissionsRequired[0], true);
            editor.apply();
        } else if (permissionStatus.getBoolean(permissionsRequired[0], false)) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainScreenActivity.this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.dialog_location_permission_alert, null);
            dialogBuilder.setView(dialogLayout);
            ImageView icon = (ImageView) dialogLayout.findViewById(R.id.icon);
            TextView message = (TextView) dialogLayout.findViewById(R.id.message);
            TextView title = (TextView) dialogLayout.findViewById(R.id.title);
            Button okBtn = (Button) dialogLayout.findViewById(R.id.ok_btn);
            icon.setImageResource(R.drawable.protected_icon);
            icon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
            title.setText(R.string.permissions_missing);
            message.setText(R.string.permissions_missing_msg);
            okBtn.setText(R.string.permissions_missing_ok_btn);
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.setCancelable(false);
            okBtn.setOnClickListener(v -> {
                alertDialog.dismiss();
                sentToSettings = true;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
            });
            alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            alertDialog.show();
            SharedPreferences.Editor editor = permissionStatus.edit();
            editor.putBoolean(permissionsRequired[0], true);
            editor.apply();

        } else {

            ActivityCompat.requestPermissions(MainScreenActivity.this,
                    permissionsRequired,
                    PERMISSION_CALLBACK_CONSTANT);

            SharedPreferences.Editor editor = permissionStatus.edit();
            editor.putBoolean(permissionsRequired[0], true);
            editor.apply();
        }
    }

    /**
     * Code for the full request made by checkPermissions; only results with this code are handled
     * below.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 100;
    /**
     * Default list, replaced in onCreate before checkPermissions can run.
     */
    String[] permissionsRequired = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Set whenever the app settings page is opened, and nothing here sets it back. Each later
     * resume with coarse location granted therefore repeats proceedAfterPermission.
     */
    private boolean sentToSettings = false;

    /**
     * allgranted ends true only when every entry was granted. [granted, denied] stops at the
     * second, and an empty array from an interrupted request leaves it false. A denial with a
     * rationale shows the settings dialog; a denial without one shows a toast and still continues,
     * so location startup runs even with permissions missing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CALLBACK_CONSTANT) {
            boolean allgranted = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allgranted = true;
                } else {
                    allgranted = false;
                    break;
                }
            }

            if (allgranted) {
                proceedAfterPermission();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(MainScreenActivity.this, permissionsRequired[0])
                    || ActivityCompat.shouldShowRequestPermissionRationale(MainScreenActivity.this, permissionsRequired[1])
                    || ActivityCompat.shouldShowRequestPermissionRationale(MainScreenActivity.this, permissionsRequired[2])
                    || ActivityCompat.shouldShowRequestPermissionRationale(MainScreenActivity.this, permissionsRequired[3])
                    || (permissionsRequired.length > 4 && ActivityCompat.shouldShowRequestPermissionRationale(MainScreenActivity.this, permissionsRequired[4]))
                    || (permissionsRequired.length > 5 && ActivityCompat.shouldShowRequestPermissionRationale(MainScreenActivity.this, permissionsRequired[5]))
                    || (permissionsRequired.length > 6 && ActivityCompat.shouldShowRequestPermissionRationale(MainScreenActivity.this, permissionsRequired[6]))
            ) {

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainScreenActivity.this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogLayout = inflater.inflate(R.layout.dialog_location_permission_alert, null);
                dialogBuilder.setView(dialogLayout);
                ImageView icon = (ImageView) dialogLayout.findViewById(R.id.icon);
                TextView message = (TextView) dialogLayout.findViewById(R.id.message);
                TextView title = (TextView) dialogLayout.findViewById(R.id.title);
                Button okBtn = (Button) dialogLayout.findViewById(R.id.ok_btn);
                icon.setImageResource(R.drawable.protected_icon);
                icon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
                title.setText(R.string.permissions_missing);
                message.setText(R.string.permissions_missing_msg);
                okBtn.setText(R.string.permissions_missing_ok_btn);
                AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.setCancelable(false);
                okBtn.setOnClickListener(v -> {
                    alertDialog.dismiss();
                    sentToSettings = true;
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                });
                alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                alertDialog.show();
            } else {
                Toast.makeText(getBaseContext(), getString(R.string.unable_toget_perm), Toast.LENGTH_LONG).show();
                proceedAfterPermission();
            }
        }
    }

    /**
     * After returning from the app settings page, continues when coarse location, the first entry,
     * is granted; the other entries are not rechecked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            if (ActivityCompat.checkSelfPermission(this, permissionsRequired[0]) == PackageManager.PERMISSION_GRANTED) {
                proceedAfterPermission();
            }
        }
    }

    /**
     * Makes the overlay prompt appear at most once per activity instance, although
     * proceedAfterPermission may run several times.
     */
    private boolean isCreate = true;

    /**
     * Clears the asked flag and starts location and the camera check. On the first call only, it
     * offers the overlay permission when that permission is missing and either the driver has not
     * chosen later or the company has the camera flag. With the camera flag, the later button is
     * hidden, leaving enable or back.
     */
    private void proceedAfterPermission() {
        SharedPreferences.Editor editor = permissionStatus.edit();
        editor.putBoolean(permissionsRequired[0], false);
        editor.apply();

        requestLocationOkey();
        if (isCreate) {
            isCreate = false;
            if (!Settings.canDrawOverlays(this) && (SharedPrefers.getBoolean(this, "pref_ask_app_overlay_perm", true) || (UserData.getProfileInfo(MainScreenActivity.this) != null && UserData.getProfileInfo(MainScreenActivity.this).getDriverCompany() != null && UserData.getProfileInfo(MainScreenActivity.this).getDriverCompany().isCamera()))) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainScreenActivity.this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogLayout = inflater.inflate(R.layout.dialog_location_permission_alert, null);
                dialogBuilder.setView(dialogLayout);
                ImageView icon = (ImageView) dialogLayout.findViewById(R.id.icon);
                TextView message = (TextView) dialogLayout.findViewById(R.id.message);
                TextView title = (TextView) dialogLayout.findViewById(R.id.title);
                Button okBtn = (Button) dialogLayout.findViewById(R.id.ok_btn);
                Button dismisbtn = (Button) dialogLayout.findViewById(R.id.dismisbtn);
                if (UserData.getProfileInfo(MainScreenActivity.this) != null && UserData.getProfileInfo(MainScreenActivity.this).getDriverCompany() != null && UserData.getProfileInfo(MainScreenActivity.this).getDriverCompany().isCamera())
                    dismisbtn.setVisibility(View.GONE);
                else
                    dismisbtn.setVisibility(View.VISIBLE);
                // 12 dp converted to pixels: at density 2.0 the padding is 24 px, and at 3.0 it is
                // 36 px.
                int paddingDp = 12;
                float density = getResources().getDisplayMetrics().density;
                int paddingPixel = (int) (paddingDp * density);
                icon.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel);
                icon.setImageResource(R.drawable.overlay_menu);
                icon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
                title.setText(getString(R.string.app_overlay_dis_title));
                message.setText(getString(R.string.overlay_msg));
                okBtn.setText(getString(R.string.enable_now));
                dismisbtn.setText(getString(R.string.later));
                AlertDialog alertDialog = dialogBuilder.create();
                // Enable hands over to initAppBubble, which opens the settings page only while the
                // overlay permission is still missing.
                okBtn.setOnClickListener(v -> {
                    alertDialog.dismiss();
                    initAppBubble();
                });
                dismisbtn.setOnClickListener(v -> {
                    alertDialog.dismiss();
                    // Later saves false under pref_ask_app_overlay_perm, so drivers whose company
                    // lacks the camera flag are not asked again.
                    SharedPrefers.saveBoolean(MainScreenActivity.this, "pref_ask_app_overlay_perm", false);
                });
                alertDialog.setCancelable(true);
                alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                alertDialog.show();
            }
        }
    }

    /**
     * After a trip to the settings page, continues when coarse location is now granted.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (sentToSettings) {
            if (ActivityCompat.checkSelfPermission(MainScreenActivity.this, permissionsRequired[0]) == PackageManager.PERMISSION_GRANTED) {
                //Got Permission
                proceedAfterPermission();
            }
        }
    }

    /**
     * Clears the flag once the locale change is done.
     */
    @Override
    public void onAfterLocaleChanged() {
        MyApplication.isLocaleChanged = false;
    }

    /**
     * Called before a locale change recreates the activity. It records which map screen is
     * showing, so onCreate can restore it. Dispatchers always start on MainFragment, so no flag is
     * set for them, and on any other screen isDriverFragment keeps its previous value.
     */
    @Override
    public void onBeforeLocaleChanged() {
        if (user != null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
            MyApplication.isLocaleChanged = false;
        } else {
            MyApplication.isLocaleChanged = true;
            if (isCurrentFragment(MainFragmentDriver.class)) {
                MyApplication.isDriverFragment = true;
            } else if (isCurrentFragment(MainFragment.class)) {
                MyApplication.isDriverFragment = false;
            }
        }
    }

    @Subscribe
    public void Event(RefreshDriverTodayManifest event) {
        UserData.getProfileInfo(this);
    }


    /**
     * Fetches today's manifest and looks for one 30-minute break between jobs. The stored break
     * object is cleared first, and the scan may save a new one. The break message, which is empty
     * when none is found or on any exception, is then sent through updateProfile, and the assigned
     * list is told to refresh with false.
     */
    private void callDriverManifestAPI() {
        getRetrofit().create(RequestAPIs.class).getTodayDriverManifest("JWT " + UserData.getToken(MainScreenActivity.this)).enqueue(new Callback<AssignListItems>() {
            @Override
            public void onResponse(Call<AssignListItems> call, Response<AssignListItems> response) {
                if (response.isSuccessful()) {
                    AssignListItems result = response.body();
                    SharedPrefers.saveBreakAssignObject(MainScreenActivity.this, null);
                    String breakMessage = "";
                    try {
                        if (result.isSuccess() && result.getAssigns() != null && result.getAssigns().size() > 0) {
                            // Orders jobs by schedule time, treating pairs that fail to parse as
                            // equal. Collections.sort is stable, so the next sort keeps this order
                            // among jobs with the same ready flag.
                            Collections.sort(result.getAssigns(), (listItemObj1, listItemObj2) -> {
                                try {
                                    return DateUtils.getDateTimeObject(listItemObj1.getScheduleTime()).compareTo(DateUtils.getDateTimeObject(listItemObj2.getScheduleTime()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return 0;
                            });

                            // Jobs that are ready for pickup go to the top
                            Collections.sort(result.getAssigns(), (a1, a2) -> Boolean.compare(a2.isReadyForPickup(), a1.isReadyForPickup()));

                            // The reference time is the first job's schedule time, or its
                            // readySince when that job is ready and its formatted time contains
                            // one of the 10 PM forms. The loop never changes it, so every job is
                            // measured against the first.
                            DateTime previousEndTimeDate = DateUtils.getDateTimeObject(result.getAssigns().get(0).getScheduleTime());
                            String standerFormateOfInner = DateUtils.standardFormat(result.getAssigns().get(0).getScheduleTime());
                            if (standerFormateOfInner.contains("2200") || standerFormateOfInner.contains("10:00 PM") || standerFormateOfInner.contains("10:00 pm") || standerFormateOfInner.contains("10:00 Pm")) {
                                if (result.getAssigns().get(0).isReadyForPickup()) {
                                    previousEndTimeDate = DateUtils.getDateTimeObject(result.getAssigns().get(0).getReadySince());
                                }
                            }
                            // Skips jobs cancelled by status or by job status, and jobs that
                            // DateUtils.daysBetween does not place on today. Index 0 has no
                            // previous job and serves only as the reference.
                            for (int i = 0; i < result.getAssigns().size(); i++) {
                                if (!result.getAssigns().get(i).getStatus().equalsIgnoreCase("cancelled") &&
                                        !result.getAssigns().get(i).getJobStatus().equalsIgnoreCase("cancelled") && DateUtils.daysBetween(new DateTime().toDate(),
                                        DateUtils.convertStringDateTimeToDateTime(result.getAssigns().get(i).getScheduleTime()).toDate()) == 0) {
                                    if (i > 0) {
                                        // The gap runs from the previous job's appointment time to
                                        // this job's schedule time, with the same 10 PM readySince
                                        // swap.
                                        DateTime currentStartTime = DateUtils.getDateTimeObject(result.getAssigns().get(i - 1).getAppointmentTime());
                                        DateTime scheduleDateTime = DateUtils.getDateTimeObject(result.getAssigns().get(i).getScheduleTime());
                                        String standerFormate = DateUtils.standardFormat(result.getAssigns().get(i).getScheduleTime());
                                        if (standerFormate.contains("2200") || standerFormate.contains("10:00 PM") || standerFormate.contains("10:00 pm") || standerFormate.contains("10:00 Pm")) {
                                            if (result.getAssigns().get(i).isReadyForPickup()) {
                                                scheduleDateTime = DateUtils.getDateTimeObject(result.getAssigns().get(i).getReadySince());
                                            }
                                        }

                                        // Continues only when DateUtils.greaterThanOrEqualXHours
                                        // holds with 4 between the reference time and this job's
                                        // schedule time.
                                        boolean b = DateUtils.greaterThanOrEqualXHours(previousEndTimeDate.toDate(), scheduleDateTime.toDate(), 4);
                                        if (b) {
                                            // The value from Utils.calculateDistanceInMiles,
                                            // between the previous destination and this origin, is
                                            // doubled, 30 is added, and the result is compared
                                            // with the gap in minutes. For 10 it becomes 50. With
                                            // the previous appointment at 13:00 and this job at
                                            // 15:00, the gap is 120, and 50 < 120, so a break from
                                            // 13:00 to 13:30 is proposed.
                                            double distance = Utils.calculateDistanceInMiles(result.getAssigns().get(i - 1).getJobDestinationLatitude(), result.getAssigns().get(i - 1).getJobDestinationLongitude(),
                                                    result.getAssigns().get(i).getJobOriginLatitude(), result.getAssigns().get(i).getJobOriginLongitude());
                                            distance *= 2;
                                            distance += 30;
                                            // Whole minutes between the two times, with the
                                            // remainder dropped by integer division: a gap of
                                            // 119.9 minutes counts as 119.
                                            int totalTimeBetweenTwo = (int) ((scheduleDateTime.getMillis() - currentStartTime.getMillis()) / 60000L);
                                            if (distance < totalTimeBetweenTwo) {
                                                breakMessage = "30 " + getString(R.string.mins_tentative_break_time);
                                                Calendar c = Calendar.getInstance();
                                                c.setTime(currentStartTime.toDate());
                                                c.add(Calendar.MINUTE, 30);
                                                try {
                                                    breakMessage += "\n" + DateUtils.standardFormatJustTime(result.getAssigns().get(i - 1).getAppointmentTime()) + " - " + DateUtils.standardFormatJustTime(DateUtils.dateToISO(c.getTime()));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // The break is saved as a pseudo-job. It copies the
                                                // previous job's addresses and coordinates, starts
                                                // at that job's appointment time and ends 30 minutes
                                                // later, and it is flagged as a break and marked
                                                // accepted. The loop stops at the first break found.
                                                AssignListItems.AssignsJob obj = new AssignListItems.AssignsJob();
                                                obj.setReadyForPickup(false);
                                                obj.setJobOriginAddress(result.getAssigns().get(i - 1).getJobOriginAddress());
                                                obj.setJobOriginLatitude(result.getAssigns().get(i - 1).getJobOriginLatitude());
                                                obj.setJobOriginLongitude(result.getAssigns().get(i - 1).getJobOriginLongitude());
                                                obj.setJobDestinationAddress(result.getAssigns().get(i - 1).getJobDestinationAddress());
                                                obj.setJobDestinationLatitude(result.getAssigns().get(i - 1).getJobDestinationLatitude());
                                                obj.setJobDestinationLongitude(result.getAssigns().get(i - 1).getJobDestinationLongitude());
                                                obj.setScheduleTime(result.getAssigns().get(i - 1).getAppointmentTime());
                                                obj.setAppointmentTime(DateUtils.dateToISO(c.getTime()));
                                                obj.setBreakObject(true);
                                                obj.setJobStatus("accepted");

                                                SharedPrefers.saveBreakAssignObject(MainScreenActivity.this, obj);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            SharedPrefers.saveBreakAssignObject(MainScreenActivity.this, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sent even when no break was found, with an empty message.
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("breakMessage", breakMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebIO.getInstance().emit("updateProfile", obj);

                    // Posted only when a subscriber for RefreshAssignList exists.
                    if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class))
                        EventBus.getDefault().post(new RefreshAssignList(false));
                }
            }

            @Override
            public void onFailure(Call<AssignListItems> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Chooses how the break suggestion is refreshed. With the company's timesheet flag and no open
     * or approved break, the manifest is fetched and scanned. With a current break, the stored
     * suggestion is dropped, the list is refreshed with true and an empty breakMessage is sent.
     * Without the flag, the suggestion is dropped and the list refreshed with true, with no emit.
     */
    private void emitDriverTodayManifest() {
        User user = UserData.getProfileInfo(this);
        if (user != null && user.getDriverCompany() != null && user.getDriverCompany().isApplyCaTimeSheet()) {
            if (lastBreak == null) {
                callDriverManifestAPI();
            } else {
                SharedPrefers.saveBreakAssignObject(MainScreenActivity.this, null);
                if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class))
                    EventBus.getDefault().post(new RefreshAssignList(true));
                JSONObject obj = new JSONObject();
                try {
                    obj.put("breakMessage", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebIO.getInstance().emit("updateProfile", obj);
            }
        } else {
            SharedPrefers.saveBreakAssignObject(MainScreenActivity.this, null);
            if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class))
                EventBus.getDefault().post(new RefreshAssignList(true));
        }
    }

    @Subscribe
    public void refreshTimesheet(RefreshTimesheet event) {
    }

    /**
     * Reply to every updateProfile emit. On success, the status, break flag, break message,
     * company and role from the reply are merged into the stored profile, with other fields kept,
     * and persisted. The header and drawer are then redrawn, which hides the progress bar, and an
     * account status other than "active" force logs out. A parse error, a missing stored profile
     * or an empty status list stops the handler in the catch.
     */
    private FixBugListener updateProfileListener = new FixBugListener() {
        @Override
        public void call(String data) {
            Utils.print("updateProfile: " + data);
            uiHandler.post(() -> {
                try {
                    SigninResponse result = new Gson().fromJson(data, SigninResponse.class);
                    if (result.isSuccess()) {
                        User user = UserData.getProfileInfo(MyApplication.getApplication());
                        user.setStatus(result.getUser().getStatus());
                        // Compared before the next line overwrites the stored flag.
                        boolean breakDueChanged = user.isBreakDue() != result.getUser().isBreakDue();
                        user.setBreakDue(result.getUser().isBreakDue());
                        user.setBreakMessage(result.getUser().getBreakMessage());


                        if (statusListener != null) {
                            statusListener.onChange(result.getUser().getStatus().get(0));
                        }

                        user.setDriverCompany(result.getUser().getDriverCompany());
                        user.setProfileRole(result.getUser().getProfileRole());

                        UserData.persistProfileUpdate(MainScreenActivity.this, user);
                        item.setStatus(String.valueOf(result.getUser().getStatus().get(0)));
                        adapter.notifyDataSetChanged();
                        refreshProfile();
                        if (!result.getUser().getAccountStatus().equalsIgnoreCase("active")) {
                            forceLogoutDueToInactive();
                        }
                        // A changed break flag redraws the banner by the resume's rule. Only a
                        // change: that rule ends in emitDriverTodayManifest, which may emit
                        // updateProfile again.
                        if (breakDueChanged) getCurrentTimingAPIForBreak();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        }
    };
    /**
     * The same break scan as callDriverManifestAPI, run on a socket push. It skips the
     * ready-for-pickup sort and the cancelled-job filter, and it runs directly in the listener
     * instead of through uiHandler. It then emits the break message and refreshes the assigned
     * list with false.
     */
    private FixBugListener todayDriverManifestListener = new FixBugListener() {
        @Override
        public void call(String s) {
            Utils.print("todayDriverManifest: " + s);
            SharedPrefers.saveBreakAssignObject(MainScreenActivity.this, null);
            String breakMessage = "";
            try {
                AssignListItems result = new Gson().fromJson(s, AssignListItems.class);
                if (result.isSuccess() && result.getAssigns() != null && result.getAssigns().size() > 0) {
                    Collections.sort(result.getAssigns(), (listItemObj1, listItemObj2) -> {
                        try {
                            return DateUtils.getDateTimeObject(listItemObj1.getScheduleTime()).compareTo(DateUtils.getDateTimeObject(listItemObj2.getScheduleTime()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return 0;
                    });
                    // The reference time is chosen as in callDriverManifestAPI and is likewise
                    // never advanced by the loop.
                    DateTime previousEndTimeDate = DateUtils.getDateTimeObject(result.getAssigns().get(0).getScheduleTime());
                    String standerFormateOfInner = DateUtils.standardFormat(result.getAssigns().get(0).getScheduleTime());
                    if (standerFormateOfInner.contains("2200") || standerFormateOfInner.contains("10:00 PM") || standerFormateOfInner.contains("10:00 pm") || standerFormateOfInner.contains("10:00 Pm")) {
                        if (result.getAssigns().get(0).isReadyForPickup()) {
                            previousEndTimeDate = DateUtils.getDateTimeObject(result.getAssigns().get(0).getReadySince());
                        }
                    }
                    for (int i = 0; i < result.getAssigns().size(); i++) {
                        if (DateUtils.daysBetween(new DateTime().toDate(),
                                DateUtils.convertStringDateTimeToDateTime(result.getAssigns().get(i).getScheduleTime()).toDate()) == 0) {
                            if (i > 0) {
                                DateTime currentStartTime = DateUtils.getDateTimeObject(result.getAssigns().get(i - 1).getAppointmentTime());
                                DateTime scheduleDateTime = DateUtils.getDateTimeObject(result.getAssigns().get(i).getScheduleTime());
                                String standerFormate = DateUtils.standardFormat(result.getAssigns().get(i).getScheduleTime());
                                if (standerFormate.contains("2200") || standerFormate.contains("10:00 PM") || standerFormate.contains("10:00 pm") || standerFormate.contains("10:00 Pm")) {
                                    if (result.getAssigns().get(i).isReadyForPickup()) {
                                        scheduleDateTime = DateUtils.getDateTimeObject(result.getAssigns().get(i).getReadySince());
                                    }
                                }
                                boolean b = DateUtils.greaterThanOrEqualXHours(previousEndTimeDate.toDate(), scheduleDateTime.toDate(), 4);
                                if (b) {
                                    double distance = Utils.calculateDistanceInMiles(result.getAssigns().get(i - 1).getJobDestinationLatitude(), result.getAssigns().get(i - 1).getJobDestinationLongitude(),
                                            result.getAssigns().get(i).getJobOriginLatitude(), result.getAssigns().get(i).getJobOriginLongitude());
                                    distance *= 2;
                                    distance += 30;
                                    // Same derivation as in callDriverManifestAPI: a distance
                                    // value of 10 gives 50, and a 13:00 appointment followed by a
                                    // 15:00 schedule gives 120 minutes, so a break is proposed.
                                    int totalTimeBetweenTwo = (int) ((scheduleDateTime.getMillis() - currentStartTime.getMillis()) / 60000L);
                                    if (distance < totalTimeBetweenTwo) {
                                        breakMessage = "30 " + getString(R.string.mins_tentative_break_time);
                                        Calendar c = Calendar.getInstance();
                                        c.setTime(currentStartTime.toDate());
                                        c.add(Calendar.MINUTE, 30);
                                        try {
                                            breakMessage += "\n" + DateUtils.standardFormatJustTime(result.getAssigns().get(i - 1).getAppointmentTime()) + " - " + DateUtils.standardFormatJustTime(DateUtils.dateToISO(c.getTime()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        AssignListItems.AssignsJob obj = new AssignListItems.AssignsJob();
                                        obj.setReadyForPickup(false);
                                        obj.setJobOriginAddress(result.getAssigns().get(i - 1).getJobOriginAddress());
                                        obj.setJobOriginLatitude(result.getAssigns().get(i - 1).getJobOriginLatitude());
                                        obj.setJobOriginLongitude(result.getAssigns().get(i - 1).getJobOriginLongitude());
                                        obj.setJobDestinationAddress(result.getAssigns().get(i - 1).getJobDestinationAddress());
                                        obj.setJobDestinationLatitude(result.getAssigns().get(i - 1).getJobDestinationLatitude());
                                        obj.setJobDestinationLongitude(result.getAssigns().get(i - 1).getJobDestinationLongitude());
                                        obj.setScheduleTime(result.getAssigns().get(i - 1).getAppointmentTime());
                                        obj.setAppointmentTime(DateUtils.dateToISO(c.getTime()));
                                        obj.setBreakObject(true);
                                        obj.setJobStatus("accepted");

                                        SharedPrefers.saveBreakAssignObject(MainScreenActivity.this, obj);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    SharedPrefers.saveBreakAssignObject(MainScreenActivity.this, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject obj = new JSONObject();
            try {
                obj.put("breakMessage", breakMessage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WebIO.getInstance().emit("updateProfile", obj);

            if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class))
                EventBus.getDefault().post(new RefreshAssignList(false));
        }
    };

    /**
     * Reply to getCompanyTimeZone, applied on the UI thread. The company's zone, address and
     * coordinates are copied into the cached profile when it has a company, and the offset is
     * always copied. Then both default zones are set and the profile is persisted; an exception
     * while setting the zones skips the save. Java's TimeZone.getTimeZone gives GMT for an unknown
     * id instead of throwing.
     */
    private FixBugListener onGetCompanyTimeZone = new FixBugListener() {
        @Override
        public void call(String s) {
            Utils.print("getCompanyTimeZone: " + s);
            CommonResponse commonResponse = new Gson().fromJson(s, CommonResponse.class);
            uiHandler.post(() -> {
                if (commonResponse != null) {
                    // user may still be null if the reply arrives before onCreate loaded the profile,
                    // so it is reloaded here.
                    if (user == null)
                        user = UserData.getProfileInfo(MainScreenActivity.this);
                    if (user.getDriverCompany() != null) {
                        user.getDriverCompany().setTimeZone(commonResponse.getTimeZone());
                        user.getDriverCompany().setAddress(commonResponse.getAddress());
                        user.getDriverCompany().setLatitude(commonResponse.getLatitude());
                        user.getDriverCompany().setLongitude(commonResponse.getLongitude());
                    }
                    user.setCompanyTimezoneOffset(commonResponse.getCompanyTimezoneOffset());
                    try {
                        DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getTimeZone(commonResponse.getTimeZone())));
                        TimeZone.setDefault(TimeZone.getTimeZone(commonResponse.getTimeZone()));
                        UserData.persistProfileInfo(MainScreenActivity.this, user);
                        System.out.println("====time zone set3====" + new DateTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Utils.print("getCompanyTimeZone:::: " + s);
                }
            });
        }
    };

    public void getCurrentTimingAPI() {
    }
}
