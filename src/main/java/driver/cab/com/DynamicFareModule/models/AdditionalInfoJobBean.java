/*
 * Holds per-job data (name, relation, a base64 signature string, a list of TargetLocation stops,
 * counts, mileage, time, copay, toll and tip figures) and moves it between Android components
 * through the Parcelable contract. A Parcel carries no field names, so writeToParcel and the
 * Parcel constructor must handle the fields in the same order and with the same types. CREATOR
 * passes an incoming Parcel to that constructor. Otherwise an instance is built with the
 * no-argument constructor and filled in through the setters, and the getters read the values back.
 */
package driver.cab.com.DynamicFareModule.models;

import android.os.Parcel;
import android.os.Parcelable;

import driver.cab.com.communication.models.TargetLocation;

import java.util.List;

public class AdditionalInfoJobBean implements Parcelable {
    private int __v;
    /**
     * name, relation, escortSignatureBase64 and additionalTripWaitTime start as empty strings, so
     * a bean built with the no-argument constructor returns "" rather than null from their
     * getters. The Parcel constructor overwrites them with whatever was written, and that can be
     * null.
     */
    private String name = "";
    private String relation = "";
    /**
     * Stays null until it is set or read from a Parcel. getStopDetails returns this stored list
     * itself, so any change made to the returned list shows up in this bean.
     */
    private List<TargetLocation> stopDetails;
    private String job;
    private String _id;
    private String escortSignatureBase64 = "";
    private int additionalWaitTime;
    private int stops;
    private double totalMiles;
    private double jobTotalMiles;
    private double jobMiles;
    private double surchargeMiles;
    private double jobTotalTime;
    private double jobMinutes;
    private double jobWaitTime;
    private double etaTime;
    private double copay;
    /**
     * Unlike the int additionalWaitTime, this value is a String, so it is parcelled with
     * writeString rather than writeInt, and the two values cannot swap places in the Parcel
     * layout.
     */
    private String additionalTripWaitTime = "";
    private double jobTollFee;
    private double jobTip;

    /**
     * Android uses CREATOR to rebuild beans from a Parcel. newArray only allocates an array of the
     * requested size with every slot null.
     */
    public static final Creator<AdditionalInfoJobBean> CREATOR = new Creator<AdditionalInfoJobBean>() {
        @Override
        public AdditionalInfoJobBean createFromParcel(Parcel in) {
            return new AdditionalInfoJobBean(in);
        }

        @Override
        public AdditionalInfoJobBean[] newArray(int size) {
            return new AdditionalInfoJobBean[size];
        }
    };

    public AdditionalInfoJobBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, which is not the
     * declaration order: __v comes first, then job, then name. Swapping two reads of the same type
     * would silently put values into the wrong fields, and a type mismatch would misalign every
     * later read.
     */
    public AdditionalInfoJobBean(Parcel in) {
        __v = in.readInt();
        job = in.readString();
        name = in.readString();
        relation = in.readString();
        escortSignatureBase64 = in.readString();
        // Rebuilds each stop through TargetLocation.CREATOR. A list that was written as null comes
        // back as null.
        stopDetails = in.createTypedArrayList(TargetLocation.CREATOR);
        _id = in.readString();
        additionalTripWaitTime = in.readString();
        additionalWaitTime = in.readInt();
        stops = in.readInt();
        totalMiles = in.readDouble();
        jobTotalMiles = in.readDouble();
        jobMiles = in.readDouble();
        surchargeMiles = in.readDouble();
        jobTotalTime = in.readDouble();
        jobMinutes = in.readDouble();
        jobWaitTime = in.readDouble();
        etaTime = in.readDouble();
        copay = in.readDouble();
        jobTollFee = in.readDouble();
        jobTip = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(__v);
        dest.writeString(job);
        dest.writeString(name);
        dest.writeString(relation);
        dest.writeString(escortSignatureBase64);
        // Each TargetLocation is written by its own writeToParcel. This bean's layout therefore
        // also depends on TargetLocation writing and reading its own fields in matching order.
        dest.writeTypedList(stopDetails);
        dest.writeString(_id);
        dest.writeString(additionalTripWaitTime);
        dest.writeInt(additionalWaitTime);
        dest.writeInt(stops);
        dest.writeDouble(totalMiles);
        dest.writeDouble(this.jobTotalMiles);
        dest.writeDouble(jobMiles);
        dest.writeDouble(surchargeMiles);
        dest.writeDouble(jobTotalTime);
        dest.writeDouble(jobMinutes);
        dest.writeDouble(jobWaitTime);
        dest.writeDouble(etaTime);
        dest.writeDouble(copay);
        dest.writeDouble(jobTollFee);
        dest.writeDouble(jobTip);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int get__v() {
        return __v;
    }

    public void set__v(int __v) {
        this.__v = __v;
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

    public List<TargetLocation> getStopDetails() {
        return stopDetails;
    }

    public void setStopDetails(List<TargetLocation> stopDetails) {
        this.stopDetails = stopDetails;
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

    public int getAdditionalWaitTime() {
        return additionalWaitTime;
    }

    public void setAdditionalWaitTime(int additionalWaitTime) {
        this.additionalWaitTime = additionalWaitTime;
    }

    public int getStops() {
        return stops;
    }

    public void setStops(int stops) {
        this.stops = stops;
    }

    public double getTotalMiles() {
        return totalMiles;
    }

    public void setTotalMiles(double totalMiles) {
        this.totalMiles = totalMiles;
    }

    public double getJobMiles() {
        return jobMiles;
    }

    public void setJobMiles(double jobMiles) {
        this.jobMiles = jobMiles;
    }

    public double getSurchargeMiles() {
        return surchargeMiles;
    }

    public void setSurchargeMiles(double surchargeMiles) {
        this.surchargeMiles = surchargeMiles;
    }

    public double getJobTotalTime() {
        return jobTotalTime;
    }

    public void setJobTotalTime(double jobTotalTime) {
        this.jobTotalTime = jobTotalTime;
    }

    public double getJobMinutes() {
        return jobMinutes;
    }

    public void setJobMinutes(double jobMinutes) {
        this.jobMinutes = jobMinutes;
    }

    public double getJobWaitTime() {
        return jobWaitTime;
    }

    public void setJobWaitTime(double jobWaitTime) {
        this.jobWaitTime = jobWaitTime;
    }

    public double getEtaTime() {
        return etaTime;
    }

    public void setEtaTime(double etaTime) {
        this.etaTime = etaTime;
    }

    public double getCopay() {
        return copay;
    }

    public void setCopay(double copay) {
        this.copay = copay;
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

    public double getJobTotalMiles() {
        return jobTotalMiles;
    }

    public void setJobTotalMiles(double jobTotalMiles) {
        this.jobTotalMiles = jobTotalMiles;
    }

    public String getAdditionalTripWaitTime() {
        return additionalTripWaitTime;
    }

    public void setAdditionalTripWaitTime(String additionalTripWaitTime) {
        this.additionalTripWaitTime = additionalTripWaitTime;
    }

    public String getEscortSignatureBase64() {
        return escortSignatureBase64;
    }

    public void setEscortSignatureBase64(String escortSignatureBase64) {
        this.escortSignatureBase64 = escortSignatureBase64;
    }
}
