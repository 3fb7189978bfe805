/*
 * Hosts ApproachingTripsFragment in the container of a shared layout under the ap_tr toolbar
 * title. An instance already registered under the fragment's TAG is reused, as after recreation.
 * Otherwise one is created, using the TAG as the class name and the intent extras as arguments.
 * The home toolbar button triggers back navigation.
 */
package driver.cab.com.DispatcherModule.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.DispatcherModule.ui.fragments.ApproachingTripsFragment;
import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

public class ApproachingTripsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispute_chat);
        setToolbarTitle(getString(R.string.ap_tr));
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ApproachingTripsFragment.TAG);
        if (fragment == null) {
            fragment =  Fragment.instantiate(this, ApproachingTripsFragment.TAG, getIntent().getExtras());
        }

        // replace clears whatever the container held before adding this fragment, so a reused
        // instance is not added twice.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, ApproachingTripsFragment.TAG).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void setToolbarTitle(String title)
    {
        setActionBarTitle(FontUtils.getStyledTitle(ApproachingTripsActivity.this, title, Fonts.helviteca.getName()));
    }
}
