/*
 * Offers the fixed reasons for cancelling a job and reports the chosen button's label through the
 * static newListener's onButtonClick. The reason5 button opens CancelOtherResionDialog, whose
 * typed text returns through onButtonClick here and is forwarded unchanged. The arguments hold
 * only the started flag under KEY_DATA, read in onCreate, so instances must come from a
 * newInstance overload. Corporate mode, set only by the four-argument overload, dims and blocks
 * reason0 and reason01 and swaps the label of reason6.
 */
package driver.cab.com.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import driver.cab.com.R;

/**
 * This class implements the dialog for choosing a reason to cancel a job.
 */
public class CancelResionDialog extends DialogFragment implements View.OnClickListener, CancelOtherResionDialog.CancelOtherResionDialogClickListener {

    /**
     * The reason is the label of the pressed button or the typed text, so the listener receives
     * display text, not a code.
     */
    public interface CancelResionDialogClickListener{
        void onButtonClick(DialogFragment dialogFragment, View buttonPressed, String reason);
    }


    public static final String KEY_DATA = "k1";
    private Button reason0;
    private Button submit;
     private boolean isFromTrip = false;
    private ImageView backBtn;
    private EditText othersET;
    private LinearLayout othersLayout;
    private Button reason1;
    private Button reason2;
    private Button reason3;
    private Button reason5;
    private Button reason01;
    private Button reason6;
    private View fragmentView;
    private String msg;
    private Activity myActivity;
    static CancelResionDialogClickListener newListener;
    private boolean isStarted;
    /**
     * A plain field set by newInstance and not saved in the arguments, so a recreated dialog falls
     * back to non-corporate mode.
     */
    private boolean isCorporate = false;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        myActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int style = DialogFragment.STYLE_NO_TITLE;
        int theme = R.style.AppTheme;
        setStyle(style, theme);

        Bundle args = getArguments();
        // getArguments() must be non-null here; a missing key reads as false.
        isStarted = args.getBoolean(KEY_DATA,false);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.trip_calcelation_dialog, container, false);

        reason0 = fragmentView.findViewById(R.id.reason0);
        reason01 = fragmentView.findViewById(R.id.reason01);
        reason1 = fragmentView.findViewById(R.id.reason1);
        reason2 = fragmentView.findViewById(R.id.reason2);
        reason3 = fragmentView.findViewById(R.id.reason3);
        reason5 = fragmentView.findViewById(R.id.reason5);
        reason6 = fragmentView.findViewById(R.id.reason6);
        submit = fragmentView.findViewById(R.id.submit);

        othersLayout = fragmentView.findViewById(R.id.others_layout);

        backBtn = fragmentView.findViewById(R.id.back_btn);
        othersET = fragmentView.findViewById(R.id.others_et);

        // Everything is reset to enabled first, and then reason0 and reason01 are dimmed for
        // corporate jobs.
        reason0.setAlpha(1);
        reason0.setClickable(true);
        reason01.setAlpha(1);
        reason01.setClickable(true);

        // The back button also reports reason6's label, so the string chosen here is also what a
        // back press sends.
        if(isCorporate){
            reason0.setAlpha(0.3f);
            reason0.setClickable(false);
            reason01.setAlpha(0.3f);
            reason01.setClickable(false);
            reason6.setText(myActivity.getString(R.string.don_t_return_job));
        }else {
            // reason01 was already re-enabled by the reset above, so only reason0 is repeated.
            reason0.setAlpha(1);
            reason0.setClickable(true);
            reason6.setText(myActivity.getString(R.string.don_t_cancel_job));
        }

        backBtn.setOnClickListener(this);
        reason0.setOnClickListener(this);
        reason01.setOnClickListener(this);
        reason1.setOnClickListener(this);
        reason2.setOnClickListener(this);
        reason3.setOnClickListener(this);
        reason5.setOnClickListener(this);
        reason6.setOnClickListener(this);
        submit.setOnClickListener(this);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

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

    /**
     * This method is used to initiate the 'CancelResionDialog'.
     *
     * @param listener       receives the chosen reason
     * @param started        stored in the arguments under KEY_DATA
     *
     * @return the newly created instance of the 'CancelResionDialog'
     */
    public static CancelResionDialog newInstance(CancelResionDialogClickListener listener, boolean started) {
        CancelResionDialog crd = new CancelResionDialog();
        newListener = listener;

        Bundle args = new Bundle();
        args.putBoolean(KEY_DATA, started);
        crd.setArguments(args);
        crd.isCorporate = false;
        return crd;
    }

    /**
     * The only overload that can turn on corporate mode.
     */
    public static CancelResionDialog newInstance(CancelResionDialogClickListener listener, boolean started, boolean isCorporate, String user_ide) {
        CancelResionDialog crd = new CancelResionDialog();
        newListener = listener;

        Bundle args = new Bundle();
        args.putBoolean(KEY_DATA, started);
        crd.setArguments(args);
        crd.isCorporate = isCorporate;
        return crd;
    }
    public static CancelResionDialog newInstance(CancelResionDialogClickListener listener, boolean started, boolean isFromTrip) {
        CancelResionDialog crd = new CancelResionDialog();
        // Stored as a plain field only, like isCorporate.
        crd.isFromTrip = isFromTrip;
        newListener = listener;

        Bundle args = new Bundle();
        args.putBoolean(KEY_DATA, started);
        crd.setArguments(args);
        crd.isCorporate = false;
        return crd;
    }

    /**
     * This method handles the child view's events of this dialog
     */
    @Override
    public void onClick(View buttonView) {

        switch (buttonView.getId()) {
            case R.id.back_btn:
                // Back is not a separate callback: it sends reason6's current label, so the
                // listener can tell it apart only by the pressed view.
                newListener.onButtonClick(CancelResionDialog.this, buttonView, reason6.getText().toString());
                break;
            case R.id.reason0:
                // setOnClickListener makes a view clickable again, undoing setClickable(false), so
                // this check is what keeps corporate jobs from sending reason0 or reason01.
                if(!isCorporate)
                    newListener.onButtonClick(CancelResionDialog.this, buttonView, reason0.getText().toString());
                break;
            case R.id.reason01:
                if(!isCorporate)
                    newListener.onButtonClick(CancelResionDialog.this, buttonView, reason01.getText().toString());
                break;
            case R.id.reason1:
                newListener.onButtonClick(CancelResionDialog.this, buttonView, reason1.getText().toString());
                break;
            case R.id.reason2:
                newListener.onButtonClick(CancelResionDialog.this, buttonView, reason2.getText().toString());
                break;
            case R.id.reason3:
                newListener.onButtonClick(CancelResionDialog.this, buttonView, reason3.getText().toString());
                break;
            case R.id.reason5:
                // Opens the free-text dialog with this dialog as its listener; the text comes back
                // through onButtonClick below.
                CancelOtherResionDialog.newInstance(this).show(requireActivity().getSupportFragmentManager(), null);
                break;
            case R.id.reason6:
                newListener.onButtonClick(CancelResionDialog.this, buttonView, reason6.getText().toString());
                break;
            case R.id.submit:
                if (TextUtils.isEmpty(othersET.getText().toString())) {
                    othersET.setError(myActivity.getString(R.string.error_must_field));
                } else {
                    // Only the submit path dismisses this dialog itself, and it does so before the
                    // listener runs; the other buttons leave closing it to the listener.
                    dismiss();
                    newListener.onButtonClick(CancelResionDialog.this, buttonView, othersET.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onButtonClick(DialogFragment dialog, View buttonPressed, String msg) {
        // The text dialog is closed first, and this dialog stays open while the reason is
        // forwarded.
        dialog.dismiss();
        newListener.onButtonClick(CancelResionDialog.this, buttonPressed, msg);
    }
}
