package driver.cab.com.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import driver.cab.com.R;
import driver.cab.com.communication.Events;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.Utils;

import org.json.JSONObject;

/**
 * Up-front payment of a client job in progress: asks the server for the fare of the trip with the
 * tolls, wait time and stops so far (upFrontFare), shows it, and reports the payment
 * (upFrontPayment). A successful payment returns RESULT_OK to the on-way screen, which then
 * fetches the job again and offers to finish it.
 */
public class UpFrontPaymentActivity extends AutoConnectActivity {

    public static final int REQUEST_RESULT = 4569;
    public static final String KEY_JOB_TYPE = "job_type";
    public static final String KEY_TOLL = "toll";
    public static final String KEY_WAIT_TIME = "wait_time";
    public static final String KEY_STOPS = "stops";
    public static final String KEY_JOB_ID = "jobId";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView fareTV;
    private Button paymentReceivedBtn;
    private String jobId;
    private double totalFare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_front_payment);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle(FontUtils.getStyledTitle(this, getString(R.string.up_front_payment), Fonts.helviteca.getName()));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        jobId = getIntent().getStringExtra(KEY_JOB_ID);
        fareTV = findViewById(R.id.fare);
        TextView tollTV = findViewById(R.id.toll);
        TextView waitTV = findViewById(R.id.wait_time);
        TextView stopsTV = findViewById(R.id.stops);
        paymentReceivedBtn = findViewById(R.id.payment_received);
        tollTV.setText(String.valueOf(Utils.roundTwoDigits(getIntent().getDoubleExtra(KEY_TOLL, 0))));
        waitTV.setText(String.valueOf(getIntent().getDoubleExtra(KEY_WAIT_TIME, 0)));
        stopsTV.setText(String.valueOf(getIntent().getIntExtra(KEY_STOPS, 0)));
        paymentReceivedBtn.setEnabled(false);
        paymentReceivedBtn.setOnClickListener(this::onPaymentReceived);

        WebIO.getInstance().addEvent(Events.UP_FRONT_FARE, fareListener);
        WebIO.getInstance().addEvent(Events.UP_FRONT_PAYMENT, paymentListener);
        requestFare();
    }

    private void requestFare() {
        JSONObject object = new JSONObject();
        try {
            object.put("jobId", jobId);
            object.put("jobTollFee", getIntent().getDoubleExtra(KEY_TOLL, 0));
            object.put("additionalWaitTime", getIntent().getDoubleExtra(KEY_WAIT_TIME, 0));
            object.put("stops", getIntent().getIntExtra(KEY_STOPS, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.showProgressDialog(this);
        if (!WebIO.getInstance().emit(Events.UP_FRONT_FARE, object)) {
            Utils.dissmissdialog();
            Utils.showError(fareTV, getString(R.string.error_internet));
        }
    }

    private void onPaymentReceived(View v) {
        JSONObject object = new JSONObject();
        try {
            object.put("jobId", jobId);
            object.put("totalFare", totalFare);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.showProgressDialog(this);
        if (!WebIO.getInstance().emit(Events.UP_FRONT_PAYMENT, object)) {
            Utils.dissmissdialog();
            Utils.showError(fareTV, getString(R.string.error_internet));
        }
    }

    private final FixBugListener fareListener = new FixBugListener() {
        @Override
        public void call(String result) {
            handler.post(() -> {
                Utils.dissmissdialog();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optBoolean("success")) {
                        JSONObject fare = object.optJSONObject("fare");
                        totalFare = fare != null ? fare.optDouble("totalFare", 0) : object.optDouble("totalFare", 0);
                        fareTV.setText("$ " + Utils.roundTwoDigits(totalFare));
                        paymentReceivedBtn.setEnabled(true);
                    } else {
                        Utils.showError(fareTV, object.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    };

    private final FixBugListener paymentListener = new FixBugListener() {
        @Override
        public void call(String result) {
            handler.post(() -> {
                Utils.dissmissdialog();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optBoolean("success")) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Utils.showError(fareTV, object.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove(Events.UP_FRONT_FARE, fareListener);
        WebIO.getInstance().remove(Events.UP_FRONT_PAYMENT, paymentListener);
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
