/*
 * Collects the address step of registration: street address, city, state, zip code, mobile number
 * and dial code. The form is prefilled from the activity's first-step map, and the dial code comes
 * from a country picker dialog. The next button checks that each text field is non-empty, saves
 * all six values on MainActivity and opens the operating-as screen.
 */
package driver.cab.com.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.countrypicker.CountryPicker;

import driver.cab.com.MainActivity;
import driver.cab.com.R;

import java.util.HashMap;

public class SignupThreeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private HashMap<String, String> data;
    public static final String TAG = SignupThreeFragment.class.getName();
    private EditText address, city, state, zipCode, etNumber;
    private TextView etCountry;
    /**
     * Last dial code chosen in the picker, with its leading plus.
     */
    private String strCountryCode = "";
    private Button btnNext;
    ImageView backBtn;
    private CountryPicker picker;

    //Selected item index
    private int index = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity throws if the fragment is not attached. The map must be set before
        // onCreateView, because initializer prefills from it.
        data = ((MainActivity) requireActivity()).getSignupOneData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register_step11, container, false);
        initializer(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void initializer(View v) {
        btnNext = v.findViewById(R.id.sign_up);
        btnNext.setOnClickListener(this);
        etCountry = v.findViewById(R.id.country_code);
        etCountry.setOnClickListener(this);
        address = v.findViewById(R.id.address);
        city = v.findViewById(R.id.city);
        state = v.findViewById(R.id.state);
        zipCode = v.findViewById(R.id.zip_code);
        etNumber = v.findViewById(R.id.mobile);

        // One picker per view, reused each time the dial-code label is tapped.
        picker = CountryPicker.newInstance("Select Country");
        v.findViewById(R.id.back_btn).setOnClickListener(this);
        picker.setListener((name, code, dialCode) -> {
            // A dial code of "44" becomes "+44", which is shown in the label before the dialog
            // closes.
            strCountryCode = "+" + dialCode;
            etCountry.setText(strCountryCode);
            picker.dismiss();
        });
        // Runs after the fields and picker are set up, since it writes into those fields.
        fillPreviousData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back_btn:
                requireActivity().onBackPressed();
                break;

            case R.id.country_code:
                // Shown in the child fragment manager, so the dialog belongs to this fragment.
                picker.show(getChildFragmentManager(), "COUNTRY_PICKER");
                break;

            case R.id.sign_up:
                // Checks stop at the first empty field, and only that field shows an error. The
                // dial-code label is never checked, because it always has text from
                // fillPreviousData.
                if (address.getText().length() == 0) {
                    address.setError(getString(R.string.error_must_field));
                } else if (city.getText().length() == 0) {
                    city.setError(getString(R.string.error_must_field));
                } else if (state.getText().length() == 0) {
                    state.setError(getString(R.string.error_must_field));
                } else if (zipCode.getText().length() == 0) {
                    zipCode.setError(getString(R.string.error_must_field));
                } else if (etNumber.getText().length() == 0) {
                    etNumber.setError(getString(R.string.error_must_field));
                } else {
                    ((MainActivity) requireActivity()).saveDataSignUp11(address.getText().toString(),
                            city.getText().toString(),
                            state.getText().toString(),
                            zipCode.getText().toString(),
                            etNumber.getText().toString(),
                            etCountry.getText().toString());
                    ((MainActivity) requireActivity()).replaceRegisterOperatingAsFragment();
                }
                break;
        }
    }


    public void fillPreviousData() {
        // Keys "address", "city", "state", "zipCode", "phone" and "country_code" are read from the
        // shared first-step map.
        address.setText(data.get("address"));
        city.setText(data.get("city"));
        state.setText(data.get("state"));
        zipCode.setText(data.get("zipCode"));
        etNumber.setText(data.get("phone"));
        // With no stored code, the label falls back to "+1".
        etCountry.setText(data.get("country_code") == null ? "+1" : data.get("country_code"));
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        index = i;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
