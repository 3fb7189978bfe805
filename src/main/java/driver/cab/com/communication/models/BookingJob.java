/*
 * Holds one job record: origin and destination addresses and coordinates, car type, cancellation
 * details, status, fee, tip, wait time, passenger number, event times and a nested Client. Access
 * is through plain getters and setters, with no logic, validation or defaults beyond Java's own.
 */
package driver.cab.com.communication.models;

public class BookingJob {
    /**
     * client starts null. getClient returns the stored object itself, so changes made through it
     * affect this job.
     */
    private Client client;
    private String _id;
    private String jobOriginAddress;
    private String jobDestinationAddress;
    private String __v;
    private String jobCarType;
    private String jobCancelBy;
    private String etaTime;
    private String jobCancelReason;
    private String jobStatus;
    /**
     * jobFee, jobTip and jobWaitTime are Strings as well, so any sum or comparison on them needs
     * parsing first and happens outside this class.
     */
    private String jobFee;
    private String jobWaitTime;
    /**
     * The destination coordinates are boxed Double values, so they may be null. Assigning
     * getJobDestinationLatitude or getJobDestinationLongitude to a double unboxes it and throws
     * NullPointerException when the field is unset.
     */
    private Double jobDestinationLatitude;
    private Double jobDestinationLongitude;
    /**
     * Unlike the destination coordinates, the origin coordinates are Strings. Using them as
     * numbers needs Double.parseDouble, which throws NumberFormatException for empty or
     * non-numeric text and NullPointerException for null; "40.5" parses to 40.5, while "" fails.
     */
    private String jobOriginLatitude;
    private String jobOriginLongitude;
    private String jobTip;
    private String jobType;
    /**
     * passengerNumber is a String, not an int, so it can hold null or non-digit text.
     */
    private String passengerNumber;
    /**
     * jobCompleteTime, jobPickUpTime, jobStartTime, etaTime and created are plain Strings, and no
     * format is checked or parsed here.
     */
    private String jobCompleteTime;
    private String jobPickUpTime;
    private String jobStartTime;
    private String created;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getJobOriginAddress() {
        return jobOriginAddress;
    }

    public void setJobOriginAddress(String jobOriginAddress) {
        this.jobOriginAddress = jobOriginAddress;
    }

    public String getJobDestinationAddress() {
        return jobDestinationAddress;
    }

    public void setJobDestinationAddress(String jobDestinationAddress) {
        this.jobDestinationAddress = jobDestinationAddress;
    }

    public String get__v() {
        return __v;
    }

    public void set__v(String __v) {
        this.__v = __v;
    }

    public String getJobCarType() {
        return jobCarType;
    }

    public void setJobCarType(String jobCarType) {
        this.jobCarType = jobCarType;
    }

    public String getJobCancelBy() {
        return jobCancelBy;
    }

    public void setJobCancelBy(String jobCancelBy) {
        this.jobCancelBy = jobCancelBy;
    }

    public String getEtaTime() {
        return etaTime;
    }

    public void setEtaTime(String etaTime) {
        this.etaTime = etaTime;
    }

    public String getJobCancelReason() {
        return jobCancelReason;
    }

    public void setJobCancelReason(String jobCancelReason) {
        this.jobCancelReason = jobCancelReason;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public String getJobFee() {
        return jobFee;
    }

    public void setJobFee(String jobFee) {
        this.jobFee = jobFee;
    }

    public String getJobWaitTime() {
        return jobWaitTime;
    }

    public void setJobWaitTime(String jobWaitTime) {
        this.jobWaitTime = jobWaitTime;
    }

    public Double getJobDestinationLatitude() {
        return jobDestinationLatitude;
    }

    public void setJobDestinationLatitude(Double jobDestinationLatitude) {
        this.jobDestinationLatitude = jobDestinationLatitude;
    }

    public Double getJobDestinationLongitude() {
        return jobDestinationLongitude;
    }

    public void setJobDestinationLongitude(Double jobDestinationLongitude) {
        this.jobDestinationLongitude = jobDestinationLongitude;
    }

    public String getJobOriginLatitude() {
        return jobOriginLatitude;
    }

    public void setJobOriginLatitude(String jobOriginLatitude) {
        this.jobOriginLatitude = jobOriginLatitude;
    }

    public String getJobOriginLongitude() {
        return jobOriginLongitude;
    }

    public void setJobOriginLongitude(String jobOriginLongitude) {
        this.jobOriginLongitude = jobOriginLongitude;
    }

    public String getJobTip() {
        return jobTip;
    }

    public void setJobTip(String jobTip) {
        this.jobTip = jobTip;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getPassengerNumber() {
        return passengerNumber;
    }

    public void setPassengerNumber(String passengerNumber) {
        this.passengerNumber = passengerNumber;
    }

    public String getJobCompleteTime() {
        return jobCompleteTime;
    }

    public void setJobCompleteTime(String jobCompleteTime) {
        this.jobCompleteTime = jobCompleteTime;
    }

    public String getJobPickUpTime() {
        return jobPickUpTime;
    }

    public void setJobPickUpTime(String jobPickUpTime) {
        this.jobPickUpTime = jobPickUpTime;
    }

    public String getJobStartTime() {
        return jobStartTime;
    }

    public void setJobStartTime(String jobStartTime) {
        this.jobStartTime = jobStartTime;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }
}
