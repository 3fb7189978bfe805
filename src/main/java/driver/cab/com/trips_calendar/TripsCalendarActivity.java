/*
 * Shows one trips-calendar fragment in the container view under a styled toolbar title, and makes
 * the toolbar home button act as back.
 */
package driver.cab.com.trips_calendar;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

public class TripsCalendarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispute_chat);

        setToolbarTitle(getString(R.string.trips_calendar));

        // A fragment already restored by the fragment manager is reused so a recreated activity
        // doesn't stack a second copy. Fragment.instantiate treats TAG as a class name, so TAG
        // must hold the fragment's fully qualified class name, and the intent extras become its
        // arguments.
        Fragment frag = getSupportFragmentManager().findFragmentByTag(TripsCalendarFragment.TAG);
        if (frag == null) {
            frag = Fragment.instantiate(this, TripsCalendarFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, frag, TripsCalendarFragment.TAG).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item is the toolbar's up arrow. Returning true marks it handled, so the
        // superclass never sees it.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The title is styled with the font named by Fonts.helviteca before the base activity puts it
     * on the action bar.
     */
    public void setToolbarTitle(String s) {
        setActionBarTitle(FontUtils.getStyledTitle(this, s, Fonts.helviteca.getName()));
    }


}
