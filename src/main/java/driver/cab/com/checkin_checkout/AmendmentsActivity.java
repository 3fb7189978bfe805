/*
 * Hosts AmendmentFragment under an "Amendment Request" title, handing the launching Intent's
 * extras to it as arguments, and goes back to the previous screen when the action bar's home
 * button is pressed.
 */
package driver.cab.com.checkin_checkout;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

public class AmendmentsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amendments);
        setActionBarTitle(FontUtils.getStyledTitle(this, "Amendment Request", Fonts.helviteca.getName()));
        // After recreation the fragment manager has already restored the fragment under this tag,
        // so it is reused instead of a second one being built.
        Fragment fr = getSupportFragmentManager().findFragmentByTag(AmendmentFragment.TAG);
        if (fr == null) {
            // Fragment.instantiate treats TAG as a class name, so AmendmentFragment.TAG must hold
            // that fragment's fully qualified class name.
            fr = Fragment.instantiate(this, AmendmentFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fr, AmendmentFragment.TAG).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home is handled as a back press; every other item goes to BaseActivity.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
