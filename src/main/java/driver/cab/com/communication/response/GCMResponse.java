package driver.cab.com.communication.response;

/**
 * Delivery status push: its type and message.
 */
public class GCMResponse {
    private String message;
    private String type;

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }
}
