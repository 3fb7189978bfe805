/*
 * Screen for changing the signed-in user's password. Three password fields each have a show/hide
 * toggle. The update button checks the entries locally and only then calls changePassword.
 * changePassword sends all three values through Retrofit's updatePassword with a JWT authorization
 * header, reports the outcome through Utils.showNotifier, and clears the fields only on success.
 * The instance is retained across configuration changes, so each recreated view is wired up again
 * in onViewCreated.
 */
package driver.cab.com.ui.fragments;

import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.io.File;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = ChangePasswordFragment.class.getName();

    private EditText currentPassword, newPassword, confirmPassword;
    private Button update;
    private File imgFile;
    private String picLic, picCard;
    private RelativeLayout imagepicker;
    private ImageView profilepic;

    private View cmShow;
    private View showHide;
    private View current_hide;

    private FontTextView curr, new_password, confirm_pass;

    public static final String IMAGE_PATH = "image-path";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps its fields across configuration changes, while the views
        // are recreated and looked up again in onViewCreated.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.changepassword, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        currentPassword = view.findViewById(R.id.currentpassword);
        newPassword = view.findViewById(R.id.newpassword);
        confirmPassword = view.findViewById(R.id.confirmpassword);
        curr = view.findViewById(R.id.curr);
        new_password = view.findViewById(R.id.new_password);
        confirm_pass = view.findViewById(R.id.confirm_pass);
        update = view.findViewById(R.id.update);
        update.setOnClickListener(this);
        // Each toggle view's selected state records whether its field currently shows plain text;
        // onClick reads and flips that state.
        showHide = view.findViewById(R.id.hide_pass);
        current_hide = view.findViewById(R.id.current_hide_pass);
        cmShow = view.findViewById(R.id.cm_hide_pass);
        cmShow.setOnClickListener(this);
        showHide.setOnClickListener(this);
        current_hide.setOnClickListener(this);

        // All labels, fields and the update button use the shared body font size from Utils, in sp
        // units.
        curr.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        currentPassword.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        newPassword.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        new_password.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

        confirm_pass.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        confirmPassword.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        update.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
    }

    @Override
    public void onClick(View view) {
        // The three toggle cases follow one pattern: selected means visible. A click switches the
        // field to the other input type variation and flips the toggle's selected state.
        switch (view.getId()) {
            case R.id.cm_hide_pass:
                if (cmShow.isSelected()) {
                    confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Keeps the caret at the end of the existing text after the input type is
                    // swapped.
                    confirmPassword.setSelection(confirmPassword.getText().length());
                    cmShow.setSelected(false);
                } else {
                    confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    confirmPassword.setSelection(confirmPassword.getText().length());
                    cmShow.setSelected(true);
                }
                break;
            case R.id.current_hide_pass:
                if (current_hide.isSelected()) {
                    currentPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    currentPassword.setSelection(currentPassword.getText().length());
                    current_hide.setSelected(false);
                } else {
                    currentPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    currentPassword.setSelection(currentPassword.getText().length());
                    current_hide.setSelected(true);
                }
                break;
            case R.id.hide_pass:
                if (showHide.isSelected()) {
                    newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    newPassword.setSelection(newPassword.getText().length());
                    showHide.setSelected(false);
                } else {
                    newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    newPassword.setSelection(newPassword.getText().length());
                    showHide.setSelected(true);
                }
                break;
            case R.id.update:
                // The checks run in order and stop at the first failure: current password format,
                // then new password format, then an exact match between confirmation and new
                // password. The request is sent only when all three pass.
                if (!Utils.hasValidPassword(currentPassword.getText().toString())) {
                    Toast.makeText(getContext(), R.string.invalid_curr_pass, Toast.LENGTH_SHORT).show();

                } else if (!Utils.hasValidPassword(newPassword.getText().toString())) {
                    Toast.makeText(getContext(), "" + getString(R.string.error_pass_length_two), Toast.LENGTH_SHORT).show();

                } else if (!newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
                    Toast.makeText(getContext(), "" + getString(R.string.error_passwrd_not_match), Toast.LENGTH_SHORT).show();

                } else {
                    changePassword();
                }
                break;
        }
    }


    /**
     * The body is the JSON string of all three fields, including verifyPassword. The token is sent
     * as "JWT " plus UserData.getToken. The progress dialog shown first is dismissed on every path
     * of both callbacks.
     */
    public void changePassword() {
        Utils.showProgressDialog(getActivity());
        JSONObject json = new JSONObject();
        try {
            json.put("currentPassword", currentPassword.getText().toString());
            json.put("newPassword", newPassword.getText().toString());
            json.put("verifyPassword", confirmPassword.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyApplication.getApplication().getRetrofit()
                .create(RequestAPIs.class).updatePassword("JWT " + UserData.getToken(getContext()), json.toString())
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> r) {
                        // Retrofit gives a null body for unsuccessful HTTP responses, so that case
                        // shows the HTTP status message from r.message() instead.
                        CommonResponse response = r.body();
                        if (response == null) {
                            Utils.showNotifier(getActivity(), r.message(), "ERROR");
                            Utils.dissmissdialog();
                            return;
                        }
                        if (response.isSuccess()) {
                            // Fields are cleared only on success; after a server-side error the
                            // entered values stay in place.
                            currentPassword.setText("");
                            newPassword.setText("");
                            confirmPassword.setText("");
                            Utils.showNotifier(getActivity(), response.getMessage(), "SUCCESS");
                        } else {
                            Utils.showNotifier(getActivity(), response.getMessage(), "ERROR");
                        }
                        Utils.dissmissdialog();
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        // Network or conversion failures show the Throwable's message, which can
                        // be null.
                        t.printStackTrace();
                        Utils.showNotifier(getActivity(), t.getMessage(), "ERROR");
                        Utils.dissmissdialog();
                    }
                });
    }

    public static final int REQUEST_CODE_CROP_IMAGE = 3456;
}
