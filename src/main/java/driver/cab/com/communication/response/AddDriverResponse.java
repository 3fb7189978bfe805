package driver.cab.com.communication.response;

import driver.cab.com.communication.models.AddDriver;

/**
 * Reply of adding a driver: the new driver's login details.
 */
public class AddDriverResponse {
    private boolean success;
    private String message;
    private AddDriver driver;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public AddDriver getDriver() {
        return driver;
    }
}
