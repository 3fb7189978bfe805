/*
 * Builds a trip request from one form and sends it to the backend: passenger name, contact, trip
 * id, pickup and drop-off addresses, pickup and appointment times, vehicle, notes, an optional
 * special rate and up to two extra legs. The broker, corporate and cab-dispatch tabs in
 * onViewClicked set tripType and show or hide the matching fields, and callCreateNEMTTripAPI reads
 * tripType to choose which keys go into the JSON body. Addresses come back from a separate
 * location picker through onActivityResult, routed by locationTag. Fare estimates go out over the
 * WebIO socket and return through estimatedFareListener. Trips are posted over Retrofit, as are
 * the member search and the corporate user list.
 */
package driver.cab.com.DispatcherModule.ui.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import driver.cab.com.CompaniesNameList;
import driver.cab.com.DispatcherModule.adapters.MembersListAdapter;
import driver.cab.com.DispatcherModule.models.MemberDataObject;
import driver.cab.com.DynamicFareModule.models.PriorityClientBean;
import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.adapter.CompnayListArrayAdapter;
import driver.cab.com.communication.models.CorporateUser;
import driver.cab.com.communication.models.TargetLocation;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.request.RequestCorporateUsers;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.communication.response.EstimatedFareResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Debouncer;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontEditText;
import driver.cab.com.widgets.FontTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <h>CreateNEMTTripActivity</h>
 * <p>
 * Screen for creating broker (NEMT), cab dispatch and corporate trips, with optional extra legs.
 */
public class CreateNEMTTripActivity extends BaseActivity {

    @BindView(R.id.membersProgress)
    ProgressBar membersProgress;
    @BindView(R.id.main_layout)
    RelativeLayout main;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.pickup_time)
    FontTextView pickupTime;
    @BindView(R.id.pick_address)
    FontTextView pickAddress;
    @BindView(R.id.des_address)
    FontTextView desAddress;

    @BindView(R.id.appt_time)
    FontTextView apptTime;
    @BindView(R.id.name)
    TextView name;
    /**
     * Its text is required by isMissing and is sent as tripId on the main trip and on every leg.
     */
    @BindView(R.id.leg_id)
    FontEditText legId;
    @BindView(R.id.contact)
    FontEditText contact;
    @BindView(R.id.notes_et)
    FontEditText notesEt;
    /**
     * Shows counter. Its text, not counter itself, is what callCreateNEMTTripAPI and
     * getFareEstimate send as passengerNumber.
     */
    @BindView(R.id.number_of_passenger)
    FontTextView numberOfPassenger;
    @BindView(R.id.increase)
    FontButton increase;
    @BindView(R.id.decrease)
    FontButton decrease;
    @BindView(R.id.create_trip)
    FontButton createTrip;
    /**
     * Backed by cabs, which setCarSelection rebuilds on every tab switch. The selection reaches
     * the request only through carselectionListener, which sets vehicle.
     */
    @BindView(R.id.vehicle_type)
    Spinner vehicleType;

    @BindView(R.id.dataLoadingProgress)
    ProgressBar dataLoadingProgress;
    @BindView(R.id.state)
    Spinner stateSpinner;
    @BindView(R.id.corporate_trip)
    TextView corporateTrip;

    @BindView(R.id.broker_trip)
    TextView brokerTrip;

    @BindView(R.id.cab_dispatch)
    TextView cabDispatch;

    /**
     * Only the corporate tab shows this spinner. The broker and cab tabs hide it and clear
     * cooperateId.
     */
    @BindView(R.id.corporate_users_view)
    LinearLayout corporateUsersView;

    @BindView(R.id.brokers_view)
    LinearLayout brokersView;

    @BindView(R.id.corporate_users)
    Spinner corporateUsers;

    @BindView(R.id.clender_ic)
    AppCompatCheckBox clenderIc;

    @BindView(R.id.escorts_spinner)
    Spinner escortsSpinner;

    @BindView(R.id.escorts_title_tv)
    TextView escortsTitleTV;

    @BindView(R.id.escorts_frame)
    FrameLayout escortsFrame;

    @BindView(R.id.company_type)
    Spinner companyType;

    @BindView(R.id.fare_tv)
    TextView fareTV;

    /**
     * Visible only on the cab dispatch tab. A tap goes through onViewClicked to areFareParamsValid
     * and then to getFareEstimate.
     */
    @BindView(R.id.get_fare_btn)
    RelativeLayout getFareView;

    @BindView(R.id.fare_progress)
    ProgressBar icFareProgress;

    @BindView(R.id.ic_sync)
    ImageView icSync;


    @BindView(R.id.passengers_view)
    LinearLayout passengersView;
    /**
     * Set only by setMemberData. Its cellPhone and clientId go into the priorityClient object, and
     * empty strings are sent when it or those values are null.
     */
    private PriorityClientBean priorityClientBean;
    /**
     * Main trip end points. When both are set, addLegBtn becomes fully opaque and the leg buttons
     * can prefill return legs from them. callCreateNEMTTripAPI and getFareEstimate read them
     * directly, after isMissing or areFareParamsValid has checked the form.
     */
    private TargetLocation destination, source;

    /**
     * The visibility of the two leg panels, together with noOfLegs, decides which leg checks
     * isMissing applies.
     */
    @BindView(R.id.legBView)
    LinearLayout leg1View;

    @BindView(R.id.legCView)
    LinearLayout leg2View;

    @BindView(R.id.addLegBtn)
    Button addLegBtn;

    @BindView(R.id.removeLeg1Btn)
    Button removeLeg1Btn;

    @BindView(R.id.removeLeg2Btn)
    Button removeLeg2Btn;

    @BindView(R.id.leg1NameTV)
    TextView leg1NameTV;

    @BindView(R.id.leg2NameTV)
    TextView leg2NameTV;

    @BindView(R.id.pick_address_leg1)
    TextView pickAddressLeg1;

    @BindView(R.id.des_address_leg1)
    TextView destinationAddressLeg1;

    @BindView(R.id.pick_address_leg2)
    TextView pickAddressLeg2;

    @BindView(R.id.des_address_leg2)
    TextView destinationAddressLeg2;

    @BindView(R.id.pickup_time_leg1)
    TextView pickupTimeLeg1;

    @BindView(R.id.pickup_time_leg2)
    TextView pickupTimeLeg2;

    @BindView(R.id.willCallCheckboxLeg1)
    CheckBox willCallCheckboxLeg1;

    @BindView(R.id.willCallCheckboxLeg2)
    CheckBox willCallCheckboxLeg2;

    /**
     * Always starts with prefix, kept there by the watcher in onCreate. Text that is only the
     * prefix counts as no special rate.
     */
    @BindView(R.id.customer_special_rate)
    FontEditText customerSpecialRateET;

    @BindView(R.id.customer_special_rate_title)
    TextView customerSpecialRateTitleTV;

    @BindView(R.id.customer_special_rate_view)
    LinearLayout customerSpecialRateView;
    @BindView(R.id.bottomSheet)
    ConstraintLayout bottomSheet;

    @BindView(R.id.closeBtn)
    ImageView closeBtn;

    @BindView(R.id.doneBtn)
    TextView doneBtn;

    @BindView(R.id.searchField)
    EditText searchField;

    @BindView(R.id.membersRecyclerView)
    RecyclerView membersRecyclerView;

    /**
     * Member search sheet. While it is expanded, Back and the home arrow collapse it instead of
     * leaving the screen.
     */
    public BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior;

    @BindView(R.id.empty)
    LinearLayout empty;

    private MembersListAdapter membersListAdapter;
    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView actv;
    /**
     * The two prefix characters are why the watcher never copies an old tail from below index 2.
     * The request builders strip "$ " before sending the amount.
     */
    final String prefix = "$ ";
    /**
     * The field's text after the previous watcher pass, compared against each new edit. It starts
     * as the bare prefix, matching the text set in onCreate before the watcher is added.
     */
    final String[] aLastText = {prefix};
    String[] fruits = new String[]{
            "Apple", "Banana", "Cherry",
            "Date", "Grape", "Kiwi",
            "Mango", "Pear"};
    /**
     * Escort count as text. The empty first spinner entry leaves it empty, and then noOfEscorts is
     * left out of the request.
     */
    String escortCount = "";

    @BindView(R.id.button_layout)
    LinearLayout buttonLayout;
    private Progress mProgress;
    /**
     * Replaced by a new list on each member search result instead of being cleared, then handed to
     * membersListAdapter through setFilter.
     */
    List<MemberDataObject> membersList = new ArrayList<>();

    private List<String> cabs;
    private Typeface typeface;

    /**
     * Upper bound for the increase button. carselectionListener sets it to 7 for SUV, 1 for
     * Stretcher and 4 otherwise, and setCarSelection resets it.
     */
    private int passengersLimit = 4;

    /**
     * ISO strings from DateUtils.dateToISO, where empty means not chosen. isMissing requires
     * pickupDateTime, while appointmentTime is sent only when apptDateTime is non-empty.
     */
    private String apptDateTime = "";
    private String pickupDateTime = "";

    /**
     * Set by the leg pickers or the will-call checkboxes, and cleared back to empty when the
     * matching leg is removed.
     */
    private String pickupDateTimeLeg1 = "";
    private String pickupDateTimeLeg2 = "";
    /**
     * Passenger count, held between 1 and passengersLimit by the increase and decrease cases, and
     * reset to 1 whenever a vehicle is selected.
     */
    private int counter = 1;

    /**
     * Sent as jobCarType. It stays empty until carselectionListener runs, and areFareParamsValid
     * refuses an estimate while it is empty.
     */
    private String vehicle = "";
    private String tripRequirement = "Standard";
    private String company = "";
    /**
     * Overwritten by setStatesSelection with the first state's value, so "unknown" is only the
     * value before that call.
     */
    private String state = "unknown";

    /**
     * Sent as "cooperate" only for corporate trips and only when non-empty.
     */
    private String cooperateId = "";
    /**
     * One of "nemt", "cooperate" or "cab", set by the tab cases in onViewClicked.
     */
    private String tripType = "nemt";
    /**
     * Created with the activity, so posted work runs on the thread that owns the views. Both
     * socket listeners post to it before touching the UI.
     */
    private Handler handler = new Handler();
    private Debouncer debouncer = new Debouncer();
    /**
     * Number of leg panels shown, from 0 to 2. The add button is hidden at 2, and each remove
     * button decrements it.
     */
    private int noOfLegs = 0;

    /**
     * End points of the extra legs. A leg is sent only when both its ends are non-null.
     */
    private TargetLocation sourceLeg1, sourceLeg2, destinationLeg1, destinationLeg2;

    /**
     * Which address field opened the location picker:
     * 1/2 = main pickup/drop, 3/4 = leg 1 pickup/drop, 5/6 = leg 2 pickup/drop.
     */
    private int locationTag = 0;

    /**
     * Handles "createDispatchTrip" socket replies. The whole body is posted to handler, so the
     * notifier and finish happen on the view thread.
     */
    private FixBugListener createTripListener = new FixBugListener() {
        @Override
        public void call(final String result) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Utils.print("createDispatchTrip: " + result);
                    if (mProgress != null) {
                        mProgress.dismiss();
                    }
                    // On success the screen closes 1000 ms later, leaving the notifier visible for
                    // that second. On failure the form stays for correction.
                    CommonResponse response = new Gson().fromJson(result, CommonResponse.class);
                    if (response.isSuccess()) {
                        Utils.showNotifier(CreateNEMTTripActivity.this, response.getMessage(), "SUCCESS");
                        new Handler().postDelayed(() -> {
                            CreateNEMTTripActivity.this.finish();
                        }, 1000);
                    } else {
                        Utils.showNotifier(CreateNEMTTripActivity.this, response.getMessage(), "ERROR");
                    }
                }
            });
        }
    };

    /**
     * Confirmation shown before a fare estimate when a special rate is entered. Only the OK button
     * runs getFareEstimate, so closing the dialog any other way skips the estimate.
     */
    private void showAlert(String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_layout, null);
        dialogBuilder.setView(dialogView);
        TextView message_tv = dialogView.findViewById(R.id.message);
        TextView title_tv = dialogView.findViewById(R.id.title);
        title_tv.setText(getString(R.string.alert));
        message_tv.setText(message);
        message_tv.setGravity(Gravity.CENTER);
        Button cancelBtn = (Button) dialogView.findViewById(R.id.ok_btn);

        final AlertDialog alertDialog = dialogBuilder.create();
        cancelBtn.setOnClickListener(v -> {
            alertDialog.dismiss();
            getFareEstimate();
        });
        alertDialog.show();
        // A transparent window background lets the inflated dialog layout supply the visible
        // background.
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    /**
     * Handles "checkDispatchEstimatedFare" replies on the view thread. Success shows the unit then
     * the total, so a unit of "$" and a total of 12.5 read "Estimated Fare: $12.5". Failure
     * restores the prompt text.
     */
    private FixBugListener estimatedFareListener = new FixBugListener() {
        @Override
        public void call(final String result) {
            handler.post(() -> {
                Utils.print("checkDispatchEstimatedFare: " + result);
                EstimatedFareResponse mainResponse = new Gson().fromJson(result, EstimatedFareResponse.class);
                if (mainResponse.isSuccess()) {
                    fareTV.setText("Estimated Fare: " + mainResponse.getPriceUnit() + mainResponse.getTotalFare());
                } else {
                    Utils.showNotifier(CreateNEMTTripActivity.this, mainResponse.getMessage(), "ERROR");
                    fareTV.setText(getResources().getString(R.string.see_estimated_fare));
                }
            });
        }
    };

    /**
     * Choosing a pickup always overwrites the appointment, so pick the pickup first and the
     * appointment afterwards.
     */
    private SlideDateTimeListener
            pickupTimeListener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            pickupDateTime = DateUtils.dateToISO(date);
            pickupTime.setText(DateUtils.changeDateFormateForTextView(pickupDateTime));
            // Appointment defaults to one hour after pickup.
            int hrs = date.getHours();
            // pickupDateTime is converted before this mutation, so it keeps the chosen hour.
            // Date.setHours is lenient, so a 23:30 pickup gives hour 24, which rolls over to 00:30
            // the next day.
            date.setHours(hrs + 1);
            apptDateTime = DateUtils.dateToISO(date);
            apptTime.setText(DateUtils.changeDateFormateForTextView(apptDateTime));
        }

        @Override
        public void onDateTimeCancel() {
        }
    };

    /**
     * Changes only the appointment. A later pickup choice replaces it again.
     */
    private SlideDateTimeListener
            appTimeListener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            apptDateTime = DateUtils.dateToISO(date);
            apptTime.setText(DateUtils.changeDateFormateForTextView(apptDateTime));
        }

        @Override
        public void onDateTimeCancel() {
        }
    };

    /**
     * Not reachable while the leg 1 will-call box is checked, because onViewClicked skips opening
     * the picker.
     */
    private SlideDateTimeListener leg1PickupTimeListener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            pickupDateTimeLeg1 = DateUtils.dateToISO(date);
            pickupTimeLeg1.setText(DateUtils.changeDateFormateForTextView(pickupDateTimeLeg1));
        }

        @Override
        public void onDateTimeCancel() {
        }
    };

    private SlideDateTimeListener leg2PickupTimeListener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            pickupDateTimeLeg2 = DateUtils.dateToISO(date);
            pickupTimeLeg2.setText(DateUtils.changeDateFormateForTextView(pickupDateTimeLeg2));
        }

        @Override
        public void onDateTimeCancel() {
        }
    };

    public User user;
    List<CompaniesNameList> companyNameList;
    List<CompaniesNameList> statesList;
    private List<String> escortsList;
    /**
     * The spinner adapter is built from companyNameList itself, so position i indexes straight
     * into it.
     */
    private AdapterView.OnItemSelectedListener companySelectionListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
            company = companyNameList.get(i).getValue();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private AdapterView.OnItemSelectedListener stateSelectionListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
            state = statesList.get(i).getValue();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };


    /**
     * Maps the chosen label to vehicle, passengersLimit and tripRequirement. Any label equal to
     * the stretcher string resource becomes "Stretcher", and other labels are used as they stand.
     * For example, "SUV" gives a limit of 7 and the Standard requirement.
     */
    private AdapterView.OnItemSelectedListener carselectionListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
            if (cabs.get(i).equalsIgnoreCase(getString(R.string.stretcher))) {
                vehicle = "Stretcher";
            } else {
                vehicle = cabs.get(i);
            }

            if (vehicle.equals("SUV")) {
                passengersLimit = 7;
            } else if (vehicle.equals("Stretcher")) {
                passengersLimit = 1;
            } else {
                passengersLimit = 4;
            }
            // This replaces whatever tripRequirement setCarSelection derived from the driver's car
            // each time the callback runs.
            if (vehicle.equalsIgnoreCase("WAV")) {
                tripRequirement = "WAV";
            } else if (vehicle.equalsIgnoreCase("Stretcher")) {
                tripRequirement = "Stretcher";
            } else {
                tripRequirement = "Standard";
            }
            // The count and the shown fare are reset because both depend on the vehicle.
            counter = 1;
            numberOfPassenger.setText(String.valueOf(counter));
            fareTV.setText(getResources().getString(R.string.see_estimated_fare));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private AdapterView.OnItemSelectedListener corporateUserSelectionListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
            // Indexes corporateUsersList, which also backs this spinner's adapter.
            cooperateId = corporateUsersList.get(i).getId();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    private AdapterView.OnItemSelectedListener escortListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
            escortCount = escortsList.get(i);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };
    /**
     * Null until getCorporateUsers gets a successful reply. setCorporateUsers turns a null list
     * into an empty one.
     */
    private List<CorporateUser> corporateUsersList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_nemttrip_new);
        ButterKnife.bind(this);

        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.create_new_trip), Fonts.helviteca.getName()));

        typeface = Typeface.createFromAsset(getAssets(), "fonts/helviteca.otf");

        mProgress = new Progress();
        mProgress.make(this);
        icFareProgress.setVisibility(View.GONE);
        icSync.setVisibility(View.GONE);
        // Starts on the broker ("nemt") tab, matching the broker_trip case of onViewClicked.
        addLegBtn.setVisibility(View.VISIBLE);
        leg1View.setVisibility(View.GONE);
        leg2View.setVisibility(View.GONE);
        // Faded until both source and destination are set. The add-leg click handler also checks
        // them itself.
        addLegBtn.setAlpha(0.5f);
        cabDispatch.setSelected(false);
        brokerTrip.setSelected(true);
        corporateTrip.setSelected(false);

        brokersView.setVisibility(View.VISIBLE);
        escortsTitleTV.setVisibility(View.VISIBLE);
        escortsFrame.setVisibility(View.VISIBLE);
        corporateUsersView.setVisibility(View.GONE);
        tripType = "nemt";
        getFareView.setVisibility(View.GONE);
        fareTV.setText(getResources().getString(R.string.see_estimated_fare));
        customerSpecialRateTitleTV.setText(R.string.broker_special_rate);

        // Loaded before setCarSelection, which reads the driver's car from user.
        user = UserData.getProfileInfo(this);

        // Asynchronous. The corporate spinner is filled whenever the reply arrives.
        getCorporateUsers();


        setCarSelection();
        setEscortSelection();
        setCompanySelection();
        setStatesSelection();

        // Set before the watcher is attached, so this first value is not processed and already
        // equals aLastText.
        customerSpecialRateET.setText(prefix);
        // Keeps the "$ " prefix in front of whatever the user types.
        customerSpecialRateET.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs only when an edit broke the prefix. It keeps the common prefix and suffix
                // of the old and new text, then rebuilds the text as prefix, new segment and old
                // tail. Example: "$ 12" with its space deleted becomes "$12". The common prefix
                // ends at 1, the suffix match stops at index 1 of the old text, and removedOffset
                // is 1, so the tail starts at 2 ("12"). The result is "$ 12" with the cursor at 2.
                if (!s.toString().startsWith(prefix)) {
                    String lastText = aLastText[0];
                    // When characters were removed, one more character of the old tail is skipped.
                    int removedOffset = s.length() < lastText.length() ? 1 : 0;
                    int userEndIndex = s.length() - 1;
                    int commonPrefixEndIndex;
                    // Figuring out common prefix (between old and new text).
                    for (commonPrefixEndIndex = 0; commonPrefixEndIndex < lastText.length()
                            && commonPrefixEndIndex < s.length()
                            && lastText.charAt(commonPrefixEndIndex) == s.charAt(commonPrefixEndIndex);
                         commonPrefixEndIndex++) {
                    }
                    int commonSuffixEndIndex = lastText.length() - 1;
                    // Figuring out common suffix (between old and new text).
                    for (; userEndIndex >= commonPrefixEndIndex && commonSuffixEndIndex >= 0
                            && lastText.charAt(commonSuffixEndIndex) == s.charAt(userEndIndex);
                         userEndIndex--, commonSuffixEndIndex--) {
                    }
                    // Example: the text "$ 5" with 7 typed in front becomes "7$ 5". The segment is
                    // "7" and tailStart is -1, clamped to 2, so the tail is "5". The result is "$
                    // 75" with the cursor after the 7.
                    String actualModifiedSegment = s.toString().substring(commonPrefixEndIndex, userEndIndex + 1);
                    int tailStart = commonSuffixEndIndex + removedOffset;
                    String lastTail = lastText.substring(tailStart < 2 ? 2 : tailStart, lastText.length());
                    // setText re-enters this watcher. That pass sees the prefix in place and only
                    // records aLastText.
                    customerSpecialRateET.setText(prefix + actualModifiedSegment + lastTail);
                    customerSpecialRateET.setSelection(customerSpecialRateET.getText().length() - lastTail.length());
                }
                aLastText[0] = customerSpecialRateET.getText().toString();
            }
        });

        // The bottom button row is hidden while the soft keyboard is open and shown again when it
        // closes.
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (isOpen) {
                    buttonLayout.setVisibility(View.GONE);
                } else {
                    buttonLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // The same listener objects are removed in onDestroy, so these fields must not be
        // reassigned.
        WebIO.getInstance().addEvent("createDispatchTrip", createTripListener);

        WebIO.getInstance().addEvent("checkDispatchEstimatedFare", estimatedFareListener);

        membersList = new ArrayList<>();

        ArrayAdapter newAdapter = new ArrayAdapter<MemberDataObject>
                (this, android.R.layout.select_dialog_item, membersList);

        actv.setThreshold(2); // suggestions start after two characters
        actv.setAdapter(newAdapter);

        actv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        membersProgress.setVisibility(View.GONE);

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        //set callback for changes
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int i) {
                System.out.println("===onStateChanged===>" + i);
            }

            @Override
            public void onSlide(View view, float v) {
                System.out.println("===slideoffset===>" + v);
            }
        });

        // Tapping the name toggles the member sheet. Opening it also focuses the search field and
        // raises the keyboard.
        name.setOnClickListener(view -> {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                searchField.requestFocus();
                Utils.showKeyboard(searchField.getRootView());
            }
        });

        debouncer = new Debouncer();

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A search runs only at odd lengths. Typing "smith" queries after "s", "smi" and
                // "smith", but not after "sm" or "smit".
                if (s.toString().length() % 2 != 0) {
                    getMembersFromAPI(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        membersList = new ArrayList<>();

        membersRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        membersListAdapter = new MembersListAdapter(this, membersList) {
            @Override
            public void onClickListener(MemberDataObject object) {

            }
        };

        membersListAdapter.setEmpty(empty);
        membersRecyclerView.setAdapter(membersListAdapter);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        // Copies the typed search text into the name field as it stands. Only setMemberData also
        // fills the contact, addresses and times.
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                name.setText(searchField.getText().toString());
            }
        });

        // The first tap adds leg 1 as the return trip, from destination back to source. The second
        // tap splits that return: leg 1 keeps the destination as its pickup, leg 2 keeps the
        // source as its drop-off, and the middle point is left for the user. Picking leg 1's
        // drop-off then also fills leg 2's pickup in onActivityResult.
        addLegBtn.setOnClickListener(view -> {
            if (source != null && destination != null) {
                if (noOfLegs == 0) {
                    leg1View.setVisibility(View.VISIBLE);
                    leg2View.setVisibility(View.GONE);
                    addLegBtn.setVisibility(View.VISIBLE);
                    noOfLegs++;

                    leg1NameTV.setText("Leg 1");

                    sourceLeg1 = destination;
                    destinationLeg1 = source;
                    pickAddressLeg1.setText(sourceLeg1.getAddress());
                    destinationAddressLeg1.setText(destinationLeg1.getAddress());

                } else if (noOfLegs == 1) {
                    leg1View.setVisibility(View.VISIBLE);
                    leg2View.setVisibility(View.VISIBLE);
                    addLegBtn.setVisibility(View.GONE);
                    noOfLegs++;

                    leg1NameTV.setText("Leg 1");
                    leg2NameTV.setText("Leg 2");

                    sourceLeg2 = null;
                    destinationLeg2 = source;

                    pickAddressLeg2.setText(sourceLeg2 == null ? "" : sourceLeg2.getAddress());
                    destinationAddressLeg2.setText(destinationLeg2.getAddress());

                    sourceLeg1 = destination;
                    destinationLeg1 = null;

                    pickAddressLeg1.setText(sourceLeg1 == null ? "" : sourceLeg1.getAddress());
                    destinationAddressLeg1.setText(destinationLeg1 == null ? "" : destinationLeg1.getAddress());
                }
            }
        });

        // When one leg remains, the leg 2 panel is reset to a plain return trip from destination
        // to source and relabelled "Leg 1".
        removeLeg1Btn.setOnClickListener(view -> {
            noOfLegs--;
            addLegBtn.setVisibility(View.VISIBLE);
            leg1View.setVisibility(View.GONE);

            leg1NameTV.setText("Leg 1");
            leg2NameTV.setText("Leg 1");

            sourceLeg1 = null;
            destinationLeg1 = null;

            pickupDateTimeLeg1 = "";
            pickupTimeLeg1.setText("");

            pickAddressLeg1.setText("");
            destinationAddressLeg1.setText("");

            if (source != null && destination != null &&
                    noOfLegs == 1) {
                sourceLeg2 = destination;
                destinationLeg2 = source;

                pickAddressLeg2.setText(sourceLeg2 == null ? "" : sourceLeg2.getAddress());
                destinationAddressLeg2.setText(destinationLeg2 == null ? "" : destinationLeg2.getAddress());
            }
        });

        // When one leg remains, leg 1 is reset to a plain return trip from destination to source.
        removeLeg2Btn.setOnClickListener(view -> {
            noOfLegs--;
            addLegBtn.setVisibility(View.VISIBLE);
            leg2View.setVisibility(View.GONE);

            leg1NameTV.setText("Leg 1");
            leg2NameTV.setText("Leg 2");

            sourceLeg2 = null;
            destinationLeg2 = null;

            pickupDateTimeLeg2 = "";
            pickupTimeLeg2.setText("");

            pickAddressLeg2.setText("");
            destinationAddressLeg2.setText("");

            if (source != null && destination != null &&
                    noOfLegs == 1) {
                sourceLeg1 = destination;
                destinationLeg1 = source;

                pickAddressLeg1.setText(sourceLeg1 == null ? "" : sourceLeg1.getAddress());
                destinationAddressLeg1.setText(destinationLeg1 == null ? "" : destinationLeg1.getAddress());
            }
        });

        // "Will call" legs get a fixed pickup time of 22:00 today.
        willCallCheckboxLeg1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Uses today's date in the device time zone. Unchecking only restores the opacity,
                // and the 22:00 value stays until another time is picked.
                if (b) {
                    int hour = 22;
                    int minuite = 00;
                    int sec = 00;
                    int millisec=00;
                    Calendar currentDate = Calendar.getInstance();
                    currentDate.set(Calendar.HOUR_OF_DAY, hour);
                    currentDate.set(Calendar.MINUTE, minuite);
                    currentDate.set(Calendar.SECOND, sec);
                    currentDate.set(Calendar.MILLISECOND, millisec);

                    pickupDateTimeLeg1 = DateUtils.dateToISO(currentDate.getTime());
                    pickupTimeLeg1.setText(DateUtils.changeDateFormateForTextView(pickupDateTimeLeg1));
                    pickupTimeLeg1.setAlpha(0.5f);
                }
                else {
                    pickupTimeLeg1.setAlpha(1f);
                }
            }
        });

        willCallCheckboxLeg2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Same rule as leg 1: 22:00 today when checked. Unchecking keeps the value and
                // only restores opacity.
                if (b) {
                    int hour = 22;
                    int minuite = 00;
                    int sec = 00;
                    int millisec=00;
                    Calendar currentDate = Calendar.getInstance();
                    currentDate.set(Calendar.HOUR_OF_DAY, hour);
                    currentDate.set(Calendar.MINUTE, minuite);
                    currentDate.set(Calendar.SECOND, sec);
                    currentDate.set(Calendar.MILLISECOND, millisec);

                    pickupDateTimeLeg2 = DateUtils.dateToISO(currentDate.getTime());
                    pickupTimeLeg2.setText(DateUtils.changeDateFormateForTextView(pickupDateTimeLeg2));
                    pickupTimeLeg2.setAlpha(0.5f);
                }
                else {
                    pickupTimeLeg2.setAlpha(1f);
                }
            }
        });

    }

    /**
     * Fills the form from a chosen TripInfo. Each field is written only when its value is
     * non-null, so fields the TripInfo lacks keep their earlier entries. A null TripInfo only
     * collapses the sheet and refreshes addLegBtn.
     */
    public void setMemberData(TripInfo memberTrip) {
        if (memberTrip != null) {
            if (memberTrip.getPriorityClient() != null) {
                priorityClientBean = memberTrip.getPriorityClient();
                name.setText(memberTrip.getPriorityClient().getDisplayName());
                if (memberTrip.getPriorityClient().getContactNumber() != null) {
                    contact.setText(memberTrip.getPriorityClient().getContactNumber());
                }
            }

            if (memberTrip.getMemberId() != null) {
                legId.setText(memberTrip.getMemberId());
            }

            if (memberTrip.getJobOriginAddress() != null) {
                source = new TargetLocation(memberTrip.getJobOriginLatitude(),
                        memberTrip.getJobOriginLongitude(), memberTrip.getJobOriginAddress());
                pickAddress.setText(source.getAddress());
                pickAddress.setError(null);
            }

            if (memberTrip.getJobDestinationAddress() != null) {
                destination = new TargetLocation(memberTrip.getJobDestinationLatitude(),
                        memberTrip.getJobDestinationLongitude(), memberTrip.getJobDestinationAddress());
                desAddress.setText(destination.getAddress());
                desAddress.setError(null);
            }

            if (memberTrip.getScheduleTime() != null) {
                // Parsing and re-formatting stores the time in the same ISO form that the picker
                // listeners produce.
                pickupDateTime = DateUtils.dateToISO(DateUtils.iSOStringToDate(memberTrip.getScheduleTime()));
                pickupTime.setText(DateUtils.changeDateFormateForTextView(pickupDateTime));
            }

            if (memberTrip.getAppointmentTime() != null) {
                apptDateTime = DateUtils.dateToISO(DateUtils.iSOStringToDate(memberTrip.getAppointmentTime()));
                apptTime.setText(DateUtils.changeDateFormateForTextView(apptDateTime));
            }

            if (memberTrip.getCompanyNote() != null) {
                notesEt.setText(memberTrip.getCompanyNote());
            }
        }

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        // Addresses loaded here can enable adding legs, exactly as a picker result would.
        if (source != null && destination != null) {
            addLegBtn.setAlpha(1f);
        } else {
            addLegBtn.setAlpha(0.5f);
        }
    }

    /**
     * Each call starts its own request, and replies are applied in the order they arrive. The
     * token is sent with a "JWT " prefix.
     */
    private void getMembersFromAPI(String query) {
        membersProgress.setVisibility(View.VISIBLE);
        dataLoadingProgress.setVisibility(View.VISIBLE);
        RequestAPIs membersRequest = getRetrofit().create(RequestAPIs.class);
        Call<List<MemberDataObject>> membersCall = membersRequest.getMembersAPI("JWT " + UserData
                .getToken(this), query);

        membersCall.enqueue(new Callback<List<MemberDataObject>>() {

            @Override
            public void onResponse(Call<List<MemberDataObject>> call, Response<List<MemberDataObject>> response) {

                // A fresh list per reply. An unsuccessful reply or a null body shows an empty
                // result, the same as onFailure.
                membersList = new ArrayList<>();

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        membersList.addAll(response.body());
                    }
                }

                membersListAdapter.setFilter(membersList);
                membersListAdapter.notifyDataSetChanged();
                membersProgress.setVisibility(View.GONE);
                dataLoadingProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<MemberDataObject>> call, Throwable t) {
                t.printStackTrace();
                membersProgress.setVisibility(View.GONE);
                dataLoadingProgress.setVisibility(View.GONE);
                membersList = new ArrayList<>();
                membersListAdapter.setFilter(membersList);
                membersListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Expects a non-empty company list from MyApplication, because company is read from entry 0
     * without a size check.
     */
    private void setCompanySelection() {
        companyNameList = MyApplication.getCompanyNameList();
        CompnayListArrayAdapter<CompaniesNameList> adapter = new CompnayListArrayAdapter<CompaniesNameList>(
                this, companyNameList) {
            @Override
            public void drawText(TextView view, CompaniesNameList model) {
                view.setTextSize(14);
                view.setSingleLine(true);
                view.setEllipsize(TextUtils.TruncateAt.END);
                view.setTypeface(typeface);
                view.setText(model.getTitle());
            }

            @Override
            public void drawDropDownText(TextView view, CompaniesNameList model) {
                view.setTextSize(14);
                view.setTypeface(typeface);
                view.setText(model.getTitle());
            }
        };
        adapter.setDropDownViewResource(R.layout.spinner_drop_down);
        companyType.setAdapter(adapter);
        companyType.setSelection(0);
        companyType.setOnItemSelectedListener(companySelectionListener);
        company = companyNameList.get(0).getValue();
    }

    /**
     * Same pattern as setCompanySelection, and it likewise requires at least one state.
     */
    private void setStatesSelection() {
        statesList = MyApplication.getStatesList();
        CompnayListArrayAdapter<CompaniesNameList> adapter = new CompnayListArrayAdapter<CompaniesNameList>(
                this, statesList) {
            @Override
            public void drawText(TextView view, CompaniesNameList model) {
                view.setTextSize(14);
                view.setSingleLine(true);
                view.setEllipsize(TextUtils.TruncateAt.END);
                view.setTypeface(typeface);
                view.setText(model.getTitle());
            }

            @Override
            public void drawDropDownText(TextView view, CompaniesNameList model) {
                view.setTextSize(14);
                view.setTypeface(typeface);
                view.setText(model.getTitle());
            }
        };
        adapter.setDropDownViewResource(R.layout.spinner_drop_down);
        stateSpinner.setAdapter(adapter);
        stateSpinner.setSelection(0);
        stateSpinner.setOnItemSelectedListener(stateSelectionListener);
        state = statesList.get(0).getValue();
    }

    /**
     * cooperateId is set directly so it has a value before any selection callback. It is empty
     * when no corporate users were loaded.
     */
    private void setCorporateUsers() {
        if (corporateUsersList == null) {
            corporateUsersList = new ArrayList<>();
        }
        CompnayListArrayAdapter<CorporateUser> adapter = new CompnayListArrayAdapter<CorporateUser>(
                this, corporateUsersList) {
            @Override
            public void drawText(TextView view, CorporateUser model) {
                view.setTextSize(14);
                view.setSingleLine(true);
                view.setEllipsize(TextUtils.TruncateAt.END);
                view.setTypeface(typeface);
                view.setText(model.getDisplayName());
            }

            @Override
            public void drawDropDownText(TextView view, CorporateUser model) {
                view.setTextSize(14);
                view.setTypeface(typeface);
                view.setText(model.getDisplayName());
            }
        };
        adapter.setDropDownViewResource(R.layout.spinner_drop_down);
        corporateUsers.setAdapter(adapter);
        corporateUsers.setSelection(0);
        corporateUsers.setOnItemSelectedListener(corporateUserSelectionListener);

        if (corporateUsersList != null && corporateUsersList.size() > 0) {
            cooperateId = corporateUsersList.get(0).getId();
        } else {
            cooperateId = "";
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.pickup_time, R.id.pick_address, R.id.des_address, R.id.create_trip, R.id.increase,
            R.id.decrease, R.id.appt_time, R.id.broker_trip, R.id.corporate_trip, R.id.cab_dispatch,
            R.id.get_fare_btn, R.id.pickup_time_leg1, R.id.pickup_time_leg2, R.id.pick_address_leg1,
            R.id.pick_address_leg2, R.id.des_address_leg1, R.id.des_address_leg2})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.pickup_time:
                openAndSetListener(pickupTimeListener);
                break;

            case R.id.pickup_time_leg1:
                if(!willCallCheckboxLeg1.isChecked()){
                    openAndSetListener(leg1PickupTimeListener);
                }
                break;

            case R.id.pickup_time_leg2:
                if(!willCallCheckboxLeg2.isChecked()) {
                    openAndSetListener(leg2PickupTimeListener);
                }
                break;

            case R.id.appt_time:
                openAndSetListener(appTimeListener);
                break;

            // locationTag is set before the picker starts, because onActivityResult uses it to
            // decide which field receives the address. The last argument is true only for drop-off
            // fields.
            case R.id.pick_address:
                locationTag = 1;
                ActivityUtils.startPickLocation(this, getString(R.string.set_pickup_loaction), source, false);
                break;
            case R.id.des_address:
                locationTag = 2;
                ActivityUtils.startPickLocation(this, getString(R.string.set_drop_off_location), destination, true);
                break;
            case R.id.pick_address_leg1:
                locationTag = 3;
                ActivityUtils.startPickLocation(this, getString(R.string.set_pickup_loaction), sourceLeg1, false);
                break;
            case R.id.des_address_leg1:
                locationTag = 4;
                ActivityUtils.startPickLocation(this, getString(R.string.set_drop_off_location), destinationLeg1, true);
                break;
            case R.id.pick_address_leg2:
                locationTag = 5;
                ActivityUtils.startPickLocation(this, getString(R.string.set_pickup_loaction), sourceLeg2, false);
                break;
            case R.id.des_address_leg2:
                locationTag = 6;
                ActivityUtils.startPickLocation(this, getString(R.string.set_drop_off_location), destinationLeg2, true);
                break;

            case R.id.create_trip:
                // isMissing reports the first problem it finds and blocks the request.
                if (!isMissing())
                    callCreateNEMTTripAPI();
                break;

            // Switching to broker hides the passenger counter and fare button. company is re-read
            // from the spinner because the other tabs cleared it.
            case R.id.broker_trip:
                cabDispatch.setSelected(false);
                brokerTrip.setSelected(true);
                corporateTrip.setSelected(false);
                brokersView.setVisibility(View.VISIBLE);
                escortsTitleTV.setVisibility(View.VISIBLE);
                escortsFrame.setVisibility(View.VISIBLE);
                corporateUsersView.setVisibility(View.GONE);
                passengersView.setVisibility(View.GONE);
                tripType = "nemt";
                setCarSelection();
                getFareView.setVisibility(View.GONE);
                cooperateId = "";
                company = companyNameList.get(companyType.getSelectedItemPosition()).getValue();
                customerSpecialRateTitleTV.setText(R.string.broker_special_rate);
                break;

            case R.id.corporate_trip:
                cabDispatch.setSelected(false);
                brokerTrip.setSelected(false);
                corporateTrip.setSelected(true);
                brokersView.setVisibility(View.GONE);
                escortsTitleTV.setVisibility(View.GONE);
                escortsFrame.setVisibility(View.GONE);
                corporateUsersView.setVisibility(View.VISIBLE);
                passengersView.setVisibility(View.VISIBLE);
                tripType = "cooperate";
                setCarSelection();
                getFareView.setVisibility(View.GONE);
                company = "";
                // The selected position is checked against the list size before it is used as an
                // index.
                if (corporateUsersList != null && corporateUsersList.size() > 0
                        && corporateUsers.getSelectedItemPosition() < corporateUsersList.size()) {
                    cooperateId = corporateUsersList.get(corporateUsers.getSelectedItemPosition()).getId();
                } else {
                    cooperateId = "";
                }
                customerSpecialRateTitleTV.setText("Customer Special Rate");
                break;

            case R.id.cab_dispatch:
                cabDispatch.setSelected(true);
                brokerTrip.setSelected(false);
                corporateTrip.setSelected(false);
                brokersView.setVisibility(View.GONE);
                escortsTitleTV.setVisibility(View.GONE);
                escortsFrame.setVisibility(View.GONE);
                corporateUsersView.setVisibility(View.GONE);
                passengersView.setVisibility(View.VISIBLE);
                tripType = "cab";
                setCarSelection();
                getFareView.setVisibility(View.VISIBLE);
                company = "";
                cooperateId = "";
                customerSpecialRateTitleTV.setText("Customer Special Rate");
                break;

            // Clamped at passengersLimit, so with SUV at 7 a count of 7 stays 7. The fare text is
            // reset because the count changes the estimate.
            case R.id.increase:
                if (counter >= passengersLimit) {
                    counter = passengersLimit;
                } else {
                    counter = counter + 1;
                }
                numberOfPassenger.setText(String.valueOf(counter));
                fareTV.setText(getResources().getString(R.string.see_estimated_fare));
                break;

            case R.id.decrease:
                if (counter <= 1) {
                    counter = 1;
                } else {
                    counter = counter - 1;
                }
                numberOfPassenger.setText(String.valueOf(counter));
                fareTV.setText(getResources().getString(R.string.see_estimated_fare));
                break;
            case R.id.get_fare_btn:
                if (areFareParamsValid()) {
                    // For example, "$ 25" strips to "25", so the alert quotes "$25" and the
                    // estimate waits for OK. A bare "$ " goes straight to the estimate.
                    if (!customerSpecialRateET.getText().toString().replace("$ ", "").isEmpty() &&
                            customerSpecialRateET.getText().toString().replace("$ ", "").length() > 0) {
                        showAlert("You have entered a Special Rate for this trip: $" + customerSpecialRateET.getText().toString().replace("$ ", ""));
                    } else {
                        getFareEstimate();
                    }
                }
                break;
        }
    }


    /**
     * Opens the date/time picker, starting at now, with the given listener.
     *
     * @param dateTimeListener
     */
    private void openAndSetListener(SlideDateTimeListener dateTimeListener) {
        long etaTime = Calendar.getInstance().getTimeInMillis();
        Date date = new Date(etaTime);
        // setMinDate(new Date()) blocks choosing a time before now. The same picker serves all
        // four time fields, which are told apart only by the listener passed in.
        new SlideDateTimePicker.Builder(getSupportFragmentManager())
                .setListener(dateTimeListener).setInitialDate(date)
                .setMinDate(new Date()).setIsShowTimePicker(true)
                .setTheme(SlideDateTimePicker.HOLO_LIGHT).build()
                .show();
    }

    private void setEscortSelection() {
        escortsList = new ArrayList<>();
        // The empty first entry means no escorts and is selected by default.
        escortsList.add("");
        escortsList.add("1");
        escortsList.add("2");
        escortsList.add("3");

        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_item_tv, escortsList);
        adapter.setDropDownViewResource(R.layout.spinner_drop_down);
        escortsSpinner.setAdapter(adapter);
        escortsSpinner.setSelection(0);
        escortCount = "";
        escortsSpinner.setOnItemSelectedListener(escortListener);
    }

    private void setCarSelection() {
        cabs = new ArrayList<>();
        // Every call rebuilds the vehicle list and resets the limit to 4 before the driver's car
        // can raise or lower it.
        passengersLimit = 4;
        if (tripType == "nemt") {
            cabs.add("AMB");
            cabs.add("LIV");
            cabs.add("SUV");
            cabs.add("WAV");
            cabs.add("BLS Stretcher");
            if (user.getDriverCar().equalsIgnoreCase(getString(R.string.plus))) {
                tripRequirement = "WAV";
            } else if (user.getDriverCar().equalsIgnoreCase(getString(R.string.stretcher)) ||
                    user.getDriverCar().equalsIgnoreCase(getString(R.string.stretcher_simple))) {
                tripRequirement = "Stretcher";
            } else {
                tripRequirement = "Standard";
            }

        } else {
            cabs.add("Standard");
            cabs.add("BLS Stretcher");
            cabs.add("Premium");
            cabs.add("SUV");
            cabs.add("WAV");
            // When the driver's car matches none of these, tripRequirement keeps its previous
            // value.
            if (user.getDriverCar().equalsIgnoreCase(getString(R.string.standard))) {
                tripRequirement = "Standard";
            } else if (user.getDriverCar().equalsIgnoreCase(getString(R.string.stretcher)) ||
                    user.getDriverCar().equalsIgnoreCase(getString(R.string.stretcher_simple))) {
                tripRequirement = "Stretcher";
                passengersLimit = 1;
            } else if (user.getDriverCar().equalsIgnoreCase(getString(R.string.premium))) {
                tripRequirement = "Standard";
            } else if (user.getDriverCar().equalsIgnoreCase(getString(R.string.suv))) {
                tripRequirement = "Standard";
                passengersLimit = 7;
            } else if (user.getDriverCar().equalsIgnoreCase(getString(R.string.plus))) {
                tripRequirement = "WAV";
            }
        }

        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_item_tv, cabs);
        adapter.setDropDownViewResource(R.layout.spinner_drop_down);
        vehicleType.setAdapter(adapter);
        // Selecting entry 0 runs through carselectionListener, which sets vehicle and resets the
        // count.
        vehicleType.setSelection(0);
        vehicleType.setOnItemSelectedListener(carselectionListener);
    }

    /**
     * API to create NEMTTrip
     */
    public void callCreateNEMTTripAPI() {
        // The profile is re-read so createdBy carries the current display name.
        user = UserData.getProfileInfo(this);
        Utils.print("==tripType==" + tripType);
        // The local progress shows while the JSON is built, then is swapped for the shared Utils
        // dialog before the network call.
        mProgress.show();
        JSONObject tripJson = new JSONObject();
        JSONObject jsonPriorityClient = new JSONObject();
        try {
            tripJson.put("state", state);
            tripJson.put("jobOriginAddress", source.getAddress());
            tripJson.put("jobOriginLatitude", source.getLatitude());
            tripJson.put("jobOriginLongitude", source.getLongitude());
            tripJson.put("jobDestinationAddress", destination.getAddress());
            tripJson.put("jobDestinationLatitude", destination.getLatitude());
            tripJson.put("jobDestinationLongitude", destination.getLongitude());
            tripJson.put("scheduleTime", pickupDateTime);
            tripJson.put("tripId", legId.getText().toString());
            tripJson.put("companyNote", notesEt.getText().toString());
            tripJson.put("tripRequirement", tripRequirement);
            tripJson.put("createdBy", user.getDisplayName());
            tripJson.put("tripType", tripType);

            if (apptDateTime.length() > 0) {
                tripJson.put("appointmentTime", apptDateTime);
            }

            if (tripType.equals("nemt")) {
                tripJson.put("isMedical", true);
                // For broker trips, AMB and LIV are sent as the Standard car type, and other
                // labels such as WAV are sent as they are.
                if (vehicle.equalsIgnoreCase("AMB") || vehicle.equalsIgnoreCase("LIV")) {
                    tripJson.put("jobCarType", "Standard");
                } else {
                    tripJson.put("jobCarType", vehicle);
                }
                // "$ 40" is sent as "40", while a field holding only the prefix sends nothing.
                if (!customerSpecialRateET.getText().toString().isEmpty() &&
                        !customerSpecialRateET.getText().toString().equals(prefix)) {
                    tripJson.put("preSpecialRate", customerSpecialRateET.getText().toString().replace("$ ", ""));
                }
                if (!company.isEmpty()) {
                    tripJson.put("companyType", company);
                }
                if (!escortCount.isEmpty()) {
                    tripJson.put("noOfEscorts", escortCount);
                }
            } else {
                tripJson.put("jobCarType", vehicle);
                if (!customerSpecialRateET.getText().toString().isEmpty() &&
                        !customerSpecialRateET.getText().toString().equals(prefix)) {
                    tripJson.put("customerSpecialRate", customerSpecialRateET.getText().toString().replace("$ ", ""));
                }
                if (!numberOfPassenger.getText().toString().isEmpty()) {
                    tripJson.put("passengerNumber", numberOfPassenger.getText().toString());
                }
            }
            // Corporate trips are sent with jobType "cooperate", and every other type with
            // "assigned".
            if (tripType.equals("cooperate")) {
                tripJson.put("jobType", "cooperate");
                if (!cooperateId.isEmpty()) {
                    tripJson.put("cooperate", cooperateId);
                }
            } else {
                tripJson.put("jobType", "assigned");
            }

            jsonPriorityClient.put("displayName", name.getText().toString());
            jsonPriorityClient.put("contactNumber", contact.getText().toString());

            if (priorityClientBean != null && priorityClientBean.getCellPhone() != null) {
                jsonPriorityClient.put("cellPhone", priorityClientBean.getCellPhone());
            } else {
                jsonPriorityClient.put("cellPhone", "");
            }

            if (priorityClientBean != null && priorityClientBean.getClientId() != null) {
                jsonPriorityClient.put("clientId", priorityClientBean.getClientId());
            } else {
                jsonPriorityClient.put("clientId", "");
            }
            tripJson.put("priorityClient", jsonPriorityClient);

            // Only legs with both ends set are added, each reusing the main trip id. The tripLegs
            // key is omitted when no leg qualifies.
            JSONArray legsArray = new JSONArray();
            if (noOfLegs > 0) {
                if (sourceLeg1 != null &&
                        destinationLeg1 != null) {
                    JSONObject legJson = new JSONObject();

                    legJson.put("scheduleTime", pickupDateTimeLeg1);
                    legJson.put("jobOriginAddress", sourceLeg1.getAddress());
                    legJson.put("jobOriginLatitude", sourceLeg1.getLatitude());
                    legJson.put("jobOriginLongitude", sourceLeg1.getLongitude());
                    legJson.put("jobDestinationAddress", destinationLeg1.getAddress());
                    legJson.put("jobDestinationLatitude", destinationLeg1.getLatitude());
                    legJson.put("jobDestinationLongitude", destinationLeg1.getLongitude());
                    legJson.put("tripId", legId.getText().toString());

                    legsArray.put(legJson);
                }

                if (sourceLeg2 != null &&
                        destinationLeg2 != null) {
                    JSONObject legJson = new JSONObject();
                    legJson.put("scheduleTime", pickupDateTimeLeg2);
                    legJson.put("jobOriginAddress", sourceLeg2.getAddress());
                    legJson.put("jobOriginLatitude", sourceLeg2.getLatitude());
                    legJson.put("jobOriginLongitude", sourceLeg2.getLongitude());
                    legJson.put("jobDestinationAddress", destinationLeg2.getAddress());
                    legJson.put("jobDestinationLatitude", destinationLeg2.getLatitude());
                    legJson.put("jobDestinationLongitude", destinationLeg2.getLongitude());
                    legJson.put("tripId", legId.getText().toString());

                    legsArray.put(legJson);
                }
            }

            if (legsArray.length() > 0) {
                tripJson.put("tripLegs", legsArray);
            }

            mProgress.dismiss();
            Utils.showProgressDialog(this);

            RequestAPIs api = MyApplication.getApplication().getRetrofit().create(RequestAPIs.class);
            Call<TripInfo> create = api.createTrip("JWT " + UserData.getToken(this),
                    tripJson.toString());
            create.enqueue(new Callback<TripInfo>() {

                @Override
                public void onResponse(Call<TripInfo> call, Response<TripInfo> response) {
                    // Any non-null body counts as success. The screen then closes after 1000 ms.
                    if (response.body() != null) {
                        Utils.showNotifier(CreateNEMTTripActivity.this, "Trip created successfully", "SUCCESS");
                        new Handler().postDelayed(() -> {
                            CreateNEMTTripActivity.this.finish();
                        }, 1000);
                    } else {
                        Utils.showNotifier(CreateNEMTTripActivity.this, getString(R.string.error_occured), "ERROR");
                    }
                    Utils.dissmissdialog();
                }

                @Override
                public void onFailure(Call<TripInfo> call, Throwable t) {
                    t.printStackTrace();
                    Utils.showNotifier(CreateNEMTTripActivity.this, t.getMessage(), "ERROR");
                    Utils.dissmissdialog();
                }
            });
        } catch (JSONException e) {
            // JSONObject.put throws for non-finite doubles, so a NaN coordinate ends here with
            // only the progress dismissed.
            e.printStackTrace();
            mProgress.dismiss();
        }
    }

    /**
     * The estimate request goes out over the socket, and its reply is handled by
     * estimatedFareListener. An empty passenger count is sent as "1". If emit returns false, the
     * prompt is restored at once.
     */
    public void getFareEstimate() {
        fareTV.setText("Fetching fare details...");
        JSONObject fareObject = new JSONObject();
        try {
            fareObject.put("jobCarType", vehicle);
            fareObject.put("company", user.getDriverCompany().getId());
            fareObject.put("jobOriginLatitude", source.getLatitude());
            fareObject.put("jobOriginLongitude", source.getLongitude());
            fareObject.put("jobDestinationLatitude", destination.getLatitude());
            fareObject.put("jobDestinationLongitude", destination.getLongitude());
            if (!numberOfPassenger.getText().toString().isEmpty()) {
                fareObject.put("passengerNumber", numberOfPassenger.getText().toString());
            } else {
                fareObject.put("passengerNumber", "1");
            }
            if (!WebIO.getInstance().emit("checkDispatchEstimatedFare", fareObject)) {
                Utils.showNotifier(CreateNEMTTripActivity.this, getString(R.string.error_occured), "ERROR");
                fareTV.setText(getResources().getString(R.string.see_estimated_fare));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Utils.showNotifier(CreateNEMTTripActivity.this, e.getMessage(), "ERROR");
            fareTV.setText(getResources().getString(R.string.see_estimated_fare));
        }
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent data) {
        super.onActivityResult(requestCode,
                resultCode, data);
        // 3452 is the location picker's request code.
        if (requestCode == ActivityUtils.REQUEST_PICK_LOCATION) {
            if (resultCode == RESULT_OK) {
                // Any new address invalidates the shown fare.
                fareTV.setText(getResources().getString(R.string.see_estimated_fare));
                // The "ddes" extra picks the drop-off branch, and locationTag then picks the
                // field. A tag that does not match the branch changes nothing.
                if (data.getBooleanExtra("ddes", false)) {
                    if (locationTag == 2) {
                        destination = data.getParcelableExtra("kAddress");
                        desAddress.setText(destination.getAddress());
                        desAddress.setError(null);
                    } else if (locationTag == 4) {
                        destinationLeg1 = data.getParcelableExtra("kAddress");
                        destinationAddressLeg1.setText(destinationLeg1.getAddress());
                        destinationAddressLeg1.setError(null);
                        // A leg 1 drop-off is also leg 2's pickup, so one pick fills both.
                        sourceLeg2 = data.getParcelableExtra("kAddress");
                        pickAddressLeg2.setText(sourceLeg2.getAddress());
                        pickAddressLeg2.setError(null);
                    } else if (locationTag == 6) {
                        destinationLeg2 = data.getParcelableExtra("kAddress");
                        destinationAddressLeg2.setText(destinationLeg2.getAddress());
                        destinationAddressLeg2.setError(null);
                    }
                } else {
                    if (locationTag == 1) {
                        source = data.getParcelableExtra("kAddress");
                        pickAddress.setText(source.getAddress());
                        pickAddress.setError(null);
                    } else if (locationTag == 3) {
                        sourceLeg1 = data.getParcelableExtra("kAddress");
                        pickAddressLeg1.setText(sourceLeg1.getAddress());
                        pickAddressLeg1.setError(null);
                    } else if (locationTag == 5) {
                        sourceLeg2 = data.getParcelableExtra("kAddress");
                        pickAddressLeg2.setText(sourceLeg2.getAddress());
                        pickAddressLeg2.setError(null);
                    }
                }

                if (source != null && destination != null) {
                    addLegBtn.setAlpha(1f);
                } else {
                    addLegBtn.setAlpha(0.5f);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes exactly the listener objects registered in onCreate.
        WebIO.getInstance().remove("createDispatchTrip", createTripListener);
        WebIO.getInstance().remove("checkDispatchEstimatedFare", estimatedFareListener);
    }

    private boolean isMissing() {
        // Checks run in this order and only the first failure is reported. Leg checks apply only
        // to legs still shown.
        if (TextUtils.isEmpty(name.getText().toString())) {
            Utils.showNotifier(CreateNEMTTripActivity.this, getString(R.string.s_onew), "ERROR");
            return true;
        } else if (TextUtils.isEmpty(legId.getText().toString())) {
            Utils.showNotifier(CreateNEMTTripActivity.this, getString(R.string.enter_leg_id), "ERROR");
            return true;
        } else if (TextUtils.isEmpty(contact.getText().toString())) {
            Utils.showNotifier(CreateNEMTTripActivity.this, getString(R.string.s_two), "ERROR");
            return true;
        }
        else if (pickAddress.getText().length() == 0) {
            Utils.showNotifier(CreateNEMTTripActivity.this, getString(R.string.s_three), "ERROR");
            return true;
        } else if (desAddress.getText().length() == 0) {
            Utils.showNotifier(CreateNEMTTripActivity.this, getString(R.string.s_four), "ERROR");
            return true;
        }
        else if (TextUtils.isEmpty(pickupDateTime)) {
            Utils.showNotifier(CreateNEMTTripActivity.this, getString(R.string.s_five), "ERROR");
            return true;
        } else if (noOfLegs > 0 && leg1View.getVisibility() == View.VISIBLE && pickAddressLeg1.getText().length() == 0) {
            Utils.showNotifier(CreateNEMTTripActivity.this, getString(R.string.s_three), "ERROR");
            return true;
        } else if (noOfLegs > 0 && leg1View.getVisibility() == View.VISIBLE && destinationAddressLeg1.getText().length() == 0) {
            Utils.showNotifier(CreateNEMTTripActivity.this, getString(R.string.s_four), "ERROR");
            return true;
        } else if (noOfLegs > 0 && leg1View.getVisibility() == View.VISIBLE && TextUtils.isEmpty(pickupDateTimeLeg1)) {
            Utils.showNotifier(CreateNEMTTripActivity.this, getString(R.string.s_five), "ERROR");
            return true;
        } else if (noOfLegs > 0 && leg2View.getVisibility() == View.VISIBLE && pickAddressLeg2.getText().length() == 0) {
            Utils.showNotifier(CreateNEMTTripActivity.this, getString(R.string.s_three), "ERROR");
            return true;
        } else if (noOfLegs > 0 && leg2View.getVisibility() == View.VISIBLE && destinationAddressLeg2.getText().length() == 0) {
            Utils.showNotifier(CreateNEMTTripActivity.this, getString(R.string.s_four), "ERROR");
            return true;
        } else if (noOfLegs > 0 && leg2View.getVisibility() == View.VISIBLE && TextUtils.isEmpty(pickupDateTimeLeg2)) {
            Utils.showNotifier(CreateNEMTTripActivity.this, getString(R.string.s_five), "ERROR");
            return true;
        } else return false;
    }

    private boolean areFareParamsValid() {
        // A zero latitude or longitude counts as unset, so a point at 0.0 latitude is refused like
        // a missing one.
        if (source == null || source.getLatitude() == 0.0 || source.getLongitude() == 0.0) {
            Utils.showNotifier(CreateNEMTTripActivity.this, getString(R.string.s_six), "ERROR");
            return false;
        } else if (destination == null || destination.getLatitude() == 0.0 || destination.getLongitude() == 0.0) {
            Utils.showNotifier(CreateNEMTTripActivity.this, getString(R.string.s_saven), "ERROR");
            return false;
        } else if (TextUtils.isEmpty(vehicle)) {
            Utils.showNotifier(CreateNEMTTripActivity.this, getString(R.string.s_eight), "ERROR");
            return false;
        }
        return true;
    }

    /**
     * Loads the corporate users for the corporate trip spinner.
     */
    private void getCorporateUsers() {
        // The same shared dialog is dismissed on both reply paths.
        Utils.showProgressDialog(this);

        RequestCorporateUsers mAuth = getRetrofit()
                .create(RequestCorporateUsers.class);
        Call<List<CorporateUser>> corporateUsersCall = mAuth.request("JWT " + UserData.getToken(this));

        corporateUsersCall.enqueue(new Callback<List<CorporateUser>>() {

            @Override
            public void onResponse(Call<List<CorporateUser>> call,
                                   Response<List<CorporateUser>> response) {
                if (response.isSuccessful()) {
                    // body() may be null, and setCorporateUsers then uses an empty list with an
                    // empty cooperateId. On failure the list stays null, which the corporate tab
                    // handles by clearing cooperateId.
                    corporateUsersList = new ArrayList<>();
                    corporateUsersList = response.body();
                    setCorporateUsers();
                }
                Utils.dissmissdialog();

            }

            @Override
            public void onFailure(Call<List<CorporateUser>> call, Throwable t) {
                t.printStackTrace();
                Utils.dissmissdialog();
            }
        });
    }
}
