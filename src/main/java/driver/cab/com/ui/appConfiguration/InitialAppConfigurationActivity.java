/*
 * Runs a six-step first-time setup wizard in a NonSwipeableViewPager, moving between pages with
 * Back and Next buttons. The current page index is kept in currentFragment and saved one-based
 * under prefAppConfig after every move, so reopening the activity resumes on the same page. Each
 * move updates the header title, subtitle and step counter. After the last step it stores 6, picks
 * the next screen from the saved user and profile data and finishes. FontSizeConfigFragment calls
 * changeFontSizes so the wizard's own labels follow a newly chosen size.
 */
package driver.cab.com.ui.appConfiguration;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import driver.cab.com.MainActivity;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.List;

public class InitialAppConfigurationActivity extends BaseActivity {

    /**
     * Zero-based page index, 0 to 5, matching the order of fragmentList.
     */
    private int                currentFragment = 0;
    private TextView           titleTV;
    private TextView           stepTV;
    private TextView           subTV;
    private FontButton         backBtn;
    private FontButton         nextButton;
    private List<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial_app_configuration);
        // The stored value is one-based with a default of 1, so a fresh start opens page 0, while
        // a stored 3 opens the font-size page at index 2.
        currentFragment = SharedPrefers.getInteger(InitialAppConfigurationActivity.this, "prefAppConfig", 1) - 1;

        titleTV = findViewById(R.id.title_tv);
        stepTV = findViewById(R.id.step_tv);
        subTV = findViewById(R.id.sub_tv);
        backBtn = findViewById(R.id.bckBtn);
        nextButton = findViewById(R.id.nextbtn);

        // Both calls use the views found above, so they must stay after the findViewById lines.
        changeFontSizes();
        setHeaderValues();

        fragmentList = new ArrayList<>();
        // The order here fixes each step's index, which setHeaderValues and the checks against 5
        // rely on.
        fragmentList.add(new AppLanguageConfigFragment());
        fragmentList.add(new AppTimeFormatCofigFragment());
        fragmentList.add(new FontSizeConfigFragment());
        fragmentList.add(new AppNotificationConfigFragment());
        fragmentList.add(new SpeedSettingConfigFragment());
        fragmentList.add(new NavigationAppsConfigFragment());

        NonSwipeableViewPager viewPager = findViewById(R.id.viewPager);
        MyPagerAdapter   adapter     = new MyPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentFragment, false);
        // A stored 6, as written by proceedNext, reopens on the last page already labelled as
        // done.
        if (currentFragment == 5) {
            nextButton.setText(getString(R.string.done));
        }

        // setHeaderValues hides Back on page 0, so this runs only from index 1 upward. The page
        // reached is never the last one, hence the Next label is restored.
        backBtn.setOnClickListener(v -> {
            currentFragment -= 1;
            SharedPrefers.saveInteger(InitialAppConfigurationActivity.this, "prefAppConfig", currentFragment + 1);
            viewPager.setCurrentItem(currentFragment);
            setHeaderValues();
            nextButton.setText(getString(R.string.next));
        });

        nextButton.setOnClickListener(v -> {
            backBtn.setVisibility(View.VISIBLE);

            // On pages 0 to 4 Next advances and saves; on page 5 it ends the wizard. For example,
            // from index 4 it moves to 5, saves 6 and relabels the button as done.
            if (currentFragment < 5) {
                currentFragment += 1;
                SharedPrefers.saveInteger(InitialAppConfigurationActivity.this, "prefAppConfig", currentFragment + 1);
                viewPager.setCurrentItem(currentFragment);
                if (currentFragment == 5) {
                    nextButton.setText(getString(R.string.done));
                }
                setHeaderValues();
            } else {
                proceedNext();
            }
        });
    }

    /**
     * Shows Back first and hides it again only for page 0. An index outside 0 to 5 leaves the
     * header texts unchanged.
     */
    private void setHeaderValues() {
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);
        switch (currentFragment) {
            case 0:
                titleTV.setText(getString(R.string.lan));
                subTV.setText(getString(R.string.select_any_langg));
                stepTV.setText("1/6");
                backBtn.setVisibility(View.GONE);
                break;
            case 1:
                titleTV.setText(getString(R.string.time_formatt));
                subTV.setText(getString(R.string.select_any_format));
                stepTV.setText("2/6");
                break;
            case 2:
                titleTV.setText(getString(R.string.fontsize));
                subTV.setText(getString(R.string.select_any_font_to_Set));
                stepTV.setText("3/6");
                break;
            case 3:
                titleTV.setText(getString(R.string.notification_sound));
                subTV.setText(getString(R.string.set_app_notification));
                stepTV.setText("4/6");
                break;
            case 4:
                titleTV.setText(getString(R.string.speed_limit));
                subTV.setText(getString(R.string.set_speed_alert));
                stepTV.setText("5/6");
                break;
            case 5:
                titleTV.setText(getString(R.string.def_nav_app));
                subTV.setText(getString(R.string.select_any_app_to_set_as_default_navigation_app));
                stepTV.setText("6/6");
                break;
        }
    }

    /**
     * Saves 6 so a later start reopens on the last page. A user that exists, has an id and whose
     * account status isn't pending goes through checkProfile; otherwise MainActivity opens with
     * isInComplete false. The activity finishes in either case.
     */
    private void proceedNext() {

        SharedPrefers.saveInteger(InitialAppConfigurationActivity.this, "prefAppConfig", 6);
        if (UserData.getUser(InitialAppConfigurationActivity.this) != null &&
                UserData.getUser(InitialAppConfigurationActivity.this).getId() != null &&
                !UserData.getUser(InitialAppConfigurationActivity.this)
                        .getAccountStatus().equalsIgnoreCase("pending")) {

            checkProfile();
        } else {
            Intent intent = new Intent(InitialAppConfigurationActivity.this, MainActivity.class);
            intent.putExtra("isInComplete", false);
            startActivity(intent);
        }
        finish();
    }

    private void checkProfile() {
        User user = UserData.getProfileInfo(InitialAppConfigurationActivity.this);
        if (user != null) {
            // Each of the three checks treats null, an empty string and the literal text "null" as
            // missing. The image also counts as missing when it is the fixed default profile image
            // address, and the address when it reads "Not Available".
            boolean isSignature = user.getDriverSignatureImage() != null && !TextUtils.isEmpty(user.getDriverSignatureImage())
                    && !user.getDriverSignatureImage().equals("null");

            boolean isImage = user.getProfileImageURL() != null && !TextUtils.isEmpty(user.getProfileImageURL())
                    && !user.getProfileImageURL().equals("null")
                    && !user.getProfileImageURL().equals("https://assets.example/dummy-driver/profile.png");

            boolean isAddress = user.getAddress() != null && !TextUtils.isEmpty(user.getAddress())
                    && !user.getAddress().equals("null") && !user.getAddress().equals("Not Available");

            // Any missing item opens MainActivity with isInComplete true. When user is null, no
            // screen is started here.
            if (!(isImage && isSignature && isAddress)) {
                // Profile is incomplete
                Intent intent = new Intent(InitialAppConfigurationActivity.this, MainActivity.class);
                intent.putExtra("isInComplete", true);
                startActivity(intent);
            } else {
                // Profile is complete
                ActivityUtils.startMainScreen(InitialAppConfigurationActivity.this, false);
            }
        }
    }

    /**
     * Public so FontSizeConfigFragment can call it after a new size is saved. Reads the current
     * sizes from Utils for the Next button, step counter and subtitle, and leaves the title as it
     * is.
     */
    public void changeFontSizes() {
        nextButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());
        stepTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        subTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
    }
}
