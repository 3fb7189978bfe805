package driver.cab.com.communication.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked place: latitude, longitude and its address.
 */
public class TargetLocation implements Parcelable {
    private double latitude;
    private double longitude;
    private String address;

    public static final Creator<TargetLocation> CREATOR = new Creator<TargetLocation>() {
        @Override
        public TargetLocation createFromParcel(Parcel in) {
            return new TargetLocation(in);
        }

        @Override
        public TargetLocation[] newArray(int size) {
            return new TargetLocation[size];
        }
    };

    public TargetLocation() {
    }

    public TargetLocation(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    protected TargetLocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        address = in.readString();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(address);
    }
}
