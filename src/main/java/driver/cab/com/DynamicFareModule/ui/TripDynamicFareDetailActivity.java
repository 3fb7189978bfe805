/*
 * Shows the details of one trip, identified by the job id in the launching intent, and lets the
 * driver change parts of it. onCreate binds the views, registers two socket listeners and emits a
 * getJobInvoice request. The cardListener reply stores the dispatch data in info and the
 * assignment in assignsJob, then calls setData to fill the header, contact, stage timeline and
 * either the signature panel or the fare breakdown. Biller notes and associate image changes go to
 * other screens or to Retrofit and then fetch the invoice again; a wait time change is only
 * confirmed by a notifier. Socket requests use the dialog progress field, and HTTP requests use
 * mProgress.
 */
package driver.cab.com.DynamicFareModule.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import driver.cab.com.AccidentialReoprtingModule.models.AccidentalReport;
import driver.cab.com.DynamicFareModule.models.FareCalculationsBean;
import driver.cab.com.DynamicFareModule.models.TripDetailsResponse;
import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.adapter.DynamicFareListAdapter;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.communication.response.MediaTypeUtils;
import driver.cab.com.dialog.DocumentImagePreViewDialog;
import driver.cab.com.dialog.Progress;
import driver.cab.com.dialog.SupportAlertDialog;
import driver.cab.com.dialog.WaitTimeDialog;
import driver.cab.com.models.FileUploadPath;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.surveillanceCamera.CameraViewService;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.ui.BillerNotesActivity;
import driver.cab.com.ui.RequestTripInvoiceActivity;
import driver.cab.com.ui.autopic.TakeAssociateImage;
import driver.cab.com.ui.fragments.BillerNotesFragment;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.FilenameUtils;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Implements the wait time and support dialog callbacks, so both dialogs report button taps
 * straight back here. The taps become socket emits or navigation to the report, grievance and
 * support screens.
 */
public class TripDynamicFareDetailActivity extends BaseActivity implements WaitTimeDialog.WaitTimeDialogClickListener, SupportAlertDialog.SupportAlertDialogClickListener {

    /**
     * Request code whose RESULT_OK result makes onActivityResult fetch the invoice again; any
     * other result code for it leaves the screen unchanged.
     */
    public static final int REQUEST_CODE = 126;
    public static final int UPDATE_TIME_REQUEST_CODE =127;
    private User me;
    private TextView jobReason, totalFare, timeOnSceneTV, timeBeginTV, timeStartedTV, timeFinishedTV, timeCancelledTV,
            toolbarTitle, status, mPickup, mDestination, mDate, reciptId, mName, mJobType;
    private LinearLayout timeBeginLayout, timeOnSceneLayout, timeStartedLayout, timeFinishedLayout, timeCancelledLayout, reciptIdTwo;
    @BindView(R.id.signature_layout_card)
    CardView signatureLayout;
    @BindView(R.id.note)
    FontTextView note;
    @BindView(R.id.additional_info_notes)
    FontTextView additional_info_notes;
    @BindView(R.id.notes_card)
    CardView notesCard;
    @BindView(R.id.line)
    ImageView line;
    private Button mEmailInvoice, mContectSupport, billerNotesBtn;
    private TextView updateBillerNotesBtn;
    private ImageView mImageView, vipBadge;
    @BindView(R.id.signature)
    ImageView signature;
    private String jobId;
    private TextView mTotalFare;
    @BindView(R.id.fare_list)
    RecyclerView fareListRV;
    @BindView(R.id.fare_breakdown)
    LinearLayout fareBreakdown;
    private DynamicFareListAdapter adapter;
    /**
     * Entries shown in the fare breakdown: the fare entries after the first, plus any
     * miscellaneous balance line. The list is replaced on each round-off run.
     */
    private List<FareCalculationsBean> fareValuesList;
    private String cancelReason;
    private RelativeLayout container;
    @BindView(R.id.cancel_reason_rl)
    RelativeLayout cancelReasonCard;
    private TextView roundAboutMessage;
    @BindView(R.id.add_wait_time)
    TextView waitTimeTV;

    @BindView(R.id.l4)
    LinearLayout phoneLayout;
    /**
     * Assignment record from the latest getJobInvoice reply; it supplies the notes, the biller
     * note and the associate image URL. It stays null until the first reply, and the biller notes
     * and image preview taps do nothing while it is null.
     */
    private AssignListItems.AssignsJob assignsJob;

    /**
     * Progress shown while a socket request is pending. The matching listener dismisses it, or the
     * error path of the method that emitted.
     */
    private Progress dialog;
    /**
     * Dispatch data from the latest invoice reply, read by every render method. The support and
     * report callbacks return early while it is null.
     */
    private TripInfo info;
    @BindView(R.id.update_associate_image)
    TextView updateAssociateImage;
    @BindView(R.id.associate_image_text)
    FontTextView associate_image_text;

    @BindView(R.id.associateImage)
    ImageView associateImage;
    @BindView(R.id.associate_image_layout_card)
    CardView associateImageLayoutCard;
    /**
     * Progress for the Retrofit upload and submit calls. The HTTP callbacks dismiss only this one,
     * never dialog.
     */
    private Progress mProgress;
    /**
     * Working values of the round-off calculation. After jobRoundOffCalculationForOnline, allTotal
     * holds the sum of the itemised entries and Total holds the absolute difference to the first
     * entry, not the fare total itself.
     */
    double allTotal = 0d, Total = 0d;
    /**
     * Built during activity construction on the main thread, so runnables posted to it run on the
     * UI thread. updateTimeListener uses it to move its work there.
     */
    private final Handler mHandler = new Handler();
    @BindView(R.id.appointment_date)
    TextView phoneTV;
    @BindView(R.id.update_wait_time)
    TextView updateWaitTime;
    @BindView(R.id.update_sign)
    TextView updateSign;
    @BindView(R.id.sign_type)
    TextView signTypeTV;
    @BindView(R.id.on_scenetxt)
    FontTextView on_scenetxt;
    @BindView(R.id.wait_tim_texttt)
    FontTextView wait_tim_texttt;
    @BindView(R.id.time_stamp)
    FontTextView time_stamp;
    @BindView(R.id.beginn)
    FontTextView beginn;
    @BindView(R.id.started_text)
    FontTextView started_text;
    @BindView(R.id.finished_text)
    FontTextView finished_text;
    @BindView(R.id.cancelled_text)
    FontTextView cancelled_text;
    @BindView(R.id.reasonn_text)
    FontTextView reasonn_text;

    @BindView(R.id.icccc)
    ImageView phIcon;
    @BindView(R.id.reason_texttt)
    FontTextView reason_texttt;

    /**
     * Result of the associate image screen. The surveillance camera paused before launch is
     * resumed first, whatever the result code. Only then is a non-empty base64 extra submitted for
     * this job.
     */
    ActivityResultLauncher<Intent> associateImageResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Clears the pause flag set when the image screen was opened.
                MyApplication.getApplication().stopCamera =false;
                // Resume Camera
                if (!MyApplication.getApplication().isFloatingViewServiceRunning(CameraViewService.class)) {
                    // The overlay service is restarted only when all of these hold: it is not
                    // already running, overlay drawing is allowed, camera and microphone
                    // permissions are both granted, the profile's company has the camera enabled,
                    // and the show_camera_overlay preference is not off (it defaults to true).
                    if (Settings.canDrawOverlays(this)){
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                            // Permission is granted, proceed with using the microphone or camera
                            if (UserData.getProfileInfo(this) != null && UserData.getProfileInfo(this).getId() != null && UserData.getProfileInfo(this).getDriverCompany() != null && UserData.getProfileInfo(this).getDriverCompany().isCamera() && SharedPrefers.getBoolean(MyApplication.getApplication(),"show_camera_overlay",true)){
                                Intent i = new Intent(this, CameraViewService.class);
                                i.putExtra("surveillance_actions", CameraViewService.ACTION_START);
                                // From Android O on, the service is started as a foreground
                                // service; earlier versions use startService.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    startForegroundService(i);
                                } else{
                                    startService(i);
                                }
                            }
                        }}}

                // Handle the result data if needed
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    // Defaults to an empty type when the image screen sends none, so the submit
                    // request always has a type value.
                    String mType = "";
                    if(data != null && data.hasExtra("type")){
                        mType = data.getStringExtra("type");
                    }
                    // The extra may be absent, null or empty; only a non-empty value leads to a
                    // submit.
                    if(data != null && data.hasExtra("base64")) {
                        String base64 = data.getStringExtra("base64");
                        if (base64 != null && !base64.isEmpty()) {
                            // The base64 text itself is sent as the associateImage value; no file
                            // upload happens on this path.
                            submitImageUrlToAPI(base64,jobId, mType);
                        }
                    }
                }
            });


    /**
     * Uploads an image file as multipart with the JWT token. When the server answers with a
     * location, that URL goes to submitImageUrlToAPI, which refetches the invoice and dismisses
     * mProgress. An empty body or missing location dismisses the progress and shows the generic
     * error.
     */
    private void uploadAssociateImageToAPI(File file, String type) {
        mProgress.show();

        Retrofit retrofit = MyApplication.getApplication().getRetrofit();
        RequestAPIs requestAPIs = retrofit.create(RequestAPIs.class);
        requestAPIs
                .uploadSignatureImage("JWT " + UserData.getToken(TripDynamicFareDetailActivity.this), makeParams(file))
                .enqueue(new Callback<FileUploadPath>() {
                    @Override
                    public void onResponse(Call<FileUploadPath> call, Response<FileUploadPath> response) {
                        FileUploadPath uploadPath = response.body();
                        if (uploadPath != null && uploadPath.getLocation() != null) {
                            System.out.println("====base64=== b" + uploadPath.getLocation());
                            // The submit step runs only once trip info has loaded.
                            if (info != null) {
                                submitImageUrlToAPI(uploadPath.getLocation(), jobId, type);
                            }
                        } else {
                            if (mProgress != null) {
                                mProgress.dismiss();
                            }
                            Utils.showNotifier(TripDynamicFareDetailActivity.this, getString(R.string.error_occured), "ERROR");
                        }

                    }

                    @Override
                    public void onFailure(Call<FileUploadPath> call, Throwable t) {
                        t.printStackTrace();
                        Utils.showNotifier(TripDynamicFareDetailActivity.this, t.getMessage(), "ERROR");
                        if (mProgress != null) {
                            mProgress.dismiss();
                        }

                    }
                });
    }

    /**
     * Builds the single multipart part. Retrofit puts the map key inside the quoted name of the
     * part's Content-Disposition, so this key also sets the file name. For example, /a/b/pic.jpg
     * yields name="file"; filename="pic.jpg".
     */
    private Map<String, RequestBody> makeParams(File file) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("file" + "\"; filename=\"" + FilenameUtils.getName(file.getAbsolutePath()), MediaTypeUtils.makeMultiFormRequest(file));
        return params;
    }


    /**
     * Posts a JSON body with jobId, associateImage and associateImageType, authorised with the JWT
     * token. Any HTTP response, successful or not, triggers a fresh invoice fetch so the new image
     * appears, and then dismisses mProgress. A transport failure only shows the error message.
     */
    private void submitImageUrlToAPI(String url, String jobId, String imageType) {
        Retrofit retrofit = MyApplication.getApplication().getRetrofit();
        RequestAPIs requestAPIs = retrofit.create(RequestAPIs.class);
        JSONObject jobData = new JSONObject();
        // The keys are fixed strings. With org.json, putting a null value removes that key instead
        // of failing, so a null jobId or type is simply left out of the body.
        try {
            jobData.put("jobId", jobId);
            jobData.put("associateImage", url);
            jobData.put("associateImageType", imageType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestAPIs
                .submitImageUrlForJob("JWT " + UserData.getToken(TripDynamicFareDetailActivity.this), jobData.toString())
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        // Refreshes before dismissing, so the socket dialog shown by
                        // getPaymentInfo takes over from mProgress.
                        getPaymentInfo();
                        if (mProgress != null) {
                            mProgress.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        t.printStackTrace();
                        Utils.showNotifier(TripDynamicFareDetailActivity.this, t.getMessage(), "ERROR");
                        if (mProgress != null) {
                            mProgress.dismiss();
                        }
                    }
                });
    }

    /**
     * Order matters. ButterKnife.bind must follow setContentView and come before any bound field
     * is used. Both socket listeners are registered before the first emit, so the reply to
     * getJobInvoice has a receiver.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_dynamic_fare_trip_details);


        ButterKnife.bind(this);

        mProgress = new Progress();
        Intent intent = getIntent();
        // The job id comes from the data1 extra and keys every request this screen makes; a
        // missing extra leaves it null.
        jobId = intent.getStringExtra("data1");
        cancelReason = intent.getStringExtra("email");
        status = (TextView) findViewById(R.id.status);
        mName = (TextView) findViewById(R.id.invoice);
        jobReason = (TextView) findViewById(R.id.content);
        reciptId = (TextView) findViewById(R.id.job_time);
        mJobType = (TextView) findViewById(R.id.job_type);
        vipBadge = (ImageView) findViewById(R.id.vipbadge);
        toolbarTitle = (TextView) findViewById(R.id.title);
        mDate = (TextView) findViewById(R.id.my_trip_date);
        totalFare = (TextView) findViewById(R.id.total_fare);
        reciptIdTwo = (LinearLayout) findViewById(R.id.track_id);
        mPickup = (TextView) findViewById(R.id.pick_address);
        mImageView = (ImageView) findViewById(R.id.imageView3);
        timeBeginTV = (TextView) findViewById(R.id.time_begin);
        mTotalFare = (TextView) findViewById(R.id.my_trip_total);
        mDestination = (TextView) findViewById(R.id.address_des);
        timeStartedTV = (TextView) findViewById(R.id.time_started);
        container = (RelativeLayout) findViewById(R.id.my_trip_container);
        timeOnSceneTV = (TextView) findViewById(R.id.time_on_scene);
        timeFinishedTV = (TextView) findViewById(R.id.time_finished);
        timeCancelledTV = (TextView) findViewById(R.id.time_cancelled);
        timeBeginLayout = (LinearLayout) findViewById(R.id.time_begin_layout);
        mEmailInvoice = (Button) findViewById(R.id.my_trip_email_invoice);
        roundAboutMessage = (TextView) findViewById(R.id.round_about_message);
        timeOnSceneLayout = (LinearLayout) findViewById(R.id.time_onscene_layout);
        timeStartedLayout = (LinearLayout) findViewById(R.id.time_started_layout);
        mContectSupport = findViewById(R.id.my_trip_conect_support);
        billerNotesBtn = findViewById(R.id.biller_notes_driver);
        updateBillerNotesBtn = findViewById(R.id.update_biller_notes_driver);
        timeFinishedLayout = (LinearLayout) findViewById(R.id.time_finished_layout);
        timeCancelledLayout = (LinearLayout) findViewById(R.id.time_cancelled_layout);
        phoneTV.setTextColor(getResources().getColor(R.color.blue_color_new));
        me = UserData.getProfileInfo(this);
        // The phone row starts as N/A and is visible only for a profile whose role is exactly
        // dispatcher. setData later replaces the text with the client's number.
        phoneTV.setText(getString(R.string.n_a));
        if (me != null) {
            if (me.getProfileRole() != null && me.getProfileRole().equals("dispatcher")) {
                phoneLayout.setVisibility(View.VISIBLE);
            } else {
                phoneLayout.setVisibility(View.GONE);

            }
        } else {
            phoneLayout.setVisibility(View.GONE);
        }

        phIcon.setImageResource(R.drawable.call);
        notesCard.setVisibility(View.GONE);
        // Created once here and reused for every socket request; make ties it to this activity
        // before the first show.
        dialog = new Progress();

        dialog.make(this);
        dialog.setMessage(getString(R.string.please_wait));

        mEmailInvoice.setOnClickListener(v -> {
            sendEmailInvoic();
        });
        mContectSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSupportAlertDialog();
            }
        });
        // Report a problem uses jobId from the intent, while the support dialog paths use the id
        // from the loaded trip info.
        findViewById(R.id.my_trip_report_problem).setOnClickListener(v ->
                ActivityUtils.getSupport(this, jobId, getString(R.string.report_a_problem), false));
        // Both biller notes buttons open the same editor with the current assignment's id and
        // note. The result returns under BillerNotesFragment.REQUEST_CODE and always triggers a
        // refetch.
        billerNotesBtn.setOnClickListener(v -> {
            if (assignsJob != null) {
                Intent intent1 = new Intent(this, BillerNotesActivity.class);
                intent1.putExtra(BillerNotesFragment.KEY_ASSIGNED_ID, assignsJob.getId());
                intent1.putExtra(BillerNotesFragment.KEY_NOTES, assignsJob.getBillerNote());
                startActivityForResult(intent1, BillerNotesFragment.REQUEST_CODE);
            }
        });
        updateBillerNotesBtn.setOnClickListener(v -> {
            if (assignsJob != null) {
                Intent intent1 = new Intent(this, BillerNotesActivity.class);
                intent1.putExtra(BillerNotesFragment.KEY_ASSIGNED_ID, assignsJob.getId());
                intent1.putExtra(BillerNotesFragment.KEY_NOTES, assignsJob.getBillerNote());
                startActivityForResult(intent1, BillerNotesFragment.REQUEST_CODE);
            }
        });
        toolbarTitle.setText(getString(R.string.trip_details));

        // Text sizes come from Utils rather than the layout, so each listed view is resized here
        // once. The round-off message uses the caption size instead of the body size.
        toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
        reasonn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

        mDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        mJobType.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        reciptId.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        mPickup.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        mDestination.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        phoneTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        status.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

        time_stamp.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        beginn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        timeBeginTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        on_scenetxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        timeOnSceneTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        started_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        timeStartedTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        finished_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        timeFinishedTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        cancelled_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        timeCancelledTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        reason_texttt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        jobReason.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        updateWaitTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        wait_tim_texttt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        waitTimeTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        signTypeTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        updateSign.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        updateAssociateImage.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        roundAboutMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getCaptionFontSize());

        mContectSupport.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        billerNotesBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        updateBillerNotesBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        associate_image_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        mEmailInvoice.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());

        // Status is hidden and the reference row shown before any data arrives; setData fills the
        // reference text later.
        status.setVisibility(View.GONE);
        reciptIdTwo.setVisibility(View.VISIBLE);

        fareListRV.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list; each round-off run later gives it a new list
        // through setData.
        fareValuesList = new ArrayList<>();
        adapter = new DynamicFareListAdapter(fareValuesList);
        fareListRV.setAdapter(adapter);

        // Replies arrive through these listeners rather than as results of emit. They stay
        // registered until onDestroy removes the same instances.
        WebIO.getInstance().addEvent("getJobInvoice", cardListener);
        WebIO.getInstance().addEvent("updateTripOdometer", updateTimeListener);
        // info is still null on a fresh instance, so the first fetch always runs here.
        if (info == null) {
            getPaymentInfo();
        }
        updateWaitTime.setOnClickListener(v -> {
            showWaitTimeDialog();
        });

        // If the surveillance overlay is running, it is stopped and stopCamera is set before the
        // camera screen opens. The result launcher clears the flag and may restart the service.
        updateAssociateImage.setOnClickListener(v -> {
            // Pause the surveillance camera while the associate image is taken
            if (MyApplication.getApplication().isFloatingViewServiceRunning(CameraViewService.class)){
                MyApplication.getApplication().stopCamera =true;
                Intent serviceIntent = new Intent(this, CameraViewService.class);
                serviceIntent.putExtra("surveillance_actions", CameraViewService.ACTION_STOP);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent);
                } else {
                    startService(serviceIntent);
                }
            }
            Intent intent1 = new Intent(this, TakeAssociateImage.class);
            intent1.putExtra("jobID", jobId);
            associateImageResultLauncher.launch(intent1);
        });
        // Opens a preview only when an associate image URL is known; otherwise the tap does
        // nothing.
        associateImage.setOnClickListener(v -> {
            System.out.println("====== >>>>>><<<< Clicked on Image");
            if (assignsJob != null && assignsJob.getAssociateImage() != null && !assignsJob.getAssociateImage().isEmpty()) {
                showImageViewerDialogNew(assignsJob.getAssociateImage());
            }
        });

        updateSign.setOnClickListener(view -> {
            ActivityUtils.startUpdateSignatureActivity(TripDynamicFareDetailActivity.this, jobId);
        });




    }

    private void showSupportAlertDialog() {
        SupportAlertDialog.newInstance(this).show(getSupportFragmentManager(), "support_dialog");
    }

    @Override
    public void onSupportAlertDialogCancelButtonClick(DialogFragment dialog) {
        dialog.dismiss();
    }

    /**
     * Starts a fresh report: an empty AccidentalReport overwrites any stored one before the basic
     * info screen opens with this trip's id and track id.
     */
    @Override
    public void onSupportAlertDialogReportClick(DialogFragment dialog) {
        dialog.dismiss();
        if (info == null) {
            return;
        }
        SharedPrefers.saveAccidentalReport(this, new AccidentalReport());
        ActivityUtils.startBasicInfoActivity(this, "tag_report_new", info.getId(), info.getTrackId(), true);
    }

    /**
     * Maps the dialog action to a screen. The strings must match exactly; an unknown action only
     * dismisses the dialog, and so does any action while info is null.
     */
    @Override
    public void onSupportAlertDialogCallClick(DialogFragment dialog, String action) {
        dialog.dismiss();
        if (info == null) {
            return;
        }
        switch (action) {
            case "driverGrievance":
                ActivityUtils.startDriverGrievanceReportActivity(TripDynamicFareDetailActivity.this,info.getId() , "grievance");

                break;
            case "itemlost":
                ActivityUtils.startDriverGrievanceReportActivity(TripDynamicFareDetailActivity.this, info.getId(), "itemlost");
                break;
            case "Support":
                ActivityUtils.getSupport(TripDynamicFareDetailActivity.this,info.getId() , getString(R.string.messanger), true);
                break;

        }

    }


    public void showWaitTimeDialog() {
        WaitTimeDialog.newInstance(this, this).show(getSupportFragmentManager(), "wait_time_dialog");
    }

    /**
     * Shows the image in a dialog titled Associate Image, which back or an outside tap can close.
     */
    public void showImageViewerDialogNew(String url) {
        DocumentImagePreViewDialog dialog = DocumentImagePreViewDialog.newInstance(this, url, "Associate Image");
        dialog.setCancelable(true);
        dialog.show(getSupportFragmentManager(), "image_dialog");
    }
    @Override
    public void onWaitTimeCloseButtonClick(DialogFragment dialog, Activity payAndCompleteActivity) {
        dialog.dismiss();
    }

    /**
     * The new wait time is shown at once and then sent. updateTimeListener only shows a notifier,
     * so the text stays as entered whatever the server answers.
     */
    @Override
    public void onWaitTimeOkButtonClick(DialogFragment dialog, Activity JobActivity, String time) {
        dialog.dismiss();
        waitTimeTV.setText(time);
        updateWaitTime(time);
    }

    /**
     * Emits updateTripOdometer with jobId and an additionalInfoJob object holding
     * additionalTripWaitTime. If emit returns false or building the request throws, the dialog is
     * closed here and the generic error shown. Otherwise updateTimeListener closes it when the
     * reply arrives.
     */
    private void updateWaitTime(String time) {
        dialog.show();
        try {
            JSONObject req = new JSONObject();
            req.put("jobId", jobId);
            JSONObject additionalTripInfo = new JSONObject();
            additionalTripInfo.put("additionalTripWaitTime", time);
            req.put("additionalInfoJob",additionalTripInfo  );

            if (!WebIO.getInstance().emit("updateTripOdometer", req)) {
                dialog.dismiss();
                Utils.showNotifier(TripDynamicFareDetailActivity.this, getString(R.string.error_occured), "ERROR");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            Utils.showNotifier(TripDynamicFareDetailActivity.this, getString(R.string.error_occured), "ERROR");
        }
    }

    private void showDialog() {
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends the getJobInvoice request; cardListener handles the reply and closes the dialog. It is
     * called from onCreate and after the biller notes, associate image submit and REQUEST_CODE
     * results.
     */
    private void getPaymentInfo() {
        try {
            showDialog();
            JSONObject req = new JSONObject();
            req.put("jobId", jobId);
            WebIO.getInstance().emit("getJobInvoice", req);
        } catch (JSONException e) {

            e.printStackTrace();
            dialog.dismiss();
        }
    }

    /**
     * Renders the loaded trip and needs both info and assignsJob to be non-null. It is called only
     * from cardListener, whose catch turns any exception here into the generic error; views filled
     * before the exception keep their new values.
     */
    private void setData() {
        // Hidden first; it is shown again below only when the company requires a trip end image.
        associateImageLayoutCard.setVisibility(View.GONE);
        try {
            // If formatting the creation time throws, the date view keeps its current text.
            mDate.setText(DateUtils.standardTimeFormate(info.getCreated()));
        } catch (Exception e) {

            e.printStackTrace();
        }

        if (assignsJob.getCombineNotes() != null && !TextUtils.isEmpty(assignsJob.getCombineNotes())) {
            note.setText(assignsJob.getCombineNotes());
        } else {

            note.setText(getString(R.string.n_ins));
        }
        // A broker reference passed in key_broker_id takes priority; when it is absent or empty,
        // the trip's track id is shown.
        String referenceNumber = getIntent().getExtras().getString("key_broker_id", "");
        if (referenceNumber != null && referenceNumber.length() > 0) {
            reciptId.setText(referenceNumber);
        } else {
            reciptId.setText(info.getTrackId());
        }
        // VIP trips swap the member icon for the badge, so exactly one of the two is visible.
        if (info.isVIP()) {
            mImageView.setVisibility(View.GONE);
            vipBadge.setVisibility(View.VISIBLE);
        } else {
            mImageView.setVisibility(View.VISIBLE);
            vipBadge.setVisibility(View.GONE);
        }
        mImageView.setImageResource(R.drawable.member_icon);

        // The client name and phone are set only when a priority client is attached; otherwise
        // both keep their earlier text.
        if(info.getPriorityClientBean() != null) {

            mName.setText(Utils.everyFirstLetterOfWordCap(info.getPriorityClientBean().getDisplayName()));
            mName.setTypeface(mName.getTypeface(), Typeface.NORMAL);

            // The cell number is preferred, then the contact number. Null, empty and N/A values
            // (ignoring case) are skipped in both; with neither usable, the n_a text is shown and
            // the tap handler below does nothing.
            if(info.getPriorityClientBean().getCellNumber() != null && info.getPriorityClientBean().getCellNumber().length() > 0
                    && !info.getPriorityClientBean().getCellNumber().equalsIgnoreCase("N/A")) {
                phoneTV.setText(info.getPriorityClientBean().getCellNumber());

            } else if(info.getPriorityClientBean().getContactNumber() != null && info.getPriorityClientBean().getContactNumber().length() > 0
                    && !info.getPriorityClientBean().getContactNumber().equalsIgnoreCase("N/A")) {
                phoneTV.setText(info.getPriorityClientBean().getContactNumber());

            } else {
                phoneTV.setText(getString(R.string.n_a));
            }
            // Calls the displayed number unless it equals the n_a string. Because the handler
            // reads the view text at tap time, it follows later changes to phoneTV.
            phoneTV.setOnClickListener(view -> {
                if (!phoneTV.getText().toString().equalsIgnoreCase(getString(R.string.n_a))) {
                    Utils.call(TripDynamicFareDetailActivity.this, phoneTV.getText().toString());
                }
            });
        }


        mJobType.setText(Utils.getjob(info.getJobType()));
        mPickup.setText(info.getJobOriginAddress());
        mDestination.setText(info.getJobDestinationAddress());
        // Tapping either address copies its text to the clipboard.
        mPickup.setOnClickListener(view -> {
            Utils.setClipboard(TripDynamicFareDetailActivity.this, mPickup.getText().toString());
        });
        mDestination.setOnClickListener(view -> {
            Utils.setClipboard(TripDynamicFareDetailActivity.this, mDestination.getText().toString());
        });
        // For cancelled trips the reason text is filled in, but the reason card is hidden in both
        // branches.
        if (info.getJobStatus().equalsIgnoreCase("cancelled")) {
            if (info.getTrackInfoJobBean() != null && info.getTrackInfoJobBean().getJobCancelledBean() != null) {
                jobReason.setText(info.getTrackInfoJobBean().getJobCancelledBean().getJobCancelReason());
            }
            cancelReasonCard.setVisibility(View.GONE);
        } else {
            cancelReasonCard.setVisibility(View.GONE);
        }
        // The first fare entry is the trip total; it is shown after a dollar sign, rounded by
        // Utils.roundTwoDigits.
        if (info.getFareFormat()!=null && info.getFareFormat().size()>0){
            mTotalFare.setText("$" + Utils.roundTwoDigits(info.getFareFormat().get(0).getValue()));
        }
        // A stored extra wait time replaces the default text; null keeps what is already shown.
        if(info.getAdditionalInfoJobBean().getAdditionalTripWaitTime() != null){
            waitTimeTV.setText(info.getAdditionalInfoJobBean().getAdditionalTripWaitTime());
        }
        // displayMode chooses the panel, ignoring case. The value signature or fare forces that
        // panel; any other value shows the signature when the trip has one and the fare otherwise.
        if (info.getDisplayMode().equalsIgnoreCase("signature")) {
            showSign();
        } else if (info.getDisplayMode().equalsIgnoreCase("fare")) {
            showFare();
        } else {
            if (info.hasSignatures()) {
                showSign();
            } else {
                showFare();
            }
        }
        // The associate image card appears only when the user's company requires a trip end image.
        // A known URL is loaded with a placeholder; otherwise the no-image icon shows that none
        // was taken.
        if (user != null && user.getDriverCompany() != null && user.getDriverCompany().isTakeTripEndImage()){
            associateImageLayoutCard.setVisibility(View.VISIBLE);
                System.out.println("====== >>>>>><<<< H  :"+assignsJob.getAssociateImage());

            if (assignsJob != null && assignsJob.getAssociateImage() != null && !assignsJob.getAssociateImage().isEmpty()) {
                String imageUrl = assignsJob.getAssociateImage();
                System.out.println("====== >>>>>><<<< internal Check:"+imageUrl);
                Picasso.get()
                        .load(imageUrl)
                        .placeholder(R.drawable.loading_placeholder2)
                        .into(associateImage);
            } else {
                // Show a default image when none has been taken
                associateImage.setImageResource(R.drawable.no_image_icon);
            }

        }else {
            associateImageLayoutCard.setVisibility(View.GONE);
        }


        line.setVisibility(View.VISIBLE);


        // The begin row uses the creation time; a formatting failure shows N/A instead.
        try {
            timeBeginTV.setText(DateUtils.standardTimeFormate(info.getCreated()));

        } catch (Exception e) {
            e.printStackTrace();
            timeBeginTV.setText(getString(R.string.n_a));
        }


        // Hidden by default; only the cancelled branch shows it again.
        timeCancelledLayout.setVisibility(View.GONE);

        // Without tracking data, every stage time reads N/A and the stage layouts keep their
        // current visibility.
        if (info.getTrackInfoJobBean() != null) {
            // Cancelled trips show the begin, on scene and cancelled rows, with started and
            // finished hidden. The on scene row is then hidden again unless its stage has valid
            // coordinates.
            if (info.getJobStatus().equalsIgnoreCase("cancelled")) {
                try {
                    timeCancelledTV.setText(DateUtils.standardTimeFormate(info.getTrackInfoJobBean().getJobCancelledBean().getTime()));

                } catch (Exception e) {
                    e.printStackTrace();
                    timeCancelledTV.setText(getString(R.string.n_a));
                }
                timeCancelledLayout.setVisibility(View.VISIBLE);
                timeBeginLayout.setVisibility(View.VISIBLE);
                timeOnSceneLayout.setVisibility(View.VISIBLE);
                timeStartedLayout.setVisibility(View.GONE);
                timeFinishedLayout.setVisibility(View.GONE);
                // A stage only counts as reached when it has non-zero coordinates
                try {
                    // For example, coords [43.7, -79.4] show the arrived time, while [0.0, 0.0], a
                    // single entry or a null list set N/A and hide the row. An exception while
                    // formatting takes the same hidden path.
                    if (info.getTrackInfoJobBean() != null && info.getTrackInfoJobBean().getJobArrivedBean() != null && info.getTrackInfoJobBean().getJobArrivedBean().getCoords() != null && info.getTrackInfoJobBean().getJobArrivedBean().getCoords().size() > 1 && info.getTrackInfoJobBean().getJobArrivedBean().getCoords().get(0) != 0 && info.getTrackInfoJobBean().getJobArrivedBean().getCoords().get(1) != 0) {
                        timeOnSceneTV.setText(DateUtils.standardTimeFormate(info.getTrackInfoJobBean().getJobArrivedBean().getTime()));
                    } else {
                        timeOnSceneTV.setText(getString(R.string.n_a));
                        timeOnSceneLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    timeOnSceneTV.setText(getString(R.string.n_a));
                    timeOnSceneLayout.setVisibility(View.GONE);
                }
                try {
                    // Same coordinate rule, applied to the started stage.
                    if (info.getTrackInfoJobBean() != null && info.getTrackInfoJobBean().getJobStartedBean() != null && info.getTrackInfoJobBean().getJobStartedBean().getCoords() != null && info.getTrackInfoJobBean().getJobStartedBean().getCoords().size() > 1 && info.getTrackInfoJobBean().getJobStartedBean().getCoords().get(0) != 0 && info.getTrackInfoJobBean().getJobStartedBean().getCoords().get(1) != 0) {
                        timeStartedTV.setText(DateUtils.standardTimeFormate(info.getTrackInfoJobBean().getJobStartedBean().getTime()));
                    } else {
                        timeStartedTV.setText(getString(R.string.n_a));
                        timeStartedLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    timeStartedTV.setText(getString(R.string.n_a));
                    timeStartedLayout.setVisibility(View.GONE);
                }
                try {
                    // Same coordinate rule, applied to the finished stage.
                    if (info.getTrackInfoJobBean() != null && info.getTrackInfoJobBean().getJobFinishedBean() != null && info.getTrackInfoJobBean().getJobFinishedBean().getCoords() != null && info.getTrackInfoJobBean().getJobFinishedBean().getCoords().size() > 1 && info.getTrackInfoJobBean().getJobFinishedBean().getCoords().get(0) != 0 && info.getTrackInfoJobBean().getJobFinishedBean().getCoords().get(1) != 0) {
                        timeFinishedTV.setText(DateUtils.standardTimeFormate(info.getTrackInfoJobBean().getJobFinishedBean().getTime()));
                    } else {
                        timeFinishedTV.setText(getString(R.string.n_a));
                        timeFinishedLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    timeFinishedLayout.setVisibility(View.GONE);
                    timeFinishedTV.setText(getString(R.string.n_a));
                }
            } else {
                // Non-cancelled trips show all four stage rows. Each time falls back to N/A on its
                // own when its stage bean or time is missing or cannot be formatted.
                timeCancelledLayout.setVisibility(View.GONE);
                timeBeginLayout.setVisibility(View.VISIBLE);
                timeOnSceneLayout.setVisibility(View.VISIBLE);
                timeStartedLayout.setVisibility(View.VISIBLE);
                timeFinishedLayout.setVisibility(View.VISIBLE);

                try {
                    timeOnSceneTV.setText(DateUtils.standardTimeFormate(info.getTrackInfoJobBean().getJobArrivedBean().getTime()));

                } catch (Exception e) {
                    e.printStackTrace();
                    timeOnSceneTV.setText(getString(R.string.n_a));
                }
                try {
                    timeStartedTV.setText(DateUtils.standardTimeFormate(info.getTrackInfoJobBean().getJobStartedBean().getTime()));

                } catch (Exception e) {
                    e.printStackTrace();
                    timeStartedTV.setText(getString(R.string.n_a));
                }
                try {
                    timeFinishedTV.setText(DateUtils.standardTimeFormate(info.getTrackInfoJobBean().getJobFinishedBean().getTime()));

                } catch (Exception e) {

                    e.printStackTrace();
                    timeFinishedTV.setText(getString(R.string.n_a));
                }


            }
        } else {
            timeOnSceneTV.setText(getString(R.string.n_a));
            timeStartedTV.setText(getString(R.string.n_a));
            timeFinishedTV.setText(getString(R.string.n_a));
            timeCancelledTV.setText(getString(R.string.n_a));

        }

    }

    /**
     * Signature panel: the invoice button and fare breakdown are hidden. A cancelled trip also
     * hides the signature, so neither panel is shown.
     */
    private void showSign() {
        mEmailInvoice.setVisibility(View.GONE);
        fareBreakdown.setVisibility(View.GONE);
        if (info.getJobStatus().equalsIgnoreCase("cancelled")) {

            fareBreakdown.setVisibility(View.GONE);
            roundAboutMessage.setVisibility(View.GONE);
            signatureLayout.setVisibility(View.GONE);
            if (info.getTrackInfoJobBean() != null && info.getTrackInfoJobBean().getJobCancelledBean() != null) {
                jobReason.setText(info.getTrackInfoJobBean().getJobCancelledBean().getJobCancelReason());
            }
            cancelReasonCard.setVisibility(View.GONE);

        } else {
            // The signature URL goes straight to Picasso, with a placeholder shown while it loads.
            String imgpath = info.getSignatureImage();
            System.out.println("==photo==" + imgpath);
            signatureLayout.setVisibility(View.VISIBLE);
            fareBreakdown.setVisibility(View.GONE);
            roundAboutMessage.setVisibility(View.GONE);
            Picasso.get().load(imgpath).placeholder(R.drawable.loading_placeholder2).into(signature);
            // A real signature type gets the si string appended. Null, empty or the literal text
            // null (ignoring case) falls back to mem_si.
            if (info.getSignatureType() != null && info.getSignatureType().length() > 0 && !info.getSignatureType().equalsIgnoreCase("null")) {
                signTypeTV.setText(info.getSignatureType() + " " + getString(R.string.si));
            } else {

                signTypeTV.setText(getString(R.string.mem_si));
            }
        }
    }

    /**
     * Fare panel: non-cancelled trips get the itemised breakdown, the round-off message and the
     * invoice button, and cancelled trips hide all three. The signature card is always hidden
     * here, and cooperate jobs never show the invoice button.
     */
    private void showFare() {
        if (info.getJobStatus().equalsIgnoreCase("cancelled")) {

            fareBreakdown.setVisibility(View.GONE);
            roundAboutMessage.setVisibility(View.GONE);
            if (info.getTrackInfoJobBean() != null && info.getTrackInfoJobBean().getJobCancelledBean() != null) {
                jobReason.setText(info.getTrackInfoJobBean().getJobCancelledBean().getJobCancelReason());
            }
            cancelReasonCard.setVisibility(View.GONE);
            mEmailInvoice.setVisibility(View.GONE);
        } else {
            fareBreakdown.setVisibility(View.VISIBLE);
            roundAboutMessage.setVisibility(View.VISIBLE);
            jobRoundOffCalculationForOnline();
            mEmailInvoice.setVisibility(View.VISIBLE);
        }

        signatureLayout.setVisibility(View.GONE);
        if (info.getJobType().equalsIgnoreCase("cooperate")) {
            mEmailInvoice.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same listener instances added in onCreate, so replies that arrive after the
        // screen closes are not delivered to it.
        WebIO.getInstance().remove("getJobInvoice", cardListener);
        WebIO.getInstance().remove("updateTripOdometer", updateTimeListener);

    }

    /**
     * The toolbar home item acts as back, and the call still reaches super afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }


    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Reply to the wait time update. It closes the socket dialog and shows the server message as a
     * success or an error. Parsing happens inside the posted runnable, so a malformed reply is
     * only logged.
     */
    private final FixBugListener updateTimeListener = new FixBugListener() {
        @Override
        public void call(String data) {
            Utils.print("updateTripOdometer: "+data);

            mHandler.post(() -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                try {
                    Gson gson = new Gson();
                    CommonResponse response = gson.fromJson(data, CommonResponse.class);
                    if (response.isSuccess()) {

                        try {
                            Utils.showNotifier(TripDynamicFareDetailActivity.this, response.getMessage(), "SUCCESS");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Utils.showNotifier(TripDynamicFareDetailActivity.this, response.getMessage(), "ERROR");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    };

    /**
     * Reply to getJobInvoice. info and assignsJob are replaced with whatever the reply carries
     * before success is checked. A successful reply renders through setData; any other reply shows
     * the server message on the container.
     */
    private final FixBugListener cardListener = new FixBugListener() {
        @Override
        public void call(String data) {
            // Moves parsing and rendering onto the UI thread. The dialog is dismissed first, so it
            // closes even when parsing fails.
            runOnUiThread(() -> {
                dialog.dismiss();
                try {

                    Utils.print("getJobInvoice:D.Fare: "+data);
                    Gson gson = new Gson();
                    TripDetailsResponse recptInfoResponse = gson.fromJson(data,
                            TripDetailsResponse.class);
                    info = recptInfoResponse.getDispatch();
                    assignsJob = recptInfoResponse.getAssign();

                    if (recptInfoResponse.isSuccess()) {

                        info = recptInfoResponse.getDispatch();
                        setData();

                    } else {
                        Utils.showError(container, recptInfoResponse.getMessage());
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    Utils.showError(container, getString(R.string.error_occured));
                }
            });
        }
    };

    /**
     * Opens the invoice request screen for the loaded trip's id, not the intent's jobId.
     */
    private void sendEmailInvoic() {

        Intent intent = new Intent(this,RequestTripInvoiceActivity.class);
        intent.putExtra("jobId", info.getId());
        startActivity(intent);
    }

    public void jobRoundOffCalculationForOnline() {

        // The first entry is the total fare; any difference to the sum of the other entries
        // is listed as a miscellaneous line.
        if (info.getFareFormat()!=null && info.getFareFormat().size()>0){
            Total = info.getFareFormat().get(0).getValue();
            allTotal = 0;
            for (int i = 1; i < info.getFareFormat().size(); i++) {
                allTotal += info.getFareFormat().get(i).getValue();
            }
            // For example, entries [50, 30, 15, 0] give allTotal 45, Total 5 and dueAmount 5, so
            // the list becomes 30, 15 and a miscellaneous 5 once the zero entry is dropped. [40,
            // 30, 15] gives a dueAmount of -5, and [45, 30, 15] adds no extra line.
            double dueAmount = 0d;

            // Total is overwritten with the absolute difference. The sign goes into dueAmount:
            // positive when the items fall short of the total, negative when they exceed it.
            if (allTotal < Total) {
                Total = Total - allTotal;
                showRoundOffTextAndValues();
                dueAmount = Total;

            } else if (allTotal > Total) {
                Total = allTotal - Total;
                showRoundOffTextAndValues();
                dueAmount = -Total;
            }


            // A new list replaces the field, and the adapter receives it through setData.
            fareValuesList  =new ArrayList<>();
            for (int i = 1; i <info.getFareFormat().size(); i++) {
                fareValuesList.add(info.getFareFormat().get(i));
            }

            if(dueAmount != 0d ) {
                // Added after the itemised entries, so the miscellaneous line is placed last.
                fareValuesList.add(new FareCalculationsBean(getResources().getString(R.string.miscellaneous), dueAmount, 9999));
            }
            // Drops every zero-valued line, including itemised entries from the server. Removing
            // through the iterator avoids a ConcurrentModificationException during the walk.
            Iterator<FareCalculationsBean> iterator = fareValuesList.iterator();
            while (iterator.hasNext()) {
                FareCalculationsBean object = iterator.next();
                if (object.getValue() == 0.0) {
                    iterator.remove();


                }
            }
            adapter.setData(fareValuesList);
            adapter.notifyDataSetChanged();
            showRoundOffTextAndValues();
        }

    }

    /**
     * Only sets the round-off message text and changes no values, so calling it more than once
     * gives the same result.
     */
    void showRoundOffTextAndValues() {

        roundAboutMessage.setText(R.string.roundoff_message);
    }

    /**
     * Biller notes results always trigger a refetch, whatever the result code; REQUEST_CODE
     * refetches only on RESULT_OK. Other request codes are ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                getPaymentInfo();
            }

        } else if (requestCode == BillerNotesFragment.REQUEST_CODE) {
            getPaymentInfo();
        }
    }
}
