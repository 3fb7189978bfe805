package driver.cab.com.utils;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

/**
 * Device identity and debug logging for the push registration code.
 */
public final class DataUpdateFlags {

    private static final String TAG = "DataUpdateFlags";

    /**
     * The id stored by PerfID.persistDevId when there is one, else the device's ANDROID_ID,
     * which is then stored so later calls return the same value.
     */
    public static String getDeviceId(Context context) {
        String deviceId = PerfID.getDevId(context);
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            PerfID.persistDevId(context, deviceId);
        }
        return deviceId == null ? "" : deviceId;
    }

    public static void printDebug(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
