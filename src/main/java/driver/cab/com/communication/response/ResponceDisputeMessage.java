package driver.cab.com.communication.response;

import driver.cab.com.communication.models.DisputeChatModel;

import java.util.List;

/**
 * Reply of getDisputeMessages.
 */
public class ResponceDisputeMessage {
    private boolean success;
    private String message;
    private List<DisputeChatModel> jobQueryMessages;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<DisputeChatModel> getJobQueryMessages() {
        return jobQueryMessages;
    }
}
