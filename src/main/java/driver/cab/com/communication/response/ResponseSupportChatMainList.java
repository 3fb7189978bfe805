package driver.cab.com.communication.response;

import driver.cab.com.communication.models.SupportChatList;

import java.util.List;

/**
 * Reply of getJobDisputes.
 */
public class ResponseSupportChatMainList {
    private boolean success;
    private String message;
    private List<SupportChatList> disputes;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<SupportChatList> getDisputes() {
        return disputes;
    }
}
