/*
 * Shows the driver's confirmed trips in a searchable list. On view creation it builds the adapter
 * and emits a getAssignedJobs socket request, and a RefreshAssignList event emits it again. The
 * registered listener parses the JSON reply on the handler's thread, keeps the trips whose
 * DateUtils.daysBetween count from now is below 2, and hands them to filterData. filterData sorts
 * them and rebuilds confirmedTripsList, storing each non-break job twice in a row. The click
 * handler and the search filter therefore work on list rows rather than on jobs.
 */
package driver.cab.com.confirmed_trips;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.dialog.Progress;
import driver.cab.com.event.RefreshAssignList;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.json.JSONObject;

public class ConfirmedTripsFragment extends BaseFragment {

    public static final String TAG = ConfirmedTripsFragment.class.getName();
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Backing rows for the adapter, rebuilt in place by filterData rather than replaced; each
     * non-break job appears here as two adjacent references to the same object.
     */
    public List<AssignListItems.AssignsJob> confirmedTripsList = new ArrayList<>();
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_text)
    FontTextView emptyText;
    @BindView(R.id.wayPointsBtn)
    CardView wayPointsBtn;
    @BindView(R.id.see_mani)
    FontTextView see_mani;
    @BindView(R.id.activeTripsTV)
    TextView activeTripsTV;
    private User user;
    private ConfirmedTripsAdapter adapter;
    private Progress progress;
    /**
     * Created with the default constructor, so it posts to the looper of the thread that built the
     * fragment; socket callbacks are moved there before they touch views or the list.
     */
    private Handler mHandler = new Handler();
    /**
     * Copied from each successful reply and passed on to the job detail screen; it stays false
     * until a reply has arrived.
     */
    private boolean forcedAcceptTrips = false;
    Unbinder unbinder;
    SearchView searchViewAndroidActionBar;

    /**
     * Receives every getAssignedJobs reply while the fragment exists, from its registration in
     * onCreate until its removal in onDestroy.
     */
    private FixBugListener assignedTripsListListener = new FixBugListener() {
        @Override
        public void call(final String result) {
            Utils.print("getAssignedJobs: " + result);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    progress.dismiss();
                    try {
                        AssignListItems assigns = new Gson().fromJson(result, AssignListItems.class);
                        if (assigns.isSuccess()) {
                            forcedAcceptTrips = assigns.isForcedAcceptTrips();
                            List<AssignListItems.AssignsJob> filterList = new ArrayList<>();
                            DateTime today = new DateTime();
                            Date confirmedTripDate;
                            // For example, a trip whose daysBetween result is 1 is kept, while one
                            // whose result is 2 or more is dropped.
                            for (int i = 0; i < assigns.getAssigns().size(); i++) {
                                DateTime tripDate = DateUtils.convertStringDateTimeToDateTime(assigns.getAssigns().get(i).getScheduleTime());
                                confirmedTripDate = tripDate.toDate();
                                if (DateUtils.daysBetween(today.toDate(), confirmedTripDate) < 2) {
                                    filterList.add(assigns.getAssigns().get(i));
                                }
                            }
                            filterData(filterList);

                        }
                    } catch (Exception e) {
                        // An exception thrown before filterData runs leaves the previously shown
                        // list unchanged.
                        e.printStackTrace();
                    }
                    if (progress != null) {
                        progress.dismiss();
                    }
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu runs, which is where searchViewAndroidActionBar is
        // created for filterData and for searching.
        setHasOptionsMenu(true);
        progress = new Progress();
        progress.make(getContext());
        // Paired with the unregister and remove calls in onDestroy, so the fragment gets events
        // and socket replies over its whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
        WebIO.getInstance().addEvent("getAssignedJobs", assignedTripsListListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_confirmed_trips_list, container, false);
        // The returned Unbinder is released in onDestroyView, which nulls the bound view fields.
        unbinder = ButterKnife.bind(this, rootView);
        see_mani.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
        activeTripsTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        user = UserData.getProfileInfo(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Used when there is no stored profile or the profile has no role.
        String role = "driver";
        if (user != null && user.getProfileRole() != null) {
            role = user.getProfileRole();
        }
        adapter = new ConfirmedTripsAdapter(this, confirmedTripsList, role);
        adapter.setEmpty(empty);
        adapter.setListener(new ConfirmedTripsAdapter.OnAssignJobClickListener() {
            @Override
            public void onClick(int pos, int status) {
                // For the position below: with rows [A, A, break, C, C], tapping row 0 or 1 gives
                // 0, and tapping row 3 or 4 gives 3. The == test compares references, which match
                // because filterData adds the same object twice.
                if (Utils.isInternetAvailable(getActivity())) {
                    /*
                     * pos-1 if the previous entry is the same job, otherwise pos.
                     * Breaks occupy one entry, so parity cannot be used.
                     * */
                    int position = pos > 0 && adapter.getItem(pos - 1) == adapter.getItem(pos) ? pos - 1 : pos;
                    // A group id that is null, the literal text "null", or empty means the job has
                    // no group, so it opens its own detail screen; any other id opens the screen
                    // for the whole group.
                    if (adapter.getItem(pos).getGroupId() != null && !adapter.getItem(pos).getGroupId().equalsIgnoreCase("null") && !adapter.getItem(pos).getGroupId().isEmpty()) {
                        ActivityUtils.startLineTripsScreen(getContext(), adapter.getItem(pos).getGroupId());
                    } else {
                        // Passes the index of the first of the job's two adjacent entries.
                        ActivityUtils.startAssignJobDetail(getContext(), adapter.getItem(pos).getId(), forcedAcceptTrips, position);
                    }
                } else {
                    Utils.showError(getView(), getString(R.string.internet_not_enabled));
                }
            }
        });
        list.setAdapter(adapter);
        wayPointsBtn.setOnClickListener(view1 -> ActivityUtils.startWayPointsScreen(requireContext()));

        // The progress dialog is dismissed by the listener when a reply comes, or right away if
        // the emit fails.
        progress.show();
        emitAssignList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        WebIO.getInstance().remove("getAssignedJobs", assignedTripsListListener);
    }

    @OnClick({})
    public void onViewClicked(View view) {
        view.getId();
    }

    @Subscribe
    public void Event(RefreshAssignList list) {
        emitAssignList();
    }

    /**
     * Requests the assigned trips; also used to refresh the trips list.
     */
    private void emitAssignList() {
        // A false result is taken to mean the request was not sent, so no reply will come to close
        // the dialog.
        if (!WebIO.getInstance().emit("getAssignedJobs", new JSONObject())) {
            progress.dismiss();
        }
    }

    private void filterData(List<AssignListItems.AssignsJob> confirmedTrips) {
        confirmedTripsList.clear();
        if (confirmedTrips != null) {
            // Orders trips by schedule time. If a time cannot be parsed, the pair counts as equal
            // instead of aborting the sort.
            Collections.sort(confirmedTrips, (assignsJob, t1) -> {
                try {
                    return DateUtils.getDateTimeObject(assignsJob.getScheduleTime())
                            .compareTo(DateUtils.getDateTimeObject(t1.getScheduleTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            });
            // Collections.sort is stable, so this second pass moves ready-for-pickup trips to the
            // front while keeping the time order inside each group.
            Collections.sort(confirmedTrips, (assignsJob, t1) -> Boolean.compare(t1.isReadyForPickup(), assignsJob.isReadyForPickup()));
            // For example, sorted input [A, break, C] becomes rows [A, A, break, C, C]; break
            // objects take one row and every other job takes two.
            for (int i = 0; i < confirmedTrips.size(); i++) {
                if (confirmedTrips.get(i).isBreakObject()) {
                    confirmedTripsList.add(confirmedTrips.get(i));
                } else {
                    confirmedTripsList.add(confirmedTrips.get(i));
                    confirmedTripsList.add(confirmedTrips.get(i));
                }
            }
        }

        adapter.setFilter(confirmedTripsList);
        adapter.notifyDataSetChanged();
        // After a refresh, a query that is still typed is applied again, so the new data stays
        // filtered.
        if (searchViewAndroidActionBar.getQuery().toString() != null && searchViewAndroidActionBar.getQuery().toString().length() > 0) {
            searchQuery(searchViewAndroidActionBar.getQuery().toString());
        }
    }

    public void searchQuery(String query) {
        // Filters the full row list each time, so deleting characters widens the results again;
        // both rows of a doubled job match together and stay adjacent.
        if (confirmedTripsList != null) {
            final List<AssignListItems.AssignsJob> filteredModelList = filter(confirmedTripsList, query);
            adapter.setFilter(filteredModelList);
        }
    }

    private List<AssignListItems.AssignsJob> filter(List<AssignListItems.AssignsJob> models, String query) {
        // Matching is case-insensitive on the origin, destination, priority client name and trip
        // id; an empty query matches every row.
        query = query.toLowerCase();
        // A newly constructed RealmList is unmanaged and serves here as an ordinary in-memory
        // list.
        final List<AssignListItems.AssignsJob> filteredModelList = new RealmList<>();
        for (AssignListItems.AssignsJob model : models) {
            if (model.getJobOriginAddress().toLowerCase().contains(query)
                    || model.getJobDestinationAddress().toLowerCase().contains(query)
                    || model.getPriorityClient().getDisplayName().toLowerCase().contains(query)
                    || model.getTripId().toLowerCase().contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem search = menu.findItem(R.id.action_search);
        // The menu item is hidden, but its SearchView is still set up so filterData can read its
        // query.
        search.setVisible(false);
        searchViewAndroidActionBar = (SearchView) MenuItemCompat.getActionView(search);
        searchViewAndroidActionBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        searchViewAndroidActionBar.setQueryHint(getString(R.string.search));
        searchViewAndroidActionBar.setMaxWidth(Integer.MAX_VALUE);

        searchViewAndroidActionBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only drops focus; the filtering already happens on every text change.
                searchViewAndroidActionBar.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                searchQuery(query);
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }
}
