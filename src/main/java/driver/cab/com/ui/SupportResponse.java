package driver.cab.com.ui;

/**
 * Reply to a dispute or cancel request sent over the socket (newJobDispute, newDeliveryDispute,
 * deliveryInformation with statusCode "cancel"). Filled by Gson only.
 */
public class SupportResponse {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
