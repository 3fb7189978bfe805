package driver.cab.com.communication.response;

/**
 * Reply of updateLocation. authToken is the session the server holds for
 * this driver; backgroundAction asks the app to act ("fleetOvertaken", "logout", ...).
 */
public class UpdateLocationResponce {
    private boolean success;
    private String authToken;
    private String backgroundAction;

    public boolean isSuccess() {
        return success;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getBackgroundAction() {
        return backgroundAction;
    }
}
