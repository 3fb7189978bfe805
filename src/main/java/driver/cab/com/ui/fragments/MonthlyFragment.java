/*
 * Shows a driver's earnings for one date range in a list, loaded over the socket event
 * "driverEarnings". onCreate registers the listener, and onDestroy removes it. onViewCreated
 * builds the progress dialog and adapter, then asks for the range from the first of current's
 * month up to current. The next and previous buttons move the start/current pair by a month and
 * send a new request. The listener parses each reply on the handler's thread, keeps earning and
 * fareFormat for the base class through getData and getFareList, and refills the data list that
 * the adapter shows.
 */
package driver.cab.com.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import driver.cab.com.DynamicFareModule.models.FareCalculationsBean;
import driver.cab.com.R;
import driver.cab.com.adapter.WeeklyEarningAdapter;
import driver.cab.com.communication.models.DailyEarning;
import driver.cab.com.communication.models.EarningBase;
import driver.cab.com.communication.response.DailyEarningResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class MonthlyFragment extends EarningsBaseFragment {
    public static final String TAG = MonthlyFragment.class.getName();
    private RecyclerView list;
    private WeeklyEarningAdapter adapter;
    /**
     * Bound to the looper of the thread that constructs the fragment. The listener posts its
     * parsing and adapter updates here instead of running them on the callback's thread.
     */
    private Handler handler = new Handler();
    private DailyEarning earning;
    private List<FareCalculationsBean> fareFormat;
    private FontTextView earning_heading, trips_texttt;
    /**
     * Shared by reference with the adapter and never reassigned. It is only cleared and refilled
     * in place, so the adapter sees new rows after notifyDataSetChanged.
     */
    private List<EarningBase.Data> data = new ArrayList<>();
    /**
     * End of the shown range. previous sets it to the day before start; next moves it a month on
     * and caps it at now.
     */
    private DateTime current = DateTime.now();
    private DateTime startDay = DateTime.now().minusMonths(1);
    private Progress dialog;
    /**
     * While true, the listener drops any reply after closing the progress dialog. Both buttons
     * reset it to false before sending a request.
     */
    private boolean isRequestCancelled;
    /**
     * Midnight today. emitDaily sets it to midnight on the first of current's month.
     */
    private DateTime start = DateTime.now().withTime(0, 0, 0, 0);
    /**
     * Tapping a row opens the daily earnings screen for that row's date.
     */
    private WeeklyEarningAdapter.OnItemClick onItemClick = new WeeklyEarningAdapter.OnItemClick() {
        @Override
        public void onItemClick(EarningBase.Data item) {
            ActivityUtils.startDailyEarningsActivity(getContext(), item.getDate());
        }
    };

    @Override
    protected int earningType() {
        // The same value emitDaily sends as earnType.
        return 2;
    }

    private FixBugListener listener = new FixBugListener() {
        @Override
        public void call(final String result) {
            Utils.print("driverEarnings:" + result);
            // Runs before the cancel check, so the progress dialog closes even when the reply is
            // ignored.
            dismiss();
            if (isRequestCancelled) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        DailyEarningResponse response = new Gson().fromJson(result, DailyEarningResponse.class);
                        // earning and fareFormat are stored before initData runs, so getData and
                        // getFareList already return the new values when it is called.
                        if (response.isSuccess()) {
                            DailyEarning earning = response.getEarning();
                            MonthlyFragment.this.earning = earning;
                            fareFormat = response.getFareFormat();
                            initData();
                            data.clear();
                            // A null earn list leaves the rows empty instead of failing.
                            if (earning.getEarnList() != null) {
                                data.addAll(earning.getEarnList());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // A reply without success clears the state: getData returns null, the
                            // fare list is empty and every row is removed.
                            earning=null;
                            fareFormat=new ArrayList<>();
                            initData();
                            data.clear();
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse or runtime error in this block shows the generic error alert
                        // instead of crashing the callback.
                        showAlert(getString(R.string.error_occured));
                    }

                }
            });

        }
    };
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            isRequestCancelled = true;
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebIO.getInstance().addEvent("driverEarnings", listener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_weekly_earning, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before emitDaily runs, because showDialog calls show without a null check.
        dialog = new Progress();
        dialog.make(getContext());
        dialog.setMessage(getString(R.string.please_wait));
        list = view.findViewById(R.id.list);
        earning_heading = view.findViewById(R.id.earning_heading);
        trips_texttt = view.findViewById(R.id.trips_texttt);
        trips_texttt.setTextSize(TypedValue.COMPLEX_UNIT_SP,Utils.getBodyFontSize());
        earning_heading.setTextSize(TypedValue.COMPLEX_UNIT_SP,Utils.getBodyFontSize());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WeeklyEarningAdapter(data);
        adapter.setOnItemClick(onItemClick);
        list.setAdapter(adapter);
        // The next button is enabled only when current's day is before today.
        checkNextVisiblity();
        emitDaily();
    }

    private void checkNextVisiblity() {
        // Both sides are cut to midnight, so only the day is compared. If current is today,
        // compareTo gives 0 and next is disabled. If current is yesterday, next is enabled.
        boolean currentDay = current.withTimeAtStartOfDay().compareTo(DateTime.now().withTimeAtStartOfDay()) == -1;
        enableNextButton(currentDay);
    }

    @Override
    protected EarningBase getData() {
        return earning;
    }

    @Override
    protected List<FareCalculationsBean> getFareList() {
        return fareFormat;
    }

    private void showDialog() {
        dialog.show();
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void emitDaily() {
        showDialog();
        // Example: if current is 17 March 14:05, start becomes 1 March 00:00. The heading and
        // request then span 1 March to 17 March 14:05.
        start = current.withDayOfMonth(1).withTimeAtStartOfDay();
        setHeadingDate(DateUtils.monthlyHeadingFormat(start) + " - " + DateUtils.weeklyWithYearHeadingFormat(current));
        DateTime endDate = new DateTime(current);
        endDate.toString("yyyy-MM-dd");
        DateTime startDate = new DateTime(start);
        startDate.toString("yyyy-MM-dd");
        // Both ends go through DateUtils.ConvertDateToDateTime and are then turned into strings
        // with String.valueOf for the payload.
        String Date = String.valueOf(DateUtils.ConvertDateToDateTime(new Date(startDate.getMillis())));
        String Date1 = String.valueOf(DateUtils.ConvertDateToDateTime(new Date(endDate.getMillis())));
        System.out.println("==startDate-Monthly==" + Date);
        System.out.println("==endDate-Monthly==" + Date1);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startDate",Date);
            jsonObject.put("endDate",Date1);
            jsonObject.put("earnType", 2);
            // emit returning false means no reply will come, so the alert is shown and the
            // progress dialog closed here.
            boolean requestSent = WebIO.getInstance().emit("driverEarnings", jsonObject);
            if (!requestSent) {
                showAlert(getString(R.string.error_occured));
                dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showAlert(getString(R.string.error_occured));
            dismiss();
        }

    }

    /**
     * Sends a request for an explicit range without changing the fields. Unlike emitDaily, it uses
     * the weekly heading format for the start and sends earnType 1.
     */
    private void emitDailyCoustome(DateTime starts, DateTime current) {
        showDialog();
        setHeadingDate(DateUtils.weeklyHeadingFormat(starts) + " - " + DateUtils.weeklyWithYearHeadingFormat(current));
        DateTime endDate = new DateTime(current);
        endDate.toString("yyyy-MM-dd");
        DateTime startDate = new DateTime(starts);
        startDate.toString("yyyy-MM-dd");
        String Date = String.valueOf(DateUtils.ConvertDateToDateTime(new Date(startDate.getMillis())));
        String Date1 = String.valueOf(DateUtils.ConvertDateToDateTime(new Date(endDate.getMillis())));
        System.out.println("==startDate-Monthly==" + Date);
        System.out.println("==endDate-Monthly==" + Date1);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startDate",Date);
            jsonObject.put("endDate",Date1);
            jsonObject.put("earnType", 1);
            System.out.print("weekdate"+jsonObject);
            boolean requestSent = WebIO.getInstance().emit("driverEarnings", jsonObject);
            if (!requestSent) {
                showAlert(getString(R.string.error_occured));
                dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showAlert(getString(R.string.error_occured));
            dismiss();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                isRequestCancelled = false;
                // Example: current 31 Jan 2023 gives start 1 Feb and current 1 Mar minus one day,
                // which is 28 Feb. If now were 10 Feb, current would be capped to now. start keeps
                // current's time of day.
                start = current.plusDays(1);
                current = start.plusMonths(1).minusDays(1);
                if (current.isAfterNow()) {
                    current = DateTime.now();
                }
                checkNextVisiblity();
                emitDailyCoustome(start, current);
                break;
            case R.id.previous:
                isRequestCancelled = false;
                // current is derived from the old start before start moves back. Example: start 1
                // Mar 2023 gives current 28 Feb 2023 and start 1 Feb 2023.
                current = start.minusDays(1);
                start = start.minusMonths(1);
                checkNextVisiblity();
                emitDailyCoustome(start,current);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in onCreate.
        WebIO.getInstance().remove("driverEarnings", listener);
    }

    /**
     * Subtracts today's day of month minus one, taken from the device calendar, from start;
     * start's own day plays no part in the amount. Example: on the 17th, 16 days are taken off, so
     * start 1 Mar 2023 gives 13 Feb 2023.
     */
    public DateTime currentStartDay() {
        Calendar c = Calendar.getInstance();
        int rangeOfDay = c.get(Calendar.DAY_OF_MONTH);
        return start.minusDays(rangeOfDay - 1);
    }

    private void showAlert(String message) {
        // requireContext and requireActivity throw if the fragment is no longer attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dl = inflater.inflate(R.layout.dialog_layout, null);
        builder.setView(dl);
        TextView messageText = dl.findViewById(R.id.message);
        TextView titleText = dl.findViewById(R.id.title);
        titleText.setText(getString(R.string.alert));
        messageText.setText(message);
        Button okBtn = dl.findViewById(R.id.ok_btn);
        // This local dialog hides the progress dialog field, so the OK button dismisses only the
        // alert.
        AlertDialog dialog = builder.create();
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The window exists after create, so the transparent background is set before show,
        // leaving the layout's own background visible.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
    }
}
