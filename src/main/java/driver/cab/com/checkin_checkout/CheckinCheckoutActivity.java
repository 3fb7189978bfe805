/*
 * Hosts CheckinCheckoutFragment in the container of the activity_assign_driver_list layout, with
 * the top bars shown and a styled title. The toolbar home button performs back navigation.
 */
package driver.cab.com.checkin_checkout;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

public class CheckinCheckoutActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_driver_list);

        main_top.setVisibility(View.VISIBLE);
        top_layout.setVisibility(View.VISIBLE);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.tdy_tmsht), Fonts.helviteca.getName()));

        // A fragment already registered under the tag, as after a configuration change, is reused
        // so a second copy is not added. Otherwise a new one is built from the same TAG string
        // given as the class name, with the intent extras as its arguments.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CheckinCheckoutFragment.TAG);
        if(fragment  == null)
            fragment = Fragment.instantiate(this, CheckinCheckoutFragment.TAG, getIntent().getExtras());

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment, CheckinCheckoutFragment.TAG)
                .commit();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
