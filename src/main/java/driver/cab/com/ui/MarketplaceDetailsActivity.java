/*
 * Hosts a MarketplaceDetailsFragment in the shared base layout, passes it the launching intent's
 * extras, and lets that fragment veto back navigation. When the fragment reports completion
 * through callBack, the activity returns RESULT_OK, asks any registered listener to refresh the
 * assigned list, and closes.
 */
package driver.cab.com.ui;

import android.os.Bundle;
import android.view.MenuItem;

import driver.cab.com.R;
import driver.cab.com.event.RefreshAssignList;
import driver.cab.com.ui.fragments.MarketplaceDetailsFragment;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

import org.greenrobot.eventbus.EventBus;

public class MarketplaceDetailsActivity extends BaseActivity {

    public static final String TAG = MarketplaceDetailsFragment.class.getName();
    MarketplaceDetailsFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setSupportActionBar(getActionBarToolbar());
        getSupportActionBar().setTitle("");
        changeTitle(getString(R.string.job_details));

        // Looks the fragment up by the same class-name tag used in the replace below. After a
        // recreation, the restored instance is reused instead of a new one.
        fragment = (MarketplaceDetailsFragment) getSupportFragmentManager()
                .findFragmentByTag(MarketplaceDetailsFragment.class.getName());
        if (fragment == null) {
            fragment = MarketplaceDetailsFragment.newInstance();
        }
        fragment.setArguments(getIntent().getExtras());

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment,
                        MarketplaceDetailsFragment.class.getName())
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar's up arrow goes through onBackPressed, so the fragment's veto applies to it
        // too. The super result is still returned either way.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back navigation proceeds only when the fragment's isBackPressed returns true; otherwise
        // the press is swallowed.
        if (fragment.isBackPressed()) {
            super.onBackPressed();
        }
    }

    public void callBack() {
        setResult(RESULT_OK);
        // The event is posted only when some component is registered for RefreshAssignList. This
        // keeps EventBus from reporting a post that has no subscriber.
        if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class)) {
            EventBus.getDefault().post(new RefreshAssignList(true));
        }
        finish();
    }

    public void changeTitle(String title) {
        setActionBarTitle(FontUtils.getStyledTitle(this, title, Fonts.helviteca.getName()));
    }
}
