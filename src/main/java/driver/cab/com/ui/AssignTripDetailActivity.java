package driver.cab.com.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.ui.fragments.AssignTripDetailFragment;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

/**
 * Hosts AssignTripDetailFragment. The fragment reads "_id" and "_forced_accept_trips" from this
 * activity's intent and switches the title between details, edit and company notes.
 */
public class AssignTripDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setTopTitle(getString(R.string.job_details));

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(AssignTripDetailFragment.class.getName());
        if (fragment == null) {
            fragment = AssignTripDetailFragment.newInstance();
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment, AssignTripDetailFragment.class.getName())
                .commit();
    }

    public void setTopTitle(String title) {
        setActionBarTitle(FontUtils.getStyledTitle(this, title, Fonts.helviteca.getName()));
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
