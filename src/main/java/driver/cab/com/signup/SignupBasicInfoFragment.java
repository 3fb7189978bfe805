package driver.cab.com.signup;

import android.app.Activity;
import android.content.Intent;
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
import driver.cab.com.communication.models.TargetLocation;
import driver.cab.com.communication.request.EmailVerify;
import driver.cab.com.communication.response.EmailVerifyResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.Utils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Second onboarding step: name, email (checked to be unused), password, phone and home address
 * (picked on the map). Stored with saveDataSignUpBasic2 before the files step.
 */
public class SignupBasicInfoFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = SignupBasicInfoFragment.class.getName();
    private static final int REQUEST_LOCATION = 3452;

    private EditText firstNameET, lastNameET, emailET, passwordET, confirmPasswordET, phoneET;
    private TextView addressTV;
    private TargetLocation targetLocation;
    private Progress progress;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup_basic_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        firstNameET = view.findViewById(R.id.first_name);
        lastNameET = view.findViewById(R.id.last_name);
        emailET = view.findViewById(R.id.email);
        passwordET = view.findViewById(R.id.password);
        confirmPasswordET = view.findViewById(R.id.confirm_password);
        phoneET = view.findViewById(R.id.mobile);
        addressTV = view.findViewById(R.id.address);
        addressTV.setOnClickListener(this);
        view.findViewById(R.id.next_btn).setOnClickListener(this);
        view.findViewById(R.id.back_btn).setOnClickListener(this);
        progress = new Progress();
        progress.make(getContext());

        HashMap<String, String> data = ((MainActivity) requireActivity()).getSignupBasicData();
        firstNameET.setText(data.get(MainActivity.KEY_NAME));
        lastNameET.setText(data.get(MainActivity.KEY_LAST_NAME));
        emailET.setText(data.get(MainActivity.KEY_MAIL));
        phoneET.setText(data.get(MainActivity.KEY_PHONE));
        if (targetLocation != null) addressTV.setText(targetLocation.getAddress());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                requireActivity().onBackPressed();
                break;
            case R.id.address:
                ActivityUtils.startPickLocation(this, getString(R.string.address), targetLocation, false);
                break;
            case R.id.next_btn:
                if (firstNameET.getText().length() == 0) {
                    firstNameET.setError(getString(R.string.error_must_field));
                } else if (lastNameET.getText().length() == 0) {
                    lastNameET.setError(getString(R.string.error_must_field));
                } else if (!Utils.hasEmail(emailET.getText().toString())) {
                    emailET.setError(getString(R.string.invalid_mail_format));
                } else if (!Utils.hasValidPassword(passwordET.getText().toString())) {
                    passwordET.setError(getString(R.string.error_pass_length_two));
                } else if (!passwordET.getText().toString().equals(confirmPasswordET.getText().toString())) {
                    confirmPasswordET.setError(getString(R.string.error_passwrd_not_match));
                } else if (phoneET.getText().length() == 0) {
                    phoneET.setError(getString(R.string.error_must_field));
                } else if (targetLocation == null) {
                    addressTV.setError(getString(R.string.error_must_field));
                } else {
                    Utils.hideKeyboard(phoneET);
                    checkEmail();
                }
                break;
        }
    }

    private void checkEmail() {
        progress.show();
        getRetrofit().create(EmailVerify.class).onResponse(emailET.getText().toString().trim()).enqueue(new Callback<EmailVerifyResponse>() {
            @Override
            public void onResponse(Call<EmailVerifyResponse> call, Response<EmailVerifyResponse> response) {
                progress.dismiss();
                if (!isAdded()) return;
                EmailVerifyResponse resp = response.body();
                if (response.isSuccessful() && resp != null && resp.isSuccess()) {
                    MainActivity activity = (MainActivity) requireActivity();
                    activity.saveDataSignUpBasic2(firstNameET.getText().toString().trim(),
                            lastNameET.getText().toString().trim(),
                            emailET.getText().toString().trim(),
                            passwordET.getText().toString(),
                            phoneET.getText().toString().trim(),
                            targetLocation);
                    activity.replaceBasicFilesFragment();
                } else {
                    Utils.showError(getView(), resp != null ? resp.getMessage() : getString(R.string.error_occured));
                }
            }

            @Override
            public void onFailure(Call<EmailVerifyResponse> call, Throwable t) {
                t.printStackTrace();
                progress.dismiss();
                if (isAdded()) Utils.showError(getView(), getString(R.string.error_internet));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOCATION && resultCode == Activity.RESULT_OK && data != null) {
            targetLocation = data.getParcelableExtra("kAddress");
            if (targetLocation != null) {
                addressTV.setText(targetLocation.getAddress());
                addressTV.setError(null);
            }
        }
    }
}
