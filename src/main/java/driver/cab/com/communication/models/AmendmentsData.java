/*
 * Holds one record's check-in and check-out values, rest and meal figures, ack, status, timestamps
 * and a list of Break entries, with one getter and one setter per field and nothing else. Every
 * scalar, including the three TimeInMillis fields, is a String. No conversion or validation
 * happens here, and any arithmetic on these values is left to the code that reads them.
 */
package driver.cab.com.communication.models;

import java.util.List;

public class AmendmentsData {
    private String _id;
    private String company;
    private String driver;
    private String __v;
    /**
     * Explicitly null, which is the same as the default. getBreaks returns null, not an empty
     * list, until setBreaks supplies one. The list is returned by reference, so edits made through
     * it change this object.
     */
    private List<Break> breaks = null;
    /**
     * checkin and checkout are plain Strings with no format enforced, and their setters accept
     * null or any text.
     */
    private String checkin;
    private String checkout;
    private String restDue;
    private String mealDue;
    private String restTaken;
    private String mealTaken;
    private String ack;
    /**
     * breakTimeInMillis, restBreakTimeInMillis and workTimeInMillis are Strings, unlike the long
     * fields of the same names in AllTimingsObject. Moving a value between the two classes needs
     * Long.parseLong, which throws NumberFormatException on null, empty or non-numeric text, for
     * example "" or "12.5".
     */
    private String breakTimeInMillis;
    private String restBreakTimeInMillis;
    private String workTimeInMillis;
    private String createdAt;
    private String status;
    private String updatedAt;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String get__v() {
        return __v;
    }

    public void set__v(String __v) {
        this.__v = __v;
    }

    public List<Break> getBreaks() {
        return breaks;
    }

    public void setBreaks(List<Break> breaks) {
        this.breaks = breaks;
    }

    public String getCheckin() {
        return checkin;
    }

    public void setCheckin(String checkin) {
        this.checkin = checkin;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getMealDue() {
        return mealDue;
    }

    public void setMealDue(String mealDue) {
        this.mealDue = mealDue;
    }

    public String getMealTaken() {
        return mealTaken;
    }

    public void setMealTaken(String mealTaken) {
        this.mealTaken = mealTaken;
    }

    public String getRestDue() {
        return restDue;
    }

    public void setRestDue(String restDue) {
        this.restDue = restDue;
    }

    public String getRestTaken() {
        return restTaken;
    }

    public void setRestTaken(String restTaken) {
        this.restTaken = restTaken;
    }

    public String getAck() {
        return ack;
    }

    public void setAck(String ack) {
        this.ack = ack;
    }

    public String getBreakTimeInMillis() {
        return breakTimeInMillis;
    }

    public void setBreakTimeInMillis(String breakTimeInMillis) {
        this.breakTimeInMillis = breakTimeInMillis;
    }

    public String getCheckout() {
        return checkout;
    }

    public void setCheckout(String checkout) {
        this.checkout = checkout;
    }

    public String getRestBreakTimeInMillis() {
        return restBreakTimeInMillis;
    }

    public void setRestBreakTimeInMillis(String restBreakTimeInMillis) {
        this.restBreakTimeInMillis = restBreakTimeInMillis;
    }

    public String getWorkTimeInMillis() {
        return workTimeInMillis;
    }

    public void setWorkTimeInMillis(String workTimeInMillis) {
        this.workTimeInMillis = workTimeInMillis;
    }
}
