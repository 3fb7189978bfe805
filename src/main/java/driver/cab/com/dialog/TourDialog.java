/*
 * Shows a dialog that offers either an app tour or a demo trip, depending on the flag given to
 * newInstance. The flag is kept both in a field and in the arguments bundle. onCreate re-reads it
 * from the bundle, and onCreateView uses it to pick the message, the yes-button label and whether
 * the skip button shows. Each click is handed to the listener, together with the dialog, the
 * current activity and, for the yes button, the flag.
 */
package driver.cab.com.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import driver.cab.com.R;

public class TourDialog extends DialogFragment implements View.OnClickListener {

    private Button yesBtn, skipBtn;
    private View fragmentView;

    private Activity myActivity;

    /**
     * Static, so one listener is shared by every instance, and the latest newInstance call sets
     * it; the bundle does not restore it.
     */
    static TourDialogClickListener myListener = null;

    private TextView tv;
    private boolean isDemoTrip;

    public interface TourDialogClickListener {
        public void onYesButtonClick(DialogFragment fragment, Activity activity, View v, boolean isDemoTrip);
        public void onSkipButtonClick(DialogFragment fragment, Activity activity, View v);
    }

    public static TourDialog newInstance(TourDialogClickListener listener, Activity activity, boolean isDemoTrip) {
        TourDialog tourDialog = new TourDialog();
        tourDialog.myListener = listener;
        tourDialog.myActivity = activity;
        // Also kept in the arguments bundle, so an instance recreated by the framework restores it.
        tourDialog.isDemoTrip = isDemoTrip;
        Bundle args = new Bundle();
        args.putBoolean("isDemoTrip", isDemoTrip);
        tourDialog.setArguments(args);
        return tourDialog;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Replaces the activity stored by newInstance with the one this fragment is attached to,
        // so the listener is handed the live host.
        myActivity = activity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            // The field's current value is the fallback, so a bundle that lacks the key keeps
            // whatever newInstance set.
            isDemoTrip = getArguments().getBoolean("isDemoTrip", isDemoTrip);
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PauseDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.dialog_app_tour, container, false);
        // A transparent window background lets only the inflated layout's own drawing show around
        // the content.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        tv = (TextView) fragmentView.findViewById(R.id.tv);

        yesBtn = (Button) fragmentView.findViewById(R.id.yes_btn);
        skipBtn = (Button) fragmentView.findViewById(R.id.skip_btn);

        // A demo trip has no skip option: the skip button is hidden with GONE, so it also takes no
        // space in the layout.
        if(isDemoTrip){
            tv.setText("Perform a demo trip to see how things work.");
            yesBtn.setText("Start Demo Trip");
            skipBtn.setVisibility(View.GONE);
        } else {
            tv.setText("Do you want to take an app tour to see how things work?");
            yesBtn.setText("Yes");
            skipBtn.setVisibility(View.VISIBLE);
        }

        yesBtn.setOnClickListener(this);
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
        // Ids other than the two buttons fall through with no action.
        switch (view.getId()) {
            case R.id.yes_btn:
                myListener.onYesButtonClick(TourDialog.this, myActivity, view, isDemoTrip);
                break;
            case R.id.skip_btn:
                myListener.onSkipButtonClick(TourDialog.this, myActivity, view);
                break;
        }
    }
}
