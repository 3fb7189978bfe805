/*
 * Holds one driver's details: identity and car fields, a status list, a position, a
 * CheckInOutObject shift and a break message, plus the locally kept selected and miles values.
 * Apart from getSetiDecall and the activeTrips accessors, every member only stores or returns its
 * field.
 */
package driver.cab.com.communication.models;

import java.util.List;

public class AssignDriverModel {
    private String _id;
    private String displayName;
    private String driverCarNumber;
    private String driverCarModel;
    private String profileImageURL;
    private String driverCar;
    private List<String> status = null;
    /**
     * Stored as a double but exposed as an int. getActiveTrips casts, dropping any fraction, so a
     * stored 2.9 reads back as 2. Of the two setActiveTrips overloads, an int argument picks the
     * int one and a double argument the double one, and both write this same field.
     */
    private double activeTrips;
    private String setiDecall;
    private String contactNumber;
    private String googleMiles;
    /**
     * Explicitly 0, the same as the default, so an instance with no position set reports
     * coordinates 0, 0 rather than null.
     */
    private double latitude = 0;
    private double longitude = 0;
    private CheckInOutObject shift;
    private String breakMessage;

    /**
     * isSelected and miles are not derived from any other field. They hold whatever setSelected
     * and setMiles last stored, and default to false and 0.0.
     */
    private boolean isSelected = false;

    private double miles;

    public double getMiles() {
        return miles;
    }

    public void setMiles(double miles) {
        this.miles = miles;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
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

    public String getDriverCar() {
        return driverCar;
    }

    public void setDriverCar(String driverCar) {
        this.driverCar = driverCar;
    }

    public List<String> getStatus() {
        return status;
    }

    public void setStatus(List<String> status) {
        this.status = status;
    }

    public int getActiveTrips() {
        return (int) activeTrips;
    }

    public void setActiveTrips(int activeTrips) {
        this.activeTrips = activeTrips;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getGoogleMiles() {
        return googleMiles;
    }

    public void setGoogleMiles(String googleMiles) {
        this.googleMiles = googleMiles;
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

    public String getSetiDecall() {
        // Replaces a null or empty value with "N/A" and writes it back into the field. After the
        // first call the field itself holds "N/A", so later reads never see the original null or
        // "".
        if (setiDecall == null || setiDecall.isEmpty()) {
            setiDecall = "N/A";
        }
        return setiDecall;
    }

    public void setSetiDecall(String setiDecall) {
        this.setiDecall = setiDecall;
    }

    public void setActiveTrips(double activeTrips) {
        this.activeTrips = activeTrips;
    }

    public CheckInOutObject getShift() {
        return shift;
    }

    public void setShift(CheckInOutObject shift) {
        this.shift = shift;
    }

    public String getBreakMessage() {
        return breakMessage;
    }

    public void setBreakMessage(String breakMessage) {
        this.breakMessage = breakMessage;
    }

}
