/*
 * Shows the driver's chat screen by putting one chat fragment into the container. It reuses a
 * fragment already registered under its tag and otherwise builds one from the launch intent's
 * extras. The title set at creation is replaced each time the screen resumes, and the toolbar home
 * button acts as back.
 */
package driver.cab.com.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.ui.fragments.DriverChatFragment;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

public class DriverChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        setActionBarTitle(FontUtils
                .getStyledTitle(DriverChatActivity.this,
                        getString(R.string.messanger),
                        Fonts.helviteca.getName()));

        // DriverChatFragment.TAG is both the lookup tag and the class name given to
        // Fragment.instantiate, so it has to hold the fragment's full class name.
        Fragment mFragment = getSupportFragmentManager().findFragmentByTag(DriverChatFragment.TAG);
        if (mFragment == null) {
            mFragment = Fragment.instantiate(this, DriverChatFragment.TAG, getIntent().getExtras());
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, mFragment, DriverChatFragment.TAG)
                .commit();

    }



    @Override
    protected void onResume() {
        super.onResume();

        setActionBarTitle(FontUtils
                .getStyledTitle(DriverChatActivity.this,
                        R.string.new_message,
                        Fonts.helviteca.getName()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();

            }
            break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }


}
