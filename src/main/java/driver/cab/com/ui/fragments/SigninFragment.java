package driver.cab.com.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.koushikdutta.ion.Ion;

import driver.cab.com.MainActivity;
import driver.cab.com.R;
import driver.cab.com.communication.request.RequestSignIn;
import driver.cab.com.communication.response.SigninResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.ui.DevModeActivity;
import driver.cab.com.utils.APIUtils;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign in with email and password (POST auth/signin). The token and the profile of the answer
 * are stored; a pending account goes on to profile completion, any other to the main screen.
 * Also leads to sign-up, to the developer settings (server switch) and to the forgot-password
 * screen, whose email comes back through onActivityResult and is sent to auth/forgot.
 */
public class SigninFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = SigninFragment.class.getName();
    private static final String ROLE = "driver";

    private EditText emailET, passwordET;
    private Progress progress;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signin, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailET = view.findViewById(R.id.email);
        passwordET = view.findViewById(R.id.password);
        Button signInBtn = view.findViewById(R.id.sign_in);
        TextView forgotTV = view.findViewById(R.id.forgot_password);
        TextView signUpTV = view.findViewById(R.id.sign_up);
        signInBtn.setOnClickListener(this);
        forgotTV.setOnClickListener(this);
        signUpTV.setOnClickListener(this);
        // As the main screen's dev badge: offered while the server is not the live one.
        TextView devModeTV = view.findViewById(R.id.dev_mode);
        devModeTV.setVisibility(APIUtils.SERVER_IP.contains("mainpanel") ? View.GONE : View.VISIBLE);
        devModeTV.setOnClickListener(this);
        progress = new Progress();
        progress.make(getContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_in:
                String email = emailET.getText().toString().trim();
                String password = passwordET.getText().toString();
                if (!Utils.hasEmail(email)) {
                    emailET.setError(getString(R.string.invalid_mail_format));
                } else if (password.isEmpty()) {
                    passwordET.setError(getString(R.string.error_must_field));
                } else if (!Utils.isInternetAvailable(requireContext())) {
                    Utils.showError(getView(), getString(R.string.error_internet));
                } else {
                    Utils.hideKeyboard(passwordET);
                    signIn(email, password);
                }
                break;
            case R.id.forgot_password: {
                ForgotFragment forgotFragment = new ForgotFragment();
                forgotFragment.setTargetFragment(this, ForgotFragment.REQUEST_CODE);
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, forgotFragment).addToBackStack(null).commit();
                break;
            }
            case R.id.sign_up:
                ((MainActivity) requireActivity()).LoadNewRegisterFragment();
                break;
            case R.id.dev_mode:
                startActivity(new Intent(requireContext(), DevModeActivity.class));
                break;
        }
    }

    private void signIn(String email, String password) {
        progress.show();
        getRetrofit().create(RequestSignIn.class).login(email, password, ROLE).enqueue(new Callback<SigninResponse>() {
            @Override
            public void onResponse(Call<SigninResponse> call, Response<SigninResponse> response) {
                progress.dismiss();
                if (!isAdded()) return;
                SigninResponse resp = response.body();
                if (response.isSuccessful() && resp != null && resp.isSuccess() && resp.getUser() != null) {
                    UserData.persistToken(requireContext(), resp.getToken());
                    UserData.persistProfileInfo(requireContext(), resp.getUser());
                    if ("pending".equalsIgnoreCase(resp.getUser().getAccountStatus())) {
                        // MainActivity routes a pending account to profile completion.
                        Intent intent = new Intent(requireContext(), MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        ActivityUtils.startMainScreen(requireActivity(), false);
                    }
                    requireActivity().finish();
                } else {
                    Utils.showError(getView(), resp != null && resp.getMessage() != null
                            ? resp.getMessage() : errorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<SigninResponse> call, Throwable t) {
                t.printStackTrace();
                progress.dismiss();
                if (isAdded()) Utils.showError(getView(), getString(R.string.error_internet));
            }
        });
    }

    private String errorMessage(Response<?> response) {
        try {
            return new JSONObject(response.errorBody().string()).getString("message");
        } catch (Exception e) {
            return getString(R.string.error_occured);
        }
    }

    /**
     * The forgot-password screen reports the address here (REQUEST_CODE, extra "email").
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ForgotFragment.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            sendForgotPassword(data.getStringExtra("email"));
        }
    }

    private void sendForgotPassword(String email) {
        progress.show();
        Ion.with(requireContext())
                .load(APIUtils.SERVER_URL + APIUtils.FORGOT_PASSWORD)
                .setBodyParameter("email", email)
                .asString()
                .setCallback((e, result) -> {
                    progress.dismiss();
                    if (!isAdded()) return;
                    if (e != null || result == null) {
                        Utils.showError(getView(), getString(R.string.error_internet));
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject(result);
                        Utils.showNotifier(requireActivity(), object.optString("message"),
                                object.optBoolean("success") ? "SUCCESS" : "ERROR");
                    } catch (Exception ex) {
                        Utils.showError(getView(), getString(R.string.error_occured));
                    }
                });
    }
}
