/*
 * Wraps one DriverAlertModel passed to the constructor; the field is package-private and also
 * replaceable through the setter, with no null check.
 */
package driver.cab.com.event;

import driver.cab.com.communication.response.DriverAlertModel;

public class RefreshMessageList {
    DriverAlertModel driverAlert;

    public DriverAlertModel getDriverAlert() {
        return driverAlert;
    }

    public void setDriverAlert(DriverAlertModel driverAlert) {
        this.driverAlert = driverAlert;
    }

    public RefreshMessageList(DriverAlertModel driverAlert) {

        this.driverAlert = driverAlert;
    }
}
