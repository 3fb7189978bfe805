/*
 * Hosts the active driver profile fragment in the container view and hands it the launching
 * intent's extras as its arguments. setToolbarTitle sets a styled action bar title from a plain
 * string, and the home button acts like the back key.
 */
package driver.cab.com.DispatcherModule.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.DispatcherModule.ui.fragments.ActiveDriverProfileInfoFragment;
import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

public class ActiveDriverProfileInfoActivity extends BaseActivity {

    /**
     * These are extra keys; this activity reads none of them itself and passes the whole extras
     * bundle on.
     */
    public static final String KEY_TITLE = "title_new";
    public static final String KEY_ID = "adadee";
    public static final String KEY_NAME = "ieuv";
    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_driver_profile_info);
        // Reuses a fragment already registered under the tag, as after the activity is recreated,
        // so a second instance is not built.
        fragment = getSupportFragmentManager().findFragmentByTag(ActiveDriverProfileInfoFragment.TAG);
        if (fragment == null) {
            // Fragment.instantiate treats the TAG value as a class name, so it must be the
            // fragment's fully qualified class name. getExtras can be null when the intent carries
            // no extras.
            fragment = Fragment.instantiate(this, ActiveDriverProfileInfoFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, ActiveDriverProfileInfoFragment.TAG).commit();
    }

    public void setToolbarTitle(String title) {
        setActionBarTitle(FontUtils.getStyledTitle(this, title, Fonts.helviteca.getName()));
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
}
