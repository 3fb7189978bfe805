/*
 * Holds a dashboard reply: a success flag and message, whether the driver is free, a list of
 * counter items, and separate iOS and Android blocks with app version and forced-update state. The
 * outer class has only plain getters and setters. The two nested static classes map their own
 * "success" and "message" keys onto successX and messageX through Gson's SerializedName.
 * AndroidBean adds one version string per app build, and its getters for those replace a null or
 * empty value with "1" on read, while getVersion on both blocks can still return null.
 */
package driver.cab.com.communication.response;

import com.google.gson.annotations.SerializedName;

import driver.cab.com.models.CounterObject;

import java.util.List;

public class DashboardResponse {

    private boolean success;

    private String message;

    /**
     * Because the field is named with an is prefix, the accessor pair is isDriverFree and
     * setDriverFree; a value that is never set stays false.
     */
    private boolean isDriverFree;

    /**
     * May be null if the reply carries no items; the getter returns this same list object, not a
     * copy.
     */
    private List<CounterObject> items;

    /**
     * Either platform block stays null when absent, and then calling getVersion or isForceUpdate
     * on it throws NullPointerException.
     */
    private IosBean ios;

    private AndroidBean android;

    public boolean isDriverFree() {
        return isDriverFree;
    }

    public void setDriverFree(boolean driverFree) {
        isDriverFree = driverFree;
    }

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

    public List<CounterObject> getItems() {
        return items;
    }

    public void setItems(List<CounterObject> items) {
        this.items = items;
    }

    public IosBean getIos() {
        return ios;
    }

    public void setIos(IosBean ios) {
        this.ios = ios;
    }

    public AndroidBean getAndroid() {
        return android;
    }

    public void setAndroid(AndroidBean android) {
        this.android = android;
    }

    /**
     * Version block for iOS; unlike AndroidBean it has no per-app versions and no fallback, so
     * getVersion returns whatever was set, null included.
     */
    public static class IosBean {
        /**
         * Gson binds the JSON key "success" to this field despite its different Java name, and
         * writes it back under that key.
         */
        @SerializedName("success")
        private boolean successX;
        @SerializedName("message")
        private String messageX;
        /**
         * Stays false when the key is absent.
         */
        private boolean forceUpdate;
        private String version;

        public boolean isSuccessX() {
            return successX;
        }

        public void setSuccessX(boolean successX) {
            this.successX = successX;
        }

        public String getMessageX() {
            return messageX;
        }

        public void setMessageX(String messageX) {
            this.messageX = messageX;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Android version block with a general version plus one string per app build; the per-app
     * getters are the only members here with logic.
     */
    public static class AndroidBean {
        @SerializedName("success")
        private boolean successX;
        @SerializedName("message")
        private String messageX;
        private boolean forceUpdate;
        /**
         * The general version, separate from the per-app fields below; nothing here links them or
         * falls back between them.
         */
        private String version;
        private String versionPeakElite;
        private String versionLTI;
        private String versionOnsite;
        private String versionActivusTransport;
        private String versionEleet;
        private String versionHurricane;
        private String versionCommunityTrans;
        private String versionRideNSafe;
        private String versionLovejoy;
        private String versionOptimumCare;

        // The per-app version getters fall back to "1" when the server sends none.

        public String getVersionLTI() {
            // The fallback is written into the field, so after the first read the object holds
            // "1". A later setVersionLTI(null) clears it, and the next read restores "1".
            // Whitespace such as " " is not empty and passes through unchanged.
            if (versionLTI==null || versionLTI.isEmpty())
                versionLTI = "1";
            return versionLTI;
        }

        public void setVersionLTI(String versionLTI) {
            this.versionLTI = versionLTI;
        }

        public String getVersionOnsite() {
            if (versionOnsite==null || versionOnsite.isEmpty())
                versionOnsite = "1";
            return versionOnsite;
        }

        public void setVersionOnsite(String versionOnsite) {
            this.versionOnsite = versionOnsite;
        }

        public String getVersionPeakElite() {
            if (versionPeakElite==null || versionPeakElite.isEmpty())
                versionPeakElite = "1";
            return versionPeakElite;
        }

        /**
         * Same lazy fallback as the other per-app getters; no default is applied at construction,
         * so the field itself stays null until a getter runs.
         */
        public String getVersionActivusTransport()
        {
            if (versionActivusTransport==null || versionActivusTransport.isEmpty())
                versionActivusTransport = "1";
            return versionActivusTransport;
        }

        public String getVersionEleet()
        {
            if (versionEleet ==null|| versionEleet.isEmpty())
                versionEleet = "1";
            return versionEleet;
        }

        public void setVersionEleet(String versionEleet)
        {
            this.versionEleet = versionEleet;
        }


        public String getVersionHurricane() {
            if (versionHurricane ==null|| versionHurricane.isEmpty())
                versionHurricane = "1";
            return versionHurricane;
        }

        public void setVersionHurricane(String versionHurricane) {
            this.versionHurricane = versionHurricane;
        }

        public void setVersionPeakElite(String versionPeakElite) {
            this.versionPeakElite = versionPeakElite;
        }

        public void setVersionActivusTransport(String versionActivusTransport) {
            this.versionActivusTransport = versionActivusTransport;
        }


        public String getVersionCommunityTrans() {
            if (versionCommunityTrans == null || versionCommunityTrans.isEmpty())
                versionCommunityTrans = "1";
            return versionCommunityTrans;
        }

        public void setVersionCommunityTrans(String versionCommunityTrans) {
            this.versionCommunityTrans = versionCommunityTrans;
        }


        public String getVersionLovejoy() {
            if (versionLovejoy == null || versionLovejoy.isEmpty())
                versionLovejoy = "1";
            return versionLovejoy;
        }

        public void setVersionLovejoy(String versionLovejoy) {
            this.versionLovejoy = versionLovejoy;
        }

        public String getVersionRideNSafe() {
            if (versionRideNSafe == null || versionRideNSafe.isEmpty())
                versionRideNSafe = "1";
            return versionRideNSafe;
        }

        public void setVersionRideNSafe(String versionRideNSafe) {
            this.versionRideNSafe = versionRideNSafe;
        }

        public String getVersionOptimumCare() {
            if (versionOptimumCare == null || versionOptimumCare.isEmpty())
                versionOptimumCare = "1";
            return versionOptimumCare;
        }

        public void setVersionOptimumCare(String versionOptimumCare) {
            this.versionOptimumCare = versionOptimumCare;
        }

        public boolean isSuccessX() {
            return successX;
        }

        public void setSuccessX(boolean successX) {
            this.successX = successX;
        }

        public String getMessageX() {
            return messageX;
        }

        public void setMessageX(String messageX) {
            this.messageX = messageX;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        /**
         * No fallback here: an absent version returns null, unlike the per-app getters above.
         */
        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
