/*
 * Collects an email address for a password reset and hands it back to the target fragment. A valid
 * email is sent through a direct call to the target's onActivityResult, with REQUEST_CODE and
 * RESULT_OK, before the fragment backs out.
 */
package driver.cab.com.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;

public class ForgotFragment extends Fragment implements View.OnClickListener {

    public static final int REQUEST_CODE = 12545;
    ImageView backBtn;
    private EditText forgetEmail;
    private FontButton sendMialBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forgot, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        forgetEmail = view.findViewById(R.id.forget_email);
        sendMialBtn = view.findViewById(R.id.ok);


        // Font sizes come from shared Utils values in sp, so they follow the user's font scale.
        forgetEmail.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        sendMialBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());

        view.findViewById(R.id.ok).setOnClickListener(this);
        view.findViewById(R.id.back_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back_btn click matches no case and just falls through to the back navigation below.
        switch (v.getId()) {
            case R.id.ok:
                // An invalid email shows an inline error and returns early, so the screen stays
                // open.
                if (!Utils.hasEmail(forgetEmail.getText().toString())) {
                    forgetEmail.setError(getString(R.string.invalid_mail_format));
                    return;
                }
                Utils.hideKeyboard(forgetEmail);
                Intent intent = new Intent();
                intent.putExtra("email", forgetEmail.getText().toString());
                // This calls the target's callback directly rather than going through the activity
                // result system. It requires that a target fragment has been set.
                getTargetFragment().onActivityResult(REQUEST_CODE, Activity.RESULT_OK, intent);
                break;

            case R.id.cancel:
                getTargetFragment().onActivityResult(REQUEST_CODE, Activity.RESULT_CANCELED, new Intent());

        }
        // Reached after a successful submit and after the back button, closing this screen either
        // way.
        getActivity().onBackPressed();
    }
}
