/*
 * Shows a screen with two text views styled as switchable tabs above a container that holds
 * DecoderFragment. The fragment is placed when the screen is created and again whenever the
 * "details" view is tapped. That view is restyled as the selected tab before the fragment is
 * replaced. Both views share this activity as their click listener, but only the "details" id has
 * a case in onClick. Each resume also registers the activity with MyApplication and sends a stop
 * action to the camera service when that service is running.
 */
package driver.cab.com.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.surveillanceCamera.CameraViewService;
import driver.cab.com.ui.fragments.DecoderFragment;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.Utils;

public class DecoderActivity extends BaseActivity  implements View.OnClickListener{

    /**
     * scanNow is the view with id details and enterCode the view with id enter. The names cross
     * over with the ids, so check the ids when changing the layout.
     */
    private TextView enterCode, scanNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decorder);

        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.vehicle_selection), Fonts.helviteca.getName()));

        scanNow = findViewById(R.id.details);
        enterCode = findViewById(R.id.enter);
        // The two labels get different sizes from Utils: body size for enterCode and header size
        // for scanNow.
        enterCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        scanNow.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
        scanNow.setOnClickListener(this);
        enterCode.setOnClickListener(this);

        // Runs on every creation, including recreation, so a fresh DecoderFragment always replaces
        // whatever the container held.
        replaceFragment(DecoderFragment.TAG);

    }

    /**
     * The tag is passed to Fragment.instantiate as a class name, so it must be the fully qualified
     * name of the fragment class. No tag is given to replace(), and each call builds a new
     * instance without arguments.
     */
    private void replaceFragment(String tag) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, Fragment.instantiate(this, tag))
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records this activity as the current one in MyApplication on every resume, not only the
        // first.
        MyApplication.setCurrentActivity(this);

        // Each resume re-sends ACTION_STOP to the camera service if it is running. From Android O,
        // startForegroundService obliges the service to call startForeground soon after, or the
        // system stops the app.
        if (MyApplication.getApplication().isFloatingViewServiceRunning(CameraViewService.class)) {

            Intent intent = new Intent(getApplicationContext(), CameraViewService.class);
            intent.putExtra("surveillance_actions", CameraViewService.ACTION_STOP);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.details:
                // The styling is set before the fragment swap, so the tab appearance matches the
                // content that is about to be shown.
                setIconScan();
                ///  scan
                replaceFragment(DecoderFragment.TAG);


                break;

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            case android.R.id.home:
                // Handles the toolbar's up arrow the same way as the system back button.
                onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }


    private void setIconEnter() {

        enterCode.setBackgroundResource(R.drawable.rect_blue_half_left_rounded_border);
        enterCode.setTextColor(ActivityCompat.getColor(this, R.color.white));
        scanNow.setBackgroundResource(R.color.transparent);
        scanNow.setTextColor(ActivityCompat.getColor(this, R.color.colorPrimary));


    }

    /**
     * Marks the scan tab as selected, with a filled right-rounded background and white text, and
     * resets the other tab to a transparent background and primary-colour text.
     */
    private void setIconScan() {


        enterCode.setBackgroundResource(R.color.transparent);
        enterCode.setTextColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        scanNow.setBackgroundResource(R.drawable.rect_blue_half_right_rounded_border);
        scanNow.setTextColor(ActivityCompat.getColor(this, R.color.white));

    }


}
