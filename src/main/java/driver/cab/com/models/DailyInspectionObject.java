/*
 * Plain data holder for one daily inspection record: identifiers, timestamps and readings kept as
 * strings, an int day, and one object per checklist section (attestation, wheelchair ramp, lights,
 * interior, storage, hood, tires, exterior). It has no logic beyond getters and setters, so
 * nothing is parsed, validated or defaulted; unset strings and sections stay null and day stays 0.
 */
package driver.cab.com.models;

public class DailyInspectionObject {
    /**
     * All eleven values are plain strings, including the timestamps and both readings, so callers
     * must parse or format them themselves.
     */
    private String _id,updatedAt,createdAt,driver,fleet,vinLastNum,makeModel,odmReading, company,weekDate,odmEndReading;
    /**
     * No range is enforced; any int is accepted, and 0 means it was never set.
     */
    private int day;
    /**
     * Each section field holds a reference to a separate object and stays null until its setter
     * runs, so callers must null-check before reading its flags.
     */
    private Attestation attestation;
    private WheelChairRamp wheelChairRamp;
    private Lights lights;
    private Interior interior;
    private Storage storage;
    private Hood hood;
    private Tires tires;
    private Exterior exterior;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getFleet() {
        return fleet;
    }

    public void setFleet(String fleet) {
        this.fleet = fleet;
    }

    public String getVinLastNum() {
        return vinLastNum;
    }

    public void setVinLastNum(String vinLastNum) {
        this.vinLastNum = vinLastNum;
    }

    public String getMakeModel() {
        return makeModel;
    }

    public void setMakeModel(String makeModel) {
        this.makeModel = makeModel;
    }

    public String getOdmReading() {
        return odmReading;
    }

    public void setOdmReading(String odmReading) {
        this.odmReading = odmReading;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getWeekDate() {
        return weekDate;
    }

    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public Attestation getAttestation() {
        return attestation;
    }

    /**
     * Stores the given reference, so later changes to that object show through this record too.
     */
    public void setAttestation(Attestation attestation) {
        this.attestation = attestation;
    }

    public WheelChairRamp getWheelChairRamp() {
        return wheelChairRamp;
    }

    public void setWheelChairRamp(WheelChairRamp wheelChairRamp) {
        this.wheelChairRamp = wheelChairRamp;
    }

    public Lights getLights() {
        return lights;
    }

    public void setLights(Lights lights) {
        this.lights = lights;
    }

    public Interior getInterior() {
        return interior;
    }

    public void setInterior(Interior interior) {
        this.interior = interior;
    }

    public Storage getStorage() {
        return storage;
    }

    public void setStorage(Storage storage) {
        this.storage = storage;
    }

    public Hood getHood() {
        return hood;
    }

    public void setHood(Hood hood) {
        this.hood = hood;
    }

    public Tires getTires() {
        return tires;
    }

    public void setTires(Tires tires) {
        this.tires = tires;
    }

    public Exterior getExterior() {
        return exterior;
    }

    public void setExterior(Exterior exterior) {
        this.exterior = exterior;
    }

    public String getOdmEndReading() {
        return odmEndReading;
    }

    /**
     * Set independently of odmReading; the two values are never compared or checked here.
     */
    public void setOdmEndReading(String odmEndReading) {
        this.odmEndReading = odmEndReading;
    }
}
