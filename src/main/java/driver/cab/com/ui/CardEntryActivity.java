package driver.cab.com.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import driver.cab.com.R;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

/**
 * Stands in for the payment provider's drop-in card form, which this build does not include. It
 * shows the amount ("amount") and a card number field under the caller's submit text
 * ("submit_text"), but no card can be tokenized without the provider ("client_token" is its
 * token), so the screen always returns RESULT_CANCELED: DriverPaymentHandler then reports the card
 * entry as cancelled and nothing counts as paid.
 */
public class CardEntryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_entry);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.add_credit_card), Fonts.helviteca.getName()));
        setResult(RESULT_CANCELED);

        TextView amountTV = findViewById(R.id.amount);
        EditText cardNumberET = findViewById(R.id.card_number);
        Button submitBtn = findViewById(R.id.submit_btn);

        String amount = getIntent().getStringExtra("amount");
        if (amount != null && !amount.isEmpty()) {
            amountTV.setText(amount);
        } else {
            amountTV.setVisibility(View.GONE);
        }
        String submitText = getIntent().getStringExtra("submit_text");
        submitBtn.setText(submitText != null ? submitText : getString(R.string.submit));
        submitBtn.setOnClickListener(v -> {
            if (cardNumberET.getText().toString().trim().isEmpty()) {
                cardNumberET.setError(getString(R.string.error_must_field));
                return;
            }
            Toast.makeText(this, R.string.card_payments_unavailable, Toast.LENGTH_LONG).show();
            finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
