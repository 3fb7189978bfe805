package driver.cab.com.communication.response;

import driver.cab.com.communication.models.DisputeChatModel;

/**
 * An alert sent to the driver: title, message, sender and type.
 */
public class DriverAlertModel {
    private String _id;
    private String title;
    private String message;
    private String created;
    private DisputeChatModel.SenderBean sender;
    private String type;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getCreated() {
        return created;
    }

    public DisputeChatModel.SenderBean getSender() {
        return sender;
    }

    public String getType() {
        return type;
    }
}
