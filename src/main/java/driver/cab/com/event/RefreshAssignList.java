/*
 * Carries one fromNotification flag; the no-argument constructor leaves it false, and there is no
 * setter.
 */
package driver.cab.com.event;

public class RefreshAssignList {
    private boolean fromNotification;

    public RefreshAssignList() {
    }

    public boolean isFromNotification() {
        return fromNotification;
    }

    public RefreshAssignList(boolean fromNotification) {

        this.fromNotification = fromNotification;
    }
}
