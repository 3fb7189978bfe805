/*
 * Holds the result of a company fare estimate: a success flag, a message and a FaresBean. The
 * FaresBean carries five rate values as strings. The outer class only carries data; no rate is
 * computed or checked here.
 */
package driver.cab.com.communication.response;

public class CompanyEstimateFareResponse {

    private boolean success;
    private String message;
    private FaresBean fares;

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

    public FaresBean getFares() {
        return fares;
    }

    public void setFares(FaresBean fares) {
        this.fares = fares;
    }

    /**
     * All five rates are strings, so no arithmetic or formatting happens in this class. Callers
     * must parse them before comparing or adding, and any of them may be null when absent.
     */
    public static class FaresBean {

        /**
         * specialRate, preSpecialRate and customerSpecialRate share their names with the matching
         * String fields of CoPayDetailResponse.AssignDetail. driverRate and brokerRate exist only
         * here.
         */
        private String specialRate;
        private String preSpecialRate;
        private String driverRate;
        private String brokerRate;
        private String customerSpecialRate;

        public String getSpecialRate() {
            return specialRate;
        }

        public void setSpecialRate(String specialRate) {
            this.specialRate = specialRate;
        }

        public String getPreSpecialRate() {
            return preSpecialRate;
        }

        public void setPreSpecialRate(String preSpecialRate) {
            this.preSpecialRate = preSpecialRate;
        }

        public String getDriverRate() {
            return driverRate;
        }

        public void setDriverRate(String driverRate) {
            this.driverRate = driverRate;
        }

        public String getBrokerRate() {
            return brokerRate;
        }

        public void setBrokerRate(String brokerRate) {
            this.brokerRate = brokerRate;
        }

        public String getCustomerSpecialRate() {
            return customerSpecialRate;
        }

        public void setCustomerSpecialRate(String customerSpecialRate) {
            this.customerSpecialRate = customerSpecialRate;
        }
    }
}
