/*
 * Shows an emergency menu in which each button forwards a single callback to a listener: report,
 * cancel, or a call callback tagged with a fixed string. It extends the AndroidX DialogFragment
 * and finds its views with findViewById in onCreateView, which also decides whether the force-drop
 * and report buttons are visible. The listener is a static field set by either newInstance
 * overload. Only the second overload can hide force drop.
 */
package driver.cab.com.AccidentialReoprtingModule.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import driver.cab.com.R;
import driver.cab.com.utils.Application_Constants;

public class EmergencyAlertDialog extends DialogFragment implements View.OnClickListener
{

    /**
     * onEmergencyAlertDialogCallClick serves five different buttons, not only phone calls. The
     * string argument tells them apart: "driverGrievance", "911", "company", "force_drop" or
     * "force_cancel".
     */
    public interface EmergencyAlertDialogClickListener
    {
        void onEmergencyAlertDialogCancelButtonClick(DialogFragment emergencyAlertDialog);

        void onEmergencyAlertDialogReportClick(DialogFragment emergencyAlertDialog);

        void onEmergencyAlertDialogCallClick(DialogFragment emergencyAlertDialog, String number);
    }

    private View fragmentView;
    private Activity myActivity;


    private TextView reportBtn;
    private TextView driverGrievanceBtn;
    private TextView call911Btn;
    private TextView callCompanyBtn;
    private TextView forceDropBtn;
    private TextView forceCancelBtn;
    private TextView dismissBtn;

    /**
     * Defaults to true, so the one-argument newInstance shows the force-drop button. It is read
     * once, in onCreateView.
     */
    private boolean showDropTripOption = true;

    /**
     * Static and shared by all instances; each newInstance overload overwrites it.
     */
    static EmergencyAlertDialogClickListener myListener;

    public static EmergencyAlertDialog newInstance(EmergencyAlertDialogClickListener listener)
    {
        EmergencyAlertDialog emergencyAlertDialog = new EmergencyAlertDialog();

        myListener = listener;

        return emergencyAlertDialog;
    }

    public static EmergencyAlertDialog newInstance(EmergencyAlertDialogClickListener listener, boolean dropButton)
    {
        EmergencyAlertDialog emergencyAlertDialog = new EmergencyAlertDialog();

        myListener = listener;
        emergencyAlertDialog.showDropTripOption = dropButton;

        return emergencyAlertDialog;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        myActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PauseDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        fragmentView = inflater.inflate(R.layout.dialog_emergency_alert, container, false);

        reportBtn = (TextView) fragmentView.findViewById(R.id.report);
        driverGrievanceBtn = (TextView) fragmentView.findViewById(R.id.driverGrievance);
        call911Btn = (TextView) fragmentView.findViewById(R.id.call_911);
        callCompanyBtn = (TextView) fragmentView.findViewById(R.id.call_company);
        forceDropBtn = (TextView) fragmentView.findViewById(R.id.force_drop);
        forceCancelBtn = (TextView) fragmentView.findViewById(R.id.force_cancel);
        dismissBtn = (TextView) fragmentView.findViewById(R.id.cancel_btn);

        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        // GONE rather than INVISIBLE, so a hidden force-drop button takes no space in the layout.
        // It still gets a click listener below, but it cannot be tapped while gone.
        if(showDropTripOption){
            forceDropBtn.setVisibility(View.VISIBLE);
        }else {
            forceDropBtn.setVisibility(View.GONE);
        }

        reportBtn.setOnClickListener(this);
        driverGrievanceBtn.setOnClickListener(this);
        call911Btn.setOnClickListener(this);
        callCompanyBtn.setOnClickListener(this);
        forceDropBtn.setOnClickListener(this);
        forceCancelBtn.setOnClickListener(this);
        dismissBtn.setOnClickListener(this);

        // Report visibility follows a global flag, read each time the view is created and
        // independent of showDropTripOption.
        if (Application_Constants.SHOW_ACCIDENTAL_MODULE)
            reportBtn.setVisibility(View.VISIBLE);
        else
            reportBtn.setVisibility(View.GONE);

        return fragmentView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onClick(View v)
    {
        // Every case only forwards to the listener. The dialog takes no action of its own, so
        // dismissing it and any follow-up are left to the listener.
        switch (v.getId())
        {
            case R.id.report:
                myListener.onEmergencyAlertDialogReportClick(EmergencyAlertDialog.this);
                break;
            case R.id.driverGrievance:
                myListener.onEmergencyAlertDialogCallClick(EmergencyAlertDialog.this, "driverGrievance");
                break;
            case R.id.call_911:
                myListener.onEmergencyAlertDialogCallClick(EmergencyAlertDialog.this, "911");
                break;
            case R.id.call_company:
                myListener.onEmergencyAlertDialogCallClick(EmergencyAlertDialog.this, "company");
                break;
            case R.id.force_drop:
                myListener.onEmergencyAlertDialogCallClick(EmergencyAlertDialog.this, "force_drop");
                break;
            case R.id.force_cancel:
                myListener.onEmergencyAlertDialogCallClick(EmergencyAlertDialog.this, "force_cancel");
                break;
            // cancel_btn is the dismiss button and uses its own callback, with no tag.
            case R.id.cancel_btn:
                myListener.onEmergencyAlertDialogCancelButtonClick(EmergencyAlertDialog.this);
                break;
        }
    }
}
