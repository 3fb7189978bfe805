package driver.cab.com.communication.response;

import driver.cab.com.communication.models.JobInfo;

/**
 * Reply of acceptDispatchInformation / getDispatchInformation for a company job.
 */
public class CompanyJobResponse {
    private boolean success;
    private String message;
    private JobInfo dispatch;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public JobInfo getDispatch() {
        return dispatch;
    }
}
