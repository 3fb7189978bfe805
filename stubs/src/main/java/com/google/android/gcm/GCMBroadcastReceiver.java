package com.google.android.gcm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

/**
 * Stand-in for the legacy GCM client library's GCMBroadcastReceiver, written from this app's calls
 * (fpetransport.GCmBroadCast overrides getGCMIntentServiceClassName and returns the default). It
 * starts the app's GCMBaseIntentService with each received broadcast (action and extras kept).
 * The default service is the one the manifest declares whose class extends GCMBaseIntentService.
 */
public class GCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String service = getGCMIntentServiceClassName(context);
        if (service != null) {
            Intent work = new Intent(intent);
            work.setClassName(context, service);
            context.startService(work);
        }
        if (isOrderedBroadcast()) {
            setResultCode(Activity.RESULT_OK);
        }
    }

    /**
     * The class name of the service that handles the messages, or null when the manifest declares
     * none.
     */
    protected String getGCMIntentServiceClassName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services != null) {
                for (ServiceInfo service : info.services) {
                    try {
                        if (GCMBaseIntentService.class.isAssignableFrom(Class.forName(service.name))) {
                            return service.name;
                        }
                    } catch (ClassNotFoundException ignored) {
                        // A declared service that is not in this build; look further.
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // The app's own package is always known.
        }
        return null;
    }
}
