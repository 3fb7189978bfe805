/*
 * Holds one whole vehicle inspection record: 15 string fields about the vehicle and the
 * inspection, an int, and eight nested section objects, each of which is also Parcelable. The
 * Parcel constructor reads the 15 strings, then the int, then the eight sections, in the same
 * order that writeToParcel writes them. Each String getter turns a null field into "" and stores
 * that value, so reading a field changes what a later writeToParcel sends. The int and section
 * getters return fields as they are, so a section that was never set comes back null.
 */
package driver.cab.com.vehicle_inspection.models;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleInspectionMainObject implements Parcelable {
    private String _id;
    private String updatedAt;
    private String createdAt;
    private String company;
    private String currentMileage;
    private String fleet;
    private String inspectionDate;
    private String lastInspectionDate;
    private String model;
    private String serviceName;
    private String serviceType;
    private String vIdentificationNumber;
    private String vehicleDecalNumber;
    private String vehicleMake;
    private String vehicleServiceNumber;
    /**
     * A primitive int, so it is 0 until it is set or read from a Parcel; it is never null.
     */
    private int __v;
    /**
     * The eight section fields may be null. writeParcelable and readParcelable pass null through,
     * so a missing section stays missing after parceling.
     */
    private Representative representative;
    private MechanicVerification mechanicVerification;
    private ExhaustSystem exhaustSystem;
    private FuelSystem fuelSystem;
    private BodyFrame bodyFrame;
    private Brakes brakes;
    private TireWheels tireWheels;
    private DriverPassengerCompartment driverPassengerCompartment;

    public static final Creator<VehicleInspectionMainObject> CREATOR = new Creator<VehicleInspectionMainObject>() {
        @Override
        public VehicleInspectionMainObject createFromParcel(Parcel in) {
            return new VehicleInspectionMainObject(in);
        }

        @Override
        public VehicleInspectionMainObject[] newArray(int size) {
            return new VehicleInspectionMainObject[size];
        }
    };

    public VehicleInspectionMainObject() {

    }

    /**
     * The reads must follow writeToParcel exactly. There are 15 readString calls, then one
     * readInt, then eight readParcelable calls. Moving the readInt among the strings would make
     * the rest of the Parcel be read out of place.
     */
    protected VehicleInspectionMainObject(Parcel in) {
        _id = in.readString();
        updatedAt = in.readString();
        createdAt = in.readString();
        company = in.readString();
        currentMileage = in.readString();
        fleet = in.readString();
        inspectionDate = in.readString();
        lastInspectionDate = in.readString();
        model = in.readString();
        serviceName = in.readString();
        serviceType = in.readString();
        vIdentificationNumber = in.readString();
        vehicleDecalNumber = in.readString();
        vehicleMake = in.readString();
        vehicleServiceNumber = in.readString();
        // Must stay between the last string and the first section, to match the writeInt in
        // writeToParcel.
        __v = in.readInt();
        // writeParcelable stores the class name, and readParcelable needs a class loader that can
        // find that class. Each section passes its own class loader for this. A section written as
        // null comes back null.
        representative = in.readParcelable(Representative.class.getClassLoader());
        mechanicVerification = in.readParcelable(MechanicVerification.class.getClassLoader());
        exhaustSystem = in.readParcelable(ExhaustSystem.class.getClassLoader());
        fuelSystem = in.readParcelable(FuelSystem.class.getClassLoader());
        bodyFrame = in.readParcelable(BodyFrame.class.getClassLoader());
        brakes = in.readParcelable(Brakes.class.getClassLoader());
        tireWheels = in.readParcelable(TireWheels.class.getClassLoader());
        driverPassengerCompartment = in.readParcelable(DriverPassengerCompartment.class.getClassLoader());
    }

    /**
     * A null _id becomes "" and is stored back into the field. For example, after new
     * VehicleInspectionMainObject() and then get_id(), writeToParcel writes "" rather than null.
     */
    public String get_id() {

        if (_id == null)
            _id = "";

        return _id;
    }

    /**
     * A null can be set again here; the next get_id call turns it back into "".
     */
    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * The same null-to-"" rule applies to every String getter below, so callers of these getters
     * never receive null.
     */
    public String getUpdatedAt() {
        if (updatedAt == null)
            updatedAt = "";

        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        if (createdAt == null)
            createdAt = "";

        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCompany() {
        if (company == null)
            company = "";

        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * The mileage is kept as a string, and nothing here checks that it is numeric. Parsing, and
     * handling "" from the getter, is left to the caller.
     */
    public String getCurrentMileage() {
        if (currentMileage == null)
            currentMileage = "";

        return currentMileage;
    }

    public void setCurrentMileage(String currentMileage) {
        this.currentMileage = currentMileage;
    }

    public String getFleet() {
        if (fleet == null)
            fleet = "";

        return fleet;
    }

    public void setFleet(String fleet) {
        this.fleet = fleet;
    }

    /**
     * This and lastInspectionDate are free strings with no format checking here. An unset date is
     * returned as "".
     */
    public String getInspectionDate() {
        if (inspectionDate == null)
            inspectionDate = "";

        return inspectionDate;
    }

    public void setInspectionDate(String inspectionDate) {
        this.inspectionDate = inspectionDate;
    }

    public String getLastInspectionDate() {
        if (lastInspectionDate == null)
            lastInspectionDate = "";

        return lastInspectionDate;
    }

    public void setLastInspectionDate(String lastInspectionDate) {
        this.lastInspectionDate = lastInspectionDate;
    }

    public String getModel() {
        if (model == null)
            model = "";

        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getServiceName() {
        if (serviceName == null)
            serviceName = "";

        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceType() {
        if (serviceType == null)
            serviceType = "";

        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getvIdentificationNumber() {
        if (vIdentificationNumber == null)
            vIdentificationNumber = "";

        return vIdentificationNumber;
    }

    public void setvIdentificationNumber(String vIdentificationNumber) {
        this.vIdentificationNumber = vIdentificationNumber;
    }

    public String getVehicleDecalNumber() {
        if (vehicleDecalNumber == null)
            vehicleDecalNumber = "";

        return vehicleDecalNumber;
    }

    public void setVehicleDecalNumber(String vehicleDecalNumber) {
        this.vehicleDecalNumber = vehicleDecalNumber;
    }

    public String getVehicleMake() {
        if (vehicleMake == null)
            vehicleMake = "";

        return vehicleMake;
    }

    public void setVehicleMake(String vehicleMake) {
        this.vehicleMake = vehicleMake;
    }

    public String getVehicleServiceNumber() {
        if (vehicleServiceNumber == null)
            vehicleServiceNumber = "";

        return vehicleServiceNumber;
    }

    public void setVehicleServiceNumber(String vehicleServiceNumber) {
        this.vehicleServiceNumber = vehicleServiceNumber;
    }

    /**
     * Returns 0 when the field was never set, with no null-to-default handling needed.
     */
    public int get__v() {
        return __v;
    }

    public void set__v(int __v) {
        this.__v = __v;
    }

    /**
     * Unlike the String getters, the section getters return null when the section was never set or
     * was parceled as null, so callers must check for null.
     */
    public Representative getRepresentative() {
        return representative;
    }

    public void setRepresentative(Representative representative) {
        this.representative = representative;
    }

    public MechanicVerification getMechanicVerification() {
        return mechanicVerification;
    }

    public void setMechanicVerification(MechanicVerification mechanicVerification) {
        this.mechanicVerification = mechanicVerification;
    }

    public ExhaustSystem getExhaustSystem() {
        return exhaustSystem;
    }

    public void setExhaustSystem(ExhaustSystem exhaustSystem) {
        this.exhaustSystem = exhaustSystem;
    }

    public FuelSystem getFuelSystem() {
        return fuelSystem;
    }

    public void setFuelSystem(FuelSystem fuelSystem) {
        this.fuelSystem = fuelSystem;
    }

    public BodyFrame getBodyFrame() {
        return bodyFrame;
    }

    public void setBodyFrame(BodyFrame bodyFrame) {
        this.bodyFrame = bodyFrame;
    }

    public Brakes getBrakes() {
        return brakes;
    }

    public void setBrakes(Brakes brakes) {
        this.brakes = brakes;
    }

    public TireWheels getTireWheels() {
        return tireWheels;
    }

    public void setTireWheels(TireWheels tireWheels) {
        this.tireWheels = tireWheels;
    }

    public DriverPassengerCompartment getDriverPassengerCompartment() {
        return driverPassengerCompartment;
    }

    public void setDriverPassengerCompartment(DriverPassengerCompartment driverPassengerCompartment) {
        this.driverPassengerCompartment = driverPassengerCompartment;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written directly. Each nested section adds its
        // own contents through writeParcelable.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(updatedAt);
        dest.writeString(createdAt);
        dest.writeString(company);
        dest.writeString(currentMileage);
        dest.writeString(fleet);
        dest.writeString(inspectionDate);
        dest.writeString(lastInspectionDate);
        dest.writeString(model);
        dest.writeString(serviceName);
        dest.writeString(serviceType);
        dest.writeString(vIdentificationNumber);
        dest.writeString(vehicleDecalNumber);
        dest.writeString(vehicleMake);
        dest.writeString(vehicleServiceNumber);
        dest.writeInt(__v);
        // The flags are passed on unchanged to each section's own writeToParcel.
        dest.writeParcelable(representative, flags);
        dest.writeParcelable(mechanicVerification, flags);
        dest.writeParcelable(exhaustSystem, flags);
        dest.writeParcelable(fuelSystem, flags);
        dest.writeParcelable(bodyFrame, flags);
        dest.writeParcelable(brakes, flags);
        dest.writeParcelable(tireWheels, flags);
        dest.writeParcelable(driverPassengerCompartment, flags);
    }
}
