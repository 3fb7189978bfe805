/*
 * Runs a swipeable tutorial whose pages come from MyPagerAdapter, with a dot indicator, a continue
 * button and a skip button. Page scrolling rewrites the continue label, and the click handler
 * reads that label back to choose what to do. The label is get-started on the last page when
 * launched normally, dismiss on the last page when opened from settings, and continue elsewhere.
 * Leaving from a normal launch records that the tutorial was seen. It then opens the main screen
 * if a user with an id is stored, or MainActivity otherwise. From settings it just closes.
 */
package driver.cab.com.viewPagerPackge;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import driver.cab.com.MainActivity;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.ui.CommonActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import me.relex.circleindicator.CircleIndicator;

public class TutsActivity extends CommonActivity {
    /**
     * Intent extra key, read with a default of false, so callers that omit it get first-run
     * behaviour.
     */
    public static final String IS_FROM_SETTING = "isfromsetting";
    @BindView(R.id.contiune)
    TextView contiune;
    @BindView(R.id.skip)
    TextView skip;
    boolean isFromSetting;
    ViewPager vpPager;
    MyPagerAdapter adapterViewPager;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        ButterKnife.bind(this);

        // Phones are locked to portrait, while tablets may rotate.
        if (!Utils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        isFromSetting = getIntent().getBooleanExtra(IS_FROM_SETTING,false);

        vpPager = (ViewPager) findViewById(R.id.vpPager);
        CircleIndicator circleIndicator = (CircleIndicator) findViewById(R.id.indicator_one);
        adapterViewPager = new MyPagerAdapter(getSupportFragmentManager());
        vpPager.setAdapter(adapterViewPager);
        circleIndicator.setViewPager(vpPager);
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


                // onPageScrolled reports the leftmost visible page. With N pages, the label
                // switches once position equals N-1.
                if (position == vpPager.getAdapter().getCount() - 1) {
                    if(!isFromSetting)
                    contiune.setText(getString(R.string.get_started));
                    else
                        contiune.setText(getString(R.string.diss_miss));

                    // Skip is hidden on the last page. The else branch below only resets the
                    // label, not this visibility.
                    skip.setVisibility(View.GONE);


                } else {
                    contiune.setText(getString(R.string.continue_text));
                }

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick({R.id.contiune, R.id.skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contiune:
                // The label set during scrolling doubles as the state here: get-started means a
                // first-run finish, dismiss means close, and anything else means advance.
                if(contiune.getText().toString().equalsIgnoreCase(getString(R.string.get_started))){
                    if (UserData.getUser(this) != null && UserData.getUser(this).getId() != null)
                        ActivityUtils.startMainScreen(this, false);
                    else
                        startActivity(new Intent(this, MainActivity.class));


                    // Marks the tutorial as seen before finishing, but only on this first-run path
                    // and the skip path. The dismiss path records nothing.
                    UserData.addViewPagerFirstime(TutsActivity.this,true);
                    finish();
                }
               else if(contiune.getText().equals(getString(R.string.diss_miss))){
                   finish();
                }
                else{
                // Moving forward one page fires onPageScrolled, which updates the label for the
                // new page.
                vpPager.setCurrentItem(vpPager.getCurrentItem() + 1);
                }
                break;
            case R.id.skip:
                // Skipping when opened from settings just closes, without touching the stored
                // first-time flag.
                if(isFromSetting){
                    finish();
                }
                else {
                    if (UserData.getUser(this) != null && UserData.getUser(this).getId() != null)
                        ActivityUtils.startMainScreen(this, false);
                    else
                        startActivity(new Intent(this, MainActivity.class));
                    UserData.addViewPagerFirstime(TutsActivity.this,true);
                    finish();
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the application's current activity on each resume.
        MyApplication.setCurrentActivity(TutsActivity.this);

    }
}
