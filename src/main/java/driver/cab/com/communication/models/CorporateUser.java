package driver.cab.com.communication.models;

import com.google.gson.annotations.SerializedName;

/**
 * A corporate customer a dispatcher can book a trip for (GET /api/cooperates).
 */
public class CorporateUser {
    @SerializedName("_id")
    private String id;
    private String displayName;
    private String title;

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
