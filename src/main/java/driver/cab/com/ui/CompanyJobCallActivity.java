/*
 * Shows the incoming company job call screen. onCreate places JobCompanyCallFragment in the
 * container and passes it the intent extras. The static ISACTIVE flag is true between onStart and
 * onStop, so other code can tell whether this screen is visible. Back goes to the main screen
 * rather than returning to the previous activity.
 */
package driver.cab.com.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.communication.models.JobInfo;
import driver.cab.com.ui.fragments.JobCompanyCallFragment;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.Utils;

public class CompanyJobCallActivity extends AutoConnectActivity {
    private JobInfo jobInfo;
    /**
     * Static, so it reflects whichever instance last started or stopped.
     */
    public static  boolean ISACTIVE = false;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        Intent intent = this.getIntent();
        // Reads the job from the "data1" parcelable extra; the intent must carry extras.
        jobInfo = intent.getExtras().getParcelable("data1");
        setContentView(R.layout.activity_priority);
        if (!Utils.isTablet(this)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Reuse the existing fragment if one is already attached
        Fragment jobFragment = getSupportFragmentManager().findFragmentByTag(JobCompanyCallFragment.TAG);
        if (jobFragment == null) {
            jobFragment = Fragment.instantiate(this, JobCompanyCallFragment.TAG,
                    getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, jobFragment, JobCompanyCallFragment.TAG).commit();
        // Runs on every creation, after the fragment transaction has been committed.
        Utils.dissmissRecipt();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ISACTIVE =  true;
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: it opens the main screen, and finish removes this
        // call screen so it is not left behind.
        ActivityUtils.startMainScreen(CompanyJobCallActivity.this,true);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        final Window window = getWindow();
        // Wakes the device and shows the call over the lock screen; unlike the en-route screen, no
        // keep-screen-on flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ISACTIVE =  false;
    }



}
