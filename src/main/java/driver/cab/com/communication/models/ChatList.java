package driver.cab.com.communication.models;

/**
 * One support conversation (query) of the driver.
 */
public class ChatList {
    private String _id;
    private String subject;
    private String query;
    private String created;
    private String status;

    public String get_id() {
        return _id;
    }

    public String getSubject() {
        return subject;
    }

    public String getQuery() {
        return query;
    }

    public String getCreated() {
        return created;
    }

    public String getStatus() {
        return status;
    }
}
