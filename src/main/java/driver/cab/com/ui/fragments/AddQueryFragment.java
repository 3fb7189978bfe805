/*
 * Form for creating a support query. It checks that the subject and message are non-empty, emits a
 * newQuery socket event carrying both, and handles the server's reply. The reply listener is added
 * to WebIO in onCreate and removed in onDestroy, so it stays registered for the fragment's whole
 * life, not only while its view exists. Each reply is posted to the Handler's thread and parsed
 * with Gson into NewQueryResponse. On success the fragment hides the keyboard and pops the back
 * stack.
 */
package driver.cab.com.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import driver.cab.com.R;
import driver.cab.com.communication.response.NewQueryResponse;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.ChatActivity;
import driver.cab.com.utils.Utils;

import org.json.JSONObject;

public class AddQueryFragment extends Fragment implements View.OnClickListener {

    /**
     * These views are looked up in onViewCreated and read only when the send button is tapped.
     */
    EditText etSubject, etQueryMessage;
    Button sendBtn;
    /**
     * The Handler uses the looper of the thread that constructs the fragment, and view work from
     * socket replies is posted to it.
     */
    private Handler handler = new Handler();
    /**
     * WebIO calls this with the raw reply string. The progress dialog shown in newChatQuery is
     * dismissed whatever the outcome.
     */
    private FixBugListener updateProfileListener = new FixBugListener() {
        @Override
        public void call(final String result) {
            Utils.print("newQuery: " + result);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Utils.dissmissdialog();
                    NewQueryResponse response = new Gson().fromJson(result, NewQueryResponse.class);
                    // The server message is shown in both branches. Only success hides the
                    // keyboard and leaves the screen.
                    if (response.isSuccess()) {
                        Utils.showError(getView(), response.getMessage());
                        Utils.hideKeyboard(getView());
                        getFragmentManager().popBackStack();
                    } else {
                        Utils.showError(getView(), response.getMessage());
                    }
                }
            });
        }
    };
    public static final String TAG = AddQueryFragment.class.getName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is registered once per instance, and onDestroy passes the same listener
        // object to remove it.
        WebIO.getInstance().addEvent("newQuery", updateProfileListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_chat_query, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        etSubject = (EditText) view.findViewById(R.id.subject);
        etQueryMessage = (EditText) view.findViewById(R.id.query_message);
        // Clicks are handled by onClick below, which switches on the view id.
        view.findViewById(R.id.bt_send).setOnClickListener(this);
        sendBtn = (Button) view.findViewById(R.id.bt_send);

        // All three sizes come from Utils.getBodyFontSize and are interpreted as sp.
        etSubject.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        etQueryMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        sendBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

    }

    @Override
    public void onResume() {
        super.onResume();
        ((ChatActivity) getActivity()).setToolbarTitle(getString(R.string.create_new_query));
    }

    @Override
    public void onClick(View view) {

        // The subject is checked first. When both fields are empty, only the subject gets an
        // error, and the message is checked on a later tap.
        switch (view.getId()) {
            case R.id.bt_send:
                if (TextUtils.isEmpty(etSubject.getText().toString())) {
                    etSubject.setError(getString(R.string.error_must_field));
                } else if (TextUtils.isEmpty(etQueryMessage.getText().toString())) {
                    etQueryMessage.setError(getString(R.string.error_must_field));
                } else {
                    newChatQuery();
                }

                break;

            default:
                break;
        }
    }

    public void newChatQuery() {
        // The dialog shown here stays open until the newQuery reply reaches the listener above.
        Utils.hideKeyboard(getView());
        Utils.showProgressDialog(getContext());
        // The payload carries the two fields under the keys subject and query.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subject", etSubject.getText().toString());
            jsonObject.put("query", etQueryMessage.getText().toString());
            WebIO.getInstance().emit("newQuery", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same listener object given to addEvent in onCreate is passed here, so exactly that
        // registration is removed.
        WebIO.getInstance().remove("newQuery", updateProfileListener);
    }
}
