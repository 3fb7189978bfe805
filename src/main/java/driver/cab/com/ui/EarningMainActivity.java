/*
 * Shows an earnings screen with daily, weekly and monthly tabs, and each tab swaps its matching
 * fragment into the container. Taps on the three text views go through onClick to a select method.
 * That method clears the other two tabs' selected flags and, only if the tapped tab was not
 * already selected, marks it and replaces the fragment. The views' selected flags are the only tab
 * state. The daily tab is chosen on creation. A fragment still held by the manager under its tag
 * is reused; otherwise one is built from the tag.
 */
package driver.cab.com.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.ui.fragments.DailyFragment;
import driver.cab.com.ui.fragments.MonthlyFragment;
import driver.cab.com.ui.fragments.WeeklyFragment;
import driver.cab.com.utils.Utils;

public class EarningMainActivity extends CommonActivity implements View.OnClickListener {

    private TextView dailyEarning, weeklyEarning, monthlyEarning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earning_main);
        // Phones are locked to portrait, while tablets keep free rotation.
        if (!Utils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Toolbar mToolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(mToolbar);
        // The title is blanked so the toolbar shows only the back arrow beside the tab views.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        dailyEarning = findViewById(R.id.daily);
        dailyEarning.setOnClickListener(this);

        weeklyEarning = findViewById(R.id.weekly);
        weeklyEarning.setOnClickListener(this);

        monthlyEarning = findViewById(R.id.monthly);
        monthlyEarning.setOnClickListener(this);

        // All three tabs take the shared body font size from Utils, so they resize together.
        dailyEarning.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        weeklyEarning.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        monthlyEarning.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        // No tab is selected yet, so this passes the early return and loads DailyFragment.
        selectDailyEarning();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weekly:
                selectWeeklyEarning();
                break;
            case R.id.monthly:
                selectMonthlyEarning();
                break;
            case R.id.daily:
            // Any unknown id falls back to the daily tab.
            default:
                selectDailyEarning();
                break;
        }
    }

    /**
     * Example: with daily already selected, tapping daily again clears weekly and monthly, returns
     * early and does not re-run the fragment transaction.
     */
    private void selectDailyEarning() {
        weeklyEarning.setSelected(false);
        monthlyEarning.setSelected(false);
        if (dailyEarning.isSelected()) return;
        dailyEarning.setSelected(true);
        replaceFragment(DailyFragment.TAG);
    }

    private void selectWeeklyEarning() {
        dailyEarning.setSelected(false);
        monthlyEarning.setSelected(false);
        if (weeklyEarning.isSelected()) return;
        weeklyEarning.setSelected(true);
        replaceFragment(WeeklyFragment.TAG);
    }

    private void selectMonthlyEarning() {
        dailyEarning.setSelected(false);
        weeklyEarning.setSelected(false);
        if (monthlyEarning.isSelected()) return;
        monthlyEarning.setSelected(true);
        replaceFragment(MonthlyFragment.TAG);
    }

    /**
     * Fragment.instantiate treats the tag as a class name, so each fragment's TAG must be its
     * fully qualified class name.
     */
    private void replaceFragment(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, tag);
        }
        // The commit is asynchronous, so the new fragment appears on a later main-thread pass
        // rather than before this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, tag).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts as back, and the item still goes to super, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the current one in MyApplication each time it returns to the
        // foreground.
        MyApplication.setCurrentActivity(this);
        Window window = getWindow();
        // These flags let the screen wake and show over the lock screen while this activity is in
        // front.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }
}
