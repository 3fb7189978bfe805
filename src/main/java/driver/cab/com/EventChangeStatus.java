package driver.cab.com;

public interface EventChangeStatus {
    /**
     * Receives the new status as a plain string; no format is defined here.
     */
    void onChange(String status);
}
