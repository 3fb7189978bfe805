package driver.cab.com.DynamicFareModule.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

/**
 * Hosts UpdateSignatureFragment: retakes a finished trip's signature (extra "data1" = job id). The fragment finishes with RESULT_OK once the server accepted it.
 */
public class UpdateSignatureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispute_chat);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.update_signature), Fonts.helviteca.getName()));

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(UpdateSignatureFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, UpdateSignatureFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, UpdateSignatureFragment.TAG)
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
