/*
 * Holds a whole accident report as cached in SharedPrefers and exchanged with the server, with one
 * section object or list per reporting step. WitnessFragment replaces only the witness list, and
 * the other sections are carried through untouched when the report is saved again. Setters store
 * the given references directly, so a list taken from a getter and then modified changes the
 * report itself. Apart from getStep, each accessor is a plain field read or write.
 */
package driver.cab.com.AccidentialReoprtingModule.models;

import java.util.List;

public class AccidentalReport {
    private int __v;
    /**
     * _id is the value WitnessFragment passes with its save request to identify this report on the
     * server.
     */
    private String _id;
    private String trackId;
    /**
     * job, fleet, driver and company are typed Object, so whatever JSON shape arrives is accepted;
     * callers must check the runtime type before casting.
     */
    private Object job;
    private Object fleet;
    private Object driver;
    /**
     * Null until set. WitnessFragment adds to it only while it holds fewer than two entries.
     */
    private List<Witness> witnessess;
    private BasicInformation basicInformation;
    /**
     * Each of these three string lists has a PhotoInfo list counterpart below; nothing in this
     * class keeps a pair in step.
     */
    private List<String> accidentScenes;
    private List<String> ownVehicle;
    private List<String> otherScenes;
    private DriverVehicleInformation driverVehicleInformation;
    private OtherVehicleInformation otherVehicleInformation;
    private String created;
    private Object company;
    private DriverDamageAccount driverDamageAccount;
    /**
     * Kept as a string, although WitnessFragment sends its step as the number 6 in the request
     * body.
     */
    private String step;
    private List<PassengerInVehicle> passengerInVehicle;
    private List<PhotoInfo>accidentScenesPhotoInfo;
    private List<PhotoInfo>ownVehiclePhotoInfo;
    private List<PhotoInfo>otherScenesPhotoInfo;

    public int get__v() {
        return __v;
    }

    public void set__v(int __v) {
        this.__v = __v;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public Object getJob() {
        return job;
    }

    public void setJob(Object job) {
        this.job = job;
    }

    public Object getFleet() {
        return fleet;
    }

    public void setFleet(Object fleet) {
        this.fleet = fleet;
    }

    public Object getDriver() {
        return driver;
    }

    public void setDriver(Object driver) {
        this.driver = driver;
    }

    public List<Witness> getWitnessess() {
        return witnessess;
    }

    /**
     * Stores the caller's list itself, which lets WitnessFragment's adapter and the report share
     * one list.
     */
    public void setWitnessess(List<Witness> witnessess) {
        this.witnessess = witnessess;
    }

    public BasicInformation getBasicInformation() {
        return basicInformation;
    }

    public void setBasicInformation(BasicInformation basicInformation) {
        this.basicInformation = basicInformation;
    }

    public List<String> getAccidentScenes() {
        return accidentScenes;
    }

    public void setAccidentScenes(List<String> accidentScenes) {
        this.accidentScenes = accidentScenes;
    }

    public List<String> getOwnVehicle() {
        return ownVehicle;
    }

    public void setOwnVehicle(List<String> ownVehicle) {
        this.ownVehicle = ownVehicle;
    }

    public List<String> getOtherScenes() {
        return otherScenes;
    }

    public void setOtherScenes(List<String> otherScenes) {
        this.otherScenes = otherScenes;
    }

    public DriverVehicleInformation getDriverVehicleInformation() {
        return driverVehicleInformation;
    }

    public void setDriverVehicleInformation(DriverVehicleInformation driverVehicleInformation) {
        this.driverVehicleInformation = driverVehicleInformation;
    }

    public OtherVehicleInformation getOtherVehicleInformation() {
        return otherVehicleInformation;
    }

    public void setOtherVehicleInformation(OtherVehicleInformation otherVehicleInformation) {
        this.otherVehicleInformation = otherVehicleInformation;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public Object getCompany() {
        return company;
    }

    public void setCompany(Object company) {
        this.company = company;
    }

    public DriverDamageAccount getDriverDamageAccount() {
        return driverDamageAccount;
    }

    public void setDriverDamageAccount(DriverDamageAccount driverDamageAccount) {
        this.driverDamageAccount = driverDamageAccount;
    }

    public String getStep() {

        // A null or empty step is replaced by "0" and written back to the field. For example, with
        // step null, getStep returns "0" and the report now holds "0", so a later save stores "0"
        // instead of null.
        if (step == null || step.isEmpty())
            step = "0";


        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public List<PhotoInfo> getAccidentScenesPhotoInfo() {
        return accidentScenesPhotoInfo;
    }

    public void setAccidentScenesPhotoInfo(List<PhotoInfo> accidentScenesPhotoInfo) {
        this.accidentScenesPhotoInfo = accidentScenesPhotoInfo;
    }

    public List<PhotoInfo> getOwnVehiclePhotoInfo() {
        return ownVehiclePhotoInfo;
    }

    public void setOwnVehiclePhotoInfo(List<PhotoInfo> ownVehiclePhotoInfo) {
        this.ownVehiclePhotoInfo = ownVehiclePhotoInfo;
    }

    public List<PhotoInfo> getOtherScenesPhotoInfo() {
        return otherScenesPhotoInfo;
    }

    public void setOtherScenesPhotoInfo(List<PhotoInfo> otherScenesPhotoInfo) {
        this.otherScenesPhotoInfo = otherScenesPhotoInfo;
    }

    public List<PassengerInVehicle> getPassengerInVehicle() {
        return passengerInVehicle;
    }

    public void setPassengerInVehicle(List<PassengerInVehicle> passengerInVehicle) {
        this.passengerInVehicle = passengerInVehicle;
    }
}
