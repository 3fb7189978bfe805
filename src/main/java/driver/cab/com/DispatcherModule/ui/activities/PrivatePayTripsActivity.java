/*
 * Shows private-pay trips by hosting one PrivatePayTripsFragment in the container of the shared
 * trips layout, with a styled toolbar title. Home and back both pass through onBackPressed, which
 * casts the held fragment and runs the default back behaviour only while isVisiable() returns
 * false; otherwise the press is consumed and the screen stays open.
 */
package driver.cab.com.DispatcherModule.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.DispatcherModule.ui.fragments.PrivatePayTripsFragment;
import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

public class PrivatePayTripsActivity extends BaseActivity {
    Fragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_trips);
        setToolbarTitle(getString(R.string.private_pay));

        fragment = getSupportFragmentManager().findFragmentByTag(PrivatePayTripsFragment.TAG);
        if(fragment == null){
            fragment = Fragment.instantiate(this, PrivatePayTripsFragment.TAG, getIntent().getExtras());
        }

        // replace removes whatever the container holds before adding the fragment under its tag,
        // which is the tag the lookup above relies on after recreation.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, PrivatePayTripsFragment.TAG)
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

    @Override
    public void onBackPressed() {
        if(!((PrivatePayTripsFragment)fragment).isVisiable()) {
            super.onBackPressed();
        }
    }
}
