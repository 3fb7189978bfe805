package driver.cab.com.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.ui.fragments.BillerNotesFragment;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

/**
 * Hosts BillerNotesFragment with the caller's extras (KEY_ASSIGNED_ID, KEY_NOTES) as its
 * arguments. The fragment finishes this activity with RESULT_OK once the note is saved.
 */
public class BillerNotesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.biller_notes), Fonts.helviteca.getName()));

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(BillerNotesFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, BillerNotesFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, BillerNotesFragment.TAG).commit();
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
