package driver.cab.com.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import driver.cab.com.AlarmReceiver;
import driver.cab.com.CompaniesNameList;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.models.ServerFareCalculation;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Trip details of a fare estimate: member name and phone, state, vehicle type, pickup and
 * appointment times, notes. Save keeps the estimate on the device (calculation_fare table) with
 * a reminder 30 minutes before pickup (AlarmReceiver); start opens it as an urgent trip; make trip
 * sends it to the server as an urgent trip (createUrgentTrip).
 */
public class JobEstimationThreeFragment extends BaseFragment {

    public static final String TAG = JobEstimationThreeFragment.class.getName();
    private static final int REMINDER_MINUTES = 30;
    private static final String[] VEHICLE_TYPES = {"Standard", "WAV", "Stretcher"};

    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.name_txt)
    FontTextView name_txt;
    @BindView(R.id.state_txt)
    FontTextView state_txt;
    @BindView(R.id.contact_txt)
    FontTextView contact_txt;
    @BindView(R.id.vehicle_txt)
    FontTextView vehicle_txt;
    @BindView(R.id.picktime_txt)
    FontTextView picktime_txt;
    @BindView(R.id.appt_txt)
    FontTextView appt_txt;
    @BindView(R.id.notes_text)
    FontTextView notes_text;
    @BindView(R.id.optional_txt)
    FontTextView optional_txt;
    @BindView(R.id.name_et)
    EditText name_et;
    @BindView(R.id.contact_et)
    EditText contact_et;
    @BindView(R.id.pickup_time)
    TextView pickup_time;
    @BindView(R.id.appt_time)
    TextView appt_time;
    @BindView(R.id.notes_et)
    EditText notes_et;
    @BindView(R.id.vehicle_type)
    Spinner vehicleType;
    @BindView(R.id.save_job)
    Button saveJobBtn;
    @BindView(R.id.start_job)
    Button start_job;
    @BindView(R.id.make_trip)
    Button make_trip;
    @BindView(R.id.state)
    Spinner stateSpinner;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Unbinder unbinder;
    private ServerFareCalculation calculation;
    private final List<CompaniesNameList> states = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) calculation = getArguments().getParcelable(DriverFareCalculaterActivity.PARCELABLE_DATA_ONE);
        if (calculation == null) calculation = new ServerFareCalculation();
        WebIO.getInstance().addEvent("createUrgentTrip", makeTripListener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_estimation_three, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vehicleType.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, VEHICLE_TYPES));
        List<String> stateTitles = new ArrayList<>();
        if (MyApplication.getStatesList() != null) states.addAll(MyApplication.getStatesList());
        for (CompaniesNameList state : states) stateTitles.add(state.getTitle());
        stateSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, stateTitles));
        name_et.setText(calculation.getName());
        contact_et.setText(calculation.getContactNo());
        notes_et.setText(calculation.getNotes());
        showTimes();
    }

    private void showTimes() {
        if (calculation.getPickUpTime() != null) pickup_time.setText(DateUtils.standardFormat(calculation.getPickUpTime()));
        if (calculation.getAppointmentTime() != null) appt_time.setText(DateUtils.standardFormat(calculation.getAppointmentTime()));
    }

    private void pickTime(boolean pickup) {
        new SlideDateTimePicker.Builder(requireActivity().getSupportFragmentManager())
                .setListener(new SlideDateTimeListener() {
                    @Override
                    public void onDateTimeSet(Date date) {
                        if (pickup) {
                            calculation.setPickUpTime(DateUtils.dateToISO(date));
                        } else {
                            calculation.setAppointmentTime(DateUtils.dateToISO(date));
                        }
                        showTimes();
                    }
                })
                .setInitialDate(new Date()).setMinDate(new Date()).setIsShowTimePicker(true)
                .setTheme(SlideDateTimePicker.HOLO_LIGHT).build().show();
    }

    /** Copies the form into the estimate; false (with the field marked) when something is missing. */
    private boolean readForm() {
        if (name_et.getText().toString().trim().isEmpty()) {
            name_et.setError(getString(R.string.error_must_field));
            return false;
        }
        if (contact_et.getText().toString().trim().isEmpty()) {
            contact_et.setError(getString(R.string.error_must_field));
            return false;
        }
        if (calculation.getPickUpTime() == null || calculation.getPickUpTime().isEmpty()) {
            pickup_time.setError(getString(R.string.error_must_field));
            return false;
        }
        calculation.setName(name_et.getText().toString().trim());
        calculation.setContactNo(contact_et.getText().toString().trim());
        calculation.setNotes(notes_et.getText().toString().trim());
        calculation.setVehicleType(VEHICLE_TYPES[vehicleType.getSelectedItemPosition()]);
        if (stateSpinner.getSelectedItemPosition() >= 0 && stateSpinner.getSelectedItemPosition() < states.size()) {
            calculation.setState(states.get(stateSpinner.getSelectedItemPosition()).getValue());
        }
        return true;
    }

    @OnClick({R.id.pickup_time, R.id.appt_time, R.id.save_job, R.id.start_job, R.id.make_trip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pickup_time:
                pickTime(true);
                break;
            case R.id.appt_time:
                pickTime(false);
                break;
            case R.id.save_job:
                if (readForm()) saveJob();
                break;
            case R.id.start_job:
                if (readForm()) {
                    calculation.setUrgentTrip(true);
                    ActivityUtils.startUrgentTripDetailActivity(requireContext(), calculation);
                }
                break;
            case R.id.make_trip:
                if (readForm()) makeTrip();
                break;
        }
    }

    private void saveJob() {
        long alarmId = System.currentTimeMillis();
        calculation.setAlarmId(alarmId);
        SQLiteDatabaseHandler.getHandler(requireContext());
        SQLiteDatabaseHandler.addCalculationCard(requireContext(), calculation.getUserId(),
                String.valueOf(alarmId), new Gson().toJson(calculation));
        scheduleReminder(alarmId);
        Utils.showNotifier(requireActivity(), getString(R.string.job_saved), "SUCCESS");
        backToList();
    }

    private void scheduleReminder(long alarmId) {
        long pickupMillis = DateUtils.parseIso(calculation.getPickUpTime()).getMillis();
        long at = pickupMillis - REMINDER_MINUTES * 60000L;
        if (at <= System.currentTimeMillis()) return;
        Intent intent = new Intent(requireContext(), AlarmReceiver.class);
        intent.putExtra("sdffhr", calculation.getUserId());
        intent.putExtra("intentFlagAlram", REMINDER_MINUTES);
        intent.putExtra("mem_name", calculation.getName());
        intent.putExtra("mem_add", calculation.getPickUpBean() != null ? calculation.getPickUpBean().getAddress() : "");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(requireContext(), (int) alarmId, intent, Utils.getPendingIntentFlags(false));
        AlarmManager alarmManager = (AlarmManager) requireContext().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) alarmManager.set(AlarmManager.RTC_WAKEUP, at, pendingIntent);
    }

    private void makeTrip() {
        JSONObject object = new JSONObject();
        try {
            object.put("displayName", calculation.getName());
            object.put("contactNumber", calculation.getContactNo());
            object.put("scheduleTime", calculation.getPickUpTime());
            if (calculation.getPickUpBean() != null && calculation.getPickUpBean().getCoords() != null
                    && calculation.getPickUpBean().getCoords().size() > 1) {
                object.put("jobOriginAddress", calculation.getPickUpBean().getAddress());
                object.put("jobOriginLongitude", calculation.getPickUpBean().getCoords().get(0));
                object.put("jobOriginLatitude", calculation.getPickUpBean().getCoords().get(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.showProgressDialog(getContext());
        if (!WebIO.getInstance().emit("createUrgentTrip", object)) {
            Utils.dissmissdialog();
            Utils.showError(getView(), getString(R.string.error_internet));
        }
    }

    private final FixBugListener makeTripListener = new FixBugListener() {
        @Override
        public void call(String result) {
            handler.post(() -> {
                Utils.dissmissdialog();
                if (!isAdded()) return;
                try {
                    CommonResponse response = new Gson().fromJson(result, CommonResponse.class);
                    if (response.isSuccess()) {
                        Utils.showNotifier(requireActivity(), response.getMessage(), "SUCCESS");
                        backToList();
                    } else {
                        Utils.showError(getView(), response.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    };

    private void backToList() {
        requireActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("createUrgentTrip", makeTripListener);
    }
}
