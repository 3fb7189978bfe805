/*
 * Shows the driver's earnings for a one-week window and lists its per-day entries. The window
 * first runs from this week's Monday to now; the next and previous buttons shift it by seven days,
 * capping the end at now. Each request is sent as a "driverEarnings" socket event with earnType 1,
 * and replies arrive through the listener registered in onCreate and removed in onDestroy. The
 * listener closes the progress dialog and drops the reply if the request was cancelled. Otherwise
 * it parses the reply on the handler's thread and stores the earning and fare list, which getData
 * and getFareList expose to the base class. It then refills the shared list and shows or hides the
 * trips card.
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
import androidx.cardview.widget.CardView;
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

public class WeeklyFragment extends EarningsBaseFragment {
    public static final String TAG = WeeklyFragment.class.getName();

    private RecyclerView list;
    private CardView tripsListCard;
    private FontTextView earning_heading, trips_texttt;

    private WeeklyEarningAdapter adapter;
    private Progress dialog;
    private DailyEarning earning;
    private Handler handler = new Handler();
    /**
     * One list instance shared with the adapter; the listener clears and refills it in place, so
     * the adapter sees new entries after notifyDataSetChanged.
     */
    private List<EarningBase.Data> data = new ArrayList<>();
    /**
     * First day of the shown window; current is its last day, starting at the present moment.
     */
    DateTime start = DateTime.now().withTime(0, 0, 0, 0);
    private DateTime current = DateTime.now();
    private List<FareCalculationsBean> fareFormat;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so replies are handled for the fragment's
        // whole life, even while its view is being recreated.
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

        // The dialog must exist before emitDaily(), called at the end of this method, shows it.
        dialog = new Progress();
        dialog.make(getContext());
        dialog.setMessage(getString(R.string.please_wait));

        list = view.findViewById(R.id.list);
        tripsListCard = view.findViewById(R.id.tripsListCard);
        trips_texttt = view.findViewById(R.id.trips_texttt);
        earning_heading = view.findViewById(R.id.earning_heading);
        // Both labels use the app-wide body font size, in sp.
        trips_texttt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        earning_heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());


        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WeeklyEarningAdapter(data);
        adapter.setOnItemClick(onItemClick);
        list.setAdapter(adapter);

        // On first creation the list is empty and the card stays hidden until a reply arrives;
        // when the view is recreated the list may still hold entries, so the card is shown at
        // once.
        if (data != null && !data.isEmpty()) {

            tripsListCard.setVisibility(View.VISIBLE);

        } else {
            tripsListCard.setVisibility(View.GONE);

        }
        checkNextVisiblity();
        emitDaily();
    }

    private void checkNextVisiblity() {
        // Joda's compareTo returns -1, 0 or 1 here, so next is enabled only when the window's last
        // day is before today: ending yesterday gives -1 and enables it, ending today gives 0 and
        // disables it.
        enableNextButton(current.withTimeAtStartOfDay().compareTo(DateTime.now().withTimeAtStartOfDay()) == -1);
    }


    @Override
    protected EarningBase getData() {
        // Holds the last successful earning, or null after a failed reply.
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
        if (dialog != null)
            dialog.dismiss();
    }

    private WeeklyEarningAdapter.OnItemClick onItemClick = new WeeklyEarningAdapter.OnItemClick() {
        @Override
        public void onItemClick(EarningBase.Data data) {
            // Opens the daily earnings screen for the tapped entry's date.
            ActivityUtils.startDailyEarningsActivity(getContext(), data.getDate());
        }
    };

    /**
     * Requests the current week: start is recomputed as this Monday at midnight and current is
     * used as the end. Errors appear in the alert dialog.
     */
    private void emitDaily() {

        showDialog();
        start = currentStartDate();
        setHeadingDate(DateUtils.weeklyHeadingFormat(start) + " - " +
                DateUtils.weeklyWithYearHeadingFormat(current));
        DateTime eDate = new DateTime(current);
        String eDateString = eDate.toString("yyyy-MM-dd");
        DateTime sDate = new DateTime(start);
        String sDateString = sDate.toString("yyyy-MM-dd");
        // Both bounds go through DateUtils.ConvertDateToDateTime and are sent as the string form
        // of its result.
        String startDate = String.valueOf(DateUtils.ConvertDateToDateTime(new Date(sDate.getMillis())));
        String endDate = String.valueOf(DateUtils.ConvertDateToDateTime(new Date(eDate.getMillis())));
        System.out.println("==startDate-Weekly==" + startDate);
        System.out.println("==endDate-Weekly==" + endDate);


        JSONObject obj = new JSONObject();
        try {
            obj.put("startDate", startDate);
            obj.put("endDate", endDate);
            // Must match earningType(), which also returns 1.
            obj.put("earnType", 1);
            System.out.print("weekdate" + obj);
            // A false result from emit is treated as a send failure: the error is shown and the
            // dialog closed here, since no reply will close it.
            if (!WebIO.getInstance().emit("driverEarnings", obj)) {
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
     * Same request as emitDaily() but for the window passed in, used by the next and previous
     * buttons. Errors go through Utils.showError on the fragment's view.
     */
    private void emitDailyCoustome(DateTime start, DateTime current) {


        showDialog();
        setHeadingDate(DateUtils.weeklyHeadingFormat(start) + " - " +
                DateUtils.weeklyWithYearHeadingFormat(current));

        DateTime eDate = new DateTime(current);
        String eDateString = eDate.toString("yyyy-MM-dd");
        DateTime sDate = new DateTime(start);
        String sDateString = sDate.toString("yyyy-MM-dd");
        String startDate = String.valueOf(DateUtils.ConvertDateToDateTime(new Date(sDate.getMillis())));
        String endDate = String.valueOf(DateUtils.ConvertDateToDateTime(new Date(eDate.getMillis())));
        System.out.println("==startDate-Weekly==" + startDate);
        System.out.println("==endDate-Weekly==" + endDate);

        JSONObject obj = new JSONObject();
        try {
            obj.put("startDate", startDate);
            obj.put("endDate", endDate);
            obj.put("earnType", 1);
            System.out.print("weekdate" + obj);
            if (!WebIO.getInstance().emit("driverEarnings", obj)) {
                Utils.showError(getView(), getString(R.string.error_occured));
                dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Utils.showError(getView(), getString(R.string.error_occured));
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                isRequestCancelled = false;
                // Next: the new week starts the day after the old end and ends seven days after
                // it, capped at now. From 1–7, it becomes 8–14; if today is the 10th, the end
                // becomes now.
                start = current.plusDays(1);
                current = current.plusDays(7);
                if (current.isAfterNow()) {
                    current = DateTime.now();
                }
                emitDailyCoustome(start, current);
                // Runs after the window changes so the next button matches the new end day.
                checkNextVisiblity();
                break;
            case R.id.previous:
                isRequestCancelled = false;
                // Previous: the end becomes the day before the old start, and the start moves back
                // seven days, so a window starting on the 8th becomes the 1st–7th.
                current = start.minusDays(1);
                start = start.minusDays(7);
                emitDailyCoustome(start, current);
                checkNextVisiblity();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("driverEarnings", listener);
    }

    @Override
    protected int earningType() {
        // The same value is sent as earnType in every request.
        return 1;
    }

    /**
     * Set by cancelListener and checked by the listener to drop a reply; only the next and
     * previous buttons clear it, so emitDaily() keeps an earlier cancel.
     */
    private boolean isRequestCancelled;

    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            isRequestCancelled = true;
        }
    };

    /**
     * Receives every "driverEarnings" reply; it closes the dialog first, so the dialog closes even
     * when the reply is dropped.
     */
    private FixBugListener listener = new FixBugListener() {
        @Override
        public void call(final String result) {
            Utils.print("driverEarnings:" + result);
            dismiss();
            if (isRequestCancelled)
                return;
            // The handler was made with the fragment, so this Runnable runs on that thread's
            // looper rather than on the calling thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        DailyEarningResponse res = new Gson().fromJson(result, DailyEarningResponse.class);
                        if (res.isSuccess()) {
                            DailyEarning earning = res.getEarning();
                            // The qualified name is needed because the local variable earning
                            // hides the field.
                            WeeklyFragment.this.earning = earning;
                            WeeklyFragment.this.fareFormat = res.getFareFormat();
                            // initData() runs only after both earning and fareFormat are set, and
                            // getData and getFareList return those values.
                            initData();
                            WeeklyFragment.this.data.clear();
                            // A reply with no entries leaves the list empty, so the card is hidden
                            // below.
                            if (earning.getEarnList() != null)
                                WeeklyFragment.this.data.addAll(earning.getEarnList());
                            adapter.notifyDataSetChanged();

                            if (data.isEmpty() || data == null) {

                                tripsListCard.setVisibility(View.GONE);

                            } else {

                                tripsListCard.setVisibility(View.VISIBLE);


                            }

                        } else {
                            // On a failed reply the earning becomes null and the fare list an
                            // empty list rather than null, then the entries are cleared.
                            earning = null;
                            fareFormat = new ArrayList<>();
                            initData();
                            data.clear();
                            adapter.notifyDataSetChanged();


                            if (data.isEmpty() || data == null) {

                                tripsListCard.setVisibility(View.GONE);

                            } else {

                                tripsListCard.setVisibility(View.VISIBLE);


                            }


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showAlert(getString(R.string.error_occured));
                    }
                }
            });
        }
    };

    /**
     * Returns midnight of this week's Monday and also stores it in start. Thursday goes back 3
     * days; Sunday goes back 6, to the Monday before it, so weeks run Monday to Sunday.
     */
    public DateTime currentStartDate() {
        String str = "";
        start = DateTime.now().withTime(0, 0, 0, 0);
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (Calendar.MONDAY == currentDay) {
            start = start.minusDays(0);
            str = "monday";
        } else if (Calendar.TUESDAY == currentDay) {
            start = start.minusDays(1);
            str = "tuesday";
        } else if (Calendar.WEDNESDAY == currentDay) {
            start = start.minusDays(2);
            str = "wednesday";
        } else if (Calendar.THURSDAY == currentDay) {
            start = start.minusDays(3);
            str = "thursday";
        } else if (Calendar.FRIDAY == currentDay) {
            start = start.minusDays(4);
            str = "friday";
        } else if (Calendar.SATURDAY == currentDay) {
            start = start.minusDays(5);
            str = "saturday";
        } else if (Calendar.SUNDAY == currentDay) {
            start = start.minusDays(6);
            str = "sunday";
        }
        System.out.print(currentDay + "");
        System.out.print(str + "");
        System.out.print(start + "");

        return start;
    }

    /**
     * Builds an alert from dialog_layout with a fixed title and the given message; its OK button
     * only dismisses it.
     */
    private void showAlert(String msg) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_layout, null);
        dialogBuilder.setView(view);
        TextView message = (TextView) view.findViewById(R.id.message);

        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(getString(R.string.alert));
        message.setText(msg);
        Button ok_btn = (Button) view.findViewById(R.id.ok_btn);
        final AlertDialog alertDialog = dialogBuilder.create();

        ok_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // The window background is made transparent so only the layout's own background shows.
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }
}
