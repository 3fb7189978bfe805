/*
 * Hosts VehicleInspectionFragment in the container and shows a step counter in the form
 * "current/total". Both the system back button and the toolbar home arrow lower the counter and
 * tell the fragment to go back. At step 1 the activity's normal back behaviour runs instead.
 * currentStep and totalSteps are public fields, and setStepsTV only renders the number it is
 * given.
 */
package driver.cab.com.vehicle_inspection;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.Utils;

public class VehicleInspectionActivity extends BaseActivity {
    /**
     * Used only as the denominator of the label, so step 3 shows "3/9".
     */
    public int totalSteps = 9;
    public int currentStep = 1;
    private TextView stepsTV;
    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_driver_list);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.veh_inspec), Fonts.helviteca.getName()));

        stepsTV = findViewById(R.id.steps);
        stepsTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        stepsTV.setVisibility(View.VISIBLE);
        setStepsTV(currentStep);

        // After recreation the existing fragment is found by its tag. Otherwise
        // Fragment.instantiate uses that same TAG as the class name and passes the intent extras
        // as the fragment's arguments.
        fragment = getSupportFragmentManager().findFragmentByTag(VehicleInspectionFragment.TAG);
        if (fragment == null)
            fragment = Fragment.instantiate(this, VehicleInspectionFragment.TAG, getIntent().getExtras());

        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, VehicleInspectionFragment.TAG).commit();

    }


    public void setStepsTV(int currentStep) {
        stepsTV.setText(currentStep + "/" + totalSteps);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow goes through onBackPressed, so it follows the same step logic.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // For example, at step 3 the counter drops to 2, the label becomes "2/9", and the fragment
        // handles its own back step. The fragment cast relies on the instance created in onCreate.
        if (currentStep > 1) {
            currentStep -= 1;

            setStepsTV(currentStep);
            ((VehicleInspectionFragment) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
