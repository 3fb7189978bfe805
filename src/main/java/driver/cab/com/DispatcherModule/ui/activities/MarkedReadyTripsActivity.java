package driver.cab.com.DispatcherModule.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.DispatcherModule.ui.fragments.ReadyTripsListFragment;
import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

/**
 * Hosts ReadyTripsListFragment: trips whose members are marked ready, opened from the dashboard tile. Back first closes an open search.
 */
public class MarkedReadyTripsActivity extends BaseActivity {
    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_trips);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.marked_ready), Fonts.helviteca.getName()));

        fragment = getSupportFragmentManager().findFragmentByTag(ReadyTripsListFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, ReadyTripsListFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, ReadyTripsListFragment.TAG)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (!((ReadyTripsListFragment) fragment).isVisiable()) {
            super.onBackPressed();
        }
    }
}
