package driver.cab.com.ui.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.utils.Utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * First step of the bank account form: first and last name, social security number and date of
 * birth (yyyy-MM-dd), kept in PaymentActivity before the address step.
 */
public class PaymentOneFragment extends Fragment {

    public static final String TAG = PaymentOneFragment.class.getName();
    private EditText firstNameET, lastNameET, ssnET;
    private TextView dateOfBirthTV;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_one, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        firstNameET = view.findViewById(R.id.first_name);
        lastNameET = view.findViewById(R.id.last_name);
        ssnET = view.findViewById(R.id.ssn);
        dateOfBirthTV = view.findViewById(R.id.date_of_birth);
        dateOfBirthTV.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.YEAR, -18);
            new DatePickerDialog(requireContext(), (picker, year, month, day) ->
                    dateOfBirthTV.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        });
        view.findViewById(R.id.btn_next).setOnClickListener(v -> next());

        HashMap<String, String> data = ((PaymentActivity) requireActivity()).getPaymentOneData();
        firstNameET.setText(data.get(PaymentActivity.KEY_FIRST_NAME));
        lastNameET.setText(data.get(PaymentActivity.KEY_LAST_NAME));
        ssnET.setText(data.get(PaymentActivity.KEY_SOCIAL_NUMBER));
        dateOfBirthTV.setText(data.get(PaymentActivity.KEY_DATE_OF_BIRTH));
    }

    private void next() {
        if (firstNameET.getText().length() == 0) {
            firstNameET.setError(getString(R.string.error_must_field));
        } else if (lastNameET.getText().length() == 0) {
            lastNameET.setError(getString(R.string.error_must_field));
        } else if (ssnET.getText().length() == 0) {
            ssnET.setError(getString(R.string.error_must_field));
        } else if (dateOfBirthTV.getText().length() == 0) {
            dateOfBirthTV.setError(getString(R.string.error_must_field));
        } else {
            Utils.hideKeyboard(getView());
            PaymentActivity activity = (PaymentActivity) requireActivity();
            activity.savePaymentOne(firstNameET.getText().toString().trim(), lastNameET.getText().toString().trim(),
                    ssnET.getText().toString().trim(), dateOfBirthTV.getText().toString());
            activity.replacePaymentTwoFragment();
        }
    }
}
