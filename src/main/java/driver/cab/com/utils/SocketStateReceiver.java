/*
 * Turns socket state broadcasts into calls on registered listeners. send() broadcasts ACTION
 * within the app's own package. onReceive then asks WebIO.getInstance() for the current state,
 * stores it, and calls socketConnected or socketDisconnetted on every listener. Each newly added
 * listener is told the last known state at once.
 */
package driver.cab.com.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import driver.cab.com.MyApplication;
import driver.cab.com.sockets.WebIO;

import java.util.HashSet;
import java.util.Set;

public class SocketStateReceiver extends BroadcastReceiver {
    /**
     * The broadcast WebIO sends on each connect and disconnect of its socket.
     */
    public static final String ACTION = "driver.cab.com.SOCKET_STATE";

    protected Set<SocketStateReceiverListener> listeners = new HashSet<SocketStateReceiverListener>();

    /**
     * Stays null until the first broadcast arrives, so listeners added before then get no call.
     */
    protected Boolean connected = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getExtras() == null)
            return;
        // The state is read from WebIO rather than from the connected extra, so it reflects the
        // socket at the time the broadcast is handled.
        if (WebIO.getInstance().connected())
            connected = true;
        else
            connected = false;
        notifyStateToAll();
    }

    private void notifyStateToAll() {
        for (SocketStateReceiverListener listener : listeners) {
            notifyState(listener);
        }
    }

    private void notifyState(final SocketStateReceiverListener listener) {
        if (connected == null || listener == null)
            return;

        if (connected)
            listener.socketConnected();
        else
            listener.socketDisconnetted();

    }

    public void addListener(SocketStateReceiverListener listener) {
        listeners.add(listener);
        notifyState(listener);
    }

    public void removeListener(SocketStateReceiverListener listener) {
        listeners.remove(listener);
    }

    /**
     * Tells the application's receiver that the socket connected or disconnected.
     */
    public static void send(boolean connected) {
        Context context = MyApplication.getApplication();
        // setPackage keeps delivery to receivers in this app.
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName()).putExtra("connected", connected));
    }

    /**
     * Receives changes of the socket connection state.
     */
    public interface SocketStateReceiverListener {
        void socketConnected();

        void socketDisconnetted();
    }

}
