package driver.cab.com.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.widget.Toolbar;

import driver.cab.com.R;
import driver.cab.com.communication.Events;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import org.json.JSONObject;

/**
 * Payment of a completed company trip: shows the copay, passengers, toll, wait time, stops and
 * any other charge of the trip (getDispatchPaymentInformation) and records how the driver was
 * paid (jobPaymentReceivedByDriver: card read with the driver's reader, card keyed in, or the
 * payment received otherwise). Then the member's signature is taken.
 */
public class CompanyPaymentActivity extends AutoConnectActivity {

    public static final String KEY_JOB_ID = "data1";
    public static final String KEY_JOB_TYPE = "TYE";

    @BindView(R.id.key_in_card_details)
    FontTextView keyInCardDetails;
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
    FontTextView cardPaymentReceived;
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

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String jobId, jobType;
    private double copayAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_payment);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle(FontUtils.getStyledTitle(this, getString(R.string.payments), Fonts.helviteca.getName()));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        jobId = getIntent().getStringExtra(KEY_JOB_ID);
        jobType = getIntent().getStringExtra(KEY_JOB_TYPE);

        WebIO.getInstance().addEvent(Events.GET_DISPATCH_JOB_PAYMENT, paymentInfoListener);
        WebIO.getInstance().addEvent(Events.RECEIVED_PAYMENT, paymentReceivedListener);
        JSONObject object = new JSONObject();
        try {
            object.put("jobId", jobId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.showProgressDialog(this);
        if (!WebIO.getInstance().emit(Events.GET_DISPATCH_JOB_PAYMENT, object)) {
            Utils.dissmissdialog();
            Utils.showError(myView, getString(R.string.error_internet));
        }
    }

    private void showPayment(JSONObject dispatch) {
        copayAmount = dispatch.optDouble("copay", 0);
        copayValue.setText("$" + Utils.roundTwoDigits(copayAmount));
        passengerLeve.setText(String.valueOf(dispatch.optInt("passengerNumber", 1)));
        JSONObject extra = dispatch.optJSONObject("additionalInfoJob");
        double toll = extra != null ? extra.optDouble("jobTollFee", 0) : 0;
        labelToll.setText(getString(R.string.toll) + ": $" + Utils.roundTwoDigits(toll));
        waitTime.setText(String.valueOf(extra != null ? extra.optInt("additionalWaitTime", 0) : 0));
        stops.setText(String.valueOf(extra != null ? extra.optInt("stops", 0) : 0));
        double other = dispatch.optDouble("miscellaneous", 0);
        miscellaneousLable.setVisibility(other != 0 ? View.VISIBLE : View.GONE);
        miscellaneousValue.setVisibility(other != 0 ? View.VISIBLE : View.GONE);
        miscellaneousValue.setText("$" + Utils.roundTwoDigits(other));
    }

    @OnClick({R.id.key_in_card_details, R.id.personal_card_reader, R.id.cancel, R.id.button_layout_two, R.id.card_payment_received})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.key_in_card_details:
                sendPayment("keyIn");
                break;
            case R.id.personal_card_reader:
                sendPayment("cardReader");
                break;
            default:
                sendPayment("received");
                break;
        }
    }

    /** The passengers line shows or hides the charges of the trip. */
    @OnClick(R.id.passenger_leve)
    public void onViewClicked() {
        myView.setVisibility(myView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void sendPayment(String paymentType) {
        JSONObject object = new JSONObject();
        try {
            object.put("jobId", jobId);
            object.put("paymentType", paymentType);
            object.put("copay", copayAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.showProgressDialog(this);
        if (!WebIO.getInstance().emit(Events.RECEIVED_PAYMENT, object)) {
            Utils.dissmissdialog();
            Utils.showError(myView, getString(R.string.error_internet));
        }
    }

    private final FixBugListener paymentInfoListener = new FixBugListener() {
        @Override
        public void call(String result) {
            handler.post(() -> {
                Utils.dissmissdialog();
                try {
                    JSONObject reply = new JSONObject(result);
                    if (reply.optBoolean("success") && reply.optJSONObject("dispatch") != null) {
                        showPayment(reply.getJSONObject("dispatch"));
                    } else {
                        Utils.showError(myView, reply.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    };

    private final FixBugListener paymentReceivedListener = new FixBugListener() {
        @Override
        public void call(String result) {
            handler.post(() -> {
                Utils.dissmissdialog();
                try {
                    JSONObject reply = new JSONObject(result);
                    if (reply.optBoolean("success")) {
                        ActivityUtils.startCompanySignatureActivity(CompanyPaymentActivity.this, jobId, jobType, copayAmount);
                        finish();
                    } else {
                        Utils.showError(myView, reply.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove(Events.GET_DISPATCH_JOB_PAYMENT, paymentInfoListener);
        WebIO.getInstance().remove(Events.RECEIVED_PAYMENT, paymentReceivedListener);
    }
}
