/*
 * Holds one job entry's data: flags, time strings, identifiers, origin and destination coordinates
 * and addresses, copay, passenger count and an optional nested priority client. It has no
 * serialization annotations or Parcel support; values go in and out only through the accessors.
 * Several boolean fields have two accessor pairs that read and write the same field, so either
 * name can be used. Three string getters change what they return: getCompanyType and getJobType
 * turn null into an empty string and store it, and getInternalCode appends a space to a present
 * code.
 */
package driver.cab.com.communication.models;

import java.util.List;

public class MarketPlaceModel {

    private boolean handsOnAssistance;
    /**
     * Read and written through both isMedical/setMedical and isIsMedical/setIsMedical.
     */
    private boolean isMedical;
    private String jobType;
    private String bankStatus;
    /**
     * Read and written through both isConfirmed/setConfirmed and isConfirmedTrip/setConfirmedTrip.
     */
    private boolean isConfirmedTrip;
    /**
     * Read and written through both isVIP/setVIP and isVipTrip/setVipTrip.
     */
    private boolean isVipTrip;
    private String created;
    private String startTime;
    private String scheduleTime;
    private String appointmentTime;
    private String rawId;
    private String tripId;
    private String trackId;
    private String status;
    private String jobStatus;
    private String company;
    private String companyType;
    /**
     * Stored as a double and returned unchanged; no unit conversion or rounding happens here.
     */
    private double milage;
    private String cooperate;
    private String jobCarType;
    /**
     * Coordinates are primitive doubles, so an unset value reads as 0.0, which is also a valid
     * latitude or longitude.
     */
    private double jobDestinationLatitude;
    private double jobDestinationLongitude;
    private String jobDestinationAddress;
    private double jobOriginLatitude;
    private double jobOriginLongitude;
    private String jobOriginAddress;
    private String note;
    private String tripRequirement;
    private double copay;
    /**
     * Null until setPriorityClient is called; getPriorityClient passes it back as is, so callers
     * must check for null before reading its fields.
     */
    private PriorityClientBean priorityClient;
    private int jobPassengerNumber;
    private boolean isUrgentTrip;
    private String internalCode;
    /**
     * Read and written through both isSchedule/setSchedule and isIsSchedule/setIsSchedule.
     */
    private boolean isSchedule;
    private String fileType;

    private String _id;

    private int __v;


    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * Declared after the first accessors; field order has no effect on behaviour.
     */
    private String memberId;
    /**
     * The getter returns the stored list itself, not a copy, so changes a caller makes to it show
     * up in this model; it is null until set.
     */
    private List<Double> coords;
    private String companyNote;

    /**
     * Reads the same field as isConfirmedTrip(), so the two getters always agree.
     */
    public boolean isConfirmed() {
        return isConfirmedTrip;
    }

    public void setConfirmed(boolean confirmed) {
        isConfirmedTrip = confirmed;
    }

    /**
     * Reads the same field as isVipTrip(), so the two getters always agree.
     */
    public boolean isVIP() {
        return isVipTrip;
    }

    public void setVIP(boolean VIP) {
        isVipTrip = VIP;
    }

    /**
     * Replaces a null value with an empty string and stores it, so after the first call the field
     * itself is no longer null and callers can compare the result without a null check; calling
     * this getter can therefore change the object's state.
     */
    public String getCompanyType() {
        if(companyType==null)
        {
            companyType="";
        }
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public double getMilage() {
        return milage;
    }

    public void setMilage(double milage) {
        this.milage = milage;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCooperate() {
        return cooperate;
    }

    public void setCooperate(String cooperate) {
        this.cooperate = cooperate;
    }

    public int get__v() {
        return __v;
    }

    public void set__v(int __v) {
        this.__v = __v;
    }

    public boolean isHandsOnAssistance() {
        return handsOnAssistance;
    }

    public void setHandsOnAssistance(boolean handsOnAssistance) {
        this.handsOnAssistance = handsOnAssistance;
    }

    public String getJobCarType() {
        return jobCarType;
    }

    public void setJobCarType(String jobCarType) {
        this.jobCarType = jobCarType;
    }

    /**
     * Same null-to-empty rule as getCompanyType: a null jobType is overwritten with "" before
     * being returned.
     */
    public String getJobType() {
        if(jobType==null){
            jobType="";
        }
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public boolean isMedical() {
        return isMedical;
    }

    public void setMedical(boolean medical) {
        isMedical = medical;
    }

    public String getBankStatus() {
        return bankStatus;
    }

    public void setBankStatus(String bankStatus) {
        this.bankStatus = bankStatus;
    }

    public boolean isSchedule() {
        return isSchedule;
    }

    public void setSchedule(boolean schedule) {
        isSchedule = schedule;
    }

    public boolean isConfirmedTrip() {
        return isConfirmedTrip;
    }

    public void setConfirmedTrip(boolean confirmedTrip) {
        isConfirmedTrip = confirmedTrip;
    }

    public boolean isVipTrip() {
        return isVipTrip;
    }

    public void setVipTrip(boolean vipTrip) {
        isVipTrip = vipTrip;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Reads the same field as isMedical().
     */
    public boolean isIsMedical() {
        return isMedical;
    }

    public void setIsMedical(boolean isMedical) {
        this.isMedical = isMedical;
    }

    public String getCompanyNote() {
        return companyNote;
    }

    public void setCompanyNote(String companyNote) {
        this.companyNote = companyNote;
    }

    public String getRawId() {
        return rawId;
    }

    public void setRawId(String rawId) {
        this.rawId = rawId;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public double getJobDestinationLatitude() {
        return jobDestinationLatitude;
    }

    public void setJobDestinationLatitude(double jobDestinationLatitude) {
        this.jobDestinationLatitude = jobDestinationLatitude;
    }

    public double getJobDestinationLongitude() {
        return jobDestinationLongitude;
    }

    public void setJobDestinationLongitude(double jobDestinationLongitude) {
        this.jobDestinationLongitude = jobDestinationLongitude;
    }

    public String getJobDestinationAddress() {
        return jobDestinationAddress;
    }

    public void setJobDestinationAddress(String jobDestinationAddress) {
        this.jobDestinationAddress = jobDestinationAddress;
    }

    public double getJobOriginLatitude() {
        return jobOriginLatitude;
    }

    public void setJobOriginLatitude(double jobOriginLatitude) {
        this.jobOriginLatitude = jobOriginLatitude;
    }

    public double getJobOriginLongitude() {
        return jobOriginLongitude;
    }

    public void setJobOriginLongitude(double jobOriginLongitude) {
        this.jobOriginLongitude = jobOriginLongitude;
    }

    public String getJobOriginAddress() {
        return jobOriginAddress;
    }

    public void setJobOriginAddress(String jobOriginAddress) {
        this.jobOriginAddress = jobOriginAddress;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTripRequirement() {
        return tripRequirement;
    }

    public void setTripRequirement(String tripRequirement) {
        this.tripRequirement = tripRequirement;
    }

    public double getCopay() {
        return copay;
    }

    public void setCopay(double copay) {
        this.copay = copay;
    }

    public PriorityClientBean getPriorityClient() {
        return priorityClient;
    }

    public void setPriorityClient(PriorityClientBean priorityClient) {
        this.priorityClient = priorityClient;
    }

    public int getJobPassengerNumber() {
        return jobPassengerNumber;
    }

    public void setJobPassengerNumber(int jobPassengerNumber) {
        this.jobPassengerNumber = jobPassengerNumber;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * Reads the same field as isSchedule().
     */
    public boolean isIsSchedule() {
        return isSchedule;
    }

    public void setIsSchedule(boolean isSchedule) {
        this.isSchedule = isSchedule;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public List<Double> getCoords() {
        return coords;
    }

    public void setCoords(List<Double> coords) {
        this.coords = coords;
    }

    public boolean isUrgentTrip() {
        return isUrgentTrip;
    }

    public void setUrgentTrip(boolean urgentTrip) {
        isUrgentTrip = urgentTrip;
    }

    /**
     * Appends one space to a present code and leaves the field untouched: for internalCode "A7" it
     * returns "A7 ", for null it returns "", and an empty internalCode gives a single space.
     */
    public String getInternalCode() {
        return internalCode!= null? internalCode+" ":"";
    }

    public void setInternalCode(String internalCode) {
        this.internalCode = internalCode;
    }

    /**
     * Plain holder for four string values, each null until its setter is called; no method checks
     * or formats them.
     */
    public static class PriorityClientBean {

        private String clientId;
        private String displayName;
        private String contactNumber;
        private String cellPhone;

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getCellPhone() {
            return cellPhone;
        }

        public void setCellPhone(String cellPhone) {
            this.cellPhone = cellPhone;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }
    }
}
