/*
 * Hosts TimeInOutFragment in the layout's container under a styled action bar title, and makes the
 * action bar's home button behave like back.
 */
package driver.cab.com.checkin_checkout;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

public class TimeInOutListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_driver_list);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.t_hsty), Fonts.helviteca.getName()));

        // A fragment restored under this tag is reused, so recreating the activity does not stack
        // a second copy.
        Fragment mFragment = getSupportFragmentManager().findFragmentByTag(TimeInOutFragment.TAG);
        if (mFragment == null) {
            // TAG doubles as the class name given to Fragment.instantiate, so it must be the
            // fragment's fully qualified class name; the intent extras become the fragment's
            // arguments.
            mFragment = Fragment.instantiate(this, TimeInOutFragment.TAG, getIntent().getExtras());
        }

        // Replacing under the same tag keeps the lookup above working the next time onCreate runs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, mFragment, TimeInOutFragment.TAG)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Home is consumed by returning true after going back, so the superclass never sees
            // it.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
