package driver.cab.com.communication.response;

import android.os.Parcel;

import java.util.List;

/**
 * Deliveries offered near the driver (nearByDeliveries, newDeliveryAvailable).
 */
public class NearDeliveryResponse {
    private boolean success;
    private String message;
    private List<Delivery> deliveries;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Delivery> getDeliveries() {
        return deliveries;
    }

    /**
     * An offered delivery; same fields as the delivery model.
     */
    public static class Delivery extends driver.cab.com.communication.models.Delivery {
        public Delivery() {
        }

        protected Delivery(Parcel in) {
            super(in);
        }

        public static final Creator<Delivery> CREATOR = new Creator<Delivery>() {
            @Override
            public Delivery createFromParcel(Parcel in) {
                return new Delivery(in);
            }

            @Override
            public Delivery[] newArray(int size) {
                return new Delivery[size];
            }
        };
    }
}
