package driver.cab.com.ui.fragments;

import android.content.Intent;
import android.os.Handler;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import butterknife.BindView;
import butterknife.Unbinder;
import com.directions.route.RoutingListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polyline;
import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.R;
import driver.cab.com.communication.models.TargetLocation;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.communication.response.CoPayDetailResponse;
import driver.cab.com.dialog.CancelDropResionDialog;
import driver.cab.com.dialog.CancelResionDialog;
import driver.cab.com.dialog.NavigationSelectionDialog;
import driver.cab.com.dialog.Progress;
import driver.cab.com.dialog.TodaysVehicleDialog;
import driver.cab.com.dialog.TodaysVehicleDialogTwo;
import driver.cab.com.dialog.TripChecklistDialog;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.utils.AnimatedMarker;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontEditText;
import driver.cab.com.widgets.FontTextView;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import com.google.gson.Gson;
import driver.cab.com.DynamicFareModule.models.TripResponse;
import driver.cab.com.MyApplication;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.communication.response.JobStatusResponce;
import driver.cab.com.event.RefreshAssignList;
import driver.cab.com.event.RefreshDriverTodayManifest;
import driver.cab.com.event.TakeSnapshotForFWAS;
import driver.cab.com.surveillanceCamera.CameraViewService;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import java.util.ArrayList;
import java.util.Collections;
import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import butterknife.ButterKnife;
import driver.cab.com.DynamicFareModule.models.JobParamsBean;
import driver.cab.com.communication.database.DataBaseJobPoints;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.response.MediaTypeUtils;
import driver.cab.com.models.FileUploadPath;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.FilenameUtils;
import driver.cab.com.utils.LocationUtils;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.AlarmClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.google.android.gms.maps.SupportMapFragment;
import driver.cab.com.communication.models.CheckInOutObject;
import java.util.Calendar;
import org.json.JSONObject;
import butterknife.OnClick;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import driver.cab.com.dialog.DocumentImagePreViewDialog;
import driver.cab.com.ui.AssignTripDetailActivity;
import driver.cab.com.ui.autopic.TakeAssociateImage;
import android.view.Window;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import driver.cab.com.app_settings.AppSettingsOptionsActivity;
import driver.cab.com.communication.models.Fleet;
import driver.cab.com.communication.models.Fleet2;
import driver.cab.com.models.DailyInspectionObject;
import driver.cab.com.ui.DecoderActivity;
import driver.cab.com.ui.ODOMeterReadingActivity;
import android.location.Location;
import android.view.Gravity;
import driver.cab.com.communication.response.SelectFleetResponse;
import driver.cab.com.event.RefreshSavedReadyTrips;
import driver.cab.com.models.OffRecordAssignedTrip;
import org.json.JSONException;
import com.directions.route.AbstractRouting;
import com.directions.route.RouteException;
import com.directions.route.Routing;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.squareup.picasso.Picasso;
import driver.cab.com.utils.Application_Constants;
import driver.cab.com.utils.MapUtils;
import driver.cab.com.utils.Route;
import android.view.Menu;
import android.view.MenuInflater;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.CameraPosition;
import driver.cab.com.communication.models.AssignDriverModel;
import driver.cab.com.communication.request.RequestDriverCurrentFleet;
import driver.cab.com.communication.response.DriverCurrentFleetResponse;
import driver.cab.com.event.UpdateLocation;
import driver.cab.com.utils.PositionUtil;
import org.greenrobot.eventbus.Subscribe;

/**
 * Detail screen of an assigned trip: its constants, the bound views, the dialog and map handles,
 * the listeners and the state flags.
 */
public class AssignTripDetailFragment extends BaseFragment implements OnMapReadyCallback, RoutingListener,
        CancelDropResionDialog.CancelDropResionDialogClickListener, TodaysVehicleDialog.TodaysVehicleDialogClickListener,
        TodaysVehicleDialogTwo.TodaysVehicleDialogClickListenerTwo, CancelResionDialog.CancelResionDialogClickListener,
        NavigationSelectionDialog.NavigationSelectionDialogClickListener, TripChecklistDialog.TripChecklistDialogClickListener {

    public static final String TAG = AssignTripDetailFragment.class.getName();
    /**
     * KEY_ID and KEY_FORCE_ACCEPT hold the same strings that onCreate reads as literal intent
     * extras, "_id" for the trip id and "_forced_accept_trips" for the forced-accept flag, so
     * changing a key here without changing those literals breaks the hand-off from the caller.
     */
    public static final String KEY_ID = "_id", KEY_INDEX = "key_index", KEY_LIST = "key_list", KEY_TAG = "_tag",KEY_FORCE_ACCEPT = "_forced_accept_trips";

    @BindView(R.id.phone_container)
    RelativeLayout phone_container;

    @BindView(R.id.name)
    FontTextView name;

    @BindView(R.id.phone)
    FontTextView phone;
    @BindView(R.id.contact_number_et)
    TextView contactNoEditTV;

    @BindView(R.id.con)
    FontTextView con;

    @BindView(R.id.date)
    FontTextView date;

    @BindView(R.id.date_edit)
    TextView dateEditTV;

    @BindView(R.id.date_edit_5)
    TextView aptDateEditTV;

    @BindView(R.id.type)
    FontTextView typeView;

    @BindView(R.id.type_id)
    ImageView typeId;


    @BindView(R.id.time)
    FontTextView appointmentTime;

    @BindView(R.id.trip_Id)
    FontTextView tripId;

    @BindView(R.id.note)
    FontTextView note;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.pick_from)
    FontTextView pickFrom;
    @BindView(R.id.pick_from_edit)
    TextView pickFromEditTV;

    @BindView(R.id.drop_to)
    FontTextView dropTo;
    @BindView(R.id.drop_to_edit)
    TextView dropEditTV;
    /**
     * Looked up by hand in onViewCreated from R.id.edit rather than bound by ButterKnife, so it
     * stays null until the view has been created.
     */
    ImageView alarmBtn;
    @BindView(R.id.map_btn)
    FontTextView mapBtn;
    @BindView(R.id.edit_layout)
    RelativeLayout editLayout;
    @BindView(R.id.edit_note)
    TextView editNoteBtn;
    @BindView(R.id.edit_notes_layout)
    RelativeLayout editNotesLayout;
    @BindView(R.id.update_btn)
    Button updateNotesBtn;
    @BindView(R.id.clear_btn)
    TextView clearNotesBtn;
    @BindView(R.id.smart_container)
    RelativeLayout smartContainer;
    @BindView(R.id.smart_phone)
    FontTextView smartPhone;
    @BindView(R.id.notify1)
    FontTextView notify1;
    @BindView(R.id.notify2)
    FontTextView notify2;
    @BindView(R.id.reassign)
    Button reassign;
    @BindView(R.id.okay)
    Button okay;
    @BindView(R.id.notes)
    EditText editNotes;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.map_view)
    RelativeLayout mapView;
    @BindView(R.id.topfields)
    LinearLayout ratesLayout;

    @BindView(R.id.escorts_tv)
    TextView escortsTV;
    @BindView(R.id.broker_tv)
    FontTextView brokerTV;



    @BindView(R.id.items_container)
    LinearLayout itemsContainer;
    @BindView(R.id.close_edit_btn)
    ImageView closeEditBtn;

    @BindView(R.id.distance)
    TextView distanceTV;

    /**
     * Both are looked up in onViewCreated and set to GONE there.
     */
    ImageView pickup_edit, drop_off_edit;
    @BindView(R.id.im1)
    ImageView pickupNavigate;
    @BindView(R.id.im2)
    ImageView dropoffNavigate;

    @BindView(R.id.my_location)
    ImageButton myLocation;

    /**
     * Assigned in onCreateOptionsMenu; setTextMarkedAsReady, setEditView and the edit-mode helpers
     * call methods on them, so those paths rely on the options menu having been created first.
     */
    MenuItem editMenu, markReadyMenu;

    @BindView(R.id.done)
    FontButton done;

    @BindView(R.id.confirm_layout)
    LinearLayout confirmLayout;

    @BindView(R.id.button_layout)
    RelativeLayout buttonLayout;

    @BindView(R.id.error_view)
    LinearLayout errorView;

    @BindView(R.id.get_eta)
    RelativeLayout getEta;

    @BindView(R.id.layout_1)
    LinearLayout layout_1;


    @BindView(R.id.layout_2)
    LinearLayout layout_2;

    @BindView(R.id.eta)
    TextView eta;

    @BindView(R.id.eta_progress)
    ProgressBar etaProgress;

    @BindView(R.id.unable_to_load_text)
    FontTextView unable_to_load_text;

    @BindView(R.id.contact_no_text)
    FontTextView contact_no_text;

    @BindView(R.id.associate_image_layout_card)
    CardView associateImageLayoutCard;

    @BindView(R.id.associate_image_text)
    FontTextView associate_image_text;

    @BindView(R.id.associateImage)
    ImageView associateImage;

    @BindView(R.id.time_layout)
    RelativeLayout time_layout;

    @BindView(R.id.detals)
    FontTextView detals;

    @BindView(R.id.driver_rate)
    FontEditText driverRate;

    @BindView(R.id.driver_rate_text)
    FontTextView driver_rate_text;

    @BindView(R.id.broker_rate)
    FontEditText brokerRate;

    @BindView(R.id.update_associate_image)
    TextView updateAssociateImage;

    @BindView(R.id.notes_lable)
    FontTextView notes_lable;
    @BindView(R.id.notes_lable2)
    FontTextView notes_lable2;

    @BindView(R.id.notes_text)
    FontTextView notes_text;

    @BindView(R.id.company_notes)
    EditText companyNotesET;

    @BindView(R.id.amount_co_pay)
    FontTextView amountCoPay;

    /**
     * Profile of the signed-in user, loaded in onCreate and read again from UserData in several
     * handlers, each time replacing this field; the view setup, menu and setData read its role to
     * decide what dispatchers see.
     */
    private User user;
    private GoogleMap map;
    Unbinder unbinder;
    /**
     * Rebuilt on each successful first-leg routing result; both route legs add their polylines to
     * it.
     */
    private List<Polyline> polylines;
    /**
     * Points that zoomMapToBounds fits the camera to: the car marker plus the pickup and drop-off
     * pins added by createRoute.
     */
    private List<LatLng> latLngList;
    /**
     * Created with the looper of the thread that constructs the fragment; the socket listeners
     * post their view work through it instead of touching views from the callback.
     */
    private Handler mHandler = new Handler();

    /**
     * Mirrors the ready-for-pickup state last applied by setTextMarkedAsReady; the mark_ready menu
     * item sends the opposite value, so a trip shown as ready gets un-marked and one shown as not
     * ready gets marked.
     */
    private boolean isReadyTrip = false;
    /**
     * Set to true only by emitUpdateAssignTime and to false by the address, image and company-note
     * updates; updateTimeListener reads it to decide whether a successful updateAssignedTrip reply
     * just rewrites the time labels or reloads the whole detail.
     */
    private boolean isTimeChange = false;
    /**
     * True while an appointment-only change is in flight, so updateTimeListener rewrites only the
     * appointment labels; it is cleared when that reply succeeds.
     */
    private boolean aptTimeChange;
    /**
     * Pickup and appointment times chosen in the pickers, kept as strings so they can be sent and,
     * on success, copied into data and the labels.
     */
    private String updatedDateTime = "";
    private String aptUpdatedDateTime = "";
    private Date selectedDateTime = null;
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat(DateUtils.DATE_TIME_FORMAT);

    /**
     * Set by markedJobAsReady just before it emits; updateListListener treats the next
     * updateAssignedJob reply as the mark-ready result and clears the flag again.
     */
    private boolean ispressed = false;
    private TargetLocation source;
    private TargetLocation destination;
    /**
     * Trip id from the hosting activity's "_id" extra, empty when the extra is missing; each emit
     * that targets this trip sends it as assignId.
     */
    private String assignId;
    /**
     * Fleet id and odometer from the vehicle dialog or the QR scanner, kept between the dialog
     * callback, the inspection check and the odometer screen.
     */
    private String barCode;
      private AnimatedMarker ownMarker;
    private int realOdometer;

    /**
     * isRouteDraw stops the map tab from rebuilding the route after the first draw; isEditMode
     * marks the edit layout as open; isEditNotesChange is set by the text watchers and decides
     * whether Done sends an update.
     */
    private boolean isRouteDraw, isEditMode, isEditNotesChange;
    /**
     * Separates leaving edit mode through Done, which saves when something changed, from leaving
     * through the edit menu item, which discards; editNotesListener also requires it before acting
     * on a reply.
     */
    public boolean isDonePressed;
    private AlertDialog messageDialog;
    private Progress mProgress;
    /**
     * When true, a successful status reply closes the screen instead of reloading the detail.
     */
    private boolean isFromCancel;
    /**
     * Set to true when the timesheet check finds an open shift or a break whose stop time is still
     * ahead; while true, Start shows the punch-in message instead of starting.
     */
    private boolean hasBreaks;


    /**
     * Taken from the "_forced_accept_trips" extra when present, otherwise from the company
     * setting; it fixes the button labels to Start and Reject and lets the trip list include trips
     * that are not yet accepted.
     */
    private boolean forcedAcceptTrips;
    /**
     * Computed in setData; when true, choosing a vehicle leads to the odometer reading screen, or
     * to an inspection check first, rather than straight to the fleet request.
     */
    private boolean showDayStartOdometer;

    /**
     * Company route flag read in onCreate; without it createRoute still places markers but
     * requests no driving route.
     */
    private boolean drawRoute;
    private Animation vibrate, shake;
    /**
     * Colours for the pickup-to-drop-off leg; route i uses COLORS[i % 5], and its width is i * 3 +
     * 12, so the first route drawn is 12 wide.
     */
    private static final int[] COLORS = new int[]{
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary
    };

    /**
     * Same indexing as COLORS, used for the first leg from the car to the pickup.
     */
    private static final int[] COLORS_2 = new int[]{
            R.color.black,
            R.color.black,
            R.color.black,
            R.color.black,
            R.color.black
    };

    /**
     * Trip detail from the last successful getOfferedJobDetail reply; null until then, and
     * onViewClicked ignores each click while it is null.
     */
    private CoPayDetailResponse.AssignDetail data;
    TripInfo selectedTrip;







    /**
     * Request code for the QR scanner opened from the vehicle dialogs; its result carries the
     * fleet id in the "data" extra.
     */
    private final int REQUEST_CODE = 7654;
    boolean hasTimedIn = true;

    /**
     * Replaced by a fresh builder at the start of each zoomMapToBounds call.
     */
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    /**
     * Trip id of the start request in flight; startListener uses it to drop the trip from the
     * offline saved list, and startNow clears it when the emit fails.
     */
    private String selectedAssignedID = "";
    /**
     * Trips from the latest getAssignedJobs reply, filtered and ordered with ready trips first;
     * the Start button compares this trip against its first entry.
     */
    private List<AssignListItems.AssignsJob> assignedTripsList = new ArrayList<>();

    public AssignTripDetailFragment() {
    }


    /**
     * Runs startJob for each isDriverActiveJob reply; getJobStatus is the method that emits that
     * event.
     */
    private FixBugListener jobStatusListener = new FixBugListener() {

        @Override
        public void call(String response) {
            Utils.print("isDriverActiveJob: " + response);

            JobStatusResponce jobStatusResponce = new Gson().fromJson(response, JobStatusResponce.class);
            // Starting the job touches the progress dialog and views, so the call is moved onto
            // the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startJob(assignId);
                }
            });

        }
    };

    /**
     * Handles getOfferedJobDetail replies: success hides the error view and fills the screen
     * through setData, failure shows the error view with the server message; parse errors are only
     * printed.
     */
    private FixBugListener detailListener = new FixBugListener() {
        @Override
        public void call(final String response) {
            Utils.print("getOfferedJobDetail: " + response);

            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    // The progress shown by emitDetail is dismissed before parsing, so it closes
                    // even when parsing fails below.
                    if (mProgress != null) {
                        mProgress.dismiss();
                    }
                    try {
                        CoPayDetailResponse coPayDetailResponse = new Gson().fromJson(response, CoPayDetailResponse.class);
                        if (coPayDetailResponse.isSuccess()) {
                            errorView.setVisibility(View.GONE);
                            setData(coPayDetailResponse.getAssign());
                        } else {
                            errorView.setVisibility(View.VISIBLE);
                            Utils.showError(getView(), coPayDetailResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };

    /**
     * Handles each updateAssignedTrip reply, whether it came from a time change, an address
     * change, an associate image or a company note; isTimeChange, set before the emit, tells these
     * apart.
     */
    private FixBugListener updateTimeListener = new FixBugListener() {
        @Override
        public void call(final String response) {
            Utils.print("updateAssignedTrip: " + response);

            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (mProgress != null) {
                        mProgress.dismiss();
                    }

                    try {
                        CommonResponse commonResponse = new Gson().fromJson(response, CommonResponse.class);

                        if (commonResponse.isSuccess()) {
                            if (isTimeChange) {
                                Utils.playStatusChangeTone(MyApplication.getApplication());
                                try {
                                    // Appointment-only change from aptListener: only the two
                                    // appointment labels are rewritten.
                                    if (aptTimeChange) {
                                        aptTimeChange = false;
                                        appointmentTime.setText(getString(R.string.appointment_) + " " + DateUtils.standardFormatJustTime(aptUpdatedDateTime));
                                        aptDateEditTV.setText(getString(R.string.appointment_2) + " " + DateUtils.standardFormat(aptUpdatedDateTime));
                                    } else {
                                        String view_dateToShow = DateUtils.standardFormat(updatedDateTime);
                                        // A pickup at 10 PM is shown as will-call on the main
                                        // label, while the edit label below keeps the real time.
                                        if (view_dateToShow.contains("2200") || view_dateToShow.contains("10:00 PM") || view_dateToShow.contains("10:00 pm") || view_dateToShow.contains("10:00 Pm")) {
                                            view_dateToShow = getString(R.string.will_call);
                                        }
                                        date.setText(getString(R.string.pick_time) + ": " + view_dateToShow);
                                        dateEditTV.setText(getString(R.string.pick_time) + ": " + DateUtils.standardFormat(updatedDateTime));
                                        // A pickup change also moved the appointment to one hour
                                        // later, so both sets of labels are rewritten.
                                        appointmentTime.setText(getString(R.string.appointment_) + " " + DateUtils.standardFormatJustTime(aptUpdatedDateTime));
                                        aptDateEditTV.setText(getString(R.string.appointment_2) + " " + DateUtils.standardFormat(aptUpdatedDateTime));

                                        // Keeping data in step means the next pickup or
                                        // appointment picker opens at the new values.
                                        data.setScheduleTime(updatedDateTime);
                                        data.setAppointmentTime(aptUpdatedDateTime);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Address, image and company-note changes reload the full detail
                                // instead of patching labels.
                                emitDetail();
                            }
                            try {
                                // Screens listening for these events reload their lists; posting
                                // only when a subscriber exists avoids EventBus's no-subscriber
                                // event.
                                if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class)) {
                                    EventBus.getDefault().post(new RefreshAssignList(true));
                                }
                                if (EventBus.getDefault().hasSubscriberForEvent(RefreshDriverTodayManifest.class)) {
                                    EventBus.getDefault().post(new RefreshDriverTodayManifest());
                                }
                                showAlert(getString(R.string.suc_updt));
                                // A successful company-note save closes the notes editor and
                                // restores the menu items.
                                if (isEditingNotes()) {
                                    disableEditNotes();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A failed update shows the server message and leaves labels and data
                            // unchanged.
                            Utils.showError(getView(), commonResponse.getMessage());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        }
    };

    /**
     * Handles updateAssignedJob replies for mark-ready and status changes. editNotesListener is
     * registered on the same event, so both receive each reply; ispressed and the edit-mode flags
     * decide which one acts.
     */
    private FixBugListener updateListListener = new FixBugListener() {
        @Override
        public void call(final String response) {
            Utils.print("updateAssignedJob: " + response);

            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (mProgress != null) {
                        mProgress.dismiss();
                    }

                    try {


                        // Reply to markedJobAsReady: the ready icon follows the server's value
                        // rather than the value that was sent.
                        if (ispressed) {
                            ispressed = false;
                            CoPayDetailResponse coPayDetailResponse = new Gson().fromJson(response, CoPayDetailResponse.class);
                            if (coPayDetailResponse.isSuccess()) {
                                Utils.playMarkReadyTone(MyApplication.getApplication());
                                setTextMarkedAsReady(coPayDetailResponse.getAssign().isReadyForPickup());
                                if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class)) {
                                    EventBus.getDefault().post(new RefreshAssignList(true));
                                }

                                if (EventBus.getDefault().hasSubscriberForEvent(RefreshDriverTodayManifest.class)) {
                                    EventBus.getDefault().post(new RefreshDriverTodayManifest());
                                }

                            } else {
                                Utils.showError(getView(), coPayDetailResponse.getMessage());
                            }
                        } else {
                            CoPayDetailResponse coPayDetailResponse = new Gson().fromJson(response, CoPayDetailResponse.class);
                            if (coPayDetailResponse.isSuccess()) {

                                Utils.playStatusChangeTone(MyApplication.getApplication());

                                if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class)) {
                                    EventBus.getDefault().post(new RefreshAssignList(true));
                                }

                                if (EventBus.getDefault().hasSubscriberForEvent(RefreshDriverTodayManifest.class)) {
                                    EventBus.getDefault().post(new RefreshDriverTodayManifest());
                                }
                                // Status change such as accept or reject: an accepted trip closes
                                // the screen, any other status reloads the detail.
                                if (!isFromCancel) {
                                    if (coPayDetailResponse.getAssign() != null && coPayDetailResponse.getAssign().getStatus().equalsIgnoreCase("accepted")) {
                                        if (getActivity() != null) {
                                            getActivity().onBackPressed();
                                        }
                                    } else {
                                        emitDetail();
                                    }
                                } else {
                                    if (getActivity() != null) {
                                        getActivity().onBackPressed();
                                    }
                                }
                            } else {
                                // The fragment may already be detached when the reply arrives, so
                                // the error bar needs a view.
                                if (getView() != null) {
                                    Utils.showError(getView(), coPayDetailResponse.getMessage());
                                }
                            }

                            // Runs whether or not the reply succeeded: when the server message
                            // says the trip is already cancelled or finished, lists are refreshed,
                            // the message is toasted and the screen closes.
                            if (coPayDetailResponse.getMessage().contains("cancelled") || coPayDetailResponse.getMessage().contains("finished")) {
                                if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class)) {
                                    EventBus.getDefault().post(new RefreshAssignList(true));
                                }
                                if (EventBus.getDefault().hasSubscriberForEvent(RefreshDriverTodayManifest.class)) {
                                    EventBus.getDefault().post(new RefreshDriverTodayManifest());
                                }
                                Toast.makeText(getContext(), coPayDetailResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                if (getActivity() != null) {
                                    getActivity().onBackPressed();
                                }
                            }

                        }

                    } catch (Exception e) {
                        // Any parse or UI error ends in the generic error message while a view
                        // exists.
                        e.printStackTrace();
                        if (getView() != null) {
                            Utils.showError(getView(), getString(R.string.error_occured));
                        }
                    }

                }
            });

        }
    };


    /**
     * Handles dispatchInformation replies: on success it refreshes the lists, closes the screen
     * when the change came from a cancel, and emits a detail reload.
     */
    private FixBugListener dispatchInfoListener = new FixBugListener() {
        @Override
        public void call(final String response) {
            Utils.print("dispatchInformation: " + response);

            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (mProgress != null) {
                        mProgress.dismiss();
                    }

                    try {


                        CommonResponse commonResponse = new Gson().fromJson(response, CommonResponse.class);
                        if (commonResponse.isSuccess()) {
                            Utils.playStatusChangeTone(MyApplication.getApplication());
                            if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class)) {
                                EventBus.getDefault().post(new RefreshAssignList(true));
                            }

                            if (EventBus.getDefault().hasSubscriberForEvent(RefreshDriverTodayManifest.class)) {
                                EventBus.getDefault().post(new RefreshDriverTodayManifest());
                            }
                            if (isFromCancel) {
                                if (getActivity() != null) {
                                    getActivity().onBackPressed();
                                }
                            }

                            // Runs after a possible onBackPressed as well; emitDetail returns
                            // without sending once the fragment is detached.
                            emitDetail();

                        } else {
                            if (getView() != null) {
                                Utils.showError(getView(), commonResponse.getMessage());
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (getView() != null) {
                            Utils.showError(getView(), getString(R.string.error_occured));
                        }
                    }

                }
            });

        }
    };


    /**
     * Handles startAssignedJob replies. Success opens the on-way screen for the returned dispatch
     * and finishes this activity; an "invalid" or "started" message means the trip cannot be
     * started from here any more.
     */
    private FixBugListener startListener = new FixBugListener() {
        @Override
        public void call(final String response) {
            Utils.print("startAssignedJob: " + response);

            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (mProgress != null) {
                        mProgress.dismiss();
                    }

                    try {
                        TripResponse tripResponse = new Gson().fromJson(response, TripResponse.class);
                        if (tripResponse.isSuccess()) {

                            if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class)) {
                                EventBus.getDefault().post(new RefreshAssignList(true));
                            }

                            if (EventBus.getDefault().hasSubscriberForEvent(RefreshDriverTodayManifest.class)) {
                                EventBus.getDefault().post(new RefreshDriverTodayManifest());
                            }

                            // The trip is removed from the offline "assigned_trips" copy once it
                            // has started.
                            if (selectedAssignedID.length() > 0) {
                                deleteOfflineData(selectedAssignedID);
                            }

                            Utils.playStatusChangeTone(MyApplication.getApplication());

                            // The ready-since time is passed on only when the trip is marked ready
                            // and has a non-empty value; otherwise an empty string goes to the
                            // next screen.
                            String readySince = "";
                            if (data != null && data.isReadyForPickup() && data.getReadySince() != null && data.getReadySince().length() > 0) {
                                readySince = data.getReadySince();
                            }
                            User user = UserData.getUser(requireActivity());
                            // A snapshot event is posted only with internet, a camera-enabled
                            // company and "onway" among MyApplication.statusesForSnapshot.
                            if (Utils.isInternetAvailable(requireActivity()) && user != null && user.getDriverCompany() != null && user.getDriverCompany().isCamera() && MyApplication.statusesForSnapshot.contains("onway"))
                                EventBus.getDefault().post(new TakeSnapshotForFWAS("onway", tripResponse.getDispatch().getId()));
                            // The on-way screen receives the dispatch id and job type from the
                            // reply, the reply's odometer, and the ready-since value worked out
                            // above.
                            ActivityUtils.startCompanyDriverOnWayScreenWithReadySince(getContext(), tripResponse.getDispatch().getId(), tripResponse.getDispatch().getJobType(), tripResponse.getRealOdometer(), readySince);

                            if (getActivity() != null) {
                                getActivity().finish();
                            }

                        } else {


                            // Matching is case-insensitive; for these messages the offline copy is
                            // dropped and the activity finishes, but only when a start id was
                            // recorded.
                            if (tripResponse.getMessage().toLowerCase().contains("invalid") || tripResponse.getMessage().toLowerCase().contains("started")) {

                                Toast.makeText(getActivity(), tripResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                if (selectedAssignedID.length() > 0) {
                                    deleteOfflineData(selectedAssignedID);

                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }


                            } else {
                                // Other start failures keep the screen open and show the server
                                // message.
                                if (getView() != null) {
                                    Utils.showError(getView(), tripResponse.getMessage());
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (getView() != null) {
                            Utils.showError(getView(), getString(R.string.error_occured));
                        }
                    }

                }
            });

        }
    };
    /**
     * Shows the assignTripEta reply message as the ETA text, red when the server reports failure;
     * a parse error falls back to the plain "ETA" label.
     */
    private FixBugListener etaListener = new FixBugListener() {
        @Override
        public void call(final String response) {
            Utils.print("assignTripEta: " + response);

            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    // The spinner started by emitTripETA is hidden before parsing, so it goes away
                    // on every reply.
                    etaProgress.setVisibility(View.GONE);
                    try {
                        CommonResponse commonResponse = new Gson().fromJson(response, CommonResponse.class);
                        eta.setText(commonResponse.getMessage());
                        if (commonResponse.isSuccess()) {
                            eta.setTextColor(getActivity().getResources().getColor(R.color.text_color));
                        } else {
                            eta.setTextColor(getActivity().getResources().getColor(R.color.red));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        eta.setText("ETA");
                        eta.setTextColor(getActivity().getResources().getColor(R.color.text_color));
                    }

                }
            });

        }
    };

    /**
     * Result of TakeAssociateImage. The camera overlay stopped before launching it is restarted
     * when it is not running and overlay, camera and audio permissions, a profile with an id, a
     * camera-enabled company and the "show_camera_overlay" preference (default true) all allow it.
     */
    ActivityResultLauncher<Intent> associateImageResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                MyApplication.getApplication().stopCamera = false;
                if (!MyApplication.getApplication().isFloatingViewServiceRunning(CameraViewService.class) && Settings.canDrawOverlays(requireActivity()) && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && UserData.getProfileInfo(requireActivity()) != null && UserData.getProfileInfo(requireActivity()).getId() != null && UserData.getProfileInfo(requireActivity()).getDriverCompany() != null && UserData.getProfileInfo(requireActivity()).getDriverCompany().isCamera() && SharedPrefers.getBoolean(MyApplication.getApplication(), "show_camera_overlay", true)) {
                    Intent intent = new Intent(requireActivity(), CameraViewService.class);
                    intent.putExtra("surveillance_actions", CameraViewService.ACTION_START);
                    // API 26 and later need startForegroundService to start the service from here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        requireActivity().startForegroundService(intent);
                    } else {
                        requireActivity().startService(intent);
                    }
                }
                // On RESULT_OK the "base64" extra is sent as the associateImage value and the
                // "type" extra as associateImageType; an empty or missing base64 string sends
                // nothing.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    String imageType = "";
                    if (data != null && data.hasExtra("type")) {
                        imageType = data.getStringExtra("type");
                    }
                    if (data != null) {
                        if (data.hasExtra("base64")) {
                            String datastring = data.getStringExtra("base64");
                            if (datastring != null && !datastring.isEmpty()) {
                                // this.data is the trip field, while data inside this lambda is
                                // the result Intent.
                                if (this.data != null) {
                                    emitAndUpdateImageUrl(datastring, imageType);
                                }
                            }
                        }
                    }
                }
            });

    /**
     * Also bound to updateAssignedJob; on success it copies the edited note and contact number
     * into the display, hides the edit layout and shows the edit menu item again.
     */
    private FixBugListener editNotesListener = new FixBugListener() {
        @Override
        public void call(final String response) {
            Utils.print("updateAssignedJob: " + response);

            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    try {

                        // Replies to mark-ready or status changes arrive here too and are ignored
                        // unless the edit layout is open and Done was pressed.
                        if (!isEditMode || !isDonePressed) return;
                        CommonResponse commonResponse = new Gson().fromJson(response, CommonResponse.class);
                        if (commonResponse.isSuccess()) {
                            // The change flag is cleared so a later Done without new typing sends
                            // nothing.
                            isEditNotesChange = false;
                            note.setText(editNotes.getText().toString());
                            phone.setText(contactNoEditTV.getText().toString());
                            editLayout.setVisibility(View.GONE);
                            editMenu.setVisible(true);
                            isEditMode = false;
                        } else {
                            Utils.showError(getView(), commonResponse.getMessage());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        }
    };



    /**
     * Builds assignedTripsList from getAssignedJobs replies for the Start check; failures only
     * dismiss the progress.
     */
    private FixBugListener assignsListListener = new FixBugListener() {
        @Override
        public void call(final String response) {
            Utils.print("getAssignedJobs: " + response);

            mHandler.post(() -> {
                try {
                    if (mProgress != null) {
                        mProgress.dismiss();
                    }
                    AssignListItems assignListItems = new Gson().fromJson(response, AssignListItems.class);
                    if (assignListItems.isSuccess()) {


                        // Sorts by schedule time; a pair whose time cannot be parsed compares as
                        // equal.
                        Collections.sort(assignListItems.getAssigns(), (o1, o2) -> {
                            int result = 0;
                            try {
                                return DateUtils.getDateTimeObject(o1.getScheduleTime()).compareTo(DateUtils.getDateTimeObject(o2.getScheduleTime()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return result;
                        });

                        // Collections.sort is stable, so this second pass moves ready trips to the
                        // front while keeping time order inside each group: not-ready 08:00, ready
                        // 09:00, ready 11:00 becomes ready 09:00, ready 11:00, not-ready 08:00.
                        Collections.sort(assignListItems.getAssigns(), (o1, o2) -> Boolean.compare(o2.isReadyForPickup(), o1.isReadyForPickup()));

                        // The previous list is replaced rather than merged, so a reply drops trips
                        // that are no longer assigned.
                        assignedTripsList = new ArrayList<>();
                        DateTime dateStart = new DateTime();

                        Date fortyEightHoursBefore = dateStart.toDate();

                        for (int i = 0; i < assignListItems.getAssigns().size(); i++) {
                            DateTime startedTime = DateUtils.convertStringDateTimeToDateTime(assignListItems.getAssigns().get(i).getScheduleTime());
                            Date fortyEightHoursBefore_2 = startedTime.toDate();

                            // Only trips for which DateUtils.daysBetween(now, schedule time) is
                            // below 2 are kept.
                            long days = DateUtils.daysBetween(fortyEightHoursBefore, fortyEightHoursBefore_2);
                            if (days < 2) {

                                // With forced accept every status counts; otherwise only trips
                                // whose jobStatus is "accepted" are kept.
                                if (forcedAcceptTrips) {
                                    assignedTripsList.add(assignListItems.getAssigns().get(i));
                                } else {
                                    if (assignListItems.getAssigns().get(i).getJobStatus().equalsIgnoreCase("accepted"))
                                        assignedTripsList.add(assignListItems.getAssigns().get(i));
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mProgress != null) {
                        mProgress.dismiss();
                    }
                }
            });

        }
    };


    /**
     * Shows the sendSmsManually reply: a toast with the server message on success, the error bar
     * otherwise.
     */
    private FixBugListener sendSMSListener = new FixBugListener() {
        @Override
        public void call(final String response) {
            Utils.print("sendSmsManually: " + response);

            mHandler.post(() -> {
                if (mProgress != null) {
                    mProgress.dismiss();
                }

                try {


                    CommonResponse commonResponse = new Gson().fromJson(response, CommonResponse.class);
                    if (commonResponse.isSuccess()) {
                        try {
                            Toast.makeText(getActivity(), commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Utils.showError(getView(), commonResponse.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            });


        }
    };


    // Picking a new pickup time also moves the appointment one hour after it.
    private SlideDateTimeListener listener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            // Example: picking 09:15 sends scheduleTime 09:15 and appointmentTime 10:15; picking
            // 23:30 moves the appointment to 00:30 on the next day, because Date.setHours rolls
            // over.
            updatedDateTime = String.valueOf(DateUtils.ConvertDateToDateTime(date));
            selectedDateTime = date;
            // This changes the picked Date in place, and selectedDateTime holds that same object,
            // so it also ends up one hour later.
            date.setHours(date.getHours() + 1);
            aptUpdatedDateTime = DateUtils.ConvertDateToDateTime(date).toString();
            emitUpdateAssignTime(false);
        }

        @Override
        public void onDateTimeCancel() {

        }
    };


    /**
     * Changes only the appointment time; the pickup time is not sent.
     */
    private SlideDateTimeListener aptListener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            aptUpdatedDateTime = String.valueOf(DateUtils.ConvertDateToDateTime(date));
            selectedDateTime = date;
            emitUpdateAssignTime(true);
        }

        @Override
        public void onDateTimeCancel() {

        }
    };









    /**
     * Uploads a file as multipart and then stores the returned location on the trip through
     * emitAndUpdateImageUrl, with base64Image passed as that call's type argument. On success the
     * progress stays up until the updateAssignedTrip reply dismisses it.
     */
    private void uploadAssociateImageToAPI(File file, final String base64Image) {
        mProgress.show();
        RequestAPIs service = MyApplication.getApplication().getRetrofit().create(RequestAPIs.class);
        // The token is sent with the "JWT " prefix that the other REST calls here also use.
        Call<FileUploadPath> call = service.uploadSignatureImage("JWT " + UserData.getToken(getContext()), makeParams(file));
        call.enqueue(new Callback<FileUploadPath>() {
            @Override
            public void onResponse(Call<FileUploadPath> call, Response<FileUploadPath> response) {
                FileUploadPath fileUploadPath = response.body();
                // A missing body or a body without a location is reported as a generic error.
                if (fileUploadPath != null && fileUploadPath.getLocation() != null) {
                    System.out.println("===>>" + fileUploadPath.getLocation());

                    if (data != null) {
                        emitAndUpdateImageUrl(fileUploadPath.getLocation(), base64Image);
                    }
                } else {
                    if (mProgress != null) {
                        mProgress.dismiss();
                    }
                    Utils.showNotifier(requireActivity(), getString(R.string.error_occured), "ERROR");
                }
            }

            @Override
            public void onFailure(Call<FileUploadPath> call, Throwable t) {
                t.printStackTrace();
                Utils.showNotifier(requireActivity(), t.getMessage(), "ERROR");
                if (mProgress != null) {
                    mProgress.dismiss();
                }
            }
        });
    }

    // The part name carries the file name into the multipart Content-Disposition header
    private Map<String, RequestBody> makeParams(File file) {
        Map<String, RequestBody> map = new HashMap<>();
        // Example: for /storage/pics/a.jpg the part key becomes file"; filename="a.jpg, which
        // closes the quoted name in the multipart header.
        map.put("file\"; filename=\"" + FilenameUtils.getName(file.getAbsolutePath()), MediaTypeUtils.makeMultiFormRequest(file));
        return map;
    }

    public static AssignTripDetailFragment newInstance() {
        AssignTripDetailFragment fragment = new AssignTripDetailFragment();
        return fragment;
    }

    /**
     * Builds the coordinates, time, distance and duration for a status change. Distance is summed
     * from trail points stored under the previous status, and duration runs from that status's
     * timestamp to now; a status outside the four cases leaves both at zero.
     */
    public JobParamsBean getCurrentJobParamsBean(TripInfo tripInfo, String jobStatus) {
        List<Double> coords = new ArrayList<>();
        // Longitude goes first, then latitude.
        coords.add(LocationUtils.checkLocationPoints().getLongitude());
        coords.add(LocationUtils.checkLocationPoints().getLatitude());

        JobParamsBean jobParamsBean = new JobParamsBean();
        jobParamsBean.setCoords(coords);
        // The time is the current moment in Joda's default ISO string form.
        jobParamsBean.setTime(DateTime.now().toString());

        double duration = 0.0;
        double distance = 0.0;
        List<DataBaseJobPoints> trailDataList = new ArrayList<>();
        switch (jobStatus) {
            case "started":
                // For "started" the trail is the one stored while "arrived", timed from the
                // arrived timestamp.
                trailDataList = SQLiteDatabaseHandler.getLocationPoints(requireContext(), tripInfo.getId(), "arrived");
                try {
                    // When the previous timestamp is null both values stay 0, so the duration is
                    // 0.
                    long accepted = 0, arrived = 0;
                    if (tripInfo.getTrackInfoJobBean().getJobArrivedBean().getTime() != null) {
                        accepted = new DateTime().getMillis();
                        arrived = DateUtils.parseIso(tripInfo.getTrackInfoJobBean().getJobArrivedBean().getTime()).getMillis();
                    }
                    duration = (accepted - arrived);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "arrived":
                // For "arrived" the trail is the one stored while "onway", timed from the accepted
                // timestamp.
                trailDataList = SQLiteDatabaseHandler.getLocationPoints(requireContext(), tripInfo.getId(), "onway");
                try {
                    long accepted = 0, arrived = 0;
                    if (tripInfo.getTrackInfoJobBean().getJobAcceptedBean().getTime() != null) {
                        accepted = new DateTime().getMillis();
                        arrived = DateUtils.parseIso(tripInfo.getTrackInfoJobBean().getJobAcceptedBean().getTime()).getMillis();
                    }
                    duration = (accepted - arrived);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "completed":
                trailDataList = SQLiteDatabaseHandler.getLocationPoints(requireContext(), tripInfo.getId(), "started");

                // Points stored under "charged" are appended after the "started" ones, so the gap
                // from the last started point to the first charged point also counts toward
                // distance.
                List<DataBaseJobPoints> chargeStatusTrailPoints = SQLiteDatabaseHandler.getLocationPoints(requireContext(), tripInfo.getId(), "charged");
                if (chargeStatusTrailPoints.size() > 0) {
                    System.out.println("==chargeStatusTrailPoints==>>" + chargeStatusTrailPoints.size());
                    trailDataList.addAll(chargeStatusTrailPoints);
                }

                try {
                    long accepted = 0, arrived = 0;
                    if (tripInfo.getTrackInfoJobBean().getJobStartedBean().getTime() != null) {
                        accepted = new DateTime().getMillis();
                        arrived = DateUtils.parseIso(tripInfo.getTrackInfoJobBean().getJobStartedBean().getTime()).getMillis();
                    }
                    duration = (accepted - arrived);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "finished":
                // For "finished" the trail is the one stored while "completed", timed from the
                // completed timestamp.
                trailDataList = SQLiteDatabaseHandler.getLocationPoints(requireContext(), tripInfo.getId(), "completed");
                try {
                    long completed = 0, started = 0;
                    if (tripInfo.getTrackInfoJobBean().getJobCompletedBean().getTime() != null) {
                        completed = new DateTime().getMillis();
                        started = DateUtils.parseIso(tripInfo.getTrackInfoJobBean().getJobCompletedBean().getTime()).getMillis();
                    }
                    duration = (completed - started);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }


        if (trailDataList.size() > 0) {
            for (int i = 0; i < trailDataList.size(); i++) {
                // Each point is paired with the next one; with points A, B, C the distance is
                // d(A,B) + d(B,C), and fewer than two points give 0.
                if (trailDataList.size() > (i + 1)) {
                    distance += Utils.calculateDistanceInMiles(trailDataList.get(i).getLat(), trailDataList.get(i).getLon(),
                            trailDataList.get(i + 1).getLat(), trailDataList.get(i + 1).getLon());
                }
            }
        }

        // Milliseconds become seconds and miles become meters: 90000 ms becomes 90 s, and 2 mi
        // becomes 3218.68 m.
        double durationSeconds = duration / 1000.0;
        double distanceMeters = distance * 1609.34;

        jobParamsBean.setDistance(distanceMeters);
        jobParamsBean.setDuration(durationSeconds);

        return jobParamsBean;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without "_id" the id stays empty and requests go out with an empty assignId.
        assignId = "";
        if (requireActivity().getIntent().hasExtra("_id")) {
            assignId = requireActivity().getIntent().getStringExtra("_id");
            System.out.println("===ttt=>>>HA::" + assignId);
        }
        System.out.println("===ttt=>>>H::" + assignId);

        // The intent flag wins; only when it is absent does the company's forced-accept setting
        // apply.
        if (requireActivity().getIntent().hasExtra("_forced_accept_trips")) {
            forcedAcceptTrips = requireActivity().getIntent().getExtras().getBoolean("_forced_accept_trips", false);
        } else {
            user = UserData.getProfileInfo(requireContext());
            if (user != null && user.getDriverCompany() != null) {
                forcedAcceptTrips = user.getDriverCompany().isForcedAcceptTrips();
            }
        }

        // Created here; onMapReady calls make on it before emitDetail first shows it.
        mProgress = new Progress();

        user = UserData.getProfileInfo(requireContext());
        // The route is drawn only when the company enables routes.
        drawRoute = user != null && user.getDriverCompany() != null && user.getDriverCompany().isRoute();
        setHasOptionsMenu(true);

        // These listeners stay attached from onCreate until onDestroy, across re-creation of the
        // view.
        WebIO.getInstance().addEvent("sendSmsManually", sendSMSListener);
        WebIO.getInstance().addEvent("updateAssignedTrip", updateTimeListener);
        WebIO.getInstance().addEvent("getOfferedJobDetail", detailListener);
        WebIO.getInstance().addEvent("updateAssignedJob", updateListListener);
        WebIO.getInstance().addEvent("dispatchInformation", dispatchInfoListener);
        WebIO.getInstance().addEvent("startAssignedJob", startListener);
        WebIO.getInstance().addEvent("isDriverActiveJob", jobStatusListener);
        WebIO.getInstance().addEvent("assignTripEta", etaListener);
        // Second listener on updateAssignedJob; both this one and updateListListener receive each
        // reply.
        WebIO.getInstance().addEvent("updateAssignedJob", editNotesListener);
        EventBus.getDefault().register(this);

        hasBreaks = false;
        // The break check runs only for companies with both time tracking and the CA timesheet
        // enabled; otherwise hasBreaks stays false.
        if ((user != null && user.getDriverCompany() != null) && user.getDriverCompany().isTime() && user.getDriverCompany().isApplyCaTimeSheet()) {
            getCurrentTimingAPIforCheckBreaks();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_co_pay_detail, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Text sizes come from Utils when the view is built; buttons use the body2 size and text
        // rows the body size.
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());
        reassign.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());
        okay.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());
        note.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        editNoteBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        notes_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        amountCoPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        distanceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        smartPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        notify2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        phone.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        notify1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        typeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        escortsTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        appointmentTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        eta.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        dropTo.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        pickFrom.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        date.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        con.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        tripId.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        detals.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        mapBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        brokerTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        brokerRate.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        driver_rate_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        driverRate.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

        contact_no_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        contactNoEditTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        dateEditTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        aptDateEditTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        pickFromEditTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        dropEditTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        notes_lable.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        editNotes.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        notes_lable2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        done.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());

        companyNotesET.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        clearNotesBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());
        updateNotesBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

        unable_to_load_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,Utils.getBody2FontSize());
        associate_image_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,Utils.getBodyFontSize());
        updateAssociateImage.setTextSize(TypedValue.COMPLEX_UNIT_SP,Utils.getBodyFontSize());
        return view;
    }










    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /* Setting Map Fragment Async Callback. */
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady triggers the first detail request, so the screen fills only after the map has
        // loaded.
        mapFragment.getMapAsync(this);

        alarmBtn = view.findViewById(R.id.edit);
        pickup_edit = view.findViewById(R.id.pickup_edit);
        drop_off_edit = view.findViewById(R.id.drop_off_edit);

        // The details tab is selected at first, with the map hidden until the map tab is chosen.
        detals.setSelected(true);
        mapBtn.setSelected(false);
        alarmBtn.setVisibility(View.VISIBLE);
        pickup_edit.setVisibility(View.GONE);
        drop_off_edit.setVisibility(View.GONE);



        editLayout.setVisibility(View.GONE);

        shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        vibrate = AnimationUtils.loadAnimation(getContext(), R.anim.vibrate);

        // Only dispatchers see the reassign button.
        if (user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
            reassign.setVisibility(View.VISIBLE);
        } else {
            reassign.setVisibility(View.GONE);
        }
        // Offline at creation, the error view stays visible until a detail reply hides it.
        if (!Utils.isInternetAvailable(getContext())){
            errorView.setVisibility(View.VISIBLE);
        }else {
            errorView.setVisibility(View.GONE);
        }

        // Sets a phone alarm before the pickup. When DateUtils.greaterThanXHours reports more than
        // an hour between now and the pickup, all four lead times are offered; when
        // greaterThanXMins reports more than 30 minutes, the shorter ones; otherwise only a
        // warning appears.
        alarmBtn.setOnClickListener(view1 -> {
            if (data != null) {
                data.getPriorityClient().getDisplayName();
                DateTime tripAppointmentDate = DateUtils.convertStringDateTimeToDateTime(data.getScheduleTime());
                DateTime currentDate = new DateTime();
                if (DateUtils.greaterThanXHours(currentDate.toDate(), tripAppointmentDate.toDate(), 1)) {
                    showAlarmActivationDialog(getString(R.string.rem_222));
                } else if (DateUtils.greaterThanXMins(currentDate.toDate(), tripAppointmentDate.toDate(), 30)) {
                    showAlarmActivationDialog((getString(R.string.add_rem_30)));
                } else {
                    Utils.showNotifier(getActivity(), getString(R.string.exp_rem_msg), "WARNING");
                }
            }
        });
        // Setting text from code also fires these watchers, so setData marks the fields as
        // changed; setEditView clears the flag when editing starts so only real typing counts.
        editNotes.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                isEditNotesChange = true;
            }
        });
        contactNoEditTV.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                isEditNotesChange = true;
            }
        });
        driverRate.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                isEditNotesChange = true;
            }
        });
        brokerRate.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                isEditNotesChange = true;
            }
        });
        editNotesLayout.setVisibility(View.GONE);


        // Only dispatchers get the company-notes editor.
        if (user != null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
            editNoteBtn.setVisibility(View.VISIBLE);
        } else {
            editNoteBtn.setVisibility(View.GONE);
        }

        // Long press navigates to the pickup point; returning false leaves the press unconsumed.
        pickupNavigate.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (data != null) {
                    showNavigationSelectionDialog(data.getJobOriginLatitude(), data.getJobOriginLongitude());
                }
                return false;
            }
        });

        // Long press on the drop-off icon navigates to the destination, while a tap on either icon
        // goes to the pickup point.
        dropoffNavigate.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (data != null) {
                    showNavigationSelectionDialog(data.getJobDestinationLatitude(), data.getJobDestinationLongitude());
                }
                return false;
            }
        });
    }

    /**
     * Sets hasBreaks when the current timesheet is open, or when its last break is "rest" or
     * "approved" and that break's stop time is still ahead; an approved break stopping at 14:30
     * checked at 14:10 sets it. The flag is only set to true here, and failures leave it
     * unchanged.
     */
    private void getCurrentTimingAPIforCheckBreaks() {
        MyApplication.getApplication().getRetrofit().create(RequestAPIs.class).getCurrentTimingAPI("JWT " + UserData.getToken(getContext())).enqueue(new Callback<CheckInOutObject>() {
            @Override
            public void onResponse(Call<CheckInOutObject> call, Response<CheckInOutObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    CheckInOutObject object = response.body();
                    if (object.getStatus().equalsIgnoreCase("open")) {
                        hasBreaks = true;
                    } else if (object.getBreaks() != null && object.getBreaks().size() > 0) {
                        // Only the last break in the list is inspected.
                        if (object.getBreaks().get(object.getBreaks().size() - 1).getStatus().equalsIgnoreCase("rest") || object.getBreaks().get(object.getBreaks().size() - 1).getStatus().equalsIgnoreCase("approved")) {
                            String date = object.getBreaks().get(object.getBreaks().size() - 1).getStop();
                            if (date != null && !date.isEmpty()) {
                                try {
                                    Date stopDate = DateUtils.getDateTimeObject(date).toDate();
                                    DateTime dateTime = new DateTime();
                                    Date currentDate = dateTime.toDate();
                                    // A stop time already past counts as no break; an unparsable
                                    // one is printed and ignored.
                                    if (currentDate.before(stopDate)) {
                                        hasBreaks = true;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckInOutObject> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }

    //on Calling currentTiming API
    public void getCurrentTimingAPI() {
        mProgress.setMessage(getString(R.string.loading));
        mProgress.show();
        MyApplication.getApplication().getRetrofit().create(RequestAPIs.class).getCurrentTimingAPI("JWT " + UserData.getToken(getContext())).enqueue(new Callback<CheckInOutObject>() {
            @Override
            public void onResponse(Call<CheckInOutObject> call, Response<CheckInOutObject> response) {
                if (response.isSuccessful() && response.body() == null) {
                    timeInAlertDialog();
                } else {
                    startTrip();
                }
                mProgress.dismiss();
            }

            @Override
            public void onFailure(Call<CheckInOutObject> call, Throwable t) {
                t.printStackTrace();
                mProgress.dismiss();
            }
        });

    }

    /**
     * Plain message dialog with one OK button that only dismisses it; it cannot be cancelled by
     * tapping outside.
     */
    private void showAlertDialog(String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                requireContext());
        final LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_layout, null);
        builder.setView(dialogView);
        TextView messageTv = dialogView.findViewById(R.id.message);
        messageTv.setText(message);
        Button okBtn = dialogView.findViewById(R.id.ok_btn);

        okBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));

        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        okBtn.setOnClickListener(view -> alertDialog.dismiss());
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * Start gate for the daily vehicle check. When DateUtils.getDatePart gives the same value for
     * last_date and for now, the trip starts, first showing the combined notes if there are any;
     * otherwise the vehicle flow starts through getCurrentFleet.
     */
    private void startTrip() {
        long lastdate = SharedPrefers.getLong(getActivity(), "last_date", 0);
        // A last_date of 0, the default and the value saved by Skip, is the 1970 epoch, so the
        // vehicle flow runs.
        Date oldDate = DateUtils.getDatePart(new Date(lastdate)).getTime();

        Date date = new Date();
        Date todayDate = DateUtils.getDatePart(date).getTime();
        DateUtils.daysBetween(oldDate, todayDate);

        if (oldDate.getTime() == (todayDate.getTime())) {
            // With notes, genericDialog shows them and its OK starts the job.
            if (data.getCombineNotes() != null && !TextUtils.isEmpty(data.getCombineNotes())) {
                genericDialog(getString(R.string.notes), data.getCombineNotes());
            } else {
                startJob(assignId);
            }
        } else {
            getCurrentFleet();
        }
    }


    /**
     * Shows alert dialog for setting an alarm
     */
    private void showAlarmActivationDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_set_alarm, null);
        builder.setView(dialogView);
        TextView messageTv = dialogView.findViewById(R.id.message);
        TextView title = dialogView.findViewById(R.id.title);
        messageTv.setText(message);

        RadioGroup rg = dialogView.findViewById(R.id.radioGroup);
        RadioButton radioButton1 = (RadioButton) dialogView.findViewById(R.id.radio60);
        RadioButton radioButton2 = (RadioButton) dialogView.findViewById(R.id.radio45);
        RadioButton radioButton3 = (RadioButton) dialogView.findViewById(R.id.radio30);
        RadioButton radioButton4 = (RadioButton) dialogView.findViewById(R.id.radio15);

        // Radio labels show the time each option would ring at: for a 10:00 pickup they read
        // 09:00, 09:15, 09:30 and 09:45.
        if (data != null) {
            DateTime tripAppointmentDate = DateUtils.convertStringDateTimeToDateTime(data.getScheduleTime());
            DateTime currentDate = new DateTime();
            Calendar calendarValueTime = Calendar.getInstance();
            calendarValueTime.setTime(tripAppointmentDate.toDate());
            calendarValueTime.add(Calendar.HOUR_OF_DAY, -1);
            Calendar calendarValueTime45 = Calendar.getInstance();
            calendarValueTime45.setTime(tripAppointmentDate.toDate());
            calendarValueTime45.add(Calendar.MINUTE, -45);
            Calendar calendarValueTime30 = Calendar.getInstance();
            calendarValueTime30.setTime(tripAppointmentDate.toDate());
            calendarValueTime30.add(Calendar.MINUTE, -30);
            Calendar calendarValueTime15 = Calendar.getInstance();
            calendarValueTime15.setTime(tripAppointmentDate.toDate());
            calendarValueTime15.add(Calendar.MINUTE, -15);
            try {
                radioButton1.setText(getString(R.string.min_60_bfr) + " " + DateUtils.formatTime(new DateTime(calendarValueTime.getTime())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                radioButton2.setText(getString(R.string.min_45_bfr) + " " + DateUtils.formatTime(new DateTime(calendarValueTime45.getTime())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                radioButton3.setText(getString(R.string.min_30_bfr) + " " + DateUtils.formatTime(new DateTime(calendarValueTime30.getTime())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                radioButton4.setText(getString(R.string.min_15_bfr) + " " + DateUtils.formatTime(new DateTime(calendarValueTime15.getTime())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When neither check passes, the buttons keep their layout visibility; the alarm
            // button shows a warning instead of opening this dialog in that case.
            if (DateUtils.greaterThanXHours(currentDate.toDate(), tripAppointmentDate.toDate(), 1)) {
                radioButton1.setVisibility(View.VISIBLE);
                radioButton2.setVisibility(View.VISIBLE);
                radioButton3.setVisibility(View.VISIBLE);
                radioButton4.setVisibility(View.VISIBLE);
            } else if (DateUtils.greaterThanXMins(currentDate.toDate(), tripAppointmentDate.toDate(), 30)) {
                radioButton1.setVisibility(View.GONE);
                radioButton2.setVisibility(View.GONE);
                radioButton3.setVisibility(View.VISIBLE);
                radioButton4.setVisibility(View.VISIBLE);
            }
        }


        Button okBtn = dialogView.findViewById(R.id.ok_btn);
        okBtn.setText(getString(R.string.save));


        Button cancelBtn = dialogView.findViewById(R.id.cancel_btn);
        cancelBtn.setText(getString(R.string.cancel));

        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        cancelBtn.setOnClickListener(view -> {

            alertDialog.dismiss();
        });

        okBtn.setOnClickListener(view -> {
            if (data != null) {
                // The alarm label is the client's display name.
                String alarmTitle = data.getPriorityClient().getDisplayName();
                DateTime tripAppointmentDate = DateUtils.convertStringDateTimeToDateTime(data.getScheduleTime());
                Calendar calendarValue = Calendar.getInstance();
                calendarValue.setTime(tripAppointmentDate.toDate());

                // No selection returns -1, which falls to default and becomes the -100 marker; a
                // toast then asks for a choice and the dialog stays open.
                int selectedId = rg.getCheckedRadioButtonId();
                switch (selectedId) {
                    case R.id.radio60:
                        calendarValue.add(Calendar.HOUR_OF_DAY, -1);
                        break;
                    case R.id.radio45:
                        calendarValue.add(Calendar.MINUTE, -45);
                        break;
                    case R.id.radio30:
                        calendarValue.add(Calendar.MINUTE, -30);
                        break;
                    case R.id.radio15:
                        calendarValue.add(Calendar.MINUTE, -15);
                        break;
                    default:
                        selectedId = -100;
                        break;
                }
                if (selectedId != -100) {
                    // The clock app receives only hour and minute, so the alarm rings at that time
                    // of day with no date attached; EXTRA_SKIP_UI false lets the clock app show
                    // its own screen.
                    Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
                    intent.putExtra(AlarmClock.EXTRA_HOUR, calendarValue.get(Calendar.HOUR_OF_DAY));
                    intent.putExtra(AlarmClock.EXTRA_MINUTES, calendarValue.get(Calendar.MINUTE));
                    intent.putExtra(AlarmClock.EXTRA_MESSAGE, alarmTitle);
                    intent.putExtra(AlarmClock.EXTRA_SKIP_UI, false);

                    // Verify clock implementation
                    if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                        getActivity().startActivity(intent);
                    } else {
                        Utils.showNotifier(getActivity(), getString(R.string.no_app), "WARNING");
                    }
                    // The dialog closes after a choice even when no clock app was found.
                    alertDialog.dismiss();
                } else {
                    Toast.makeText(requireContext(), getString(R.string.sel_op_save), Toast.LENGTH_SHORT).show();
                    return;

                }


            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * Lists the alarmtone names
     */
    public void listAlarmtones() {
        RingtoneManager mgr = new RingtoneManager(getContext());

        mgr.setType(RingtoneManager.TYPE_ALARM);
        Cursor cursor = mgr.getCursor();

        while (cursor.moveToNext()) {
            String notificationTitle = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
            Uri notificationUri = mgr.getRingtoneUri(cursor.getPosition());

            String.valueOf(notificationUri);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The trip-list listener is attached only while the fragment is resumed.
        WebIO.getInstance().remove("getAssignedJobs", assignsListListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The trip list starts empty on every resume and is refilled from socket events; once the
        // detail is loaded, a trip that Start checks against the list asks for it again here.
        assignedTripsList = new ArrayList<>();
        WebIO.getInstance().addEvent("getAssignedJobs", assignsListListener);
        if (data != null && (forcedAcceptTrips || "accepted".equalsIgnoreCase(data.getJobStatus()))) {
            WebIO.getInstance().emit("getAssignedJobs", new JSONObject());
        }
    }

    /**
     * Swaps the mark-ready icon and tint and records the state in isReadyTrip; markReadyMenu must
     * already exist, which holds once onCreateOptionsMenu has run.
     */
    public void setTextMarkedAsReady(boolean isReady) {
        if (!isReady) {
            markReadyMenu.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.mark_ready_off));
            Drawable updateDrawable = DrawableCompat.wrap(markReadyMenu.getIcon());
            DrawableCompat.setTint(updateDrawable, ContextCompat.getColor(getContext(), R.color.gray));
            markReadyMenu.setIcon(updateDrawable);
            isReadyTrip = false;
        } else {
            markReadyMenu.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.mark_ready_on));
            Drawable updateDrawable = DrawableCompat.wrap(markReadyMenu.getIcon());
            DrawableCompat.setTint(updateDrawable, ContextCompat.getColor(getContext(), R.color.colorPrimary));
            markReadyMenu.setIcon(updateDrawable);
            isReadyTrip = true;
        }
    }

    /**
     * true sends only appointmentTime and sets aptTimeChange; false sends the new pickup time
     * together with the appointment time one hour later. isTimeChange is set before the emit so
     * the reply rewrites labels instead of reloading.
     */
    private void emitUpdateAssignTime(boolean isScheduleTime) {
        if (Utils.isInternetAvailable(getContext())) {
            isTimeChange = true;
            mProgress.show();
            try {
                JSONObject jsonObject = new JSONObject();
                if (isScheduleTime) {
                    jsonObject.put("appointmentTime", aptUpdatedDateTime);
                    aptTimeChange=true;
                } else {
                    jsonObject.put("scheduleTime", updatedDateTime);
                    jsonObject.put("appointmentTime", aptUpdatedDateTime);
                }
                // Every updateAssignedTrip payload carries the trip id.
                jsonObject.put("assignId", assignId);

                if (!WebIO.getInstance().emit("updateAssignedTrip", jsonObject)) {
                    Utils.showError(getView(), getString(R.string.error_occured));
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mProgress != null) {
                    mProgress.dismiss();
                }
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } else {
            // Offline, nothing is sent and the picked times stay only in the fields.
            Utils.showError(getView(), getString(R.string.internet_not_enabled));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings and stops EventBus delivery, including UpdateLocation
        // events for the map.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }




    /* ---------------- UI ---------------- */













    /* ---------------- DATA ---------------- */




    /* ---------------- DATE PICKER ---------------- */



    /* ---------------- MENU ---------------- */

    /* ---------------- IMAGE RESULT ---------------- */


    /* ---------------- CLICK EVENTS ---------------- */

    @OnClick({R.id.okay, R.id.cancel, R.id.time_card,
            R.id.done, R.id.clear_btn, R.id.update_btn, R.id.pickup_card,
            R.id.drop_edit_card, R.id.time_card_5, R.id.detals, R.id.map_btn,
            R.id.close_edit_btn, R.id.reassign, R.id.notify1, R.id.dropoff_navigate,
            R.id.im1, R.id.im2, R.id.smart_container, R.id.pickup_navigate, R.id.notify2,
            R.id.phone_container, R.id.get_eta, 2131362893, 2131362894, 2131362947,
            R.id.associateImage, R.id.update_associate_image})
    public void onViewClicked(View view) {

        // Nothing on screen reacts before the trip detail has loaded.
        if (data == null) return;
        switch (view.getId()) {
            // Opens the company-notes editor and hides both menu items while it is open.
            case R.id.edit_note:
                ((AssignTripDetailActivity) getActivity()).setTopTitle(getActivity().getResources().getString(R.string.company_notes));
                markReadyMenu.setVisible(false);
                editMenu.setVisible(false);
                editNotesLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.close_edit_btn:
                ((AssignTripDetailActivity) getActivity()).setTopTitle(getActivity().getResources().getString(R.string.job_details));
                editNotesLayout.setVisibility(View.GONE);
                break;
            case R.id.notify1:
            case R.id.notify2:
                // Both notify buttons ask for confirmation before texting the rider.
                confirmToNotifyDialog();
                break;
            case R.id.associateImage:
                // Opens the stored associate image in a preview dialog; no image means no dialog.
                if (data != null && data.getAssociateImage() != null && !data.getAssociateImage().isEmpty()){
                    showImageViewerDialogNew(data.getAssociateImage());
                }
                break;
            // Copies the contact number to the clipboard and dials it; an empty number does
            // nothing.
            case R.id.phone_container:
                if (this.data.getPriorityClient().getContactNumber() != null && !TextUtils.isEmpty(this.data.getPriorityClient().getContactNumber())) {
                    Utils.setClipboard(getContext(), this.data.getPriorityClient().getContactNumber());
                    Utils.call(getContext(), this.data.getPriorityClient().getContactNumber());
                }
                break;
            case R.id.smart_container:
                // The smart phone row dials whatever number setData placed in it.
                Utils.setClipboard(getContext(), smartPhone.getText().toString());
                Utils.call(getContext(), smartPhone.getText().toString());
                break;

            // Details tab: shows the scroll view and action buttons and hides the map.
            case R.id.detals:
                detals.setSelected(true);
                mapBtn.setSelected(false);
                scrollView.setVisibility(View.VISIBLE);
                mapView.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
                break;
            // Address edits happen only in edit mode; the picked address returns through
            // onActivityResult with REQUEST_PICK_LOCATION, the last argument marking a drop-off.
            case R.id.pickup_card:
                if (isEditMode) {
                    ActivityUtils.startPickLocation(this, getString(R.string.set_pickup_loaction),
                            LocationUtils.getTargetLocation(data.getJobOriginLatitude(), data.getJobOriginLongitude(),
                                    data.getJobOriginAddress()), false);

                }
                break;


            // Copies the pickup address to the clipboard.
            case R.id.pickup_navigate:
                if (data != null)
                    Utils.setClipboard(requireContext(), data.getJobOriginAddress());
                break;
            case R.id.get_eta:
                emitTripETA();
                break;
            case R.id.drop_edit_card:
                // Same as the pickup card, with true so the result is treated as the drop-off.
                if (isEditMode) {
                    ActivityUtils.startPickLocation(this, getString(R.string.set_drop_off_location),
                            LocationUtils.getTargetLocation(data.getJobDestinationLatitude(), data.getJobDestinationLongitude(),
                                    data.getJobDestinationAddress()), true);

                }
                break;
            // Copies the drop-off address to the clipboard.
            case R.id.dropoff_navigate:
                if (data != null)
                    Utils.setClipboard(requireContext(), data.getJobDestinationAddress());
                break;
            case R.id.im1:
            case R.id.im2:
                if (data != null)
                    showNavigationSelectionDialog(data.getJobOriginLatitude(), data.getJobOriginLongitude());
                break;
            // Map tab: hides the buttons and builds the route the first time only.
            case R.id.map_btn:
                detals.setSelected(false);
                mapBtn.setSelected(true);
                scrollView.setVisibility(View.GONE);
                mapView.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);
                if (!isRouteDraw) {
                    createRoute(data);
                }
                break;

            case R.id.done:

                // Done saves through disableEditMode only when a field changed.
                isDonePressed = true;

                disableEditMode();
                break;

            case R.id.time_card:

                if (isEditMode) {
                    // In edit mode a 24-hour picker opens at now when the label is empty, and at
                    // the current pickup time otherwise.
                    if (TextUtils.isEmpty(date.getText().toString())) {

                        new SlideDateTimePicker.Builder(getChildFragmentManager())
                                .setListener(listener)
                                .setInitialDate(new Date())
                                .setIs24HourTime(true)
                                .setIsShowTimePicker(true)
                                .setTheme(2)
                                .build()
                                .show();

                    } else {

                        DateTime dt = DateUtils.convertStringDateTimeToDateTime(this.data.getScheduleTime());

                        new SlideDateTimePicker.Builder(getChildFragmentManager())
                                .setListener(listener)
                                .setInitialDate(dt.toDate())
                                .setIs24HourTime(true)
                                .setIsShowTimePicker(true)
                                .setTheme(2)
                                .build()
                                .show();
                    }
                }

                break;


            // The camera overlay is stopped so the camera is free for TakeAssociateImage; the
            // result launcher starts it again.
            case R.id.update_associate_image:
                if (MyApplication.getApplication().isFloatingViewServiceRunning(CameraViewService.class)) {
                    MyApplication.getApplication().stopCamera = true;
                    Intent intent = new Intent(requireContext(), CameraViewService.class);
                    intent.putExtra("surveillance_actions", CameraViewService.ACTION_STOP);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        requireActivity().startForegroundService(intent);
                    } else {
                        requireActivity().startService(intent);
                    }
                }

                // The camera screen receives the trip id as "jobID".
                Intent intent = new Intent(requireActivity(), TakeAssociateImage.class);
                intent.putExtra("jobID", assignId);
                associateImageResultLauncher.launch(intent);
                break;

            case R.id.clear_btn:
                companyNotesET.setText("");
                break;

            case R.id.update_btn:
                // Sends the company-notes text as typed; clear_btn above only empties the field
                // locally.
                emitUpdateCompanyNotes(companyNotesET.getText().toString());
                break;

            // Start or Accept. The steps below decide, in this order, whether the trip counts as
            // ready, whether it may start ahead of other trips, and which message and buttons to
            // show if not.
            case R.id.okay: {
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                boolean isReady = true;
                // From 20:00 on, a trip scheduled at 10 PM may start only once it is marked ready;
                // other trips count as ready.
                if (hour >= 20) {
                    if (data != null) {
                        try {
                            String soft = DateUtils.standardFormat(data.getScheduleTime());
                            if (soft.contains("2200") || soft.contains("10:00 PM") || soft.contains("10:00 pm") || soft.contains("10:00 Pm")) {
                                isReady = data.isReadyForPickup();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // type selects the dialog buttons: 2 shows only OK, while 0 and 1 also offer
                // Start.
                String message = getString(R.string.hv_another_trip);
                int type = 2;
                boolean isOkayEnable = true;
                if (assignedTripsList != null && assignedTripsList.size() > 0) {
                    Date currentDate = new DateTime().toDate();
                    // This trip heads the sorted list: it may start unless DateUtils.daysBetween
                    // puts it on a later day. A dispatcher then gets type 1 with Start offered; a
                    // driver keeps type 2 and only sees OK.
                    if (data != null && data.getId().equals(assignedTripsList.get(0).getId())) {
                        DateTime jobDateTime = DateUtils.convertStringDateTimeToDateTime(data.getScheduleTime());
                        if (user != null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
                            if (DateUtils.daysBetween(currentDate, jobDateTime.toDate()) > 0) {
                                isOkayEnable = false;
                                message = getString(R.string.starting_tomorrow_trip);
                                type = 1;
                            } else {
                                isOkayEnable = true;
                                message = getString(R.string.hv_another_trip);
                                type = 0;
                            }
                        } else {
                            if (DateUtils.daysBetween(currentDate, jobDateTime.toDate()) > 0) {
                                isOkayEnable = false;
                                message = getString(R.string.hv_tomorrow_trip);
                            } else {
                                isOkayEnable = true;
                                message = getString(R.string.hv_another_trip);
                                type = 0;
                            }
                        }
                    } else {
                        // Another trip comes first: this one may start directly only when its date
                        // part is before today's. Otherwise the dialog explains, and for a trip
                        // that is not on a later day type 0 still offers Start.
                        DateTime jobDateTime = DateUtils.convertStringDateTimeToDateTime(data.getScheduleTime());
                        Date jobDate = DateUtils.getDatePart(jobDateTime.toDate()).getTime();
                        Date date = DateUtils.getDatePart(currentDate).getTime();
                        isOkayEnable = jobDate.before(date);
                        if (user != null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
                            if (DateUtils.daysBetween(currentDate, jobDateTime.toDate()) > 0) {
                                message = getString(R.string.starting_tomorrow_trip);
                                type = 1;
                            } else {
                                message = getString(R.string.hv_another_trip);
                                type = 0;
                            }
                        } else {
                            if (DateUtils.daysBetween(currentDate, jobDateTime.toDate()) > 0) {
                                message = getString(R.string.hv_tomorrow_trip);
                            } else {
                                message = getString(R.string.hv_another_trip);
                                type = 0;
                            }
                        }
                    }
                } else {
                    // With no trips in the list nothing blocks the start.
                    type = 0;
                }
                // Forced-accept trips skip acceptance: internet, breaks, order and readiness are
                // checked, then the time-in or daily-vehicle gate runs.
                if (forcedAcceptTrips) {
                    if (Utils.isInternetAvailable(getActivity())) {
                        if (hasBreaks) {
                            showAlertDialog(getString(R.string.punch_in_msg));
                        } else {
                            if (isOkayEnable) {
                                if (isReady) {
                                    user = UserData.getProfileInfo(requireContext());
                                    // Companies that time in on the way check the timesheet first;
                                    // getCurrentTimingAPI then calls startTrip.
                                    if (user != null && user.getDriverCompany() != null && user.getDriverCompany().isTime() && user.getDriverCompany().getTimeinAt().equalsIgnoreCase("onway")) {
                                        getCurrentTimingAPI();
                                    } else {
                                        // Same day test as startTrip: a last_date from another day
                                        // starts the vehicle flow, otherwise notes are shown
                                        // before starting.
                                        long s = SharedPrefers.getLong(getActivity(), "last_date", 0);
                                        Date s1 = DateUtils.getDatePart(new Date(s)).getTime();
                                        Date s2 = DateUtils.getDatePart(new Date()).getTime();
                                        DateUtils.daysBetween(s1, s2);
                                        if (s1.getTime() != s2.getTime()) {
                                            getCurrentFleet();
                                        } else {
                                            if (data.getCombineNotes() != null && !TextUtils.isEmpty(data.getCombineNotes()))
                                                genericDialog(getString(R.string.notes), data.getCombineNotes());
                                            else
                                                startJob(assignId);
                                        }
                                    }
                                } else {
                                    // A 10 PM trip after 20:00 that is not ready gets an alert
                                    // instead of a start.
                                    showAlertDialog(getString(R.string.alert), getString(R.string.cal_dis));
                                }
                            } else {
                                // Starting out of order goes through the options dialog, which may
                                // still offer Start.
                                showAlertDialogWithOptions(getString(R.string.alert), message, type);
                            }
                        }
                    } else {
                        Utils.showError(getView(), getString(R.string.unable_to_complete_transaction));
                    }
                } else {
                    // On this path the list screens refresh before the action is sent.
                    if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class)) {
                        EventBus.getDefault().post(new RefreshAssignList(true));
                    }
                    if (EventBus.getDefault().hasSubscriberForEvent(RefreshDriverTodayManifest.class)) {
                        EventBus.getDefault().post(new RefreshDriverTodayManifest());
                    }
                    // An "Accept" label sends the accepted status; any other label runs the same
                    // start checks as the forced path.
                    if (okay.getText().toString().equalsIgnoreCase(getString(R.string.accept))) {
                        isFromCancel = false;
                        updateAssignList(assignId, "", "accepted");
                    } else {
                        if (Utils.isInternetAvailable(getActivity())) {
                            if (hasBreaks) {
                                showAlertDialog(getString(R.string.punch_in_msg));
                            } else {
                                if (isOkayEnable) {
                                    if (isReady) {
                                        user = UserData.getProfileInfo(requireContext());
                                        if (user != null && user.getDriverCompany() != null && user.getDriverCompany().isTime() && user.getDriverCompany().getTimeinAt().equalsIgnoreCase("onway")) {
                                            getCurrentTimingAPI();
                                        } else {

                                            long s = SharedPrefers.getLong(getActivity(), "last_date", 0);
                                            Date s1 = DateUtils.getDatePart(new Date(s)).getTime();
                                            Date s2 = DateUtils.getDatePart(new Date()).getTime();
                                            DateUtils.daysBetween(s1, s2);
                                            if (s1.getTime() != s2.getTime()) {
                                                getCurrentFleet();
                                            } else {
                                                if (data.getCombineNotes() != null && !TextUtils.isEmpty(data.getCombineNotes()))
                                                    genericDialog(getString(R.string.notes), data.getCombineNotes());
                                                else
                                                    startJob(assignId);
                                            }
                                        }
                                    } else {
                                        showAlertDialog(getString(R.string.alert), getString(R.string.cal_dis));
                                    }
                                } else {
                                    showAlertDialogWithOptions(getString(R.string.alert), message, type);
                                }
                            }
                        } else {
                            Utils.showError(getView(), getString(R.string.unable_to_complete_transaction));
                        }
                    }
                }

            }

            break;

            // Appointment picker, edit mode only, starting at the current appointment or at now
            // when the label is empty.
            case R.id.time_card_5:
                if (isEditMode) {
                    if (TextUtils.isEmpty(appointmentTime.getText().toString())) {
                        new SlideDateTimePicker.Builder(getChildFragmentManager())
                                .setListener(aptListener)
                                .setInitialDate(new Date())
                                .setIs24HourTime(true)
                                .setIsShowTimePicker(true)
                                .setTheme(2)
                                .build()
                                .show();
                    } else {
                        DateTime dt = DateUtils.convertStringDateTimeToDateTime(this.data.getAppointmentTime());
                        new SlideDateTimePicker.Builder(getChildFragmentManager())
                                .setListener(aptListener)
                                .setInitialDate(dt.toDate())
                                .setIs24HourTime(true)
                                .setIsShowTimePicker(true)
                                .setTheme(2)
                                .build()
                                .show();
                    }
                }

                break;

            case R.id.reassign:
                user = UserData.getProfileInfo(requireContext());
            {
                // Only dispatchers reach the driver list; its result returns through
                // REQUEST_ASSIGN_DONE.
                if (user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
                    ActivityUtils.startAssignDriverListActivityResult(this, data.getId(), data.getJobType(), true, false, false, data.getJobOriginLatitude(), data.getJobOriginLongitude(), data.getPreSpecialRate(), data.getSpecialRate(), false);
                } else {
                    showAlert(getString(R.string.no_perm));
                }
            }

            break;

            // Forced-accept trips use the drop dialog; otherwise a Cancel label opens the reason
            // dialog and a Reject label the drop dialog.
            case R.id.cancel:
                if (forcedAcceptTrips) {
                    showTripDropFwdDialog();
                } else {
                    if (cancel.getText().toString().equalsIgnoreCase(getString(R.string.cancel)))
                        showCancelDialog();
                    else
                        showTripDropFwdDialog();
                }
                break;
        }
    }

    public void showImageViewerDialogNew(String url){
        DocumentImagePreViewDialog imagePreViewDialog = DocumentImagePreViewDialog.newInstance(requireActivity(),url,"Associate Image");
        imagePreViewDialog.setCancelable(true);
        imagePreViewDialog.show(requireActivity().getSupportFragmentManager(),"image_dialog");
    }




    /**
     * Explains why the trip cannot start yet and, unless buttonConfig is 2, offers Start. Start
     * repeats the readiness, internet, time-in and daily-vehicle checks, but not the break and
     * trip-order checks.
     */
    private void showAlertDialogWithOptions(String title, String message, int buttonConfig) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        View dialogView = getLayoutInflater().inflate(R.layout.end_trip_dialog_layout, null);
        dialogBuilder.setView(dialogView);

        TextView dialogMessage = dialogView.findViewById(R.id.message);
        TextView dialogTitle = dialogView.findViewById(R.id.title);
        dialogTitle.setText(title);
        dialogMessage.setText(message);
        Button okButton = dialogView.findViewById(R.id.ok_btn);
        Button cancelButton = dialogView.findViewById(R.id.cancel_btn);

        cancelButton.setText(getString(R.string.close));
        okButton.setText(getString(R.string.start));
        okButton.setBackgroundResource(R.drawable.button_pressed);
        cancelButton.setBackgroundResource(R.drawable.button_pressed_black);

        // buttonConfig 2: a single OK button that only closes.
        if (buttonConfig == 2) {
            cancelButton.setText(getString(R.string.ok));
            cancelButton.setBackgroundResource(R.drawable.button_pressed);
            okButton.setVisibility(View.GONE);
        }

        AlertDialog alertDialog = dialogBuilder.create();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                // After 20:00, a trip scheduled at 10 PM may only start once it is ready for pickup
                boolean isReadyForPickup = true;
                if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 20 && data != null) {
                    try {
                        String scheduleTime = DateUtils.standardFormat(data.getScheduleTime());
                        if (scheduleTime.contains("2200") || scheduleTime.contains("10:00 PM") || scheduleTime.contains("10:00 pm") || scheduleTime.contains("10:00 Pm")) {
                            if (!data.isReadyForPickup()) {
                                isReadyForPickup = false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Forced-accept trips go straight to the start gates and return here.
                if (forcedAcceptTrips) {
                    // Wrap network-dependent code in internet check
                    if (!Utils.isInternetAvailable(getActivity())) {
                        Utils.showError(getView(), getString(R.string.unable_to_complete_transaction));
                        return;
                    }

                    if (isReadyForPickup) {
                        user = UserData.getProfileInfo(requireContext());
                        if (user != null && user.getDriverCompany() != null &&
                                user.getDriverCompany().isTime() && (user.getDriverCompany().getTimeinAt().equalsIgnoreCase("onway"))) {
                            getCurrentTimingAPI();
                        } else {
                            long savedDate = SharedPrefers.getLong(getActivity(), "last_date", 0L);
                            Date lastDayDate = DateUtils.getDatePart(new Date(savedDate)).getTime();
                            Date currentDate = DateUtils.getDatePart(new Date()).getTime();
                            DateUtils.daysBetween(lastDayDate, currentDate);
                            if (lastDayDate.getTime() != currentDate.getTime()) {
                                getCurrentFleet();
                            } else {
                                if (data.getCombineNotes() != null && !TextUtils.isEmpty(data.getCombineNotes())) {
                                    genericDialog(getString(R.string.notes), data.getCombineNotes());
                                } else {
                                    startJob(assignId);
                                }
                            }
                        }
                    } else {
                        showAlertDialog(getString(R.string.alert), getString(R.string.cal_dis));
                    }
                    return;
                }

                if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class)) {
                    EventBus.getDefault().post(new RefreshAssignList(true));
                }
                if (EventBus.getDefault().hasSubscriberForEvent(RefreshDriverTodayManifest.class)) {
                    EventBus.getDefault().post(new RefreshDriverTodayManifest());
                }

                // Other trips: an Accept label accepts, anything else runs the start gates.
                if (okay.getText().toString().equalsIgnoreCase(getString(R.string.accept))) {
                    isFromCancel = false;
                    updateAssignList(assignId, "", "accepted");
                } else {
                    // Wrap network-dependent code in internet check
                    if (!Utils.isInternetAvailable(getActivity())) {
                        Utils.showError(getView(), getString(R.string.unable_to_complete_transaction));
                        return;
                    }

                    if (isReadyForPickup) {
                        user = UserData.getProfileInfo(requireContext());
                        if (user != null && user.getDriverCompany() != null &&
                                user.getDriverCompany().isTime() && (user.getDriverCompany().getTimeinAt().equalsIgnoreCase("onway"))) {
                            getCurrentTimingAPI();
                        } else {
                            long savedDate = SharedPrefers.getLong(getActivity(), "last_date", 0L);
                            Date lastDayDate = DateUtils.getDatePart(new Date(savedDate)).getTime();
                            Date currentDate = DateUtils.getDatePart(new Date()).getTime();
                            DateUtils.daysBetween(lastDayDate, currentDate);
                            if (lastDayDate.getTime() != currentDate.getTime()) {
                                getCurrentFleet();
                            } else {
                                if (data.getCombineNotes() != null && !TextUtils.isEmpty(data.getCombineNotes())) {
                                    genericDialog(getString(R.string.notes), data.getCombineNotes());
                                } else {
                                    startJob(assignId);
                                }
                            }
                        }
                    } else {
                        showAlertDialog(getString(R.string.alert), getString(R.string.cal_dis));
                    }
                }
            }
        });

        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * Opens turn-by-turn navigation in the app stored under "prefSelectedNavigationApp". With no
     * stored choice a dialog links to the navigation settings screen; an unknown stored value does
     * nothing.
     */
    private void showNavigationSelectionDialog(double lat, double lang) {
        String selectedNavApp = SharedPrefers.getString(requireContext(), "prefSelectedNavigationApp", "");

        if (selectedNavApp == null || selectedNavApp.isEmpty()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout, null);
            dialogBuilder.setView(dialogView);

            TextView dialogMessage = dialogView.findViewById(R.id.message);
            TextView dialogTitle = dialogView.findViewById(R.id.title);
            dialogTitle.setText(getString(R.string.navi));
            dialogMessage.setText(getString(R.string.def_navi));
            Button okButton = dialogView.findViewById(R.id.ok_btn);
            okButton.setText(getString(R.string.st_nw));

            AlertDialog alertDialog = dialogBuilder.create();

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    Intent intent = new Intent(requireActivity(), AppSettingsOptionsActivity.class);
                    intent.putExtra("KEY_SCREEN_TITLE", getString(R.string.navi));
                    intent.putExtra("KEY_FRAGMENT_TAG", "NAVIGATION");
                    requireActivity().startActivity(intent);
                }
            });

            alertDialog.show();
            Window window = alertDialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
        } else {
            Uri navigationUri = null;
            // Each stored choice maps to its own URI; two use the google.navigation scheme with
            // different packages, and one takes longitude before latitude.
            switch (selectedNavApp) {
                case "Google Maps":
                    navigationUri = Uri.parse("google.navigation:q=" + lat + "," + lang + "&mode=d");
                    Intent gMapIntent = new Intent(Intent.ACTION_VIEW, navigationUri);
                    gMapIntent.setPackage("com.google.android.apps.maps");
                    if (getActivity() != null) {
                        getActivity().startActivity(gMapIntent);
                    }
                    break;
                case "Sygic":
                    navigationUri = Uri.parse("com.sygic.aura://coordinate|" + lang + "|" + lat + "|show");
                    Intent sygicIntent = new Intent(Intent.ACTION_VIEW, navigationUri);
                    if (getActivity() != null) {
                        getActivity().startActivity(sygicIntent);
                    }
                    break;
                case "TomTom GO":
                    navigationUri = Uri.parse("google.navigation:q=" + lat + "," + lang + "&mode=d");
                    Intent tomtomIntent = new Intent(Intent.ACTION_VIEW, navigationUri);
                    tomtomIntent.setPackage("com.tomtom.gplay.navapp");
                    if (getActivity() != null) {
                        getActivity().startActivity(tomtomIntent);
                    }
                    break;
                case "Waze":
                    navigationUri = Uri.parse("waze://?ll=" + lat + "," + lang + "&navigate=yes");
                    Intent wazeIntent = new Intent(Intent.ACTION_VIEW, navigationUri);
                    if (getActivity() != null) {
                        getActivity().startActivity(wazeIntent);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCancelButtonClick(DialogFragment dialogFragment, View v) {
        dialogFragment.dismiss();
    }

    /**
     * Wrapped so a missing maps app shows an error instead of ending the screen.
     */
    @Override
    public void onGMapClick(DialogFragment dialogFragment, View v, double lat, double lang) {
        dialogFragment.dismiss();
        try {
            Uri navigationUri = Uri.parse("google.navigation:q=" + lat + "," + lang + "&mode=d");
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            requireActivity().startActivity(mapIntent);
        } catch (Exception e) {
            Utils.showError(getView(), e.getMessage());
        }
    }

    @Override
    public void onSygicClick(DialogFragment dialogFragment, View v, double lat, double lang) {
        dialogFragment.dismiss();
        // This scheme takes longitude first, then latitude.
        Uri navigationUri = Uri.parse("com.sygic.aura://coordinate|" + lang + "|" + lat + "|show");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationUri);
        requireActivity().startActivity(mapIntent);
    }

    @Override
    public void onWazeClick(DialogFragment dialogFragment, View v, double lat, double lang) {
        dialogFragment.dismiss();
        Uri navigationUri = Uri.parse("waze://?ll=" + lat + "," + lang + "&navigate=yes");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationUri);
        requireActivity().startActivity(mapIntent);
    }

    /**
     * Uses the platform fragment manager of the given activity; a null activity shows nothing.
     */
    public void showTodaysVehicleDialog(Activity context) {
        if (context != null) {
            TodaysVehicleDialog dialogFragment = TodaysVehicleDialog.newInstance(AssignTripDetailFragment.this, context);
            dialogFragment.setCancelable(false);
            dialogFragment.show(context.getFragmentManager(), "vehicle_dialog");
        }
    }

    /**
     * The company's checklist-odometer setting, read from a fresh copy of the profile.
     */
    private boolean dayEndOdometerRequired() {
        boolean shouldEndShift = false;
        user = UserData.getProfileInfo(requireContext());
        if (user != null) {
            if (user.getDriverCompany() != null) {
                shouldEndShift = user.getDriverCompany().isCheckListOdometer();
            }
        }
        return shouldEndShift;
    }

    /**
     * Asks for today's inspection of the chosen fleet. If the server's inspection is for this
     * fleet, today is saved as last_date so later starts skip the vehicle flow; otherwise, and on
     * any failure, the checklist dialog opens.
     */
    private void getCurrentDayOdometerStatus(Fleet2 fleet) {
        Utils.showProgressDialog(getContext());
        RequestAPIs requestAPIs = MyApplication.getApplication().getRetrofit().create(RequestAPIs.class);
        String token = UserData.getToken(requireContext());

        requestAPIs.getCurrentDailyInspection("JWT " + token, fleet.get_id()).enqueue(new Callback<DailyInspectionObject>() {
            @Override
            public void onResponse(@NonNull Call<DailyInspectionObject> call, @NonNull Response<DailyInspectionObject> response) {
                DailyInspectionObject svrRes = response.body();
                Utils.dissmissdialog();
                if (response.isSuccessful() && svrRes != null) {
                    if (fleet != null && svrRes.getFleet().equalsIgnoreCase(fleet.get_id())) {
                        SharedPrefers.saveLong(getActivity(), "last_date", new Date().getTime());
                    } else {
                        TripChecklistDialog dialogFragment = TripChecklistDialog.newInstance(AssignTripDetailFragment.this, getActivity(), getString(R.string.dly_veh), getString(R.string.ch_lst), fleet);
                        dialogFragment.setCancelable(false);
                        dialogFragment.show(getFragmentManager(), "checklist_dialog");
                    }
                } else {
                    TripChecklistDialog dialogFragment = TripChecklistDialog.newInstance(AssignTripDetailFragment.this, getActivity(), getString(R.string.dly_veh), getString(R.string.ch_lst), fleet);
                    dialogFragment.setCancelable(false);
                    dialogFragment.show(getFragmentManager(), "checklist_dialog");
                }
                Utils.dissmissdialog();
            }

            @Override
            public void onFailure(@NonNull Call<DailyInspectionObject> call, @NonNull Throwable t) {
                t.printStackTrace();
                Utils.dissmissdialog();

                TripChecklistDialog dialogFragment = TripChecklistDialog.newInstance(AssignTripDetailFragment.this, getActivity(), getString(R.string.dly_veh), getString(R.string.ch_lst), fleet);
                dialogFragment.setCancelable(false);
                dialogFragment.show(getFragmentManager(), "checklist_dialog");
            }
        });
    }

    public void showTripChecklistDialog(Fleet2 fleetDetails) {
        getCurrentDayOdometerStatus(fleetDetails);
    }

    /**
     * The checklist is done, so today is recorded and the next Start skips the vehicle flow.
     */
    @Override
    public void onTripChecklistDialogDoneButtonClick(DialogFragment dialogFragment) {
        dialogFragment.dismiss();
        SharedPrefers.saveLong(getActivity(), "last_date", new Date().getTime());
    }

    /**
     * Skipping stores 0, so the next Start asks for the vehicle again.
     */
    @Override
    public void onSkipButtonClick(android.app.DialogFragment dialogFragment, Activity context, View v) {
        dialogFragment.dismiss();
        SharedPrefers.saveLong(getActivity(), "last_date", 0L);
    }

    /**
     * Scanning a QR code returns the fleet id through REQUEST_CODE.
     */
    @Override
    public void onChangeButtonClick(android.app.DialogFragment dialogFragment, Activity context, View v) {
        Intent intent = new Intent(getContext(), DecoderActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
        dialogFragment.dismiss();
    }

    /**
     * Confirms the current fleet; it reaches the dialog as the "data" parcelable.
     */
    public void showTodaysVehicleDialogTwo(Activity activity, Fleet data) {
        TodaysVehicleDialogTwo dialogFragment = TodaysVehicleDialogTwo.newInstance(AssignTripDetailFragment.this, activity);
        dialogFragment.setCancelable(true);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        dialogFragment.setArguments(bundle);
        if (activity != null) {
            dialogFragment.show(activity.getFragmentManager(), "vehicle_dialog_two");
        }
    }

    /**
     * Confirmed vehicle. With showDayStartOdometer set, an odometer reading comes first, after an
     * inspection check when the checklist odometer is required; without it the fleet is requested
     * straight away with the stored odometer.
     */
    @Override
    public void onStartButtonClick(android.app.DialogFragment dialogFragment, Activity context, View v, Fleet fleet) {
        dialogFragment.dismiss();
        barCode = fleet.get_id();
        realOdometer = fleet.getRealOdometer();
        if (showDayStartOdometer) {
            if (dayEndOdometerRequired()) {
                getCurrentDayOdometerStatus22(fleet);
            } else {
                Intent scanIntent = new Intent(requireActivity(), ODOMeterReadingActivity.class);
                scanIntent.putExtra("tag", "NEW");
                scanIntent.putExtra("bool", false);
                scanIntent.putExtra("qr_code", barCode);
                scanIntent.putExtra("real_odometer", realOdometer);
                scanIntent.putExtra("from_enroute", false);
                startActivityForResult(scanIntent, ODOMeterReadingFragmentNew.REQUEST_CODE);
                Utils.print("barcode: " + barCode);
            }
        } else {
            requestSelectedFleets(barCode, String.valueOf(realOdometer));
        }
    }

    /**
     * When today's inspection exists for this fleet the odometer reading is skipped and the fleet
     * is requested; otherwise, and on any failure, the odometer screen opens.
     */
    private void getCurrentDayOdometerStatus22(Fleet fleet) {
        Utils.showProgressDialog(getContext());
        RequestAPIs requestAPIs = MyApplication.getApplication().getRetrofit().create(RequestAPIs.class);
        String token = UserData.getToken(requireContext());

        requestAPIs.getCurrentDailyInspection("JWT " + token, fleet.get_id()).enqueue(new Callback<DailyInspectionObject>() {
            @Override
            public void onResponse(@NonNull Call<DailyInspectionObject> call, @NonNull Response<DailyInspectionObject> response) {
                DailyInspectionObject svrRes = response.body();
                Utils.dissmissdialog();
                if (response.isSuccessful() && svrRes != null) {
                    if (fleet != null && svrRes.getFleet().equalsIgnoreCase(fleet.get_id())) {
                        requestSelectedFleets(barCode, String.valueOf(realOdometer));
                    } else {
                        Intent scanIntent = new Intent(requireActivity(), ODOMeterReadingActivity.class);
                        scanIntent.putExtra("tag", "NEW");
                        scanIntent.putExtra("bool", false);
                        scanIntent.putExtra("qr_code", barCode);
                        scanIntent.putExtra("real_odometer", realOdometer);
                        scanIntent.putExtra("from_enroute", false);
                        startActivityForResult(scanIntent, ODOMeterReadingFragmentNew.REQUEST_CODE);
                        Utils.print("barcode: " + barCode);
                    }
                } else {
                    Intent scanIntent = new Intent(requireActivity(), ODOMeterReadingActivity.class);
                    scanIntent.putExtra("tag", "NEW");
                    scanIntent.putExtra("bool", false);
                    scanIntent.putExtra("qr_code", barCode);
                    scanIntent.putExtra("real_odometer", realOdometer);
                    scanIntent.putExtra("from_enroute", false);
                    startActivityForResult(scanIntent, ODOMeterReadingFragmentNew.REQUEST_CODE);
                    Utils.print("barcode: " + barCode);
                }
                Utils.dissmissdialog();
            }

            @Override
            public void onFailure(@NonNull Call<DailyInspectionObject> call, @NonNull Throwable t) {
                t.printStackTrace();
                Utils.dissmissdialog();
                Intent scanIntent = new Intent(requireActivity(), ODOMeterReadingActivity.class);
                scanIntent.putExtra("tag", "NEW");
                scanIntent.putExtra("bool", false);
                scanIntent.putExtra("qr_code", barCode);
                scanIntent.putExtra("real_odometer", realOdometer);
                scanIntent.putExtra("from_enroute", false);
                startActivityForResult(scanIntent, ODOMeterReadingFragmentNew.REQUEST_CODE);
                Utils.print("barcode: " + barCode);
            }
        });
    }

    @Override
    public void onChooseClick(android.app.DialogFragment dialogFragment, Activity context, View v) {
        Intent intent = new Intent(getContext(), DecoderActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
        dialogFragment.dismiss();
    }






    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The trip was reassigned elsewhere: the lists refresh and the screen closes.
        if (requestCode == ActivityUtils.REQUEST_ASSIGN_DONE && resultCode == Activity.RESULT_OK) {
            if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class)) {
                EventBus.getDefault().post(new RefreshAssignList(true));
            }
            if (EventBus.getDefault().hasSubscriberForEvent(RefreshDriverTodayManifest.class)) {
                EventBus.getDefault().post(new RefreshDriverTodayManifest());
            }
            getActivity().onBackPressed();
        }

        if (requestCode == ActivityUtils.REQUEST_PICK_LOCATION && resultCode == Activity.RESULT_OK) {
            // The "ddes" extra marks a drop-off pick; the local copy is updated before the server
            // replies, and the reply reloads the detail.
            if (data.getBooleanExtra("ddes", false)) {
                destination = data.getParcelableExtra("kAddress");
                if (destination != null) {
                    dropTo.setText(destination.getAddress());
                    dropEditTV.setText(destination.getAddress());

                    this.data.setJobDestinationAddress(destination.getAddress());
                    this.data.setJobDestinationLatitude(destination.getLatitude());
                    this.data.setJobDestinationLongitude(destination.getLongitude());
                    updateAssignTripPickup(destination, true);
                }
            } else {
                source = data.getParcelableExtra("kAddress");
                if (source != null) {
                    pickFrom.setText(source.getAddress());
                    pickFromEditTV.setText(source.getAddress());

                    this.data.setJobOriginAddress(source.getAddress());
                    this.data.setJobOriginLatitude(source.getLatitude());
                    this.data.setJobOriginLongitude(source.getLongitude());
                    updateAssignTripPickup(source, false);
                }
            }
        }

        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            // Scanner result: "data" holds the fleet id and "realodometer" the odometer, 0 when
            // absent; the same branching as onStartButtonClick follows.
            barCode = data.getStringExtra("data");
            realOdometer = data.getIntExtra("realodometer", 0);

            if (showDayStartOdometer) {
                if (dayEndOdometerRequired()) {
                    // A Fleet is built from the scan so the inspection check can use its id.
                    Fleet fleet = new Fleet();
                    fleet.set_id(barCode);
                    fleet.setRealOdometer(realOdometer);
                    getCurrentDayOdometerStatus22(fleet);

                } else {
                    Intent intent = new Intent(AssignTripDetailFragment.this.getActivity(), ODOMeterReadingActivity.class);
                    intent.putExtra("tag", "NEW");
                    intent.putExtra("bool", false);
                    intent.putExtra("qr_code", barCode);
                    intent.putExtra("real_odometer", realOdometer);
                    intent.putExtra("from_enroute", false);
                    AssignTripDetailFragment.this.startActivityForResult(intent, ODOMeterReadingFragmentNew.REQUEST_CODE);
                    Utils.print("barcode: " + barCode);
                }

            } else {
                requestSelectedFleets(barCode, String.valueOf(realOdometer));
            }

        }

        if (requestCode == ODOMeterReadingFragmentNew.REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            String odometerReading = data.getStringExtra("data1");
            String sTAG = data.getStringExtra("TAG");
            String s_qrCode = data.getStringExtra("qr_code");

            // "NEW" readings finish the vehicle selection; "BEGIN" readings are stored on
            // selectedTrip and saved to the local database before leaving.
            if (sTAG.equalsIgnoreCase("NEW")) {

                requestSelectedFleets(s_qrCode, odometerReading);
            } else if (sTAG.equalsIgnoreCase("BEGIN")) {

                if (selectedTrip != null) {
                    selectedTrip.setOdometerBegin(odometerReading);
                }

                if (selectedTrip != null) {
                    SQLiteDatabaseHandler.getHandler(getContext());
                    SQLiteDatabaseHandler.updateTripToDB(getContext(), selectedTrip.getId(), new Gson().toJson(selectedTrip, TripInfo.class));
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }

        // Results for request code 33100 restart the camera overlay under the same conditions as
        // the image launcher, and a RESULT_OK also closes the screen.
        if (requestCode == 33100){

            MyApplication.getApplication().stopCamera = false;

            if (!MyApplication.getApplication().isFloatingViewServiceRunning(CameraViewService.class)) {
                if(Settings.canDrawOverlays(requireContext())) {


                    if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    if (UserData.getProfileInfo(requireContext()) != null && UserData.getProfileInfo(requireContext()).getId() != null && UserData.getProfileInfo(requireContext()).getDriverCompany() != null && UserData.getProfileInfo(requireContext()).getDriverCompany().isCamera() && SharedPrefers.getBoolean(MyApplication.getApplication(), "show_camera_overlay", true)){
                        Intent i = new Intent(requireContext(), CameraViewService.class);
                        i.putExtra("surveillance_actions", CameraViewService.ACTION_START);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            requireActivity().startForegroundService(i);
                        }else {
                            requireActivity().startService(i);
                        }
                    }
                 }
                }
            }


            if (resultCode == Activity.RESULT_OK && getActivity() != null) {
                getActivity().onBackPressed();
            }

        }
    }
    /**
     * Sends the fleet id and odometer; on success the stored profile takes the fleet's car details
     * and the daily inspection check follows. The trip does not start from this chain, so Start
     * has to be pressed again.
     */
    public void requestSelectedFleets(String s_qrCode, String odometerReading) {
        mProgress.setMessage(getString(R.string.req_fleet));
        mProgress.show();
        JSONObject fleetMain = new JSONObject();
        try {
            fleetMain.put("fleetId", s_qrCode);
            fleetMain.put("realOdometer", odometerReading);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestAPIs requestAPI = getRetrofit().create(RequestAPIs.class);
        Call<SelectFleetResponse> call = requestAPI.requestFleetAPI("JWT " + UserData.getToken(getContext()), fleetMain.toString());

        call.enqueue(new Callback<SelectFleetResponse>() {
            @Override
            public void onResponse(Call<SelectFleetResponse> call, Response<SelectFleetResponse> response) {

                SelectFleetResponse response1 = response.body();

                if (response1 != null && response1.isSuccess()) {

                    // The persisted profile is updated so other screens see the new vehicle.
                    User userInfo = UserData.getProfileInfo(getActivity());
                    userInfo.setFleet(response1.getFleet().get_id());
                    userInfo.setDriverCar(response1.getFleet().getDriverCar());
                    userInfo.setDriverCarColor(response1.getFleet().getDriverCarColor());
                    userInfo.setDriverCarModel(response1.getFleet().getDriverCarModel());
                    userInfo.setDriverCarNumber(response1.getFleet().getDriverCarNumber());
                    UserData.persistProfileInfo(getActivity(), userInfo);
                    Utils.showNotifier(getActivity(), getString(R.string.fleet_updated_successfully), "SUCCESS");

                    showTripChecklistDialog(response1.getFleet());

                } else if (response1 != null && response1.getMessage() != null) {
                    // An unsuccessful reply with a message shows it; one without a message shows
                    // nothing.
                    Utils.showNotifier(getActivity(), response1.getMessage(), "ERROR");
                }

                if (mProgress != null) {
                    mProgress.dismiss();
                }
            }

            @Override
            public void onFailure(Call<SelectFleetResponse> call, Throwable t) {
                t.printStackTrace();
                Utils.showNotifier(getActivity(), t.getMessage(), "ERROR");
                if (mProgress != null) {
                    mProgress.dismiss();
                }
            }
        });
    }
    /**
     * Alert-titled message dialog, dismissed by its OK button.
     */
    private void showAlert(String strMessage) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        View vi = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        alertDialog.setView(vi);
        TextView message = (TextView) vi.findViewById(R.id.message);
        TextView title = (TextView) vi.findViewById(R.id.title);

        title.setText(getString(R.string.alert));
        message.setText(strMessage);

        Button bt = (Button) vi.findViewById(R.id.ok_btn);

        final AlertDialog dialog = alertDialog.create();

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.show();

        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

    }

    /**
     * Sends either the pickup or the drop-off coordinates and address; isTimeChange is cleared so
     * the reply reloads the detail.
     */
    private void updateAssignTripPickup(TargetLocation s, boolean isDestination) {

        if (Utils.isInternetAvailable(getContext())) {

            isTimeChange = false;

            mProgress.show();

            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("assignId", assignId);
                if (isDestination) {
                    jsonObject.put("jobDestinationLatitude", s.getLatitude());
                    jsonObject.put("jobDestinationLongitude", s.getLongitude());
                    jsonObject.put("jobDestinationAddress", s.getAddress());
                } else {
                    jsonObject.put("jobOriginLatitude", s.getLatitude());
                    jsonObject.put("jobOriginLongitude", s.getLongitude());
                    jsonObject.put("jobOriginAddress", s.getAddress());
                }

                boolean result = WebIO.getInstance().emit("updateAssignedTrip", jsonObject);
                if (!result) {
                    Utils.showError(getView(), getString(R.string.error_occured));
                }

            } catch (Exception e) {
                e.printStackTrace();

                if (mProgress != null)
                    mProgress.dismiss();
                Utils.showError(getView(), getString(R.string.error_occured));
            }

        } else {
            Utils.showError(getView(), getString(R.string.internet_not_enabled));
        }
    }

    private void cancelJob(String assignId, String message, String status) {

        if (Utils.isInternetAvailable(getContext())) {

            mProgress.show();

            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("jobStatus", status);
                jsonObject.put("status", status);
                jsonObject.put("assignId", assignId);
                if (!message.equalsIgnoreCase("")) {
                    jsonObject.put("changeReason", message);
                }
                boolean result = WebIO.getInstance().emit("updateAssignedJob", jsonObject);
                if (!result) {
                    Utils.showError(getView(), getString(R.string.error_occured));
                }

            } catch (Exception e) {
                e.printStackTrace();

                if (mProgress != null)
                    mProgress.dismiss();
                Utils.showError(getView(), getString(R.string.error_occured));
            }

        } else {
            Utils.showError(getView(), getString(R.string.internet_not_enabled));
        }
    }


    private JSONObject addLocation(JSONObject jsonObject) throws JSONException {
        Location location = LocationUtils.checkLocationPoints();
        jsonObject.put("latitude", location.getLatitude());
        jsonObject.put("longitude", location.getLongitude());
        return jsonObject;
    }

    /**
     * Sends a status change; changeReason is included only for a non-empty message. The reply goes
     * to updateListListener, which uses isFromCancel to choose between leaving and reloading.
     */
    private void updateAssignList(String assignId, String message, String status) {

        if (Utils.isInternetAvailable(getContext())) {

            mProgress.show();

            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("jobStatus", status);
                jsonObject.put("assignId", assignId);
                if (!message.equalsIgnoreCase("")) {
                    jsonObject.put("changeReason", message);
                }
                boolean result = WebIO.getInstance().emit("updateAssignedJob", jsonObject);
                if (!result) {
                    Utils.showError(getView(), getString(R.string.error_occured));
                }

            } catch (Exception e) {
                e.printStackTrace();

                if (mProgress != null)
                    mProgress.dismiss();
                Utils.showError(getView(), getString(R.string.error_occured));
            }

        } else {
            Utils.showError(getView(), getString(R.string.internet_not_enabled));
        }
    }

    /**
     * Sends the ready flag; ispressed routes the reply to the mark-ready branch of
     * updateListListener. The menu handler checks internet before calling this.
     */
    private void markedJobAsReady(boolean status) {
        ispressed = true;

        mProgress.show();

        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isReadyForPickup", status);
            jsonObject.put("assignId", assignId);
            boolean result = WebIO.getInstance().emit("updateAssignedJob", jsonObject);
            if (!result) {
                Utils.showError(getView(), getString(R.string.error_occured));
            }

        } catch (Exception e) {
            e.printStackTrace();

            if (mProgress != null)
                mProgress.dismiss();
            Utils.showError(getView(), getString(R.string.error_occured));
        }
    }

    private void startJob(String assignId) {
        startNow(assignId);
    }

    /**
     * Sends the current location with the start request; selectedAssignedID is recorded first so
     * the reply can clear the offline copy, and it is reset when the emit fails.
     */
    private void startNow(String assignId) {
        mProgress.setMessage("Loading...");
        mProgress.show();
        try {
            selectedAssignedID = assignId;
            JSONObject jsonObject = new JSONObject();
            Location location = LocationUtils.checkLocationPoints();
            jsonObject.put("latitude", location.getLatitude());
            jsonObject.put("longitude", location.getLongitude());
            jsonObject.put("assignId", assignId);
            boolean result = WebIO.getInstance().emit("startAssignedJob", jsonObject);
            if (!result) {
                selectedAssignedID = "";
                Utils.showError(getView(), getString(R.string.error_occured));
                if (mProgress != null)
                    mProgress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();

            selectedAssignedID="";
            Utils.showError(getView(), getString(R.string.error_occured));
            if (mProgress != null)
                mProgress.dismiss();
        }
    }

    private void showMessageDialog(String strMessage) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireActivity());
        View vi = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        alertDialog.setView(vi);
        TextView message = vi.findViewById(R.id.message);
        TextView title = vi.findViewById(R.id.title);

        title.setText(getString(R.string.alert));
        message.setText(strMessage);
        message.setGravity(Gravity.LEFT);

        Button bt = vi.findViewById(R.id.ok_btn);
        bt.setText(R.string.ok);
        bt.setBackground(requireActivity().getResources().getDrawable(R.drawable.button_pressed));

        final AlertDialog dialog = alertDialog.create();

        bt.setOnClickListener(view -> dialog.dismiss());
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        if (requireActivity() != null)
            dialog.show();
    }

    /**
     * Removes the trip with this id, matched case-insensitively on the first hit, from the
     * "assigned_trips" JSON preference, rewrites it and tells the saved-trips screen to refresh.
     * Parse errors are only printed.
     */
    private void deleteOfflineData(String jobId) {

        try {
            String offllineTrips = SharedPrefers.getString(MyApplication.getApplication(), "assigned_trips", "");
            if (!TextUtils.isEmpty(offllineTrips)) {
                Gson gson = new Gson();
                OffRecordAssignedTrip assignedTrip = gson.fromJson(offllineTrips, OffRecordAssignedTrip.class);
                if (assignedTrip.isSuccess()) {
                    int index = -1;
                    for (int i = 0; i < assignedTrip.getAssigns().size(); i++) {
                        if (jobId.equalsIgnoreCase(assignedTrip.getAssigns().get(i).getId())) {
                            index = i;
                            break;
                        }
                    }
                    if (index > -1) {
                        assignedTrip.getAssigns().remove(assignedTrip.getAssigns().get(index));
                    }
                    // The list is written back even when no match was found.
                    String json = gson.toJson(assignedTrip);
                    SharedPrefers.saveString(MyApplication.getApplication(), "assigned_trips", json);

                    if (EventBus.getDefault().hasSubscriberForEvent(RefreshSavedReadyTrips.class))
                        EventBus.getDefault().post(new RefreshSavedReadyTrips());
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }




    /**
     * Fills the views from a detail reply and stores it as data; it also sets the button labels
     * that drive onViewClicked and requests the trip list for the Start check.
     */
    private void setData(CoPayDetailResponse.AssignDetail data) {
        this.data = data;

        // The associate image card appears only for companies that take trip end images; a missing
        // image shows a placeholder icon.
        associateImageLayoutCard.setVisibility(View.GONE);
        if (user != null && user.getDriverCompany() != null && user.getDriverCompany().isTakeTripEndImage()) {
            associateImageLayoutCard.setVisibility(View.VISIBLE);

            if (this.data != null && this.data.getAssociateImage() != null && !this.data.getAssociateImage().isEmpty()) {
                String imageUrl = this.data.getAssociateImage();
                Picasso.get()
                        .load(imageUrl)
                        .placeholder(R.drawable.loading_placeholder2)
                        .into(associateImage);
            } else {
                associateImage.setImageResource(R.drawable.no_image_icon);
            }
        } else {
            associateImageLayoutCard.setVisibility(View.GONE);
        }

        // True for the company whose id equals Application_Constants.GREEN_MED_COMPANY_ID or for a
        // company with the checklist odometer enabled.
        showDayStartOdometer = (user != null && user.getDriverCompany() != null && (user.getDriverCompany().getId().equals(Application_Constants.GREEN_MED_COMPANY_ID) || user.getDriverCompany().isCheckListOdometer()));

        // Requires the options menu, since it sets the mark-ready icon.
        setTextMarkedAsReady(data.isReadyForPickup());

        try {
            String time = DateUtils.standardFormat(this.data.getScheduleTime());
            // A 10 PM pickup is a will-call: dispatchers see will-call, while a driver sees the
            // ready-since time once the trip is marked ready, so a trip ready since 21:40 shows
            // 21:40, and will-call otherwise.
            if (time.contains("2200") || time.contains("10:00 PM") || time.contains("10:00 pm") || time.contains("10:00 Pm")) {
                if (user != null && (user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher"))) {
                    time = getString(R.string.will_call);
                } else if (this.data.isReadyForPickup()) {
                    time = DateUtils.standardFormat(this.data.getReadySince());
                } else
                    time = getString(R.string.will_call);
            }
            date.setText(getString(R.string.pick_time) + ": " + time);
            dateEditTV.setText(getString(R.string.pick_time) + ": " + DateUtils.standardFormat(this.data.getScheduleTime()));
            appointmentTime.setText(getString(R.string.appointment_) + " " + DateUtils.standardFormatJustTime(this.data.getAppointmentTime()));
            aptDateEditTV.setText(getString(R.string.appointment_2) + " " + DateUtils.standardFormat(this.data.getAppointmentTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.data.isConfirmed()) {
            confirmLayout.setVisibility(View.GONE);
        } else {
            confirmLayout.setVisibility(View.GONE);
        }
        driverRate.setText(this.data.getSpecialRate());
        // A customer rate, when present, replaces the broker rate in the field and label;
        // updateAssignEditNotes reads the label to choose which rate to send back.
        if (this.data.getCustomerSpecialRate() != null && this.data.getCustomerSpecialRate().length() > 0) {
            brokerRate.setText(this.data.getCustomerSpecialRate());
            brokerTV.setText(R.string.customer_rate);
        } else {
            brokerRate.setText(this.data.getPreSpecialRate());
            brokerTV.setText(R.string.broker_rate);
        }

        // Only dispatchers see the rate fields.
        if (user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
            ratesLayout.setVisibility(View.VISIBLE);
        } else {
            ratesLayout.setVisibility(View.GONE);
        }

        // Internal code and display name are joined with no separator.
        name.setText(this.data.getInternalCode() + this.data.getPriorityClient().getDisplayName());
        tripId.setText(getString(R.string.t_id) + " " + this.data.getTripId());
        pickFrom.setText(this.data.getJobOriginAddress());
        pickFromEditTV.setText(this.data.getJobOriginAddress());
        dropTo.setText(this.data.getJobDestinationAddress());
        dropEditTV.setText(this.data.getJobDestinationAddress());

        // Mileage is shown with two decimals, so 12.3456 becomes 12.35; zero or less shows the
        // not-available text.
        if (this.data.getMilage() > 0)
            distanceTV.setText(this.data.getTripRequirement() + ", " + String.format("%.2f", this.data.getMilage())+ " " + getString(R.string.mi));
        else
            distanceTV.setText(this.data.getTripRequirement() + ", " + getString(R.string.mil_n_a));

        // The cell phone is preferred for the smart phone row; the contact number is the fallback.
        if (this.data.getPriorityClient().getCellPhone() != null && !TextUtils.isEmpty(this.data.getPriorityClient().getCellPhone()))
            smartPhone.setText(this.data.getPriorityClient().getCellPhone());
        else
            smartPhone.setText(this.data.getPriorityClient().getContactNumber());
        String coPay = "Co-pay" + " ( $" + Utils.roundTwoDigits(this.data.getCopay()) + " )";
        amountCoPay.setText(coPay);
        phone.setText(this.data.getPriorityClient().getContactNumber());

        // Cleared and then appended, so the contact field holds exactly the current number.
        contactNoEditTV.setText("");
        contactNoEditTV.append(this.data.getPriorityClient().getContactNumber());

        // An empty combined note shows the no-instructions text.
        if (this.data.getCombineNotes() == null || TextUtils.isEmpty(this.data.getCombineNotes()))
            note.setText(getString(R.string.no_inst));
        else
            note.setText(this.data.getCombineNotes());
        companyNotesET.setText(this.data.getCompanyNotes());

        if (this.data.getNoOfEscorts() > 0) {
            escortsTV.setVisibility(View.VISIBLE);
            escortsTV.setText(getString(R.string.escorts) + " " + this.data.getNoOfEscorts());
        } else {
            escortsTV.setVisibility(View.GONE);
        }
        setType(this.data.getTripRequirement());
        buttonLayout.setVisibility(View.VISIBLE);
        // Forced-accept trips always show Start and Reject, and only dispatchers can see Reject.
        // The user profile is read again here and replaces the user field.
        if (forcedAcceptTrips) {
            okay.setText(R.string.start_);
            cancel.setText(R.string.reject);
            user = UserData.getProfileInfo(getContext());
            if (user != null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
                cancel.setVisibility(View.VISIBLE);
            } else {
                cancel.setVisibility(View.GONE);
            }
        } else {
            // An "offered" trip shows Accept and Reject, any other status Start and Cancel;
            // onViewClicked compares these labels to choose its action.
            okay.setText(this.data.getJobStatus().equals("offered") ? R.string.accept : R.string.start_);
            cancel.setText(this.data.getJobStatus().equals("offered") ? R.string.reject : R.string.cancel);
        }


        // Only trips that can start ask for the assigned list; when detached it returns before
        // clearing the note field.
        if (forcedAcceptTrips || this.data.getJobStatus().equalsIgnoreCase("accepted")) {
            if (getActivity() == null) {
                return;
            }
            // Dismissing first avoids stacking this progress on the one from emitDetail.
            mProgress.dismiss();
            mProgress.show();
            try {
                JSONObject jsonObject = new JSONObject();
                if (!WebIO.getInstance().emit("getAssignedJobs", jsonObject)) {
                    mProgress.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                mProgress.dismiss();
            }
        }

        // The new-note field starts empty; its text is appended to the driver note on save.
        editNotes.setText("");
    }

    private boolean showBtn(String tripRequirement) throws Exception {
        return DateUtils.parseIso(tripRequirement).isAfterNow();
    }

    /**
     * Picks the trip type icon: wheelchair for WAV or W, livery for LIV or L, and ambulatory for
     * everything else.
     */
    private void setType(String type) {
        if (type.equalsIgnoreCase("WAV") || type.equalsIgnoreCase("W")) {
            typeId.setImageResource(R.drawable.ic_wheel_chair);
        } else if (type.equalsIgnoreCase("LIV") || type.equalsIgnoreCase("L")) {
            typeId.setImageResource(R.drawable.ic_livery);
        } else if (type.equalsIgnoreCase("AMB") || type.equalsIgnoreCase("A")) {
            typeId.setImageResource(R.drawable.ic_ambulatory);
        } else if (type.equalsIgnoreCase("Standard")) {
            typeId.setImageResource(R.drawable.ic_ambulatory);
        } else if (type.equalsIgnoreCase("Premium")) {
            typeId.setImageResource(R.drawable.ic_ambulatory);
        } else if (type.equalsIgnoreCase("SUV")) {
            typeId.setImageResource(R.drawable.ic_ambulatory);
        } else {
            typeId.setImageResource(R.drawable.ic_ambulatory);
        }
        typeView.setText(type);
    }

    /**
     * Shows a spinner and asks for the ETA; if the emit fails or throws, the eta_1 label comes
     * back along with an error message.
     */
    private void emitTripETA() {
        eta.setText("");
        etaProgress.setVisibility(View.VISIBLE);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("assignId", assignId);
            if (!WebIO.getInstance().emit("assignTripEta", jsonObject)) {
                etaProgress.setVisibility(View.GONE);
                eta.setText(getString(R.string.eta_1));
                eta.setTextColor(getActivity().getResources().getColor(R.color.text_color));
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } catch (Exception e) {
            e.printStackTrace();
            etaProgress.setVisibility(View.GONE);
            eta.setText(getString(R.string.eta_1));
            eta.setTextColor(getActivity().getResources().getColor(R.color.text_color));
            Utils.showError(getView(), getString(R.string.error_occured));
        }
    }

    private void setBackgroundColors() {
        boolean shouldChange = true;

        for (int i = 0; i < itemsContainer.getChildCount(); i++) {
            View v = itemsContainer.getChildAt(i);
            if (v.getVisibility() == View.VISIBLE) {
                v.setBackgroundResource(shouldChange ? R.color.lightest_gray : R.color.transparent);
                shouldChange = !shouldChange;
            }
        }
    }


    /**
     * Asks the server for this trip; nothing happens once detached. A failed emit shows the error
     * view, a successful one hides it until the reply.
     */
    private void emitDetail() {
        if (getActivity() == null) {
            return;
        }
        mProgress.show();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("assignId", assignId);
            if (!WebIO.getInstance().emit("getOfferedJobDetail", jsonObject)) {
                mProgress.dismiss();
                errorView.setVisibility(View.VISIBLE);
                Utils.showError(getView(), getString(R.string.error_occured));
            } else {
                errorView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mProgress.dismiss();
            errorView.setVisibility(View.VISIBLE);
            Utils.showError(getView(), getString(R.string.error_occured));
        }
    }

    /**
     * Removes the nine socket listeners added in onCreate and stops mProgress's timer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("sendSmsManually", sendSMSListener);
        WebIO.getInstance().remove("updateAssignedTrip", updateTimeListener);
        WebIO.getInstance().remove("getOfferedJobDetail", detailListener);
        WebIO.getInstance().remove("updateAssignedJob", updateListListener);
        WebIO.getInstance().remove("dispatchInformation", dispatchInfoListener);
        WebIO.getInstance().remove("startAssignedJob", startListener);
        WebIO.getInstance().remove("isDriverActiveJob", jobStatusListener);
        WebIO.getInstance().remove("assignTripEta", etaListener);
        WebIO.getInstance().remove("updateAssignedJob", editNotesListener);
        if (mProgress != null) {
            mProgress.stopTimer();
        }
    }

    private void showDialog(String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_layout, null);
        dialogBuilder.setView(dialogView);

        TextView messageTV = dialogView.findViewById(R.id.message);
        TextView titleTV = dialogView.findViewById(R.id.title);
        titleTV.setText(getString(R.string.alert));
        messageTV.setText(message);
        Button okayBtn = dialogView.findViewById(R.id.ok_btn);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setCancelable(false);
        okayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * Configures the map and then loads the trip. Without either location permission the method
     * returns before emitDetail, so no detail request goes out from here.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setTiltGesturesEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        map.setMyLocationEnabled(true);
        MapUtils.setMapStyleWithoutPadding(map);
        // Builds the progress dialog that emitDetail then shows.
        mProgress.make(getContext());
        emitDetail();
    }

    /**
     * Stores the image value on the trip; clearing isTimeChange makes the reply reload the detail.
     */
    private void emitAndUpdateImageUrl(String url, String type) {

        isTimeChange = false;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("associateImage", url);
            jsonObject.put("associateImageType", type);
            jsonObject.put("assignId", assignId);
            if (!WebIO.getInstance().emit("updateAssignedTrip", jsonObject)) {
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mProgress != null) {
                mProgress.dismiss();
            }
            Utils.showError(getView(), getString(R.string.error_occured));
        }
    }

    /**
     * Draws pickup and drop-off pins and the car marker, requests a car-to-pickup route when
     * drawRoute is on, then fits the camera; onRoutingSuccess adds the pickup-to-drop-off leg.
     */
    public void createRoute(CoPayDetailResponse.AssignDetail data) {

        if (map == null) {
            return;
        }

        if (latLngList == null) {
            latLngList = new ArrayList<>();
        }
        // Clears earlier markers and lines before drawing again.
        map.clear();

        MarkerOptions pickUp = new MarkerOptions();
        MarkerOptions dropOff = new MarkerOptions();
        LatLng pickUpLatLng = new LatLng(data.getJobOriginLatitude(), data.getJobOriginLongitude());
        LatLng dropOffLatLng = new LatLng(data.getJobDestinationLatitude(), data.getJobDestinationLongitude());
        LatLng latLng;
        // The car sits at the last known location, or at the pickup point when none is known.
        if (LocationUtils.getLastKnownLocation(getContext()) != null) {
            latLng = new LatLng(LocationUtils.getLastKnownLocation(getContext()).getLatitude(), LocationUtils.getLastKnownLocation(getContext()).getLongitude());
        } else {
            latLng = pickUpLatLng;
        }

        if (ownMarker == null) {
            ownMarker = new AnimatedMarker(map.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(Utils.getCarDrawable(user.getDriverCar())))
                    .position(latLng)), LocationUtils.getLastKnownLocation(getContext()));
            // latLngList grows on each call; with the car, pickup and drop-off it reaches three
            // points, enough for zoomMapToBounds.
            latLngList.add(ownMarker.getMarker().getPosition());
        }

        pickUp.position(pickUpLatLng);
        pickUp.icon(BitmapDescriptorFactory.fromResource(R.drawable.pickup_map));
        pickUp.anchor(0.5f, 0.5f);

        dropOff.position(dropOffLatLng);
        dropOff.icon(BitmapDescriptorFactory.fromResource(R.drawable.destination_map));
        dropOff.anchor(0.5f, 0.5f);
        map.addMarker(pickUp);
        map.addMarker(dropOff);

        latLngList.add(pickUp.getPosition());
        latLngList.add(dropOff.getPosition());
        if (drawRoute)
            new Routing.Builder()
                    .travelMode(AbstractRouting.TravelMode.DRIVING)
                    .withListener(this)
                    .alternativeRoutes(false)
                    .key(Route.GOOGLE_BROWSER_KEY_NEW)
                    .waypoints(latLng, pickUpLatLng)
                    .build()
                    .execute();
        // Set even without drawRoute, so the map tab does not call this again.
        isRouteDraw = true;
        zoomMapToBounds();
    }

    /**
     * First leg, car to pickup, in black; a second request then draws pickup to drop-off in the
     * primary colour.
     */
    @Override
    public void onRoutingSuccess(ArrayList<com.directions.route.Route> route, int shortestRouteIndex) {
        if (getActivity() == null) {
            return;
        }

        if (route.size() > 0) {
            polylines = new ArrayList<>();
            // Padding is Utils.pxToDp of 64.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(route.get(0).getLatLgnBounds(), Utils.pxToDp(getContext(), 64)));
            if (polylines.size() > 0) {
                for (Polyline poly : polylines) {
                    poly.remove();
                }
            }
            for (int i = 0; i < route.size(); i++) {
                int colorIndex = i % COLORS_2.length;
                PolylineOptions polyOptions = new PolylineOptions();
                polyOptions.color(getResources().getColor(COLORS_2[colorIndex]));
                polyOptions.width(i * 3 + 12);
                polyOptions.addAll(route.get(i).getPoints());
                Polyline polyline = map.addPolyline(polyOptions);
                polylines.add(polyline);
            }
            // Both points come from data, the trip loaded by setData.
            LatLng pickUpLatLng = getPickUpSource();
            LatLng dropOffLatLng = getDropOffSource();
            isRouteDraw = true;
            // Second pass draws the pickup-to-dropoff leg on top of the first route
            new Routing.Builder()
                    .travelMode(AbstractRouting.TravelMode.DRIVING)
                    .withListener(new RoutingListener() {
                        @Override
                        public void onRoutingFailure(RouteException e) {

                        }

                        @Override
                        public void onRoutingStart() {

                        }

                        @Override
                        public void onRoutingSuccess(ArrayList<com.directions.route.Route> route, int shortestRouteIndex) {
                            if (getActivity() == null) {
                                return;
                            }

                            for (int i = 0; i < route.size(); i++) {
                                int colorIndex = i % COLORS.length;
                                PolylineOptions polyOptions = new PolylineOptions();
                                polyOptions.color(getResources().getColor(COLORS[colorIndex]));
                                polyOptions.width(i * 3 + 12);
                                polyOptions.addAll(route.get(i).getPoints());
                                Polyline polyline = map.addPolyline(polyOptions);
                                polylines.add(polyline);
                            }
                        }

                        @Override
                        public void onRoutingCancelled() {

                        }
                    })
                    .alternativeRoutes(false)
                    .key(Route.GOOGLE_BROWSER_KEY_NEW)
                    .waypoints(pickUpLatLng, dropOffLatLng)
                    .build()
                    .execute();
        }
    }








    /**
     * Emits isDriverActiveJob; the reply goes to jobStatusListener, which starts the trip.
     */
    public void getJobStatus() {
        mProgress.show();
        JSONObject object = new JSONObject();
        WebIO.getInstance().emit("isDriverActiveJob", object);
    }

    /**
     * Both need data to be loaded.
     */
    public LatLng getPickUpSource() {
        return new LatLng(data.getJobOriginLatitude(), data.getJobOriginLongitude());
    }

    public LatLng getDropOffSource() {
        return new LatLng(data.getJobDestinationLatitude(), data.getJobDestinationLongitude());
    }

    @OnClick(R.id.my_location_btn)
    public void onViewClicked() {
        getMyLocation();
    }

    private void getMyLocation()
    {
        // A null location leaves the camera where it is.
        Location myLocation = map.getMyLocation();

        if (myLocation != null)
        {
            LatLng myLatLong = new LatLng(myLocation.getLatitude(),
                    myLocation.getLongitude());

            map.getCameraPosition();
            CameraPosition.Builder builder = new CameraPosition.Builder();
            // The zoom level comes from Utils.getZoomMapPX.
            builder.zoom(Utils.getZoomMapPX());
            builder.target(myLatLong);
            map.animateCamera(CameraUpdateFactory
                    .newCameraPosition(builder.build()));
        }
    }

    /**
     * Both items are shown only to dispatchers; the fields are kept for later toggling.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.trip_edit_menu, menu);
        markReadyMenu = menu.findItem(R.id.mark_ready);
        editMenu = menu.findItem(R.id.edit);
        if (user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
            markReadyMenu.setVisible(true);
            editMenu.setVisible(true);
        }else {
            markReadyMenu.setVisible(false);
            editMenu.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The edit item toggles edit mode: leaving discards changes, and entering is refused when
        // the trip's farmout equals the user's own company id.
        switch (item.getItemId()) {
            case R.id.edit:
                if (isEditMode) {
                    ((AssignTripDetailActivity) getActivity()).setTopTitle(getActivity().getResources().getString(R.string.job_details));
                    isDonePressed=false;
                    disableEditMode();
                } else if (data != null) {
                    if (data.getFarmout() != null && !data.getFarmout().isEmpty()) {
                        if (user != null && user.getDriverCompany() != null && user.getDriverCompany().getId() != null && data.getFarmout().equals(user.getDriverCompany().getId())) {
                            messageDialog = Utils.showCommonDialog(requireContext(), getString(R.string.alert), getString(R.string.farmed_out_msg),
                                    getString(R.string.ok), null, view -> {
                                        messageDialog.dismiss();
                                    });
                        } else {
                            ((AssignTripDetailActivity) getActivity()).setTopTitle(getActivity().getResources().getString(R.string.edit_details));
                            setEditView();
                        }
                    } else {
                        ((AssignTripDetailActivity) getActivity()).setTopTitle(getActivity().getResources().getString(R.string.edit_details));
                        setEditView();
                    }
                }
                break;
            // The ready toggle sends the opposite of isReadyTrip when internet is available.
            case R.id.mark_ready:
                if (Utils.isInternetAvailable(getContext())) {
                    if (isReadyTrip)
                        markedJobAsReady(false);
                    else
                        markedJobAsReady(true);
                }else {
                    Utils.showError(getView(), getString(R.string.internet_not_enabled));
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * True while the company-notes editor is open.
     */
    public boolean isEditingNotes() {
        return editNotesLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Closes the notes editor and restores the menu items for the user's role.
     */
    public void disableEditNotes() {
        ((AssignTripDetailActivity) getActivity()).setTopTitle(getActivity().getResources().getString(R.string.job_details));
        editNotesLayout.setVisibility(View.GONE);
        if (user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
            markReadyMenu.setVisible(true);
        }else {
            markReadyMenu.setVisible(false);
        }
        editMenu.setVisible(true);
    }

    /**
     * Opens the edit layout; the change flag is reset after clearing the note so only later typing
     * counts.
     */
    private void setEditView() {
        ((AssignTripDetailActivity) getActivity()).setTopTitle(getActivity().getResources().getString(R.string.edit_details));
        isEditMode = true;
        editLayout.setVisibility(View.VISIBLE);

        editNotes.setText("");
        isEditNotesChange = false;
        markReadyMenu.setVisible(false);
        editMenu.setVisible(false);
    }

    /**
     * With Done and a change, the update is sent and edit mode stays open until editNotesListener
     * closes it on success; otherwise the edit layout closes at once.
     */
    public void disableEditMode() {
        ((AssignTripDetailActivity) getActivity()).setTopTitle(getActivity().getResources().getString(R.string.job_details));
        if (user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
            markReadyMenu.setVisible(true);
        }else {
            markReadyMenu.setVisible(false);
        }
        if (isDonePressed && isEditNotesChange){
            updateAssignEditNotes();
        }else {
            editLayout.setVisibility(View.GONE);
            editMenu.setVisible(true);
            isEditMode = false;
        }
    }


    public void showTripDropFwdDialog() {
        CancelDropResionDialog.newInstance(this).show(getActivity().getSupportFragmentManager(), "drop_fwd_dialog");
    }

    public void showCancelDialog() {
        CancelResionDialog.newInstance(this, true).show(getActivity().getSupportFragmentManager(), "cancel_Job_dialog");
    }

    /**
     * Drop or reject with a reason: sends "cancelled" with isFromCancel set, so a successful reply
     * closes the screen.
     */
    @Override
    public void onDropOkButtonClick(DialogFragment dialog, View view, String message, AssignDriverModel model) {

        dialog.dismiss();
        isFromCancel = true;
        updateAssignList(assignId, message, "cancelled");
    }

    @Override
    public void onDropCancelButtonClick(DialogFragment dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Cancel reasons: the don't-cancel choice just closes; the picture choice stops the camera
     * overlay and opens the image screen; any other reason opens the signature screen with
     * isFromCancel set.
     */
    @Override
    public void onButtonClick(DialogFragment dialog, View view, String checked) {

        if (checked.equalsIgnoreCase(getString(R.string.don_t_cancel_job))) {
            dialog.dismiss();
        }else if (checked.equalsIgnoreCase(getString(R.string.cad_with_pic))) {
            dialog.dismiss();
            if (MyApplication.getApplication().isFloatingViewServiceRunning(CameraViewService.class)) {
                MyApplication.getApplication().stopCamera = true;
                Intent intent = new Intent(requireContext(), CameraViewService.class);
                intent.putExtra("surveillance_actions", CameraViewService.ACTION_STOP);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    requireActivity().startForegroundService(intent);
                } else {
                    requireActivity().startService(intent);
                }
            }
            ActivityUtils.startCompanyImageActivityForAssignCancel(requireContext(), this, assignId, checked, false);
        } else {
            dialog.dismiss();
            isFromCancel = true;
            ActivityUtils.startCompanySignActivityForAssignCancel(getContext(), this, assignId, checked, false);
        }
    }


    /**
     * Location updates move the car marker, creating it on the first update after the map exists.
     */
    @Subscribe
    public void onEvent(UpdateLocation updateLocation) {
        if (map == null) {
            return;
        }
        if (latLngList == null) {
            latLngList = new ArrayList<>();
        }
        if (ownMarker == null) {
            ownMarker = new AnimatedMarker(map.addMarker(
                    new MarkerOptions().
                            icon(BitmapDescriptorFactory.fromResource(Utils.getCarDrawable(user.getDriverCar())))
                            .position(PositionUtil.toLatLng(updateLocation.getLocation()))),
                    updateLocation.getLocation());
            latLngList.add(ownMarker.getMarker().getPosition());
        } else
            ownMarker.addLocation(updateLocation.getLocation());

    }

    @Override
    public void onRoutingCancelled() {

    }

    @Override
    public void onRoutingFailure(RouteException e) {

    }

    @Override
    public void onRoutingStart() {

    }


    /**
     * Saves the edited note, the contact number and, for dispatchers, the rates. A new note is
     * appended as "Name: text" on its own line: with driver note "A: hi" and input "ok" from B the
     * result is "A: hi\nB: ok".
     */
    private void updateAssignEditNotes() {
        if (Utils.isInternetAvailable(getContext())) {
            mProgress.show();
            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("assignId", assignId);
                String driverNote = "";
                if (data.getDriverNote() != null) {
                    driverNote = data.getDriverNote();
                }
                if (editNotes.getText().toString().length() > 0) {

                    if (driverNote.isEmpty()) {
                        driverNote = driverNote + UserData.getUser(getContext()).getDisplayName() + ": " + editNotes.getText().toString();
                    } else {
                        driverNote = driverNote + "\n" + UserData.getUser(getContext()).getDisplayName() + ": " + editNotes.getText().toString();
                    }
                }
                jsonObject.put("driverNote", driverNote);
                // The contact number is written into data before the send, so the full
                // priorityClient object goes out with it.
                data.getPriorityClient().setContactNumber(contactNoEditTV.getText().toString());
                JSONObject jss = new JSONObject();
                jss.put("clientId", data.getPriorityClient().getClientId());
                jss.put("cellPhone", data.getPriorityClient().getCellPhone());
                jss.put("contactNumber", data.getPriorityClient().getContactNumber());
                jss.put("displayName", data.getPriorityClient().getDisplayName());
                jsonObject.put("priorityClient",jss);
                if (user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
                    jsonObject.put("specialRate", driverRate.getText().toString());
                    // The rate label chosen in setData decides whether the broker field is sent as
                    // customerSpecialRate or preSpecialRate.
                    if (brokerTV.getText().toString().equals(getActivity().getResources().getString(R.string.customer_rate))) {
                        jsonObject.put("customerSpecialRate", brokerRate.getText().toString());
                    } else {
                        jsonObject.put("preSpecialRate", brokerRate.getText().toString());
                    }
                }
                if (!WebIO.getInstance().emit("updateAssignedJob", jsonObject)) {
                    Utils.showError(getView(), getString(R.string.error_occured));
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mProgress != null) {
                    mProgress.dismiss();
                }
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        }else {
            Utils.showError(getView(), getString(R.string.internet_not_enabled));
        }
    }

    /**
     * Opens the check-in screen for a driver who has not timed in.
     */
    private void timeInAlertDialog() {
        ActivityUtils.startCheckinCheckoutActivity(requireContext(), true);
    }

    /**
     * Message dialog whose title also selects the action on OK: a title equal to the Accept string
     * accepts the trip, anything else starts it.
     */
    private void genericDialog(String stauts, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_layout, null);
        alertDialog.setView(dialogView);
        TextView msgTextView = (TextView) dialogView.findViewById(R.id.message);
        TextView titleTextView = (TextView) dialogView.findViewById(R.id.title);
        titleTextView.setText(stauts);
        msgTextView.setText(message);
        msgTextView.setGravity(Gravity.LEFT);
        Button button = (Button) dialogView.findViewById(R.id.ok_btn);
        button.setText(R.string.ok);
        button.setBackground(requireActivity().getResources().getDrawable(R.drawable.button_pressed));
        final AlertDialog dialog = alertDialog.create();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (stauts.equalsIgnoreCase(getString(R.string.accept))) {
                    isFromCancel = false;
                    updateAssignList(assignId, "", "accepted");
                } else startJob(assignId);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        if(requireActivity() != null)
            dialog.show();

    }
    /**
     * Title and message with one OK; the cancel button is hidden.
     */
    private void showAlertDialog(String stauts, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.end_trip_dialog_layout, null);
        alertDialog.setView(dialogView);
        TextView msgTextView = (TextView) dialogView.findViewById(R.id.message);
        TextView titleTextView = (TextView) dialogView.findViewById(R.id.title);
        titleTextView.setText(stauts);
        msgTextView.setText(message);
        Button button = (Button) dialogView.findViewById(R.id.ok_btn);
        button.setText(getString(R.string.ok));
        Button cancelButton = dialogView.findViewById(R.id.cancel_btn);
        cancelButton.setText(getString(R.string.cancel));
        cancelButton.setVisibility(View.GONE);
        final AlertDialog dialog = alertDialog.create();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();

    }

    /**
     * Daily vehicle flow: a current fleet opens the confirm dialog with it, while no fleet or an
     * unsuccessful reply opens the vehicle picker. A failure shows an error only while attached.
     */
    private void getCurrentFleet() {

        Utils.showProgressDialog(getContext());
        getRetrofit()
                .create(RequestDriverCurrentFleet.class)
                .request("JWT " + UserData.getToken(getContext()))
                .enqueue(new Callback<DriverCurrentFleetResponse>() {
                    @Override
                    public void onResponse(Call<DriverCurrentFleetResponse> call, Response<DriverCurrentFleetResponse> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            showTodaysVehicleDialogTwo(getActivity(), response.body().getFleet());
                        }else {
                            showTodaysVehicleDialog(getActivity());
                        }
                        Utils.dissmissdialog();
                    }

                    @Override
                    public void onFailure(Call<DriverCurrentFleetResponse> call, Throwable t) {
                        t.printStackTrace();
                        if (getActivity() != null){
                            Utils.showError(getActivity().getWindow().getDecorView().getRootView(), getString(R.string.error_internet));
                            Utils.dissmissdialog();
                        }
                    }
                });

    }

    /**
     * Saves company notes; clearing isTimeChange makes the reply reload the detail, and a success
     * closes the notes editor.
     */
    private void emitUpdateCompanyNotes(String message) {
        if (Utils.isInternetAvailable(getContext())) {
            isTimeChange = false;
            mProgress.show();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("companyNote", message);
                jsonObject.put("assignId", assignId);
                if (!WebIO.getInstance().emit("updateAssignedTrip", jsonObject)) {
                    Utils.showError(getView(), getString(R.string.error_occured));
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mProgress != null) {
                    mProgress.dismiss();
                }
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        }else {
            Utils.showError(getView(), getString(R.string.internet_not_enabled));
        }
    }

    /**
     * Asks for confirmation before notifyMember sends the text.
     */
    private void confirmToNotifyDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.end_trip_dialog_layout, null);
        alertDialog.setView(dialogView);
        TextView msgTextView = (TextView) dialogView.findViewById(R.id.message);
        TextView titleTextView = (TextView) dialogView.findViewById(R.id.title);
        titleTextView.setText(getString(R.string.confirmation_required));
        msgTextView.setText(getString(R.string.notify_msg));
        Button button = (Button) dialogView.findViewById(R.id.ok_btn);
        button.setText(getString(R.string.proceed));
        Button cancelButton = dialogView.findViewById(R.id.cancel_btn);
        cancelButton.setText(getString(R.string.cancel));
        final AlertDialog dialog = alertDialog.create();
        dialog.setCancelable(false);
        cancelButton.setOnClickListener(v -> dialog.dismiss());

        button.setOnClickListener(v -> {
            dialog.dismiss();
            notifyMember();
        });
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
    }

    /**
     * Emits sendSmsManually; sendSMSListener shows the reply.
     */
    private void notifyMember() {
        if (Utils.isInternetAvailable(getContext())) {
            mProgress.show();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("assignId", assignId);
                if (!WebIO.getInstance().emit("sendSmsManually",
                        jsonObject)) {
                    Utils.showError(getView(), getString(R.string.error_occured));
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mProgress != null) {
                    mProgress.dismiss();
                }

                Utils.showError(getView(), getString(R.string.error_occured));
            }
        }else {
            Utils.showError(getView(), getString(R.string.internet_not_enabled));
        }

    }

    /**
     * Fits the gathered points on screen, with padding of 30% of the smaller screen side; on a
     * 1080 × 2340 display that is 324 px. Fewer than three points leave the camera alone.
     */
    private void zoomMapToBounds() {
        builder = new LatLngBounds.Builder();
        if (latLngList != null) {
            if (latLngList.size() > 2){
                for (int i = 0; i < latLngList.size(); i++) {
                    builder.include(latLngList.get(i));
                }
                if (builder != null && map != null) {
                    try {
                        LatLngBounds bounds = builder.build();
                        int width = requireContext().getResources().getDisplayMetrics().widthPixels;
                        int height = requireContext().getResources().getDisplayMetrics().heightPixels;
                        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, (int) (Math.min(width, height) * 0.3));
                        map.animateCamera(cu);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
