/*
 * Shows a dialog with no title, one text field and two buttons, and reports the result to a
 * listener passed in through newInstance. The listener is kept in a static field, so every
 * instance calls the listener from the latest newInstance call. The save button first checks that
 * the field is not empty. If it is empty, the field shows an error; otherwise the entered text
 * goes to onOkButtonClick. The cancel button calls onCancelButtonClick. The dialog never dismisses
 * itself; the listener receives the fragment and decides that.
 */
package driver.cab.com.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import driver.cab.com.R;

public class JobCancelDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Static and shared by all instances. It must be set through newInstance before any button is
     * clicked, because onClick calls it directly.
     */
    static JobCancelDialogClickListener newListener;
    private View fragmentView;
    private EditText displayName;
    private Button okBtn, cancelButton;
    private String enteredName;

    /**
     * Set in onAttach; noErrors needs it to look up the error message string.
     */
    private Activity myActivity;

    public JobCancelDialog() {

    }

    public static JobCancelDialog newInstance(JobCancelDialogClickListener listener) {
        JobCancelDialog frag = new JobCancelDialog();
        newListener = listener;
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
        int theme = android.R.style.Theme_Holo_Light_Dialog;

        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with attachToRoot false leaves adding the view to the dialog framework; both
        // buttons route their clicks to this fragment's onClick.
        fragmentView = inflater.inflate(R.layout.job_cancel_dialog, container, false);

        displayName = (EditText) fragmentView.findViewById(R.id.displayName);

        okBtn = (Button) fragmentView.findViewById(R.id.save);
        okBtn.setOnClickListener(this);

        cancelButton = (Button) fragmentView.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);

        //Remove Dialog Background
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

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

    public interface JobCancelDialogClickListener {
        void onOkButtonClick(DialogFragment dialog, View v, String data);

        void onCancelButtonClick(DialogFragment dialog, View owner_edit_btn);
    }

    @Override
    public void onClick(View v) {


        // Only the save and cancel ids are handled; a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.save:
                if (noErrors()) {
                    enteredName = displayName.getText().toString();
                    newListener.onOkButtonClick(JobCancelDialog.this, v, enteredName);
                }
                break;
            case R.id.cancel:
                newListener.onCancelButtonClick(JobCancelDialog.this, v);
                break;
        }
    }

    private boolean noErrors() {
        // Both checks test the same thing, so the field fails only when it holds no characters at
        // all. A single space has length 1, is not equal to "", and passes.
        if (!(displayName.length() != 0 && !displayName.getText().toString().equalsIgnoreCase(""))) {
            displayName.setError(myActivity.getString(R.string.error_must_field));
            return false;
        }
        return true;
    }
}
