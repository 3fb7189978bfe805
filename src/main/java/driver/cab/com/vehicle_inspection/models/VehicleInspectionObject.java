/*
 * Holds one checklist row: a title, a pass value and a correction date, all as strings. It is not
 * Parcelable, and its getters turn null into "".
 */
package driver.cab.com.vehicle_inspection.models;

public class VehicleInspectionObject {
    private String title;
    /**
     * These default to "", so the no-argument and title-only constructors start with empty
     * strings, while title stays null until it is set.
     */
    private String isPassed = "";
    private String dateOfCorrection = "";

    public VehicleInspectionObject() {

    }

    public VehicleInspectionObject(String title) {
        this.title = title;
    }

    public VehicleInspectionObject(String title, String isPassed, String dateOfCorrection) {
        this.title = title;
        this.isPassed = isPassed;
        this.dateOfCorrection = dateOfCorrection;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns a String, not a boolean, and any text is allowed. A null that was set or passed in
     * comes back as "".
     */
    public String isPassed() {
        if (isPassed == null)
            isPassed = "";

        return isPassed;
    }

    public void setPassed(String passed) {
        isPassed = passed;
    }

    public String getDateOfCorrection() {
        if (dateOfCorrection == null)
            dateOfCorrection = "";

        return dateOfCorrection;
    }

    public void setDateOfCorrection(String dateOfCorrection) {
        this.dateOfCorrection = dateOfCorrection;
    }
}
