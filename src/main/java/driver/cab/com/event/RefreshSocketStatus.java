/*
 * Carries whether the socket is connected; the constructor sets it, setSocketConnected changes it
 * and isSocketConnected reads it back.
 */
package driver.cab.com.event;

public class RefreshSocketStatus {
    private boolean isSocketConnected;

    public RefreshSocketStatus(boolean isSocketConnected) {
        this.isSocketConnected = isSocketConnected;
    }

    public boolean isSocketConnected() {
        return isSocketConnected;
    }

    public void setSocketConnected(boolean socketConnected) {
        isSocketConnected = socketConnected;
    }
}
