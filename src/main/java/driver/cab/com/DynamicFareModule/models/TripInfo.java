package driver.cab.com.DynamicFareModule.models;

import com.google.gson.annotations.SerializedName;

import driver.cab.com.models.AddonsModel;

import java.util.List;

/**
 * A trip as the driver lists and runs it (driverActiveTrips, getDispatchInformation,
 * startAssignedJob, invoices). The app also keeps it as Gson JSON in the local trip table and sends
 * it back whole with syncOfflineJob, so the fields the app sets (jobId, jobLastStatus, odometer
 * readings, signature, rating, comment, fare breakdown) travel under the same keys.
 * groupTrips, isUp and driverToDropOffMiles are filled locally when trips of one group are shown
 * as one row; etaEtdText is the ETA text the trip list shows.
 */
public class TripInfo {
    private String _id;
    private String jobId;
    private String tripId;
    private String trackId;
    private String jobType;
    private String jobStatus;
    private String jobLastStatus;
    private String companyType;
    private String company;
    private String cooperate;
    private String created;
    private String scheduleTime;
    private String appointmentTime;
    private String readySince;
    private String jobOriginAddress;
    private double jobOriginLatitude;
    private double jobOriginLongitude;
    private String jobDestinationAddress;
    private double jobDestinationLatitude;
    private double jobDestinationLongitude;
    private PriorityClientBean priorityClient;
    private int passengerNumber;
    private double copay;
    private int realOdometer;
    private String odometerBegin;
    private String odometerStart;
    private String odometerStop;
    private boolean isOdometer;
    private boolean isCancelOdometer;
    private boolean takeSignaturesOnly;
    private String signatureImage;
    private String signatureType;
    private String displayMode;
    private String associateImage;
    private String dvImage;
    private String groupId;
    private boolean isReadyForPickup;
    @SerializedName("isConfirmedTrip")
    private boolean isConfirmed;
    @SerializedName("isVipTrip")
    private boolean isVIP;
    private boolean isEscort;
    private boolean isDvRequired;
    private boolean upFront;
    private boolean isMemberLoading;
    private boolean isMemberNotVisible;
    private boolean addProcessingFee;
    private List<AddonsModel> addonServices;
    private String alcTripRequirement;
    private String memberId;
    private String fileType;
    private String companyNote;
    private String tripCombineNotes;
    private String tripRequirement;
    private String etaEtdText;
    private int priority;
    private float rating;
    private String comment;
    private boolean isRoundedOff;
    private String roundedOffMsg;
    private AdditionalInfoJobBean additionalInfoJob;
    private TrackInfoJobBean trackInfoJob;
    private JobFareFormulaBean jobFare;
    private JobFareDetailBean jobFareDetail;
    private FormulaBean formula;
    private List<FareCalculationsBean> fareFormat;
    private List<TripInfo> groupTrips;
    private boolean isUp;
    private double driverToDropOffMiles;

    public String getId() {
        return _id;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getTripId() {
        return tripId;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getJobType() {
        return jobType;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public void setJobLastStatus(String jobLastStatus) {
        this.jobLastStatus = jobLastStatus;
    }

    public String getCompanyType() {
        return companyType;
    }

    public String getCompany() {
        return company;
    }

    public String getCooperate() {
        return cooperate;
    }

    public String getCreated() {
        return created;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public String getReadySince() {
        return readySince;
    }

    public String getJobOriginAddress() {
        return jobOriginAddress;
    }

    public double getJobOriginLatitude() {
        return jobOriginLatitude;
    }

    public double getJobOriginLongitude() {
        return jobOriginLongitude;
    }

    public String getJobDestinationAddress() {
        return jobDestinationAddress;
    }

    public void setJobDestinationAddress(String jobDestinationAddress) {
        this.jobDestinationAddress = jobDestinationAddress;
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

    public int getPassengerNumber() {
        return passengerNumber;
    }

    public double getCopay() {
        return copay;
    }

    public int getRealOdometer() {
        return realOdometer;
    }

    public void setRealOdometer(int realOdometer) {
        this.realOdometer = realOdometer;
    }

    public String getOdometerBegin() {
        return odometerBegin;
    }

    public void setOdometerBegin(String odometerBegin) {
        this.odometerBegin = odometerBegin;
    }

    public String getOdometerStart() {
        return odometerStart;
    }

    public void setOdometerStart(String odometerStart) {
        this.odometerStart = odometerStart;
    }

    public String getOdometerStop() {
        return odometerStop;
    }

    public void setOdometerStop(String odometerStop) {
        this.odometerStop = odometerStop;
    }

    public boolean isOdometer() {
        return isOdometer;
    }

    public boolean isCancelOdometer() {
        return isCancelOdometer;
    }

    public boolean isTakeSignaturesOnly() {
        return takeSignaturesOnly;
    }

    public String getSignatureImage() {
        return signatureImage;
    }

    public void setSignatureImage(String signatureImage) {
        this.signatureImage = signatureImage;
    }

    public String getSignatureType() {
        return signatureType;
    }

    public void setSignatureType(String signatureType) {
        this.signatureType = signatureType;
    }

    public String getDisplayMode() {
        return displayMode;
    }

    public String getAssociateImage() {
        return associateImage;
    }

    public void setDvImage(String dvImage) {
        this.dvImage = dvImage;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean isReadyForPickup() {
        return isReadyForPickup;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public boolean isVIP() {
        return isVIP;
    }

    public boolean isEscort() {
        return isEscort;
    }

    public boolean isDvRequired() {
        return isDvRequired;
    }

    public boolean isUpFront() {
        return upFront;
    }

    public boolean isMemberLoading() {
        return isMemberLoading;
    }

    public boolean isMemberNotVisible() {
        return isMemberNotVisible;
    }

    public boolean isAddProcessingFee() {
        return addProcessingFee;
    }

    public List<AddonsModel> getAddonServices() {
        return addonServices;
    }

    public String getAlcTripRequirement() {
        return alcTripRequirement;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getFileType() {
        return fileType;
    }

    public String getCompanyNote() {
        return companyNote;
    }

    public String getTripCombineNotes() {
        return tripCombineNotes;
    }

    public String getTripRequirement() {
        return tripRequirement;
    }

    public String getEtaEtdText() {
        return etaEtdText;
    }

    public void setEtaEtdText(String etaEtdText) {
        this.etaEtdText = etaEtdText;
    }

    public int getPriority() {
        return priority;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setIsRoundedOff(boolean roundedOff) {
        this.isRoundedOff = roundedOff;
    }

    public void setRoundedOffMsg(String roundedOffMsg) {
        this.roundedOffMsg = roundedOffMsg;
    }

    public AdditionalInfoJobBean getAdditionalInfoJobBean() {
        return additionalInfoJob;
    }

    public TrackInfoJobBean getTrackInfoJobBean() {
        return trackInfoJob;
    }

    public void setTrackInfoJobBean(TrackInfoJobBean trackInfoJob) {
        this.trackInfoJob = trackInfoJob;
    }

    public JobFareFormulaBean getJobFareBean() {
        return jobFare;
    }

    public JobFareDetailBean getJobFareDetailBean() {
        return jobFareDetail;
    }

    public void setJobFareDetailBean(JobFareDetailBean jobFareDetail) {
        this.jobFareDetail = jobFareDetail;
    }

    public FormulaBean getFormulaBean() {
        return formula;
    }

    public List<FareCalculationsBean> getFareFormat() {
        return fareFormat;
    }

    public void setFareFormat(List<FareCalculationsBean> fareFormat) {
        this.fareFormat = fareFormat;
    }

    public List<TripInfo> getGroupTrips() {
        return groupTrips;
    }

    public void setGroupTrips(List<TripInfo> groupTrips) {
        this.groupTrips = groupTrips;
    }

    public boolean isUp() {
        return isUp;
    }

    public void setUp(boolean up) {
        this.isUp = up;
    }

    public double getDriverToDropOffMiles() {
        return driverToDropOffMiles;
    }

    public void setDriverToDropOffMiles(double driverToDropOffMiles) {
        this.driverToDropOffMiles = driverToDropOffMiles;
    }

    /**
     * The client of the trip; getPriorityClient returns the same object.
     */
    public PriorityClientBean getPriorityClientBean() {
        return priorityClient;
    }

    public PriorityClientBean getPriorityClient() {
        return priorityClient;
    }

    /**
     * True when the trip holds a signature image to show.
     */
    public boolean hasSignatures() {
        return signatureImage != null && !signatureImage.isEmpty();
    }
}
