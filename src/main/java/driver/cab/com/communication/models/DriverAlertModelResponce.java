package driver.cab.com.communication.models;

import driver.cab.com.communication.response.DriverAlertModel;

import java.util.List;

/**
 * Reply of getAllAlerts for the notification list.
 */
public class DriverAlertModelResponce {
    private List<DriverAlertModel> driverAlerts;

    public List<DriverAlertModel> getDriverAlerts() {
        return driverAlerts;
    }
}
