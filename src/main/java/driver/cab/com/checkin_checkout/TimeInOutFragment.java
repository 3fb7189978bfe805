package driver.cab.com.checkin_checkout;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.AllTimingsObject;
import driver.cab.com.communication.models.CheckInOutObject;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Time-in/out history of one month: a row per work day with its time in, time out, worked and
 * break time, and the month's totals. The arrows move to the previous or next month. A day without
 * loaded breaks fetches its own timeline when it is expanded.
 */
public class TimeInOutFragment extends BaseFragment {

    public static final String TAG = TimeInOutFragment.class.getName();

    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.empty_view)
    LinearLayout empty;
    @BindView(R.id.empty_text)
    TextView emptyTextTV;
    @BindView(R.id.monthTv)
    TextView monthTv;
    @BindView(R.id.yearTv)
    TextView yearTv;
    @BindView(R.id.working_hor_txt)
    TextView working_hor_txt;
    @BindView(R.id.total_brk_hours_txt)
    TextView total_brk_hours_txt;
    @BindView(R.id.date_txt)
    TextView date_txt;
    @BindView(R.id.time_in_txt)
    TextView time_in_txt;
    @BindView(R.id.time_out_txt)
    TextView time_out_txt;
    @BindView(R.id.break_txt)
    TextView break_txt;
    @BindView(R.id.working_hourss_txt)
    TextView working_hourss_txt;
    @BindView(R.id.totalWorkingHoursTV)
    TextView totalWorkingHoursTV;
    @BindView(R.id.totalBreakHoursTV)
    TextView totalBreakHoursTV;
    @BindView(R.id.totalWorkingMinsTV)
    TextView totalWorkingMinsTV;
    @BindView(R.id.totalBreakMinsTV)
    TextView totalBreakMinsTV;
    Unbinder unbinder;

    private final List<CheckInOutObject> timingsList = new ArrayList<>();
    private TimingsAdapter adapter;
    /**
     * First day of the month shown, at local midnight.
     */
    private DateTime month = new DateTime().withDayOfMonth(1).withTimeAtStartOfDay();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_in_out, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView[] captions = {working_hor_txt, total_brk_hours_txt, date_txt, time_in_txt, time_out_txt, break_txt, working_hourss_txt};
        for (TextView caption : captions) {
            caption.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new TimingsAdapter(requireContext(), this, timingsList) {
            @Override
            public void onClickListener(CheckInOutObject timings) {
            }
        };
        adapter.setEmpty(empty);
        recyclerView.setAdapter(adapter);
        getMonthTimings();
    }

    @OnClick({R.id.left, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                month = month.minusMonths(1);
                getMonthTimings();
                break;
            case R.id.right:
                // The history ends with the current month.
                if (month.plusMonths(1).isBeforeNow()) {
                    month = month.plusMonths(1);
                    getMonthTimings();
                }
                break;
        }
    }

    /**
     * Loads the timelines from the first day of the month to the first day of the next one and
     * shows the days, oldest first, with the month's worked and break totals.
     */
    private void getMonthTimings() {
        monthTv.setText(new SimpleDateFormat("MMMM", Locale.getDefault()).format(month.toDate()));
        yearTv.setText(new SimpleDateFormat("yyyy", Locale.getDefault()).format(month.toDate()));
        Utils.showProgressDialog(getContext());
        RequestAPIs api = MyApplication.getApplication().getRetrofit().create(RequestAPIs.class);
        api.getCheckInOutTimingsAPI("JWT " + UserData.getToken(requireContext()),
                DateUtils.dateToISO(month.toDate()), DateUtils.dateToISO(month.plusMonths(1).toDate()))
                .enqueue(new Callback<List<AllTimingsObject>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<AllTimingsObject>> call, @NonNull Response<List<AllTimingsObject>> response) {
                        Utils.dissmissdialog();
                        if (!isAdded()) return;
                        timingsList.clear();
                        long workMillis = 0, breakMillis = 0;
                        if (response.isSuccessful() && response.body() != null) {
                            for (AllTimingsObject timings : response.body()) {
                                if (timings.getJobs() != null) timingsList.addAll(timings.getJobs());
                                workMillis += timings.getWorkTimeInMillis();
                                breakMillis += timings.getBreakTimeInMillis();
                            }
                        } else {
                            Utils.showError(getView(), response.message());
                        }
                        Collections.sort(timingsList, (a, b) -> {
                            try {
                                return DateUtils.getDateTimeObject(a.getCheckin()).compareTo(DateUtils.getDateTimeObject(b.getCheckin()));
                            } catch (Exception e) {
                                return 0;
                            }
                        });
                        showTotal(workMillis, totalWorkingHoursTV, totalWorkingMinsTV);
                        showTotal(breakMillis, totalBreakHoursTV, totalBreakMinsTV);
                        adapter.setFilter(timingsList);
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<AllTimingsObject>> call, @NonNull Throwable t) {
                        Utils.dissmissdialog();
                        if (!isAdded()) return;
                        timingsList.clear();
                        adapter.setFilter(timingsList);
                        Utils.showError(getView(), getString(R.string.error_occured));
                    }
                });
    }

    /**
     * Splits a duration into its hours and minutes fields, e.g. 8h30m gives "08" and "30".
     */
    private void showTotal(long millis, TextView hoursTV, TextView minsTV) {
        String total;
        try {
            total = DateUtils.getDateFromMillis(millis);
        } catch (Exception e) {
            total = "--:--";
        }
        String[] split = total.split(":");
        hoursTV.setText(split.length > 0 ? split[0] : "--");
        minsTV.setText(split.length > 1 ? split[1] : "--");
    }

    /**
     * Loads one day's timeline (its breaks) for the row at position, then redraws that row.
     */
    public void getDailyTimeStamps(String timelineId, int position) {
        Utils.showProgressDialog(getContext());
        RequestAPIs api = MyApplication.getApplication().getRetrofit().create(RequestAPIs.class);
        api.getDayTimelinesAPI("JWT " + UserData.getToken(requireContext()), timelineId).enqueue(new Callback<CheckInOutObject>() {
            @Override
            public void onResponse(@NonNull Call<CheckInOutObject> call, @NonNull Response<CheckInOutObject> response) {
                Utils.dissmissdialog();
                if (!isAdded()) return;
                CheckInOutObject day = response.body();
                if (response.isSuccessful() && day != null && position < timingsList.size()) {
                    timingsList.get(position).setBreaks(day.getBreaks());
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure(@NonNull Call<CheckInOutObject> call, @NonNull Throwable t) {
                Utils.dissmissdialog();
                if (isAdded()) Utils.showError(getView(), getString(R.string.error_occured));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
