/*
 * Shows trips in progress by placing a TripsInProgressFragment into the container under a styled
 * toolbar title; the fragment is found by tag or newly created with the intent extras as
 * arguments. Unlike the other trip screens, this one keeps no fragment field and does not override
 * onBackPressed, so the home button and back key fall through to the inherited back handling.
 */
package driver.cab.com.DispatcherModule.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.DispatcherModule.ui.fragments.TripsInProgressFragment;
import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

public class TripsInProgressActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen inflates a different layout from the other trip lists, and that layout must
        // still contain R.id.container for the transaction below.
        setContentView(R.layout.activity_dispute_chat);
        setToolbarTitle(getString(R.string.trips_iprogress));

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TripsInProgressFragment.TAG);
        if(fragment == null){
            fragment = Fragment.instantiate(this, TripsInProgressFragment.TAG, getIntent().getExtras());
        }

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, TripsInProgressFragment.TAG)
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setToolbarTitle(String title){
        setActionBarTitle(FontUtils.getStyledTitle(this, title, Fonts.helviteca.getName()));
    }
}
