/*
 * Shows the driver's QR screen. It locks phones to portrait, sets up a toolbar whose title lives
 * in a separate text view sized by Utils, and hosts the QR fragment in the container, reusing one
 * already registered under its tag. On resume it registers itself with MyApplication as the
 * current activity.
 */
package driver.cab.com.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.ui.fragments.DriverQrCodeFragment;
import driver.cab.com.utils.Utils;

public class DriverQrCodeActivity extends CommonActivity {
    protected Toolbar toolbar;
    protected TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_qr_code);

        // Devices that Utils.isTablet accepts keep free rotation; only the others are locked to
        // portrait.
        if (!Utils.isTablet(this)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.setSupportActionBar((Toolbar) this.findViewById(R.id.app_toolbar_actionbar));
        this.titleTv = (TextView) this.findViewById(R.id.title_tv);

        this.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());

        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_left);
        // The built-in title is blanked so only titleTv shows the heading.
        this.getSupportActionBar().setTitle("");
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);


        CharSequence title = "My QR";

        this.titleTv.setText(title);

        Fragment mFragment = this.getSupportFragmentManager().findFragmentByTag(DriverQrCodeFragment.TAG);
        if (mFragment == null) {
            // Fragment.instantiate treats the tag as a class name, and the intent extras become
            // the fragment's arguments.
            mFragment = Fragment.instantiate(this, DriverQrCodeFragment.TAG, this.getIntent().getExtras());
        }

        this.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, mFragment, DriverQrCodeFragment.TAG)
                .commit();

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        MyApplication.setCurrentActivity(this);
    }
}
