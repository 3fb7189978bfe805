/*
 * Shows a choice between operating personally or as part of a company. Back goes through the
 * activity's back handling. The personal button opens the second registration step directly. The
 * company button first saves fixed second-step values on MainActivity, then opens the company
 * vehicle screen.
 */
package driver.cab.com.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import driver.cab.com.MainActivity;
import driver.cab.com.R;

import java.util.HashMap;

public class SignupOperatingAsFragment extends BaseFragment implements View.OnClickListener {


    public static final String TAG = SignupOperatingAsFragment.class.getName();
    private HashMap<String, String> signUpOneData = new HashMap<>();

    private Button personalBtn, companyBtn;
    private ImageView backBtn;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the empty map created in the field initializer with the activity's first-step
        // map.
        signUpOneData = ((MainActivity) getActivity()).getSignupOneData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_operating_as, container, false);
        initializer(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void initializer(View v) {
        backBtn = v.findViewById(R.id.back_btn);
        companyBtn = v.findViewById(R.id.company_btn);
        personalBtn = v.findViewById(R.id.personal_btn);

        backBtn.setOnClickListener(this);
        companyBtn.setOnClickListener(this);
        personalBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                getActivity().onBackPressed();
                break;

            case R.id.personal_btn:
                ((MainActivity) getActivity()).replaceRegisterTwoFragment();
                break;

            case R.id.company_btn:
                ((MainActivity) getActivity()).saveDataSignUp2("N/A",
                        "N/A","",
                        "N/A", "companyFleet" );
                ((MainActivity) getActivity()).replaceCompanyVehicleFragment();

                break;
        }
    }


}
