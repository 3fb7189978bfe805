/*
 * Holds no fields or methods; an instance carries only its type.
 */
package driver.cab.com.event;

public class RefreshDriverVehicleInfo {
}
