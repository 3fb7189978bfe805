package driver.cab.com.AccidentialReoprtingModule.models;

import java.util.List;

/**
 * State of the other vehicle in an accident (step 5 of the report): location, speed, plates,
 * insurance, owner and driver details, one flag per damaged zone, and whether it can be driven.
 * The damage fields keep their "is" prefix, as the JSON keys do (e.g. "isFrontDamage").
 */
public class OtherVehicleInformation {
    private boolean isDriveable;
    private String vehicleCurrentLocation;
    private List<Double> coords;
    private String speed;
    private String makeModel;
    private String licensePlateNumber;
    private String licensePlateState;
    private String passengers;
    private String policyNo;
    private String insuranceCompany;
    private String damageDetails;
    private String ownerName;
    private String ownerHomeNumber;
    private String ownerVehicleMileage;
    private String ownerAddress;
    private String ownerCity;
    private String ownerState;
    private String ownerPhone;
    private String driverName;
    private String driverAddress;
    private String driverCity;
    private String driverState;
    private String driverPhone;
    private String driverLicenseNumber;
    private String driverLicenseState;
    private boolean isFrontDamage;
    private boolean isBackDamage;
    private boolean isTopDamage;
    private boolean isFrontRightDamage;
    private boolean isRightMirrorDamage;
    private boolean isRightCenterDamage;
    private boolean isRightRearDamage;
    private boolean isBackRightDamage;
    private boolean isFrontLeftDamage;
    private boolean isLeftMirrorDamage;
    private boolean isLeftCenterDamage;
    private boolean isLeftRearDamage;
    private boolean isBackLeftDamage;

    public boolean isDriveable() {
        return isDriveable;
    }

    public void setDriveable(boolean driveable) {
        this.isDriveable = driveable;
    }

    public String getVehicleCurrentLocation() {
        return vehicleCurrentLocation;
    }

    public void setVehicleCurrentLocation(String vehicleCurrentLocation) {
        this.vehicleCurrentLocation = vehicleCurrentLocation;
    }

    public List<Double> getCoords() {
        return coords;
    }

    public void setCoords(List<Double> coords) {
        this.coords = coords;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getMakeModel() {
        return makeModel;
    }

    public void setMakeModel(String makeModel) {
        this.makeModel = makeModel;
    }

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }

    public String getLicensePlateState() {
        return licensePlateState;
    }

    public void setLicensePlateState(String licensePlateState) {
        this.licensePlateState = licensePlateState;
    }

    public String getPassengers() {
        return passengers;
    }

    public void setPassengers(String passengers) {
        this.passengers = passengers;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public String getDamageDetails() {
        return damageDetails;
    }

    public void setDamageDetails(String damageDetails) {
        this.damageDetails = damageDetails;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerHomeNumber() {
        return ownerHomeNumber;
    }

    public void setOwnerHomeNumber(String ownerHomeNumber) {
        this.ownerHomeNumber = ownerHomeNumber;
    }

    public String getOwnerVehicleMileage() {
        return ownerVehicleMileage;
    }

    public void setOwnerVehicleMileage(String ownerVehicleMileage) {
        this.ownerVehicleMileage = ownerVehicleMileage;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public String getOwnerCity() {
        return ownerCity;
    }

    public void setOwnerCity(String ownerCity) {
        this.ownerCity = ownerCity;
    }

    public String getOwnerState() {
        return ownerState;
    }

    public void setOwnerState(String ownerState) {
        this.ownerState = ownerState;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverAddress() {
        return driverAddress;
    }

    public void setDriverAddress(String driverAddress) {
        this.driverAddress = driverAddress;
    }

    public String getDriverCity() {
        return driverCity;
    }

    public void setDriverCity(String driverCity) {
        this.driverCity = driverCity;
    }

    public String getDriverState() {
        return driverState;
    }

    public void setDriverState(String driverState) {
        this.driverState = driverState;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getDriverLicenseNumber() {
        return driverLicenseNumber;
    }

    public void setDriverLicenseNumber(String driverLicenseNumber) {
        this.driverLicenseNumber = driverLicenseNumber;
    }

    public String getDriverLicenseState() {
        return driverLicenseState;
    }

    public void setDriverLicenseState(String driverLicenseState) {
        this.driverLicenseState = driverLicenseState;
    }

    public boolean isFrontDamage() {
        return isFrontDamage;
    }

    public void setFrontDamage(boolean frontDamage) {
        this.isFrontDamage = frontDamage;
    }

    public boolean isBackDamage() {
        return isBackDamage;
    }

    public void setBackDamage(boolean backDamage) {
        this.isBackDamage = backDamage;
    }

    public boolean isTopDamage() {
        return isTopDamage;
    }

    public void setTopDamage(boolean topDamage) {
        this.isTopDamage = topDamage;
    }

    public boolean isFrontRightDamage() {
        return isFrontRightDamage;
    }

    public void setFrontRightDamage(boolean frontRightDamage) {
        this.isFrontRightDamage = frontRightDamage;
    }

    public boolean isRightMirrorDamage() {
        return isRightMirrorDamage;
    }

    public void setRightMirrorDamage(boolean rightMirrorDamage) {
        this.isRightMirrorDamage = rightMirrorDamage;
    }

    public boolean isRightCenterDamage() {
        return isRightCenterDamage;
    }

    public void setRightCenterDamage(boolean rightCenterDamage) {
        this.isRightCenterDamage = rightCenterDamage;
    }

    public boolean isRightRearDamage() {
        return isRightRearDamage;
    }

    public void setRightRearDamage(boolean rightRearDamage) {
        this.isRightRearDamage = rightRearDamage;
    }

    public boolean isBackRightDamage() {
        return isBackRightDamage;
    }

    public void setBackRightDamage(boolean backRightDamage) {
        this.isBackRightDamage = backRightDamage;
    }

    public boolean isFrontLeftDamage() {
        return isFrontLeftDamage;
    }

    public void setFrontLeftDamage(boolean frontLeftDamage) {
        this.isFrontLeftDamage = frontLeftDamage;
    }

    public boolean isLeftMirrorDamage() {
        return isLeftMirrorDamage;
    }

    public void setLeftMirrorDamage(boolean leftMirrorDamage) {
        this.isLeftMirrorDamage = leftMirrorDamage;
    }

    public boolean isLeftCenterDamage() {
        return isLeftCenterDamage;
    }

    public void setLeftCenterDamage(boolean leftCenterDamage) {
        this.isLeftCenterDamage = leftCenterDamage;
    }

    public boolean isLeftRearDamage() {
        return isLeftRearDamage;
    }

    public void setLeftRearDamage(boolean leftRearDamage) {
        this.isLeftRearDamage = leftRearDamage;
    }

    public boolean isBackLeftDamage() {
        return isBackLeftDamage;
    }

    public void setBackLeftDamage(boolean backLeftDamage) {
        this.isBackLeftDamage = backLeftDamage;
    }
}
