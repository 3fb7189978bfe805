package driver.cab.com.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

/**
 * Hosts InsertEscortSignatureFragment, which returns the escort's signature to the caller as
 * Base64 under InsertEscortSignatureFragment.KEY_SIGNATURE.
 */
public class InsertEscortSignatureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_layout);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.escort_signature), Fonts.helviteca.getName()));

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(InsertEscortSignatureFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, InsertEscortSignatureFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, InsertEscortSignatureFragment.TAG).commit();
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
