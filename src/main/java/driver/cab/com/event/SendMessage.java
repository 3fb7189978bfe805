/*
 * Pairs a message string with a job tag; the constructor sets both, and each can be read or
 * replaced on its own through its accessors.
 */
package driver.cab.com.event;

public class SendMessage {
    private String message;
    private String jobTag;

    public SendMessage(String message, String jobTag) {
        this.message = message;
        this.jobTag = jobTag;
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
}
