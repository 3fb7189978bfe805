package driver.cab.com.communication.response;

import driver.cab.com.communication.models.Fleet;

import java.util.List;

/**
 * Reply of POST /api/fleets/all: the company's vehicles.
 */
public class FleetsResponse {
    private boolean success;
    private String message;
    private List<Fleet> fleets;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Fleet> getFleets() {
        return fleets;
    }
}
