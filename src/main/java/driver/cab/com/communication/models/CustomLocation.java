/*
 * Holds one driver's position and profile for passing between Android components: the fields are
 * filled by JSON deserialization or by setters, then flattened with writeToParcel and rebuilt by
 * the Parcel constructor through CREATOR. The two parcel methods must handle the same fields in
 * the same order, since a Parcel records no field names. Several accessor pairs share a backing
 * field: getType and getDriverCar both use driverCar, getTime and getLastUpdateTime both use time,
 * and hasBearing and isHasBearing both read hasBearing.
 */
package driver.cab.com.communication.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomLocation implements Parcelable {

    /**
     * Filled from the JSON key "_id"; every other private field here uses its own name as the key.
     */
    @SerializedName("_id")
    private String id;
    private String driverCar;
    private String displayName;
    private String driverCarNumber;
    private String driverCarModel;
    private String profileImageURL;
    private String contactNumber;
    private String time;
    private String miles;
    private int activeTrips;
    private double latitude;
    private double longitude;
    /**
     * Starts at 0 so an object built with the no-arg constructor has a defined heading before any
     * setter runs.
     */
    private float bearing = 0f;
    private boolean hasBearing;
    private boolean isSelected;
    @Expose
    @SerializedName("status")
    public List<String> status;


    /**
     * Reads values back in exactly the order writeToParcel writes them; status first, then both
     * doubles, the float, two flag bytes, nine strings and the int last. Adding a field means
     * adding it at the same position in both methods.
     */
    protected CustomLocation(Parcel in) {
        status = in.createStringArrayList();
        latitude = in.readDouble();
        longitude = in.readDouble();
        bearing = in.readFloat();
        // Booleans travel as single bytes, so any nonzero byte reads as true.
        hasBearing = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        id = in.readString();
        driverCar = in.readString();
        displayName = in.readString();
        driverCarNumber = in.readString();
        driverCarModel = in.readString();
        profileImageURL = in.readString();
        contactNumber = in.readString();
        time = in.readString();
        miles = in.readString();
        activeTrips = in.readInt();
    }

    /**
     * Writes status first; a null list is written so that createStringArrayList reads it back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(status);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(bearing);
        dest.writeByte((byte) (hasBearing ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(id);
        dest.writeString(driverCar);
        dest.writeString(displayName);
        dest.writeString(driverCarNumber);
        dest.writeString(driverCarModel);
        dest.writeString(profileImageURL);
        dest.writeString(contactNumber);
        dest.writeString(time);
        dest.writeString(miles);
        dest.writeInt(activeTrips);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this static field to rebuild instances and arrays from a Parcel; it only
     * delegates to the Parcel constructor.
     */
    public static final Creator<CustomLocation> CREATOR = new Creator<CustomLocation>() {
        @Override
        public CustomLocation createFromParcel(Parcel in) {
            return new CustomLocation(in);
        }

        @Override
        public CustomLocation[] newArray(int size) {
            return new CustomLocation[size];
        }
    };

    public List<String> getStatus() {
        return status;
    }

    public void setStatus(List<String> status) {
        this.status = status;
    }

    /**
     * Leaves every field at its default: null strings and list, zero numbers, false flags and
     * bearing 0.
     */
    public CustomLocation() {
    }

    public String getDriverCar() {
        return driverCar;
    }

    public void setDriverCar(String driverCar) {
        this.driverCar = driverCar;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDriverCarNumber() {
        return driverCarNumber;
    }

    public void setDriverCarNumber(String driverCarNumber) {
        this.driverCarNumber = driverCarNumber;
    }

    public String getDriverCarModel() {
        return driverCarModel;
    }

    public void setDriverCarModel(String driverCarModel) {
        this.driverCarModel = driverCarModel;
    }

    public String getProfileImageURL() {
        return profileImageURL;
    }

    public void setProfileImageURL(String profileImageURL) {
        this.profileImageURL = profileImageURL;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns the same flag as isHasBearing.
     */
    public boolean hasBearing() {
        return hasBearing;
    }

    public void setHasBearing(boolean hasBearing) {
        this.hasBearing = hasBearing;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Alias for driverCar, so setType also changes what getDriverCar returns.
     */
    public String getType() {
        return driverCar;
    }

    public void setType(String type) {
        this.driverCar = type;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    /**
     * Shares the time field with getTime and setTime; setting through either pair changes both
     * results.
     */
    public String getLastUpdateTime() {
        return time;
    }

    public void setLastUpdateTime(String timestamp) {
        this.time = timestamp;
    }

    public boolean isHasBearing() {
        return hasBearing;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMiles() {
        return miles;
    }

    public void setMiles(String miles) {
        this.miles = miles;
    }

    public int getActiveTrips() {
        return activeTrips;
    }

    public void setActiveTrips(int activeTrips) {
        this.activeTrips = activeTrips;
    }
}
