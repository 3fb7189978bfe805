/*
 * Declares an empty class; an instance carries only its type.
 */
package driver.cab.com.communication.models;

public class RefreshActiveTrips {
}
