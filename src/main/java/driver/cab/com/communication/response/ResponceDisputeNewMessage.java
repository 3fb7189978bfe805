package driver.cab.com.communication.response;

import driver.cab.com.communication.models.DisputeChatModel;

/**
 * Reply of newJobDispute in a dispute thread: the message sent.
 */
public class ResponceDisputeNewMessage {
    private boolean success;
    private String message;
    private DisputeChatModel jobQueryMessage;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DisputeChatModel getJobQueryMessage() {
        return jobQueryMessage;
    }
}
