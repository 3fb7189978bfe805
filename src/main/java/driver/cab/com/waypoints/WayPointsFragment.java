package driver.cab.com.waypoints;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import driver.cab.com.AccidentialReoprtingModule.dialogs.EmergencyAlertDialog;
import driver.cab.com.AlarmReceiver;
import driver.cab.com.DynamicFareModule.calculations.TripDynamicFareCalculation;
import driver.cab.com.DynamicFareModule.models.JobParamsBean;
import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.database.DataBaseJobPoints;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.database.TripObject;
import driver.cab.com.communication.models.AssignDriverModel;
import driver.cab.com.communication.models.CheckInOutObject;
import driver.cab.com.communication.models.TargetLocation;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.response.ActiveTripsResponse;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.dialog.CancelDropResionDialog;
import driver.cab.com.dialog.CancelResionDialog;
import driver.cab.com.dialog.CustomDialogForTab;
import driver.cab.com.dialog.NavigationSelectionDialog;
import driver.cab.com.dialog.Progress;
import driver.cab.com.dialog.TripChecklistDialog;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.AddTollActivity;
import driver.cab.com.ui.ODOMeterReadingActivity;
import driver.cab.com.ui.UpFrontPaymentActivity;
import driver.cab.com.ui.fragments.BaseFragment;
import driver.cab.com.ui.fragments.HandsOnAssistanceFragment;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Way points: every trip the driver has in progress ("driverActiveTrips", kept in the local trip
 * table) as an action card (InProgressTripsListAdapter). The cards move their trip through
 * arrived, started and completed; this fragment carries out what they hand over: the status
 * changes ("dispatchInformation", replies handled in onStatusReply), end-of-trip and cancel
 * dialogs, drop/forward, tolls and odometers, member-not-visible and loading notices
 * ("memberVisibility"), ETA/ETD ("assignTripManualFormETA"), reviews, reminders and emergency
 * options. The line trips and the single company trip screens extend it for the same actions.
 */
public class WayPointsFragment extends BaseFragment implements
        CancelResionDialog.CancelResionDialogClickListener,
        CancelDropResionDialog.CancelDropResionDialogClickListener,
        NavigationSelectionDialog.NavigationSelectionDialogClickListener,
        TripChecklistDialog.TripChecklistDialogClickListener,
        EmergencyAlertDialog.EmergencyAlertDialogClickListener {

    public static final String TAG = WayPointsFragment.class.getName();
    protected static final int REQUEST_ODOMETER = 176;
    protected static final int REQUEST_DV_IMAGE = 9876;
    /**
     * Minutes after arrival at which the driver is reminded to start the trip.
     */
    private static final int START_REMINDER_MINUTES = 10;

    /**
     * The trip the last card action was for, and its id. The id outlives a recreation of the
     * screen, so a dialog open while the device turned still answers for its trip.
     */
    public String jobId;
    public TripInfo selectedTrip;

    protected final Handler handler = new Handler();
    protected final List<TripInfo> trips = new ArrayList<>();
    protected Progress loading;
    /**
     * Card position whose ETA/ETD is being fetched, -1 if none.
     */
    protected int etaIndex = -1;
    /**
     * Set while a status change sent from this screen waits for its reply.
     */
    private boolean awaitingStatus = false;
    private InProgressTripsListAdapter adapter;
    private AlertDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) jobId = savedInstanceState.getString("jobId");
        loading = new Progress();
        loading.make(getContext());
        loading.setMessage(getString(R.string.please_wait));
        WebIO.getInstance().addEvent("dispatchInformation", statusListener);
        WebIO.getInstance().addEvent("dropTrip", updateListener);
        WebIO.getInstance().addEvent("memberVisibility", updateListener);
        WebIO.getInstance().addEvent("memberExchangeTrip", updateListener);
        WebIO.getInstance().addEvent("assignTripManualFormETA", etaListener);
        WebIO.getInstance().addEvent("driverActiveTrips", activeTripsListener);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("jobId", jobId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("dispatchInformation", statusListener);
        WebIO.getInstance().remove("dropTrip", updateListener);
        WebIO.getInstance().remove("memberVisibility", updateListener);
        WebIO.getInstance().remove("memberExchangeTrip", updateListener);
        WebIO.getInstance().remove("assignTripManualFormETA", etaListener);
        WebIO.getInstance().remove("driverActiveTrips", activeTripsListener);
        if (loading != null) loading.dismiss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_way_points, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViews(view);
    }

    /**
     * Binds this screen's views; the screens extending it bind their own.
     */
    protected void setUpViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.list);
        LinearLayout empty = view.findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InProgressTripsListAdapter(this, trips) {
            @Override
            public void onClickListener(TripInfo job) {
            }
        };
        adapter.setEmpty(empty);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTrips();
    }

    // ---------------------------------------------------------------- trips

    /**
     * Online the trips come from the server; offline the stored trips are shown.
     */
    protected void loadTrips() {
        if (Utils.isInternetAvailable(requireContext()) && WebIO.getInstance().emit("driverActiveTrips", new JSONObject())) {
            loading.show();
        } else {
            setTrips(storedTrips());
        }
    }

    protected List<TripInfo> storedTrips() {
        List<TripInfo> stored = new ArrayList<>();
        SQLiteDatabaseHandler.getHandler(requireContext());
        List<TripObject> rows = SQLiteDatabaseHandler.getMyTripsFromDB(requireContext());
        if (rows != null) {
            for (TripObject row : rows) stored.add(new Gson().fromJson(row.getJobInfo(), TripInfo.class));
        }
        return stored;
    }

    /**
     * The server's trips replace the stored ones, except trips worked offline, whose stored copy
     * is newer. Stored trips the server no longer has are removed.
     */
    private final FixBugListener activeTripsListener = new FixBugListener() {
        @Override
        public void call(String json) {
            Utils.print("driverActiveTrips: " + json);
            handler.post(() -> {
                loading.dismiss();
                if (!isAdded()) return;
                ActiveTripsResponse response = new Gson().fromJson(json, ActiveTripsResponse.class);
                if (response == null || !response.isSuccess()) {
                    setTrips(storedTrips());
                    return;
                }
                Context context = requireContext();
                SQLiteDatabaseHandler.getHandler(context);
                List<TripInfo> merged = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                if (response.getJobs() != null) {
                    for (TripInfo trip : response.getJobs()) {
                        ids.add(trip.getId());
                        TripObject row = SQLiteDatabaseHandler.getTripFromDB(context, trip.getId());
                        if (row == null) {
                            SQLiteDatabaseHandler.addTripToDB(context, trip.getId(), new Gson().toJson(trip, TripInfo.class));
                            merged.add(trip);
                        } else if (row.isOffline() == 1) {
                            merged.add(new Gson().fromJson(row.getJobInfo(), TripInfo.class));
                        } else {
                            SQLiteDatabaseHandler.updateTripToDB(context, trip.getId(), new Gson().toJson(trip, TripInfo.class));
                            merged.add(trip);
                        }
                    }
                }
                for (TripInfo stored : storedTrips()) {
                    if (!ids.contains(stored.getId())) deleteLocalTrip(stored.getId());
                }
                setTrips(merged);
            });
        }
    };

    protected void setTrips(List<TripInfo> list) {
        trips.clear();
        trips.addAll(list);
        showTrips();
    }

    /**
     * Draws the trips; subclasses with other views override it.
     */
    protected void showTrips() {
        if (adapter != null) adapter.setData(trips);
    }

    protected TripInfo findTrip(String id) {
        for (TripInfo trip : trips) {
            if (trip.getId() != null && trip.getId().equals(id)) return trip;
        }
        return null;
    }

    protected void saveTrip(TripInfo trip) {
        SQLiteDatabaseHandler.getHandler(requireContext());
        SQLiteDatabaseHandler.updateTripToDB(requireContext(), trip.getId(), new Gson().toJson(trip, TripInfo.class));
    }

    protected void deleteLocalTrip(String id) {
        SQLiteDatabaseHandler.getHandler(MyApplication.getApplication());
        SQLiteDatabaseHandler.deleteTripFromDB(MyApplication.getApplication(), id);
        SQLiteDatabaseHandler.deleteTripTrailFromDB(MyApplication.getApplication(), id);
        Utils.cancelTripAlarm(MyApplication.getApplication(), id);
    }

    // ---------------------------------------------------------------- status changes

    /**
     * Sends a status of the trip ("arrived", "started", "completed", "cancelled" ...) with the
     * driver's position. The reply arrives in onStatusReply.
     */
    public boolean jobStartFinish(TripInfo trip, String status, String id, String reason) {
        selectedTrip = trip;
        jobId = id;
        JSONObject payload = new JSONObject();
        try {
            payload.put("jobStatus", status);
            payload.put("jobId", id);
            if (status.equals("completed") || status.equals("upFrontJobFinish")) {
                payload.put("odometerStart", trip.getOdometerStart());
                payload.put("odometerStop", trip.getOdometerStop());
            }
            if (status.equals("completed") && trip.getAdditionalInfoJobBean() != null) {
                if (trip.getAdditionalInfoJobBean().getJobTollFee() != 0)
                    payload.put("jobTollFee", trip.getAdditionalInfoJobBean().getJobTollFee());
                if (trip.getAdditionalInfoJobBean().getStops() != 0)
                    payload.put("stops", trip.getAdditionalInfoJobBean().getStops());
                if (trip.getAdditionalInfoJobBean().getAdditionalWaitTime() != 0)
                    payload.put("additionalWaitTime", trip.getAdditionalInfoJobBean().getAdditionalWaitTime());
            }
            if (reason != null && !reason.isEmpty()) {
                payload.put("jobCancelReason", reason);
                payload.put("jobCancelBy", "driver");
            }
            Location location = LocationUtils.checkLocationPoints();
            payload.put("latitude", location.getLatitude());
            payload.put("longitude", location.getLongitude());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loading.show();
        boolean sent = WebIO.getInstance().emit("dispatchInformation", payload);
        awaitingStatus = sent;
        if (!sent) {
            loading.dismiss();
            Utils.showError(getView(), getString(R.string.unable_to_complete_transaction));
        }
        return sent;
    }

    /**
     * Tells the server (and so the member) that the driver has arrived.
     */
    public void notifyClient(TripInfo trip, String status, String id, String reason) {
        jobStartFinish(trip, status, id, reason);
    }

    private final FixBugListener statusListener = new FixBugListener() {
        @Override
        public void call(String json) {
            Utils.print("dispatchInformation: " + json);
            handler.post(() -> {
                loading.dismiss();
                if (isAdded()) onStatusReply(json);
            });
        }
    };

    /**
     * A completed trip goes on to its signature or payment, a finished or cancelled one leaves the
     * device; the trips are then reloaded. A refusal saying the trip was cancelled or is invalid
     * also removes it.
     */
    protected void onStatusReply(String json) {
        try {
            JSONObject reply = new JSONObject(json);
            String message = reply.optString("message");
            boolean mine = awaitingStatus;
            awaitingStatus = false;
            if (!reply.optBoolean("success")) {
                if (!mine) return;
                String lower = message.toLowerCase();
                if (lower.contains("cancelled") || lower.contains("invalid")) {
                    if (jobId != null) deleteLocalTrip(jobId);
                }
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                loadTrips();
                return;
            }
            JSONObject dispatch = reply.optJSONObject("dispatch");
            TripInfo trip = dispatch != null ? new Gson().fromJson(dispatch.toString(), TripInfo.class) : selectedTrip;
            String status = dispatch != null ? dispatch.optString("jobStatus") : reply.optString("jobTag");
            // Replies about trips this screen does not show belong to another screen.
            if (trip == null || (findTrip(trip.getId()) == null && !trip.getId().equals(jobId))) return;
            Utils.refreshTripHistory();
            if (status.equalsIgnoreCase("completed")) {
                saveTrip(trip);
                if (trip.isTakeSignaturesOnly()) {
                    ActivityUtils.startCompanySignatureActivityNewWithTypeDialog(requireActivity(), requireContext(), trip.getId(), trip.getJobType(), trip.getCopay(), trip.isOdometer());
                } else {
                    ActivityUtils.startCompanyReceiptActivity(requireContext(), trip.getId(), trip.getJobType());
                }
            } else if (status.equalsIgnoreCase("finished") || status.equalsIgnoreCase("cancelled")) {
                deleteLocalTrip(trip.getId());
            } else {
                saveTrip(trip);
                Utils.playStatusChangeTone(MyApplication.getApplication());
            }
            onTripChanged(trip, status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * After a status reply the trips are loaded again.
     */
    protected void onTripChanged(TripInfo trip, String status) {
        loadTrips();
    }

    /**
     * The point of the new status: time, position and the distance and time since the previous
     * status, from the GPS trail recorded in that phase.
     */
    public JobParamsBean getCurrentJobParamsBean(TripInfo trip, String status) {
        JobParamsBean params = new JobParamsBean();
        Location location = LocationUtils.checkLocationPoints();
        params.setCoords(Arrays.asList(location.getLongitude(), location.getLatitude()));
        params.setTime(DateTime.now().toString());
        String phase;
        JobParamsBean previous = null;
        if (status.equals("arrived")) {
            phase = "onway";
            if (trip.getTrackInfoJobBean() != null) previous = trip.getTrackInfoJobBean().getJobAcceptedBean();
        } else if (status.equals("started")) {
            phase = "arrived";
            if (trip.getTrackInfoJobBean() != null) previous = trip.getTrackInfoJobBean().getJobArrivedBean();
        } else {
            phase = "started";
            if (trip.getTrackInfoJobBean() != null) previous = trip.getTrackInfoJobBean().getJobStartedBean();
        }
        double miles = 0;
        SQLiteDatabaseHandler.getHandler(requireContext());
        List<DataBaseJobPoints> points = SQLiteDatabaseHandler.getLocationPoints(requireContext(), trip.getId(), phase);
        for (int i = 0; i + 1 < points.size(); i++) {
            miles += Utils.calculateDistanceInMiles(points.get(i).getLat(), points.get(i).getLon(), points.get(i + 1).getLat(), points.get(i + 1).getLon());
        }
        params.setDistance(miles * 1609.34);
        if (previous != null && previous.getTime() != null) {
            try {
                params.setDuration((DateTime.now().getMillis() - DateUtils.parseIso(previous.getTime()).getMillis()) / 1000.0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    /**
     * Companies that clock drivers in on arrival need an open timesheet before the arrival is
     * sent; without one the time-in screen opens instead.
     */
    public void getCurrentTimingAPIForArrived(int position, TripInfo trip, boolean isActiveJob) {
        selectedTrip = trip;
        jobId = trip.getId();
        loading.show();
        MyApplication.getApplication().getRetrofit().create(RequestAPIs.class)
                .getCurrentTimingAPI("JWT " + UserData.getToken(requireContext()))
                .enqueue(new Callback<CheckInOutObject>() {
                    @Override
                    public void onResponse(@NonNull Call<CheckInOutObject> call, @NonNull Response<CheckInOutObject> response) {
                        loading.dismiss();
                        if (!isAdded()) return;
                        CheckInOutObject timeline = response.body();
                        if (timeline != null && timeline.get_id() != null && !"completed".equalsIgnoreCase(timeline.getAction())) {
                            markArrived(trip, isActiveJob);
                        } else {
                            Toast.makeText(getContext(), R.string.time_in_first, Toast.LENGTH_LONG).show();
                            ActivityUtils.startCheckinCheckoutActivity(requireContext(), true);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CheckInOutObject> call, @NonNull Throwable t) {
                        loading.dismiss();
                        if (isAdded()) markArrived(trip, isActiveJob);
                    }
                });
    }

    protected void markArrived(TripInfo trip, boolean isActiveJob) {
        scheduleTripAlarm(trip);
        trip.setJobLastStatus("onway");
        trip.setJobStatus("arrived");
        if (trip.getTrackInfoJobBean() != null) trip.getTrackInfoJobBean().setJobArrivedBean(getCurrentJobParamsBean(trip, "arrived"));
        saveTrip(trip);
        if (isActiveJob) {
            showTrips();
        } else {
            notifyClient(trip, "arrived", trip.getId(), "");
        }
    }

    // ---------------------------------------------------------------- ending a trip

    public void endTripDialog(TripInfo trip) {
        endSingleTripDialog(trip);
    }

    /**
     * Asks before completing; an odometer trip without a stop reading asks for it first.
     */
    public void endSingleTripDialog(TripInfo trip) {
        selectedTrip = trip;
        jobId = trip.getId();
        confirm(getString(R.string.end_trip_resion), () -> {
            if (trip.isOdometer() && (trip.getOdometerStop() == null || trip.getOdometerStop().isEmpty())) {
                Intent intent = new Intent(requireActivity(), ODOMeterReadingActivity.class);
                intent.putExtra("tag", "END");
                intent.putExtra("from_enroute", true);
                startActivityForResult(intent, REQUEST_ODOMETER);
            } else {
                completeTrip(trip);
            }
        });
    }

    /**
     * Marks the trip completed locally, then sends it; offline the fare is worked out here and
     * the trip goes on to signature or payment at once.
     */
    protected void completeTrip(TripInfo trip) {
        trip.setJobLastStatus("started");
        trip.setJobStatus("completed");
        if (trip.getTrackInfoJobBean() != null) trip.getTrackInfoJobBean().setJobCompletedBean(getCurrentJobParamsBean(trip, "completed"));
        saveTrip(trip);
        if (!Utils.isOnline(requireContext(), WebIO.getInstance().connected())) {
            SQLiteDatabaseHandler.addOfflineToDB(requireContext(), trip.getId(), 1);
            TripDynamicFareCalculation.getOfflineFare(requireContext(), trip);
            if (trip.isTakeSignaturesOnly()) {
                ActivityUtils.startCompanySignatureActivityNewWithTypeDialog(requireActivity(), requireContext(), trip.getId(), trip.getJobType(), trip.getCopay(), trip.isOdometer());
            } else {
                ActivityUtils.startCompanyReceiptActivity(requireContext(), trip.getId(), trip.getJobType());
            }
            showTrips();
            return;
        }
        jobStartFinish(trip, "completed", trip.getId(), "");
    }

    /**
     * Finishes a trip that was paid up front.
     */
    public void endUpfrontTripDialog(TripInfo trip) {
        selectedTrip = trip;
        jobId = trip.getId();
        confirm(getString(R.string.end_trip_resion), () -> jobStartFinish(trip, "upFrontJobFinish", trip.getId(), ""));
    }

    /**
     * Escort trips of some brokers need the escort's name and signature before they end; they are
     * entered on the extras screen.
     */
    public void escortInfoDialog(TripInfo trip, boolean fromEnd, int position) {
        selectedTrip = trip;
        jobId = trip.getId();
        dialog = Utils.showCommonDialog(requireContext(), getString(R.string.alert), getString(R.string.escort_info_required),
                getString(R.string.ok), getString(R.string.cancel), v -> {
                    dialog.dismiss();
                    startTollActivity(trip);
                });
    }

    protected void confirm(String message, Runnable onOk) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View contentView = getLayoutInflater().inflate(R.layout.end_trip_dialog_layout, null);
        builder.setView(contentView);
        ((TextView) contentView.findViewById(R.id.title)).setText(getString(R.string.confirmation_required));
        ((TextView) contentView.findViewById(R.id.message)).setText(message);
        Button ok = contentView.findViewById(R.id.ok_btn);
        Button cancel = contentView.findViewById(R.id.cancel_btn);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        cancel.setOnClickListener(v -> alertDialog.dismiss());
        ok.setOnClickListener(v -> {
            alertDialog.dismiss();
            onOk.run();
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    // ---------------------------------------------------------------- cancel, drop, forward

    /**
     * Reasons for cancelling the selected trip; the chosen one is sent with status cancelled.
     */
    public void showJobMainCancelDialog() {
        CancelResionDialog.newInstance(this, selectedTrip != null && "started".equals(selectedTrip.getJobStatus()))
                .show(requireActivity().getSupportFragmentManager(), "cancel_Job_dialog");
    }

    @Override
    public void onButtonClick(DialogFragment dialog, View view, String reason) {
        dialog.dismiss();
        if (!reason.equalsIgnoreCase(getString(R.string.don_t_cancel_job)) && selectedTrip != null) {
            deleteTripAlarm(selectedTrip.getId());
            jobStartFinish(selectedTrip, "cancelled", selectedTrip.getId(), reason);
        }
    }

    /**
     * Hold for later or forward, for dispatch trips.
     */
    public void showDropTripDialog(TripInfo trip, int position) {
        selectedTrip = trip;
        jobId = trip.getId();
        Bundle bundle = new Bundle();
        bundle.putString(CustomDialogForTab.JOB_TYPE, trip.getJobType());
        CustomDialogForTab dialogFragment = new CustomDialogForTab();
        dialogFragment.setArguments(bundle);
        dialogFragment.setTargetFragment(this, CustomDialogForTab.TARGET_CODE);
        dialogFragment.show(getParentFragmentManager(), CustomDialogForTab.TAG);
    }

    /**
     * Reasons for dropping a trip back to dispatch.
     */
    public void showTripDropFwdDialog(Object id) {
        jobId = String.valueOf(id);
        CancelDropResionDialog.newInstance(this).show(requireActivity().getSupportFragmentManager(), "drop_fwd_dialog");
    }

    @Override
    public void onDropOkButtonClick(DialogFragment dialog, View view, String reason, AssignDriverModel driver) {
        dialog.dismiss();
        dropAndHoldJob(jobId, driver != null && driver.get_id() != null ? driver.get_id() : "", reason);
    }

    @Override
    public void onDropCancelButtonClick(DialogFragment dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Gives the trip back to dispatch ("dropTrip"), optionally to another driver.
     */
    protected void dropAndHoldJob(String id, String driverId, String reason) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("jobId", id);
            payload.put("changeReason", reason);
            if (driverId != null && !driverId.isEmpty()) payload.put("driverId", driverId);
            loading.show();
            if (!WebIO.getInstance().emit("dropTrip", payload)) {
                loading.dismiss();
                Utils.showError(getView(), getString(R.string.unable_to_complete_transaction));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replies of drop, member notices and exchange: the message is shown; a dropped trip leaves
     * the device. The trips are then reloaded.
     */
    private final FixBugListener updateListener = new FixBugListener() {
        @Override
        public void call(String json) {
            Utils.print("tripUpdate: " + json);
            handler.post(() -> {
                loading.dismiss();
                if (!isAdded()) return;
                CommonResponse response = new Gson().fromJson(json, CommonResponse.class);
                if (response == null) return;
                if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                    Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
                if (response.isSuccess() && response.getMessage() != null && response.getMessage().toLowerCase().contains("dropped") && jobId != null) {
                    deleteLocalTrip(jobId);
                }
                loadTrips();
            });
        }
    };

    // ---------------------------------------------------------------- member notices

    /**
     * Tells dispatch the member is being loaded into the vehicle.
     */
    public void memberLoading(TripInfo trip, boolean loadingMember) {
        sendMemberVisibility(trip, "isMemberLoading", loadingMember);
    }

    /**
     * Tells dispatch the member cannot be found at the pickup.
     */
    public void memberNotVisible(TripInfo trip, boolean notVisible) {
        sendMemberVisibility(trip, "memberNotVisible", notVisible);
    }

    private void sendMemberVisibility(TripInfo trip, String key, boolean value) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("jobId", trip.getId());
            payload.put(key, value);
            loading.show();
            if (!WebIO.getInstance().emit("memberVisibility", payload)) {
                loading.dismiss();
                Utils.showError(getView(), getString(R.string.unable_to_complete_transaction));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the member's trip to another driver of the company ("memberExchangeTrip").
     */
    public void goToExchangeTripActivity(TripInfo trip) {
        selectedTrip = trip;
        jobId = trip.getId();
        confirm(getString(R.string.exchange_trip_msg), () -> {
            try {
                loading.show();
                if (!WebIO.getInstance().emit("memberExchangeTrip", new JSONObject().put("jobId", trip.getId()))) {
                    loading.dismiss();
                    Utils.showError(getView(), getString(R.string.unable_to_complete_transaction));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    // ---------------------------------------------------------------- ETA / ETD

    /**
     * Asks the drive time from the driver's position to the pickup (ETA) or the drop-off (ETD);
     * the answer is shown on the card at position.
     */
    public void getEtaEtd(TripInfo trip, int position, double latitude, double longitude, boolean isEtd) {
        Location location = LocationUtils.checkLocationPoints();
        try {
            JSONObject payload = new JSONObject();
            payload.put("origin", location.getLatitude() + ", " + location.getLongitude());
            payload.put("destination", latitude + ", " + longitude);
            payload.put("isEtd", isEtd);
            etaIndex = position;
            if (!WebIO.getInstance().emit("assignTripManualFormETA", payload)) {
                etaIndex = -1;
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            etaIndex = -1;
        }
    }

    private final FixBugListener etaListener = new FixBugListener() {
        @Override
        public void call(String json) {
            handler.post(() -> {
                if (!isAdded()) return;
                CommonResponse response = new Gson().fromJson(json, CommonResponse.class);
                if (response != null && etaIndex >= 0 && etaIndex < trips.size()) {
                    trips.get(etaIndex).setEtaEtdText(response.isSuccess() ? response.getMessage() : getString(R.string.n_a));
                }
                etaIndex = -1;
                showTrips();
            });
        }
    };

    // ---------------------------------------------------------------- dialogs and screens

    public void showHandsOnAssistanceDialog(boolean handsOn, String notes, boolean showLayout) {
        HandsOnAssistanceFragment fragment = new HandsOnAssistanceFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("data1", handsOn);
        bundle.putBoolean("show_layout", showLayout);
        bundle.putString("msg_data", notes);
        fragment.setArguments(bundle);
        fragment.show(requireActivity().getSupportFragmentManager(), "handsOnAssistanceFragment");
    }

    /**
     * A member with a phone and a cell number: the driver picks which one to call.
     */
    public void showPhoneNosDialog(String contactNumber, String cellNumber) {
        CharSequence[] numbers = {contactNumber, cellNumber};
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.call)
                .setItems(numbers, (d, which) -> Utils.call(requireContext(), numbers[which].toString()))
                .show();
    }

    public void showNavigationSelectionDialog(double latitude, double longitude) {
        NavigationSelectionDialog.newInstance(this, latitude, longitude)
                .show(requireActivity().getSupportFragmentManager(), "navi_dialog");
    }

    @Override
    public void onGMapClick(DialogFragment dialog, View view, double lat, double lng) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + lat + "," + lng + "&mode=d"));
        intent.setPackage("com.google.android.apps.maps");
        startNavigation(intent);
    }

    @Override
    public void onSygicClick(DialogFragment dialog, View view, double lat, double lng) {
        dialog.dismiss();
        startNavigation(new Intent(Intent.ACTION_VIEW, Uri.parse("com.sygic.aura://coordinate|" + lng + "|" + lat + "|show")));
    }

    @Override
    public void onWazeClick(DialogFragment dialog, View view, double lat, double lng) {
        dialog.dismiss();
        startNavigation(new Intent(Intent.ACTION_VIEW, Uri.parse("waze://?ll=" + lat + "," + lng + "&navigate=yes")));
    }

    @Override
    public void onCancelButtonClick(DialogFragment dialog, View view) {
        dialog.dismiss();
    }

    private void startNavigation(Intent intent) {
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getContext(), R.string.app_not_installed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wheelchair trips go through the WAV checklist before they start.
     */
    public void showWavTripChecklistDialog() {
        TripChecklistDialog.newInstance(this, requireActivity(), getString(R.string.wav_checklist), getString(R.string.ch_lst))
                .show(requireActivity().getSupportFragmentManager(), "wav_checklist");
    }

    @Override
    public void onTripChecklistDialogDoneButtonClick(DialogFragment fragment) {
        fragment.dismiss();
        if (selectedTrip != null) startTrip(selectedTrip);
    }

    /**
     * The member is on board: the trip is started, or kept started on the device when offline.
     */
    protected void startTrip(TripInfo trip) {
        selectedTrip = trip;
        jobId = trip.getId();
        deleteTripAlarm(trip.getId());
        trip.setJobLastStatus("arrived");
        trip.setJobStatus("started");
        if (trip.getTrackInfoJobBean() != null) trip.getTrackInfoJobBean().setJobStartedBean(getCurrentJobParamsBean(trip, "started"));
        saveTrip(trip);
        if (Utils.isOnline(requireContext(), WebIO.getInstance().connected())) {
            jobStartFinish(trip, "started", trip.getId(), "");
        } else {
            SQLiteDatabaseHandler.addOfflineToDB(requireContext(), trip.getId(), 1);
            showTrips();
        }
    }

    /**
     * Tolls, wait time, stops, odometers and escort of the trip.
     */
    public void startTollActivity(TripInfo trip) {
        selectedTrip = trip;
        jobId = trip.getId();
        ActivityUtils.startTollActivityResult(this, trip.getJobType(), trip.getId());
    }

    /**
     * Asks the member's phone for a review of the ride (POST /api/companies/review/{company}).
     */
    public void showCustomerReviewDialog(TripInfo trip, String phoneNo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View layout = getLayoutInflater().inflate(R.layout.dialog_passcode, null);
        builder.setView(layout);
        EditText codeET = layout.findViewById(R.id.code);
        ((TextView) layout.findViewById(R.id.title)).setText(getString(R.string.req_cus_rv));
        TextView description = layout.findViewById(R.id.descriptionTxt);
        description.setVisibility(View.VISIBLE);
        description.setText(getString(R.string.con_mem_cntct));
        codeET.setInputType(InputType.TYPE_CLASS_PHONE);
        codeET.setText(phoneNo == null ? "" : phoneNo);
        Button send = layout.findViewById(R.id.ok_btn);
        Button cancel = layout.findViewById(R.id.cancel_btn);
        send.setText(getString(R.string.send_req));
        AlertDialog alertDialog = builder.create();
        cancel.setOnClickListener(v -> alertDialog.dismiss());
        send.setOnClickListener(v -> {
            if (codeET.getText().toString().isEmpty()) {
                codeET.setError(getString(R.string.cus_no_req));
                return;
            }
            alertDialog.dismiss();
            JSONObject body = new JSONObject();
            try {
                body.put("contactNumber", codeET.getText().toString());
                body.put("memberName", trip.getPriorityClientBean() != null ? trip.getPriorityClientBean().getDisplayName() : "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loading.show();
            MyApplication.getApplication().getRetrofit().create(RequestAPIs.class)
                    .submitCustomerReview("JWT " + UserData.getToken(requireContext()), trip.getCompany(), body.toString())
                    .enqueue(new Callback<CommonResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                            loading.dismiss();
                            if (isAdded() && response.isSuccessful()) {
                                Toast.makeText(getContext(), R.string.review_requested, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                            loading.dismiss();
                        }
                    });
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * SOS: report an incident, a grievance, call 911 or the company, or drop or cancel the trip.
     */
    public void showEmergencyAlertDialog(TripInfo trip, int position) {
        selectedTrip = trip;
        jobId = trip.getId();
        EmergencyAlertDialog.newInstance(this, true).show(requireActivity().getSupportFragmentManager(), "emergency");
    }

    @Override
    public void onEmergencyAlertDialogCancelButtonClick(DialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void onEmergencyAlertDialogReportClick(DialogFragment dialog) {
        dialog.dismiss();
        if (selectedTrip != null) {
            ActivityUtils.startBasicInfoActivity(requireActivity(), "tag_report_new", selectedTrip.getId(), selectedTrip.getTrackId(), true);
        }
    }

    @Override
    public void onEmergencyAlertDialogCallClick(DialogFragment dialog, String action) {
        dialog.dismiss();
        if (selectedTrip == null) return;
        switch (action) {
            case "911":
                Utils.call(requireContext(), "911");
                break;
            case "company":
                User user = UserData.getProfileInfo(requireContext());
                if (user != null && user.getDriverCompany() != null) {
                    Utils.call(requireContext(), user.getDriverCompany().getContactNumber());
                }
                break;
            case "driverGrievance":
                ActivityUtils.startDriverGrievanceReportActivity(requireActivity(), selectedTrip.getId(), "grievance");
                break;
            case "force_drop":
                showTripDropFwdDialog(selectedTrip.getId());
                break;
            case "force_cancel":
                showJobMainCancelDialog();
                break;
        }
    }

    // ---------------------------------------------------------------- reminders

    /**
     * Reminds the driver to start the trip some minutes after arriving (AlarmReceiver).
     */
    public void scheduleTripAlarm(TripInfo trip) {
        Context context = MyApplication.getApplication();
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("intentFlagAlram", new Gson().toJson(trip, TripInfo.class));
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, trip.getId().hashCode(), intent, Utils.getPendingIntentFlags(false));
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + START_REMINDER_MINUTES * 60000L, pendingIntent);
        }
    }

    public void deleteTripAlarm(Object id) {
        Utils.cancelTripAlarm(MyApplication.getApplication(), String.valueOf(id));
    }

    // ---------------------------------------------------------------- results

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TripInfo trip = selectedTrip;
        if (requestCode == CustomDialogForTab.TARGET_CODE && resultCode == Activity.RESULT_OK && trip != null && data != null) {
            String action = data.getStringExtra(CustomDialogForTab.ACTION_TYPE);
            if (getString(R.string.forward_trip).equalsIgnoreCase(action)) {
                ActivityUtils.startAssignDriverListActivityResult(this, trip.getId(), trip.getJobType(), "assigned".equalsIgnoreCase(trip.getJobType()),
                        true, false, trip.getJobOriginLatitude(), trip.getJobOriginLongitude(), "", "", false);
            } else if (getString(R.string.holde_for_later).equalsIgnoreCase(action)) {
                dropAndHoldJob(trip.getId(), "", getString(R.string.hold_later_reason));
            }
        } else if (requestCode == AddTollActivity.REQUEST_RESULT && resultCode == Activity.RESULT_OK && trip != null && data != null) {
            trip.getAdditionalInfoJobBean().setJobTollFee(data.getDoubleExtra(AddTollActivity.TOLL_KEY, 0));
            trip.getAdditionalInfoJobBean().setStops(data.getIntExtra(AddTollActivity.STOPS_KEY, 0));
            trip.getAdditionalInfoJobBean().setAdditionalWaitTime((int) data.getDoubleExtra(AddTollActivity.WAIT_TIME_KEY, 0));
            ArrayList<TargetLocation> stops = data.getParcelableArrayListExtra(AddTollActivity.STOPS_LOC);
            if (stops != null) trip.getAdditionalInfoJobBean().setStopDetails(stops);
            String name = data.getStringExtra(AddTollActivity.NAME);
            if (name != null) trip.getAdditionalInfoJobBean().setName(name);
            String relation = data.getStringExtra(AddTollActivity.RELATION);
            if (relation != null) trip.getAdditionalInfoJobBean().setRelation(relation);
            String signature = data.getStringExtra(AddTollActivity.ESCORT_SIGNATURE);
            if (signature != null) trip.getAdditionalInfoJobBean().setEscortSignatureBase64(signature);
            String odoStart = data.getStringExtra(AddTollActivity.ODO_START);
            String odoStop = data.getStringExtra(AddTollActivity.ODO_STOP);
            if (odoStart != null && !odoStart.isEmpty()) trip.setOdometerStart(odoStart);
            if (odoStop != null && !odoStop.isEmpty()) trip.setOdometerStop(odoStop);
            SQLiteDatabaseHandler.getHandler(requireContext());
            SQLiteDatabaseHandler.addTollToDB(requireContext(), trip.getId(), trip.getAdditionalInfoJobBean().getJobTollFee(),
                    trip.getAdditionalInfoJobBean().getStops(), trip.getAdditionalInfoJobBean().getAdditionalWaitTime());
            saveTrip(trip);
            showTrips();
        } else if (requestCode == REQUEST_ODOMETER && resultCode == Activity.RESULT_OK && trip != null && data != null) {
            String value = data.getStringExtra("data1");
            if ("START".equalsIgnoreCase(data.getStringExtra("TAG"))) {
                trip.setOdometerStart(value);
                saveTrip(trip);
                if (trip.getJobStatus().equalsIgnoreCase("arrived")) {
                    Utils.playStatusChangeTone(MyApplication.getApplication());
                }
                showTrips();
            } else {
                trip.setOdometerStop(value);
                saveTrip(trip);
                completeTrip(trip);
            }
        } else if (requestCode == REQUEST_DV_IMAGE && resultCode == Activity.RESULT_OK && trip != null) {
            // The member's picture was taken at the pickup, so the arrival can be sent now.
            markArrived(trip, false);
        } else if (requestCode == UpFrontPaymentActivity.REQUEST_RESULT && resultCode == Activity.RESULT_OK) {
            loadTrips();
        }
    }
}
