/*
 * Subclasses GCMBroadcastReceiver; its override only returns the superclass's result, so behaviour
 * is unchanged.
 */
package driver.cab.com.fpetransport;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

public class GCmBroadCast extends GCMBroadcastReceiver {

    @Override
    protected String getGCMIntentServiceClassName(Context context) {
        return super.getGCMIntentServiceClassName(context);
    }
}
