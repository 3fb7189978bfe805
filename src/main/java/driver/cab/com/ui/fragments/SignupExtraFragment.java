package driver.cab.com.ui.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import driver.cab.com.MainActivity;
import driver.cab.com.R;
import driver.cab.com.communication.request.RequestSignUp;
import driver.cab.com.communication.response.SignUpResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.signup.SignupBasicFilesFragment;
import driver.cab.com.utils.Utils;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Last sign-up step: licence number and expiry, then the whole registration gathered in
 * MainActivity (answers, profile photo, documents) goes to auth/signupdriver. On success the
 * waiting-for-approval screen is shown.
 */
public class SignupExtraFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = SignupExtraFragment.class.getName();
    private EditText licenseNoET;
    private TextView licenseExpiryTV;
    private Progress progress;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_extra, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        licenseNoET = view.findViewById(R.id.license_number);
        licenseExpiryTV = view.findViewById(R.id.license_expiry);
        licenseExpiryTV.setOnClickListener(this);
        view.findViewById(R.id.sign_up).setOnClickListener(this);
        view.findViewById(R.id.back_btn).setOnClickListener(this);
        progress = new Progress();
        progress.make(getContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                requireActivity().onBackPressed();
                break;
            case R.id.license_expiry: {
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(requireContext(), (picker, year, month, day) ->
                        licenseExpiryTV.setText(String.format(Locale.US, "%02d/%02d/%04d", month + 1, day, year)),
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            }
            case R.id.sign_up:
                if (licenseNoET.getText().length() == 0) {
                    licenseNoET.setError(getString(R.string.error_must_field));
                } else if (licenseExpiryTV.getText().length() == 0) {
                    licenseExpiryTV.setError(getString(R.string.error_must_field));
                } else {
                    Utils.hideKeyboard(licenseNoET);
                    register();
                }
                break;
        }
    }

    private void register() {
        MainActivity activity = (MainActivity) requireActivity();
        HashMap<String, String> one = activity.getSignupOneData();
        Map<String, RequestBody> params = new HashMap<>();
        SignupBasicFilesFragment.putText(params, RequestSignUp.FIRST_NAME, one.get(MainActivity.KEY_NAME));
        SignupBasicFilesFragment.putText(params, RequestSignUp.LAST_NAME, one.get(MainActivity.KEY_LAST_NAME));
        SignupBasicFilesFragment.putText(params, RequestSignUp.DISPLAY_NAME, one.get(MainActivity.KEY_NAME) + " " + one.get(MainActivity.KEY_LAST_NAME));
        SignupBasicFilesFragment.putText(params, RequestSignUp.EMAIL, one.get(MainActivity.KEY_MAIL));
        SignupBasicFilesFragment.putText(params, RequestSignUp.PASSWORD, one.get(MainActivity.KEY_PASSWORD));
        SignupBasicFilesFragment.putText(params, RequestSignUp.ADDRESS, one.get(MainActivity.KEY_ADDRESS));
        SignupBasicFilesFragment.putText(params, RequestSignUp.CITY, one.get(MainActivity.KEY_CITY));
        SignupBasicFilesFragment.putText(params, RequestSignUp.STATE, one.get(MainActivity.KEY_STATE));
        SignupBasicFilesFragment.putText(params, RequestSignUp.ZIP_CODE, one.get(MainActivity.KEY_ZIP_CODE));
        SignupBasicFilesFragment.putText(params, RequestSignUp.CONTACT_NO,
                (one.get(MainActivity.KEY_COUNTRY_CODE) == null ? "" : one.get(MainActivity.KEY_COUNTRY_CODE)) + one.get(MainActivity.KEY_PHONE));
        SignupBasicFilesFragment.putText(params, RequestSignUp.DRIVER_CAR_MODEL, one.get(MainActivity.KEY_MODEL));
        SignupBasicFilesFragment.putText(params, RequestSignUp.DRIVER_CAR_COLOR, one.get(MainActivity.KEY_COLOR));
        SignupBasicFilesFragment.putText(params, RequestSignUp.DRIVER_COMPANY, one.get(MainActivity.KEY_COMPANY));
        SignupBasicFilesFragment.putText(params, RequestSignUp.CAB_NO, one.get(MainActivity.KEY_REGISTRATION));
        SignupBasicFilesFragment.putText(params, RequestSignUp.DRIVER_CAR, one.get(MainActivity.KEY_CAB));
        SignupBasicFilesFragment.putText(params, RequestSignUp.DRIVER_LIC_NO, licenseNoET.getText().toString().trim());
        SignupBasicFilesFragment.putText(params, RequestSignUp.DRIVER_LIC_EXPIRY, licenseExpiryTV.getText().toString());
        SignupBasicFilesFragment.putText(params, RequestSignUp.ROLES, "driver");
        SignupBasicFilesFragment.putText(params, RequestSignUp.SOURCE, "android");

        HashMap<String, File> two = activity.getSignupTwoData();
        HashMap<String, File> three = activity.getSignupThreeData();
        SignupBasicFilesFragment.putFile(params, RequestSignUp.DRIVER_PROFILE_PIC, two.get(MainActivity.KEY_PROFILE_PIC));
        SignupBasicFilesFragment.putFile(params, RequestSignUp.DRIVER_LIC_PIC, three.get(MainActivity.KEY_LINCE_PIC));
        SignupBasicFilesFragment.putFile(params, RequestSignUp.DRIVER_COMPANY_CARD_PIC, three.get(MainActivity.KEY_COMPANY_CARD));
        SignupBasicFilesFragment.putFile(params, RequestSignUp.DRIVER_CAR_REG_PIC, three.get(MainActivity.KEY_REGISTRATION_PIC));
        SignupBasicFilesFragment.putFile(params, RequestSignUp.DRIVER_INC_CARD_PIC, three.get(MainActivity.KEY_INFO));
        SignupBasicFilesFragment.putFile(params, RequestSignUp.DRIVER_STATE_PIC, three.get(MainActivity.KEY_STATE_CARD));

        progress.show();
        getRetrofit().create(RequestSignUp.class).request(params).enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                progress.dismiss();
                if (!isAdded()) return;
                SignUpResponse resp = response.body();
                if (response.isSuccessful() && resp != null && resp.isSuccess()) {
                    ((MainActivity) requireActivity()).LoadApprovalFragment();
                } else {
                    Utils.showError(getView(), resp != null && resp.getMessage() != null ? resp.getMessage() : getString(R.string.error_occured));
                }
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                t.printStackTrace();
                progress.dismiss();
                if (isAdded()) Utils.showError(getView(), getString(R.string.error_internet));
            }
        });
    }
}
