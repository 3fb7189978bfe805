/*
 * Shows the driver's trip history on a month calendar and opens the right screen for a tapped
 * trip. When the view is created and on each month change, a jobHistory socket request is sent for
 * one day. onJobHistory parses the reply into dataValuesList, collects the days that have trips
 * for the calendar decorator, and copies the selected day's trips into onDateEventLists, which the
 * adapter displays; those trips can be filtered by job status. Tapping a trip emits
 * getDispatchInformation, and jobInfoListener prefers the locally stored copy of that trip before
 * openScreen routes by status and job type.
 */
package driver.cab.com.ui.fragments;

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
import driver.cab.com.disputeModule.TrackHistoryAdapter;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.EventDecorator;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

public class TripHistoryFragment extends Fragment implements AdapterView.OnItemClickListener, OnDateSelectedListener, OnMonthChangedListener {
    public static final String TAG = TripHistoryFragment.class.getName();
    /**
     * Created with the fragment, so the work jobInfoListener posts runs on the looper of the
     * thread that constructed the fragment.
     */
    private Handler mHandler = new Handler();
    private RecyclerView trackHistoryList;
    private MaterialCalendarView calender;
    private LinearLayout noTrip;
    /**
     * Job status to keep in the list, compared ignoring case; empty or null shows every status.
     * onDateSelected resets it to empty, so it filters only until the driver picks a day.
     */
    private String FILTER_TAG = "";
    private Progress loading = null;

    /**
     * Every trip received since the last clear, across all requested dates, kept in the reverse of
     * JobCompleteTimeComparator's order.
     */
    private List<HistoryDataValues> dataValuesList;
    private TrackHistoryAdapter adapter;
    /**
     * Trips read from the local database; reloaded in onResume and by every findLocalDBTrip call.
     */
    private List<TripObject> dbTripsObjects;
    /**
     * One day per trip of the latest jobHistory reply, handed to the calendar's EventDecorator.
     */
    private ArrayList<CalendarDay> days;
    /**
     * The list the adapter displays. It is final and refilled in place by setSelectedDayValues
     * because the adapter keeps this same reference.
     */
    final ArrayList<HistoryDataValues> onDateEventLists = new ArrayList<>();


    public TripHistoryFragment() {
        FILTER_TAG = "";
    }

    /**
     * A filterTag passed here is not stored in the fragment arguments, so when Android recreates
     * the fragment through the empty constructor the filter is empty again.
     */
    public TripHistoryFragment(String filterTag) {
        FILTER_TAG = filterTag;
    }

    /**
     * Handles the reply to getDispatchInformation, which is sent when a trip in the list is
     * tapped. A reply that is not successful or has no dispatch does nothing.
     */
    private FixBugListener jobInfoListener = new FixBugListener() {
        @Override
        public void call(final String args) {
            Utils.print("getDispatchInformation_TripHistoryFragment: " + args);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    TripResponse response = new Gson().fromJson(args, TripResponse.class);
                    if (response.isSuccess()) {
                        if (response.getDispatch() != null) {
                            // A locally stored copy of the trip is used in place of the server's
                            // dispatch, so unsynced local changes are what the next screen opens.
                            TripInfo info = findLocalDBTrip(response.getDispatch().getId());
                            if (info != null) {
                                // A trip finished offline but not yet synced only shows the
                                // dialog; no screen opens and the main screen is not refreshed.
                                if (info.getJobStatus().equalsIgnoreCase("finished")) {
                                    showDialog("Offline Trip In Progress\nPlease go to active trips list from dashboard and sync the local changes with server for this trip");
                                    return;
                                } else {
                                    openScreen(info);

                                }
                            } else {
                                TripInfo tripInfo = response.getDispatch();
                                // The odometer reading sits at the top level of the reply, so it
                                // is copied onto the dispatch, where openScreen reads it for the
                                // company on-way screen.
                                tripInfo.setRealOdometer(response.getRealOdometer());
                                openScreen(tripInfo);
                            }
                        }
                    }
                }
            });

        }
    };

    /**
     * Chooses the next screen from the job status first, then the job type, with every comparison
     * ignoring case. For example, status completed with type hail opens the receipt, while any
     * status other than cancelled, finished or completed with type priority opens the company
     * on-way screen with the odometer reading.
     */
    private void openScreen(TripInfo info) {

        if (info.getJobStatus().equalsIgnoreCase("cancelled") || info.getJobStatus().equalsIgnoreCase("finished")) {
            // Cancelled and finished trips open the detail screen with the cancel reason read
            // through nested beans, so those beans must be present for these statuses.
            ActivityUtils.startTripDetailActivity(getContext(), info.getId(), info.getTrackInfoJobBean().getJobCancelledBean().getJobCancelReason(), info.getTrackId());
        } else if (info.getJobStatus().equalsIgnoreCase("completed")) {
            if (info.getJobType().equalsIgnoreCase("priority") || info.getJobType().equalsIgnoreCase("assigned") || info.getJobType().equalsIgnoreCase("cooperate")) {
                // Company-style completed trips that need only signatures open the signature
                // dialog flow; the others open the company receipt.
                if (info.isTakeSignaturesOnly()) {
                    ActivityUtils.startCompanySignatureActivityNewWithTypeDialog(requireActivity(), getContext(), info.getId(), info.getJobType(), info.getCopay(), info.isOdometer());

                } else {
                    ActivityUtils.startCompanyReceiptActivity(getContext(), info.getId(), info.getJobType());
                }

            } else if (info.getJobType().equalsIgnoreCase("hail") || info.getJobType().equalsIgnoreCase("takemehome") || info.getJobType().equalsIgnoreCase("normal")) {
                ActivityUtils.startReceiptActivity(getContext(), info.getId());
            } else {
                Toast.makeText(getActivity(), "Invalid job type", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (info.getJobType().equalsIgnoreCase("priority") || info.getJobType().equalsIgnoreCase("assigned") || info.getJobType().equalsIgnoreCase("cooperate")) {
                ActivityUtils.startCompanyDriverOnWayScreen(getContext(), info.getId(), info.getJobType(), info.getRealOdometer());
            } else if (info.getJobType().equalsIgnoreCase("hail") || info.getJobType().equalsIgnoreCase("takemehome") || info.getJobType().equalsIgnoreCase("normal")) {
                ActivityUtils.startDriverOnWayScreen(getContext(), info.getId(), info.getJobType());
            } else {
                Toast.makeText(getActivity(), "Invalid job type", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs after every branch, including the invalid-type toasts.
        routeToMainScreen();
    }

    /**
     * Reads all stored trips on every call, deserializes each one's jobInfo JSON and returns the
     * first whose id matches ignoring case. It returns null when none match or nothing is stored,
     * and it also replaces the dbTripsObjects cache.
     */
    public TripInfo findLocalDBTrip(String id) {

        /*
        Looks up the trip with the given id among the trips stored in the local DB
      */
        dbTripsObjects = SQLiteDatabaseHandler.getMyTripsFromDB(getActivity());
        if (dbTripsObjects != null && dbTripsObjects.size() > 0) {
            for (int i = 0; i < dbTripsObjects.size(); i++) {
                TripInfo tripInfo = new Gson().fromJson(dbTripsObjects.get(i).getJobInfo(), TripInfo.class);
                if (id.equalsIgnoreCase(tripInfo.getId())) {
                    return tripInfo;
                }
            }
        }
        return null;
    }

    /**
     * Casts the host activity, so this fragment works only inside MainScreenActivity.
     */
    private void routeToMainScreen() {
        ((MainScreenActivity) getActivity()).replaceMainFragmentAndRefreshAdaptor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragmet_track_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loading = new Progress();
        loading.make(getContext());
        loading.setMessage(getString(R.string.please_wait));
        ((MainScreenActivity) getActivity()).getSupportActionBar().setTitle("");
        trackHistoryList = (RecyclerView) view.findViewById(R.id.cardList);
        calender = (MaterialCalendarView) view.findViewById(R.id.calendarView);
        calender.getRightArrow().setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        calender.getLeftArrow().setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        calender.setOnDateChangedListener(this);
        calender.setOnMonthChangedListener(this);
        noTrip = (LinearLayout) view.findViewById(R.id.null_list);

        // Only the current month's days are shown and clickable, and one day stays selected;
        // setSelectedDayValues reads it as the filter date.
        calender.setShowOtherDates(MaterialCalendarView.SHOW_NONE);
        Calendar.getInstance();
        calender.setAllowClickDaysOutsideCurrentMonth(false);
        calender.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        dataValuesList = new ArrayList<>();
        // Tapping a row sends the trip id to the server; the answer arrives in jobInfoListener,
        // which opens that trip's screen.
        adapter = new TrackHistoryAdapter(getContext(), onDateEventLists) {
            @Override
            public void onClickItem(HistoryDataValues historyDataValues, int position) {
                emitGetJob(historyDataValues.get_id());
            }
        };

        new LinearLayout(getContext());
        trackHistoryList.setLayoutManager(new LinearLayoutManager(getContext()));
        trackHistoryList.setAdapter(adapter);


        DateTime dateTime = new DateTime();
        // Carries today's year, month and day from Joda time into a threetenbp LocalDate; both
        // count months from 1.
        LocalDate date = LocalDate.of(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth());
        calender.setSelectedDate(CalendarDay.from(date));
        calender.setDateSelected(CalendarDay.from(date), true);
        // The list stays empty until onJobHistory answers this request.
        getJobHistory(dateTime);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Shows the no-trip layout instead of the list when the given list is empty.
     */
    public void isEmptyView(List<HistoryDataValues> dataValuesList) {
        if (dataValuesList.isEmpty()) {
            trackHistoryList.setVisibility(View.GONE);
            noTrip.setVisibility(View.VISIBLE);
        } else {
            trackHistoryList.setVisibility(View.VISIBLE);
            noTrip.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a dialog from dialog_layout with the given message. Back presses and outside taps do
     * not close it; only its OK button does.
     */
    private void showDialog(String messagec) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        View alertMass = getActivity().getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(alertMass);

        TextView message = alertMass.findViewById(R.id.message);
        message.setText(messagec);
        Button okBtn = alertMass.findViewById(R.id.ok_btn);

        AlertDialog alertDialog = builder.create();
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
     * Handles the jobHistory reply: it parses every job into dataValuesList, gathers their days
     * for the calendar decorator, then shows the selected day's trips. The reply is dropped when
     * the fragment is not attached.
     */
    private FixBugListener onJobHistory = new FixBugListener() {
        @Override
        public void call(final String args) {
            Utils.print("jobHistory:" + args);
            if (getActivity() != null) {
                if (loading != null) {
                    loading.dismiss();
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Required keys are success, message and jobs, and for each job _id,
                            // trackId, both addresses, created, jobType, companyType, jobStatus
                            // and priorityClient with contactNumber and displayName. A missing key
                            // throws JSONException and returns early: jobs already added stay in
                            // dataValuesList, but the shown list and the decorator are not
                            // updated.
                            JSONObject jsonObject = new JSONObject(args);
                            String success = jsonObject.getString("success");
                            String message = jsonObject.getString("message");
                            JSONArray deliveries = jsonObject.getJSONArray("jobs");

                            days = new ArrayList<>();
                            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");

                            for (int i = 0; i < deliveries.length(); i++) {
                                LocalDate calendarDay = null;
                                HistoryDataValues historyDataValues = new HistoryDataValues();
                                JSONObject item = deliveries.getJSONObject(i);
                                historyDataValues.set_id(item.getString("_id"));
                                historyDataValues.setTrackId(item.getString("trackId"));
                                historyDataValues.setJobOriginAddress(item.getString("jobOriginAddress"));
                                historyDataValues.setJobDestinationAddress(item.getString("jobDestinationAddress"));
                                historyDataValues.setCreated(item.getString("created"));
                                historyDataValues.setJobType(item.getString("jobType"));
                                // fileType defaults to an empty string, while a missing
                                // jobCancelReason, isVipTrip or isConfirmedTrip leaves the bean's
                                // default value.
                                if (item.has("fileType"))
                                    historyDataValues.setFileType(item.getString("fileType"));
                                else
                                    historyDataValues.setFileType("");
                                historyDataValues.setCompanyType(item.getString("companyType"));
                                if (item.has("jobCancelReason")) {
                                    historyDataValues.setJobCancelReason(item.getString("jobCancelReason"));
                                }
                                historyDataValues.setJobStatus(item.getString("jobStatus"));
                                if (item.has("isVipTrip"))
                                    historyDataValues.setVIP(item.getBoolean("isVipTrip"));
                                if (item.has("isConfirmedTrip"))
                                    historyDataValues.setConfirmed(item.getBoolean("isConfirmedTrip"));
                                PriorityClientBean priorityClientBean = new PriorityClientBean();
                                JSONObject priorityClient = item.getJSONObject("priorityClient");
                                priorityClientBean.setContactNumber(priorityClient.getString("contactNumber"));
                                priorityClientBean.setDisplayName(priorityClient.getString("displayName"));
                                historyDataValues.setPriorityClient(priorityClientBean);
                                // Appends rather than replaces, so trips from earlier answers
                                // remain until onMonthChanged or a refresh clears the list.
                                dataValuesList.add(historyDataValues);

                                // Re-sorted after each append, in the reverse of
                                // JobCompleteTimeComparator's order.
                                Collections.sort(dataValuesList, Collections.reverseOrder(new JobCompleteTimeComparator()));

                                // The loop body runs once, for the job just parsed. Its created
                                // time is reduced to a yyyy-MM-dd string, parsed back as local
                                // midnight and turned into a LocalDate in the system zone, so the
                                // calendar gets that same day. If parseIso fails, the string stays
                                // empty, parse throws ParseException and calendarDay stays null.
                                for (HistoryDataValues cal : Collections.singletonList(historyDataValues)) {
                                    String dateRepresentation = "";
                                    try {
                                        DateTime dateObj = DateUtils.parseIso(cal.getCreated());
                                        dateRepresentation = dateObj.toString("yyyy-MM-dd");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    try {
                                        Date date1 = date.parse(dateRepresentation);
                                        calendarDay = org.threeten.bp.DateTimeUtils.toInstant(date1).atZone(ZoneId.systemDefault()).toLocalDate();

                                    } catch (java.text.ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                                days.add(CalendarDay.from(calendarDay));
                            }
                            // setSelectedDayValues below sets the visibility again from the
                            // selected day's trips.
                            isEmptyView(dataValuesList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        setSelectedDayValues(calender.getSelectedDate());

                        // The fragment can detach while this runnable waits, and the colour lookup
                        // needs the activity.
                        if (getActivity() == null)
                            return;

                        // getColor with a theme argument exists only from API 23, so older
                        // versions use the one-argument form. Each reply adds another decorator,
                        // and this class removes none.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            calender.addDecorator(new EventDecorator(getActivity().getResources().getColor(R.color.colorPrimaryDark, null), days));
                        else
                            calender.addDecorator(new EventDecorator(getActivity().getResources().getColor(R.color.colorPrimaryDark), days));
                    }
                });
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here, and getDispatchInformation again in onResume. jobHistory is removed in
        // onDestroy, and getDispatchInformation is removed in onPause as well as onDestroy.
        EventBus.getDefault().register(this);
        WebIO.getInstance().addEvent("jobHistory", onJobHistory);
        WebIO.getInstance().addEvent("getDispatchInformation", jobInfoListener);

    }

    /**
     * Sends the jobId on getDispatchInformation. Failures are only printed, so a tap may then do
     * nothing.
     */
    private void emitGetJob(String jobId) {
        try {
            JSONObject object = new JSONObject();
            object.put("jobId", jobId);
            WebIO.getInstance().emit("getDispatchInformation", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before adding keeps a single registration across repeated resumes. onPause
        // removes it again, so dispatch replies are handled only while the fragment is resumed.
        WebIO.getInstance().remove("getDispatchInformation", jobInfoListener);
        WebIO.getInstance().addEvent("getDispatchInformation", jobInfoListener);
        // Refreshes the stored-trip cache; findLocalDBTrip reloads it anyway before using it.
        dbTripsObjects = SQLiteDatabaseHandler.getMyTripsFromDB(getActivity());
    }

    @Override
    public void onDestroy() {
        // Undoes the registrations made in onCreate and dismisses the loader.
        super.onDestroy();
        WebIO.getInstance().remove("jobHistory", onJobHistory);
        WebIO.getInstance().remove("getDispatchInformation", jobInfoListener);
        if (loading != null) {
            loading.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        WebIO.getInstance().remove("getDispatchInformation", jobInfoListener);
    }

    /**
     * Requests the trips for the given day. If a job is active, the company job flag is set or
     * there is no connection, only a dialog is shown and nothing is sent. Otherwise the loader
     * stays up until onJobHistory dismisses it.
     */
    private void getJobHistory(DateTime dateTime) {

        if (UserData.isJobeActive(getContext()) || UserData.isCompanyJobFlag(getContext())) {
            showDialog(MyApplication.getApplication().getString(R.string.unable_to_complete_action));
            return;
        }
        if (!Utils.hasInternet(MyApplication.getApplication())) {
            showDialog(MyApplication.getApplication().getString(R.string.internet_massage));
        } else {
            showLoader();
            // The server gets only the day, as yyyy-MM-dd; the time of day is dropped.
            String dateRepresentation = dateTime.toString("yyyy-MM-dd");
            JSONObject jsonObject = new JSONObject();
            try {
                WebIO.getInstance().emit("jobHistory", getMyDeliveryByTime(dateRepresentation));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps the day string under currentDate. If put fails, the empty object is still returned and
     * sent.
     */
    private JSONObject getMyDeliveryByTime(String s) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("currentDate", s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Clearing the filter means this day and any later reply show every status. The list is
     * rebuilt from trips already loaded, and no request is sent.
     */
    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        FILTER_TAG = "";
        setSelectedDayValues(date);
    }

    /*
    Clears the loaded trips, selects the given day and requests the history for it
     */
    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // date.getDate() is a threetenbp LocalDate whose ISO string Joda parses as midnight of
        // that day in the default zone.
        DateTime dateTime = new DateTime(date.getDate().toString());
        if (dataValuesList.size() != 0)
            dataValuesList.clear();
        // The selection is cleared and then set to the reported day, so the reply for the new
        // month is filtered by that day.
        calender.clearSelection();
        adapter.notifyDataSetChanged();

        calender.setSelectedDate(date);
        calender.setDateSelected(date, true);
        getJobHistory(dateTime);

    }

    /**
     * Copies from dataValuesList each trip whose created day in the default zone equals the
     * selected day and, when FILTER_TAG is set, whose jobStatus equals it ignoring case. For
     * example, with FILTER_TAG cancelled only that day's cancelled trips appear, and with an empty
     * tag all of them do. onDateEventLists is cleared even when dataValuesList is null, but
     * visibility and the adapter are updated only when it is not null.
     */
    private void setSelectedDayValues(CalendarDay date) {
        onDateEventLists.clear();
        if (dataValuesList != null) {
            for (int i = 0; i < dataValuesList.size(); i++) {
                DateTime dateObj = new DateTime(dataValuesList.get(i).getCreated());
                String dateRepresentation = dateObj.toString("yyyy-MM-dd");
                DateTime dateTime = new DateTime(date.getDate().toString());
                String selectedDate = dateTime.toString("yyyy-MM-dd");

                if (selectedDate.equals(dateRepresentation)) {
                    if (FILTER_TAG != null && !FILTER_TAG.isEmpty()) {
                        if (dataValuesList.get(i).getJobStatus().toLowerCase().equalsIgnoreCase(FILTER_TAG.toLowerCase())) {
                            onDateEventLists.add(dataValuesList.get(i));
                        }
                    } else {
                        onDateEventLists.add(dataValuesList.get(i));

                    }
                }
            }
            isEmptyView(onDateEventLists);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Relies on the loading dialog created in onViewCreated.
     */
    private void showLoader() {
        loading.show();
    }

    /**
     * Reloads today's history no matter which month is shown. dataValuesList is cleared first.
     */
    @Subscribe
    public void onEvent(RefreshTripHistoryEvent event) {
        // Clearing here does not notify the adapter; the reply's setSelectedDayValues call does.
        if (onDateEventLists != null)
            onDateEventLists.clear();
        if (dataValuesList != null)
            dataValuesList.clear();
        getJobHistory(new DateTime());
    }

}
