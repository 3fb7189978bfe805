/*
 * Collects a free-text cancellation reason and passes it to the static newListener when submit is
 * tapped with non-empty text. The back button dismisses without reporting anything, and a tap
 * outside the window cancels the dialog. Submitting does not dismiss this dialog; both listeners
 * shown here, CancelDropResionDialog and CancelResionDialog, dismiss it in their onButtonClick.
 */
package driver.cab.com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.utils.Utils;

public class CancelOtherResionDialog extends DialogFragment {


    public interface CancelOtherResionDialogClickListener{
        void onButtonClick(DialogFragment dialogFragment, View buttonPressed, String reason);
    }

    private ImageView backBtn;
    Button submit;
    EditText message;
    Dialog dialog;

    /**
     * Static, so each newInstance call replaces the listener for all instances, and so does a
     * listener dialog in the fragment manager this dialog attaches to (onAttach).
     */
    static CancelOtherResionDialogClickListener newListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A dialog the system recreated (no newInstance call) reports to the reasons dialog that
        // now shows it, which both callers add to the same fragment manager, not to the old one.
        for (Fragment host : getParentFragmentManager().getFragments()) {
            if (host instanceof CancelOtherResionDialogClickListener) {
                newListener = (CancelOtherResionDialogClickListener) host;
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
        View view = inflater.inflate(R.layout.fragment_job_cancel_resion, container, false);
        backBtn = view.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        message = view.findViewById(R.id.support_message);

        submit = view.findViewById(R.id.support_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View buttonView) {
                Utils.hideKeyboard(getView());

                String content = message.getText().toString();
                // TextUtils.isEmpty checks length only, so a reason of just spaces passes, while
                // an empty field gets an error and reports nothing.
                if (TextUtils.isEmpty(content)) {
                    message.setError(requireActivity().getString(R.string.error_must_field));
                } else {
                    newListener.onButtonClick(CancelOtherResionDialog.this, buttonView, content);
                }
            }
        });
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The title feature is requested here, before any content is set on the window.
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A tap outside closes this dialog without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }


    /**
     * Creates new instance of 'CancelOtherResionDialog'
     *
     * @return the newly created instance of the 'CancelOtherResionDialog'
     */
    public static CancelOtherResionDialog newInstance(CancelOtherResionDialogClickListener listener) {
        // No arguments are set; the listener lives only in the static field.
        CancelOtherResionDialog courd = new CancelOtherResionDialog();
        newListener = listener;
        return courd;
    }
}
