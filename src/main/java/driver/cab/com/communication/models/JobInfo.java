/*
 * Holds one job record as Gson fills it from JSON and as Android passes it between components in a
 * Parcel; @SerializedName maps the JSON key "_id" onto the id fields. Most members are plain
 * fields with getters and setters, and the only derived values come from getCombineNotes,
 * getInternalCode and getPassengers. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order, and the nested Driver, DriverCompany, Client, ClientBean and
 * JobArrivedBean classes follow the same rule for their own fields. The other nested beans and
 * FareFormula are not Parcelable, and JobInfo's parcel leaves them out.
 */
package driver.cab.com.communication.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("ALL")
public class JobInfo implements Parcelable {
    /**
     * Status and event values are plain strings. String.equals compares them case-sensitively, so
     * each constant matches only the exact spelling given here.
     */
    public static final String CLIENT_CANCELLED = "clientJobCancelled";
    public static final String ARRIVED = "arrived";
    public static final String STARTED = "started";
    public static final String INFORMED = "informed";
    public static final String ACCEPTED = "accepted";
    public static final String CANCELLED = "cancelled";
    public static final String COMPLETED = "completed";
    public static final String FINISHED = "finished";
    public static final String CHARGED = "charged";
    public static final String PENDING = "pending";
    public static final String IN_PROGRESS = "inprogress";
    public static final String JOB_FINISH = "jobFinish";
    public static final String FINISHED_UPFRONT = "upFrontJobFinish";
    public static final String START_JOB = "startJob";
    /**
     * TYPE_CORPORATE and TYPE_COOPERAE (declared further down) hold the same string, so a jobType
     * equal to one is equal to the other.
     */
    public static final String TYPE_CORPORATE = "cooperate";
    /**
     * HAIL_JOB_TYPE and TYPE_HAIL hold different strings, so a value that equals one of them does
     * not equal the other.
     */
    public static final String HAIL_JOB_TYPE = "abc";

    /*
    assigned job types
     */

    public static final String TYPE_ASSIGNED_JOB_OFFERED = "offered";
    /**
     * These assigned-job message types sit beside TYPE_ASSIGNED_JOB_OFFERED, which is spelled in
     * lower case and so is a different value from OFFERED further below.
     */
    public static final String TYPE_ASSIGNED_JOB = "assignJob";
    public static final String TYPE_ASSIGNED_JOB_REMINDER_FIRST = "assignFirstMessage";
    public static final String TYPE_ASSIGNED_JOB_REMINDER_SECOND = "assignSecondMessage";
    public static final String TYPE_ASSIGNED_JOB_REMINDER_THIRD = "assignThirdMessage";
    public static final String TYPE_ASSIGNED = "assigned";


    public static final String ON_WAY = "onway";
    public static final String WAIT = "wait";
    public static final String ENDED = "ended";
    /**
     * OFFERED and MARKEDPLACED start with a capital letter. Because equals is case-sensitive,
     * OFFERED never matches the lower-case TYPE_ASSIGNED_JOB_OFFERED, and ARRIVE and ARRIVED are
     * likewise two distinct values.
     */
    public static final String OFFERED = "Offered";
    public static final String MARKEDPLACED = "Marketplaced";
    public static final String ARRIVE = "arrive";


    /**
     * Compared against the TYPE_ constants. It has no default, so it stays null until JSON or
     * setJobType fills it, and it is the first value written to the parcel.
     */
    private String jobType;

    public static final String TYPE_COOPERAE = "cooperate";
    public static final String TYPE_TAKE_ME_HOME = "takemehome";
    public static final String TYPE_NORMAL = "normal";
    public static final String TYPE_HAIL = "hail";

    public static final String TYPE_PRIORITY = "priority";

    private String clientToken;
    private String scheduleTime;
    private String appointmentTime;
    /**
     * Kept as text beside the int jobPassengerNumber. The two are set separately and nothing here
     * keeps them in step; getPassengers parses only this one.
     */
    private String passengerNumber;
    private String jobCompleteTime;
    private String jobCancelBy;
    private String jobCarType;
    private String jobDestinationAddress;
    private String jobFee;
    private String etaTime;
    /**
     * The job-level distance. JobArrivedBean carries its own distance in distanceX, and the two
     * are not linked.
     */
    private double distance;
    /**
     * Gson fills this field from the JSON key "_id"; the Java name id is not the key it looks for.
     */
    @SerializedName("_id")
    private String id;
    private String created;
    private String invoice;
    private String jobOriginAddress;
    private double totalFare;
    private double totalMile;
    private boolean success;
    private String message;
    private double jobOriginLatitude;
    private double jobOriginLongitude;
    private double jobTip;
    private double jobTollFee;
    private String specialRate;
    private String preSpecialRate;

    private double jobDestinationLatitude;
    private double jobDestinationLongitude;
    /**
     * Written with writeParcelable, so a null driver goes out as a null marker and comes back as
     * null from readParcelable.
     */
    private Driver driver;
    private double jobMinutes;
    private double jobFlatFee;
    private double serviceCharge;
    private double companyCharge;

    /**
     * Rebuilt through FareQuote's own CREATOR, which the constructor finds with FareQuote's class
     * loader.
     */
    private FareQuote fare;

    /**
     * Event times are kept as the strings received. Nothing in this class parses, orders or
     * compares them.
     */
    private String jobArrivedTime;
    private String jobWaitTime;

    private String jobStartTime;

    /**
     * Each lifecycle event (accepted, arrived, started, ended, up-front, completed, finished) has
     * its own latitude and longitude pair. A pair never set stays 0.0, which cannot be told apart
     * from a real zero coordinate.
     */
    private double jobStartlat;
    private double jobStartlon;

    /**
     * jobEndTime, the jobAcepted fields, jobFinishedTime, jobCompletedTime, jobArrivedlat/lon,
     * companyNote and note are public as well as having accessors, so code can assign them
     * directly without going through a setter.
     */
    public String jobEndTime;
    private double jobEndlat;
    private double jobEndlon;

    public String jobAceptedTime;
    public double jobAceptedlat;
    public double jobAceptedlon;

    /**
     * This pair is declared longitude first, and both parcel methods also handle jobCompletedlon
     * before jobCompletedlat, so the two stay consistent with each other.
     */
    private double jobCompletedlon;
    private double jobCompletedlat;

    public String jobFinishedTime;
    private double jobFinishedlat;
    private double jobFinishedlon;

    public String jobCompletedTime;
    /**
     * Holds one of the status strings above and is parcelled as a plain string.
     */
    private String jobStatus;
    private boolean upFront;

    private Client client;

    private double jobTotalTime;

    /**
     * jobCompleted, jobStarted, jobInformed, jobAccepted, jobCancelled and jobFinished are filled
     * only from JSON. They are not written to the parcel, so an instance rebuilt from a Parcel has
     * them null; of all the bean fields only jobArrived and arrivedBean are parcelled.
     */
    private JobCompletedBean jobCompleted;
    private JobStartedBean jobStarted;
    private JobArrivedBean jobArrived;
    private JobInformedBean jobInformed;
    private JobAcceptedBean jobAccepted;
    private JobCancelledBean jobCancelled;
    private JobFinishedBean jobFinished;
    /**
     * A ClientBean, which holds only a display name and a contact number, unlike the fuller Client
     * held in client.
     */
    private ClientBean priorityClient;
    /**
     * cancelledBean through informedBean are a second set of fields with the same bean types as
     * jobCancelled through jobInformed. Each set has its own accessors and setting one never
     * changes the other.
     */
    private JobCancelledBean cancelledBean;
    private JobCompletedBean completedBean;
    private JobAcceptedBean acceptedBean;
    private JobArrivedBean arrivedBean;
    private JobStartedBean startedBean;
    private JobInformedBean informedBean;

    private String jobCancelReason;

    /**
     * Arrival distance and cost as strings, separate from the double cost and distanceX inside
     * JobArrivedBean.
     */
    private String arriveDistance;
    private String arriveCost;

    private String jobUpFrontTime;
    private double jobUpFrontlat;
    private double jobUpFrontlon;

    /**
     * FareFormula is not Parcelable and is not written to the parcel, so formula is null after a
     * parcel round trip.
     */
    private FareFormula formula;

    private double bookingCharge;
    private String signatureImage;
    /**
     * The only float field; it is written with writeFloat and read with readFloat, and the two
     * must stay paired.
     */
    private float rating;
    private String comment;
    private String roundedOffMsg;
    private String jobPaymentType;
    private double bookingServiceCharge;
    /**
     * Because the field name starts with "is", its accessors are isRoundedOff and setRoundedOff,
     * and they sit near the end of the class.
     */
    private boolean isRoundedOff;
    private String trackId;

    /**
     * The empty-string start value is replaced by whatever readString returns in the Parcel
     * constructor, which can be null if null was written.
     */
    private String escortSignatureBase64 = "";


    private double copay;
    private boolean handsOnAssistance;
    /**
     * name and relation also start as empty strings, and the Parcel constructor overwrites both
     * with the values it reads.
     */
    private String name="";
    private String relation="";
    private boolean takeSignaturesOnly;
    /**
     * The int passenger count, parcelled with writeInt and readInt. getPassengers does not use it.
     */
    private int jobPassengerNumber;
    private double stopCharges;


    /**
     * Durations between consecutive lifecycle steps, stored as received. Nothing here derives them
     * from the event times or the coordinates.
     */
    private double minutesAcceptedtoArrived;
    private double minutesArrivedtoStarted;
    private double minutesStartedtoCompleted;
    private double minutesCompletedtofinshed;

    private double startedDistance;
    private double finishedDistance;

    private int stops;
    private double additionalWaitTime;
    
    /**
     * Odometer readings are held as strings, so any arithmetic on them needs the caller to parse
     * them first.
     */
    private String odometerStart;

    private String odometerStop;

    private double additionalWaitTimeCharges;


    /**
     * Raw code. getInternalCode returns a padded form of it, while the parcel writes this raw
     * value.
     */
    private String internalCode;

    /**
     * Starts as an empty string. getCombineNotes treats null and empty alike, so either one means
     * there is no company note.
     */
    public String companyNote = "";

    public String getCompanyNote() {
        return companyNote;
    }



    /**
     * Builds the text from companyNote and the dispatcher note. A null or empty part is skipped,
     * and the separator is added only when both parts are present.
     */
    public String getCombineNotes() {
        String combineNotes = "";
        // For example, companyNote "Gate 4" with note "Ring twice" gives "Gate 4\n\nDispatcher
        // Notes: Ring twice". Only the note gives "Dispatcher Notes: Ring twice", only the company
        // note gives "Gate 4", and neither gives "".
        if(companyNote != null && companyNote.length() > 0){
            combineNotes = companyNote;
        }
        if(note != null && note.length() > 0){
            // The two blank lines go in only when a company note already precedes the dispatcher
            // note, so a note on its own never starts with blank lines.
            if(combineNotes.length() > 0){
                combineNotes = combineNotes + "\n\nDispatcher Notes: " + note;
            }else{
                combineNotes = combineNotes + "Dispatcher Notes: " + note;
            }

        }
        // Never returns null, even when both sources are null.
        return combineNotes;
    }

    public void setCompanyNote(String companyNote) {
        this.companyNote = companyNote;
    }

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

    public int getJobPassengerNumber() {
        return jobPassengerNumber;
    }

    public void setJobPassengerNumber(int jobPassengerNumber) {
        this.jobPassengerNumber = jobPassengerNumber;
    }

    public double getStopCharges() {
        return stopCharges;
    }

    public void setStopCharges(double stopCharges) {
        this.stopCharges = stopCharges;
    }

    public double getAdditionalWaitTimeCharges() {
        return additionalWaitTimeCharges;
    }

    public void setAdditionalWaitTimeCharges(double additionalWaitTimeCharges) {
        this.additionalWaitTimeCharges = additionalWaitTimeCharges;
    }

    public int getStops() {
        return stops;
    }

    public void setStops(int stops) {
        this.stops = stops;
    }

    public double getAdditionalWaitTime() {
        return additionalWaitTime;
    }

    public void setAdditionalWaitTime(double additionalWaitTime) {
        this.additionalWaitTime = additionalWaitTime;
    }


    public String getJobUpFrontTime() {
        return jobUpFrontTime;
    }

    public void setJobUpFrontTime(String jobUpFrontTime) {
        this.jobUpFrontTime = jobUpFrontTime;
    }

    public double getJobUpFrontlat() {
        return jobUpFrontlat;
    }

    public void setJobUpFrontlat(double jobUpFrontlat) {
        this.jobUpFrontlat = jobUpFrontlat;
    }

    public double getJobUpFrontlon() {
        return jobUpFrontlon;
    }

    public void setJobUpFrontlon(double jobUpFrontlon) {
        this.jobUpFrontlon = jobUpFrontlon;
    }


    /**
     * Dispatcher note. It starts as an empty string and is merged after companyNote in
     * getCombineNotes.
     */
    public String note = "";

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getJobAceptedTime() {
        return jobAceptedTime;
    }

    public void setJobAceptedTime(String jobAceptedTime) {
        this.jobAceptedTime = jobAceptedTime;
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

    public String getJobPaymentType() {
        return jobPaymentType;
    }

    public void setJobPaymentType(String jobPaymentType) {
        this.jobPaymentType = jobPaymentType;
    }

    public FareFormula getFormula() {
        return formula;
    }

    public void setFormula(FareFormula formula) {
        this.formula = formula;
    }

    public double getJobArrivedlat() {
        return jobArrivedlat;
    }

    public void setJobArrivedlat(double jobArrivedlat) {
        this.jobArrivedlat = jobArrivedlat;
    }

    /**
     * Declared after its accessors but still an ordinary public instance field, parcelled after
     * the note fields.
     */
    public double jobArrivedlat;


    public double getJobArrivedlon() {
        return jobArrivedlon;
    }

    public void setJobArrivedlon(double jobArrivedlon) {
        this.jobArrivedlon = jobArrivedlon;
    }

    public double jobArrivedlon;

    public double getJobStartlat() {
        return jobStartlat;
    }

    public void setJobStartlat(double jobStartlat) {
        this.jobStartlat = jobStartlat;
    }

    public double getJobStartlon() {
        return jobStartlon;
    }

    public void setJobStartlon(double jobStartlon) {
        this.jobStartlon = jobStartlon;
    }

    public double getJobEndlat() {
        return jobEndlat;
    }

    public void setJobEndlat(double jobEndlat) {
        this.jobEndlat = jobEndlat;
    }

    public double getJobEndlon() {
        return jobEndlon;
    }

    public void setJobEndlon(double jobEndlon) {
        this.jobEndlon = jobEndlon;
    }

    public String getJobArrivedTime() {
        return jobArrivedTime;
    }

    public void setJobArrivedTime(String jobArrivedTime) {
        this.jobArrivedTime = jobArrivedTime;
    }

    public String getJobStartTime() {
        return jobStartTime;
    }

    public void setJobStartTime(String jobStartTime) {
        this.jobStartTime = jobStartTime;
    }

    public String getJobEndTime() {
        return jobEndTime;
    }

    public void setJobEndTime(String jobEndTime) {
        this.jobEndTime = jobEndTime;
    }

    public double getJobAceptedlat() {
        return jobAceptedlat;
    }

    public void setJobAceptedlat(double jobAceptedlat) {
        this.jobAceptedlat = jobAceptedlat;
    }

    public double getJobAceptedlon() {
        return jobAceptedlon;
    }

    public void setJobAceptedlon(double jobAceptedlon) {
        this.jobAceptedlon = jobAceptedlon;
    }


    public double getJobCompletedlon() {
        return jobCompletedlon;
    }

    public void setJobCompletedlon(double jobCompletedlon) {
        this.jobCompletedlon = jobCompletedlon;
    }

    public double getJobCompletedlat() {
        return jobCompletedlat;
    }

    public void setJobCompletedlat(double jobCompletedlat) {
        this.jobCompletedlat = jobCompletedlat;
    }

    public double getJobFinishedlat() {
        return jobFinishedlat;
    }

    public void setJobFinishedlat(double jobFinishedlat) {
        this.jobFinishedlat = jobFinishedlat;
    }

    public double getJobFinishedlon() {
        return jobFinishedlon;
    }

    public void setJobFinishedlon(double jobFinishedlon) {
        this.jobFinishedlon = jobFinishedlon;
    }

    public String getJobFinishedTime() {
        return jobFinishedTime;
    }

    public void setJobFinishedTime(String jobFinishedTime) {
        this.jobFinishedTime = jobFinishedTime;
    }

    public String getJobCompletedTime() {
        return jobCompletedTime;
    }

    public void setJobCompletedTime(String jobCompletedTime) {
        this.jobCompletedTime = jobCompletedTime;
    }

    public boolean isHandsOnAssistance() {
        return handsOnAssistance;
    }

    public void setHandsOnAssistance(boolean handsOnAssistance) {
        this.handsOnAssistance = handsOnAssistance;
    }

    public String getJobCancelReason() {
        return jobCancelReason;
    }

    public void setJobCancelReason(String jobCancelReason) {
        this.jobCancelReason = jobCancelReason;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getJobType() {
        return jobType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(double totalFare) {
        this.totalFare = totalFare;
    }

    public double getTotalMile() {
        return totalMile;
    }

    public void setTotalMile(double totalMile) {
        this.totalMile = totalMile;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getClientToken() {
        return clientToken;
    }

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

    public String getJobWaitTime() {
        return jobWaitTime;
    }

    public void setJobWaitTime(String jobWaitTime) {
        this.jobWaitTime = jobWaitTime;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public double getJobDestinationLongitude() {
        return jobDestinationLongitude;
    }

    public void setJobDestinationLongitude(double jobDestinationLongitude) {
        this.jobDestinationLongitude = jobDestinationLongitude;
    }

    public String getJobOriginAddress() {
        return jobOriginAddress;
    }

    public void setJobOriginAddress(String jobOriginAddress) {
        this.jobOriginAddress = jobOriginAddress;
    }

    public String getJobCancelBy() {
        return jobCancelBy;
    }

    public double getJobDestinationLatitude() {
        return jobDestinationLatitude;
    }

    public void setJobDestinationLatitude(double jobDestinationLatitude) {
        this.jobDestinationLatitude = jobDestinationLatitude;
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

    public String getJobCarType() {
        return jobCarType;
    }

    public void setJobCarType(String jobCarType) {
        this.jobCarType = jobCarType;
    }

    public String getJobDestinationAddress() {
        return jobDestinationAddress;
    }

    public void setJobDestinationAddress(String jobDestinationAddress) {
        this.jobDestinationAddress = jobDestinationAddress;
    }

    public double getJobTip() {
        return jobTip;
    }

    public void setJobTip(double jobTip) {
        this.jobTip = jobTip;
    }

    public String getJobFee() {
        return jobFee;
    }

    public void setJobFee(String jobFee) {
        this.jobFee = jobFee;
    }

    public String getEtaTime() {
        return etaTime;
    }

    public void setEtaTime(String etaTime) {
        this.etaTime = etaTime;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public double getJobOriginLatitude() {
        return jobOriginLatitude;
    }

    public void setJobOriginLatitude(double jobOriginLatitude) {
        this.jobOriginLatitude = jobOriginLatitude;
    }


    /**
     * Parses passengerNumber on every call. Integer.parseInt throws NumberFormatException for
     * null, empty or non-numeric text and for values outside the int range; for example, "3"
     * returns 3 and " 3" throws. jobPassengerNumber is not consulted.
     */
    public int getPassengers() {
        return Integer.parseInt(passengerNumber);
    }

    public double getJobOriginLongitude() {
        return jobOriginLongitude;
    }

    public void setJobOriginLongitude(double jobOriginLongitude) {
        this.jobOriginLongitude = jobOriginLongitude;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public Client getClient() {
        return client;
    }

    public FareQuote getFare() {
        return fare;
    }

    public double getJobTollFee() {
        return jobTollFee;
    }

    public void setJobTollFee(double jobTollFee) {
        this.jobTollFee = jobTollFee;
    }

    /**
     * Returns 0 because no field holds a file descriptor. Every nested Parcelable here does the
     * same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jobType);
        // Booleans go out as a single byte, 1 or 0, and the constructor turns any non-zero byte
        // back into true.
        dest.writeByte(this.handsOnAssistance ? (byte) 1 : (byte) 0);
        dest.writeString(this.clientToken);
        dest.writeDouble(this.jobOriginLatitude);
        dest.writeDouble(this.jobOriginLongitude);
        dest.writeDouble(this.jobTip);
        dest.writeString(this.specialRate);
        dest.writeString(this.preSpecialRate);
        dest.writeDouble(this.copay);
        dest.writeByte(this.takeSignaturesOnly ? (byte) 1 : (byte) 0);
        // writeParcelable records the object's class name before its fields, or a null marker for
        // null, so readParcelable can find the matching CREATOR.
        dest.writeParcelable(this.driver, flags);
        dest.writeString(this.jobCarType);
        dest.writeString(this.scheduleTime);
        dest.writeString(this.appointmentTime);
        dest.writeString(this.passengerNumber);
        dest.writeInt(this.jobPassengerNumber);
        dest.writeString(this.jobCompleteTime);
        dest.writeString(this.jobCancelBy);
        dest.writeParcelable(this.client, flags);
        dest.writeParcelable(this.fare, flags);
        // arrivedBean and, much further down, jobArrived are both JobArrivedBean. Each keeps its
        // own slot, so the constructor must restore them at the same two positions.
        dest.writeParcelable(this.arrivedBean, flags);
        dest.writeDouble(this.jobTollFee);
        dest.writeDouble(this.stopCharges);
        dest.writeDouble(this.additionalWaitTimeCharges);
        dest.writeString(this.name);
        dest.writeString(this.relation);
        dest.writeString(this.escortSignatureBase64);
        dest.writeInt(this.stops);
        dest.writeDouble(this.additionalWaitTime);
        dest.writeParcelable(this.priorityClient, flags);
        dest.writeString(this.jobCancelReason);
        dest.writeDouble(this.jobFlatFee);
        dest.writeDouble(this.jobMinutes);
        dest.writeString(this.jobArrivedTime);
        dest.writeDouble(this.jobStartlat);
        dest.writeDouble(this.jobStartlon);
        dest.writeString(this.jobStartTime);
        dest.writeDouble(this.jobEndlat);
        dest.writeDouble(this.jobEndlon);
        dest.writeString(this.jobUpFrontTime);
        dest.writeDouble(this.jobUpFrontlat);
        dest.writeDouble(this.jobUpFrontlon);
        dest.writeDouble(this.jobCompletedlon);
        dest.writeDouble(this.jobCompletedlat);
        dest.writeDouble(this.jobFinishedlat);
        dest.writeDouble(this.jobFinishedlon);
        dest.writeString(this.jobOriginAddress);
        // Destination latitude is written here, but destination longitude comes far later, after
        // upFront. The constructor mirrors that split, so the two must move together if either is
        // moved.
        dest.writeDouble(this.jobDestinationLatitude);
        dest.writeString(this.jobDestinationAddress);
        dest.writeString(this.jobFee);
        dest.writeString(this.etaTime);
        dest.writeDouble(this.distance);
        dest.writeString(this.id);
        dest.writeString(this.created);
        dest.writeString(this.invoice);
        dest.writeString(this.message);
        dest.writeDouble(this.totalFare);
        dest.writeDouble(this.totalMile);
        // success is stored as one byte, like the other booleans.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.serviceCharge);
        dest.writeDouble(this.companyCharge);
        dest.writeString(this.arriveDistance);
        dest.writeString(this.arriveCost);
        dest.writeDouble(this.jobTotalTime);
        dest.writeDouble(this.jobAceptedlat);
        dest.writeDouble(this.jobAceptedlon);
        dest.writeString(this.jobAceptedTime);
        dest.writeString(this.companyNote);
        dest.writeString(this.note);
        dest.writeDouble(this.jobArrivedlat);
        dest.writeDouble(this.jobArrivedlon);
        dest.writeString(this.jobFinishedTime);
        dest.writeString(this.jobCompletedTime);
        dest.writeString(this.jobEndTime);
        dest.writeString(this.jobWaitTime);
        dest.writeString(this.jobStatus);
        dest.writeByte(this.upFront ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.jobDestinationLongitude);
        dest.writeDouble(this.bookingCharge);
        dest.writeString(this.signatureImage);
        // rating is the only float in the sequence; reading it with readDouble would consume the
        // wrong number of bytes.
        dest.writeFloat(this.rating);
        dest.writeString(this.comment);
        dest.writeString(this.roundedOffMsg);
        dest.writeString(this.jobPaymentType);
        dest.writeDouble(this.bookingServiceCharge);
        dest.writeParcelable(this.jobArrived, flags);
        dest.writeByte(this.isRoundedOff ? (byte) 1 : (byte) 0);
        dest.writeString(this.trackId);
        dest.writeDouble(this.minutesAcceptedtoArrived);
        dest.writeDouble(this.minutesArrivedtoStarted);
        dest.writeDouble(this.minutesStartedtoCompleted);
        dest.writeDouble(this.minutesCompletedtofinshed);
        dest.writeDouble(this.startedDistance);
        dest.writeDouble(this.finishedDistance);
        dest.writeString(this.odometerStart);
        dest.writeString(this.odometerStop);
        dest.writeString(this.internalCode);
        // jobLastStatus is the last item. New fields should be appended after it, with the
        // matching read added at the end of the constructor.
        dest.writeString(this.jobLastStatus);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; for example, the first
     * readString returns jobType because writeString(jobType) came first. Field initialisers such
     * as companyNote = "" run before this body and are then replaced, and fields absent from the
     * parcel keep Java defaults (null, 0, false).
     */
    protected JobInfo(Parcel in) {
        this.jobType = in.readString();
        // Any non-zero byte becomes true, matching the 1 written for true.
        this.handsOnAssistance = in.readByte() != 0;
        this.clientToken = in.readString();
        this.jobOriginLatitude = in.readDouble();
        this.jobOriginLongitude = in.readDouble();
        this.jobTip = in.readDouble();
        this.specialRate = in.readString();
        this.preSpecialRate = in.readString();
        this.copay = in.readDouble();
        this.takeSignaturesOnly = in.readByte() != 0;
        // Each nested object is read with its own class's loader so Parcel can resolve that class
        // and its CREATOR. A null written for driver comes back as null.
        this.driver = in.readParcelable(Driver.class.getClassLoader());
        this.jobCarType = in.readString();
        this.scheduleTime = in.readString();
        this.appointmentTime = in.readString();
        this.passengerNumber = in.readString();
        this.jobPassengerNumber = in.readInt();
        this.jobCompleteTime = in.readString();
        this.jobCancelBy = in.readString();
        this.client = in.readParcelable(Client.class.getClassLoader());
        this.fare = in.readParcelable(FareQuote.class.getClassLoader());
        // This restores arrivedBean; jobArrived is restored later, at the position where it was
        // written.
        this.arrivedBean = in.readParcelable(JobArrivedBean.class.getClassLoader());
        this.jobTollFee = in.readDouble();
        this.stopCharges = in.readDouble();
        this.additionalWaitTimeCharges = in.readDouble();
        this.name = in.readString();
        this.relation = in.readString();
        this.escortSignatureBase64 = in.readString();
        this.stops = in.readInt();
        this.additionalWaitTime = in.readDouble();
        this.priorityClient = in.readParcelable(ClientBean.class.getClassLoader());
        this.jobCancelReason = in.readString();
        this.jobFlatFee = in.readDouble();
        this.jobMinutes = in.readDouble();
        this.jobArrivedTime = in.readString();
        this.jobStartlat = in.readDouble();
        this.jobStartlon = in.readDouble();
        this.jobStartTime = in.readString();
        this.jobEndlat = in.readDouble();
        this.jobEndlon = in.readDouble();
        this.jobUpFrontTime = in.readString();
        this.jobUpFrontlat = in.readDouble();
        this.jobUpFrontlon = in.readDouble();
        this.jobCompletedlon = in.readDouble();
        this.jobCompletedlat = in.readDouble();
        this.jobFinishedlat = in.readDouble();
        this.jobFinishedlon = in.readDouble();
        this.jobOriginAddress = in.readString();
        // Destination longitude is read much later, mirroring the split in writeToParcel.
        this.jobDestinationLatitude = in.readDouble();
        this.jobDestinationAddress = in.readString();
        this.jobFee = in.readString();
        this.etaTime = in.readString();
        this.distance = in.readDouble();
        this.id = in.readString();
        this.created = in.readString();
        this.invoice = in.readString();
        this.message = in.readString();
        this.totalFare = in.readDouble();
        this.totalMile = in.readDouble();
        this.success = in.readByte() != 0;
        this.serviceCharge = in.readDouble();
        this.companyCharge = in.readDouble();
        this.arriveDistance = in.readString();
        this.arriveCost = in.readString();
        this.jobTotalTime = in.readDouble();
        this.jobAceptedlat = in.readDouble();
        this.jobAceptedlon = in.readDouble();
        this.jobAceptedTime = in.readString();
        this.companyNote = in.readString();
        this.note = in.readString();
        this.jobArrivedlat = in.readDouble();
        this.jobArrivedlon = in.readDouble();
        this.jobFinishedTime = in.readString();
        this.jobCompletedTime = in.readString();
        this.jobEndTime = in.readString();
        this.jobWaitTime = in.readString();
        this.jobStatus = in.readString();
        this.upFront = in.readByte() != 0;
        this.jobDestinationLongitude = in.readDouble();
        this.bookingCharge = in.readDouble();
        this.signatureImage = in.readString();
        // Read as a float to match writeFloat.
        this.rating = in.readFloat();
        this.comment = in.readString();
        this.roundedOffMsg = in.readString();
        this.jobPaymentType = in.readString();
        this.bookingServiceCharge = in.readDouble();
        this.jobArrived = in.readParcelable(JobArrivedBean.class.getClassLoader());
        this.isRoundedOff = in.readByte() != 0;
        this.trackId = in.readString();
        this.minutesAcceptedtoArrived = in.readDouble();
        this.minutesArrivedtoStarted = in.readDouble();
        this.minutesStartedtoCompleted = in.readDouble();
        this.minutesCompletedtofinshed = in.readDouble();
        this.startedDistance = in.readDouble();
        this.finishedDistance = in.readDouble();
        this.odometerStart = in.readString();
        this.odometerStop = in.readString();
        this.internalCode = in.readString();
        // Last read, matching the last write. A read past the end of the written data returns
        // default values instead of this field.
        this.jobLastStatus = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild JobInfo objects.
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * array of nulls.
     */
    public static final Creator<JobInfo> CREATOR = new Creator<JobInfo>() {
        @Override
        public JobInfo createFromParcel(Parcel source) {
            return new JobInfo(source);
        }

        @Override
        public JobInfo[] newArray(int size) {
            return new JobInfo[size];
        }
    };

    public double getJobMinutes() {
        return jobMinutes;
    }

    public void setJobMinutes(double jobMinutes) {
        this.jobMinutes = jobMinutes;
    }

    public double getJobTotalTime() {
        return jobTotalTime;
    }

    public void setJobTotalTime(double jobTotalTime) {
        this.jobTotalTime = jobTotalTime;
    }

    public double getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public double getCompanyCharge() {
        return companyCharge;
    }

    public void setCompanyCharge(double companyCharge) {
        this.companyCharge = companyCharge;
    }

    /**
     * Driver details nested in a job. Its only constructor reads a Parcel, and its fields mirror
     * the JSON keys except id, which comes from "_id".
     */
    public static class Driver implements Parcelable {
        private String driverCar;
        @SerializedName("_id")
        private String id;
        private String displayName;
        private String profileImageURL;
        private String driverCarColor;
        private String driverCarNumber;
        private DriverCompany driverCompany;
        private String driverCarModel;

        /**
         * driverCompany is read first, as writeToParcel writes it first. The seven strings then
         * follow in the same order as there, which differs from the order the fields are declared.
         */
        protected Driver(Parcel in) {
            this.driverCompany = in.readParcelable(DriverCompany.class.getClassLoader());
            this.driverCarNumber = in.readString();
            this.displayName = in.readString();
            this.id = in.readString();
            this.driverCar = in.readString();
            this.profileImageURL = in.readString();
            this.driverCarColor = in.readString();
            this.driverCarModel = in.readString();
        }


        public DriverCompany getDriverCompany() {
            return driverCompany;
        }

        public void setDriverCompany(DriverCompany driverCompany) {
            this.driverCompany = driverCompany;
        }

        public String getDriverCarNumber() {
            return driverCarNumber;
        }

        public void setDriverCarNumber(String driverCarNumber) {
            this.driverCarNumber = driverCarNumber;
        }

        public String getDriverCarColor() {
            return driverCarColor;
        }

        public void setDriverCarColor(String driverCarColor) {
            this.driverCarColor = driverCarColor;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDriverCarModel() {
            return driverCarModel;
        }

        public void setDriverCarModel(String driverCarModel) {
            this.driverCarModel = driverCarModel;
        }

        /**
         * Gson fills companyName from the JSON key displayName and id from "_id", so the Java
         * field names are not the keys.
         */
        public static class DriverCompany implements Parcelable {
            @SerializedName("displayName")
            private String companyName;
            @SerializedName("_id")
            private String id;

            /**
             * Reads companyName before id, the same order writeToParcel uses.
             */
            protected DriverCompany(Parcel in) {
                this.companyName = in.readString();
                this.id = in.readString();
            }

            /**
             * Driver's constructor finds this CREATOR through DriverCompany's class loader.
             */
            public static final Creator<DriverCompany> CREATOR = new Creator<DriverCompany>() {
                @Override
                public DriverCompany createFromParcel(Parcel source) {
                    return new DriverCompany(source);
                }

                @Override
                public DriverCompany[] newArray(int size) {
                    return new DriverCompany[size];
                }
            };

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.companyName);
                dest.writeString(this.id);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must keep the order that the Driver(Parcel) constructor reads: company, car number,
            // display name, id, car, profile image URL, colour, model.
            dest.writeParcelable(this.driverCompany, flags);
            dest.writeString(this.driverCarNumber);
            dest.writeString(this.displayName);
            dest.writeString(this.id);
            dest.writeString(this.driverCar);
            dest.writeString(this.profileImageURL);
            dest.writeString(this.driverCarColor);
            dest.writeString(this.driverCarModel);
        }

        public String getDriverCar() {
            return driverCar;
        }

        public void setDriverCar(String driverCar) {
            this.driverCar = driverCar;
        }

        public String getProfileImageURL() {
            return profileImageURL;
        }

        public void setProfileImageURL(String profileImageURL) {
            this.profileImageURL = profileImageURL;
        }


        /**
         * Used by JobInfo's constructor, through Driver's class loader, to rebuild the driver
         * field.
         */
        public static final Creator<Driver> CREATOR = new Creator<Driver>() {
            @Override
            public Driver createFromParcel(Parcel source) {
                return new Driver(source);
            }

            @Override
            public Driver[] newArray(int size) {
                return new Driver[size];
            }
        };
    }

    public JobCancelledBean getJobCancelled() {
        return jobCancelled;
    }

    public void setJobCancelled(JobCancelledBean jobCancelled) {
        this.jobCancelled = jobCancelled;
    }

    public ClientBean getPriorityClient() {
        return priorityClient;
    }

    public void setPriorityClient(ClientBean priorityClient) {
        this.priorityClient = priorityClient;
    }

    /**
     * Reduced client record with only a name and a contact number, used for priorityClient. Unlike
     * Client it has no id or image.
     */
    public static class ClientBean implements Parcelable {
        private String contactNumber;
        private String displayName;

        /**
         * displayName is read before contactNumber, the order writeToParcel uses, even though
         * contactNumber is declared first.
         */
        protected ClientBean(Parcel in) {
            this.displayName = in.readString();
            this.contactNumber = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.displayName);
            dest.writeString(this.contactNumber);
        }


        public static final Creator<ClientBean> CREATOR = new Creator<ClientBean>() {
            @Override
            public ClientBean createFromParcel(Parcel source) {
                return new ClientBean(source);
            }

            @Override
            public ClientBean[] newArray(int size) {
                return new ClientBean[size];
            }
        };

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }
    }

    public JobFinishedBean getJobFinished() {
        return jobFinished;
    }

    public void setJobFinished(JobFinishedBean jobFinished) {
        this.jobFinished = jobFinished;
    }

    public JobCompletedBean getJobCompleted() {
        return jobCompleted;
    }

    public void setJobCompleted(JobCompletedBean jobCompleted) {
        this.jobCompleted = jobCompleted;
    }

    public JobStartedBean getJobStarted() {
        return jobStarted;
    }

    public void setJobStarted(JobStartedBean jobStarted) {
        this.jobStarted = jobStarted;
    }

    public JobArrivedBean getJobArrived() {
        return jobArrived;
    }

    public void setJobArrived(JobArrivedBean jobArrived) {
        this.jobArrived = jobArrived;
    }

    public JobInformedBean getJobInformed() {
        return jobInformed;
    }

    public void setJobInformed(JobInformedBean jobInformed) {
        this.jobInformed = jobInformed;
    }

    public JobAcceptedBean getJobAccepted() {
        return jobAccepted;
    }

    public void setJobAccepted(JobAcceptedBean jobAccepted) {
        this.jobAccepted = jobAccepted;
    }

    /**
     * Returns internalCode followed by one space so callers can put it straight before other text,
     * and returns "" for null. For example, "A7" gives "A7 ", while an empty code gives a single
     * space, because only null is checked.
     */
    public String getInternalCode() {
        return internalCode != null ? internalCode+" ": "";
    }

    public void setInternalCode(String internalCode) {
        this.internalCode = internalCode;
    }

    /**
     * Full client record for the client field, with id taken from "_id". Both parcel methods below
     * use the order displayName, contactNumber, id, profileImageURL.
     */
    public static class Client implements Parcelable {

        private String contactNumber;
        private String displayName;
        @SerializedName("_id")
        private String id;
        private String profileImageURL;

        /**
         * The read order must match writeToParcel below, not the order the fields are declared.
         */
        protected Client(Parcel in) {
            this.displayName = in.readString();
            this.contactNumber = in.readString();
            this.id = in.readString();
            this.profileImageURL = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.displayName);
            dest.writeString(this.contactNumber);
            dest.writeString(this.id);
            dest.writeString(this.profileImageURL);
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProfileImageURL() {
            return profileImageURL;
        }

        public void setProfileImageURL(String profileImageURL) {
            this.profileImageURL = profileImageURL;
        }

        public static final Creator<Client> CREATOR = new Creator<Client>() {
            @Override
            public Client createFromParcel(Parcel source) {
                return new Client(source);
            }

            @Override
            public Client[] newArray(int size) {
                return new Client[size];
            }
        };
    }

    /**
     * setJobType, setJobCancelBy, setClient and setFare sit apart from their getters but are plain
     * assignments.
     */
    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public void setJobCancelBy(String jobCancelBy) {
        this.jobCancelBy = jobCancelBy;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setFare(FareQuote fare) {
        this.fare = fare;
    }

    /**
     * Time and coordinate list for one lifecycle event, filled from JSON and not Parcelable.
     * coords is whatever list the JSON array produced, possibly null or of any length, and nothing
     * here checks its size or entries.
     */
    public static class JobFinishedBean {

        private String time;
        private List<Double> coords;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Returns the stored list itself, so changes made by the caller are seen through this
         * bean.
         */
        public List<Double> getCoords() {
            return coords;
        }

        public void setCoords(List<Double> coords) {
            this.coords = coords;
        }
    }

    /**
     * Same two fields as the finished bean, but a separate class, so one bean type cannot be
     * assigned where another is expected.
     */
    public static class JobAcceptedBean {


        private String time;
        private List<Double> coords;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<Double> getCoords() {
            return coords;
        }

        public void setCoords(List<Double> coords) {
            this.coords = coords;
        }
    }

    /**
     * Used both for jobCancelled and for cancelledBean, and those two fields are never kept in
     * step.
     */
    public static class JobCancelledBean {


        private String time;
        private List<Double> coords;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<Double> getCoords() {
            return coords;
        }

        public void setCoords(List<Double> coords) {
            this.coords = coords;
        }
    }

    /**
     * Used both for jobInformed and for informedBean; neither is parcelled.
     */
    public static class JobInformedBean {


        private String time;
        private List<Double> coords;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<Double> getCoords() {
            return coords;
        }

        public void setCoords(List<Double> coords) {
            this.coords = coords;
        }
    }

    /**
     * Used both for jobStarted and for startedBean; neither is parcelled.
     */
    public static class JobStartedBean {


        private String time;
        private List<Double> coords;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<Double> getCoords() {
            return coords;
        }

        public void setCoords(List<Double> coords) {
            this.coords = coords;
        }
    }

    /**
     * Used both for jobCompleted and for completedBean; neither is parcelled.
     */
    public static class JobCompletedBean {


        private String time;
        private List<Double> coords;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<Double> getCoords() {
            return coords;
        }

        public void setCoords(List<Double> coords) {
            this.coords = coords;
        }
    }

    /**
     * The only event bean that adds cost and distance to time and coords, and the only one that is
     * Parcelable. The JSON key "distance" fills distanceX.
     */
    public static class JobArrivedBean implements Parcelable {

        private double cost;
        @SerializedName("distance")
        private double distanceX;
        private String time;
        private List<Double> coords;

        /**
         * Reads cost, distanceX and time. coords is not part of the parcel, so it is null on an
         * instance built here.
         */
        protected JobArrivedBean(Parcel in) {
            this.cost = in.readDouble();
            this.distanceX = in.readDouble();
            this.time = in.readString();
        }

        /**
         * JobInfo's constructor uses this CREATOR twice, once for arrivedBean and once for
         * jobArrived.
         */
        public static final Creator<JobArrivedBean> CREATOR = new Creator<JobArrivedBean>() {
            @Override
            public JobArrivedBean createFromParcel(Parcel source) {
                return new JobArrivedBean(source);
            }

            @Override
            public JobArrivedBean[] newArray(int size) {
                return new JobArrivedBean[size];
            }
        };

        public double getCost() {
            return cost;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        public double getDistanceX() {
            return distanceX;
        }

        public void setDistanceX(double distanceX) {
            this.distanceX = distanceX;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<Double> getCoords() {
            return coords;
        }

        public void setCoords(List<Double> coords) {
            this.coords = coords;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order cost, distanceX, time matches the constructor; coords is not written.
            dest.writeDouble(this.cost);
            dest.writeDouble(this.distanceX);
            dest.writeString(this.time);
        }
    }

    /**
     * These accessors work on the second set of bean fields (cancelledBean and so on), not on
     * jobCancelled and its siblings.
     */
    public JobCancelledBean getCancelledBean() {
        return cancelledBean;
    }

    public void setCancelledBean(JobCancelledBean cancelledBean) {
        this.cancelledBean = cancelledBean;
    }

    public JobCompletedBean getCompletedBean() {
        return completedBean;
    }

    public void setCompletedBean(JobCompletedBean completedBean) {
        this.completedBean = completedBean;
    }

    public JobAcceptedBean getAcceptedBean() {
        return acceptedBean;
    }

    public void setAcceptedBean(JobAcceptedBean acceptedBean) {
        this.acceptedBean = acceptedBean;
    }

    /**
     * arrivedBean is the one field of this second set that JobInfo parcels.
     */
    public JobArrivedBean getArrivedBean() {
        return arrivedBean;
    }

    public void setArrivedBean(JobArrivedBean arrivedBean) {
        this.arrivedBean = arrivedBean;
    }

    public JobStartedBean getStartedBean() {
        return startedBean;
    }

    public void setStartedBean(JobStartedBean startedBean) {
        this.startedBean = startedBean;
    }

    public JobInformedBean getInformedBean() {
        return informedBean;
    }

    public void setInformedBean(JobInformedBean informedBean) {
        this.informedBean = informedBean;
    }

    public boolean isUpFront() {
        return upFront;
    }

    public void setUpFront(boolean upFront) {
        this.upFront = upFront;
    }

    public double getBookingCharge() {
        return bookingCharge;
    }

    public void setBookingCharge(double bookingCharge) {
        this.bookingCharge = bookingCharge;
    }

    public String getSignatureImage() {
        return signatureImage;
    }

    public void setSignatureImage(String signatureImage) {
        this.signatureImage = signatureImage;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRoundedOffMsg() {
        return roundedOffMsg;
    }

    public void setRoundedOffMsg(String roundedOffMsg) {
        this.roundedOffMsg = roundedOffMsg;
    }

    /**
     * Package-private, so only code in this package can reach it without the accessors. It is the
     * last value in the parcel.
     */
    String jobLastStatus;

    public double getBookingServiceCharge() {
        return bookingServiceCharge;
    }

    public void setBookingServiceCharge(double bookingServiceCharge) {
        this.bookingServiceCharge = bookingServiceCharge;
    }

    /**
     * Reads the boolean field isRoundedOff; its setter, setRoundedOff, sits two methods below.
     */
    public boolean isRoundedOff() {
        return isRoundedOff;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setRoundedOff(boolean roundedOff) {
        isRoundedOff = roundedOff;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }


    public double getMinutesAcceptedtoArrived() {
        return minutesAcceptedtoArrived;
    }

    public void setMinutesAcceptedtoArrived(double minutesAcceptedtoArrived) {
        this.minutesAcceptedtoArrived = minutesAcceptedtoArrived;
    }

    public double getMinutesArrivedtoStarted() {
        return minutesArrivedtoStarted;
    }

    public void setMinutesArrivedtoStarted(double minutesArrivedtoStarted) {
        this.minutesArrivedtoStarted = minutesArrivedtoStarted;
    }

    public double getMinutesStartedtoCompleted() {
        return minutesStartedtoCompleted;
    }

    public void setMinutesStartedtoCompleted(double minutesStartedtoCompleted) {
        this.minutesStartedtoCompleted = minutesStartedtoCompleted;
    }

    public double getMinutesCompletedtofinshed() {
        return minutesCompletedtofinshed;
    }

    public void setMinutesCompletedtofinshed(double minutesCompletedtofinshed) {
        this.minutesCompletedtofinshed = minutesCompletedtofinshed;
    }

    public double getStartedDistance() {
        return startedDistance;
    }

    public double getFinishedDistance() {
        return finishedDistance;
    }

    public void setStartedDistance(double startedDistance) {
        this.startedDistance = startedDistance;
    }

    public void setFinishedDistance(double finishedDistance) {
        this.finishedDistance = finishedDistance;
    }

    public String getJobLastStatus() {
        return jobLastStatus;
    }

    public void setJobLastStatus(String jobLastStatus) {
        this.jobLastStatus = jobLastStatus;
    }

    public String getArriveDistance() {
        return arriveDistance;
    }

    public void setArriveDistance(String arriveDistance) {
        this.arriveDistance = arriveDistance;
    }

    public String getArriveCost() {
        return arriveCost;
    }

    public void setArriveCost(String arriveCost) {
        this.arriveCost = arriveCost;
    }

    public double getJobFlatFee() {
        return jobFlatFee;
    }

    public void setJobFlatFee(double jobFlatFee) {
        this.jobFlatFee = jobFlatFee;
    }

    /**
     * Fare settings held in formula. It is not Parcelable, so JobInfo's parcel drops it, and
     * companyInTake is a string while the other three values are doubles.
     */
    public static class FareFormula {
        private String companyInTake;
        private double serviceMinimumCharge;
        private double serviceMinimumLimit;

        public String getCompanyInTake() {
            return companyInTake;
        }

        public void setCompanyInTake(String companyInTake) {
            this.companyInTake = companyInTake;
        }

        /**
         * Returns FareFormula's own serviceCharge, declared at the end of this class. A static
         * nested class cannot reach the outer JobInfo.serviceCharge, so the shared name links
         * nothing.
         */
        public double getServiceCharge() {
            return serviceCharge;
        }

        public void setServiceCharge(double serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public double getServiceMinimumCharge() {
            return serviceMinimumCharge;
        }

        public void setServiceMinimumCharge(double serviceMinimumCharge) {
            this.serviceMinimumCharge = serviceMinimumCharge;
        }

        public double getServiceMinimumLimit() {
            return serviceMinimumLimit;
        }

        public void setServiceMinimumLimit(double serviceMinimumLimit) {
            this.serviceMinimumLimit = serviceMinimumLimit;
        }

        /**
         * Declared after the methods, but an ordinary field of each FareFormula instance.
         */
        private double serviceCharge;
    }

    public String getSpecialRate() {
        return specialRate;
    }

    public void setSpecialRate(String specialRate) {
        this.specialRate = specialRate;
    }

    public String getPreSpecialRate() {
        return preSpecialRate;
    }

    public void setPreSpecialRate(String preSpecialRate) {
        this.preSpecialRate = preSpecialRate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    /**
     * Returns the stored Base64 text unchanged; nothing here decodes or checks it.
     */
    public String getEscortSignatureBase64() {
        return escortSignatureBase64;
    }

    public void setEscortSignatureBase64(String escortSignatureBase64) {
        this.escortSignatureBase64 = escortSignatureBase64;
    }
}
