/*
 * Hosts the line-trips screen. It inflates the layout and binds views, then sets up a toolbar with
 * an up arrow and a custom title view. It places a LineTripsFragment into the container, reusing
 * one already registered under its tag. Tapping the top layout opens the dispatcher dashboard only
 * for a user whose profile role is dispatcher. Two public methods show or hide an offline job
 * indicator, and each resume flags the window to show over the lock screen and keep the screen on.
 */
package driver.cab.com.line_trips;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.ui.AutoConnectActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

public class LineTripsActivity extends AutoConnectActivity {
    FontTextView title;
    public LinearLayout top_layout;
    public RelativeLayout top_bar;
    public User user;
    @BindView(R.id.offline_job_indicator)
    ImageView offlineJobIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_trips);
        // Phones are locked to portrait, while tablets keep the default orientation.
        if (!Utils.isTablet(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getIntent();
        // The profile is read once here, and the top-layout click handler uses this same object
        // until the activity is created again.
        user = UserData.getProfileInfo(LineTripsActivity.this);
        // Binding must come after setContentView, because the generated binding looks up
        // offlineJobIndicator in the inflated views and throws if it is missing.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        title = findViewById(R.id.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_left);
        top_layout = findViewById(R.id.top_layout);
        top_bar = findViewById(R.id.top_bar);
        if (top_layout != null)
            top_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The role match ignores case, so "Dispatcher" also qualifies. A null user or
                    // role makes the tap do nothing.
                    if (user != null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
                        ActivityUtils.startDispatcherDashboardActivity(LineTripsActivity.this);
                    }
                }
            });

        // The toolbar's own title is blanked so that only the custom title view shows text.
        toolbar.setTitle("");
        title.setText(getString(R.string.line_trips));
        top_bar.setVisibility(View.VISIBLE);

        // After a configuration change the fragment manager may already hold the fragment under
        // this tag, so it is reused. Otherwise a new one is built with Fragment.instantiate, which
        // treats TAG as a class name, so TAG must be the fragment's full class name. The intent
        // extras become its arguments.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(LineTripsFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, LineTripsFragment.TAG,
                    this.getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, LineTripsFragment.TAG).commit();
    }


    public void showOfflineIndicator() {
        offlineJobIndicator.setVisibility(View.VISIBLE);

    }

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
        Window window = getWindow();
        // addFlags only sets bits, so repeating these calls on every resume has no further effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves exactly like the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
