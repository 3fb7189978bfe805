/*
 * Screen shown during a trip where the driver picks a drop-off type and an estimated time, or
 * skips, before going on to the company signature screen. onCreate reads the job id and
 * pass-through values from the intent and loads the stored trip JSON from SQLite into jobInfo. It
 * then sets up two flexbox pickers and fetches the active types and time options for the user's
 * state. Done either goes straight to the signature screen for the built-in Home type, or first
 * posts the chosen type, time and trip details to the server. While started, it also reacts to
 * EventBus trip-cancellation events with a blocking dialog that closes the screen.
 */
package driver.cab.com.DynamicFareModule.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;

import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.adapter.FlexboxAdapter;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.database.TripObject;
import driver.cab.com.communication.models.CancelTripObject;
import driver.cab.com.communication.models.MedicalType;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.communication.response.MedicalTypesResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.event.CancelDialog;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DropTypeActivity  extends BaseActivity implements View.OnClickListener {

    private FontTextView title;
    private FontButton skipBtn,doneBtn;
    private TextView drop_orr,estTimeTV;
    private TextView what_type;
    private TextView dropOffAddress;
    RecyclerView recyclerView;
    RecyclerView recyclerViewTimes;
    /**
     * Backing lists for the two pickers; they are replaced wholesale when the fetch returns, and
     * onClick scans whichever lists these fields hold at that moment for the selected entry.
     */
    List<MedicalType> types;
    List<MedicalType> times;
    /**
     * type, copay and isOdometer come from the intent and are only forwarded unchanged to the
     * signature screen; jobId also keys the local trip lookup.
     */
    private String type, jobId;
    Progress loading;
    private boolean isOdometer;
    FlexboxAdapter  adapter;
    FlexboxAdapter  adapterTimes;
    private double copay;
    private String selectedType = "";
    /**
     * Parsed from the stored trip row; stays null when no row exists for jobId, which
     * submitTypeAPI checks before building its request.
     */
    TripInfo jobInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drop_type);
        // Registered here and unregistered in onDestroy, so cancellation events reach
        // cancelDialogEvent for the activity's whole life, though the dialog itself only appears
        // while the activity is started.
        EventBus.getDefault().register(this);
        jobId =  getIntent().getStringExtra("data1");
        type = getIntent().getStringExtra("TYE");
        copay = getIntent().getDoubleExtra("copyu", 0.0);
        isOdometer = getIntent().getBooleanExtra("is_odo", false);
        estTimeTV = findViewById(R.id.estTimeTV);
        drop_orr = findViewById(R.id.drop_orr);
        what_type = findViewById(R.id.what_type);
        dropOffAddress = findViewById(R.id.dropOffAddress);
        skipBtn  = findViewById(R.id.skipBtn);
        doneBtn  = findViewById(R.id.doneBtn);
        title  = findViewById(R.id.title);
        //set text size
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
        drop_orr.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        dropOffAddress.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        what_type.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        estTimeTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        skipBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        doneBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

        skipBtn.setOnClickListener(this);
        doneBtn.setOnClickListener(this);

        // Trip JSON saved locally for this job; the address keeps its layout default if the row,
        // the parsed info or the address is missing or empty.
        TripObject tripResponse = SQLiteDatabaseHandler.getTripFromDB(this, jobId);
        if (tripResponse != null) {
            Gson gson = new Gson();
            jobInfo = gson.fromJson(tripResponse.getJobInfo(), TripInfo.class);
            if (jobInfo != null && jobInfo.getJobDestinationAddress() != null && jobInfo.getJobDestinationAddress().length() > 0){
                dropOffAddress.setText(jobInfo.getJobDestinationAddress());
            }
        }

        // The progress dialog must exist before getTypesAndTimesAPI runs, since that call shows it
        // at once.
        loading=new Progress();
        loading.make(this);
        loading.setMessage(getString(R.string.please_wait));
        initRecyclerView();
        initTimesRecyclerView();
        // Without a state code no fetch happens, so both lists stay empty and not even the Home
        // option appears; Done then only shows the selection error.
        if (user != null && user.getDriverCompany() != null && user.getDriverCompany().getStateCode() != null)
            getTypesAndTimesAPI(user.getDriverCompany().getStateCode());
    }

    /**
     * Lays out the type chips in rows that wrap onto new lines, aligned to the start; the adapter
     * starts on an empty list and is given new data after the fetch.
     */
    private void initRecyclerView(){
        types = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerView);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        adapter = new FlexboxAdapter(this, types);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Same flexbox layout as initRecyclerView, but for the time options in recyclerViewTime.
     */
    private void initTimesRecyclerView(){
        times = new ArrayList<>();
        recyclerViewTimes = findViewById(R.id.recyclerViewTime);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
        recyclerViewTimes.setLayoutManager(flexboxLayoutManager);
        adapterTimes = new FlexboxAdapter(this, times);
        recyclerViewTimes.setAdapter(adapterTimes);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Skip goes on with the type received in the intent and sends nothing to the server.
            case R.id.skipBtn:
                ActivityUtils.startCompanySignatureActivityNew(DropTypeActivity.this, jobId, type, copay, isOdometer);
                finish();
                break;
            case R.id.doneBtn:
                // Only the first selected entry of each list counts; estTime becomes that option's
                // procedure time as a string, e.g. a 90-minute option gives "90".
                MedicalType medicalType = null;
                String estTime = "";
                for (int i = 0;i<types.size(); i++){
                    if (types.get(i).isSelected()){
                        medicalType = types.get(i);
                        break;
                    }}
                for (int i = 0;i<times.size(); i++){
                    if (times.get(i).isSelected()) {
                        estTime = estTime + times.get(i).getProcedureTime();
                        break;
                    }}
                // The Home entry, id "-1", needs no time and no request: it goes to the signature
                // screen with type "Home" in place of the intent's type. Any other type also needs
                // a selected time, otherwise the error notice is shown.
                if (medicalType != null && medicalType.get_id().equalsIgnoreCase("-1")) {
                    ActivityUtils.startCompanySignatureActivityNew(DropTypeActivity.this, jobId, "Home", copay, isOdometer);
                    finish();
                } else if (medicalType != null && !estTime.isEmpty()){
                    submitTypeAPI(medicalType,estTime);
                } else {
                    Utils.showNotifier(this, getString(R.string.pls_sel_d_typ),"ERROR");
                }
                break;
        }
    }

    /**
     * Fetches drop types and time options for a state and rebuilds both pickers; the loading
     * dialog is dismissed on success and failure alike.
     */
    public void getTypesAndTimesAPI(String state) {
        loading.show();
        RequestAPIs request = MyApplication.getApplication().getRetrofit().create(RequestAPIs.class);
        Call<MedicalTypesResponse> call = request.getDropTypesAndTimesAPI("JWT " + UserData.getToken(this), state);
        call.enqueue(new Callback<MedicalTypesResponse>() {
            @Override
            public void onResponse(Call<MedicalTypesResponse> call, Response<MedicalTypesResponse> response) {
                // Fresh lists on every response, so an unsuccessful or empty reply leaves both
                // pickers empty instead of keeping old items; the Home option is added only in the
                // successful branch.
                types = new ArrayList<>();
                times = new ArrayList<>();
                if (response.isSuccessful() && response.body() != null) {
                    MedicalTypesResponse medicalTypesResponse = response.body();
                    if (medicalTypesResponse.getMedicalTypes() != null) {
                        for (int i = 0;i<medicalTypesResponse.getMedicalTypes().size();i++) {
                            // Only types whose status is "active", ignoring case, are offered.
                            if (medicalTypesResponse.getMedicalTypes().get(i).getStatus().equalsIgnoreCase("active"))
                                types.add(medicalTypesResponse.getMedicalTypes().get(i));
                        }
                    }
                    // Synthetic Home option appended last, with id "-1" and zero procedure time;
                    // onClick recognises it by that id and homeClicked by the name.
                    MedicalType medicalType = new MedicalType();
                    medicalType.set_id("-1");
                    medicalType.setName("Home");
                    medicalType.setProcedureTime(0);
                    medicalType.setStatus("active");
                    medicalType.setSelected(false);
                    medicalType.setCreatedAt("");
                    medicalType.setUpdatedAt("");
                    types.add(medicalType);

                   if (medicalTypesResponse.getMins() != null && medicalTypesResponse.getMins().size() > 0) {
                       List<Integer> sortedList = medicalTypesResponse.getMins();
                       // Sorts the response's own list in place, ascending, so the shortest time
                       // is offered first.
                       Collections.sort(sortedList);
                       for (int i = 0; i < sortedList.size(); i++) {
                           // Labels: below 60 stays in minutes (45 gives "45 mins"); otherwise it
                           // is split into hours and leftover minutes, e.g. 90 gives hrs 1, mins
                           // 30, "1hr 30mins", while 120 gives "2hr ". Each option keeps the raw
                           // minute count as its procedure time.
                           if (sortedList.get(i) < 60) {
                               times.add(new MedicalType(sortedList.get(i) + " mins",sortedList.get(i)));
                           } else {
                               int hrs = sortedList.get(i) / 60;
                               int mins = sortedList.get(i) - (hrs * 60);
                               if (mins > 0)
                                   times.add(new MedicalType(hrs + "hr " + mins + "mins", sortedList.get(i)));
                               else
                                   times.add(new MedicalType(hrs + "hr ", sortedList.get(i)));
                           }
                       }
                   }
                }
                // The fields now point at different lists than the ones the adapters were built
                // with, so the new lists are handed over before refreshing.
                adapter.setData(types);
                adapterTimes.setData(times);
                adapter.notifyDataSetChanged();
                adapterTimes.notifyDataSetChanged();
                if (loading != null)
                    loading.dismiss();
            }

            @Override
            public void onFailure(Call<MedicalTypesResponse> call, Throwable t) {
                t.printStackTrace();
                driver.cab.com.utils.Utils.showNotifier(DropTypeActivity.this, t.getMessage(), "ERROR");
                if (loading != null)
                    loading.dismiss();
            }
        });
    }

    /**
     * Posts the chosen type and time with the drop-off facility and trip ids; returns with an
     * error notice when jobInfo was never loaded.
     */
    public void submitTypeAPI(MedicalType medicalType, String estTime) {
        if (jobInfo == null) {
            Utils.showNotifier(this, getString(R.string.trip_details_not_found), "ERROR");
            return;
        }
        loading.show();
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonObjectFacility = new JSONObject();
        JSONObject jsonObjectTrip = new JSONObject();
        JSONArray jsonArrayIds = new JSONArray();
        JSONArray jsonArrayCoords = new JSONArray();
        try{
            // medicalTypes is an array holding the single selected id.
            jsonArrayIds.put(medicalType.get_id());
            jsonObj.put("medicalTypes",jsonArrayIds );
            jsonObj.put("estTime",estTime.trim());
            jsonObjectFacility.put("address",jobInfo.getJobDestinationAddress());
            // Coordinates go in longitude, latitude order.
            jsonArrayCoords.put(jobInfo.getJobDestinationLongitude());
            jsonArrayCoords.put(jobInfo.getJobDestinationLatitude());
            jsonObjectFacility.put("coords",jsonArrayCoords);
            jsonObj.put("facility",jsonObjectFacility);
            jsonObjectTrip.put("_id",jobInfo.getId());
            jsonObjectTrip.put("companyType",jobInfo.getCompanyType());
            jsonObjectTrip.put("tripId",jobInfo.getTripId());
            jsonObj.put("trip",jsonObjectTrip);
            // state is sent only when the user's company has a state code, the same guard used for
            // the fetch.
            if (user != null && user.getDriverCompany() != null && user.getDriverCompany().getStateCode() != null)
                jsonObj.put("state",user.getDriverCompany().getStateCode());
        }catch (Exception e){
            e.printStackTrace();
        }

        RequestAPIs request = MyApplication.getApplication().getRetrofit().create(RequestAPIs.class);
        Call<CommonResponse> call = request.submitDropTypesAndTimesAPI("JWT " + UserData.getToken(this), jsonObj.toString());
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // On success the next screen opens 1000 ms later, after the success notice has
                // been shown; a non-2xx reply shows the HTTP message and the screen stays open.
                if (response.isSuccessful()) {
                    driver.cab.com.utils.Utils.showNotifier(DropTypeActivity.this, getString(R.string.req_sb_suss),"SUCCESS");
                    final Handler handler_register = new Handler();
                    handler_register.postDelayed(() -> {
                        ActivityUtils.startCompanySignatureActivityNew(DropTypeActivity.this, jobId, type, copay, isOdometer);
                        finish();
                    }, 1000);
                } else {
                    driver.cab.com.utils.Utils.showNotifier(DropTypeActivity.this, response.message(),"ERROR");
                }
                if (loading != null)
                    loading.dismiss();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                t.printStackTrace();
                driver.cab.com.utils.Utils.showNotifier(DropTypeActivity.this, t.getMessage(), "ERROR");
                if (loading != null)
                    loading.dismiss();
            }
        });
    }

    /**
     * Shows or hides the estimated-time heading and picker; an argument equal to "home", ignoring
     * case, hides them, matching the name of the Home option, which needs no time. INVISIBLE keeps
     * their space in the layout.
     */
    public void homeClicked(String isHome){
        if (isHome.equalsIgnoreCase("home")){
            estTimeTV.setVisibility(View.INVISIBLE);
            recyclerViewTimes.setVisibility(View.INVISIBLE);
        } else {
            estTimeTV.setVisibility(View.VISIBLE);
            recyclerViewTimes.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * True between onStart and onStop; showCancelTripDialog does nothing outside that window,
     * including the local row deletion.
     */
    private boolean isActivityOnTop = false;

    @Override
    public void onStart() {
        super.onStart();
        isActivityOnTop = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActivityOnTop = false;
    }

    @Subscribe
    public void cancelDialogEvent(CancelDialog cancelDialog){
        if (cancelDialog.getCancelTripObject() != null){
            showCancelTripDialog(cancelDialog.getCancelTripObject());
        }
    }

    private void showCancelTripDialog(final CancelTripObject cancelTripObject) {
        System.out.println("----1-----");
        if (isActivityOnTop) {
            System.out.println("----2-----");
            // Posted to the UI thread because the subscriber can be called on whatever thread
            // posted the event.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Removes the local trip and its trail rows, only when the event carries a
                    // non-empty job id.
                    if (cancelTripObject.getJobId() != null && cancelTripObject.getJobId().length() > 0) {
                        SQLiteDatabaseHandler dbHealper = SQLiteDatabaseHandler.getHandler(MyApplication.getApplication());
                        SQLiteDatabaseHandler.deleteTripFromDB(MyApplication.getApplication(), cancelTripObject.getJobId());
                        SQLiteDatabaseHandler.deleteTripTrailFromDB(MyApplication.getApplication(), cancelTripObject.getJobId());
                    }

                    // Events flagged not to alert only clear the local data and leave the screen
                    // open.
                    if (!cancelTripObject.isDontShowAlert()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(DropTypeActivity.this);
                        LayoutInflater inflater = getLayoutInflater();
                        View dialogLayout = inflater.inflate(R.layout.dialog_layout, null);
                        builder.setView(dialogLayout);
                        TextView message = dialogLayout.findViewById(R.id.message);
                        TextView titleT = dialogLayout.findViewById(R.id.title);
                        titleT.setText("Trip Update");
                        String pName = "", address = "";
                        if (cancelTripObject.getPriorityClient() != null) {
                            pName = cancelTripObject.getPriorityClient().getDisplayName();
                            address = cancelTripObject.getJobOriginAddress();
                        } else address = cancelTripObject.getJobOriginAddress();

                        message.setText(cancelTripObject.getMessage());
                        Button button = dialogLayout.findViewById(R.id.ok_btn);
                        final AlertDialog alertDialog = builder.create();
                        // Back and outside taps cannot close the dialog; only its OK button does,
                        // and that also finishes this screen.
                        alertDialog.setCancelable(false);
                        button.setOnClickListener(v -> {
                            alertDialog.dismiss();
                            finish();
                        });

                        alertDialog.show();
                    }

                }
            });
        }
    }
}
