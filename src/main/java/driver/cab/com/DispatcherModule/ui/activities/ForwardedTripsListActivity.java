package driver.cab.com.DispatcherModule.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.DispatcherModule.ui.fragments.ForwardedTripsListFragment;
import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

/**
 * Hosts ForwardedTripsListFragment: the trips the dispatcher forwarded, opened from the dashboard tile.
 */
public class ForwardedTripsListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispute_chat);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.forwarded_trips), Fonts.helviteca.getName()));

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ForwardedTripsListFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, ForwardedTripsListFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, ForwardedTripsListFragment.TAG)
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
}
