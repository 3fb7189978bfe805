package driver.cab.com.event;

/**
 * EventBus event: show an alert dialog with this message.
 */
public class DialogAlertEvent {
    private String message;

    public DialogAlertEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
