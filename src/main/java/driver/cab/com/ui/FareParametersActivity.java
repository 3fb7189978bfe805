package driver.cab.com.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

import driver.cab.com.R;
import driver.cab.com.communication.models.FareParameters;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

/**
 * The driver's own fare rates for the calculator: base fare, per mile, per minute and per dry
 * (empty) mile, kept on the device (UserData job parameters).
 */
public class FareParametersActivity extends BaseActivity {

    private EditText baseFareET, perMileET, perMinET, perDryMileET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fare_parameters);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.fare_parameters), Fonts.helviteca.getName()));
        baseFareET = findViewById(R.id.base_fare);
        perMileET = findViewById(R.id.per_mile);
        perMinET = findViewById(R.id.per_min);
        perDryMileET = findViewById(R.id.per_dry_mile);

        FareParameters parameters = UserData.getJobParameters(this);
        if (parameters != null) {
            baseFareET.setText(String.valueOf(parameters.getBaseFare()));
            perMileET.setText(String.valueOf(parameters.getPerMiles()));
            perMinET.setText(String.valueOf(parameters.getPerMin()));
            perDryMileET.setText(String.valueOf(parameters.getPerDryMile()));
        }
        findViewById(R.id.save_btn).setOnClickListener(v -> save());
    }

    private Double read(EditText field) {
        try {
            return Double.parseDouble(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            field.setError(getString(R.string.error_must_field));
            return null;
        }
    }

    private void save() {
        Double baseFare = read(baseFareET), perMile = read(perMileET), perMin = read(perMinET), perDryMile = read(perDryMileET);
        if (baseFare == null || perMile == null || perMin == null || perDryMile == null) return;
        FareParameters parameters = UserData.getJobParameters(this);
        if (parameters == null) parameters = new FareParameters();
        parameters.setBaseFare(baseFare);
        parameters.setPerMiles(perMile);
        parameters.setPerMin(perMin);
        parameters.setPerDryMile(perDryMile);
        if (UserData.addJobParameters(this, parameters)) {
            Utils.hideKeyboard(baseFareET);
            finish();
        } else {
            Utils.showError(baseFareET, getString(R.string.error_occured));
        }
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
