package driver.cab.com.DispatcherModule.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.DispatcherModule.ui.fragments.CtcMarketplaceFragment;
import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

/**
 * Hosts CtcMarketplaceFragment, the broker's open CTC trips, under the dispatcher toolbar.
 */
public class CtcMarketplaceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispute_chat);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.ctc_marketplace), Fonts.helviteca.getName()));
        // The fragment restored after recreation is reused; a new one gets the intent extras.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CtcMarketplaceFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, CtcMarketplaceFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, CtcMarketplaceFragment.TAG).commit();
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
