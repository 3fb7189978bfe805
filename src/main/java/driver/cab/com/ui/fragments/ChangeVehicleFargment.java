/*
 * Declares ChangeVehicleFargment as a plain class with no members that does not extend Fragment.
 */
package driver.cab.com.ui.fragments;

public class ChangeVehicleFargment {
}
