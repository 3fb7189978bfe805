package driver.cab.com.communication.response;

import driver.cab.com.communication.models.Delivery;

/**
 * Reply of deliveryInformation / getDeliveryById.
 */
public class DeliveryInformResponse {
    private boolean success;
    private String message;
    private Delivery delivery;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Delivery getDelivery() {
        return delivery;
    }
}
