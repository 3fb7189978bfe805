package driver.cab.com.flashlight;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

public class FlashLight {
    private volatile boolean isFlashOn;

    private Thread mThread;
    private StroboRunner runner;
    private android.hardware.Camera camera;
    private Camera.Parameters camParams;


    /**
     * Opens the default camera and caches its parameters; StroboRunner reuses this cached copy as
     * the flash-off state.
     */
    private void cameraOpen() throws Exception {
        camera = android.hardware.Camera.open();
        camParams = camera.getParameters();
    }

    private boolean hasFlash(Context context) {
        // First check if device is supporting flashlight or not
        return context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Returns false when the device has no flash or the camera cannot be opened; otherwise starts
     * the strobe thread and returns true.
     */
    public boolean startBlinking(Context context) {
        if(hasFlash(context)) {
            try {
                cameraOpen();
            } catch(Exception e) {
                e.printStackTrace();
                return false;
            }

            isFlashOn = true;
            runner = new StroboRunner();
            mThread = new Thread(runner);
            mThread.start();

            return true;
        }

        // device doesn't support flash
        return false;
    }
    public boolean isFlashOn() {
        return isFlashOn;
    }

    /**
     * Sets the runner's stop flag instead of interrupting the thread, so the loop only exits at
     * its next check; the camera is released only after the thread has ended.
     */
    public void stopCamera()  {
        if(null != runner) {
            runner.stopRunning = true;
        }
        Thread t = mThread;
        mThread = null;
        if(t != null) {
            try {
                t.join();
            } catch(InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        if(camera != null) {
            camera.stopPreview();
            camera.release();
        }
        camera = null;

        isFlashOn = false;
    }

    private class StroboRunner implements Runnable {
        int freq = 0;
        volatile boolean stopRunning = false;

        @Override
        public void run() {
            // With freq at 0, each cycle is 300 ms torch then 0 ms off; raising freq shortens the
            // torch time by the same amount.
            int flashTime = 300;
            // torchParams is a fresh copy switched to torch; offParams is the cached copy from
            // cameraOpen switched off.
            Camera.Parameters torchParams = camera.getParameters();
            Camera.Parameters offParams = camParams;
            torchParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            offParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

            try {
                while(!stopRunning) {
                    camera.setParameters(torchParams);
                    camera.startPreview();
                    Thread.sleep(flashTime - freq);
                    camera.setParameters(offParams);
                    camera.startPreview();
                    Thread.sleep(freq);
                }
            } catch(Throwable ex) {
                // blinking has ended; report the flash as off
                isFlashOn = false;
            }
        }
    }
}
