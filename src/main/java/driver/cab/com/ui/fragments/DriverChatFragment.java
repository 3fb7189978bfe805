/*
 * Sends a subject and message to a receiver, whose id comes from the fragment arguments, over the
 * shared WebIO socket under the event "newAlertSender", and handles the reply on that same event.
 * onCreate registers the reply listener and onDestroy removes it, so the listener lives as long as
 * the fragment, not its view. The send button checks the message, shows a progress dialog and
 * emits the request. The listener hands its work to a Handler. On success it shows a toast, hides
 * the keyboard and leaves the screen; on failure it shows the server's message.
 */
package driver.cab.com.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import driver.cab.com.R;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.Utils;

import org.json.JSONObject;

public class DriverChatFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = DriverChatFragment.class.getName();
    EditText etSubject, etQueryMessage;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; socket replies are moved onto it before any view is touched.
     */
    private Handler handler = new Handler();

    /**
     * Callers must put the receiver id in the arguments under this key; onCreate reads it.
     */
    public static String KEY_ID = "keydataID";
    String reciverID = "";

    public DriverChatFragment() {
        // Required empty public constructor
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Registered for the fragment's whole lifetime, so a reply can arrive while no view
        // exists; the getView check in the listener handles that case.
        WebIO.getInstance().addEvent("newAlertSender", updateProfileListener);
        // Throws NullPointerException if the fragment has no arguments; a missing key leaves
        // reciverID null.
        reciverID = getArguments().getString(KEY_ID);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_driver_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etSubject = (EditText) view.findViewById(R.id.subject);
        etQueryMessage = (EditText) view.findViewById(R.id.query_message);
        view.findViewById(R.id.bt_send).setOnClickListener(this);
    }


    private FixBugListener updateProfileListener = new FixBugListener() {
        @Override
        public void call(final String result) {
            Utils.print("newAlertSender: " + result);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs before the view check, so the progress dialog closes even when the view
                    // is already gone.
                    Utils.dissmissdialog();
                    CommonResponse commonResponse = new Gson().fromJson(result, CommonResponse.class);
                    // The reply can arrive after the view is destroyed or the fragment is
                    // detached, and the branches below need both.
                    if (getView() == null || getActivity() == null) {
                        return;
                    }
                    if (commonResponse.isSuccess()) {
                        Utils.showToast(getContext(), commonResponse.getMessage());
                        Utils.hideKeyboard(getView());
                        // On success the screen closes by navigating back.
                        getActivity().onBackPressed();
                    } else {
                        Utils.showError(getView(), commonResponse.getMessage());
                    }
                }
            });
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_send:
                if (isValid()) {
                    newMessage();
                }
                break;


        }
    }

    private boolean isValid() {
        // Only the message is required. An empty subject is sent as an empty title, and a message
        // of only spaces passes this check.
        if (etQueryMessage.getText().toString().length() == 0) {
            etQueryMessage.setError("Write some text to proceed!");
            return false;
        }
        return true;
    }


    public void newMessage() {
        Utils.hideKeyboard(getView());
        // This dialog is closed only by the listener when the newAlertSender reply is handled.
        Utils.showProgressDialog(getContext());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("receiver", reciverID);
            jsonObject.put("title", etSubject.getText().toString());
            jsonObject.put("message", etQueryMessage.getText().toString());
            // The request and its reply share the event name "newAlertSender".
            WebIO.getInstance().emit("newAlertSender", jsonObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the same listener instance that onCreate registered.
        WebIO.getInstance().remove("newAlertSender", updateProfileListener);
    }


}
