/*
 * Lets the user choose which map markers and layers to show, and a zoom level, all stored in
 * SharedPrefers under string keys. onCreateView binds the views with ButterKnife. setViews then
 * loads each checkbox and the seek bar from stored values, using a default for each key. It hides
 * the CTC row unless the user's company is flagged CTC, and routes row and button clicks to
 * onClick. Tapping a row only flips its checkbox on screen. Done writes every value back and then
 * notifies the listener; close notifies without writing anything.
 */
package driver.cab.com.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;

public class MapFilterDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Static, so every instance calls the listener from the latest newInstance call, and the
     * dialog leaves dismissal to that listener.
     */
    static MapFilterDialogClickListener myListener;
    private View fragmentView;
    /**
     * Set by newInstance and again by onAttach, which replaces it with the activity the fragment
     * is attached to. The preference calls and the listener callbacks use this value.
     */
    private Activity myActivity;

    /**
     * These row layouts are the click targets; onClick maps each row's id to the checkbox bound
     * just below it.
     */
    @BindView(R.id.expired_trips)
    RelativeLayout expiredTripsBtn;

    @BindView(R.id.ready_trips)
    RelativeLayout readyTripsBtn;

    @BindView(R.id.approaching_trips)
    RelativeLayout approachingTripsBtn;

    @BindView(R.id.ctc_trips)
    RelativeLayout ctcTripsBtn;

    @BindView(R.id.offline_drivers)
    RelativeLayout offlineDriversBtn;

    @BindView(R.id.satellite_view)
    RelativeLayout satellite_view;

    @BindView(R.id.traffic)
    RelativeLayout traffic;

    @BindView(R.id.check_expired)
    AppCompatCheckBox expiredTripsCheck;

    @BindView(R.id.check_ready)
    AppCompatCheckBox readyTripsCheck;

    @BindView(R.id.check_approaching)
    AppCompatCheckBox approachingTripsCheck;

    @BindView(R.id.check_ctc)
    AppCompatCheckBox ctcTripsCheck;

    @BindView(R.id.check_offline_drivers)
    AppCompatCheckBox offlineDriversCheck;

    @BindView(R.id.check_satellite_view)
    AppCompatCheckBox check_satellite_view;

    @BindView(R.id.check_traffic)
    AppCompatCheckBox check_traffic;

    /**
     * The progress value is used directly as the zoom level saved under prefMapZoom.
     */
    @BindView(R.id.zoomSeekbar)
    SeekBar zoomSeekbar;

    @BindView(R.id.zoomLevel)
    TextView zoomLevel;

    @BindView(R.id.close_btn)
    TextView closeBtn;

    @BindView(R.id.done_btn)
    TextView doneBtn;

    public MapFilterDialog() {

    }

    /**
     * Stores the listener in the static field and gives the fragment an activity before it is
     * attached.
     */
    public static MapFilterDialog newInstance(MapFilterDialogClickListener listener, Activity myActivity) {
        MapFilterDialog frag = new MapFilterDialog();
        myListener = listener;
        frag.myActivity = myActivity;
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        myActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int style = STYLE_NO_TITLE;
        int theme = R.style.customDialogUpDown;

        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.dialog_map_filters, container, false);
        // Binding must come before setViews, which uses every bound field.
        ButterKnife.bind(MapFilterDialog.this, fragmentView);

        //Remove Dialog Background
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        setViews();

        return fragmentView;
    }

    private void setViews() {
        // Each default applies while nothing is stored for that key. Ready trips and offline
        // drivers start checked; the other five start unchecked.
        expiredTripsCheck.setChecked(SharedPrefers.getBoolean(myActivity, "pref_expired_markers", false));
        readyTripsCheck.setChecked(SharedPrefers.getBoolean(myActivity, "pref_ready_markers", true));
        approachingTripsCheck.setChecked(SharedPrefers.getBoolean(myActivity, "pref_approaching_markers", false));
        offlineDriversCheck.setChecked(SharedPrefers.getBoolean(myActivity, "pref_offline_drivers_markers", true));
        check_satellite_view.setChecked(SharedPrefers.getBoolean(myActivity, "prefIsSatellite", false));
        check_traffic.setChecked(SharedPrefers.getBoolean(myActivity, "prefIsTraffic", false));
        ctcTripsCheck.setChecked(SharedPrefers.getBoolean(myActivity, "prefIsCtcMarkers", false));

        // With nothing stored, zoom is 15: the seek bar is set to 15 and the label shows the zoom
        // text followed by " (15)".
        int zoom = SharedPrefers.getInteger(myActivity, "prefMapZoom", 15);
        zoomSeekbar.setProgress(zoom);
        zoomLevel.setText(getString(R.string.nav_zom_lvl) + " (" + zoom + ")");
        // While the user drags, only the label changes; the new progress is saved when done is
        // pressed.
        zoomSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                zoomLevel.setText(getString(R.string.nav_zom_lvl) + " (" + progress + ")");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        User userInfo = UserData.getProfileInfo(myActivity);
        // A missing user or company counts as not CTC, which hides the row. Its checkbox is still
        // loaded here and saved by done.
        if (userInfo != null && userInfo.getDriverCompany() != null && userInfo.getDriverCompany().isCTC()) {
            ctcTripsBtn.setVisibility(View.VISIBLE);
        } else {
            ctcTripsBtn.setVisibility(View.GONE);
        }

        expiredTripsBtn.setOnClickListener(this);
        readyTripsBtn.setOnClickListener(this);
        approachingTripsBtn.setOnClickListener(this);
        ctcTripsBtn.setOnClickListener(this);
        offlineDriversBtn.setOnClickListener(this);
        satellite_view.setOnClickListener(this);
        traffic.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        doneBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Row clicks change only the checkbox on screen; close writes none of these changes.
        switch (v.getId()) {
            case R.id.expired_trips:
                expiredTripsCheck.toggle();
                break;
            case R.id.ready_trips:
                readyTripsCheck.toggle();
                break;
            case R.id.approaching_trips:
                approachingTripsCheck.toggle();
                break;
            case R.id.ctc_trips:
                ctcTripsCheck.toggle();
                break;
            case R.id.offline_drivers:
                offlineDriversCheck.toggle();
                break;
            case R.id.satellite_view:
                check_satellite_view.toggle();
                break;
            case R.id.traffic:
                check_traffic.toggle();
                break;

            case R.id.close_btn:
                myListener.onFilterCloseButtonClick(MapFilterDialog.this, myActivity, v);
                break;

            case R.id.done_btn:
                // All seven flags and the zoom are written before the listener is called, so the
                // listener reads the new values from SharedPrefers.
                SharedPrefers.saveBoolean(myActivity, "pref_expired_markers", expiredTripsCheck.isChecked());
                SharedPrefers.saveBoolean(myActivity, "pref_ready_markers", readyTripsCheck.isChecked());
                SharedPrefers.saveBoolean(myActivity, "pref_approaching_markers", approachingTripsCheck.isChecked());
                SharedPrefers.saveBoolean(myActivity, "pref_offline_drivers_markers", offlineDriversCheck.isChecked());
                SharedPrefers.saveBoolean(myActivity, "prefIsSatellite", check_satellite_view.isChecked());
                SharedPrefers.saveBoolean(myActivity, "prefIsCtcMarkers", ctcTripsCheck.isChecked());
                SharedPrefers.saveBoolean(myActivity, "prefIsTraffic", check_traffic.isChecked());

                SharedPrefers.saveInteger(myActivity, "prefMapZoom", zoomSeekbar.getProgress());

                myListener.onFilterActionsButtonClick(MapFilterDialog.this, myActivity, v);
                break;
        }
    }

    /**
     * Both callbacks receive the fragment and its activity, so the listener can dismiss the dialog
     * and react to the saved settings.
     */
    public interface MapFilterDialogClickListener {
        void onFilterActionsButtonClick(DialogFragment dialog, Activity activity, View v);

        void onFilterCloseButtonClick(DialogFragment dialog, Activity activity, View v);
    }
}
