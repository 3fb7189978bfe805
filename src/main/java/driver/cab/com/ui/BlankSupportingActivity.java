package driver.cab.com.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.surveillanceCamera.CameraViewService;
import driver.cab.com.ui.autopic.TakeAssociateImage;
import driver.cab.com.utils.UserData;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Empty screen shown after a finished trip when the company asks for a trip-end picture: it opens
 * the associate image capture at once, attaches the picture to the job ("jobId" extra) and then
 * leaves, either back to the caller ("doNotRemoveStack") or to a fresh main screen.
 */
public class BlankSupportingActivity extends AutoConnectActivity {

    private static final int REQUEST_ASSOCIATE_IMAGE = 4521;
    private String jobId;
    private boolean doNotRemoveStack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank_supporting);
        jobId = getIntent().getStringExtra("jobId");
        doNotRemoveStack = getIntent().getBooleanExtra("doNotRemoveStack", false);

        if (savedInstanceState == null) {
            // The camera overlay must let go of the camera while the picture is taken.
            if (MyApplication.getApplication().isFloatingViewServiceRunning(CameraViewService.class)) {
                MyApplication.getApplication().stopCamera = true;
                Intent service = new Intent(this, CameraViewService.class);
                service.putExtra("surveillance_actions", CameraViewService.ACTION_STOP);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(service);
                } else {
                    startService(service);
                }
            }
            Intent intent = new Intent(this, TakeAssociateImage.class);
            intent.putExtra("jobID", jobId);
            startActivityForResult(intent, REQUEST_ASSOCIATE_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ASSOCIATE_IMAGE) return;
        MyApplication.getApplication().stopCamera = false;
        if (resultCode == RESULT_OK && data != null && data.getStringExtra("base64") != null
                && !data.getStringExtra("base64").isEmpty()) {
            String type = data.hasExtra("type") ? data.getStringExtra("type") : "";
            submitImageUrlToAPI(data.getStringExtra("base64"), type);
        } else {
            finishNow();
        }
    }

    private void submitImageUrlToAPI(String url, String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("jobId", jobId);
            object.put("associateImage", url);
            object.put("associateImageType", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyApplication.getApplication().getRetrofit().create(RequestAPIs.class)
                .submitImageUrlForJob("JWT " + UserData.getToken(this), object.toString())
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        finishNow();
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        t.printStackTrace();
                        finishNow();
                    }
                });
    }

    private void finishNow() {
        if (!doNotRemoveStack) {
            Intent intent = new Intent(this, MainScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }
}
