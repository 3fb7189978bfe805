package driver.cab.com.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import driver.cab.com.DispatcherModule.ui.activities.DispatcherDashboardActivity;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import retrofit2.Retrofit;

/**
 * Base of the screens built on the common toolbar (R.id.app_toolbar_actionbar): the toolbar
 * becomes the action bar with a back arrow, the title goes to R.id.title_tv, and the toolbar's
 * sort, setting and calendar controls are offered to the subclasses. For dispatchers a tap on the
 * title area (R.id.top_layout) opens the dispatcher dashboard.
 */
public class BaseActivity extends CommonActivity {

    protected View main_top;
    protected LinearLayout top_layout;
    /**
     * The signed-in user's cached profile, read when the screen is created; null when there is none.
     */
    protected User user;

    private Toolbar actionBarToolbar;
    private TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = UserData.getProfileInfo(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setupToolbar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupToolbar();
    }

    private void setupToolbar() {
        main_top = findViewById(R.id.main_top);
        top_layout = findViewById(R.id.top_layout);
        titleTv = findViewById(R.id.title_tv);
        actionBarToolbar = findViewById(R.id.app_toolbar_actionbar);
        if (actionBarToolbar != null) {
            setSupportActionBar(actionBarToolbar);
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_left);
        }
        boolean dispatcher = user != null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher");
        if (titleTv != null) {
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
            if (dispatcher) {
                titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tap_icon, 0);
                Utils.setTextViewDrawableColor(titleTv, R.color.colorPrimary);
            }
        }
        if (top_layout != null && dispatcher) {
            top_layout.setOnClickListener(v -> {
                if (!(MyApplication.getCurrentActivity() instanceof DispatcherDashboardActivity)) {
                    ActivityUtils.startDispatcherDashboardActivity(MyApplication.getCurrentActivity());
                }
            });
        }
    }

    public Retrofit getRetrofit() {
        return MyApplication.getApplication().getRetrofit();
    }

    public Toolbar getActionBarToolbar() {
        if (actionBarToolbar == null) {
            actionBarToolbar = findViewById(R.id.app_toolbar_actionbar);
        }
        return actionBarToolbar;
    }

    /**
     * Shows the title in the toolbar's title view, or as the action bar title when the layout has
     * none.
     */
    public void setActionBarTitle(CharSequence title) {
        if (titleTv != null) {
            titleTv.setText(title);
        } else if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public ImageView getSortButton() {
        return findViewById(R.id.sort_btn);
    }

    public ImageView getSettingButton() {
        return findViewById(R.id.setting_btn);
    }

    public CompoundButton getClenderIc() {
        return findViewById(R.id.clender_ic);
    }
}
