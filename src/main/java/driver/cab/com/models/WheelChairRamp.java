/*
 * Five public boolean flags with no accessors or logic, each false until assigned.
 */
package driver.cab.com.models;

public class WheelChairRamp {
    public boolean noOfBelts;
    public boolean operational;
    public boolean freeOfDirt;
    public boolean freeOfDamage;
    public boolean securedToVehicle;
}
