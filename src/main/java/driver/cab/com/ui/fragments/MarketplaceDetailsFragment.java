/*
 * Shows one trip assignment's details, map and actions, and sends the user's edits and requests
 * over the socket connection or REST calls. onCreate registers eight socket listeners,
 * onViewCreated binds the views and asks for the map, and onMapReady emits getOfferedJobDetail.
 * detailListener then hands the parsed assignment to setData, which fills each section and shows
 * or hides it by job status, user role and intent extras. Odometer edits, notes, archiving, ETA
 * and picking each emit a socket event. Its listener posts back through mHandler and mostly
 * refreshes by requesting the detail again. The assignment in data, the menu items and flags such
 * as isRouteDraw, isAchivePressed and ispressed are shared between click handlers and listeners,
 * and onDestroy removes the listeners.
 */
package driver.cab.com.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.directions.route.AbstractRouting;
import com.directions.route.RouteException;
import com.directions.route.Routing;
import com.directions.route.RoutingListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import driver.cab.com.AccidentialReoprtingModule.models.AccidentalReport;
import driver.cab.com.DynamicFareModule.ui.UpdateSignatureActivity;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.adapter.TripsSnapsAdapter;
import driver.cab.com.app_settings.AppSettingsOptionsActivity;
import driver.cab.com.communication.models.TripSnapshotObject;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.response.CoPayDetailResponse;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.communication.response.DriverLocationResponse;
import driver.cab.com.communication.response.MediaTypeUtils;
import driver.cab.com.dialog.DocumentImagePreViewDialog;
import driver.cab.com.dialog.ImagePreviewDialog;
import driver.cab.com.dialog.NavigationSelectionDialog;
import driver.cab.com.dialog.Progress;
import driver.cab.com.dialog.SupportAlertDialog;
import driver.cab.com.event.RefreshAssignList;
import driver.cab.com.event.RefreshDispatcherLists;
import driver.cab.com.event.RefreshDriverTodayManifest;
import driver.cab.com.event.UpdateLocation;
import driver.cab.com.models.FileUploadPath;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.surveillanceCamera.CameraViewService;
import driver.cab.com.ui.AssignTripDetailActivity;
import driver.cab.com.ui.BillerNotesActivity;
import driver.cab.com.ui.EditOdometerActivity;
import driver.cab.com.ui.MarketplaceDetailsActivity;
import driver.cab.com.ui.ODOMeterReadingActivity;
import driver.cab.com.ui.RequestTripInvoiceActivity;
import driver.cab.com.ui.autopic.TakeAssociateImage;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.AnimatedMarker;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.FileDownloader;
import driver.cab.com.utils.FilenameUtils;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.PositionUtil;
import driver.cab.com.utils.Route;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Fragment that is also the map-ready callback, the route listener for the driver-to-pickup leg,
 * and the click listener for the navigation and support dialogs it opens. The views are bound by
 * ButterKnife in onCreateView, so no bound field may be touched before that call or after
 * onDestroyView unbinds them.
 */
public class MarketplaceDetailsFragment extends Fragment implements OnMapReadyCallback, RoutingListener, NavigationSelectionDialog.NavigationSelectionDialogClickListener, SupportAlertDialog.SupportAlertDialogClickListener {
    public final static String TAG = "driver.cab.com.ui.fragments.MarketplaceDetailsFragment";
    /**
     * Argument key for the assignment id read in onCreate; every socket request below sends that
     * id as assignId.
     */
    public final static String KEY_ID = "_id";
    public final static String KEY_JOB_ID = "_job_id";
    /**
     * Intent extra holding the list tab the screen was opened from. A value of Finished or
     * Cancelled, compared without case, suppresses the snapshot list and the clone button.
     */
    public final static String KEY_TAG = "tag_key";
    /**
     * Argument key for a cancel reason; a non-empty value is what makes setData consider the
     * cancel section at all.
     */
    public final static String KEY_CANCEL_TXT = "cancel_text";
    /**
     * Colors for the pickup-to-dropoff route lines, picked by route index modulo the array length.
     * With five entries, route 6 would use index 1.
     */
    private static final int[] COLORS = new int[]{R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary};
    /**
     * Colors for the current-location-to-pickup route lines, indexed the same way as COLORS.
     */
    private static final int[] COLORS_2 = new int[]{R.color.black, R.color.black, R.color.black, R.color.black, R.color.black};
    @BindView(R.id.amount_co_pay)
    FontTextView amountCoPay;
    @BindView(R.id.time)
    FontTextView appointmentTime;
    /**
     * Assignment id from the arguments; it is the key for the detail, time, notes, archive, ETA,
     * pick, notify and ready requests.
     */
    private String assignId;
    @BindView(R.id.associateImage)
    ImageView associateImage;
    @BindView(R.id.associate_image_layout_card)
    CardView associateImageLayoutCard;
    @BindView(R.id.associate_image_text)
    FontTextView associate_image_text;
    @BindView(R.id.begin_at)
    TextView beginAt;
    @BindView(R.id.begin_odomerter)
    FontTextView beginOdomerter;
    @BindView(R.id.biller_notes)
    Button billerNotes;
    @BindView(R.id.biller_notes_driver)
    Button billerNotesDriver;
    @BindView(R.id.button_layout)
    LinearLayout buttonLayout;
    @BindView(R.id.button_layout1)
    LinearLayout button_layout1;
    @BindView(R.id.buttons4driver_layout)
    LinearLayout buttons4driverLayout;
    @BindView(R.id.cancelImage)
    ImageView cancelImage;
    @BindView(R.id.cancel_layout)
    LinearLayout cancelLayout;
    @BindView(R.id.cancel_reason)
    TextView cancelReason;
    @BindView(R.id.cencelled_at)
    TextView cancelledAt;
    @BindView(R.id.cancelled_tag)
    ImageView cancelledTag;
    @BindView(R.id.clear_btn)
    TextView clearNotesBtn;
    MenuItem cloneMenu;
    @BindView(R.id.clone_trip)
    LinearLayout cloneTrip;
    @BindView(R.id.clone_trip_old)
    Button clone_trip_old;
    @BindView(R.id.clone_trip_text)
    FontTextView clone_trip_text;
    @BindView(R.id.close_edit_btn)
    ImageView closeEditBtn;
    @BindView(R.id.company_notes)
    EditText companyNotesET;
    @BindView(R.id.con)
    FontTextView con;
    @BindView(R.id.confirm_layout)
    LinearLayout confirmLayout;
    @BindView(R.id.content)
    FontTextView content;
    private double currentLocationLatitude;
    private double currentLocationLongitude;
    /**
     * The assignment last received from getOfferedJobDetail. It stays null until the first detail
     * arrives, which is why onViewClicked and the image viewers return early or check for null.
     */
    private CoPayDetailResponse.AssignDetail data;
    @BindView(R.id.date)
    FontTextView date;
    @BindView(R.id.detals)
    FontTextView detals;
    @BindView(R.id.distance)
    TextView distanceTV;
    @BindView(R.id.drop_to)
    FontTextView dropTo;
    @BindView(R.id.im2)
    ImageView dropoffNavigate;
    @BindView(R.id.edit_begin_odomerter_icon)
    ImageView editBeginOdomerterIcon;
    MenuItem editMenu;
    @BindView(R.id.edit_note)
    TextView editNoteBtn;
    @BindView(R.id.edit_notes_layout)
    RelativeLayout editNotesLayout;
    @BindView(R.id.edit_odomerter_icon_pencel)
    ImageView editOdometerIcon;
    @BindView(R.id.edit_start_odomerter_icon)
    ImageView editStartOdomerterIcon;
    @BindView(R.id.edit_stop_odomerter_icon)
    ImageView editStopOdomerterIcon;
    @BindView(R.id.edit_odometer_layout)
    RelativeLayout edit_odometer_layout;
    @BindView(R.id.end_at)
    TextView endedAt;
    @BindView(R.id.escorts_tv)
    TextView escortsTV;
    @BindView(R.id.eta)
    TextView eta;
    @BindView(R.id.eta_progress)
    ProgressBar etaProgress;
    @BindView(R.id.get_eta)
    RelativeLayout getEta;
    private boolean isFromCancel;
    @BindView(R.id.items_container)
    LinearLayout itemsContainer;
    private String jobId;
    @BindView(R.id.job_status_date)
    TextView jobStatusDate;
    @BindView(R.id.job_time)
    FontTextView job_time;
    /**
     * Points the camera is fitted to. It is created once and each createRoute call appends the own
     * marker position and both job points.
     */
    private List<LatLng> latLngList;
    /**
     * Progress indicator shared by every request; it is prepared in onMapReady and dismissed by
     * each socket listener or REST callback.
     */
    private Progress mProgress;
    private GoogleMap map;
    @BindView(R.id.map_btn)
    FontTextView mapBtn;
    @BindView(R.id.map_view)
    RelativeLayout mapView;
    MenuItem markReadyMenu;
    @BindView(R.id.memberVerificationLayout)
    LinearLayout memberVerificationLayout;
    @BindView(R.id.member_veri_txt)
    FontTextView member_veri_txt;
    private AlertDialog messageDialog;
    @BindView(R.id.my_location)
    ImageButton myLocation;
    @BindView(R.id.name)
    FontTextView name;
    @BindView(R.id.note)
    FontTextView note;
    @BindView(R.id.notes_lable)
    FontTextView notes_lable;
    @BindView(R.id.notes_textt)
    FontTextView notes_textt;
    @BindView(R.id.notify1)
    TextView notify1;
    @BindView(R.id.notify2)
    TextView notify2;
    @BindView(R.id.odomerter_lable)
    FontTextView odomerter_lable;
    @BindView(R.id.odometer_layout)
    LinearLayout odometerLayout;
    @BindView(R.id.okay)
    Button okay;
    @BindView(R.id.onscene_at)
    TextView onSceneAt;
    /**
     * Car marker for the current or driver location. It is created on the first position and only
     * moved afterwards. The map button resets it to null after clearing the map so a new marker is
     * added.
     */
    private AnimatedMarker ownMarker;
    @BindView(R.id.pdf_btn)
    LinearLayout pdfBtn;
    @BindView(R.id.phone)
    FontTextView phone;
    @BindView(R.id.phone_container)
    RelativeLayout phone_container;
    @BindView(R.id.pick_from)
    FontTextView pickFrom;
    @BindView(R.id.im1)
    ImageView pickupNavigate;
    /**
     * Polylines of the drawn routes; onRoutingSuccess builds a new list and the second route
     * callback appends the pickup-to-dropoff lines to it.
     */
    private List<Polyline> polylines;
    @BindView(R.id.reason_textt)
    FontTextView reason_textt;
    @BindView(R.id.recyclerViewSnaps)
    RecyclerView recyclerViewSnaps;
    private long scheduleTime;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.sendInvoice)
    Button sendInvoice;
    @BindView(R.id.signature)
    ImageView signature;
    @BindView(R.id.signature_layout_card)
    CardView signatureLayout;
    @BindView(R.id.signature_text)
    FontTextView signature_text;
    @BindView(R.id.smart_container)
    RelativeLayout smartContainer;
    @BindView(R.id.smart_phone)
    FontTextView smartPhone;
    TripsSnapsAdapter snapAdapter;
    @BindView(R.id.snapsProgress)
    ProgressBar snapsProgress;
    @BindView(R.id.start_odomerter)
    FontTextView startOdomerter;
    @BindView(R.id.start_at)
    TextView startedAt;
    @BindView(R.id.stop_odomerter)
    FontTextView stopOdomerter;
    @BindView(R.id.support_driver)
    Button supportDriver;
    @BindView(R.id.times_layout)
    LinearLayout timesLayout;
    @BindView(R.id.total_fare)
    FontTextView total_fare;
    @BindView(R.id.trip_Id)
    FontTextView tripId;
    @BindView(R.id.ttv1)
    FontTextView ttv1;
    @BindView(R.id.ttv11)
    FontTextView ttv11;
    @BindView(R.id.ttv2)
    FontTextView ttv2;
    @BindView(R.id.ttv22)
    FontTextView ttv22;
    @BindView(R.id.ttv3)
    FontTextView ttv3;
    @BindView(R.id.ttv33)
    FontTextView ttv33;
    @BindView(R.id.ttv4)
    FontTextView ttv4;
    @BindView(R.id.ttv44)
    FontTextView ttv44;
    @BindView(R.id.type_id)
    ImageView typeId;
    @BindView(R.id.type)
    FontTextView typeView;
    private User user;
    Unbinder unbinder;
    @BindView(R.id.update_associate_image)
    TextView updateAssociateImage;
    @BindView(R.id.update_btn)
    Button updateNotesBtn;
    @BindView(R.id.update_sign)
    TextView updateSign;
    /**
     * Snapshot items given to snapAdapter; each fetch replaces the whole list, and an empty list
     * hides the member verification section.
     */
    private List<TripSnapshotObject> tripSnapshotObjectList = new ArrayList<>();
    /**
     * Span count for the snapshot grid: 2 on phones, and on tablets 3 in portrait or 4 in
     * landscape, set in onViewCreated before the layout manager is built.
     */
    int columns = 2;
    /**
     * Cancel reason passed in the arguments, with an empty default so length checks in setData
     * never meet null from a missing key.
     */
    private String cancelReasonTxt = "";
    /**
     * Handler made with the looper of the thread that constructs the fragment. Socket callbacks
     * post their view work through it instead of touching views on the socket thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Read from the key_show_btn extra, default true. True turns the OK button into pick this trip
     * and keeps the map on the device location. False makes OK open a chat with the assigned
     * driver and makes the map ask the server for that driver's last location.
     */
    private boolean showPickupBtn = true;
    /**
     * Schedule time text built from the picked date and sent as scheduleTime by
     * emitUpdateAssignTime.
     */
    private String updatedDateTime = "";
    private Date selectedDateTime = null;
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat(DateUtils.DATE_TIME_FORMAT);
    /**
     * Whether markers and the route request were already placed, so location updates and the map
     * button do not add them again. It is set only once a current location was known.
     */
    private boolean isRouteDraw = false;
    /**
     * Set just before an archive request is emitted and reset on every failure path.
     * updateTimeListener reads it to tell an archive reply from a time, notes or image reply on
     * the same event.
     */
    private boolean isAchivePressed = false;
    /**
     * Company setting read in onCreate; when false createRoute still places the markers but
     * requests no driving route.
     */
    private boolean drawRoute = false;
    private long timeInMilliseconds = 0;
    /**
     * Position the first route leg starts from. It holds the device's last known location, or the
     * driver position reported by the server when the map shows the assigned driver.
     */
    private LatLng currentLocation = null;

    public static MarketplaceDetailsFragment newInstance() {
        return new MarketplaceDetailsFragment();
    }

    /**
     * Opens the document preview dialog for an image path under the activity's fragment manager;
     * tapping outside closes it.
     */
    public void showImageViewerDialogNew(String path) {
        DocumentImagePreViewDialog imagePreviewDialog = DocumentImagePreViewDialog.newInstance(requireActivity(), path, "Image");
        imagePreviewDialog.setCancelable(true);
        imagePreviewDialog.show(requireActivity().getSupportFragmentManager(), "image_dialog");
    }

    /**
     * Same preview through the older image dialog. It is shown with getFragmentManager, which for
     * a fragment is the manager that holds this fragment.
     */
    public void showImageViewerDialog(String path, String title) {
        ImagePreviewDialog imagePreviewDialog = ImagePreviewDialog.newInstance(requireActivity(), path, title);
        imagePreviewDialog.setCancelable(true);
        imagePreviewDialog.show(getFragmentManager(), "checklist_dialog");
    }

    /**
     * Loads snapshot images for one trip and assignment over REST. The section and spinner are
     * shown first and the spinner is hidden on both outcomes. The section stays visible only if at
     * least one snapshot came back. An unsuccessful reply, a null body and an empty list all end
     * as an empty list.
     */
    public void fetchSnapShots(String tripId, String assignedId) {
        memberVerificationLayout.setVisibility(View.VISIBLE);
        snapsProgress.setVisibility(View.VISIBLE);
        MyApplication.getApplication().getRetrofit().create(RequestAPIs.class).getFWASSnapshot("JWT " + UserData.getToken(getContext()), assignedId, tripId).enqueue(new Callback<List<TripSnapshotObject>>() {
            @Override
            public void onResponse(Call<List<TripSnapshotObject>> call, Response<List<TripSnapshotObject>> response) {
                // The reply can arrive after the fragment left its activity; without an activity
                // the bound views may already be unbound, so nothing is updated.
                if (getActivity() != null) {
                    tripSnapshotObjectList = new ArrayList<>();
                    if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                        tripSnapshotObjectList = response.body();
                    } else {
                        tripSnapshotObjectList = new ArrayList<>();
                    }
                    snapAdapter.setData(tripSnapshotObjectList);
                    snapAdapter.notifyDataSetChanged();
                    snapsProgress.setVisibility(View.GONE);
                    if (tripSnapshotObjectList != null && tripSnapshotObjectList.size() > 0) {
                        memberVerificationLayout.setVisibility(View.VISIBLE);
                    } else {
                        memberVerificationLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<TripSnapshotObject>> call, Throwable t) {
                t.printStackTrace();
                // Same guard for failures: a detached fragment skips all view updates.
                if (!isAdded()) return;
                tripSnapshotObjectList = new ArrayList<>();
                snapsProgress.setVisibility(View.GONE);
                snapAdapter.setData(tripSnapshotObjectList);
                snapAdapter.notifyDataSetChanged();
                if (tripSnapshotObjectList != null && tripSnapshotObjectList.size() > 0) {
                    memberVerificationLayout.setVisibility(View.VISIBLE);
                } else {
                    memberVerificationLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a null check, so this fragment must be created with an
        // argument bundle that holds KEY_ID.
        assignId = getArguments().getString(KEY_ID);
        cancelReasonTxt = getArguments().getString(KEY_CANCEL_TXT, "");
        user = UserData.getProfileInfo(getContext());
        // The route flag comes from the stored profile's company; a missing profile or company
        // means no driving route is requested.
        if (user != null && user.getDriverCompany() != null) drawRoute = user.getDriverCompany().isRoute();
        else drawRoute = false;
        mProgress = new Progress();
        // Registered here for UpdateLocation events and undone in onDestroyView, so location
        // updates reach onEvent only while the view exists.
        EventBus.getDefault().register(this);
        setHasOptionsMenu(true);
        // Each socket event name gets its own listener field. These eight registrations are
        // matched one to one by the removals in onDestroy.
        WebIO.getInstance().addEvent("sendSmsManually", sendSMSListener);
        WebIO.getInstance().addEvent("updateAssignedTrip", updateTimeListener);
        WebIO.getInstance().addEvent("selfAssignedTrip", pickListener);
        WebIO.getInstance().addEvent("getOfferedJobDetail", detailListener);
        WebIO.getInstance().addEvent("assignTripEta", etaListener);
        WebIO.getInstance().addEvent("updateTripOdometer", odometerListener);
        WebIO.getInstance().addEvent("driverLastLocation", onDriverLocationListener);
        WebIO.getInstance().addEvent("updateAssignedJob", updateListListener);
    }

    /**
     * Handles the server's reply to driverLastLocation, sent when the map button is pressed on a
     * non-pick screen. It starts from the device's last known location, or a fixed fallback pair
     * when there is none. It then replaces that with the driver coordinates from the reply when
     * parsing succeeds and the reply holds a driver.
     */
    private FixBugListener onDriverLocationListener = new FixBugListener() {
        @Override
        public void call(final String result) {
            Utils.print("driverLastLocation: " + result);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Location location = new Location("self");
                    // The car icon is chosen from the stored user's car; user comes from onCreate
                    // and is used here without a null check.
                    BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(Utils.getCarDrawable(user.getDriverCar()));

                    if (LocationUtils.getLastKnownLocation(getContext()) != null) {
                        currentLocation = new LatLng(LocationUtils.getLastKnownLocation(getContext()).getLatitude(), LocationUtils.getLastKnownLocation(getContext()).getLongitude());
                    } else {
                        currentLocation = new LatLng(41.677224, -86.250472);
                    }

                    try {
                        DriverLocationResponse obj = new Gson().fromJson(result, DriverLocationResponse.class);
                        // A parse error or an unsuccessful reply keeps the device or fallback
                        // position, so a marker is still placed somewhere.
                        if (obj.isSuccess() && obj.getDriver() != null) {
                            System.out.println("=======getDriverCar====" + obj.getDriver().getDriverCar());
                            location = new Location("driver");
                            currentLocation = new LatLng(obj.getDriver().getLatitude(), obj.getDriver().getLongitude());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    location.setLatitude(currentLocation.latitude);
                    location.setLongitude(currentLocation.longitude);

                    UpdateLocation updateLocation = new UpdateLocation(location);

                    // The first reply adds the car marker; later replies only feed a new location
                    // to the existing AnimatedMarker.
                    if (ownMarker == null) {
                        ownMarker = new AnimatedMarker(map.addMarker(
                                new MarkerOptions().icon(icon).position(PositionUtil.toLatLng(updateLocation.getLocation()))),
                                updateLocation.getLocation());
                    } else {
                        ownMarker.addLocation(updateLocation.getLocation());
                    }

                    // The map button resets isRouteDraw before asking for the driver location, so
                    // each press redraws markers and the route once from the new position.
                    if (!isRouteDraw) {
                        createRoute(data);
                    }

                    if (mProgress != null) mProgress.dismiss();
                }
            });
        }
    };

    /**
     * Shows the server's ETA or ETD reply in the eta view. The message text is shown in both
     * cases, in the normal text color on success or red on failure. A reply that cannot be parsed
     * puts the plain ETA label back.
     */
    private FixBugListener etaListener = new FixBugListener() {
        @Override
        public void call(final String result) {
            Utils.print("assignTripEta: " + result);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (etaProgress != null) etaProgress.setVisibility(View.GONE);
                    try {
                        CommonResponse obj = new Gson().fromJson(result, CommonResponse.class);
                        eta.setText(obj.getMessage());
                        if (obj.isSuccess()) {
                            eta.setTextColor(requireActivity().getResources().getColor(R.color.text_color));
                        } else {
                            eta.setTextColor(requireActivity().getResources().getColor(R.color.red));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        if (eta != null) {
                            eta.setText(getString(R.string.eta));
                            eta.setTextColor(requireActivity().getResources().getColor(R.color.text_color));
                        }
                    }
                }
            });
        }
    };

    /**
     * Reply to updateTripOdometer, sent by both the single-field and the three-field odometer
     * updates. Success shows the message and reloads the detail so the odometer row shows the
     * stored values.
     */
    private FixBugListener odometerListener = new FixBugListener() {
        @Override
        public void call(final String result) {
            Utils.print("updateTripOdometer: " + result);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mProgress != null) mProgress.dismiss();
                    try {
                        final CommonResponse obj = new Gson().fromJson(result, CommonResponse.class);
                        if (obj.isSuccess()) {
                            try {
                                Toast.makeText(requireActivity(), obj.getMessage(), Toast.LENGTH_SHORT).show();
                                emitDetail();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Utils.showError(getView(), obj.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Reply to updateAssignedTrip, which four requests share: schedule time, company notes,
     * associate image and archive. Whatever the result, it closes the notes editor, restores the
     * mark-ready item to readyLastStatus and puts back the job details title.
     */
    private FixBugListener updateTimeListener = new FixBugListener() {
        @Override
        public void call(final String result) {
            Utils.print("updateAssignedTrip: " + result);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mProgress != null) mProgress.dismiss();
                    editNotesLayout.setVisibility(View.GONE);
                    markReadyMenu.setVisible(readyLastStatus);
                    ((MarketplaceDetailsActivity) requireActivity()).changeTitle(getString(R.string.job_details));
                    try {
                        final CommonResponse obj = new Gson().fromJson(result, CommonResponse.class);
                        // On success an archive request hands control to the activity's callBack;
                        // every other request reloads the detail so the screen shows the new
                        // values.
                        if (obj.isSuccess()) {
                            try {
                                Toast.makeText(requireActivity(), obj.getMessage(), Toast.LENGTH_SHORT).show();
                                if (isAchivePressed) {
                                    ((MarketplaceDetailsActivity) requireActivity()).callBack();
                                } else {
                                    emitDetail();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Utils.showError(getView(), obj.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Reply to selfAssignedTrip from the pick button. The JSON is parsed on the socket thread
     * before posting, so a malformed reply throws there rather than inside the runnable.
     */
    private FixBugListener pickListener = new FixBugListener() {
        @Override
        public void call(final String result) {
            Utils.print("selfAssignedTrip: " + result);
            final CommonResponse obj = new Gson().fromJson(result, CommonResponse.class);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mProgress != null) mProgress.dismiss();

                    if (obj.isSuccess()) {
                        // Refresh events are posted only when something subscribes to them, then
                        // the screen closes since the trip now belongs to this user.
                        if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class))
                            EventBus.getDefault().post(new RefreshAssignList(true));
                        if (EventBus.getDefault().hasSubscriberForEvent(RefreshDriverTodayManifest.class))
                            EventBus.getDefault().post(new RefreshDriverTodayManifest());
                        requireActivity().onBackPressed();
                    } else {
                        Utils.showError(getView(), obj.getMessage());
                    }
                }
            });
        }
    };

    /**
     * Reply to getOfferedJobDetail, the request every refresh goes through. The snapshot section
     * is hidden first and reopened only by fetchSnapShots, so it stays hidden for non-dispatchers
     * and for companies without the camera setting.
     */
    private FixBugListener detailListener = new FixBugListener() {
        @Override
        public void call(final String result) {
            Utils.print("getOfferedJobDetail: " + result);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mProgress != null) mProgress.dismiss();
                    memberVerificationLayout.setVisibility(View.GONE);
                    try {
                        final CoPayDetailResponse obj = new Gson().fromJson(result, CoPayDetailResponse.class);
                        if (obj.isSuccess()) {
                            setData(obj.getAssign());

                            // A fresh user is read here for the camera check, shadowing the field
                            // read in onCreate.
                            final User user = UserData.getUser(requireContext());
                            if (user != null && user.getDriverCompany() != null && user.getDriverCompany().isCamera() && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
                                String tag = "";
                                if (requireActivity().getIntent().hasExtra(KEY_TAG)) {
                                    tag = requireActivity().getIntent().getStringExtra(KEY_TAG);
                                }

                                // Finished or Cancelled lists show no snapshots; any other tag,
                                // including a missing one, fetches them when the assignment has a
                                // job.
                                if (tag != null && (tag.equalsIgnoreCase("Finished") || tag.equalsIgnoreCase("Cancelled"))) {
                                    memberVerificationLayout.setVisibility(View.GONE);
                                } else {
                                    if (obj.getAssign() != null && obj.getAssign().getJob() != null) {
                                        fetchSnapShots(obj.getAssign().getJob().getId(), obj.getAssign().getId());
                                    }
                                }
                            } else {
                                memberVerificationLayout.setVisibility(View.GONE);
                            }
                        } else {
                            Utils.showError(getView(), obj.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Reply to updateAssignedJob. Two runnables are posted in order on the same handler. The first
     * acts only when ispressed shows a mark-ready request is pending. It applies the new ready
     * state, posts refresh events and closes the screen on success. The second handles any reply,
     * going back after a cancel or reloading the detail otherwise.
     */
    private FixBugListener updateListListener = new FixBugListener() {
        @Override
        public void call(final String result) {
            Utils.print("updateAssignedJob: " + result);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mProgress != null) mProgress.dismiss();

                    try {
                        // ispressed is cleared before the reply is read, so a second reply on this
                        // event is not treated as a mark-ready result again.
                        if (ispressed) {
                            ispressed = false;
                            CoPayDetailResponse obj = new Gson().fromJson(result, CoPayDetailResponse.class);
                            if (obj.isSuccess()) {
                                setTextMarkedAsReady(obj.getAssign().isReadyForPickup());
                                if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class))
                                    EventBus.getDefault().post(new RefreshAssignList(true));
                                if (EventBus.getDefault().hasSubscriberForEvent(RefreshDispatcherLists.class))
                                    EventBus.getDefault().post(new RefreshDispatcherLists());
                                requireActivity().onBackPressed();
                            } else {
                                Utils.showError(getView(), obj.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        final CommonResponse obj = new Gson().fromJson(result, CommonResponse.class);
                        if (obj.isSuccess()) {
                            if (isFromCancel) {
                                EventBus.getDefault().post(new RefreshAssignList());
                                requireActivity().onBackPressed();
                            } else {
                                emitDetail();
                            }
                        } else {
                            if (getView() != null) Utils.showError(getView(), obj.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marketplace_details, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

        // Body text size comes from Utils for all labels and values; buttons use the body2 size
        // and the notes label the header size further down.
        detals.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        mapBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        tripId.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        odomerter_lable.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        ttv11.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        ttv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        beginOdomerter.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        ttv22.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        ttv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        ttv4.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        ttv33.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        ttv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        ttv44.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        startOdomerter.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        stopOdomerter.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        jobStatusDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

        beginAt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        onSceneAt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        startedAt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        endedAt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        cancelledAt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        con.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        date.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        pickFrom.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        dropTo.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        eta.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        appointmentTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        escortsTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        typeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        notify1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        phone.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        notify2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        smartPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        amountCoPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        distanceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        clone_trip_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        cancelReason.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        notes_textt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        editNoteBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        note.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        signature_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        associate_image_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

        updateSign.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        updateAssociateImage.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        total_fare.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        reason_textt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        job_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());


        //buttons
        billerNotes.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());
        okay.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());
        sendInvoice.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());
        clone_trip_old.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());
        notes_lable.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
        companyNotesET.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        clearNotesBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());
        updateNotesBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());

        detals.setSelected(true);
        mapBtn.setSelected(false);
        // getExtras is read without a null check, so the hosting intent must carry at least one
        // extra.
        showPickupBtn = requireActivity().getIntent().getExtras().getBoolean("key_show_btn", true);
        // The action buttons and the notes editor start hidden; setData decides their visibility
        // once the detail arrives.
        buttonLayout.setVisibility(View.GONE);
        editNotesLayout.setVisibility(View.GONE);
        ((MarketplaceDetailsActivity) requireActivity()).changeTitle(getString(R.string.job_details));
        editNoteBtn.setVisibility(View.GONE);

        // A long press on the pickup icon opens navigation to the pickup point, the same as a
        // plain tap handled in onViewClicked.
        pickupNavigate.setOnLongClickListener(v -> {
            if (data != null)
                showNavigationSelectionDialog(data.getJobOriginLatitude(), data.getJobOriginLongitude());
            return false;
        });

        dropoffNavigate.setOnLongClickListener(v -> {
            if (data != null)
                showNavigationSelectionDialog(data.getJobDestinationLatitude(), data.getJobDestinationLongitude());
            return false;
        });

        // The attachment's last path piece becomes the cache file name with a nemt_ prefix. For
        // example ".../docs/report.pdf" gives "nemt_report.pdf". A trailing slash is dropped by
        // split, so "a/b/" gives "nemt_b". pdfUrl and fileName are fields because viewPDF and
        // DownloadFile read them.
        pdfBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data != null && data.getAttachment() != null && data.getAttachment().length() > 0) {
                    System.out.println("===pdf===>>>" + data.getAttachment());
                    pdfUrl = data.getAttachment();
                    String[] split = data.getAttachment().split("/");
                    fileName = "";
                    if (split.length > 0) {
                        fileName = "nemt_" + split[split.length - 1];
                    }
                    viewPDF();
                }
            }
        });

        associateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data != null && data.getAssociateImage() != null && !data.getAssociateImage().isEmpty()) {
                    showImageViewerDialogNew(data.getAssociateImage());
                }
            }
        });

        tripSnapshotObjectList = new ArrayList<>();
        // Tablets get more snapshot columns: 4 in landscape, 3 in portrait; phones keep the
        // default 2.
        if (Utils.isTablet(requireContext())) {
            if (getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE) {
                columns = 4;
            } else {
                columns = 3;
            }
        }
        // The adapter is given the fragment itself as well as the activity, and its list is
        // replaced by fetchSnapShots through setData.
        snapAdapter = new TripsSnapsAdapter(requireActivity(), this, tripSnapshotObjectList);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL);
        // Lets the staggered grid move items between spans to close gaps left by tiles of
        // differing height.
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerViewSnaps.setLayoutManager(gridLayoutManager);
        recyclerViewSnaps.setAdapter(snapAdapter);

        // A signature held on the assignment is shown as base64 data; otherwise the job's
        // signature is opened as an image path.
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data != null && data.getSignatureImage() != null && !data.getSignatureImage().isEmpty()) {
                    showBase64ImageViewerDialog(data.getSignatureImage());
                } else if (data != null && data.getJob() != null && data.getJob().getSignatureImage() != null && !data.getJob().getSignatureImage().isEmpty()) {
                    showImageViewerDialogNew(data.getJob().getSignatureImage());
                }
            }
        });

    }

    /**
     * Same document preview as showImageViewerDialogNew, but with the extra flag set for a base64
     * image string instead of a path.
     */
    public void showBase64ImageViewerDialog(String path) {
        DocumentImagePreViewDialog imagePreviewDialog = DocumentImagePreViewDialog.newInstance(requireActivity(), path, "Image", true);
        imagePreviewDialog.setCancelable(true);
        imagePreviewDialog.show(requireActivity().getSupportFragmentManager(), "image_dialog");
    }

    /**
     * Cache file name for the attachment, set by the PDF button before viewPDF runs.
     */
    private String fileName = "";
    private String pdfUrl = "";

    /**
     * A file already in the cache folder is opened without downloading. Otherwise DownloadFile
     * fetches it and calls this method again once the download succeeded.
     */
    public void viewPDF() {
        // The cache path is external cache dir plus /nemtpro/ plus the file name, the same folder
        // DownloadFile writes into.
        File file = new File(getContext().getExternalCacheDir().toString() + "/nemtpro/" + fileName);
        if (file.exists()) {
            showSuccessDialog(file);
        } else {
            download();
        }
    }

    /**
     * Opens the cached PDF in an outside viewer. The FileProvider authority is the app package
     * plus ".provider", and the read grant lets the viewer open the content URI. Without a viewer
     * app a toast is shown.
     */
    private void showSuccessDialog(File file) {
        Uri fileUri = FileProvider.getUriForFile(requireActivity(),
                requireActivity().getApplicationContext().getPackageName() + ".provider", file);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(fileUri, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            requireActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(requireActivity(), "No Application available to view PDF", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the background download of the current pdfUrl into fileName; both fields must be set
     * first.
     */
    public void download() {
        new DownloadFile().execute(pdfUrl, fileName);
    }

    /**
     * Date-time picker callback. The picked date is stored and converted to the server format,
     * then the new schedule time is sent at once; cancelling the picker changes nothing.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            updatedDateTime = String.valueOf(DateUtils.ConvertDateToDateTime(date));
            selectedDateTime = date;
            emitUpdateAssignTime();
        }

        @Override
        public void onDateTimeCancel() {
        }
    };

    /**
     * Sends a new schedule time over the socket. The reply comes to updateTimeListener, which
     * dismisses the progress and reloads the detail. When emit returns false an error is shown.
     */
    private void emitUpdateAssignTime() {
        mProgress.show();
        try {
            JSONObject params = new JSONObject();
            params.put("scheduleTime", updatedDateTime);
            params.put("assignId", assignId);
            if (!WebIO.getInstance().emit("updateAssignedTrip", params)) {
                System.out.println("====ET1====");
                Utils.showError(getView(), getString(R.string.error_occured));
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (mProgress != null) mProgress.dismiss();
            System.out.println("====ET2====");
            Utils.showError(getView(), getString(R.string.error_occured));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released here, so any socket reply posted later must not reach bound views.
        // EventBus delivery also stops here, while the socket listeners stay until onDestroy.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns false after closing an open notes editor and restoring the mark-ready item and
     * title, or true when the editor was not open.
     */
    public boolean isBackPressed() {
        if (editNotesLayout.getVisibility() == View.VISIBLE) {
            editNotesLayout.setVisibility(View.GONE);
            markReadyMenu.setVisible(readyLastStatus);
            ((MarketplaceDetailsActivity) requireActivity()).changeTitle(getString(R.string.job_details));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Uploads a captured image file as multipart over REST, then records the returned location.
     * Finished jobs go through submitImageUrlToAPI with the job id, other jobs through the
     * updateAssignedTrip socket event. A reply without a location dismisses the progress and shows
     * an error notifier.
     */
    private void uploadAssociateImageToAPI(File file, String imageType) {
        mProgress.show();
        MyApplication.getApplication().getRetrofit().create(RequestAPIs.class).uploadSignatureImage("JWT " + UserData.getToken(getContext()), makeParams(file))
                .enqueue(new Callback<FileUploadPath>() {
                    @Override
                    public void onResponse(Call<FileUploadPath> call, Response<FileUploadPath> response) {
                        if (!isAdded()) return;
                        FileUploadPath fileUploadPath = response.body();
                        if (fileUploadPath != null && fileUploadPath.getLocation() != null) {
                            System.out.println("===>>" + fileUploadPath.getLocation());
                            if (data != null) {
                                // getJobStatus is called without a null check, so the assignment
                                // must carry a status here.
                                if (data.getJobStatus().equalsIgnoreCase("finished")) {
                                    submitImageUrlToAPI(fileUploadPath.getLocation(), data.getJob().getId(), imageType);
                                } else {
                                    emitAndUpdateImageUrl(fileUploadPath.getLocation(), imageType);
                                }
                            }
                        } else {
                            if (mProgress != null) mProgress.dismiss();
                            System.out.println("====ET3====");
                            Utils.showNotifier(requireActivity(), getString(R.string.error_occured), "ERROR");
                        }
                    }

                    @Override
                    public void onFailure(Call<FileUploadPath> call, Throwable t) {
                        t.printStackTrace();
                        if (!isAdded()) return;
                        Utils.showNotifier(requireActivity(), t.getMessage(), "ERROR");
                        if (mProgress != null) mProgress.dismiss();
                    }
                });
    }

    /**
     * Reply to sendSmsManually from the notify buttons; it only reports the result and reloads
     * nothing.
     */
    private FixBugListener sendSMSListener = new FixBugListener() {
        @Override
        public void call(final String result) {
            Utils.print("sendSmsManually: " + result);

            mHandler.post(() -> {
                if (mProgress != null) mProgress.dismiss();
                try {
                    final CommonResponse obj = new Gson().fromJson(result, CommonResponse.class);
                    if (obj.isSuccess()) {
                        try {
                            Toast.makeText(requireActivity(), obj.getMessage(), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showError(getView(), obj.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    };

    /**
     * Stores an image reference for a finished job through REST, with the job id, the image value
     * and its type as a JSON string. Any HTTP reply, even an error status, reloads the detail.
     */
    private void submitImageUrlToAPI(String url, String jobId, String imageType) {
        Retrofit retrofit = MyApplication.getApplication().getRetrofit();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("jobId", jobId);
            jsonObject.put("associateImage", url);
            jsonObject.put("associateImageType", imageType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        retrofit.create(RequestAPIs.class).submitImageUrlForJob("JWT " + UserData.getToken(getContext()), jsonObject.toString()).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                emitDetail();
                if (mProgress != null) mProgress.dismiss();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                t.printStackTrace();
                if (!isAdded()) return;
                Utils.showNotifier(requireActivity(), t.getMessage(), "ERROR");
                if (mProgress != null) mProgress.dismiss();
            }
        });
    }

    /**
     * Stores an image reference for a job that is not finished through the updateAssignedTrip
     * socket event; the reply reaches updateTimeListener, which reloads the detail.
     */
    private void emitAndUpdateImageUrl(String imageUrl, String imageType) {
        try {
            JSONObject params = new JSONObject();
            params.put("associateImage", imageUrl);
            params.put("type", imageType);
            params.put("assignId", assignId);
            if (!WebIO.getInstance().emit("updateAssignedTrip", params)) {
                System.out.println("====ET4====");
                Utils.showError(getView(), getString(R.string.error_occured));
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (mProgress != null) mProgress.dismiss();
            System.out.println("====ET5====");
            Utils.showError(getView(), getString(R.string.error_occured));
        }
    }

    /**
     * Uses a part name that carries the file name, so Retrofit writes both into the
     * Content-Disposition header. For a file at /x/y/sign.png the key is file";
     * filename="sign.png, which becomes name="file"; filename="sign.png".
     */
    private Map<String, RequestBody> makeParams(File file) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("file\"; filename=\"" + FilenameUtils.getName(file.getAbsolutePath()), MediaTypeUtils.makeMultiFormRequest(file));
        return params;
    }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created. The callback first restarts the camera overlay service that
     * the update image click stopped. It then, on RESULT_OK, stores the returned image.
     */
    ActivityResultLauncher<Intent> associateImageResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Clears the flag set when the overlay was stopped for the capture, whatever the
                // capture result.
                MyApplication.getApplication().stopCamera = false;
                // Restart the camera overlay service if it is not running and all permissions are granted
                if (!MyApplication.getApplication().isFloatingViewServiceRunning(CameraViewService.class)) {
                    // Check if the overlay permission is granted
                    if (Settings.canDrawOverlays(requireActivity())) {
                        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                            // The overlay is restarted only when the profile has an id, its
                            // company has the camera setting and the show_camera_overlay
                            // preference, default true, is on. Android O and later need
                            // startForegroundService to start a service from here.
                            if (UserData.getProfileInfo(requireActivity()) != null && UserData.getProfileInfo(requireActivity()).getId() != null && UserData.getProfileInfo(requireActivity()).getDriverCompany() != null && UserData.getProfileInfo(requireActivity()).getDriverCompany().isCamera() && SharedPrefers.getBoolean(MyApplication.getApplication(), "show_camera_overlay", true)) {
                                Intent serviceIntent = new Intent(requireActivity(), CameraViewService.class);
                                serviceIntent.putExtra("surveillance_actions", CameraViewService.ACTION_START);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    requireActivity().startForegroundService(serviceIntent);
                                } else {
                                    requireActivity().startService(serviceIntent);
                                }
                            }
                        }
                    }
                }
                // The returned intent's base64 extra is used as the image value; a missing or
                // empty extra, or no loaded assignment, stores nothing.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    String imageType = "";
                    if (data != null && data.hasExtra("type")) {
                        imageType = data.getStringExtra("type");
                    }
                    if (data != null && data.hasExtra("base64")) {
                        String base64_path = data.getStringExtra("base64");
                        if (base64_path != null && !base64_path.isEmpty()) {
                            // this.data is the assignment; the local data is the returned intent.
                            // As in the upload path, finished jobs go through REST and other jobs
                            // through the socket.
                            if (this.data != null) {
                                if (this.data.getJobStatus().equalsIgnoreCase("finished")) {
                                    submitImageUrlToAPI(base64_path, this.data.getJob().getId(), imageType);
                                } else {
                                    emitAndUpdateImageUrl(base64_path, imageType);
                                }
                            }
                        }
                    }
                }
            });

    /**
     * One handler for all bound buttons. Every click is ignored until the first detail has loaded,
     * so the branches below can use data.
     */
    @OnClick({R.id.pickup_navigate, R.id.dropoff_layout, R.id.phone_container, R.id.smart_container, R.id.okay, R.id.detals, R.id.map_btn, R.id.close_edit_btn, R.id.edit_note, R.id.clear_btn, R.id.update_btn, R.id.biller_notes, R.id.biller_notes_driver, R.id.clone_trip, R.id.support_driver, R.id.im1, R.id.im2, R.id.notify2, R.id.notify1, R.id.sendInvoice, R.id.update_associate_image, R.id.edit_odometer_layout, R.id.update_sign, R.id.get_eta})
    public void onViewClicked(View view) {
        if (data == null) return;
        switch (view.getId()) {
            case R.id.update_associate_image: {
                // The camera overlay is stopped while the capture screen is open, and stopCamera
                // marks that it was stopped on purpose. The launcher callback clears the flag and
                // restarts the overlay.
                if (MyApplication.getApplication().isFloatingViewServiceRunning(CameraViewService.class)) {
                    MyApplication.getApplication().stopCamera = true;
                    Intent serviceIntent = new Intent(requireContext(), CameraViewService.class);
                    serviceIntent.putExtra("surveillance_actions", CameraViewService.ACTION_STOP);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        requireActivity().startForegroundService(serviceIntent);
                    } else {
                        requireActivity().startService(serviceIntent);
                    }
                }
                Intent intent = new Intent(requireActivity(), TakeAssociateImage.class);
                intent.putExtra("jobID", jobId);
                associateImageResultLauncher.launch(intent);
                break;
            }
            case R.id.update_sign:
                Intent a = new Intent(getContext(), UpdateSignatureActivity.class);
                a.putExtra("data1", data.getJob().getId());
                // Request code 123 is matched in onActivityResult, which reloads the detail after
                // the signature screen returns.
                startActivityForResult(a, 123);
                break;
            case R.id.sendInvoice:
                sendEmailInvoice();
                break;
            case R.id.dropoff_layout:
                if (data != null) {
                    Utils.setClipboard(getContext(), data.getJobDestinationAddress());
                }
                break;
            case R.id.pickup_navigate:
                if (data != null) {
                    Utils.setClipboard(getContext(), data.getJobOriginAddress());
                }
                break;
            case R.id.edit_odometer_layout:
                boolean isCoPayDriver = false;
                // True unless the KEY_IS_CORPORATE extra is present and true, so a missing extra
                // counts as a co-pay driver and may edit odometers.
                isCoPayDriver = !requireActivity().getIntent().hasExtra("KEY_IS_CORPORATE") || !requireActivity().getIntent().getBooleanExtra("KEY_IS_CORPORATE", false);

                if (isCoPayDriver)
                    editOddMeterCallBack(data.getJob().getOdometerBegin(), data.getJob().getOdometerStart(), data.getJob().getOdometerStop());
                break;
            case R.id.get_eta:
                // The job being started means the trip is under way, so an ETD to the dropoff is
                // asked for; every other status asks for an ETA.
                if (data.getJobStatus().equalsIgnoreCase("started")) {
                    emitTripETA(true);
                } else {
                    emitTripETA(false);
                }
                break;
            case R.id.support_driver:
                showSupportAlertDialog();
                break;
            case R.id.biller_notes:
                // The button's text picks the action: setData labels it archive for jobs that have
                // not begun and biller notes for the rest.
                if (billerNotes.getText().toString().equals(requireActivity().getResources().getString(R.string.archive))) {
                    // A job farmed out to another company may not be archived here. A farmout id
                    // that is present and differs from the user's company id gets an alert instead
                    // of the confirm dialog.
                    if (data.getFarmout() != null && !data.getFarmout().isEmpty() && user != null && user.getDriverCompany() != null && user.getDriverCompany().getId() != null && !data.getFarmout().equals(user.getDriverCompany().getId())) {
                        messageDialog = Utils.showCommonDialog(requireContext(), getString(R.string.alert), getString(R.string.farmed_out_msg_2), getString(R.string.ok), null, v -> {
                            messageDialog.dismiss();
                        });
                    } else {
                        confirmToArchiveDialog();
                    }
                } else {
                    Intent intent = new Intent(getContext(), BillerNotesActivity.class);
                    intent.putExtra(BillerNotesFragment.KEY_ASSIGNED_ID, data.getId());
                    intent.putExtra(BillerNotesFragment.KEY_NOTES, data.getBillerNote());
                    startActivityForResult(intent, BillerNotesFragment.REQUEST_CODE);
                }
                break;
            case R.id.biller_notes_driver: {
                Intent intent = new Intent(getContext(), BillerNotesActivity.class);
                intent.putExtra(BillerNotesFragment.KEY_ASSIGNED_ID, data.getId());
                intent.putExtra(BillerNotesFragment.KEY_NOTES, data.getBillerNote());
                startActivityForResult(intent, BillerNotesFragment.REQUEST_CODE);
                break;
            }
            case R.id.clone_trip:
                confirmClone(assignId);
                break;
            case R.id.notify1:
            case R.id.notify2:
                confirmToNotifyDialog();
                break;
            case R.id.im1:
                if (data != null)
                    showNavigationSelectionDialog(data.getJobOriginLatitude(), data.getJobOriginLongitude());
                break;
            case R.id.im2:
                if (data != null)
                    showNavigationSelectionDialog(data.getJobDestinationLatitude(), data.getJobDestinationLongitude());
                break;
            case R.id.edit_note:
                editNotesLayout.setVisibility(View.VISIBLE);
                markReadyMenu.setVisible(false);
                ((MarketplaceDetailsActivity) requireActivity()).changeTitle(getString(R.string.comp_nts));
                break;
            case R.id.update_btn:
                emitUpdateCompanyNotes(companyNotesET.getText().toString());
                break;
            case R.id.clear_btn:
                companyNotesET.setText("");
                break;
            case R.id.close_edit_btn:
                editNotesLayout.setVisibility(View.GONE);
                break;

            case R.id.detals:
                detals.setSelected(true);
                mapBtn.setSelected(false);
                scrollView.setVisibility(View.VISIBLE);
                mapView.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
                button_layout1.setVisibility(View.VISIBLE);
                break;
            case R.id.map_btn:
                // On a non-pick screen the map always starts over: it is cleared and the server is
                // asked for the driver's last location, whose listener adds the marker and draws
                // the route. On a pick screen the route from the device location is drawn only
                // once.
                if (!showPickupBtn) {
                    map.clear();
                    ownMarker = null;
                    isRouteDraw = false;
                    emitDriverCurrentLoc();
                } else {
                    if (!isRouteDraw) {
                        map.clear();
                        createRoute(data);
                    }
                }

                detals.setSelected(false);
                mapBtn.setSelected(true);
                scrollView.setVisibility(View.GONE);
                mapView.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);
                button_layout1.setVisibility(View.GONE);
                break;
            case R.id.okay:
                // Picking a trip that has combined notes first shows them in a dialog whose OK
                // button sends the pick; without notes the pick is sent at once.
                if (showPickupBtn) {
                    String carId = UserData.getUser(getContext()).getDriverCar();
                    String tripReq = data.getTripRequirement();

                    if (data.getCombineNotes() != null && !TextUtils.isEmpty(data.getCombineNotes())) {
                        genericDialog(data.getCombineNotes());
                    } else {
                        emitPickTrip();
                    }
                } else {
                    // An empty driver id means no driver is assigned yet, so a warning is shown
                    // instead of the chat.
                    if (data.getDriver() != null && data.getDriver().length() != 0) {
                        ActivityUtils.startChatActivity(requireActivity(), data.getDriver());
                    } else {
                        Utils.showNotifier(requireActivity(), getString(R.string.trp_n_asg_dr), "WARNING");
                    }
                }
                break;
            case R.id.phone_container:
                if (data.getPriorityClient().getContactNumber() != null && !TextUtils.isEmpty(data.getPriorityClient().getContactNumber())) {
                    Utils.call(getContext(), data.getPriorityClient().getContactNumber());
                }
                break;
            case R.id.smart_container:
                // Calls whatever number setData put in the smart phone view: the client's cell
                // phone when present, else the contact number.
                Utils.call(getContext(), smartPhone.getText().toString());
                break;
        }

    }

    private void showSupportAlertDialog() {
        SupportAlertDialog cancelRideAlertDialog = SupportAlertDialog.newInstance(this);
        cancelRideAlertDialog.show(requireActivity().getSupportFragmentManager(), "support_dialog");
    }

    @Override
    public void onSupportAlertDialogCancelButtonClick(DialogFragment dialogFragment) {
        dialogFragment.dismiss();
    }

    @Override
    public void onSupportAlertDialogReportClick(DialogFragment dialogFragment) {
        // A new empty report is stored before the report flow starts, so the flow begins from
        // blank fields rather than an earlier saved report.
        dialogFragment.dismiss();
        SharedPrefers.saveAccidentalReport(requireActivity(), new AccidentalReport());
        ActivityUtils.startBasicInfoActivity(requireActivity(), "tag_report_new", data.getId(), data.getTrackId(), true);
    }

    @Override
    public void onSupportAlertDialogCallClick(DialogFragment dialogFragment, String driverSupport) {
        dialogFragment.dismiss();
        // Only these three keys start a screen; any other value just closes the dialog.
        switch (driverSupport) {
            case "Support":
                ActivityUtils.getSupport(requireActivity(), data.getId(), getString(R.string.messanger), true);
                break;
            case "itemlost":
                ActivityUtils.startDriverGrievanceReportActivity(requireActivity(), data.getId(), "itemlost");
                break;
            case "driverGrievance":
                ActivityUtils.startDriverGrievanceReportActivity(requireActivity(), data.getId(), "grievance");
                break;
        }
    }

    /**
     * Downloads the attachment into the nemtpro cache folder on a background thread, then reopens
     * it through viewPDF once it arrived whole.
     */
    private class DownloadFile extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Dismiss before show keeps a single progress indicator if one is already up from
            // another request.
            if (mProgress != null) {
                mProgress.dismiss();
                mProgress.show();
            }
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = getContext().getExternalCacheDir().toString();
            File folder = new File(extStorageDirectory, "nemtpro");
            // The mkdir result is not checked; the folder already existing is the normal case
            // after the first download.
            folder.mkdir();

            File pdfFile = new File(folder, fileName);

            try {
                // An existing file is left in place by createNewFile; the download then writes
                // into it.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A failed or cut-off download leaves no file, so the next tap downloads again.
            if (FileDownloader.downloadFile(fileUrl, pdfFile)) return true;
            pdfFile.delete();
            return false;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean downloaded) {
            super.onPostExecute(downloaded);
            if (mProgress != null) mProgress.dismiss();
            if (!isAdded()) return;
            // After a download the file exists, so viewPDF goes straight to the viewer. A failed
            // download shows an error instead.
            if (downloaded) viewPDF();
            else Utils.showError(getView(), getString(R.string.error_occured));
        }
    }

    /**
     * Asks for confirmation before cloning; the dialog cannot be cancelled from outside, so only
     * Yes or No closes it.
     */
    private void confirmClone(String assignId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View layout = getLayoutInflater().inflate(R.layout.end_trip_dialog_layout, null);

        builder.setView(layout);
        TextView message = (TextView) layout.findViewById(R.id.message);

        TextView title = (TextView) layout.findViewById(R.id.title);
        title.setText(getString(R.string.alert));
        message.setText(getString(R.string.clone_trip_confirmation));

        Button okBtn = (Button) layout.findViewById(R.id.ok_btn);
        okBtn.setText(getString(R.string.yes));

        Button cancelBtn = (Button) layout.findViewById(R.id.cancel_btn);
        cancelBtn.setText(getString(R.string.no));

        final AlertDialog a = builder.create();
        a.setCancelable(false);
        cancelBtn.setOnClickListener(v -> a.dismiss());

        okBtn.setOnClickListener(v -> {
            a.dismiss();
            callCloneTripApi(assignId);
        });

        a.getWindow().setBackgroundDrawableResource(R.color.transparent);
        a.show();
    }

    /**
     * Sends the clone request over REST. Only the HTTP status is checked, not the body. On success
     * the screen waits one second so the notifier can be seen, then refreshes the dispatcher lists
     * and goes back. The delayed step checks isAdded because the fragment may have left by then.
     */
    public void callCloneTripApi(String assignId) {
        mProgress.show();
        MyApplication.getApplication().getRetrofit().create(RequestAPIs.class).cloneTripAPI("JWT " + UserData.getToken(getContext()), assignId).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (!isAdded()) return;
                CommonResponse result = response.body();
                if (mProgress != null) mProgress.dismiss();
                if (response.isSuccessful()) {
                    Utils.showNotifier(requireActivity(), getString(R.string.this_trip_has_been_closed_successfully), "SUCCESS");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) return;
                            EventBus.getDefault().post(new RefreshDispatcherLists());
                            requireActivity().onBackPressed();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                t.printStackTrace();
                if (!isAdded()) return;
                Utils.showNotifier(requireActivity(), t.getMessage(), "ERROR");
                if (mProgress != null) mProgress.dismiss();
            }
        });
    }

    private void sendEmailInvoice() {
        if (data != null && data.getJob() != null) {
            Intent intent = new Intent(requireContext(), RequestTripInvoiceActivity.class);
            intent.putExtra("jobId", data.getJob().getId());
            startActivity(intent);
        }
    }

    /**
     * Uses the navigation app stored in the prefSelectedNavigationApp preference. Each known name
     * builds its own URI, and a stored name that matches no case does nothing. With no stored
     * choice a dialog sends the user to the navigation settings screen. The fourth case puts
     * longitude before latitude, as its URI form expects.
     */
    private void showNavigationSelectionDialog(double dropOffLatitude, double dropOffLongitude) {
        String selectedNavApp = SharedPrefers.getString(requireContext(), "prefSelectedNavigationApp", "");
        if (selectedNavApp != null && !selectedNavApp.isEmpty()) {
            switch (selectedNavApp) {
                case "Google Maps":
                    // For 40.1 and -75.2 this builds google.navigation:q=40.1,-75.2&mode=d,
                    // driving mode, limited to the maps package.
                    String str = "google.navigation:q=" + dropOffLatitude + "," + dropOffLongitude + "&mode=d";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                    intent.setPackage("com.google.android.apps.maps");
                    if (getActivity() != null) {
                        getActivity().startActivity(intent);
                    }
                    break;
                case "TomTom GO":
                    // Same navigation URI as the first case but handed to a different package;
                    // startActivity throws when that app is not installed.
                    String str1 = "google.navigation:q=" + dropOffLatitude + "," + dropOffLongitude + "&mode=d";
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(str1));
                    intent2.setPackage("com.tomtom.gplay.navapp");
                    if (getActivity() != null) {
                        getActivity().startActivity(intent2);
                    }
                    break;
                case "Waze":
                    String str2 = "waze://?ll=" + dropOffLatitude + "," + dropOffLongitude + "&navigate=yes";
                    Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse(str2));
                    if (getActivity() != null) {
                        getActivity().startActivity(intent3);
                    }
                    break;
                case "Sygic":
                    String str3 = "com.sygic.aura://coordinate|" + dropOffLongitude + "|" + dropOffLatitude + "|show";
                    Intent intent4 = new Intent(Intent.ACTION_VIEW, Uri.parse(str3));
                    if (getActivity() != null) {
                        getActivity().startActivity(intent4);
                    }
                    break;
            }
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View layout = getLayoutInflater().inflate(R.layout.dialog_layout, null);
            builder.setView(layout);
            TextView message = (TextView) layout.findViewById(R.id.message);
            TextView title = (TextView) layout.findViewById(R.id.title);
            title.setText(getString(R.string.nav));
            message.setText(getString(R.string.def_navi));
            Button okBtn = (Button) layout.findViewById(R.id.ok_btn);
            okBtn.setText(getString(R.string.st_nw));
            final AlertDialog alertDialog = builder.create();
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    Intent intent = new Intent(requireActivity(), AppSettingsOptionsActivity.class);
                    intent.putExtra("KEY_SCREEN_TITLE", getString(R.string.nav));
                    intent.putExtra("KEY_FRAGMENT_TAG", "NAVIGATION");
                    requireActivity().startActivity(intent);
                }
            });
            alertDialog.show();
            alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @Override
    public void onCancelButtonClick(DialogFragment dialogFragment, View view) {
        dialogFragment.dismiss();
    }

    @Override
    public void onGMapClick(DialogFragment dialogFragment, View view, double latitude, double longitude) {
        dialogFragment.dismiss();
        String str = "google.navigation:q=" + latitude + "," + longitude + "&mode=d";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
        intent.setPackage("com.google.android.apps.maps");
        requireActivity().startActivity(intent);
    }

    @Override
    public void onSygicClick(DialogFragment dialogFragment, View view, double latitude, double longitude) {
        dialogFragment.dismiss();
        String str = "com.sygic.aura://coordinate|" + longitude + "|" + latitude + "|show";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
        requireActivity().startActivity(intent);
    }

    @Override
    public void onWazeClick(DialogFragment dialogFragment, View view, double latitude, double longitude) {
        dialogFragment.dismiss();
        String str = "waze://?ll=" + latitude + "," + longitude + "&navigate=yes";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
        requireActivity().startActivity(intent);
    }

    /**
     * Asks the server for the assigned driver's last position; driverLastLocation's listener
     * dismisses the progress. A null driver id is put as a JSON null.
     */
    private void emitDriverCurrentLoc() {
        mProgress.show();
        try {
            JSONObject params = new JSONObject();
            params.put("driverId", data.getDriver());
            WebIO.getInstance().emit("driverLastLocation", params);
        } catch (Exception e) {
            e.printStackTrace();
            if (mProgress != null) mProgress.dismiss();
        }
    }

    /**
     * Opens the single-reading odometer screen. An odometer text such as "12345" is passed as the
     * int 12345 and an empty or null text as 0. A non-numeric text makes parseInt throw
     * NumberFormatException.
     */
    private void OddMeterCallBack(String odometer, String tag) {
        Intent intent = new Intent(getContext(), ODOMeterReadingActivity.class);
        intent.putExtra("FromTripDetail", true);
        if (odometer != null && odometer.length() > 0) {
            intent.putExtra("real_odometer", Integer.parseInt(odometer));
        } else {
            intent.putExtra("real_odometer", 0);
        }

        intent.putExtra("tag", tag);
        startActivityForResult(intent, ODOMeterReadingFragmentNew.REQUEST_CODE);
    }

    /**
     * Opens the editor for all three odometer readings with their current text; its result is sent
     * by updateAllOdometers.
     */
    private void editOddMeterCallBack(String odometerBegin, String odometerStart, String odometerStop) {
        Intent intent = new Intent(getContext(), EditOdometerActivity.class);
        intent.putExtra("odometerBegin", odometerBegin);
        intent.putExtra("odometerStart", odometerStart);
        intent.putExtra("odometerStop", odometerStop);
        startActivityForResult(intent, EditOdometerActivity.REQUEST_CODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code leads to one action. A finished assignment closes the screen, odometer
        // screens send the new readings, and the biller notes and signature screens reload the
        // detail whatever their result code.
        if (requestCode == ActivityUtils.REQUEST_ASSIGN_DONE && resultCode == Activity.RESULT_OK) {
            requireActivity().onBackPressed();
        } else if (requestCode == ODOMeterReadingFragmentNew.REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            String updatedOdometer = data.getStringExtra("data1");
            String tag = data.getStringExtra("TAG");
            // The returned tag picks which single reading to send; the field name sent is the
            // fixed camel-case key, whatever the tag's case.
            if (tag.equalsIgnoreCase("odometerBegin")) {
                updateOdometer("odometerBegin", updatedOdometer);
            } else if (tag.equalsIgnoreCase("odometerStart")) {
                updateOdometer("odometerStart", updatedOdometer);
            } else if (tag.equalsIgnoreCase("odometerStop")) {
                updateOdometer("odometerStop", updatedOdometer);
            }

        } else if (requestCode == EditOdometerActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            updateAllOdometers(data.getStringExtra("odometerBegin"), data.getStringExtra("odometerStart"),
                    data.getStringExtra("odometerStop"));
        } else if (requestCode == BillerNotesFragment.REQUEST_CODE) {
            emitDetail();
        } else if (requestCode == 123) {
            emitDetail();
        }
    }

    /**
     * Sends one odometer field with the job id; the first parameter is the JSON key, not a
     * reading. The reply goes to odometerListener. A false emit or an exception dismisses the
     * progress and shows an error.
     */
    private void updateOdometer(String odometerBegin, String updatedOdometer) {

        mProgress.show();
        try {
            JSONObject object = new JSONObject();
            object.put("jobId", data.getJob().getId());
            object.put(odometerBegin, updatedOdometer);
            if (!WebIO.getInstance().emit("updateTripOdometer", object)) {
                mProgress.dismiss();
                System.out.println("====ET6====");
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mProgress.dismiss();
            System.out.println("====ET7====");
            Utils.showError(getView(), getString(R.string.error_occured));
        }

    }

    /**
     * Sends all three readings in one updateTripOdometer request, so the server gets begin, start
     * and stop together.
     */
    private void updateAllOdometers(String odometerBegin, String odometerStart, String odometerStop) {
        mProgress.show();
        try {
            JSONObject object = new JSONObject();
            object.put("jobId", data.getJob().getId());
            object.put("odometerBegin", odometerBegin);
            object.put("odometerStart", odometerStart);
            object.put("odometerStop", odometerStop);
            if (!WebIO.getInstance().emit("updateTripOdometer", object)) {
                mProgress.dismiss();
                System.out.println("====ET8====");
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mProgress.dismiss();
            System.out.println("====ET9====");
            Utils.showError(getView(), getString(R.string.error_occured));
        }

    }

    /**
     * Stores the assignment and rebuilds every section from it. The options menu must already
     * exist, because mark-ready, edit and clone items are set here. Later blocks override earlier
     * ones: the pick-screen block, then the corporate block at the end, hide items that status
     * rules showed.
     */
    private void setData(CoPayDetailResponse.AssignDetail data) {
        this.data = data;
        signatureLayout.setVisibility(View.GONE);
        associateImageLayoutCard.setVisibility(View.GONE);
        buttons4driverLayout.setVisibility(View.GONE);
        if (user != null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("driver")) {
            buttons4driverLayout.setVisibility(View.VISIBLE);
        }


        // Odometer readings are shown only for finished jobs of companies using odometers, and
        // only when at least one reading is required.
        if (data.isOdometer() && data.getJobStatus().equalsIgnoreCase("finished")) {
            if (data.getRequiredOdometers() != 0) {
                odometerLayout.setVisibility(View.VISIBLE);
                beginOdomerter.setText(data.getJob().getOdometerBegin());
                startOdomerter.setText(data.getJob().getOdometerStart());
                stopOdomerter.setText(data.getJob().getOdometerStop());
            }
        } else {
            odometerLayout.setVisibility(View.GONE);
        }
        setTextMarkedAsReady(data.isReadyForPickup());

        if (this.data.isConfirmed()) {
            confirmLayout.setVisibility(View.GONE);
        } else {
            confirmLayout.setVisibility(View.GONE);
        }

        // The associate image card follows the company's trip-end-image setting; without an image
        // link the no-image icon is shown.
        if (user != null && user.getDriverCompany() != null && user.getDriverCompany().isTakeTripEndImage()) {
            associateImageLayoutCard.setVisibility(View.VISIBLE);
            String link = null;
            if (this.data != null && this.data.getAssociateImage() != null && !this.data.getAssociateImage().isEmpty()) {
                link = this.data.getAssociateImage();
                Picasso.get().load(link).placeholder(R.drawable.loading_placeholder2).into(associateImage);
            } else {
                associateImage.setImageResource(R.drawable.no_image_icon);
            }
        } else {
            associateImageLayoutCard.setVisibility(View.GONE);
        }

        // The signature card is shown only for finished signature-only jobs that have signatures.
        if (data.getJob() != null && data.getJob().isTakeSignaturesOnly() && data.getJob().hasSignatures() && data.getJobStatus().equalsIgnoreCase("finished")) {
            signatureLayout.setVisibility(View.VISIBLE);
            String link = null;
            link = data.getJob().getSignatureImage();
            Picasso.get().load(link).placeholder(R.drawable.loading_placeholder2).into(signature);
        } else {
            signatureLayout.setVisibility(View.GONE);
        }

        if (this.data.getJobStatus().equalsIgnoreCase("started")) {
            eta.setText(getString(R.string.etd));
        } else {
            eta.setText(getString(R.string.eta));
        }

        // Biller notes stay visible for finished jobs and for jobs cancelled on both statuses,
        // where ETA no longer applies; every other job shows the ETA row instead.
        if (this.data.getJobStatus().equalsIgnoreCase("finished") || (this.data.getJobStatus().equalsIgnoreCase("cancelled") && this.data.getStatus().equalsIgnoreCase("cancelled"))) {
            billerNotes.setVisibility(View.VISIBLE);
            getEta.setVisibility(View.GONE);
        } else {
            billerNotes.setVisibility(View.GONE);
            getEta.setVisibility(View.VISIBLE);
        }
        readyLastStatus = false;
        // Any status at or after onway counts as begun: the button is labelled biller notes and
        // mark ready is hidden. Jobs not yet begun get the archive label, and dispatchers also get
        // the mark-ready item. readyLastStatus keeps that choice so the item can be restored after
        // the notes editor closes.
        if (this.data.getJobStatus().equalsIgnoreCase("finished") || this.data.getJobStatus().equalsIgnoreCase("cancelled") || this.data.getStatus().equalsIgnoreCase("cancelled") ||
                this.data.getJobStatus().equalsIgnoreCase("onway") || this.data.getJobStatus().equalsIgnoreCase("started") ||
                this.data.getJobStatus().equalsIgnoreCase("arrived") || this.data.getJobStatus().equalsIgnoreCase("arrive") ||
                this.data.getJobStatus().equalsIgnoreCase("completed") || this.data.getJobStatus().equalsIgnoreCase("charged")
        ) {
            billerNotes.setText(requireActivity().getResources().getString(R.string.biller_notes));
            readyLastStatus = false;
            markReadyMenu.setVisible(false);
        } else {
            billerNotes.setVisibility(View.VISIBLE);
            billerNotes.setText(requireActivity().getResources().getString(R.string.archive));
            if (user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
                readyLastStatus = true;
                markReadyMenu.setVisible(true);
            } else {
                readyLastStatus = false;
                markReadyMenu.setVisible(false);
            }
        }

        // Marketplaced jobs never show mark ready, whatever role the user has.
        if (this.data.getJobStatus().equalsIgnoreCase("Marketplaced")) {
            readyLastStatus = false;
            markReadyMenu.setVisible(false);
        }

        if (this.data.getJobStatus().equalsIgnoreCase("finished")) {
            if (data.getJob() != null && data.getJob().isTakeSignaturesOnly() && data.getJob().hasSignatures()) {
                sendInvoice.setVisibility(View.GONE);
            } else {
                sendInvoice.setVisibility(View.VISIBLE);
            }
        } else {
            sendInvoice.setVisibility(View.GONE);
        }

        // Times are shown once the job has begun. The switch labels match only the exact
        // lower-case status, so a status that passes the case-insensitive check above in other
        // casing fills no times here.
        if (this.data.getJob() != null && (this.data.getJobStatus().equalsIgnoreCase("onway") || this.data.getJobStatus().equalsIgnoreCase("arrived") || this.data.getJobStatus().equalsIgnoreCase("started") || this.data.getJobStatus().equalsIgnoreCase("completed") || this.data.getJobStatus().equalsIgnoreCase("finished") || this.data.getJobStatus().equalsIgnoreCase("cancelled"))) {
            timesLayout.setVisibility(View.VISIBLE);

            // Each later status also fills in the times of the earlier ones
            switch (this.data.getJobStatus()) {
                case "finished":
                    try {
                        // A missing track record or event gives the n/a text; a parse or format
                        // error inside the try gives the same.
                        if (this.data.getJob().getTrackInfoJobBean() != null && this.data.getJob().getTrackInfoJobBean().getJobFinishedBean() != null) {
                            endedAt.setText(DateUtils.standardTimeFormat(this.data.getJob().getTrackInfoJobBean().getJobFinishedBean().getTime()));
                        } else {
                            endedAt.setText(getString(R.string.n_a));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        endedAt.setText(getString(R.string.n_a));
                    }
                    // falls through
                case "started":
                case "completed":
                    try {
                        if (this.data.getJob().getTrackInfoJobBean() != null && this.data.getJob().getTrackInfoJobBean().getJobStartedBean() != null) {
                            startedAt.setText(DateUtils.standardTimeFormat(this.data.getJob().getTrackInfoJobBean().getJobStartedBean().getTime()));
                        } else {
                            startedAt.setText(getString(R.string.n_a));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        startedAt.setText(getString(R.string.n_a));
                    }
                    // falls through
                case "arrived":
                    try {
                        if (this.data.getJob().getTrackInfoJobBean() != null && this.data.getJob().getTrackInfoJobBean().getJobArrivedBean() != null) {
                            onSceneAt.setText(DateUtils.standardTimeFormat(this.data.getJob().getTrackInfoJobBean().getJobArrivedBean().getTime()));
                        } else {
                            onSceneAt.setText(getString(R.string.n_a));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onSceneAt.setText(getString(R.string.n_a));
                    }
                    // falls through
                case "onway":
                    // The begin time uses the job's creation time rather than a tracked onway
                    // event.
                    try {
                        if (this.data.getJob().getCreated() != null) {
                            beginAt.setText(DateUtils.standardTimeFormat(this.data.getJob().getCreated()));
                        } else {
                            beginAt.setText(getString(R.string.n_a));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        beginAt.setText(getString(R.string.n_a));
                    }
                    break;
            }

            // Cancelled jobs fill each time only when that event holds at least two coordinates
            // and neither of the first two is 0. A started event with coords [0, 12.5] therefore
            // shows n/a.
            if (this.data.getJobStatus().equalsIgnoreCase("cancelled")) {

                try {
                    if (this.data.getJob().getTrackInfoJobBean() != null && this.data.getJob().getTrackInfoJobBean().getJobCancelledBean() != null) {
                        cancelledAt.setText(DateUtils.standardTimeFormat(this.data.getJob().getTrackInfoJobBean().getJobCancelledBean().getTime()));
                    } else {
                        cancelledAt.setText(getString(R.string.n_a));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cancelledAt.setText(getString(R.string.n_a));
                }

                try {
                    if (this.data.getJob().getTrackInfoJobBean() != null && this.data.getJob().getTrackInfoJobBean().getJobFinishedBean() != null && this.data.getJob().getTrackInfoJobBean().getJobFinishedBean().getCoords() != null &&
                            this.data.getJob().getTrackInfoJobBean().getJobFinishedBean().getCoords().size() > 1 && this.data.getJob().getTrackInfoJobBean().getJobFinishedBean().getCoords().get(0) != 0 &&
                            this.data.getJob().getTrackInfoJobBean().getJobFinishedBean().getCoords().get(1) != 0) {
                        endedAt.setText(DateUtils.standardTimeFormat(this.data.getJob().getTrackInfoJobBean().getJobFinishedBean().getTime()));
                    } else {
                        endedAt.setText(getString(R.string.n_a));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    endedAt.setText(getString(R.string.n_a));
                }

                try {
                    if (this.data.getJob().getTrackInfoJobBean() != null && this.data.getJob().getTrackInfoJobBean().getJobStartedBean() != null && this.data.getJob().getTrackInfoJobBean().getJobStartedBean().getCoords() != null &&
                            this.data.getJob().getTrackInfoJobBean().getJobStartedBean().getCoords().size() > 1 && this.data.getJob().getTrackInfoJobBean().getJobStartedBean().getCoords().get(0) != 0 &&
                            this.data.getJob().getTrackInfoJobBean().getJobStartedBean().getCoords().get(1) != 0) {
                        startedAt.setText(DateUtils.standardTimeFormat(this.data.getJob().getTrackInfoJobBean().getJobStartedBean().getTime()));
                    } else {
                        startedAt.setText(getString(R.string.n_a));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    startedAt.setText(getString(R.string.n_a));
                }

                try {
                    if (this.data.getJob().getTrackInfoJobBean() != null && this.data.getJob().getTrackInfoJobBean().getJobArrivedBean() != null && this.data.getJob().getTrackInfoJobBean().getJobArrivedBean().getCoords() != null &&
                            this.data.getJob().getTrackInfoJobBean().getJobArrivedBean().getCoords().size() > 1 && this.data.getJob().getTrackInfoJobBean().getJobArrivedBean().getCoords().get(0) != 0 &&
                            this.data.getJob().getTrackInfoJobBean().getJobArrivedBean().getCoords().get(1) != 0) {
                        onSceneAt.setText(DateUtils.standardTimeFormat(this.data.getJob().getTrackInfoJobBean().getJobArrivedBean().getTime()));
                    } else {
                        onSceneAt.setText(getString(R.string.n_a));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onSceneAt.setText(getString(R.string.n_a));
                }

                try {
                    if (this.data.getJob().getCreated() != null) {
                        beginAt.setText(DateUtils.standardTimeFormat(this.data.getJob().getCreated()));
                    } else {
                        beginAt.setText(getString(R.string.n_a));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    beginAt.setText(getString(R.string.n_a));
                }
            }
        } else {
            timesLayout.setVisibility(View.GONE);
        }

        try {
            // A schedule at 10:00 PM, matched as 2200 or 10:00 PM in the three casings checked, is
            // shown as the will-call label instead of a time.
            String date = DateUtils.standardFormat(this.data.getScheduleTime());
            if (date.contains("2200") || date.contains("10:00 PM") || date.contains("10:00 pm") || date.contains("10:00 Pm")) {
                date = getString(R.string.will_call);
            }
            this.date.setText(getString(R.string.pick_time) + ": " + date);
            this.appointmentTime.setText(getString(R.string.appointment_) + " " + DateUtils.standardFormatJustTime(this.data.getAppointmentTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Internal code and client name are joined with no separator, so "A1" and "Jane" show as
        // "A1Jane".
        name.setText(this.data.getInternalCode() + this.data.getPriorityClient().getDisplayName());
        tripId.setText(getString(R.string.t_id_1) + " " + this.data.getTripId());
        pickFrom.setText(this.data.getJobOriginAddress());
        dropTo.setText(this.data.getJobDestinationAddress());
        // Mileage is shown with two decimals, for example 12.345 becomes "12.35" after the trip
        // requirement and a comma; zero or less shows the mileage-unavailable text.
        if (this.data.getMilage() > 0) {
            distanceTV.setText(this.data.getTripRequirement() + ", " + String.format("%.2f", this.data.getMilage()) + " " + getString(R.string.mi));
        } else {
            distanceTV.setText(this.data.getTripRequirement() + ", " + getString(R.string.mil_n_a));
        }
        if (this.data.getPriorityClient().getCellPhone() != null && !TextUtils.isEmpty(this.data.getPriorityClient().getCellPhone())) {
            smartPhone.setText(this.data.getPriorityClient().getCellPhone());
        } else {
            smartPhone.setText(this.data.getPriorityClient().getContactNumber());
        }
        // Stays at the N/A text when rounding the co-pay throws, for example when the value cannot
        // be read.
        String copay = "Co-pay ( $N/A )";
        try {
            copay = "Co-pay ( $" + Utils.roundTwoDigits(this.data.getCopay()) + " )";
        } catch (Exception e) {
        }
        amountCoPay.setText(copay);
        phone.setText(this.data.getPriorityClient().getContactNumber());
        if (this.data.getCombineNotes() != null && !TextUtils.isEmpty(this.data.getCombineNotes())) {
            note.setText(this.data.getCombineNotes());
        } else {
            note.setText(getString(R.string.n_ins));
        }
        companyNotesET.setText(this.data.getCompanyNotes());

        if (this.data.getNoOfEscorts() > 0) {
            escortsTV.setVisibility(View.VISIBLE);
            escortsTV.setText(getString(R.string.escorts) + " " + this.data.getNoOfEscorts());
        } else {
            escortsTV.setVisibility(View.GONE);
        }


        setType(this.data.getTripRequirement());

        // The PDF button is for dispatchers only, and only when the assignment carries an
        // attachment.
        if (user != null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher") && data.getAttachment() != null && data.getAttachment().length() > 0) {
            pdfBtn.setVisibility(View.VISIBLE);
        } else {
            pdfBtn.setVisibility(View.GONE);
        }

        // Dispatchers get the clone button except on the Finished and Cancelled tabs; the clone
        // menu item stays hidden in every branch.
        if (user != null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {

            String tag = "";
            if (requireActivity().getIntent().hasExtra(KEY_TAG)) {
                tag = requireActivity().getIntent().getStringExtra(KEY_TAG);
            }

            if (tag != null && (tag.equalsIgnoreCase("Finished") || tag.equalsIgnoreCase("Cancelled"))) {
                cloneMenu.setVisible(false);
                cloneTrip.setVisibility(View.GONE);
            } else {
                cloneMenu.setVisible(false);
                cloneTrip.setVisibility(View.VISIBLE);
            }
        } else {
            cloneMenu.setVisible(false);
            cloneTrip.setVisibility(View.GONE);
        }

        // A pick screen overrides the status rules above. It shows the pick button and ETA, and it
        // hides biller notes, mark ready and clone.
        if (showPickupBtn) {
            okay.setText(R.string.pick_this_trip);
            okay.setBackground(requireActivity().getResources().getDrawable(R.drawable.button_pressed));
            getEta.setVisibility(View.VISIBLE);
            billerNotes.setVisibility(View.GONE);
            readyLastStatus = false;
            markReadyMenu.setVisible(false);
            cloneMenu.setVisible(false);
            cloneTrip.setVisibility(View.GONE);
        } else {
            okay.setText(getString(R.string.snd_msg));
        }

        // On an assigned screen only dispatchers see the action buttons; a pick screen always
        // shows them.
        if (showPickupBtn == false) {
            if (user != null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
                buttonLayout.setVisibility(View.VISIBLE);
            } else {
                buttonLayout.setVisibility(View.GONE);
            }
        } else {
            buttonLayout.setVisibility(View.VISIBLE);
        }

        cancelImage.setVisibility(View.GONE);

        // The cancel section needs a reason passed in the arguments. Its reason text comes from
        // the job's cancel event when both statuses are cancelled and the event exists; otherwise
        // the passed text is used.
        if (cancelReasonTxt != null && cancelReasonTxt.length() > 0) {
            cancelLayout.setVisibility(View.VISIBLE);

            if (this.data.getJobStatus().equalsIgnoreCase("cancelled") && this.data.getStatus().equalsIgnoreCase("cancelled")) {
                if (this.data.getJob() != null && this.data.getJob().getTrackInfoJobBean() != null && this.data.getJob().getTrackInfoJobBean().getJobCancelledBean() != null) {
                    cancelReason.setText(getString(R.string.cncl_rsn) + "\n" + this.data.getJob().getTrackInfoJobBean().getJobCancelledBean().getJobCancelReason());
                } else {
                    cancelReason.setText(getString(R.string.cncl_rsn) + "\n" + cancelReasonTxt);
                }
            } else {
                cancelReason.setText(getString(R.string.cncl_rsn) + "\n" + cancelReasonTxt);
            }

            String link = null;
            if (this.data.getSignatureImage() != null && !this.data.getSignatureImage().isEmpty()) {
                cancelImage.setVisibility(View.VISIBLE);
                // A signature stored on the assignment is base64 image data. The data URI prefix
                // is stripped before decoding with NO_WRAP, and decodeByteArray builds the bitmap
                // from the bytes.
                String updated_path_sign = this.data.getSignatureImage().replace("data:image/png;base64,", "");

                byte[] decodedString = Base64.decode(updated_path_sign, Base64.NO_WRAP);
                cancelImage.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));

            } else if (this.data.getJob() != null && this.data.getJob().getSignatureImage() != null && !this.data.getJob().getSignatureImage().isEmpty()) {
                cancelImage.setVisibility(View.VISIBLE);
                link = this.data.getJob().getSignatureImage();
                Picasso.get().load(link).placeholder(R.drawable.loading_placeholder2).into(cancelImage);
            }
            // A job that had begun gets the plain cancelled stamp; one cancelled before it began
            // gets the dispatcher stamp.
            if (this.data.getJob() != null && (this.data.getJobStatus().equalsIgnoreCase("onway") || this.data.getJobStatus().equalsIgnoreCase("arrived") || this.data.getJobStatus().equalsIgnoreCase("started") || this.data.getJobStatus().equalsIgnoreCase("completed") || this.data.getJobStatus().equalsIgnoreCase("finished") || this.data.getJobStatus().equalsIgnoreCase("cancelled"))) {
                cancelledTag.setImageResource(R.drawable.cancelled_stamp);
            } else {
                cancelledTag.setImageResource(R.drawable.dispatcher_cancelled_stamp);
            }
            // The stamp shows only when both statuses say cancelled; otherwise the whole section
            // is hidden again even though a reason was passed.
            if (this.data.getJobStatus().equalsIgnoreCase("cancelled") && this.data.getStatus().equalsIgnoreCase("cancelled")) {
                cancelledTag.setVisibility(View.VISIBLE);
            } else {
                cancelledTag.setVisibility(View.GONE);
                cancelLayout.setVisibility(View.GONE);
            }

        } else {
            cancelLayout.setVisibility(View.GONE);
            cancelledTag.setVisibility(View.GONE);
        }

        // Company notes may be edited only by dispatchers and only before the job has begun; any
        // begun status hides the edit button.
        if (this.data.getJob() != null && (this.data.getJobStatus().equalsIgnoreCase("onway") || this.data.getJobStatus().equalsIgnoreCase("arrived")
                || this.data.getJobStatus().equalsIgnoreCase("started") || this.data.getJobStatus().equalsIgnoreCase("completed") ||
                this.data.getJobStatus().equalsIgnoreCase("finished") || this.data.getJobStatus().equalsIgnoreCase("cancelled"))) {
            editNoteBtn.setVisibility(View.GONE);
        } else {
            System.out.println("----->11>" + this.data.getJobStatus());
            System.out.println("----->11a>" + this.data.getStatus());
            if (user != null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher") && !this.data.getJobStatus().equalsIgnoreCase("onway")
                    && !this.data.getJobStatus().equalsIgnoreCase("arrived")
                    && !this.data.getJobStatus().equalsIgnoreCase("started") && !this.data.getJobStatus().equalsIgnoreCase("completed") && !this.data.getJobStatus().equalsIgnoreCase("finished") &&
                    !this.data.getJobStatus().equalsIgnoreCase("cancelled")) {
                editNoteBtn.setVisibility(View.VISIBLE);
            } else {
                editNoteBtn.setVisibility(View.GONE);
            }
        }

        // Notify member buttons appear only while the trip is on the way, arrived or started.
        if (this.data.getJob() != null && (this.data.getJobStatus().equalsIgnoreCase("onway") || this.data.getJobStatus().equalsIgnoreCase("arrived")
                || this.data.getJobStatus().equalsIgnoreCase("started"))) {
            notify1.setVisibility(View.VISIBLE);
            notify2.setVisibility(View.VISIBLE);
        } else {
            notify1.setVisibility(View.GONE);
            notify2.setVisibility(View.GONE);
        }

        // Corporate trips are read-only here: menu items, clone, notes, action buttons, signature
        // update and odometer editing are all hidden, overriding the choices above.
        if (requireActivity().getIntent().hasExtra("KEY_IS_CORPORATE") && requireActivity().getIntent().getBooleanExtra("KEY_IS_CORPORATE", false)) {
            markReadyMenu.setVisible(false);
            editMenu.setVisible(false);
            cloneTrip.setVisibility(View.GONE);
            editNoteBtn.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            button_layout1.setVisibility(View.GONE);
            updateSign.setVisibility(View.GONE);
            editOdometerIcon.setVisibility(View.GONE);
        }
    }

    /**
     * WAV or W gets the wheelchair icon and LIV or L the livery icon, compared without case; every
     * other value, including AMB, Standard, Premium and SUV, gets the ambulatory icon. A null type
     * throws, since equalsIgnoreCase is called on it.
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
     * Stripes the visible rows of the items container, starting with light gray. Hidden rows are
     * skipped without flipping the color, so visible, hidden, visible gives gray, nothing,
     * transparent.
     */
    private void setBackgroundColors() {
        boolean isGray = true;
        for (int i = 0; i < itemsContainer.getChildCount(); i++) {
            View view = itemsContainer.getChildAt(i);
            if (view.getVisibility() == View.VISIBLE) {
                int color = isGray ? R.color.lightest_gray : R.color.transparent;
                view.setBackgroundResource(color);
                isGray = !isGray;
            }
        }
    }

    /**
     * Sends the pick request; pickListener closes the screen on success. A false emit or an
     * exception dismisses the progress and shows an error.
     */
    private void emitPickTrip() {
        mProgress.show();
        try {
            JSONObject params = new JSONObject();
            params.put("assignId", assignId);
            if (!WebIO.getInstance().emit("selfAssignedTrip", params)) {
                mProgress.dismiss();
                System.out.println("====ET10====");
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mProgress.dismiss();
            System.out.println("====ET11====");
            Utils.showError(getView(), getString(R.string.error_occured));
        }
    }

    /**
     * Blanks the ETA text and shows its spinner before asking; etaListener sets the answer. When
     * the emit fails the label goes back to ETD or ETA to match the request.
     */
    private void emitTripETA(boolean isET) {
        eta.setText("");
        etaProgress.setVisibility(View.VISIBLE);
        try {
            JSONObject params = new JSONObject();
            params.put("assignId", assignId);
            params.put("isEtd", isET);
            if (!WebIO.getInstance().emit("assignTripEta", params)) {
                etaProgress.setVisibility(View.GONE);
                if (isET) {
                    eta.setText(getString(R.string.etd));
                } else {
                    eta.setText(getString(R.string.eta));
                }
                eta.setTextColor(requireActivity().getResources().getColor(R.color.text_color));
                System.out.println("====ET12====");
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } catch (Exception e) {
            e.printStackTrace();
            etaProgress.setVisibility(View.GONE);
            if (isET) {
                eta.setText(getString(R.string.etd));
            } else {
                eta.setText(getString(R.string.eta));
            }
            eta.setTextColor(requireActivity().getResources().getColor(R.color.text_color));
            System.out.println("====ET13====");
            Utils.showError(getView(), getString(R.string.error_occured));
        }
    }

    /**
     * Asks for an ETA or ETD between two coordinate pairs, each sent as "lat, lng" text, for
     * example "40.1, -75.2". Only a JSON error resets the label here.
     */
    public void getEtaEtd(double latitude1, double longitude1, double latitude2, double longitude2, boolean isEtd) {
        eta.setText("");
        etaProgress.setVisibility(View.VISIBLE);
        JSONObject params = new JSONObject();
        String pick = latitude1 + ", " + longitude1;
        String drop = latitude2 + ", " + longitude2;
        try {
            params.put("origin", pick);
            params.put("destination", drop);
            params.put("isEtd", isEtd);

            WebIO.getInstance().emit("assignTripManualFormETA", params);
        } catch (JSONException e) {
            e.printStackTrace();
            etaProgress.setVisibility(View.GONE);
            if (isEtd) {
                eta.setText(getString(R.string.etd));
            } else {
                eta.setText(getString(R.string.eta));
            }
            eta.setTextColor(getActivity().getResources().getColor(R.color.text_color));
            System.out.println("====ET14====");
            Utils.showError(getView(), getString(R.string.error_occured));
        }
    }

    /**
     * Reloads the assignment through getOfferedJobDetail, whose listener calls setData. A false
     * emit only dismisses the progress; an exception also shows an error.
     */
    private void emitDetail() {
        if (mProgress != null) mProgress.dismiss();
        mProgress.show();
        try {
            JSONObject params = new JSONObject();
            params.put("assignId", assignId);
            if (!WebIO.getInstance().emit("getOfferedJobDetail", params)) {
                if (mProgress != null) mProgress.dismiss();
                System.out.println("====ET15====");
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (mProgress != null) mProgress.dismiss();
            System.out.println("====ET16====");
            Utils.showError(getView(), getString(R.string.error_occured));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the same eight listeners onCreate added, so the shared socket singleton holds no
        // references to this fragment after it is destroyed.
        WebIO.getInstance().remove("sendSmsManually", sendSMSListener);
        WebIO.getInstance().remove("updateAssignedTrip", updateTimeListener);
        WebIO.getInstance().remove("selfAssignedTrip", pickListener);
        WebIO.getInstance().remove("getOfferedJobDetail", detailListener);
        WebIO.getInstance().remove("assignTripEta", etaListener);
        WebIO.getInstance().remove("updateTripOdometer", odometerListener);
        WebIO.getInstance().remove("driverLastLocation", onDriverLocationListener);
        WebIO.getInstance().remove("updateAssignedJob", updateListListener);
        // Stops the progress indicator's timer so it does not run after the fragment is gone.
        if (mProgress != null) mProgress.stopTimer();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Compass, tilt, map toolbar and the built-in my-location button are turned off; the
        // my_location button here recentres the camera instead.
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setTiltGesturesEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);

        // Only the my-location layer needs a location permission. The trip detail is requested
        // either way.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }

        try {
            // The map style is a JSON string resource; a style that fails to parse only logs, and
            // the default style stays.
            boolean success = map.setMapStyle(new MapStyleOptions(getResources().getString(R.string.style_json)));
            if (!success) {
                Log.e("map style", "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e("map style", "Can't find style. Error: ", e);
        }

        // The progress indicator is prepared with a context here, before emitDetail shows it for
        // the first time.
        mProgress.make(getContext());

        emitDetail();
    }

    /**
     * Places pickup and destination markers, fits the camera and, when the company enables routes,
     * asks for a driving route from the current location to the pickup. The device location is
     * used only when currentLocation is still null. Without any location nothing is placed and
     * isRouteDraw stays false, so a later call tries again.
     */
    public void createRoute(CoPayDetailResponse.AssignDetail data) {
        System.out.println("==route==");
        System.out.println("----ddd33-->" + data.getJobOriginAddress());
        if (map == null) {
            return;
        }

        if (latLngList == null) {
            latLngList = new ArrayList<>();
        }

        MarkerOptions markerDestination = new MarkerOptions();
        MarkerOptions markerPickup = new MarkerOptions();

        LatLng latLng1 = new LatLng(data.getJobOriginLatitude(), data.getJobOriginLongitude());
        LatLng latLng2 = new LatLng(data.getJobDestinationLatitude(), data.getJobDestinationLongitude());

        if (currentLocation == null && LocationUtils.getLastKnownLocation(getContext()) != null) {
            currentLocation = new LatLng(LocationUtils.getLastKnownLocation(getContext()).getLatitude(), LocationUtils.getLastKnownLocation(getContext()).getLongitude());
            Location location = new Location("self");
            location.setLatitude(currentLocation.latitude);
            location.setLongitude(currentLocation.longitude);

            UpdateLocation updateLocation = new UpdateLocation(location);

            // The car marker is created here only when no marker exists yet; otherwise the device
            // location is fed to the existing one.
            if (ownMarker == null) {
                ownMarker = new AnimatedMarker(map.addMarker(
                        new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(Utils.getCarDrawable(user.getDriverCar()))).position(PositionUtil.toLatLng(updateLocation.getLocation()))),
                        updateLocation.getLocation());
            } else {
                ownMarker.addLocation(updateLocation.getLocation());
            }
        }

        // The camera fit includes the car marker, so a known car position plus both job points
        // gives the three points zoomMapToBounds needs.
        if (ownMarker != null) {
            latLngList.add(ownMarker.getMarker().getPosition());
        }

        if (currentLocation != null) {
            System.out.println("==============" + currentLocation.latitude);
            System.out.println("==============" + currentLocation.longitude);

            markerDestination.position(latLng2);
            markerDestination.icon(BitmapDescriptorFactory.fromResource(R.drawable.pickup_map));
            markerDestination.anchor(0.5f, 0.5f);

            markerPickup.position(latLng1);
            markerPickup.icon(BitmapDescriptorFactory.fromResource(R.drawable.destination_map));
            markerPickup.anchor(0.5f, 0.5f);

            map.addMarker(markerDestination);
            map.addMarker(markerPickup);

            latLngList.add(markerDestination.getPosition());
            latLngList.add(markerPickup.getPosition());

            zoomMapToBounds();
            // The route request goes to this fragment as listener; its onRoutingSuccess draws this
            // leg and then asks for the pickup-to-dropoff leg.
            if (drawRoute) {

                new Routing.Builder()
                        .travelMode(AbstractRouting.TravelMode.DRIVING)
                        .withListener(this)
                        .alternativeRoutes(false)
                        .key(Route.GOOGLE_BROWSER_KEY_NEW)
                        .waypoints(currentLocation, latLng1)
                        .build()
                        .execute();
            }
            isRouteDraw = true;
        }
    }

    @Override
    public void onRoutingFailure(RouteException e) {

    }

    @Override
    public void onRoutingStart() {

    }

    /**
     * Draws the first leg in COLORS_2 and then requests the pickup-to-dropoff leg, drawn in COLORS
     * by the nested listener. Width is 10 plus 3 per route index; alternatives are off, so a
     * single route is drawn at width 10.
     */
    @Override
    public void onRoutingSuccess(ArrayList<com.directions.route.Route> route, int shortestRouteIndex) {
        // The route reply can come after the fragment left; without an activity getResources would
        // fail, so nothing is drawn.
        if (getActivity() == null) {
            return;
        }

        if (route.size() > 0) {
            polylines = new ArrayList<>();
            if (polylines.size() > 0) {
                for (Polyline poly : polylines) {
                    poly.remove();
                }
            }

            for (int i = 0; i < route.size(); i++) {
                int colorIndex = i % COLORS_2.length;
                PolylineOptions polyOptions = new PolylineOptions();
                polyOptions.color(getResources().getColor(COLORS_2[colorIndex]));
                polyOptions.width(10 + i * 3);
                polyOptions.addAll(route.get(i).getPoints());
                Polyline polyline = map.addPolyline(polyOptions);
                polylines.add(polyline);
            }

            // Both job points are read from data, which was loaded before any route was requested.
            LatLng pickupLatlong = getPickUpSource();
            LatLng destinationLatlong = getDropOffSource();

            isRouteDraw = true;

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
                            // Same guard for the second leg's reply arriving after the fragment
                            // has left.
                            if (getActivity() == null) {
                                return;
                            }
                            for (int i = 0; i < route.size(); i++) {
                                int colorIndex = i % COLORS.length;
                                PolylineOptions polyOptions = new PolylineOptions();
                                polyOptions.color(getResources().getColor(COLORS[colorIndex]));
                                polyOptions.width(10 + i * 3);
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
                    .waypoints(pickupLatlong, destinationLatlong)
                    .build().execute();
        }
    }

    @Override
    public void onRoutingCancelled() {

    }

    /**
     * Plain alert with one OK button that only closes it; back and outside taps are disabled.
     */
    private void showDialog(String msg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View layout = requireActivity().getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(layout);
        TextView message = (TextView) layout.findViewById(R.id.message);
        TextView title = (TextView) layout.findViewById(R.id.title);
        title.setText(getString(R.string.alert));
        message.setText(msg);
        Button okBtn = (Button) layout.findViewById(R.id.ok_btn);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * Pickup point of the loaded assignment; data must be non-null.
     */
    public LatLng getPickUpSource() {
        return new LatLng(data.getJobOriginLatitude(), data.getJobOriginLongitude());
    }

    public LatLng getDropOffSource() {
        return new LatLng(data.getJobDestinationLatitude(), data.getJobDestinationLongitude());
    }

    @OnClick(R.id.my_location)
    public void onViewClicked() {
        getMyLocation();
    }

    /**
     * Animates the camera to the map's my-location fix at the zoom from Utils. With no fix, for
     * example when the location layer is off for lack of permission, nothing happens.
     */
    private void getMyLocation() {
        Location location = map.getMyLocation();
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            CameraPosition cameraPosition = map.getCameraPosition();
            CameraPosition.Builder builder = new CameraPosition.Builder();
            builder.zoom(Utils.getZoomMapPX());
            builder.target(latLng);
            map.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()));
        }
    }

    /**
     * Device location updates move the car marker only on a pick screen; an assigned screen shows
     * the driver position from the server instead. Updates arriving before the map is ready are
     * dropped.
     */
    @Subscribe
    public void onEvent(UpdateLocation event) {
        if (showPickupBtn) {
            if (map == null) return;
            if (ownMarker == null) {
                ownMarker = new AnimatedMarker(map.addMarker(
                        new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(Utils.getCarDrawable(user.getDriverCar()))).position(PositionUtil.toLatLng(event.getLocation()))),
                        event.getLocation());
            } else {
                ownMarker.addLocation(event.getLocation());
            }
        }
    }

    /**
     * Shows the trip's combined notes before picking; OK sends the pick and Close cancels it.
     */
    private void genericDialog(String msg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View layout = getLayoutInflater().inflate(R.layout.end_trip_dialog_layout, null);
        builder.setView(layout);
        TextView message = (TextView) layout.findViewById(R.id.message);
        TextView title = (TextView) layout.findViewById(R.id.title);
        title.setText(getString(R.string.notes));
        message.setText(msg);
        Button okBtn = (Button) layout.findViewById(R.id.ok_btn);
        okBtn.setText(getString(R.string.ok));
        Button cancelBtn = (Button) layout.findViewById(R.id.cancel_btn);
        cancelBtn.setText(getString(R.string.close));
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
                alertDialog.dismiss();
                emitPickTrip();
            }
        });

        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * Sends the edited company notes over updateAssignedTrip after a connectivity check.
     * updateTimeListener closes the editor and reloads on the reply.
     */
    private void emitUpdateCompanyNotes(String note) {
        if (Utils.isInternetAvailable(getContext())) {
            mProgress.show();
            try {
                JSONObject params = new JSONObject();
                params.put("companyNote", note);
                params.put("assignId", assignId);
                if (!WebIO.getInstance().emit("updateAssignedTrip", params)) {
                    System.out.println("====ET17====");
                    Utils.showError(getView(), getString(R.string.error_occured));
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (mProgress != null) mProgress.dismiss();
                System.out.println("====ET18====");
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } else {
            Utils.showError(getView(), getString(R.string.internet_not_enabled));
        }
    }

    /**
     * Confirmation before archiving; only Yes archive sends the request.
     */
    private void confirmToArchiveDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View layout = getLayoutInflater().inflate(R.layout.end_trip_dialog_layout, null);
        builder.setView(layout);
        TextView message = (TextView) layout.findViewById(R.id.message);
        TextView title = (TextView) layout.findViewById(R.id.title);
        title.setText(getString(R.string.confirmation_required));
        message.setText(getString(R.string.archive_msg));
        Button okBtn = (Button) layout.findViewById(R.id.ok_btn);
        okBtn.setText(getString(R.string.yes_archive));
        Button cancelBtn = (Button) layout.findViewById(R.id.cancel_btn);
        cancelBtn.setText(getString(R.string.cancel));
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
                alertDialog.dismiss();
                emitArchiveTrip();
            }
        });

        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * Marks the request as an archive before emitting, so updateTimeListener runs the activity
     * callback instead of reloading. Every failure path clears the flag again so a later time or
     * notes reply is not taken for an archive.
     */
    private void emitArchiveTrip() {
        if (Utils.isInternetAvailable(getContext())) {
            mProgress.show();
            try {
                JSONObject params = new JSONObject();
                params.put("assignId", assignId);
                params.put("status", "archived");
                isAchivePressed = true;
                if (!WebIO.getInstance().emit("updateAssignedTrip", params)) {
                    System.out.println("====ET19====");
                    Utils.showError(getView(), getString(R.string.error_occured));
                    isAchivePressed = false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (mProgress != null) mProgress.dismiss();
                System.out.println("====ET20====");
                Utils.showError(getView(), getString(R.string.error_occured));
                isAchivePressed = false;
            }
        } else {
            Utils.showError(getView(), getString(R.string.internet_not_enabled));
            isAchivePressed = false;
        }
    }

    /**
     * Confirmation before texting the member; Proceed calls notifyMember.
     */
    private void confirmToNotifyDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View layout = getLayoutInflater().inflate(R.layout.end_trip_dialog_layout, null);
        builder.setView(layout);
        TextView message = (TextView) layout.findViewById(R.id.message);
        TextView title = (TextView) layout.findViewById(R.id.title);
        title.setText(getString(R.string.confirmation_required));
        message.setText(getString(R.string.notify_msg));
        Button okBtn = (Button) layout.findViewById(R.id.ok_btn);
        okBtn.setText(getString(R.string.proceed));
        Button cancelBtn = (Button) layout.findViewById(R.id.cancel_btn);
        cancelBtn.setText(getString(R.string.cancel));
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
                alertDialog.dismiss();
                notifyMember();
            }
        });

        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * Sends sendSmsManually after a connectivity check; sendSMSListener reports the outcome.
     */
    private void notifyMember() {
        if (Utils.isInternetAvailable(getContext())) {
            mProgress.show();
            try {
                JSONObject params = new JSONObject();
                params.put("assignId", assignId);
                if (!WebIO.getInstance().emit("sendSmsManually", params)) {
                    System.out.println("====ET21====");
                    Utils.showError(getView(), getString(R.string.error_occured));
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (mProgress != null) mProgress.dismiss();
                System.out.println("====ET22====");
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } else {
            Utils.showError(getView(), getString(R.string.internet_not_enabled));
        }
    }

    /**
     * Fits the camera to every collected point, and only when more than two were collected.
     * Padding is 30% of the shorter screen side, so a 1080 by 2340 screen gives 324 pixels. A
     * failure to build or apply the bounds is only logged.
     */
    private void zoomMapToBounds() {
        builder = new LatLngBounds.Builder();

        List<LatLng> latLngList2 = latLngList;
        if (latLngList2 != null && latLngList2.size() > 2) {
            for (int i = 0; i < latLngList.size(); i++) {
                builder.include(latLngList.get(i));
            }

            if (builder != null && map != null) {
                try {
                    LatLngBounds bounds = builder.build();
                    int width = requireContext().getResources().getDisplayMetrics().widthPixels;
                    int height = requireContext().getResources().getDisplayMetrics().heightPixels;
                    int padding = (int) (Math.min(width, height) * 0.3); // offset from edges of the map 30% of screen

                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
                    map.animateCamera(cu);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Bounds builder replaced with a fresh one on each zoomMapToBounds call, so earlier points do
     * not carry over.
     */
    LatLngBounds.Builder builder = new LatLngBounds.Builder();


    /**
     * Keeps the menu items in fields for setData and the listeners. Mark ready and edit start
     * hidden until the detail decides; this menu must exist before the first detail arrives.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.trip_edit_menu, menu);
        markReadyMenu = menu.findItem(R.id.mark_ready);
        editMenu = menu.findItem(R.id.edit);
        cloneMenu = menu.findItem(R.id.clone);

        readyLastStatus = false;
        markReadyMenu.setVisible(false);
        editMenu.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Whether the mark-ready item should be visible, set by setData and restored when the notes
     * editor closes.
     */
    boolean readyLastStatus = false;
    /**
     * Current ready-for-pickup state, set by setTextMarkedAsReady; the menu item sends its
     * opposite.
     */
    private boolean isReadyTrip = false;
    /**
     * Pending mark-ready flag read by updateListListener to tell its reply from other
     * updateAssignedJob replies.
     */
    private boolean ispressed = false;

    /**
     * Sends the new ready-for-pickup value and raises ispressed first so the reply is handled as a
     * mark-ready result.
     */
    private void markedJobAsReady(boolean b) {
        ispressed = true;
        mProgress.show();
        try {
            JSONObject params = new JSONObject();
            params.put("isReadyForPickup", b);
            params.put("assignId", assignId);
            if (!WebIO.getInstance().emit("updateAssignedJob", params)) {
                System.out.println("====ET23====");
                Utils.showError(getView(), getString(R.string.error_occured));
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (mProgress != null) mProgress.dismiss();
            System.out.println("====ET24====");
            Utils.showError(getView(), getString(R.string.error_occured));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Clone opens the same confirmation as the clone button. Mark ready sends the opposite of
        // isReadyTrip when online, so a trip that is ready is sent false.
        switch (item.getItemId()) {
            case R.id.clone:
                confirmClone(assignId);
                break;
            case R.id.mark_ready: {
                if (Utils.isInternetAvailable(getContext())) {
                    if (isReadyTrip)
                        markedJobAsReady(false);
                    else
                        markedJobAsReady(true);
                } else {
                    Utils.showError(getView(), getString(R.string.internet_not_enabled));
                }
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the ready state as a gray off icon or a primary-colored on icon. It wraps the drawable
     * before tinting, and it stores the state in isReadyTrip for the next toggle.
     */
    public void setTextMarkedAsReady(boolean value) {
        if (!value) {
            markReadyMenu.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.mark_ready_off));
            Drawable wrappedDrawable = DrawableCompat.wrap(markReadyMenu.getIcon());
            DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(getContext(), R.color.gray));
            markReadyMenu.setIcon(wrappedDrawable);
            isReadyTrip = false;
        } else {
            markReadyMenu.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.mark_ready_on));
            Drawable wrappedDrawable = DrawableCompat.wrap(markReadyMenu.getIcon());
            DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(getContext(), R.color.colorPrimary));
            markReadyMenu.setIcon(wrappedDrawable);
            isReadyTrip = true;
        }
    }

    public boolean isEditingNotes() {
        return editNotesLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Closes the notes editor in a host of type AssignTripDetailActivity, restores the title and
     * shows mark ready only for dispatchers. The edit item is always shown again.
     */
    public void disableEditNotes() {
        ((AssignTripDetailActivity) getActivity()).setTopTitle(getActivity().getResources().getString(R.string.job_details));
        editNotesLayout.setVisibility(View.GONE);
        if (user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
            markReadyMenu.setVisible(true);
        } else {
            markReadyMenu.setVisible(false);
        }
        editMenu.setVisible(true);
    }

    /**
     * Puts the edit title on a host of type AssignTripDetailActivity and hides both menu items
     * while editing.
     */
    private void setEditView() {
        ((AssignTripDetailActivity) getActivity()).setTopTitle(getActivity().getResources().getString(R.string.edit_details));
        markReadyMenu.setVisible(false);
        editMenu.setVisible(false);
    }

    /**
     * Restores the job details title and the dispatcher-only mark-ready item, leaving the edit
     * item as it was.
     */
    public void disableEditMode() {
        ((AssignTripDetailActivity) getActivity()).setTopTitle(getActivity().getResources().getString(R.string.job_details));
        if (user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
            markReadyMenu.setVisible(true);
        } else {
            markReadyMenu.setVisible(false);
        }
    }

    public boolean isEditMode() {
        return false;
    }


}
