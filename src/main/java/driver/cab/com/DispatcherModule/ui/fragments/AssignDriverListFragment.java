package driver.cab.com.DispatcherModule.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import driver.cab.com.R;
import driver.cab.com.adapter.MyAssignDriverListRecyclerViewAdapter;
import driver.cab.com.communication.Events;
import driver.cab.com.communication.models.AssignDriverModel;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The company's drivers to give a trip to, nearest to its pickup first. Arguments: "_id" (the trip),
 * "show_miles", "is_forward", "latitude"/"longitude" (the pickup), "pre_special_rate" (broker rate),
 * "special_rate" (driver rate) and "is_internal". A driver's forward icon assigns the trip
 * ("driverAssignedJob" {assignId, driverId}); the special-rate button first asks for the driver
 * rate and sends it as specialRate. A trip the signed-in driver is running (is_forward) is dropped
 * to the chosen driver instead ("dropTrip" {jobId, changeReason, driverId}). Done, the screen
 * closes with RESULT_OK.
 */
public class AssignDriverListFragment extends BaseFragment {

    public static final String TAG = AssignDriverListFragment.class.getName();
    /**
     * Miles of a driver whose position is unknown; the adapter hides the label for it.
     */
    private static final double NO_MILES = 9999;

    private final Handler handler = new Handler();
    private final List<AssignDriverModel> drivers = new ArrayList<>();
    private MyAssignDriverListRecyclerViewAdapter adapter;
    private ProgressBar progressBar;
    private TextView emptyView;
    private EditText searchET;
    private AlertDialog dialog;

    private String assignId, preSpecialRate, specialRate;
    private boolean showMiles, isForward, isInternal;
    private double latitude, longitude;
    /**
     * The driver whose drive distance answer is being handled.
     */
    private AssignDriverModel milesDriver;
    /**
     * The drivers whose drive distance was asked for and not yet answered, oldest first.
     */
    private final List<AssignDriverModel> milesDrivers = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        assignId = args.getString("_id");
        showMiles = args.getBoolean("show_miles");
        isForward = args.getBoolean("is_forward");
        latitude = args.getDouble("latitude");
        longitude = args.getDouble("longitude");
        preSpecialRate = args.getString("pre_special_rate");
        specialRate = args.getString("special_rate");
        isInternal = args.getBoolean("is_internal");

        WebIO.getInstance().addEvent(Events.ASSIGN_DRIVER_LIST, driversListener);
        WebIO.getInstance().addEvent(isForward ? Events.DROP_TRIP : Events.DRIVER_ASSIGN_JOB, assignListener);
        WebIO.getInstance().addEvent(Events.GET_GOOGLE_MILES, milesListener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_assigndriverlist_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.progress);
        emptyView = view.findViewById(R.id.empty_view);
        searchET = view.findViewById(R.id.search);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyAssignDriverListRecyclerViewAdapter(new ArrayList<>()) {
            @Override
            public void onClickListner(int pos, AssignDriverModel driver, String type) {
                switch (type) {
                    case "FWD_NORMAL":
                        confirmAssign(driver);
                        break;
                    case "FWD":
                        askSpecialRate(driver);
                        break;
                    case "MILES":
                        requestDriveDistance(driver);
                        break;
                }
            }
        };
        adapter.showMiles(showMiles);
        // The driver rate can be set only for a trip that carries a broker rate.
        adapter.showSpecialRateFwd(!isForward && preSpecialRate != null && !preSpecialRate.isEmpty());
        recyclerView.setAdapter(adapter);
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDrivers();
            }
        });
        loadDrivers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove(Events.ASSIGN_DRIVER_LIST, driversListener);
        WebIO.getInstance().remove(isForward ? Events.DROP_TRIP : Events.DRIVER_ASSIGN_JOB, assignListener);
        WebIO.getInstance().remove(Events.GET_GOOGLE_MILES, milesListener);
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private void loadDrivers() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("assignId", assignId);
            payload.put("isInternal", isInternal);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressBar.setVisibility(View.VISIBLE);
        if (!WebIO.getInstance().emit(Events.ASSIGN_DRIVER_LIST, payload)) {
            progressBar.setVisibility(View.GONE);
            Utils.showError(getView(), getString(R.string.internet_not_enabled));
        }
    }

    /**
     * The drivers whose name contains the search text, in any letter case.
     */
    private void showDrivers() {
        String query = searchET.getText().toString().trim().toLowerCase(Locale.getDefault());
        List<AssignDriverModel> shown = new ArrayList<>();
        for (AssignDriverModel driver : drivers) {
            String name = driver.getDisplayName() == null ? "" : driver.getDisplayName().toLowerCase(Locale.getDefault());
            if (query.isEmpty() || name.contains(query)) shown.add(driver);
        }
        adapter.setFilter(shown);
        emptyView.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private final FixBugListener driversListener = new FixBugListener() {
        @Override
        public void call(String json) {
            Utils.print(Events.ASSIGN_DRIVER_LIST + ": " + json);
            handler.post(() -> {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                try {
                    JSONObject object = new JSONObject(json);
                    if (!object.optBoolean("success")) {
                        Utils.showError(getView(), object.optString("message"));
                        return;
                    }
                    JSONArray array = object.optJSONArray("drivers");
                    drivers.clear();
                    if (array != null) {
                        List<AssignDriverModel> list = new Gson().fromJson(array.toString(), new TypeToken<List<AssignDriverModel>>() {
                        }.getType());
                        for (AssignDriverModel driver : list) {
                            // A position of 0, 0 is no fix at all.
                            boolean located = driver.getLatitude() != 0 || driver.getLongitude() != 0;
                            driver.setMiles(located && (latitude != 0 || longitude != 0)
                                    ? Utils.calculateDistanceInMiles(latitude, longitude, driver.getLatitude(), driver.getLongitude())
                                    : NO_MILES);
                        }
                        if (showMiles) Collections.sort(list, (a, b) -> Double.compare(a.getMiles(), b.getMiles()));
                        drivers.addAll(list);
                    }
                    showDrivers();
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showError(getView(), getString(R.string.error_occured));
                }
            });
        }
    };

    private void confirmAssign(AssignDriverModel driver) {
        dialog = Utils.showCommonDialog(requireContext(), getString(R.string.alert),
                getString(isForward ? R.string.forward_trip_to_driver_msg : R.string.assign_trip_to_driver_msg, driver.getDisplayName()),
                getString(R.string.ok), getString(R.string.cancel), v -> {
                    dialog.dismiss();
                    assign(driver, null);
                });
    }

    /**
     * Asks for the driver rate, filled with the trip's current one; the broker rate is shown for
     * comparison.
     */
    private void askSpecialRate(AssignDriverModel driver) {
        EditText rateET = new EditText(requireContext());
        rateET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        rateET.setText(specialRate);
        rateET.setHint(R.string.driver_rate);
        dialog = new AlertDialog.Builder(requireContext())
                .setTitle(driver.getDisplayName())
                .setMessage(getString(R.string.broker_rate) + ": " + preSpecialRate)
                .setView(rateET)
                .setPositiveButton(R.string.ok, (d, which) -> {
                    String rate = rateET.getText().toString().trim();
                    if (rate.isEmpty()) {
                        Utils.showError(getView(), getString(R.string.error_must_field));
                    } else {
                        assign(driver, rate);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void assign(AssignDriverModel driver, String rate) {
        JSONObject payload = new JSONObject();
        try {
            if (isForward) {
                payload.put("jobId", assignId);
                payload.put("changeReason", getString(R.string.forward_trip));
                payload.put("driverId", driver.get_id());
            } else {
                payload.put("assignId", assignId);
                payload.put("driverId", driver.get_id());
                if (rate != null) payload.put("specialRate", rate);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Utils.showProgressDialog(requireContext());
        if (!WebIO.getInstance().emit(isForward ? Events.DROP_TRIP : Events.DRIVER_ASSIGN_JOB, payload)) {
            Utils.dissmissdialog();
            Utils.showError(getView(), getString(R.string.internet_not_enabled));
        }
    }

    private final FixBugListener assignListener = new FixBugListener() {
        @Override
        public void call(String json) {
            Utils.print("assign driver: " + json);
            handler.post(() -> {
                Utils.dissmissdialog();
                if (!isAdded()) return;
                CommonResponse response = new Gson().fromJson(json, CommonResponse.class);
                if (response != null && response.isSuccess()) {
                    Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                    requireActivity().setResult(Activity.RESULT_OK);
                    requireActivity().finish();
                } else {
                    Utils.showError(getView(), response != null ? response.getMessage() : getString(R.string.error_occured));
                }
            });
        }
    };

    /**
     * Asks the server for the drive from the driver to the pickup; the answer replaces the
     * driver's "see google miles" text.
     */
    private void requestDriveDistance(AssignDriverModel driver) {
        if (driver.getLatitude() == 0 && driver.getLongitude() == 0) {
            Utils.showError(getView(), getString(R.string.last_location_n_a));
            return;
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("origin", driver.getLatitude() + "," + driver.getLongitude());
            payload.put("destination", latitude + "," + longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        milesDrivers.add(driver);
        if (!WebIO.getInstance().emit(Events.GET_GOOGLE_MILES, payload)) {
            milesDrivers.remove(milesDrivers.size() - 1);
            Utils.showError(getView(), getString(R.string.internet_not_enabled));
        }
    }

    private final FixBugListener milesListener = new FixBugListener() {
        @Override
        public void call(String json) {
            Utils.print(Events.GET_GOOGLE_MILES + ": " + json);
            handler.post(() -> {
                if (!isAdded() || milesDrivers.isEmpty()) return;
                milesDriver = milesDrivers.remove(0);
                CommonResponse response = new Gson().fromJson(json, CommonResponse.class);
                if (response != null && response.isSuccess()) {
                    milesDriver.setGoogleMiles(response.getMessage());
                    adapter.notifyDataSetChanged();
                } else {
                    Utils.showError(getView(), response != null ? response.getMessage() : getString(R.string.error_occured));
                }
                milesDriver = null;
            });
        }
    };
}
