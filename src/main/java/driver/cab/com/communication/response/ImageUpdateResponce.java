package driver.cab.com.communication.response;

import driver.cab.com.communication.models.User;

/**
 * Reply of a driver image upload: the updated driver.
 */
public class ImageUpdateResponce {
    private boolean success;
    private String message;
    private User driver;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public User getDriver() {
        return driver;
    }
}
