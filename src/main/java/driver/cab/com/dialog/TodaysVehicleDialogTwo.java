/*
 * Shows the driver's current fleet vehicle and lets them start with it or choose another. The
 * vehicle image is picked by car type, and the screen also shows model and number and a tag
 * message. The Fleet is read in onCreateView from the fragment arguments under KEY_DATA. The
 * listener and activity come from newInstance. A start press passes that Fleet to
 * onStartButtonClick, and a skip press calls onChooseClick.
 */
package driver.cab.com.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import driver.cab.com.R;
import driver.cab.com.communication.models.Fleet;

public class TodaysVehicleDialogTwo extends DialogFragment implements View.OnClickListener {

    /**
     * Static, so the latest newInstance call sets the listener for every TodaysVehicleDialogTwo
     * instance.
     */
    static TodaysVehicleDialogClickListenerTwo myListener;
    Fleet driverCurrentFleetResponse;
    /**
     * Argument key for the parcelable Fleet; newInstance does not set arguments, so the caller
     * must call setArguments with a Bundle holding the Fleet under this key before the view is
     * created.
     */
    public static final String KEY_DATA = "data";
    private Activity myActivity;
    private View fragmentView;

    private ImageView cabImage;
    private TextView numTV;
    private TextView registration;
    private Button changeBtn;
    private Button skipBtn;

    public static TodaysVehicleDialogTwo newInstance(TodaysVehicleDialogClickListenerTwo myListener, Activity myActivity) {
        TodaysVehicleDialogTwo simpleDialog = new TodaysVehicleDialogTwo();
        TodaysVehicleDialogTwo.myListener = myListener;
        simpleDialog.myActivity = myActivity;
        return simpleDialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        myActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NO_TITLE, theme = R.style.PauseDialog;
        //update the style and theme of your DialogFragment
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.dialog_todays_vehicle_two, container, false);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Precondition: arguments containing a Fleet must already be set; every line below reads
        // driverCurrentFleetResponse.
        driverCurrentFleetResponse = getArguments().getParcelable(KEY_DATA);
        cabImage = fragmentView.findViewById(R.id.cab_image);
        numTV = fragmentView.findViewById(R.id.num);
        registration = fragmentView.findViewById(R.id.registration);

        // The car type is compared without regard to case against string resources, so matching
        // follows the active locale's strings. The first match picks the image; comp_fleet, an
        // unmatched type and a null type all show dumycar2.
        if (driverCurrentFleetResponse.getDriverCar() != null) {
            if (driverCurrentFleetResponse.getDriverCar().equalsIgnoreCase(myActivity.getResources().getString(R.string.standard))) {
                cabImage.setImageResource(R.drawable.standarcab);
            } else if (driverCurrentFleetResponse.getDriverCar().equalsIgnoreCase(myActivity.getResources().getString(R.string.premium))) {
                cabImage.setImageResource(R.drawable.premiumcab);
            } else if (driverCurrentFleetResponse.getDriverCar().equalsIgnoreCase(myActivity.getResources().getString(R.string.suv_new))) {
                cabImage.setImageResource(R.drawable.plus_veh);
            } else if (driverCurrentFleetResponse.getDriverCar().equalsIgnoreCase(myActivity.getResources().getString(R.string.plus))) {
                cabImage.setImageResource(R.drawable.wav_new_active);
            } else if (driverCurrentFleetResponse.getDriverCar().equalsIgnoreCase(myActivity.getResources().getString(R.string.comp_fleet))) {
                cabImage.setImageResource(R.drawable.dumycar2);
            } else {
                cabImage.setImageResource(R.drawable.dumycar2);
            }
        } else {
            cabImage.setImageResource(R.drawable.dumycar2);
        }

        // Model and number are joined with one space, e.g. model "Sedan" and number "KA01" give
        // "Sedan KA01".
        registration.setText(driverCurrentFleetResponse.getDriverCarModel() + " " + driverCurrentFleetResponse.getDriverCarNumber());
        numTV.setText(driverCurrentFleetResponse.getTagMessage());

        // Buttons are wired after the data is shown, so a failure above leaves no click handlers
        // registered.
        changeBtn = fragmentView.findViewById(R.id.change_btn);
        skipBtn = fragmentView.findViewById(R.id.skip_btn);
        changeBtn.setOnClickListener(this);
        skipBtn.setOnClickListener(this);

        return fragmentView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_btn:
                // The change button triggers onStartButtonClick and passes along the Fleet shown
                // on screen.
                myListener.onStartButtonClick(this, myActivity, view, driverCurrentFleetResponse);
                break;
            case R.id.skip_btn:
                // The skip button triggers onChooseClick, with no vehicle passed.
                myListener.onChooseClick(this, myActivity, view);
                break;
        }
    }

    /**
     * The dialog and activity are passed so the handler can dismiss the dialog and continue from
     * that activity.
     */
    public interface TodaysVehicleDialogClickListenerTwo {
        void onStartButtonClick(DialogFragment dialog, Activity myActivity, View view, Fleet driverCurrentFleetResponse);

        void onChooseClick(DialogFragment dialog, Activity myActivity, View view);
    }
}
