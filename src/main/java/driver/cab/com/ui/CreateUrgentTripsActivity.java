/*
 * Collects a pickup location, passenger name, contact number and pickup time for an urgent trip,
 * then either sends it to the server or stores it on the device. Submitting emits a
 * "createUrgentTrip" event over the WebIO socket. The reply comes back through makeTripListiner,
 * which is registered in onCreate and removed in onDestroy. Saving instead writes the same data
 * into SQLite as a ServerFareCalculation JSON record. Both paths first pass the missing() check.
 * They end in showAlert, which closes the screen only on success.
 */
package driver.cab.com.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.gson.Gson;

import driver.cab.com.R;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.models.FareParameters;
import driver.cab.com.communication.models.ServerFareCalculation;
import driver.cab.com.communication.models.TargetLocation;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontEditText;
import driver.cab.com.widgets.FontTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONObject;

public class CreateUrgentTripsActivity extends BaseActivity {


    /**
     * Bound by CreateUrgentTripsActivity_ViewBinding when ButterKnife.bind runs in onCreate, so
     * these fields are null before that call.
     */
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.pick_address)
    FontTextView pickAddress;
    @BindView(R.id.name_et)
    FontEditText nameEt;
    @BindView(R.id.contact_et)
    FontEditText contactEt;
    @BindView(R.id.make_trip)
    FontButton makeTrip;

    public static final String TAG_SOURCE_LOC = "source";
    /**
     * Set from the launching intent or from the pick-location result. It stays null until one of
     * those supplies a location, and saveTrip and makeParem dereference it.
     */
    private TargetLocation source;
    @BindView(R.id.pickup_time)
    TextView pickup_time;

    /**
     * Holds the string built in pickupListener. It is sent unchanged as "scheduleTime" and stored
     * as the pickup time. An empty value makes missing() reject the form.
     */
    private String pickupDateTime = "";

    /**
     * Created while the activity is constructed, so it posts to the main looper. That lets the
     * socket callback touch dialogs and views.
     */
    private Handler handler = new Handler();

    /**
     * Handles the server's reply to createUrgentTrip. It always dismisses the progress dialog
     * first. If the JSON cannot be parsed, the exception is only printed and no alert appears.
     */
    private FixBugListener makeTripListiner = new FixBugListener() {
        @Override
        public void call(String args) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Utils.dissmissdialog();
                    try {
                        Utils.print("" + args);
                        CommonResponse response = new Gson().fromJson(args, CommonResponse.class);
                        if (response.isSuccess()) {
                            // A successful reply passes true, so pressing OK in the alert also
                            // finishes this activity.
                            showAlert(response.getMessage(), true);
                        } else {
                            showAlert(response.getMessage(), false);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_trip);
        ButterKnife.bind(this);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.urgent_trip1), Fonts.helviteca.getName()));
        // Registered before any emit can happen, so the reply to makeTripRequest has a listener.
        // onDestroy removes it again.
        WebIO.getInstance().addEvent("createUrgentTrip", makeTripListiner);

        TargetLocation location = getIntent().getParcelableExtra(TAG_SOURCE_LOC);
        if (location != null) {
            this.source = location;
            pickAddress.setText(location.getAddress());
            // Clears any error left by missing() once a real address is shown.
            pickAddress.setError(null);
        }


    }




    @OnClick({R.id.pickup_time, R.id.make_trip,R.id.pick_address,R.id.save_trip})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.pickup_time:

                long tmp = Calendar.getInstance().getTimeInMillis();
                Date date = new Date(tmp);
                // The picker opens at the current moment, and setMinDate(new Date()) stops the
                // user from choosing a time in the past.
                new SlideDateTimePicker.Builder(getSupportFragmentManager()).setListener(pickupListener).setInitialDate(date).setMinDate(new Date()).setIsShowTimePicker(true).setTheme(SlideDateTimePicker.HOLO_LIGHT).build().show();

                break;
            case R.id.make_trip:
                // missing() returns true only when every required field is filled, so the request
                // is sent only for a complete form.
                if (missing()){
                    makeTripRequest();
                }
                break;
            case R.id.pick_address:
                // The chosen location comes back in onActivityResult under
                // ActivityUtils.REQUEST_PICK_LOCATION. The current source is passed in as the
                // starting point.
                ActivityUtils.startPickLocation(CreateUrgentTripsActivity.this, getString(R.string.set_pickup_loaction), source, false);

                break;
            case R.id.save_trip:
                if (missing()){
                    saveTrip();
                }
                break;



        }
    }

    /**
     * Builds a ServerFareCalculation marked as urgent from the form and the driver company id from
     * UserData, then stores it as JSON in the local database. No network call is made.
     */
    private void saveTrip() {

        String userId=UserData.getUser(this).getDriverCompany().getId();

        ServerFareCalculation calculation= new ServerFareCalculation();
        calculation.setUserId(userId);

        calculation.setName(nameEt.getText().toString());
        calculation.setContactNo(contactEt.getText().toString());
        FareParameters.JobPickUpBean pickUpBean = new FareParameters.JobPickUpBean();
        // Coordinates are stored as a two-element list in latitude, longitude order.
        List<Double> list = new ArrayList<>();
        list.add(source.getLatitude());
        list.add(source.getLongitude());
         pickUpBean.setAddress(source.getAddress());
        pickUpBean.setCoords(list);
        calculation.setPickUpBean(pickUpBean);
        calculation.setPickUpTime(pickupDateTime);
        calculation.setUrgentTrip(true);

        // The current time in milliseconds becomes the alarm id and, as a string, the database
        // key. For example, 1000 ms becomes the key "1000".
        calculation.setAlarmId(DateTime.now().getMillis());

        SQLiteDatabaseHandler database=SQLiteDatabaseHandler.getHandler(this);
        boolean isSuccess=database.addCalculationCard(this,calculation.getUserId(), String.valueOf(calculation.getAlarmId()),new Gson().toJson(calculation, ServerFareCalculation.class));
        if (isSuccess){
            showAlert(getString(R.string.saved_successfully),true);
        }else {
            showAlert(getString(R.string.data_inserted_problem),false);
        }

    }

    /**
     * Shows a custom alert layout. When changeS is true, tapping OK dismisses the dialog and
     * finishes the activity. When false, the user stays on the form to correct it.
     */
    private void showAlert(String message,boolean changeS) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(view);
        TextView message_TV = view.findViewById(R.id.message);
        TextView tittle_TV = view.findViewById(R.id.title);
        tittle_TV.setText(getString(R.string.alert));
        message_TV.setText(message);
        message_TV.setGravity(Gravity.CENTER);
        Button ok_BTN = view.findViewById(R.id.ok_btn);
        AlertDialog alertDialog = builder.create();
        ok_BTN.setOnClickListener(v -> {
            alertDialog.dismiss();

            if (changeS)
            finish();
        });

        alertDialog.show();
        // Called after show(), when the dialog window exists. The transparent background lets the
        // custom layout's own shape show.
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

    }

    private void showMessageAndChangeScreen(String message) {
        if (message.equals(getString(R.string.data_successfully_inserted))) {
            Utils.showNotifier(this, getString(R.string.saved_successfully), "SUCCESS");
            finish();
        } else {
            Utils.showNotifier(this, message, "ERROR");
        }
    }

    /**
     * Checks fields in order: address, name, contact, time. It stops at the first empty one, so
     * only one error is shown per attempt.
     */
    private boolean missing() {
        if (pickAddress.getText().length() == 0) {
            pickAddress.setError(getString(R.string.error_must_field));
            return false;
        } else if (nameEt.getText().length() == 0) {
            nameEt.setError(getString(R.string.error_must_field));
            return false;
        } else if (contactEt.getText().length() == 0) {
            contactEt.setError(getString(R.string.error_must_field));
            return false;
        } else if (TextUtils.isEmpty(pickupDateTime)) {
            Toast.makeText(this, "Please set pickup time", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Shows a progress dialog that only makeTripListiner dismisses. If building or emitting the
     * payload throws, the dialog stays up.
     */
    private void makeTripRequest() {
        Utils.showProgressDialog(this);
        try {
            WebIO.getInstance().emit("createUrgentTrip", makeParem());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flat JSON payload for the socket event. Unlike saveTrip, latitude and longitude go into
     * separate keys.
     */
    private JSONObject makeParem() throws Exception {
        JSONObject object = new JSONObject();
        object.put("displayName", nameEt.getText().toString());
        object.put("contactNumber", contactEt.getText().toString());
        object.put("scheduleTime", pickupDateTime);
        object.put("jobOriginAddress", source.getAddress());
        object.put("jobOriginLongitude", source.getLongitude());
        object.put("jobOriginLatitude", source.getLatitude());
        return object;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the pick-location screen
        if (requestCode == ActivityUtils.REQUEST_PICK_LOCATION) {
            if (resultCode == RESULT_OK) {
                // Results flagged with "ddes" true are ignored. Only otherwise does the "kAddress"
                // location replace source.
                if (!data.getBooleanExtra("ddes", false)) {
                    source = data.getParcelableExtra("kAddress");
                    pickAddress.setText(source.getAddress());
                    pickAddress.setError(null);
                }
            }
        }
    }



    private SlideDateTimeListener pickupListener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            // The stored string and the displayed text come from the same value, so the label
            // always matches what will be sent. Cancelling leaves the previous choice in place.
            pickupDateTime = DateUtils.ConvertDateToDateTime(date).toString();
            pickup_time.setText(DateUtils.changeDateFormateForTextView(pickupDateTime));
        }

        @Override
        public void onDateTimeCancel() {
        }

    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            case android.R.id.home:
                onBackPressed();
                return true;


        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this removal, later createUrgentTrip replies would still call into this
        // destroyed activity.
        WebIO.getInstance().remove("createUrgentTrip", makeTripListiner);
    }
}
