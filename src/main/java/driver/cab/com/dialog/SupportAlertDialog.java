/*
 * Shows a support menu as an androidx DialogFragment and reports the chosen option to a listener
 * held in a static field. onCreateView looks up the buttons, hides the force-drop and force-cancel
 * entries, and sets the title and two button labels from string resources. It then registers this
 * class as click handler on all seven buttons and shows the report button only when
 * Application_Constants.SHOW_ACCIDENTAL_MODULE is true. onClick turns three buttons into
 * onSupportAlertDialogCallClick with a type string, and sends cancel and report to their own
 * callbacks.
 */
package driver.cab.com.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import driver.cab.com.R;
import driver.cab.com.utils.Application_Constants;

public class SupportAlertDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Static, so the latest newInstance call sets the listener for every SupportAlertDialog
     * instance.
     */
    static SupportAlertDialogClickListener myListener;
    private Activity myActivity;
    private View fragmentView;

    private TextView reportBtn;
    private TextView call911Btn;
    private TextView callCompanyBtn;
    private TextView forceDropBtn;
    private TextView forceCancelBtn;
    private TextView dismissBtn;
    private TextView titleTV;
    private TextView driverGrievanceBtn;
    private boolean showDropTripOption = true;

    /**
     * Creates the dialog and replaces the shared listener.
     */
    public static SupportAlertDialog newInstance(SupportAlertDialogClickListener myListener) {
        SupportAlertDialog simpleDialog = new SupportAlertDialog();
        SupportAlertDialog.myListener = myListener;
        return simpleDialog;
    }

    public static SupportAlertDialog newInstance(SupportAlertDialogClickListener myListener, boolean showDropTripOption) {
        SupportAlertDialog simpleDialog = new SupportAlertDialog();
        SupportAlertDialog.myListener = myListener;
        simpleDialog.showDropTripOption = showDropTripOption;
        return simpleDialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onCreateView reads string resources through myActivity, so it relies on this assignment,
        // which happens before the view is created.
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
        fragmentView = inflater.inflate(R.layout.dialog_emergency_alert, container, false);
        titleTV = fragmentView.findViewById(R.id.titleTV);
        reportBtn = fragmentView.findViewById(R.id.report);
        driverGrievanceBtn = fragmentView.findViewById(R.id.driverGrievance);
        call911Btn = fragmentView.findViewById(R.id.call_911);
        callCompanyBtn = fragmentView.findViewById(R.id.call_company);
        forceDropBtn = fragmentView.findViewById(R.id.force_drop);
        forceCancelBtn = fragmentView.findViewById(R.id.force_cancel);
        dismissBtn = fragmentView.findViewById(R.id.cancel_btn);
        // Both force buttons start hidden, and onClick has no case for their ids, so they never
        // reach the listener.
        forceDropBtn.setVisibility(View.GONE);
        forceCancelBtn.setVisibility(View.GONE);
        titleTV.setText(myActivity.getResources().getString(R.string.support));
        // The call_911 and call_company views are relabelled here as lost-item reporting and
        // contacting support; the click mapping below follows the ids, not the labels.
        call911Btn.setText(myActivity.getResources().getString(R.string.report_lost));
        callCompanyBtn.setText(myActivity.getResources().getString(R.string.contect_support));
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        reportBtn.setOnClickListener(this);
        driverGrievanceBtn.setOnClickListener(this);
        call911Btn.setOnClickListener(this);
        callCompanyBtn.setOnClickListener(this);
        forceDropBtn.setOnClickListener(this);
        forceCancelBtn.setOnClickListener(this);
        dismissBtn.setOnClickListener(this);


        // The report entry appears only when the accidental module flag is on; when it is hidden,
        // onSupportAlertDialogReportClick cannot be reached.
        if (Application_Constants.SHOW_ACCIDENTAL_MODULE) {
            reportBtn.setVisibility(View.VISIBLE);
        } else {
            reportBtn.setVisibility(View.GONE);
        }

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
        // Three buttons share one callback and are told apart only by the type string: "Support",
        // "itemlost" and "driverGrievance".
        switch (view.getId()) {
            case R.id.call_company:
                myListener.onSupportAlertDialogCallClick(this, "Support");
                break;
            case R.id.call_911:
                // The button with id call_911 carries the lost-item label, so it sends "itemlost".
                myListener.onSupportAlertDialogCallClick(this, "itemlost");
                break;
            case R.id.driverGrievance:
                myListener.onSupportAlertDialogCallClick(this, "driverGrievance");
                break;
            case R.id.cancel_btn:
                myListener.onSupportAlertDialogCancelButtonClick(this);
                break;
            case R.id.report:
                myListener.onSupportAlertDialogReportClick(this);
                break;
        }
    }

    /**
     * The dialog is passed to each callback so the handler can close it.
     */
    public interface SupportAlertDialogClickListener {
        void onSupportAlertDialogReportClick(DialogFragment dialog);

        void onSupportAlertDialogCallClick(DialogFragment dialog, String callType);

        void onSupportAlertDialogCancelButtonClick(DialogFragment dialog);
    }
}
