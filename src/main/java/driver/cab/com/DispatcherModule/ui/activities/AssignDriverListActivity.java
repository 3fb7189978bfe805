package driver.cab.com.DispatcherModule.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.DispatcherModule.ui.fragments.AssignDriverListFragment;
import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

/**
 * Hosts AssignDriverListFragment, the drivers a trip can be assigned or forwarded to; the intent
 * extras become its arguments, and it closes this screen with RESULT_OK once the trip is given
 * away.
 */
public class AssignDriverListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_driver_list);
        setActionBarTitle(FontUtils.getStyledTitle(this,
                getString(getIntent().getBooleanExtra("is_forward", false) ? R.string.forward_trip : R.string.select_driver),
                Fonts.helviteca.getName()));

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(AssignDriverListFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, AssignDriverListFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, AssignDriverListFragment.TAG).commit();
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
