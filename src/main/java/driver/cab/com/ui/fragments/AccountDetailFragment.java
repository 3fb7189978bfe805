/*
 * Shows a read-only summary of the driver's payout account and offers an edit button that returns
 * to the first entry step. The personal, address and bank details come from three maps fetched
 * once from the hosting PaymentActivity in onCreate. ButterKnife binds the views in onCreateView,
 * onViewCreated fills them, and onDestroyView releases them. The fragment also writes the static
 * flag PaymentActivity.isAccountExist: it sets it true when edit is pressed and false in
 * onDestroy.
 */
package driver.cab.com.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontTextView;

import java.util.HashMap;

/**
 * The host must be PaymentActivity. Several lifecycle steps cast requireActivity() to it, and the
 * cast throws ClassCastException under any other activity.
 */
public class AccountDetailFragment extends Fragment {

    public static final String TAG = AccountDetailFragment.class.getName();
    @BindView(R.id.tv_first_name)
    FontTextView tvFirstName;
    @BindView(R.id.tv_last_name)
    FontTextView tvLastName;
    @BindView(R.id.date_of_birth)
    FontTextView dateOfBirth;
    @BindView(R.id.street_address)
    FontTextView streetAddress;
    @BindView(R.id.locality)
    FontTextView locality;
    @BindView(R.id.tv_resion)
    FontTextView tvResion;
    @BindView(R.id.postal_code)
    FontTextView postalCode;
    @BindView(R.id.routing_number)
    FontTextView routingNumber;
    @BindView(R.id.account_number)
    FontTextView accountNumber;
    @BindView(R.id.edit)
    FontButton edit;
    @BindView(R.id.social_number)
    FontTextView socialNumber;
    /**
     * These maps are filled in onCreate and read by key in onViewCreated. A key that is absent
     * yields null from get, and a null map would throw there.
     */
    HashMap<String, String> personalDetails;
    HashMap<String, String> addressDetails;
    HashMap<String, String> bankDetails;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are read in onCreate, so the maps are in place before onViewCreated uses them.
        personalDetails = ((PaymentActivity) requireActivity()).getPaymentOneData();
        addressDetails = ((PaymentActivity) requireActivity()).getPaymentTwoData();
        bankDetails = ((PaymentActivity) requireActivity()).getPaymentThreeData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_detail, container, false);
        // The Unbinder is kept so onDestroyView can clear the view fields. This bind call also
        // wires the edit button's click to onViewClicked.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each label takes the value stored under its short key. The key strings have to match the
        // ones the activity put into the maps.
        tvLastName.setText(personalDetails.get("ln"));
        tvFirstName.setText(personalDetails.get("fn"));
        socialNumber.setText(personalDetails.get("lSSSn"));
        dateOfBirth.setText(personalDetails.get("db"));
        locality.setText(addressDetails.get("lc"));
        postalCode.setText(addressDetails.get("pos"));
        streetAddress.setText(addressDetails.get("sta"));
        tvResion.setText(addressDetails.get("re"));
        routingNumber.setText(bankDetails.get("rno"));
        accountNumber.setText(bankDetails.get("ano"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This resets the flag that the edit button sets, so it goes back to false whenever this
        // fragment is destroyed.
        PaymentActivity.isAccountExist = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound views and removes the edit click listener. If the view is created
        // again, onCreateView binds it again.
        unbinder.unbind();
    }

    @OnClick(R.id.edit)
    public void onViewClicked() {
        // The flag is set before the switch to the first entry step, so it is already true when
        // that step is created.
        PaymentActivity.isAccountExist = true;
        ((PaymentActivity) requireActivity()).replacePaymentOneFragment();
    }

    @Override
    public void onResume() {
        // The title is set on every resume, so it is restored whenever this screen becomes active
        // again.
        super.onResume();
        ((PaymentActivity) requireActivity()).setTopTitle("Bank Details");
    }
}
