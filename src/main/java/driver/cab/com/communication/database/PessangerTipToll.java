/*
 * Mutable record of four String values for one job: its id, a tip, a toll and the job's
 * information data, each read and written through a getter and setter pair. The fields are
 * package-private and start null, because no constructor sets them.
 */
package driver.cab.com.communication.database;

public class PessangerTipToll {
    String jobId;
    String tip;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getToll() {
        return toll;
    }

    public void setToll(String toll) {
        this.toll = toll;
    }

    public String getJobInfoData() {
        return jobInfoData;
    }

    public void setJobInfoData(String jobInfoData) {
        this.jobInfoData = jobInfoData;
    }

    String toll;
    String jobInfoData;
}
