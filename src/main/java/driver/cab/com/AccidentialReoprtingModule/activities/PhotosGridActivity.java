package driver.cab.com.AccidentialReoprtingModule.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import driver.cab.com.AccidentialReoprtingModule.fragments.PhotosGridFragment;
import driver.cab.com.R;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

/**
 * Hosts PhotosGridFragment for one kind of accident photos, named by PhotosGridFragment.KEY_PHOTOS
 * ("key_accident_photo", "key_own_photo" or "key_other_photo"), which also picks the title.
 */
public class PhotosGridActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_driver_list);
        String key = getIntent().getStringExtra(PhotosGridFragment.KEY_PHOTOS);
        int title = R.string.accident_scene;
        if ("key_own_photo".equals(key)) {
            title = R.string.own_vehicle;
        } else if ("key_other_photo".equals(key)) {
            title = R.string.other_vehicle_property;
        }
        setActionBarTitle(FontUtils.getStyledTitle(this, title, Fonts.helviteca.getName()));

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PhotosGridFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, PhotosGridFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, PhotosGridFragment.TAG).commit();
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
