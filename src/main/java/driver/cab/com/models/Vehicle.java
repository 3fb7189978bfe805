/*
 * Plain data holder for one vehicle record: owner and insurance details, document image
 * references, expiry dates, car identity, counters and odometer readings. Every field is private
 * and is reached only through a getter and setter pair that reads or writes it directly, with no
 * validation, parsing or conversion. Strings start as null and ints as 0 until a setter runs, so
 * callers must treat null and zero as possibly unset.
 */
package driver.cab.com.models;

public class Vehicle {

    private String __v;
    /**
     * This image reference and the four other image fields below are plain strings; nothing in the
     * class checks their form or loads them.
     */
    private String qrImageURL;
    /**
     * The creation time is text, so sorting or comparing records by it depends entirely on the
     * format the caller stores.
     */
    private String created;
    /**
     * Status is free text with no fixed set of values enforced here; any comparison against it,
     * including its case, is up to the caller.
     */
    private String status;
    private String driverStateInspectionImage;
    private String driverCarRegistrationImage;
    private String driverInsuranceCardImage;
    private String vehicleTrackingNumber;
    private String driverCar;
    /**
     * The class overrides neither equals nor hashCode, so two Vehicle objects holding the same _id
     * are still unequal under equals and hash by identity.
     */
    private String _id;
    private String ownerImage;
    private String kindOfInsurance;
    private String insuranceCompany;
    private String licenseNo;
    private String ownerBusiness;
    private String ownerPhone;
    private String ownerAddress;
    private String ownerName;
    private String driver;
    /**
     * The four expiry fields are strings, not dates: nothing here parses them or compares them
     * with today, so any expiry check must first parse them in the caller's format.
     */
    private String stateInspectionCardExpiry;
    private String companyCardExpiry;
    private String carRegistrationExpiry;
    private String insuranceCardExpiry;
    private String driverCarNumber;
    private String driverCarModel;
    private String driverCarColor;
    /**
     * The VIN is stored exactly as given, with no length, character or checksum test.
     */
    private String vin;
    private String setiDecall;
    /**
     * These int fields, like the others below, start at 0, so a setter call with 0 cannot be told
     * apart from one that never happened.
     */
    private int logisticscare;
    private int lcp;
    private int united;
    private int first;
    /**
     * Capacity takes any int, negative values included, since its setter checks no range.
     */
    private int capacity;
    /**
     * The three odometer readings are independent fields: setting one never changes the others,
     * and no rule here keeps them in any order relative to each other.
     */
    private int realOdometer;
    private int lastOdometer;
    private int projectedOdometer;


    /**
     * Getters hand back the stored value directly, computing nothing, and return null or 0 for
     * anything never set.
     */
    public String get__v() {
        return __v;
    }

    /**
     * Setters store the argument unchanged, null included, and overwrite any earlier value without
     * notice.
     */
    public void set__v(String __v) {
        this.__v = __v;
    }

    public String getDriverStateInspectionImage() {
        return driverStateInspectionImage;
    }

    public void setDriverStateInspectionImage(String driverStateInspectionImage) {
        this.driverStateInspectionImage = driverStateInspectionImage;
    }

    public String getDriverCarRegistrationImage() {
        return driverCarRegistrationImage;
    }

    public void setDriverCarRegistrationImage(String driverCarRegistrationImage) {
        this.driverCarRegistrationImage = driverCarRegistrationImage;
    }

    public String getDriverInsuranceCardImage() {
        return driverInsuranceCardImage;
    }

    public void setDriverInsuranceCardImage(String driverInsuranceCardImage) {
        this.driverInsuranceCardImage = driverInsuranceCardImage;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getOwnerImage() {
        return ownerImage;
    }

    public void setOwnerImage(String ownerImage) {
        this.ownerImage = ownerImage;
    }

    public String getKindOfInsurance() {
        return kindOfInsurance;
    }

    public void setKindOfInsurance(String kindOfInsurance) {
        this.kindOfInsurance = kindOfInsurance;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getOwnerBusiness() {
        return ownerBusiness;
    }

    public void setOwnerBusiness(String ownerBusiness) {
        this.ownerBusiness = ownerBusiness;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVehicleTrackingNumber() {
        return vehicleTrackingNumber;
    }

    public void setVehicleTrackingNumber(String vehicleTrackingNumber) {
        this.vehicleTrackingNumber = vehicleTrackingNumber;
    }
    public String getQrImageURL() {
        return qrImageURL;
    }

    public void setQrImageURL(String qrImageURL) {
        this.qrImageURL = qrImageURL;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getStateInspectionCardExpiry() {
        return stateInspectionCardExpiry;
    }

    public void setStateInspectionCardExpiry(String stateInspectionCardExpiry) {
        this.stateInspectionCardExpiry = stateInspectionCardExpiry;
    }

    public String getCompanyCardExpiry() {
        return companyCardExpiry;
    }

    public void setCompanyCardExpiry(String companyCardExpiry) {
        this.companyCardExpiry = companyCardExpiry;
    }

    public String getInsuranceCardExpiry() {
        return insuranceCardExpiry;
    }

    public void setInsuranceCardExpiry(String insuranceCardExpiry) {
        this.insuranceCardExpiry = insuranceCardExpiry;
    }

    public String getCarRegistrationExpiry() {
        return carRegistrationExpiry;
    }

    public void setCarRegistrationExpiry(String carRegistrationExpiry) {
        this.carRegistrationExpiry = carRegistrationExpiry;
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

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getSetiDecall() {
        return setiDecall;
    }

    public void setSetiDecall(String setiDecall) {
        this.setiDecall = setiDecall;
    }



    public int getLogisticscare() {
        return logisticscare;
    }

    public void setLogisticscare(int logisticscare) {
        this.logisticscare = logisticscare;
    }

    public int getLcp() {
        return lcp;
    }

    public void setLcp(int lcp) {
        this.lcp = lcp;
    }

    public int getUnited() {
        return united;
    }

    public void setUnited(int united) {
        this.united = united;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }



    /**
     * The projected reading is not derived from the real or last readings; this returns only what
     * setProjectedOdometer last stored.
     */
    public int getProjectedOdometer() {
        return projectedOdometer;
    }

    public void setProjectedOdometer(int projectedOdometer) {
        this.projectedOdometer = projectedOdometer;
    }
    /**
     * An int holds at most 2,147,483,647, so any reading beyond that must be handled before it
     * reaches these setters, which take int.
     */
    public int getRealOdometer() {
        return realOdometer;
    }

    public void setRealOdometer(int realOdometer) {
        this.realOdometer = realOdometer;
    }
    public int getLastOdometer() {
        return lastOdometer;
    }

    public void setLastOdometer(int lastOdometer) {
        this.lastOdometer = lastOdometer;
    }
    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }
}
