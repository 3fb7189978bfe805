/*
 * Holds the result of a camera lookup: a success flag, a message and a list of DashCamera objects.
 * There are only getters, so fields keep their defaults (false, null) unless they are filled by
 * reflection-based mapping.
 */
package driver.cab.com.communication.response;

import driver.cab.com.DispatcherModule.models.DashCamera;

import java.util.List;

public class CamerasResponse {

    private boolean success;
    private String message;
    private List<DashCamera> cameras;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<DashCamera> getCameras() {
        return cameras;
    }
}
