/*
 * Hosts JobCallFragment in the shared base layout with a styled title, and clears any shown
 * receipt through Utils. Back always opens the main screen and finishes this activity. Each
 * onResume adds window flags that dismiss the keyguard, show the activity over the lock screen and
 * turn the screen on.
 */
package driver.cab.com.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.ui.fragments.JobCallFragment;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.Utils;

public class JobCallActivity extends BaseActivity {
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setActionBarTitle(FontUtils.getStyledTitle(this, R.string.request_job_pickup, Fonts.helviteca.getName()));

        // Looking the fragment up by tag reuses an instance the manager already holds. Only when
        // none exists is a new one created with the launch intent's extras.
        Fragment fragment =
                getSupportFragmentManager().findFragmentByTag(JobCallFragment.TAG);
        if (fragment == null) {
            fragment = JobCallFragment.instantiate(this, JobCallFragment.TAG,
                    getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, JobCallFragment.TAG)
                .commit();
        Utils.dissmissRecipt();
    }

    @Override
    public void onBackPressed() {
        // Back never returns to a previous screen: it starts the main screen and finishes.
        ActivityUtils.startMainScreen(JobCallActivity.this, true);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }
}
