/*
 * Wraps a single TargetLocation so it can be passed around as its own object. The setter replaces
 * the wrapped location, and, unlike the beans beside it, this class has no Parcel support.
 */
package driver.cab.com.DynamicFareModule.models;

import driver.cab.com.communication.models.TargetLocation;

public class AdditionalModel {
    private TargetLocation targetLocation;

    public AdditionalModel(TargetLocation targetLocation) {
        this.targetLocation = targetLocation;
    }

    public TargetLocation getTargetLocation() {
        return targetLocation;
    }

    public void setTargetLocation(TargetLocation targetLocation) {
        this.targetLocation = targetLocation;
    }
}
