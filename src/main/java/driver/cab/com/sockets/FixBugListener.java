package driver.cab.com.sockets;

/**
 * Receives one socket event registered with WebIO.addEvent. json is the JSON text of the event's
 * first argument; the call comes on the socket's thread, not the main thread.
 */
public interface FixBugListener {
    void call(String json);
}
