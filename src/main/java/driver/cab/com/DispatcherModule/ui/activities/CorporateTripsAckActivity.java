/*
 * Hosts CorporateTripsAckFragment under the new_corp_req toolbar title and lets that fragment
 * block back navigation. The fragment is reused from its TAG after recreation, or created using
 * the TAG as the class name with the intent extras as arguments. The reference is kept for
 * onBackPressed. Because the home button calls onBackPressed, it is blocked under the same
 * condition.
 */
package driver.cab.com.DispatcherModule.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.DispatcherModule.ui.fragments.CorporateTripsAckFragment;
import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

public class CorporateTripsAckActivity extends BaseActivity {

    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_trips);
        setToolbarTitle(getString(R.string.new_corp_req));

        fragment = getSupportFragmentManager().findFragmentByTag(CorporateTripsAckFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, CorporateTripsAckFragment.TAG, getIntent().getExtras());
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, CorporateTripsAckFragment.TAG).commit();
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

    public void setToolbarTitle(String title) {
        setActionBarTitle(FontUtils.getStyledTitle(CorporateTripsAckActivity.this, title, Fonts.helviteca.getName()));
    }

    @Override
    public void onBackPressed() {
        // A true isVisiable from the fragment consumes the press with no action. The cast requires
        // the tagged fragment to be a CorporateTripsAckFragment.
        if (((CorporateTripsAckFragment) fragment).isVisiable()) {

        } else {
            super.onBackPressed();
        }
    }
}
