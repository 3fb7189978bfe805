package driver.cab.com.event;

/**
 * EventBus event: take a snapshot for a trip that reached this status.
 */
public class TakeSnapshotForFWAS {
    private String status;
    private String jobId;

    public TakeSnapshotForFWAS(String status, String jobId) {
        this.status = status;
        this.jobId = jobId;
    }

    public String getStatus() {
        return status;
    }

    public String getJobId() {
        return jobId;
    }
}
