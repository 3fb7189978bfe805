/*
 * Shows a driver's earnings for one calendar day and lets the user step one day back or forward.
 * onCreate registers a socket listener for the "driverDailyEarnings" event, and onDestroy removes
 * it. Each emitDaily call opens a progress dialog and emits a request for the day held in current.
 * The listener dismisses the dialog, parses the reply on the handler, and stores the earning and
 * fare list that the getData and getFareList overrides return. It then refills the shared data
 * list that the adapter displays. The isRequestCancelled flag makes the listener drop a reply;
 * next and previous clear it before sending a new request.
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

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import driver.cab.com.DynamicFareModule.models.FareCalculationsBean;
import driver.cab.com.R;
import driver.cab.com.adapter.DailyEarningAdapter;
import driver.cab.com.communication.models.DailyEarning;
import driver.cab.com.communication.models.EarningBase;
import driver.cab.com.communication.response.DailyEarningResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyFragment extends EarningsBaseFragment {

    public static final String TAG = DailyFragment.class.getName();

    private FontTextView trips_text;
    private FontTextView earning_heading;
    private Progress dialog;
    /**
     * Created when the fragment is constructed, so posted work runs on that thread's looper; the
     * reply handling uses it to touch views.
     */
    private Handler handler = new Handler();
    private RecyclerView list;
    private DailyEarning earning;
    private DateTime current;
    /**
     * The adapter is built on this exact list instance, so replies clear and refill it instead of
     * replacing it.
     */
    private List<EarningBase.Data> data = new ArrayList<>();
    private DailyEarningAdapter adapter;
    private CardView tripsListCard;
    private boolean isRequestCancelled;
    private List<FareCalculationsBean> fareFormat;
    private FixBugListener listener = new FixBugListener() {
        @Override
        public void call(final String result) {
            Utils.print("driverDailyEarnings:" + result);
            // Dismissed before the cancellation check, so the progress dialog closes even when the
            // reply is ignored.
            dismiss();
            if (isRequestCancelled) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        DailyEarningResponse response = new Gson().fromJson(result, DailyEarningResponse.class);
                        if (response.isSuccess()) {
                            DailyEarning effectiveEarn = response.getEarning();
                            earning = effectiveEarn;
                            fareFormat = response.getFareFormat();
                            // The earning and fareFormat fields are assigned before initData()
                            // runs.
                            initData();
                            data.clear();
                            if (effectiveEarn.getEarnList() != null)
                                data.addAll(effectiveEarn.getEarnList());
                            adapter.notifyDataSetChanged();
                            // Hides the trips card when the day has no entries, including when the
                            // reply carried a null earnings list.
                            if (data == null || data.isEmpty()) tripsListCard.setVisibility(View.GONE);
                            else tripsListCard.setVisibility(View.VISIBLE);
                        } else {
                            // A reply without success is shown as an empty day: null earning,
                            // empty fare list and no trips.
                            earning = null;
                            fareFormat = new ArrayList<>();
                            initData();

                            data.clear();
                            adapter.notifyDataSetChanged();

                            if (data == null || data.isEmpty()) tripsListCard.setVisibility(View.GONE);
                            else tripsListCard.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception while parsing the reply or updating views ends in the
                        // generic error alert.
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

    public DailyFragment() {
        // Defaults to today at midnight, so the first request covers the current day.
        current = DateTime.now().withTime(0, 0, 0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebIO.getInstance().addEvent("driverDailyEarnings", listener);
        // Without arguments the fragment keeps today's date.
        if (getArguments() == null) return;
        String d = getArguments().getString("data1");
        if (d != null) {
            try {
                // The optional "data1" argument must be in yyyy-MM-dd form; if it cannot be
                // parsed, the exception is only logged and current stays at today.
                current = DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(d).withTime(0, 0, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_daily_earning, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        trips_text = (FontTextView) view.findViewById(R.id.trips_text);
        earning_heading = (FontTextView) view.findViewById(R.id.earning_heading);
        tripsListCard = (CardView) view.findViewById(R.id.tripsListCard);
        list = (RecyclerView) view.findViewById(R.id.list);

        trips_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

        earning_heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        dialog = new Progress();
        dialog.make(getContext());
        dialog.setMessage(getString(R.string.please_wait));
        adapter = new DailyEarningAdapter(data, getContext());
        list.setAdapter(adapter);
        if (data != null && !data.isEmpty()) tripsListCard.setVisibility(View.VISIBLE);
        else tripsListCard.setVisibility(View.GONE);
        checkNextVisiblity();
        emitDaily();
    }

    private void checkNextVisiblity() {
        DateTime t = current.withTimeAtStartOfDay();
        // Next is disabled only when current falls on today, which stops stepping from today into
        // the future.
        enableNextButton(!(t.isEqual(DateTime.now().withTimeAtStartOfDay())));
    }

    @Override
    protected int earningType() {
        // Matches the earnType value 0 that emitDaily sends.
        return 0;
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
        // Null-checked because a reply can arrive before onViewCreated has created the dialog.
        if (dialog != null) dialog.dismiss();
    }

    private void emitDaily() {
        showDialog();
        try {
            setHeadingDate(DateUtils.dailyHeadingFormat(current));
        } catch (Exception e) {
            // A heading formatting failure is only logged; the request is still sent.
            e.printStackTrace();
        }
        DateTime c = new DateTime(current);
        String start = c.toString("yyyy-MM-dd");
        String end = new DateTime(current).toString("yyyy-MM-dd");

        // Converts the midnight of current through DateUtils.ConvertDateToDateTime; end is set to
        // the same value so the request spans a single day.
        start = String.valueOf(DateUtils.ConvertDateToDateTime(new Date(c.getMillis())));
        end = start;
        JSONObject object = new JSONObject();
        try {
            object.put("startDate", start);
            object.put("endDate", end);
            object.put("earnType", 0);
            boolean v = WebIO.getInstance().emit("driverDailyEarnings", object);
            // When emit reports false, no reply will come, so the dialog is closed here; otherwise
            // it stays open until the listener dismisses it.
            if (!v) {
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

                // Cleared so the reply to this new request is shown.
                isRequestCancelled = false;
                current = current.plusDays(1);
                checkNextVisiblity();
                emitDaily();

                break;
            case R.id.previous:

                isRequestCancelled = false;
                current = current.minusDays(1);
                checkNextVisiblity();
                emitDaily();
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same listener instance, so later replies do not reach this destroyed
        // fragment.
        WebIO.getInstance().remove("driverDailyEarnings", listener);
    }

    private void showAlert(String message) {

        androidx.appcompat.app.AlertDialog.Builder builder =
                new androidx.appcompat.app.AlertDialog.Builder(getContext());
        // Uses the custom dialog_layout whose title, message and OK button replace the builder's
        // own controls.
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(dialogView);
        TextView messageView = (TextView) dialogView.findViewById(R.id.message);
        TextView title = (TextView) dialogView.findViewById(R.id.title);
        title.setText(getString(R.string.alert));
        messageView.setText(message);

        Button okBtn = (Button) dialogView.findViewById(R.id.ok_btn);
        final AlertDialog alertDialog = builder.create();

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

            }
        });
        // A transparent window background lets the custom layout's own background show.
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();

    }
}
