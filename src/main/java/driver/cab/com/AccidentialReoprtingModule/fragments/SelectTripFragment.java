/*
 * Shows a calendar of the driver's job history and, under it, a list of the jobs created on the
 * selected day. onCreate subscribes to the socket "jobHistory" event and to EventBus, and
 * onViewCreated selects today and calls getJobHistory, which emits a "jobHistory" request carrying
 * a yyyy-MM-dd date. The onJobHistory callback appends the returned jobs to dataValuesList, marks
 * their days on the calendar, then calls setSelectedDayValues to refill onDateEventLists, the list
 * the adapter draws. A month change or a RefreshTripHistoryEvent clears the stored jobs and
 * requests history again, and tapping a day only re-filters what is already stored.
 */
package driver.cab.com.AccidentialReoprtingModule.fragments;

import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import driver.cab.com.AccidentialReoprtingModule.adapters.SelectTripAdapter;
import driver.cab.com.DynamicFareModule.models.PriorityClientBean;
import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.DynamicFareModule.models.TripResponse;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.RefreshTripHistoryEvent;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.database.TripObject;
import driver.cab.com.communication.models.HistoryDataValues;
import driver.cab.com.dialog.Progress;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.EventDecorator;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.ui.fragments.JobCompleteTimeComparator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

public class SelectTripFragment extends Fragment implements AdapterView.OnItemClickListener, OnDateSelectedListener, OnMonthChangedListener {

    public static final String TAG = SelectTripFragment.class.getName();
    private MaterialCalendarView calender;
    private RecyclerView trackHistoryList;
    private SelectTripAdapter adapter;
    /**
     * Every job received since the last clear, re-sorted after each append into the reverse order
     * of JobCompleteTimeComparator; setSelectedDayValues filters it by day.
     */
    private List<HistoryDataValues> dataValuesList;
    private LinearLayout noTrip;
    private Handler mHandler = new Handler();
    /**
     * Rebuilt for each jobHistory response with one CalendarDay per job, so a day with several
     * jobs appears several times; it is handed to EventDecorator to mark those days.
     */
    private ArrayList<CalendarDay> days;
    /**
     * Trips read from the local SQLite store, reloaded in onResume and again on every
     * findLocalDBTrip call.
     */
    private List<TripObject> dbTripsObjects;

    /**
     * Empty means no status filter; otherwise only jobs whose jobStatus equals it, ignoring case,
     * are listed. onDateSelected resets it to empty, so a filter passed to the constructor only
     * holds until the user taps a day.
     */
    private String statusFilter = "";


    /**
     * Created in onViewCreated, shown by getJobHistory before each request, and dismissed when a
     * jobHistory reply arrives or in onDestroy.
     */
    private Progress loading = null;


    public SelectTripFragment(String tag) {
        this.statusFilter = tag;
    }


    private FixBugListener jobInfoListener = new FixBugListener() {
        @Override
        public void call(final String args) {
            Utils.print("getDispatchInformation_TripHistoryFragment: " + args);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    TripResponse tripDetailResponse = gson.fromJson(args, TripResponse.class);
                }
            });
        }
    };

    /**
     * Parses the server's job list and refreshes the calendar marks and the day list. The parsing
     * and view updates are posted with runOnUiThread, so the calendar and RecyclerView are changed
     * on the main thread.
     */
    private FixBugListener onJobHistory = new FixBugListener() {
        @Override
        public void call(final String args) {

            Utils.print("jobHistory:" + args);
            if (requireActivity() != null) {

                /*Dismiss the loader in case of pending loader*/
                if (loading != null) loading.dismiss();

                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(args);
                            // These getString and getJSONArray calls throw JSONException when a
                            // key is missing; the catch below then returns before
                            // setSelectedDayValues and the decorator run.
                            String success = jsonObject.getString("success");
                            String message = jsonObject.getString("message");
                            JSONArray jsonArray = jsonObject.getJSONArray("jobs");

                            days = new ArrayList<>();
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                HistoryDataValues historyDataValues = new HistoryDataValues();
                                JSONObject getJobs = jsonArray.getJSONObject(i);

                                String id = getJobs.getString("_id");
                                String trackId = getJobs.getString("trackId");
                                String jobOriginAddress = getJobs.getString("jobOriginAddress");
                                String jobDestinationAddress = getJobs.getString("jobDestinationAddress");
                                String created = getJobs.getString("created");
                                String jobType = getJobs.getString("jobType");
                                String jobCancelReason = null;
                                // jobCancelReason is optional; when it is absent the
                                // HistoryDataValues field is left unset rather than set to null.
                                if (jsonArray.getJSONObject(i).has("jobCancelReason")) {
                                    jobCancelReason = getJobs.getString("jobCancelReason");
                                }

                                String jobStatus = getJobs.getString("jobStatus");

                                PriorityClientBean priorityClient = new PriorityClientBean();

                                // priorityClient and its two keys are required. If one is missing,
                                // jobs already appended from earlier entries stay in
                                // dataValuesList, but the day list and the calendar marks are not
                                // refreshed for this response.
                                JSONObject priorityClientJson = getJobs.getJSONObject("priorityClient");
                                String contactNumber = priorityClientJson.getString("contactNumber");
                                String displayName = priorityClientJson.getString("displayName");

                                priorityClient.setContactNumber(contactNumber);
                                priorityClient.setDisplayName(displayName);

                                historyDataValues.set_id(id);
                                historyDataValues.setTrackId(trackId);
                                historyDataValues.setJobOriginAddress(jobOriginAddress);
                                historyDataValues.setJobDestinationAddress(jobDestinationAddress);
                                historyDataValues.setCreated(created);
                                historyDataValues.setJobType(jobType);
                                if (jobCancelReason != null) {
                                    historyDataValues.setJobCancelReason(jobCancelReason);
                                }
                                historyDataValues.setJobStatus(jobStatus);
                                historyDataValues.setPriorityClient(priorityClient);
                                // Appended to, never replaced here. A month change or a refresh
                                // clears this list.
                                dataValuesList.add(historyDataValues);
                                // Sorting after each append keeps dataValuesList ordered at every
                                // step, including any partial result left by a JSONException.
                                Collections.sort(dataValuesList, Collections.reverseOrder(new JobCompleteTimeComparator()));

                                LocalDate date = null;

                                // The marked day is the one parsed from this job's created value
                                {
                                    String createdDay = "";


                                    try {
                                        // A created value that fails to parse leaves the string
                                        // empty. The formatter then throws ParseException, and
                                        // date stays null.
                                        DateTime dtMill = DateUtils.parseIso(historyDataValues.getCreated());

                                        // Reduces the parsed timestamp to its day as yyyy-MM-dd,
                                        // which the formatter below parses back at midnight in the
                                        // default zone.
                                        createdDay = dtMill.toString("yyyy-MM-dd");


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    try {

                                        java.util.Date createdDate = formatter.parse(createdDay);
                                        // Converting through the default zone gives the same
                                        // calendar day as the yyyy-MM-dd string, because the
                                        // formatter also parsed in that zone.
                                        date = DateTimeUtils.toInstant(createdDate).atZone(ZoneId.systemDefault()).toLocalDate();


                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                                days.add(CalendarDay.from(date));

                            }

                            // Visibility here follows all stored jobs; setSelectedDayValues below
                            // sets it again from the selected day's list, so the final state
                            // depends on that day.
                            isEmptyView(dataValuesList);


                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }

                        // Uses the day already selected on the calendar, so newly arrived jobs for
                        // that day appear without another tap.
                        setSelectedDayValues(calender.getSelectedDate());

                        if (requireActivity() == null) return;

                        // getColor(int, Theme) exists only from API 23 (M); older devices use the
                        // one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            calender.addDecorator(new EventDecorator(requireActivity().getResources().getColor(R.color.colorPrimaryDark, null), days));
                        } else {
                            calender.addDecorator(new EventDecorator(requireActivity().getResources().getColor(R.color.colorPrimaryDark), days));
                        }


                    }
                });


            }

        }
    };

    private void openScreen(TripInfo tripInfo) {

        if (tripInfo.getJobStatus().equalsIgnoreCase("cancelled") || tripInfo.getJobStatus().equalsIgnoreCase("finished")) {
            ActivityUtils.startTripDetailActivity(getContext(), tripInfo.getId(), tripInfo.getTrackInfoJobBean().getJobCancelledBean().getJobCancelReason(), tripInfo.getTrackId());
        } else if (tripInfo.getJobStatus().equalsIgnoreCase("completed")) {
            if (tripInfo.getJobType().equalsIgnoreCase("priority") || tripInfo.getJobType().equalsIgnoreCase("assigned") || tripInfo.getJobType().equalsIgnoreCase("cooperate")) {
                if (tripInfo.isTakeSignaturesOnly()) {
                    ActivityUtils.startCompanySignatureActivityNewWithTypeDialog(requireActivity(), getContext(), tripInfo.getId(), tripInfo.getJobType(), tripInfo.getCopay(), tripInfo.isOdometer());
                } else {
                    ActivityUtils.startCompanyReceiptActivity(getContext(), tripInfo.getId(), tripInfo.getJobType());
                }
            } else if (tripInfo.getJobType().equalsIgnoreCase("hail") || tripInfo.getJobType().equalsIgnoreCase("takemehome") || tripInfo.getJobType().equalsIgnoreCase("normal")) {
                ActivityUtils.startReceiptActivity(getContext(), tripInfo.getId());
            } else {
                Toast.makeText(requireActivity(), "Invalid job type", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (tripInfo.getJobType().equalsIgnoreCase("priority") || tripInfo.getJobType().equalsIgnoreCase("assigned") || tripInfo.getJobType().equalsIgnoreCase("cooperate")) {
                ActivityUtils.startCompanyDriverOnWayScreen(getContext(), tripInfo.getId(), tripInfo.getJobType(), tripInfo.getRealOdometer());
            } else if (tripInfo.getJobType().equalsIgnoreCase("hail") || tripInfo.getJobType().equalsIgnoreCase("takemehome") || tripInfo.getJobType().equalsIgnoreCase("normal")) {
                ActivityUtils.startDriverOnWayScreen(getContext(), tripInfo.getId(), tripInfo.getJobType());
            } else {
                Toast.makeText(requireActivity(), "Invalid job type", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Reads all stored trips from SQLite, deserializes each row's job-info JSON into a TripInfo
     * with Gson, and returns the first whose id equals jobID ignoring case. Returns null when the
     * table is empty or nothing matches. jobID must not be null, since equalsIgnoreCase is called
     * on it.
     */
    public TripInfo findLocalDBTrip(String jobID) {
        dbTripsObjects = SQLiteDatabaseHandler.getMyTripsFromDB(requireActivity());
        if (dbTripsObjects != null && dbTripsObjects.size() > 0) {
            for (int i = 0; i < dbTripsObjects.size(); i++) {
                Gson gson = new Gson();
                TripInfo tripInfo = gson.fromJson(dbTripsObjects.get(i).getJobInfo(), TripInfo.class);
                if (jobID.equalsIgnoreCase(tripInfo.getId())) {
                    return tripInfo;
                }
            }
            return null;
        } else {

            return null;
        }
    }


    /**
     * Public no-argument constructor the framework uses when it re-creates the fragment;
     * statusFilter then stays empty, so a tag from the other constructor does not survive
     * re-creation.
     */
    public SelectTripFragment() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragmet_track_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The loader must exist before getJobHistory at the end of this method, because showLoader
        // calls show on it.
        loading = new Progress();
        loading.make(getContext());
        loading.setMessage(getString(R.string.please_wait));


        trackHistoryList = (RecyclerView) view.findViewById(R.id.cardList);
        calender = view.findViewById(R.id.calendarView);
        calender.getRightArrow().setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        calender.getLeftArrow().setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        calender.setOnDateChangedListener(this);
        calender.setOnMonthChangedListener(this);
        noTrip = view.findViewById(R.id.null_list);
        Calendar currAge = Calendar.getInstance();
        // Only days of the shown month are drawn and clickable, and at most one day can be
        // selected, which matches setSelectedDayValues taking a single CalendarDay.
        calender.setShowOtherDates(MaterialCalendarView.SHOW_NONE);
        calender.setAllowClickDaysOutsideCurrentMonth(false);
        calender.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        dataValuesList = new ArrayList<>();
        // The adapter keeps the onDateEventLists instance; setSelectedDayValues clears and refills
        // that same list, so notifyDataSetChanged is enough and the adapter never needs replacing.
        adapter = new SelectTripAdapter(getContext(), onDateEventLists) {
            @Override
            public void onClickItem(HistoryDataValues object, int position) {

            }
        };

        LinearLayout emptyView = new LinearLayout(getContext());
        trackHistoryList.setLayoutManager(new LinearLayoutManager(getContext()));
        trackHistoryList.setAdapter(adapter);
        // Builds today's date from Joda fields (month is one-based in both libraries), selects it,
        // then requests history for today's yyyy-MM-dd string.
        DateTime dtMill = new DateTime();
        LocalDate date = LocalDate.of(dtMill.getYear(), dtMill.getMonthOfYear(), dtMill.getDayOfMonth());
        calender.setSelectedDate(CalendarDay.from(date));
        calender.setDateSelected(CalendarDay.from(date), true);
        getJobHistory(dtMill);
    }

    /**
     * Shows the RecyclerView when the given list has items, and the empty-state layout when it has
     * none.
     */
    public void isEmptyView(List<HistoryDataValues> subscribeObjects) {
        if (subscribeObjects.isEmpty()) {
            trackHistoryList.setVisibility(View.GONE);
            noTrip.setVisibility(View.VISIBLE);
        } else {
            trackHistoryList.setVisibility(View.VISIBLE);
            noTrip.setVisibility(View.GONE);
        }
    }


    /**
     * Shows a modal message that cannot be dismissed by back press or an outside tap; only the OK
     * button closes it. The transparent window background leaves the layout's own shape visible.
     */
    private void showDialog(String message) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_layout, null);
        dialogBuilder.setView(dialogView);
        TextView tv = (TextView) dialogView.findViewById(R.id.message);
        Button okBtn = (Button) dialogView.findViewById(R.id.ok_btn);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setCancelable(false);
        tv.setText(message);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * The socket listeners are registered here, before the view exists, and removed in onDestroy;
     * the jobHistory handler touches calender, which is assigned only in onViewCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        WebIO.getInstance().addEvent("jobHistory", onJobHistory);
        WebIO.getInstance().addEvent("getDispatchInformation", jobInfoListener);
    }

    private void emitGetJob(String jobId) {
        try {
            JSONObject data = new JSONObject();
            data.put("jobId", jobId);
            WebIO.getInstance().emit("getDispatchInformation", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the stored trips each time the fragment returns to the foreground.
        dbTripsObjects = SQLiteDatabaseHandler.getMyTripsFromDB(requireActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("jobHistory", onJobHistory);
        WebIO.getInstance().remove("getDispatchInformation", jobInfoListener);
        if (loading != null) loading.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the dispatch-information listener is removed here; jobHistory stays registered
        // until onDestroy.
        WebIO.getInstance().remove("getDispatchInformation", jobInfoListener);
    }

    /**
     * Requests job history only when neither the active-job flag nor the company-job flag is set;
     * otherwise, or when there is no connection, it shows a dialog instead. The request payload is
     * {"currentDate": "yyyy-MM-dd"} built from dtMill, and the loader shown here is dismissed by
     * onJobHistory.
     */
    private void getJobHistory(DateTime dtMill) {
        if (!UserData.isJobeActive(getContext()) && !UserData.isCompanyJobFlag(getContext())) {
            if (Utils.hasInternet(MyApplication.getApplication())) {
                showLoader();
                String format = "yyyy-MM-dd";
                String currentDate = dtMill.toString(format);
                JSONObject param = new JSONObject();
                try {
                    WebIO.getInstance().emit("jobHistory", getMyDeliveryByTime(currentDate));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showDialog(MyApplication.getApplication().getString(R.string.internet_massage));
            }
        } else {
            showDialog(MyApplication.getApplication().getString(R.string.unable_to_complete_action));
        }
    }


    /**
     * Wraps the date string as {"currentDate": today}; a JSONException is only printed, and the
     * object is still returned.
     */
    private JSONObject getMyDeliveryByTime(String today) {
        JSONObject object = new JSONObject();
        try {
            object.put("currentDate", today);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }


    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // A tap clears the status filter, so from then on every job of the chosen day is listed.
        statusFilter = "";
        setSelectedDayValues(date);
    }


    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay dtMill) {

        // CalendarDay.getDate() is a threeten LocalDate whose toString is ISO yyyy-MM-dd; Joda
        // parses that as the start of that day in the default zone.
        DateTime date = new DateTime(dtMill.getDate().toString());

        // Stored jobs are dropped before the new month's request, so the reply's jobs are not
        // added on top of the previous month's.
        if (dataValuesList.size() != 0) {
            dataValuesList.clear();
        }
        calender.clearSelection();
        adapter.notifyDataSetChanged();
        calender.setSelectedDate(dtMill);
        calender.setDateSelected(dtMill, true);
        // The new month's selected day is applied before the request, so the reply fills the list
        // for that day through setSelectedDayValues.
        getJobHistory(date);
    }


    /**
     * Backing list of the adapter; it is final, so it is always cleared and refilled in place and
     * never reassigned.
     */
    final ArrayList<HistoryDataValues> onDateEventLists = new ArrayList<>();

    /**
     * Fills the adapter's list with jobs whose created date, formatted yyyy-MM-dd in the default
     * zone, equals the selected day, kept only if their status matches statusFilter.
     */
    private void setSelectedDayValues(CalendarDay date) {

        onDateEventLists.clear();

        if (dataValuesList != null) {

            for (int index = 0; index < dataValuesList.size(); index++) {
                // Joda's DateTime(String) parses the ISO created value and converts it to the
                // default zone, so a job counts on the local day of its timestamp, which can
                // differ from the day written in a UTC value.
                String jobDay = new DateTime(dataValuesList.get(index).getCreated()).toString("yyyy-MM-dd");
                if (new DateTime(date.getDate().toString()).toString("yyyy-MM-dd").equals(jobDay)) {

                    if (statusFilter != null && !statusFilter.isEmpty()) {

                        // Example: statusFilter "Cancelled" keeps a job whose jobStatus is
                        // "cancelled", and drops one whose status is "finished".
                        if (dataValuesList.get(index).getJobStatus().toLowerCase().equalsIgnoreCase(statusFilter.toLowerCase())) {
                            onDateEventLists.add(dataValuesList.get(index));
                        }

                    } else {
                        onDateEventLists.add(dataValuesList.get(index));
                    }

                }
            }

            // Visibility follows the filtered day list, so a day without matching jobs shows the
            // empty view even when other days have jobs.
            isEmptyView(onDateEventLists);
            adapter.notifyDataSetChanged();

        }

    }

    /**
     * Requires loading to have been built in onViewCreated.
     */
    private void showLoader() {
        loading.show();
    }

    /**
     * Clears both lists and requests history for today's date. The calendar selection is not
     * changed here, so when the reply arrives the list is rebuilt for whatever day is still
     * selected.
     */
    @Subscribe
    public void onEvent(RefreshTripHistoryEvent tripHistoryEvent) {
        if (onDateEventLists != null) {
            onDateEventLists.clear();
        }
        if (dataValuesList != null) {
            dataValuesList.clear();
        }
        getJobHistory(new DateTime());
    }
}
