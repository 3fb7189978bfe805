/*
 * Describes a vehicle and its assigned driver, with a selection flag and an int image id, and
 * passes it between Android components as a Parcel. writeToParcel sends the nine strings first,
 * then the two odometer ints, the nested driver, the selection flag as a byte, and the image id.
 * The Parcel constructor reads them back in that order. The vin and setiDecall getters turn null
 * into an empty string and keep it, which also changes what a later writeToParcel sends.
 */
package driver.cab.com.communication.models;

import android.os.Parcel;
import android.os.Parcelable;

import driver.cab.com.DynamicFareModule.models.DriverBean;

public class Fleet implements Parcelable {

    private int cabImageRes;
    /**
     * Selection state is written into the Parcel, so a copy rebuilt from it keeps whether it was
     * selected.
     */
    private boolean isSelected = false;
    private String _id;
    private String driverCarNumber;
    private String driverCarModel;
    private String driverCarColor;
    private String driverCar;
    private int projectedOdometer;
    private int realOdometer;
    private String vin;
    private String setiDecall;
    private DriverBean driver;
    private String tagMessage;
    private String vehicleTrackingNumber;

    /**
     * Must stay in step with writeToParcel. The nested driver is rebuilt through DriverBean's
     * class loader, and the selection flag is true for any nonzero byte.
     */
    protected Fleet(Parcel in) {
        _id = in.readString();
        driverCarNumber = in.readString();
        driverCarModel = in.readString();
        driverCarColor = in.readString();
        driverCar = in.readString();
        vin = in.readString();
        setiDecall = in.readString();
        tagMessage = in.readString();
        vehicleTrackingNumber = in.readString();
        projectedOdometer = in.readInt();
        realOdometer = in.readInt();
        driver = in.readParcelable(DriverBean.class.getClassLoader());
        isSelected = in.readByte() != 0;
        cabImageRes = in.readInt();
    }

    public static final Creator<Fleet> CREATOR = new Creator<Fleet>() {
        @Override
        public Fleet createFromParcel(Parcel in) {
            return new Fleet(in);
        }

        @Override
        public Fleet[] newArray(int size) {
            return new Fleet[size];
        }
    };

    /**
     * Stores the empty string in the field on a null read, so afterwards writeToParcel sends ""
     * instead of null; until this getter runs, a null vin is sent as null.
     */
    public String getVin() {
        if (vin == null)
            vin = "";
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Same null-to-empty replacement as getVin, also kept in the field and visible in later
     * parcels.
     */
    public String getSetiDecall() {
        if (setiDecall == null)
            setiDecall = "";
        return setiDecall;
    }

    public void setSetiDecall(String setiDecall) {
        this.setiDecall = setiDecall;
    }

    public String getTagMessage() {
        return tagMessage;
    }

    public void setTagMessage(String tagMessage) {
        this.tagMessage = tagMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * isSelected is already false from its initializer; this assignment leaves it unchanged.
     */
    public Fleet() {
        isSelected = false;
    }

    public String getVehicleTrackingNumber() {
        return vehicleTrackingNumber;
    }

    public void setVehicleTrackingNumber(String vehicleTrackingNumber) {
        this.vehicleTrackingNumber = vehicleTrackingNumber;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getCabImageRes() {
        return cabImageRes;
    }

    public void setCabImageRes(int cabImageRes) {
        this.cabImageRes = cabImageRes;
    }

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

    public DriverBean getDriver() {
        return driver;
    }

    public void setDriver(DriverBean driver) {
        this.driver = driver;
    }

    /**
     * Declaration order differs from this layout: strings come first, and isSelected and
     * cabImageRes come last, which is exactly what the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(driverCarNumber);
        dest.writeString(driverCarModel);
        dest.writeString(driverCarColor);
        dest.writeString(driverCar);
        dest.writeString(vin);
        dest.writeString(setiDecall);
        dest.writeString(tagMessage);
        dest.writeString(vehicleTrackingNumber);
        dest.writeInt(projectedOdometer);
        dest.writeInt(realOdometer);
        dest.writeParcelable(driver, flags);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(cabImageRes);
    }
}
