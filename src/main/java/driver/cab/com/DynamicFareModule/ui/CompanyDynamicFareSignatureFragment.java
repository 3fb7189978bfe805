/*
 * Runs the signature step that ends or cancels a trip. The signer draws on a SignaturePad and
 * picks who signed: member, facility, or driver/dispatcher. The result goes out over the WebIO
 * socket. Arguments and the host intent choose the mode. A non-empty cancel reason makes it a
 * cancel screen, and the assign flag sends that cancel as updateAssignedJob. The with-image flag
 * replaces the signature with a cropped camera photo, and the advance flag only stores the
 * signature locally before going back. The trip comes from the SQLite store as JSON into jobInfo,
 * and an earlier signature from Realm or jobInfo is restored into the pad. Replies arrive on
 * socket listeners that exist only while the fragment is resumed; they clear the stored trip and
 * route to the invoice, return-assistance, trip-end picture or main screen.
 */
package driver.cab.com.DynamicFareModule.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputType;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.Gson;

import driver.cab.com.DynamicFareModule.calculations.TripDynamicFareCalculation;
import driver.cab.com.DynamicFareModule.models.JobParamsBean;
import driver.cab.com.DynamicFareModule.models.TrackInfoJobBean;
import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.database.DataBaseJobPoints;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.database.TripObject;
import driver.cab.com.communication.models.CancelTripObject;
import driver.cab.com.communication.models.MaintenanceServicesTypes;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.request.RequestInvoice;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.communication.response.MediaTypeUtils;
import driver.cab.com.dialog.DropTypesTagsDialog;
import driver.cab.com.dialog.Progress;
import driver.cab.com.event.CancelDialog;
import driver.cab.com.event.RefreshAssignList;
import driver.cab.com.event.TakeSnapshotForFWAS;
import driver.cab.com.models.FileUploadPath;
import driver.cab.com.realmDB.TripsSignatures;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.surveillanceCamera.CameraViewService;
import driver.cab.com.ui.BlankSupportingActivity;
import driver.cab.com.ui.CropActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.FilenameUtils;
import driver.cab.com.utils.LocationUtils;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The fragment is its own listener for pad strokes, for the clear, skip, submit, back, review and
 * pick-type views, and for the drop-type tag dialog. Those view clicks all pass through onClick,
 * while the three signer buttons go through the ButterKnife handler onViewClicked.
 */
public class CompanyDynamicFareSignatureFragment extends Fragment implements SignaturePad.OnSignedListener, View.OnClickListener, DropTypesTagsDialog.DropTypesTagsDialogClickListener {
    private LinearLayout clear;
    private TextView skipBtn, submit;
    /**
     * Pad the signer draws on. Its isEmpty() gates submit, and its bitmap is the signature sent
     * unless a cancel picture replaces it in updateAssignList.
     */
    private SignaturePad mPad;
    /**
     * Set to 4 when the view is built and hidden in both branches there. The rating sent with a
     * finish is therefore 4, unless a review request sent from the review dialog has set it to 5.
     */
    private RatingBar mRatingBar;
    /**
     * Progress indicator shown while a socket emit or HTTP call is pending. Callbacks and failed
     * emits dismiss it. It is created in onViewCreated, so every method that shows it needs the
     * view to have been built.
     */
    private Progress dialog;
    /**
     * Job key from the data1 argument. It is the SQLite row key, goes into every socket payload,
     * and is passed to each next screen.
     */
    private String jobId;
    private double copayValue = 0.00;
    private boolean isOdometer = false;
    public static final int CANCEL_REQUEST_CODE = 33100;
    /**
     * Bound to the looper of the thread that constructs the fragment. syncListener posts its reply
     * handling through it instead of runOnUiThread.
     */
    private Handler uiHandler = new Handler();
    /**
     * True between onStart and onStop. showCancelTripDialog does nothing while it is false, so a
     * cancel event received in the background neither deletes rows nor shows a dialog.
     */
    private boolean isActivityOnTop = false;
    /**
     * Odometer reading from the result with request code 176, passed to sendData as odo.
     * showDialog turns null into an empty string before passing it on.
     */
    private String reading = "";
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    /**
     * From key_reason. Null or empty means a finish; anything else sets isCancel and is sent as
     * jobCancelReason or changeReason.
     */
    private String cancelReason = "";
    /**
     * Derived once in onCreate from cancelReason. It hides the review button and rating, and it
     * keeps the invoice and trip-assistance routes out of the reply handling.
     */
    private boolean isCancel = false;
    /**
     * Chooses the cancel channel. True emits updateAssignedJob through updateAssignList; false
     * emits dispatchInformation through uploadSignWithCancel.
     */
    private boolean isAssign = false;
    /**
     * Cancel at the door with a picture ("key_with_image"): the cropped camera photo is sent in
     * place of the signature.
     */
    private boolean withImage = false;
    /**
     * Decoded from the crop result. updateAssignList sends it instead of the pad bitmap when
     * withImage is set, and submit reopens the camera while it is still null.
     */
    private Bitmap cancelPicture;
    /**
     * Request code for CropActivity in picture-cancel mode, matched in onActivityResult.
     */
    private static final int REQUEST_CROP_CANCEL_PICTURE = 3457;
    /**
     * From is_dispatcher_cancel. It labels the representative button as dispatcher and makes
     * setDriver record Dispatcher instead of Driver.
     */
    boolean isDispatcherCancel;
    /**
     * Copied from the stored trip's offline flag, and forced to true by onClick whenever the
     * socket is not online. sendData uses it to choose local storage plus syncOfflineJob over a
     * live upload.
     */
    boolean isActiveJob;
    /**
     * Read from the host intent. True makes exits just finish the host, so the screen below
     * returns; false restarts MainScreenActivity on a cleared task. Every next screen receives it
     * as an extra.
     */
    private boolean doNotRemoveStack = false;
    /**
     * Read from the host intent is_advance extra. True makes submit store the signature in the
     * local trip and go back without contacting the server, and shows the back button.
     */
    private boolean isAdvance = false;
    /**
     * Kept by sendData so that informationListener, which runs later on the reply, knows whether
     * to store the pad bitmap or an empty image in the local trip.
     */
    private boolean hasSignature;
    /**
     * Holds exactly one label at a time, because every setter clears it before adding.
     * getsignatureType turns it into the plain string sent as signatureType.
     */
    Set<String> signatureType = new HashSet<>();
    /**
     * Profile loaded in onViewCreated, read only for the trip-end picture flag.
     */
    User profile;
    /**
     * Last successful dispatchInformation reply, kept so performTripEndFunctionality can check its
     * trip-assistance flag.
     */
    private CommonResponse commonResponse;
    /**
     * Set from the driver company in onCreate. When true, finish and cancel payloads carry an
     * eventInfo object whose distance (meters) and duration (seconds) are worked out on the
     * device.
     */
    private boolean calculateLocalMiles = false;
    /**
     * ButterKnife fills these bound views in onCreateView. They are null before that and after
     * onDestroyView unbinds.
     */
    @BindView(R.id.sign_hint)
    FontTextView sign_hint;
    @BindView(R.id.customer_review)
    FontTextView customerReview;
    @BindView(R.id.copay)
    FontTextView copay;
    @BindView(R.id.clear_text)
    FontTextView clear_text;
    @BindView(R.id.member)
    FontTextView member;
    @BindView(R.id.facility)
    FontTextView facility;
    @BindView(R.id.representative)
    FontTextView representative;
    /**
     * Hidden in onViewCreated. The pickType view still opens the drop-type dialog.
     */
    @BindView(R.id.dropOffTypeView)
    RelativeLayout dropOffTypeView;

    @BindView(R.id.what_type_off)
    TextView what_type_off;
    @BindView(R.id.pickType)
    TextView pickTypeTV;

    @BindView(R.id.dropOffAddress)
    TextView dropOffAddressTV;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    /**
     * Filled with maintenance types from SQLite when the driver acknowledges a cancel event.
     */
    List<MaintenanceServicesTypes> servicesTypes;
    /**
     * Trip parsed from the JSON column of the SQLite row. setOffRecordSignature, sendData and the
     * advance submit each reload it, change it in place and write it back as JSON.
     */
    private TripInfo jobInfo;
    /**
     * Realm signature draft for the trip's track id. setOffRecordSignature finds it and
     * clearDataBase deletes it.
     */
    private TripsSignatures realmResult;

    /**
     * Set after the first stroke so a completed-status snapshot is requested at most once per
     * fragment instance.
     */
    boolean isSnapShotTaken;

    /**
     * Handles the return from a screen started for an associate image. It first restarts the
     * floating camera service if it has stopped. On RESULT_OK it then submits the image: a
     * non-empty base64 extra first, otherwise the oldImage extra, otherwise the screen just exits.
     * The type extra, defaulting to empty, goes along as associateImageType, and any other result
     * code exits at once.
     */
    ActivityResultLauncher<Intent> associateImageResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Resets the shared stopCamera flag before anything else, whatever the result code.
        MyApplication.getApplication().stopCamera = false;
        // The service restarts only when it is not already running and overlays may be drawn.
        // Camera and audio permissions must be granted, the profile must have an id and a company,
        // the company must have camera enabled, and the show_camera_overlay preference (default
        // true) must be on.
        if (!MyApplication.getApplication().isFloatingViewServiceRunning(CameraViewService.class)) {
            if (Settings.canDrawOverlays(requireContext())) {
                if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        if (UserData.getProfileInfo(requireContext()) != null && UserData.getProfileInfo(requireContext()).getId() != null) {
                            if (UserData.getProfileInfo(requireContext()).getDriverCompany() != null) {
                                User user = UserData.getProfileInfo(requireContext());
                                if (user.getDriverCompany().isCamera()) {
                                    if (SharedPrefers.getBoolean(MyApplication.getApplication(), "show_camera_overlay", true)) {
                                        Intent intent = new Intent(requireContext(), CameraViewService.class);
                                        intent.putExtra("surveillance_actions", CameraViewService.ACTION_START);
                                        // From Android 8.0 on, a service started while the app may
                                        // be in the background has to be started as a foreground
                                        // service.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            requireActivity().startForegroundService(intent);
                                        } else {
                                            requireActivity().startService(intent);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            String type = "";
            if (data != null && data.hasExtra("type")) {
                type = data.getStringExtra("type");
            }
            // An empty base64 extra counts as missing, so the old image URL is sent again; with
            // neither value the screen just exits.
            if (data != null && data.hasExtra("base64")) {
                String base64 = data.getStringExtra("base64");
                System.out.println("====base64===" + base64);
                if (base64 != null && !base64.isEmpty()) {
                    submitImageUrlToAPI(base64, jobInfo.getId()  , type);
                } else {
                    if (data.hasExtra("oldImage")) {
                        submitImageUrlToAPI(data.getStringExtra("oldImage"), jobInfo.getId(), type);
                    } else {
                        finishNow();
                    }
                }
            } else if (data != null && data.hasExtra("oldImage")) {
                submitImageUrlToAPI(data.getStringExtra("oldImage"), jobInfo.getId(), type);
            } else {
                finishNow();
            }
        } else {
            finishNow();
        }

    });

    /**
     * Common exit. With doNotRemoveStack the host finishes and the previous screen shows;
     * otherwise the app restarts at the main screen on a cleared task.
     */
    private void finishNow() {
        if (doNotRemoveStack) {
            requireActivity().finish();
        } else {
            gotoMainActivity();
        }
    }

    /**
     * Routes after a finish. A trip with an empty company type, a job type other than cooperate
     * (compared ignoring case) and no cancel goes to the invoice screen. Otherwise a stored reply
     * flagged for trip assistance opens return assistance, and anything else exits by the
     * doNotRemoveStack rule. For example, a cooperate job whose reply has no dispatch object
     * simply exits.
     */
    private void performTripEndFunctionality(CommonResponse commonResponse) {
        if (jobInfo != null && jobInfo.getCompanyType().isEmpty() && !jobInfo.getJobType().equalsIgnoreCase("cooperate") && !isCancel) {
            Intent intent = new Intent(requireActivity(), RequestInvoiceActivity.class);
            intent.putExtra("jobId", jobId);
            intent.putExtra("associateImage", jobInfo.getAssociateImage());
            intent.putExtra("doNotRemoveStack", doNotRemoveStack);
            startActivity(intent);
            requireActivity().finish();
        } else if (commonResponse != null) {
            if (commonResponse.getDispatch() != null && commonResponse.getDispatch().isTripAssistance() && this.jobInfo != null && !isCancel) {
                checkAutoTripAssistanceAndProceed(3);
            } else {
                if (doNotRemoveStack) {
                    requireActivity().finish();
                } else {
                    gotoMainActivity();
                }
            }
        } else {
            if (doNotRemoveStack) {
                requireActivity().finish();
            } else {
                gotoMainActivity();
            }
        }
    }

    /**
     * Asks whether to take a trip-end picture. No skips it and routes on with the stored reply;
     * Yes starts the permission check and then the camera. Because the dialog is not cancelable,
     * only its buttons close it.
     */
    private void showTakePictureDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View layout = requireActivity().getLayoutInflater().inflate(R.layout.end_trip_dialog_layout, null);
        builder.setView(layout);
        TextView messageTxt = layout.findViewById(R.id.message);
        TextView titleTxt = layout.findViewById(R.id.title);
        titleTxt.setText(title);
        messageTxt.setText(message);

        final Button positiveBtn = layout.findViewById(R.id.ok_btn);
        positiveBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
        positiveBtn.setText(getString(R.string.yes));

        Button negativeBtn = layout.findViewById(R.id.cancel_btn);
        negativeBtn.setText(getString(R.string.no));

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                performTripEndFunctionality(commonResponse);
            }
        });

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                requestMediaPermissionAndTakePicture();
            }
        });
        // Transparent window, so only the inflated layout's own background shows.
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    // The result goes on to EasyPermissions, which runs the @AfterPermissionGranted method below.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * EasyPermissions calls this again once every requested permission is granted, because 125
     * matches RC_MEDIA_PERM, so the camera opens without another tap. On Android 13 and later,
     * READ_MEDIA_IMAGES replaces the storage read permission. The photo comes back through
     * onActivityResult and EasyImage.
     */
    @AfterPermissionGranted(125)
    public void requestMediaPermissionAndTakePicture() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perms = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
        }
        if (EasyPermissions.hasPermissions(requireActivity(), perms)) {
            // Type 0 comes back as the type argument of the EasyImage callbacks.
            EasyImage.openCamera(this, 0);
        } else {
            // Do not have permissions, request them now
            SELECTED_REQUEST_CODE = RC_MEDIA_PERM;
            EasyPermissions.requestPermissions(this, "Please grant the camera and media permissions",
                    RC_MEDIA_PERM, perms);
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK drops every activity in the task, so back cannot return to this
     * signature screen. The finish call also ends the host directly.
     */
    private void gotoMainActivity() {
        Intent intent = new Intent(requireActivity(), MainScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        requireActivity().finish();
    }

    /**
     * Opens ReturnAssistanceActivity for the trip and finishes the host. The jobId extra comes
     * from the field, since the local copy declared inside the null check is out of scope there.
     * Every caller checks or uses jobInfo before calling, so it is non-null here. The phone extra
     * takes the contact number, then the cell number, skipping either one that is empty or N/A in
     * any case; with neither it is empty. For example, contact N/A with a filled cell number sends
     * the cell number.
     */
    private void checkAutoTripAssistanceAndProceed(int i) {
        if (jobInfo != null) {
            String jobId = jobInfo.getId();
            String displayName = "";
            String contactNumber = "";
            if (jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getDisplayName() != null) {
                displayName = jobInfo.getPriorityClientBean().getDisplayName();
            }

            if (jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getContactNumber() != null
                    && !jobInfo.getPriorityClientBean().getContactNumber().isEmpty() && !jobInfo.getPriorityClientBean().getContactNumber().equalsIgnoreCase("N/A")) {
                contactNumber = jobInfo.getPriorityClientBean().getContactNumber();
            } else if (jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getCellNumber() != null
                    && !jobInfo.getPriorityClientBean().getCellNumber().isEmpty() && !jobInfo.getPriorityClientBean().getCellNumber().equalsIgnoreCase("N/A")) {
                contactNumber = jobInfo.getPriorityClientBean().getCellNumber();
            }
        }


        Intent intent = new Intent(requireActivity(), ReturnAssistanceActivity.class);
        intent.putExtra("jobId", jobId);
        intent.putExtra("tripId", jobInfo.getTripId());
        intent.putExtra("associateImage", jobInfo.getAssociateImage());

        if (jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getDisplayName() != null) {
            intent.putExtra("memberName", jobInfo.getPriorityClientBean().getDisplayName());
        } else {
            intent.putExtra("memberName", "");
        }

        if (jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getContactNumber() != null
                && !jobInfo.getPriorityClientBean().getContactNumber().isEmpty() && !jobInfo.getPriorityClientBean().getContactNumber().equalsIgnoreCase("N/A")) {
            intent.putExtra("memberPh", jobInfo.getPriorityClientBean().getContactNumber());
        } else if (jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getCellNumber() != null
                && !jobInfo.getPriorityClientBean().getCellNumber().isEmpty() && !jobInfo.getPriorityClientBean().getCellNumber().equalsIgnoreCase("N/A")) {
            intent.putExtra("memberPh", jobInfo.getPriorityClientBean().getCellNumber());
        } else {
            intent.putExtra("memberPh", "");
        }


        intent.putExtra("doNotRemoveStack", doNotRemoveStack);
        startActivity(intent);
        requireActivity().finish();

    }

    /**
     * Posts the trip-assistance request over HTTP with the JWT token, then routes the same way on
     * success and on failure. onResponse does not check the status code, so an error reply also
     * counts as done. nextScreen 1 goes to the main screen. 2 first offers the trip-end picture
     * screen. 3 exits by the doNotRemoveStack rule.
     */
    private void callReturnAssistanceAPI(String jobId, String displayName, String contactNumber, int nextScreen) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog.show();
        JSONObject data = new JSONObject();
        try {
            data.put("jobId", jobId);
            data.put("displayName", displayName);
            data.put("contactNumber", contactNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyApplication.getApplication().getRetrofit().create(RequestInvoice.class).requestTripAssistance("JWT " + UserData.getToken(requireContext()), jobId, displayName, contactNumber).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Any other nextScreen value only closes the progress and leaves the screen as it
                // is.
                switch (nextScreen) {
                    case 1:
                        gotoMainActivity();
                        break;
                    case 2:
                        boolean isAssociateImage = false;
                        if (jobInfo != null && jobInfo.getAssociateImage() != null && !jobInfo.getAssociateImage().isEmpty()) {
                            isAssociateImage = true;
                        }
                        // The trip-end picture screen opens only when the company requires it, the
                        // device has internet, and the trip has no associate image yet. For
                        // example, a trip that already has one skips straight to the exit.
                        if (isTakeTripEndPicture && Utils.isInternetAvailable(requireContext()) && !isAssociateImage) {
                            Intent intent = new Intent(requireActivity(), BlankSupportingActivity.class);
                            intent.putExtra("jobId", CompanyDynamicFareSignatureFragment.this.jobId);
                            intent.putExtra("tripId", jobInfo.getTripId());
                            intent.putExtra("associateImage", jobInfo.getAssociateImage());

                            if (jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getDisplayName() != null) {
                                intent.putExtra("memberName", jobInfo.getPriorityClientBean().getDisplayName());
                            } else {
                                intent.putExtra("memberName", "");
                            }

                            if (jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getContactNumber() != null
                                    && !jobInfo.getPriorityClientBean().getContactNumber().isEmpty() && !jobInfo.getPriorityClientBean().getContactNumber().equalsIgnoreCase("N/A")) {
                                intent.putExtra("memberPh", jobInfo.getPriorityClientBean().getContactNumber());
                            } else if (jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getCellNumber() != null
                                    && !jobInfo.getPriorityClientBean().getCellNumber().isEmpty() && !jobInfo.getPriorityClientBean().getCellNumber().equalsIgnoreCase("N/A")) {
                                intent.putExtra("memberPh", jobInfo.getPriorityClientBean().getCellNumber());
                            } else {
                                intent.putExtra("memberPh", "");
                            }

                            intent.putExtra("doNotRemoveStack", doNotRemoveStack);
                            startActivity(intent);
                            requireActivity().finish();
                        } else {
                            if (doNotRemoveStack) {
                                requireActivity().finish();
                            } else {
                                gotoMainActivity();
                            }
                        }
                        break;
                    case 3:
                        if (doNotRemoveStack) {
                            requireActivity().finish();
                        } else {
                            gotoMainActivity();
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                t.printStackTrace();
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Same routing as onResponse, so a network failure still moves the driver on.
                switch (nextScreen) {
                    case 1:
                        gotoMainActivity();
                        break;
                    case 2:
                        boolean isAssociateImage = false;
                        if (jobInfo != null && jobInfo.getAssociateImage() != null && !jobInfo.getAssociateImage().isEmpty()) {
                            isAssociateImage = true;
                        }
                        if (isTakeTripEndPicture && Utils.isInternetAvailable(requireContext()) && !isAssociateImage) {
                            Intent intent = new Intent(requireActivity(), BlankSupportingActivity.class);
                            intent.putExtra("jobId", CompanyDynamicFareSignatureFragment.this.jobId);
                            intent.putExtra("tripId", jobInfo.getTripId());
                            intent.putExtra("associateImage", jobInfo.getAssociateImage());

                            if (jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getDisplayName() != null) {
                                intent.putExtra("memberName", jobInfo.getPriorityClientBean().getDisplayName());
                            } else {
                                intent.putExtra("memberName", "");
                            }

                            if (jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getContactNumber() != null
                                    && !jobInfo.getPriorityClientBean().getContactNumber().isEmpty() && !jobInfo.getPriorityClientBean().getContactNumber().equalsIgnoreCase("N/A")) {
                                intent.putExtra("memberPh", jobInfo.getPriorityClientBean().getContactNumber());
                            } else if (jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getCellNumber() != null
                                    && !jobInfo.getPriorityClientBean().getCellNumber().isEmpty() && !jobInfo.getPriorityClientBean().getCellNumber().equalsIgnoreCase("N/A")) {
                                intent.putExtra("memberPh", jobInfo.getPriorityClientBean().getCellNumber());
                            } else {
                                intent.putExtra("memberPh", "");
                            }

                            intent.putExtra("doNotRemoveStack", doNotRemoveStack);
                            startActivity(intent);
                            requireActivity().finish();
                        } else {
                            if (doNotRemoveStack) {
                                requireActivity().finish();
                            } else {
                                gotoMainActivity();
                            }
                        }
                        break;
                    case 3:
                        if (doNotRemoveStack) {
                            requireActivity().finish();
                        } else {
                            gotoMainActivity();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Canonical class name, usable as a tag for this fragment.
     */
    public static final String TAG = CompanyDynamicFareSignatureFragment.class.getCanonicalName();
    private final int RC_MEDIA_PERM = 125;
    private int SELECTED_REQUEST_CODE = RC_MEDIA_PERM;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        jobId = getArguments().getString("data1");
        isOdometer = getArguments().getBoolean("is_odo");
        cancelReason = getArguments().getString("key_reason");
        isAssign = getArguments().getBoolean("key_is_assign");
        withImage = getArguments().getBoolean("key_with_image");
        isDispatcherCancel = getArguments().getBoolean("is_dispatcher_cancel");
        // Missing extras default to false, so a plain launch clears the stack on exit and is not
        // an advance sign.
        if (requireActivity().getIntent().hasExtra("doNotRemoveStack")) {
            doNotRemoveStack = requireActivity().getIntent().getBooleanExtra("doNotRemoveStack", false);
        } else {
            doNotRemoveStack = false;
        }
        if (requireActivity().getIntent().hasExtra("is_advance")) {
            isAdvance = requireActivity().getIntent().getBooleanExtra("is_advance", false);
        } else {
            isAdvance = false;
        }
        // Null or empty means finish; for example, an absent key_reason gives isCancel false.
        if (cancelReason != null && cancelReason.length() != 0) {
            isCancel = true;
        } else {
            isCancel = false;
        }

        // Registered here and unregistered in onDestroy, so CancelDialog events reach
        // cancelDialogEvent for the whole fragment life, including while stopped.
        // showCancelTripDialog then filters on isActivityOnTop.
        EventBus.getDefault().register(this);
        // Default signer until setOffRecordSignature or a signer button replaces it.
        signatureType.add("Member");
        User user = UserData.getProfileInfo(getContext());
        // No profile or no company means no local miles.
        if (user != null && user.getDriverCompany() != null) {
            calculateLocalMiles = user.getDriverCompany().isCalculateLocalMiles();
        } else {
            calculateLocalMiles = false;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields and the @OnClick handler to this view;
        // onDestroyView releases the Unbinder.
        View view = inflater.inflate(R.layout.signature_layout_zeplin, container, false);
        unbinder = ButterKnife.bind(CompanyDynamicFareSignatureFragment.this, view);
        return view;
    }


    /**
     * Removes the local data of a finished or cancelled trip: the SQLite trip row, its location
     * trail and the Realm signature draft. The Realm delete runs on the UI thread inside a
     * transaction, because Realm needs a transaction for writes and realmResult was queried there.
     * When there is no draft, an empty transaction is still opened and committed.
     */
    public void clearDataBase() {
        // Makes sure the handler singleton exists before the static calls; the same call precedes
        // each database use in this class.
        SQLiteDatabaseHandler.getHandler(getContext());
        SQLiteDatabaseHandler.deleteTripFromDB(getContext(), jobId);
        SQLiteDatabaseHandler.deleteTripTrailFromDB(getContext(), jobId);
        requireActivity().runOnUiThread(() -> {
            MyApplication.getApplication().getRealm().beginTransaction();
            if (realmResult != null) {
                realmResult.deleteFromRealm();
            }
            MyApplication.getApplication().getRealm().commitTransaction();
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clear = view.findViewById(R.id.clear);
        skipBtn = view.findViewById(R.id.skip_btn);
        submit = view.findViewById(R.id.submit);
        mRatingBar = view.findViewById(R.id.rating_bar);
        mPad = view.findViewById(R.id.signature);
        sign_hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        customerReview.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        member.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        facility.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        representative.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        clear_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        what_type_off.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        dropOffAddressTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        pickTypeTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        copay.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
        skipBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBody2FontSize());
        mPad.setOnSignedListener(this);
        clear.setOnClickListener(this);
        skipBtn.setOnClickListener(this);
        submit.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        // Read again from the host intent, with the same default as onCreate.
        if (requireActivity().getIntent().hasExtra("is_advance")) {
            isAdvance = requireActivity().getIntent().getBooleanExtra("is_advance", false);
        } else {
            isAdvance = false;
        }
        profile = UserData.getProfileInfo(requireContext());
        // A trip-end picture is required only when the company flag is on. It stays off when the
        // profile or company is missing.
        isTakeTripEndPicture = false;
        if (profile != null && profile.getDriverCompany() != null && profile.getDriverCompany().isTakeTripEndImage()) {
            isTakeTripEndPicture = profile.getDriverCompany().isTakeTripEndImage();
        }
        // Advance and cancel screens get a back button and no review request; a finish screen gets
        // the review button instead.
        if (isAdvance || isCancel) {
            customerReview.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
        } else {
            customerReview.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.GONE);
        }
        // Starting rating, so a finish passes the zero-rating check in onClick even though the bar
        // is hidden in both branches below.
        mRatingBar.setRating(4);
        customerReview.setOnClickListener(this);
        dropOffTypeView.setVisibility(View.GONE);
        pickTypeTV.setOnClickListener(this);
        dialog = new Progress();
        dialog.make(getContext());
        dialog.setMessage(getString(R.string.please_wait));
        // TYE is read without a null check, so callers must pass it. Cooperate jobs get the
        // pressed button style on submit.
        if (getArguments().getString("TYE").equalsIgnoreCase("cooperate")) {
            submit.setBackgroundResource(R.drawable.button_pressed);
        }
        if (isCancel) {
            mRatingBar.setVisibility(View.GONE);
        } else {
            mRatingBar.setVisibility(View.GONE);
        }
        // A dispatcher cancel labels the third button dispatcher and selects it. A stored trip
        // found by setOffRecordSignature then sets the signer again, falling back to Member.
        if (isDispatcherCancel) {
            representative.setText(getString(R.string.dsptr));
            setDriver();
        } else {
            representative.setText(getString(R.string.drvr));
        }
        // Runs after the labels, so the stored signer type overrides the dispatcher default.
        setOffRecordSignature();
        // The picture is the driver's (or dispatcher's) proof, so the representative type goes
        // with it, and the camera opens at once.
        if (withImage) {
            setDriver();
            // Only on a fresh create, so recreating the view after rotation does not open a second
            // camera.
            if (savedInstanceState == null) {
                requestMediaPermissionAndTakePicture();
            }
        }
    }

    /**
     * Renders fixed text into a 300 by 200 bitmap. The text uses a centered StaticLayout 8 pixels
     * narrower than the bitmap, drawn 6 pixels from the left and 40 pixels down.
     */
    private Bitmap getTextAsSignature() {
        Bitmap bm = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(bm);
        mCanvas.drawBitmap(bm, 0f, 0f, null);

        TextPaint mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(16);

        String text = "Hello world!";
        StaticLayout mTextLayout = new StaticLayout(text, mTextPaint,
                bm.getWidth() - 8, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);

// calculate x and y position where your text will be placed
        float textX = 6;
        float textY = 40;
        mCanvas.translate(textX, textY);

        mTextLayout.draw(mCanvas);
        return bm;
    }

    /**
     * Restores the screen from the stored trip: drop-off address, any earlier signature, and
     * signer type. A Realm draft for the trip's track id comes before the signature inside
     * jobInfo; both are decoded as Base64 without line wraps. With no stored trip, only the hint
     * is updated; it shows whenever the pad is empty.
     */
    private void setOffRecordSignature() {
        SQLiteDatabaseHandler.getHandler(getContext());
        TripObject tripObject = SQLiteDatabaseHandler.getTripFromDB(getContext(), jobId);
        if (tripObject != null) {
            // Keeps the offline flag so onClick and sendData pick the matching send path.
            isActiveJob = Utils.getOffline(tripObject.isOffline());
            jobInfo = new Gson().fromJson(tripObject.getJobInfo(), TripInfo.class);

            if (jobInfo != null) {
                if (jobInfo.getJobDestinationAddress() != null && jobInfo.getJobDestinationAddress().length() > 0) {
                    dropOffAddressTV.setText(jobInfo.getJobDestinationAddress());
                }
                realmResult = (TripsSignatures) MyApplication.getApplication().getRealm().where(TripsSignatures.class).equalTo("tripId", jobInfo.getTrackId()).findFirst();
                if (realmResult != null) {
                    System.out.println("===Base64Sign==" + realmResult.getBase64Sign());
                    if (realmResult.getBase64Sign() != null && realmResult.getBase64Sign().length() > 0) {
                        try {
                            // A malformed Base64 string throws IllegalArgumentException, which is
                            // logged and leaves the pad as it was.
                            byte[] decodedString = Base64.decode(realmResult.getBase64Sign(), Base64.NO_WRAP);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            mPad.setSignatureBitmap(decodedByte);
                        } catch (IllegalArgumentException illegalArgumentException) {
                            illegalArgumentException.printStackTrace();
                        }
                    }
                } else {
                    if (jobInfo.getSignatureImage() != null && jobInfo.getSignatureImage().length() > 0) {
                        try {
                            byte[] decodedString = Base64.decode(jobInfo.getSignatureImage(), Base64.NO_WRAP);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            if (decodedByte != null) {
                                mPad.setSignatureBitmap(decodedByte);
                            }
                        } catch (IllegalArgumentException illegalArgumentException) {
                            illegalArgumentException.printStackTrace();
                        }
                    }
                }

                if (jobInfo.getSignatureType() != null && jobInfo.getSignatureType().length() > 0) {
                    // Dispatcher and Driver both select the third button, and setDriver then
                    // records Dispatcher or Driver from isDispatcherCancel, not from the stored
                    // value. Any other value falls back to Member, as does an empty or missing
                    // type.
                    switch (jobInfo.getSignatureType()) {
                        case "Member":
                            setMember();
                            break;
                        case "Facility":
                            setFacility();
                            break;
                        case "Driver":
                            setDriver();
                            break;
                        case "Dispatcher":
                            setDriver();
                            break;
                        default:
                            setMember();
                            break;
                    }
                } else {
                    setMember();
                }
            }

        }
        // Shown when the pad is empty and hidden when a signature was restored.
        if (mPad.isEmpty()) {
            sign_hint.setVisibility(View.VISIBLE);
        } else {
            sign_hint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStartSigning() {
        sign_hint.setVisibility(View.GONE);
        User user = UserData.getUser(requireContext());
        if (Utils.isInternetAvailable(requireContext()) && user != null && user.getDriverCompany() != null && user.getDriverCompany().isCamera()) {
            // The snapshot is only asked for when completed is among the statuses the app
            // snapshots.
            if (MyApplication.statusesForSnapshot.contains("completed")) {
                if (!isSnapShotTaken && !isCancel) {
                    EventBus.getDefault().post(new TakeSnapshotForFWAS("completed", jobId));
                }
            }
        }
        isSnapShotTaken = true;
    }

    @Override
    public void onSigned() {

    }


    @Override
    public void onClear() {
        sign_hint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (!Utils.isOnline(getContext(), WebIO.getInstance().connected())) {
            SQLiteDatabaseHandler.getHandler(getContext());
            SQLiteDatabaseHandler.addOfflineToDB(getContext(), jobId, 1);
            isActiveJob = true;
        }

        switch (v.getId()) {
            case R.id.clear://clear pad
                mPad.clear();
                break;
            case R.id.submit://send confirmation
                // Cancel needs a picture when withImage is set, and otherwise a drawn signature
                // plus a confirmation. Finish needs a nonzero rating and a drawn signature.
                if (isCancel == true) {
                    // A cancel with a picture is never sent without one: the camera is asked again.
                    if (withImage && cancelPicture == null) {
                        requestMediaPermissionAndTakePicture();
                    } else if (mPad.isEmpty()) {
                        showAlertDialog(getString(R.string.ins_si_frst));
                    } else {
                        showConfirmationDialogForCancel(getString(R.string.almst_dne), getString(R.string.snd_sign_srvrs), true);
                    }
                } else {
                    if (mRatingBar.getRating() == 0) {
                        showAlertDialog(getString(R.string.rate_ur_exp));
                    } else {
                        if (mPad.isEmpty()) {
                            showAlertDialog(getString(R.string.ins_si_frst));
                        } else {
                            // An advance sign writes an empty comment, the rating, the signer and
                            // the signature from convertBitmapToHalfBase64 into the stored trip.
                            // It then leaves after 500 ms without contacting the server. If
                            // encoding fails, the stored image is empty.
                            if (isAdvance) {
                                SQLiteDatabaseHandler.getHandler(getContext());
                                TripObject tripObject = SQLiteDatabaseHandler.getTripFromDB(getContext(), jobId);
                                if (tripObject != null) {
                                    jobInfo = new Gson().fromJson(tripObject.getJobInfo(), TripInfo.class);
                                    if (jobInfo != null) {
                                        jobInfo.setComment("");
                                        jobInfo.setRating(mRatingBar.getRating());
                                        jobInfo.setSignatureType(getsignatureType());
                                        try {
                                            jobInfo.setSignatureImage(Utils.convertBitmapToHalfBase64(mPad.getSignatureBitmap()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            jobInfo.setSignatureImage("");
                                        }
                                        SQLiteDatabaseHandler.getHandler(getContext());
                                        SQLiteDatabaseHandler.updateTripToDB(getContext(), jobInfo.getId(), new Gson().toJson(jobInfo, TripInfo.class));
                                    }
                                }
                                // The back press is posted 500 ms later on a Handler for the
                                // current thread, after the trip row has been updated.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        System.out.println("====>>>>::>" + jobInfo.getSignatureImage());
                                        requireActivity().onBackPressed();
                                    }
                                }, 500);
                            } else {
                                // Confirming this dialog calls sendData with the signature flag
                                // set.
                                showDialog(getString(R.string.almst_dne), getString(R.string.snd_sign_srvrs), true);
                            }
                        }
                    }
                }
                break;
            case R.id.skip_btn:
                // The skip button acts as clear when its label equals the clear string. Otherwise
                // it confirms finishing without a signature, and sendData then sends an empty
                // image.
                if (skipBtn.getText().toString().equalsIgnoreCase(getString(R.string.clear))) {
                    mPad.clear();
                } else {
                    showDialog(getString(R.string.mis_mm), getString(R.string.mis_msg), false);
                }
                break;
            case R.id.customer_review:
                // Prefills the review dialog with the contact number, else the cell number. Unlike
                // the trip-assistance extras, empty or N/A values are not skipped here.
                String contactNumber = "";
                if (jobInfo != null && jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getContactNumber() != null) {
                    contactNumber = jobInfo.getPriorityClientBean().getContactNumber();
                } else if (jobInfo != null && jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getCellNumber() != null) {
                    contactNumber = jobInfo.getPriorityClientBean().getCellNumber();
                }
                showCustomerReviewDialog(contactNumber);
                break;
            case R.id.pickType:
                showTypeDialog();
                break;
            case R.id.backBtn:
                requireActivity().onBackPressed();
                break;
        }
    }

    /**
     * Asks for a phone number, prefilled with the member's, and sends a review request for the
     * trip's company. An empty field shows an error and keeps the dialog open. A send closes it
     * and sets the rating to 5 before the request goes out; Cancel only closes.
     */
    private void showCustomerReviewDialog(String memberNumber) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireContext());
        View layout = getLayoutInflater().inflate(R.layout.dialog_passcode, null);
        builder.setView(layout);
        EditText codeET = layout.findViewById(R.id.code);
        TextView titleTxt = layout.findViewById(R.id.title);
        TextView descriptionTxt = layout.findViewById(R.id.descriptionTxt);
        descriptionTxt.setVisibility(View.VISIBLE);
        titleTxt.setText(getString(R.string.req_cus_rv));
        descriptionTxt.setText(getString(R.string.con_mem_cntct));
        codeET.setHint("");
        codeET.setText("");
        // Phone keypad input. append places the cursor after the prefilled number.
        codeET.setInputType(InputType.TYPE_CLASS_PHONE);
        codeET.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        codeET.append(memberNumber);

        Button positiveBtn = layout.findViewById(R.id.ok_btn);
        Button negativeBtn = layout.findViewById(R.id.cancel_btn);
        positiveBtn.setText(getString(R.string.send_req));
        negativeBtn.setText(getString(R.string.cancel));
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        negativeBtn.setOnClickListener(v -> alertDialog.dismiss());
        positiveBtn.setOnClickListener(v -> {
            if (codeET.getText().toString().isEmpty()) {
                codeET.setError(getString(R.string.cus_no_req));
            } else {
                alertDialog.dismiss();
                mRatingBar.setRating(5);
                submitReviewAPI(jobInfo.getCompany(), jobInfo.getPriorityClientBean().getDisplayName(), codeET.getText().toString());
            }

        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    /**
     * Builds the finished-event record: current location, the time now, the path length since
     * completion, and the time since completion. Coordinates go longitude first, then latitude.
     * Distance adds the legs between consecutive stored points of the completed status in miles,
     * then converts at 1609.34 meters a mile. Duration is milliseconds since the completed time
     * divided by 1000.
     */
    private JobParamsBean getCurrentJobParamsBean() {
        List<Double> coords = new ArrayList<>();
        coords.add(LocationUtils.checkLocationPoints().getLongitude());
        coords.add(LocationUtils.checkLocationPoints().getLatitude());
        JobParamsBean jobParamsBean = new JobParamsBean();
        jobParamsBean.setCoords(coords);

        DateTime now = DateTime.now();
        jobParamsBean.setTime(now.toString());
        double distance = 0.0;
        double duration = 0.0;
        if (jobInfo != null) {
            List<DataBaseJobPoints> list = new ArrayList<>();
            list = SQLiteDatabaseHandler.getLocationPoints(requireContext(), jobInfo.getId(), "completed");
            try {
                // Missing track info or completed time ends in an exception or skipped branch that
                // is only logged, leaving duration 0.
                if (jobInfo.getTrackInfoJobBean().getJobCompletedBean().getTime() != null) {
                    long millis1 = new DateTime().getMillis();
                    long millis2 = DateUtils.parseIso(jobInfo.getTrackInfoJobBean().getJobCompletedBean().getTime()).getMillis();
                    duration = millis1 - millis2;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Three points with legs of 0.5 and 0.25 miles add two legs, because the last index
            // has no successor. That gives 0.75 miles, or 1207.005 meters. Zero or one point gives
            // 0.
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.size() > (i + 1)) {
                        double calculateDistanceInMiles = Utils.calculateDistanceInMiles(list.get(i).getLat(), list.get(i).getLon(), list.get(i + 1).getLat(), list.get(i + 1).getLon());
                        distance = distance + calculateDistanceInMiles;
                    }
                }
            }
        }
        double meters = distance * 1609.34;
        // Completed at 10:00:00 with now at 10:05:30 gives 330000 ms, sent as 330.0 seconds.
        double dur = duration / 1000;
        jobParamsBean.setDistance(meters);
        jobParamsBean.setDuration(dur);
        System.out.println("==TTT==meters===" + meters);
        System.out.println("==TTT==duration===" + dur);
        return jobParamsBean;
    }

    /**
     * Finishes the trip along one of two paths after reloading it from SQLite. When its offline
     * flag is set, the finish is stored locally: status finished, last status completed, a new
     * finished event, rating, signer and signature. It is then pushed with syncOfflineJob if the
     * socket is online; otherwise the driver goes to the main screen and the stored trip waits.
     * Without a stored trip or without the flag, upload sends the finish live.
     */
    private void sendData(boolean hasSignature, String odo) {
        this.hasSignature = hasSignature;
        SQLiteDatabaseHandler.getHandler(getContext());
        TripObject tripObject = SQLiteDatabaseHandler.getTripFromDB(getContext(), jobId);
        if (tripObject != null) {
            isActiveJob = Utils.getOffline(tripObject.isOffline());
            jobInfo = new Gson().fromJson(tripObject.getJobInfo(), TripInfo.class);
            if (isActiveJob) {
                if (jobInfo != null) {
                    jobInfo.setJobLastStatus("completed");
                    jobInfo.setJobStatus("finished");
                    if (jobInfo.getTrackInfoJobBean() != null) {
                        jobInfo.getTrackInfoJobBean().setJobFinishedBean(getCurrentJobParamsBean());
                    } else {
                        TrackInfoJobBean trackInfoJobBean = new TrackInfoJobBean();
                        trackInfoJobBean.setJobFinishedBean(getCurrentJobParamsBean());
                        jobInfo.setTrackInfoJobBean(trackInfoJobBean);
                    }
                    jobInfo.setComment("");
                    jobInfo.setRating(mRatingBar.getRating());
                    jobInfo.setSignatureType(getsignatureType());
                    // A false flag stores an empty image. An encoding failure is logged and leaves
                    // the trip's earlier image in place.
                    if (hasSignature) {
                        try {
                            jobInfo.setSignatureImage(Utils.convertBitmapToHalfBase64(mPad.getSignatureBitmap()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        jobInfo.setSignatureImage("");
                    }
                    SQLiteDatabaseHandler.getHandler(getContext());
                    SQLiteDatabaseHandler.updateTripToDB(getContext(), jobInfo.getId(), new Gson().toJson(jobInfo, TripInfo.class));
                }
                // syncListener handles the reply; TripDynamicFareCalculation.getSyncJobs builds
                // the payload for this job.
                if (Utils.isOnline(getContext(), WebIO.getInstance().connected())) {
                    WebIO.getInstance().emit("syncOfflineJob", TripDynamicFareCalculation.getSyncJobs(requireActivity(), jobId));
                } else {
                    gotoMainActivity();
                }
            } else {
                upload(hasSignature, odo);
            }
        } else {
            upload(hasSignature, odo);
        }
    }


    /**
     * upload the confirmation to server
     *
     * @param odo
     */
    private void upload(boolean hasSignature, String odo) {
        // Sends the finish live on dispatchInformation, and informationListener handles the reply.
        // A camera company with internet first gets a finished-status snapshot event. The payload
        // has jobId, rating, status finished, signer, current latitude and longitude, optional
        // eventInfo, and the full Base64 signature or an empty string.
        User user = UserData.getUser(requireContext());
        if (Utils.isInternetAvailable(requireContext()) && user != null && user.getDriverCompany() != null && user.getDriverCompany().isCamera()) {
            if (MyApplication.statusesForSnapshot.contains("finished")) {
                EventBus.getDefault().post(new TakeSnapshotForFWAS("finished", jobId));
            }
        }
        dialog.show();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("jobId", jobId);
            jsonObject.put("rating", mRatingBar.getRating());
            jsonObject.put("jobStatus", "finished");
            jsonObject.put("signatureType", getsignatureType());
            JSONObject jsonObject1 = addLocation(jsonObject);
            // eventInfo is added only when the trip has track info. Its finished event is replaced
            // by a fresh one whose distance and duration are sent.
            if (calculateLocalMiles) {
                if (jobInfo != null && jobInfo.getTrackInfoJobBean() != null) {
                    JobParamsBean currentJobParamsBean = getCurrentJobParamsBean();
                    jobInfo.getTrackInfoJobBean().setJobFinishedBean(currentJobParamsBean);
                    JSONObject jsonObjectInfo = new JSONObject();
                    jsonObjectInfo.put("distanceValue", jobInfo.getTrackInfoJobBean().getJobFinishedBean().getDistance());
                    jsonObjectInfo.put("durationValue", jobInfo.getTrackInfoJobBean().getJobFinishedBean().getDuration());
                    jsonObject1.put("eventInfo", jsonObjectInfo);
                }
            }
            if (hasSignature) {
                jsonObject1.put("signatureImage", Utils.convertBitmapToBase64(mPad.getSignatureBitmap()));
            } else {
                jsonObject1.put("signatureImage", "");
            }
            // emit returning false means the payload did not go out, so the progress closes and an
            // error shows instead of waiting for a reply.
            if (!WebIO.getInstance().emit("dispatchInformation", jsonObject1)) {
                dialog.dismiss();
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Strips the brackets from the set's toString. With the single label the setters keep,
     * [Facility] becomes Facility.
     */
    private String getsignatureType() {
        String arr = signatureType.toString().replaceAll("\\[", "");
        return arr.replaceAll("\\]", "");
    }

    /**
     * upload the the cancel confirmation to server
     *
     * @param reason
     */
    private void uploadSignWithCancel(final String reason) {
        dialog.show();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("jobId", jobId);
            jsonObject.put("jobStatus", "cancelled");
            jsonObject.put("jobCancelReason", reason);
            jsonObject.put("jobCancelBy", "driver");
            jsonObject.put("signatureType", getsignatureType());
            // Odometer values go along only for the no-show reason (compared exactly with the
            // localized string), and only when the trip uses odometers and keeps them on cancel.
            if(reason.equals(getString(R.string.no_show_cad)) && jobInfo != null && jobInfo.isOdometer() && jobInfo.isCancelOdometer()){
                jsonObject.put("odometerBegin",jobInfo.getOdometerBegin());
                jsonObject.put("odometerStart",jobInfo.getOdometerStart());
                jsonObject.put("odometerStop",jobInfo.getOdometerStop());
            }
            JSONObject jsonObject1 = addLocation(jsonObject);
            if (calculateLocalMiles) {
                if (jobInfo != null) {
                    List<DataBaseJobPoints> list = new ArrayList<>();
                    long durationInMS = 0;
                    double distanceInMeters = 0.0;
                    // Distance and duration count from the event that began the current status:
                    // onway from accepted, arrived from arrived, started from started, completed
                    // from completed. Any other status sends 0 for both. For example, an onway
                    // trip accepted 90 s ago with legs of 0.1 and 0.2 miles sends 482.802 meters
                    // and 90.0 seconds.
                    switch (jobInfo.getJobStatus()) {
                        case "onway":
                            list = SQLiteDatabaseHandler.getLocationPoints(requireContext(), jobInfo.getId(), "onway");
                            try {
                                if (jobInfo.getTrackInfoJobBean().getJobAcceptedBean().getTime() != null) {
                                    long millis1 = new DateTime().getMillis();
                                    long millis2 = DateUtils.parseIso(jobInfo.getTrackInfoJobBean().getJobAcceptedBean().getTime()).getMillis();
                                    durationInMS = millis1 - millis2;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "arrived":
                            list = SQLiteDatabaseHandler.getLocationPoints(requireContext(), jobInfo.getId(), "arrived");
                            try {
                                if (jobInfo.getTrackInfoJobBean().getJobArrivedBean().getTime() != null) {
                                    long millis1 = new DateTime().getMillis();
                                    long millis2 = DateUtils.parseIso(jobInfo.getTrackInfoJobBean().getJobArrivedBean().getTime()).getMillis();
                                    durationInMS = millis1 - millis2;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "started":
                            list = SQLiteDatabaseHandler.getLocationPoints(requireContext(), jobInfo.getId(), "started");
                            try {
                                if (jobInfo.getTrackInfoJobBean().getJobStartedBean().getTime() != null) {
                                    long millis1 = new DateTime().getMillis();
                                    long millis2 = DateUtils.parseIso(jobInfo.getTrackInfoJobBean().getJobStartedBean().getTime()).getMillis();
                                    durationInMS = millis1 - millis2;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "completed":
                            list = SQLiteDatabaseHandler.getLocationPoints(requireContext(), jobInfo.getId(), "completed");
                            try {
                                if (jobInfo.getTrackInfoJobBean().getJobCompletedBean().getTime() != null) {
                                    long millis1 = new DateTime().getMillis();
                                    long millis2 = DateUtils.parseIso(jobInfo.getTrackInfoJobBean().getJobCompletedBean().getTime()).getMillis();
                                    durationInMS = millis1 - millis2;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                    if (list.size() > 0) {
                        double distanceInMiles = 0.0;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.size() > (i + 1)) {
                                double calculateDistanceInMiles = Utils.calculateDistanceInMiles(list.get(i).getLat(), list.get(i).getLon(), list.get(i + 1).getLat(), list.get(i + 1).getLon());
                                distanceInMiles = distanceInMiles + calculateDistanceInMiles;
                            }
                        }
                        distanceInMeters = distanceInMiles * 1609.34;
                    }
                    double durationInSeconds = (double) durationInMS / 1000;
                    JSONObject jsonObjectInfo = new JSONObject();
                    jsonObjectInfo.put("distanceValue", distanceInMeters);
                    jsonObjectInfo.put("durationValue", durationInSeconds);
                    jsonObject1.put("eventInfo", jsonObjectInfo);
                }
            }
            // Always the pad bitmap here; the cancel picture only goes through updateAssignList.
            jsonObject1.put("signatureImage", Utils.convertBitmapToBase64(mPad.getSignatureBitmap()));
            if (!WebIO.getInstance().emit("dispatchInformation", jsonObject1)) {
                dialog.dismiss();
                Utils.showError(getView(), getString(R.string.error_occured));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Adds the location from LocationUtils as latitude and longitude and returns the same object,
     * so callers keep building on their original payload.
     */
    private JSONObject addLocation(JSONObject json) throws JSONException {
        final Location location = LocationUtils.checkLocationPoints();
        json.put("latitude", location.getLatitude());
        json.put("longitude", location.getLongitude());
        return json;
    }

    @Override
    public void onResume() {
        super.onResume();
        WebIO.getInstance().addEvent("dispatchInformation", informationListener);
        WebIO.getInstance().addEvent("updateAssignedJob", cancelListener);
        WebIO.getInstance().addEvent("syncOfflineJob", syncListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("dispatchInformation", informationListener);
        WebIO.getInstance().remove("updateAssignedJob", cancelListener);
        WebIO.getInstance().remove("syncOfflineJob", syncListener);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        WebIO.getInstance().remove("dispatchInformation", informationListener);
        WebIO.getInstance().remove("updateAssignedJob", cancelListener);
        WebIO.getInstance().remove("syncOfflineJob", syncListener);
    }

    /**
     * Handles the dispatchInformation reply on the UI thread, both for a finish and for a
     * non-assign cancel. It first writes a finished copy of jobInfo back to SQLite, then on
     * success clears the local trip and routes. On failure, the message decides: invalid clears
     * and closes, cancelled clears and shows a cancel dialog, finished clears, shows a toast and
     * goes to main. Anything else only shows a toast and leaves the screen open.
     */
    private FixBugListener informationListener = new FixBugListener() {
        @Override
        public void call(final String json) {
            Utils.print("dispatchInformation:sign:" + json);
            requireActivity().runOnUiThread(() -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                try {
                    final CommonResponse commonResponse = new Gson().fromJson(json, CommonResponse.class);
                    if (jobInfo != null) {
                        jobInfo.setJobLastStatus("completed");
                        jobInfo.setJobStatus("finished");
                        if (jobInfo.getTrackInfoJobBean() != null) {
                            jobInfo.getTrackInfoJobBean().setJobFinishedBean(getCurrentJobParamsBean());
                        } else {
                            TrackInfoJobBean trackInfoJobBean = new TrackInfoJobBean();
                            trackInfoJobBean.setJobFinishedBean(getCurrentJobParamsBean());
                            jobInfo.setTrackInfoJobBean(trackInfoJobBean);
                        }
                        jobInfo.setComment("");
                        jobInfo.setRating(mRatingBar.getRating());
                        if (hasSignature) {
                            try {
                                jobInfo.setSignatureImage(Utils.convertBitmapToHalfBase64(mPad.getSignatureBitmap()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            jobInfo.setSignatureImage("");
                        }
                        SQLiteDatabaseHandler.getHandler(getContext());
                        SQLiteDatabaseHandler.updateTripToDB(getContext(), jobInfo.getId(), new Gson().toJson(jobInfo, TripInfo.class));
                    }
                    // On success, a trip with no company type that is not cooperate goes to the
                    // invoice screen, and a reply flagged for trip assistance goes to return
                    // assistance. Next comes the trip-end picture screen when it is required and
                    // no associate image exists, and otherwise the normal exit. A cancel skips the
                    // first two routes.
                    if (commonResponse.isSuccess()) {
                        CompanyDynamicFareSignatureFragment.this.commonResponse = commonResponse;
                        clearDataBase();
                        Utils.playStatusChangeTone(MyApplication.getApplication());
                        boolean isAssociateImage = false;
                        if (jobInfo != null && jobInfo.getCompanyType().isEmpty() && !jobInfo.getJobType().equalsIgnoreCase("cooperate") && !isCancel) {
                            Intent intent = new Intent(requireActivity(), RequestInvoiceActivity.class);
                            intent.putExtra("jobId", jobId);
                            intent.putExtra("associateImage", jobInfo.getAssociateImage());
                            intent.putExtra("doNotRemoveStack", doNotRemoveStack);
                            startActivity(intent);
                            requireActivity().finish();
                        } else if (commonResponse.getDispatch() != null && commonResponse.getDispatch().isTripAssistance() && jobInfo != null && !isCancel) {
                            checkAutoTripAssistanceAndProceed(2);
                        } else {
                            if (jobInfo != null && jobInfo.getAssociateImage() != null && !jobInfo.getAssociateImage().isEmpty()) {
                                isAssociateImage = true;
                            }
                            if (isTakeTripEndPicture && Utils.isInternetAvailable(requireContext()) && !isAssociateImage) {
                                Intent intent = new Intent(requireActivity(), BlankSupportingActivity.class);
                                intent.putExtra("jobId", CompanyDynamicFareSignatureFragment.this.jobId);
                                intent.putExtra("tripId", jobInfo.getTripId());
                                intent.putExtra("associateImage", jobInfo.getAssociateImage());

                                if (jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getDisplayName() != null) {
                                    intent.putExtra("memberName", jobInfo.getPriorityClientBean().getDisplayName());
                                } else {
                                    intent.putExtra("memberName", "");
                                }

                                if (jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getContactNumber() != null
                                        && !jobInfo.getPriorityClientBean().getContactNumber().isEmpty() && !jobInfo.getPriorityClientBean().getContactNumber().equalsIgnoreCase("N/A")) {
                                    intent.putExtra("memberPh", jobInfo.getPriorityClientBean().getContactNumber());
                                } else if (jobInfo.getPriorityClientBean() != null && jobInfo.getPriorityClientBean().getCellNumber() != null
                                        && !jobInfo.getPriorityClientBean().getCellNumber().isEmpty() && !jobInfo.getPriorityClientBean().getCellNumber().equalsIgnoreCase("N/A")) {
                                    intent.putExtra("memberPh", jobInfo.getPriorityClientBean().getCellNumber());
                                } else {
                                    intent.putExtra("memberPh", "");
                                }

                                intent.putExtra("doNotRemoveStack", doNotRemoveStack);
                                startActivity(intent);
                                requireActivity().finish();
                            } else {
                                if (doNotRemoveStack) {
                                    requireActivity().finish();
                                } else {
                                    gotoMainActivity();
                                }
                            }
                        }
                    } else if (commonResponse.getMessage().contains("invalid")) {
                        clearDataBase();
                        requireActivity().finish();
                    } else if (commonResponse.getMessage().contains("cancelled")) {
                        clearDataBase();
                        tripCancelDialog("Trip Cancelled", commonResponse.getMessage());
                    } else if (commonResponse.getMessage().contains("finished")) {
                        clearDataBase();
                        Toast.makeText(MyApplication.getApplication(), commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        gotoMainActivity();
                    } else {
                        Toast.makeText(MyApplication.getApplication(), commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    };

    /**
     * Handles the updateAssignedJob reply to updateAssignList. Success returns RESULT_OK to the
     * caller and closes the screen. So does a message saying the job is already cancelled or
     * finished, which also asks a listening assign list to refresh. Any other failure leaves the
     * screen open with the progress closed.
     */
    private FixBugListener cancelListener = new FixBugListener() {
        @Override
        public void call(final String json) {
            Utils.print("updateAssignedJob:cancelWithSign:" + json);
            requireActivity().runOnUiThread(() -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                try {
                    final CommonResponse commonResponse = new Gson().fromJson(json, CommonResponse.class);
                    if (commonResponse.isSuccess()) {
                        Intent output = new Intent();
                        requireActivity().setResult(Activity.RESULT_OK, output);
                        requireActivity().finish();
                    } else if (commonResponse.getMessage().contains("cancelled") || commonResponse.getMessage().contains("finished")) {
                        if (EventBus.getDefault().hasSubscriberForEvent(RefreshAssignList.class)) {
                            EventBus.getDefault().post(new RefreshAssignList(true));
                        }
                        Intent output = new Intent();
                        requireActivity().setResult(Activity.RESULT_OK, output);
                        requireActivity().finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    };

    /**
     * Whether the company requires a trip-end picture. Set in onViewCreated and read by the
     * routing after a finish.
     */
    private boolean isTakeTripEndPicture = false;

    /**
     * Handles the syncOfflineJob reply after an offline finish, posted through uiHandler. Success
     * clears the local trip, then goes to return assistance when the reply asks for it and the
     * trip's company type differs from one fixed value, else to the main screen. invalid or
     * finished clears and closes, cancelled clears and shows the cancel dialog, and anything else
     * shows a toast.
     */
    private FixBugListener syncListener = new FixBugListener() {
        @Override
        public void call(final String json) {
            Utils.print("syncOfflineJob:on_way:" + json);
            uiHandler.post(() -> {
                CommonResponse commonResponse = new Gson().fromJson(json, CommonResponse.class);
                if (commonResponse.isSuccess()) {
                    clearDataBase();
                    Utils.playStatusChangeTone(MyApplication.getApplication());
                    if (commonResponse.getDispatch() != null && commonResponse.getDispatch().isTripAssistance() && !jobInfo.getCompanyType().equals("americanLogistics")) {
                        checkAutoTripAssistanceAndProceed(1);
                    } else {
                        gotoMainActivity();
                    }
                } else if (commonResponse.getMessage().contains("invalid") || commonResponse.getMessage().contains("finished")) {
                    clearDataBase();
                    requireActivity().finish();
                } else if (commonResponse.getMessage().contains("cancelled")) {
                    clearDataBase();
                    tripCancelDialog("Trip Cancelled", commonResponse.getMessage());
                } else {
                    Toast.makeText(MyApplication.getApplication(), commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    /**
     * Confirms a finish. OK passes isChecking to sendData as the has-signature flag, along with
     * the odometer reading; Cancel only closes. Cooperate and other jobs get the same button
     * style.
     */
    private void showDialog(String title, String msg, boolean isChecking) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View layout = requireActivity().getLayoutInflater().inflate(R.layout.end_trip_dialog_layout, null);
        builder.setView(layout);
        TextView message = layout.findViewById(R.id.message);
        TextView titleTxt = layout.findViewById(R.id.title);
        titleTxt.setText(title);
        message.setText(msg);
        final Button positiveBtn = layout.findViewById(R.id.ok_btn);
        if (getArguments().getString("TYE").equalsIgnoreCase("cooperate")) {
            positiveBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
        } else {
            positiveBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
        }

        Button negativeBtn = layout.findViewById(R.id.cancel_btn);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (reading == null) {
                    reading = "";
                }
                sendData(isChecking, reading);
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * Confirms a cancel. OK sends it as updateAssignedJob for assigned jobs or as
     * dispatchInformation otherwise; Cancel only closes.
     */
    private void showConfirmationDialogForCancel(String title, String msg, boolean isChecking) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View layout = requireActivity().getLayoutInflater().inflate(R.layout.end_trip_dialog_layout, null);
        builder.setView(layout);
        TextView message = layout.findViewById(R.id.message);
        TextView titleTxt = layout.findViewById(R.id.title);
        titleTxt.setText(title);
        message.setText(msg);
        final Button positiveBtn = layout.findViewById(R.id.ok_btn);
        positiveBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));

        Button negativeBtn = layout.findViewById(R.id.cancel_btn);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (isAssign) {
                    updateAssignList(jobId, cancelReason, "cancelled");

                } else {
                    uploadSignWithCancel(cancelReason);
                }
            }
        });
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();
    }

    /**
     * Single-button notice for validation messages such as a missing signature or rating; OK only
     * closes it.
     */
    private void showAlertDialog(String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View layout = requireActivity().getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(layout);
        TextView message = layout.findViewById(R.id.message);
        message.setText(msg);
        final Button okBtn = layout.findViewById(R.id.ok_btn);
        if (getArguments().getString("TYE").equalsIgnoreCase("cooperate")) {
            okBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
        } else {
            okBtn.setBackground(ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.button_pressed));
        }
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        okBtn.setOnClickListener(view -> alertDialog.dismiss());
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe
    public void cancelDialogEvent(CancelDialog cancelDialog) {
        if (cancelDialog.getCancelTripObject() != null) {
            showCancelTripDialog(cancelDialog.getCancelTripObject());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isActivityOnTop = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActivityOnTop = false;
    }

    /**
     * show the Trip cancelled Dialog
     *
     * @param modal
     */
    private void showCancelTripDialog(final CancelTripObject modal) {
        if (isActivityOnTop) {
            requireActivity().runOnUiThread(() -> {
                if (modal.getJobId() != null && modal.getJobId().length() > 0) {
                    SQLiteDatabaseHandler.getHandler(MyApplication.getApplication());
                    SQLiteDatabaseHandler.deleteTripFromDB(MyApplication.getApplication(), modal.getJobId());
                    SQLiteDatabaseHandler.deleteTripTrailFromDB(MyApplication.getApplication(), modal.getJobId());
                }
                if (modal.isDontShowAlert() == false) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                    View layout = getLayoutInflater().inflate(R.layout.dialog_layout, null);
                    builder.setView(layout);
                    TextView message = layout.findViewById(R.id.message);
                    TextView titleTev = layout.findViewById(R.id.title);
                    titleTev.setText(getString(R.string.trip_update));

                    if (modal.getPriorityClient() != null) {
                        String internalCode = modal.getInternalCode();
                        String name = modal.getPriorityClient().getDisplayName();
                        String originAddress = modal.getJobOriginAddress();
                    } else {
                        String originAddress = modal.getJobOriginAddress();
                    }
                    message.setText(modal.getMessage());
                    final Button okBtn = layout.findViewById(R.id.ok_btn);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.setCancelable(false);
                    okBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            servicesTypes = SQLiteDatabaseHandler.getMaintainenceTypes(getContext());
                            Intent intent = new Intent();
                            requireActivity().setResult(Activity.RESULT_OK, intent);
                            requireActivity().finish();
                        }
                    });
                    alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    alertDialog.show();
                }
            });
        }
    }

    /**
     * Shows a server cancel message; OK returns RESULT_OK and closes the host. It posts to the UI
     * thread itself, so socket callbacks can call it directly.
     */
    private void tripCancelDialog(String title, String msg) {
        requireActivity().runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            View layout = getLayoutInflater().inflate(R.layout.dialog_layout, null);
            builder.setView(layout);
            TextView message = layout.findViewById(R.id.message);
            TextView titleTev = layout.findViewById(R.id.title);
            titleTev.setText(title);
            message.setText(msg);
            final Button okBtn = layout.findViewById(R.id.ok_btn);
            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    Intent output = new Intent();
                    requireActivity().setResult(Activity.RESULT_OK, output);
                    requireActivity().finish();//removing the activity when user taps the OK_BUTTON
                }
            });
            alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            alertDialog.show();
        });
    }

    /**
     * handles the odometer reading result and the images opened via EasyImage
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 176 carries an odometer reading in data1 and START or END in TAG. The reading is
        // saved into the stored trip as start or stop. An empty reading changes no field but the
        // trip is still written back.
        if (requestCode == 176 && resultCode == Activity.RESULT_OK) {
            reading = data.getStringExtra("data1");
            String readingTag = data.getStringExtra("TAG");
            TripObject tripObject = SQLiteDatabaseHandler.getTripFromDB(getContext(), jobId);
            if (tripObject != null) {
                TripInfo tripInfo = new Gson().fromJson(tripObject.getJobInfo(), TripInfo.class);
                if (tripInfo != null) {
                    if (readingTag.equalsIgnoreCase("START") && reading.length() > 0) {
                        tripInfo.setOdometerStart(reading);
                    } else if (readingTag.equalsIgnoreCase("END") && reading.length() > 0) {
                        tripInfo.setOdometerStop(reading);
                    }
                    SQLiteDatabaseHandler.getHandler(getContext());
                    SQLiteDatabaseHandler.updateTripToDB(getContext(), tripInfo.getId(), new Gson().toJson(tripInfo, TripInfo.class));
                }

            }
            if (readingTag.equalsIgnoreCase("END")) {

            }
        }

        // The cropped cancel picture sends the cancel; without one the screen closes uncancelled.
        if (requestCode == REQUEST_CROP_CANCEL_PICTURE) {
            // A missing intent or path gives no picture, which closes the screen without
            // cancelling. A decoded picture goes out at once as an assigned-job cancel, whatever
            // isAssign says.
            String path = data == null ? null : data.getStringExtra("image-path");
            cancelPicture = path == null ? null : BitmapFactory.decodeFile(path);
            if (resultCode == Activity.RESULT_OK && cancelPicture != null) {
                updateAssignList(jobId, cancelReason, "cancelled");
            } else {
                requireActivity().finish();
            }
        }

        // Every result is also passed to EasyImage, which sends its own camera results to the
        // callbacks below.
        EasyImage.handleActivityResult(requestCode, resultCode, data, requireActivity(), new DefaultCallback() {

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
            }


            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(requireActivity());
                    if (photoFile != null) photoFile.delete();
                }
                if (withImage) {
                    requireActivity().finish();
                }
            }


            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                if (withImage) {
                    Intent crop = new Intent(getContext(), CropActivity.class);
                    crop.putExtra("image-path", imageFile.getPath());
                    startActivityForResult(crop, REQUEST_CROP_CANCEL_PICTURE);
                    return;
                }
                uploadAssociateImageToAPI(imageFile, "");
            }

        });
    }


    /**
     * Uploads the file as multipart with the JWT token, then records the returned location on the
     * job through submitImageUrlToAPI, which closes the progress and exits. A reply without a
     * location, or a failure, exits at once.
     */
    private void uploadAssociateImageToAPI(File imageFile, String associateImageType) {
        dialog.show();
        MyApplication.getApplication().getRetrofit().create(RequestAPIs.class).uploadSignatureImage("JWT " + UserData.getToken(getContext()), makeParams(imageFile)).enqueue(new Callback<FileUploadPath>() {
            @Override
            public void onResponse(Call<FileUploadPath> call, Response<FileUploadPath> response) {
                FileUploadPath fileUploadPath = response.body();
                if (fileUploadPath != null && fileUploadPath.getLocation() != null) {
                    System.out.println("===>>" + fileUploadPath.getLocation());
                    submitImageUrlToAPI(fileUploadPath.getLocation(), jobInfo.getId(), associateImageType);
                } else {
                    finishNow();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<FileUploadPath> call, Throwable t) {
                t.printStackTrace();
                if (dialog != null) {
                    dialog.dismiss();
                }
                finishNow();
            }
        });
    }

    /**
     * Retrofit writes the map key into the part header, so putting the filename in the key
     * produces form-data; name="file"; filename="photo.jpg" for an image named photo.jpg.
     */
    private Map<String, RequestBody> makeParams(File imageFile) {
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("file" + "\"; filename=\"" + FilenameUtils.getName(imageFile.getAbsolutePath()), MediaTypeUtils.makeMultiFormRequest(imageFile));
        return map;
    }

    /**
     * Saves an image URL and its type on the job, then exits through finishNow whatever the
     * outcome; a failed save is only logged.
     */
    private void submitImageUrlToAPI(String url, String jobId, String associateImageType) {
        Retrofit retrofit = MyApplication.getApplication().getRetrofit();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("jobId", jobId);
            jsonObject.put("associateImage", url);
            jsonObject.put("associateImageType", associateImageType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        retrofit.create(RequestAPIs.class).submitImageUrlForJob("JWT " + UserData.getToken(getContext()), jsonObject.toString()).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                finishNow();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                t.printStackTrace();
                if (dialog != null) {
                    dialog.dismiss();
                }
                finishNow();
            }
        });

    }

    /**
     * Highlights one of the three signer buttons, dims the other two and stores the matching
     * label. setFacility and setDriver follow the same pattern.
     */
    private void setMember() {
        member.setBackground(getResources().getDrawable(R.drawable.button_pressed_two));
        member.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        facility.setBackground(getResources().getDrawable(R.drawable.button_border_two));
        facility.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        representative.setBackground(getResources().getDrawable(R.drawable.button_border_two));
        representative.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        signatureType.clear();
        signatureType.add("Member");
    }

    /**
     * Selects Facility as the signer.
     */
    private void setFacility() {
        member.setBackground(getResources().getDrawable(R.drawable.button_border_two));
        member.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        facility.setBackground(getResources().getDrawable(R.drawable.button_pressed_two));
        facility.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        representative.setBackground(getResources().getDrawable(R.drawable.button_border_two));
        representative.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        signatureType.clear();
        signatureType.add("Facility");
    }

    /**
     * Selects the third button. A dispatcher cancel records Dispatcher; anything else records
     * Driver.
     */
    private void setDriver() {
        member.setBackground(getResources().getDrawable(R.drawable.button_border_two));
        member.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        facility.setBackground(getResources().getDrawable(R.drawable.button_border_two));
        facility.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        representative.setBackground(getResources().getDrawable(R.drawable.button_pressed_two));
        representative.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        signatureType.clear();
        if (isDispatcherCancel) {
            signatureType.add("Dispatcher");
        } else {
            signatureType.add("Driver");
        }
    }

    /**
     * ButterKnife routes the three signer buttons here, outside onClick, so the offline check
     * there does not run for them.
     */
    @OnClick({R.id.member, R.id.facility, R.id.representative})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.member:
                setMember();
                break;
            case R.id.facility:
                setFacility();
                break;
            case R.id.representative:
                setDriver();
                break;
        }
    }

    /**
     * Sends an assigned-job status change on updateAssignedJob, with the same status under
     * jobStatus and status, and the job key as assignId. It also carries the signer, plus the
     * cancel picture in picture mode or the pad bitmap otherwise. An empty reason is left out, and
     * cancelListener handles the reply.
     */
    private void updateAssignList(String assignId, String reason, String status) {
        dialog.show();
        try {
            JSONObject json = new JSONObject();
            json.put("jobStatus", status);
            json.put("status", status);
            json.put("assignId", assignId);
            json.put("signatureType", getsignatureType());
            json.put("signatureImage", Utils.convertBitmapToBase64(withImage ? cancelPicture : mPad.getSignatureBitmap()));
            if (!reason.equalsIgnoreCase("")) {
                json.put("changeReason", reason);
            }
            if (!WebIO.getInstance().emit("updateAssignedJob", json)) {
                dialog.dismiss();
                Utils.showError(getView(), getString(R.string.error_occured));
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (dialog != null) {
                dialog.dismiss();
            }
        }

    }


    /**
     * Posts the member's name and phone to the company's review endpoint. Either reply only closes
     * the progress, so success and failure look the same on screen.
     */
    private void submitReviewAPI(String companyId, String memberName, String contactNumber) {
        Utils.hideKeyboard(getView());
        dialog.show();
        RequestAPIs requestAPIs = MyApplication.getApplication().getRetrofit().create(RequestAPIs.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("contactNumber", contactNumber);
            jsonObject.put("memberName", memberName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestAPIs.submitCustomerReview("JWT " + UserData.getToken(requireContext()), companyId, jsonObject.toString()).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                t.printStackTrace();
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the drop-type tag picker; the local variable hides the progress field inside this
     * method.
     */
    public void showTypeDialog() {
        DropTypesTagsDialog dialog = DropTypesTagsDialog.newInstance(requireActivity(), this);
        dialog.show(requireActivity().getSupportFragmentManager(), "cancel_Job_dialog");
    }

    @Override
    public void onTagClick(DialogFragment dialog, String name, String id) {
        dialog.dismiss();
    }
}
