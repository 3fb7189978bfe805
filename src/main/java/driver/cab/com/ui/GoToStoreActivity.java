/*
 * Full-screen host for GoToStoreFragment that keeps the user on the update prompt. Back does
 * nothing, and phones are locked to portrait. Each resume lets the window show over the lock
 * screen and turn the screen on.
 */
package driver.cab.com.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.utils.Utils;

public class GoToStoreActivity extends CommonActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_to_store);
        if (!Utils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Reuses a fragment already registered under TAG, such as after recreation. Otherwise it
        // builds one by class name, which works because TAG is the class name, and passes the
        // intent extras as its arguments.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(GoToStoreFragment.TAG);

        if (fragment == null) {
            fragment = Fragment.instantiate(this, GoToStoreFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, GoToStoreFragment.TAG).commit();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.setCurrentActivity(this);
        Window w = getWindow();
        // The keyguard, lock-screen and screen-on flags are added again on every resume, so the
        // prompt is visible even when the device was locked.
        w.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        w.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        w.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }
}
