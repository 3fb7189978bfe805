package driver.cab.com.surveillanceCamera;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.communication.response.MediaTypeUtils;
import driver.cab.com.event.TakeSnapshotForFWAS;
import driver.cab.com.models.FileUploadPath;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * In-trip surveillance camera for camera companies: a small floating camera preview drawn over
 * other apps, kept in a foreground service. Extra "surveillance_actions" 9876 opens it, 5432
 * closes it (the camera is then free for other screens). While it runs, each
 * TakeSnapshotForFWAS event takes a picture, uploads it and files it under /api/fwas for the
 * trip and status. The preference "show_camera_overlay" lets the driver hide it. A dispatcher's
 * request (extra EXTRA_REQUEST, "snapshot" or "video") is taken with the overlay's camera, or with
 * one opened for it, and uploaded to the driver's camera history (/api/snapshots/driver).
 */
public class CameraViewService extends Service implements SurfaceHolder.Callback {

    public static final int ACTION_START = 9876;
    public static final int ACTION_STOP = 5432;
    private static final String CHANNEL_ID = "surveillance_camera";
    private static final int NOTIFICATION_ID = 9876;
    public static final String EXTRA_REQUEST = "request_type";
    private static final long VIDEO_MILLIS = 10000;

    private WindowManager windowManager;
    private View overlayView;
    private Camera camera;
    private boolean previewReady;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        startForeground(NOTIFICATION_ID, buildNotification());
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String request = intent != null ? intent.getStringExtra(EXTRA_REQUEST) : null;
        if (request != null) {
            captureRequested(request);
            return overlayView != null ? START_STICKY : START_NOT_STICKY;
        }
        int action = intent != null ? intent.getIntExtra("surveillance_actions", ACTION_START) : ACTION_START;
        if (action == ACTION_STOP || MyApplication.getApplication().stopCamera
                || !SharedPrefers.getBoolean(this, "show_camera_overlay", true)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        showOverlay();
        return START_STICKY;
    }

    private Notification buildNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.act_camera), NotificationManager.IMPORTANCE_LOW));
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainScreenActivity.class), Utils.getPendingIntentFlags(false));
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(Utils.getNotificationIcon())
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.act_camera))
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();
    }

    private void showOverlay() {
        if (overlayView != null) return;
        overlayView = LayoutInflater.from(this).inflate(R.layout.layout_camera_overlay, null);
        SurfaceView surfaceView = overlayView.findViewById(R.id.camera_preview);
        surfaceView.getHolder().addCallback(this);
        overlayView.findViewById(R.id.close_overlay).setOnClickListener(v -> {
            SharedPrefers.saveBoolean(this, "show_camera_overlay", false);
            stopSelf();
        });
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        windowManager.addView(overlayView, params);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            previewReady = true;
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        previewReady = false;
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TakeSnapshotForFWAS event) {
        if (camera == null || !previewReady) return;
        previewReady = false;
        camera.takePicture(null, null, (data, cam) -> {
            cam.startPreview();
            previewReady = true;
            try {
                File file = new File(getCacheDir(), "fwas_" + System.currentTimeMillis() + ".jpg");
                FileOutputStream out = new FileOutputStream(file);
                out.write(data);
                out.close();
                uploadSnapshot(file, event.getJobId(), event.getStatus());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void captureRequested(String type) {
        boolean own = camera == null;
        try {
            if (own) {
                camera = Camera.open();
                camera.setPreviewTexture(new SurfaceTexture(0));
                camera.startPreview();
            }
            previewReady = false;
            if (type.equalsIgnoreCase("video")) {
                recordVideo(own);
            } else {
                camera.takePicture(null, null, (data, cam) -> {
                    try {
                        File file = new File(getCacheDir(), "snapshot_" + System.currentTimeMillis() + ".jpg");
                        FileOutputStream out = new FileOutputStream(file);
                        out.write(data);
                        out.close();
                        uploadRequested(file, "snapshot");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    captured(own);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            captured(own);
        }
    }

    private void recordVideo(boolean own) throws Exception {
        File file = new File(getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4");
        MediaRecorder recorder = new MediaRecorder();
        camera.unlock();
        recorder.setCamera(camera);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setOutputFile(file.getPath());
        recorder.prepare();
        recorder.start();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                recorder.stop();
                uploadRequested(file, "video");
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            if (camera != null) {
                camera.lock();
            }
            captured(own);
        }, VIDEO_MILLIS);
    }

    /**
     * The overlay's camera goes back to its preview; one opened for the request is let go, and
     * the service ends when it has no overlay.
     */
    private void captured(boolean own) {
        if (!own) {
            if (camera != null) {
                camera.startPreview();
                previewReady = true;
            }
            return;
        }
        releaseCamera();
        if (overlayView == null) {
            stopSelf();
        }
    }

    private void uploadRequested(File file, String type) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("type", MediaTypeUtils.makeMultiFormRequest(type));
        params.put("file\"; filename=\"" + file.getName(), MediaTypeUtils.makeMultiFormRequest(file));
        MyApplication.getApplication().getRetrofit().create(RequestAPIs.class)
                .submitSurveillanceCameraFile("JWT " + UserData.getToken(this), params).enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        file.delete();
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        t.printStackTrace();
                        file.delete();
                    }
                });
    }

    /**
     * Stores the picture with the generic upload, then files its location for the trip.
     */
    private void uploadSnapshot(File file, String jobId, String status) {
        String token = "JWT " + UserData.getToken(this);
        RequestAPIs api = MyApplication.getApplication().getRetrofit().create(RequestAPIs.class);
        Map<String, RequestBody> params = new HashMap<>();
        params.put("file\"; filename=\"" + file.getName(), MediaTypeUtils.makeMultiFormRequest(file));
        api.uploadSignatureImage(token, params).enqueue(new Callback<FileUploadPath>() {
            @Override
            public void onResponse(Call<FileUploadPath> call, Response<FileUploadPath> response) {
                file.delete();
                FileUploadPath path = response.body();
                if (path == null || path.getLocation() == null) return;
                api.sendSnapshotForFWAS(token, jobId, path.getLocation(), status).enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        Utils.print("fwas: " + response.code());
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
            }

            @Override
            public void onFailure(Call<FileUploadPath> call, Throwable t) {
                t.printStackTrace();
                file.delete();
            }
        });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        releaseCamera();
        if (overlayView != null) {
            windowManager.removeView(overlayView);
            overlayView = null;
        }
        stopForeground(true);
        super.onDestroy();
    }
}
