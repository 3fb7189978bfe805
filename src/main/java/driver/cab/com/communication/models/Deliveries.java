package driver.cab.com.communication.models;

import com.google.gson.annotations.SerializedName;

/**
 * A delivery the driver has taken on. The locations are [latitude, longitude] pairs as used in
 * the map link.
 */
public class Deliveries {
    @SerializedName("_id")
    private String id;
    private String status;
    private String pickUpAddress;
    private double[] pickUpLocation;
    private String dropOffAddress;
    private double[] dropOffLocation;
    private String deliveryStartDate;
    private String deliveryEndDate;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public double[] getPickUpLocation() {
        return pickUpLocation;
    }

    public String getDropOffAddress() {
        return dropOffAddress;
    }

    public double[] getDropOffLocation() {
        return dropOffLocation;
    }

    public String getDeliveryStartDate() {
        return deliveryStartDate;
    }

    public String getDeliveryEndDate() {
        return deliveryEndDate;
    }
}
