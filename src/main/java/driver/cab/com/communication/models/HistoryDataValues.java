/*
 * Holds one job's data for a history entry: passenger and address text, trip flags, fare and
 * copay, status and times. It also links client, driver and priority-client objects. It is a plain
 * bean with no parsing or persistence of its own. Only getInternalCode and getCompanyType shape
 * their values: the first adds a trailing space, and the second turns null into an empty string.
 */
package driver.cab.com.communication.models;

import driver.cab.com.DynamicFareModule.models.PriorityClientBean;

public class HistoryDataValues {

    private String name;
    private String address;
    private String distance;
    private String time;
    private String imageURL;
    private String booking;
    //CONFIRMED & VIP
    private boolean isConfirmedTrip;
    private boolean isVipTrip;
    private String internalCode;

    /**
     * Returns the code followed by one space, e.g. "A7" gives "A7 ", so it can be joined in front
     * of other text. A null code gives "" with no space, so callers need no null check.
     */
    public String getInternalCode() {
        if (internalCode != null)
            return internalCode + " ";
        else
            return "";
    }

    public void setInternalCode(String internalCode) {
        this.internalCode = internalCode;
    }

    /**
     * Reads isConfirmedTrip; false until setConfirmed is called, as isVIP is until setVIP.
     */
    public boolean isConfirmed() {
        return isConfirmedTrip;
    }

    public void setConfirmed(boolean confirmedTrip) {
        isConfirmedTrip = confirmedTrip;
    }

    public boolean isVIP() {
        return isVipTrip;
    }

    public void setVIP(boolean VIPTrip) {
        isVipTrip = VIPTrip;
    }

    /**
     * Writes the empty string back into the field on a null read, so the field and every later
     * read agree.
     */
    public String getCompanyType() {
        if (companyType == null)
            companyType = "";
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    /**
     * Declared after its accessors; field order has no effect on behaviour here.
     */
    private String companyType;
    /**
     * The copay is a double while jobFee is text, so any arithmetic combining them needs the fee
     * parsed first.
     */
    private double copay;
    private boolean takeSignaturesOnly;
    private String trackId;
    private String jobCancelReason;
    private String created;
    private String fileType;
    private String _id;
    private String jobType;
    private PriorityClientBean priorityClient;
    private String jobOriginAddress;
    private String jobDestinationAddress;
    private PassengerClient client;
    private CabDriver driver;
    private String jobStatus;
    /**
     * Kept as a string exactly as set; no number format is enforced.
     */
    private String jobFee;
    private String jobStartTime;


    public double getCopay() {
        return copay;
    }

    public void setCopay(double copay) {
        this.copay = copay;
    }

    public boolean isTakeSignaturesOnly() {
        return takeSignaturesOnly;
    }

    public void setTakeSignaturesOnly(boolean takeSignaturesOnly) {
        this.takeSignaturesOnly = takeSignaturesOnly;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getJobCancelReason() {
        return jobCancelReason;
    }

    public void setJobCancelReason(String jobCancelReason) {
        this.jobCancelReason = jobCancelReason;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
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

    public PassengerClient getClient() {
        return client;
    }

    public void setClient(PassengerClient client) {
        this.client = client;
    }

    public CabDriver getDriver() {
        return driver;
    }

    public void setDriver(CabDriver driver) {
        this.driver = driver;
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

    public String getJobStartTime() {
        return jobStartTime;
    }

    public void setJobStartTime(String jobStartTime) {
        this.jobStartTime = jobStartTime;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getBooking() {
        return booking;
    }

    public void setBooking(String booking) {
        this.booking = booking;
    }

    public PriorityClientBean getPriorityClient() {
        return priorityClient;
    }

    public void setPriorityClient(PriorityClientBean priorityClient) {
        this.priorityClient = priorityClient;
    }
}
