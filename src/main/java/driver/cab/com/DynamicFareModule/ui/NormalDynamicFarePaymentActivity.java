package driver.cab.com.DynamicFareModule.ui;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import driver.cab.com.R;
import driver.cab.com.widgets.FontTextView;

/**
 * Fare and payment of a completed client trip: as for company trips, plus charging the rider's
 * saved card.
 */
public class NormalDynamicFarePaymentActivity extends CompanyDynamicFarePaymentActivity {

    @BindView(R.id.charge_save_card)
    FontTextView chargeSaveCard;

    @Override
    protected int layoutId() {
        return R.layout.activity_normal_dynamic_fare_payment;
    }

    @OnClick({R.id.charge_save_card, R.id.key_in_card_details, R.id.personal_card_reader, R.id.cancel, R.id.button_layout_two})
    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.charge_save_card) {
            reportPayment(getString(R.string.paynow).toLowerCase());
        } else {
            super.onViewClicked(view);
        }
    }
}
