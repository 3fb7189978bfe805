/*
 * Holds one tire-and-wheel section of an inspection as plain strings, and lets Android copy it
 * through a Parcel. Most inspected items are a pair of fields: one for the item's value and one
 * with the same name plus "Date"; there is also a free-text comment. Every field is a nullable
 * String, and nothing here checks its content or date format. writeToParcel and the Parcel
 * constructor are the two halves of one copy, so they must list the 27 fields in the same order.
 * The CREATOR calls the Parcel constructor when the object is rebuilt.
 */
package driver.cab.com.vehicle_inspection.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TireWheels implements Parcelable {
    /**
     * Field order here does not matter; only the order in writeToParcel and the Parcel constructor
     * does.
     */
    private String msTires;
    private String rpLinkageDate;
    private String wearTread;
    private String tireTread;
    private String tireMotion;
    private String rpLinkage;
    private String slBushings;
    private String powerSteering;
    private String powerSteeringDate;
    private String abJoints;
    private String shockStruts;
    /**
     * Free-text remark for the whole section; unlike the items, it has no matching date field.
     */
    private String comment;
    private String valveStemsDate;
    private String msTiresDate;
    private String tPressureDate;
    private String tPressure;
    private String wearTreadDate;
    private String slBushingsDate;
    /**
     * The JSON key given here is the same as the field name, so it only changes behaviour if the
     * field is renamed later. With Gson's default settings, the other fields map to JSON keys that
     * equal their names exactly, so renaming any of them changes the JSON they read and write.
     */
    @SerializedName("springs")
    private String springs;
    private String springsDate;
    private String abJointsDate;
    private String tireTreadDate;
    private String shockStrutsDate;
    private String wheelDamageDate;
    private String valveStems;
    private String wheelDamage;
    private String tireMotionDate;

    /**
     * Android finds this by reflection and needs it to be public, static, final and named CREATOR.
     * Without it, reading the object out of a Parcel fails at runtime.
     */
    public static final Creator<TireWheels> CREATOR = new Creator<TireWheels>() {
        @Override
        public TireWheels createFromParcel(Parcel in) {
            return new TireWheels(in);
        }

        @Override
        public TireWheels[] newArray(int size) {
            return new TireWheels[size];
        }
    };

    /**
     * Leaves every field null, so each getter returns null until something sets that field.
     */
    public TireWheels() {

    }

    /**
     * A Parcel is read by position, not by name, so each readString here takes the next string
     * that writeToParcel wrote. If two lines are swapped only here, values land in the wrong
     * fields. For example, with rpLinkageDate read third, it would get the wearTread value. A
     * field that was null when written comes back null.
     */
    protected TireWheels(Parcel in) {
        msTires = in.readString();
        rpLinkageDate = in.readString();
        wearTread = in.readString();
        tireTread = in.readString();
        tireMotion = in.readString();
        rpLinkage = in.readString();
        slBushings = in.readString();
        powerSteering = in.readString();
        powerSteeringDate = in.readString();
        abJoints = in.readString();
        shockStruts = in.readString();
        // The comment sits in the middle of the order (12th of 27), so adding a field anywhere
        // means editing both lists at the same position.
        comment = in.readString();
        valveStemsDate = in.readString();
        msTiresDate = in.readString();
        tPressureDate = in.readString();
        tPressure = in.readString();
        wearTreadDate = in.readString();
        slBushingsDate = in.readString();
        // springs is read right after slBushingsDate because writeToParcel writes it there, even
        // though its getter and setter come last in the class.
        springs = in.readString();
        springsDate = in.readString();
        abJointsDate = in.readString();
        tireTreadDate = in.readString();
        shockStrutsDate = in.readString();
        wheelDamageDate = in.readString();
        valveStems = in.readString();
        wheelDamage = in.readString();
        tireMotionDate = in.readString();
    }

    public String getMsTires() {
        return msTires;
    }

    public void setMsTires(String msTires) {
        this.msTires = msTires;
    }

    public String getRpLinkageDate() {
        return rpLinkageDate;
    }

    public void setRpLinkageDate(String rpLinkageDate) {
        this.rpLinkageDate = rpLinkageDate;
    }

    public String getWearTread() {
        return wearTread;
    }

    public void setWearTread(String wearTread) {
        this.wearTread = wearTread;
    }

    public String getTireTread() {
        return tireTread;
    }

    public void setTireTread(String tireTread) {
        this.tireTread = tireTread;
    }

    public String getTireMotion() {
        return tireMotion;
    }

    public void setTireMotion(String tireMotion) {
        this.tireMotion = tireMotion;
    }

    public String getRpLinkage() {
        return rpLinkage;
    }

    public void setRpLinkage(String rpLinkage) {
        this.rpLinkage = rpLinkage;
    }

    public String getSlBushings() {
        return slBushings;
    }

    public void setSlBushings(String slBushings) {
        this.slBushings = slBushings;
    }

    public String getPowerSteering() {
        return powerSteering;
    }

    public void setPowerSteering(String powerSteering) {
        this.powerSteering = powerSteering;
    }

    public String getPowerSteeringDate() {
        return powerSteeringDate;
    }

    public void setPowerSteeringDate(String powerSteeringDate) {
        this.powerSteeringDate = powerSteeringDate;
    }

    public String getAbJoints() {
        return abJoints;
    }

    public void setAbJoints(String abJoints) {
        this.abJoints = abJoints;
    }

    public String getShockStruts() {
        return shockStruts;
    }

    public void setShockStruts(String shockStruts) {
        this.shockStruts = shockStruts;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getValveStemsDate() {
        return valveStemsDate;
    }

    public void setValveStemsDate(String valveStemsDate) {
        this.valveStemsDate = valveStemsDate;
    }

    public String getMsTiresDate() {
        return msTiresDate;
    }

    public void setMsTiresDate(String msTiresDate) {
        this.msTiresDate = msTiresDate;
    }

    public String gettPressureDate() {
        return tPressureDate;
    }

    public void settPressureDate(String tPressureDate) {
        this.tPressureDate = tPressureDate;
    }

    public String gettPressure() {
        return tPressure;
    }

    public void settPressure(String tPressure) {
        this.tPressure = tPressure;
    }

    public String getWearTreadDate() {
        return wearTreadDate;
    }

    public void setWearTreadDate(String wearTreadDate) {
        this.wearTreadDate = wearTreadDate;
    }

    public String getSlBushingsDate() {
        return slBushingsDate;
    }

    public void setSlBushingsDate(String slBushingsDate) {
        this.slBushingsDate = slBushingsDate;
    }

    public String getSpringsDate() {
        return springsDate;
    }

    public void setSpringsDate(String springsDate) {
        this.springsDate = springsDate;
    }

    public String getAbJointsDate() {
        return abJointsDate;
    }

    public void setAbJointsDate(String abJointsDate) {
        this.abJointsDate = abJointsDate;
    }

    public String getTireTreadDate() {
        return tireTreadDate;
    }

    public void setTireTreadDate(String tireTreadDate) {
        this.tireTreadDate = tireTreadDate;
    }

    public String getShockStrutsDate() {
        return shockStrutsDate;
    }

    public void setShockStrutsDate(String shockStrutsDate) {
        this.shockStrutsDate = shockStrutsDate;
    }

    public String getWheelDamageDate() {
        return wheelDamageDate;
    }

    public void setWheelDamageDate(String wheelDamageDate) {
        this.wheelDamageDate = wheelDamageDate;
    }

    public String getValveStems() {
        return valveStems;
    }

    public void setValveStems(String valveStems) {
        this.valveStems = valveStems;
    }

    public String getWheelDamage() {
        return wheelDamage;
    }

    public void setWheelDamage(String wheelDamage) {
        this.wheelDamage = wheelDamage;
    }

    public String getTireMotionDate() {
        return tireMotionDate;
    }

    public void setTireMotionDate(String tireMotionDate) {
        this.tireMotionDate = tireMotionDate;
    }

    /**
     * Placed out of order with the other accessors; this has no effect on parceling, which uses
     * only writeToParcel's order.
     */
    public String getSprings() {
        return springs;
    }

    public void setSprings(String springs) {
        this.springs = springs;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor. It writes 27 strings, one
        // per field, and nulls are written as they are. The flags are not used, because plain
        // strings need no special handling.
        dest.writeString(msTires);
        dest.writeString(rpLinkageDate);
        dest.writeString(wearTread);
        dest.writeString(tireTread);
        dest.writeString(tireMotion);
        dest.writeString(rpLinkage);
        dest.writeString(slBushings);
        dest.writeString(powerSteering);
        dest.writeString(powerSteeringDate);
        dest.writeString(abJoints);
        dest.writeString(shockStruts);
        dest.writeString(comment);
        dest.writeString(valveStemsDate);
        dest.writeString(msTiresDate);
        dest.writeString(tPressureDate);
        dest.writeString(tPressure);
        dest.writeString(wearTreadDate);
        dest.writeString(slBushingsDate);
        dest.writeString(springs);
        dest.writeString(springsDate);
        dest.writeString(abJointsDate);
        dest.writeString(tireTreadDate);
        dest.writeString(shockStrutsDate);
        dest.writeString(wheelDamageDate);
        dest.writeString(valveStems);
        dest.writeString(wheelDamage);
        dest.writeString(tireMotionDate);
    }
}
