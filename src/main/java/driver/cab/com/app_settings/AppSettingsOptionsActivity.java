/*
 * Hosts one settings page, chosen by the KEY_FRAGMENT_TAG intent extra, inside R.id.container
 * under a toolbar whose custom title comes from KEY_SCREEN_TITLE. onCreate builds the toolbar
 * first. For dispatcher profiles it marks the title as tappable and wires that tap to navigate
 * back toward dispatcher screens. Only then does it place the fragment. While started, the
 * activity listens on the default EventBus for RefreshFontSizes, so the title resizes when a font
 * choice posts one. onResume records the activity in MyApplication as the current one, and the
 * title tap reads that value to decide where to go.
 */
package driver.cab.com.app_settings;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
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
import driver.cab.com.event.RefreshFontSizes;
import driver.cab.com.ui.CommonActivity;
import driver.cab.com.ui.CreateUrgentTripsActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AppSettingsOptionsActivity extends CommonActivity {

    /**
     * Selects the page in the switch at the end of onCreate. If the extra is absent, it stays
     * empty, which sends it to the default branch and closes the activity.
     */
    private String fragmentTag = "";
    private String screenTitle = "";

    protected TextView titleTv;
    protected Toolbar  toolbar;
    LinearLayout top_layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_layout);

        // Phones are locked to portrait, while tablets keep whatever orientation the system
        // allows.
        if (!Utils.isTablet(AppSettingsOptionsActivity.this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (getIntent().hasExtra("KEY_SCREEN_TITLE"))
            screenTitle = getIntent().getStringExtra("KEY_SCREEN_TITLE");
        else
            screenTitle = "";

        if (getIntent().hasExtra("KEY_FRAGMENT_TAG"))
            fragmentTag = getIntent().getStringExtra("KEY_FRAGMENT_TAG");

        // The toolbar has to be installed as the action bar before the getSupportActionBar calls
        // below configure it.
        setSupportActionBar((Toolbar) findViewById(R.id.app_toolbar_actionbar));

        titleTv = findViewById(R.id.title_tv);


        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_left);
        // The built-in title is blanked so that only titleTv shows the screen title, beside the
        // left-arrow up indicator.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        titleTv.setText(screenTitle);


        // The header size is read once here, and later changes arrive through fontReSise.
        float fontSize = Utils.getHeaderFontSize();
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);


        // The profile is read once and captured by the click listener, so the tap handler does not
        // see a role change made after creation.
        final User user = UserData.getProfileInfo(AppSettingsOptionsActivity.this);
        if (user != null && user.getProfileRole() != null) {

            if (user.getProfileRole().equalsIgnoreCase("dispatcher")) {
                // Dispatchers get a tap icon at the right end of the title, tinted with the
                // primary color, marking the bar that responds to taps below.
                titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tap_icon, 0);
                Utils.setTextViewDrawableColor(titleTv, R.color.colorPrimary);

            }
        }

        top_layout = findViewById(R.id.top_layout);

        // The listener is attached only when the layout has top_layout. For non-dispatcher
        // profiles the attached listener does nothing.
        if(top_layout != null){
            top_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (user != null && user.getProfileRole() != null) {
                        if (user.getProfileRole().equalsIgnoreCase("dispatcher")) {
                            // Reads whichever activity MyApplication last recorded as current;
                            // onResume of this class sets that value to this settings screen.
                            Activity act = MyApplication.getCurrentActivity();
                            // For any of the listed dispatcher screens, the tap closes this
                            // settings screen through onBackPressed. For any other activity except
                            // the dashboard, it starts the dashboard from that activity. When the
                            // dashboard is current, nothing happens.
                            if(act instanceof ActiveDriversListActivity
                                    || act instanceof AddDriverActivity
                                    || act instanceof AddFleetActivity
                                    || act instanceof AlcMarketplaceActivity
                                    || act instanceof AllTripsActivity
                                    || act instanceof ApproachingTripsActivity
                                    || act instanceof CreateUrgentTripsActivity
                                    || act instanceof FleetActivity
                                    || act instanceof ForwardedTripsListActivity
                                    || act instanceof FutureTripsActivity
                                    || act instanceof CorporateTripsAckActivity
                                    || act instanceof MarkedReadyTripsActivity
                                    || act instanceof NotificationActivity
                                    || act instanceof PastTripsActivity
                                    || act instanceof PrivatePayTripsActivity
                                    || act instanceof TripsInProgressActivity
                                    || act instanceof VehicleCameraActivity
                                    || act instanceof ViewDriverDetailsActivity
                            ){
                                AppSettingsOptionsActivity.this.onBackPressed();
                            } else if (!(act instanceof DispatcherDashboardActivity)) {
                                ActivityUtils.startDispatcherDashboardActivity(MyApplication.getCurrentActivity());
                            }
                        }
                    }
                }
            });

        }


        // Each branch reuses a fragment already registered under its tag, as after the activity is
        // recreated. Otherwise it instantiates one, using the tag as the class name and the intent
        // extras as arguments, and replace puts it into R.id.container. The commit is scheduled,
        // so the fragment attaches after onCreate returns.
        switch (fragmentTag) {
            case "NAVIGATION":

                Fragment navFrag = getSupportFragmentManager().findFragmentByTag(AppNavigationOptionFragment.TAG);
                if (navFrag == null)
                    navFrag = Fragment.instantiate(AppSettingsOptionsActivity.this, AppNavigationOptionFragment.TAG, getIntent().getExtras());


                getSupportFragmentManager().beginTransaction().replace(R.id.container, navFrag, AppNavigationOptionFragment.TAG).commit();

                break;
            case "LANGUAGE":

                Fragment languageFragment = getSupportFragmentManager().findFragmentByTag(AppLanguageFragment.TAG);
                if (languageFragment == null)
                    languageFragment = Fragment.instantiate(AppSettingsOptionsActivity.this, AppLanguageFragment.TAG, getIntent().getExtras());


                getSupportFragmentManager().beginTransaction().replace(R.id.container, languageFragment, AppLanguageFragment.TAG).commit();

                break;
            case "APPINFO":

                Fragment appInfoFragment = getSupportFragmentManager().findFragmentByTag(AppInfoFragment.TAG);
                if (appInfoFragment == null)
                    appInfoFragment = Fragment.instantiate(AppSettingsOptionsActivity.this, AppInfoFragment.TAG, getIntent().getExtras());


                getSupportFragmentManager().beginTransaction().replace(R.id.container, appInfoFragment, AppInfoFragment.TAG).commit();

                break;
            case "NOTIFICATIONS":

                Fragment notificationsFragment = getSupportFragmentManager().findFragmentByTag(AppNotificationsFragment.TAG);
                if (notificationsFragment == null)
                    notificationsFragment = Fragment.instantiate(AppSettingsOptionsActivity.this, AppNotificationsFragment.TAG, getIntent().getExtras());


                getSupportFragmentManager().beginTransaction().replace(R.id.container, notificationsFragment, AppNotificationsFragment.TAG).commit();

                break;

            // Callers reach the speed page only with exactly this string.
            case "SPPED":

                Fragment speedFragment = getSupportFragmentManager().findFragmentByTag(SpeedSettingsFragment.TAG);
                if (speedFragment == null)
                    speedFragment = Fragment.instantiate(AppSettingsOptionsActivity.this, SpeedSettingsFragment.TAG, getIntent().getExtras());


                getSupportFragmentManager().beginTransaction().replace(R.id.container, speedFragment, SpeedSettingsFragment.TAG).commit();

                break;

            case "FONTS":

                Fragment fontSizeFragment = getSupportFragmentManager().findFragmentByTag(FontAdjustmentFragment.TAG);
                if (fontSizeFragment == null)
                    fontSizeFragment = Fragment.instantiate(AppSettingsOptionsActivity.this, FontAdjustmentFragment.TAG, getIntent().getExtras());


                getSupportFragmentManager().beginTransaction().replace(R.id.container, fontSizeFragment, FontAdjustmentFragment.TAG).commit();


                break;

            // Any other tag, including the empty default, closes the screen at once without adding
            // a fragment.
            default:
                onBackPressed();
        }
    }


    /**
     * EventBus calls this for each RefreshFontSizes post on the posting thread; for
     * FontAdjustmentFragment's buttons that is the main thread, so titleTv can be touched. It
     * reapplies the current header size to the title.
     */
    @Subscribe
    public void fontReSise(RefreshFontSizes sizes) {
        float fontSize = Utils.getHeaderFontSize();
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                AppSettingsOptionsActivity.this.onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Registering here and unregistering in onStop limits font events to the started lifetime.
     * EventBus rejects a second register of the same subscriber, so the two calls must stay in
     * these paired callbacks.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Records this screen as current so that the title tap's getCurrentActivity check sees it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.setCurrentActivity(AppSettingsOptionsActivity.this);
    }
}
