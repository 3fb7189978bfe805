/*
 * Runs the fare estimate screens. On launch it shows either the saved estimates list or, when the
 * intent asks for details, one fare calculation taken from the intent or loaded from the local
 * database. Other screens are swapped into the same container through the public replace methods,
 * which push onto the back stack so back returns to the previous screen. The methods that take a
 * calculation pass it under PARCELABLE_DATA_ONE and clear the shared alarmSavedInDB flag. Hosted
 * fragments report their tag through SetToolBarTitle, which picks the matching toolbar title.
 */
package driver.cab.com.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.communication.SetToolBarTitle;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.models.ServerFareCalculation;
import driver.cab.com.ui.fragments.JobEstimationOneFragment;
import driver.cab.com.utils.Application_Constants;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

public class DriverFareCalculaterActivity extends BaseActivity implements SetToolBarTitle {
    /**
     * Bundle key under which each replace method hands the calculation to the estimate fragments.
     */
    public static final String PARCELABLE_DATA_ONE = "parcel12";


    @Override
    protected void onResume() {
        super.onResume();

        setActionBarTitle(FontUtils
                .getStyledTitle(DriverFareCalculaterActivity.this,
                        getString(R.string.save_trips),
                        Fonts.helviteca.getName()));
        // Lets this screen appear over the lock screen and wake the display, and these flags are
        // added again on every resume.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_fare_calculater);

        // A missing showDetails extra reads as false and leads to the saved list. With it set, a
        // calculation passed in the intent opens the details view; otherwise the notificationData
        // id is used to load the card from the database and open the fare display. If either
        // lookup yields null, no fragment is added and the container stays empty.
        if (getIntent().getExtras().getBoolean("showDetails")) {
            if (getIntent().hasExtra("serverFareCalculation")) {
                ServerFareCalculation serverFareCalculation = getIntent().getExtras().getParcelable("serverFareCalculation");
                if (serverFareCalculation != null)
                    replaceDetailsFragment(serverFareCalculation);
            } else {
                SQLiteDatabaseHandler handler = SQLiteDatabaseHandler.getHandler(this);
                String notificationId = getIntent().getStringExtra("notificationData");
                ServerFareCalculation serverFareCalculation = handler.getCalculationCard(this, notificationId);
                if (serverFareCalculation != null) {
                    replaceMainFareDisplayFragment(serverFareCalculation);
                }
            }

        } else {
            // The tag also serves as the class name for Fragment.instantiate. This first fragment
            // is not put on the back stack, so back from it leaves the activity.
            Fragment mFragment = getSupportFragmentManager().findFragmentByTag(JobEstimationMainFragment.TAG);
            if (mFragment == null) {
                mFragment = Fragment.instantiate(this, JobEstimationMainFragment.TAG, getIntent().getExtras());
            }

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, mFragment, JobEstimationMainFragment.TAG)
                    .commit();
        }
        getSettingButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DriverFareCalculaterActivity.this, FareParametersActivity.class));
            }
        });
    }


    /**
     * Opens the new estimate form with the launch intent's extras; addToBackStack makes back
     * return to whatever was shown before.
     */
    public void replaceNewJobEstimation() {
        Fragment mFragment = getSupportFragmentManager().findFragmentByTag(JobEstimationOneFragment.TAG);
        if (mFragment == null) {
            mFragment = Fragment.instantiate(this, JobEstimationOneFragment.TAG, getIntent().getExtras());
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, mFragment, JobEstimationOneFragment.TAG)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The bundle reaches the fragment only when a new one is created; a fragment found under the
     * tag keeps the arguments it already has.
     */
    public void replaceMainFareDisplayFragment(ServerFareCalculation calculation) {
        Application_Constants.alarmSavedInDB = false;
        Bundle bundle = new Bundle();
        bundle.putParcelable(PARCELABLE_DATA_ONE, calculation);
        Fragment mFragment = getSupportFragmentManager().findFragmentByTag(JobEstimationTwoFragment.TAG);
        if (mFragment == null) {
            mFragment = Fragment.instantiate(this, JobEstimationTwoFragment.TAG, bundle);
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, mFragment, JobEstimationTwoFragment.TAG)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Same flow as the fare display, but targeting the third estimate step.
     */
    public void replaceJobEstimationThreeFragment(ServerFareCalculation calculation) {
        Application_Constants.alarmSavedInDB = false;
        Bundle bundle = new Bundle();
        bundle.putParcelable(PARCELABLE_DATA_ONE, calculation);
        Fragment mFragment = getSupportFragmentManager().findFragmentByTag(JobEstimationThreeFragment.TAG);
        if (mFragment == null) {
            mFragment = Fragment.instantiate(this, JobEstimationThreeFragment.TAG, bundle);
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, mFragment, JobEstimationThreeFragment.TAG)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Same flow for the details view; onCreate calls this directly when the intent carries a
     * calculation.
     */
    public void replaceDetailsFragment(ServerFareCalculation calculation) {
        Application_Constants.alarmSavedInDB = false;
        Bundle bundle = new Bundle();
        bundle.putParcelable(PARCELABLE_DATA_ONE, calculation);
        Fragment mFragment = getSupportFragmentManager().findFragmentByTag(JobEstimationDetailsFragment.TAG);
        if (mFragment == null) {
            mFragment = Fragment.instantiate(this, JobEstimationDetailsFragment.TAG, bundle);
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, mFragment, JobEstimationDetailsFragment.TAG)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
            }
            break;


            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * GONE takes the calendar icon out of the layout rather than only hiding it, so it uses no
     * space.
     */
    public void setClenderVisiblity(boolean status) {
        if (status) {
            getClenderIc().setVisibility(View.VISIBLE);
        } else {
            getClenderIc().setVisibility(View.GONE);
        }

    }

    /**
     * Same visibility rule for the settings button, whose click opens FareParametersActivity.
     */
    public void setSetting(boolean status) {
        if (status) {
            getSettingButton().setVisibility(View.VISIBLE);
        } else {
            getSettingButton().setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void SetToolBarTitle(String title) {
        setFragmentTitle(title);
    }

    public void setFragmentTitle(String title) {
        // Tags are compared ignoring case and mapped to string resources. An unknown tag leaves
        // the current title unchanged, and title must not be null.
        if (title.equalsIgnoreCase(JobEstimationTwoFragment.TAG)) {

            setActionBarTitle(FontUtils
                    .getStyledTitle(DriverFareCalculaterActivity.this,
                            getString(R.string.job_fare_estimate),
                            Fonts.helviteca.getName()));
        } else if (title.equalsIgnoreCase(JobEstimationOneFragment.TAG)) {

            setActionBarTitle(FontUtils
                    .getStyledTitle(DriverFareCalculaterActivity.this,
                            getString(R.string.new_job_estimate),
                            Fonts.helviteca.getName()));
        } else if (title.equalsIgnoreCase(JobEstimationMainFragment.TAG)) {

            setActionBarTitle(FontUtils
                    .getStyledTitle(DriverFareCalculaterActivity.this,
                            getString(R.string.save_trips),
                            Fonts.helviteca.getName()));
        }

    }
}
