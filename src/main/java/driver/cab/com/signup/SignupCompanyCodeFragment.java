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
import driver.cab.com.communication.request.RequestCompanies;
import driver.cab.com.communication.response.CompanyResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First onboarding step: the code of the company the driver joins. The code is checked with
 * companies/exist before the basic information step opens.
 */
public class SignupCompanyCodeFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = SignupCompanyCodeFragment.class.getName();
    private EditText companyCodeET;
    private Progress progress;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup_company_code, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        companyCodeET = view.findViewById(R.id.company_code);
        view.findViewById(R.id.next_btn).setOnClickListener(this);
        view.findViewById(R.id.back_btn).setOnClickListener(this);
        String saved = ((MainActivity) requireActivity()).getSignupBasicData().get(MainActivity.KEY_COMPANY_CODE);
        if (saved != null) companyCodeET.setText(saved);
        progress = new Progress();
        progress.make(getContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                requireActivity().onBackPressed();
                break;
            case R.id.next_btn:
                String code = companyCodeET.getText().toString().trim();
                if (code.isEmpty()) {
                    companyCodeET.setError(getString(R.string.error_must_field));
                    return;
                }
                Utils.hideKeyboard(companyCodeET);
                checkCompany(code);
                break;
        }
    }

    private void checkCompany(String code) {
        progress.show();
        getRetrofit().create(RequestCompanies.class).request(code).enqueue(new Callback<CompanyResponse>() {
            @Override
            public void onResponse(Call<CompanyResponse> call, Response<CompanyResponse> response) {
                progress.dismiss();
                if (!isAdded()) return;
                CompanyResponse resp = response.body();
                if (response.isSuccessful() && resp != null && resp.isSuccess() && resp.isIsExist()) {
                    ((MainActivity) requireActivity()).saveDataSignUpBasic1(code);
                    ((MainActivity) requireActivity()).replaceBasicFragment();
                } else {
                    companyCodeET.setError(getString(R.string.invalid_company_code));
                }
            }

            @Override
            public void onFailure(Call<CompanyResponse> call, Throwable t) {
                t.printStackTrace();
                progress.dismiss();
                if (isAdded()) Utils.showError(getView(), getString(R.string.error_internet));
            }
        });
    }
}
