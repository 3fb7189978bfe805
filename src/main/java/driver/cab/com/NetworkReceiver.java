/*
 * Listens for connectivity broadcasts and writes one debug line under the tag "Network" naming the
 * reported network's detailed state.
 */
package driver.cab.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * Logs the detailed state of the network on connectivity changes.
 */
public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Other broadcast actions are ignored.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // The network the broadcast reports on; when it is absent, every check below fails and
            // nothing is logged.
            NetworkInfo currentNetworkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            NetworkInfo otherNetworkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_IS_FAILOVER);
            // A NetworkInfo has one detailed state, so at most one of these checks matches per
            // broadcast.
            if (currentNetworkInfo != null && currentNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                Log.d("Network", "Internet YAY");
            }

            if (currentNetworkInfo != null && currentNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.AUTHENTICATING) {
                Log.d("Network", "Internet AUTHENTICATING");
            }

            if (currentNetworkInfo != null && currentNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.BLOCKED) {
                Log.d("Network", "Internet BLOCKED");
            }

            if (currentNetworkInfo != null && currentNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.CAPTIVE_PORTAL_CHECK) {
                Log.d("Network", "Internet CAPTIVE_PORTAL_CHECK");
            }

            if (currentNetworkInfo != null && currentNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTING) {
                Log.d("Network", "Internet CONNECTING");
            }

            if (currentNetworkInfo != null && currentNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTING) {
                Log.d("Network", "Internet DISCONNECTING");
            }

            if (currentNetworkInfo != null && currentNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.FAILED) {
                Log.d("Network", "Internet FAILED");
            }

            if (currentNetworkInfo != null && currentNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.IDLE) {
                Log.d("Network", "Internet IDLE");
            }

            if (currentNetworkInfo != null && currentNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                Log.d("Network", "Internet OBTAINING_IPADDR");
            }

            if (currentNetworkInfo != null && currentNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.SCANNING) {
                Log.d("Network", "Internet SCANNING");
            }

            if (currentNetworkInfo != null && currentNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.SUSPENDED) {
                Log.d("Network", "Internet SUSPENDED");
            }

            if (currentNetworkInfo != null && currentNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.VERIFYING_POOR_LINK) {
                Log.d("Network", "Internet VERIFYING_POOR_LINK");
            }

            // The disconnected state logs a distinct "No internet" message instead of the state
            // name.
            if (currentNetworkInfo != null && currentNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED) {
                Log.d("Network", "No internet :(");
            }
        }
    }
}
