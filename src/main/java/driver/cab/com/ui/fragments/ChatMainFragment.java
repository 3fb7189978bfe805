/*
 * Lists the user's chat queries fetched over the WebIO socket and opens the screen to create a new
 * one. onCreate registers the "getAllQueries" listener, which onDestroy removes. onViewCreated
 * builds the adapter over chatLists and emits the request, and the listener then replaces
 * chatLists on the main thread and switches between the list and the empty view. Item taps go to
 * the host activity, which onAttach requires to implement OnListFragmentInteractionListener.
 */
package driver.cab.com.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import driver.cab.com.R;
import driver.cab.com.adapter.ChatThreadAdapter;
import driver.cab.com.communication.models.ChatList;
import driver.cab.com.communication.response.ResponseChatMainList;
import driver.cab.com.dialog.Progress;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.ChatActivity;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A fragment representing a list of chat queries.
 */
public class ChatMainFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = ChatMainFragment.class.getName();
    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    Button btNewQuery;
    /**
     * Bound by ButterKnife in onCreateView and released in onDestroyView, which is why isEmptyView
     * checks it for null.
     */
    @BindView(R.id.empty_view)
    TextView emptyView;
    Unbinder unbinder;
    RecyclerView recyclerView;
    /**
     * Shared with the adapter and changed in place, never reassigned.
     */
    List<ChatList> chatLists = new ArrayList<>();
    ChatThreadAdapter adapter;
    /**
     * Set in onAttach and cleared in onDetach; it is handed to the adapter when the view is
     * created.
     */
    private OnListFragmentInteractionListener mListener;
    private Progress progressDialog;
    private Handler handler = new Handler();
    /**
     * Handles the "getAllQueries" reply with no success check, replacing the whole list with the
     * parsed queries on the main thread.
     */
    private FixBugListener updateProfileListener = new FixBugListener() {
        @Override
        public void call(String result) {
            Utils.print("getAllQueries: " + result);
            progressDialog.dismiss();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ResponseChatMainList responseChatMainList = new Gson().fromJson(result, ResponseChatMainList.class);
                    chatLists.clear();
                    chatLists.addAll(responseChatMainList.getQueries());
                    isEmptyView(chatLists);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };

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
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
        WebIO.getInstance().addEvent("getAllQueries", updateProfileListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list2, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        ((ChatActivity) requireActivity()).setToolbarTitle(getString(R.string.queries));
        SharedPrefers.saveBoolean(requireActivity(), "msg_dispatch", false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressDialog = new Progress();
        progressDialog.make(getContext());
        progressDialog.setMessage(getString(R.string.please_wait));
        // Built after onAttach has run, so the adapter gets the host activity as its listener.
        adapter = new ChatThreadAdapter(chatLists, mListener);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        view.findViewById(R.id.create_new_query).setOnClickListener(this);
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
        }

        recyclerView.setAdapter(adapter);

        // With an empty chatLists the empty view shows at once and stays until the reply fills the
        // list.
        getQueryList();
        isEmptyView(chatLists);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface makes attaching throw a RuntimeException.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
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
        switch (v.getId()) {
            case R.id.create_new_query:
                ((ChatActivity) requireActivity()).createChatQueryFragment();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sends an empty JSON object; the dialog is dismissed by the reply listener, or here if
     * emitting throws.
     */
    public void getQueryList() {
        progressDialog.show();
        JSONObject object = new JSONObject();
        try {
            WebIO.getInstance().emit("getAllQueries", object);
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(ChatList item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("getAllQueries", updateProfileListener);
    }

    /**
     * An empty list hides the RecyclerView and shows the empty view, and a non-empty list does the
     * reverse.
     */
    public void isEmptyView(List<ChatList> chatList) {
        if (chatList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }
}
