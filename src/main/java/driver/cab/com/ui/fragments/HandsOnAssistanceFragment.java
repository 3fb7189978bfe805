/*
 * Builds a translucent, titleless dialog from its arguments: the boolean "show_layout" shows or
 * hides the assistant section, and the string "msg_data" fills a comments text that is visible
 * only when non-empty. The OK button or a touch outside closes it.
 */
package driver.cab.com.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import driver.cab.com.R;

public class HandsOnAssistanceFragment extends DialogFragment {
    TextView ok;
    private LinearLayout assistantLayout;
    private TextView commentsTV;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The dialog is created by hand with a translucent no-title theme, and the inflated layout
        // is set straight on its window.
        Dialog dialog = new Dialog(requireActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        View contentView = requireActivity().getLayoutInflater().inflate(R.layout.fragment_hands_on_assistance, null);
        dialog.getWindow().setContentView(contentView);

        ok = contentView.findViewById(R.id.bt_ok);
        commentsTV = contentView.findViewById(R.id.comments_tv);
        assistantLayout = contentView.findViewById(R.id.assistant_layout);
        // A missing "show_layout" key defaults to false, which hides the section.
        if (getArguments().getBoolean("show_layout", false)) {
            assistantLayout.setVisibility(View.VISIBLE);
        } else {
            assistantLayout.setVisibility(View.GONE);
        }
        // "msg_data" must be present because length() is called on it; for example "" hides the
        // text view, while "Bring a wheelchair" shows it.
        String msgData = getArguments().getString("msg_data");
        commentsTV.setText(msgData);
        if (msgData.length() > 0) {
            commentsTV.setVisibility(View.VISIBLE);
        } else {
            commentsTV.setVisibility(View.GONE);
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
