/*
 * Shows a dialog where the user enters a passenger's name and trip id and answers two yes/no
 * questions, injured and taken by ambulance, then hands those values to a listener. newInstance
 * stores the listener in a static field and the trip id on the new instance. onCreateView inflates
 * the layout and binds the views. onViewCreated prefills the trip id, preselects yes for both
 * questions and routes every control to onClick, which toggles a yes/no pair, validates and
 * reports an add, or reports a cancel. Neither handler dismisses the dialog; the listener receives
 * it as the first argument.
 */
package driver.cab.com.AccidentialReoprtingModule.dialogs;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.R;
import driver.cab.com.utils.Utils;

public class AddVehiclePassengerDialog extends DialogFragment implements View.OnClickListener
{
    /**
     * Callbacks fired from onClick. The add callback runs only once both text fields are
     * non-empty, and its two booleans are the selected state of the two yes views.
     */
    public interface AddVehiclePassengerDialogClickListener
    {
        void onAddVehiclePassengerDialogAddButtonClick(DialogFragment vehiclePassengerDialog, View addBtn, String passengerName, String passengerTripId, boolean isPassengerInjured, boolean passengerOnAmbulance);

        void onAddVehiclePassengerDialogCancelButtonClick(DialogFragment vehiclePassengerDialog, View cancelBtn);
    }

    private View fragmentView;
    private Activity myActivity;


    @BindView(R.id.name_et)
    EditText nameET;

    @BindView(R.id.trip_id_et)
    EditText tripIdET;

    @BindView(R.id.injured_yes)
    TextView isInjuredYES;

    @BindView(R.id.injured_no)
    TextView isInjuredNO;

    @BindView(R.id.ambulance_yes)
    TextView ambulanceYES;

    @BindView(R.id.ambulance_no)
    TextView ambulanceNO;

    @BindView(R.id.cancel_btn)
    TextView cancelBtn;

    @BindView(R.id.add_btn)
    TextView addBtn;

    /**
     * Trip id shown prefilled in the trip id field. It is set by newInstance and stays empty when
     * the dialog is built any other way.
     */
    String trackId = "";


    /**
     * Static, so it is shared by all instances. Each newInstance call replaces it, and onClick on
     * any instance reports to whichever listener was set last.
     */
    static AddVehiclePassengerDialogClickListener myListener;

    public static AddVehiclePassengerDialog newInstance(AddVehiclePassengerDialogClickListener listener, Activity activity, String trackId)
    {
        AddVehiclePassengerDialog addVehiclePassengerDialog = new AddVehiclePassengerDialog();

        myListener = listener;
        addVehiclePassengerDialog.myActivity = activity;
        addVehiclePassengerDialog.trackId = trackId;

        return addVehiclePassengerDialog;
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
        // STYLE_NO_TITLE removes the dialog's title area. The style must be set here in onCreate,
        // before the dialog itself is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.customDialogUpDown);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        fragmentView = inflater.inflate(R.layout.dialog_add_passenger_vehicle, container, false);

        // Fills the @BindView fields from the inflated view. They stay null until this runs, and
        // onViewCreated relies on it having run first.
        ButterKnife.bind(this, fragmentView);

        // Clears the window's default background so only the layout's own background shows around
        // the content.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Prefills the trip id from newInstance. The user can still edit it, and the add check
        // reads the field, not trackId.
        tripIdET.setText(trackId);
        // Yes is the default for both questions, so submitting without touching them reports true,
        // true. onClick later reads the selected state; the text colour only mirrors it, white for
        // the chosen option and text_color for the other.
        ambulanceYES.setSelected(true);
        ambulanceNO.setSelected(false);
        ambulanceYES.setTextColor(getActivity().getResources().getColor(R.color.white));
        ambulanceNO.setTextColor(getActivity().getResources().getColor(R.color.text_color));

        isInjuredYES.setSelected(true);
        isInjuredNO.setSelected(false);
        isInjuredYES.setTextColor(getActivity().getResources().getColor(R.color.white));
        isInjuredNO.setTextColor(getActivity().getResources().getColor(R.color.text_color));

        isInjuredYES.setOnClickListener(this);
        isInjuredNO.setOnClickListener(this);
        ambulanceYES.setOnClickListener(this);
        ambulanceNO.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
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

        switch (v.getId())
        {
            case R.id.add_btn:
                // Checks run in order and stop at the first empty field, so with both fields empty
                // only the name error shows. A name of a single space passes, because isEmpty does
                // not trim.
                if (nameET.getText().toString().isEmpty())
                {
                    Utils.showNotifier(getActivity(), "Passenger name is missing!", "ERROR");
                }
                else if (tripIdET.getText().toString().isEmpty())
                {
                    Utils.showNotifier(getActivity(), "Trip id is missing!", "ERROR");
                }
                else
                    myListener.onAddVehiclePassengerDialogAddButtonClick(this, v, nameET.getText().toString(), tripIdET.getText().toString(), isInjuredYES.isSelected(), ambulanceYES.isSelected());

                break;

            // Each yes/no pair works as a toggle. The tapped view becomes selected and white, and
            // its partner becomes unselected and text_color, so exactly one view of each pair is
            // selected at any time.
            case R.id.injured_yes:
                isInjuredYES.setSelected(true);
                isInjuredNO.setSelected(false);
                isInjuredYES.setTextColor(getActivity().getResources().getColor(R.color.white));
                isInjuredNO.setTextColor(getActivity().getResources().getColor(R.color.text_color));

                break;

            case R.id.injured_no:
                isInjuredYES.setSelected(false);
                isInjuredNO.setSelected(true);
                isInjuredYES.setTextColor(getActivity().getResources().getColor(R.color.text_color));
                isInjuredNO.setTextColor(getActivity().getResources().getColor(R.color.white));

                break;

            case R.id.ambulance_yes:
                ambulanceYES.setSelected(true);
                ambulanceNO.setSelected(false);
                ambulanceYES.setTextColor(getActivity().getResources().getColor(R.color.white));
                ambulanceNO.setTextColor(getActivity().getResources().getColor(R.color.text_color));
                break;

            case R.id.ambulance_no:
                ambulanceYES.setSelected(false);
                ambulanceNO.setSelected(true);
                ambulanceYES.setTextColor(getActivity().getResources().getColor(R.color.text_color));
                ambulanceNO.setTextColor(getActivity().getResources().getColor(R.color.white));
                break;

            // Cancel skips validation and passes no field values.
            case R.id.cancel_btn:
                myListener.onAddVehiclePassengerDialogCancelButtonClick(this, v);
                break;
        }
    }
}
