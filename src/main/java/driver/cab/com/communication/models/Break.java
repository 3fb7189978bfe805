package driver.cab.com.communication.models;

/**
 * One break of a timeline (CheckInOutObject.breaks). status is "open", "approved", "rest" or
 * "requested"; action is what an amendment asks for ("add"/"remove"); value is minutes as text.
 */
public class Break {
    private String _id;
    private String label;
    private String start;
    private String stop;
    private String value;
    private String status;
    private String action;
    private String source;
    private String updatedAt;

    public String get_id() {
        return _id;
    }

    public void set_id(String id) {
        this._id = id;
    }

    public String getLabel() {
        return label;
    }

    public String getStart() {
        return start;
    }

    public String getStop() {
        return stop;
    }

    public String getValue() {
        return value;
    }

    public String getStatus() {
        return status;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getSource() {
        return source;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
