/*
 * Models a daily earnings response: besides its own success flag, message, nested earning object
 * and per-entry list, it inherits the string totals of EarningBase, so one JSON object fills both
 * levels. The nested EarningBean reads the same total keys as EarningBase, but as numbers rather
 * than strings, and also holds its own earnList of job entries. So "earnList" at the top level
 * fills earnList with EarningBase.Data items, while "earnList" inside "earning" fills
 * EarningBean.earnListX with EarnListBean items.
 */
package driver.cab.com.communication.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyEarning extends EarningBase {

    private boolean success;
    private String message;
    private EarningBean earning;
    /**
     * Read from the top-level key "earnList"; each item is an EarningBase.Data, not an
     * EarnListBean.
     */
    private List<Data> earnList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * No setter is declared, so message is set only when the object is built from JSON.
     */
    public String getMessage() {
        return message;
    }

    public List<Data> getEarnList() {
        return earnList;
    }

    public void setEarnList(List<Data> earnList) {
        this.earnList = earnList;
    }

    public EarningBean getEarning() {
        return earning;
    }

    public void setEarning(EarningBean earning) {
        this.earning = earning;
    }

    public static class EarningBean {

        @SerializedName("_id")
        private String _idX;
        @SerializedName("totalFare")
        private double totalFareX;
        /**
         * Tip and toll totals are held as int, while fare, app fee and earning are double.
         */
        @SerializedName("totalTip")
        private int totalTipX;
        @SerializedName("totalAppFee")
        private double totalAppFeeX;
        @SerializedName("totalTollFee")
        private int totalTollFeeX;
        @SerializedName("totalEarning")
        private double totalEarningX;
        /**
         * Uses its own name as the JSON key and is kept as the raw string.
         */
        private String serverTime;
        @SerializedName("earnList")
        private List<EarnListBean> earnListX;

        public String get_idX() {
            return _idX;
        }

        public void set_idX(String _idX) {
            this._idX = _idX;
        }

        public double getTotalFareX() {
            return totalFareX;
        }

        public void setTotalFareX(double totalFareX) {
            this.totalFareX = totalFareX;
        }

        public int getTotalTipX() {
            return totalTipX;
        }

        public void setTotalTipX(int totalTipX) {
            this.totalTipX = totalTipX;
        }

        public double getTotalAppFeeX() {
            return totalAppFeeX;
        }

        public void setTotalAppFeeX(double totalAppFeeX) {
            this.totalAppFeeX = totalAppFeeX;
        }

        public int getTotalTollFeeX() {
            return totalTollFeeX;
        }

        public void setTotalTollFeeX(int totalTollFeeX) {
            this.totalTollFeeX = totalTollFeeX;
        }

        public double getTotalEarningX() {
            return totalEarningX;
        }

        public void setTotalEarningX(double totalEarningX) {
            this.totalEarningX = totalEarningX;
        }

        public String getServerTime() {
            return serverTime;
        }

        public void setServerTime(String serverTime) {
            this.serverTime = serverTime;
        }

        public List<EarnListBean> getEarnListX() {
            return earnListX;
        }

        public void setEarnListX(List<EarnListBean> earnListX) {
            this.earnListX = earnListX;
        }

        /**
         * One job in the nested earnList; it has the same fields as EarnList, and _id has no
         * setter here.
         */
        public static class EarnListBean {

            private String _id;
            private String jobCarType;
            private int jobTollFee;
            private int jobFee;
            private int jobTip;
            private String created;

            public String get_id() {
                return _id;
            }

            public String getJobCarType() {
                return jobCarType;
            }

            public void setJobCarType(String jobCarType) {
                this.jobCarType = jobCarType;
            }

            public int getJobTollFee() {
                return jobTollFee;
            }

            public void setJobTollFee(int jobTollFee) {
                this.jobTollFee = jobTollFee;
            }

            public int getJobFee() {
                return jobFee;
            }

            public void setJobFee(int jobFee) {
                this.jobFee = jobFee;
            }

            public int getJobTip() {
                return jobTip;
            }

            public void setJobTip(int jobTip) {
                this.jobTip = jobTip;
            }

            public String getCreated() {
                return created;
            }

            public void setCreated(String created) {
                this.created = created;
            }
        }
    }
}
