/*
 * Shows the change-password form under a custom toolbar title and keeps phones in portrait.
 * onCreate sets up the toolbar and title and reads the stored profile. For a dispatcher role it
 * adds a tap icon to the title and makes the top bar navigate between dispatcher screens. The form
 * is a ChangePasswordFragment placed in the container under its tag. onResume stores this activity
 * as the application's current activity, which the top-bar click handler later reads, and sets
 * window flags so the screen can appear over the lock screen and stay lit.
 */
package driver.cab.com.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import driver.cab.com.DispatcherModule.ui.activities.ActiveDriversListActivity;
import driver.cab.com.DispatcherModule.ui.activities.AddDriverActivity;
import driver.cab.com.DispatcherModule.ui.activities.AddFleetActivity;
import driver.cab.com.DispatcherModule.ui.activities.AlcMarketplaceActivity;
import driver.cab.com.DispatcherModule.ui.activities.AllTripsActivity;
import driver.cab.com.DispatcherModule.ui.activities.ApproachingTripsActivity;
import driver.cab.com.DispatcherModule.ui.activities.CorporateTripsAckActivity;
import driver.cab.com.DispatcherModule.ui.activities.DispatcherDashboardActivity;
import driver.cab.com.DispatcherModule.ui.activities.FleetActivity;
import driver.cab.com.DispatcherModule.ui.activities.ForwardedTripsListActivity;
import driver.cab.com.DispatcherModule.ui.activities.FutureTripsActivity;
import driver.cab.com.DispatcherModule.ui.activities.MarkedReadyTripsActivity;
import driver.cab.com.DispatcherModule.ui.activities.NotificationActivity;
import driver.cab.com.DispatcherModule.ui.activities.PastTripsActivity;
import driver.cab.com.DispatcherModule.ui.activities.PrivatePayTripsActivity;
import driver.cab.com.DispatcherModule.ui.activities.TripsInProgressActivity;
import driver.cab.com.DispatcherModule.ui.activities.VehicleCameraActivity;
import driver.cab.com.DispatcherModule.ui.activities.ViewDriverDetailsActivity;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.ui.fragments.ChangePasswordFragment;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

/**
 * Builds its own toolbar and title handling on top of CommonActivity rather than using a plain
 * action bar title.
 */
public class ChangePasswordActivity extends CommonActivity {
    protected Toolbar toolbar;
    /**
     * Centered title view that carries the screen name, because the action bar's own title is set
     * to empty below.
     */
    protected TextView titleTv;

    /**
     * Header bar that acts as the tap target for dispatcher navigation; the layout may not contain
     * it, hence the null check before use.
     */
    LinearLayout top_layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // base_layout must supply app_toolbar_actionbar, title_tv, top_layout and the container
        // that the fragment goes into.
        setContentView(R.layout.base_layout);

        // Only phones are locked to portrait; on a tablet the orientation is left to the system.
        if (!Utils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The toolbar is installed first so that the getSupportActionBar calls below have an
        // action bar to configure.
        setSupportActionBar((Toolbar) findViewById(R.id.app_toolbar_actionbar));
        titleTv = findViewById(R.id.title_tv);
        // Uses the shared header size in sp, so the title scales with the user's font-size setting
        // like other headers.
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_left);
        // Blanks the built-in title so the text appears only once, in titleTv.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        titleTv.setText(getString(R.string.change_password));

        // The profile is read once here and captured by the click listener below, so a role change
        // later in the activity's life is not seen by that listener.
        User user = UserData.getProfileInfo(ChangePasswordActivity.this);

        if (user != null){
            if (user.getProfileRole() != null){
                // The role check ignores case, so "Dispatcher" and "DISPATCHER" both count as a
                // dispatcher.
                if (user.getProfileRole().equalsIgnoreCase("dispatcher")){
                    // Puts the tap icon at the right end of the title (the arguments are left,
                    // top, right, bottom) to show that the header can be tapped.
                    titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tap_icon, 0);
                    Utils.setTextViewDrawableColor(titleTv, R.color.colorPrimary);
                }

            }
        }

        top_layout = findViewById(R.id.top_layout);
        if (top_layout != null) {
            top_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The role is checked again at click time. For a missing profile or a
                    // non-dispatcher role the tap does nothing.
                    if (user != null && user.getProfileRole() != null) {
                        if (user.getProfileRole().equalsIgnoreCase("dispatcher")) {
                            // The activity used here comes from application-wide state set in
                            // onResume methods, not from this instance, so the outcome depends on
                            // which screen last registered itself.
                            Activity activity = MyApplication.getCurrentActivity();
                            // Dispatcher screens go back; anything else opens the dashboard
                            if (activity instanceof ActiveDriversListActivity ||
                                    activity instanceof AddDriverActivity ||
                                    activity instanceof AddFleetActivity ||
                                    activity instanceof AlcMarketplaceActivity ||
                                    activity instanceof AllTripsActivity ||
                                    activity instanceof ApproachingTripsActivity ||
                                    activity instanceof CreateUrgentTripsActivity ||
                                    activity instanceof FleetActivity ||
                                    activity instanceof ForwardedTripsListActivity ||
                                    activity instanceof FutureTripsActivity ||
                                    activity instanceof CorporateTripsAckActivity ||
                                    activity instanceof MarkedReadyTripsActivity ||
                                    activity instanceof NotificationActivity ||
                                    activity instanceof PastTripsActivity ||
                                    activity instanceof PrivatePayTripsActivity ||
                                    activity instanceof TripsInProgressActivity ||
                                    activity instanceof VehicleCameraActivity ||
                                    activity instanceof ViewDriverDetailsActivity )
                                    {
                                // Closes the current screen, returning to whatever is beneath it
                                // in the task.
                                onBackPressed();
                            } else if (!(activity instanceof DispatcherDashboardActivity)) {
                                // Opens the dashboard from the registered current activity. If the
                                // dashboard is already the current activity, neither branch runs
                                // and the tap has no effect.
                                ActivityUtils.startDispatcherDashboardActivity(MyApplication.getCurrentActivity());
                            }
                        }
                    }
                }
            });
        }

        // Reuses a fragment that was already added under this tag, for example after recreation,
        // instead of creating a second form.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ChangePasswordFragment.TAG);
        if (fragment == null)
            fragment = Fragment.instantiate(this, ChangePasswordFragment.TAG, getIntent().getExtras());
        // Fragment.instantiate treats ChangePasswordFragment.TAG as a class name, so TAG must hold
        // the fragment's fully qualified class name. The activity's intent extras become the
        // fragment's arguments.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, ChangePasswordFragment.TAG).commit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home (up-arrow) item behaves like the Back button. Other items go to the superclass.
        switch (menuItem.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the application's current activity, so the top-bar handler and
        // other shared code see it while it is in front.
        MyApplication.setCurrentActivity(this);

        // The flags let the window dismiss a non-secure keyguard, show over the lock screen, turn
        // the display on, and keep it on while this screen is visible.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
