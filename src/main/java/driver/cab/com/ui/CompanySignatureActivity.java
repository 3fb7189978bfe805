/*
 * Shows the closing signature screen for a company job. onCreate reads the "TYE" extra. When it
 * equals "cooperate", it applies the corporate theme and a green toolbar. It then places
 * CompanyDynamicFareSignatureFragment, given the intent extras, in the container. On resume it
 * registers itself as the application's current activity and keeps the screen on.
 * isFloatingViewServiceRunning reports whether a given service class is running.
 */
package driver.cab.com.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import driver.cab.com.DynamicFareModule.ui.CompanyDynamicFareSignatureFragment;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

/**
 * Activity container for the signature screen.
 */
public class CompanySignatureActivity extends AutoConnectActivity {
    String status;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The extra must be present, because equalsIgnoreCase is called on it directly.
        status = getIntent().getStringExtra("TYE");
        if(status.equalsIgnoreCase("cooperate")) {
            // setTheme runs before setContentView, so the inflated views pick up the corporate
            // theme.
            setTheme(R.style.AppThemeCoprate);
        }
        setContentView(R.layout.activity_corporate);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(FontUtils.getStyledTitle(this,getString(R.string.thanku), Fonts.helviteca.getName()));
        setSupportActionBar(toolbar);
        if (status.equalsIgnoreCase("cooperate"))
            toolbar.setBackgroundResource(R.color.color_green);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A new fragment is instantiated on every creation, and replace swaps out any fragment
        // already in the container.
        Fragment signatureFragment = Fragment.instantiate(this, CompanyDynamicFareSignatureFragment.TAG,
                getIntent().getExtras());
        ft.replace(R.id.container, signatureFragment, CompanyDynamicFareSignatureFragment.TAG);
        ft.commit();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem env) {
        int id = env.getItemId();

        if (id == android.R.id.home) {
            // The up arrow acts like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(env);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so this instance becomes MyApplication's current activity whenever
        // it returns to the foreground.
        MyApplication.setCurrentActivity(CompanySignatureActivity.this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    public boolean isFloatingViewServiceRunning(Class <?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for all running services. The match is by fully qualified class
        // name and returns true on the first hit, or false if none match.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
