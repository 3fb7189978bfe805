package driver.cab.com.communication.models;

/**
 * A notification tone the user can pick: its id, title and raw sound resource.
 */
public class NotificationObject {
    private String id;
    private String title;
    private int sound;

    public NotificationObject(String id, String title, int sound) {
        this.id = id;
        this.title = title;
        this.sound = sound;
    }

    public String getTitle() {
        return title;
    }

    public int getSound() {
        return sound;
    }
}
