/*
 * Hosts AlcMarketplaceFragment in the container of a shared layout under a styled toolbar title.
 * onCreate reuses a fragment already registered under the fragment's TAG, as happens after
 * recreation. Otherwise it creates one, using the TAG as the class name and the launching intent's
 * extras as arguments, then installs it with replace. The home toolbar button acts as back.
 */
package driver.cab.com.DispatcherModule.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.DispatcherModule.ui.fragments.AlcMarketplaceFragment;
import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

public class AlcMarketplaceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispute_chat);
        setToolbarTitle(getString(R.string.nmt_mrplc));
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(AlcMarketplaceFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, AlcMarketplaceFragment.TAG, getIntent().getExtras());
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, AlcMarketplaceFragment.TAG).commit();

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

    /**
     * Applies the helviteca font to the title before handing it to the base activity's action bar.
     */
    public void setToolbarTitle(String title)
    {
        setActionBarTitle(FontUtils.getStyledTitle(AlcMarketplaceActivity.this, title, Fonts.helviteca.getName()));
    }
}
