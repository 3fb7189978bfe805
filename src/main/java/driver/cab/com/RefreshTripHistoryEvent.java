/*
 * Holds no fields or state; an instance carries no data beyond its type.
 */
package driver.cab.com;

public class RefreshTripHistoryEvent {

    public RefreshTripHistoryEvent() {
    }
}
