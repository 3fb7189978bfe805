/*
 * Hosts the walkthrough section list fragment inside a container, with a styled action bar title.
 * Reuses an existing fragment found by tag, and maps the home/up button to back.
 */
package driver.cab.com.walkthrough;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

public class WalkthroughSectionsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_driver_list);
        setActionBarTitle(FontUtils.getStyledTitle(this, R.string.app_walk_through, Fonts.helviteca.getName()));

        // After recreation the fragment manager may already hold the fragment under this tag.
        // Reusing it avoids stacking a second copy.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(WalkthroughSectionsFragment.TAG);
        if (fragment == null) {
            // TAG is the fragment's fully qualified class name, so it also serves as the class to
            // instantiate. The launching intent's extras become the fragment's arguments.
            fragment = Fragment.instantiate(this, WalkthroughSectionsFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, WalkthroughSectionsFragment.TAG)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's home/up arrow behaves like the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
