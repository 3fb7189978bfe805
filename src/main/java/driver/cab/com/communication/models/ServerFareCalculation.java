/*
 * Carries a fare calculation and its job details between Android components as a Parcelable. The
 * outer object bundles three FareParameters location beans, a TotalBean, several trip text fields,
 * an alarm id, an urgency flag and three leg breakdowns (current to source, source to destination,
 * destination to current). writeToParcel and the Parcel constructor work as a pair: each nested
 * Parcelable is written with its class and read back through the matching class loader. Both sides
 * must visit the fields in the same sequence. Getters and setters give direct access to each field
 * with no checks.
 */
package driver.cab.com.communication.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ServerFareCalculation implements Parcelable {
    /**
     * These three fields use the FareParameters location types, not the nested classes of the same
     * simple names declared further down; they may be null, which writeParcelable and
     * readParcelable carry through.
     */
    private FareParameters.JobCurrentBean jobCurrentBean;
    private FareParameters.JobDestinationBean destinationBean;
    private FareParameters.JobPickUpBean pickUpBean;
    /**
     * Starts false and crosses the parcel as a single byte, the last item written and read.
     */
    private boolean isUrgentTrip=false;
    private String userId;
    /**
     * TotalBean and the three leg beans share one nine-field layout; total is parceled fourth,
     * before any of the strings.
     */
    private TotalBean total;
    private String type;
    private String pickUpTime;
    private String appointmentTime;
    /**
     * A long, written as eight bytes between userId and type; it stays 0 until set or read from a
     * parcel.
     */
    private long alarmId;
    private String name;
    private String contactNo;
    private String vehicleType;
    private String notes;
    /**
     * Kept as a String and parceled with writeString, so nothing here checks that it holds a
     * number.
     */
    private String numberOfPassenger;
    /**
     * Declared after numberOfPassenger but parceled between name and contactNo, so parcel order
     * does not follow declaration order.
     */
    private String state;
    /**
     * The three leg beans are written and read after numberOfPassenger and before the urgency
     * flag, in this declared order.
     */
    private CurrentToSourceBean currentToSource;
    private SourceToDestinationBean sourceToDestination;
    private DestinationToCurrentBean destinationToCurrent;

    /**
     * Leaves every reference field null and isUrgentTrip false; writeString and writeParcelable
     * both accept null, so such an instance can still be parceled.
     */
    public ServerFareCalculation() {
    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel, reading each field in exactly
     * the order it was written. Each readParcelable call passes the expected type's class loader
     * so the platform can resolve the class name stored in the stream.
     */
    protected ServerFareCalculation(Parcel in) {
        jobCurrentBean = in.readParcelable(FareParameters.JobCurrentBean.class.getClassLoader());
        destinationBean = in.readParcelable(FareParameters.JobDestinationBean.class.getClassLoader());
        pickUpBean = in.readParcelable(FareParameters.JobPickUpBean.class.getClassLoader());
        // Read fourth, right after the three location beans, mirroring the write side.
        total = in.readParcelable(TotalBean.class.getClassLoader());
        userId = in.readString();
        alarmId = in.readLong();
        type = in.readString();
        pickUpTime = in.readString();
        appointmentTime = in.readString();
        name = in.readString();
        // Order matters here: if state were read before name, the two strings written at those
        // slots would swap between the fields.
        state= in.readString();
        contactNo = in.readString();
        vehicleType = in.readString();
        notes = in.readString();
        numberOfPassenger = in.readString();
        // The leg beans follow the nine strings; each one consumes its own six doubles, one int
        // and two doubles from the stream.
        currentToSource = in.readParcelable(CurrentToSourceBean.class.getClassLoader());
        sourceToDestination = in.readParcelable(SourceToDestinationBean.class.getClassLoader());
        destinationToCurrent = in.readParcelable(DestinationToCurrentBean.class.getClassLoader());
        // Any nonzero byte reads as true; writeToParcel itself only writes 1 or 0.
        isUrgentTrip = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(jobCurrentBean, flags);
        dest.writeParcelable(destinationBean, flags);
        dest.writeParcelable(pickUpBean, flags);
        dest.writeParcelable(total, flags);
        dest.writeString(userId);
        // alarmId sits between userId and type; reading it with anything but readLong would shift
        // every later field.
        dest.writeLong(alarmId);
        dest.writeString(type);
        dest.writeString(pickUpTime);
        dest.writeString(appointmentTime);
        dest.writeString(name);
        dest.writeString(state);
        dest.writeString(contactNo);
        dest.writeString(vehicleType);
        dest.writeString(notes);
        dest.writeString(numberOfPassenger);
        dest.writeParcelable(currentToSource, flags);
        dest.writeParcelable(sourceToDestination, flags);
        dest.writeParcelable(destinationToCurrent, flags);
        // true becomes byte 1 and false byte 0; for example, setUrgentTrip(true) followed by a
        // round trip gives isUrgentTrip() true.
        dest.writeByte((byte) (isUrgentTrip ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no special objects such as file descriptors.
        return 0;
    }

    /**
     * The platform looks up this static CREATOR when unparcelling; createFromParcel delegates to
     * the protected constructor, and newArray returns an array of the requested size with every
     * slot null.
     */
    public static final Creator<ServerFareCalculation> CREATOR = new Creator<ServerFareCalculation>() {
        @Override
        public ServerFareCalculation createFromParcel(Parcel in) {
            return new ServerFareCalculation(in);
        }

        @Override
        public ServerFareCalculation[] newArray(int size) {
            return new ServerFareCalculation[size];
        }
    };

    public String getState() {
        return state;
    }

    /**
     * Stores the value as given, with no validation of the state text.
     */
    public void setState(String state) {
        this.state = state;
    }

    public boolean isUrgentTrip() {
        return isUrgentTrip;
    }

    /**
     * The boolean's setter drops the "is" prefix that the getter keeps; it only updates the flag.
     */
    public void setUrgentTrip(boolean urgentTrip) {
        isUrgentTrip = urgentTrip;
    }

    public long getAlarmId() {
        return alarmId;
    }

    /**
     * Any long is accepted, including 0, which is also the default for a new instance.
     */
    public void setAlarmId(long alarmId) {
        this.alarmId = alarmId;
    }

    /**
     * Returns the stored reference itself, so changes to the returned bean show up in this object.
     */
    public FareParameters.JobCurrentBean getJobCurrentBean() {
        return jobCurrentBean;
    }

    /**
     * Keeps the caller's reference without copying, so later changes to that bean also change this
     * object.
     */
    public void setJobCurrentBean(FareParameters.JobCurrentBean jobCurrentBean) {
        this.jobCurrentBean = jobCurrentBean;
    }

    public FareParameters.JobDestinationBean getDestinationBean() {
        return destinationBean;
    }

    public void setDestinationBean(FareParameters.JobDestinationBean destinationBean) {
        this.destinationBean = destinationBean;
    }

    public FareParameters.JobPickUpBean getPickUpBean() {
        return pickUpBean;
    }

    public void setPickUpBean(FareParameters.JobPickUpBean pickUpBean) {
        this.pickUpBean = pickUpBean;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPickUpTime() {
        return pickUpTime;
    }

    public void setPickUpTime(String pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    /**
     * Returns the raw string, which can be null on an instance built with the no-arg constructor.
     */
    public String getNumberOfPassenger() {
        return numberOfPassenger;
    }

    public void setNumberOfPassenger(String numberOfPassenger) {
        this.numberOfPassenger = numberOfPassenger;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns null until set, or when the parcel this instance came from held a null total.
     */
    public TotalBean getTotal() {
        return total;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    public CurrentToSourceBean getCurrentToSource() {
        return currentToSource;
    }

    /**
     * Stores the reference as passed; like the other bean setters it performs no copy and accepts
     * null.
     */
    public void setCurrentToSource(CurrentToSourceBean currentToSource) {
        this.currentToSource = currentToSource;
    }

    public SourceToDestinationBean getSourceToDestination() {
        return sourceToDestination;
    }

    public void setSourceToDestination(SourceToDestinationBean sourceToDestination) {
        this.sourceToDestination = sourceToDestination;
    }

    public DestinationToCurrentBean getDestinationToCurrent() {
        return destinationToCurrent;
    }

    public void setDestinationToCurrent(DestinationToCurrentBean destinationToCurrent) {
        this.destinationToCurrent = destinationToCurrent;
    }

    /**
     * Holds an address and a coordinate list; only the address is written to a parcel. Its CREATOR
     * builds FareParameters.JobDestinationBean objects rather than instances of this nested class.
     */
    public static class JobDestinationBean implements Parcelable {

        private String address;
        /**
         * A list of doubles with no length enforced here; it is not written by writeToParcel, so
         * it does not cross the parcel.
         */
        private List<Double> coords;

        /**
         * Reads the one string that writeToParcel writes; coords is not in the stream, so it stays
         * null here.
         */
        protected JobDestinationBean(Parcel in) {
            address = in.readString();

        }

        /**
         * The static creator the platform uses; its type argument is the FareParameters class, so
         * it delegates to that class's Parcel constructor.
         */
        public static final Creator<FareParameters.JobDestinationBean> CREATOR = new Creator<FareParameters.JobDestinationBean>() {
            @Override
            public FareParameters.JobDestinationBean createFromParcel(Parcel in) {
                return new FareParameters.JobDestinationBean(in);
            }

            @Override
            public FareParameters.JobDestinationBean[] newArray(int size) {
                return new FareParameters.JobDestinationBean[size];
            }
        };

        public JobDestinationBean() {

        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Returns the list reference itself; callers can change its contents through it.
         */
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
            // Only the address goes into the parcel; the matching read is the single readString in
            // the Parcel constructor.
            dest.writeString(address);

        }
    }

    /**
     * Same shape as the nested destination bean: an address plus coords, with only the address
     * parceled.
     */
    public static class JobPickUpBean implements Parcelable {

        private String address;
        private List<Double> coords;

        /**
         * Public, unlike the protected Parcel constructors of the sibling location beans; it reads
         * only the address.
         */
        public JobPickUpBean(Parcel in) {
            address = in.readString();

        }

        /**
         * Builds FareParameters.JobPickUpBean objects from the parcel, not instances of this
         * nested class.
         */
        public static final Creator<FareParameters.JobPickUpBean> CREATOR = new Creator<FareParameters.JobPickUpBean>() {
            @Override
            public FareParameters.JobPickUpBean createFromParcel(Parcel in) {
                return new FareParameters.JobPickUpBean(in);
            }

            @Override
            public FareParameters.JobPickUpBean[] newArray(int size) {
                return new FareParameters.JobPickUpBean[size];
            }
        };

        public JobPickUpBean() {

        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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
            // Writes the address alone; any coords value set on this bean is not carried.
            dest.writeString(address);

        }
    }

    /**
     * One leg's breakdown: six doubles, an int passengerRate, then two more doubles. The only
     * constructor is the protected Parcel one, so code outside the package gets instances through
     * CREATOR.
     */
    public static class DestinationToCurrentBean implements Parcelable {

        private double baseFare;
        private double totalMiles;
        private double totalTime;
        private double totalMinuteRate;
        private double totaltMileRate;
        private double totaltRate;
        /**
         * The one int in the layout. It is read with readInt between the sixth and seventh
         * doubles, and reading it as a double would misalign the two values after it.
         */
        private int passengerRate;
        private double perMile;
        private double perMinuteRate;

        /**
         * Reads the nine values in the exact order that writeToParcel writes them.
         */
        protected DestinationToCurrentBean(Parcel in) {
            baseFare = in.readDouble();
            totalMiles = in.readDouble();
            totalTime = in.readDouble();
            totalMinuteRate = in.readDouble();
            totaltMileRate = in.readDouble();
            totaltRate = in.readDouble();
            passengerRate = in.readInt();
            perMile = in.readDouble();
            perMinuteRate = in.readDouble();

        }

        /**
         * Delegates to the protected Parcel constructor; newArray returns an array of the given
         * size with every slot null.
         */
        public static final Creator<DestinationToCurrentBean> CREATOR = new Creator<DestinationToCurrentBean>() {
            @Override
            public DestinationToCurrentBean createFromParcel(Parcel in) {
                return new DestinationToCurrentBean(in);
            }

            @Override
            public DestinationToCurrentBean[] newArray(int size) {
                return new DestinationToCurrentBean[size];
            }
        };

        public double getBaseFare() {
            return baseFare;
        }

        public void setBaseFare(double baseFare) {
            this.baseFare = baseFare;
        }

        public double getTotalMiles() {
            return totalMiles;
        }

        public void setTotalMiles(double totalMiles) {
            this.totalMiles = totalMiles;
        }

        public double getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(double totalTime) {
            this.totalTime = totalTime;
        }

        public double getTotalMinuteRate() {
            return totalMinuteRate;
        }

        public void setTotalMinuteRate(double totalMinuteRate) {
            this.totalMinuteRate = totalMinuteRate;
        }

        public double getTotaltMileRate() {
            return totaltMileRate;
        }

        public void setTotaltMileRate(double totaltMileRate) {
            this.totaltMileRate = totaltMileRate;
        }

        public double getTotaltRate() {
            return totaltRate;
        }

        public void setTotaltRate(double totaltRate) {
            this.totaltRate = totaltRate;
        }

        public int getPassengerRate() {
            return passengerRate;
        }

        /**
         * Plain int setter; any value, negative included, is stored unchanged.
         */
        public void setPassengerRate(int passengerRate) {
            this.passengerRate = passengerRate;
        }

        public double getPerMile() {
            return perMile;
        }

        public void setPerMile(double perMile) {
            this.perMile = perMile;
        }

        public double getPerMinuteRate() {
            return perMinuteRate;
        }

        public void setPerMinuteRate(double perMinuteRate) {
            this.perMinuteRate = perMinuteRate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must stay in step with the Parcel constructor: six doubles, the int,
            // then perMile and perMinuteRate.
            dest.writeDouble(baseFare);
            dest.writeDouble(totalMiles);
            dest.writeDouble(totalTime);
            dest.writeDouble(totalMinuteRate);
            dest.writeDouble(totaltMileRate);
            dest.writeDouble(totaltRate);
            dest.writeInt(passengerRate);
            dest.writeDouble(perMile);
            dest.writeDouble(perMinuteRate);

        }
    }

    /**
     * Same nine-field layout as the other leg beans and TotalBean, but a separate class: a field
     * added or reordered here does not change the other three.
     */
    public static class SourceToDestinationBean implements Parcelable {

        private double baseFare;
        private double totalMiles;
        private double totalTime;
        private double totalMinuteRate;
        private double totaltMileRate;
        private double totaltRate;
        private int passengerRate;
        private double perMile;
        private double perMinuteRate;

        /**
         * Mirrors writeToParcel below: baseFare through totaltRate as doubles, passengerRate as an
         * int, then the two per-unit doubles.
         */
        protected SourceToDestinationBean(Parcel in) {
            baseFare = in.readDouble();
            totalMiles = in.readDouble();
            totalTime = in.readDouble();
            totalMinuteRate = in.readDouble();
            totaltMileRate = in.readDouble();
            totaltRate = in.readDouble();
            passengerRate = in.readInt();
            perMile = in.readDouble();
            perMinuteRate = in.readDouble();

        }

        /**
         * Lets the outer Parcel constructor rebuild sourceToDestination by way of readParcelable.
         */
        public static final Creator<SourceToDestinationBean> CREATOR = new Creator<SourceToDestinationBean>() {
            @Override
            public SourceToDestinationBean createFromParcel(Parcel in) {
                return new SourceToDestinationBean(in);
            }

            @Override
            public SourceToDestinationBean[] newArray(int size) {
                return new SourceToDestinationBean[size];
            }
        };

        public double getBaseFare() {
            return baseFare;
        }

        public void setBaseFare(double baseFare) {
            this.baseFare = baseFare;
        }

        public double getTotalMiles() {
            return totalMiles;
        }

        public void setTotalMiles(double totalMiles) {
            this.totalMiles = totalMiles;
        }

        public double getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(double totalTime) {
            this.totalTime = totalTime;
        }

        public double getTotalMinuteRate() {
            return totalMinuteRate;
        }

        public void setTotalMinuteRate(double totalMinuteRate) {
            this.totalMinuteRate = totalMinuteRate;
        }

        public double getTotaltMileRate() {
            return totaltMileRate;
        }

        public void setTotaltMileRate(double totaltMileRate) {
            this.totaltMileRate = totaltMileRate;
        }

        public double getTotaltRate() {
            return totaltRate;
        }

        public void setTotaltRate(double totaltRate) {
            this.totaltRate = totaltRate;
        }

        public int getPassengerRate() {
            return passengerRate;
        }

        public void setPassengerRate(int passengerRate) {
            this.passengerRate = passengerRate;
        }

        public double getPerMile() {
            return perMile;
        }

        public void setPerMile(double perMile) {
            this.perMile = perMile;
        }

        public double getPerMinuteRate() {
            return perMinuteRate;
        }

        public void setPerMinuteRate(double perMinuteRate) {
            this.perMinuteRate = perMinuteRate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same sequence the constructor reads; the int passengerRate takes four bytes in the
            // stream instead of the eight a double uses.
            dest.writeDouble(baseFare);
            dest.writeDouble(totalMiles);
            dest.writeDouble(totalTime);
            dest.writeDouble(totalMinuteRate);
            dest.writeDouble(totaltMileRate);
            dest.writeDouble(totaltRate);
            dest.writeInt(passengerRate);
            dest.writeDouble(perMile);
            dest.writeDouble(perMinuteRate);

        }
    }

    /**
     * An address plus coords, with a public no-arg constructor and a protected Parcel constructor;
     * only the address is parceled.
     */
    public static class JobCurrentBean implements Parcelable {

        private String address;
        private List<Double> coords;

        public JobCurrentBean() {
        }

        /**
         * Reads the address written by writeToParcel; coords is left null.
         */
        protected JobCurrentBean(Parcel in) {
            address = in.readString();

        }

        /**
         * The creator's type argument is FareParameters.JobCurrentBean, so unparcelling through it
         * produces that class.
         */
        public static final Creator<FareParameters.JobCurrentBean> CREATOR = new Creator<FareParameters.JobCurrentBean>() {
            @Override
            public FareParameters.JobCurrentBean createFromParcel(Parcel in) {
                return new FareParameters.JobCurrentBean(in);
            }

            @Override
            public FareParameters.JobCurrentBean[] newArray(int size) {
                return new FareParameters.JobCurrentBean[size];
            }
        };

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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
            // Writes only the address string, which is the single value the Parcel constructor
            // reads back.
            dest.writeString(address);
        }
    }

    /**
     * The leg that comes first in the outer parcel; its layout and read/write order match the
     * other leg beans field for field.
     */
    public static class CurrentToSourceBean implements Parcelable {

        private double baseFare;
        private double totalMiles;
        private double totalTime;
        private double totalMinuteRate;
        private double totaltMileRate;
        private double totaltRate;
        private int passengerRate;
        private double perMile;
        private double perMinuteRate;

        /**
         * Sequential reads in write order; if a value is added in writeToParcel, the matching read
         * must be added at the same spot.
         */
        protected CurrentToSourceBean(Parcel in) {
            baseFare = in.readDouble();
            totalMiles = in.readDouble();
            totalTime = in.readDouble();
            totalMinuteRate = in.readDouble();
            totaltMileRate = in.readDouble();
            totaltRate = in.readDouble();
            passengerRate = in.readInt();
            perMile = in.readDouble();
            perMinuteRate = in.readDouble();

        }

        /**
         * Used by readParcelable in the outer constructor to rebuild currentToSource from the
         * stream.
         */
        public static final Creator<CurrentToSourceBean> CREATOR = new Creator<CurrentToSourceBean>() {
            @Override
            public CurrentToSourceBean createFromParcel(Parcel in) {
                return new CurrentToSourceBean(in);
            }

            @Override
            public CurrentToSourceBean[] newArray(int size) {
                return new CurrentToSourceBean[size];
            }
        };

        public double getBaseFare() {
            return baseFare;
        }

        public void setBaseFare(double baseFare) {
            this.baseFare = baseFare;
        }

        public double getTotalMiles() {
            return totalMiles;
        }

        public void setTotalMiles(double totalMiles) {
            this.totalMiles = totalMiles;
        }

        public double getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(double totalTime) {
            this.totalTime = totalTime;
        }

        public double getTotalMinuteRate() {
            return totalMinuteRate;
        }

        public void setTotalMinuteRate(double totalMinuteRate) {
            this.totalMinuteRate = totalMinuteRate;
        }

        public double getTotaltMileRate() {
            return totaltMileRate;
        }

        public void setTotaltMileRate(double totaltMileRate) {
            this.totaltMileRate = totaltMileRate;
        }

        public double getTotaltRate() {
            return totaltRate;
        }

        public void setTotaltRate(double totaltRate) {
            this.totaltRate = totaltRate;
        }

        public int getPassengerRate() {
            return passengerRate;
        }

        public void setPassengerRate(int passengerRate) {
            this.passengerRate = passengerRate;
        }

        public double getPerMile() {
            return perMile;
        }

        public void setPerMile(double perMile) {
            this.perMile = perMile;
        }

        public double getPerMinuteRate() {
            return perMinuteRate;
        }

        public void setPerMinuteRate(double perMinuteRate) {
            this.perMinuteRate = perMinuteRate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The nine values are written in the same order the Parcel constructor reads them.
            dest.writeDouble(baseFare);
            dest.writeDouble(totalMiles);
            dest.writeDouble(totalTime);
            dest.writeDouble(totalMinuteRate);
            dest.writeDouble(totaltMileRate);
            dest.writeDouble(totaltRate);
            dest.writeInt(passengerRate);
            dest.writeDouble(perMile);
            dest.writeDouble(perMinuteRate);

        }
    }

    /**
     * The outer object's total, with the same nine-field layout as the leg beans. It is parceled
     * fourth in the outer sequence, before userId.
     */
    public static class TotalBean implements Parcelable {

        private double baseFare;
        private double totalMiles;
        private double totalTime;
        private double totalMinuteRate;
        private double totaltMileRate;
        private double totaltRate;
        private int passengerRate;
        private double perMile;
        private double perMinuteRate;

        /**
         * Reads baseFare through perMinuteRate in write order, with readInt used only for
         * passengerRate.
         */
        protected TotalBean(Parcel in) {
            baseFare = in.readDouble();
            totalMiles = in.readDouble();
            totalTime = in.readDouble();
            totalMinuteRate = in.readDouble();
            totaltMileRate = in.readDouble();
            totaltRate = in.readDouble();
            passengerRate = in.readInt();
            perMile = in.readDouble();
            perMinuteRate = in.readDouble();

        }

        /**
         * Static creator found by the platform when readParcelable in the outer constructor
         * restores total.
         */
        public static final Creator<TotalBean> CREATOR = new Creator<TotalBean>() {
            @Override
            public TotalBean createFromParcel(Parcel in) {
                return new TotalBean(in);
            }

            @Override
            public TotalBean[] newArray(int size) {
                return new TotalBean[size];
            }
        };

        public double getBaseFare() {
            return baseFare;
        }

        public void setBaseFare(double baseFare) {
            this.baseFare = baseFare;
        }

        public double getTotalMiles() {
            return totalMiles;
        }

        public void setTotalMiles(double totalMiles) {
            this.totalMiles = totalMiles;
        }

        public double getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(double totalTime) {
            this.totalTime = totalTime;
        }

        public double getTotalMinuteRate() {
            return totalMinuteRate;
        }

        public void setTotalMinuteRate(double totalMinuteRate) {
            this.totalMinuteRate = totalMinuteRate;
        }

        public double getTotaltMileRate() {
            return totaltMileRate;
        }

        public void setTotaltMileRate(double totaltMileRate) {
            this.totaltMileRate = totaltMileRate;
        }

        public double getTotaltRate() {
            return totaltRate;
        }

        public void setTotaltRate(double totaltRate) {
            this.totaltRate = totaltRate;
        }

        public int getPassengerRate() {
            return passengerRate;
        }

        public void setPassengerRate(int passengerRate) {
            this.passengerRate = passengerRate;
        }

        public double getPerMile() {
            return perMile;
        }

        public void setPerMile(double perMile) {
            this.perMile = perMile;
        }

        public double getPerMinuteRate() {
            return perMinuteRate;
        }

        public void setPerMinuteRate(double perMinuteRate) {
            this.perMinuteRate = perMinuteRate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must mirror the reads in the Parcel constructor; a reordered pair here would
            // silently swap the two values on the receiving side.
            dest.writeDouble(baseFare);
            dest.writeDouble(totalMiles);
            dest.writeDouble(totalTime);
            dest.writeDouble(totalMinuteRate);
            dest.writeDouble(totaltMileRate);
            dest.writeDouble(totaltRate);
            dest.writeInt(passengerRate);
            dest.writeDouble(perMile);
            dest.writeDouble(perMinuteRate);

        }
    }
}
