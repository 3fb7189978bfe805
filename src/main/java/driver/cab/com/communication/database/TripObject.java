/*
 * Plain value holder for one trip as copied out of Realm by SQLiteDatabaseHandler, carrying its
 * id, info string, status number, toll, stop count and wait time.
 */
package driver.cab.com.communication.database;

public class TripObject {
    String jobId;
    String jobInfo;
    /**
     * Holds TripTable's trip status number rather than a boolean; isOffline returns it unchanged.
     */
    int isOffline;
    double toll;
    int stops;
    double waitTime;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobInfo() {
        return jobInfo;
    }

    public void setJobInfo(String jobInfo) {
        this.jobInfo = jobInfo;
    }

    public int isOffline() {
        return isOffline;
    }

    public void setOffline(int offline) {
        isOffline = offline;
    }

    public double getToll() {
        return toll;
    }

    public void setToll(double toll) {
        this.toll = toll;
    }

    public int getStops() {
        return stops;
    }

    public void setStops(int stops) {
        this.stops = stops;
    }

    public double getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(double waitTime) {
        this.waitTime = waitTime;
    }
}
