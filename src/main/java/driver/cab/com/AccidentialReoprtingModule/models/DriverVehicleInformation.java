/*
 * Describes the driver's own vehicle after the accident: where it is now and its coordinates,
 * speed, weather and road condition, and whether a traffic signal was violated. It also holds a
 * set of per-position damage flags, whether the vehicle can still be driven, and free-text damage
 * details. It is nested in AccidentalReport, and every accessor is a plain field read or write
 * with no validation. The thirteen damage flags are independent, so any combination, including
 * none, can be true.
 */
package driver.cab.com.AccidentialReoprtingModule.models;

import java.util.List;

public class DriverVehicleInformation {
    private String vehicleCurrentLocation;
    /**
     * A list of doubles; their order and count are not checked here.
     */
    private List<Double> coords;
    /**
     * Speed is kept as text, so no unit or numeric range is enforced.
     */
    private String speed;
    private boolean trafficSignalViolation;
    private String weather;
    private String roadContidion;
    /**
     * Damage fields carry an is prefix that the setters drop; for example, setFrontDamage writes
     * isFrontDamage. A serializer that goes by field name, as Gson does, uses the is-prefixed name
     * as the key. Each flag is false until set.
     */
    private boolean isFrontRightDamage;
    private boolean isFrontDamage;
    private boolean isFrontLeftDamage;
    private boolean isLeftMirrorDamage;
    private boolean isRightMirrorDamage;
    private boolean isLeftCenterDamage;
    private boolean isRightCenterDamage;
    private boolean isLeftRearDamage;
    private boolean isRightRearDamage;
    private boolean isBackRightDamage;
    private boolean isBackDamage;
    private boolean isBackLeftDamage;
    private boolean isTopDamage;
    /**
     * Shares its name with its getter isDriveable; setDriveable writes it.
     */
    private boolean isDriveable;
    /**
     * Free text kept apart from the flags; nothing here keeps the two consistent.
     */
    private String damageDetails;


    public boolean isDriveable() {
        return isDriveable;
    }

    public void setDriveable(boolean driveable) {
        isDriveable = driveable;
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

    public boolean isTrafficSignalViolation() {
        return trafficSignalViolation;
    }

    public void setTrafficSignalViolation(boolean trafficSignalViolation) {
        this.trafficSignalViolation = trafficSignalViolation;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getRoadContidion() {
        return roadContidion;
    }

    public void setRoadContidion(String roadContidion) {
        this.roadContidion = roadContidion;
    }

    public boolean isFrontRightDamage() {
        return isFrontRightDamage;
    }

    public void setFrontRightDamage(boolean frontRightDamage) {
        isFrontRightDamage = frontRightDamage;
    }

    public boolean isFrontDamage() {
        return isFrontDamage;
    }

    public void setFrontDamage(boolean frontDamage) {
        isFrontDamage = frontDamage;
    }

    public boolean isFrontLeftDamage() {
        return isFrontLeftDamage;
    }

    public void setFrontLeftDamage(boolean frontLeftDamage) {
        isFrontLeftDamage = frontLeftDamage;
    }

    public boolean isLeftMirrorDamage() {
        return isLeftMirrorDamage;
    }

    public void setLeftMirrorDamage(boolean leftMirrorDamage) {
        isLeftMirrorDamage = leftMirrorDamage;
    }

    public boolean isRightMirrorDamage() {
        return isRightMirrorDamage;
    }

    public void setRightMirrorDamage(boolean rightMirrorDamage) {
        isRightMirrorDamage = rightMirrorDamage;
    }

    public boolean isLeftCenterDamage() {
        return isLeftCenterDamage;
    }

    public void setLeftCenterDamage(boolean leftCenterDamage) {
        isLeftCenterDamage = leftCenterDamage;
    }

    public boolean isRightCenterDamage() {
        return isRightCenterDamage;
    }

    public void setRightCenterDamage(boolean rightCenterDamage) {
        isRightCenterDamage = rightCenterDamage;
    }

    public boolean isLeftRearDamage() {
        return isLeftRearDamage;
    }

    public void setLeftRearDamage(boolean leftRearDamage) {
        isLeftRearDamage = leftRearDamage;
    }

    public boolean isRightRearDamage() {
        return isRightRearDamage;
    }

    public void setRightRearDamage(boolean rightRearDamage) {
        isRightRearDamage = rightRearDamage;
    }

    public boolean isBackRightDamage() {
        return isBackRightDamage;
    }

    public void setBackRightDamage(boolean backRightDamage) {
        isBackRightDamage = backRightDamage;
    }

    public boolean isBackDamage() {
        return isBackDamage;
    }

    public void setBackDamage(boolean backDamage) {
        isBackDamage = backDamage;
    }

    public boolean isBackLeftDamage() {
        return isBackLeftDamage;
    }

    public void setBackLeftDamage(boolean backLeftDamage) {
        isBackLeftDamage = backLeftDamage;
    }

    public boolean isTopDamage() {
        return isTopDamage;
    }

    public void setTopDamage(boolean topDamage) {
        isTopDamage = topDamage;
    }

    public String getDamageDetails() {
        return damageDetails;
    }

    public void setDamageDetails(String damageDetails) {
        this.damageDetails = damageDetails;
    }
}
