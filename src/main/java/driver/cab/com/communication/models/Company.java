/*
 * Describes a company account: identity, display name and image, location and time zone, contact
 * details, platform and account status, plus a set of boolean feature switches and an integer
 * caution value. Several fields are bound to different JSON keys through Gson annotations. Two
 * getters normalise before returning: getTimeinAt folds missing or placeholder values into
 * "onway", and getCompanyName turns null into an empty string. Both store the normalised value
 * back. The showCTCTrips field is exposed twice, through isCTC/setCTC and through
 * isShowCTCTrips/setShowCTCTrips.
 */
package driver.cab.com.communication.models;

import com.google.gson.annotations.SerializedName;

public class Company {
    /**
     * Bound to the JSON key "_id". When built through the implicit no-argument constructor it
     * starts as an empty string instead of null.
     */
    @SerializedName(value = "_id")
    private String id = "";
    /**
     * The JSON key "displayName" fills this field; read it through getCompanyName, which never
     * returns null.
     */
    @SerializedName(value = "displayName")
    private String companyName;
    private String code;
    /**
     * The JSON key "profileImageURL" maps to this field.
     */
    @SerializedName(value = "profileImageURL")
    private String companyImageURL;
    @SerializedName(value = "timeZone")
    private String timeZone;
    private String address;
    /**
     * Read through getTimeinAt, which never returns null and rewrites placeholder values before
     * returning them.
     */
    private String timeinAt;
    private double latitude;
    private double longitude;
    private String platform;
    private String accountStatus;
    private String contactNumber;
    /**
     * Booleans default to false when the JSON omits them. Gson matches plain field names here, so
     * the is-prefixed fields use keys that include the prefix, for example "isSms".
     */
    private boolean forcedAcceptTrips;
    private boolean isSms;
    private boolean isTime;
    private boolean isCamera;
    private boolean isAttendee;
    private boolean isMedicalType;
    private boolean isShowDeadMiles;
    private boolean isRoute;
    private boolean calculateLocalMiles;
    private boolean skipSignature;
    private boolean showCTCTrips;
    private boolean applyCaTimeSheet;
    private boolean takeTripEndImage;
    private boolean isCheckListOdometer;
    /**
     * A plain integer with no unit or range enforced here; 0 when absent.
     */
    private int caTimeCaution;
    private String stateCode;


    /**
     * Reads the same field as isShowCTCTrips, and setCTC writes it, so both accessor pairs always
     * agree.
     */
    public boolean isCTC() {
        return showCTCTrips;
    }

    public void setCTC(boolean CTC) {
        this.showCTCTrips = CTC;
    }

    /**
     * Normalises and saves the value. Null, empty, the text "null" in any case, and any casing of
     * "onway" all become exactly "onway". For example, "OnWay" is stored back as "onway", while
     * "arrive" is returned unchanged. The null test comes first so the equalsIgnoreCase calls
     * never run on null. Because the getter writes the field, the stored value can change on first
     * read. The result matches CompanyJobInfo.ON_WAY.
     */
    public String getTimeinAt() {
        if (timeinAt == null || timeinAt.equalsIgnoreCase("onway") || timeinAt.equalsIgnoreCase("null")|| timeinAt.isEmpty())
            timeinAt = "onway";
        return timeinAt;
    }


    public boolean isCheckListOdometer() {
        return isCheckListOdometer;
    }

    public void setCheckListOdometer(boolean checkListOdometer) {
        isCheckListOdometer = checkListOdometer;
    }

    public void setTimeinAt(String timeinAt) {
        this.timeinAt = timeinAt;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Replaces null with an empty string and keeps it, so callers can concatenate or compare
     * without a null check.
     */
    public String getCompanyName() {
        if (companyName == null)
            companyName = "";
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCompanyImageURL() {
        return companyImageURL;
    }

    public void setCompanyImageURL(String companyImageURL) {
        this.companyImageURL = companyImageURL;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public boolean isForcedAcceptTrips() {
        return forcedAcceptTrips;
    }

    public void setForcedAcceptTrips(boolean forcedAcceptTrips) {
        this.forcedAcceptTrips = forcedAcceptTrips;
    }

    public boolean isSms() {
        return isSms;
    }

    public void setSms(boolean sms) {
        isSms = sms;
    }

    public boolean isAttendee() {
        return isAttendee;
    }

    public void setAttendee(boolean attendee) {
        isAttendee = attendee;
    }

    public boolean isCamera() {
        return isCamera;
    }

    public void setCamera(boolean camera) {
        isCamera = camera;
    }

    public boolean isTime() {
        return isTime;
    }

    public void setTime(boolean time) {
        isTime = time;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public boolean isMedicalType() {
        return isMedicalType;
    }

    public void setMedicalType(boolean medicalType) {
        isMedicalType = medicalType;
    }

    public boolean isShowDeadMiles() {
        return isShowDeadMiles;
    }

    public void setShowDeadMiles(boolean showDeadMiles) {
        isShowDeadMiles = showDeadMiles;
    }

    public boolean isRoute() {
        return isRoute;
    }

    public void setRoute(boolean route) {
        isRoute = route;
    }

    public boolean isCalculateLocalMiles() {
        return calculateLocalMiles;
    }

    public void setCalculateLocalMiles(boolean calculateLocalMiles) {
        this.calculateLocalMiles = calculateLocalMiles;
    }

    public boolean isSkipSignature() {
        return skipSignature;
    }

    public void setSkipSignature(boolean skipSignature) {
        this.skipSignature = skipSignature;
    }

    public boolean isShowCTCTrips() {
        return showCTCTrips;
    }

    public void setShowCTCTrips(boolean showCTCTrips) {
        this.showCTCTrips = showCTCTrips;
    }

    public boolean isApplyCaTimeSheet() {
        return applyCaTimeSheet;
    }

    public void setApplyCaTimeSheet(boolean applyCaTimeSheet) {
        this.applyCaTimeSheet = applyCaTimeSheet;
    }

    public boolean isTakeTripEndImage() {
        return takeTripEndImage;
    }

    public void setTakeTripEndImage(boolean takeTripEndImage) {
        this.takeTripEndImage = takeTripEndImage;
    }

    public int getCaTimeCaution() {
        return caTimeCaution;
    }

    public void setCaTimeCaution(int caTimeCaution) {
        this.caTimeCaution = caTimeCaution;
    }
}
