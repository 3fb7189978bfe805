package driver.cab.com.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.dialog.ProfileFragment;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.UserData;

/**
 * The driver's profile: photo, name, company, vehicle and phone of the stored profile on top, and
 * ProfileFragment (address, documents, shift) below.
 */
public class ProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.profile), Fonts.helviteca.getName()));

        User user = UserData.getUser(this);
        if (user != null) {
            ((TextView) findViewById(R.id.name)).setText(user.getDisplayName());
            ((TextView) findViewById(R.id.company_name)).setText(user.getCompanyName());
            ((TextView) findViewById(R.id.cab_number)).setText(user.getDriverCarNumber());
            ((TextView) findViewById(R.id.mobile)).setText(user.getContactNumber());
            if (user.getProfileImageURL() != null && !user.getProfileImageURL().isEmpty()) {
                Picasso.get().load(user.getProfileImageURL()).placeholder(R.drawable.doc_placeholder)
                        .into((ImageView) findViewById(R.id.profile_image));
            }
        }

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ProfileFragment.TAG);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, ProfileFragment.TAG, getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, ProfileFragment.TAG).commit();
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
