/*
 * Wraps one CancelTripObject, which is set at construction and replaceable through the setter; no
 * checks are made, so a null is stored as given.
 */
package driver.cab.com.event;

import driver.cab.com.communication.models.CancelTripObject;

public class CancelDialog {
    private CancelTripObject cancelTripObject;

    public CancelDialog(CancelTripObject cancelTripObject) {
        this.cancelTripObject = cancelTripObject;
    }

    public CancelTripObject getCancelTripObject() {
        return cancelTripObject;
    }

    public void setCancelTripObject(CancelTripObject cancelTripObject) {
        this.cancelTripObject = cancelTripObject;
    }
}
