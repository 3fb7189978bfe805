/*
 * Holds five string values for a job: job id, total fare, payment type, contact number and job
 * type, each with a getter and a setter. The fare stays a String, so nothing here parses or checks
 * it.
 */
package driver.cab.com.event;

public class Receipits {
    private String paymentType;
    private String totalFare;
    private String jobId;
    private String contactNumber;
    private String jobtype;

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobtype() {
        return jobtype;
    }

    public void setJobtype(String jobtype) {
        this.jobtype = jobtype;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    /**
     * The arguments run jobId, totalFare, paymentType, contactNumber, jobtype, which is not the
     * field order; since all five are Strings, swapped arguments still compile and are stored
     * silently.
     */
    public Receipits(String jobId, String totalFare, String paymentType, String contactNumber, String jobtype) {
        this.paymentType = paymentType;
        this.totalFare = totalFare;
        this.jobId = jobId;
        this.contactNumber = contactNumber;
        this.jobtype = jobtype;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(String totalFare) {
        this.totalFare = totalFare;
    }

    public String getJobId() {
        return jobId;
    }
}
