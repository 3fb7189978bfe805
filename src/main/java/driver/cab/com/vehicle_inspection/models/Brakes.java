/*
 * Holds one inspection's brake results as strings, with each of the five checked items paired with
 * a date string, plus a free-text comment. The class implements Parcelable so the object can be
 * passed between Android components. The Parcel constructor and writeToParcel, which sits at the
 * end of the class, must list the eleven fields in the same order.
 */
package driver.cab.com.vehicle_inspection.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Brakes implements Parcelable {
    private String masterCylinder;
    private String comment;
    private String masterCylinderDate;
    private String rotorDrums;
    private String breakPadsDate;
    private String breakPads;
    private String breakLines;
    private String breakLinesDate;
    private String rotorDrumsDate;
    private String absOperational;
    private String absOperationalDate;

    /**
     * All fields start null until they are set.
     */
    public Brakes() {

    }

    /**
     * The read order mirrors writeToParcel below. For example, the second string read is comment
     * because comment is the second one written. Moving a single line shifts every later value
     * into the wrong field, with no error raised.
     */
    protected Brakes(Parcel in) {
        masterCylinder = in.readString();
        comment = in.readString();
        masterCylinderDate = in.readString();
        rotorDrums = in.readString();
        breakPadsDate = in.readString();
        breakPads = in.readString();
        breakLines = in.readString();
        breakLinesDate = in.readString();
        rotorDrumsDate = in.readString();
        absOperational = in.readString();
        absOperationalDate = in.readString();
    }

    /**
     * Found by name by the framework to rebuild Brakes objects from a Parcel; the constructor
     * above does the field reads.
     */
    public static final Creator<Brakes> CREATOR = new Creator<Brakes>() {
        @Override
        public Brakes createFromParcel(Parcel in) {
            return new Brakes(in);
        }

        @Override
        public Brakes[] newArray(int size) {
            return new Brakes[size];
        }
    };

    /**
     * The accessors store and return values unchanged; nothing checks the date strings or the
     * other values.
     */
    public String getMasterCylinder() {
        return masterCylinder;
    }

    public void setMasterCylinder(String masterCylinder) {
        this.masterCylinder = masterCylinder;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getMasterCylinderDate() {
        return masterCylinderDate;
    }

    public void setMasterCylinderDate(String masterCylinderDate) {
        this.masterCylinderDate = masterCylinderDate;
    }

    public String getRotorDrums() {
        return rotorDrums;
    }

    public void setRotorDrums(String rotorDrums) {
        this.rotorDrums = rotorDrums;
    }

    public String getBreakPadsDate() {
        return breakPadsDate;
    }

    public void setBreakPadsDate(String breakPadsDate) {
        this.breakPadsDate = breakPadsDate;
    }

    public String getBreakPads() {
        return breakPads;
    }

    public void setBreakPads(String breakPads) {
        this.breakPads = breakPads;
    }

    public String getBreakLines() {
        return breakLines;
    }

    public void setBreakLines(String breakLines) {
        this.breakLines = breakLines;
    }

    public String getBreakLinesDate() {
        return breakLinesDate;
    }

    public void setBreakLinesDate(String breakLinesDate) {
        this.breakLinesDate = breakLinesDate;
    }

    public String getRotorDrumsDate() {
        return rotorDrumsDate;
    }

    public void setRotorDrumsDate(String rotorDrumsDate) {
        this.rotorDrumsDate = rotorDrumsDate;
    }

    public String getAbsOperational() {
        return absOperational;
    }

    public void setAbsOperational(String absOperational) {
        this.absOperational = absOperational;
    }

    public String getAbsOperationalDate() {
        return absOperationalDate;
    }

    public void setAbsOperationalDate(String absOperationalDate) {
        this.absOperationalDate = absOperationalDate;
    }

    /**
     * This write order is the contract with the Parcel constructor above. A new field must be
     * added at the same position in both places, or every read after it is shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(masterCylinder);
        dest.writeString(comment);
        dest.writeString(masterCylinderDate);
        dest.writeString(rotorDrums);
        dest.writeString(breakPadsDate);
        dest.writeString(breakPads);
        dest.writeString(breakLines);
        dest.writeString(breakLinesDate);
        dest.writeString(rotorDrumsDate);
        dest.writeString(absOperational);
        dest.writeString(absOperationalDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
