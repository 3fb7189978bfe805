/*
 * Describes the pricing rules of a job as a tree that Gson can map and Android can parcel: flat
 * rates, minimum and cancel charges, plus nested wait-time, base-fare, pickup-surcharge and zone
 * objects. Each nested class parcels its own fields. The outer writeToParcel and Parcel
 * constructor call into them in one fixed order, so the whole tree travels in a single parcel.
 * SerializedName annotations bind JSON keys that differ from the field names. The rules are only
 * stored and carried here, never applied.
 */
package driver.cab.com.DynamicFareModule.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only the protected Parcel constructor is declared, so code outside this package and its
 * subclasses gets instances through CREATOR.createFromParcel.
 */
public class JobFareFormulaBean implements Parcelable {
    private int __v;
    private String job;
    private String company;
    private String _id;
    private String created;
    private WaitTimeBean waitTime;
    private double perMin;
    private double cancelCharges;
    private double minimumFare;
    private double perMile;

    /**
     * Gson fills this field from the JSON key additionalPassengerCharges. Renaming the field keeps
     * JSON working only as long as this annotation stays; the parcel ignores names.
     */
    @SerializedName("additionalPassengerCharges")
    private double additionalPassengerRate;

    private BaseFareBean baseFare;
    private PickupSurchargeBean pickupSurcharge;
    /**
     * The list may be null. writeTypedList writes -1 for a null list, and createTypedArrayList
     * turns that back into null.
     */
    private List<ZonesBean> zones;
    private String vehicleType;

    /**
     * Read order: one int, four strings, waitTime, four doubles, additionalPassengerRate,
     * baseFare, pickupSurcharge, vehicleType, then zones.
     */
    protected JobFareFormulaBean(Parcel in) {
        __v = in.readInt();
        job = in.readString();
        company = in.readString();
        _id = in.readString();
        created = in.readString();
        // readParcelable first reads the class name that writeParcelable stored, so it needs a
        // class loader able to find the nested class. A null written on the other side comes back
        // as null.
        waitTime = in.readParcelable(WaitTimeBean.class.getClassLoader());
        perMin = in.readDouble();
        cancelCharges = in.readDouble();
        minimumFare = in.readDouble();
        perMile = in.readDouble();

        additionalPassengerRate = in.readDouble();

        baseFare = in.readParcelable(BaseFareBean.class.getClassLoader());
        pickupSurcharge = in.readParcelable(PickupSurchargeBean.class.getClassLoader());
        // vehicleType is read before zones even though its field is declared after them, because
        // writeToParcel writes it in that order.
        vehicleType = in.readString();
        zones = in.createTypedArrayList(ZonesBean.CREATOR);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(__v);
        dest.writeString(job);
        dest.writeString(company);
        dest.writeString(_id);
        dest.writeString(created);
        // writeParcelable writes the class name and then the object's own fields. The flags are
        // passed through to the nested writer.
        dest.writeParcelable(waitTime, flags);
        dest.writeDouble(perMin);
        dest.writeDouble(cancelCharges);
        dest.writeDouble(minimumFare);
        dest.writeDouble(perMile);
        dest.writeDouble(additionalPassengerRate);
        dest.writeParcelable(baseFare, flags);
        dest.writeParcelable(pickupSurcharge, flags);
        dest.writeString(vehicleType);
        // writeTypedList writes the count and then each element's fields without any class name.
        // That is why the reading side must pass ZonesBean.CREATOR explicitly.
        dest.writeTypedList(zones);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JobFareFormulaBean> CREATOR = new Creator<JobFareFormulaBean>() {
        @Override
        public JobFareFormulaBean createFromParcel(Parcel in) {
            return new JobFareFormulaBean(in);
        }

        @Override
        public JobFareFormulaBean[] newArray(int size) {
            return new JobFareFormulaBean[size];
        }
    };

    public int get__v() {
        return __v;
    }

    public void set__v(int __v) {
        this.__v = __v;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * This accessor pair reads and writes the _id field.
     */
    public String getId() {
        return _id;
    }

    public void setId(String id) {
        this._id = id;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * Returns the stored nested object itself, so changing it through this reference changes this
     * formula as well.
     */
    public WaitTimeBean getWaitTimeBean() {
        return waitTime;
    }

    public void setWaitTimeBean(WaitTimeBean waitTime) {
        this.waitTime = waitTime;
    }

    public double getPerMin() {
        return perMin;
    }

    public void setPerMin(double perMin) {
        this.perMin = perMin;
    }

    public double getCancelCharges() {
        return cancelCharges;
    }

    public void setCancelCharges(double cancelCharges) {
        this.cancelCharges = cancelCharges;
    }

    public double getMinimumFare() {
        return minimumFare;
    }

    public void setMinimumFare(double minimumFare) {
        this.minimumFare = minimumFare;
    }

    public double getPerMile() {
        return perMile;
    }

    public void setPerMile(double perMile) {
        this.perMile = perMile;
    }

    public BaseFareBean getBaseFareBean() {
        return baseFare;
    }

    public void setBaseFareBean(BaseFareBean baseFare) {
        this.baseFare = baseFare;
    }

    public PickupSurchargeBean getPickupSurchargeBean() {
        return pickupSurcharge;
    }

    public void setPickupSurchargeBean(PickupSurchargeBean pickupSurcharge) {
        this.pickupSurcharge = pickupSurcharge;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Returns the stored list reference, which may be null when no zones were set.
     */
    public List<ZonesBean> getZonesBean() {
        return zones;
    }

    public void setZonesBean(List<ZonesBean> zones) {
        this.zones = zones;
    }

    public double getAdditionalPassengerRate() {
        return additionalPassengerRate;
    }

    public void setAdditionalPassengerRate(double additionalPassengerRate) {
        this.additionalPassengerRate = additionalPassengerRate;
    }

    /**
     * Three doubles, parcelled in the order after, per, fare. The constructor must read them in
     * that same order.
     */
    public static class WaitTimeBean implements Parcelable {

        private double after;
        private double per;
        private double fare;

        protected WaitTimeBean(Parcel in) {
            after = in.readDouble();
            per = in.readDouble();
            fare = in.readDouble();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(after);
            dest.writeDouble(per);
            dest.writeDouble(fare);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<WaitTimeBean> CREATOR = new Creator<WaitTimeBean>() {
            @Override
            public WaitTimeBean createFromParcel(Parcel in) {
                return new WaitTimeBean(in);
            }

            @Override
            public WaitTimeBean[] newArray(int size) {
                return new WaitTimeBean[size];
            }
        };

        /**
         * The getter returns the stored double directly.
         */
        public double getAfter() {
            return after;
        }

        public void setAfter(int after) {
            this.after = after;
        }

        public double getPer() {
            return per;
        }

        public void setPer(int per) {
            this.per = per;
        }

        public double getFare() {
            return fare;
        }

        public void setFare(double fare) {
            this.fare = fare;
        }
    }

    /**
     * for is a reserved word in Java, so the field is named forX, and the annotation maps the JSON
     * key for onto it.
     */
    public static class BaseFareBean implements Parcelable {

        @SerializedName("for")
        private double forX;
        private double fare;

        /**
         * Reads forX before fare, matching writeToParcel.
         */
        protected BaseFareBean(Parcel in) {
            forX = in.readDouble();
            fare = in.readDouble();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(forX);
            dest.writeDouble(fare);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BaseFareBean> CREATOR = new Creator<BaseFareBean>() {
            @Override
            public BaseFareBean createFromParcel(Parcel in) {
                return new BaseFareBean(in);
            }

            @Override
            public BaseFareBean[] newArray(int size) {
                return new BaseFareBean[size];
            }
        };

        public double getForX() {
            return forX;
        }

        public void setForX(double forX) {
            this.forX = forX;
        }

        public double getFare() {
            return fare;
        }

        public void setFare(double fare) {
            this.fare = fare;
        }
    }

    /**
     * Has the same three-double layout and parcel order as WaitTimeBean, but keeps its own
     * CREATOR, so the two types are rebuilt separately.
     */
    public static class PickupSurchargeBean implements Parcelable {

        private double after;
        private double per;
        private double fare;

        protected PickupSurchargeBean(Parcel in) {
            after = in.readDouble();
            per = in.readDouble();
            fare = in.readDouble();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(after);
            dest.writeDouble(per);
            dest.writeDouble(fare);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PickupSurchargeBean> CREATOR = new Creator<PickupSurchargeBean>() {
            @Override
            public PickupSurchargeBean createFromParcel(Parcel in) {
                return new PickupSurchargeBean(in);
            }

            @Override
            public PickupSurchargeBean[] newArray(int size) {
                return new PickupSurchargeBean[size];
            }
        };

        public double getAfter() {
            return after;
        }

        public void setAfter(int after) {
            this.after = after;
        }

        public double getPer() {
            return per;
        }

        public void setPer(int per) {
            this.per = per;
        }

        public double getFare() {
            return fare;
        }

        public void setFare(double fare) {
            this.fare = fare;
        }
    }

    /**
     * Parcel order is _id, to, from, fare. Note that to comes before from there, and in the public
     * constructor as well.
     */
    public static class ZonesBean implements Parcelable {

        private String _id;
        private double to;
        private double from;
        private double fare;

        /**
         * Arguments are taken as to, from, fare, and _id stays null. For example, new ZonesBean(5,
         * 0, 10) sets to=5, from=0 and fare=10.
         */
        public ZonesBean(double to, double from, double fare) {
            this.to = to;
            this.from = from;
            this.fare = fare;
        }

        /**
         * Reads a null _id back as null, so a zone built with the public constructor survives the
         * round trip unchanged.
         */
        protected ZonesBean(Parcel in) {
            _id = in.readString();
            to = in.readDouble();
            from = in.readDouble();
            fare = in.readDouble();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(_id);
            dest.writeDouble(to);
            dest.writeDouble(from);
            dest.writeDouble(fare);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ZonesBean> CREATOR = new Creator<ZonesBean>() {
            @Override
            public ZonesBean createFromParcel(Parcel in) {
                return new ZonesBean(in);
            }

            @Override
            public ZonesBean[] newArray(int size) {
                return new ZonesBean[size];
            }
        };

        /**
         * This accessor pair reads and writes the _id field.
         */
        public String getId() {
            return _id;
        }

        public void setId(String _id) {
            this._id = _id;
        }

        public double getTo() {
            return to;
        }

        public void setTo(double to) {
            this.to = to;
        }

        public double getFrom() {
            return from;
        }

        public void setFrom(double from) {
            this.from = from;
        }

        public double getFare() {
            return fare;
        }

        public void setFare(double fare) {
            this.fare = fare;
        }
    }
}
