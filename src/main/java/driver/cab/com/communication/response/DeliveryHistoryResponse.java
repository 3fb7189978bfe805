package driver.cab.com.communication.response;

/**
 * Reply of the delivery history: the driver's past deliveries.
 */
public class DeliveryHistoryResponse {
    /**
     * A past delivery; same fields as the delivery model.
     */
    public static class Delivery extends driver.cab.com.communication.models.Delivery {
    }
}
