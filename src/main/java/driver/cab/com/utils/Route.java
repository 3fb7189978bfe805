package driver.cab.com.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import driver.cab.com.MyApplication;

/**
 * Settings of the route requests drawn on the trip maps.
 */
public class Route {

    /**
     * Directions key, read from the manifest meta-data "com.google.android.geo.API_KEY" (the key
     * the maps use); empty when the manifest has none.
     */
    public static final String GOOGLE_BROWSER_KEY_NEW = readKey();

    private static String readKey() {
        try {
            ApplicationInfo info = MyApplication.getApplication().getPackageManager()
                    .getApplicationInfo(MyApplication.getApplication().getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.getString("com.google.android.geo.API_KEY") != null) {
                return metaData.getString("com.google.android.geo.API_KEY");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
