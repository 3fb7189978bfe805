package driver.cab.com.communication.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A client's call to the driver (push): who calls and from where.
 */
public class OnDriverResponse {
    /**
     * The calling client: id, socket to answer on, pickup place.
     */
    public static class Client implements Parcelable {
        private String clientId;
        private String clientSocketId;
        private double latitude;
        private double longitude;
        private String sourceAddress;

        public static final Creator<Client> CREATOR = new Creator<Client>() {
            @Override
            public Client createFromParcel(Parcel in) {
                return new Client(in);
            }

            @Override
            public Client[] newArray(int size) {
                return new Client[size];
            }
        };

        public Client() {
        }

        protected Client(Parcel in) {
            clientId = in.readString();
            clientSocketId = in.readString();
            latitude = in.readDouble();
            longitude = in.readDouble();
            sourceAddress = in.readString();
        }

        public String getClientId() {
            return clientId;
        }

        public String getClientSocketId() {
            return clientSocketId;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getSourceAddress() {
            return sourceAddress;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(clientId);
            dest.writeString(clientSocketId);
            dest.writeDouble(latitude);
            dest.writeDouble(longitude);
            dest.writeString(sourceAddress);
        }
    }
}
