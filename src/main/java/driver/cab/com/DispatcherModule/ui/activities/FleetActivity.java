package driver.cab.com.DispatcherModule.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.DispatcherModule.ui.fragments.FleetFragment;
import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

/**
 * Hosts FleetFragment: the company's vehicles, opened from the dashboard tile, and the way to add one.
 */
public class FleetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fleet);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.comp_fleet), Fonts.helviteca.getName()));

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FleetFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, FleetFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, FleetFragment.TAG)
                .commit();
        findViewById(R.id.add_fleet).setOnClickListener(v -> startActivity(new Intent(this, AddFleetActivity.class)));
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
