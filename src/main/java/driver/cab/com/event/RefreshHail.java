/*
 * Carries three strings, a message, a job tag and a hail id, each readable and replaceable through
 * its own getter and setter.
 */
package driver.cab.com.event;

public class RefreshHail {
    private String message;
    private String jobTag;
    private String hailId;

    /**
     * Values are stored without checks, so null or empty strings pass through unchanged.
     */
    public RefreshHail(String message, String jobTag, String hailId) {

        this.message = message;
        this.jobTag = jobTag;
        this.hailId = hailId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getJobTag() {
        return jobTag;
    }

    public void setJobTag(String jobTag) {
        this.jobTag = jobTag;
    }

    public String getHailId() {
        return hailId;
    }

    public void setHailId(String hailId) {
        this.hailId = hailId;
    }
}
