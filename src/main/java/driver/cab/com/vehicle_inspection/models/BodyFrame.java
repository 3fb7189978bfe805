/*
 * Holds one inspection's body and frame results as plain strings, with each of the five checked
 * items paired with a date string, plus a free-text comment. The class implements Parcelable so
 * the object can travel in a Parcel between Android components. writeToParcel writes the eleven
 * fields in a fixed order, and the Parcel constructor reads them back in that same order. CREATOR
 * exposes that constructor to the framework.
 */
package driver.cab.com.vehicle_inspection.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BodyFrame implements Parcelable {
    private String fenders;
    private String hoodDate;
    private String metalProtruding;
    private String metalProtrudingDate;
    private String comment;
    private String bumpers;
    private String hood;
    private String bumpersDate;
    private String fendersDate;
    private String frame;
    private String frameDate;

    /**
     * All fields start null until they are set.
     */
    public BodyFrame() {

    }

    /**
     * Reads must follow writeToParcel's order exactly. Because every field is a String, swapping
     * two lines would not fail; it would silently put values into the wrong fields.
     */
    protected BodyFrame(Parcel in) {
        fenders = in.readString();
        hoodDate = in.readString();
        metalProtruding = in.readString();
        metalProtrudingDate = in.readString();
        comment = in.readString();
        bumpers = in.readString();
        hood = in.readString();
        bumpersDate = in.readString();
        fendersDate = in.readString();
        frame = in.readString();
        frameDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fenders);
        dest.writeString(hoodDate);
        dest.writeString(metalProtruding);
        dest.writeString(metalProtrudingDate);
        dest.writeString(comment);
        dest.writeString(bumpers);
        dest.writeString(hood);
        dest.writeString(bumpersDate);
        dest.writeString(fendersDate);
        dest.writeString(frame);
        dest.writeString(frameDate);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The framework finds this static CREATOR field by name to rebuild instances from a Parcel;
     * newArray supplies typed arrays when a list of these objects is unparceled.
     */
    public static final Creator<BodyFrame> CREATOR = new Creator<BodyFrame>() {
        @Override
        public BodyFrame createFromParcel(Parcel in) {
            return new BodyFrame(in);
        }

        @Override
        public BodyFrame[] newArray(int size) {
            return new BodyFrame[size];
        }
    };

    /**
     * The accessors store and return values as given, with no check on the format of the date
     * strings.
     */
    public String getFenders() {
        return fenders;
    }

    public void setFenders(String fenders) {
        this.fenders = fenders;
    }

    public String getHoodDate() {
        return hoodDate;
    }

    public void setHoodDate(String hoodDate) {
        this.hoodDate = hoodDate;
    }

    public String getMetalProtruding() {
        return metalProtruding;
    }

    public void setMetalProtruding(String metalProtruding) {
        this.metalProtruding = metalProtruding;
    }

    public String getMetalProtrudingDate() {
        return metalProtrudingDate;
    }

    public void setMetalProtrudingDate(String metalProtrudingDate) {
        this.metalProtrudingDate = metalProtrudingDate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getBumpers() {
        return bumpers;
    }

    public void setBumpers(String bumpers) {
        this.bumpers = bumpers;
    }

    public String getHood() {
        return hood;
    }

    public void setHood(String hood) {
        this.hood = hood;
    }

    public String getBumpersDate() {
        return bumpersDate;
    }

    public void setBumpersDate(String bumpersDate) {
        this.bumpersDate = bumpersDate;
    }

    public String getFendersDate() {
        return fendersDate;
    }

    public void setFendersDate(String fendersDate) {
        this.fendersDate = fendersDate;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public String getFrameDate() {
        return frameDate;
    }

    public void setFrameDate(String frameDate) {
        this.frameDate = frameDate;
    }
}
