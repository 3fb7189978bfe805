/*
 * Lists the driver's disputed jobs, fetched over the WebIO socket with the getJobDisputes event,
 * and passes a chosen item to the host activity. The reply listener is registered in onCreate and
 * removed in onDestroy. It posts through handler to the main thread, where it refills
 * SupportChatLists, the list shared with the adapter, and switches between the list and an
 * empty-state view. The host must implement OnListFragmentInteractionListener; onAttach stores it
 * and onViewCreated hands it to the adapter.
 */
package driver.cab.com.disputeModule;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import driver.cab.com.R;
import driver.cab.com.communication.models.SupportChatList;
import driver.cab.com.communication.response.ResponseSupportChatMainList;
import driver.cab.com.dialog.Progress;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DisputeChatMainFragmen extends Fragment {


    public static final String TAG = DisputeChatMainFragmen.class.getName();
    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;
    /**
     * Bound by ButterKnife in onCreateView and released in onDestroyView, after which ButterKnife
     * sets it back to null.
     */
    @BindView(R.id.empty_view)
    TextView emptyView;

    public DisputeChatMainFragmen() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }

        WebIO.getInstance().addEvent("getJobDisputes",updateProfileListener);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the msg_dispute preference flag each time the list is shown again.
        SharedPrefers.saveBoolean(getActivity(),"msg_dispute",false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dispute_chat_main, container, false);

        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    MainDisputeRecyclerViewAdapter adapter;
    RecyclerView recyclerView;
        Button btNewQuery;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new MainDisputeRecyclerViewAdapter(SupportChatLists,mListener);
        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        progressDialog = new Progress();
        progressDialog.make(getContext());
        progressDialog.setMessage(getString(R.string.please_wait));

        // The request is sent before the empty-state check, and on a fresh fragment the list is
        // still empty then, so the empty view shows until the reply fills the list.
        getQueryList();
        isEmptyView(SupportChatLists);
    }

    Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            // Fails at attach time, so mListener is set before onViewCreated passes it to the
            // adapter.
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Always asks for the driver's disputes; the progress dialog stays up until the reply listener
     * dismisses it.
     */
    public void getQueryList()
    {
        showDialog();
        JSONObject sndObj = new JSONObject();
        try {
            sndObj.put("jobDisputeBy","driver");
            WebIO.getInstance().emit("getJobDisputes",sndObj);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Modal error dialog built from dialog_layout; only its OK button closes it.
     */
    private void showDialog(String message)
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        View dialogLayout = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_layout, null);
        alert.setView(dialogLayout);
        TextView msg = dialogLayout.findViewById(R.id.message);
        msg.setText(message);
        Button ok = dialogLayout.findViewById(R.id.ok_btn);
        final AlertDialog dialog = alert.create();
        dialog.setCancelable(false);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();

    }
    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListFragmentInteractionListener {
        /**
         * Receives the SupportChatList item the adapter reports; DisputeChatActivity opens that
         * job's conversation from it.
         */
        void onListFragmentInteraction(SupportChatList item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("getJobDisputes",updateProfileListener);
    }
    List<SupportChatList> SupportChatLists = new ArrayList<>();
    private Handler handler = new Handler();
    Progress progressDialog;

    public void showDialog() {
        progressDialog.show();
    }

    public void dismissDialog() {

        // The null check covers calls made before onViewCreated has created the dialog.
        if(progressDialog!=null)
            progressDialog.dismiss();
    }
    /**
     * On success replaces the whole list and notifies the adapter; the empty-state update is
     * skipped when emptyView is null, as it is after the view is unbound. On failure the server
     * message goes to Utils.showError.
     */
    private FixBugListener updateProfileListener = new FixBugListener() {
        @Override
        public void call(final String response) {
            Utils.print("getJobDisputes: " + response);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ResponseSupportChatMainList list = new Gson().fromJson(response, ResponseSupportChatMainList.class);
                    if (list.isSuccess()) {
                        dismissDialog();
                        SupportChatLists.clear();
                        SupportChatLists.addAll(list.getDisputes());
                        if (emptyView != null) {
                            isEmptyView(SupportChatLists);
                        }
                        adapter.notifyDataSetChanged();

                    } else {
                        dismissDialog();
                        Utils.showError(getView(),list.getMessage());
                    }

                }
            });
        }
    };
    /**
     * Takes the list to test, so callers pass SupportChatLists; recyclerView and emptyView must
     * both be set when it runs.
     */
    public void isEmptyView(List<SupportChatList> rideList)
    {
        if(rideList.isEmpty())
        {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }
}
