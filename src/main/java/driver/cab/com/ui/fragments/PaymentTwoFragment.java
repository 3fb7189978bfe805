package driver.cab.com.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.utils.Utils;

import java.util.HashMap;

/**
 * Second step of the bank account form: street address, city, state and postal code, kept in
 * PaymentActivity before the bank numbers step.
 */
public class PaymentTwoFragment extends Fragment {

    public static final String TAG = PaymentTwoFragment.class.getName();
    private EditText streetET, localityET, regionET, postalCodeET;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_two, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        streetET = view.findViewById(R.id.street_address);
        localityET = view.findViewById(R.id.locality);
        regionET = view.findViewById(R.id.region);
        postalCodeET = view.findViewById(R.id.postal_code);
        view.findViewById(R.id.btn_next).setOnClickListener(v -> next());

        HashMap<String, String> data = ((PaymentActivity) requireActivity()).getPaymentTwoData();
        streetET.setText(data.get(PaymentActivity.KEY_STREET_ADDRESS));
        localityET.setText(data.get(PaymentActivity.KEY_LOCALITY));
        regionET.setText(data.get(PaymentActivity.KEY_RESION));
        postalCodeET.setText(data.get(PaymentActivity.KEY_POSTAL_CODE));
    }

    private void next() {
        EditText[] required = {streetET, localityET, regionET, postalCodeET};
        for (EditText field : required) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(getString(R.string.error_must_field));
                return;
            }
        }
        Utils.hideKeyboard(getView());
        PaymentActivity activity = (PaymentActivity) requireActivity();
        activity.savePaymentTwo(streetET.getText().toString().trim(), localityET.getText().toString().trim(),
                regionET.getText().toString().trim(), postalCodeET.getText().toString().trim());
        activity.replacePaymentThreeFragment();
    }
}
