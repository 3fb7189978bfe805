/*
 * Offers the driver a choice to change or skip today's vehicle in a titleless, transparent dialog.
 * The choice goes to a listener held in a static field. onCreateView inflates the layout and wires
 * only the change and skip buttons to this class. onClick forwards each press to its callback
 * together with the dialog, the activity and the pressed view.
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

public class TodaysVehicleDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Static, so each newInstance call replaces the listener for every TodaysVehicleDialog
     * instance.
     */
    static TodaysVehicleDialogClickListener myListener;
    private Activity myActivity;
    private View fragmentView;

    private ImageView cabImage;
    private TextView numTV;
    private TextView typeTV;
    private Button changeBtn;
    private Button skipBtn;

    /**
     * Stores the listener and activity; onAttach later replaces the activity with the one the
     * fragment attaches to.
     */
    public static TodaysVehicleDialog newInstance(TodaysVehicleDialogClickListener myListener, Activity myActivity) {
        TodaysVehicleDialog simpleDialog = new TodaysVehicleDialog();
        TodaysVehicleDialog.myListener = myListener;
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
        fragmentView = inflater.inflate(R.layout.dialog_todays_vehicle, container, false);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        // Only the two buttons are looked up; the image and text fields are not assigned in this
        // class.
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
        // Any other view id is ignored.
        switch (view.getId()) {
            case R.id.change_btn:
                myListener.onChangeButtonClick(this, myActivity, view);
                break;
            case R.id.skip_btn:
                myListener.onSkipButtonClick(this, myActivity, view);
                break;
        }
    }

    /**
     * Both callbacks get the dialog so the handler can dismiss it after acting.
     */
    public interface TodaysVehicleDialogClickListener {
        void onChangeButtonClick(DialogFragment dialog, Activity myActivity, View view);

        void onSkipButtonClick(DialogFragment dialog, Activity myActivity, View view);
    }
}
