package driver.cab.com.surveillanceCamera;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.communication.models.CustomLocation;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

/**
 * Hosts DriverCameraHistoryFragment for the driver given under DriverCameraHistoryFragment.KEY_DRIVER
 * ("data"), titled with the driver's name.
 */
public class DriverCameraHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_layout);

        CustomLocation driver = getIntent().getParcelableExtra(DriverCameraHistoryFragment.KEY_DRIVER);
        String title = driver != null && driver.getDisplayName() != null && !driver.getDisplayName().isEmpty()
                ? driver.getDisplayName() : getString(R.string.camera_history);
        setActionBarTitle(FontUtils.getStyledTitle(this, title, Fonts.helviteca.getName()));

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(DriverCameraHistoryFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, DriverCameraHistoryFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, DriverCameraHistoryFragment.TAG).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
