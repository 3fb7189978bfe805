package driver.cab.com.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import driver.cab.com.MainActivity;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.request.RequestSignUp;
import driver.cab.com.communication.response.SigninResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home of a signed-in driver whose account is still pending: leads to the personal information
 * step (followed by the vehicle step, which returns here), checks the account status again (users/me; an active account goes on to the
 * main screen) and lets the driver sign out.
 */
public class SignupProfileCompletionFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = SignupProfileCompletionFragment.class.getName();
    private TextView nameTV, statusTV;
    private Progress progress;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup_profile_completion, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameTV = view.findViewById(R.id.name);
        statusTV = view.findViewById(R.id.account_status);
        view.findViewById(R.id.personal_info_btn).setOnClickListener(this);
        view.findViewById(R.id.check_status_btn).setOnClickListener(this);
        view.findViewById(R.id.logout_btn).setOnClickListener(this);
        progress = new Progress();
        progress.make(getContext());
        showUser(UserData.getUser(requireContext()));
    }

    private void showUser(User user) {
        if (user == null) return;
        nameTV.setText(user.getDisplayName());
        statusTV.setText(user.getAccountStatus());
    }

    @Override
    public void onClick(View v) {
        MainActivity activity = (MainActivity) requireActivity();
        switch (v.getId()) {
            case R.id.personal_info_btn:
                activity.replaceSignupPersonalInfoFragment();
                break;
            case R.id.check_status_btn:
                checkStatus();
                break;
            case R.id.logout_btn:
                User empty = new User();
                UserData.persistToken(requireContext(), null);
                UserData.persistProfileInfo(requireContext(), empty);
                activity.LoadSignInFragment();
                break;
        }
    }

    private void checkStatus() {
        progress.show();
        getRetrofit().create(RequestSignUp.class).getDriverInfo("JWT " + UserData.getToken(requireContext()))
                .enqueue(new Callback<SigninResponse>() {
                    @Override
                    public void onResponse(Call<SigninResponse> call, Response<SigninResponse> response) {
                        progress.dismiss();
                        if (!isAdded()) return;
                        SigninResponse resp = response.body();
                        if (response.isSuccessful() && resp != null && resp.getUser() != null) {
                            UserData.persistProfileUpdate(requireContext(), resp.getUser());
                            showUser(resp.getUser());
                            if ("active".equalsIgnoreCase(resp.getUser().getAccountStatus())) {
                                ActivityUtils.startMainScreen(requireActivity(), false);
                                requireActivity().finish();
                            }
                        } else {
                            Utils.showError(getView(), getString(R.string.error_occured));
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
}
