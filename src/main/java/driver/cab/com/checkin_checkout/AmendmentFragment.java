/*
 * Lets a driver ask for changes to one day's recorded check-in, check-out and up to two meal
 * breaks. Choosing a day in the date picker fetches that day's timeline from the server. setViews
 * then fills the "Actual" labels and seeds the change fields with the recorded times, and each
 * later time pick overwrites one change field. A single picker listener serves every field:
 * CURRENT_PICKER_TAG is set just before a picker opens, and setTimeViews reads it to know which
 * field the chosen date belongs to. The request button checks the fields before requestAmendments
 * posts them as JSON, and a successful post shows a dialog whose OK button closes the activity.
 */
package driver.cab.com.checkin_checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.gson.Gson;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.Break;
import driver.cab.com.communication.models.CheckInOutObject;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are bound by ButterKnife in onCreateView and released in onDestroy. All other state lives
 * in the string and Break fields below, which setViews rebuilds whenever a new day is loaded.
 */
public class AmendmentFragment extends BaseFragment {
    public static final String TAG = AmendmentFragment.class.getName();
    @BindView(R.id.checkin_actual_tv)
    TextView checkInActualTV;
    @BindView(R.id.checkin_change_tv)
    TextView checkInChangeTV;
    @BindView(R.id.meal1StartActualTV)
    TextView meal1StartActualTV;
    @BindView(R.id.meal1StartChangeTV)
    TextView meal1StartChangeTV;
    @BindView(R.id.meal1StopActualTV)
    TextView meal1StopActualTV;
    @BindView(R.id.meal1StopChangeTV)
    TextView meal1StopChangeTV;
    @BindView(R.id.meal2StartActualTV)
    TextView meal2StartActualTV;
    @BindView(R.id.meal2StartChangeTV)
    TextView meal2StartChangeTV;
    @BindView(R.id.meal2StopActualTV)
    TextView meal2StopActualTV;
    @BindView(R.id.meal2StopChangeTV)
    TextView meal2StopChangeTV;
    @BindView(R.id.checkout_actual_tv)
    TextView checkOutActualTV;
    @BindView(R.id.checkout_change_tv)
    TextView checkOutChangeTV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.requestBtn)
    TextView requestBtn;
    @BindView(R.id.notesET)
    EditText notesET;
    @BindView(R.id.addMealBreakBtn)
    Button addMealBreakBtn;
    @BindView(R.id.amendmentLayout)
    RelativeLayout amendmentLayout;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    /**
     * Holds the binding made in onCreateView so onDestroy can release it.
     */
    Unbinder unbinder;
    @BindView(R.id.meal1Layout)
    RelativeLayout meal1Layout;
    @BindView(R.id.meal2Layout)
    RelativeLayout meal2Layout;
    @BindView(R.id.delMeal1)
    Button delMeal1;
    @BindView(R.id.delMeal2)
    Button delMeal2;
    /**
     * The chosen day as an ISO string from DateUtils.dateToISO. It stays empty until a day is
     * picked, and the request button refuses to submit while it is empty.
     */
    private String amendmentDate = "";
    /**
     * Each change string is empty when it has no value. setViews seeds these strings with the
     * recorded times, so once a day with a recorded check-in is loaded, the "something changed"
     * check already passes without any edit.
     */
    private String checkInChangeDate = "";
    private String meal1StartChangeDate = "";
    private String meal1StopChangeDate = "";
    private String meal2StartChangeDate = "";
    private String meal2StopChangeDate = "";
    private String checkOutChangeDate = "";
    /**
     * Identifies which field the next picker result belongs to. It is 0 when no picker is pending,
     * and setViews resets it to 0.
     */
    private int CURRENT_PICKER_TAG = 0;
    /**
     * The tag values are only compared for equality in setTimeViews. Any distinct values would
     * work.
     */
    private final int TAG_DATE = 50;
    private final int TAG_CHECK_IN = 100;
    private final int TAG_MEAL1_START = 200;
    private final int TAG_MEAL1_STOP = 300;
    private final int TAG_MEAL2_START = 400;
    private final int TAG_MEAL2_STOP = 500;
    private final int TAG_CHECK_OUT = 600;
    /**
     * The timeline of the loaded day. It is null until a fetch returns a body, and setTimeViews
     * clears it before each new fetch.
     */
    private CheckInOutObject checkInOutObject;
    /**
     * The first and second meal-break slots. Each slot holds either an approved break from the
     * timeline or a new break made by the add button. A null slot has its layout hidden.
     */
    private Break meal1;
    private Break meal2;
    /**
     * The last day picked. It is the starting date for the date picker and the fallback date for
     * the time pickers.
     */
    private Date amendmentDateObject;
    /**
     * One listener is shared by the date picker and every time picker. It passes the chosen date
     * to setTimeViews, which routes it by CURRENT_PICKER_TAG. A cancel leaves every field as it
     * was.
     */
    private SlideDateTimeListener dateTimeListener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            setTimeViews(date);
        }

        @Override
        public void onDateTimeCancel() {
            // Do nothing
        }
    };


    public AmendmentFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.new_fragment_amendments, container, false);
        // The bindings must exist before any click handler or setViews touches the views.
        unbinder = ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick({R.id.delMeal1, R.id.delMeal2, R.id.amendmentDate, R.id.changeCheckIn, R.id.changeMeal1StartTime, R.id.changeMeal1StopTime,
            R.id.changeMeal2StartTime, R.id.changeMeal2StopTime, R.id.changeCheckOut, R.id.requestBtn, R.id.addMealBreakBtn})
    public void onViewClicked(View view) {
        // Today is the default; if a day has been picked, that day is used instead. A time picker
        // opens on this date when its field has no recorded value or that value fails to parse.
        Date date = new Date();
        if (amendmentDateObject != null) {
            date = amendmentDateObject;
        }
        switch (view.getId()) {
            case R.id.addMealBreakBtn:
                // Fills the first free slot. A new break gets an empty id and the action "add".
                // Elsewhere the empty id marks a break as not yet on the server.
                if (meal1 == null) {
                    meal1Layout.setVisibility(View.VISIBLE);
                    meal1 = new Break();
                    meal1.set_id("");
                    meal1.setAction("add");
                    // After slot one is filled, the button stays visible only while slot two is
                    // still free. After slot two is filled, it is always hidden.
                    addMealBreakBtn.setVisibility(meal2 == null ? View.VISIBLE : View.GONE);
                } else if (meal2 == null) {
                    meal2Layout.setVisibility(View.VISIBLE);
                    meal2 = new Break();
                    meal2.set_id("");
                    meal2.setAction("add");
                    addMealBreakBtn.setVisibility(View.GONE);
                }
                break;
            // The button works as a toggle, read from its own label. "Delete" sets the action to
            // "remove" and dims the layout to 0.5 alpha, which also blocks that break's time
            // pickers. "Undo" sets the action back to "update".
            case R.id.delMeal2:
                if (meal2 != null) {
                    if (delMeal2.getText().toString().equalsIgnoreCase(getString(R.string.delete))) {
                        meal2.setAction("remove");
                        delMeal2.setText(getString(R.string.undo));
                        delMeal2.setBackground(getResources().getDrawable(R.drawable.button_pressed_black));
                        meal2Layout.setAlpha(0.5f);
                    } else if (delMeal2.getText().toString().equalsIgnoreCase(getString(R.string.undo))) {
                        meal2.setAction("update");
                        delMeal2.setText(getString(R.string.delete));
                        delMeal2.setBackground(getResources().getDrawable(R.drawable.button_pressed_red));
                        meal2Layout.setAlpha(1.0f);
                    }
                    // Either way, the change strings go back to the break's recorded start and
                    // stop, so any times picked for it are dropped.
                    meal2StartChangeDate = meal2.getStart() != null ? meal2.getStart() : "";
                    meal2StopChangeDate = meal2.getStop() != null ? meal2.getStop() : "";
                }
                // A break with an empty id was added in this session, so it is dropped entirely
                // rather than marked "remove". The slot is freed, the button is reset, and the add
                // button shows again.
                if (meal2 == null || meal2.get_id().isEmpty()) {
                    meal2Layout.setVisibility(View.GONE);
                    meal2 = null;
                    addMealBreakBtn.setVisibility(View.VISIBLE);
                    delMeal2.setText(getString(R.string.delete));
                    delMeal2.setBackground(getResources().getDrawable(R.drawable.button_pressed_red));
                    meal2Layout.setAlpha(1.0f);
                }
                break;
            // Mirrors the slot-two handler for slot one: "Delete" marks the break "remove" and
            // dims it, "Undo" restores "update", and the change strings return to the recorded
            // times.
            case R.id.delMeal1:
                if (meal1 != null) {
                    if (delMeal1.getText().toString().equalsIgnoreCase(getString(R.string.delete))) {
                        meal1.setAction("remove");
                        delMeal1.setText(getString(R.string.undo));
                        delMeal1.setBackground(getResources().getDrawable(R.drawable.button_pressed_black));
                        meal1Layout.setAlpha(0.5f);
                    } else if (delMeal1.getText().toString().equalsIgnoreCase(getString(R.string.undo))) {
                        meal1.setAction("update");
                        delMeal1.setText(getString(R.string.delete));
                        delMeal1.setBackground(getResources().getDrawable(R.drawable.button_pressed_red));
                        meal1Layout.setAlpha(1.0f);
                    }
                    meal1StartChangeDate = meal1.getStart() != null ? meal1.getStart() : "";
                    meal1StopChangeDate = meal1.getStop() != null ? meal1.getStop() : "";
                }
                // A break added in this session, with an empty id, is discarded and its slot freed
                // instead of being marked for removal.
                if (meal1 == null || meal1.get_id().isEmpty()) {
                    meal1Layout.setVisibility(View.GONE);
                    meal1 = null;
                    addMealBreakBtn.setVisibility(View.VISIBLE);
                    delMeal1.setText(getString(R.string.delete));
                    delMeal1.setBackground(getResources().getDrawable(R.drawable.button_pressed_red));
                    meal1Layout.setAlpha(1.0f);
                }
                break;
            case R.id.amendmentDate:
                // Open date picker
                CURRENT_PICKER_TAG = TAG_DATE;
                openDatePicker(dateTimeListener);
                break;
            case R.id.changeCheckIn:
                CURRENT_PICKER_TAG = TAG_CHECK_IN;
                if (checkInOutObject != null && checkInOutObject.getCheckin() != null) {
                    try {
                        // The picker starts at the recorded check-in. If parsing fails, the
                        // exception is only printed and the picker falls back to the chosen day.
                        date = DateUtils.standardFormatDateObject(checkInOutObject.getCheckin());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                openTimePicker(dateTimeListener, date);

                break;
            case R.id.changeMeal1StartTime:
                // A break marked for removal has 0.5 alpha, so its start time cannot be edited
                // until it is undone.
                if (meal1Layout.getAlpha() == 1.0f) {
                    CURRENT_PICKER_TAG = TAG_MEAL1_START;
                    if (meal1 != null && meal1.getStart() != null) {
                        try {
                            date = DateUtils.standardFormatDateObject(meal1.getStart());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    openTimePicker(dateTimeListener, date);
                }

                break;
            case R.id.changeMeal1StopTime:
                // Same rule for the stop time: a dimmed break, which is marked "remove", ignores
                // the tap.
                if (meal1Layout.getAlpha() == 1.0f) {
                    CURRENT_PICKER_TAG = TAG_MEAL1_STOP;
                    if (meal1 != null && meal1.getStop() != null) {
                        try {
                            date = DateUtils.standardFormatDateObject(meal1.getStop());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    openTimePicker(dateTimeListener, date);
                }
                break;
            case R.id.changeMeal2StartTime:
                // Slot-two start and stop follow the same alpha rule and the same fallback to the
                // chosen day.
                if (meal2Layout.getAlpha() == 1.0f) {
                    CURRENT_PICKER_TAG = TAG_MEAL2_START;
                    if (meal2 != null && meal2.getStart() != null) {
                        try {
                            date = DateUtils.standardFormatDateObject(meal2.getStart());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    openTimePicker(dateTimeListener, date);
                }
                break;
            case R.id.changeMeal2StopTime:
                if (meal2Layout.getAlpha() == 1.0f) {
                    CURRENT_PICKER_TAG = TAG_MEAL2_STOP;
                    if (meal2 != null && meal2.getStop() != null) {
                        try {
                            date = DateUtils.standardFormatDateObject(meal2.getStop());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    openTimePicker(dateTimeListener, date);
                }
                break;
            case R.id.changeCheckOut:
                CURRENT_PICKER_TAG = TAG_CHECK_OUT;
                // The picker starts at the recorded check-out when there is one, otherwise at the
                // chosen day.
                if (checkInOutObject != null && checkInOutObject.getCheckout() != null) {
                    try {
                        date = DateUtils.standardFormatDateObject(checkInOutObject.getCheckout());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                openTimePicker(dateTimeListener, date);
                break;
            case R.id.requestBtn:
                // Checks run in this order: a day is chosen, then something has changed or a note
                // is written, then each new break has both its times, and finally a reason is
                // given.
                if (amendmentDate != null && !amendmentDate.isEmpty()) {
                    // Any non-empty change string or a non-empty note counts as a change. Example:
                    // after a day with a recorded check-out loads, checkOutChangeDate is already
                    // set, so this check passes even if the user edited nothing.
                    if (!checkInChangeDate.isEmpty() || !meal1StartChangeDate.isEmpty() || !meal1StopChangeDate.isEmpty() || !meal2StartChangeDate.isEmpty() || !meal2StopChangeDate.isEmpty() || !checkOutChangeDate.isEmpty() || !notesET.getText().toString().isEmpty()) {
                        // A new break without a start or without a stop is rejected, since
                        // requestAmendments sends a break only with both.
                        if (meal1 != null && meal1.get_id().isEmpty() && (meal1StartChangeDate == null || meal1StartChangeDate.isEmpty() || meal1StopChangeDate == null || meal1StopChangeDate.isEmpty())) {
                            Utils.showNotifier(requireActivity(), "Please enter Meal Break 1 details!", "ERROR");
                        } else if (meal2 != null && meal2.get_id().isEmpty() && (meal2StartChangeDate == null || meal2StartChangeDate.isEmpty() || meal2StopChangeDate == null || meal2StopChangeDate.isEmpty())) {
                            Utils.showNotifier(requireActivity(), "Please enter Meal Break 2 details!", "ERROR");
                        } else if (notesET.getText().toString().isEmpty()) {
                            Utils.showNotifier(requireActivity(), "Please write your reason!", "ERROR");
                        } else {
                            requestAmendments();
                        }
                    } else {
                        Utils.showNotifier(requireActivity(), "Please make some changes to submit an amendment!", "ERROR");
                    }
                } else
                    Utils.showNotifier(requireActivity(), "Please select date on which you want to submit amendment!", "ERROR");

                break;
        }
    }

    private void requestAmendments() {
        // Builds the request body from the loaded timeline, serialised with Gson and re-parsed
        // into a JSONObject. The body also carries the timeline id, the check-in and check-out
        // change strings, the typed reason and, when present, a breaks array.
        JSONObject params = new JSONObject();
        try {
            Gson gson = new Gson();
            params.put("timeline", new JSONObject(gson.toJson(checkInOutObject)));
            params.put("timelineId", checkInOutObject.get_id());
            params.put("checkin", checkInChangeDate);
            params.put("checkout", checkOutChangeDate);
            params.put("reason", notesET.getText().toString());
            JSONArray breaksArray = new JSONArray();
            // A break is sent only when both its start and stop strings are set. breakId is empty
            // for a break added in this session, and action carries "add", "update" or "remove".
            if (meal1 != null && !meal1StartChangeDate.isEmpty() && !meal1StopChangeDate.isEmpty()) {
                JSONObject breakObj = new JSONObject();
                breakObj.put("breakId", meal1.get_id());
                breakObj.put("start", meal1StartChangeDate);
                breakObj.put("stop", meal1StopChangeDate);
                breakObj.put("action", meal1.getAction());
                breaksArray.put(breakObj);
            }
            if (meal2 != null) {
                JSONObject breakObj = new JSONObject();
                if (!meal2StartChangeDate.isEmpty() && !meal2StopChangeDate.isEmpty()) {
                    breakObj.put("breakId", meal2.get_id());
                    breakObj.put("start", meal2StartChangeDate);
                    breakObj.put("stop", meal2StopChangeDate);
                    breakObj.put("action", meal2.getAction());
                    breaksArray.put(breakObj);
                }
            }
            // The "breaks" key is left out entirely when no break qualified.
            if (breaksArray.length() > 0)
                params.put("breaks", breaksArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The progress dialog stays up until one of the callbacks dismisses it.
        Utils.showProgressDialog(getContext());
        // The stored user token is sent with a "JWT " prefix, and the body is the JSON text built
        // above.
        MyApplication.getApplication().getRetrofit().create(RequestAPIs.class).postAmendments("JWT " + UserData.getToken(requireContext()), params.toString()).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // A refusal comes back as HTTP 200 with success false.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // On success the dialog's OK button finishes the activity, so the user leaves
                    // this screen.
                    showAlert("Your request has been sent successfully.");
                } else {
                    Utils.showNotifier(requireActivity(), "Error occurred, please try later!", "ERROR");
                }
                Utils.dissmissdialog();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // On a network failure the exception message itself is shown to the user.
                Utils.dissmissdialog();
                Utils.showNotifier(requireActivity(), t.getMessage(), "ERROR");
            }
        });

    }

    /**
     * Shows a custom success dialog built from dialog_layout. The title comes from a string
     * resource and the message from msg.
     */
    private void showAlert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(view);
        TextView msgTV = view.findViewById(R.id.message);
        TextView titleTV = view.findViewById(R.id.title);
        titleTV.setText(getString(R.string.sucess));
        msgTV.setText(msg);
        Button ok_btn = view.findViewById(R.id.ok_btn);
        final AlertDialog alertDialog = builder.create();
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Dismissing alone is not enough: the hosting activity is finished as well.
                requireActivity().finish();
            }
        });
        alertDialog.show();
        // The window background is made transparent, so only the inflated layout is drawn.
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    /**
     * A date-only picker. The max date is now, so future days cannot be chosen, and it reopens on
     * the last picked day.
     */
    private void openDatePicker(SlideDateTimeListener dateTimeListener) {
        Date mDate = new Date();
        if (amendmentDateObject != null) {
            mDate = amendmentDateObject;
        }
        new SlideDateTimePicker.Builder(requireActivity().getSupportFragmentManager())
                .setListener(dateTimeListener)
                .setInitialDate(mDate)
                .setMaxDate(new Date())
                .setIsShowTimePicker(false)
                .setTheme(SlideDateTimePicker.HOLO_LIGHT)
                .build()
                .show();
    }

    /**
     * Min and max date both equal initial, which limits the calendar to that one day. In practice
     * only the time of day can be chosen.
     */
    private void openTimePicker(SlideDateTimeListener dateTimeListener, Date initial) {
        new SlideDateTimePicker.Builder(requireActivity().getSupportFragmentManager())
                .setListener(dateTimeListener)
                .setInitialDate(initial)
                .setMaxDate(initial)
                .setMinDate(initial)
                .setIsShowTimePicker(true)
                .setTheme(SlideDateTimePicker.HOLO_LIGHT)
                .build()
                .show();
    }

    private void setTimeViews(Date date) {
        // Routes the picked date by the tag set when the picker opened.
        switch (CURRENT_PICKER_TAG) {
            case TAG_DATE:
                // Picking a day stores it, shows it in the title and drops the previous timeline
                // before fetching the new one. Both callbacks call setViews, so a failed fetch or
                // an empty body leaves checkInOutObject null and shows the empty view.
                this.amendmentDateObject = date;
                amendmentDate = DateUtils.dateToISO(date);
                titleTV.setText(DateUtils.changeToDayFormat(amendmentDate));
                checkInOutObject = null;
                Utils.showProgressDialog(getContext());
                MyApplication.getApplication().getRetrofit().create(RequestAPIs.class).getAmendments("JWT " + UserData.getToken(requireContext()), amendmentDate).enqueue(new Callback<CheckInOutObject>() {
                    @Override
                    public void onResponse(Call<CheckInOutObject> call, Response<CheckInOutObject> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                AmendmentFragment.this.checkInOutObject = response.body();
                            }
                        }
                        Utils.dissmissdialog();
                        setViews();
                    }

                    @Override
                    public void onFailure(Call<CheckInOutObject> call, Throwable t) {
                        Utils.dissmissdialog();
                        setViews();
                    }
                });

                break;
            case TAG_CHECK_IN:
                // The ISO string is stored before formatting, so a formatting failure still keeps
                // the new value for the request.
                checkInChangeDate = DateUtils.dateToISO(date);
                try {
                    checkInChangeTV.setText(DateUtils.standardTimeFormatWithCollon(checkInChangeDate));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TAG_MEAL1_START:
                // Picking a time marks a break "update" when it has a server id and "add" when it
                // does not. This overrides any earlier action on that break.
                if (meal1 != null) {
                    if (meal1.get_id() != null && !meal1.get_id().isEmpty())
                        meal1.setAction("update");
                    else
                        meal1.setAction("add");
                }
                // The picked value replaces the recorded start that setViews seeded.
                meal1StartChangeDate = DateUtils.dateToISO(date);
                try {
                    meal1StartChangeTV.setText(DateUtils.standardTimeFormatWithCollon(meal1StartChangeDate));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TAG_MEAL1_STOP:
                // Same action rule for the stop time of slot one.
                if (meal1 != null) {
                    if (meal1.get_id() != null && !meal1.get_id().isEmpty())
                        meal1.setAction("update");
                    else
                        meal1.setAction("add");
                }
                meal1StopChangeDate = DateUtils.dateToISO(date);
                try {
                    meal1StopChangeTV.setText(DateUtils.standardTimeFormatWithCollon(meal1StopChangeDate));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TAG_MEAL2_START:
                // Slot two follows the same rule: an id means "update", and no id means "add".
                if (meal2 != null) {
                    if (meal2.get_id() != null && !meal2.get_id().isEmpty())
                        meal2.setAction("update");
                    else
                        meal2.setAction("add");
                }
                meal2StartChangeDate = DateUtils.dateToISO(date);
                try {
                    meal2StartChangeTV.setText(DateUtils.standardTimeFormatWithCollon(meal2StartChangeDate));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TAG_MEAL2_STOP:
                // Same action rule for the stop time of slot two.
                if (meal2 != null) {
                    if (meal2.get_id() != null && !meal2.get_id().isEmpty())
                        meal2.setAction("update");
                    else
                        meal2.setAction("add");
                }
                meal2StopChangeDate = DateUtils.dateToISO(date);
                try {
                    meal2StopChangeTV.setText(DateUtils.standardTimeFormatWithCollon(meal2StopChangeDate));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TAG_CHECK_OUT:
                // Replaces the seeded recorded check-out with the picked time.
                checkOutChangeDate = DateUtils.dateToISO(date);
                try {
                    checkOutChangeTV.setText(DateUtils.standardTimeFormatWithCollon(checkOutChangeDate));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * First resets every change string, slot, label and delete button to its default state, with
     * the empty view shown and the form hidden. Only then does it fill these from
     * checkInOutObject. Any edits for a previous day are therefore lost.
     */
    private void setViews() {
        CURRENT_PICKER_TAG = 0;
        checkInChangeDate = "";
        checkInActualTV.setText("Actual: " + "N/A");
        checkInChangeTV.setText("");
        meal1 = null;
        meal1StartChangeDate = "";
        meal1StopChangeDate = "";
        meal1Layout.setVisibility(View.GONE);
        meal1Layout.setAlpha(1.0f);
        delMeal1.setText(getString(R.string.delete));
        delMeal1.setBackground(getResources().getDrawable(R.drawable.button_pressed_red));
        meal1StartActualTV.setText("Start: " + "N/A");
        meal1StopActualTV.setText("Stop: " + "N/A");
        meal1StartChangeTV.setText("");
        meal1StopChangeTV.setText("");
        meal2 = null;
        meal2StartChangeDate = "";
        meal2StopChangeDate = "";
        meal2Layout.setVisibility(View.GONE);
        meal2Layout.setAlpha(1.0f);
        delMeal2.setText(getString(R.string.delete));
        delMeal2.setBackground(getResources().getDrawable(R.drawable.button_pressed_red));
        meal2StartActualTV.setText("Start: " + "N/A");
        meal2StopActualTV.setText("Stop: " + "N/A");
        meal2StartChangeTV.setText("");
        meal2StopChangeTV.setText("");
        checkOutChangeDate = "";
        checkOutActualTV.setText("Actual: " + "N/A");
        checkOutChangeTV.setText("");
        amendmentLayout.setVisibility(View.GONE);
        addMealBreakBtn.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        if (checkInOutObject != null) {
            amendmentLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            if (checkInOutObject.getCheckin() != null && !checkInOutObject.getCheckin().isEmpty()) {
                // Seeding the change string means an unedited check-in is sent as its recorded
                // time.
                checkInChangeDate = checkInOutObject.getCheckin();
                try {
                    checkInActualTV.setText("Actual: " + DateUtils.standardTimeFormatWithCollon(checkInOutObject.getCheckin()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (checkInOutObject.getBreaks() != null) {
                // Only approved breaks fill the slots, taken in list order, and any beyond the
                // second are ignored. Example: statuses pending, approved, approved, approved put
                // items 1 and 2 into the slots and skip item 3.
                for (int i = 0; i < checkInOutObject.getBreaks().size(); i++) {
                    if (checkInOutObject.getBreaks().get(i).getStatus().equals("approved")) {
                        if (meal1 == null) {
                            meal1 = checkInOutObject.getBreaks().get(i);
                        } else if (meal2 == null) {
                            meal2 = checkInOutObject.getBreaks().get(i);
                        }
                    }
                }

                if (meal1 != null) {
                    meal1Layout.setVisibility(View.VISIBLE);
                    if (meal1.getStart() != null && !meal1.getStart().isEmpty()) {
                        // A recorded start both seeds the change string and sets the action to
                        // "update". If it is missing, the action stays as the server sent it.
                        meal1StartChangeDate = meal1.getStart();
                        meal1.setAction("update");
                        try {
                            meal1StartActualTV.setText("Start: " + DateUtils.standardTimeFormatWithCollon(meal1.getStart()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (meal1.getStop() != null && !meal1.getStop().isEmpty()) {
                        meal1StopChangeDate = meal1.getStop();
                        meal1.setAction("update");
                        try {
                            meal1StopActualTV.setText("Stop: " + DateUtils.standardTimeFormatWithCollon(meal1.getStop()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (meal2 != null) {
                    meal2Layout.setVisibility(View.VISIBLE);
                    if (meal2.getStart() != null && !meal2.getStart().isEmpty()) {
                        // Slot two is seeded the same way as slot one.
                        meal2StartChangeDate = meal2.getStart();
                        meal2.setAction("update");
                        try {
                            meal2StartActualTV.setText("Start: " + DateUtils.standardTimeFormatWithCollon(meal2.getStart()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (meal2.getStop() != null && !meal2.getStop().isEmpty()) {
                        meal2StopChangeDate = meal2.getStop();
                        meal2.setAction("update");
                        try {
                            meal2StopActualTV.setText("Stop: " + DateUtils.standardTimeFormatWithCollon(meal2.getStop()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
            if (checkInOutObject.getCheckout() != null && !checkInOutObject.getCheckout().isEmpty()) {
                // The recorded check-out seeds its change string, just as the check-in does.
                checkOutChangeDate = checkInOutObject.getCheckout();
                try {
                    checkOutActualTV.setText("Actual: " + DateUtils.standardTimeFormatWithCollon(checkInOutObject.getCheckout()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The add button's visibility is decided last, overriding the earlier GONE. It is hidden
        // only when both slots are filled, so it shows even when no timeline was loaded.
        if (meal1 != null && meal2 != null)
            addMealBreakBtn.setVisibility(View.GONE);
        else
            addMealBreakBtn.setVisibility(View.VISIBLE);
    }

}
