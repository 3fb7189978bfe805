package driver.cab.com.event;

/**
 * EventBus event: a delivery changed on the server.
 */
public class RefreshDelivery {
    private String id;
    private String msg;

    public RefreshDelivery(String id, String msg) {
        this.id = id;
        this.msg = msg;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }
}
