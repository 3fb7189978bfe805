/*
 * Holds one check-in or check-out record with work and break times, rest and meal counters, an
 * acknowledgement and a reason, mapped to and from JSON by Gson. The JSON key "status" is bound to
 * the field action, so getStatus/setStatus and getAction/setAction are two views of one value.
 * company and driver are typed as Object, so whatever JSON shape arrives is kept without a fixed
 * model. toString renders the whole object back to JSON.
 */
package driver.cab.com.communication.models;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckInOutObject {
    private String _id;
    private String checkin;
    /**
     * Gson reads and writes this field under the key "status"; the Java name action never appears
     * as a JSON key.
     */
    @SerializedName("status")
    private String action;
    private String checkout;
    private String hours;
    private String __v;
    private String updatedAt;
    private String createdAt;
    /**
     * Declared as Object, so Gson fills it with a string, number, boolean, list or map depending
     * on the incoming JSON. Callers must check the runtime type before casting.
     */
    private Object company;
    private Object driver;
    private String label;
    private boolean breakSource;
    private List<Break> breaks;
    private long workTimeInMillis;
    private long breakTimeInMillis;
    private String ack;

    /**
     * These counters are primitives, so they read as 0 whenever the JSON omits them.
     */
    private int restTaken;
    private int restDue;
    private int mealTaken;
    private int mealDue;

    private String reason;

    public CheckInOutObject() {
    }

    /**
     * Builds a record locally with only label, check-in and status set; every other field keeps
     * its default of null, false or 0.
     */
    public CheckInOutObject(String label, String checkin, String action) {
        this.label = label;
        this.checkin = checkin;
        this.action = action;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String get__v() {
        return __v;
    }

    public void set__v(String __v) {
        this.__v = __v;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Object getCompany() {
        return company;
    }

    public void setCompany(Object company) {
        this.company = company;
    }

    public Object getDriver() {
        return driver;
    }

    public void setDriver(Object driver) {
        this.driver = driver;
    }

    public String getCheckin() {
        return checkin;
    }

    public void setCheckin(String checkin) {
        this.checkin = checkin;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Alias of getAction: both return the single action field, which is serialized as "status".
     */
    public String getStatus() {
        return action;
    }

    public void setStatus(String status) {
        this.action = status;
    }

    public String getCheckout() {
        return checkout;
    }

    public void setCheckout(String checkout) {
        this.checkout = checkout;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isBreakSource() {
        return breakSource;
    }

    public void setBreakSource(boolean breakSource) {
        this.breakSource = breakSource;
    }

    public List<Break> getBreaks() {
        return breaks;
    }

    public void setBreaks(List<Break> breaks) {
        this.breaks = breaks;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public long getWorkTimeInMillis() {
        return workTimeInMillis;
    }

    public void setWorkTimeInMillis(long workTimeInMillis) {
        this.workTimeInMillis = workTimeInMillis;
    }

    public long getBreakTimeInMillis() {
        return breakTimeInMillis;
    }

    public void setBreakTimeInMillis(long breakTimeInMillis) {
        this.breakTimeInMillis = breakTimeInMillis;
    }

    public int getRestTaken() {
        return restTaken;
    }

    public void setRestTaken(int restTaken) {
        this.restTaken = restTaken;
    }

    public int getRestDue() {
        return restDue;
    }

    public void setRestDue(int restDue) {
        this.restDue = restDue;
    }

    public int getMealTaken() {
        return mealTaken;
    }

    public void setMealTaken(int mealTaken) {
        this.mealTaken = mealTaken;
    }

    public int getMealDue() {
        return mealDue;
    }

    public void setMealDue(int mealDue) {
        this.mealDue = mealDue;
    }

    public String getAck() {
        return ack;
    }

    public void setAck(String ack) {
        this.ack = ack;
    }

    /**
     * Serializes through a fresh Gson instance on every call. The output covers all non-transient
     * fields, names action as "status", and leaves out null fields by Gson's default.
     */
    @Override
    public String toString() {
        return new GsonBuilder().create().toJson(this, CheckInOutObject.class);
    }

}
