/*
 * Hosts MyAcceptedHangingDeliveriesFragment under its own toolbar, which has an empty title and an
 * up button that acts as back. The fragment receives the activity's intent extras as its
 * arguments. An instance already in the fragment manager under its tag, as after recreation, is
 * reused instead of built again. Phones are locked to portrait; tablets may rotate.
 */
package driver.cab.com.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.ui.deliverycode.MyAcceptedHangingDeliveriesFragment;
import driver.cab.com.utils.Utils;

public class DeliveryHistoryActivity extends CommonActivity {
    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_cloud);

        if (!Utils.isTablet(this)) {

            // On a phone this can recreate the activity once. The tag lookup below then reuses the
            // fragment that was restored.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }



        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // Both the action bar title and the activity title are cleared, so the toolbar shows no
        // text.
        getSupportActionBar().setTitle("");
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        Fragment gridViewFragment = getSupportFragmentManager().findFragmentByTag(MyAcceptedHangingDeliveriesFragment.TAG);

        if (gridViewFragment == null) {

            // Only reached when no fragment is registered under the tag. The tag doubles as the
            // class name that Fragment.instantiate loads.
            gridViewFragment = Fragment.instantiate(this, MyAcceptedHangingDeliveriesFragment.TAG, getIntent().getExtras());

        }

        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                gridViewFragment, MyAcceptedHangingDeliveriesFragment.TAG).commit();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            case android.R.id.home:
                onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the current one in MyApplication each time it comes to the
        // foreground.
        MyApplication.setCurrentActivity(this);
    }
}
