/*
 * Holds a title and a message string, both given once to the constructor.
 */
package driver.cab.com.event;

public class NotifyMessage {
    private String title = "";
    private String msg = "";

    public NotifyMessage(String title, String msg) {
        this.title = title;
        this.msg = msg;
    }
}
