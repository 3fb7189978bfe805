package driver.cab.com.DynamicFareModule.ui;

import android.os.Bundle;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import driver.cab.com.DynamicFareModule.models.FareCalculationsBean;
import driver.cab.com.DynamicFareModule.models.JobFareDetailBean;
import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.R;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.database.TripObject;
import driver.cab.com.communication.models.TargetLocation;
import driver.cab.com.ui.AddTollActivity;
import driver.cab.com.ui.UpFrontPaymentActivity;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Up-front payment of a trip in progress: the fare so far, with the trip's tolls, wait time, stops
 * and escort, is asked from the server ("upFrontFare", reply {success, totalFare, fare or
 * fareFormat}), shown line by line and paid
 * ("upFrontPayment" {jobId, totalFare, paymentType}). A payment returns RESULT_OK to the trip
 * screen, which then offers to finish the trip. The extras are those of UpFrontPaymentActivity,
 * with the escort and stops under the keys of AddTollActivity.
 */
public class UpfrontDynamicFareActivity extends CompanyDynamicFarePaymentActivity {

    @BindView(R.id.title)
    FontTextView title;
    @BindView(R.id.date)
    FontTextView date;
    @BindView(R.id.trip_id)
    FontTextView tripId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra(UpFrontPaymentActivity.KEY_JOB_TYPE)) jobType = getIntent().getStringExtra(UpFrontPaymentActivity.KEY_JOB_TYPE);
        title.setText(R.string.up_front_payment);
        date.setText(DateUtils.changeDateFormateForTextView(DateUtils.dateToISO(new Date())));
        SQLiteDatabaseHandler.getHandler(this);
        TripObject stored = SQLiteDatabaseHandler.getTripFromDB(this, jobId);
        if (stored != null) {
            TripInfo storedTrip = new Gson().fromJson(stored.getJobInfo(), TripInfo.class);
            tripId.setText(storedTrip.getTripId());
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_upfront_dynamic_fare;
    }

    @Override
    protected String fareEvent() {
        return "upFrontFare";
    }

    @Override
    protected String paymentEvent() {
        return "upFrontPayment";
    }

    @Override
    protected JSONObject farePayload() throws Exception {
        JSONObject payload = new JSONObject();
        payload.put("jobId", jobId);
        payload.put("jobTollFee", getIntent().getDoubleExtra(UpFrontPaymentActivity.KEY_TOLL, 0));
        payload.put("additionalWaitTime", getIntent().getDoubleExtra(UpFrontPaymentActivity.KEY_WAIT_TIME, 0));
        payload.put("stops", getIntent().getIntExtra(UpFrontPaymentActivity.KEY_STOPS, 0));
        payload.put("name", getIntent().getStringExtra(AddTollActivity.NAME));
        payload.put("relation", getIntent().getStringExtra(AddTollActivity.RELATION));
        payload.put("escortSignature", getIntent().getStringExtra(AddTollActivity.ESCORT_SIGNATURE));
        ArrayList<TargetLocation> stopLocations = getIntent().getParcelableArrayListExtra(AddTollActivity.STOPS_LOC);
        if (stopLocations != null) {
            payload.put("stopDetails", new JSONArray(new Gson().toJson(stopLocations)));
        }
        return payload;
    }

    @Override
    protected void onFareReply(String json) {
        try {
            JSONObject reply = new JSONObject(json);
            if (!reply.optBoolean("success")) {
                Utils.showError(fareListRV, reply.optString("message"));
                return;
            }
            JSONArray format = reply.optJSONArray("fareFormat");
            List<FareCalculationsBean> rows = new ArrayList<>();
            if (format != null) {
                rows = new Gson().fromJson(format.toString(), new TypeToken<List<FareCalculationsBean>>() {
                }.getType());
            } else if (reply.optJSONObject("fare") != null) {
                JobFareDetailBean fare = new Gson().fromJson(reply.getJSONObject("fare").toString(), JobFareDetailBean.class);
                addRow(rows, "Base Fare", fare.getBaseFare(), 20);
                addRow(rows, "Pickup Surcharge", fare.getPickUpSurchargeFare(), 30);
                addRow(rows, "Distance Charges", fare.getPerMile(), 50);
                addRow(rows, "Time Charges", fare.getTotalMinuteRate(), 60);
                addRow(rows, "Additional Wait Time Charges", fare.getAdditionalWaitTimeCharges(), 70);
                addRow(rows, "Toll Charges", fare.getJobTollFee(), 80);
                addRow(rows, "Stop Charges", fare.getStopCharges(), 100);
                addRow(rows, "Passenger Charges", fare.getPassengerCharges(), 110);
                totalFare = fare.getTotalFare();
            }
            showFareRows(rows);
            if (reply.has("totalFare")) totalFare = reply.optDouble("totalFare", totalFare);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lines of zero are left out, as in the trip's own fare lines.
     */
    private void addRow(List<FareCalculationsBean> rows, String key, double value, int order) {
        if (value > 0) rows.add(new FareCalculationsBean(key, value, order));
    }

    @Override
    protected void onPaid() {
        setResult(RESULT_OK);
        finish();
    }
}
