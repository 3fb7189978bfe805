/*
 * Lists trips forwarded to the dispatcher, fetched over the "getDispatchForwardTrips" socket
 * event, with toolbar search filtering and per-item drive-time requests over "assignTripEta". The
 * list listener lives from onCreate to onDestroy, while the ETA listener is only attached between
 * onResume and onPause. progressIndex tracks the single item waiting for a drive time. emitTripETA
 * sets it, etaListener writes the duration into that item and resets it, and onPause also resets
 * it. The list is refetched on every resume and whenever an activity returns REQUEST_ASSIGN_DONE
 * with RESULT_OK.
 */
package driver.cab.com.DispatcherModule.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import driver.cab.com.DispatcherModule.adapters.ForwardedTripsListAdapter;
import driver.cab.com.R;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ForwardedTripsListFragment extends Fragment {
    public static final String TAG = ForwardedTripsListFragment.class.getName();

    @BindView(R.id.list)
    RecyclerView recyclerView;
    Unbinder unbinder;
    private ForwardedTripsListAdapter adapter;
    /**
     * The full list from the last successful reply. It is created as an ArrayList because the
     * adapter constructor receives it cast to ArrayList.
     */
    private List<AssignListItems.AssignsJob> forwardedTripsList;
    /**
     * Bound to the Looper of the constructing thread. Both listeners post through it so their
     * adapter work runs on that thread.
     */
    private Handler handler = new Handler();
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.empty_view)
    LinearLayout empty;
    @BindView(R.id.empty_text)
    TextView emptyTextTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        mProgress = new Progress();
        mProgress.make(getContext());
        mProgress.setMessage(getString(R.string.please_wait));
        WebIO.getInstance().addEvent("getDispatchForwardTrips", tripsListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on each resume and removed on each pause, so drive-time replies that arrive
        // while paused are not handled by this fragment.
        WebIO.getInstance().addEvent("assignTripEta", etaListener);
        getForwardedTripsList();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_trips_in_progress, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        forwardedTripsList = new ArrayList<>();
        // This cast only holds because forwardedTripsList is created as an ArrayList just above.
        // Any other List type would throw ClassCastException here.
        adapter = new ForwardedTripsListAdapter(this, (ArrayList<AssignListItems.AssignsJob>) forwardedTripsList) {
            @Override
            public void onClickListener(AssignListItems.AssignsJob job) {

            }
        };
        adapter.setEmpty(empty);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    /**
     * If emit returns false, the dialog is dismissed immediately. Otherwise tripsListener
     * dismisses it after handling the reply.
     */
    public void getForwardedTripsList() {
        mProgress.show();
        JSONObject jsonObject = new JSONObject();
        if (!WebIO.getInstance().emit("getDispatchForwardTrips", jsonObject)) {
            mProgress.dismiss();
        }

    }


    /**
     * requireContext and requireActivity throw IllegalStateException when the fragment is
     * detached, so this can only be called while attached.
     */
    private void showDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(view);
        TextView message = view.findViewById(R.id.message);
        message.setText(msg);
        Button btn = view.findViewById(R.id.ok_btn);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * On success, the list contents are replaced and the adapter is refreshed. On failure, the
     * server message is shown and the old list stays. Either way the progress dialog is dismissed.
     */
    private FixBugListener tripsListener = new FixBugListener() {
        @Override
        public void call(final String msg) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Utils.print("getDispatchForwardTrips: " + msg);
                    AssignListItems response = new Gson().fromJson(msg, AssignListItems.class);
                    if (response.isSuccess()) {
                        forwardedTripsList.clear();
                        forwardedTripsList.addAll(response.getAssigns());
                        adapter.notifyDataSetChanged();
                    } else {
                        showDialog(response.getMessage());
                    }
                    if (mProgress != null) {
                        mProgress.dismiss();
                    }
                }
            });

        }
    };
    private Progress mProgress;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the list listener is removed here. etaListener is already removed in onPause.
        WebIO.getInstance().remove("getDispatchForwardTrips", tripsListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);

        // The action view of the search menu item must be a SearchView for this cast to succeed.
        final SearchView searchViewAndroidActionBar =
                (SearchView) MenuItemCompat.getActionView(searchItem);

        searchViewAndroidActionBar.setBackgroundColor(requireActivity().getResources().getColor(R.color.white));
        searchViewAndroidActionBar.setQueryHint(getString(R.string.search));
        searchViewAndroidActionBar.setMaxWidth(Integer.MAX_VALUE);

        searchViewAndroidActionBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering happens on each change, so submit only drops focus and reports the
                // event as handled.
                searchViewAndroidActionBar.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchQuery(newText);
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Always filters from the full forwardedTripsList, so deleting characters widens the result
     * again.
     */
    public void searchQuery(String query) {
        List<AssignListItems.AssignsJob> filteredModelList = new ArrayList<>();
        filteredModelList = queryFilter(forwardedTripsList, query);
        adapter.setFilter(filteredModelList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Case-insensitive substring match across the priority client name, driver name, track id,
     * origin, destination and trip id. For example, the query "Main" keeps a job whose origin is
     * "12 main st". When a priority client or driver is present, its display name must be
     * non-null. An empty query keeps every job that has at least one of these values set.
     */
    private List<AssignListItems.AssignsJob> queryFilter(List<AssignListItems.AssignsJob> models, String query) {
        final String lowerCaseQuery = query.toLowerCase();
        final List<AssignListItems.AssignsJob> filteredModelList = new ArrayList<>();

        for (AssignListItems.AssignsJob model : models) {
            if ((model.getPriorityClient() != null && model.getPriorityClient().getDisplayName().toLowerCase().contains(lowerCaseQuery.toLowerCase()))
                    || (model.getDriver() != null && model.getDriver().getDisplayName().toLowerCase().contains(lowerCaseQuery.toLowerCase()))
                    || (model.getTrackId() != null && model.getTrackId().toLowerCase().contains(lowerCaseQuery.toLowerCase()))
                    || (model.getJobOriginAddress() != null && model.getJobOriginAddress().toLowerCase().contains(lowerCaseQuery.toLowerCase()))
                    || (model.getJobDestinationAddress() != null && model.getJobDestinationAddress().toLowerCase().contains(lowerCaseQuery.toLowerCase()))
                    || (model.getTripId() != null && model.getTripId().toLowerCase().contains(lowerCaseQuery.toLowerCase()))
            ) {
                filteredModelList.add(model);
            }
        }

        return filteredModelList;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes, and any result other than RESULT_OK, leave the list as it is.
        if ( requestCode == ActivityUtils.REQUEST_ASSIGN_DONE && resultCode == Activity.RESULT_OK) {
            getForwardedTripsList();
        }
    }

    /*
     * Position of the item whose drive time is being requested, -1 if none
     */
    public int progressIndex = -1;

    /**
     * Writes the duration into the item at progressIndex. Any exception from parsing or from
     * getItem, for example when progressIndex is -1, is caught. progressIndex is reset and the
     * adapter refreshed in every case. Only one request is tracked, so emitTripETA ignores a tap
     * while one is pending.
     */
    private FixBugListener etaListener = new FixBugListener() {
        @Override
        public void call(String msg) {
            // Logging runs on the socket callback's thread. Only the item update is posted to the
            // handler.
            Utils.print("assignTripEta: " + msg);
            handler.post(() -> {
                try {
                    CommonResponse response = new Gson().fromJson(msg, CommonResponse.class);
                    // progressIndex is read when the runnable runs, not when the reply arrives. A
                    // tap at position 3 sets it to 3, and this line then writes the returned
                    // duration into item 3.
                    adapter.getItem(progressIndex).setDriveTime(response.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressIndex = -1;
                adapter.notifyDataSetChanged();

            });
        }
    };

    /*
     * Requests the drive time ETA for the given assign
     */
    public void emitTripETA(String jobId, int position) {
        // A request already pending (progressIndex other than -1) makes this return at once. The
        // index is set and the list redrawn before emitting, so the redraw already sees the new
        // value.
        if (progressIndex != -1) return;
        this.progressIndex = position;
        adapter.notifyDataSetChanged();
        try {
            JSONObject jObject = new JSONObject();

            // The payload carries the assign id plus isDriveTime set to true.
            jObject.put("assignId", jobId);
            jObject.put("isDriveTime", true);
            if (!WebIO.getInstance().emit("assignTripEta", jObject)) {
                // On a failed emit or an exception, progressIndex goes back to -1 and the list is
                // redrawn, so later taps are no longer blocked.
                progressIndex = -1;
                Utils.showError(getView(), getString(R.string.error_occured));
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressIndex = -1;
            Utils.showError(getView(), getString(R.string.error_occured));
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        WebIO.getInstance().remove("assignTripEta", etaListener);
        // The index is reset because etaListener is detached at this point and could no longer
        // clear it. adapter already exists here, since onViewCreated runs before any pause.
        progressIndex = -1;
        adapter.notifyDataSetChanged();
    }
}
