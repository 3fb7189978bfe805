package driver.cab.com.communication.models;

/**
 * A snapshot taken during a trip (GET /api/fwas).
 */
public class TripSnapshotObject {
    private String imageSrc;
    private String status;
    private String createdAt;

    public String getImageSrc() {
        return imageSrc;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
