/*
 * Groups trip entries under a key read from the JSON "_id" field.
 */
package driver.cab.com.communication.models;

import com.google.gson.annotations.SerializedName;

import driver.cab.com.communication.response.AssignListItems;

import java.util.List;

public class DispatchTrips {

    /**
     * The JSON "_id" value is stored here as date, so getDate returns that raw string.
     */
    @SerializedName("_id")
    private String date;

    private List<AssignListItems.AssignsJob> trips;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<AssignListItems.AssignsJob> getTrips() {
        return trips;
    }

    public void setTrips(List<AssignListItems.AssignsJob> trips) {
        this.trips = trips;
    }
}
