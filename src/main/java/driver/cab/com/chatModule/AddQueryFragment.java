/*
 * Lets the user write a new support query with a subject and a message, sends it over the shared
 * WebIO socket as a "newQuery" event, and handles the server's reply. The reply listener is
 * registered in onCreate and removed in onDestroy, and the send button only works once
 * onViewCreated has bound the two text fields. Each reply is re-posted through the handler so it
 * runs on the main thread. There the progress dialog is closed and the server's message is shown,
 * and on success the fragment pops itself off the back stack.
 */
package driver.cab.com.chatModule;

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
import driver.cab.com.communication.response.NewQueryResponse;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.Utils;

import org.json.JSONObject;

public class AddQueryFragment extends Fragment implements View.OnClickListener{
    public static final String TAG=AddQueryFragment.class.getName();
    EditText etSubject,etQueryMessage;
    /**
     * Created with the fragment on the main thread, so runnables posted to it run where views may
     * be touched.
     */
    private Handler handler=new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window so the focused field stays above the keyboard instead of
        // resizing the layout.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Registered before anything can be emitted, so the reply to newChatQuery always has a
        // handler; it is paired with the remove in onDestroy.
        WebIO.getInstance().addEvent("newQuery",updateProfileListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_chat_query,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etSubject=view.findViewById(R.id.subject);
        etQueryMessage=view.findViewById(R.id.query_message);
        view.findViewById(R.id.bt_send).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ChatActivity)requireActivity()).setToolbarTitle(getString(R.string.create_new_query));
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.bt_send){
            newChatQuery();
        }
    }
    public void newChatQuery(){
        Utils.hideKeyboard(getView());
        Utils.showProgressDialog(getContext());
        JSONObject jsonObject=new JSONObject();
        try {
            // Both fields are sent exactly as typed, so an empty field goes out as an empty string
            // and the server's reply decides the outcome.
            jsonObject.put("subject", etSubject.getText().toString());
            jsonObject.put("query", etQueryMessage.getText().toString());
            WebIO.getInstance().emit("newQuery",jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private FixBugListener updateProfileListener = new FixBugListener() {
        @Override
        public void call(final String result) {
            Utils.print("newQuery: " + result);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Utils.dissmissdialog();
                    // The same response carries a success flag and a message, and the message is
                    // shown in both branches.
                    NewQueryResponse responseChatMainList=new Gson().fromJson(result,NewQueryResponse.class);
                    if(responseChatMainList.isSuccess()){
                        Utils.showError(getView(),responseChatMainList.getMessage());
                        // Popping the back stack returns to the query list that
                        // createChatQueryFragment replaced, and that list reloads when its view is
                        // recreated.
                        Utils.hideKeyboard(getView());getFragmentManager().popBackStack();
                    }else{
                        Utils.showError(getView(),responseChatMainList.getMessage());
                    }

                }
            });

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("newQuery",updateProfileListener);
    }
}
