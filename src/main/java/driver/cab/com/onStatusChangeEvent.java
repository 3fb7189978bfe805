package driver.cab.com;

/**
 * EventBus event posted when the driver switches status: "online", "offline" or "busy".
 */
public class onStatusChangeEvent {
    private String status;

    public onStatusChangeEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
