/*
 * Lists the user's support queries, fetched over the WebIO socket with an empty getAllQueries
 * request each time the view is created. The reply listener is registered in onCreate and removed
 * in onDestroy. It re-posts to the main thread, refills chatLists in place and refreshes the
 * adapter. Row taps go to the host activity through OnListFragmentInteractionListener, which
 * onAttach requires the host to implement. The new-query button calls
 * ChatActivity.createChatQueryFragment directly, so the host must be a ChatActivity for that path.
 */
package driver.cab.com.chatModule;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import driver.cab.com.R;
import driver.cab.com.communication.models.ChatList;
import driver.cab.com.communication.response.ResponseChatMainList;
import driver.cab.com.dialog.Progress;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A fragment representing a list of Items.
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class ChatMainFragment extends Fragment implements View.OnClickListener {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    /**
     * Set in onAttach and cleared in onDetach. It is handed to the adapter in onViewCreated, which
     * always runs between those two.
     */
    private OnListFragmentInteractionListener mListener;
    RecyclerView recyclerView;
    Button btNewQuery;
    Progress progressDialog;
    public static final String TAG = ChatMainFragment.class.getName();
    MyItemRecyclerViewAdapter adapter;
    /**
     * Shared with the adapter by reference and refilled in place, never reassigned.
     */
    List<ChatList> chatLists = new ArrayList<>();
    /**
     * Created on the main thread, so socket replies posted to it may safely update the list and
     * views.
     */
    private Handler handler = new Handler();

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ChatMainFragment() {
    }

    @SuppressWarnings("unused")
    public static ChatMainFragment newInstance(int columnCount) {
        ChatMainFragment fragment = new ChatMainFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If arguments exist but have no column count, getInt returns 0, which the <= 1 check
            // treats the same as 1.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
        // Registered before onViewCreated sends the first request, so the reply always has a
        // handler.
        WebIO.getInstance().addEvent("getAllQueries", updateProfileListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_list2, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ChatActivity) getActivity()).setToolbarTitle(getString(R.string.queries));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mListener is already set here, because onAttach runs before onViewCreated.
        adapter = new MyItemRecyclerViewAdapter(chatLists, mListener);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        view.findViewById(R.id.create_new_query).setOnClickListener(this);
        progressDialog = new Progress();
        progressDialog.make(getContext());
        progressDialog.setMessage(getString(R.string.please_wait));
        // Set the adapter
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
        }
        recyclerView.setAdapter(adapter);
        // Runs on every view creation. Coming back from a pushed screen recreates the view, so the
        // list reloads and shows a newly added query.
        getQueryList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            // Throwing here reports a wrong host when the fragment is attached, instead of leaving
            // a null listener to fail on the first tap.
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.create_new_query) {
            ((ChatActivity) getActivity()).createChatQueryFragment();
        }
    }

    public void getQueryList() {
        showDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            // The request needs no fields, so an empty JSON object is sent.
            WebIO.getInstance().emit("getAllQueries", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private FixBugListener updateProfileListener = new FixBugListener() {
        @Override
        public void call(final String result) {
            Utils.print("getAllQueries: " + result);
            handler.post(new Runnable() {
                @Override
                public void run() {

                    ResponseChatMainList responseChatMainList = new Gson().fromJson(result, ResponseChatMainList.class);
                    if (responseChatMainList.isSuccess()) {
                        dismissDialog();
                        // Clear followed by addAll keeps the adapter's list reference while
                        // replacing its contents, so repeated loads do not duplicate rows.
                        chatLists.clear();
                        chatLists.addAll(responseChatMainList.getQueries());
                        adapter.notifyDataSetChanged();

                    } else {
                        // Both branches close the dialog opened by getQueryList before showing the
                        // rows or the error.
                        dismissDialog();
                        Utils.showError(getView(), responseChatMainList.getMessage());
                    }

                }
            });

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("getAllQueries", updateProfileListener);
    }

    public void showDialog() {
        progressDialog.show();
    }

    public void dismissDialog() {
        progressDialog.dismiss();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(ChatList item);
    }
}
