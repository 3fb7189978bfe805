/*
 * Shows the dispatcher's in-progress trips in a searchable list, loading them over the socket
 * layer and marking a job completed through a Retrofit call. getTripsInProgressList emits a
 * request, and the reply reaches tripsInProgressListener, registered from onCreate to onDestroy.
 * That listener, posted to the main thread, refills the shared tripsInProgressList, narrows it to
 * one driver when the activity's "tag" extra is not "ALL", and refreshes the adapter. emitTripETA
 * keeps a single pending ETA request in progressIndex until etaListener, which is registered only
 * between onResume and onPause, writes the drive time into that row. Search filters the same
 * shared list into the adapter without changing it.
 */
package driver.cab.com.DispatcherModule.ui.fragments;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import driver.cab.com.DispatcherModule.adapters.TripsListAdapter;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripsInProgressFragment extends Fragment {
    /**
     * ButterKnife handle set in onCreateView and released in onDestroyView; the three bound views
     * are null outside that window.
     */
    Unbinder unbinder;
    public static final String TAG = TripsInProgressFragment.class.getName();

    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.empty_view)
    LinearLayout empty;

    private TripsListAdapter adapter;
    /**
     * Created in onViewCreated and passed to the adapter; the list listener clears and refills
     * this same instance rather than reassigning it.
     */
    private List<AssignListItems.AssignsJob> tripsInProgressList;
    private Progress mProgress;
    /**
     * The no-argument Handler uses the looper of the thread building the fragment, normally the
     * main thread, so socket replies posted through it can touch views and the adapter.
     */
    private Handler handler = new Handler();

    private FixBugListener tripsInProgressListener = new FixBugListener() {
        @Override
        public void call(String json) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Utils.print("getDispachInProgressTrips: " + json);
                    // The reply is parsed into AssignListItems, whose success flag decides between
                    // refreshing the list and showing the server message.
                    AssignListItems response = new Gson().fromJson(json, AssignListItems.class);
                    if (response.isSuccess()) {
                        // Clearing before addAll makes the list match the latest reply instead of
                        // growing with each reload.
                        tripsInProgressList.clear();
                        tripsInProgressList.addAll(response.getAssigns());

                        //restrict the list to the driver given by the "tag" extra, unless it is "ALL"
                        Bundle extras = requireActivity().getIntent().getExtras();
                        // Missing extras or a missing "tag" key both fall back to "ALL", which
                        // keeps every job.
                        String inProgress = extras != null ? extras.getString("tag", "ALL") : "ALL";
                        System.out.println("==tag==" + inProgress);

                        // Compared ignoring case, so "all" also keeps the full list.
                        if (inProgress.equalsIgnoreCase("ALL")) {
                        } else {
                            // filter returns a new list, which is copied back into the shared list
                            // before the adapter is told; e.g. tag "ann" keeps only jobs whose
                            // driver display name contains "ann" in any case.
                            List<AssignListItems.AssignsJob> assignsList = filter(tripsInProgressList, inProgress);
                            tripsInProgressList.clear();
                            tripsInProgressList.addAll(assignsList);
                        }

                        adapter.notifyDataSetChanged();
                    } else {
                        Utils.showError(main, response.getMessage());
                    }
                    // The progress dialog is dismissed after both success and error replies.
                    if (mProgress != null)
                        mProgress.dismiss();
                }
            });
        }
    };

    //keeps the jobs whose driver name contains the query
    private List<AssignListItems.AssignsJob> filter(List<AssignListItems.AssignsJob> assignsList, String query) {
        // Jobs with no driver are dropped; matching is a case-insensitive substring test on the
        // driver's display name.
        query = query.toLowerCase();

        List<AssignListItems.AssignsJob> filteredModelList = new ArrayList<>();
        for (AssignListItems.AssignsJob modal : assignsList) {
            if (modal.getDriver()!=null) {
                final String text = modal.getDriver().getDisplayName().toLowerCase();
                if (text.contains(query.toLowerCase())) {
                    filteredModelList.add(modal);
                }
            }
        }
        return filteredModelList;
    }

    /**
     * Adapter position waiting for an ETA reply; -1 means no request is pending. Only one request
     * is tracked, so emitTripETA ignores a tap while one is pending.
     */
    public int progressIndex = -1;

    /**
     * Reply to the request sent by emitTripETA; the returned duration is written into the adapter
     * item at progressIndex.
     */
    private FixBugListener etaListener = new FixBugListener() {
        @Override
        public void call(String json) {
            Utils.print("assignTripEta: " + json);
            handler.post(() -> {
                // Parsing or lookup errors are only logged, so the reset below runs on every
                // reply.
                try {
                    CommonResponse response = new Gson().fromJson(json, CommonResponse.class);
                    adapter.getItem(progressIndex).setDriveTime(response.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reset whether or not the update worked, which lets the next emitTripETA call
                // through.
                progressIndex = -1;
                adapter.notifyDataSetChanged();
            });
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to run, which is where the search field is added.
        setHasOptionsMenu(true);
        mProgress = new Progress();
        mProgress.make(getContext());
        // Registered here and removed in onDestroy, so list replies are handled for the whole
        // fragment lifetime, including while paused.
        WebIO.getInstance().addEvent("getDispachInProgressTrips", tripsInProgressListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // ETA replies are only listened for while resumed; onPause removes this listener, so a
        // reply arriving while paused is not applied.
        WebIO.getInstance().addEvent("assignTripEta", etaListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trips_in_progress, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        tripsInProgressList = new ArrayList<>();
        // The adapter receives the fragment itself and the shared list; its click callback does
        // nothing.
        adapter = new TripsListAdapter(this, tripsInProgressList) {
            @Override
            public void onClickListener(AssignListItems.AssignsJob assignsJob) {

            }
        };
        // The adapter is handed the empty-state layout from the bound views.
        adapter.setEmpty(empty);
        recyclerView.setAdapter(adapter);
        // Runs on each view creation, so returning to this fragment reloads the list.
        getTripsInProgressList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The result arrives asynchronously in tripsInProgressListener, which dismisses the dialog
     * shown here.
     */
    public void getTripsInProgressList() {
        if (mProgress != null)
            mProgress.dismiss();
        mProgress.show();
        // An empty JSON object is the payload; when emit returns false no reply is expected, so
        // the dialog is dismissed and an error is shown at once.
        if (!WebIO.getInstance().emit("getDispachInProgressTrips", new JSONObject())) {
            mProgress.dismiss();
            Utils.showError(main, getString(R.string.error_occured));
        }
    }

    /**
     * The dialog cannot be cancelled by back or outside touch; only its OK button closes it.
     */
    private void showDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(view);
        TextView messageTV = view.findViewById(R.id.message);
        messageTV.setText(message);
        Button okBtn = view.findViewById(R.id.ok_btn);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // A transparent window background leaves only the inflated layout visible.
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("getDispachInProgressTrips", tripsInProgressListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);

        // Get the search menu.
        MenuItem searchMenu = menu.findItem(R.id.action_search);

        // Get SearchView object.
        final SearchView searchViewAndroidActionBar = (SearchView) MenuItemCompat.getActionView(searchMenu);

        //white background
        searchViewAndroidActionBar.setBackgroundColor(requireActivity().getResources().getColor(R.color.white));

        // Set hint.
        searchViewAndroidActionBar.setQueryHint(getString(R.string.search));
        // Integer.MAX_VALUE removes the width cap so the search field can span the toolbar.
        searchViewAndroidActionBar.setMaxWidth(Integer.MAX_VALUE);

        searchViewAndroidActionBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only clears focus; filtering already happened as the text changed.
                searchViewAndroidActionBar.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Filters on every keystroke; returning false leaves the SearchView's default
                // handling in place.
                searchQuery(query);
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Filters the current tripsInProgressList, already narrowed by the tag, and gives the result
     * to the adapter; the shared list is unchanged. An empty query matches every job with at least
     * one non-null searched field, since every string contains "".
     */
    public void searchQuery(String query) {
        final List<AssignListItems.AssignsJob> filteredModelList = new ArrayList<>();
        final List<AssignListItems.AssignsJob> searchList = queryFilter(tripsInProgressList, query);
        adapter.setFilter(searchList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps a job if any of seven fields (priority client name, driver name, track id, origin,
     * destination, status, trip id) contains the query, ignoring case, and skips null fields; e.g.
     * query "air" matches a destination of "Airport Rd".
     */
    private List<AssignListItems.AssignsJob> queryFilter(List<AssignListItems.AssignsJob> models, String query) {
        query = query.toLowerCase();

        List<AssignListItems.AssignsJob> filteredModelList = new ArrayList<>();
        for (AssignListItems.AssignsJob modal : models) {
            if ((modal.getPriorityClient() != null &&
                    modal.getPriorityClient().getDisplayName().toLowerCase().contains(query.toLowerCase()))
                    || (modal.getDriver()!=null && modal.getDriver().getDisplayName().toLowerCase().contains(query.toLowerCase()))
                    || (modal.getTrackId() != null &&
                    modal.getTrackId().toLowerCase().contains(query.toLowerCase()))
                    || (modal.getJobOriginAddress() != null &&
                    modal.getJobOriginAddress().toLowerCase().contains(query.toLowerCase()))
                    || (modal.getJobDestinationAddress() != null &&
                    modal.getJobDestinationAddress().toLowerCase().contains(query.toLowerCase()))
                    || (modal.getJobStatus() != null &&
                    modal.getJobStatus().toLowerCase().contains(query.toLowerCase()))
                    || (modal.getTripId() != null &&
                    modal.getTripId().toLowerCase().contains(query.toLowerCase()))) {
                filteredModelList.add(modal);
            }
        }
        return filteredModelList;
    }

    /**
     * Sends one ETA request for the given assign id and remembers its adapter position; a call
     * while another request is pending returns at once.
     */
    public void emitTripETA(String id, int position) {
        if (progressIndex != -1) return;
        progressIndex = position;
        // Refreshed before emitting so the row at position is redrawn with progressIndex already
        // set.
        adapter.notifyDataSetChanged();
        try {
            JSONObject data = new JSONObject();
            data.put("assignId", id);
            data.put("isDriveTime", true);

            // A false emit or a JSON error resets progressIndex to -1, so later taps are not
            // blocked by a request that was never sent.
            if (!WebIO.getInstance().emit("assignTripEta", data)) {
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
        // Cleared here so that, after resuming, a tap is not blocked by a reply that was dropped
        // while paused.
        progressIndex = -1;
        adapter.notifyDataSetChanged();
    }

    //to mark as completed
    public void markedJobAsCompleted(String _id) {
        if (mProgress != null)
            mProgress.dismiss();
        mProgress.show();
        JSONObject data = new JSONObject();
        try {
            data.put("_id", _id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyApplication.getApplication().getRetrofit().create(RequestAPIs.class).markTripAsCompleted("JWT " + UserData.getToken(getContext()), data.toString()).enqueue(new Callback<AssignListItems.AssignsJob>() {
            @Override
            public void onResponse(@NonNull Call<AssignListItems.AssignsJob> call, @NonNull Response<AssignListItems.AssignsJob> response) {
                // The callback can arrive after the fragment is detached, and getString and the
                // alert both need an attached fragment.
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    // A successful response with a null body shows the HTTP status message instead
                    // of the success text.
                    if (response.body() != null) {
                        showAlert(getString(R.string.suc_updt));
                    } else {
                        showAlert(response.message());
                    }

                    //reload the list
                    getTripsInProgressList();
                } else {
                    try {
                        // The error body is read as JSON with a "message" key; any other body
                        // falls to the catch, which shows the exception's message.
                        JSONObject object = new JSONObject(response.errorBody().string());
                        showAlert(object.getString("message"));
                    } catch (Exception e) {
                        showAlert(e.getMessage());
                    }
                }
                if (mProgress != null)
                    mProgress.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<AssignListItems.AssignsJob> call, @NonNull Throwable t) {
                t.printStackTrace();
                // Network failures go to the notifier with an "ERROR" label instead of the alert
                // dialog.
                Utils.showNotifier(getActivity(), t.getMessage(), "ERROR");
                if (mProgress != null)
                    mProgress.dismiss();
            }
        });
    }

    /**
     * Uses the same layout as showDialog, but sets a title and stays cancellable; the transparent
     * background is applied after show.
     */
    private void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(view);
        TextView messageTV = view.findViewById(R.id.message);
        TextView titleTV = view.findViewById(R.id.title);
        titleTV.setText(getString(R.string.alert));
        messageTV.setText(message);
        Button okBtn = view.findViewById(R.id.ok_btn);
        final AlertDialog alertDialog = builder.create();
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }
}
