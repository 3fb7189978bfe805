/*
 * Shows CabDispatchCallFragment for a dispatched job and can turn the screen on over the lock
 * screen. It forces portrait on non-tablets. The static ISACTIVE flag is true only between onStart
 * and onStop. Back opens the main screen instead of returning to the previous one.
 */
package driver.cab.com.dispatchCall;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.models.OffRecordAssignedTrip;
import driver.cab.com.ui.AutoConnectActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.Utils;

public class CabDispatchCallActivity extends AutoConnectActivity {

    /**
     * Static, so it is shared by every instance and readable from other code.
     */
    public static boolean ISACTIVE = false;

    private OffRecordAssignedTrip.AssignsJob client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The launching intent must carry extras, or bundle is null and this line throws.
        client = bundle.getParcelable("data1");
        setContentView(R.layout.activity_priority);
        if (!Utils.isTablet(CabDispatchCallActivity.this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // After recreation the fragment manager already holds the fragment under this tag, so it
        // is reused. A new one is only built when none exists.
        Fragment mainFragment = getSupportFragmentManager().findFragmentByTag(CabDispatchCallFragment.TAG);
        if (mainFragment == null) {
            // Fragment.instantiate treats its second argument as a class name, so TAG must hold
            // the fragment's full class name. The intent extras become the fragment's arguments.
            mainFragment = Fragment.instantiate(this, CabDispatchCallFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mainFragment, CabDispatchCallFragment.TAG).commit();
        Utils.dissmissRecipt();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ISACTIVE = true;
    }

    @Override
    public void onBackPressed() {
        // Finishing after starting the main screen keeps this screen out of the back stack.
        ActivityUtils.startMainScreen(this, true);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Window window = getWindow();
        // Setting these flags on every resume lets the window show above the keyguard and wake the
        // display whenever the activity comes forward.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared in onStop rather than onPause, so the flag stays true while the screen is partly
        // covered.
        ISACTIVE = false;
    }
}
