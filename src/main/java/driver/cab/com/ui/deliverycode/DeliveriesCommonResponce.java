package driver.cab.com.ui.deliverycode;

import driver.cab.com.communication.models.Delivery;

import java.util.List;

/**
 * Reply of deliveryHistory: the driver's deliveries.
 */
public class DeliveriesCommonResponce {
    private boolean success;
    private String message;
    private List<Delivery> deliveries;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Delivery> getDeliveries() {
        return deliveries;
    }
}
