package driver.cab.com.communication.models;

import com.google.gson.annotations.SerializedName;

/**
 * Client of an advance booking (BookingJob.client), filled from the booking list reply.
 */
public class Client {
    @SerializedName("_id")
    private String clientId;
    private String displayName;
    private double latitude;
    private double longitude;
    private String profileImageURL;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProfileImageURL(String profileImageURL) {
        this.profileImageURL = profileImageURL;
    }
}
