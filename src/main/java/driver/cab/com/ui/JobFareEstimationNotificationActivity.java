/*
 * Shows a saved fare calculation when the driver opens it from a notification. onCreate reads a
 * user id from the launching intent, loads the matching calculation through the SQLite handler and
 * passes it to replaceMainFareDisplayFragment, which places the fare fragment in the single
 * container. The activity is also the listener for the navigation-app chooser dialog, turning a
 * destination into a view intent for Google Maps, Sygic or Waze. Fragments call SetToolBarTitle to
 * set the styled action bar title.
 */
package driver.cab.com.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.communication.SetToolBarTitle;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.models.ServerFareCalculation;
import driver.cab.com.dialog.NavigationSelectionDialog;
import driver.cab.com.ui.fragments.JobEstimationOneFragment;
import driver.cab.com.utils.Application_Constants;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

/**
 * This java file extends {@link BaseActivity}, this is activity to view the
 * content of the job's fare which is calculated
 */
public class JobFareEstimationNotificationActivity extends BaseActivity
        implements NavigationSelectionDialog.NavigationSelectionDialogClickListener, SetToolBarTitle{
    /**
     * Intent extra key under which the notification passes the user id used to look up the saved
     * calculation.
     */
    public static final String NOTIFICATION_DATA="notificationData";
    ServerFareCalculation serverFareCalculation;
    String user_id;

    /**
     * this method intialize {@link JobEstimationTwoFragment} and commit it in container.
     */
    public void replaceMainFareDisplayFragment(ServerFareCalculation serverFareCalculation) {
        // Clears the shared alarmSavedInDB flag every time the fare screen is placed.
        Application_Constants.alarmSavedInDB = false;
        Fragment fareFragment;
        Bundle bundle = new Bundle();
        bundle.putParcelable(DriverFareCalculaterActivity.PARCELABLE_DATA_ONE, serverFareCalculation);
        // An existing fragment under the tag is reused as is, so the new bundle is only applied
        // when a fresh fragment is created.
        fareFragment = getSupportFragmentManager().findFragmentByTag(JobEstimationTwoFragment.TAG);
        if(fareFragment==null){
            // Fragment.instantiate takes a class name, so this relies on
            // JobEstimationTwoFragment.TAG holding that fragment's fully qualified class name.
            fareFragment=Fragment.instantiate(this, JobEstimationTwoFragment.TAG, bundle);
        }
        // The only screen here, so it is kept off the back stack and back closes the activity.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.container, fareFragment, JobEstimationTwoFragment.TAG)
                .commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_fare_calculater);
        // Called for its effect before the static lookup below, and its return value is ignored.
        SQLiteDatabaseHandler.getHandler(this);
        user_id =getIntent().getStringExtra(NOTIFICATION_DATA);
        // The id from the intent selects which stored calculation card is loaded.
        serverFareCalculation =SQLiteDatabaseHandler.getCalculationCard(this, user_id);
        // After recreation the fragment manager restores the fare screen.
        if (savedInstanceState == null)
            replaceMainFareDisplayFragment(serverFareCalculation);
    }

    private void showNavigationSelectionDialog(double desLat, double desLon) {
        // This activity is passed in, so the dialog's button clicks come back to the three map
        // callbacks and the cancel callback below.
        NavigationSelectionDialog navigateDialog = NavigationSelectionDialog.newInstance(this, desLat, desLon);
        navigateDialog.show(getSupportFragmentManager(), "navi_dialog");
    }

    @Override
    public void onCancelButtonClick(DialogFragment dialogFragment, View v) {
        dialogFragment.dismiss();
    }

    @Override
    public void onGMapClick(DialogFragment dialogFragment, View v, double desLat, double desLon) {
        dialogFragment.dismiss();
        // Builds a Google navigation URI with latitude first and mode d; setPackage limits the
        // intent to the Google Maps app.
        String url = "google.navigation:q=" + desLat + "," + desLon + "&mode=d";

        Intent mapIntnent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        mapIntnent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntnent);
    }

    @Override
    public void onSygicClick(DialogFragment dialogFragment, View v, double desLat, double desLon) {
        dialogFragment.dismiss();
        // Sygic's coordinate URI puts longitude before latitude, separated by pipes, e.g. lat 51.5
        // and lon -0.1 give coordinate|-0.1|51.5|show.
        String sygicMapUrl = "com.sygic.aura://coordinate|" + desLon + "|" + desLat + "|show";
        Intent sygicMapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sygicMapUrl));
        startActivity(sygicMapIntent);
    }

    @Override
    public void onWazeClick(DialogFragment dialogFragment, View v, double desLat, double desLon) {
        dialogFragment.dismiss();
        // Waze takes latitude then longitude, and navigate=yes asks it to start route guidance.
        String wazeMapUrl = "waze://?ll=" + desLat + "," + desLon + "&navigate=yes";
        Intent wazeMapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(wazeMapUrl));
        startActivity(wazeMapIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Window window = this.getWindow();
        // These flags are added on every resume, so the screen can turn on and appear over the
        // lock screen whenever the activity returns to the front.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves like back and closes the screen.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void SetToolBarTitle(String title) {
        setFragmentTitle(title);
    }


    public void setFragmentTitle(String title) {
        // Compares the title against each fragment tag ignoring case. A title that matches no tag
        // leaves the action bar unchanged, and a null title would throw.
        if (title.equalsIgnoreCase(JobEstimationTwoFragment.TAG)) {
            setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.job_fare_estimate), Fonts.helviteca.getName()));
        } else if (title.equalsIgnoreCase(JobEstimationOneFragment.TAG)) {
            setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.new_job_estimate), Fonts.helviteca.getName()));
        } else if (title.equalsIgnoreCase(JobEstimationMainFragment.TAG)) {
            setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.save_trips), Fonts.helviteca.getName()));
        }
    }

    /**
     * Pointer capture changes are deliberately ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
