/*
 * Shows a full-screen dialog where the driver types a toll amount and returns it to the target
 * fragment through onActivityResult with REQUEST_CODE, so the caller must set a target fragment
 * before showing it. The arguments must hold a JOB_TYPE string, which only picks the OK button's
 * background. Tapping OK checks the text with hasLessThen999. If the check passes, the dialog
 * sends the raw text back and dismisses itself.
 */
package driver.cab.com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import driver.cab.com.MyApplication;
import driver.cab.com.R;

 @Deprecated
public class AddTollFragment extends DialogFragment implements View.OnClickListener{

    private EditText name;
    private TextView tvOk;
    public static final int REQUEST_CODE = 12581;
    public static final String TAG = AddTollFragment.class.getName();
    /**
     * Argument key read in onViewCreated, where its value is dereferenced up to three times, so it
     * must be present in the arguments.
     */
    public static final String JOB_TYPE = "jobtypetoll";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NORMAL;
        int theme = R.style.FullScreenDialogStyle;
        setStyle(style, theme);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog; otherwise the window is
        // stretched to fill the screen in both directions.
        if (dialog != null) {
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_add_toll_pass, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the window do not close it.
        getDialog().setCanceledOnTouchOutside(false);

        name = view.findViewById(R.id.name);
        tvOk = view.findViewById(R.id.ok);
        view.findViewById(R.id.ok).setOnClickListener(this);
        name.requestFocus();
        Bundle bundle = getArguments();

        // Matching ignores case: "Priority" or "ASSIGNED" get the orange drawable, "cooperate"
        // gets the green one, and any other type keeps the layout's own background.
        if(bundle.getString(JOB_TYPE).equalsIgnoreCase("priority")
                || bundle.getString(JOB_TYPE).equalsIgnoreCase("assigned"))
            tvOk.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed_orange));
        if(bundle.getString(JOB_TYPE).equalsIgnoreCase("cooperate"))
            tvOk.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.greenbig));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                getTargetFragment().onActivityResult(REQUEST_CODE, Activity.RESULT_CANCELED, new Intent());
                dismiss();
                break;
            case R.id.ok:
                // Empty input is not sent: the field is filled with "0" and the dialog stays open,
                // so a second tap on OK returns "0".
                if(TextUtils.isEmpty(name.getText().toString())) {
                    name.setText("0");

                } else {
                    if (!hasLessThen999(name.getText().toString())) {
                        name.setError(getString(R.string.error_toll_max));
                    } else {
                        Intent returnIntent = new Intent();
                        // The extra under "data1" is the text as typed, not the parsed number, so
                        // "12.50" arrives as "12.50".
                        returnIntent.putExtra("data1", name.getText().toString());
                        getTargetFragment().onActivityResult(REQUEST_CODE, Activity.RESULT_OK, returnIntent);
                        dismiss();
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * Tries an integer parse first, then a double parse, and returns false for text that neither
     * accepts. The bound is exclusive at 999.99, so "999" and "999.98" pass while "999.99" and
     * "1000" fail.
     */
    private boolean hasLessThen999(String price) {
        try {
            Integer i = Integer.valueOf(price);
            return i<999.99?true:false;
        } catch (Exception e) {
            e.printStackTrace();
            try{
            double d = Double.parseDouble(price);
                return d<999.99?true:false;
            }
            catch (Exception e1){
            return  false;
            }
        }
    }
}
