package driver.cab.com.communication.response;

import driver.cab.com.communication.models.MaintenanceServicesTypes;

import java.util.List;

/**
 * Reply of GET maintenances/services: the service types.
 */
public class GetServicesTypesResponce {
    private String message;
    private List<MaintenanceServicesTypes> maintenances;

    public String getMessage() {
        return message;
    }

    public List<MaintenanceServicesTypes> getMaintenances() {
        return maintenances;
    }
}
