package driver.cab.com.AccidentialReoprtingModule.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.AccidentialReoprtingModule.fragments.DriverAccountOfAccidentFragment;
import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

/**
 * Hosts the driver's account of the accident (step 7 of a report), followed in the same container
 * by the scene photos (step 8). Both read "tag_report" and "tag_job_id" from this screen's intent.
 */
public class DriverAccountOfAccidentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_driver_list);
        // A recreated screen may be showing the scene photos already.
        setToolbarTitle(getString(getSupportFragmentManager().getBackStackEntryCount() > 0
                ? R.string.scene_photos : R.string.driver_account_of_accident));

        // After recreation the fragment manager restores whichever step was showing.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, DriverAccountOfAccidentFragment.TAG, getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, DriverAccountOfAccidentFragment.TAG).commit();
        }
    }

    public void setToolbarTitle(String title) {
        setActionBarTitle(FontUtils.getStyledTitle(this, title, Fonts.helviteca.getName()));
    }

    @Override
    public void onBackPressed() {
        // Back from the scene photos returns to the driver's account under its own title.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // The driver's account shows again once the scene photos are popped.
            setToolbarTitle(getString(R.string.driver_account_of_accident));
        }
        super.onBackPressed();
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
