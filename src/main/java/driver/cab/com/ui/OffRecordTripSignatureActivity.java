/*
 * Hosts OffRecordTripSignatureFragment in a single container and forwards this activity's extras
 * to it as arguments. It styles the toolbar by the trip type passed in the "TYE" extra:
 * "cooperate", in any case, switches to the corporate theme and paints the toolbar green, while
 * every other value keeps the defaults. The screen is kept on once the activity resumes.
 */
package driver.cab.com.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import driver.cab.com.R;
import driver.cab.com.ui.fragments.OffRecordTripSignatureFragment;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

public class OffRecordTripSignatureActivity extends AutoConnectActivity {

    String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // The type is read before any layout is inflated; the extra must be present, because
        // equalsIgnoreCase is called on it directly.
        status = getIntent().getStringExtra("TYE");
        if (status.equalsIgnoreCase("cooperate")) {
            // The theme has to be set before setContentView so that the inflated views use it.
            setTheme(R.style.AppThemeCoprate);
        }

        setContentView(R.layout.activity_corporate);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);

        toolbar.setTitle(FontUtils.getStyledTitle(this, getString(R.string.thanku), Fonts.helviteca.getName()));
        setSupportActionBar(toolbar);

        if (status.equalsIgnoreCase("cooperate")) {
            toolbar.setBackgroundResource(R.color.color_green);
        }

        FragmentManager mFragmentManager = getSupportFragmentManager();

        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        // Fragment.instantiate treats the TAG constant as the fragment's class name, so it must
        // hold that full name; the same TAG also labels the fragment in the transaction.
        Fragment showFragment = Fragment.instantiate(this, OffRecordTripSignatureFragment.TAG, getIntent().getExtras());
        mFragmentTransaction.replace(R.id.container, showFragment, OffRecordTripSignatureFragment.TAG);
        mFragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Window window = this.getWindow();
        // The flag stays on the window until it is cleared, so the display does not sleep while
        // this screen is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
