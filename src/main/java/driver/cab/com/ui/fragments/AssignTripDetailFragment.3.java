package driver.cab.com.ui.fragments;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.directions.route.RoutingListener;
import com.google.android.gms.maps.OnMapReadyCallback;

import driver.cab.com.DynamicFareModule.models.JobParamsBean;
import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.database.DataBaseJobPoints;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.response.CoPayDetailResponse;
import driver.cab.com.communication.response.MediaTypeUtils;
import driver.cab.com.dialog.CancelDropResionDialog;
import driver.cab.com.dialog.CancelResionDialog;
import driver.cab.com.dialog.NavigationSelectionDialog;
import driver.cab.com.dialog.Progress;
import driver.cab.com.dialog.TodaysVehicleDialog;
import driver.cab.com.dialog.TodaysVehicleDialogTwo;
import driver.cab.com.dialog.TripChecklistDialog;
import driver.cab.com.models.FileUploadPath;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.FilenameUtils;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontEditText;
import driver.cab.com.widgets.FontTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for one assigned trip. It takes its trip id and forced-accept setting from the host
 * activity's intent, and receives results from several dialogs through the listener interfaces it
 * implements.
 */
public class AssignTripDetailFragment extends BaseFragment implements OnMapReadyCallback,
        RoutingListener, CancelDropResionDialog.CancelDropResionDialogClickListener,
        TodaysVehicleDialog.TodaysVehicleDialogClickListener, TodaysVehicleDialogTwo.TodaysVehicleDialogClickListenerTwo,
        CancelResionDialog.CancelResionDialogClickListener, NavigationSelectionDialog.NavigationSelectionDialogClickListener,
        TripChecklistDialog.TripChecklistDialogClickListener {

    Unbinder unbinder;
    @BindView(R.id.amount_co_pay)
    FontTextView amountCoPay;
    private CoPayDetailResponse.AssignDetail data;
    @BindView(R.id.broker_tv)
    FontTextView brokerTV;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.reassign)
    Button reassign;
    @BindView(R.id.okay)
    Button okay;
    @BindView(R.id.type)
    FontTextView typeView;
    @BindView(R.id.escorts_tv)
    TextView escortsTV;
    @BindView(R.id.eta)
    TextView eta;
    @BindView(R.id.time)
    FontTextView appointmentTime;
    @BindView(R.id.drop_to)
    FontTextView dropTo;
    @BindView(R.id.pick_from)
    FontTextView pickFrom;
    @BindView(R.id.date)
    FontTextView date;
    @BindView(R.id.detals)
    FontTextView detals;
    @BindView(R.id.distance)
    TextView distanceTV;
    @BindView(R.id.map_btn)
    FontTextView mapBtn;
    @BindView(R.id.name)
    FontTextView name;
    @BindView(R.id.con)
    FontTextView con;
    @BindView(R.id.trip_Id)
    FontTextView tripId;
    @BindView(R.id.notes_text)
    FontTextView notes_text;
    @BindView(R.id.phone)
    FontTextView phone;
    @BindView(R.id.smart_phone)
    FontTextView smartPhone;
    @BindView(R.id.note)
    FontTextView note;
    @BindView(R.id.notify1)
    FontTextView notify1;
    @BindView(R.id.notify2)
    FontTextView notify2;
    @BindView(R.id.broker_rate)
    FontEditText brokerRate;
    @BindView(R.id.driver_rate)
    FontEditText driverRate;
    @BindView(R.id.contact_number_et)
    TextView contactNoEditTV;
    @BindView(R.id.date_edit)
    TextView dateEditTV;
    @BindView(R.id.date_edit_5)
    TextView aptDateEditTV;
    @BindView(R.id.pick_from_edit)
    TextView pickFromEditTV;
    @BindView(R.id.drop_to_edit)
    TextView dropEditTV;
    @BindView(R.id.edit_note)
    TextView editNoteBtn;
    @BindView(R.id.notes_lable)
    FontTextView notes_lable;
    @BindView(R.id.notes_lable2)
    FontTextView notes_lable2;
    @BindView(R.id.notes)
    EditText editNotes;
    @BindView(R.id.done)
    FontButton done;
    private User u;
    private String assignId;
    private Progress mProgress;
    private boolean hasBreaks;
    private boolean drawRoute;
    private boolean forcedAcceptTrips;

    @BindView(R.id.company_notes)
    EditText companyNotesET;
    @BindView(R.id.clear_btn)
    TextView clearNotesBtn;
    @BindView(R.id.update_btn)
    Button updateNotesBtn;

    @BindView(R.id.contact_no_text)
    FontTextView contact_no_text;
    @BindView(R.id.driver_rate_text)
    FontTextView driver_rate_text;

    @BindView(R.id.associate_image_text)
    FontTextView associate_image_text;

    @BindView(R.id.update_associate_image)
    TextView updateAssociateImage;

    @BindView(R.id.unable_to_load_text)
    FontTextView unable_to_load_text;

    /**
     * Uploads the associate image as multipart and, once the server returns a location, passes
     * that location with the base64 form on to emitAndUpdateImageUrl. The progress dialog is shown
     * first; both error paths dismiss it, but the success path does not dismiss it here.
     */
    private void uploadAssociateImageToAPI(File file, final String base64Image) {
        mProgress.show();
        RequestAPIs service = MyApplication.getApplication().getRetrofit().create(RequestAPIs.class);
        // The token is sent with a "JWT " prefix in the authorization argument.
        Call<FileUploadPath> call = service.uploadSignatureImage("JWT " + UserData.getToken(getContext()), makeParams(file));
        call.enqueue(new Callback<FileUploadPath>() {
            @Override
            public void onResponse(Call<FileUploadPath> call, Response<FileUploadPath> response) {
                FileUploadPath fileUploadPath = response.body();
                // A 2xx reply with no body, or with no location, takes the error branch, as does
                // any non-2xx reply, because body() is null then.
                if (fileUploadPath != null && fileUploadPath.getLocation() != null) {
                    System.out.println("===>>" + fileUploadPath.getLocation());

                    if (data != null) {
                        emitAndUpdateImageUrl(fileUploadPath.getLocation(), base64Image);
                    }
                } else {
                    if (mProgress != null) {
                        mProgress.dismiss();
                    }
                    Utils.showNotifier(requireActivity(), getString(R.string.error_occured), "ERROR");
                }
            }

            @Override
            public void onFailure(Call<FileUploadPath> call, Throwable t) {
                t.printStackTrace();
                Utils.showNotifier(requireActivity(), t.getMessage(), "ERROR");
                if (mProgress != null) {
                    mProgress.dismiss();
                }
            }
        });
    }

    // The part name carries the file name into the multipart Content-Disposition header
    private Map<String, RequestBody> makeParams(File file) {
        Map<String, RequestBody> map = new HashMap<>();
        // Retrofit wraps each part-map key as name="<key>" in Content-Disposition. For
        // /x/photo.jpg the header therefore becomes form-data; name="file"; filename="photo.jpg".
        map.put("file\"; filename=\"" + FilenameUtils.getName(file.getAbsolutePath()), MediaTypeUtils.makeMultiFormRequest(file));
        return map;
    }

    /**
     * No arguments are set on the fragment; onCreate reads everything it needs from the activity
     * intent.
     */
    public static AssignTripDetailFragment newInstance() {
        AssignTripDetailFragment fragment = new AssignTripDetailFragment();
        return fragment;
    }

    /**
     * Builds the job-status payload: current position, current time, and the distance and duration
     * of the leg that the given status closes. Each status measures the points and time of the
     * stage before it. An unrecognised status leaves the list empty, so distance and duration are
     * both 0.
     */
    public JobParamsBean getCurrentJobParamsBean(TripInfo tripInfo, String jobStatus) {
        List<Double> coords = new ArrayList<>();
        // The coordinate list is [longitude, latitude], longitude first.
        coords.add(LocationUtils.checkLocationPoints().getLongitude());
        coords.add(LocationUtils.checkLocationPoints().getLatitude());

        JobParamsBean jobParamsBean = new JobParamsBean();
        jobParamsBean.setCoords(coords);
        jobParamsBean.setTime(DateTime.now().toString());

        double duration = 0.0;
        double distance = 0.0;
        List<DataBaseJobPoints> trailDataList = new ArrayList<>();
        switch (jobStatus) {
            case "started":
                // "started" closes the arrived stage, so it measures "arrived" points and the time
                // elapsed since the arrived timestamp.
                trailDataList = SQLiteDatabaseHandler.getLocationPoints(requireContext(), tripInfo.getId(), "arrived");
                try {
                    long accepted = 0, arrived = 0;
                    if (tripInfo.getTrackInfoJobBean().getJobArrivedBean().getTime() != null) {
                        accepted = new DateTime().getMillis();
                        arrived = DateUtils.parseIso(tripInfo.getTrackInfoJobBean().getJobArrivedBean().getTime()).getMillis();
                    }
                    // Duration is now minus the previous stage's time, in milliseconds. A null
                    // time leaves both at 0, and a parse failure or missing bean skips this line,
                    // so either case gives 0.
                    duration = (accepted - arrived);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "arrived":
                // "arrived" measures the "onway" points, timed from the accepted timestamp.
                trailDataList = SQLiteDatabaseHandler.getLocationPoints(requireContext(), tripInfo.getId(), "onway");
                try {
                    long accepted = 0, arrived = 0;
                    if (tripInfo.getTrackInfoJobBean().getJobAcceptedBean().getTime() != null) {
                        accepted = new DateTime().getMillis();
                        arrived = DateUtils.parseIso(tripInfo.getTrackInfoJobBean().getJobAcceptedBean().getTime()).getMillis();
                    }
                    duration = (accepted - arrived);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "completed":
                // "completed" measures the "started" points, with the "charged" points appended
                // after them. The gap from the last started point to the first charged point is
                // therefore counted as one segment.
                trailDataList = SQLiteDatabaseHandler.getLocationPoints(requireContext(), tripInfo.getId(), "started");

                List<DataBaseJobPoints> chargeStatusTrailPoints = SQLiteDatabaseHandler.getLocationPoints(requireContext(), tripInfo.getId(), "charged");
                if (chargeStatusTrailPoints.size() > 0) {
                    System.out.println("==chargeStatusTrailPoints==>>" + chargeStatusTrailPoints.size());
                    trailDataList.addAll(chargeStatusTrailPoints);
                }

                try {
                    long accepted = 0, arrived = 0;
                    if (tripInfo.getTrackInfoJobBean().getJobStartedBean().getTime() != null) {
                        accepted = new DateTime().getMillis();
                        arrived = DateUtils.parseIso(tripInfo.getTrackInfoJobBean().getJobStartedBean().getTime()).getMillis();
                    }
                    duration = (accepted - arrived);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "finished":
                // "finished" measures "completed" points, timed from the completed timestamp.
                trailDataList = SQLiteDatabaseHandler.getLocationPoints(requireContext(), tripInfo.getId(), "completed");
                try {
                    long completed = 0, started = 0;
                    if (tripInfo.getTrackInfoJobBean().getJobCompletedBean().getTime() != null) {
                        completed = new DateTime().getMillis();
                        started = DateUtils.parseIso(tripInfo.getTrackInfoJobBean().getJobCompletedBean().getTime()).getMillis();
                    }
                    duration = (completed - started);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }


        if (trailDataList.size() > 0) {
            // Sums the legs between consecutive points: n points give n-1 legs, and zero or one
            // point gives a distance of 0.
            for (int i = 0; i < trailDataList.size(); i++) {
                if (trailDataList.size() > (i + 1)) {
                    distance += Utils.calculateDistanceInMiles(trailDataList.get(i).getLat(), trailDataList.get(i).getLon(),
                            trailDataList.get(i + 1).getLat(), trailDataList.get(i + 1).getLon());
                }
            }
        }

        // Milliseconds to seconds, for example 90000 ms becomes 90.0.
        double durationSeconds = duration / 1000.0;
        // Miles to metres, for example 2.5 miles becomes 4023.35.
        double distanceMeters = distance * 1609.34;

        jobParamsBean.setDistance(distanceMeters);
        jobParamsBean.setDuration(durationSeconds);

        return jobParamsBean;
    }

    private FixBugListener etaListener;
    private FixBugListener editNotesListener;
    private FixBugListener jobStatusListener;
    private FixBugListener detailListener;
    private FixBugListener updateTimeListener;
    private FixBugListener updateListListener;
    private FixBugListener dispatchInfoListener;
    private FixBugListener startListener;
    private FixBugListener sendSMSListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to "" rather than null when the intent carries no "_id".
        assignId = "";
        if (requireActivity().getIntent().hasExtra("_id")) {
            assignId = requireActivity().getIntent().getStringExtra("_id");
            System.out.println("===ttt=>>>HA::" + assignId);
        }
        System.out.println("===ttt=>>>H::" + assignId);

        // An explicit intent flag overrides the company setting. With neither the flag nor a
        // company, the value stays false.
        if (requireActivity().getIntent().hasExtra("_forced_accept_trips")) {
            forcedAcceptTrips = requireActivity().getIntent().getExtras().getBoolean("_forced_accept_trips", false);
        } else {
            u = UserData.getProfileInfo(requireContext());
            if (u != null && u.getDriverCompany() != null) {
                forcedAcceptTrips = u.getDriverCompany().isForcedAcceptTrips();
            }
        }

        mProgress = new Progress();

        // The profile is loaded again here because the branch above only loads it when the intent
        // flag is absent.
        u = UserData.getProfileInfo(requireContext());
        // The route is drawn only when the company exists and has its route option on.
        drawRoute = u != null && u.getDriverCompany() != null && u.getDriverCompany().isRoute();
        setHasOptionsMenu(true);

        // Each listener is registered under its socket event name. "updateAssignedJob" gets two
        // listeners, updateListListener and editNotesListener.
        WebIO.getInstance().addEvent("sendSmsManually", sendSMSListener);
        WebIO.getInstance().addEvent("updateAssignedTrip", updateTimeListener);
        WebIO.getInstance().addEvent("getOfferedJobDetail", detailListener);
        WebIO.getInstance().addEvent("updateAssignedJob", updateListListener);
        WebIO.getInstance().addEvent("dispatchInformation", dispatchInfoListener);
        WebIO.getInstance().addEvent("startAssignedJob", startListener);
        WebIO.getInstance().addEvent("isDriverActiveJob", jobStatusListener);
        WebIO.getInstance().addEvent("assignTripEta", etaListener);
        WebIO.getInstance().addEvent("updateAssignedJob", editNotesListener);
        // EventBus throws if this instance is registered again while it is still registered.
        EventBus.getDefault().register(this);

        hasBreaks = false;
        // The break check runs only when the company has both the time option and the CA timesheet
        // option on. Otherwise hasBreaks stays false.
        if ((u != null && u.getDriverCompany() != null) && u.getDriverCompany().isTime() && u.getDriverCompany().isApplyCaTimeSheet()) {
            getCurrentTimingAPIforCheckBreaks();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_co_pay_detail, container, false);
        // Binding must happen before any field below is touched, because the @BindView fields are
        // null until it runs.
        unbinder = ButterKnife.bind(this, view);

        // Buttons and the clear and unable-to-load texts use the Body2 size. The remaining text,
        // including the update button, uses the Body size, in SP so that it follows the user's
        // font scale.
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());
        reassign.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());
        okay.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());
        note.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        editNoteBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        notes_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        amountCoPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        distanceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        smartPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        notify2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        phone.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        notify1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        typeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        escortsTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        appointmentTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        eta.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        dropTo.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        pickFrom.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        date.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        con.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        tripId.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        detals.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        mapBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        brokerTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        brokerRate.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        driver_rate_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        driverRate.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

        contact_no_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        contactNoEditTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        dateEditTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        aptDateEditTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        pickFromEditTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        dropEditTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        notes_lable.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        editNotes.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        notes_lable2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        done.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());

        companyNotesET.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        clearNotesBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());
        updateNotesBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

        unable_to_load_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,Utils.getBody2FontSize());
        associate_image_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,Utils.getBodyFontSize());
        updateAssociateImage.setTextSize(TypedValue.COMPLEX_UNIT_SP,Utils.getBodyFontSize());
        return view;
    }

}
