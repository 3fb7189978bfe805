/*
 * Shows the en-route screen for a job, hosting the dynamic fare on-the-way fragment in the
 * container. Window flags let it show over the lock screen, dismiss the keyguard, wake the display
 * and stay on, and they are added again on every resume. The hosted fragment renames the toolbar
 * through onTitleChange and can toggle the offline job indicator. Back always goes to the main
 * screen instead of an earlier screen.
 */
package driver.cab.com.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.DynamicFareModule.ui.MultiDynamicFareDriverOnHisWayFragment;
import driver.cab.com.R;
import driver.cab.com.ui.fragments.MultiDriverOnHisWayFragment;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

public class DriverOnWayActivity extends BaseActivity implements MultiDriverOnHisWayFragment.OnTitleChange {
    @BindView(R.id.offline_job_indicator)
    ImageView offlineJobIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_company_job);
        // Binding must follow setContentView, because the indicator is looked up among the
        // window's views and would not be found before the layout is set.
        ButterKnife.bind(this);
        setActionBarTitle(FontUtils
                .getStyledTitle(DriverOnWayActivity.this,
                        getString(R.string.en_route),
                        Fonts.helviteca.getName()));
        Fragment mFragment = getSupportFragmentManager().findFragmentByTag(MultiDynamicFareDriverOnHisWayFragment.TAG);
        if (mFragment == null) {
            mFragment = Fragment.instantiate(this, MultiDynamicFareDriverOnHisWayFragment.TAG, getIntent().getExtras());
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, mFragment, MultiDynamicFareDriverOnHisWayFragment.TAG)
                .commit();

    }

    @Override
    public void onBackPressed() {
        // Starts the main screen and closes this one, in place of normal back handling.
        ActivityUtils.startMainScreen(this, true);
        finish();
    }

    /**
     * Visibility toggles for the offline job indicator bound from the layout; GONE frees its
     * layout space.
     */
    public void showOfflineIndicator() {
        offlineJobIndicator.setVisibility(View.VISIBLE);
    }

    public void goneOfflineIndicator() {
        offlineJobIndicator.setVisibility(View.GONE);
    }

    @Override
    public void onTitleChange(String title) {
        setActionBarTitle(FontUtils
                .getStyledTitle(DriverOnWayActivity.this,
                        title,
                        Fonts.helviteca.getName()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


}
