package driver.cab.com.communication.response;

import android.os.Parcel;

/**
 * Deliveries offered near the driver (nearByDeliveries).
 */
public class NearDeliveryResponse {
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
