/*
 * Shows the en-route screen for a company job. onCreate inflates the layout and binds the offline
 * indicator. It then sets up a toolbar with a custom title and places the fare fragment in the
 * container, passing the launching intent's extras as its arguments. The stored profile decides
 * whether the title shows a tap icon and whether tapping the top layout opens the dispatcher
 * dashboard. showOfflineIndicator and goneOfflineIndicator toggle the bound indicator, so they
 * only work after onCreate has bound it. While resumed, the window turns the screen on, shows over
 * the lock screen and keeps the screen awake.
 */
package driver.cab.com.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.DynamicFareModule.ui.MultiDynamicFareCompanyDriverOnHisWayFragment;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

/**
 * Activity container for driver to on way job.
 */

public class CompanyDriverOnWayActivity extends AutoConnectActivity {
    /**
     * Filled by ButterKnife.bind in onCreate through the matching view binding class, and null
     * until then.
     */
    @BindView(R.id.offline_job_indicator) ImageView offlineJobIndicator;
    FontTextView title;
    public LinearLayout top_layout;
    String jobType;
    public User user;
    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_company_job);
        if (!Utils.isTablet(this)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Intent intent=this.getIntent();
        // The profile may be null; both role checks below guard against a null user and a missing
        // role.
        user = UserData.getProfileInfo(this);
        // The launching intent must carry extras, because getExtras() is dereferenced directly.
        jobType=intent.getExtras().getString("TYE");
        // Must come after setContentView, because the binding looks the indicator up in the
        // inflated window content.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        title = (FontTextView) findViewById(R.id.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP , Utils.getHeaderFontSize());
        // The role comparison ignores case, so "Dispatcher" and "DISPATCHER" both add the tap
        // icon.
        if (user!=null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher") ) {
            title.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_tap_icon,0);
            Utils.setTextViewDrawableColor(title, R.color.colorPrimary);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(
                R.drawable.arrow_left);
        top_layout = (LinearLayout)findViewById(R.id.top_layout);
        if(top_layout != null)
            top_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("===click===");
                // The role is checked again at click time against the same user field, so the
                // listener is attached for every role but only acts for dispatchers.
                if(user!=null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")){
                    ActivityUtils.startDispatcherDashboardActivity(CompanyDriverOnWayActivity.this);
                }
            }
        });

        // Hide toolbar title since we have custom icon layout
        toolbar.setTitle("");
        title.setText(getString(R.string.en_route));
        // Reuse the existing fragment if one is already attached
        Fragment jobFragment = getSupportFragmentManager().findFragmentByTag(MultiDynamicFareCompanyDriverOnHisWayFragment.TAG);
        if (jobFragment == null) {
            // Fragment.instantiate treats its second argument as a class name, so TAG must hold
            // the fragment's fully qualified class name.
            jobFragment = Fragment.instantiate(this, MultiDynamicFareCompanyDriverOnHisWayFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, jobFragment, MultiDynamicFareCompanyDriverOnHisWayFragment.TAG).commit();
    }

    /**
     * Shows the offline job indicator.
     */
    public void showOfflineIndicator() {
        offlineJobIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the offline job indicator.
     */
    public void goneOfflineIndicator() {
        offlineJobIndicator.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
        final Window window = getWindow();
        // Dismissing the keyguard, showing when locked and turning the screen on bring this screen
        // up over a locked device, and keep-screen-on stops it sleeping during the trip.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem env) {
        switch(env.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves exactly like the system back button.
                this.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(env);
        }

    }
}
