/*
 * Shows the driver's alerts in a list filled by a socket round trip. onCreate registers a listener
 * for the "getAllAlerts" event with the WebIO singleton and subscribes to EventBus. onViewCreated
 * builds the progress dialog, adapter and layout manager, then emits "getAllAlerts" with an empty
 * JSON object. When the reply arrives, the listener parses it with Gson, refills the
 * notificationList shared with the adapter, and switches between the list and the empty view. A
 * RefreshNotification event repeats the request, and onDestroy undoes both registrations made in
 * onCreate.
 */
package driver.cab.com.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import driver.cab.com.R;
import driver.cab.com.adapter.NotificatiosThreadAdapter;
import driver.cab.com.communication.models.DriverAlertModelResponce;
import driver.cab.com.communication.response.DriverAlertModel;
import driver.cab.com.dialog.Progress;
import driver.cab.com.event.RefreshNotification;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class NotificationFragment extends Fragment {

    public static final String TAG = NotificationFragment.class.getName();
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Set from the "column-count" argument: 1 or less gives a vertical list, and any larger value
     * gives a grid with that many columns.
     */
    private int mColumnCount = 1;
    RecyclerView recyclerView;
    NotificatiosThreadAdapter adapter;
    Unbinder unbinder;
    /**
     * The adapter is built around this instance, so the reply handler clears and refills it in
     * place before calling notifyDataSetChanged.
     */
    List<DriverAlertModel> notificationList = new ArrayList<>();
    @BindView(R.id.empty_view)
    TextView emptyView;
    private Progress progressDialog;
    /**
     * Bound to the looper of the thread that constructs the fragment; the reply handler posts its
     * view work through it.
     */
    private Handler handler = new Handler();
    private FixBugListener listener = new FixBugListener() {
        @Override
        public void call(@NonNull String json) {
            Utils.print("getAllAlerts: " + json);
            progressDialog.dismiss();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The whole reply replaces the list, so an empty getDriverAlerts result
                    // empties it and shows the empty view.
                    DriverAlertModelResponce driverAlertModelResponce = new Gson().fromJson(json, DriverAlertModelResponce.class);
                    notificationList.clear();
                    notificationList.addAll(driverAlertModelResponce.getDriverAlerts());
                    isEmptyView(notificationList);
                    adapter.notifyDataSetChanged();
                }
            });


        }
    };

    public static NotificationFragment newInstance(int columnCount) {
        NotificationFragment fragment = new NotificationFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
        // The listener lives from onCreate to onDestroy, longer than any single view, and it uses
        // progressDialog and adapter, which onViewCreated creates.
        WebIO.getInstance().addEvent("getAllAlerts", listener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The progress dialog and adapter must exist before getnotificationList runs, because it
        // shows the dialog and the reply updates the adapter.
        progressDialog = new Progress();
        progressDialog.make(getContext());
        progressDialog.setMessage(getString(R.string.please_wait));
        adapter = new NotificatiosThreadAdapter(notificationList);
        recyclerView = view.findViewById(R.id.list);
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
        }

        recyclerView.setAdapter(adapter);
        getnotificationList();
        // Runs before any reply can arrive, so with no data yet the list is hidden and the empty
        // view shows.
        isEmptyView(notificationList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Shows the progress dialog and emits an empty request; the reply arrives later through
     * listener, which dismisses the dialog. If emit throws, the dialog is dismissed here instead.
     */
    public void getnotificationList() {

        progressDialog.show();
        JSONObject object = new JSONObject();

        try {

            WebIO.getInstance().emit("getAllAlerts", object);

        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        WebIO.getInstance().remove("getAllAlerts", listener);
    }



    /**
     * Hides the RecyclerView when the list is empty and shows it otherwise; emptyView is switched
     * the opposite way only when the binding found it. The parameter shadows the field of the same
     * name.
     */
    public void isEmptyView(List<DriverAlertModel> notificationList) {
        if (notificationList.isEmpty()){
            recyclerView.setVisibility(View.GONE);

            if (emptyView != null )
            emptyView.setVisibility(View.VISIBLE);

        }

        else{
            recyclerView.setVisibility(View.VISIBLE);

            if (emptyView != null )
            emptyView.setVisibility(View.GONE);

        }


    }

    @Subscribe
    public void reFreshList(RefreshNotification refreshNotification){
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            getnotificationList();
            }
        });

    }





}
