/*
 * Holds the fuel section of an inspection: five checked items, each a value with a matching Date
 * string, plus a comment. The no-arg constructor is private, so code outside the class cannot call
 * new FuelSystem() and gets instances through CREATOR or the protected Parcel constructor instead.
 * writeToParcel and that constructor move the 11 strings in one shared order, and the accessors
 * read and write fields with no defaults, so any of them can return null.
 */
package driver.cab.com.vehicle_inspection.models;

import android.os.Parcel;
import android.os.Parcelable;

public class FuelSystem implements Parcelable {

    private String hoseFitting;
    private String hoseFittingDate;

    private String bracketStrapsDate;
    private String fuelTank;

    private String fuelTankDate;

    private String comment;
    private String fuelLinesDate;

    private String fuelPump;

    private String bracketStraps;
    private String fuelPumpDate;

    private String fuelLines;

    /**
     * Private, unlike the public no-arg constructors of the other section models, so an empty
     * FuelSystem can be created with new only from inside this class.
     */
    private FuelSystem(){

    }

    public String getHoseFitting() {
        return hoseFitting;
    }

    public void setHoseFitting(String hoseFitting) {
        this.hoseFitting = hoseFitting;
    }

    public String getHoseFittingDate() {
        return hoseFittingDate;
    }

    public void setHoseFittingDate(String hoseFittingDate) {
        this.hoseFittingDate = hoseFittingDate;
    }

    public String getBracketStrapsDate() {
        return bracketStrapsDate;
    }

    public void setBracketStrapsDate(String bracketStrapsDate) {
        this.bracketStrapsDate = bracketStrapsDate;
    }

    public String getFuelTank() {
        return fuelTank;
    }

    public void setFuelTank(String fuelTank) {
        this.fuelTank = fuelTank;
    }

    public String getFuelTankDate() {
        return fuelTankDate;
    }

    public void setFuelTankDate(String fuelTankDate) {
        this.fuelTankDate = fuelTankDate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getFuelLinesDate() {
        return fuelLinesDate;
    }

    public void setFuelLinesDate(String fuelLinesDate) {
        this.fuelLinesDate = fuelLinesDate;
    }

    public String getFuelPump() {
        return fuelPump;
    }

    public void setFuelPump(String fuelPump) {
        this.fuelPump = fuelPump;
    }

    public String getBracketStraps() {
        return bracketStraps;
    }

    public void setBracketStraps(String bracketStraps) {
        this.bracketStraps = bracketStraps;
    }

    public String getFuelPumpDate() {
        return fuelPumpDate;
    }

    public void setFuelPumpDate(String fuelPumpDate) {
        this.fuelPumpDate = fuelPumpDate;
    }

    public String getFuelLines() {
        return fuelLines;
    }

    public void setFuelLines(String fuelLines) {
        this.fuelLines = fuelLines;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 11 strings in declaration order; the Parcel constructor depends on this exact
     * sequence because the Parcel holds no names. Null fields are written as null and come back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(hoseFitting);
        parcel.writeString(hoseFittingDate);
        parcel.writeString(bracketStrapsDate);
        parcel.writeString(fuelTank);
        parcel.writeString(fuelTankDate);
        parcel.writeString(comment);
        parcel.writeString(fuelLinesDate);
        parcel.writeString(fuelPump);
        parcel.writeString(bracketStraps);
        parcel.writeString(fuelPumpDate);
        parcel.writeString(fuelLines);
    }
    /**
     * Must stay public static final and named CREATOR for Android to unparcel this class.
     */
    public static final Creator<FuelSystem> CREATOR = new Creator<FuelSystem>() {

        @Override
        public FuelSystem createFromParcel(Parcel in) {
            return new FuelSystem(in);
        }

        @Override
        public FuelSystem[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new FuelSystem[size];
        }
    };

    /**
     * Reads the strings in the same order they were written; hoseFitting comes first and fuelLines
     * eleventh, matching writeToParcel.
     */
    protected FuelSystem(Parcel in) {
        hoseFitting = in.readString();
        hoseFittingDate = in.readString();
        bracketStrapsDate = in.readString();
        fuelTank = in.readString();
        fuelTankDate = in.readString();
        comment = in.readString();
        fuelLinesDate = in.readString();
        fuelPump = in.readString();
        bracketStraps = in.readString();
        fuelPumpDate = in.readString();
        fuelLines = in.readString();
    }
}
