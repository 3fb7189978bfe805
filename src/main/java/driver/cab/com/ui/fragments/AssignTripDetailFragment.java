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

/**
 * Detail screen of an assigned trip: its constants, the bound views, the dialog and map handles,
 * the listeners and the state flags.
 */
public class AssignTripDetailFragment extends BaseFragment implements OnMapReadyCallback, RoutingListener,
        CancelDropResionDialog.CancelDropResionDialogClickListener, TodaysVehicleDialog.TodaysVehicleDialogClickListener,
        TodaysVehicleDialogTwo.TodaysVehicleDialogClickListenerTwo, CancelResionDialog.CancelResionDialogClickListener,
        NavigationSelectionDialog.NavigationSelectionDialogClickListener, TripChecklistDialog.TripChecklistDialogClickListener {

    /**
     * getName gives the fully qualified name, here
     * driver.cab.com.ui.fragments.AssignTripDetailFragment, so the tag does not clash with a
     * same-named class in another package.
     */
    public static final String TAG = AssignTripDetailFragment.class.getName();
    /**
     * The keys are public so callers can use the same strings. KEY_ID and KEY_TAG differ only
     * after the underscore, so a typo in either one reads a different entry.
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

    ImageView pickup_edit, drop_off_edit;
    @BindView(R.id.im1)
    ImageView pickupNavigate;
    @BindView(R.id.im2)
    ImageView dropoffNavigate;

    @BindView(R.id.my_location)
    ImageButton myLocation;

    /**
     * These are menu items, not layout views, so ButterKnife does not bind them.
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

    private User u;
    private GoogleMap map;
    /**
     * The handle returned when ButterKnife binds the views. The bound view fields stay referenced
     * until unbind is called on it.
     */
    Unbinder unbinder;
    private List<Polyline> polylines;
    private List<LatLng> latLngList;
    LatLngBounds.Builder builder;
    /**
     * The no-argument Handler attaches to the Looper of the thread that constructs the fragment
     * and throws if that thread has none. Posted work runs on that thread.
     */
    private Handler mHandler = new Handler();

    private boolean isReadyTrip = false;
    private boolean isTimeChange = false;
    private boolean aptTimeChange;
    /**
     * Both start as empty strings rather than null.
     */
    private String updatedDateTime = "";
    private String aptUpdatedDateTime = "";
    private Date selectedDateTime = null;
    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, so this instance is for one
     * thread at a time. It uses the pattern from DateUtils and the default locale.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat(DateUtils.DATE_TIME_FORMAT);

    private boolean ispressed = false;
    private TargetLocation source;
    private TargetLocation destination;
    private String assignId;
    private String barCode;
      private AnimatedMarker ownMarker;
    /**
     * A blank final with no initializer here, so every constructor must assign it exactly once or
     * the class will not compile.
     */
    private final int REQUEST_CODE;
    private int realOdometer;

    /**
     * All three flags start false, as Java does for boolean fields with no initializer.
     */
    private boolean isRouteDraw, isEditMode, isEditNotesChange;
    public boolean isDonePressed;
    private AlertDialog messageDialog;
    private Progress mProgress;
    private String selectedAssignedID;
    private boolean isFromCancel;
    private boolean hasBreaks;
    ActivityResultLauncher<Intent> associateImageResultLauncher;


    private boolean forcedAcceptTrips;
    private boolean showDayStartOdometer;

    private boolean drawRoute;
    private Animation vibrate, shake;
    private FixBugListener etaListener;
    private FixBugListener editNotesListener;
    private FixBugListener jobStatusListener;
    private FixBugListener detailListener;
    private FixBugListener updateTimeListener;
    private FixBugListener updateListListener;
    private FixBugListener dispatchInfoListener;
    private FixBugListener startListener;
    boolean hasTimedIn;
    private List<AssignListItems.AssignsJob> assignedTripsList;
    private FixBugListener assignsListListener;
    private SlideDateTimeListener listener;
    private SlideDateTimeListener aptListener;
    private FixBugListener sendSMSListener;
    /**
     * Five entries, all the same color, so any index from 0 to 4 gives colorPrimary and an index
     * of 5 or more throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] COLORS = new int[]{
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary
    };

    /**
     * Same layout as COLORS, but black, so it has the same 0 to 4 index range.
     */
    private static final int[] COLORS_2 = new int[]{
            R.color.black,
            R.color.black,
            R.color.black,
            R.color.black,
            R.color.black
    };

    private CoPayDetailResponse.AssignDetail data;
    TripInfo selectedTrip;

}
