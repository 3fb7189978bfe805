/*
 * Holds earnings totals as strings and maps the JSON keys totalFare, totalTip, totalAppFee,
 * totalEarning and totalJobs onto shorter field names. DailyEarning extends it, so those keys are
 * read from the same object as the subclass fields. The nested Data class holds one entry of the
 * top-level earnList in the same string form.
 */
package driver.cab.com.communication.models;

import com.google.gson.annotations.SerializedName;

/**
 * Silences the lint hint that the members could have narrower access.
 */
@SuppressWarnings("WeakerAccess")
public class EarningBase {
    private String _id;
    @SerializedName("totalFare")
    private String fare;
    @SerializedName("totalTip")
    private String tips;
    @SerializedName("totalAppFee")
    private String appFee;
    /**
     * The JSON key is totalEarning, but the field and accessors are named total.
     */
    @SerializedName("totalEarning")
    private String total;
    /**
     * Filled from "totalJobs"; it has a getter but no setter.
     */
    @SerializedName("totalJobs")
    private String trips;
    private String totalTollFee;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getAppFee() {
        return appFee;
    }

    public void setAppFee(String appFee) {
        this.appFee = appFee;
    }

    public String getTrips() {
        return trips;
    }

    public String getTotalTollFee() {
        return totalTollFee;
    }

    public void setTotalTollFee(String totalTollFee) {
        this.totalTollFee = totalTollFee;
    }

    /**
     * One earnings entry kept as strings; driverEarn is filled from "jobFee" and date from
     * "created", while jobs and jobCarType use their own names as keys.
     */
    public static class Data {
        private String _id;
        @SerializedName("jobFee")
        private String driverEarn;
        private String jobs;
        @SerializedName("created")
        private String date;
        private String jobCarType;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDriverEarn() {
            return driverEarn;
        }

        public void setDriverEarn(String driverEarn) {
            this.driverEarn = driverEarn;
        }

        public String getJobs() {
            return jobs;
        }

        public void setJobs(String jobs) {
            this.jobs = jobs;
        }

        public String getJobCarType() {
            return jobCarType;
        }

        public void setJobCarType(String jobCarType) {
            this.jobCarType = jobCarType;
        }
    }

}
