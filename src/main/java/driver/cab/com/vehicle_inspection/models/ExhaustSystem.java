/*
 * Holds the exhaust section of an inspection: six checked items, each a value plus a matching Date
 * string, and a comment. Two fields carry Gson @SerializedName keys, so their JSON names begin
 * with a capital letter, while the other fields use their own names as keys under Gson's default
 * naming. Instances are Parcelable: writeToParcel writes all 13 strings in declaration order, and
 * the Parcel constructor reads them back in that same order.
 */
package driver.cab.com.vehicle_inspection.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExhaustSystem implements Parcelable {
    /**
     * Maps this field to the JSON key ExhaustPipeDate. Renaming the Java field keeps that key, but
     * dropping the annotation would change the key to exhaustPipeDate.
     */
    @SerializedName("ExhaustPipeDate")
    private String exhaustPipeDate;

    private String bracketHangerDate;

    private String engineEmission;

    private String maniFoldDate;

    private String comment;

    private String bracketHanger;

    private String muffler;

    private String engineEmissionDate;

    private String pipesFittingDate;

    private String mufflerDate;

    /**
     * As with exhaustPipeDate, the JSON key is ExhaustPipe, so a payload that spells it
     * exhaustPipe leaves this field null.
     */
    @SerializedName("ExhaustPipe")
    private String exhaustPipe;

    private String pipesFitting;

    private String maniFold;

    /**
     * Leaves every field null until the setters or a Gson deserializer fill them in.
     */
    public ExhaustSystem() {

    }

    public String getExhaustPipeDate() {
        return exhaustPipeDate;
    }

    public void setExhaustPipeDate(String exhaustPipeDate) {
        this.exhaustPipeDate = exhaustPipeDate;
    }

    public String getBracketHangerDate() {
        return bracketHangerDate;
    }

    public void setBracketHangerDate(String bracketHangerDate) {
        this.bracketHangerDate = bracketHangerDate;
    }

    public String getEngineEmission() {
        return engineEmission;
    }

    public void setEngineEmission(String engineEmission) {
        this.engineEmission = engineEmission;
    }

    public String getManiFoldDate() {
        return maniFoldDate;
    }

    public void setManiFoldDate(String maniFoldDate) {
        this.maniFoldDate = maniFoldDate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getBracketHanger() {
        return bracketHanger;
    }

    public void setBracketHanger(String bracketHanger) {
        this.bracketHanger = bracketHanger;
    }

    public String getMuffler() {
        return muffler;
    }

    public void setMuffler(String muffler) {
        this.muffler = muffler;
    }

    public String getEngineEmissionDate() {
        return engineEmissionDate;
    }

    public void setEngineEmissionDate(String engineEmissionDate) {
        this.engineEmissionDate = engineEmissionDate;
    }

    public String getPipesFittingDate() {
        return pipesFittingDate;
    }

    public void setPipesFittingDate(String pipesFittingDate) {
        this.pipesFittingDate = pipesFittingDate;
    }

    public String getMufflerDate() {
        return mufflerDate;
    }

    public void setMufflerDate(String mufflerDate) {
        this.mufflerDate = mufflerDate;
    }

    public String getExhaustPipe() {
        return exhaustPipe;
    }

    public void setExhaustPipe(String exhaustPipe) {
        this.exhaustPipe = exhaustPipe;
    }

    public String getPipesFitting() {
        return pipesFitting;
    }

    public void setPipesFitting(String pipesFitting) {
        this.pipesFitting = pipesFitting;
    }

    public String getManiFold() {
        return maniFold;
    }

    public void setManiFold(String maniFold) {
        this.maniFold = maniFold;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel carries no field names, so this order is the format: the Parcel constructor must
     * read exhaustPipeDate first and maniFold thirteenth, and a null written here is read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(exhaustPipeDate);
        parcel.writeString(bracketHangerDate);
        parcel.writeString(engineEmission);
        parcel.writeString(maniFoldDate);
        parcel.writeString(comment);
        parcel.writeString(bracketHanger);
        parcel.writeString(muffler);
        parcel.writeString(engineEmissionDate);
        parcel.writeString(pipesFittingDate);
        parcel.writeString(mufflerDate);
        parcel.writeString(exhaustPipe);
        parcel.writeString(pipesFitting);
        parcel.writeString(maniFold);
    }

    /**
     * Android finds this by the name CREATOR when unparcelling, so the field must stay public
     * static final.
     */
    public static final Creator<ExhaustSystem> CREATOR = new Creator<ExhaustSystem>() {

        @Override
        public ExhaustSystem createFromParcel(Parcel in) {
            return new ExhaustSystem(in);
        }

        @Override
        public ExhaustSystem[] newArray(int size) {
            return new ExhaustSystem[size];
        }
    };

    /**
     * Reads in exactly the write order. Swapping two reads would silently exchange their values,
     * for example muffler and mufflerDate.
     */
    protected ExhaustSystem(Parcel in) {
        exhaustPipeDate = in.readString();
        bracketHangerDate = in.readString();
        engineEmission = in.readString();
        maniFoldDate = in.readString();
        comment = in.readString();
        bracketHanger = in.readString();
        muffler = in.readString();
        engineEmissionDate = in.readString();
        pipesFittingDate = in.readString();
        mufflerDate = in.readString();
        exhaustPipe = in.readString();
        pipesFitting = in.readString();
        maniFold = in.readString();
    }
}
