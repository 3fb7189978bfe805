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
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.request.RequestSignUp;
import driver.cab.com.dialog.Progress;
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
 * Profile completion, personal part: address, city, state, zip code and phone of the pending
 * driver, saved with PUT drivers/{driverId}; the vehicle step follows.
 */
public class SignupPersonalInfoFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = SignupPersonalInfoFragment.class.getName();
    private EditText addressET, cityET, stateET, zipCodeET, phoneET;
    private Progress progress;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup_personal_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addressET = view.findViewById(R.id.address);
        cityET = view.findViewById(R.id.city);
        stateET = view.findViewById(R.id.state);
        zipCodeET = view.findViewById(R.id.zip_code);
        phoneET = view.findViewById(R.id.mobile);
        view.findViewById(R.id.next_btn).setOnClickListener(this);
        view.findViewById(R.id.back_btn).setOnClickListener(this);
        progress = new Progress();
        progress.make(getContext());

        User user = UserData.getUser(requireContext());
        if (user != null) {
            addressET.setText(user.getAddress());
            phoneET.setText(user.getContactNumber());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                requireActivity().onBackPressed();
                break;
            case R.id.next_btn:
                EditText[] required = {addressET, cityET, stateET, zipCodeET, phoneET};
                for (EditText field : required) {
                    if (field.getText().toString().trim().isEmpty()) {
                        field.setError(getString(R.string.error_must_field));
                        return;
                    }
                }
                Utils.hideKeyboard(phoneET);
                save();
                break;
        }
    }

    private void save() {
        Map<String, RequestBody> params = new HashMap<>();
        SignupBasicFilesFragment.putText(params, RequestSignUp.ADDRESS, addressET.getText().toString().trim());
        SignupBasicFilesFragment.putText(params, RequestSignUp.CITY, cityET.getText().toString().trim());
        SignupBasicFilesFragment.putText(params, RequestSignUp.STATE, stateET.getText().toString().trim());
        SignupBasicFilesFragment.putText(params, RequestSignUp.ZIP_CODE, zipCodeET.getText().toString().trim());
        SignupBasicFilesFragment.putText(params, RequestSignUp.CONTACT_NO, phoneET.getText().toString().trim());

        User user = UserData.getUser(requireContext());
        progress.show();
        getRetrofit().create(RequestSignUp.class)
                .updateDriverMultipart("JWT " + UserData.getToken(requireContext()), user.getId(), params)
                .enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        progress.dismiss();
                        if (!isAdded()) return;
                        if (response.isSuccessful() && response.body() != null) {
                            UserData.persistProfileUpdate(requireContext(), response.body());
                            ((MainActivity) requireActivity()).replaceSignupVehicleInfoFragment();
                        } else {
                            Utils.showError(getView(), getString(R.string.error_occured));
                        }
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                        t.printStackTrace();
                        progress.dismiss();
                        if (isAdded()) Utils.showError(getView(), getString(R.string.error_internet));
                    }
                });
    }
}
