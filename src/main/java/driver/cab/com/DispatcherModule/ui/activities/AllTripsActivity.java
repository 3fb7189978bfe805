/*
 * Shows TodayTripsFragment under one of two toolbar titles and decides where back navigation
 * leads. The KEY_DATA extra picks the title. KEY_IS_FROM_HOME decides whether tapping the top
 * layout opens the dispatcher dashboard or goes back. The fragment reference is kept so
 * onBackPressed can ask it whether to swallow the press, so the tagged fragment must be a
 * TodayTripsFragment.
 */
package driver.cab.com.DispatcherModule.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.DispatcherModule.ui.fragments.TodayTripsFragment;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

public class AllTripsActivity extends BaseActivity {

    /**
     * Intent extra key for a boolean. True selects the b_legss title; false or absent selects
     * trips_status.
     */
    public static final String KEY_DATA = "adadfr";
    Fragment fragment;

    public static  final String KEY_IS_FROM_HOME="is_from_home";
    boolean isFromHome = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_trips);
        if (getIntent().getBooleanExtra(KEY_DATA, false)) {
            setToolbarTitle(getString(R.string.b_legss));
        } else {
            setToolbarTitle(getString(R.string.trips_status));
        }

        // Without this extra, tapping the top layout behaves as an ordinary back press.
        if (getIntent().hasExtra(KEY_IS_FROM_HOME))
        {
            isFromHome =   getIntent().getBooleanExtra(KEY_IS_FROM_HOME,false);
        }
        else
        {
            isFromHome = false;
        }
        fragment = getSupportFragmentManager().findFragmentByTag(TodayTripsFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, TodayTripsFragment.TAG, getIntent().getExtras());
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, TodayTripsFragment.TAG).commit();

        // The tap handler is only set when top_layout is non-null; otherwise KEY_IS_FROM_HOME has
        // no effect here.
        if (top_layout != null)
            top_layout.setOnClickListener(view -> {
                if (isFromHome)
                {
                    ActivityUtils.startDispatcherDashboardActivity(MyApplication.getCurrentActivity());
                }
                else
                {
                    onBackPressed();
                }
            });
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
        setActionBarTitle(FontUtils.getStyledTitle(AllTripsActivity.this, title, Fonts.helviteca.getName()));
    }

    @Override
    public void onBackPressed() {
        System.out.println("--->>>1a");
        // While the fragment reports isVisiable as true, the press is consumed and the activity
        // stays open; only otherwise does normal back handling run. This also covers the toolbar
        // home button, which calls this method. The cast throws if the tagged fragment is another
        // type.
        if (((TodayTripsFragment) fragment).isVisiable()) {

        } else {
            super.onBackPressed();
        }
    }
}
