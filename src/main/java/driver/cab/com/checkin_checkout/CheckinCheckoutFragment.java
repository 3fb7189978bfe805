/*
 * Shows and edits a driver's shift record for today. getCurrentTimingAPI loads the record into
 * checkInOutObject, and setCheckInOutViews redraws everything from it: the main button label, the
 * timeline list, the break quotas and the working, break and rest totals. While the fragment is
 * resumed, a timer repeats that redraw every 5 seconds. Button taps in onViewClicked check the
 * current record, then post a JSON body through checkInAPI to clock in, request or take breaks,
 * open or close a meal break, or clock out. Each successful reply replaces the record and posts
 * RefreshTimesheet, which this fragment also subscribes to and answers with a fresh fetch.
 * Companies with the CA timesheet flag get rest and meal buttons whose limits depend on hours
 * since clock in, while other drivers get a single break button with a unit quota.
 */
package driver.cab.com.checkin_checkout;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.database.TripObject;
import driver.cab.com.communication.models.CheckInOutObject;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.dialog.Progress;
import driver.cab.com.event.RefreshTimesheet;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.APIUtils;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All screen state lives in fields shared by the lifecycle methods, the click handler, the timer
 * and the network callbacks. checkInOutObject is the last record received; when it is null,
 * setCheckInOutViews draws the clock-in state. me is the profile loaded in onViewCreated, and its
 * company's CA timesheet flag chooses the CA rest and meal flow or the single break button flow in
 * almost every method below.
 */
public class CheckinCheckoutFragment extends BaseFragment {


    public static final String TAG = CheckinCheckoutFragment.class.getName();
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView. The bound view
     * fields are usable only between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.minsTV)
    TextView minsTV;
    @BindView(R.id.hoursTV)
    TextView hoursTV;
    @BindView(R.id.workingHoursTV)
    TextView workingHoursTV;
    /**
     * One progress dialog, built in onCreate and reused by every request. Request methods call
     * dissMiss and then show, so the shared dialog is reset before each use. Callbacks check for
     * null before dismissing it.
     */
    Progress loading;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.date)
    TextView dateTV;
    @BindView(R.id.checkInOutText)
    TextView checkInOutText;
    @BindView(R.id.checkInOutBtn)
    LinearLayout checkInOutBtn;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    /**
     * Created in onViewCreated over timelineList. setCheckInOutViews builds a new list on every
     * redraw and passes it in through setFilter, so the adapter never keeps rows from an earlier
     * record.
     */
    TimeAndBreakInOutAdapter adapter;
    @BindView(R.id.breakMinsTV)
    TextView breakMinsTV;
    @BindView(R.id.breakHourTV)
    TextView breakHourTV;
    @BindView(R.id.restHourTV)
    TextView restHourTV;
    @BindView(R.id.restMinsTV)
    TextView restMinsTV;
    @BindView(R.id.request_brk_txt)
    TextView request_brk_txt;
    @BindView(R.id.breaksLeftTV)
    TextView breaksLeftTV;
    @BindView(R.id.restBreaksLeftTV)
    TextView restBreaksLeftTV;
    @BindView(R.id.mealBreaksLeftTV)
    TextView mealBreaksLeftTV;
    @BindView(R.id.restView)
    View restView;
    @BindView(R.id.restBreakView)
    LinearLayout restBreakView;
    @BindView(R.id.caBreaksLayout)
    LinearLayout caBreaksLayout;
    @BindView(R.id.break15Btn)
    RelativeLayout break15Btn;
    @BindView(R.id.restBreakBtn)
    RelativeLayout restBreakBtn;
    @BindView(R.id.mealBreakBtn)
    RelativeLayout mealBreakBtn;
    @BindView(R.id.mealBreakBtnText)
    TextView mealBreakBtnText;
    @BindView(R.id.historyBtn)
    TextView historyBtn;
    @BindView(R.id.amendmentBtn)
    TextView amendmentBtn;
    @BindView(R.id.completedTag)
    ImageView completedTag;
    @BindView(R.id.closeBtn)
    TextView closeBtn;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.not_marked_text)
    TextView not_marked_text;
    @BindView(R.id.clock_text)
    TextView clock_text;
    @BindView(R.id.textClock)
    TextClock textClock;
    @BindView(R.id.hr_text)
    TextView hr_text;
    @BindView(R.id.working_hours_text)
    TextView working_hours_text;

    @BindView(R.id.break_down_text)
    TextView break_down_text;

    @BindView(R.id.rest_down_text)
    TextView rest_down_text;

    /**
     * Rebuilt from scratch on every redraw, in this order: the clock-in row first, then one row
     * per break in the order the server lists them, then the end-of-shift row once a checkout
     * exists.
     */
    List<CheckInOutObject> timelineList;



    /**
     * Profile read through UserData. A missing profile or company takes the non-CA path
     * everywhere, because each CA check tests both for null before reading isApplyCaTimeSheet.
     */
    private User me;
    /**
     * Current shift record. It is replaced after every successful request and by each fetch.
     * getRestBreaksCount, getMealBreaksCount and several click branches read its breaks without
     * first checking it for null, so those paths rely on a record having loaded.
     */
    private CheckInOutObject checkInOutObject;

    boolean isDriverHasTodayTrips = true;
    /**
     * Set to the record id after a successful clock in.
     */
    String checkInId = "";
    /**
     * backToTrip is copied from the activity intent extra key_back_2_trip in onViewCreated and
     * stays false when the extra is absent.
     */
    boolean isOnBreak = false, backToTrip = false;
    /**
     * totalBreakRequestsCount is the denominator shown in breaksLeftTV: 2 for CA drivers, 4 for
     * others. allowedBreakRequestsCount is reset to the same value on every redraw. It then loses
     * 2 units for each driver-sourced break valued 30 and 1 unit for each other driver-sourced
     * break, so a non-CA driver with a 15 and a 30 has 1 unit left.
     */
    int totalBreakRequestsCount = 4, allowedBreakRequestsCount = 4;

    /**
     * Filled by the getAssignedJobs listener with the parsed assignments, sorted so that
     * ready-for-pickup trips come first, each group in schedule-time order. Its first entry is the
     * trip whose start time decides whether a CA clock in may proceed.
     */
    public List<AssignListItems.AssignsJob> assignedTripsList = new ArrayList<AssignListItems.AssignsJob>();

    /**
     * Messages shown when a dimmed rest or meal button is tapped. setCABreaksAndViews clears both
     * and refills them on each call, so they always match the alpha it has just set.
     */
    String restBreakAlertText = "", mealBreakAlertText = "";

    public CheckinCheckoutFragment() {
        // Required empty public constructor
    }

    /**
     * Repeating redraw timer. onResume cancels any existing timer before creating a new one, and
     * onPause cancels it, so at most one timer drives setCheckInOutViews.
     */
    private CountDownTimer cdt = null;

    /**
     * Starts the trip check that must pass before a CA clock in. The flag makes the shared socket
     * listener act on the next reply only. The loader stays visible until that reply is handled,
     * because only the listener dismisses it.
     */
    private void emitAssignList() {
        showLoader();
        isCalledFromHere = true;
        WebIO.getInstance().emit("getAssignedJobs", new JSONObject());
    }

    /**
     * Hides the progress dialog if it exists. It is safe to call repeatedly, including from
     * onDestroyView after a request has already finished.
     */
    public void dissMiss() {
        if(loading != null) {

            loading.dismiss();

        }
    }

    /**
     * Builds the progress dialog and registers with EventBus here, not in onCreateView. The
     * subscription therefore survives view recreation and ends with the unregister in onDestroy.
     */
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Init Progress dialog
        loading = new Progress();
        loading.make(requireContext());
        loading.setMessage(getString(R.string.please_wait));

        // Must stay paired with the unregister in onDestroy. While registered, every
        // RefreshTimesheet post, including the ones this fragment sends after its own requests,
        // reaches refreshTimesheet and causes a refetch.
        EventBus.getDefault().register(this);


    }

    private void showLoader() {
        loading.show();

    }

    /**
     * Set by emitAssignList and cleared as soon as the listener handles a reply. Any
     * getAssignedJobs reply that arrives while it is false is only logged.
     */
    private boolean isCalledFromHere = false;

    /**
     * Handler created when the fragment object is constructed. The socket listener posts its
     * parsing, dialogs and check-in call through it, so that work runs on this handler's thread
     * rather than the socket callback's thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Minutes a driver must wait after the latest rest or approved break stops before starting
     * another rest or meal break. The value is 3 when APIUtils.SERVER_IP equals DEV_IP and 90
     * otherwise. onViewCreated recomputes it and then replaces it with the company's CA caution
     * value for CA drivers.
     */
    private int breakCushionMinutes = APIUtils.SERVER_IP.equals(APIUtils.DEV_IP) ? 3 : 90;
    /**
     * A CA clock in is refused when the first trip in the sorted list starts more than this many
     * minutes from now.
     */
    private int timeInCushionMins =10;





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_checkinout_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The profile is read before any branch below. A null profile or company selects the
        // non-CA layout and quotas.
        me = UserData.getProfileInfo(requireContext());
        breakCushionMinutes = APIUtils.SERVER_IP.equals(APIUtils.DEV_IP) ? 3 : 90;
        // CA companies show the rest row and get a quota of two break units. breakCushionMinutes
        // is overwritten with the company's CA caution value, replacing the server-based default
        // set on the line just above.
        if (me != null && me.getDriverCompany() != null && me.getDriverCompany().isApplyCaTimeSheet()) {
            //CA Code
            restView.setVisibility(View.VISIBLE);
            restBreakView.setVisibility(View.VISIBLE);
            amendmentBtn.setVisibility(View.GONE);
            totalBreakRequestsCount = 2;
            allowedBreakRequestsCount = 2;
            breakCushionMinutes = me.getDriverCompany().getCaTimeCaution();
        } else {
            // Non-CA drivers get no rest row and a quota of four break units. The amendment button
            // is hidden in both branches.
            restView.setVisibility(View.GONE);
            restBreakView.setVisibility(View.GONE);
            amendmentBtn.setVisibility(View.GONE);
            totalBreakRequestsCount = 4;
            allowedBreakRequestsCount = 4;
        }



        // Buttons and labels use the body size from Utils. The small captions and the breaks-left
        // counter use the caption size.
        historyBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        closeBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        not_marked_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        request_brk_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        checkInOutText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        dateTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        clock_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        textClock.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        hr_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
        working_hours_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
        break_down_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
        rest_down_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
        breaksLeftTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());


        // The extra is read only when present, so backToTrip keeps its false default otherwise.
        if (requireActivity().getIntent().hasExtra("key_back_2_trip")) {
            backToTrip = requireActivity().getIntent().getBooleanExtra("key_back_2_trip", false);
        }

        // Break controls and the completed tag start hidden. setCheckInOutViews shows them only
        // after the record contains a clock in or a checkout.
        caBreaksLayout.setVisibility(View.GONE);
        break15Btn.setVisibility(View.GONE);
        completedTag.setVisibility(View.GONE);

        // The header date uses the device locale and a pattern of day name, month, day and year.
        String todayString = new SimpleDateFormat("EEE MMM dd, yyyy", Locale.getDefault()).format(new Date());
        dateTV.setText(todayString);
        // Both the 12-hour and 24-hour formats get the same pattern, so the clock shows seconds in
        // the same layout whatever the device time setting.
        textClock.setFormat12Hour(DateUtils.TIME_FORMAT_WITH_SEC_N_COLLON);
        textClock.setFormat24Hour(DateUtils.TIME_FORMAT_WITH_SEC_N_COLLON);

        timelineList = new ArrayList<>();
        recyclerView = view.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Anonymous adapter subclass with an empty row-click handler, so tapping a timeline row
        // does nothing. setEmpty gives the adapter the view it shows when the list has no rows.
        adapter = new TimeAndBreakInOutAdapter(requireContext(), CheckinCheckoutFragment.this, timelineList) {
            @Override
            public void onClickListener(CheckInOutObject model) {

            }
        };
        adapter.setEmpty(emptyView);

        recyclerView.setAdapter(adapter);

        // First fetch of the shift record. Until the reply arrives, checkInOutObject is null, so
        // the timer ticks started in onResume draw the clock-in state.
        getCurrentTimingAPI();
    }

    /**
     * Stops the timer and detaches the socket listener, so no redraw and no trip check run while
     * the fragment is not in the foreground. onResume restores both.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (cdt != null) {
            cdt.cancel();
        }
        WebIO.getInstance().remove("getAssignedJobs",assignTripsListListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cdt != null) {
            cdt.cancel();
        }

        // Refreshes the views every 5 seconds and restarts itself when finished
        cdt = new CountDownTimer(999999999, 5000) {
            @Override
            public void onTick(long l) {
                // Each tick rebuilds the whole screen from checkInOutObject. This keeps the
                // working-time display and the CA button brackets current as time passes, even
                // with no new server data.
                setCheckInOutViews();
            }

            @Override
            public void onFinish() {
                // Restarts the same timer once its total of 999999999 ms runs out, which is about
                // 11.6 days of continuous resume.
                cdt.start();
            }
        }.start();



        // Paired with the removal in onPause, so the trip-check listener is attached only while
        // the fragment is resumed.
        WebIO.getInstance().addEvent("getAssignedJobs", assignTripsListListener);

    }

    /**
     * Fetches today's manifest over REST and warns the driver that clock in needs a scheduled
     * trip. The warning appears on an HTTP error, a missing body, a false success flag or an empty
     * assignment list.
     */
    private void callDriverManifestAPI() {
        showLoader();

        // Every request in this class sends the stored token with a JWT prefix in the
        // authorization argument.
        String authKey = "JWT " + UserData.getToken(requireContext());
        RequestAPIs api = getRetrofit().create(RequestAPIs.class);
        // Builds the service from the inherited getRetrofit. The other requests here take the
        // client from MyApplication instead.
        api.getTodayDriverManifest(authKey).enqueue(new Callback<AssignListItems>() {
            @Override
            public void onResponse(Call<AssignListItems> call, Response<AssignListItems> response) {
                dissMiss();
                if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()
                        || response.body().getAssigns() == null || response.body().getAssigns().size() <= 0) {
                    showAlertDialog(getString(R.string.without_a_scheduled_trip_for_today_you_won_t_be_able_to_clock_in_please_contact_your_dispatcher));
                }
            }

            @Override
            public void onFailure(Call<AssignListItems> call, Throwable t) {
                // A network failure only hides the loader and shows no warning.
                t.printStackTrace();
                dissMiss();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Releases the ButterKnife bindings and hides any visible loader, so the dialog does not
     * outlive the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        dissMiss();
    }


    /**
     * Shared one-button warning dialog. It cannot be cancelled by back press or an outside tap, so
     * only the OK button closes it. Every refusal on this screen goes through it, apart from the
     * confirmation and pending-trip dialogs.
     */
    private void showAlertDialog( String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
        LayoutInflater inflater = requireActivity().getLayoutInflater();

        View alertView = inflater.inflate(R.layout.dialog_layout, null);
        dialogBuilder.setView(alertView);
        TextView messageTV = alertView.findViewById(R.id.message);
        messageTV.setText(message);
        Button okBtn = alertView.findViewById(R.id.ok_btn);
        okBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));

        AlertDialog dialog = dialogBuilder.create();


        dialog.setCancelable(false);

        okBtn.setOnClickListener(v -> dialog.dismiss());
        // A transparent window background leaves only the custom layout's own shape visible.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();

    }


    // Clock in is only allowed when a trip is scheduled for today and the nearest one starts soon
    private FixBugListener assignTripsListListener = new FixBugListener() {
        // The reply string is handled inside a runnable posted to mHandler, so dismissing the
        // loader, showing dialogs and calling callCheckInAPI run on the handler's thread.
        @Override
        public void call(String s) {
            Utils.print("getAssignedJobs: " + s);
            // Replies not triggered by emitAssignList are ignored. The flag is cleared before
            // processing, so a second reply to the same request is also ignored.
            if (isCalledFromHere) {
                isCalledFromHere = false;
                mHandler.post(() -> {
                    dissMiss();

                    // The list and count are reset before parsing. If parsing throws, the list
                    // stays empty and todayCount stays 0, and the flow ends in the no-trip
                    // warning.
                    assignedTripsList = new ArrayList<>();
                    int todayCount = 0;

                    try {
                        AssignListItems root = new Gson().fromJson(s, AssignListItems.class);

                        if (root.isSuccess() && root.getAssigns() != null && root.getAssigns().size() > 0) {

                            // Orders the assignments by parsed schedule time. If either time fails
                            // to parse, the pair compares as equal and keeps its relative
                            // position.
                            Collections.sort(root.getAssigns(), (t1, t2) -> {
                                try {
                                    return DateUtils.getDateTimeObject(t1.getScheduleTime())
                                            .compareTo(
                                                    DateUtils.getDateTimeObject(t2.getScheduleTime())
                                            );
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return 0;
                                }
                            });


                            // Runs second on purpose. Collections.sort is stable, so
                            // ready-for-pickup trips move to the front while each group keeps the
                            // time order from the previous sort. Index 0 is therefore the earliest
                            // ready trip if any exists, otherwise the earliest trip.
                            Collections.sort(root.getAssigns(),
                                    (t1, t2) -> Boolean.compare(
                                            t2.isReadyForPickup(),
                                            t1.isReadyForPickup()
                                    )
                            );

                            assignedTripsList = new ArrayList<>();
                            // The field now refers to the sorted assignment list itself. Later
                            // code reads its first element as the nearest trip.
                            assignedTripsList = root.getAssigns();


                            // Counts assignments that DateUtils.daysBetween places 0 days from
                            // now, meaning trips on today's date. Only the count is kept, not
                            // which trips matched; three trips with one today give todayCount 1.
                            Date cd = new DateTime().toDate();
                            for (int k = 0; k < root.getAssigns().size(); k++) {
                                Date td = DateUtils.convertStringDateTimeToDateTime(
                                        root.getAssigns().get(k).getScheduleTime()
                                ).toDate();

                                long diff = DateUtils.daysBetween(cd, td);

                                if (diff == 0) {

                                    todayCount += 1;
                                }


                            }


                        } else {
                            todayCount = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The timing check runs only when at least one trip falls on today. It then
                    // looks at the first entry of the sorted list.
                    if (todayCount > 0) {


                        if (assignedTripsList != null && assignedTripsList.size() > 0) {

                            DateTime assignedNearTime
                                    = DateUtils.convertStringDateTimeToDateTime(assignedTripsList.get(0).getScheduleTime());
                            Date futureDate = assignedNearTime.toDate();

                            // Minutes from now until that trip's start. For example, a trip about
                            // 25 minutes away exceeds the 10-minute cushion, so the alert names
                            // its start time and the cushion. A trip 8 minutes away, or one
                            // already due, goes straight to callCheckInAPI.
                            double diff = DateUtils.getMinsDifference(Calendar.getInstance().getTime(), futureDate);

                            if (diff > timeInCushionMins) {
                                try {
                                    // The message is built from three string resources around the
                                    // trip time and the cushion value. If formatting throws, the
                                    // alert is skipped and no check in happens either.
                                    String alertMessage = getString(R.string.ts1) + DateUtils.getParsedTimeString(futureDate) +
                                            getString(R.string.ts2) + timeInCushionMins + getString(R.string.ts3);
                                    showAlertDialog(alertMessage);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                callCheckInAPI();
                            }

                        }


                    } else {
                        // Reached when no trip is today or the reply could not be parsed, so clock
                        // in is refused.
                        showAlertDialog(getString(R.string.without_a_scheduled_trip_for_today_you_won_t_be_able_to_clock_in_please_contact_your_dispatcher));
                    }


                });


            }
        }
    };


    /**
     * One ButterKnife click entry for the seven buttons. Each case checks the current record and
     * the time rules before calling a request method or opening a dialog, and a failed check shows
     * an alert instead.
     */
    @OnClick({R.id.checkInOutBtn, R.id.closeBtn, R.id.historyBtn, R.id.break15Btn, R.id.restBreakBtn, R.id.mealBreakBtn, R.id.amendmentBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkInOutBtn:
                // The action is chosen from the button's current text, not from a separate state
                // field. The label set by setCheckInOutViews therefore decides the branch:
                // clock-in text, end-shift text, or anything else, such as the done label after
                // checkout.
                if (checkInOutText.getText().toString().equalsIgnoreCase(getString(R.string.time_in_clock_in))) {
                    // First check today's assigned trips
                    if (me != null && me.getDriverCompany() != null && me.getDriverCompany().isApplyCaTimeSheet() && !me.getProfileRole().equalsIgnoreCase("dispatcher")) {
                        emitAssignList();
                    } else {
                        callCheckInAPI();
                    }

                } else if (checkInOutText.getText().toString().equalsIgnoreCase(getString(R.string.end_shft))) {
                    // An open meal break blocks ending the shift until the driver punches back in.
                    if (checkInOutObject.getAction().equalsIgnoreCase("open")) {
                        showAlertDialog(getString(R.string.cntct_b_off));
                    } else {

                        if (checkInOutObject.getBreaks() != null && checkInOutObject.getBreaks().size() > 0) {


                            // After the loop, startTime holds the stop time of the last approved
                            // break in list order, despite its name. An empty or null value means
                            // no approved break has a stop time.
                            String startTime = "";
                            for (int k = 0; k < checkInOutObject.getBreaks().size(); k++) {
                                if (checkInOutObject.getBreaks().get(k).getStatus().equalsIgnoreCase("approved")) {
                                    startTime = checkInOutObject.getBreaks().get(k).getStop();
                                }
                            }

                            // No approved break with a stop time goes straight to the end-shift
                            // confirmation.
                            if (startTime == null || startTime.isEmpty()) {
                                showConfirmationDialog();
                            } else {
                                try {
                                    DateTime timeObject = DateUtils.getDateTimeObject(startTime);
                                    Date futureDate = timeObject.toDate();
                                    Date presentDate = new DateTime().toDate();

                                    // Ending is allowed only after that break's stop time. For
                                    // example, an approved 30-minute break from 12:00 stops at
                                    // 12:30, so a tap at 12:20 shows an alert with the 12:30 time.
                                    // A stop time that fails to parse does not block ending the
                                    // shift.
                                    if (presentDate.after(futureDate)) {
                                        showConfirmationDialog();
                                    } else {
                                        String alertMessage = getString(R.string.cont_off_to_end) + " " + getString(R.string.end_shft_sftr) + " " + DateUtils.standardTimeFormatWithCollon(startTime);
                                        showAlertDialog(alertMessage);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showConfirmationDialog();
                                }
                            }


                        } else {
                            showConfirmationDialog();
                        }
                    }
                } else {
                    // Any other label, such as the done text after checkout, means the shift is
                    // already complete.
                    showAlertDialog(getString(R.string.alrdy_comp));
                }
                break;
            case R.id.closeBtn:
                requireActivity().onBackPressed();
                break;
            case R.id.amendmentBtn:
                ActivityUtils.startAmendmentsListActivity(requireContext());
                break;
            case R.id.historyBtn:
                ActivityUtils.startTimeInOutListActivity(requireContext());
                break;
            case R.id.break15Btn:

                // Non-CA quota check. allowedBreakRequestsCount is recomputed on every redraw, so
                // with four units, two driver breaks of 30 minutes leave 0 and every further
                // request is refused here.
                if (allowedBreakRequestsCount <= 0) {
                    showAlertDialog(getString(R.string.avld_brk));
                    return;
                }

                // A pending request blocks a new one, and so does an open meal break. Both checks
                // read the record's action field.
                if (checkInOutObject.getAction().equalsIgnoreCase("requested")) {
                    showAlertDialog(getString(R.string.aldy_req_brk));
                    return;
                }

                if (checkInOutObject.getAction().equalsIgnoreCase("open")) {
                    showAlertDialog(getString(R.string.alrdy_brk));
                    return;
                }

                // Reloads the profile so the CA test at the end of this case uses the stored
                // company settings.
                me = UserData.getProfileInfo(requireContext());
                if (checkInOutObject.getBreaks() != null && checkInOutObject.getBreaks().size() > 0) {

                    String startTime = "";
                    for (int k = 0; k < checkInOutObject.getBreaks().size(); k++) {
                        if (checkInOutObject.getBreaks().get(k).getStatus().equalsIgnoreCase("approved")) {
                            startTime = checkInOutObject.getBreaks().get(k).getStop();
                        }
                    }

                    // Defaults to the current moment. If the stop time fails to parse, the
                    // comparison below runs against this default instead.
                    Date futureDate = new Date();

                    if (startTime != null && !startTime.isEmpty()) {
                        try {
                            DateTime timeObject = DateUtils.getDateTimeObject(startTime);
                            futureDate = timeObject.toDate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    Date presentDate = new DateTime().toDate();
                    if (!presentDate.after(futureDate) && startTime != null && !startTime.isEmpty()) {
                        // The last approved break has not ended yet
                        String alertMessage = getString(R.string.alrdy_brk);
                        try {
                            // Appends the time when a new request becomes possible, formatted by
                            // DateUtils. If formatting throws, the shorter message is still shown.
                            alertMessage = alertMessage + getString(R.string.req_aftr) + " " + DateUtils.standardTimeFormatWithCollon(startTime);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        showAlertDialog(alertMessage);


                        return;
                    }
                }


                // A 30-minute break needs a CA driver whose quota still holds all 2 units. Every
                // other case requests 15 minutes.
                if (me != null && me.getDriverCompany() != null && me.getDriverCompany().isApplyCaTimeSheet() && allowedBreakRequestsCount == 2) {
                    requestBreakAPI(30);
                } else {
                    requestBreakAPI(15);
                }


                break;

            case R.id.restBreakBtn:

                // Recomputes alpha and alert texts first, so the enabled test below uses the
                // current hour bracket and break counts rather than the state from the last timer
                // tick.
                setCABreaksAndViews();
                // Full alpha is the enabled marker set by setCABreaksAndViews. A dimmed button
                // shows restBreakAlertText instead.
                if (restBreakBtn.getAlpha() == 1.0f) {

                    String alertText = "";
                    double minsDifference = -1;
                    boolean isAlertAlreadyShown = false;

                    // Looks only at the latest break. If it is a rest or approved break with a
                    // stop time, this block measures the minutes since it stopped and prepares a
                    // wait message naming stop time plus breakCushionMinutes. For example, a break
                    // stopping at 14:00 with a 90-minute cushion gives a message naming 15:30.
                    if (checkInOutObject != null && checkInOutObject.getBreaks() != null && checkInOutObject.getBreaks().size() > 0 &&
                            (checkInOutObject.getBreaks().get(checkInOutObject.getBreaks().size() - 1).getStatus().equalsIgnoreCase("rest")
                                    || checkInOutObject.getBreaks().get(checkInOutObject.getBreaks().size() - 1).getStatus().equalsIgnoreCase("approved")
                            )
                    ) {
                        String stopTime = checkInOutObject.getBreaks().get(checkInOutObject.getBreaks().size() - 1).getStop();

                        if (stopTime != null && !stopTime.isEmpty()) {

                            Date presentDate = new DateTime().toDate();

                            Date futureDate = new Date();

                            try {
                                DateTime timeObject = DateUtils.getDateTimeObject(stopTime);
                                futureDate = timeObject.toDate();


                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(futureDate);
                                calendar.add(Calendar.MINUTE, breakCushionMinutes);


                                alertText = getString(R.string.ts4) + getString(R.string.ts5) + DateUtils.getParsedTimeString(calendar.getTime());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // Minutes elapsed from that break's stop to now. A break still running
                            // gives a negative value, which the block below turns into the
                            // already-on-break alert.
                            minsDifference = DateUtils.getMinsDifference(futureDate, presentDate);

                            try {
                                DateTime timeObject = DateUtils.getDateTimeObject(stopTime);
                                Date stopDate = timeObject.toDate();
                                // A break that has not stopped yet blocks a new one. The flag
                                // makes sure this alert is the only dialog shown.
                                if (!new DateTime().toDate().after(stopDate)) {
                                    isAlertAlreadyShown = true;
                                    showAlertDialog(getString(R.string.alrdy_brk));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }

                    } else if (checkInOutObject != null && checkInOutObject.getBreaks() != null && checkInOutObject.getBreaks().size() > 0 &&
                            checkInOutObject.getBreaks().get(checkInOutObject.getBreaks().size() - 1).getStatus().equalsIgnoreCase("open")) {
                        isAlertAlreadyShown = true;
                        showAlertDialog(getString(R.string.alrdy_brk));
                    }


                    if (!isAlertAlreadyShown) {

                        // -1 means no earlier break was measured, so nothing blocks. Otherwise a
                        // gap shorter than the cushion blocks: with a 90-minute cushion, a break
                        // that ended 40 minutes ago shows the wait message.
                        if (minsDifference != -1 && minsDifference < breakCushionMinutes) {
                            showAlertDialog(alertText);
                            return;
                        }


                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
                        LayoutInflater inflater = requireActivity().getLayoutInflater();
                        View alertView = inflater.inflate(R.layout.end_trip_dialog_layout, null);
                        dialogBuilder.setView(alertView);

                        TextView messageTV = alertView.findViewById(R.id.message);
                        TextView titleTV = alertView.findViewById(R.id.title);

                        titleTV.setText(getString(R.string.cnfr));

                        String message = getString(R.string.ts6);

                        messageTV.setText(message);


                        Button okBtn = alertView.findViewById(R.id.ok_btn);
                        okBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
                        Button cancelBtn = alertView.findViewById(R.id.cancel_btn);
                        okBtn.setText(getString(R.string.yes));
                        cancelBtn.setText(getString(R.string.no));

                        AlertDialog dialog = dialogBuilder.create();
                        dialog.setCancelable(false);

                        cancelBtn.setOnClickListener(v -> dialog.dismiss());
                        okBtn.setOnClickListener(v -> {
                            dialog.dismiss();
                            // The rest break lasts 1 minute when SERVER_IP equals DEV_IP and 10
                            // minutes otherwise.
                            if (APIUtils.SERVER_IP.equals(APIUtils.DEV_IP)) {
                                requestRestBreakAPI(1);
                            } else {
                                requestRestBreakAPI(10);
                            }

                        });
                        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                        dialog.show();
                    }
                } else {
                    showAlertDialog(restBreakAlertText);
                }


                break;

            case R.id.mealBreakBtn:

                // Same refresh as for the rest button, so the meal button's alpha, label and alert
                // text match the current bracket before they are tested.
                setCABreaksAndViews();


                // Unlike the rest flow, an open meal break does not block here. It falls through
                // to the punch-back-in dialog further down.
                if (mealBreakBtn.getAlpha() == 1.0f) {

                    String alertText = "";


                    double minsDifference = -1;
                    Date presentDate, futureDate;
                    boolean isAlertAlreadyShown = false;
                    // Same stop-time and cushion measurement as the rest button, applied when the
                    // latest break is a rest or approved break.
                    if (checkInOutObject != null && checkInOutObject.getBreaks() != null && checkInOutObject.getBreaks().size() > 0 &&
                            (checkInOutObject.getBreaks().get(checkInOutObject.getBreaks().size() - 1).getStatus().equalsIgnoreCase("rest")
                                    || checkInOutObject.getBreaks().get(checkInOutObject.getBreaks().size() - 1).getStatus().equalsIgnoreCase("approved")
                            )
                    ) {
                        String stopTime = checkInOutObject.getBreaks().get(checkInOutObject.getBreaks().size() - 1).getStop();

                        if (stopTime != null && !stopTime.isEmpty()) {

                            presentDate = new DateTime().toDate();

                            futureDate = new Date();

                            try {
                                DateTime timeObject = DateUtils.getDateTimeObject(stopTime);
                                futureDate = timeObject.toDate();


                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(futureDate);
                                calendar.add(Calendar.MINUTE, breakCushionMinutes);


                                alertText = getString(R.string.ts7) + getString(R.string.ts8) + " " + DateUtils.getParsedTimeString(calendar.getTime());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            minsDifference = DateUtils.getMinsDifference(futureDate, presentDate);


                            try {
                                DateTime timeObject = DateUtils.getDateTimeObject(stopTime);
                                futureDate = timeObject.toDate();
                                presentDate = new DateTime().toDate();
                                if (!presentDate.after(futureDate)) {
                                    isAlertAlreadyShown = true;
                                    showAlertDialog(getString(R.string.alrdy_brk));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }

                    }


                    if (!isAlertAlreadyShown) {
                        // With no measured gap, or a gap at least as long as the cushion, the
                        // latest break decides the dialog. An open break leads to ending the meal
                        // break; any other state leads to starting one.
                        if (minsDifference == -1 || minsDifference >= breakCushionMinutes) {
                            if (checkInOutObject != null && checkInOutObject.getBreaks() != null && checkInOutObject.getBreaks().size() > 0 &&
                                    checkInOutObject.getBreaks().get(checkInOutObject.getBreaks().size() - 1).getStatus().equalsIgnoreCase("open")) {

                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
                                LayoutInflater inflater = requireActivity().getLayoutInflater();
                                View alertView = inflater.inflate(R.layout.end_trip_dialog_layout, null);
                                dialogBuilder.setView(alertView);

                                TextView messageTV = alertView.findViewById(R.id.message);
                                TextView titleTV = alertView.findViewById(R.id.title);

                                titleTV.setText(getString(R.string.cnfr));

                                String message = getString(R.string.ts9);

                                messageTV.setText(message);


                                Button okBtn = alertView.findViewById(R.id.ok_btn);
                                okBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
                                Button cancelBtn = alertView.findViewById(R.id.cancel_btn);
                                okBtn.setText(getString(R.string.yes));
                                cancelBtn.setText(getString(R.string.no));

                                AlertDialog dialog = dialogBuilder.create();
                                dialog.setCancelable(false);

                                cancelBtn.setOnClickListener(v -> dialog.dismiss());
                                okBtn.setOnClickListener(v -> {
                                    dialog.dismiss();
                                    // Closes the meal break using the open entry's start time,
                                    // which closeOpenBreakAPI sends back as the start of the
                                    // finished approved break.
                                    closeOpenBreakAPI(
                                            checkInOutObject.getBreaks().get(checkInOutObject.getBreaks().size() - 1).getStart()
                                    );
                                });
                                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                                dialog.show();

                            } else {


                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
                                LayoutInflater inflater = requireActivity().getLayoutInflater();
                                View alertView = inflater.inflate(R.layout.end_trip_dialog_layout, null);
                                dialogBuilder.setView(alertView);

                                TextView messageTV = alertView.findViewById(R.id.message);
                                TextView titleTV = alertView.findViewById(R.id.title);

                                titleTV.setText(getString(R.string.cnfr));

                                String message = getString(R.string.ts10);


                                messageTV.setText(message);


                                Button okBtn = alertView.findViewById(R.id.ok_btn);
                                okBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
                                Button cancelBtn = alertView.findViewById(R.id.cancel_btn);
                                okBtn.setText(getString(R.string.yes));
                                cancelBtn.setText(getString(R.string.no));

                                AlertDialog dialog = dialogBuilder.create();
                                dialog.setCancelable(false);

                                cancelBtn.setOnClickListener(v -> dialog.dismiss());
                                okBtn.setOnClickListener(v -> {
                                    dialog.dismiss();
                                    // Starts a meal break with open status and no stop time. It
                                    // stays open until the driver punches back in.
                                    requestOpenBreakAPI();
                                });
                                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                                dialog.show();

                            }

                        } else {
                            // Too soon after the last break, so the message names when the next
                            // break becomes possible.
                            showAlertDialog(alertText);
                        }
                    }


                } else {


                    showAlertDialog(mealBreakAlertText);
                }


                break;
        }

    }


    /**
     * Lets the driver pick a break length. The cancel button is reused as the 15-minute choice, so
     * both buttons send a request. Because the dialog is cancellable, only a back press or an
     * outside tap closes it without requesting a break.
     */
    private void showBreakTimeSelectionDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View alertView = inflater.inflate(R.layout.end_trip_dialog_layout, null);
        dialogBuilder.setView(alertView);

        TextView messageTV = alertView.findViewById(R.id.message);
        TextView titleTV = alertView.findViewById(R.id.title);

        titleTV.setText(getString(R.string.ts11));

        String message = getString(R.string.ts12);
        messageTV.setText(message);


        Button okBtn = alertView.findViewById(R.id.ok_btn);
        okBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
        Button cancelBtn = alertView.findViewById(R.id.cancel_btn);
        okBtn.setText("30 " + getString(R.string.mins));
        cancelBtn.setText("15 " + getString(R.string.mins));

        AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(true);

        cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();
            requestBreakAPI(15);
        });
        okBtn.setOnClickListener(v -> {
            dialog.dismiss();
            requestBreakAPI(30);
        });
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
    }

    /**
     * Gate before ending the shift. Any trip in the local database blocks it with a pending-trips
     * alert. Otherwise CA drivers get the break summary dialog and other drivers a plain yes or no
     * confirmation.
     */
    private void showConfirmationDialog() {

        List<TripObject> matchList = SQLiteDatabaseHandler.getMyTripsFromDB(getContext());

        if (matchList != null && matchList.size() > 0) {
            showPendingTripsDialog(getString(R.string.pls_fnsh_actv_ri));
        } else {

            if (me != null && me.getDriverCompany() != null && me.getDriverCompany().isApplyCaTimeSheet()) {
                timeOutForCA();
            } else {
                timeOutNormally();
            }


        }


    }

    /**
     * Number of rest breaks due for the time since clock in. Time is measured in hours, or in
     * minutes when SERVER_IP equals DEV_IP. The brackets are: under 3.5 gives 0, 3.5 to 6 gives 1,
     * over 6 to 10 gives 2, over 10 to 14 gives 3, and beyond that 4. For example, 7.2 hours gives
     * 2. A null record or an unparseable clock in returns 0.
     */
    private int getRestBreaksCountOfTheDay() {

        int intervalCount = 0;

        if (checkInOutObject != null) {

            Date presentDate = new DateTime().toDate();
            Date checkInDate = new Date();

            DateTime timeObject = null;
            try {
                timeObject = DateUtils.getDateTimeObject(checkInOutObject.getCheckin());
                checkInDate = timeObject.toDate();

                double hours = DateUtils.getHoursDifference(checkInDate, presentDate);

                if (APIUtils.SERVER_IP.equals(APIUtils.DEV_IP)) {
                    hours = DateUtils.getMinsDifference(checkInDate, presentDate);

                }


                // A negative difference is clamped to 0, which puts it in the lowest bracket.
                if (hours < 0) {
                    hours = 0;
                }


                if (hours < (3 + 0.5)) {
                    intervalCount = 0;
                } else if (hours >= (3 + 0.5) && hours <= (4 + 1)) {

                    intervalCount = 1;


                } else if (hours >= (3 + 0.5) && hours <= (5 + 1)) {

                    intervalCount = 1;

                } else if (hours > (4 + 2) && hours <= (9 + 1)) {
                    intervalCount = 2;

                } else if (hours > (9 + 1) && hours <= (13 + 1)) {

                    intervalCount = 3;
                } else {
                    intervalCount = 4;
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return intervalCount;


    }

    /**
     * Number of meal breaks due, using the same time source and brackets as the rest count. Up to
     * 5 gives 0, over 5 to 10 gives 1, and beyond 10 gives 2; for example, 5.5 hours gives 1 and
     * 12 hours gives 2. A null record or an unparseable clock in returns 0.
     */
    private int getMealBreaksCountOfTheDay() {

        int intervalCount = 0;

        if (checkInOutObject != null) {

            Date presentDate = new DateTime().toDate();
            Date checkInDate = new Date();

            DateTime timeObject = null;
            try {
                timeObject = DateUtils.getDateTimeObject(checkInOutObject.getCheckin());
                checkInDate = timeObject.toDate();

                double hours = DateUtils.getHoursDifference(checkInDate, presentDate);

                if (APIUtils.SERVER_IP.equals(APIUtils.DEV_IP)) {
                    hours = DateUtils.getMinsDifference(checkInDate, presentDate);

                }


                if (hours < 0) {
                    hours = 0;
                }


                if (hours < (3 + 0.5)) {
                    intervalCount = 0;
                } else if (hours >= (3 + 0.5) && hours <= (4 + 1)) {

                    intervalCount = 0;


                } else if (hours >= (3 + 0.5) && hours <= (5 + 1)) {

                    intervalCount = 1;

                } else if (hours > (4 + 2) && hours <= (9 + 1)) {
                    intervalCount = 1;

                } else if (hours > (9 + 1) && hours <= (13 + 1)) {

                    intervalCount = 2;
                } else {
                    intervalCount = 2;
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return intervalCount;
    }

    /**
     * First of two dialogs when a CA driver ends the shift. It states how many rest and meal
     * breaks the shift earned and asks whether they were taken. Either answer opens the final
     * confirmation with that answer as ack, plus the taken and still-due counts; the close icon
     * ends the flow without checking out.
     */
    private void timeOutForCA() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View alertView = inflater.inflate(R.layout.dialog_timout_for_ca, null);
        dialogBuilder.setView(alertView);

        final AlertDialog[] dialog = new AlertDialog[1];

        ImageView closeBtn = alertView.findViewById(R.id.closeBtn);


        TextView messageTV = alertView.findViewById(R.id.message);
        TextView titleTV = alertView.findViewById(R.id.title);

        titleTV.setText(getString(R.string.ts13));

        // Due counts come from time worked, and taken counts from the record's rest and approved
        // breaks. The difference is what is still owed: for example, 2 due and 1 taken leaves 1,
        // and taking more than were due makes it negative.
        int breakFactorForRest = getRestBreaksCountOfTheDay();
        int breakFactorForMeal = getMealBreaksCountOfTheDay();

        int currentRest = getRestBreaksCount();
        int currentMeal = getMealBreaksCount();

        int currentRestReq = breakFactorForRest - currentRest;
        int currentMealReq = breakFactorForMeal - currentMeal;

        String message = "";


        // The wording depends on which of the two due counts is zero. The four branches cover
        // every combination.
        if (breakFactorForRest > 0 && breakFactorForMeal == 0) {

            message = getString(R.string.ts14) + " " + breakFactorForRest + getString(R.string.ts15);

        } else if (breakFactorForRest == 0 && breakFactorForMeal > 0) {

            message = getString(R.string.ts14) + " " + breakFactorForMeal + getString(R.string.ts16);


        } else if (breakFactorForRest == 0 && breakFactorForMeal == 0) {

            message = getString(R.string.ts14) + " " + getString(R.string.ts17);

        } else {
            message = getString(R.string.ts14) + " " + breakFactorForRest + getString(R.string.ts18) + " " + breakFactorForMeal + " " + getString(R.string.ts19);

        }


        messageTV.setText(message);


        Button okBtn = alertView.findViewById(R.id.ok_btn);
        okBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
        Button cancelBtn = alertView.findViewById(R.id.cancel_btn);
        okBtn.setText(getString(R.string.ts20));
        cancelBtn.setText(getString(R.string.ts21));

        dialog[0] = dialogBuilder.create();
        dialog[0].setCancelable(false);

        closeBtn.setOnClickListener(v -> dialog[0].dismiss());

        // Both buttons lead to the same final confirmation. Only the ack value differs, No for
        // this button and Yes for the other.
        cancelBtn.setOnClickListener(v -> {
            dialog[0].dismiss();
            timeOutAlertForCA("No", currentRest, currentRestReq, currentMeal, currentMealReq);
        });
        okBtn.setOnClickListener(v -> {
            dialog[0].dismiss();
            timeOutAlertForCA("Yes", currentRest, currentRestReq, currentMeal, currentMealReq);
        });
        dialog[0].getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog[0].show();
    }

    /**
     * Plain yes or no confirmation for non-CA drivers. Yes checks out with the CA fields left out
     * of the body.
     */
    private void timeOutNormally() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View alertView = inflater.inflate(R.layout.end_trip_dialog_layout, null);
        dialogBuilder.setView(alertView);

        final AlertDialog[] dialog = new AlertDialog[1];

        TextView messageTV = alertView.findViewById(R.id.message);
        TextView titleTV = alertView.findViewById(R.id.title);

        titleTV.setText(getString(R.string.cnfr));

        String message = getString(R.string.sur_to_end);
        messageTV.setText(message);

        Button okBtn = alertView.findViewById(R.id.ok_btn);
        okBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
        Button cancelBtn = alertView.findViewById(R.id.cancel_btn);
        okBtn.setText(getString(R.string.yes));
        cancelBtn.setText(getString(R.string.no));

        dialog[0] = dialogBuilder.create();
        dialog[0].setCancelable(false);

        cancelBtn.setOnClickListener(v -> dialog[0].dismiss());
        okBtn.setOnClickListener(v -> {
            dialog[0].dismiss();
            callCheckOutAPI(false, "", 0, 0, 0, 0);
        });
        dialog[0].getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog[0].show();
    }

    /**
     * Final confirmation for CA drivers. The counts captured when the first dialog opened are sent
     * unchanged, even if the record refreshes in between.
     */
    private void timeOutAlertForCA(String ack, int currentRest, int currentRestReq, int currentMeal, int currentMealReq) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View alertView = inflater.inflate(R.layout.end_trip_dialog_layout, null);
        dialogBuilder.setView(alertView);

        final AlertDialog[] dialog = new AlertDialog[1];

        TextView messageTV = alertView.findViewById(R.id.message);
        TextView titleTV = alertView.findViewById(R.id.title);

        titleTV.setText(getString(R.string.cnfr));

        String message = getString(R.string.sur_to_end);
        messageTV.setText(message);


        Button okBtn = alertView.findViewById(R.id.ok_btn);
        okBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
        Button cancelBtn = alertView.findViewById(R.id.cancel_btn);
        okBtn.setText(getString(R.string.yes));
        cancelBtn.setText(getString(R.string.no));

        dialog[0] = dialogBuilder.create();
        dialog[0].setCancelable(false);

        cancelBtn.setOnClickListener(v -> dialog[0].dismiss());
        okBtn.setOnClickListener(v -> {
            dialog[0].dismiss();

            callCheckOutAPI(true, ack, currentRest, currentRestReq, currentMeal, currentMealReq);
        });
        dialog[0].getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog[0].show();
    }


    /**
     * One-button alert with the cancel button hidden. It is shown whenever trips remain in the
     * local database and block a break or the end of the shift.
     */
    private void showPendingTripsDialog( String alertMessage) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View alertView = inflater.inflate(R.layout.end_trip_dialog_layout, null);
        dialogBuilder.setView(alertView);

        TextView messageTV = alertView.findViewById(R.id.message);
        TextView titleTV = alertView.findViewById(R.id.title);

        titleTV.setText(getString(R.string.alert));

        String message = alertMessage;
        messageTV.setText(message);

        Button okBtn = alertView.findViewById(R.id.ok_btn);
        okBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
        Button cancelBtn = alertView.findViewById(R.id.cancel_btn);
        okBtn.setText(getString(R.string.ok));
        cancelBtn.setText(getString(R.string.no));
        cancelBtn.setVisibility(View.GONE);

        AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);

        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        okBtn.setOnClickListener(v -> dialog.dismiss());
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
    }

    /**
     * Ends an open meal break by posting a break with approved status that runs from punchInTime
     * to now. Its value is the rounded minutes: a break opened at 12:00 and closed at 12:47 sends
     * value 47 and a duration of 2,820,000 ms. Once approved, the break counts toward meal totals
     * and the break-time subtraction.
     */
    public void closeOpenBreakAPI(
            String punchInTime) {
        UserData.getProfileInfo(requireContext());

        SQLiteDatabaseHandler.getMyTripsFromDB(getContext());


        // Resets the shared dialog before showing it for this request.
        dissMiss();
        loading.show();


        int totalRestCount = getRestBreaksCountOfTheDay();
        int totalMealCount = getMealBreaksCountOfTheDay();

        int requestedRestCount = getRestBreaksCount();
        int requestedMealCount = getMealBreaksCount();


        String startTime = null, endTime = null;
        int timeInMinutes = 0;

        JSONObject checkInJson = new JSONObject();
        JSONObject breakJson = new JSONObject();


        try {
            breakJson.put("status", "approved");
            String breakLabel = "Punch In: You are back from meal break";
            breakJson.put("label", breakLabel);


            try {
                // If the start time fails to parse, the inner catch leaves start, stop, duration
                // and value unset. The request is still sent with only the approved status and the
                // label.
                DateTime timeObject = DateUtils.getDateTimeObject(punchInTime);

                DateTime now = new DateTime();
                startTime = punchInTime;
                endTime = DateUtils.dateToISO(now.toDate());
                breakJson.put("start", startTime);
                breakJson.put("stop", endTime);

                timeInMinutes = (int) Math.round(DateUtils.getMinsDifference(timeObject.toDate(),
                        now.toDate()));

                if (timeObject != null) {
                    breakJson.put("duration", now.getMillis() - timeObject.getMillis());
                }
                breakJson.put("value", timeInMinutes);

            } catch (Exception e) {
                e.printStackTrace();
            }


            checkInJson.put("status", "approved");
            checkInJson.put("break", breakJson);


        } catch (Exception e) {
            e.printStackTrace();
        }


        String authKey = "JWT " + UserData.getToken(getContext());
        RequestAPIs api = MyApplication.getApplication().getRetrofit().create(RequestAPIs.class);
        api.checkInAPI(authKey, checkInJson.toString()).enqueue(new Callback<CheckInOutObject>() {
            @Override
            public void onResponse(Call<CheckInOutObject> call, Response<CheckInOutObject> response) {
                // The reply may arrive after the fragment has left its activity. In that case
                // nothing is touched.
                if (getActivity() == null) {
                    return;
                }
                CheckInOutObject outObject = response.body();
                // A body without an id counts as a failure, whatever the HTTP status.
                if (outObject == null || outObject.get_id() == null || outObject.get_id().isEmpty()) {
                    Utils.showNotifier(requireActivity(), getString(R.string.error_occured), "ERROR");
                } else {

                    // The returned record replaces the local one, so the redraw below shows the
                    // closed break straight away.
                    checkInOutObject = outObject;

                    Utils.showNotifier(requireActivity(), getString(R.string.ts22), "SUCCESS");

                    // The post also reaches this fragment's own subscriber, which refetches the
                    // record from the server.
                    if (EventBus.getDefault().hasSubscriberForEvent(RefreshTimesheet.class)) {
                        EventBus.getDefault().post(new RefreshTimesheet());
                    }

                }
                if (loading != null) {
                    loading.dismiss();
                }
                setCheckInOutViews();
            }

            @Override
            public void onFailure(Call<CheckInOutObject> call, Throwable t) {
                t.printStackTrace();
                if (getActivity() == null) {
                    return;
                }
                Utils.showNotifier(requireActivity(), t.getMessage(), "ERROR");
                if (loading != null) {
                    loading.dismiss();
                }
                setCheckInOutViews();
            }
        });
    }

    /**
     * Starts a meal break. It is refused while local trips exist; otherwise it posts a break with
     * start set to now, open status, value -1 and no stop. setCheckInOutViews lists an open break
     * without adding it to any total, and it keeps the meal button in punch-back-in mode until
     * closed.
     */
    public void requestOpenBreakAPI() {
        UserData.getProfileInfo(requireContext());

        List<TripObject> matchList = SQLiteDatabaseHandler.getMyTripsFromDB(getContext());

        if (matchList != null && matchList.size() > 0) {
            showPendingTripsDialog(getString(R.string.fnsh_ac_rid));
        } else {


            dissMiss();
            loading.show();


            int totalRestCount = getRestBreaksCountOfTheDay();
            int totalMealCount = getMealBreaksCountOfTheDay();

            int requestedRestCount = getRestBreaksCount();
            int requestedMealCount = getMealBreaksCount();


            JSONObject checkInJson = new JSONObject();
            JSONObject breakJson = new JSONObject();


            try {
                breakJson.put("start", DateUtils.dateToISO(Calendar.getInstance().getTime()));
                breakJson.put("status", "open");
                String breakLabel = "Punch Out: You are on a meal break";
                breakJson.put("label", breakLabel);
                // -1 stands for an open break. closeOpenBreakAPI later sends the real minutes.
                breakJson.put("value", -1);


                checkInJson.put("status", "open");
                checkInJson.put("break", breakJson);


            } catch (Exception e) {
                e.printStackTrace();
            }


            String authKey = "JWT " + UserData.getToken(getContext());
            RequestAPIs api = MyApplication.getApplication().getRetrofit().create(RequestAPIs.class);
            api.checkInAPI(authKey, checkInJson.toString()).enqueue(new Callback<CheckInOutObject>() {
                @Override
                public void onResponse(Call<CheckInOutObject> call, Response<CheckInOutObject> response) {
                    if (getActivity() == null) {
                        return;
                    }
                    CheckInOutObject checkInOutObject = response.body();
                    if (checkInOutObject == null || checkInOutObject.get_id() == null || checkInOutObject.get_id().isEmpty()) {
                        Utils.showNotifier(requireActivity(), getString(R.string.error_occured), "ERROR");
                    } else {

                        // Assigned through the outer class reference because the local variable
                        // shadows the field.
                        CheckinCheckoutFragment.this.checkInOutObject = checkInOutObject;

                        Utils.showNotifier(requireActivity(), getString(R.string.red_sub_1), "SUCCESS");

                        if (EventBus.getDefault().hasSubscriberForEvent(RefreshTimesheet.class)) {
                            EventBus.getDefault().post(new RefreshTimesheet());
                        }

                    }
                    if (loading != null) {
                        loading.dismiss();
                    }
                    setCheckInOutViews();
                }

                @Override
                public void onFailure(Call<CheckInOutObject> call, Throwable t) {
                    t.printStackTrace();
                    if (getActivity() == null) {
                        return;
                    }
                    Utils.showNotifier(requireActivity(), t.getMessage(), "ERROR");
                    if (loading != null) {
                        loading.dismiss();
                    }
                    setCheckInOutViews();
                }
            });
        }
    }


    /**
     * Posts a rest break with a fixed window from now to now plus minTime. For example, minTime 10
     * sends a duration of 600,000 ms and a stop 10 minutes after the start. minTime 0 makes start
     * and stop equal.
     */
    public void requestRestBreakAPI(int minTime) {

        UserData.getProfileInfo(requireContext());

        List<TripObject> matchList = SQLiteDatabaseHandler.getMyTripsFromDB(getContext());

        if (matchList != null && matchList.size() > 0) {
            showPendingTripsDialog(getString(R.string.fnsh_ac_rid));
        } else {


            dissMiss();
            loading.show();


            int totalRestCount = getRestBreaksCountOfTheDay();
            int totalMealCount = getMealBreaksCountOfTheDay();

            int requestedRestCount = getRestBreaksCount();
            int requestedMealCount = getMealBreaksCount();


            JSONObject checkInJson = new JSONObject();
            JSONObject breakJson = new JSONObject();


            try {
                Date intime = Calendar.getInstance().getTime();

                breakJson.put("duration", minTime * 60 * 1000);
                Date futureTime = new Date();
                if (minTime != 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(intime);
                    calendar.add(Calendar.MINUTE, minTime);
                    futureTime = calendar.getTime();
                } else {
                    futureTime = intime;
                }

                breakJson.put("start", DateUtils.dateToISO(intime));
                breakJson.put("stop", DateUtils.dateToISO(futureTime));


                // Rest status on both the break and the shift keeps these entries apart from meal
                // counts, because getMealBreaksCount counts only approved breaks.
                String status = "rest";
                String label = "You are on a rest break";


                breakJson.put("status", status);
                breakJson.put("label", label);
                breakJson.put("value", minTime);


                checkInJson.put("status", "rest");
                checkInJson.put("break", breakJson);


            } catch (Exception e) {
                e.printStackTrace();
            }


            String authKey = "JWT " + UserData.getToken(getContext());
            RequestAPIs api = MyApplication.getApplication().getRetrofit().create(RequestAPIs.class);
            api.checkInAPI(authKey, checkInJson.toString()).enqueue(new Callback<CheckInOutObject>() {
                @Override
                public void onResponse(Call<CheckInOutObject> call, Response<CheckInOutObject> response) {
                    if (getActivity() == null) {
                        return;
                    }
                    CheckInOutObject checkInOutObject = response.body();
                    if (checkInOutObject == null || checkInOutObject.get_id() == null || checkInOutObject.get_id().isEmpty()) {
                        Utils.showNotifier(requireActivity(), getString(R.string.error_occured), "ERROR");
                    } else {

                        CheckinCheckoutFragment.this.checkInOutObject = checkInOutObject;

                        Utils.showNotifier(requireActivity(), getString(R.string.red_sub_1), "SUCCESS");

                        if (EventBus.getDefault().hasSubscriberForEvent(RefreshTimesheet.class)) {
                            EventBus.getDefault().post(new RefreshTimesheet());
                        }

                    }
                    if (loading != null) {
                        loading.dismiss();
                    }
                    setCheckInOutViews();
                }

                @Override
                public void onFailure(Call<CheckInOutObject> call, Throwable t) {
                    t.printStackTrace();
                    if (getActivity() == null) {
                        return;
                    }
                    Utils.showNotifier(requireActivity(), t.getMessage(), "ERROR");
                    if (loading != null) {
                        loading.dismiss();
                    }
                    setCheckInOutViews();
                }
            });
        }
    }



    /**
     * Request sent by the single break button. Non-CA drivers send status requested with only a
     * label and a value. CA drivers send an approved break with start set to now and stop minTime
     * later, so it takes effect at once. The local me shadows the field and decides both the body
     * and the success message.
     */
    public void requestBreakAPI(int minTime) {

        User me = UserData.getProfileInfo(requireContext());

        List<TripObject> matchList = SQLiteDatabaseHandler.getMyTripsFromDB(getContext());

        if (matchList != null && matchList.size() > 0) {
            showPendingTripsDialog(getString(R.string.fnsh_ac_rid));
        } else {


            dissMiss();
            loading.show();


            JSONObject checkInJson = new JSONObject();
            JSONObject breakJsonTime = new JSONObject();


            try {
                String statusMeal = "requested";
                String labelMeal = minTime + " " + getString(R.string.min_brk_req);

                // CA drivers get the break approved right away with a fixed start and stop
                if (me != null && me.getDriverCompany() != null && me.getDriverCompany().isApplyCaTimeSheet() ) {
                    labelMeal = getString(R.string.driver_on_break);
                    // The duration is in milliseconds: 30 minutes gives 1,800,000.
                    breakJsonTime.put("duration", minTime* 60 * 1000);

                    Calendar calendar = Calendar.getInstance();
                    breakJsonTime.put("start", DateUtils.dateToISO(calendar.getTime()));
                    calendar.add(Calendar.MINUTE, minTime);
                    breakJsonTime.put("stop", DateUtils.dateToISO(calendar.getTime()));
                    breakJsonTime.put("status", "approved");
                    statusMeal = "approved";
                }

                breakJsonTime.put("label", labelMeal);
                breakJsonTime.put("value", minTime);
                // The shift-level status mirrors the break: requested for non-CA drivers, approved
                // for CA drivers.
                checkInJson.put("status", statusMeal);
                checkInJson.put("break", breakJsonTime);


            } catch (Exception e) {
                e.printStackTrace();
            }


            String authKey = "JWT " + UserData.getToken(getContext());
            RequestAPIs api = MyApplication.getApplication().getRetrofit().create(RequestAPIs.class);
            api.checkInAPI(authKey, checkInJson.toString()).enqueue(new Callback<CheckInOutObject>() {
                @Override
                public void onResponse(Call<CheckInOutObject> call, Response<CheckInOutObject> response) {
                    if (getActivity() == null) {
                        return;
                    }
                    CheckInOutObject checkInOutObject = response.body();
                    if (checkInOutObject == null || checkInOutObject.get_id() == null || checkInOutObject.get_id().isEmpty()) {
                        Utils.showNotifier(requireActivity(), getString(R.string.error_occured), "ERROR");
                    } else {

                        CheckinCheckoutFragment.this.checkInOutObject = checkInOutObject;

                        // CA drivers get the same success message as the other immediate breaks,
                        // and other drivers get the request-submitted message.
                        if (me != null && me.getDriverCompany() != null && me.getDriverCompany().isApplyCaTimeSheet()) {
                            Utils.showNotifier(requireActivity(), getString(R.string.red_sub_1), "SUCCESS");
                        } else {
                            Utils.showNotifier(requireActivity(), getString(R.string.red_sub), "SUCCESS");
                        }


                        if (EventBus.getDefault().hasSubscriberForEvent(RefreshTimesheet.class)) {
                            EventBus.getDefault().post(new RefreshTimesheet());
                        }

                    }
                    if (loading != null) {
                        loading.dismiss();
                    }
                    setCheckInOutViews();
                }

                @Override
                public void onFailure(Call<CheckInOutObject> call, Throwable t) {
                    t.printStackTrace();
                    if (getActivity() == null) {
                        return;
                    }
                    Utils.showNotifier(requireActivity(), t.getMessage(), "ERROR");
                    if (loading != null) {
                        loading.dismiss();
                    }
                    setCheckInOutViews();
                }
            });
        }
    }

    // Enables or disables the rest and meal break buttons depending on the hours since clock in
    private void setCABreaksAndViews() {
        // Nothing changes when no record is loaded. Time since clock in, in hours or in minutes
        // when SERVER_IP equals DEV_IP, picks one of five brackets. Each bracket sets alpha 1.0
        // for allowed and 0.3 for blocked, the remaining-count badges, and the texts the click
        // handlers show for a dimmed button.
        if (checkInOutObject != null) {
            Date presentDate = new DateTime().toDate();
            Date checkInDate = new Date();

            DateTime timeObject = null;
            try {
                timeObject = DateUtils.getDateTimeObject(checkInOutObject.getCheckin());
                checkInDate = timeObject.toDate();

                double hours = DateUtils.getHoursDifference(checkInDate, presentDate);

                if (APIUtils.SERVER_IP.equals(APIUtils.DEV_IP)) {
                    hours = DateUtils.getMinsDifference(checkInDate, presentDate);

                }


                if (hours < 0) {
                    hours = 0;
                }


                // Badges start hidden and texts start empty on each call, so a bracket that does
                // not set them leaves nothing from an earlier call.
                restBreaksLeftTV.setVisibility(View.GONE);
                mealBreaksLeftTV.setVisibility(View.GONE);

                restBreakAlertText = "";
                mealBreakAlertText = "";

                // Under 3.5, no break is allowed yet.
                if (hours < (3 + 0.5)) {
                    restBreakBtn.setAlpha(0.3f);
                    mealBreakBtn.setAlpha(0.3f);

                    restBreakAlertText = getString(R.string.ts23);
                    mealBreakAlertText = getString(R.string.ts24);
                } else if (hours >= (3 + 0.5) && hours <= (4 + 1)) {

                    // From 3.5 to 5, one rest break is allowed if none has been taken; the meal
                    // break stays blocked.
                    mealBreakAlertText = getString(R.string.ts25);
                    mealBreakBtn.setAlpha(0.3f);

                    if (getRestBreaksCount() > 0) {
                        restBreakBtn.setAlpha(0.3f);
                        restBreaksLeftTV.setVisibility(View.GONE);
                        restBreaksLeftTV.setText(String.valueOf("0"));

                        restBreakAlertText = getString(R.string.ts26);



                    } else {
                        restBreakBtn.setAlpha(1.0f);
                        restBreaksLeftTV.setVisibility(View.VISIBLE);
                        restBreaksLeftTV.setText(String.valueOf("1"));
                    }


                } else if (hours >= (3 + 0.5) && hours <= (5 + 1)) {

                    // Over 5 up to 6, one meal break and one rest break are allowed. An open meal
                    // break keeps the meal button active and changes its label to punch back in.
                    if (checkInOutObject.getStatus().equalsIgnoreCase("open")) {
                        mealBreakBtn.setAlpha(1.0f);
                        mealBreakBtnText.setText(requireActivity().getResources().getString(R.string.punch_in_back));
                    }else{
                        if (getMealBreaksCount()> 0) {
                            mealBreakBtn.setAlpha(0.3f);
                            mealBreakBtnText.setText(requireActivity().getResources().getString(R.string.take_meal_break));
                            mealBreakAlertText = getString(R.string.ts27);



                        } else {
                            mealBreakBtn.setAlpha(1.0f);
                            mealBreakBtnText.setText(requireActivity().getResources().getString(R.string.take_meal_break));
                            mealBreaksLeftTV.setVisibility(View.VISIBLE);
                            mealBreaksLeftTV.setText(String.valueOf("1"));
                        }
                    }


                    if (getRestBreaksCount() > 0) {
                        restBreakBtn.setAlpha(0.3f);
                        restBreaksLeftTV.setVisibility(View.GONE);
                        restBreaksLeftTV.setText(String.valueOf("0"));

                        restBreakAlertText = getString(R.string.ts28);


                    } else {
                        restBreakBtn.setAlpha(1.0f);
                        restBreaksLeftTV.setVisibility(View.VISIBLE);
                        restBreaksLeftTV.setText(String.valueOf("1"));
                    }


                } else if (hours > (4 + 2) && hours <= (9 + 1)) {

                    // Over 6 up to 10, one meal break is allowed, and the rest badge shows 2 minus
                    // the rest breaks taken. For example, 1 taken shows 1, and 2 or more dims the
                    // button.
                    if (checkInOutObject.getStatus().equalsIgnoreCase("open")) {
                        mealBreakBtn.setAlpha(1.0f);
                        mealBreakBtnText.setText(requireActivity().getResources().getString(R.string.punch_in_back));
                    }else{

                        if (getMealBreaksCount() > 0) {
                            mealBreakBtn.setAlpha(0.3f);
                            mealBreakBtnText.setText(requireActivity().getResources().getString(R.string.take_meal_break));
                            mealBreakAlertText = getString(R.string.ts29);


                        } else {
                            mealBreakBtn.setAlpha(1.0f);
                            mealBreakBtnText.setText(requireActivity().getResources().getString(R.string.take_meal_break));
                            mealBreaksLeftTV.setVisibility(View.VISIBLE);
                            mealBreaksLeftTV.setText(String.valueOf("1"));
                        }

                    }

                    if (getRestBreaksCount() == 0) {
                        restBreakBtn.setAlpha(1.0f);
                        restBreaksLeftTV.setVisibility(View.VISIBLE);
                        restBreaksLeftTV.setText(String.valueOf("2"));
                    } else if (getRestBreaksCount() == 1) {
                        restBreakBtn.setAlpha(1.0f);
                        restBreaksLeftTV.setVisibility(View.VISIBLE);
                        restBreaksLeftTV.setText(String.valueOf("1"));
                    } else {
                        restBreakBtn.setAlpha(0.3f);
                        restBreaksLeftTV.setVisibility(View.GONE);
                        restBreaksLeftTV.setText(String.valueOf("0"));

                        restBreakAlertText = getString(R.string.ts30);

                    }

                } else if (hours > (9 + 1) && hours <= (13 + 1)) {


                    // Over 10 up to 14, two meal breaks and three rest breaks are allowed. While a
                    // meal break is open, the meal badge is hidden and the button shows the
                    // punch-back-in label.
                    if (getMealBreaksCount()== 0) {
                        mealBreaksLeftTV.setText(String.valueOf("2"));
                        mealBreakBtn.setAlpha(1.0f);

                        if (checkInOutObject.getStatus().equalsIgnoreCase("open")) {
                            mealBreakBtnText.setText(requireActivity().getResources().getString(R.string.punch_in_back));
                            mealBreaksLeftTV.setVisibility(View.GONE);
                        }else {
                            mealBreakBtnText.setText(requireActivity().getResources().getString(R.string.take_meal_break));
                            mealBreaksLeftTV.setVisibility(View.VISIBLE);
                        }



                    } else if (getMealBreaksCount() == 1) {
                        mealBreakBtn.setAlpha(1.0f);
                        mealBreaksLeftTV.setText(String.valueOf("1"));

                        if (checkInOutObject.getStatus().equalsIgnoreCase("open")) {
                            mealBreakBtnText.setText(requireActivity().getResources().getString(R.string.punch_in_back));
                            mealBreaksLeftTV.setVisibility(View.GONE);
                        }else {
                            mealBreakBtnText.setText(requireActivity().getResources().getString(R.string.take_meal_break));
                            mealBreaksLeftTV.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mealBreakBtnText.setText(requireActivity().getResources().getString(R.string.take_meal_break));
                        mealBreakBtn.setAlpha(0.3f);
                        mealBreaksLeftTV.setVisibility(View.GONE);
                        mealBreakAlertText = getString(R.string.ts31);

                    }


                    if (getRestBreaksCount() == 0) {
                        restBreakBtn.setAlpha(1.0f);
                        restBreaksLeftTV.setVisibility(View.VISIBLE);
                        restBreaksLeftTV.setText(String.valueOf("3"));
                    } else if (getRestBreaksCount() == 1) {
                        restBreakBtn.setAlpha(1.0f);
                        restBreaksLeftTV.setVisibility(View.VISIBLE);
                        restBreaksLeftTV.setText(String.valueOf("2"));
                    } else if (getRestBreaksCount() == 2) {
                        restBreakBtn.setAlpha(1.0f);
                        restBreaksLeftTV.setVisibility(View.VISIBLE);
                        restBreaksLeftTV.setText(String.valueOf("1"));
                    } else {
                        restBreakBtn.setAlpha(0.3f);
                        restBreaksLeftTV.setVisibility(View.GONE);
                        restBreaksLeftTV.setText(String.valueOf("0"));

                        restBreakAlertText = getString(R.string.ts32);
                    }

                } else {


                    // Beyond 14, the same two meal breaks apply, and the rest badge counts down
                    // from 4.
                    if (getMealBreaksCount() == 0) {
                        mealBreaksLeftTV.setText(String.valueOf("2"));
                        mealBreakBtn.setAlpha(1.0f);

                        if (checkInOutObject.getStatus().equalsIgnoreCase("open")) {
                            mealBreakBtnText.setText(requireActivity().getResources().getString(R.string.punch_in_back));
                            mealBreaksLeftTV.setVisibility(View.GONE);
                        }else {
                            mealBreakBtnText.setText(requireActivity().getResources().getString(R.string.take_meal_break));
                            mealBreaksLeftTV.setVisibility(View.VISIBLE);
                        }
                    } else if (getMealBreaksCount() == 1) {
                        mealBreakBtn.setAlpha(1.0f);
                        mealBreaksLeftTV.setText(String.valueOf("1"));

                        if (checkInOutObject.getStatus().equalsIgnoreCase("open")) {
                            mealBreakBtnText.setText(requireActivity().getResources().getString(R.string.punch_in_back));
                            mealBreaksLeftTV.setVisibility(View.GONE);
                        }else {
                            mealBreakBtnText.setText(requireActivity().getResources().getString(R.string.take_meal_break));
                            mealBreaksLeftTV.setVisibility(View.VISIBLE);
                        }

                    } else {
                        mealBreakBtnText.setText(requireActivity().getResources().getString(R.string.take_meal_break));
                        mealBreakBtn.setAlpha(0.3f);
                        mealBreaksLeftTV.setVisibility(View.GONE);
                        mealBreakAlertText = getString(R.string.ts33);

                    }


                    if (getRestBreaksCount() == 0) {
                        restBreakBtn.setAlpha(1.0f);
                        restBreaksLeftTV.setVisibility(View.VISIBLE);
                        restBreaksLeftTV.setText(String.valueOf("4"));
                    } else if (getRestBreaksCount() == 1) {
                        restBreakBtn.setAlpha(1.0f);
                        restBreaksLeftTV.setVisibility(View.VISIBLE);
                        restBreaksLeftTV.setText(String.valueOf("3"));
                    } else if (getRestBreaksCount() == 2) {
                        restBreakBtn.setAlpha(1.0f);
                        restBreaksLeftTV.setVisibility(View.VISIBLE);
                        restBreaksLeftTV.setText(String.valueOf("2"));
                    } else if (getRestBreaksCount() == 3) {
                        restBreakBtn.setAlpha(1.0f);
                        restBreaksLeftTV.setVisibility(View.VISIBLE);
                        restBreaksLeftTV.setText(String.valueOf("1"));
                    } else {
                        restBreakBtn.setAlpha(0.3f);
                        restBreaksLeftTV.setVisibility(View.GONE);
                        restBreaksLeftTV.setText(String.valueOf("0"));

                        restBreakAlertText = getString(R.string.ts34);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Counts breaks with rest status. It requires a non-null record, because the breaks are read
     * directly from it.
     */
    private int getRestBreaksCount() {
        int restInterval = 0;

        if (checkInOutObject.getBreaks() != null && checkInOutObject.getBreaks().size() > 0) {
            for (int k = 0; k < checkInOutObject.getBreaks().size(); k++) {
                if (checkInOutObject.getBreaks().get(k).getStatus().equalsIgnoreCase("rest")) {
                    restInterval = restInterval + 1;
                }
            }
        }

        return restInterval;
    }

    /**
     * Counts approved breaks as meal breaks. An open meal break is not counted until
     * closeOpenBreakAPI turns it into an approved one. Like the rest count, it requires a non-null
     * record.
     */
    private int getMealBreaksCount() {
        int mealInterval = 0;

        if (checkInOutObject.getBreaks() != null && checkInOutObject.getBreaks().size() > 0) {
            for (int k = 0; k < checkInOutObject.getBreaks().size(); k++) {
                if (checkInOutObject.getBreaks().get(k).getStatus().equalsIgnoreCase("approved")) {
                    mealInterval = mealInterval + 1;
                }


            }
        }

        return mealInterval;
    }

    /**
     * Rebuilds the screen from checkInOutObject: the main button label and the timeline, the break
     * quotas, the working, break and rest totals, and the done state after checkout. With no
     * record it resets everything to the clock-in state. Runs on every timer tick and after each
     * request.
     */
    private void setCheckInOutViews() {
        // Timer ticks and late callbacks can arrive after the fragment has detached. No view is
        // touched then.
        if (getActivity() == null) {
            return;
        }

        timelineList = new ArrayList<>();

        checkInOutText.setTextColor(requireActivity().getResources().getColor(R.color.white, null));
        break15Btn.setVisibility(View.GONE);
        caBreaksLayout.setVisibility(View.GONE);


        if (checkInOutObject != null) {

            DateTime startTimeObj = null, stopTimeObj = null;

            // A record without a clock in leaves the button label as it was.
            if (checkInOutObject.getCheckin() == null || checkInOutObject.getCheckin().isEmpty()) {

            } else {
                icon.setImageResource(R.drawable.press);
                // Changing the text is what sends the next tap on the main button into the
                // end-shift branch of onViewClicked.
                checkInOutText.setText(getString(R.string.end_shft));
                checkInOutText.setTextColor(requireActivity().getResources().getColor(R.color.white, null));

                try {
                    DateUtils.standardTimeFormatWithCollon(checkInOutObject.getCheckin());

                    startTimeObj = DateUtils.getDateTimeObject(checkInOutObject.getCheckin());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                timelineList.add(new CheckInOutObject(getString(R.string.t_in), checkInOutObject.getCheckin(), "completed"));

                if (me != null && me.getDriverCompany() != null && me.getDriverCompany().isApplyCaTimeSheet()) {
                    caBreaksLayout.setVisibility(View.VISIBLE);
                    setCABreaksAndViews();
                } else {
                    break15Btn.setVisibility(View.VISIBLE);
                }
            }


            // The quota is reset on every redraw and reduced in the loop below, so it reflects
            // only the current record.
            if (me != null && me.getDriverCompany() != null && me.getDriverCompany().isApplyCaTimeSheet()) {
                allowedBreakRequestsCount = 2;
            } else {
                allowedBreakRequestsCount = 4;
            }

            long totalBreakLatency = 0L;
            //Total Break Hrs And Mins
            int totHrs = 0, totMins = 0, totRestHrs = 0, totRestMins = 0;

            if (checkInOutObject.getBreaks() != null && checkInOutObject.getBreaks().size() > 0) {
                for (int k = 0; k < checkInOutObject.getBreaks().size(); k++) {



                    // Requested, rejected and open breaks get only a timeline row. They add
                    // nothing to the totals or to the quota.
                    if (checkInOutObject.getBreaks().get(k).getStatus().equalsIgnoreCase("requested")) {
                        timelineList.add(new CheckInOutObject(checkInOutObject.getBreaks().get(k).getLabel(),
                                checkInOutObject.getBreaks().get(k).getUpdatedAt(),
                                checkInOutObject.getBreaks().get(k).getStatus()));

                    } else if (checkInOutObject.getBreaks().get(k).getStatus().equalsIgnoreCase("rejected")) {
                        timelineList.add(new CheckInOutObject(checkInOutObject.getBreaks().get(k).getLabel(),
                                checkInOutObject.getBreaks().get(k).getUpdatedAt(),
                                checkInOutObject.getBreaks().get(k).getStatus()));


                    } else if (checkInOutObject.getBreaks().get(k).getStatus().equalsIgnoreCase("open")) {
                        timelineList.add(new CheckInOutObject(checkInOutObject.getBreaks().get(k).getLabel(),
                                checkInOutObject.getBreaks().get(k).getUpdatedAt(),
                                checkInOutObject.getBreaks().get(k).getStatus()));


                    } else if (checkInOutObject.getBreaks().get(k).getStatus().equalsIgnoreCase("rest")) {
                        // The row label gains a second line with the formatted start and stop when
                        // both are present. If formatting throws, the plain label is kept.
                        String label = checkInOutObject.getBreaks().get(k).getLabel();

                        if (checkInOutObject.getBreaks().get(k).getStart() != null && !checkInOutObject.getBreaks().get(k).getStart().isEmpty() &&
                                checkInOutObject.getBreaks().get(k).getStop() != null && !checkInOutObject.getBreaks().get(k).getStop().isEmpty()) {
                            try {
                                String startTime = DateUtils.standardTimeFormatWithCollon(checkInOutObject.getBreaks().get(k).getStart());
                                String endTime = DateUtils.standardTimeFormatWithCollon(checkInOutObject.getBreaks().get(k).getStop());
                                label = label + "\n" + getString(R.string.brk_t) + " " + startTime + " - " + endTime;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        timelineList.add(new CheckInOutObject(label, checkInOutObject.getBreaks().get(k).getUpdatedAt(),
                                checkInOutObject.getBreaks().get(k).getStatus()));

                        // Rest breaks only count towards the rest total, not the break time
                        totRestMins += Integer.parseInt(checkInOutObject.getBreaks().get(k).getValue());

                    } else {

                        // Every other status, such as approved, lands here. Driver-sourced breaks
                        // use up quota, 2 units for a value of 30 and 1 for anything else; with 4
                        // units, a 15 and a 30 leave 1.
                        if (checkInOutObject.getBreaks().get(k).getSource().equalsIgnoreCase("driver")) {

                            String totTime = checkInOutObject.getBreaks().get(k).getValue();

                            switch (totTime) {
                                case "15":
                                    allowedBreakRequestsCount = allowedBreakRequestsCount - 1;
                                    break;
                                case "30":
                                    allowedBreakRequestsCount = allowedBreakRequestsCount - 2;
                                    break;
                                default:
                                    allowedBreakRequestsCount = allowedBreakRequestsCount - 1;
                                    break;
                            }

                        }

                        // value is parsed as whole minutes for the displayed break total. The real
                        // start-to-stop span is summed separately and later subtracted from
                        // working time.
                        totMins += Integer.parseInt(checkInOutObject.getBreaks().get(k).getValue());

                        DateTime breakStop = null, breakStart = null;

                        try {
                            breakStart = DateUtils.getDateTimeObject(checkInOutObject.getBreaks().get(k).getStart());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        try {
                            breakStop = DateUtils.getDateTimeObject(checkInOutObject.getBreaks().get(k).getStop());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        long stopMillis = breakStop.getMillis();
                        long startMillis = breakStart.getMillis();
                        totalBreakLatency = totalBreakLatency + (stopMillis - startMillis);


                        String label = checkInOutObject.getBreaks().get(k).getLabel();

                        if (checkInOutObject.getBreaks().get(k).getStart() != null && !checkInOutObject.getBreaks().get(k).getStart().isEmpty() &&
                                checkInOutObject.getBreaks().get(k).getStop() != null && !checkInOutObject.getBreaks().get(k).getStop().isEmpty()) {
                            try {
                                String startTime = DateUtils.standardTimeFormatWithCollon(checkInOutObject.getBreaks().get(k).getStart());
                                String endTime = DateUtils.standardTimeFormatWithCollon(checkInOutObject.getBreaks().get(k).getStop());
                                label = label + "\n" + getString(R.string.brk_t) + " " + startTime + " - " + endTime;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        timelineList.add(new CheckInOutObject(label, checkInOutObject.getBreaks().get(k).getUpdatedAt(),
                                checkInOutObject.getBreaks().get(k).getStatus()));
                    }
                }
            }


            // A CA quota of 2 is displayed out of 1: the full quota shows 1/1, otherwise the
            // remaining units over 1, so 0/1 after a 30-minute break. Non-CA drivers see the
            // remaining units over 4.
            if (totalBreakRequestsCount == 2) {
                if (allowedBreakRequestsCount == 2) {
                    breaksLeftTV.setText("1" + "/" + 1);
                } else {
                    breaksLeftTV.setText(allowedBreakRequestsCount + "/" + 1);
                }
            } else {
                breaksLeftTV.setText(allowedBreakRequestsCount + "/" + totalBreakRequestsCount);
            }


            // A record without a checkout leaves the shift running; otherwise the screen switches
            // to the done state.
            if (checkInOutObject.getCheckout() == null || checkInOutObject.getCheckout().isEmpty()) {

            } else {

                icon.setImageResource(R.drawable.check_done_3x);
                // This text matches neither label tested in onViewClicked, so further taps on the
                // main button show the already-completed alert.
                checkInOutText.setText(getString(R.string.t_w_done));
                checkInOutText.setTypeface(checkInOutText.getTypeface(), Typeface.BOLD);

                checkInOutText.setTextColor(requireActivity().getResources().getColor(R.color.text_color, null));
                checkInOutBtn.setBackgroundResource(0);
                completedTag.setVisibility(View.VISIBLE);

                try {
                    DateUtils.standardTimeFormatWithCollon(checkInOutObject.getCheckout());
                    stopTimeObj = DateUtils.getDateTimeObject(checkInOutObject.getCheckout());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                timelineList.add(new CheckInOutObject(getString(R.string.end_shft), checkInOutObject.getCheckout(), "completed"));

                break15Btn.setVisibility(View.GONE);
                caBreaksLayout.setVisibility(View.GONE);
            }

            String timeDifferenceStr = "0:0";

            // After checkout, working time is checkout minus clock in minus the summed spans of
            // non-rest breaks. While still on shift it is now minus clock in minus those spans,
            // clamped at 0. Rest spans are not subtracted. For example, 8 hours on shift with 30
            // minutes of approved breaks leaves 7:30 before DateUtils.getDateFromMillis formats
            // it.
            if (startTimeObj != null && stopTimeObj != null) {
                long totalMillis = stopTimeObj.getMillis() - startTimeObj.getMillis();
                long difference = totalMillis - totalBreakLatency;
                timeDifferenceStr = DateUtils.getDateFromMillis(difference);


                System.out.println("==>>=totalMillis=>"+totalMillis);
                System.out.println("==>>=breakMillis=>"+totalBreakLatency);
                System.out.println("==>>=workingMillis=>"+(difference));
            } else if (startTimeObj != null) {
                long difference = new DateTime().getMillis() - startTimeObj.getMillis() - totalBreakLatency;

                if (difference < 0) {
                    difference = 0L;
                }
                timeDifferenceStr = DateUtils.getDateFromMillis(difference);

            }

            // The formatted string is split on colons to fill the large hour and minute fields.
            // Any missing part falls back to 00.
            String[] splits = timeDifferenceStr.split(":");
            if (splits.length > 0) {
                hoursTV.setText(splits[0]);
            } else {
                hoursTV.setText("00");
            }
            if (splits.length > 1) {
                minsTV.setText(splits[1]);
            } else {
                minsTV.setText("00");
            }

            workingHoursTV.setText(timeDifferenceStr);


            // Break minutes are split into hours and minutes and zero-padded to two digits each,
            // so 75 minutes shows as 01 and 15.
            if (totMins > 59) {
                totHrs = totMins / 60;
                totMins = totMins - (totHrs * 60);
            }

            if (totHrs < 10) {
                breakHourTV.setText("0" + totHrs);
            } else {
                breakHourTV.setText(totHrs + "");
            }
            if (totMins < 10) {
                breakMinsTV.setText("0" + totMins);
            } else {
                breakMinsTV.setText(totMins + "");
            }


            // Rest minutes get the same split and padding: 20 shows 00 and 20, and 130 shows 02
            // and 10.
            if (totRestMins > 59) {
                totRestHrs = totRestMins / 60;
                totRestMins = totRestMins - (totRestHrs * 60);
            }

            if (totRestHrs < 10) {
                restHourTV.setText("0" + totRestHrs);
            } else {
                restHourTV.setText(totRestHrs + "");
            }
            if (totRestMins < 10) {
                restMinsTV.setText("0" + totRestMins);
            } else {
                restMinsTV.setText(totRestMins + "");
            }


            if (!checkInOutObject.getAction().equalsIgnoreCase("requested")) {
                checkInOutObject.getAction().equalsIgnoreCase("open");
            }


        } else {
            // No record, so the screen shows the clock-in state with every total zeroed and the
            // break controls hidden.
            icon.setImageResource(R.drawable.press);

            checkInOutText.setText(getString(R.string.time_in_clock_in));

            checkInOutText.setTextColor(requireActivity().getResources().getColor(R.color.white, null));
            workingHoursTV.setText("00:00");
            hoursTV.setText("00");
            minsTV.setText("00");
            breakHourTV.setText("00");
            breakMinsTV.setText("00");
            restHourTV.setText("00");
            restMinsTV.setText("00");
            
            break15Btn.setVisibility(View.GONE);
            caBreaksLayout.setVisibility(View.GONE);

        }
        // The adapter gets the newly built list. Scrolling to the last row keeps the most recent
        // event in view.
        adapter.setFilter(timelineList);
        adapter.notifyDataSetChanged();

        if (timelineList.size() > 0) {
            recyclerView.smoothScrollToPosition(timelineList.size() - 1);
        }
    }

    /**
     * Sends only the current time as checkin. On success it stores the record and its id, posts
     * RefreshTimesheet and leaves the screen through onBackPressed one second later. On failure it
     * redraws with whatever record was held before.
     */
    public void callCheckInAPI() {
        dissMiss();
        loading.show();

        Date date = new DateTime().toDate();

        JSONObject checkInObj = new JSONObject();

        try {
            checkInObj.put("checkin", DateUtils.dateToISO(date));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String authKey = "JWT " + UserData.getToken(getContext());
        RequestAPIs api = MyApplication.getApplication().getRetrofit().create(RequestAPIs.class);
        api.checkInAPI(authKey, checkInObj.toString()).enqueue(new Callback<CheckInOutObject>() {
            @Override
            public void onResponse(Call<CheckInOutObject> call, Response<CheckInOutObject> response) {
                if (loading != null) {
                    loading.dismiss();
                }

                CheckInOutObject outObject = response.body();
                if (outObject == null || outObject.get_id() == null || outObject.get_id().isEmpty()) {
                    Utils.showNotifier(requireActivity(), getString(R.string.error_occured), "ERROR");
                    setCheckInOutViews();
                } else {
                    checkInId = outObject.get_id();
                    checkInOutObject = outObject;



                    Utils.showNotifier(requireActivity(), getString(R.string.ch_su), "SUCCESS");

                    EventBus.getDefault().post(new RefreshTimesheet());

                    // Leaves after 1000 ms. The runnable rechecks the activity because the
                    // fragment may have detached by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null) {
                                return;
                            }
                            requireActivity().onBackPressed();
                        }
                    }, 1 * 1000);
                }
            }

            @Override
            public void onFailure(Call<CheckInOutObject> call, Throwable t) {
                t.printStackTrace();
                if (getActivity() == null) {
                    return;
                }

                Utils.showNotifier(requireActivity(), t.getMessage(), "ERROR");
                if (loading != null) {
                    loading.dismiss();
                }
                setCheckInOutViews();
            }
        });
    }


    /**
     * Computes the shift totals locally from the held record and sends them with the checkout time
     * and completed status. CA checkouts also carry the break acknowledgement and the taken and
     * due counts passed in from the confirmation dialogs.
     */
    public void callCheckOutAPI(boolean isCACheckout, String ack, int currentRest, int currentRestReq, int currentMeal, int currentMealReq) {

        dissMiss();
        loading.show();

        Date toDate = new DateTime().toDate();

        // If clock in fails to parse, checkInDate stays equal to the checkout time, so worked time
        // comes out as 0 after clamping.
        Date checkInDate = toDate;

        try {
            DateTime timeObject = DateUtils.getDateTimeObject(checkInOutObject.getCheckin());
            checkInDate = timeObject.toDate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long totalBreakLatency = 0L;
        long totRestLatency = 0L;
        if (checkInOutObject.getBreaks() != null && checkInOutObject.getBreaks().size() > 0) {
            for (int k = 0; k < checkInOutObject.getBreaks().size(); k++) {

                // Only finished breaks count, so requested, rejected and open ones are skipped.
                // Rest spans go into restBreakTimeInMillis and all other spans into
                // breakTimeInMillis; only the latter is subtracted from worked time.
                if (!checkInOutObject.getBreaks().get(k).getStatus().equalsIgnoreCase("requested") &&
                        !checkInOutObject.getBreaks().get(k).getStatus().equalsIgnoreCase("rejected") &&
                        !checkInOutObject.getBreaks().get(k).getStatus().equalsIgnoreCase("open")) {

                    if (checkInOutObject.getBreaks().get(k).getStatus().equalsIgnoreCase("rest")) {

                        Integer.parseInt(checkInOutObject.getBreaks().get(k).getValue());

                        DateTime breakStart = null;

                        try {
                            breakStart = DateUtils.getDateTimeObject(checkInOutObject.getBreaks().get(k).getStart());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        DateTime breakStop = null;
                        try {
                            breakStop = DateUtils.getDateTimeObject(checkInOutObject.getBreaks().get(k).getStop());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A break whose start or stop fails to parse adds nothing to either total.
                        if (breakStart != null && breakStop != null) {
                            long stopMillis = breakStop.getMillis();
                            long startMillis = breakStart.getMillis();

                            totRestLatency = totRestLatency + (stopMillis - startMillis);
                        }



                    }


                    else {

                        Integer.parseInt(checkInOutObject.getBreaks().get(k).getValue());

                        DateTime breakStart = null;

                        try {
                            breakStart = DateUtils.getDateTimeObject(checkInOutObject.getBreaks().get(k).getStart());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        DateTime breakStop = null;
                        try {
                            breakStop = DateUtils.getDateTimeObject(checkInOutObject.getBreaks().get(k).getStop());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (breakStart != null && breakStop != null) {
                            long stopMillis = breakStop.getMillis();
                            long startMillis = breakStart.getMillis();

                            totalBreakLatency = totalBreakLatency + (stopMillis - startMillis);
                        }

                    }


                }

            }
        }


        // Worked milliseconds equal checkout minus clock in minus the non-rest break spans,
        // clamped at 0 if breaks exceed the shift.
        long difference = toDate.getTime() - checkInDate.getTime() - (totalBreakLatency);

        if (difference < 0) {
            difference = 0L;
        }


        // Split the working time into days, hours, minutes and seconds
        long diffDays = TimeUnit.MILLISECONDS.toDays(difference);
        long remaining = difference - TimeUnit.DAYS.toMillis(diffDays);
        long diffHrs = TimeUnit.MILLISECONDS.toHours(remaining);
        remaining = remaining - TimeUnit.HOURS.toMillis(diffHrs);
        long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(remaining);
        remaining = remaining - TimeUnit.MINUTES.toMillis(diffMinutes);
        long diffSec = TimeUnit.MILLISECONDS.toSeconds(remaining);


        // Converts to decimal hours using per-minute and per-second factors close to 1/60 and
        // 1/3600. For example, 7 h 30 min 0 s gives 7 + 30 × 0.0166667 = 7.500001, sent as 7.50 by
        // %.2f. That format uses the device's default locale for the decimal mark.
        double totalHrs = (double) (diffDays * 24) + (double) (diffHrs) + (diffMinutes * (0.0166667)) + (diffSec * (0.00027777833333));


        JSONObject checkOutObj = new JSONObject();
        try {
            checkOutObj.put("checkout", DateUtils.dateToISO(toDate));
            checkOutObj.put("status", "completed");
            checkOutObj.put("hours", String.format("%.2f",totalHrs));
            checkOutObj.put("workTimeInMillis", difference);

            checkOutObj.put("breakTimeInMillis", totalBreakLatency);
            checkOutObj.put("restBreakTimeInMillis", totRestLatency);

            if (isCACheckout) {
                checkOutObj.put("restTaken", currentRest);
                checkOutObj.put("restDue", currentRestReq);
                checkOutObj.put("mealTaken", currentMeal);
                checkOutObj.put("mealDue", currentMealReq);
                checkOutObj.put("ack", ack);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        String authKey = "JWT " + UserData.getToken(getContext());
        RequestAPIs api = MyApplication.getApplication().getRetrofit().create(RequestAPIs.class);
        api.checkInAPI(authKey, checkOutObj.toString()).enqueue(new Callback<CheckInOutObject>() {
            @Override
            public void onResponse(Call<CheckInOutObject> call, Response<CheckInOutObject> response) {
                if (getActivity() == null) {
                    return;
                }
                CheckInOutObject outObject = response.body();
                if (outObject == null || outObject.get_id() == null || outObject.get_id().isEmpty()) {
                    Utils.showNotifier(requireActivity(), getString(R.string.error_occured), "ERROR");
                } else {
                    // The completed record replaces the local one, so the redraw shows the done
                    // state and the end-of-shift row.
                    checkInOutObject = outObject;
                    EventBus.getDefault().post(new RefreshTimesheet());
                    Utils.showNotifier(requireActivity(), getString(R.string.ch_ot_su), "SUCCESS");

                }
                if (loading != null) {
                    loading.dismiss();
                }
                setCheckInOutViews();
            }

            @Override
            public void onFailure(Call<CheckInOutObject> call, Throwable t) {
                t.printStackTrace();
                if (getActivity() == null) {
                    return;
                }
                Utils.showNotifier(requireActivity(), t.getMessage(), "ERROR");
                if (loading != null) {
                    loading.dismiss();
                }
                setCheckInOutViews();
            }
        });
    }

    /**
     * Loads the current shift record. A null body leaves checkInOutObject null, so the screen
     * shows the clock-in state. A network failure also clears the record and shows the error text.
     */
    public void getCurrentTimingAPI() {
        dissMiss();
        loading.show();

        String authKey = "JWT " + UserData.getToken(getContext());
        RequestAPIs api = MyApplication.getApplication().getRetrofit().create(RequestAPIs.class);
        api.getCurrentTimingAPI(authKey).enqueue(new Callback<CheckInOutObject>() {
            @Override
            public void onResponse(Call<CheckInOutObject> call, Response<CheckInOutObject> response) {
                // setCheckInOutViews returns early when the fragment is detached, so a late reply
                // only stores the record.
                checkInOutObject = response.body();
                setCheckInOutViews();
                if (loading != null) {
                    loading.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CheckInOutObject> call, Throwable t) {
                t.printStackTrace();
                if (getActivity() == null) {
                    return;
                }
                Utils.showNotifier(requireActivity(), t.getMessage(), "ERROR");
                // With the record cleared, the screen falls back to the clock-in state until a
                // later fetch succeeds.
                checkInOutObject = null;
                setCheckInOutViews();

                if (loading != null) {
                    loading.dismiss();
                }
            }
        });
    }

    /**
     * EventBus subscriber. Every RefreshTimesheet post, including those sent by this fragment's
     * own request callbacks, triggers a full refetch, so the screen ends up showing the server's
     * copy of the record.
     */
    @Subscribe
    public void refreshTimesheet(RefreshTimesheet rt) {
        getCurrentTimingAPI();
    }

}
