/*
 * Holds the itemized fare of one job as plain fields, filled through setters and carried between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel mirror each other
 * field for field, and CREATOR hands that constructor to the framework when a parcel is unpacked.
 * No fare is computed here. Every amount, totals included, is stored exactly as given, so
 * totalFare is never checked against the individual charges.
 */
package driver.cab.com.DynamicFareModule.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields travel in one fixed sequence. A new field must be inserted at the same position in both
 * writeToParcel and the Parcel constructor, or every later value is read from the wrong slot.
 */
public class JobFareDetailBean implements Parcelable {

    /**
     * This is the only int field and the first value in the parcel, so the readInt at the start of
     * the constructor pairs with the writeInt at the start of writeToParcel.
     */
    private int __v;
    private String job;
    private String _id;
    /**
     * The creation value is kept as text, and nothing in this class parses it.
     */
    private String created;
    private double additionalWaitTimeCharges;
    private double stopCharges;
    private double passengerCharges;
    private double bookingServiceCharge;

    private double bookingCharge;
    private double companyCharge;
    private double serviceCharge;
    private double jobTollFee;
    private double jobTip;
    private double jobFlatFee;
    private double jobFee;
    private double totalFare;
    private double timeDuration;
    private double totalMinuteRate;
    private double perMinuteRate;
    private double distance;
    private double perMile;
    private double extraBaseMileFare;
    private double extraBaseMiles;
    private double baseFare;
    private double totalMile;
    private double pickUpSurchargeFare;
    private double pickUpSurchargeDistance;
    /**
     * The two unit fields are labels that travel with the numbers; nothing here converts an amount
     * from one unit to another.
     */
    private String distanceUnit;
    private String priceUnit;

    /**
     * Leaves every double at 0.0 and every String at null, so an unset charge reads as zero
     * instead of failing.
     */
    public JobFareDetailBean() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: one int, three strings, twenty-three
     * doubles, then two strings. If one double were read where a string was written, that slot and
     * every slot after it would be decoded wrongly.
     */
    protected JobFareDetailBean(Parcel in) {
        __v = in.readInt();
        job = in.readString();
        _id = in.readString();
        created = in.readString();
        additionalWaitTimeCharges = in.readDouble();
        stopCharges = in.readDouble();
        passengerCharges = in.readDouble();

        // bookingServiceCharge is read right after passengerCharges, which matches its position on
        // the write side.
        bookingServiceCharge = in.readDouble();
        bookingCharge = in.readDouble();
        companyCharge = in.readDouble();
        serviceCharge = in.readDouble();
        jobTollFee = in.readDouble();
        jobTip = in.readDouble();
        jobFlatFee = in.readDouble();
        jobFee = in.readDouble();
        totalFare = in.readDouble();
        timeDuration = in.readDouble();
        totalMinuteRate = in.readDouble();
        perMinuteRate = in.readDouble();
        distance = in.readDouble();
        perMile = in.readDouble();
        extraBaseMileFare = in.readDouble();
        extraBaseMiles = in.readDouble();
        baseFare = in.readDouble();
        totalMile = in.readDouble();
        pickUpSurchargeFare = in.readDouble();
        pickUpSurchargeDistance = in.readDouble();
        // The unit strings come last. readString gives back null for a null passed to writeString,
        // so unset units stay null after the round trip.
        distanceUnit = in.readString();
        priceUnit = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirror of the Parcel constructor; each write call here must stay paired with the read
        // call at the same position there.
        dest.writeInt(__v);
        dest.writeString(job);
        dest.writeString(_id);
        dest.writeString(created);
        dest.writeDouble(additionalWaitTimeCharges);
        dest.writeDouble(stopCharges);
        dest.writeDouble(passengerCharges);

        dest.writeDouble(bookingServiceCharge);
        dest.writeDouble(bookingCharge);
        dest.writeDouble(companyCharge);
        dest.writeDouble(serviceCharge);
        dest.writeDouble(jobTollFee);
        dest.writeDouble(jobTip);
        dest.writeDouble(jobFlatFee);
        dest.writeDouble(jobFee);
        dest.writeDouble(totalFare);
        dest.writeDouble(timeDuration);
        dest.writeDouble(totalMinuteRate);
        dest.writeDouble(perMinuteRate);
        dest.writeDouble(distance);
        dest.writeDouble(perMile);
        dest.writeDouble(extraBaseMileFare);
        dest.writeDouble(extraBaseMiles);
        dest.writeDouble(baseFare);
        dest.writeDouble(totalMile);
        dest.writeDouble(pickUpSurchargeFare);
        dest.writeDouble(pickUpSurchargeDistance);
        // Keep these two strings as the final writes, because the constructor reads them only
        // after all twenty-three doubles.
        dest.writeString(distanceUnit);
        dest.writeString(priceUnit);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The framework finds this static field by name to rebuild instances. createFromParcel
     * delegates to the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<JobFareDetailBean> CREATOR = new Creator<JobFareDetailBean>() {
        @Override
        public JobFareDetailBean createFromParcel(Parcel in) {
            return new JobFareDetailBean(in);
        }

        @Override
        public JobFareDetailBean[] newArray(int size) {
            return new JobFareDetailBean[size];
        }
    };

    /**
     * Returns 0 when the value was never set.
     */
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

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * Setters in this class store any double, including negative values or NaN, without checking.
     */
    public double getAdditionalWaitTimeCharges() {
        return additionalWaitTimeCharges;
    }

    public void setAdditionalWaitTimeCharges(double additionalWaitTimeCharges) {
        this.additionalWaitTimeCharges = additionalWaitTimeCharges;
    }

    public double getStopCharges() {
        return stopCharges;
    }

    public void setStopCharges(double stopCharges) {
        this.stopCharges = stopCharges;
    }

    public double getBookingServiceCharge() {
        return bookingServiceCharge;
    }

    public void setBookingServiceCharge(double bookingServiceCharge) {
        this.bookingServiceCharge = bookingServiceCharge;
    }

    public double getBookingCharge() {
        return bookingCharge;
    }

    public void setBookingCharge(double bookingCharge) {
        this.bookingCharge = bookingCharge;
    }

    public double getCompanyCharge() {
        return companyCharge;
    }

    public void setCompanyCharge(double companyCharge) {
        this.companyCharge = companyCharge;
    }

    public double getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public double getJobTollFee() {
        return jobTollFee;
    }

    public void setJobTollFee(double jobTollFee) {
        this.jobTollFee = jobTollFee;
    }

    public double getJobTip() {
        return jobTip;
    }

    public void setJobTip(double jobTip) {
        this.jobTip = jobTip;
    }

    public double getJobFlatFee() {
        return jobFlatFee;
    }

    public void setJobFlatFee(double jobFlatFee) {
        this.jobFlatFee = jobFlatFee;
    }

    public double getJobFee() {
        return jobFee;
    }

    public void setJobFee(double jobFee) {
        this.jobFee = jobFee;
    }

    /**
     * Returns the stored total, which is not recomputed from the charge fields. A caller that
     * changes a charge must also set the total itself.
     */
    public double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(double totalFare) {
        this.totalFare = totalFare;
    }

    public double getTimeDuration() {
        return timeDuration;
    }

    public void setTimeDuration(double timeDuration) {
        this.timeDuration = timeDuration;
    }

    public double getTotalMinuteRate() {
        return totalMinuteRate;
    }

    public void setTotalMinuteRate(double totalMinuteRate) {
        this.totalMinuteRate = totalMinuteRate;
    }

    public double getPerMinuteRate() {
        return perMinuteRate;
    }

    public void setPerMinuteRate(double perMinuteRate) {
        this.perMinuteRate = perMinuteRate;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getPerMile() {
        return perMile;
    }

    public void setPerMile(double perMile) {
        this.perMile = perMile;
    }

    public double getExtraBaseMileFare() {
        return extraBaseMileFare;
    }

    public void setExtraBaseMileFare(double extraBaseMileFare) {
        this.extraBaseMileFare = extraBaseMileFare;
    }

    public double getExtraBaseMiles() {
        return extraBaseMiles;
    }

    public void setExtraBaseMiles(double extraBaseMiles) {
        this.extraBaseMiles = extraBaseMiles;
    }

    public double getBaseFare() {
        return baseFare;
    }

    public void setBaseFare(double baseFare) {
        this.baseFare = baseFare;
    }

    public double getTotalMile() {
        return totalMile;
    }

    public void setTotalMile(double totalMile) {
        this.totalMile = totalMile;
    }

    public double getPickUpSurchargeFare() {
        return pickUpSurchargeFare;
    }

    public void setPickUpSurchargeFare(double pickUpSurchargeFare) {
        this.pickUpSurchargeFare = pickUpSurchargeFare;
    }

    public double getPickUpSurchargeDistance() {
        return pickUpSurchargeDistance;
    }

    public void setPickUpSurchargeDistance(double pickUpSurchargeDistance) {
        this.pickUpSurchargeDistance = pickUpSurchargeDistance;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    /**
     * This accessor pair sits last, but the field is parcelled third among the doubles, just after
     * stopCharges.
     */
    public double getPassengerCharges() {
        return passengerCharges;
    }

    public void setPassengerCharges(double passengerCharges) {
        this.passengerCharges = passengerCharges;
    }
}
