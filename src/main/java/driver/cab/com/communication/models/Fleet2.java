/*
 * Holds vehicle details, a selection flag and an int image id as plain fields with getters and
 * setters. It covers the same fields as Fleet except the driver, tag message and tracking number,
 * and it has no Parcel support, so it cannot be passed in an Intent or Bundle as a Parcelable.
 */
package driver.cab.com.communication.models;

public class Fleet2 {

    private int cabImageRes;
    /**
     * Starts unselected; nothing here changes it except setSelected.
     */
    private boolean isSelected = false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Zero until setCabImageRes stores a value.
     */
    public int getCabImageRes() {
        return cabImageRes;
    }


    public void setCabImageRes(int cabImageRes) {
        this.cabImageRes = cabImageRes;
    }

    private String _id;
    private String driverCarNumber;
    private String driverCarModel;
    private String driverCarColor;
    private String driverCar;
    private int projectedOdometer;
    private int realOdometer;
    private String vin;
    private String setiDecall;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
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

    public String getDriverCarColor() {
        return driverCarColor;
    }

    public void setDriverCarColor(String driverCarColor) {
        this.driverCarColor = driverCarColor;
    }

    public String getDriverCar() {
        return driverCar;
    }

    public void setDriverCar(String driverCar) {
        this.driverCar = driverCar;
    }

    public int getProjectedOdometer() {
        return projectedOdometer;
    }

    public void setProjectedOdometer(int projectedOdometer) {
        this.projectedOdometer = projectedOdometer;
    }

    public int getRealOdometer() {
        return realOdometer;
    }

    public void setRealOdometer(int realOdometer) {
        this.realOdometer = realOdometer;
    }

    /**
     * Returns the field as is, so unlike Fleet.getVin a missing value comes back as null.
     */
    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Also returns null when unset, unlike Fleet.getSetiDecall, which substitutes an empty string.
     */
    public String getSetiDecall() {
        return setiDecall;
    }

    public void setSetiDecall(String setiDecall) {
        this.setiDecall = setiDecall;
    }
}
