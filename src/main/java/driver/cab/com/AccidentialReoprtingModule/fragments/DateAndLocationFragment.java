package driver.cab.com.AccidentialReoprtingModule.fragments;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import driver.cab.com.AccidentialReoprtingModule.activities.DateAndLocationActivity;
import driver.cab.com.AccidentialReoprtingModule.adapters.PeopleInVehicleAdapter;
import driver.cab.com.AccidentialReoprtingModule.dialogs.AddVehiclePassengerDialog;
import driver.cab.com.AccidentialReoprtingModule.models.AccidentalReport;
import driver.cab.com.AccidentialReoprtingModule.models.BasicInformation;
import driver.cab.com.AccidentialReoprtingModule.models.DriverVehicleInformation;
import driver.cab.com.AccidentialReoprtingModule.models.PassengerInVehicle;
import driver.cab.com.MapClasses.TouchableWrapper;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.request.RequestAccidentReport;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.MapUtils;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First part of an accident report: when and where it happened (date and time picker, a map whose
 * centre marks the place, its address looked up when the user moves the map) and the basic facts
 * (police, ticket, injuries, ambulance, fault), the driver's own vehicle (speed, weather, road,
 * damage) and the people who were in it. Proceeding saves them as steps 1 to 4 (POST
 * /api/accidentalreports/ for a new report, PUT for the draft's report) and continues with the
 * other vehicle. Arguments: "tag_report", "tag_job_id", "tag_track_id".
 */
public class DateAndLocationFragment extends Fragment implements OnMapReadyCallback,
        AddVehiclePassengerDialog.AddVehiclePassengerDialogClickListener {

    public static final String TAG = DateAndLocationFragment.class.getName();

    /**
     * Set by the host activity when the user has moved the map; the next camera stop then takes
     * the map centre as the accident location.
     */
    public boolean isChangedByUser = false;

    private TextView dateTimeTV, locationTV;
    private CheckBox policeContacted, policeReport, ticketIssued, driverInjured, memberInjured, revenueVehicle, ambulanceCalled;
    private EditText ticketReceivedBy, policeAgency, officerName, whoseFault;
    private EditText speedET, weatherET, roadConditionET, damageDetailsET;
    private CheckBox trafficViolation, ownDrivable;
    /** The own vehicle's damage zones, under their JSON keys in DriverVehicleInformation. */
    private static final int[] DAMAGE_IDS = {R.id.bumper_checkbox, R.id.diggi_checkbox, R.id.roof_top_checkbox,
            R.id.top1_checkbox, R.id.top2_checkbox, R.id.top3_checkbox, R.id.top4_checkbox, R.id.top5_checkbox,
            R.id.bottom1_checkbox, R.id.bottom2_checkbox, R.id.bottom3_checkbox, R.id.bottom4_checkbox, R.id.bottom5_checkbox};
    private static final String[] DAMAGE_KEYS = {"isFrontDamage", "isBackDamage", "isTopDamage",
            "isFrontRightDamage", "isRightMirrorDamage", "isRightCenterDamage", "isRightRearDamage", "isBackRightDamage",
            "isFrontLeftDamage", "isLeftMirrorDamage", "isLeftCenterDamage", "isLeftRearDamage", "isBackLeftDamage"};
    private final CheckBox[] damage = new CheckBox[DAMAGE_IDS.length];
    private final List<PassengerInVehicle> passengers = new ArrayList<>();
    private PeopleInVehicleAdapter peopleAdapter;
    private GoogleMap map;
    private String accidentAt;
    private LatLng accidentLatLng;
    private AccidentalReport report;
    private String tag = "", jobId = "", trackId = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_date_and_location, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map sits in a TouchableWrapper, which makes the host activity set isChangedByUser
        // when the user drags it.
        TouchableWrapper mapWrapper = view.findViewById(R.id.map_wrapper);
        dateTimeTV = view.findViewById(R.id.date_time);
        locationTV = view.findViewById(R.id.location);
        policeContacted = view.findViewById(R.id.police_contacted);
        policeReport = view.findViewById(R.id.police_report);
        ticketIssued = view.findViewById(R.id.ticket_issued);
        driverInjured = view.findViewById(R.id.driver_injured);
        memberInjured = view.findViewById(R.id.member_injured);
        revenueVehicle = view.findViewById(R.id.revenue_vehicle);
        ambulanceCalled = view.findViewById(R.id.ambulance_called);
        ticketReceivedBy = view.findViewById(R.id.ticket_received_by);
        policeAgency = view.findViewById(R.id.police_agency);
        officerName = view.findViewById(R.id.officer_name);
        whoseFault = view.findViewById(R.id.whose_fault);
        speedET = view.findViewById(R.id.speed_et);
        weatherET = view.findViewById(R.id.weather_et);
        roadConditionET = view.findViewById(R.id.road_condition_et);
        damageDetailsET = view.findViewById(R.id.damage_details_et);
        trafficViolation = view.findViewById(R.id.traffic_violation);
        ownDrivable = view.findViewById(R.id.own_drivable);
        for (int i = 0; i < DAMAGE_IDS.length; i++) damage[i] = view.findViewById(DAMAGE_IDS[i]);
        RecyclerView people = view.findViewById(R.id.people_list);
        people.setLayoutManager(new LinearLayoutManager(getContext()));
        peopleAdapter = new PeopleInVehicleAdapter(requireContext(), passengers);
        people.setAdapter(peopleAdapter);
        view.findViewById(R.id.add_more).setOnClickListener(v -> AddVehiclePassengerDialog
                .newInstance(this, requireActivity(), trackId).show(requireActivity().getFragmentManager(), "passenger"));
        dateTimeTV.setOnClickListener(v -> showDatePicker());
        view.findViewById(R.id.proceed_btn).setOnClickListener(v -> {
            if (isValid()) saveReportAndProceed();
        });

        if (getArguments() != null) {
            tag = getArguments().getString("tag_report", "");
            jobId = getArguments().getString("tag_job_id", "");
            trackId = getArguments().getString("tag_track_id", "");
        }
        restoreLastSavedInfo();
        // Without a saved place the accident is taken to be where the driver is now; the map,
        // once shown, only lets the user move it.
        if (accidentLatLng == null && TextUtils.isEmpty(locationTV.getText())) {
            Location location = LocationUtils.getLastKnownLocation(requireContext());
            accidentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            lookUpAddress(accidentLatLng);
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) mapFragment.getMapAsync(this);
    }

    /**
     * Fills the form from the local draft, if it holds basic information.
     */
    private void restoreLastSavedInfo() {
        report = SharedPrefers.getAccidentalReport(requireContext());
        if (report == null) report = new AccidentalReport();
        passengers.clear();
        if (report.getPassengerInVehicle() != null) passengers.addAll(report.getPassengerInVehicle());
        if (report.getDriverVehicleInformation() != null) {
            try {
                JSONObject own = new JSONObject(new Gson().toJson(report.getDriverVehicleInformation()));
                speedET.setText(own.optString("speed"));
                weatherET.setText(own.optString("weather"));
                roadConditionET.setText(own.optString("roadContidion"));
                damageDetailsET.setText(own.optString("damageDetails"));
                trafficViolation.setChecked(own.optBoolean("trafficSignalViolation"));
                ownDrivable.setChecked(own.optBoolean("isDriveable"));
                for (int i = 0; i < damage.length; i++) damage[i].setChecked(own.optBoolean(DAMAGE_KEYS[i]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        BasicInformation info = report.getBasicInformation();
        if (info == null) return;
        accidentAt = info.getAccidentAt();
        if (accidentAt != null) dateTimeTV.setText(DateUtils.changeDateFormateForTextView(accidentAt));
        locationTV.setText(info.getLocation());
        if (info.getCoords() != null && info.getCoords().size() == 2) {
            accidentLatLng = new LatLng(info.getCoords().get(1), info.getCoords().get(0));
        }
        policeContacted.setChecked(info.isPoliceContacted());
        policeReport.setChecked(info.isPoliceReportFiled());
        ticketIssued.setChecked(info.isTicketIssued());
        driverInjured.setChecked(info.isDriverInjured());
        memberInjured.setChecked(info.isMemberInjured());
        revenueVehicle.setChecked(info.isRevenueVehicle());
        ambulanceCalled.setChecked(info.isAmbulance());
        ticketReceivedBy.setText(info.getTicketReceivedBy());
        policeAgency.setText(info.getPoliceAgency());
        officerName.setText(info.getOfficerName());
        whoseFault.setText(info.getWhoseFault());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        MapUtils.setMapStyle(map);
        if (accidentLatLng != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(accidentLatLng, 16f));
        }
        map.setOnCameraIdleListener(() -> {
            if (isChangedByUser) {
                isChangedByUser = false;
                accidentLatLng = map.getCameraPosition().target;
                lookUpAddress(accidentLatLng);
            }
        });
    }

    private void lookUpAddress(LatLng latLng) {
        LocationUtils.getAddressByLatLng(requireContext(), latLng, address -> {
            if (isAdded()) locationTV.setText(address);
        });
    }

    private void showDatePicker() {
        new SlideDateTimePicker.Builder(getChildFragmentManager())
                .setListener(new SlideDateTimeListener() {
                    @Override
                    public void onDateTimeSet(Date date) {
                        accidentAt = DateUtils.dateToISO(date);
                        dateTimeTV.setText(DateUtils.changeDateFormateForTextView(accidentAt));
                        dateTimeTV.setError(null);
                    }

                    @Override
                    public void onDateTimeCancel() {
                    }
                })
                .setInitialDate(new Date())
                .setMaxDate(new Date())
                .setIsShowTimePicker(true)
                .setTheme(SlideDateTimePicker.HOLO_LIGHT)
                .build()
                .show();
    }

    private boolean isValid() {
        if (accidentAt == null) {
            dateTimeTV.setError(getString(R.string.error_must_field));
            return false;
        }
        if (TextUtils.isEmpty(locationTV.getText())) {
            locationTV.setError(getString(R.string.error_must_field));
            return false;
        }
        return true;
    }

    private void saveReportAndProceed() {
        BasicInformation info = report.getBasicInformation() != null ? report.getBasicInformation() : new BasicInformation();
        info.setAccidentAt(accidentAt);
        info.setLocation(locationTV.getText().toString());
        if (accidentLatLng != null) {
            info.setCoords(Arrays.asList(accidentLatLng.longitude, accidentLatLng.latitude));
        }
        info.setPoliceContacted(policeContacted.isChecked());
        info.setPoliceReportFiled(policeReport.isChecked());
        info.setTicketIssued(ticketIssued.isChecked());
        info.setDriverInjured(driverInjured.isChecked());
        info.setMemberInjured(memberInjured.isChecked());
        info.setRevenueVehicle(revenueVehicle.isChecked());
        info.setAmbulance(ambulanceCalled.isChecked());
        info.setTicketReceivedBy(ticketReceivedBy.getText().toString().trim());
        info.setPoliceAgency(policeAgency.getText().toString().trim());
        info.setOfficerName(officerName.getText().toString().trim());
        info.setWhoseFault(whoseFault.getText().toString().trim());
        report.setBasicInformation(info);

        JSONObject body = new JSONObject();
        try {
            // The own vehicle stood where the accident happened.
            JSONObject own = new JSONObject();
            own.put("vehicleCurrentLocation", info.getLocation());
            if (info.getCoords() != null) own.put("coords", new JSONArray(info.getCoords()));
            own.put("speed", speedET.getText().toString().trim());
            own.put("weather", weatherET.getText().toString().trim());
            own.put("roadContidion", roadConditionET.getText().toString().trim());
            own.put("damageDetails", damageDetailsET.getText().toString().trim());
            own.put("trafficSignalViolation", trafficViolation.isChecked());
            own.put("isDriveable", ownDrivable.isChecked());
            for (int i = 0; i < damage.length; i++) own.put(DAMAGE_KEYS[i], damage[i].isChecked());
            report.setDriverVehicleInformation(new Gson().fromJson(own.toString(), DriverVehicleInformation.class));
            report.setPassengerInVehicle(new ArrayList<>(passengers));
            body.put("step", 4);
            body.put("job", jobId);
            body.put("trackId", trackId);
            body.put("basicInformation", new JSONObject(new Gson().toJson(info)));
            body.put("driverVehicleInformation", own);
            body.put("passengerInVehicle", new JSONArray(new Gson().toJson(passengers)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept locally first, so the entries survive a failed request.
        SharedPrefers.saveAccidentalReport(requireContext(), report);
        Utils.hideKeyboard(getView());
        Utils.showProgressDialog(getContext());
        RequestAccidentReport api = MyApplication.getApplication().getRetrofit().create(RequestAccidentReport.class);
        String token = "JWT " + UserData.getToken(requireContext());
        Call<AccidentalReport> call = TextUtils.isEmpty(report.get_id())
                ? api.submitAccidentalReport(token, body.toString())
                : api.saveAccidentalReport(token, report.get_id(), body.toString());
        call.enqueue(new Callback<AccidentalReport>() {
            @Override
            public void onResponse(@NonNull Call<AccidentalReport> call, @NonNull Response<AccidentalReport> response) {
                Utils.dissmissdialog();
                if (!isAdded()) return;
                if (response.isSuccessful() && response.body() != null) {
                    report = response.body();
                    SharedPrefers.saveAccidentalReport(requireContext(), report);
                    showOtherVehicle();
                } else {
                    String message = response.message();
                    try {
                        message = new JSONObject(response.errorBody().string()).getString("message");
                    } catch (Exception ignored) {
                    }
                    Utils.showNotifier(requireActivity(), message, "ERROR");
                }
            }

            @Override
            public void onFailure(@NonNull Call<AccidentalReport> call, @NonNull Throwable t) {
                Utils.dissmissdialog();
                if (isAdded()) Utils.showNotifier(requireActivity(), t.getMessage(), "ERROR");
            }
        });
    }

    @Override
    public void onAddVehiclePassengerDialogAddButtonClick(android.app.DialogFragment dialog, View addBtn, String name,
                                                          String tripId, boolean injured, boolean byAmbulance) {
        dialog.dismiss();
        passengers.add(new PassengerInVehicle(name, tripId, injured, byAmbulance));
        peopleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddVehiclePassengerDialogCancelButtonClick(android.app.DialogFragment dialog, View cancelBtn) {
        dialog.dismiss();
    }

    /**
     * The other vehicle's information (step 5) follows in the same screen; back returns here.
     */
    private void showOtherVehicle() {
        if (getActivity() instanceof DateAndLocationActivity) {
            ((DateAndLocationActivity) getActivity()).setToolbarTitle(getString(R.string.other_vehicle_info));
        }
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new OtherVehicleDamageInfoFragment(), OtherVehicleDamageInfoFragment.class.getName())
                .addToBackStack(null)
                .commit();
    }
}
