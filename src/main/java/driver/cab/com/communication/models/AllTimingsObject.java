/*
 * Carries a summary of time records: totalHours and totalDays as Strings, workTimeInMillis and
 * breakTimeInMillis as long millisecond counts, and a list of CheckInOutObject entries in jobs.
 * Each value is read and written only through plain accessors.
 */
package driver.cab.com.communication.models;

import java.util.List;

public class AllTimingsObject {
    private String totalHours;
    private String totalDays;
    /**
     * Starts as null rather than an empty list, so getJobs returns null until setJobs is called.
     * Iterating it before then throws NullPointerException.
     */
    private List<CheckInOutObject> jobs = null;

    private long workTimeInMillis;
    private long breakTimeInMillis;


    public String getTotalHours() {
        return totalHours;
    }

    public void setTotalHours(String totalHours) {
        this.totalHours = totalHours;
    }

    public String getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(String totalDays) {
        this.totalDays = totalDays;
    }

    public List<CheckInOutObject> getJobs() {
        return jobs;
    }

    public void setJobs(List<CheckInOutObject> jobs) {
        this.jobs = jobs;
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
}
