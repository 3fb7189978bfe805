package driver.cab.com.communication.response;

import driver.cab.com.communication.models.ChatList;

import java.util.List;

/**
 * Reply of getAllQueries.
 */
public class ResponseChatMainList {
    private boolean success;
    private String message;
    private List<ChatList> queries;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<ChatList> getQueries() {
        return queries;
    }
}
