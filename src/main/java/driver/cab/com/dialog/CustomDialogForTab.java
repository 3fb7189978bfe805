/*
 * Asks the user to choose between holding a trip and forwarding it, or to close the dialog. The
 * choice is delivered to the target fragment through onActivityResult, using the target request
 * code and RESULT_OK. The intent carries the chosen button's label under ACTION_TYPE. The buttons
 * are bound by ButterKnife in onCreateView and unbound in onDestroyView.
 */
package driver.cab.com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import driver.cab.com.R;
import driver.cab.com.widgets.FontButton;

public class CustomDialogForTab extends DialogFragment {
    public static final String TAG = CustomDialogForTab.class.getName();
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; unbinding a second
     * time throws.
     */
    Unbinder unbinder;
    public static final int TARGET_CODE = 7947;
    /**
     * Key of the extra that carries the label of the button the user pressed.
     */
    public static final String ACTION_TYPE = "auisou";
    /**
     * Argument key that onCreate reads into jobType.
     */
    public static final String JOB_TYPE = "jobtypedd";
    @BindView(R.id.hold_for_ater)
    FontButton holdForAter;
    @BindView(R.id.forward_trip)
    FontButton forwardTrip;
    @BindView(R.id.dissmiss)
    FontButton dissmiss;
    String jobType = "";
    Dialog dialog;

    public CustomDialogForTab() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            jobType = getArguments().getString(JOB_TYPE);
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PauseDialog);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_tab_dialog, container, false);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_style_bg);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title feature is requested before the dialog gets any content, because a window
        // accepts feature requests only until then. A tap outside the dialog cancels it without
        // reporting a choice.
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Both action buttons send their own label text, so a receiver that compares the extra must
     * match the text shown on the button. Every branch dismisses the dialog, even when no target
     * fragment is set.
     */
    @OnClick({R.id.hold_for_ater, R.id.forward_trip, R.id.dissmiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hold_for_ater:
                if (getTargetFragment() != null) {
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent().putExtra(ACTION_TYPE, holdForAter.getText().toString()));
                }
                dismiss();
                break;
            case R.id.forward_trip:
                if (getTargetFragment() != null) {
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent().putExtra(ACTION_TYPE, forwardTrip.getText().toString()));
                }
                dismiss();
                break;
            case R.id.dissmiss:
                dismiss();
                break;
        }
    }
}
