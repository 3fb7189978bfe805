package driver.cab.com.communication.response;

import driver.cab.com.DynamicFareModule.models.DriverBean;

/**
 * Reply of driverLastLocation: the driver's car type and position.
 */
public class DriverLocationResponse {
    private boolean success;
    private String message;
    private DriverBean driver;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DriverBean getDriver() {
        return driver;
    }
}
