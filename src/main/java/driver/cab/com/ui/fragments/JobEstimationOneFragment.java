package driver.cab.com.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import driver.cab.com.R;
import driver.cab.com.communication.Events;
import driver.cab.com.communication.SetToolBarTitle;
import driver.cab.com.communication.models.FareParameters;
import driver.cab.com.communication.models.ServerFareCalculation;
import driver.cab.com.communication.models.TargetLocation;
import driver.cab.com.communication.models.User;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.DriverFareCalculaterActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * New fare estimate: the driver's current place, the pickup and the drop-off (picked on the map)
 * and the passengers. The company's fare for the three legs (current to pickup, pickup to
 * drop-off, drop-off back) comes from getCompanyDriverEstimatedFare and is shown by
 * JobEstimationTwoFragment.
 */
public class JobEstimationOneFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = JobEstimationOneFragment.class.getName();
    private static final int REQUEST_LOCATION = 3452;
    private static final int CURRENT = 0, PICKUP = 1, DESTINATION = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TargetLocation[] locations = new TargetLocation[3];
    private final TextView[] addressViews = new TextView[3];
    private EditText passengersET;
    private int picking;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebIO.getInstance().addEvent(Events.GET_COMPANY_ESTIMATIONFARE, fareListener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_job_estimation_one, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addressViews[CURRENT] = view.findViewById(R.id.current_address);
        addressViews[PICKUP] = view.findViewById(R.id.pickup_address);
        addressViews[DESTINATION] = view.findViewById(R.id.des_address);
        passengersET = view.findViewById(R.id.passengers);
        for (TextView address : addressViews) address.setOnClickListener(this);
        view.findViewById(R.id.calculate_btn).setOnClickListener(this);
        if (locations[CURRENT] == null) {
            Location location = LocationUtils.checkLocationPoints();
            if (location != null) {
                locations[CURRENT] = LocationUtils.getTargetLocation(location.getLatitude(), location.getLongitude(),
                        getString(R.string.current_location));
            }
        }
        for (int i = 0; i < locations.length; i++) {
            if (locations[i] != null) addressViews[i].setText(locations[i].getAddress());
        }
        if (getActivity() instanceof SetToolBarTitle) ((SetToolBarTitle) getActivity()).SetToolBarTitle(TAG);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.current_address:
                pick(CURRENT, R.string.current_location);
                break;
            case R.id.pickup_address:
                pick(PICKUP, R.string.set_pickup_loaction);
                break;
            case R.id.des_address:
                pick(DESTINATION, R.string.set_drop_off_location);
                break;
            case R.id.calculate_btn:
                for (int i = 0; i < locations.length; i++) {
                    if (locations[i] == null) {
                        addressViews[i].setError(getString(R.string.error_must_field));
                        return;
                    }
                }
                if (passengersET.getText().length() == 0) {
                    passengersET.setError(getString(R.string.error_must_field));
                    return;
                }
                Utils.hideKeyboard(passengersET);
                emitEstimate();
                break;
        }
    }

    private void pick(int which, int titleId) {
        picking = which;
        ActivityUtils.startPickLocation(this, getString(titleId), locations[which], which == DESTINATION);
    }

    private static JSONObject point(TargetLocation location) throws Exception {
        JSONObject object = new JSONObject();
        object.put("latitude", location.getLatitude());
        object.put("longitude", location.getLongitude());
        return object;
    }

    private void emitEstimate() {
        try {
            JSONObject payload = new JSONObject();
            payload.put("passengerNumber", passengersET.getText().toString());
            payload.put("current", point(locations[CURRENT]));
            payload.put("source", point(locations[PICKUP]));
            payload.put("destination", point(locations[DESTINATION]));
            Utils.showProgressDialog(getContext());
            if (!WebIO.getInstance().emit(Events.GET_COMPANY_ESTIMATIONFARE, payload)) {
                Utils.dissmissdialog();
                Utils.showError(getView(), getString(R.string.error_internet));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static List<Double> coords(TargetLocation location) {
        List<Double> coords = new ArrayList<>();
        coords.add(location.getLongitude());
        coords.add(location.getLatitude());
        return coords;
    }

    /** Builds the estimate from the server's fare and the places and passengers chosen here. */
    private ServerFareCalculation toCalculation(JSONObject fare) {
        ServerFareCalculation calculation = new Gson().fromJson(fare.toString(), ServerFareCalculation.class);
        FareParameters.JobCurrentBean current = new FareParameters.JobCurrentBean();
        current.setAddress(locations[CURRENT].getAddress());
        current.setCoords(coords(locations[CURRENT]));
        FareParameters.JobPickUpBean pickUp = new FareParameters.JobPickUpBean();
        pickUp.setAddress(locations[PICKUP].getAddress());
        pickUp.setCoords(coords(locations[PICKUP]));
        FareParameters.JobDestinationBean destination = new FareParameters.JobDestinationBean();
        destination.setAddress(locations[DESTINATION].getAddress());
        destination.setCoords(coords(locations[DESTINATION]));
        calculation.setJobCurrentBean(current);
        calculation.setPickUpBean(pickUp);
        calculation.setDestinationBean(destination);
        calculation.setNumberOfPassenger(passengersET.getText().toString());
        User user = UserData.getUser(requireContext());
        if (user != null && user.getDriverCompany() != null) calculation.setUserId(user.getDriverCompany().getId());
        return calculation;
    }

    private final FixBugListener fareListener = new FixBugListener() {
        @Override
        public void call(String result) {
            Utils.print(Events.GET_COMPANY_ESTIMATIONFARE + ": " + result);
            handler.post(() -> {
                Utils.dissmissdialog();
                if (!isAdded()) return;
                try {
                    JSONObject reply = new JSONObject(result);
                    if (!reply.optBoolean("success")) {
                        Utils.showError(getView(), reply.optString("message"));
                        return;
                    }
                    JSONObject fare = reply.optJSONObject("fare");
                    ((DriverFareCalculaterActivity) requireActivity())
                            .replaceMainFareDisplayFragment(toCalculation(fare != null ? fare : reply));
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showError(getView(), getString(R.string.error_occured));
                }
            });
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOCATION && resultCode == Activity.RESULT_OK && data != null) {
            TargetLocation location = data.getParcelableExtra("kAddress");
            if (location != null) {
                locations[picking] = location;
                addressViews[picking].setText(location.getAddress());
                addressViews[picking].setError(null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove(Events.GET_COMPANY_ESTIMATIONFARE, fareListener);
    }
}
