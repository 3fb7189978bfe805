/*
 * Carries one job's trip figures: duration, distance, base minutes and base distance, a cost,
 * cancellation details, a time string and a coordinate list, all as plain fields. The parcel order
 * is baseMins, baseDistance, cost, jobCancelBy, jobCancelReason, duration, distance, time. That
 * differs from the declaration order, and the Parcel constructor must follow writeToParcel
 * exactly.
 */
package driver.cab.com.DynamicFareModule.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class JobParamsBean implements Parcelable {

    private double duration;
    private double distance;
    private String time;
    private double baseMins;
    private double baseDistance;
    private double cost;
    private String jobCancelBy;
    private String jobCancelReason;
    private List<Double> coords;

    /**
     * Leaves the doubles at 0.0 and the strings and list at null.
     */
    public JobParamsBean() {

    }

    /**
     * Starts with the base figures rather than the declared first field, because writeToParcel
     * begins with baseMins.
     */
    protected JobParamsBean(Parcel in) {
        baseMins = in.readDouble();
        baseDistance = in.readDouble();
        cost = in.readDouble();
        jobCancelBy = in.readString();
        jobCancelReason = in.readString();
        duration = in.readDouble();
        distance = in.readDouble();
        time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here pairs with the read at the same position in the Parcel constructor.
        dest.writeDouble(baseMins);
        dest.writeDouble(baseDistance);
        dest.writeDouble(cost);
        dest.writeString(jobCancelBy);
        dest.writeString(jobCancelReason);
        dest.writeDouble(duration);
        dest.writeDouble(distance);
        dest.writeString(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray allocates an array of
     * nulls.
     */
    public static final Creator<JobParamsBean> CREATOR = new Creator<JobParamsBean>() {
        @Override
        public JobParamsBean createFromParcel(Parcel in) {
            return new JobParamsBean(in);
        }

        @Override
        public JobParamsBean[] newArray(int size) {
            return new JobParamsBean[size];
        }
    };

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns the stored list reference, which is null unless it was set.
     */
    public List<Double> getCoords() {
        return coords;
    }

    public void setCoords(List<Double> coords) {
        this.coords = coords;
    }

    public double getBaseMins() {
        return baseMins;
    }

    public void setBaseMins(double baseMins) {
        this.baseMins = baseMins;
    }

    public double getBaseDistance() {
        return baseDistance;
    }

    public void setBaseDistance(double baseDistance) {
        this.baseDistance = baseDistance;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public String getJobCancelBy() {
        return jobCancelBy;
    }

    public void setJobCancelBy(String jobCancelBy) {
        this.jobCancelBy = jobCancelBy;
    }

    public String getJobCancelReason() {
        return jobCancelReason;
    }

    /**
     * Returns the same field as getJobCancelReason.
     */
    public String getJobCancelReason2() {
        return jobCancelReason;
    }

    public void setJobCancelReason(String jobCancelReason) {
        this.jobCancelReason = jobCancelReason;
    }
}
