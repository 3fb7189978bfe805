/*
 * Shows a return-assistance request form for one job, prefilled with the member name and phone
 * passed in the launching intent, and sends them to the trip-assistance endpoint when Request is
 * tapped. A successful request, or Dismiss, leads into gotoMainActivity. If the driver's company
 * requires trip-end images and the device is online, that method pauses the surveillance camera
 * overlay and opens the associate image capture screen; otherwise it leaves at once. The capture
 * result callback may restart the overlay, then submits the chosen image reference against jobId
 * before leaving through finishNow. finishNow either just closes this screen or clears the task
 * and opens the main screen, depending on doNotRemoveStack. One progress dialog is shared by the
 * network calls and dismissed in their callbacks.
 */
package driver.cab.com.DynamicFareModule.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import driver.cab.com.DispatcherModule.ui.activities.DispatcherDashboardActivity;
import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.request.RequestInvoice;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.communication.response.MediaTypeUtils;
import driver.cab.com.dialog.Progress;
import driver.cab.com.models.FileUploadPath;
import driver.cab.com.surveillanceCamera.CameraViewService;
import driver.cab.com.ui.AutoConnectActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.ui.autopic.TakeAssociateImage;
import driver.cab.com.utils.ActivityUtils;
import driver.cab.com.utils.FilenameUtils;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Activity holding the form views bound by ButterKnife plus the job and member data read from the
 * intent in onCreate.
 */
public class ReturnAssistanceActivity extends AutoConnectActivity {

    @BindView(R.id.main_view)
    LinearLayout mainView;
    @BindView(R.id.titleTV)
    LinearLayout topTitleTV;
    @BindView(R.id.tapIcon)
    ImageView tapIcon;
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.name_et)
    EditText nameET;
    @BindView(R.id.phone_et)
    EditText phoneET;
    @BindView(R.id.request)
    FontButton requestBtn;
    @BindView(R.id.dismiss)
    FontButton dismissBtn;
    /**
     * All four are read from intent extras in onCreate and are null when an extra is absent; jobId
     * is sent with both the assistance request and the image submission.
     */
    private String jobId, tripId, memberName, memberPh;
    private Progress dialog;
    private String associateImage = "";
    /**
     * Recomputed from the company's trip-end image setting in onCreate and again in
     * gotoMainActivity, so a profile change between the two is picked up.
     */
    private boolean isTakeTripEndPicture = false;
    User user;
    /**
     * Chooses how finishNow leaves: true only finishes this activity, false restarts the main
     * screen in a fresh task.
     */
    private boolean doNotRemoveStack;

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED; launching from gotoMainActivity later is
     * then allowed.
     */
    ActivityResultLauncher<Intent> associateImageResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Clears the flag that gotoMainActivity set before stopping the overlay for the
                // capture screen.
                MyApplication.getApplication().stopCamera = false;
                // The overlay is restarted only if it is not already running, overlay and camera
                // plus audio permissions are granted, the profile has an id and a camera-enabled
                // company, and the "show_camera_overlay" preference is not false (it defaults to
                // true).
                if (!MyApplication.getApplication().isFloatingViewServiceRunning(CameraViewService.class) &&
                        Settings.canDrawOverlays(this) &&
                        ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                        UserData.getProfileInfo(this) != null && UserData.getProfileInfo(this).getId() != null &&
                        UserData.getProfileInfo(this).getDriverCompany() != null &&
                        UserData.getProfileInfo(this).getDriverCompany().isCamera() &&
                        SharedPrefers.getBoolean(MyApplication.getApplication(), "show_camera_overlay", true)) {
                    Intent intent_view = new Intent(this, CameraViewService.class);
                    // action code that reopens the surveillance camera overlay
                    intent_view.putExtra("surveillance_actions", CameraViewService.ACTION_START);
                    // From Android O a service started while the app may be in the background must
                    // go through startForegroundService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intent_view);
                    } else {
                        startService(intent_view);
                    }
                }
                // Any result other than RESULT_OK, such as the user backing out of capture, leaves
                // without submitting anything.
                if (result.getResultCode() == Activity.RESULT_OK) {

                    Intent data = result.getData();
                    // The image type defaults to an empty string when the capture screen returns
                    // none and is submitted as is.
                    String type = "";
                    if (data != null && data.hasExtra("type")) {
                        type = data.getStringExtra("type");
                    }
                    // Source priority is a non-empty "base64" extra, then "oldImage", then none;
                    // for example base64 "" with oldImage present submits oldImage, and neither
                    // present just finishes.
                    if (data != null && data.hasExtra("base64")) {
                        String base64 = data.getStringExtra("base64");
                        if(base64 != null && !base64.isEmpty()) {
                            // The base64 string itself is sent in the url argument of
                            // submitImageUrlToAPI.
                            submitImageUrlToAPI(base64, jobId, type);
                        }
                        else {
                            if(data != null && data.hasExtra("oldImage")){
                                submitImageUrlToAPI(data.getStringExtra("oldImage"), jobId, type);
                            }else {
                                finishNow();
                            }

                        }
                    } else {
                        if(data != null && data.hasExtra("oldImage")){
                            submitImageUrlToAPI(data.getStringExtra("oldImage"), jobId, type);
                        }else {
                            finishNow();
                        }

                    }
                } else {
                    finishNow();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_assistance);

        // Binding must follow setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);

        // Phones are locked to portrait; tablets keep free rotation.
        if(!Utils.isTablet(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The tap icon is hidden by default and shown only for a profile whose role equals
        // "dispatcher", ignoring case.
        tapIcon.setVisibility(View.GONE);
        user = UserData.getProfileInfo(this);
        if(user != null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
            tapIcon.setVisibility(View.VISIBLE);
        }
        isTakeTripEndPicture = false;
        if (user != null && user.getDriverCompany() != null && user.getDriverCompany().isTakeTripEndImage()) {
            isTakeTripEndPicture = user.getDriverCompany().isTakeTripEndImage();
        }

        // Tapping the title takes a dispatcher to the dispatcher dashboard, skipped when the
        // current activity already is that dashboard; other roles get no action.
        topTitleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user != null && user.getProfileRole() != null && user.getProfileRole().equalsIgnoreCase("dispatcher")) {
                    if (!(MyApplication.getCurrentActivity() instanceof DispatcherDashboardActivity))
                        ActivityUtils.startDispatcherDashboardActivity(MyApplication.getCurrentActivity());
                }
            }
        });
        jobId = getIntent().getStringExtra("jobId");
        tripId = getIntent().getStringExtra("tripId");
        memberName = getIntent().getStringExtra("memberName");
        memberPh = getIntent().getStringExtra("memberPh");
        if (getIntent().hasExtra("associateImage")) {
            associateImage = getIntent().getStringExtra("associateImage");
        }
        // Defaults to false when the extra is missing, so the usual exit clears the task.
        if (getIntent().hasExtra("doNotRemoveStack")) {
            doNotRemoveStack = getIntent().getBooleanExtra("doNotRemoveStack", false);
        } else {
            doNotRemoveStack = false;
        }
        // The dialog is created once here and reused by every network call below.
        dialog = new Progress();
        dialog.make(this);
        dialog.setMessage(getString(R.string.please_wait));

        titleTV.setText(getString(R.string.ask_mem_assit_req));
        nameET.setText("");
        nameET.append(memberName);
        phoneET.setText("");
        phoneET.append(memberPh);


        nameET.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        phoneET.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Dismiss goes straight to the exit path with no request sent; Request only checks that the
     * phone field is non-empty, so an empty name is still submitted.
     */
    @OnClick({R.id.request, R.id.dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dismiss:
                gotoMainActivity();
                break;
            case R.id.request:
                if (phoneET.getText().toString().isEmpty())
                    Utils.showNotifier(this, "Please enter a valid phone number to proceed", "WARNING");
                else
                    callReturnAssistanceAPI();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Exit path taken after a successful request or on Dismiss; it either routes through image
     * capture or finishes directly.
     */
    private void gotoMainActivity() {
        if (associateImage != null && !associateImage.isEmpty()) {
        } else {
        }
        if (user != null && user.getDriverCompany() != null && user.getDriverCompany().isTakeTripEndImage()) {
            isTakeTripEndPicture = user.getDriverCompany().isTakeTripEndImage();
        }
        // Capture is only offered when the company requires it and internet is available; offline
        // the screen finishes without an image.
        if (isTakeTripEndPicture && Utils.isInternetAvailable(this)) {
            // A running overlay is stopped before capture, with stopCamera marking the stop as
            // intentional; the launcher callback resets the flag and may restart it.
            if (MyApplication.getApplication().isFloatingViewServiceRunning(CameraViewService.class)) {
                MyApplication.getApplication().stopCamera = true;
                Intent intent_view = new Intent(this, CameraViewService.class);
                // action code that closes the surveillance camera overlay
                intent_view.putExtra("surveillance_actions", CameraViewService.ACTION_STOP);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent_view);
                } else {
                    startService(intent_view);
                }
            }
            Intent intent = new Intent(this, TakeAssociateImage.class);
            // The job id is passed under the key "jobID" to the capture screen.
            intent.putExtra("jobID", jobId);
            associateImageResultLauncher.launch(intent);
        } else {
            finishNow();
        }
    }

    /**
     * Single exit point shared by the button, API and capture callbacks.
     */
    private void finishNow() {
        if (doNotRemoveStack) {
            finish();
        } else {
            Intent intent = new Intent(this, MainScreenActivity.class);
            // CLEAR_TASK with NEW_TASK removes every activity in the task so the main screen
            // becomes the only one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Sends the member name and phone for jobId with the stored token prefixed by "JWT "; the
     * progress dialog stays up until a callback runs.
     */
    private void callReturnAssistanceAPI() {
        Utils.hideKeyboard(mainView);
        dialog.show();

        System.out.println("======11====" + jobId);
        System.out.println("======11====" + nameET.getText().toString());

        JSONObject object = new JSONObject();
        try {
            object.put("jobId", jobId);
            object.put("displayName", nameET.getText().toString());
            object.put("contactNumber", phoneET.getText().toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        MyApplication.getApplication().getRetrofit().create(RequestInvoice.class)
                .requestTripAssistance("JWT " + UserData.getToken(this), jobId, nameET.getText().toString(), phoneET.getText().toString())
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        if (response.isSuccessful()) {
                            Utils.showNotifier(ReturnAssistanceActivity.this, "Your request has been submitted successfully", "SUCCESS");
                            // The one second delay lets the success notice show before the exit
                            // path starts.
                            new Handler().postDelayed(() -> gotoMainActivity(), 1000);
                        } else {
                            try {
                                // The error body is read as JSON and its "message" shown; a
                                // missing body, non-JSON text or absent key falls back to the HTTP
                                // status message.
                                JSONObject err = new JSONObject(response.errorBody().string());
                                Utils.showNotifier(ReturnAssistanceActivity.this, err.getString("message"), "ERROR");
                            } catch (Exception e) {
                                Utils.showNotifier(ReturnAssistanceActivity.this, response.message(), "ERROR");
                            }
                        }
                        // Dismissed on both outcomes; on error the screen stays open so the driver
                        // can edit and retry.
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        t.printStackTrace();
                        dialog.dismiss();
                        Utils.showNotifier(ReturnAssistanceActivity.this, t.getMessage(), "ERROR");
                    }
                });
    }

    /**
     * Uploads a local image file as multipart data, then submits the returned storage location for
     * jobId; a missing body or location, or a network failure, finishes without submitting.
     */
    private void uploadAssociateImageToAPI(File file, String type) {
        dialog.show();
        MyApplication.getApplication().getRetrofit().create(RequestAPIs.class).
                uploadSignatureImage("JWT " + UserData.getToken(this), makeParams(file))
                .enqueue(new Callback<FileUploadPath>() {
                             @Override
                             public void onResponse(Call<FileUploadPath> call, Response<FileUploadPath> response) {
                                 FileUploadPath fileUploadPath = response.body();
                                 if (fileUploadPath != null && fileUploadPath.getLocation() != null) {
                                     submitImageUrlToAPI(fileUploadPath.getLocation(), jobId, type);
                                 } else {
                                     finishNow();
                                     if (dialog != null)
                                         dialog.dismiss();
                                 }
                             }

                             @Override
                             public void onFailure(Call<FileUploadPath> call, Throwable t) {
                                 t.printStackTrace();
                                 if (dialog != null)
                                     dialog.dismiss();
                                 finishNow();
                             }
                         }
                );
    }

    /**
     * Builds a one-part map whose key embeds the file name so the part header reads name "file"
     * with that file name; for /x/img.jpg the key is file"; filename="img.jpg.
     */
    private Map<String, RequestBody> makeParams(File file) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("file\"; filename=\"" + FilenameUtils.getName(file.getAbsolutePath()), MediaTypeUtils.makeMultiFormRequest(file));
        return params;
    }

    /**
     * Posts jobId, the image reference and its type as a JSON string; both callbacks dismiss the
     * dialog and leave, so the server's answer never changes where the screen goes.
     */
    private void submitImageUrlToAPI(String url, String jobId, String type) {
        Retrofit retrofit = MyApplication.getApplication().getRetrofit();
        JSONObject object = new JSONObject();
        try {
            object.put("jobId", jobId);
            object.put("associateImage", url);
            object.put("associateImageType", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        retrofit.create(RequestAPIs.class).submitImageUrlForJob("JWT " + UserData.getToken(this), object.toString()).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (dialog != null)
                    dialog.dismiss();
                finishNow();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                t.printStackTrace();
                if (dialog != null)
                    dialog.dismiss();
                finishNow();
            }
        });
    }
}
