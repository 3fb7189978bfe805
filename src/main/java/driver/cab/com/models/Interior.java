/*
 * Fifteen public boolean interior check flags, each false until set.
 */
package driver.cab.com.models;

public class Interior {
    public boolean doorOperational,fuelLevel,hdAC,backAlarm,horn,brake,seatBelt,doorLock,mirrorsAdjustedProperly,seatHazard,gauges,clean,comms,warningLight,floorHazard;
}
