/*
 * Plain holder for one driver record in which every value, including coordinates, rating, status
 * and dates, is kept as a String, so any numeric or date use needs parsing by the caller. It can
 * be built empty and filled through setters, or filled at once by the positional constructor.
 */
package driver.cab.com.communication.models;

public class Driver {

    private String _id;
    /**
     * Kept as strings next to latitude and longitude; no value here is derived from another.
     */
    private String xCord;
    private String yCord;
    /**
     * Strings here, unlike the double coordinates in CustomLocation, so they must be parsed before
     * any math.
     */
    private String latitude;
    private String longitude;
    private String driverLicenseImage;
    private String driverLicenseExpiryDate;
    private String driverInsuranceCardImage;
    private String driverInsuranceExpiryDate;
    /**
     * The rating is a raw string with no range check.
     */
    private String driverRating;
    private String driverCarNumber;
    private String driverCar;
    private String status;
    private String driverCreated;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Lowercase x after "get" follows the field name xCord; the yCord accessors use the same
     * pattern.
     */
    public String getxCord() {
        return xCord;
    }

    public void setxCord(String xCord) {
        this.xCord = xCord;
    }

    public String getyCord() {
        return yCord;
    }

    public void setyCord(String yCord) {
        this.yCord = yCord;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDriverLicenseImage() {
        return driverLicenseImage;
    }

    public void setDriverLicenseImage(String driverLicenseImage) {
        this.driverLicenseImage = driverLicenseImage;
    }

    public String getDriverLicenseExpiryDate() {
        return driverLicenseExpiryDate;
    }

    public void setDriverLicenseExpiryDate(String driverLicenseExpiryDate) {
        this.driverLicenseExpiryDate = driverLicenseExpiryDate;
    }

    public String getDriverInsuranceCardImage() {
        return driverInsuranceCardImage;
    }

    public void setDriverInsuranceCardImage(String driverInsuranceCardImage) {
        this.driverInsuranceCardImage = driverInsuranceCardImage;
    }

    public String getDriverInsuranceExpiryDate() {
        return driverInsuranceExpiryDate;
    }

    public void setDriverInsuranceExpiryDate(String driverInsuranceExpiryDate) {
        this.driverInsuranceExpiryDate = driverInsuranceExpiryDate;
    }

    public String getDriverRating() {
        return driverRating;
    }

    public void setDriverRating(String driverRating) {
        this.driverRating = driverRating;
    }

    public String getDriverCarNumber() {
        return driverCarNumber;
    }

    public void setDriverCarNumber(String driverCarNumber) {
        this.driverCarNumber = driverCarNumber;
    }

    public String getDriverCar() {
        return driverCar;
    }

    public void setDriverCar(String driverCar) {
        this.driverCar = driverCar;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDriverCreated() {
        return driverCreated;
    }

    public void setDriverCreated(String driverCreated) {
        this.driverCreated = driverCreated;
    }

    /**
     * Takes all fourteen values as strings in field declaration order; two arguments swapped still
     * compile, so call sites must match this order exactly.
     */
    public Driver(String _id, String xCord, String yCord, String latitude, String longitude, String driverLicenseImage, String driverLicenseExpiryDate, String driverInsuranceCardImage, String driverInsuranceExpiryDate, String driverRating, String driverCarNumber, String driverCar, String status, String driverCreated) {
        this._id = _id;
        this.xCord = xCord;
        this.yCord = yCord;
        this.latitude = latitude;
        this.longitude = longitude;
        this.driverLicenseImage = driverLicenseImage;
        this.driverLicenseExpiryDate = driverLicenseExpiryDate;
        this.driverInsuranceCardImage = driverInsuranceCardImage;
        this.driverInsuranceExpiryDate = driverInsuranceExpiryDate;
        this.driverRating = driverRating;
        this.driverCarNumber = driverCarNumber;
        this.driverCar = driverCar;
        this.status = status;
        this.driverCreated = driverCreated;
    }

    /**
     * Leaves every field null for filling through the setters.
     */
    public Driver() {
    }
}
