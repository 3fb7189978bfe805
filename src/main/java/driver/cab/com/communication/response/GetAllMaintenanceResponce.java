package driver.cab.com.communication.response;

import driver.cab.com.communication.models.Maintenances;

import java.util.List;

/**
 * Reply of GET maintenances.
 */
public class GetAllMaintenanceResponce {
    private boolean success;
    private String message;
    private List<Maintenances> maintenances;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Maintenances> getMaintenances() {
        return maintenances;
    }
}
