package driver.cab.com.line_trips;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ebanx.swipebtn.SwipeButton;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.R;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.DynamicFareModule.models.TripResponse;
import driver.cab.com.dialog.CancelResionDialog;
import driver.cab.com.event.UpdateLocation;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.MapUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.waypoints.WayPointsFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Line trips: the members of one group (argument "groupId") driven together. The trips under way
 * are cards (InProgressLineTripsListAdapter) headed by the current member; the group's assigned
 * trips not yet started follow (RemainingLineTripsListAdapter). Swiping starts the first
 * remaining trip ("startAssignedJob"), and each started member starts the next one; the buttons
 * start every member who is waiting or end every trip under way. A map shows the stops. The trip
 * actions are those of WayPointsFragment.
 */
public class LineTripsFragment extends WayPointsFragment implements RemainingLineTripsListAdapter.OnAssignJobClickListener {

    public static final String TAG = LineTripsFragment.class.getName();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.remainingRecyclerView)
    RecyclerView remainingRecyclerView;
    @BindView(R.id.sortIcon)
    ImageView sortIcon;
    @BindView(R.id.list_view_btn)
    TextView listViewBtn;
    @BindView(R.id.map_view_btn)
    TextView mapViewBtn;
    @BindView(R.id.speedTV)
    TextView speedTV;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_text)
    TextView empty_text;
    @BindView(R.id.mapLayout)
    RelativeLayout mapLayout;
    @BindView(R.id.list_view_layout)
    RelativeLayout listLayout;
    @BindView(R.id.swipe_btn)
    SwipeButton swipeToStartTrips;
    @BindView(R.id.startEndTripsBtn)
    Button startEndTripsBtn;
    @BindView(R.id.endTripsBtn)
    Button endTripsBtn;
    @BindView(R.id.current_member_card)
    LinearLayout currentMemberCard;
    @BindView(R.id.naviagtion_checkbox)
    CheckBox checkBox;
    @BindView(R.id.trip_type)
    TextView trip_type;
    @BindView(R.id.timerTv)
    TextView timerTv;
    @BindView(R.id.time_view)
    LinearLayout time_view;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.cab)
    TextView cab;
    @BindView(R.id.job_status_btn)
    TextView job_status_btn;
    @BindView(R.id.cancel_job_btn)
    TextView cancel_job_btn;
    @BindView(R.id.navigation)
    ImageView navigation;
    @BindView(R.id.eta_view)
    CardView eta_view;
    @BindView(R.id.eta_tv)
    TextView eta_tv;
    @BindView(R.id.moreBtn)
    ImageView moreBtn;
    @BindView(R.id.stsTV)
    TextView stsTV;
    @BindView(R.id.tripStatus)
    TextView tripStatus;
    Unbinder unbinder;

    /**
     * Remaining trip whose drive time is being fetched, -1 if none.
     */
    public int progressIndex = -1;

    private final List<AssignListItems.AssignsJob> remaining = new ArrayList<>();
    private InProgressLineTripsListAdapter inProgressAdapter;
    private RemainingLineTripsListAdapter remainingAdapter;
    private GoogleMap map;
    private String groupId = "";
    private boolean sortByDistance = false;
    /**
     * The assign being started or cancelled, so a second request for it is not sent meanwhile.
     */
    private String pendingAssignId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            groupId = getArguments().getString("groupId", getArguments().getString("data1", ""));
        }
        WebIO.getInstance().addEvent("getAssignedJobs", assignedListener);
        WebIO.getInstance().addEvent("startAssignedJob", startListener);
        WebIO.getInstance().addEvent("updateAssignedJob", assignUpdateListener);
        WebIO.getInstance().addEvent("assignTripEta", etaListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("getAssignedJobs", assignedListener);
        WebIO.getInstance().remove("startAssignedJob", startListener);
        WebIO.getInstance().remove("updateAssignedJob", assignUpdateListener);
        WebIO.getInstance().remove("assignTripEta", etaListener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_line_trips, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setUpViews(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        inProgressAdapter = new InProgressLineTripsListAdapter(this, trips) {
            @Override
            public void onClickListener(TripInfo item) {
            }
        };
        recyclerView.setAdapter(inProgressAdapter);

        User me = UserData.getProfileInfo(requireContext());
        String role = me != null && me.getProfileRole() != null ? me.getProfileRole() : "driver";
        remainingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        remainingAdapter = new RemainingLineTripsListAdapter(this, remaining, role, false);
        remainingAdapter.setListener(this);
        remainingRecyclerView.setAdapter(remainingAdapter);

        listViewBtn.setOnClickListener(v -> showMap(false));
        mapViewBtn.setOnClickListener(v -> showMap(true));
        showMap(false);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(googleMap -> {
                map = googleMap;
                MapUtils.setMapStyle(map);
                showMarkers();
            });
        }
        sortIcon.setOnClickListener(v -> {
            sortByDistance = !sortByDistance;
            Toast.makeText(getContext(), sortByDistance ? R.string.sorted_by_distance : R.string.sorted_by_time, Toast.LENGTH_SHORT).show();
            showTrips();
        });

        swipeToStartTrips.setOnActiveListener(this::startNextAssignedTrip);
        startEndTripsBtn.setOnClickListener(v -> {
            for (TripInfo trip : new ArrayList<>(trips)) {
                if (isWaiting(trip)) inProgressAdapter.autoStartTrip(trip);
            }
        });
        endTripsBtn.setOnClickListener(v -> confirm(getString(R.string.end_trip_resion), () -> {
            for (TripInfo trip : new ArrayList<>(trips)) {
                if ("started".equalsIgnoreCase(trip.getJobStatus())) {
                    deleteTripAlarm(trip.getId());
                    completeTrip(trip);
                }
            }
        }));
    }

    private void showMap(boolean showMap) {
        mapLayout.setVisibility(showMap ? View.VISIBLE : View.GONE);
        listLayout.setVisibility(showMap ? View.GONE : View.VISIBLE);
        mapViewBtn.setSelected(showMap);
        listViewBtn.setSelected(!showMap);
    }

    private boolean isWaiting(TripInfo trip) {
        String status = trip.getJobStatus();
        return "arrived".equalsIgnoreCase(status) || "wait".equalsIgnoreCase(status) || "informed".equalsIgnoreCase(status);
    }

    // ---------------------------------------------------------------- loading

    @Override
    protected void loadTrips() {
        super.loadTrips();
        WebIO.getInstance().emit("getAssignedJobs", new JSONObject());
    }

    /**
     * Only the trips of this group are shown.
     */
    @Override
    protected void setTrips(List<TripInfo> list) {
        List<TripInfo> group = new ArrayList<>();
        for (TripInfo trip : list) {
            if (groupId.equals(trip.getGroupId())) group.add(trip);
        }
        super.setTrips(group);
    }

    private final FixBugListener assignedListener = new FixBugListener() {
        @Override
        public void call(String json) {
            handler.post(() -> {
                if (!isAdded()) return;
                AssignListItems response = new Gson().fromJson(json, AssignListItems.class);
                if (response == null || !response.isSuccess() || response.getAssigns() == null) return;
                remaining.clear();
                for (AssignListItems.AssignsJob job : response.getAssigns()) {
                    if (groupId.equals(job.getGroupId()) && !job.isBreakObject()
                            && !"inprogress".equalsIgnoreCase(job.getStatus()) && !"cancelled".equalsIgnoreCase(job.getStatus())) {
                        remaining.add(job);
                    }
                }
                remainingAdapter.setForcedAcceptTrips(response.isForcedAcceptTrips());
                showTrips();
            });
        }
    };

    @Override
    protected void showTrips() {
        if (inProgressAdapter == null || recyclerView == null) return;
        Location here = LocationUtils.checkLocationPoints();
        Collections.sort(trips, (a, b) -> {
            if (sortByDistance) {
                return Double.compare(Utils.calculateDistanceInMiles(here.getLatitude(), here.getLongitude(), a.getJobOriginLatitude(), a.getJobOriginLongitude()),
                        Utils.calculateDistanceInMiles(here.getLatitude(), here.getLongitude(), b.getJobOriginLatitude(), b.getJobOriginLongitude()));
            }
            try {
                return DateUtils.parseIso(a.getScheduleTime()).compareTo(DateUtils.parseIso(b.getScheduleTime()));
            } catch (Exception e) {
                return 0;
            }
        });
        boolean samePickups = true;
        for (TripInfo trip : trips) {
            if (trip.getJobOriginAddress() == null || !trip.getJobOriginAddress().equals(trips.get(0).getJobOriginAddress())) samePickups = false;
        }
        inProgressAdapter.setSamePickups(samePickups);
        inProgressAdapter.setHasAssignedTrips(!remaining.isEmpty());
        inProgressAdapter.setData(trips);
        remainingAdapter.setSamePickups(samePickups);
        remainingAdapter.setHasActiveTrips(!trips.isEmpty());
        remainingAdapter.setFilter(remaining);

        boolean anyWaiting = false, anyStarted = false;
        for (TripInfo trip : trips) {
            if (isWaiting(trip)) anyWaiting = true;
            if ("started".equalsIgnoreCase(trip.getJobStatus())) anyStarted = true;
        }
        swipeToStartTrips.setVisibility(trips.isEmpty() && !remaining.isEmpty() ? View.VISIBLE : View.GONE);
        startEndTripsBtn.setVisibility(anyWaiting ? View.VISIBLE : View.GONE);
        endTripsBtn.setVisibility(anyStarted && !anyWaiting ? View.VISIBLE : View.GONE);
        empty.setVisibility(trips.isEmpty() && remaining.isEmpty() ? View.VISIBLE : View.GONE);
        showCurrentMember();
        showMarkers();
    }

    /**
     * The card on top shows the first member under way, with the action for that trip's status.
     */
    private void showCurrentMember() {
        if (trips.isEmpty()) {
            currentMemberCard.setVisibility(View.GONE);
            return;
        }
        TripInfo trip = trips.get(0);
        currentMemberCard.setVisibility(View.VISIBLE);
        String status = trip.getJobStatus() == null ? "" : trip.getJobStatus();
        boolean toDropOff = status.equalsIgnoreCase("started");
        name.setText(trip.getPriorityClientBean() != null ? trip.getPriorityClientBean().getDisplayName() : getString(R.string.n_a));
        address.setText(toDropOff ? trip.getJobDestinationAddress() : trip.getJobOriginAddress());
        trip_type.setText(Utils.everyFirstLetterOfWordCap(trip.getJobType()));
        tripStatus.setText(Utils.everyFirstLetterOfWordCap(status));
        stsTV.setText(Utils.everyFirstLetterOfWordCap(status));
        try {
            cab.setText(getString(R.string.pup) + ": " + DateUtils.standardFormat(trip.getScheduleTime()));
        } catch (Exception e) {
            cab.setText(getString(R.string.pup_na));
        }
        time_view.setVisibility(View.GONE);
        if (isWaiting(trip) && trip.getTrackInfoJobBean() != null && trip.getTrackInfoJobBean().getJobArrivedBean() != null) {
            try {
                timerTv.setText(getString(R.string.waiting_since) + " " + DateUtils.printDifference(
                        DateUtils.parseIso(trip.getTrackInfoJobBean().getJobArrivedBean().getTime()).toDate(), new java.util.Date()));
                time_view.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        eta_tv.setText(trip.getEtaEtdText() != null && !trip.getEtaEtdText().isEmpty() ? trip.getEtaEtdText()
                : getString(toDropOff ? R.string.etd : R.string.eta));
        if (toDropOff) {
            job_status_btn.setText(R.string.end_trip);
        } else if (isWaiting(trip)) {
            job_status_btn.setText(R.string.start_trip);
        } else {
            job_status_btn.setText(R.string.arrived);
        }
        job_status_btn.setOnClickListener(v -> {
            selectedTrip = trip;
            jobId = trip.getId();
            if (toDropOff) {
                deleteTripAlarm(trip.getId());
                endSingleTripDialog(trip);
            } else if (isWaiting(trip)) {
                inProgressAdapter.autoStartTrip(trip);
            } else {
                getCurrentTimingAPIForArrived(0, trip, false);
            }
        });
        cancel_job_btn.setOnClickListener(v -> {
            selectedTrip = trip;
            jobId = trip.getId();
            showJobMainCancelDialog();
        });
        navigation.setOnClickListener(v -> showNavigationSelectionDialog(
                toDropOff ? trip.getJobDestinationLatitude() : trip.getJobOriginLatitude(),
                toDropOff ? trip.getJobDestinationLongitude() : trip.getJobOriginLongitude()));
        eta_view.setOnClickListener(v -> getEtaEtd(trip, 0,
                toDropOff ? trip.getJobDestinationLatitude() : trip.getJobOriginLatitude(),
                toDropOff ? trip.getJobDestinationLongitude() : trip.getJobOriginLongitude(), toDropOff));
        moreBtn.setOnClickListener(v -> showEmergencyAlertDialog(trip, 0));
    }

    private void showMarkers() {
        if (map == null) return;
        map.clear();
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        int count = 0;
        for (TripInfo trip : trips) {
            String member = trip.getPriorityClientBean() != null ? trip.getPriorityClientBean().getDisplayName() : "";
            LatLng pickup = new LatLng(trip.getJobOriginLatitude(), trip.getJobOriginLongitude());
            LatLng dropOff = new LatLng(trip.getJobDestinationLatitude(), trip.getJobDestinationLongitude());
            map.addMarker(new MarkerOptions().position(pickup).title(member).snippet(trip.getJobOriginAddress())
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
            map.addMarker(new MarkerOptions().position(dropOff).title(member).snippet(trip.getJobDestinationAddress())
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
            bounds.include(pickup).include(dropOff);
            count++;
        }
        for (AssignListItems.AssignsJob job : remaining) {
            LatLng pickup = new LatLng(job.getJobOriginLatitude(), job.getJobOriginLongitude());
            map.addMarker(new MarkerOptions().position(pickup).snippet(job.getJobOriginAddress())
                    .title(job.getPriorityClient() != null ? job.getPriorityClient().getDisplayName() : "")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
            bounds.include(pickup);
            count++;
        }
        if (count > 0) map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
    }

    /**
     * The driver's speed, and the map following the driver while the checkbox is ticked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocation(UpdateLocation event) {
        if (event.getLocation() == null || speedTV == null) return;
        speedTV.setText(Math.round(event.getLocation().getSpeed() * 2.23694) + " " + getString(R.string.mph));
        if (map != null && checkBox.isChecked()) {
            map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(event.getLocation().getLatitude(), event.getLocation().getLongitude())));
        }
    }

    /**
     * Takes one member out of the line: the trip is cancelled with a chosen reason.
     */
    public void cancelTripNew(TripInfo trip, int position) {
        selectedTrip = trip;
        jobId = trip.getId();
        showJobMainCancelDialog();
    }

    // ---------------------------------------------------------------- the group's remaining trips

    /**
     * Starts the first remaining trip of the group, unless one is already being started.
     */
    public void startNextAssignedTrip() {
        if (remaining.isEmpty() || pendingAssignId != null) return;
        AssignListItems.AssignsJob next = remaining.get(0);
        try {
            Location location = LocationUtils.checkLocationPoints();
            JSONObject payload = new JSONObject();
            payload.put("latitude", location.getLatitude());
            payload.put("longitude", location.getLongitude());
            payload.put("assignId", next.getId());
            pendingAssignId = next.getId();
            loading.show();
            if (!WebIO.getInstance().emit("startAssignedJob", payload)) {
                pendingAssignId = null;
                loading.dismiss();
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private final FixBugListener startListener = new FixBugListener() {
        @Override
        public void call(String json) {
            Utils.print("startAssignedJob: " + json);
            handler.post(() -> {
                loading.dismiss();
                pendingAssignId = null;
                if (!isAdded()) return;
                TripResponse response = new Gson().fromJson(json, TripResponse.class);
                if (response != null && response.isSuccess() && response.getDispatch() != null) {
                    SQLiteDatabaseHandler.getHandler(requireContext());
                    SQLiteDatabaseHandler.addTripToDB(requireContext(), response.getDispatch().getId(), new Gson().toJson(response.getDispatch(), TripInfo.class));
                    Utils.playStatusChangeTone(requireContext());
                } else if (response != null) {
                    Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_LONG).show();
                }
                loadTrips();
            });
        }
    };

    @Override
    public void onClick(int position, int viewId) {
        AssignListItems.AssignsJob job = remainingAdapter.getItem(position);
        if (viewId == R.id.accept) {
            if (job.getPriorityClient() != null && job.getPriorityClient().getContactNumber() != null) {
                Utils.call(requireContext(), job.getPriorityClient().getContactNumber());
            }
        } else if (viewId == R.id.reject) {
            pendingAssignId = job.getId();
            selectedTrip = null;
            CancelResionDialog.newInstance(this, false).show(requireActivity().getSupportFragmentManager(), "cancel_assign_dialog");
        }
    }

    /**
     * A reason for a remaining trip cancels that assign; one for a trip under way cancels the
     * trip.
     */
    @Override
    public void onButtonClick(DialogFragment dialog, View view, String reason) {
        if (selectedTrip != null || pendingAssignId == null) {
            super.onButtonClick(dialog, view, reason);
            return;
        }
        dialog.dismiss();
        String assignId = pendingAssignId;
        pendingAssignId = null;
        if (reason.equalsIgnoreCase(getString(R.string.don_t_cancel_job))) return;
        try {
            JSONObject payload = new JSONObject();
            payload.put("jobStatus", "cancelled");
            payload.put("status", "cancelled");
            payload.put("assignId", assignId);
            payload.put("changeReason", reason);
            sendAssignUpdate(payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSwipeLeft(int position) {
    }

    @Override
    public void onSwipeRight(int position) {
    }

    /**
     * Dispatchers mark a remaining trip ready, confirmed or VIP.
     */
    @Override
    public void onSwipeButtonsClick(int position, String status, boolean check) {
        String key = status.equals("READY") ? "isReadyForPickup" : status.equals("CONFIRMED") ? "isConfirmedTrip" : "isVipTrip";
        try {
            JSONObject payload = new JSONObject();
            payload.put("assignId", remainingAdapter.getItem(position).getId());
            payload.put(key, check);
            sendAssignUpdate(payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendAssignUpdate(JSONObject payload) {
        loading.show();
        if (!WebIO.getInstance().emit("updateAssignedJob", payload)) {
            loading.dismiss();
            Utils.showError(getView(), getString(R.string.error_occured));
        }
    }

    private final FixBugListener assignUpdateListener = new FixBugListener() {
        @Override
        public void call(String json) {
            handler.post(() -> {
                loading.dismiss();
                if (!isAdded()) return;
                CommonResponse response = new Gson().fromJson(json, CommonResponse.class);
                if (response != null && response.getMessage() != null && !response.getMessage().isEmpty()) {
                    Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
                loadTrips();
            });
        }
    };

    /**
     * Fetches the drive time of the remaining trip at position ("assignTripEta").
     */
    public void emitTripETA(Object assignId, int position) {
        if (progressIndex != -1) return;
        progressIndex = position;
        remainingAdapter.notifyDataSetChanged();
        try {
            JSONObject payload = new JSONObject();
            payload.put("assignId", assignId);
            payload.put("isDriveTime", true);
            if (!WebIO.getInstance().emit("assignTripEta", payload)) {
                progressIndex = -1;
                remainingAdapter.notifyDataSetChanged();
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            progressIndex = -1;
        }
    }

    private final FixBugListener etaListener = new FixBugListener() {
        @Override
        public void call(String json) {
            handler.post(() -> {
                if (!isAdded()) return;
                try {
                    CommonResponse response = new Gson().fromJson(json, CommonResponse.class);
                    remainingAdapter.getItem(progressIndex).setDriveTime(response.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressIndex = -1;
                remainingAdapter.notifyDataSetChanged();
            });
        }
    };
}
