package driver.cab.com.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.ui.fragments.WebViewFragmentNew;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

/**
 * Hosts WebViewFragmentNew, which loads the page given under "link"; "title" names the screen.
 */
public class WebViewActivity extends BaseActivity {

    private static final String TAG = WebViewFragmentNew.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_layout);
        String title = getIntent().getStringExtra("title");
        setActionBarTitle(FontUtils.getStyledTitle(this, title == null ? "" : title, Fonts.helviteca.getName()));

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = WebViewFragmentNew.newInstance();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, TAG).commit();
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
