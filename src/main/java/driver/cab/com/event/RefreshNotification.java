/*
 * Holds no state; its explicit no-argument constructor does nothing at all.
 */
package driver.cab.com.event;

public class RefreshNotification {
    public RefreshNotification() {
    }
}
