/*
 * Shows the active drivers list fragment in the container under a styled title and forwards the
 * intent's extras to it as arguments. When the launching intent sets ISFROM_DASHBOAD to true, an
 * add-driver button is made visible and starts the add-driver screen when clicked. Otherwise the
 * button keeps whatever visibility the layout gives it.
 */
package driver.cab.com.DispatcherModule.ui.activities;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import driver.cab.com.DispatcherModule.ui.fragments.ActiveDriversListFragment;
import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.Utils;

public class ActiveDriversListActivity extends BaseActivity {

    public static final String ISFROM_DASHBOAD = "isFromDashbaoard";
    /**
     * This is the add-driver button; its text size follows the app's body font size in scaled
     * pixels.
     */
    Button addDriver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_driver_list);
        addDriver = (Button) findViewById(R.id.add_driver);
        addDriver.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.act_dr), Fonts.helviteca.getName()));
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ActiveDriversListFragment.TAG);
        if (fragment == null) {
            // Reused if the fragment manager already holds one under this tag; otherwise it is
            // built from the class name in TAG with the intent's extras.
            fragment = Fragment.instantiate(this, ActiveDriversListFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, ActiveDriversListFragment.TAG).commit();

        // from dashboard
        if (getIntent().getBooleanExtra(ISFROM_DASHBOAD, false)) {
            // The flag defaults to false, so callers that omit it get no click listener on the
            // button.
            addDriver.setVisibility(View.VISIBLE);
            addDriver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startAddDriverActivity(ActiveDriversListActivity.this);
                }
            });

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action bar up button behaves like the system back key.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
