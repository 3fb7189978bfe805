package driver.cab.com.communication.response;

import driver.cab.com.communication.models.Delivery;

/**
 * Reply of deliveryFareReceipt: the fare of the delivery.
 */
public class DeliveryFareResponse {
    private boolean success;
    private String message;
    private Fare fare;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Fare getFare() {
        return fare;
    }

    /**
     * Same fields as a delivery's own fare.
     */
    public static class Fare extends Delivery.DriverBean.FareBean {
    }
}
