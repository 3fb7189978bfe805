package driver.cab.com.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import driver.cab.com.R;
import driver.cab.com.utils.Utils;

import org.json.JSONObject;

/**
 * Scans the QR code of a vehicle with the camera. The code holds the fleet id, either alone or as
 * JSON with "fleetId" (or "_id") and "realOdometer". The activity finishes with RESULT_OK and the
 * fleet id under "data" and the odometer under "realodometer".
 */
public class DecoderFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String TAG = DecoderFragment.class.getName();
    private static final int REQUEST_CAMERA = 4321;

    private final QRCodeReader reader = new QRCodeReader();
    private SurfaceView surfaceView;
    private Camera camera;
    private boolean done;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_decoder, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        surfaceView = view.findViewById(R.id.camera_preview);
        surfaceView.getHolder().addCallback(this);
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && surfaceView.getHolder().getSurface().isValid()) {
            startCamera(surfaceView.getHolder());
        }
    }

    private void startCamera(SurfaceHolder holder) {
        if (camera != null || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            stopCamera();
            Utils.showError(getView(), getString(R.string.error_occured));
        }
    }

    private void stopCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        startCamera(holder);
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        stopCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (done || data == null) return;
        Camera.Size size = cam.getParameters().getPreviewSize();
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            done = true;
            onDecoded(text);
        } catch (ReaderException e) {
            // No code in this frame yet.
        } finally {
            reader.reset();
        }
    }

    /** Hands the scanned vehicle back to the caller. */
    private void onDecoded(String text) {
        String fleetId = text.trim();
        int realOdometer = 0;
        try {
            JSONObject object = new JSONObject(fleetId);
            fleetId = object.optString("fleetId", object.optString("_id", fleetId));
            realOdometer = object.optInt("realOdometer", 0);
        } catch (Exception notJson) {
            // The code holds the fleet id alone.
        }
        Intent result = new Intent();
        result.putExtra("data", fleetId);
        result.putExtra("realodometer", realOdometer);
        requireActivity().setResult(Activity.RESULT_OK, result);
        requireActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (surfaceView.getHolder().getSurface().isValid()) startCamera(surfaceView.getHolder());
    }
}
