/*
 * Presents the drop-cancellation reasons: three fixed reason buttons, a free-text field with a
 * submit button, a button that opens CancelOtherResionDialog, and, when requested, a spinner for
 * choosing an attendee driver. Each choice goes to the static newListener. A reason calls
 * onDropOkButtonClick with the reason text and the selected attendee, which is null when none is
 * chosen; the back and reason5 buttons call onDropCancelButtonClick. Text typed in
 * CancelOtherResionDialog comes back through onButtonClick and is forwarded the same way. None of
 * the click paths dismisses this dialog, so closing it is left to the listener.
 */
package driver.cab.com.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.adapter.CompnayListArrayAdapter;
import driver.cab.com.communication.models.AssignDriverModel;

import java.util.ArrayList;
import java.util.List;

public class CancelDropResionDialog extends DialogFragment implements View.OnClickListener, CancelOtherResionDialog.CancelOtherResionDialogClickListener {
    /**
     * Implemented by the screen that shows this dialog; each callback receives this dialog so the
     * screen can dismiss it.
     */
    public interface CancelDropResionDialogClickListener {
        void onDropCancelButtonClick(DialogFragment dialogFragment, View buttonPressed);

        void onDropOkButtonClick(DialogFragment dialogFragment, View buttonPressed, String msg, AssignDriverModel attendeeDriver);
    }

    public static final String KEY_DATA = "k1";
    private Button reason1;
    private Button reason2;
    private Button reason3;
    private Button reason4;
    private Button reason5;
    private Button submit;
    private LinearLayout othersLayout;
    private EditText othersET;
    private ImageView backBtn;
    private View fragmentView;
    private String msg;
    /**
     * Set in onAttach and used in onCreateView for assets and strings, so it is only valid once
     * the dialog is attached.
     */
    private Activity myActivity;
    /**
     * Static, so the latest newInstance call replaces the listener for every instance of this
     * dialog, and so does a listener screen in the fragment manager the dialog attaches to
     * (onAttach).
     */
    static CancelDropResionDialogClickListener newListener;
    /**
     * These three are plain fields set by newInstance and not stored in the arguments, so an
     * instance the system recreates starts with no list, the spinner hidden and no attendee.
     */
    private List<AssignDriverModel> assignDriverList = null;
    private boolean showAttendeeOption = false;
    private AssignDriverModel attendeeDriver = null;
    LinearLayout attendeeView;
    Spinner attendeeSpinner;
    private ImageView iconImage;
    private Typeface typeface;

    public static CancelDropResionDialog newInstance(CancelDropResionDialogClickListener listener) {
        CancelDropResionDialog cdrd = new CancelDropResionDialog();
        newListener = listener;
        cdrd.assignDriverList = null;
        cdrd.showAttendeeOption = false;
        cdrd.attendeeDriver = null;

        Bundle args = new Bundle();
        cdrd.setArguments(args);
        return cdrd;
    }
    /**
     * The list is kept by reference, not copied; setAttendeeSpinner appends an entry to this same
     * object each time the view is built.
     */
    public static CancelDropResionDialog newInstance(CancelDropResionDialogClickListener listener, List<AssignDriverModel> assignDriverList, boolean showAttendeeOption) {
        CancelDropResionDialog cdrd = new CancelDropResionDialog();
        newListener = listener;

        Bundle args = new Bundle();
        cdrd.setArguments(args);
        cdrd.assignDriverList = assignDriverList;
        cdrd.showAttendeeOption = showAttendeeOption;

        return cdrd;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        myActivity = activity;
        // A dialog the system recreated (no newInstance call) reports to the screen that now
        // shows it, which its callers add to the same fragment manager, not to the destroyed one.
        for (Fragment host : getParentFragmentManager().getFragments()) {
            if (host instanceof CancelDropResionDialogClickListener) {
                newListener = (CancelDropResionDialogClickListener) host;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int style = DialogFragment.STYLE_NO_TITLE;
        int theme = R.style.AppTheme;
        setStyle(style, theme);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.trip_drop_fwd_cancel_dialog, container, false);

        iconImage = fragmentView.findViewById(R.id.iconImage);
        attendeeView = fragmentView.findViewById(R.id.attendee_view);
        attendeeSpinner = fragmentView.findViewById(R.id.attendee_spinner);

        // Needs myActivity from onAttach; the same typeface is applied to both spinner row styles
        // below.
        typeface = Typeface.createFromAsset(myActivity.getAssets(), "fonts/helviteca.otf");
        if (showAttendeeOption) {
            setAttendeeSpinner();
            attendeeView.setVisibility(View.VISIBLE);
            iconImage.setVisibility(View.GONE);
        }else {
            attendeeView.setVisibility(View.GONE);
            iconImage.setVisibility(View.VISIBLE);
        }

        backBtn = fragmentView.findViewById(R.id.back_btn);
        othersET = fragmentView.findViewById(R.id.others_et);
        reason1 = fragmentView.findViewById(R.id.reason1);
        reason2 = fragmentView.findViewById(R.id.reason2);
        reason3 = fragmentView.findViewById(R.id.reason3);
        reason4 = fragmentView.findViewById(R.id.reason4);
        reason5 = fragmentView.findViewById(R.id.reason5);
        submit = fragmentView.findViewById(R.id.submit);

        othersLayout = fragmentView.findViewById(R.id.others_layout);

        backBtn.setOnClickListener(this);
        reason1.setOnClickListener(this);
        reason2.setOnClickListener(this);
        reason3.setOnClickListener(this);
        reason4.setOnClickListener(this);
        reason5.setOnClickListener(this);
        submit.setOnClickListener(this);
        // Pans the window instead of resizing it, so the free-text field stays visible above the
        // keyboard.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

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

    private void setAttendeeSpinner() {
        if (assignDriverList == null) {
            assignDriverList = new ArrayList<>();
        }
        // Empty trailing item, hidden from the list, used as the initial "nothing selected" entry
        AssignDriverModel emptyEntry = new AssignDriverModel();
        emptyEntry.setDisplayName("");
        assignDriverList.add(emptyEntry);
        CompnayListArrayAdapter<AssignDriverModel> adapter = new CompnayListArrayAdapter<AssignDriverModel>(myActivity, assignDriverList) {
            @Override
            public void drawText(TextView textView, AssignDriverModel item) {
                textView.setTextSize(14);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTypeface(typeface);
                textView.setText(item.getDisplayName());
            }

            @Override
            public void drawDropDownText(TextView textView, AssignDriverModel item) {
                textView.setTextSize(14);
                textView.setTypeface(typeface);
                textView.setText(item.getDisplayName());
            }

            @Override
            public int getCount() {
                // Hides the trailing blank entry: with 3 drivers plus the blank the list holds 4
                // items, but the spinner offers only positions 0 to 2.
                return super.getCount() - 1;
            }
        };
        adapter.setDropDownViewResource(R.layout.spinner_drop_down);
        attendeeSpinner.setAdapter(adapter);
        // Selects position getCount(), the blank entry just past the visible range, so the spinner
        // starts out showing empty text.
        attendeeSpinner.setSelection(adapter.getCount());
        attendeeSpinner.setOnItemSelectedListener(attendeeSelectionListener);
        // Cleared here so a rebuilt view begins with no attendee until the driver picks one.
        attendeeDriver = null;
    }

    private final AdapterView.OnItemSelectedListener attendeeSelectionListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Positions below getCount() are real drivers and the blank entry's position maps to
            // null. With 3 drivers, position 1 gives the second driver and position 3 gives null.
            attendeeDriver = position < parent.getCount() ? assignDriverList.get(position) : null;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @Override
    public void onClick(View buttonView) {
        switch (buttonView.getId()) {
            case R.id.back_btn:
                newListener.onDropCancelButtonClick(this, buttonView);
                break;
            case R.id.reason1:
                // A fixed reason is being sent, so any "required" error left on the free-text
                // field is cleared.
                othersET.setError(null);
                newListener.onDropOkButtonClick(this, buttonView, reason1.getText().toString(), attendeeDriver);
                break;
            case R.id.reason2:
                othersET.setError(null);
                newListener.onDropOkButtonClick(this, buttonView, reason2.getText().toString(), attendeeDriver);
                break;
            case R.id.reason3:
                othersET.setError(null);
                newListener.onDropOkButtonClick(this, buttonView, reason3.getText().toString(), attendeeDriver);
                break;
            case R.id.reason4:
                // The free-text dialog goes to the activity's fragment manager with this dialog as
                // its listener, replacing that class's static listener.
                CancelOtherResionDialog.newInstance(this).show(requireActivity().getSupportFragmentManager(), null);
                break;
            case R.id.reason5:
                // Reported as a cancel, the same as the back button, with no reason text.
                newListener.onDropCancelButtonClick(this, buttonView);
                break;
            case R.id.submit:
                // Empty text only sets an error on the field and nothing is reported.
                if (TextUtils.isEmpty(othersET.getText().toString())) {
                    othersET.setError(myActivity.getString(R.string.error_must_field));
                } else {
                    newListener.onDropOkButtonClick(this, buttonView, othersET.getText().toString(), attendeeDriver);
                }
                break;
        }
    }

    /**
     * Called by CancelOtherResionDialog. The typed reason is forwarded with the attendee chosen
     * here, and only then is the text dialog dismissed, leaving this one open.
     */
    @Override
    public void onButtonClick(DialogFragment dialog, View buttonPressed, String msg) {
        newListener.onDropOkButtonClick(this, buttonPressed, msg, attendeeDriver);
        dialog.dismiss();
    }

}
