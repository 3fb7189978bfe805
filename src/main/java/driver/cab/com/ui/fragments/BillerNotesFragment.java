/*
 * Lets the user attach a biller note to an assigned job and send it over the WebIO socket.
 * onCreate registers updateListener for the "updateAssignedJob" event and reads the job id and any
 * existing notes from the arguments. onViewCreated puts those notes in the text field. A click on
 * send, or on one of the two preset buttons, goes through newMessage, which emits the note and
 * shows a progress dialog. The socket reply comes back through updateListener, which either
 * finishes the host activity with RESULT_OK or shows the server's error; onDestroy removes the
 * listener.
 */
package driver.cab.com.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import driver.cab.com.R;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import org.json.JSONObject;

public class BillerNotesFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = BillerNotesFragment.class.getName();
    public static int REQUEST_CODE = 786;
    /**
     * These argument keys are read in onCreate through getArguments() with no null check, so the
     * fragment must be created with an arguments Bundle.
     */
    public static String KEY_ASSIGNED_ID = "assigned_id";
    public static String KEY_NOTES = "biller_notes";

    EditText etQueryMessage;
    /**
     * The no-argument Handler is bound to the Looper of the thread that builds the fragment, and
     * the socket callback posts its UI work through it.
     */
    private Handler handler = new Handler();
    String assignedId = "";
    String notes = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Registered once per instance and removed again in onDestroy; the reply to each emit in
        // newMessage arrives here.
        WebIO.getInstance().addEvent("updateAssignedJob", updateListener);

        assignedId = getArguments().getString(KEY_ASSIGNED_ID);
        notes = getArguments().getString(KEY_NOTES);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_biller_notes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etQueryMessage = view.findViewById(R.id.query_message);
        view.findViewById(R.id.do_not_bill).setOnClickListener(this);
        view.findViewById(R.id.hold_for_later).setOnClickListener(this);
        view.findViewById(R.id.bt_send).setOnClickListener(this);
        view.findViewById(R.id.clear_btn).setOnClickListener(this);


        // Existing notes are appended to the empty field; null or empty notes leave it blank.
        if (notes != null && notes.length() > 0) {
            etQueryMessage.append(notes);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Only bt_send is validated; the two preset buttons send their fixed string resources
        // directly, and clear_btn empties the field without sending anything.
        switch (view.getId()) {
            case R.id.bt_send: {
                if (isValid()) {
                    newMessage(etQueryMessage.getText().toString());
                }
            }
            break;
            case R.id.do_not_bill: {
                newMessage(getString(R.string.do_nt_bill));
            }
            break;
            case R.id.hold_for_later: {
                newMessage(getString(R.string.hld_4_ltr));
            }
            break;
            case R.id.clear_btn: {
                etQueryMessage.setText("");
            }
            break;


        }
    }

    /**
     * Rejects only a zero-length string; text made only of spaces passes.
     */
    private boolean isValid() {

        if (etQueryMessage.getText().toString().length() == 0) {
            etQueryMessage.setError("Write some text to proceed!");
            return false;
        }

        return true;
    }

    /**
     * The progress dialog shown here is dismissed by updateListener when the server replies.
     */
    public void newMessage(String message) {
        Utils.hideKeyboard(getView());
        Utils.showProgressDialog(getContext());
        JSONObject json = new JSONObject();
        try {
            json.put("assignId", assignedId);
            // The note is prefixed with the current user's display name; for example, display name
            // D and message M give "D: M".
            String billerNote = UserData.getUser(getContext()).getDisplayName() + ": " + message;
            System.out.println("=====billerNotes====" + billerNote);
            json.put("billerNote", billerNote);
            WebIO.getInstance().emit("updateAssignedJob", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The socket callback may arrive off the main thread, so all handling is posted to handler. On
     * success the host activity receives RESULT_OK and finishes; otherwise the server message is
     * shown and the form stays open for another try.
     */
    private FixBugListener updateListener = new FixBugListener() {
        @Override
        public void call(String result) {
            Utils.print("updateAssignedJob: " + result);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Utils.dissmissdialog();
                    // Gson parses the raw reply into CommonResponse, and isSuccess alone decides
                    // between finishing and showing the error.
                    CommonResponse response = new Gson().fromJson(result, CommonResponse.class);
                    if (response.isSuccess()) {
                        Utils.hideKeyboard(getView());
                        requireActivity().setResult(Activity.RESULT_OK);
                        requireActivity().finish();
                    } else {
                        Utils.showError(getView(), response.getMessage());
                    }
                }
            });
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("updateAssignedJob", updateListener);
    }


}
