/*
 * Holds one dispatch job's id and status string together with three display flags, each with a
 * getter and setter.
 */
package driver.cab.com.communication.models;

public class Dispatch {

    private String _id;
    private String jobStatus;
    /**
     * The setters for these flags drop the "is" prefix, for example setTripAssistance and
     * setMemberLoading.
     */
    private boolean isTripAssistance;
    private boolean isMemberLoading;
    private boolean memberNotVisible;

    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public boolean isTripAssistance() {
        return isTripAssistance;
    }

    public void setTripAssistance(boolean tripAssistance) {
        isTripAssistance = tripAssistance;
    }

    public boolean isMemberLoading() {
        return isMemberLoading;
    }

    public void setMemberLoading(boolean memberLoading) {
        isMemberLoading = memberLoading;
    }

    public boolean isMemberNotVisible() {
        return memberNotVisible;
    }

    public void setMemberNotVisible(boolean memberNotVisible) {
        this.memberNotVisible = memberNotVisible;
    }
}
