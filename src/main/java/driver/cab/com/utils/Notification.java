package driver.cab.com.utils;

/**
 * Title and message of a pushed notice (the JSON of a push message's "data" entry).
 */
public class Notification {
    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
