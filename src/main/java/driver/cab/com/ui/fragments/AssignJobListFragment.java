package driver.cab.com.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import driver.cab.com.R;
import driver.cab.com.adapter.OfferJobAdapter;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.event.RefreshAlert;
import driver.cab.com.event.RefreshAssignList;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.GoToMarketPlaceActivity;
import driver.cab.com.ui.OffRecordAssignedTripsActivity;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The driver's assigned trips (getAssignedJobs) in two tabs: offered trips, which the driver
 * accepts or rejects (updateAssignedJob), and upcoming (accepted) trips. A card opens the trip
 * detail, or the line trips screen for a grouped trip. Dispatchers can swipe a card to mark it
 * ready, confirmed or VIP. Drive time per card comes from assignTripEta. The "tab" argument picks
 * the first tab (0 offered, 1 upcoming, -1 offered when any, else upcoming). Without a connection
 * the cached list can be opened off record.
 */
public class AssignJobListFragment extends BaseFragment {

    public static final String TAG = AssignJobListFragment.class.getName();
    private static final int TAB_OFFERED = 0, TAB_UPCOMING = 1;

    @BindView(R.id.offer)
    TextView offer;
    @BindView(R.id.upcoming)
    TextView upcoming;
    @BindView(R.id.swipe_card_left_text)
    FontTextView swipe_card_left_text;
    @BindView(R.id.unable_to_fetc_text)
    FontTextView unable_to_fetc_text;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.offline_btn)
    Button offlineBtn;
    @BindView(R.id.offrecord_layout)
    LinearLayout checkOffRecordLayout;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.offered_alert_icon)
    ImageView offeredAlertIcon;
    @BindView(R.id.accepted_alert_icon)
    ImageView acceptedAlertIcon;
    @BindView(R.id.go_to_market_place)
    Button goToMarketPlace;
    @BindView(R.id.counter)
    FontTextView marketTripsCounter;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    /** Row whose drive time is being fetched, -1 for none; read by OfferJobAdapter. */
    public int progressIndex = -1;
    /** Set by OfferJobAdapter once it has drawn the divider before the first future trip. */
    public boolean isOfferedDividerShown = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AssignListItems.AssignsJob> offeredTrips = new ArrayList<>();
    private final List<AssignListItems.AssignsJob> upcomingTrips = new ArrayList<>();
    private final List<AssignListItems.AssignsJob> shownTrips = new ArrayList<>();
    private OfferJobAdapter adapter;
    private Unbinder unbinder;
    private int currentTab = -1;
    private boolean forcedAcceptTrips;
    private User user;

    public AssignJobListFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) currentTab = getArguments().getInt("tab", -1);
        WebIO.getInstance().addEvent("getAssignedJobs", assignedJobsListener);
        WebIO.getInstance().addEvent("updateAssignedJob", updateListener);
        WebIO.getInstance().addEvent("assignTripEta", etaListener);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assign_job_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        user = UserData.getProfileInfo(requireContext());
        String role = user != null && user.getProfileRole() != null ? user.getProfileRole() : "driver";
        swipe_card_left_text.setVisibility(role.equalsIgnoreCase("dispatcher") ? View.VISIBLE : View.GONE);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OfferJobAdapter(this, shownTrips, role);
        adapter.setEmpty(empty);
        adapter.setListener(new OfferJobAdapter.OnAssignJobClickListener() {
            @Override
            public void onClick(int position, int id) {
                onCardClick(position, id);
            }

            @Override
            public void onSwipeLeft(int position) {
            }

            @Override
            public void onSwipeRight(int position) {
            }

            @Override
            public void onSwipeButtonsClick(int position, String buttonId, boolean isChecked) {
                updateFlag(position, buttonId, isChecked);
            }
        });
        list.setAdapter(adapter);
        showAlerts();
        emitAssignListWithPrevious();
    }

    @OnClick({R.id.offer, R.id.upcoming, R.id.offline_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.offer:
                selectTab(TAB_OFFERED);
                break;
            case R.id.upcoming:
                selectTab(TAB_UPCOMING);
                break;
            case R.id.offline_btn:
                startActivity(new Intent(getContext(), OffRecordAssignedTripsActivity.class));
                break;
        }
    }

    /** Marketplace button. */
    @OnClick(R.id.go_to_market_place)
    public void onViewClicked() {
        startActivity(new Intent(getContext(), GoToMarketPlaceActivity.class));
    }

    /** Asks for the assigned trips again; the current tab stays selected. */
    public void emitAssignListWithPrevious() {
        if (!WebIO.getInstance().emit("getAssignedJobs", new JSONObject())) {
            if (unable_to_fetc_text != null) {
                unable_to_fetc_text.setVisibility(View.VISIBLE);
                checkOffRecordLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void emitTripETA(Object id, int position) {
        if (progressIndex != -1) return;
        progressIndex = position;
        adapter.notifyDataSetChanged();
        try {
            JSONObject data = new JSONObject();
            data.put("assignId", id);
            data.put("isDriveTime", true);
            if (!WebIO.getInstance().emit("assignTripEta", data)) {
                progressIndex = -1;
                adapter.notifyDataSetChanged();
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressIndex = -1;
            adapter.notifyDataSetChanged();
        }
    }

    private void onCardClick(int position, int viewId) {
        if (position < 0 || position >= shownTrips.size()) return;
        AssignListItems.AssignsJob job = shownTrips.get(position);
        if (viewId == R.id.accept || viewId == R.id.reject) {
            JSONObject data = new JSONObject();
            try {
                data.put("jobStatus", viewId == R.id.accept ? "accepted" : "cancelled");
                data.put("assignId", job.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Utils.showProgressDialog(getContext());
            if (!WebIO.getInstance().emit("updateAssignedJob", data)) {
                Utils.dissmissdialog();
                Utils.showError(getView(), getString(R.string.error_internet));
            }
        } else if (!Utils.isInternetAvailable(requireContext())) {
            Utils.showError(getView(), getString(R.string.internet_not_enabled));
        } else if (job.getGroupId() != null && !job.getGroupId().isEmpty() && !job.getGroupId().equalsIgnoreCase("null")) {
            ActivityUtils.startLineTripsScreen(getContext(), job.getGroupId());
        } else {
            ActivityUtils.startAssignJobDetail(getContext(), job.getId(), forcedAcceptTrips, position);
        }
    }

    /** Dispatcher swipe buttons: READY, CONFIRMED or VIP set to the requested state. */
    private void updateFlag(int position, String buttonId, boolean isChecked) {
        if (position < 0 || position >= shownTrips.size()) return;
        JSONObject data = new JSONObject();
        try {
            switch (buttonId) {
                case "READY":
                    data.put("isReadyForPickup", isChecked);
                    break;
                case "CONFIRMED":
                    data.put("isConfirmedTrip", isChecked);
                    break;
                default:
                    data.put("isVipTrip", isChecked);
                    break;
            }
            data.put("assignId", shownTrips.get(position).getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.showProgressDialog(getContext());
        if (!WebIO.getInstance().emit("updateAssignedJob", data)) {
            Utils.dissmissdialog();
            Utils.showError(getView(), getString(R.string.error_internet));
        }
    }

    private void selectTab(int tab) {
        currentTab = tab;
        boolean offered = tab == TAB_OFFERED;
        offer.setSelected(offered);
        upcoming.setSelected(!offered);
        offer.setTextColor(ContextCompat.getColor(requireContext(), offered ? R.color.white : R.color.colorPrimary));
        upcoming.setTextColor(ContextCompat.getColor(requireContext(), offered ? R.color.colorPrimary : R.color.white));
        SharedPrefers.saveBoolean(requireContext(), offered ? "msg_offered" : "msg_accepted", false);
        showAlerts();
        isOfferedDividerShown = false;
        shownTrips.clear();
        shownTrips.addAll(offered ? offeredTrips : upcomingTrips);
        emptyText.setText(offered ? R.string.no_offered_trips : R.string.no_upcoming_trips);
        adapter.setFilter(shownTrips);
        adapter.notifyDataSetChanged();
    }

    private void showAlerts() {
        offeredAlertIcon.setVisibility(SharedPrefers.getBoolean(requireContext(), "msg_offered", false) ? View.VISIBLE : View.GONE);
        acceptedAlertIcon.setVisibility(SharedPrefers.getBoolean(requireContext(), "msg_accepted", false) ? View.VISIBLE : View.GONE);
    }

    private void showTrips(String result) {
        AssignListItems assigns = new Gson().fromJson(result, AssignListItems.class);
        if (assigns == null || !assigns.isSuccess() || assigns.getAssigns() == null) return;
        forcedAcceptTrips = assigns.isForcedAcceptTrips();
        List<AssignListItems.AssignsJob> jobs = new ArrayList<>(assigns.getAssigns());
        Collections.sort(jobs, (a, b) -> {
            try {
                return DateUtils.getDateTimeObject(a.getScheduleTime()).compareTo(DateUtils.getDateTimeObject(b.getScheduleTime()));
            } catch (Exception e) {
                return 0;
            }
        });
        Collections.sort(jobs, (a, b) -> Boolean.compare(b.isReadyForPickup(), a.isReadyForPickup()));
        offeredTrips.clear();
        upcomingTrips.clear();
        for (AssignListItems.AssignsJob job : jobs) {
            if ("offered".equalsIgnoreCase(job.getJobStatus())) {
                offeredTrips.add(job);
            } else {
                upcomingTrips.add(job);
            }
        }
        int marketplaceCount = 0;
        try {
            marketplaceCount = new JSONObject(result).optInt("marketplaceCount", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        marketTripsCounter.setText(String.valueOf(marketplaceCount));
        marketTripsCounter.setVisibility(marketplaceCount > 0 ? View.VISIBLE : View.GONE);
        unable_to_fetc_text.setVisibility(View.GONE);
        checkOffRecordLayout.setVisibility(View.GONE);
        if (currentTab == -1) currentTab = offeredTrips.isEmpty() ? TAB_UPCOMING : TAB_OFFERED;
        selectTab(currentTab);
    }

    private final FixBugListener assignedJobsListener = new FixBugListener() {
        @Override
        public void call(String result) {
            Utils.print("getAssignedJobs: " + result);
            handler.post(() -> {
                if (!isAdded() || getView() == null) return;
                try {
                    showTrips(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    };

    private final FixBugListener updateListener = new FixBugListener() {
        @Override
        public void call(String result) {
            Utils.print("updateAssignedJob: " + result);
            handler.post(() -> {
                Utils.dissmissdialog();
                if (!isAdded() || getView() == null) return;
                try {
                    CommonResponse response = new Gson().fromJson(result, CommonResponse.class);
                    if (!response.isSuccess()) Utils.showError(getView(), response.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                emitAssignListWithPrevious();
            });
        }
    };

    private final FixBugListener etaListener = new FixBugListener() {
        @Override
        public void call(String json) {
            handler.post(() -> {
                if (!isAdded() || getView() == null) return;
                try {
                    CommonResponse response = new Gson().fromJson(json, CommonResponse.class);
                    if (progressIndex >= 0 && progressIndex < shownTrips.size()) {
                        shownTrips.get(progressIndex).setDriveTime(response.getDuration());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressIndex = -1;
                adapter.notifyDataSetChanged();
            });
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshAssignList event) {
        emitAssignListWithPrevious();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshAlert event) {
        if (getView() != null) showAlerts();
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
        WebIO.getInstance().remove("getAssignedJobs", assignedJobsListener);
        WebIO.getInstance().remove("updateAssignedJob", updateListener);
        WebIO.getInstance().remove("assignTripEta", etaListener);
    }
}
