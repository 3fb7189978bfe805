/*
 * Holds a job reply: a success flag, a message, the JobInfo record and a FormulaBean of charge
 * settings. All members are plain accessors; nothing here applies the formula to the job.
 */
package driver.cab.com.communication.response;

import driver.cab.com.communication.models.JobInfo;

public class JobResponse {

    private boolean success;
    private String message;
    private JobInfo job;
    /**
     * May be null when the reply carries no formula block; its getter then returns null.
     */
    private FormulaBean formula;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JobInfo getJob() {
        return job;
    }

    public void setJob(JobInfo job) {
        this.job = job;
    }

    public FormulaBean getFormula() {
        return formula;
    }

    public void setFormula(FormulaBean formula) {
        this.formula = formula;
    }


    /**
     * Charge settings as raw values: a service charge, a minimum charge, a minimum limit and a
     * company intake. No method relates them, so how the minimum limit selects the minimum charge
     * is left to callers.
     */
    public static class FormulaBean {

        private double serviceCharge;
        private double serviceMinimumCharge;
        /**
         * The only text field in the formula, so any numeric use needs parsing by the caller.
         */
        private String companyInTake;
        private double serviceMinimumLimit;

        public String getCompanyInTake() {
            return companyInTake;
        }

        public void setCompanyInTake(String companyInTake) {
            this.companyInTake = companyInTake;
        }

        public double getServiceCharge() {
            return serviceCharge;
        }

        public void setServiceCharge(double serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public double getServiceMinimumCharge() {
            return serviceMinimumCharge;
        }

        public void setServiceMinimumCharge(double serviceMinimumCharge) {
            this.serviceMinimumCharge = serviceMinimumCharge;
        }

        public double getServiceMinimumLimit() {
            return serviceMinimumLimit;
        }

        public void setServiceMinimumLimit(double serviceMinimumLimit) {
            this.serviceMinimumLimit = serviceMinimumLimit;
        }
    }
}
