package driver.cab.com.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import driver.cab.com.R;
import driver.cab.com.communication.models.CheckInOutObject;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.request.RequestSignUp;
import driver.cab.com.signup.SignupBasicFilesFragment;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.ui.fragments.DocumentsActivity;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontEditText;
import driver.cab.com.widgets.FontTextView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Editable part of the driver's profile: the postal address (address, city, state, zip), saved
 * with PUT drivers/{driverId}; a link to the documents screen; and, for time-sheet companies, the
 * start of the current shift (timelines/current).
 */
public class ProfileFragment extends BaseFragment {

    public static final String TAG = ProfileFragment.class.getName();

    @BindView(R.id.doc_btn)
    RelativeLayout docBtn;
    @BindView(R.id.et_paddress)
    FontEditText etPaddress;
    @BindView(R.id.et_pcity)
    FontEditText etPcity;
    @BindView(R.id.et_pstate)
    FontEditText etPstate;
    @BindView(R.id.et_pzip)
    FontEditText etPzip;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.shift_layout)
    LinearLayout shiftLayout;
    @BindView(R.id.shift)
    TextView shift;
    @BindView(R.id.documents_text)
    FontTextView documents_text;
    @BindView(R.id.counter)
    FontTextView counter;

    private Unbinder unbinder;
    private Progress progress;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progress = new Progress();
        progress.make(getContext());
        toolBar.setVisibility(View.GONE);
        docBtn.setOnClickListener(v -> startActivity(new Intent(getContext(), DocumentsActivity.class)));
        view.findViewById(R.id.save_btn).setOnClickListener(v -> save());

        User user = UserData.getUser(requireContext());
        if (user != null) {
            etPaddress.setText(user.getAddress());
            etPcity.setText(user.getCity());
            etPstate.setText(user.getState());
            etPzip.setText(user.getZipCode());
        }
        shiftLayout.setVisibility(View.GONE);
        if (user != null && user.getDriverCompany() != null && user.getDriverCompany().isTime()) {
            loadShift();
        }
    }

    private String token() {
        return "JWT " + UserData.getToken(requireContext());
    }

    private void loadShift() {
        getRetrofit().create(RequestAPIs.class).getCurrentTimingAPI(token()).enqueue(new Callback<CheckInOutObject>() {
            @Override
            public void onResponse(Call<CheckInOutObject> call, Response<CheckInOutObject> response) {
                CheckInOutObject timeline = response.body();
                if (!isAdded() || getView() == null || timeline == null || timeline.getCheckin() == null) return;
                shiftLayout.setVisibility(View.VISIBLE);
                shift.setText(DateUtils.standardFormat(timeline.getCheckin()));
            }

            @Override
            public void onFailure(Call<CheckInOutObject> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void save() {
        FontEditText[] required = {etPaddress, etPcity, etPstate, etPzip};
        for (FontEditText field : required) {
            if (field.getText() == null || field.getText().toString().trim().isEmpty()) {
                field.setError(getString(R.string.error_must_field));
                return;
            }
        }
        Utils.hideKeyboard(etPzip);
        Map<String, RequestBody> params = new HashMap<>();
        SignupBasicFilesFragment.putText(params, RequestSignUp.ADDRESS, etPaddress.getText().toString().trim());
        SignupBasicFilesFragment.putText(params, RequestSignUp.CITY, etPcity.getText().toString().trim());
        SignupBasicFilesFragment.putText(params, RequestSignUp.STATE, etPstate.getText().toString().trim());
        SignupBasicFilesFragment.putText(params, RequestSignUp.ZIP_CODE, etPzip.getText().toString().trim());
        User user = UserData.getUser(requireContext());
        if (user == null) {
            Utils.showError(getView(), getString(R.string.error_occured));
            return;
        }
        progress.show();
        getRetrofit().create(RequestSignUp.class).updateDriverMultipart(token(), user.getId(), params).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                progress.dismiss();
                if (!isAdded()) return;
                if (response.isSuccessful() && response.body() != null) {
                    UserData.persistProfileUpdate(requireContext(), response.body());
                    Utils.showNotifier(requireActivity(), getString(R.string.profile_updated), "SUCCESS");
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
