package driver.cab.com.DynamicFareModule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import driver.cab.com.DynamicFareModule.calculations.TripDynamicFareCalculation;
import driver.cab.com.DynamicFareModule.models.FareCalculationsBean;
import driver.cab.com.DynamicFareModule.models.JobFareDetailBean;
import driver.cab.com.DynamicFareModule.models.TripDetailsResponse;
import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.R;
import driver.cab.com.adapter.DynamicPaymentFareListAdapter;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.database.TripObject;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.ui.ReciptActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Fare and payment of a completed company trip (extras "data1" = job id, "TYE" = job type). The
 * fare comes from the trip's invoice ("getJobInvoice"), or is worked out from the trip stored on
 * the device when offline. "Take payment" opens the payment choices (card reader, keyed-in card,
 * payment received); the chosen one is reported as "jobPaymentReceivedByDriver" {jobId,
 * paymentType}, after which the trip is finished and its receipt shown.
 */
public class CompanyDynamicFarePaymentActivity extends BaseActivity {

    @BindView(R.id.key_in_card_details)
    FontTextView keyInCardDetails;
    @BindView(R.id.total_text)
    FontTextView total_text;
    @BindView(R.id.app_free_text)
    FontTextView app_free_text;
    @BindView(R.id.your_earning_text)
    FontTextView your_earning_text;
    @BindView(R.id.miles_des_txtt)
    FontTextView miles_des_txtt;
    @BindView(R.id.base_faree)
    FontTextView base_faree;
    @BindView(R.id.surcharge_text)
    FontTextView surcharge_text;
    @BindView(R.id.time_text)
    FontTextView time_text;
    @BindView(R.id.distance_text)
    FontTextView distance_text;
    @BindView(R.id.minus_to_des)
    FontTextView minus_to_des;
    @BindView(R.id.total_fare_text)
    FontTextView total_fare_text;
    @BindView(R.id.personal_card_reader)
    FontTextView personalCardReader;
    @BindView(R.id.cancel)
    FontTextView cancel;
    @BindView(R.id.my_view)
    LinearLayout myView;
    @BindView(R.id.button_layout_two)
    FrameLayout buttonLayoutTwo;
    @BindView(R.id.miscellaneous_lable)
    FontTextView miscellaneousLable;
    @BindView(R.id.miscellaneous_value)
    FontTextView miscellaneousValue;
    @BindView(R.id.passenger_leve)
    FontTextView passengerLeve;
    @BindView(R.id.card_payment_received)
    FontButton cardPaymentReceived;
    @BindView(R.id.copay)
    FontTextView copay;
    @BindView(R.id.copay_value)
    FontTextView copayValue;
    @BindView(R.id.label_passenger)
    FontTextView labelPassenger;
    @BindView(R.id.label_toll)
    FontTextView labelToll;
    @BindView(R.id.label_wait_time)
    FontTextView labelWaitTime;
    @BindView(R.id.label_stops)
    FontTextView labelStops;
    @BindView(R.id.wait_time)
    FontTextView waitTime;
    @BindView(R.id.stops)
    FontTextView stops;
    @BindView(R.id.fare_list)
    RecyclerView fareListRV;

    protected final Handler handler = new Handler();
    protected final List<FareCalculationsBean> fareRows = new ArrayList<>();
    protected DynamicPaymentFareListAdapter fareAdapter;
    protected String jobId = "";
    protected String jobType = "";
    protected TripInfo trip;
    protected double totalFare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        ButterKnife.bind(this);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.tk_pymnt), Fonts.helviteca.getName()));
        jobId = getIntent().hasExtra("data1") ? getIntent().getStringExtra("data1") : getIntent().getStringExtra("jobId");
        if (getIntent().hasExtra("TYE")) jobType = getIntent().getStringExtra("TYE");
        fareListRV.setLayoutManager(new LinearLayoutManager(this));
        fareAdapter = new DynamicPaymentFareListAdapter(fareRows);
        fareListRV.setAdapter(fareAdapter);
        myView.setVisibility(View.GONE);
        WebIO.getInstance().addEvent(fareEvent(), fareListener);
        WebIO.getInstance().addEvent(paymentEvent(), paymentListener);
        loadFare();
    }

    protected int layoutId() {
        return R.layout.activity_company_dynamic_fare_payment;
    }

    protected String fareEvent() {
        return "getJobInvoice";
    }

    protected String paymentEvent() {
        return "jobPaymentReceivedByDriver";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove(fareEvent(), fareListener);
        WebIO.getInstance().remove(paymentEvent(), paymentListener);
    }

    /**
     * Asks the server for the fare; without a connection the stored trip's fare is worked out
     * here.
     */
    protected void loadFare() {
        try {
            Utils.showProgressDialog(this);
            if (!WebIO.getInstance().emit(fareEvent(), farePayload())) {
                Utils.dissmissdialog();
                showOfflineFare();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.dissmissdialog();
        }
    }

    protected JSONObject farePayload() throws Exception {
        return new JSONObject().put("jobId", jobId);
    }

    private void showOfflineFare() {
        SQLiteDatabaseHandler.getHandler(this);
        TripObject stored = SQLiteDatabaseHandler.getTripFromDB(this, jobId);
        if (stored == null) {
            Utils.showError(fareListRV, getString(R.string.error_internet));
            return;
        }
        TripInfo localTrip = new Gson().fromJson(stored.getJobInfo(), TripInfo.class);
        TripDynamicFareCalculation.getOfflineFare(this, localTrip);
        showTrip(localTrip);
    }

    private final FixBugListener fareListener = new FixBugListener() {
        @Override
        public void call(String json) {
            Utils.print(fareEvent() + ": " + json);
            handler.post(() -> {
                Utils.dissmissdialog();
                onFareReply(json);
            });
        }
    };

    /**
     * The invoice reply carries the trip with its fare lines.
     */
    protected void onFareReply(String json) {
        TripDetailsResponse response = new Gson().fromJson(json, TripDetailsResponse.class);
        if (response != null && response.isSuccess() && response.getDispatch() != null) {
            showTrip(response.getDispatch());
        } else if (response != null) {
            Utils.showError(fareListRV, response.getMessage());
        }
    }

    protected void showTrip(TripInfo tripInfo) {
        trip = tripInfo;
        if (trip.getJobType() != null) jobType = trip.getJobType();
        showFareRows(trip.getFareFormat());
        JobFareDetailBean fare = trip.getJobFareDetailBean();
        if (fare != null) {
            totalFare = fare.getTotalFare();
            setText(base_faree, money(fare.getBaseFare()));
            setText(surcharge_text, money(fare.getPickUpSurchargeFare()));
            setText(time_text, money(fare.getTotalMinuteRate()));
            setText(distance_text, money(fare.getPerMile()));
            setText(miles_des_txtt, Utils.roundTwoDigits(fare.getDistance()) + " " + getString(R.string.mi));
            setText(minus_to_des, Utils.roundTwoDigits(fare.getTimeDuration()) + " " + getString(R.string.mins_2));
            setText(total_fare_text, money(fare.getTotalFare()));
            setText(app_free_text, money(fare.getServiceCharge()));
            setText(your_earning_text, money(fare.getTotalFare() - fare.getServiceCharge()));
            setText(labelPassenger, money(fare.getPassengerCharges()));
            setText(miscellaneousValue, money(fare.getJobFlatFee()));
        }
        setText(total_text, money(totalFare));
        setText(copayValue, money(trip.getCopay()));
        if (trip.getAdditionalInfoJobBean() != null) {
            setText(labelToll, money(trip.getAdditionalInfoJobBean().getJobTollFee()));
            setText(waitTime, trip.getAdditionalInfoJobBean().getAdditionalWaitTime() + " " + getString(R.string.mins_2));
            setText(stops, String.valueOf(trip.getAdditionalInfoJobBean().getStops()));
        }
    }

    /**
     * Shows the fare lines; the "Total Charges" line gives the total when no fare detail came.
     */
    protected void showFareRows(List<FareCalculationsBean> rows) {
        fareRows.clear();
        if (rows != null) {
            fareRows.addAll(rows);
            for (FareCalculationsBean row : rows) {
                if ("Total Charges".equalsIgnoreCase(row.getKey())) totalFare = row.getValue();
            }
        }
        fareAdapter.notifyDataSetChanged();
    }

    protected String money(double value) {
        return "$ " + Utils.roundTwoDigits(value);
    }

    /**
     * Views that the layout of a subclass does not have are skipped.
     */
    protected void setText(TextView view, String text) {
        if (view != null) view.setText(text);
    }

    @OnClick({R.id.key_in_card_details, R.id.personal_card_reader, R.id.cancel, R.id.button_layout_two, R.id.card_payment_received})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_layout_two:
                myView.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel:
                myView.setVisibility(View.GONE);
                break;
            case R.id.key_in_card_details:
                reportPayment(getString(R.string.paywithkey).toLowerCase());
                break;
            case R.id.personal_card_reader:
                reportPayment("cardreader");
                break;
            case R.id.card_payment_received:
                reportPayment("cash");
                break;
        }
    }

    /**
     * The passenger line toggles the detailed fare lines.
     */
    @OnClick(R.id.passenger_leve)
    public void onViewClicked() {
        fareListRV.setVisibility(fareListRV.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    protected String paymentType;

    protected void reportPayment(String type) {
        paymentType = type;
        try {
            JSONObject payload = new JSONObject();
            payload.put("jobId", jobId);
            payload.put("paymentType", type);
            payload.put("totalFare", totalFare);
            Utils.showProgressDialog(this);
            if (!WebIO.getInstance().emit(paymentEvent(), payload)) {
                Utils.dissmissdialog();
                Utils.showError(fareListRV, getString(R.string.error_internet));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final FixBugListener paymentListener = new FixBugListener() {
        @Override
        public void call(String json) {
            Utils.print(paymentEvent() + ": " + json);
            handler.post(() -> {
                Utils.dissmissdialog();
                CommonResponse response = new Gson().fromJson(json, CommonResponse.class);
                if (response != null && response.isSuccess()) {
                    myView.setVisibility(View.GONE);
                    onPaid();
                } else if (response != null) {
                    Utils.showError(fareListRV, response.getMessage());
                }
            });
        }
    };

    /**
     * The paid trip is finished: it leaves the device and its receipt is shown.
     */
    protected void onPaid() {
        SQLiteDatabaseHandler.getHandler(this);
        SQLiteDatabaseHandler.deleteTripFromDB(this, jobId);
        SQLiteDatabaseHandler.deleteTripTrailFromDB(this, jobId);
        Intent intent = new Intent(this, ReciptActivity.class);
        intent.putExtra("data1", jobId);
        intent.putExtra(ReciptActivity.KEY_TOTAL_FARE, String.valueOf(totalFare));
        intent.putExtra(ReciptActivity.KEY_PAYMENT_TYPE, paymentType);
        intent.putExtra(ReciptActivity.KEY_COMPANY_TYPE, trip != null && trip.getCompanyType() != null ? trip.getCompanyType() : "");
        if (trip != null) {
            intent.putExtra(ReciptActivity.KEY_JOB_TRACK_ID, trip.getTrackId());
            intent.putExtra(ReciptActivity.KEY_JOB_CREADTED_TIME, trip.getCreated());
            intent.putExtra("associateImage", trip.getAssociateImage());
        }
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
