/*
 * Hosts AmendmentsListFragment under an "Amendments" title, handing the launching Intent's extras
 * to it as arguments; the action bar's home button acts as back.
 */
package driver.cab.com.checkin_checkout;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

public class AmendmentsListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_amendment);
        setActionBarTitle(FontUtils.getStyledTitle(this, "Amendments", Fonts.helviteca.getName()));
        // A fragment restored by the fragment manager after recreation is found here by its tag
        // and reused, so no duplicate list is created.
        Fragment fr = getSupportFragmentManager().findFragmentByTag(AmendmentsListFragment.TAG);
        if (fr == null) {
            // TAG is passed as the class name to instantiate, so AmendmentsListFragment.TAG must
            // be that fragment's fully qualified class name.
            fr = Fragment.instantiate(this, AmendmentsListFragment.TAG, getIntent().getExtras());
        }
        // replace puts this fragment alone in the container, under the same tag the lookup above
        // searches for.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fr, AmendmentsListFragment.TAG).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        // Any item other than home is left to BaseActivity.
        return super.onOptionsItemSelected(item);
    }
}
