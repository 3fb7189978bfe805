/*
 * Carries a notification payload about a job or assignment: ids, status strings, addresses,
 * coordinates, fare, tip and payment type, plus nested alert, delivery, client and assign objects.
 * It implements Parcelable so it can pass between Android components. writeToParcel writes the
 * fields in one fixed order, and the Parcel constructor, reached through CREATOR, reads them back
 * in that same order. The JSON key "jobFee" lands in totalFare through SerializedName.
 */
package driver.cab.com.communication.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import driver.cab.com.communication.models.AlertObject;
import driver.cab.com.communication.models.Delivery;
import driver.cab.com.models.OffRecordAssignedTrip;

public class NotificationResponse implements Parcelable {

    public static final String JOB_PAYMENT = "jobPayment";

    /**
     * Gson fills this field from the "jobFee" key and writes it back under that key; the value
     * stays text, not a number.
     */
    @SerializedName("jobFee")
    private String totalFare;

    private String hailId;

    private String message;
    private boolean success;

    private Delivery delivery;

    private String assignId;

    private String contactNumber;

    private String section;

    private String subsection;

    private String jobId;

    private String clientId;

    private String sourceAddress;

    private String destinationAddress;

    private double latitude;

    private String timeDuration;

    private double longitude;

    private String assignStatus;

    private String jobType;
    private String type;
    private String title;
    /**
     * The nested client, alert and delivery objects are written with writeParcelable, so their
     * types must implement Parcelable. Each may be null, which writeParcelable records and
     * readParcelable restores as null.
     */
    private OnDriverResponse.Client client;

    private AlertObject alert;

    /**
     * Not written to or read from the Parcel, so a copy rebuilt through CREATOR has assign set to
     * null.
     */
    private OffRecordAssignedTrip.AssignsJob assign;

    private String jobPaymentType;

    private String jobTip;

    private String jobStatus;

    /**
     * Starts as a single space for objects built in Java, but the Parcel constructor overwrites it
     * with whatever was written, which may be null.
     */
    private String jobTag =" ";

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel keeps no field names, so
     * adding, removing or reordering a field on one side without the other shifts every later
     * value and corrupts or breaks the read.
     */
    protected NotificationResponse(Parcel in) {
        assignId = in.readString();
        // The class loader of each nested type is passed so the platform can load the concrete
        // class named in the parcel.
        alert = in.readParcelable(AlertObject.class.getClassLoader());
        assignStatus = in.readString();
        title = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        success = in.readByte() != 0;
        message = in.readString();
        contactNumber = in.readString();
        jobTag = in.readString();
        jobStatus = in.readString();
        totalFare = in.readString();
        jobPaymentType = in.readString();
        type = in.readString();
        hailId = in.readString();
        jobId = in.readString();
        delivery = in.readParcelable(Delivery.class.getClassLoader());
        jobType = in.readString();
        jobTip = in.readString();
        section = in.readString();
        subsection = in.readString();
        clientId = in.readString();
        sourceAddress = in.readString();
        destinationAddress = in.readString();
        // Doubles are interleaved with strings here, so latitude, timeDuration and longitude must
        // keep this exact sequence on both sides.
        latitude = in.readDouble();
        timeDuration = in.readString();
        longitude = in.readDouble();
        client = in.readParcelable(OnDriverResponse.Client.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(assignId);
        parcel.writeParcelable(alert, i);
        parcel.writeString(assignStatus);
        parcel.writeString(title);
        parcel.writeByte((byte) (success ? 1 : 0));
        parcel.writeString(message);
        parcel.writeString(contactNumber);
        parcel.writeString(jobTag);
        parcel.writeString(jobStatus);
        parcel.writeString(totalFare);
        parcel.writeString(jobPaymentType);
        parcel.writeString(type);
        parcel.writeString(hailId);
        parcel.writeString(jobId);
        parcel.writeParcelable(delivery, i);
        parcel.writeString(jobType);
        parcel.writeString(jobTip);
        parcel.writeString(section);
        parcel.writeString(subsection);
        parcel.writeString(clientId);
        parcel.writeString(sourceAddress);
        parcel.writeString(destinationAddress);
        parcel.writeDouble(latitude);
        parcel.writeString(timeDuration);
        parcel.writeDouble(longitude);
        parcel.writeParcelable(client, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances; newArray
     * only allocates an array of nulls.
     */
    public static final Creator<NotificationResponse> CREATOR = new Creator<NotificationResponse>() {
        @Override
        public NotificationResponse createFromParcel(Parcel in) {
            return new NotificationResponse(in);
        }

        @Override
        public NotificationResponse[] newArray(int size) {
            return new NotificationResponse[size];
        }
    };

    public String getAssignId() {
        return assignId;
    }

    public void setAssignId(String assignId) {
        this.assignId = assignId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAssignStatus() {
        return assignStatus;
    }

    public void setAssignStatus(String assignStatus) {
        this.assignStatus = assignStatus;
    }

    public String getSubsection() {
        return subsection;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setSubsection(String subsection) {
        this.subsection = subsection;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }


    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * message, type, hailId and delivery have only getters, so outside the parcel path they are
     * filled by reflection-based parsing or stay null.
     */
    public String getMessage() {
        return message;
    }

    public String getJobTag() {
        return jobTag;
    }

    public void setJobTag(String jobTag) {
        this.jobTag = jobTag;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public String getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(String totalFare) {
        this.totalFare = totalFare;
    }

    public String getJobPaymentType() {
        return jobPaymentType;
    }

    public void setJobPaymentType(String jobPaymentType) {
        this.jobPaymentType = jobPaymentType;
    }

    public String getType() {
        return type;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getHailId() {
        return hailId;
    }

    public String getJobTip() {
        return jobTip;
    }

    public void setJobTip(String jobTip) {
        this.jobTip = jobTip;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    public void setSourceAddress(String sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getTimeDuration() {
        return timeDuration;
    }

    public void setTimeDuration(String timeDuration) {
        this.timeDuration = timeDuration;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public OnDriverResponse.Client getClient() {
        return client;
    }

    public void setClient(OnDriverResponse.Client client) {
        this.client = client;
    }

    public AlertObject getAlert() {
        return alert;
    }

    public void setAlert(AlertObject alert) {
        this.alert = alert;
    }

    public OffRecordAssignedTrip.AssignsJob getAssign() {
        return assign;
    }

    public void setAssign(OffRecordAssignedTrip.AssignsJob assign) {
        this.assign = assign;
    }
}
