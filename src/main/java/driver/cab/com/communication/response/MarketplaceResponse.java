package driver.cab.com.communication.response;

import driver.cab.com.communication.models.MarketPlaceModel;

import java.util.List;

/**
 * Reply of getMarketPlaceTrips.
 */
public class MarketplaceResponse {
    private boolean success;
    private String message;
    private List<MarketPlaceModel> assigns;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<MarketPlaceModel> getAssigns() {
        return assigns;
    }
}
