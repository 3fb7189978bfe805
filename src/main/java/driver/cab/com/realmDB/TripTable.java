package driver.cab.com.realmDB;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Locally stored trip: the trip JSON (tripInfo), its offline status and the toll, stops and wait
 * time entered during the trip. Rows are created with a random primary key.
 */
public class TripTable extends RealmObject {
    @PrimaryKey
    private String id;
    private String tripId;
    private String tripInfo;
    private int tripStatus;
    private double tripToll;
    private int tripStops;
    private double tripWaitTime;

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getTripInfo() {
        return tripInfo;
    }

    public void setTripInfo(String tripInfo) {
        this.tripInfo = tripInfo;
    }

    public int getTripStatus() {
        return tripStatus;
    }

    public void setTripStatus(int tripStatus) {
        this.tripStatus = tripStatus;
    }

    public double getTripToll() {
        return tripToll;
    }

    public void setTripToll(double tripToll) {
        this.tripToll = tripToll;
    }

    public int getTripStops() {
        return tripStops;
    }

    public void setTripStops(int tripStops) {
        this.tripStops = tripStops;
    }

    public double getTripWaitTime() {
        return tripWaitTime;
    }

    public void setTripWaitTime(double tripWaitTime) {
        this.tripWaitTime = tripWaitTime;
    }
}
