package driver.cab.com.communication.models;

/**
 * A news item sent by dispatch: its text and when it was created.
 */
public class DispatchNoti {
    private String text;
    private String created;

    public String getText() {
        return text;
    }

    public String getCreated() {
        return created;
    }
}
