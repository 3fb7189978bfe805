/*
 * Holds eight strings describing a verification, including a pass result kept as text rather than
 * as a boolean. Every getter turns a null field into an empty string and stores that string, so
 * once a getter has run, the field itself is no longer null. Like the other models it is
 * Parcelable, and writeToParcel and the Parcel constructor share one field order.
 */
package driver.cab.com.vehicle_inspection.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MechanicVerification implements Parcelable {
    private String employerName;

    private String signature;

    private String title;

    /**
     * Kept as a String, so callers compare text; an unset value reads as an empty string through
     * its getter.
     */
    private String isPassedInspection;

    private String phoneNumber;

    private String certification;

    private String name;

    private String verificationDate;

    public MechanicVerification() {

    }

    /**
     * Replaces null with an empty string and keeps it. A fresh instance parcelled before any
     * getter call therefore round-trips null, but after getEmployerName it round-trips an empty
     * string.
     */
    public String getEmployerName() {
        if (employerName == null)
            employerName = "";
        return employerName;
    }

    /**
     * Setters accept null; the next call to the matching getter turns it back into an empty
     * string.
     */
    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public String getSignature() {
        if (signature == null)
            signature = "";
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getTitle() {
        if (title == null)
            title = "";
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsPassedInspection() {
        if (isPassedInspection == null)
            isPassedInspection = "";
        return isPassedInspection;
    }

    public void setIsPassedInspection(String isPassedInspection) {
        this.isPassedInspection = isPassedInspection;
    }

    public String getPhoneNumber() {
        if (phoneNumber == null)
            phoneNumber = "";
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCertification() {
        if (certification == null)
            certification = "";
        return certification;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public String getName() {
        if (name == null)
            name = "";
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Follows the same rule as the other getters: a null date becomes an empty string, never null,
     * so callers parsing it must handle the empty case.
     */
    public String getVerificationDate() {
        if (verificationDate == null)
            verificationDate = "";
        return verificationDate;
    }

    public void setVerificationDate(String verificationDate) {
        this.verificationDate = verificationDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw fields, not the getter results, so any field still null goes out as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(employerName);
        parcel.writeString(signature);
        parcel.writeString(title);
        parcel.writeString(isPassedInspection);
        parcel.writeString(phoneNumber);
        parcel.writeString(certification);
        parcel.writeString(name);
        parcel.writeString(verificationDate);
    }

    /**
     * Reads in the write order, from employerName to verificationDate; nulls stay null here until
     * a getter replaces them.
     */
    protected MechanicVerification(Parcel in) {
        employerName = in.readString();
        signature = in.readString();
        title = in.readString();
        isPassedInspection = in.readString();
        phoneNumber = in.readString();
        certification = in.readString();
        name = in.readString();
        verificationDate = in.readString();
    }

    /**
     * Android locates this field by the name CREATOR, which is why it stays public static final.
     */
    public static final Creator<MechanicVerification> CREATOR = new Creator<MechanicVerification>() {

        @Override
        public MechanicVerification createFromParcel(Parcel in) {
            return new MechanicVerification(in);
        }

        @Override
        public MechanicVerification[] newArray(int size) {
            return new MechanicVerification[size];
        }
    };
}
