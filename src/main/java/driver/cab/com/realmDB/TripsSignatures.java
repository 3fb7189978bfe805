package driver.cab.com.realmDB;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A trip signature kept on the device: the trip's track id, the signature as Base64 text and
 * whether the trip has been shared.
 */
public class TripsSignatures extends RealmObject {
    @PrimaryKey
    private String tripId;
    private String base64Sign;
    private boolean shared;

    public String getTripId() {
        return tripId;
    }

    public String getBase64Sign() {
        return base64Sign;
    }

    public boolean isShared() {
        return shared;
    }
}
