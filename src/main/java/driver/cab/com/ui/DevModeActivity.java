/*
 * Hosts DevModeFragment below a toolbar whose title lives in a separate text view, with a
 * left-arrow up button that acts as back. Users whose profile role is "dispatcher", in any letter
 * case, also get a tinted tap icon at the end of the title. An existing fragment found by tag is
 * reused; otherwise one is built from the intent extras. Phones are locked to portrait.
 */
package driver.cab.com.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.ui.fragments.DevModeFragment;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

public class DevModeActivity extends CommonActivity {
    protected Toolbar toolbar;
    protected TextView titleTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_layout);

        if (!Utils.isTablet(this)) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
        toolbar = findViewById(R.id.app_toolbar_actionbar);
        setSupportActionBar(toolbar);
        titleTv = findViewById(R.id.title_tv);
        // The custom arrow replaces the default up indicator. The action bar's own title is
        // blanked because titleTv shows the text.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_left);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        titleTv.setText(R.string.dev_setting);
        User user = UserData.getProfileInfo(this);

        // Both null checks come before the comparison, so a missing profile or role just skips the
        // icon instead of failing.
        if (user != null && user.getProfileRole() != null &&
                user.getProfileRole().equalsIgnoreCase("dispatcher")) {

            titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tap_icon, 0);

            // The icon is tinted after it is attached, because Utils.setTextViewDrawableColor
            // works on the drawables already set on the view.
            Utils.setTextViewDrawableColor(titleTv, R.color.colorPrimary);

        }

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(DevModeFragment.TAG);

        if (fragment == null)
            fragment = Fragment.instantiate(this, DevModeFragment.TAG, getIntent().getExtras());

        // replace() registers the fragment under DevModeFragment.TAG, which is what lets the
        // lookup above find it after recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, DevModeFragment.TAG).commit();


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            case android.R.id.home:
                onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.setCurrentActivity(this);
    }
}
