/*
 * Hosts the date-and-location step of the accident report in R.id.container, setting a styled
 * action-bar title and treating the home button as back. When the map reports a user touch, it
 * flags the hosted fragment so the fragment knows the change came from the user.
 */
package driver.cab.com.AccidentialReoprtingModule.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.AccidentialReoprtingModule.fragments.DateAndLocationFragment;
import driver.cab.com.MapClasses.TouchableWrapper;
import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.Utils;

public class DateAndLocationActivity extends BaseActivity  implements TouchableWrapper.UpdateMapAfterUserInterection {
    Fragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_assign_driver_list);
        setActionBarTitle(FontUtils.getStyledTitle(this,R.string.date_loc, Fonts.helviteca.getName()));

        // Reuses a fragment already registered under the tag, such as one restored after
        // recreation, so a second copy is not created.
        fragment = getSupportFragmentManager().findFragmentByTag(DateAndLocationFragment.TAG);
        if (fragment == null) {
            // Fragment.instantiate treats its second argument as a class name, so
            // DateAndLocationFragment.TAG must hold that fragment's full class name. The intent
            // extras become the fragment's arguments.
            fragment = Fragment.instantiate(this, DateAndLocationFragment.TAG, getIntent().getExtras());
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, DateAndLocationFragment.TAG).commit();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow is routed to the same path as the system back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void setToolbarTitle(String title){
        setActionBarTitle(FontUtils.getStyledTitle(this,title, Fonts.helviteca.getName()));
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Callback from TouchableWrapper after the user moves the map. The cast relies on onCreate
     * having stored a DateAndLocationFragment in the field.
     */
    @Override
    public void onUpdateMapAfterUserInterection() {
        ((DateAndLocationFragment)fragment).isChangedByUser=true;
        Utils.print("onUserUpdate");
    }
}
