/*
 * Holds a fare quote result and passes it between Android components as a Parcel. The quote covers
 * distance, rates, charges, total fare, tip, unit labels, a duration string, a success flag and a
 * message. The only constructor takes a Parcel, so code outside this package and its subclasses
 * obtains instances through CREATOR. writeToParcel and that constructor visit all sixteen fields
 * in one fixed order. Apart from the Parcelable methods, every method is a plain getter or setter.
 */
package driver.cab.com.communication.models;

import android.os.Parcel;
import android.os.Parcelable;

public class FareQuote implements Parcelable {

    private String message;
    private double distance;
    private double baseFare;
    private double totalFare;
    private String timeDuration;
    private double perMinuteRate;
    private double totalMile;
    private double perMile;
    private double minimumCharge;
    private double totalMinuteRate;
    /**
     * The unit labels travel as text beside the numbers; nothing here converts values between
     * units.
     */
    private String distanceUnit;
    private String priceUnit;
    private double serviceCharge;
    private double perMinute;
    private double jobTip;
    /**
     * Sent through the Parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean success;

    public double getMinimumCharge() {
        return minimumCharge;
    }

    public void setMinimumCharge(double minimumCharge) {
        this.minimumCharge = minimumCharge;
    }

    /**
     * Follows writeToParcel's sequence, which differs from declaration order: jobTip comes third,
     * right after distance. Moving it on one side only would, for example, put the base fare into
     * jobTip and shift every later double by one.
     */
    protected FareQuote(Parcel in) {
        message = in.readString();
        distance = in.readDouble();
        jobTip = in.readDouble();
        baseFare = in.readDouble();
        totalFare = in.readDouble();
        timeDuration = in.readString();
        perMinuteRate = in.readDouble();
        totalMile = in.readDouble();
        perMile = in.readDouble();
        minimumCharge = in.readDouble();
        totalMinuteRate = in.readDouble();
        distanceUnit = in.readString();
        priceUnit = in.readString();
        serviceCharge = in.readDouble();
        perMinute = in.readDouble();
        // Any nonzero byte counts as true; writeToParcel only writes 1 or 0.
        success = in.readByte() != 0;
    }

    /**
     * Used by the Parcel machinery to rebuild quotes; newArray only allocates an empty array of
     * the requested size.
     */
    public static final Creator<FareQuote> CREATOR = new Creator<FareQuote>() {
        @Override
        public FareQuote createFromParcel(Parcel in) {
            return new FareQuote(in);
        }

        @Override
        public FareQuote[] newArray(int size) {
            return new FareQuote[size];
        }
    };

    public double getPerMinute() {
        return perMinute;
    }

    public void setPerMinute(double perMinute) {
        this.perMinute = perMinute;
    }

    public double getJobTip() {
        return jobTip;
    }

    public void setJobTip(double jobTip) {
        this.jobTip = jobTip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the layout the Parcel constructor expects. A field added to the class but not
     * to both methods is not carried across and arrives with its default: null, zero or false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeDouble(distance);
        dest.writeDouble(jobTip);
        dest.writeDouble(baseFare);
        dest.writeDouble(totalFare);
        dest.writeString(timeDuration);
        dest.writeDouble(perMinuteRate);
        dest.writeDouble(totalMile);
        dest.writeDouble(perMile);
        dest.writeDouble(minimumCharge);
        dest.writeDouble(totalMinuteRate);
        dest.writeString(distanceUnit);
        dest.writeString(priceUnit);
        dest.writeDouble(serviceCharge);
        dest.writeDouble(perMinute);
        dest.writeByte((byte) (success ? 1 : 0));
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getBaseFare() {
        return baseFare;
    }

    public void setBaseFare(double baseFare) {
        this.baseFare = baseFare;
    }

    public double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(double totalFare) {
        this.totalFare = totalFare;
    }

    public String getTimeDuration() {
        return timeDuration;
    }

    public void setTimeDuration(String timeDuration) {
        this.timeDuration = timeDuration;
    }

    public double getPerMinuteRate() {
        return perMinuteRate;
    }

    public void setPerMinuteRate(double perMinuteRate) {
        this.perMinuteRate = perMinuteRate;
    }

    public double getTotalMile() {
        return totalMile;
    }

    public void setTotalMile(double totalMile) {
        this.totalMile = totalMile;
    }

    public double getPerMile() {
        return perMile;
    }

    public void setPerMile(double perMile) {
        this.perMile = perMile;
    }

    public double getTotalMinuteRate() {
        return totalMinuteRate;
    }

    public void setTotalMinuteRate(double totalMinuteRate) {
        this.totalMinuteRate = totalMinuteRate;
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

    public double getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
