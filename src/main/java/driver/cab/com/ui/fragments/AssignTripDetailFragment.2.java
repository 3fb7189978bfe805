package driver.cab.com.ui.fragments;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import com.directions.route.RoutingListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import driver.cab.com.DynamicFareModule.models.TripResponse;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.communication.response.CoPayDetailResponse;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.communication.response.JobStatusResponce;
import driver.cab.com.dialog.CancelDropResionDialog;
import driver.cab.com.dialog.CancelResionDialog;
import driver.cab.com.dialog.NavigationSelectionDialog;
import driver.cab.com.dialog.Progress;
import driver.cab.com.dialog.TodaysVehicleDialog;
import driver.cab.com.dialog.TodaysVehicleDialogTwo;
import driver.cab.com.dialog.TripChecklistDialog;
import driver.cab.com.event.RefreshAssignList;
import driver.cab.com.event.RefreshDriverTodayManifest;
import driver.cab.com.event.TakeSnapshotForFWAS;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.surveillanceCamera.CameraViewService;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * Detail screen for one assigned trip. It sends socket requests and handles the replies in the
 * FixBugListener fields below. Each listener posts to mHandler before touching views and dismisses
 * mProgress when one is shown.
 */
public class AssignTripDetailFragment extends BaseFragment implements OnMapReadyCallback, RoutingListener, CancelDropResionDialog.CancelDropResionDialogClickListener,
        TodaysVehicleDialog.TodaysVehicleDialogClickListener, TodaysVehicleDialogTwo.TodaysVehicleDialogClickListenerTwo, CancelResionDialog.CancelResionDialogClickListener,
        NavigationSelectionDialog.NavigationSelectionDialogClickListener, TripChecklistDialog.TripChecklistDialogClickListener {

    @BindView(R.id.time)
    FontTextView appointmentTime;
    @BindView(R.id.date_edit_5)
    TextView aptDateEditTV;
    @BindView(R.id.contact_number_et)
    TextView contactNoEditTV;
    private CoPayDetailResponse.AssignDetail data;
    @BindView(R.id.date)
    FontTextView date;
    @BindView(R.id.date_edit)
    TextView dateEditTV;
    @BindView(R.id.edit_layout)
    RelativeLayout editLayout;
    MenuItem editMenu;
    @BindView(R.id.notes)
    EditText editNotes;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.eta)
    TextView eta;
    @BindView(R.id.eta_progress)
    ProgressBar etaProgress;
    @BindView(R.id.note)
    FontTextView note;
    @BindView(R.id.phone)
    FontTextView phone;

    private String assignId;

    private Progress mProgress;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment, so posted
     * runnables run on that thread.
     */
    private Handler mHandler = new Handler();

    private boolean isTimeChange = false;
    private String updatedDateTime = "";
    private String aptUpdatedDateTime = "";
    private Date selectedDateTime = null;
    private boolean aptTimeChange;
    private boolean ispressed = false;
    private boolean isFromCancel;

    private final int REQUEST_CODE = 7654;
    private int realOdometer = 0;
    private boolean isRouteDraw = false;
    private boolean isEditMode = false;
    private boolean isEditNotesChange = false;
    public boolean isDonePressed = false;
    boolean hasTimedIn = true;

    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    private String selectedAssignedID = "";
    private boolean forcedAcceptTrips = false;
    private boolean showDayStartOdometer = false;
    private boolean drawRoute = false;
    private List<AssignListItems.AssignsJob> assignedTripsList = new ArrayList<>();

    public AssignTripDetailFragment() {
    }


    private FixBugListener jobStatusListener = new FixBugListener() {

        @Override
        public void call(String response) {
            Utils.print("isDriverActiveJob: " + response);

            JobStatusResponce jobStatusResponce = new Gson().fromJson(response, JobStatusResponce.class);
            // The parsed status is not used. Any reply on this listener starts the job for
            // assignId on the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startJob(assignId);
                }
            });

        }
    };

    private FixBugListener detailListener = new FixBugListener() {
        @Override
        public void call(final String response) {
            Utils.print("getOfferedJobDetail: " + response);

            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (mProgress != null) {
                        mProgress.dismiss();
                    }
                    try {
                        // On a failed reply the error view is shown and the previous data stays
                        // bound. A parse exception only logs and leaves the view unchanged.
                        CoPayDetailResponse coPayDetailResponse = new Gson().fromJson(response, CoPayDetailResponse.class);
                        if (coPayDetailResponse.isSuccess()) {
                            errorView.setVisibility(View.GONE);
                            setData(coPayDetailResponse.getAssign());
                        } else {
                            errorView.setVisibility(View.VISIBLE);
                            Utils.showError(getView(), coPayDetailResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };

    private FixBugListener updateTimeListener = new FixBugListener() {
        @Override
        public void call(final String response) {
            Utils.print("updateAssignedTrip: " + response);

            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (mProgress != null) {
                        mProgress.dismiss();
                    }

                    try {
                        CommonResponse commonResponse = new Gson().fromJson(response, CommonResponse.class);

                        if (commonResponse.isSuccess()) {
                            // A time change updates the labels locally and stores the new times
                            // back into data. Any other successful update reloads the whole detail
                            // from the server instead.
                            if (isTimeChange) {
                                Utils.playStatusChangeTone(MyApplication.getApplication());
                                try {
                                    // An appointment-only change leaves the pickup labels and data
                                    // untouched. aptTimeChange is cleared here so the next update
                                    // is treated as a pickup change.
                                    if (aptTimeChange) {
                                        aptTimeChange = false;
                                        appointmentTime.setText(getString(R.string.appointment_) + " " + DateUtils.standardFormatJustTime(aptUpdatedDateTime));
                                        aptDateEditTV.setText(getString(R.string.appointment_2) + " " + DateUtils.standardFormat(aptUpdatedDateTime));
                                    } else {
                                        String view_dateToShow = DateUtils.standardFormat(updatedDateTime);
                                        // When the formatted pickup contains "2200" or 10:00 PM in
                                        // one of these three spellings, only the summary line
                                        // shows the will-call text. The edit line below keeps the
                                        // real formatted time.
                                        if (view_dateToShow.contains("2200") || view_dateToShow.contains("10:00 PM") || view_dateToShow.contains("10:00 pm") || view_dateToShow.contains("10:00 Pm")) {
                                            view_dateToShow = getString(R.string.will_call);
                                        }
                                        date.setText(getString(R.string.pick_time) + ": " + view_dateToShow);
                                        dateEditTV.setText(getString(R.string.pick_time) + ": " + DateUtils.standardFormat(updatedDateTime));
                                        appointmentTime.setText(getString(R.string.appointment_) + " " + DateUtils.standardFormatJustTime(aptUpdatedDateTime));
                                        aptDateEditTV.setText(getString(R.string.appointment_2) + " " + DateUtils.standardFormat(aptUpdatedDateTime));

                                        data.setScheduleTime(updatedDateTime);
                                        data.setAppointmentTime(aptUpdatedDateTime);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                emitDetail();
                            }
                            try {
                                // Events are posted only when something is subscribed. With no
                                // subscriber, EventBus would post its NoSubscriberEvent instead.
                                if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class)) {
                                    EventBus.getDefault().post(new RefreshAssignList(true));
                                }
                                if (EventBus.getDefault().hasSubscriberForEvent(RefreshDriverTodayManifest.class)) {
                                    EventBus.getDefault().post(new RefreshDriverTodayManifest());
                                }
                                showAlert(getString(R.string.suc_updt));
                                // Edit-notes mode is closed only after the server accepts the
                                // update, so a failed save keeps the driver's edits on screen.
                                if (isEditingNotes()) {
                                    disableEditNotes();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Utils.showError(getView(), commonResponse.getMessage());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        }
    };

    private FixBugListener updateListListener = new FixBugListener() {
        @Override
        public void call(final String response) {
            Utils.print("updateAssignedJob: " + response);

            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (mProgress != null) {
                        mProgress.dismiss();
                    }

                    try {


                        // ispressed marks this reply as the answer to the mark-ready request. It
                        // is cleared before parsing, so the next reply on this listener takes the
                        // ordinary status-update branch.
                        if (ispressed) {
                            ispressed = false;
                            CoPayDetailResponse coPayDetailResponse = new Gson().fromJson(response, CoPayDetailResponse.class);
                            if (coPayDetailResponse.isSuccess()) {
                                Utils.playMarkReadyTone(MyApplication.getApplication());
                                setTextMarkedAsReady(coPayDetailResponse.getAssign().isReadyForPickup());
                                if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class)) {
                                    EventBus.getDefault().post(new RefreshAssignList(true));
                                }

                                if (EventBus.getDefault().hasSubscriberForEvent(RefreshDriverTodayManifest.class)) {
                                    EventBus.getDefault().post(new RefreshDriverTodayManifest());
                                }

                            } else {
                                Utils.showError(getView(), coPayDetailResponse.getMessage());
                            }
                        } else {
                            CoPayDetailResponse coPayDetailResponse = new Gson().fromJson(response, CoPayDetailResponse.class);
                            if (coPayDetailResponse.isSuccess()) {

                                Utils.playStatusChangeTone(MyApplication.getApplication());

                                if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class)) {
                                    EventBus.getDefault().post(new RefreshAssignList(true));
                                }

                                if (EventBus.getDefault().hasSubscriberForEvent(RefreshDriverTodayManifest.class)) {
                                    EventBus.getDefault().post(new RefreshDriverTodayManifest());
                                }
                                // A reply to a cancel always leaves the screen. Otherwise the
                                // screen is left only when the returned assign is "accepted", and
                                // any other status reloads the detail.
                                if (!isFromCancel) {
                                    if (coPayDetailResponse.getAssign() != null && coPayDetailResponse.getAssign().getStatus().equalsIgnoreCase("accepted")) {
                                        if (getActivity() != null) {
                                            getActivity().onBackPressed();
                                        }
                                    } else {
                                        emitDetail();
                                    }
                                } else {
                                    if (getActivity() != null) {
                                        getActivity().onBackPressed();
                                    }
                                }
                            } else {
                                if (getView() != null) {
                                    Utils.showError(getView(), coPayDetailResponse.getMessage());
                                }
                            }

                            // This check runs even when the update succeeded, and it reads only
                            // the message text. A message containing "cancelled" or "finished"
                            // refreshes the lists, shows a toast and closes the screen.
                            if (coPayDetailResponse.getMessage().contains("cancelled") || coPayDetailResponse.getMessage().contains("finished")) {
                                if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class)) {
                                    EventBus.getDefault().post(new RefreshAssignList(true));
                                }
                                if (EventBus.getDefault().hasSubscriberForEvent(RefreshDriverTodayManifest.class)) {
                                    EventBus.getDefault().post(new RefreshDriverTodayManifest());
                                }
                                Toast.makeText(getContext(), coPayDetailResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                if (getActivity() != null) {
                                    getActivity().onBackPressed();
                                }
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (getView() != null) {
                            Utils.showError(getView(), getString(R.string.error_occured));
                        }
                    }

                }
            });

        }
    };


    private FixBugListener dispatchInfoListener = new FixBugListener() {
        @Override
        public void call(final String response) {
            Utils.print("dispatchInformation: " + response);

            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (mProgress != null) {
                        mProgress.dismiss();
                    }

                    try {


                        CommonResponse commonResponse = new Gson().fromJson(response, CommonResponse.class);
                        if (commonResponse.isSuccess()) {
                            Utils.playStatusChangeTone(MyApplication.getApplication());
                            if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class)) {
                                EventBus.getDefault().post(new RefreshAssignList(true));
                            }

                            if (EventBus.getDefault().hasSubscriberForEvent(RefreshDriverTodayManifest.class)) {
                                EventBus.getDefault().post(new RefreshDriverTodayManifest());
                            }
                            // After a cancel the screen is popped, but emitDetail still runs on
                            // the next line.
                            if (isFromCancel) {
                                if (getActivity() != null) {
                                    getActivity().onBackPressed();
                                }
                            }

                            emitDetail();

                        } else {
                            if (getView() != null) {
                                Utils.showError(getView(), commonResponse.getMessage());
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (getView() != null) {
                            Utils.showError(getView(), getString(R.string.error_occured));
                        }
                    }

                }
            });

        }
    };


    private FixBugListener startListener = new FixBugListener() {
        @Override
        public void call(final String response) {
            Utils.print("startAssignedJob: " + response);

            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (mProgress != null) {
                        mProgress.dismiss();
                    }

                    try {
                        TripResponse tripResponse = new Gson().fromJson(response, TripResponse.class);
                        if (tripResponse.isSuccess()) {

                            if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class)) {
                                EventBus.getDefault().post(new RefreshAssignList(true));
                            }

                            if (EventBus.getDefault().hasSubscriberForEvent(RefreshDriverTodayManifest.class)) {
                                EventBus.getDefault().post(new RefreshDriverTodayManifest());
                            }

                            // Offline data for the trip is deleted only on a successful start and
                            // only when an id was recorded.
                            if (selectedAssignedID.length() > 0) {
                                deleteOfflineData(selectedAssignedID);
                            }

                            Utils.playStatusChangeTone(MyApplication.getApplication());

                            String readySince = "";
                            // The ready-since time is forwarded only when the trip is marked ready
                            // and the value is non-empty; otherwise the on-way screen receives an
                            // empty string.
                            if (data != null && data.isReadyForPickup() && data.getReadySince() != null && data.getReadySince().length() > 0) {
                                readySince = data.getReadySince();
                            }
                            User user = UserData.getUser(requireActivity());
                            // The snapshot is requested only when all of these hold: the device is
                            // online, the driver's company has camera enabled, and "onway" is one
                            // of the snapshot statuses. It is posted before the on-way screen
                            // opens, and then this activity finishes.
                            if (Utils.isInternetAvailable(requireActivity()) && user != null && user.getDriverCompany() != null && user.getDriverCompany().isCamera() && MyApplication.statusesForSnapshot.contains("onway"))
                                EventBus.getDefault().post(new TakeSnapshotForFWAS("onway", tripResponse.getDispatch().getId()));
                            ActivityUtils.startCompanyDriverOnWayScreenWithReadySince(getContext(), tripResponse.getDispatch().getId(), tripResponse.getDispatch().getJobType(), tripResponse.getRealOdometer(), readySince);

                            if (getActivity() != null) {
                                getActivity().finish();
                            }

                        } else {


                            // A failure message containing "invalid" or "started" means this trip
                            // cannot be started from here. Offline data is removed and the
                            // activity is finished only when selectedAssignedID is non-empty;
                            // otherwise only the toast appears.
                            if (tripResponse.getMessage().toLowerCase().contains("invalid") || tripResponse.getMessage().toLowerCase().contains("started")) {

                                Toast.makeText(getActivity(), tripResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                if (selectedAssignedID.length() > 0) {
                                    deleteOfflineData(selectedAssignedID);

                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }


                            } else {
                                if (getView() != null) {
                                    Utils.showError(getView(), tripResponse.getMessage());
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (getView() != null) {
                            Utils.showError(getView(), getString(R.string.error_occured));
                        }
                    }

                }
            });

        }
    };
    private FixBugListener etaListener = new FixBugListener() {
        @Override
        public void call(final String response) {
            Utils.print("assignTripEta: " + response);

            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    // The server message is shown as the ETA whether the request succeeded or not;
                    // failure is signalled only by the red colour. If the reply cannot be parsed,
                    // the label falls back to plain "ETA".
                    etaProgress.setVisibility(View.GONE);
                    try {
                        CommonResponse commonResponse = new Gson().fromJson(response, CommonResponse.class);
                        eta.setText(commonResponse.getMessage());
                        if (commonResponse.isSuccess()) {
                            eta.setTextColor(getActivity().getResources().getColor(R.color.text_color));
                        } else {
                            eta.setTextColor(getActivity().getResources().getColor(R.color.red));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        eta.setText("ETA");
                        eta.setTextColor(getActivity().getResources().getColor(R.color.text_color));
                    }

                }
            });

        }
    };

    private boolean hasBreaks = false;
    /**
     * registerForActivityResult has to run while the fragment is being created, which is why it is
     * a field initializer rather than being called on demand.
     */
    ActivityResultLauncher<Intent> associateImageResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // The camera overlay service is restarted for every result, including cancel, as
                // long as the overlay and camera/audio permissions are granted, the profile's
                // company has camera enabled, and the overlay preference is on. Android O and
                // later require startForegroundService here.
                MyApplication.getApplication().stopCamera = false;
                if (!MyApplication.getApplication().isFloatingViewServiceRunning(CameraViewService.class) && Settings.canDrawOverlays(requireActivity()) && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && UserData.getProfileInfo(requireActivity()) != null && UserData.getProfileInfo(requireActivity()).getId() != null && UserData.getProfileInfo(requireActivity()).getDriverCompany() != null && UserData.getProfileInfo(requireActivity()).getDriverCompany().isCamera() && SharedPrefers.getBoolean(MyApplication.getApplication(), "show_camera_overlay", true)) {
                    Intent intent = new Intent(requireActivity(), CameraViewService.class);
                    intent.putExtra("surveillance_actions", 9876);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        requireActivity().startForegroundService(intent);
                    } else {
                        requireActivity().startService(intent);
                    }
                }
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    String imageType = "";
                    if (data != null && data.hasExtra("type")) {
                        imageType = data.getStringExtra("type");
                    }
                    if (data != null) {
                        if (data.hasExtra("base64")) {
                            String datastring = data.getStringExtra("base64");
                            if (datastring != null && !datastring.isEmpty()) {
                                // The local Intent named data shadows the field, so this.data is
                                // the loaded trip detail. Inside a lambda, this refers to the
                                // fragment. The image is uploaded only once that detail has been
                                // loaded and the base64 extra is non-empty.
                                if (this.data != null) {
                                    emitAndUpdateImageUrl(datastring, imageType);
                                }
                            }
                        }
                    }
                }
            });

    private FixBugListener editNotesListener = new FixBugListener() {
        @Override
        public void call(final String response) {
            Utils.print("updateAssignedJob: " + response);

            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    try {

                        CommonResponse commonResponse = new Gson().fromJson(response, CommonResponse.class);
                        // On success the edited notes and phone are copied into the read-only
                        // views and edit mode is left. On failure the edit layout stays open with
                        // the driver's text.
                        if (commonResponse.isSuccess()) {
                            isEditNotesChange = false;
                            note.setText(editNotes.getText().toString());
                            phone.setText(contactNoEditTV.getText().toString());
                            editLayout.setVisibility(View.GONE);
                            editMenu.setVisible(true);
                            isEditMode = false;
                        } else {
                            Utils.showError(getView(), commonResponse.getMessage());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        }
    };



    private FixBugListener assignsListListener = new FixBugListener() {
        @Override
        public void call(final String response) {
            Utils.print("getAssignedJobs: " + response);

            mHandler.post(() -> {
                try {
                    if (mProgress != null) {
                        mProgress.dismiss();
                    }
                    AssignListItems assignListItems = new Gson().fromJson(response, AssignListItems.class);
                    if (assignListItems.isSuccess()) {


                        // Sorts by schedule time first. If either time fails to parse, the
                        // comparator returns 0 and leaves that pair where it is.
                        Collections.sort(assignListItems.getAssigns(), (o1, o2) -> {
                            int result = 0;
                            try {
                                return DateUtils.getDateTimeObject(o1.getScheduleTime()).compareTo(DateUtils.getDateTimeObject(o2.getScheduleTime()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return result;
                        });

                        // Collections.sort is stable, so this second pass puts ready-for-pickup
                        // trips first while keeping the schedule-time order from the first sort
                        // within each group.
                        Collections.sort(assignListItems.getAssigns(), (o1, o2) -> Boolean.compare(o2.isReadyForPickup(), o1.isReadyForPickup()));

                        // The list is replaced, never appended to, so each reply fully defines the
                        // trips that are kept. A failed reply leaves the previous list in place.
                        assignedTripsList = new ArrayList<>();
                        // This is the current time, used as the start point for every day count
                        // below.
                        DateTime dateStart = new DateTime();

                        Date fortyEightHoursBefore = dateStart.toDate();

                        for (int i = 0; i < assignListItems.getAssigns().size(); i++) {
                            DateTime startedTime = DateUtils.convertStringDateTimeToDateTime(assignListItems.getAssigns().get(i).getScheduleTime());
                            Date fortyEightHoursBefore_2 = startedTime.toDate();

                            long days = DateUtils.daysBetween(fortyEightHoursBefore, fortyEightHoursBefore_2);
                            // A trip is kept only when DateUtils.daysBetween from now to its
                            // schedule time is below 2. With forcedAcceptTrips set, every status
                            // passes; otherwise only trips whose job status is "accepted" are
                            // kept. A trip with an unparseable schedule throws here, which ends
                            // the loop and keeps whatever was collected so far.
                            if (days < 2) {

                                if (forcedAcceptTrips) {
                                    assignedTripsList.add(assignListItems.getAssigns().get(i));
                                } else {
                                    if (assignListItems.getAssigns().get(i).getJobStatus().equalsIgnoreCase("accepted"))
                                        assignedTripsList.add(assignListItems.getAssigns().get(i));
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mProgress != null) {
                        mProgress.dismiss();
                    }
                }
            });

        }
    };


    private FixBugListener sendSMSListener = new FixBugListener() {
        @Override
        public void call(final String response) {
            Utils.print("sendSmsManually: " + response);

            mHandler.post(() -> {
                if (mProgress != null) {
                    mProgress.dismiss();
                }

                try {


                    CommonResponse commonResponse = new Gson().fromJson(response, CommonResponse.class);
                    // On success the toast shows the server's message text.
                    if (commonResponse.isSuccess()) {
                        try {
                            Toast.makeText(getActivity(), commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Utils.showError(getView(), commonResponse.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            });


        }
    };


    // Picking a new pickup time also moves the appointment one hour after it.
    private SlideDateTimeListener listener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            // The pickup time is kept as the string of the converted DateTime, in the same form
            // emitUpdateAssignTime sends.
            updatedDateTime = String.valueOf(DateUtils.ConvertDateToDateTime(date));
            selectedDateTime = date;
            // updatedDateTime must be converted before this line, because setHours changes the
            // picked Date in place. Picking 9:30 gives a pickup of 9:30 and an appointment of
            // 10:30; picking 23:15 rolls the appointment to 00:15 on the next day, since
            // java.util.Date carries the overflow. selectedDateTime refers to this same Date
            // object, so after this line it also holds the later time.
            date.setHours(date.getHours() + 1);
            aptUpdatedDateTime = DateUtils.ConvertDateToDateTime(date).toString();
            emitUpdateAssignTime(false);
        }

        @Override
        public void onDateTimeCancel() {

        }
    };


    private SlideDateTimeListener aptListener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            // Only the appointment changes here; the pickup time and updatedDateTime are left as
            // they were. The true flag marks the request as appointment-only.
            aptUpdatedDateTime = String.valueOf(DateUtils.ConvertDateToDateTime(date));
            selectedDateTime = date;
            emitUpdateAssignTime(true);
        }

        @Override
        public void onDateTimeCancel() {

        }
    };

}
