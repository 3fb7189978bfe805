/*
 * One job's earning entry: id, car type, creation string, and whole-number toll, fee and tip
 * amounts, each with a getter and setter. It has the same fields as
 * DailyEarning.EarningBean.EarnListBean.
 */
package driver.cab.com.communication.models;

public class EarnList {

    private String _id;
    private String jobCarType;
    /**
     * Amounts are int, so a fractional value cannot be held.
     */
    private int jobTollFee;
    private int jobFee;
    private int jobTip;
    private String created;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getJobCarType() {
        return jobCarType;
    }

    public void setJobCarType(String jobCarType) {
        this.jobCarType = jobCarType;
    }

    public int getJobTollFee() {
        return jobTollFee;
    }

    public void setJobTollFee(int jobTollFee) {
        this.jobTollFee = jobTollFee;
    }

    public int getJobFee() {
        return jobFee;
    }

    public void setJobFee(int jobFee) {
        this.jobFee = jobFee;
    }

    public int getJobTip() {
        return jobTip;
    }

    public void setJobTip(int jobTip) {
        this.jobTip = jobTip;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
