/*
 * Keeps two strings, a token and a device id, each in its own private SharedPreferences file under
 * its own key, and reads them back. The persist methods write with commit(), so the value is on
 * disk when they return. The getters fall back to an empty string when nothing was stored.
 */
package driver.cab.com.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class PerfID{
    private static final String TOKEN_SHAREDS="prefsToken";
    private static final String DEVICE_SHAREDS="dataUPdate";
    private static final String TOKEN_DATA="dataToken";
    private static final String DEVICE_DATA="datatuto";
    public static void persistToken(Context paramContext, String string){
        // A null value or context skips the write, which leaves any earlier token in place.
        if (string==null || paramContext==null)
            return;
        SharedPreferences sharedPrefs=paramContext.getSharedPreferences(TOKEN_SHAREDS,0);
        SharedPreferences.Editor dataSaver=sharedPrefs.edit();
        dataSaver.putString(TOKEN_DATA,string);
        dataSaver.commit();
    }
    public static String getToken(Context paramContext){
        SharedPreferences sharedPrefs=paramContext.getSharedPreferences(TOKEN_SHAREDS,0);
        // Unlike persistToken, this does not check paramContext for null.
        return sharedPrefs.getString(TOKEN_DATA,"");
    }
    public static void persistDevId(Context paramContext, String string){
        if (string==null|| paramContext==null)
            return;
        SharedPreferences sharedPrefs=paramContext.getSharedPreferences(DEVICE_SHAREDS,0);
        SharedPreferences.Editor dataSaver=sharedPrefs.edit();
        dataSaver.putString(DEVICE_DATA,string);
        dataSaver.commit();
    }
    public static String getDevId(Context paramContext){
        SharedPreferences sharedPrefs=paramContext.getSharedPreferences(DEVICE_SHAREDS,0);
        return sharedPrefs.getString(DEVICE_DATA,"");
    }
}
