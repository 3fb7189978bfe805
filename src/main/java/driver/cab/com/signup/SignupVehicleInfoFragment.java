package driver.cab.com.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import driver.cab.com.MainActivity;
import driver.cab.com.R;
import driver.cab.com.communication.request.RequestSignUp;
import driver.cab.com.dialog.Progress;
import driver.cab.com.models.Vehicle;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile completion, vehicle part: loads the driver's vehicle (GET fleets/driver), lets the
 * driver fill make and model, plate, colour, VIN, seats and odometer, and saves it (POST
 * fleets/driver for a new one, PUT fleets/{id} otherwise). Then back to the completion screen.
 */
public class SignupVehicleInfoFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = SignupVehicleInfoFragment.class.getName();
    private EditText makeModelET, carNumberET, colorET, vinET, capacityET, odometerET;
    private Progress progress;
    private String vehicleId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup_vehicle_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        makeModelET = view.findViewById(R.id.make_model);
        carNumberET = view.findViewById(R.id.car_number);
        colorET = view.findViewById(R.id.color);
        vinET = view.findViewById(R.id.vin);
        capacityET = view.findViewById(R.id.capacity);
        odometerET = view.findViewById(R.id.odometer);
        view.findViewById(R.id.save_btn).setOnClickListener(this);
        view.findViewById(R.id.back_btn).setOnClickListener(this);
        progress = new Progress();
        progress.make(getContext());
        loadVehicle();
    }

    private String token() {
        return "JWT " + UserData.getToken(requireContext());
    }

    private void loadVehicle() {
        getRetrofit().create(RequestSignUp.class).getDriverVehicleInfo(token()).enqueue(new Callback<Vehicle>() {
            @Override
            public void onResponse(Call<Vehicle> call, Response<Vehicle> response) {
                Vehicle vehicle = response.body();
                if (!isAdded() || !response.isSuccessful() || vehicle == null || vehicle.get_id() == null) return;
                vehicleId = vehicle.get_id();
                makeModelET.setText(vehicle.getDriverCarModel());
                carNumberET.setText(vehicle.getDriverCarNumber());
                colorET.setText(vehicle.getDriverCarColor());
                vinET.setText(vehicle.getVin());
                capacityET.setText(String.valueOf(vehicle.getCapacity()));
                odometerET.setText(String.valueOf(vehicle.getRealOdometer()));
            }

            @Override
            public void onFailure(Call<Vehicle> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                requireActivity().onBackPressed();
                break;
            case R.id.save_btn:
                EditText[] required = {makeModelET, carNumberET, colorET, vinET, capacityET, odometerET};
                for (EditText field : required) {
                    if (field.getText().toString().trim().isEmpty()) {
                        field.setError(getString(R.string.error_must_field));
                        return;
                    }
                }
                Utils.hideKeyboard(odometerET);
                save();
                break;
        }
    }

    private void save() {
        Map<String, RequestBody> params = new HashMap<>();
        SignupBasicFilesFragment.putText(params, RequestSignUp.VEHICLE_MAKE_MODEL, makeModelET.getText().toString().trim());
        SignupBasicFilesFragment.putText(params, RequestSignUp.VEHICLE_NO, carNumberET.getText().toString().trim());
        SignupBasicFilesFragment.putText(params, RequestSignUp.VEHICLE_COLOR, colorET.getText().toString().trim());
        SignupBasicFilesFragment.putText(params, RequestSignUp.VEHICLE_VIN, vinET.getText().toString().trim());
        SignupBasicFilesFragment.putText(params, RequestSignUp.VEHICLE_CAPACITY, capacityET.getText().toString().trim());
        SignupBasicFilesFragment.putText(params, RequestSignUp.VEHICLE_ODOMETER, odometerET.getText().toString().trim());

        RequestSignUp api = getRetrofit().create(RequestSignUp.class);
        Call<Vehicle> call = vehicleId == null
                ? api.uploadDriverVehicleInfo(token(), params)
                : api.updateDriverVehicleInfo(token(), vehicleId, params);
        progress.show();
        call.enqueue(new Callback<Vehicle>() {
            @Override
            public void onResponse(Call<Vehicle> call, Response<Vehicle> response) {
                progress.dismiss();
                if (!isAdded()) return;
                if (response.isSuccessful() && response.body() != null) {
                    ((MainActivity) requireActivity()).replaceBasicProfileCompletionFragment();
                } else {
                    Utils.showError(getView(), getString(R.string.error_occured));
                }
            }

            @Override
            public void onFailure(Call<Vehicle> call, Throwable t) {
                t.printStackTrace();
                progress.dismiss();
                if (isAdded()) Utils.showError(getView(), getString(R.string.error_internet));
            }
        });
    }
}
