package driver.cab.com.communication.response;

import driver.cab.com.communication.models.ChatModel;

/**
 * Reply of newQueryMessage: the message sent.
 */
public class ResponceNewMessage {
    private boolean success;
    private String message;
    private ChatModel queryMessage;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ChatModel getQueryMessage() {
        return queryMessage;
    }
}
