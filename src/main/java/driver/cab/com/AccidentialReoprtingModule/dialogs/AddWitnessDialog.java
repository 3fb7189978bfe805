/*
 * Shows a dialog that collects a witness's name, address and phone number and hands them to a
 * listener once all three are filled in. newInstance sets a static listener, onCreateView inflates
 * the layout and binds the views, onViewCreated wires the add and cancel buttons, and onClick
 * validates the input and dispatches. Neither path dismisses the dialog; the listener receives it
 * as the first argument.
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

public class AddWitnessDialog extends DialogFragment implements View.OnClickListener
{
    /**
     * Add is called only after all three fields pass the non-empty checks. Cancel passes no
     * values.
     */
    public interface AddWitnessDialogClickListener
    {
        void onAddWitnessDialogAddButtonClick(DialogFragment witnessDialog, View addBtn, String witnessName, String witnessAddress, String witnessPhoneNumber);

        void onAddWitnessDialogCancelButtonClick(DialogFragment witnessDialog, View cancelBtn);
    }

    private View fragmentView;
    private Activity myActivity;


    @BindView(R.id.name_et)
    EditText nameET;

    @BindView(R.id.add_et)
    EditText addressET;

    @BindView(R.id.ph_et)
    EditText phET;

    @BindView(R.id.cancel_btn)
    TextView cancelBtn;

    @BindView(R.id.add_btn)
    TextView addBtn;


    /**
     * Shared across every instance. The latest newInstance call decides which listener every open
     * witness dialog reports to.
     */
    static AddWitnessDialogClickListener myListener;

    public static AddWitnessDialog newInstance(AddWitnessDialogClickListener listener, Activity activity)
    {
        AddWitnessDialog addWitnessDialog = new AddWitnessDialog();

        myListener = listener;
        addWitnessDialog.myActivity = activity;

        return addWitnessDialog;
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
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.customDialogUpDown);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        fragmentView = inflater.inflate(R.layout.dialog_add_witness, container, false);

        // Binding has to happen here, before onViewCreated attaches click listeners to addBtn and
        // cancelBtn.
        ButterKnife.bind(this, fragmentView);

        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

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
                // Fields are checked in the order name, address, phone, and only the first empty
                // one is reported, so a user sees missing fields one at a time. Whitespace-only
                // text counts as filled because nothing trims it. The phone number is passed as
                // typed, with no format check.
                if (nameET.getText().toString().isEmpty())
                {
                    Utils.showNotifier(getActivity(), "Witness name is missing!", "ERROR");
                }
                else if (addressET.getText().toString().isEmpty())
                {
                    Utils.showNotifier(getActivity(), "Witness address is missing!", "ERROR");
                }
                else if (phET.getText().toString().isEmpty())
                {
                    Utils.showNotifier(getActivity(), "Witness phone number is missing!", "ERROR");
                }
                else
                    myListener.onAddWitnessDialogAddButtonClick(this, v, nameET.getText().toString(), addressET.getText().toString(), phET.getText().toString());

                break;

            case R.id.cancel_btn:
                myListener.onAddWitnessDialogCancelButtonClick(this, v);
                break;
        }
    }
}
