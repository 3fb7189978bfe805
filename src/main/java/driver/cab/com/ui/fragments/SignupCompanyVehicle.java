package driver.cab.com.ui.fragments;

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
import driver.cab.com.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up step for a driver of a company fleet: only the company is asked for (checked with
 * companies/exist); the vehicle fields stay "N/A" and the cab type "companyFleet". The documents
 * step follows.
 */
public class SignupCompanyVehicle extends BaseFragment implements View.OnClickListener {

    public static final String TAG = SignupCompanyVehicle.class.getName();
    private EditText companyET;
    private Progress progress;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup_company_vehicle, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        companyET = view.findViewById(R.id.company);
        companyET.setText(((MainActivity) requireActivity()).getSignupOneData().get(MainActivity.KEY_COMPANY));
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
            case R.id.sign_up:
                String company = companyET.getText().toString().trim();
                if (company.isEmpty()) {
                    companyET.setError(getString(R.string.error_must_field));
                    return;
                }
                Utils.hideKeyboard(companyET);
                checkCompany(company);
                break;
        }
    }

    private void checkCompany(String company) {
        progress.show();
        getRetrofit().create(RequestCompanies.class).request(company).enqueue(new Callback<CompanyResponse>() {
            @Override
            public void onResponse(Call<CompanyResponse> call, Response<CompanyResponse> response) {
                progress.dismiss();
                if (!isAdded()) return;
                CompanyResponse resp = response.body();
                if (response.isSuccessful() && resp != null && resp.isSuccess() && resp.isIsExist()) {
                    ((MainActivity) requireActivity()).saveDataSignUp2("N/A", "N/A", company, "N/A", "companyFleet");
                    ((MainActivity) requireActivity()).replaceRegisterForthFragment();
                } else {
                    Utils.showError(getView(), "Company does not exists");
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
