/*
 * Describes a dispatched job: origin and destination addresses with coordinates, car, payment and
 * dispatch type, fees, passenger count, a creation stamp, a nested client and fare quote, and a
 * total fare. It travels between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must therefore keep the same order and types for all nineteen fields. The string
 * constants are status words; setDispatchStatus checks none of them and stores any string it is
 * given.
 */
package driver.cab.com.communication.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyJobInfo implements Parcelable {

    /**
     * Lower-case status words. ARRIVE and ARRIVED are different strings, as are FINISHED and
     * COMPLETED, so an equality test matches only the exact spelling used.
     */
    public static final String ON_WAY = "onway";
    public static final String ARRIVE = "arrive";
    public static final String STARTED = "started";
    public static final String FINISHED = "finished";
    public static final String COMPLETED = "completed";
    public static final String ARRIVED = "arrived";
    public static final String WAIT = "wait";
    public static final String IN_PROGRESS = "inprogress";
    public static final String ACCEPTED = "accepted";
    public static final String CANCELLED = "cancelled";
    /**
     * These three are camelCase, unlike the rest. String.equals is case-sensitive, so a
     * lower-cased form such as "clientjobcancelled" would not match CLIENT_CANCELLED.
     */
    public static final String CLIENT_CANCELLED = "clientJobCancelled";
    public static final String INFORMED = "informed";
    public static final String START_JOB = "startJob";
    public static final String JOB_FINISH = "jobFinish";

    public static final Creator<CompanyJobInfo> CREATOR = new Creator<CompanyJobInfo>() {
        @Override
        public CompanyJobInfo createFromParcel(Parcel in) {
            return new CompanyJobInfo(in);
        }

        @Override
        public CompanyJobInfo[] newArray(int size) {
            return new CompanyJobInfo[size];
        }
    };
    private String company;
    private String dispatchOriginAddress;
    private String dispatchDestinationAddress;
    private String dispatchCarType;
    private String _id;
    private ClientBean client;
    /**
     * The fees are whole ints while totalFare is a double, so these two fields cannot hold
     * fractional amounts.
     */
    private int dispatchTollFee;
    private String dispatchStatus;
    private int dispatchFee;
    private double dispatchDestinationLatitude;
    private double dispatchDestinationLongitude;
    private double dispatchOriginLatitude;
    private double dispatchOriginLongitude;
    private String dispatchType;
    private String dispatchPaymentType;
    private int dispatchPassengerNumber;
    /**
     * Kept as the raw string received; no date parsing happens in this class.
     */
    private String created;
    private FareQuote fare;
    private double totalFare;


    /**
     * Reads the nineteen fields in the order writeToParcel writes them. The ints, doubles, strings
     * and nested objects must also line up by type. A readInt or readDouble at a shifted position
     * returns the bytes of some other field instead of failing.
     */
    protected CompanyJobInfo(Parcel in) {
        company = in.readString();
        dispatchOriginAddress = in.readString();
        dispatchDestinationAddress = in.readString();
        dispatchCarType = in.readString();
        _id = in.readString();
        // The nested class loader lets the Parcel rebuild ClientBean; a null client written by
        // writeToParcel reads back as null.
        client = in.readParcelable(ClientBean.class.getClassLoader());
        dispatchTollFee = in.readInt();
        dispatchStatus = in.readString();
        dispatchFee = in.readInt();
        dispatchDestinationLatitude = in.readDouble();
        dispatchDestinationLongitude = in.readDouble();
        dispatchOriginLatitude = in.readDouble();
        dispatchOriginLongitude = in.readDouble();
        dispatchType = in.readString();
        dispatchPaymentType = in.readString();
        dispatchPassengerNumber = in.readInt();
        created = in.readString();
        // FareQuote must be Parcelable because writeParcelable stores it. It is restored with its
        // own class loader, just before the final double.
        fare = in.readParcelable(FareQuote.class.getClassLoader());
        totalFare = in.readDouble();
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDispatchOriginAddress() {
        return dispatchOriginAddress;
    }

    public void setDispatchOriginAddress(String dispatchOriginAddress) {
        this.dispatchOriginAddress = dispatchOriginAddress;
    }

    public String getDispatchDestinationAddress() {
        return dispatchDestinationAddress;
    }

    public void setDispatchDestinationAddress(String dispatchDestinationAddress) {
        this.dispatchDestinationAddress = dispatchDestinationAddress;
    }

    public String getDispatchCarType() {
        return dispatchCarType;
    }

    public void setDispatchCarType(String dispatchCarType) {
        this.dispatchCarType = dispatchCarType;
    }

    /**
     * Exposes the _id field under the name id; the field itself keeps the underscore name.
     */
    public String getId() {
        return _id;
    }

    public void setId(String id) {
        this._id = id;
    }

    public ClientBean getClient() {
        return client;
    }

    public void setClient(ClientBean client) {
        this.client = client;
    }

    public int getDispatchTollFee() {
        return dispatchTollFee;
    }

    public void setDispatchTollFee(int dispatchTollFee) {
        this.dispatchTollFee = dispatchTollFee;
    }

    public String getDispatchStatus() {
        return dispatchStatus;
    }

    public void setDispatchStatus(String dispatchStatus) {
        this.dispatchStatus = dispatchStatus;
    }

    public int getDispatchFee() {
        return dispatchFee;
    }

    public void setDispatchFee(int dispatchFee) {
        this.dispatchFee = dispatchFee;
    }

    public double getDispatchDestinationLatitude() {
        return dispatchDestinationLatitude;
    }

    public void setDispatchDestinationLatitude(double dispatchDestinationLatitude) {
        this.dispatchDestinationLatitude = dispatchDestinationLatitude;
    }

    public double getDispatchDestinationLongitude() {
        return dispatchDestinationLongitude;
    }

    public void setDispatchDestinationLongitude(double dispatchDestinationLongitude) {
        this.dispatchDestinationLongitude = dispatchDestinationLongitude;
    }

    public double getDispatchOriginLatitude() {
        return dispatchOriginLatitude;
    }

    public void setDispatchOriginLatitude(double dispatchOriginLatitude) {
        this.dispatchOriginLatitude = dispatchOriginLatitude;
    }

    public double getDispatchOriginLongitude() {
        return dispatchOriginLongitude;
    }

    public void setDispatchOriginLongitude(double dispatchOriginLongitude) {
        this.dispatchOriginLongitude = dispatchOriginLongitude;
    }

    public String getDispatchType() {
        return dispatchType;
    }

    public void setDispatchType(String dispatchType) {
        this.dispatchType = dispatchType;
    }

    public String getDispatchPaymentType() {
        return dispatchPaymentType;
    }

    public void setDispatchPaymentType(String dispatchPaymentType) {
        this.dispatchPaymentType = dispatchPaymentType;
    }

    public int getDispatchPassengerNumber() {
        return dispatchPassengerNumber;
    }

    public void setDispatchPassengerNumber(int dispatchPassengerNumber) {
        this.dispatchPassengerNumber = dispatchPassengerNumber;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public FareQuote getFare() {
        return fare;
    }

    public void setFare(FareQuote fare) {
        this.fare = fare;
    }

    public double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(double totalFare) {
        this.totalFare = totalFare;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract that the Parcel constructor above reads back. Any new field
     * must be added at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(company);
        dest.writeString(dispatchOriginAddress);
        dest.writeString(dispatchDestinationAddress);
        dest.writeString(dispatchCarType);
        dest.writeString(_id);
        // The nested objects are written inline, carrying the same flags as the outer write.
        dest.writeParcelable(client, flags);
        dest.writeInt(dispatchTollFee);
        dest.writeString(dispatchStatus);
        dest.writeInt(dispatchFee);
        dest.writeDouble(dispatchDestinationLatitude);
        dest.writeDouble(dispatchDestinationLongitude);
        dest.writeDouble(dispatchOriginLatitude);
        dest.writeDouble(dispatchOriginLongitude);
        dest.writeString(dispatchType);
        dest.writeString(dispatchPaymentType);
        dest.writeInt(dispatchPassengerNumber);
        dest.writeString(created);
        dest.writeParcelable(fare, flags);
        dest.writeDouble(totalFare);
    }

    /**
     * Minimal client record with a name and contact number, nested so it can travel inside the job
     * parcel. Its two strings are read back in the order they are written.
     */
    public static class ClientBean implements Parcelable {
        public static final Creator<ClientBean> CREATOR = new Creator<ClientBean>() {
            @Override
            public ClientBean createFromParcel(Parcel in) {
                return new ClientBean(in);
            }

            @Override
            public ClientBean[] newArray(int size) {
                return new ClientBean[size];
            }
        };
        private String displayName;
        private String contactNumber;

        protected ClientBean(Parcel in) {
            displayName = in.readString();
            contactNumber = in.readString();
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(displayName);
            dest.writeString(contactNumber);
        }
    }
}
