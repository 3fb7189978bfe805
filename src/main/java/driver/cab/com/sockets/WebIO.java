package driver.cab.com.sockets;

import org.json.JSONObject;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import driver.cab.com.MyApplication;
import driver.cab.com.utils.APIUtils;
import driver.cab.com.utils.SocketStateReceiver;
import driver.cab.com.utils.UserData;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * The app's one socket.io session with the server at APIUtils.SERVER_IP, authenticated by the
 * stored token (handshake query "token"). Requests are emitted under an event name and the
 * server answers under the same name; any number of FixBugListeners can listen to one event.
 */
public class WebIO {

    private static WebIO instance;

    private final Map<String, List<FixBugListener>> listeners = new ConcurrentHashMap<>();
    private Socket socket;

    public static synchronized WebIO getInstance() {
        if (instance == null) {
            instance = new WebIO();
        }
        return instance;
    }

    /**
     * Opens the session, creating the socket with the current token first if there is none. The
     * socket reconnects by itself after drops.
     */
    public synchronized void connect() {
        if (socket == null) {
            IO.Options options = new IO.Options();
            options.forceNew = true;
            options.query = "token=" + UserData.getToken(MyApplication.getApplication());
            try {
                socket = IO.socket(APIUtils.SERVER_IP, options);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                return;
            }
            for (String event : listeners.keySet()) {
                socket.on(event, dispatcher(event));
            }
            socket.on(Socket.EVENT_CONNECT, args -> SocketStateReceiver.send(true));
            socket.on(Socket.EVENT_DISCONNECT, args -> SocketStateReceiver.send(false));
        }
        if (!socket.connected()) {
            socket.connect();
        }
    }

    public boolean connected() {
        return socket != null && socket.connected();
    }

    /**
     * Sends only over a connected socket; false means nothing was sent.
     */
    public boolean emit(String event, JSONObject payload) {
        Socket current = socket;
        if (current == null || !current.connected()) {
            return false;
        }
        current.emit(event, payload);
        return true;
    }

    public synchronized void addEvent(String event, FixBugListener listener) {
        List<FixBugListener> list = listeners.get(event);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(event, list);
            if (socket != null) {
                socket.on(event, dispatcher(event));
            }
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void remove(String event, FixBugListener listener) {
        List<FixBugListener> list = listeners.get(event);
        if (list != null) {
            list.remove(listener);
        }
    }

    public Socket getSocket() {
        return socket;
    }

    /**
     * Ends the session (logout): the socket is closed and dropped, so the next connect uses the
     * token stored then. Registered listeners stay and are attached to the next socket.
     */
    public synchronized void reset() {
        if (socket != null) {
            socket.disconnect();
            socket.off();
            socket = null;
        }
    }

    private Emitter.Listener dispatcher(final String event) {
        return args -> {
            String json = args.length > 0 && args[0] != null ? args[0].toString() : "";
            List<FixBugListener> list = listeners.get(event);
            if (list != null) {
                for (FixBugListener listener : list) {
                    listener.call(json);
                }
            }
        };
    }
}
