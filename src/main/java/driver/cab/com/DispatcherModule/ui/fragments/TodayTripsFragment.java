package driver.cab.com.DispatcherModule.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.gson.Gson;

import driver.cab.com.DispatcherModule.adapters.AllTripsListAdapter;
import driver.cab.com.DispatcherModule.ui.activities.AllTripsActivity;
import driver.cab.com.R;
import driver.cab.com.communication.Events;
import driver.cab.com.communication.models.AssignDriverModel;
import driver.cab.com.communication.models.Company;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.communication.response.CompaniesResponse;
import driver.cab.com.communication.response.FutureTripsCountResponse;
import driver.cab.com.dialog.CancelDropResionDialog;
import driver.cab.com.event.RefreshDispatcherLists;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dispatcher trip list: today's trips ("getDispatchAllTrips") or, with the AllTripsActivity.KEY_DATA
 * extra, the B legs ("getDispatchLegBTrips"). Rows can be searched, re-timed, dropped or forwarded,
 * and swiped to mark ready (left) or confirmed (right). The dated lists (future, past, private pay,
 * corporate requests) extend it with a strip of dates from "getCurrentMonthFutureTrips"; a date tap
 * loads that day's trips. A RefreshDispatcherLists event reloads the list.
 */
public class TodayTripsFragment extends BaseFragment implements CancelDropResionDialog.CancelDropResionDialogClickListener {

    public static final String TAG = TodayTripsFragment.class.getName();

    protected final Handler handler = new Handler();
    protected RecyclerView recyclerView;
    protected RecyclerView datesRecyclerView;
    protected ProgressBar progressBar;
    protected LinearLayout emptyView;
    protected TextView emptyText;
    protected SearchView searchView;

    protected final List<AssignListItems.AssignsJob> allTrips = new ArrayList<>();
    protected final List<FutureTripsCountResponse.TripDateAndCount> dates = new ArrayList<>();
    protected AllTripsListAdapter adapter;
    /**
     * The date (MM-dd-yyyy) whose trips are listed, for the dated lists.
     */
    protected String selectedDate = null;
    /**
     * The trip the drop/forward dialog answers for; it outlives a recreation of the screen.
     */
    private String dropAssignId;
    /**
     * The companies a trip can be forwarded to, and the marketplace entry of the drop/forward
     * dialog.
     */
    private final List<Company> companies = new ArrayList<>();
    private AssignDriverModel marketplace;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) dropAssignId = savedInstanceState.getString("dropAssignId");
        setHasOptionsMenu(true);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("dropAssignId", dropAssignId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posted when a trip was changed on its detail screen.
     */
    @Subscribe
    public void onRefresh(RefreshDispatcherLists event) {
        handler.post(() -> {
            if (isResumed()) loadTrips();
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dispatch_trips, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.list);
        datesRecyclerView = view.findViewById(R.id.dates_list);
        progressBar = view.findViewById(R.id.progress);
        emptyView = view.findViewById(R.id.empty_view);
        emptyText = view.findViewById(R.id.empty_text);
        progressBar.setVisibility(View.INVISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AllTripsListAdapter(requireActivity(), this, new ArrayList<>()) {
            @Override
            public void onClickListener(AssignListItems.AssignsJob job) {
            }

            @Override
            public void changeTime(AssignListItems.AssignsJob job) {
                showChangeTimePicker(job);
            }
        };
        adapter.setEmpty(emptyView);
        adapter.setListener(new AllTripsListAdapter.OnAssignJobClickListener() {
            @Override
            public void onClick(int type, int position) {
            }

            @Override
            public void onSwipeLeft(int position) {
                AssignListItems.AssignsJob job = adapter.getItem(position);
                updateTripFlag(job.getId(), "isReadyForPickup", !job.isReadyForPickup());
            }

            @Override
            public void onSwipeRight(int position) {
                AssignListItems.AssignsJob job = adapter.getItem(position);
                updateTripFlag(job.getId(), "isConfirmedTrip", !job.isConfirmed());
            }
        });
        recyclerView.setAdapter(adapter);

        RecyclerView.Adapter<?> datesAdapter = createDatesAdapter();
        if (datesAdapter != null) {
            datesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            datesRecyclerView.setAdapter(datesAdapter);
            datesRecyclerView.setVisibility(View.VISIBLE);
        } else {
            datesRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        WebIO.getInstance().addEvent(tripsEvent(), tripsListener);
        WebIO.getInstance().addEvent("getCurrentMonthFutureTrips", datesListener);
        WebIO.getInstance().addEvent("dropTripFromPanel", updateListener);
        WebIO.getInstance().addEvent(Events.FWD_TRIP, updateListener);
        WebIO.getInstance().addEvent(Events.TRIP_FORWARD_TO_MARKET_PLACE, updateListener);
        WebIO.getInstance().addEvent("updateAssignedTrip", updateListener);
        WebIO.getInstance().addEvent("updateAssignedJob", updateListener);
        if (datesType() != null) {
            loadDates();
        } else {
            loadTrips();
        }
        loadCompanies();
    }

    private void loadCompanies() {
        getRetrofit().create(RequestAPIs.class).getCompaniesAPI("JWT " + UserData.getToken(requireContext()))
                .enqueue(new Callback<CompaniesResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<CompaniesResponse> call, @NonNull Response<CompaniesResponse> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getCompanies() != null) {
                            companies.clear();
                            companies.addAll(response.body().getCompanies());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CompaniesResponse> call, @NonNull Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        WebIO.getInstance().remove(tripsEvent(), tripsListener);
        WebIO.getInstance().remove("getCurrentMonthFutureTrips", datesListener);
        WebIO.getInstance().remove("dropTripFromPanel", updateListener);
        WebIO.getInstance().remove(Events.FWD_TRIP, updateListener);
        WebIO.getInstance().remove(Events.TRIP_FORWARD_TO_MARKET_PLACE, updateListener);
        WebIO.getInstance().remove("updateAssignedTrip", updateListener);
        WebIO.getInstance().remove("updateAssignedJob", updateListener);
    }

    /**
     * The socket event that answers with this list's trips.
     */
    protected String tripsEvent() {
        if (getArguments() != null && getArguments().getBoolean(AllTripsActivity.KEY_DATA, false)) {
            return "getDispatchLegBTrips";
        }
        return "getDispatchAllTrips";
    }

    /**
     * The payload of tripsEvent. The dated lists send the selected date and their type.
     */
    protected JSONObject tripsPayload() throws JSONException {
        JSONObject payload = new JSONObject();
        if (datesType() != null) {
            payload.put("type", datesType());
            if (selectedDate != null) payload.put("date", selectedDate);
        }
        return payload;
    }

    /**
     * The list type sent with "getCurrentMonthFutureTrips" by the dated lists; null for lists
     * without dates.
     */
    protected String datesType() {
        return null;
    }

    /**
     * The dated lists return their date tiles adapter over the dates list.
     */
    protected RecyclerView.Adapter<?> createDatesAdapter() {
        return null;
    }

    /**
     * Lets a subclass narrow the server's trips, e.g. to one driver.
     */
    protected boolean keepTrip(AssignListItems.AssignsJob job) {
        return true;
    }

    public void loadTrips() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            if (!WebIO.getInstance().emit(tripsEvent(), tripsPayload())) {
                progressBar.setVisibility(View.INVISIBLE);
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    private void loadDates() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            if (!WebIO.getInstance().emit("getCurrentMonthFutureTrips", new JSONObject().put("type", datesType()))) {
                progressBar.setVisibility(View.INVISIBLE);
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Selects the date tile at position and loads its trips.
     */
    public void datesListClick(int position) {
        if (position < 0 || position >= dates.size()) return;
        for (int i = 0; i < dates.size(); i++) {
            dates.get(i).setSelected(i == position);
        }
        selectedDate = dates.get(position).get_id();
        datesRecyclerView.getAdapter().notifyDataSetChanged();
        loadTrips();
    }

    /**
     * INVISIBLE while no request is running; the date tiles only react then.
     */
    public int getProgressVisibility() {
        return progressBar == null ? View.INVISIBLE : progressBar.getVisibility();
    }

    /**
     * True while the search field is open; it is closed, so back only closes the search.
     */
    public boolean isVisiable() {
        if (searchView != null && !searchView.isIconified()) {
            searchView.setQuery("", false);
            searchView.setIconified(true);
            return true;
        }
        return false;
    }

    private final FixBugListener datesListener = new FixBugListener() {
        @Override
        public void call(String json) {
            Utils.print("getCurrentMonthFutureTrips: " + json);
            handler.post(() -> {
                if (!isAdded()) return;
                progressBar.setVisibility(View.INVISIBLE);
                FutureTripsCountResponse response = new Gson().fromJson(json, FutureTripsCountResponse.class);
                if (response == null || !response.isSuccess()) {
                    if (response != null) Utils.showError(getView(), response.getMessage());
                    return;
                }
                dates.clear();
                if (response.getAssigns() != null) dates.addAll(response.getAssigns());
                datesRecyclerView.getAdapter().notifyDataSetChanged();
                int selected = 0;
                for (int i = 0; i < dates.size(); i++) {
                    if (dates.get(i).get_id() != null && dates.get(i).get_id().equals(selectedDate)) selected = i;
                }
                if (dates.size() > 0) {
                    datesListClick(selected);
                } else {
                    allTrips.clear();
                    showTrips();
                }
            });
        }
    };

    private final FixBugListener tripsListener = new FixBugListener() {
        @Override
        public void call(String json) {
            Utils.print(tripsEvent() + ": " + json);
            handler.post(() -> {
                if (!isAdded()) return;
                progressBar.setVisibility(View.INVISIBLE);
                AssignListItems response = new Gson().fromJson(json, AssignListItems.class);
                if (response == null || !response.isSuccess()) {
                    if (response != null) Utils.showError(getView(), response.getMessage());
                    return;
                }
                allTrips.clear();
                if (response.getAssigns() != null) {
                    for (AssignListItems.AssignsJob job : response.getAssigns()) {
                        if (!keepTrip(job)) continue;
                        try {
                            job.setStringDateLocal(DateUtils.changeDateOnlyFormateForTextView(job.getScheduleTime()));
                        } catch (Exception e) {
                            job.setStringDateLocal("");
                        }
                        allTrips.add(job);
                    }
                }
                Collections.sort(allTrips, (a, b) -> {
                    try {
                        return DateUtils.parseIso(a.getScheduleTime()).compareTo(DateUtils.parseIso(b.getScheduleTime()));
                    } catch (Exception e) {
                        return 0;
                    }
                });
                showTrips();
            });
        }
    };

    /**
     * Answers of the row actions (drop, new pickup time, ready/confirmed flags): the message is
     * shown and the list reloaded.
     */
    private final FixBugListener updateListener = new FixBugListener() {
        @Override
        public void call(String json) {
            Utils.print("tripUpdate: " + json);
            handler.post(() -> {
                if (!isAdded()) return;
                progressBar.setVisibility(View.INVISIBLE);
                CommonResponse response = new Gson().fromJson(json, CommonResponse.class);
                if (response != null && response.getMessage() != null) {
                    Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
                loadTrips();
            });
        }
    };

    protected void showTrips() {
        String query = searchView != null ? searchView.getQuery().toString() : "";
        applyFilter(filter(allTrips, query));
    }

    /**
     * Shows the given (filtered) trips; the date headers count against all loaded trips.
     */
    protected void applyFilter(List<AssignListItems.AssignsJob> trips) {
        adapter.setAllTripsMain(allTrips);
        adapter.setFilter(trips);
    }

    private List<AssignListItems.AssignsJob> filter(List<AssignListItems.AssignsJob> models, String query) {
        String lowerCaseQuery = query.toLowerCase();
        List<AssignListItems.AssignsJob> filtered = new ArrayList<>();
        for (AssignListItems.AssignsJob model : models) {
            if (lowerCaseQuery.isEmpty()
                    || (model.getPriorityClient() != null && model.getPriorityClient().getDisplayName() != null && model.getPriorityClient().getDisplayName().toLowerCase().contains(lowerCaseQuery))
                    || (model.getDriver() != null && model.getDriver().getDisplayName() != null && model.getDriver().getDisplayName().toLowerCase().contains(lowerCaseQuery))
                    || (model.getTripId() != null && model.getTripId().toLowerCase().contains(lowerCaseQuery))
                    || (model.getJobOriginAddress() != null && model.getJobOriginAddress().toLowerCase().contains(lowerCaseQuery))
                    || (model.getJobDestinationAddress() != null && model.getJobDestinationAddress().toLowerCase().contains(lowerCaseQuery))) {
                filtered.add(model);
            }
        }
        return filtered;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setBackgroundColor(requireActivity().getResources().getColor(R.color.white));
        searchView.setQueryHint(getString(R.string.search));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                applyFilter(filter(allTrips, newText));
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Opens the drop/forward reasons for the trip, with the marketplace and the other companies to
     * forward it to; the chosen reason drops it from the panel when no target was picked.
     */
    public void showTripDropFwdDialog(Object assignId) {
        dropAssignId = String.valueOf(assignId);
        List<AssignDriverModel> targets = new ArrayList<>();
        marketplace = new AssignDriverModel();
        marketplace.setDisplayName(getString(R.string.marketplace));
        targets.add(marketplace);
        Company own = UserData.getUser(requireContext()).getDriverCompany();
        for (Company company : companies) {
            if (company.getId() == null || own != null && company.getId().equals(own.getId())) continue;
            AssignDriverModel target = new AssignDriverModel();
            target.set_id(company.getId());
            target.setDisplayName(company.getCompanyName());
            targets.add(target);
        }
        CancelDropResionDialog.newInstance(this, targets, true).show(requireActivity().getSupportFragmentManager(), "drop_fwd_dialog");
    }

    @Override
    public void onDropOkButtonClick(DialogFragment dialog, View view, String reason, AssignDriverModel attendeeDriver) {
        dialog.dismiss();
        try {
            JSONObject payload = new JSONObject();
            payload.put("assignId", dropAssignId);
            payload.put("changeReason", reason);
            String event = "dropTripFromPanel";
            if (attendeeDriver != null && attendeeDriver == marketplace) {
                event = Events.TRIP_FORWARD_TO_MARKET_PLACE;
            } else if (attendeeDriver != null && attendeeDriver.get_id() != null) {
                event = Events.FWD_TRIP;
                payload.put("companyId", attendeeDriver.get_id());
            }
            progressBar.setVisibility(View.VISIBLE);
            if (!WebIO.getInstance().emit(event, payload)) {
                progressBar.setVisibility(View.INVISIBLE);
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDropCancelButtonClick(DialogFragment dialog, View view) {
        dialog.dismiss();
    }

    private void showChangeTimePicker(final AssignListItems.AssignsJob job) {
        Date initial = new Date();
        try {
            initial = DateUtils.parseIso(job.getScheduleTime()).toDate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        new SlideDateTimePicker.Builder(requireActivity().getSupportFragmentManager())
                .setListener(new SlideDateTimeListener() {
                    @Override
                    public void onDateTimeSet(Date date) {
                        try {
                            JSONObject payload = new JSONObject();
                            payload.put("scheduleTime", DateUtils.dateToISO(date));
                            payload.put("assignId", job.getId());
                            progressBar.setVisibility(View.VISIBLE);
                            if (!WebIO.getInstance().emit("updateAssignedTrip", payload)) {
                                progressBar.setVisibility(View.INVISIBLE);
                                Utils.showError(getView(), getString(R.string.error_occured));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDateTimeCancel() {
                    }
                })
                .setInitialDate(initial)
                .setMinDate(new Date())
                .setIsShowTimePicker(true)
                .setTheme(SlideDateTimePicker.HOLO_LIGHT)
                .build()
                .show();
    }

    /**
     * Sets one flag of the trip ("isReadyForPickup", "isConfirmedTrip" or "isVipTrip").
     */
    protected void updateTripFlag(String assignId, String key, boolean value) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("assignId", assignId);
            payload.put(key, value);
            progressBar.setVisibility(View.VISIBLE);
            if (!WebIO.getInstance().emit("updateAssignedJob", payload)) {
                progressBar.setVisibility(View.INVISIBLE);
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
