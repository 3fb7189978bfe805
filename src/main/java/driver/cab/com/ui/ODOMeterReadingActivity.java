package driver.cab.com.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.ui.fragments.ODOMeterReadingFragmentNew;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

/**
 * Hosts ODOMeterReadingFragmentNew, which reads "tag", "bool", "from_enroute", "qr_code" and
 * "real_odometer" from this activity's intent and returns the reading ("data1", "TAG",
 * "qr_code") as this activity's result.
 */
public class ODOMeterReadingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.odometer_reading), Fonts.helviteca.getName()));

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ODOMeterReadingFragmentNew.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, ODOMeterReadingFragmentNew.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, ODOMeterReadingFragmentNew.TAG).commit();
    }

    /**
     * True when a trip detail screen opened this one to correct a reading ("FromTripDetail"
     * extra); the fragment then skips its checks against the last reading.
     */
    public boolean isFromTripDetail() {
        return getIntent().getBooleanExtra("FromTripDetail", false);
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
