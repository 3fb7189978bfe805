package driver.cab.com.AccidentialReoprtingModule.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import driver.cab.com.AccidentialReoprtingModule.activities.DriverAccountOfAccidentActivity;
import driver.cab.com.AccidentialReoprtingModule.models.AccidentalReport;
import driver.cab.com.AccidentialReoprtingModule.models.DriverDamageAccount;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.request.RequestAccidentReport;
import driver.cab.com.dialog.Progress;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The driver's own account of an accident (step 7 of the report): the damage, the insured vehicle
 * and how the accident was caused, all free text. The entries are kept in the locally stored
 * report, sent with PUT /api/accidentalreports/{id} as {"step":7,"driverDamageAccount":{...}},
 * and the scene photos (step 8) follow in the same screen.
 */
public class DriverAccountOfAccidentFragment extends Fragment {

    public static final String TAG = DriverAccountOfAccidentFragment.class.getName();

    private EditText damageDescriptionET, insuredVehicleET, accidentCausedET;
    private AccidentalReport lastSavedReport;
    private Progress dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_driver_account_of_accident, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        damageDescriptionET = view.findViewById(R.id.damage_description);
        insuredVehicleET = view.findViewById(R.id.insured_vehicle);
        accidentCausedET = view.findViewById(R.id.accident_caused);
        view.findViewById(R.id.proceed_btn).setOnClickListener(v -> saveReportAndProceed());

        dialog = new Progress();
        dialog.make(getContext());
        dialog.setMessage(getString(R.string.please_wait));
        restoreLastSavedInfo();
    }

    private void restoreLastSavedInfo() {
        lastSavedReport = SharedPrefers.getAccidentalReport(requireContext());
        if (lastSavedReport == null || lastSavedReport.getDriverDamageAccount() == null) return;
        DriverDamageAccount account = lastSavedReport.getDriverDamageAccount();
        damageDescriptionET.setText(account.getDamageDescription());
        insuredVehicleET.setText(account.getInsuredVehicle());
        accidentCausedET.setText(account.getAccidentCaused());
    }

    private void saveReportAndProceed() {
        lastSavedReport = SharedPrefers.getAccidentalReport(requireContext());
        if (lastSavedReport == null) lastSavedReport = new AccidentalReport();
        DriverDamageAccount account = new DriverDamageAccount();
        account.setDamageDescription(damageDescriptionET.getText().toString().trim());
        account.setInsuredVehicle(insuredVehicleET.getText().toString().trim());
        account.setAccidentCaused(accidentCausedET.getText().toString().trim());
        // Kept locally first, so the entries survive a failed request.
        lastSavedReport.setDriverDamageAccount(account);
        SharedPrefers.saveAccidentalReport(requireContext(), lastSavedReport);

        JSONObject object = new JSONObject();
        try {
            object.put("step", 7);
            JSONObject accountObject = new JSONObject();
            accountObject.put("damageDescription", account.getDamageDescription());
            accountObject.put("insuredVehicle", account.getInsuredVehicle());
            accountObject.put("accidentCaused", account.getAccidentCaused());
            object.put("driverDamageAccount", accountObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.hideKeyboard(getView());
        dialog.show();
        RequestAccidentReport api = MyApplication.getApplication().getRetrofit().create(RequestAccidentReport.class);
        api.saveAccidentalReport("JWT " + UserData.getToken(getContext()), lastSavedReport.get_id(), object.toString())
                .enqueue(new Callback<AccidentalReport>() {
                    @Override
                    public void onResponse(@NonNull Call<AccidentalReport> call, @NonNull Response<AccidentalReport> response) {
                        dialog.dismiss();
                        if (!isAdded()) return;
                        if (response.isSuccessful() && response.body() != null) {
                            SharedPrefers.saveAccidentalReport(requireContext(), response.body());
                            showScenesPhotos();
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
                        t.printStackTrace();
                        dialog.dismiss();
                        if (isAdded()) Utils.showNotifier(requireActivity(), t.getMessage(), "ERROR");
                    }
                });
    }

    /**
     * The scene photos (step 8) follow in the same screen, which keeps "tag_report" and
     * "tag_job_id" in its intent for them; back returns here.
     */
    private void showScenesPhotos() {
        if (getActivity() instanceof DriverAccountOfAccidentActivity) {
            ((DriverAccountOfAccidentActivity) getActivity()).setToolbarTitle(getString(R.string.scene_photos));
        }
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new ScenesPhotosFragment(), ScenesPhotosFragment.TAG)
                .addToBackStack(null)
                .commit();
    }
}
