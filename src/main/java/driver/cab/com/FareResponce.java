package driver.cab.com;

/**
 * Response wrapper. If a field is never set, success stays false and fare stays null, so check
 * fare before reading it.
 */
public class FareResponce {

    private boolean success;
    private String message;
    private FareBean fare;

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

    public FareBean getFare() {
        return fare;
    }

    public void setFare(FareBean fare) {
        this.fare = fare;
    }

    /**
     * Fare breakdown. totalFare is stored as given and not computed from job, arrive or the
     * charges here. Unset amounts read as 0.0.
     */
    public static class FareBean {

        private JobBean job;
        private ArriveBean arrive;
        private double serviceCharge;
        private double companyCharge;
        private double totalFare;

        public JobBean getJob() {
            return job;
        }

        public void setJob(JobBean job) {
            this.job = job;
        }

        public ArriveBean getArrive() {
            return arrive;
        }

        public void setArrive(ArriveBean arrive) {
            this.arrive = arrive;
        }

        public double getServiceCharge() {
            return serviceCharge;
        }

        public void setServiceCharge(double serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public double getCompanyCharge() {
            return companyCharge;
        }

        public void setCompanyCharge(double companyCharge) {
            this.companyCharge = companyCharge;
        }

        public double getTotalFare() {
            return totalFare;
        }

        public void setTotalFare(double totalFare) {
            this.totalFare = totalFare;
        }

        /**
         * Holds per-unit rates alongside their totals. No total here is derived from its rate, so
         * the values need not agree.
         */
        public static class JobBean {

            private double baseFare;
            private double totalJobMiles;
            private double totalJobTime;
            private double perMinuteRate;
            private double totalMinuteRate;
            private double perMile;
            private double totalMileRate;
            private double totalJobRate;
            private double passengerRate;

            public double getBaseFare() {
                return baseFare;
            }

            public void setBaseFare(double baseFare) {
                this.baseFare = baseFare;
            }

            public double getTotalJobMiles() {
                return totalJobMiles;
            }

            public void setTotalJobMiles(double totalJobMiles) {
                this.totalJobMiles = totalJobMiles;
            }

            public double getTotalJobTime() {
                return totalJobTime;
            }

            public void setTotalJobTime(double totalJobTime) {
                this.totalJobTime = totalJobTime;
            }

            public double getPerMinuteRate() {
                return perMinuteRate;
            }

            public void setPerMinuteRate(double perMinuteRate) {
                this.perMinuteRate = perMinuteRate;
            }

            public double getTotalMinuteRate() {
                return totalMinuteRate;
            }

            public void setTotalMinuteRate(double totalMinuteRate) {
                this.totalMinuteRate = totalMinuteRate;
            }

            public double getPerMile() {
                return perMile;
            }

            public void setPerMile(double perMile) {
                this.perMile = perMile;
            }

            public double getTotalMileRate() {
                return totalMileRate;
            }

            public void setTotalMileRate(double totalMileRate) {
                this.totalMileRate = totalMileRate;
            }

            public double getPassengerRate() {
                return passengerRate;
            }

            public void setPassengerRate(double passengerRate) {
                this.passengerRate = passengerRate;
            }

            public double getTotalJobRate() {
                return totalJobRate;
            }

            public void setTotalJobRate(double totalJobRate) {
                this.totalJobRate = totalJobRate;
            }
        }

        /**
         * Arrival-leg distance, time and fee, stored as given. Unset values read as 0.0.
         */
        public static class ArriveBean {

            private double totalArriveMiles;
            private double totalArriveTime;
            private double extraArriveMiles;
            private double totalArriveFee;

            public double getTotalArriveMiles() {
                return totalArriveMiles;
            }

            public void setTotalArriveMiles(double totalArriveMiles) {
                this.totalArriveMiles = totalArriveMiles;
            }

            public double getTotalArriveTime() {
                return totalArriveTime;
            }

            public void setTotalArriveTime(double totalArriveTime) {
                this.totalArriveTime = totalArriveTime;
            }

            public double getExtraArriveMiles() {
                return extraArriveMiles;
            }

            public void setExtraArriveMiles(double extraArriveMiles) {
                this.extraArriveMiles = extraArriveMiles;
            }

            public double getTotalArriveFee() {
                return totalArriveFee;
            }

            public void setTotalArriveFee(double totalArriveFee) {
                this.totalArriveFee = totalArriveFee;
            }
        }
    }
}
