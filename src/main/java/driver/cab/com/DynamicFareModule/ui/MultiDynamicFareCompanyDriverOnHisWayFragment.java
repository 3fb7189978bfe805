package driver.cab.com.DynamicFareModule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ebanx.swipebtn.SwipeButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import driver.cab.com.DynamicFareModule.calculations.TripDynamicFareCalculation;
import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.DynamicFareModule.models.TripResponse;
import driver.cab.com.R;
import driver.cab.com.adapter.NewsListAdapter;
import driver.cab.com.adapter.StackAdapter;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.database.TripObject;
import driver.cab.com.communication.models.DispatchNoti;
import driver.cab.com.communication.models.User;
import driver.cab.com.event.UpdateLocation;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.autopic.Camera2View;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.StackItems;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.waypoints.WayPointsFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One company (NEMT) trip under way (argument "jobId"): the member, pickup or drop-off, timers,
 * running fare and extras, and one swipe that takes the trip to its next status (arrived, started,
 * completed, then signature or payment). It loads the trip with "getDispatchInformation"
 * (TripResponse), marks it as the driver's active trip ("markActiveJob") and offers the trip
 * actions of WayPointsFragment: cancel, drop (hold for later or forward), extras, notes, call,
 * review request, member notices, ETA and navigation. Dispatch news ("completeNewsFeed", pushed
 * "newFeedItem") can be shown over the card.
 */
public class MultiDynamicFareCompanyDriverOnHisWayFragment extends WayPointsFragment {

    public static final String TAG = MultiDynamicFareCompanyDriverOnHisWayFragment.class.getName();

    @BindView(R.id.button_layout_two)
    FrameLayout buttonLayoutTwo;
    @BindView(R.id.eta_view)
    CardView etaView;
    @BindView(R.id.eta_tv)
    TextView etaTV;
    @BindView(R.id.stack_view)
    ListView stackView;
    @BindView(R.id.common)
    FrameLayout common;
    @BindView(R.id.stack_view_layout)
    LinearLayout stackViewLayout;
    @BindView(R.id.hold_for_ater)
    TextView holdForAter;
    @BindView(R.id.forward_trip)
    TextView forwardTrip;
    @BindView(R.id.dissmiss)
    TextView dissmiss;
    @BindView(R.id.time_unit)
    TextView time_unit;
    @BindView(R.id.my_view)
    LinearLayout myView;
    @BindView(R.id.speedTV)
    TextView speedTV;
    @BindView(R.id.get_review)
    TextView getReview;
    @BindView(R.id.call1)
    TextView call1;
    @BindView(R.id.notes1)
    TextView notes1;
    @BindView(R.id.drop_trip1)
    TextView drop_trip1;
    @BindView(R.id.extras_txt)
    TextView extras_txt;
    @BindView(R.id.add_toll_tex)
    TextView add_toll_tex;
    @BindView(R.id.wait_time_text)
    TextView wait_time_text;
    @BindView(R.id.add_stops_txt)
    TextView add_stops_txt;
    @BindView(R.id.notes_new_text)
    TextView notes_new_text;
    @BindView(R.id.get_review_txt)
    TextView get_review_txt;
    @BindView(R.id.trip_charged_txt)
    TextView trip_charged_txt;
    @BindView(R.id.get_review_layout)
    LinearLayout getReviewLayout;
    @BindView(R.id.attachment_layout)
    LinearLayout attachmentLayout;
    @BindView(R.id.attachment)
    TextView attachmentBtn;
    @BindView(R.id.informMemberLayout)
    LinearLayout informMemberLayout;
    @BindView(R.id.informBtn)
    TextView informBtn;
    @BindView(R.id.memberLoadingLayout)
    LinearLayout memberLoadingLayout;
    @BindView(R.id.markLoadingBtn)
    TextView markLoadingBtn;
    @BindView(R.id.informLayout)
    LinearLayout informLayout;
    @BindView(R.id.hide_show)
    ImageView hide;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.main_card)
    LinearLayout mainCard;
    @BindView(R.id.swipe_btn)
    SwipeButton swipeBtn;
    @BindView(R.id.trip_timer)
    TextView tripTimer;
    @BindView(R.id.trip_fare)
    TextView tripFare;
    @BindView(R.id.timer_layout)
    LinearLayout timerView;
    @BindView(R.id.vip_badge)
    ImageView vipBadge;
    @BindView(R.id.trip_type)
    TextView tripType;
    @BindView(R.id.alc_trip_type)
    TextView alcTripType;
    @BindView(R.id.timerTv)
    TextView timerTv;
    @BindView(R.id.pickupLabel)
    TextView pickupLabel;
    @BindView(R.id.dropOffLabel)
    TextView dropOffLabel;
    @BindView(R.id.addressLabel)
    TextView addressLabel;
    @BindView(R.id.switchTripInfo)
    ImageView switchTripInfo;
    @BindView(R.id.pickupInfoBtn)
    LinearLayout pickupInfoBtn;
    @BindView(R.id.pickupInfoViewLine)
    View pickupInfoViewLine;
    @BindView(R.id.dropoffInfoBtn)
    LinearLayout dropoffInfoBtn;
    @BindView(R.id.dropoffInfoViewLine)
    View dropoffInfoViewLine;
    @BindView(R.id.news_emoji)
    CheckBox newsEmoji;
    @BindView(R.id.news_view)
    RelativeLayout newsView;
    @BindView(R.id.news_recycler_view)
    RecyclerView newsRecyclerView;
    Unbinder unbinder;

    private final List<StackItems> stackItems = new ArrayList<>();
    private final List<DispatchNoti> news = new ArrayList<>();
    private StackAdapter stackAdapter;
    private NewsListAdapter newsAdapter;
    /**
     * Which address the card shows: the pickup, or the drop-off.
     */
    private boolean showDropOff = false;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            showTimers();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) jobId = getArguments().getString("jobId");
        WebIO.getInstance().addEvent("getDispatchInformation", tripListener);
        WebIO.getInstance().addEvent("completeNewsFeed", newsListener);
        WebIO.getInstance().addEvent("newFeedItem", newsItemListener);
        try {
            WebIO.getInstance().emit("markActiveJob", new JSONObject().put("jobId", jobId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("getDispatchInformation", tripListener);
        WebIO.getInstance().remove("completeNewsFeed", newsListener);
        WebIO.getInstance().remove("newFeedItem", newsItemListener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_dynamic_fare_company_driver_on_his_way, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(ticker);
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        handler.post(ticker);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(ticker);
    }

    @Override
    protected void setUpViews(View view) {
        setUpStack();
        newsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        newsAdapter = new NewsListAdapter(getContext(), news);
        newsRecyclerView.setAdapter(newsAdapter);
        newsView.setVisibility(View.GONE);
        newsEmoji.setOnCheckedChangeListener((button, checked) -> {
            newsView.setVisibility(checked ? View.VISIBLE : View.GONE);
            if (checked) WebIO.getInstance().emit("completeNewsFeed", new JSONObject());
        });
        myView.setVisibility(View.GONE);
        attachmentLayout.setVisibility(View.GONE);
        time_unit.setText(R.string.mins_2);
        swipeBtn.setOnActiveListener(this::nextStatus);
        hide.setOnClickListener(v -> mainCard.setVisibility(mainCard.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        pickupInfoBtn.setOnClickListener(v -> showAddress(false));
        dropoffInfoBtn.setOnClickListener(v -> showAddress(true));
        switchTripInfo.setOnClickListener(v -> showAddress(!showDropOff));
        call1.setOnClickListener(v -> callMember());
        notes1.setOnClickListener(v -> {
            TripInfo trip = trip();
            if (trip == null) return;
            boolean hasNotes = trip.getTripCombineNotes() != null && !trip.getTripCombineNotes().isEmpty();
            showHandsOnAssistanceDialog(!hasNotes, hasNotes ? trip.getTripCombineNotes() : getString(R.string.no_ins_), false);
        });
        drop_trip1.setOnClickListener(v -> dropTrip());
        View.OnClickListener extras = v -> {
            if (trip() != null) startTollActivity(trip());
        };
        extras_txt.setOnClickListener(extras);
        add_toll_tex.setOnClickListener(extras);
        wait_time_text.setOnClickListener(extras);
        add_stops_txt.setOnClickListener(extras);
        getReview.setOnClickListener(v -> {
            TripInfo trip = trip();
            if (trip != null) showCustomerReviewDialog(trip, trip.getPriorityClientBean() != null ? trip.getPriorityClientBean().getContactNumber() : "");
        });
        informBtn.setOnClickListener(v -> {
            if (trip() != null) memberNotVisible(trip(), true);
        });
        markLoadingBtn.setOnClickListener(v -> {
            if (trip() != null) memberLoading(trip(), true);
        });
        etaView.setOnClickListener(v -> {
            TripInfo trip = trip();
            if (trip == null) return;
            boolean etd = isStarted(trip);
            getEtaEtd(trip, 0, etd ? trip.getJobDestinationLatitude() : trip.getJobOriginLatitude(),
                    etd ? trip.getJobDestinationLongitude() : trip.getJobOriginLongitude(), etd);
        });
        addressLabel.setOnClickListener(v -> {
            TripInfo trip = trip();
            if (trip == null) return;
            showNavigationSelectionDialog(showDropOff ? trip.getJobDestinationLatitude() : trip.getJobOriginLatitude(),
                    showDropOff ? trip.getJobDestinationLongitude() : trip.getJobOriginLongitude());
        });
    }

    /**
     * The trip's extras under the card; a tap opens them for editing.
     */
    protected void setUpStack() {
        stackAdapter = new StackAdapter(getContext(), stackItems) {
            @Override
            public void onClickListner() {
                if (trip() != null) startTollActivity(trip());
            }
        };
        stackView.setAdapter(stackAdapter);
    }

    protected TripInfo trip() {
        return trips.isEmpty() ? null : trips.get(0);
    }

    protected boolean isStarted(TripInfo trip) {
        return "started".equalsIgnoreCase(trip.getJobStatus()) || "charged".equalsIgnoreCase(trip.getJobStatus());
    }

    private boolean isWaiting(TripInfo trip) {
        String status = trip.getJobStatus();
        return "arrived".equalsIgnoreCase(status) || "wait".equalsIgnoreCase(status) || "informed".equalsIgnoreCase(status);
    }

    // ---------------------------------------------------------------- loading

    /**
     * Online the trip comes from the server; offline the stored copy is shown.
     */
    @Override
    protected void loadTrips() {
        TripObject stored = storedTrip();
        if (Utils.isOnline(requireContext(), WebIO.getInstance().connected()) && (stored == null || stored.isOffline() != 1)) {
            try {
                JSONObject payload = new JSONObject();
                payload.put("jobId", jobId);
                payload.put("latitude", LocationUtils.checkLocationPoints().getLatitude());
                payload.put("longitude", LocationUtils.checkLocationPoints().getLongitude());
                loading.show();
                if (WebIO.getInstance().emit("getDispatchInformation", payload)) return;
                loading.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<TripInfo> list = new ArrayList<>();
        if (stored != null) list.add(new Gson().fromJson(stored.getJobInfo(), TripInfo.class));
        setTrips(list);
    }

    /**
     * Of the driver's active trips only this screen's trip is kept.
     */
    @Override
    protected void setTrips(List<TripInfo> list) {
        List<TripInfo> mine = new ArrayList<>();
        for (TripInfo trip : list) {
            if (trip.getId() != null && trip.getId().equals(jobId)) mine.add(trip);
        }
        super.setTrips(mine);
    }

    private TripObject storedTrip() {
        SQLiteDatabaseHandler.getHandler(requireContext());
        return SQLiteDatabaseHandler.getTripFromDB(requireContext(), jobId);
    }

    /**
     * A trip that is no longer the driver's, or was cancelled, leaves the device and closes the
     * screen after a notice.
     */
    private final FixBugListener tripListener = new FixBugListener() {
        @Override
        public void call(String json) {
            Utils.print("getDispatchInformation: " + json);
            handler.post(() -> {
                loading.dismiss();
                if (!isAdded()) return;
                TripResponse response = new Gson().fromJson(json, TripResponse.class);
                if (response == null) return;
                if (response.isSuccess() && response.getDispatch() != null && jobId.equals(response.getDispatch().getId())) {
                    TripInfo trip = response.getDispatch();
                    if (storedTrip() == null) {
                        SQLiteDatabaseHandler.addTripToDB(requireContext(), trip.getId(), new Gson().toJson(trip, TripInfo.class));
                    } else {
                        saveTrip(trip);
                    }
                    List<TripInfo> list = new ArrayList<>();
                    list.add(trip);
                    setTrips(list);
                } else if (response.isSuccess() || (response.getMessage() != null && response.getMessage().toLowerCase().contains("cancelled"))) {
                    deleteLocalTrip(jobId);
                    showFinishDialog(response.getMessage());
                } else {
                    Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
    };

    private void showFinishDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(view);
        ((TextView) view.findViewById(R.id.message)).setText(message);
        Button ok = view.findViewById(R.id.ok_btn);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        ok.setOnClickListener(new FinishActivityClickListener(this, alertDialog));
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * A trip that reached its end, or left this driver, closes the screen; the signature, payment
     * or feedback screens were opened by the status reply.
     */
    @Override
    protected void onTripChanged(TripInfo trip, String status) {
        if (status.equalsIgnoreCase("completed") || status.equalsIgnoreCase("finished") || status.equalsIgnoreCase("cancelled")) {
            requireActivity().finish();
        } else {
            loadTrips();
        }
    }

    // ---------------------------------------------------------------- showing the trip

    @Override
    protected void showTrips() {
        TripInfo trip = trip();
        if (trip == null || tripType == null) return;
        String status = trip.getJobStatus() == null ? "" : trip.getJobStatus();
        tripType.setText(Utils.everyFirstLetterOfWordCap(trip.getJobType()));
        alcTripType.setText(trip.getAlcTripRequirement());
        alcTripType.setVisibility(trip.getAlcTripRequirement() != null && !trip.getAlcTripRequirement().isEmpty() ? View.VISIBLE : View.GONE);
        vipBadge.setVisibility(trip.isVIP() ? View.VISIBLE : View.GONE);
        pickupLabel.setText(getString(R.string.pup) + ": " + formatTime(trip.getScheduleTime()));
        dropOffLabel.setText(getString(R.string.appt_) + " " + formatTime(trip.getAppointmentTime()));
        showAddress(isStarted(trip));

        boolean arrivedOrLater = isWaiting(trip) || isStarted(trip);
        informLayout.setVisibility(View.GONE);
        if (isWaiting(trip)) {
            informLayout.setVisibility(trip.isMemberLoading() ? View.GONE : View.VISIBLE);
            informMemberLayout.setVisibility(trip.isMemberNotVisible() ? View.GONE : View.VISIBLE);
            memberLoadingLayout.setVisibility(trip.isMemberLoading() ? View.GONE : View.VISIBLE);
        }
        getReviewLayout.setVisibility(arrivedOrLater ? View.VISIBLE : View.GONE);
        trip_charged_txt.setVisibility("charged".equalsIgnoreCase(status) ? View.VISIBLE : View.GONE);
        boolean hasNotes = trip.getTripCombineNotes() != null && !trip.getTripCombineNotes().isEmpty();
        notes_new_text.setText(hasNotes ? R.string.notes : R.string.no_notes);
        etaTV.setText(trip.getEtaEtdText() != null && !trip.getEtaEtdText().isEmpty() ? trip.getEtaEtdText()
                : getString(isStarted(trip) ? R.string.etd : R.string.eta));
        etaView.setVisibility(arrivedOrLater && !isStarted(trip) ? View.GONE : View.VISIBLE);
        timerView.setVisibility(isStarted(trip) ? View.VISIBLE : View.GONE);
        showExtras(trip);
        info.setText(actionLabel(trip));
        showTimers();
    }

    private void showAddress(boolean dropOff) {
        TripInfo trip = trip();
        if (trip == null) return;
        showDropOff = dropOff;
        addressLabel.setText(dropOff ? trip.getJobDestinationAddress() : trip.getJobOriginAddress());
        pickupInfoViewLine.setVisibility(dropOff ? View.INVISIBLE : View.VISIBLE);
        dropoffInfoViewLine.setVisibility(dropOff ? View.VISIBLE : View.INVISIBLE);
    }

    private String formatTime(String iso) {
        try {
            return DateUtils.standardFormatJustTime(iso);
        } catch (Exception e) {
            return getString(R.string.n_a);
        }
    }

    /**
     * Wait minutes, toll and stops as rows under the card, shown only when one is set.
     */
    protected void showExtras(TripInfo trip) {
        stackItems.clear();
        if (trip.getAdditionalInfoJobBean() != null) {
            if (trip.getAdditionalInfoJobBean().getAdditionalWaitTime() != 0)
                stackItems.add(new StackItems("Wait Mins", trip.getAdditionalInfoJobBean().getAdditionalWaitTime()));
            if (trip.getAdditionalInfoJobBean().getJobTollFee() != 0)
                stackItems.add(new StackItems("Toll", trip.getAdditionalInfoJobBean().getJobTollFee()));
            if (trip.getAdditionalInfoJobBean().getStops() != 0)
                stackItems.add(new StackItems("Stops", trip.getAdditionalInfoJobBean().getStops()));
        }
        stackAdapter.notifyDataSetChanged();
        stackViewLayout.setVisibility(stackItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Waiting time at the pickup, or time to the pickup; on the way to the drop-off the trip's
     * running time and fare.
     */
    protected void showTimers() {
        TripInfo trip = trip();
        if (trip == null || tripTimer == null) return;
        Date now = new Date();
        try {
            if (isStarted(trip) && trip.getTrackInfoJobBean() != null && trip.getTrackInfoJobBean().getJobStartedBean() != null) {
                Date started = DateUtils.parseIso(trip.getTrackInfoJobBean().getJobStartedBean().getTime()).toDate();
                tripTimer.setText(DateUtils.printDifferenceWithUnits(started, now));
                if (System.currentTimeMillis() / 1000 % 10 == 0 || tripFare.getText().length() == 0) {
                    tripFare.setText("$ " + TripDynamicFareCalculation.getTripCurrentFare(requireContext(), trip,
                            trip.getAdditionalInfoJobBean().getJobTollFee(), trip.getAdditionalInfoJobBean().getStops(),
                            trip.getAdditionalInfoJobBean().getAdditionalWaitTime()));
                }
            }
            if (timerTv == null) return;
            if (isStarted(trip)) {
                timerTv.setText("");
            } else if (isWaiting(trip) && trip.getTrackInfoJobBean() != null && trip.getTrackInfoJobBean().getJobArrivedBean() != null) {
                Date arrived = DateUtils.parseIso(trip.getTrackInfoJobBean().getJobArrivedBean().getTime()).toDate();
                timerTv.setText(getString(R.string.waiting_since) + " " + DateUtils.printDifferenceWithUnits(arrived, now));
            } else {
                Date due = DateUtils.parseIso(trip.getScheduleTime()).toDate();
                timerTv.setText(due.after(now) ? getString(R.string.due_in_1) + " " + DateUtils.printDifferenceWithUnits(now, due)
                        : getString(R.string.lte_by) + " " + DateUtils.printDifferenceWithUnits(due, now));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected String actionLabel(TripInfo trip) {
        String status = trip.getJobStatus() == null ? "" : trip.getJobStatus();
        if (status.equalsIgnoreCase("completed")) {
            return getString(trip.isTakeSignaturesOnly() ? R.string.take_sig : R.string.tk_pymnt);
        } else if (trip.isUpFront() && isStarted(trip) || status.equalsIgnoreCase("charged")) {
            return getString(R.string.finish_only);
        } else if (isStarted(trip)) {
            return getString(R.string.end_trip);
        } else if (isWaiting(trip)) {
            return getString(R.string.start_trip);
        }
        return getString(R.string.arrived);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocation(UpdateLocation event) {
        if (event.getLocation() != null && speedTV != null) {
            speedTV.setText(Math.round(event.getLocation().getSpeed() * 2.23694) + " " + getString(R.string.mph));
        }
    }

    // ---------------------------------------------------------------- actions

    /**
     * The swipe moves the trip to its next status; offline the change is kept on the device.
     */
    protected void nextStatus() {
        TripInfo trip = trip();
        if (trip == null) return;
        selectedTrip = trip;
        String status = trip.getJobStatus() == null ? "" : trip.getJobStatus();
        boolean offline = !Utils.isOnline(requireContext(), WebIO.getInstance().connected());
        if (offline) SQLiteDatabaseHandler.addOfflineToDB(requireContext(), trip.getId(), 1);
        if (status.equalsIgnoreCase("completed")) {
            onStatusReplyCompleted(trip);
        } else if (trip.isUpFront() && isStarted(trip) || status.equalsIgnoreCase("charged")) {
            deleteTripAlarm(trip.getId());
            endUpfrontTripDialog(trip);
        } else if (isStarted(trip)) {
            deleteTripAlarm(trip.getId());
            if (trip.isEscort() && ("logisticscare".equals(trip.getCompanyType()) || "united".equals(trip.getCompanyType()))
                    && (isEmpty(trip.getAdditionalInfoJobBean().getName()) || isEmpty(trip.getAdditionalInfoJobBean().getEscortSignatureBase64()))) {
                escortInfoDialog(trip, true, 0);
            } else {
                endTripDialog(trip);
            }
        } else if (isWaiting(trip)) {
            if (trip.getTripRequirement() != null && (trip.getTripRequirement().equalsIgnoreCase("W")
                    || trip.getTripRequirement().equalsIgnoreCase("WAV") || trip.getTripRequirement().equalsIgnoreCase("Wheelchair"))) {
                showWavTripChecklistDialog();
            } else {
                startTrip(trip);
            }
        } else {
            User me = UserData.getProfileInfo(requireContext());
            if (trip.isDvRequired()) {
                startActivityForResult(new Intent(requireActivity(), Camera2View.class), REQUEST_DV_IMAGE);
            } else if (!offline && me != null && me.getDriverCompany() != null && me.getDriverCompany().isTime()
                    && "arrived".equalsIgnoreCase(me.getDriverCompany().getTimeinAt())) {
                getCurrentTimingAPIForArrived(0, trip, false);
            } else {
                markArrived(trip, offline);
            }
        }
    }

    private boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private void onStatusReplyCompleted(TripInfo trip) {
        if (trip.isTakeSignaturesOnly()) {
            ActivityUtils.startCompanySignatureActivityNewWithTypeDialog(requireActivity(), requireContext(),
                    trip.getId(), trip.getJobType(), trip.getCopay(), trip.isOdometer());
        } else {
            ActivityUtils.startCompanyReceiptActivity(requireContext(), trip.getId(), trip.getJobType());
        }
        requireActivity().finish();
    }

    private void callMember() {
        TripInfo trip = trip();
        if (trip == null || trip.getPriorityClientBean() == null) return;
        String contact = trip.getPriorityClientBean().getContactNumber();
        String cell = trip.getPriorityClientBean().getCellNumber();
        if (!isEmpty(contact) && !isEmpty(cell)) {
            showPhoneNosDialog(contact, cell);
        } else if (!isEmpty(contact)) {
            Utils.call(requireContext(), contact);
        } else if (!isEmpty(cell)) {
            Utils.call(requireContext(), cell);
        }
    }

    /**
     * Dispatch and corporate trips offer hold for later and forward; a trip of a priority client
     * goes back with a reason.
     */
    private void dropTrip() {
        TripInfo trip = trip();
        if (trip == null) return;
        selectedTrip = trip;
        if ("assigned".equalsIgnoreCase(trip.getJobType()) || "cooperate".equalsIgnoreCase(trip.getJobType())) {
            myView.setVisibility(View.VISIBLE);
        } else if ("priority".equalsIgnoreCase(trip.getJobType())) {
            showTripDropFwdDialog(trip.getId());
        } else {
            Toast.makeText(getContext(), getString(R.string.this_is_not_allow_here) + trip.getJobType(), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.button_layout_two, R.id.hold_for_ater, R.id.forward_trip, R.id.dissmiss})
    public void onViewClicked(View view) {
        TripInfo trip = trip();
        if (trip == null) return;
        selectedTrip = trip;
        switch (view.getId()) {
            case R.id.button_layout_two:
                deleteTripAlarm(trip.getId());
                showJobMainCancelDialog();
                break;
            case R.id.hold_for_ater:
                myView.setVisibility(View.GONE);
                dropAndHoldJob(trip.getId(), "", getString(R.string.hold_later_reason));
                break;
            case R.id.forward_trip:
                myView.setVisibility(View.GONE);
                ActivityUtils.startAssignDriverListActivityResult(this, trip.getId(), trip.getJobType(),
                        "assigned".equalsIgnoreCase(trip.getJobType()), true, false,
                        trip.getJobOriginLatitude(), trip.getJobOriginLongitude(), "", "", false);
                break;
            case R.id.dissmiss:
                myView.setVisibility(View.GONE);
                break;
        }
    }

    // ---------------------------------------------------------------- dispatch news

    /**
     * Reply: {success, news:[{text, created}]}, newest first.
     */
    private final FixBugListener newsListener = new FixBugListener() {
        @Override
        public void call(String json) {
            handler.post(() -> {
                if (!isAdded() || newsAdapter == null) return;
                try {
                    JSONArray array = new JSONObject(json).optJSONArray("news");
                    news.clear();
                    if (array != null) {
                        List<DispatchNoti> list = new Gson().fromJson(array.toString(), new TypeToken<List<DispatchNoti>>() {
                        }.getType());
                        news.addAll(list);
                    }
                    newsAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    };

    private final FixBugListener newsItemListener = new FixBugListener() {
        @Override
        public void call(String json) {
            handler.post(() -> {
                if (!isAdded() || newsAdapter == null) return;
                news.add(0, new Gson().fromJson(json, DispatchNoti.class));
                newsAdapter.notifyDataSetChanged();
                newsEmoji.setChecked(true);
            });
        }
    };
}
