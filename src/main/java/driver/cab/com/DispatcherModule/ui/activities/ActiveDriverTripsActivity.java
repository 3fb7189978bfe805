/*
 * Hosts the active driver trips fragment in the container view, titles the action bar from the
 * KEY_TITLE extra, and passes all extras to the fragment as arguments. Back presses go through the
 * fragment's isVisiable check, so the activity finishes only when that check returns false.
 */
package driver.cab.com.DispatcherModule.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.DispatcherModule.ui.fragments.ActiveDriverTripsFragment;
import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

public class ActiveDriverTripsActivity extends BaseActivity {


    public static final String KEY_TITLE = "title_new";
    public static final String KEY_ID = "adadee";
    public static final String KEY_NAME = "ieuv";
    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispute_chat);
        // Requires the intent to have extras; a missing title falls back to an empty string.
        setToolbarTitle(getIntent().getExtras().getString(KEY_TITLE, ""));
        fragment = getSupportFragmentManager().findFragmentByTag(ActiveDriverTripsFragment.TAG);
        if (fragment == null) {
            // Built from the class name held in TAG, but only when no fragment was found under
            // that tag.
            fragment = Fragment.instantiate(this, ActiveDriverTripsFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, ActiveDriverTripsFragment.TAG).commit();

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
        setActionBarTitle(FontUtils.getStyledTitle(this, title, Fonts.helviteca.getName()));
    }

    @Override
    public void onBackPressed() {
        // The cast assumes the hosted fragment is an ActiveDriverTripsFragment. When isVisiable
        // returns true, the back press is swallowed. The toolbar home button goes through this
        // same check via onBackPressed.
        if (!((ActiveDriverTripsFragment) fragment).isVisiable()) {
            super.onBackPressed();
        }
    }
}
