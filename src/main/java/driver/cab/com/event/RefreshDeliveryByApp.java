package driver.cab.com.event;

/**
 * EventBus event: this app changed a delivery and its screen must reload.
 */
public class RefreshDeliveryByApp {
    private String id;

    public RefreshDeliveryByApp(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
