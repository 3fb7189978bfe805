/*
 * Holds one inspection checklist section as plain strings: 17 checked items, each kept as a value
 * field plus a matching Date field, and one free-text comment. Getters and setters read and write
 * the fields directly, with no checks or defaults, so any field may be null or empty. The
 * Parcelable part flattens all 35 strings into a Parcel in writeToParcel, and CREATOR rebuilds an
 * object through the Parcel constructor, which reads them back in the same order. That shared
 * order is the only thing linking the two sides, because a Parcel stores the strings without their
 * field names.
 */
package driver.cab.com.vehicle_inspection.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is a String, so the Parcel code needs only writeString and readString and no nested
 * object needs its own CREATOR.
 */
public class DriverPassengerCompartment implements Parcelable {
    /**
     * Fields are declared in the same order that writeToParcel writes them and the Parcel
     * constructor reads them; keeping a new field at the same position in all three lists makes
     * any mismatch easy to spot.
     */
    private String backupAlarmOperationalDate;

    /**
     * Each item pairs a status field with its own Date field, here igWorking and later
     * igWorkingDate, but nothing in the code ties the two together: setting one leaves the other
     * as it was, null included.
     */
    private String igWorking;
    private String sbOperational;
    private String hOperationalDate;
    private String fintact;
    private String fintactDate;
    private String wwOperational;
    private String sirenOperational;
    private String igWorkingDate;
    private String wwOperationalDate;
    private String mdPassenger;
    private String dpOperational;
    private String ssSecure;
    private String wbOperational;
    private String airBagsDate;
    private String pbOperational;
    private String cdClean;
    private String ssFloor;
    private String hOperational;
    private String sirenOperationalDate;
    private String backupAlarmOperational;
    private String sbOperationalDate;
    private String wbOperationalDate;
    private String psOperational;
    private String cdCleanDate;
    private String hacOperationalDate;
    private String psOperationalDate;
    private String pbOperationalDate;
    private String dpOperationalDate;
    /**
     * This is the only field without a Date partner, which is how 17 pairs plus one comment make
     * the 35 strings; it is the 30th value in the Parcel order.
     */
    private String comment;
    private String ssSecureDate;
    private String airBags;
    private String ssFloorDate;
    private String hacOperational;
    private String mdPassengerDate;

    /**
     * Leaves all 35 fields null; until a caller fills them through the setters, every getter
     * returns null.
     */
    public DriverPassengerCompartment() {

    }

    /**
     * Getters here return the stored reference as is, null included, unlike MechanicVerification,
     * whose getters swap null for an empty string.
     */
    public String getBackupAlarmOperationalDate() {
        return backupAlarmOperationalDate;
    }

    public void setBackupAlarmOperationalDate(String backupAlarmOperationalDate) {
        this.backupAlarmOperationalDate = backupAlarmOperationalDate;
    }

    public String getIgWorking() {
        return igWorking;
    }

    public void setIgWorking(String igWorking) {
        this.igWorking = igWorking;
    }

    public String getSbOperational() {
        return sbOperational;
    }

    public void setSbOperational(String sbOperational) {
        this.sbOperational = sbOperational;
    }

    /**
     * The accessor keeps the field's lowercase h straight after get/set, as do gethOperational,
     * sethOperational and sethOperationalDate; any code that finds accessors by name has to use
     * that exact spelling.
     */
    public String gethOperationalDate() {
        return hOperationalDate;
    }

    public void sethOperationalDate(String hOperationalDate) {
        this.hOperationalDate = hOperationalDate;
    }

    public String getFintact() {
        return fintact;
    }

    public void setFintact(String fintact) {
        this.fintact = fintact;
    }

    public String getFintactDate() {
        return fintactDate;
    }

    public void setFintactDate(String fintactDate) {
        this.fintactDate = fintactDate;
    }

    public String getWwOperational() {
        return wwOperational;
    }

    public void setWwOperational(String wwOperational) {
        this.wwOperational = wwOperational;
    }

    public String getSirenOperational() {
        return sirenOperational;
    }

    public void setSirenOperational(String sirenOperational) {
        this.sirenOperational = sirenOperational;
    }

    public String getIgWorkingDate() {
        return igWorkingDate;
    }

    public void setIgWorkingDate(String igWorkingDate) {
        this.igWorkingDate = igWorkingDate;
    }

    public String getWwOperationalDate() {
        return wwOperationalDate;
    }

    public void setWwOperationalDate(String wwOperationalDate) {
        this.wwOperationalDate = wwOperationalDate;
    }

    public String getMdPassenger() {
        return mdPassenger;
    }

    public void setMdPassenger(String mdPassenger) {
        this.mdPassenger = mdPassenger;
    }

    public String getDpOperational() {
        return dpOperational;
    }

    public void setDpOperational(String dpOperational) {
        this.dpOperational = dpOperational;
    }

    public String getSsSecure() {
        return ssSecure;
    }

    public void setSsSecure(String ssSecure) {
        this.ssSecure = ssSecure;
    }

    public String getWbOperational() {
        return wbOperational;
    }

    public void setWbOperational(String wbOperational) {
        this.wbOperational = wbOperational;
    }

    public String getAirBagsDate() {
        return airBagsDate;
    }

    public void setAirBagsDate(String airBagsDate) {
        this.airBagsDate = airBagsDate;
    }

    public String getPbOperational() {
        return pbOperational;
    }

    public void setPbOperational(String pbOperational) {
        this.pbOperational = pbOperational;
    }

    public String getCdClean() {
        return cdClean;
    }

    public void setCdClean(String cdClean) {
        this.cdClean = cdClean;
    }

    public String getSsFloor() {
        return ssFloor;
    }

    public void setSsFloor(String ssFloor) {
        this.ssFloor = ssFloor;
    }

    public String gethOperational() {
        return hOperational;
    }

    public void sethOperational(String hOperational) {
        this.hOperational = hOperational;
    }

    public String getSirenOperationalDate() {
        return sirenOperationalDate;
    }

    public void setSirenOperationalDate(String sirenOperationalDate) {
        this.sirenOperationalDate = sirenOperationalDate;
    }

    public String getBackupAlarmOperational() {
        return backupAlarmOperational;
    }

    public void setBackupAlarmOperational(String backupAlarmOperational) {
        this.backupAlarmOperational = backupAlarmOperational;
    }

    public String getSbOperationalDate() {
        return sbOperationalDate;
    }

    public void setSbOperationalDate(String sbOperationalDate) {
        this.sbOperationalDate = sbOperationalDate;
    }

    public String getWbOperationalDate() {
        return wbOperationalDate;
    }

    public void setWbOperationalDate(String wbOperationalDate) {
        this.wbOperationalDate = wbOperationalDate;
    }

    public String getPsOperational() {
        return psOperational;
    }

    public void setPsOperational(String psOperational) {
        this.psOperational = psOperational;
    }

    public String getCdCleanDate() {
        return cdCleanDate;
    }

    public void setCdCleanDate(String cdCleanDate) {
        this.cdCleanDate = cdCleanDate;
    }

    public String getHacOperationalDate() {
        return hacOperationalDate;
    }

    public void setHacOperationalDate(String hacOperationalDate) {
        this.hacOperationalDate = hacOperationalDate;
    }

    public String getPsOperationalDate() {
        return psOperationalDate;
    }

    public void setPsOperationalDate(String psOperationalDate) {
        this.psOperationalDate = psOperationalDate;
    }

    public String getPbOperationalDate() {
        return pbOperationalDate;
    }

    public void setPbOperationalDate(String pbOperationalDate) {
        this.pbOperationalDate = pbOperationalDate;
    }

    public String getDpOperationalDate() {
        return dpOperationalDate;
    }

    public void setDpOperationalDate(String dpOperationalDate) {
        this.dpOperationalDate = dpOperationalDate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSsSecureDate() {
        return ssSecureDate;
    }

    public void setSsSecureDate(String ssSecureDate) {
        this.ssSecureDate = ssSecureDate;
    }

    public String getAirBags() {
        return airBags;
    }

    public void setAirBags(String airBags) {
        this.airBags = airBags;
    }

    public String getSsFloorDate() {
        return ssFloorDate;
    }

    public void setSsFloorDate(String ssFloorDate) {
        this.ssFloorDate = ssFloorDate;
    }

    public String getHacOperational() {
        return hacOperational;
    }

    public void setHacOperational(String hacOperational) {
        this.hacOperational = hacOperational;
    }

    public String getMdPassengerDate() {
        return mdPassengerDate;
    }

    public void setMdPassengerDate(String mdPassengerDate) {
        this.mdPassengerDate = mdPassengerDate;
    }

    /**
     * Returns 0 because only strings are written, so the Parcel holds no file descriptors that
     * would call for the CONTENTS_FILE_DESCRIPTOR flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 35 strings in a fixed order with no names and no count. writeString accepts null,
     * so an unset field comes back as null after the round trip. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(backupAlarmOperationalDate);
        parcel.writeString(igWorking);
        parcel.writeString(sbOperational);
        parcel.writeString(hOperationalDate);
        parcel.writeString(fintact);
        parcel.writeString(fintactDate);
        parcel.writeString(wwOperational);
        parcel.writeString(sirenOperational);
        parcel.writeString(igWorkingDate);
        parcel.writeString(wwOperationalDate);
        parcel.writeString(mdPassenger);
        parcel.writeString(dpOperational);
        parcel.writeString(ssSecure);
        parcel.writeString(wbOperational);
        parcel.writeString(airBagsDate);
        parcel.writeString(pbOperational);
        parcel.writeString(cdClean);
        parcel.writeString(ssFloor);
        parcel.writeString(hOperational);
        parcel.writeString(sirenOperationalDate);
        parcel.writeString(backupAlarmOperational);
        parcel.writeString(sbOperationalDate);
        parcel.writeString(wbOperationalDate);
        parcel.writeString(psOperational);
        parcel.writeString(cdCleanDate);
        parcel.writeString(hacOperationalDate);
        parcel.writeString(psOperationalDate);
        parcel.writeString(pbOperationalDate);
        parcel.writeString(dpOperationalDate);
        // comment goes out 30th of 35. If this write moved without the matching read in the Parcel
        // constructor, comment and the fields around it would come back in each other's places.
        parcel.writeString(comment);
        parcel.writeString(ssSecureDate);
        parcel.writeString(airBags);
        parcel.writeString(ssFloorDate);
        parcel.writeString(hacOperational);
        // This last write has to stay last so that it lines up with the final readString in the
        // Parcel constructor.
        parcel.writeString(mdPassengerDate);
    }

    /**
     * Android looks this field up by the exact name CREATOR when it unparcels the class, so it
     * must stay public static final under that name.
     */
    public static final Creator<DriverPassengerCompartment> CREATOR = new Creator<DriverPassengerCompartment>() {

        @Override
        public DriverPassengerCompartment createFromParcel(Parcel in) {
            // Hands the Parcel to the protected constructor, which reads the strings back from the
            // Parcel's current position.
            return new DriverPassengerCompartment(in);
        }

        @Override
        public DriverPassengerCompartment[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; the framework uses
            // it when it reads an array of these objects from a Parcel.
            return new DriverPassengerCompartment[size];

        }
    };

    /**
     * Reads the strings back by position: the k-th readString gets whatever the k-th writeString
     * stored. For example, swapping the first two reads would put the igWorking value into
     * backupAlarmOperationalDate and the date into igWorking, with no error raised.
     */
    protected DriverPassengerCompartment(Parcel in) {
        backupAlarmOperationalDate = in.readString();
        igWorking = in.readString();
        sbOperational = in.readString();
        hOperationalDate = in.readString();
        fintact = in.readString();
        fintactDate = in.readString();
        wwOperational = in.readString();
        sirenOperational = in.readString();
        igWorkingDate = in.readString();
        wwOperationalDate = in.readString();
        mdPassenger = in.readString();
        dpOperational = in.readString();
        ssSecure = in.readString();
        wbOperational = in.readString();
        airBagsDate = in.readString();
        pbOperational = in.readString();
        cdClean = in.readString();
        ssFloor = in.readString();
        hOperational = in.readString();
        sirenOperationalDate = in.readString();
        backupAlarmOperational = in.readString();
        sbOperationalDate = in.readString();
        wbOperationalDate = in.readString();
        psOperational = in.readString();
        cdCleanDate = in.readString();
        hacOperationalDate = in.readString();
        psOperationalDate = in.readString();
        pbOperationalDate = in.readString();
        dpOperationalDate = in.readString();
        comment = in.readString();
        ssSecureDate = in.readString();
        airBags = in.readString();
        ssFloorDate = in.readString();
        hacOperational = in.readString();
        // Reading exactly as many strings as were written leaves the Parcel positioned just past
        // this object, so whatever the caller reads next lines up with what was written after it.
        mdPassengerDate = in.readString();
    }
}
