/*
 * Holds the server base address and the endpoint paths used to reach it. The base address is
 * resolved at class load from string resources and SharedPrefers, so
 * MyApplication.getApplication() must already return the application when this class is first
 * used. The constants come in three forms: full URLs built from SERVER_URL, relative paths with no
 * leading slash, and paths that begin with /api/ themselves. setServerIp can later replace
 * SERVER_IP, but every final constant derived from it keeps the value it had at class load.
 */
package driver.cab.com.utils;

import driver.cab.com.MyApplication;
import driver.cab.com.R;

public class APIUtils {

    /**
     * Static fields are initialized top to bottom, so DEFAULT_LIVE_IP must stay above LIVE_IP,
     * whose getLiveServerIp call uses it as the fallback; moved below, that fallback would be
     * null.
     */
    public static String DEFAULT_LIVE_IP = MyApplication.getApplication().getResources().getString(R.string.live_ip);
    public static String LIVE_IP = getLiveServerIp();
    public static String DEV_IP = MyApplication.getApplication().getResources().getString(R.string.dev_ip);
    /**
     * Uses LIVE_IP as the fallback, so LIVE_IP must be initialized first.
     */
    public static String SERVER_IP = getServerIp();
    /**
     * Fixed at class load; it does not follow later setServerIp calls.
     */
    public static final String BASE_URL = SERVER_IP;

    /**
     * SERVER_IP followed by /api/, so GET_ALL_FLEETS ends in /api/fleets/all; like the other
     * derived finals, it keeps the class-load SERVER_IP.
     */
    public static final String SERVER_URL = SERVER_IP + "/api/";
    public static final String IMAGE_URL = SERVER_IP;
    public static final String SERVER_TEMP_URL = "https://oauth.platform.example";
    public static final String GET_ALL_FLEETS = SERVER_URL + "fleets/all";
    public static final String GET_FLEET_INFO = SERVER_URL + "fleets/getfleetInfo";
    public static final String SERVER_BUILD_VERSION = SERVER_URL + "versions/driver/android/";
    public static final String UPDATE_PROFILE_IMAGES = SERVER_URL + "drivers/documents";
    public static final String UPDATE_DRIVER_SIGNATURE_IMAGES = SERVER_URL + "drivers/signature";

    /**
     * These relative paths have no /api/ prefix or leading slash, so they fit directly after
     * SERVER_URL.
     */
    public static final String SIGNUP_URL = "auth/signup";
    public static final String FORGOT_PASSWORD = "auth/forgot";

    public static final String SIGNUP_DRIVER_ONBOARD_URL = "drivers/onboard";
    public static final String UPDATE_DRIVER_ONBOARD_URL = "drivers/";

    public static final String UPDATE_DRIVER_VEHICLE_INFO_URL = "fleets/";
    public static final String UPLOAD_DRIVER_DOC_URL = "briefcases/documents/";

    //add driver
    public static final String ADD_DRIVER_URL = "/api/drivers/dispatcher";
    public static final String ADD_DRIVER_WITH_IMAGES_URL = "/api/drivers/dispatcherwithimages";
    //Add Fleet
    public static final String ADD_FLEET_URL = "/api/fleets/dispatcher";

    public static final String UPLOAD_DRIVER_VEHICLE_INFO_URL = "fleets/driver";

    public static final String SIGNIN_URL = "auth/signin";
    public static final String GET_DRIVER_INFO_URL = "users/me";
    public static final String COMPANIES_URL = "companies/active";

    public static final String GET_COMPANIES_INFO_URL = "companyselections/list";

    public static final String GET_COMPANIES_INFO_URL_old = "companyselections";

    public static final String GET_STATUS_COMPANIES_INFO_URL = "";

    public static final String GET_ALL_FLEETS_URL = "fleets/all";

    /**
     * These constants already start with /api/, the same prefix SERVER_URL ends with, so joining
     * them to SERVER_URL would repeat it; they belong after the bare host.
     */
    public static final String REQUEST_ACTIVER_DRIVER_PROFILE_INFO_URL = "/api/drivers/";
    public static final String REQUEST_FLEET_INFO_URL = "/api/fleets/getfleetInfo";
    public static final String REQUEST_FLEET_URL = "/api/fleets/all";
    public static final String REQUEST_TRIP_ASSISTANCE_URL = "/api/tripassistances";
    public static final String REQUEST_TRIP_CLONE_URL = "/api/assigns/clonetrip/";
    public static final String REQUEST_MULTI_FORWARD_TRIPS_URL = "/api/assigns/selectedtrips/";
    public static final String REQUEST_UPDATE_PROFILE_IMAGE_URL = "/api/users/picture";
    public static final String REQUEST_UPDATE_DRIVER_DOCUMENTS_URL = "/api/drivers/documents/";
    public static final String REQUEST_UPDATE_DRIVER_SIGNATURE_IMAGES_URL = "/api/drivers/signature/";
    public static final String REQUEST_UPDATE_PASSWORD_URL = "/api/users/password";
    public static final String REQUEST_CTC_MARKETPLACE_URL = "/api/brokersettings/ctc";
    public static final String REQUEST_MEDICAL_TYPES_URL = "/api/medicaltypes";
    public static final String REQUEST_SUBMIT_MEDIA_URL = "/api/snapshots/driver";
    public static final String REQUEST_PRO_TIPS_URL = "/api/protips";

    public static final String UPLOAD_IMAGE_URL = "/api/vehicleinspections";

	/* Vehicle Inspection URL */

    public static final String FLEET_INSPECTION_URL = "/api/vehicleinspections";
    public static final String FLEET_DAILY_INSPECTION_URL = "/api/vehciledailyinspections";

    public static final String CURRENT_DAILY_INSPECTION_URL = "/api/vehciledailyinspections/current";

    public static final String FETCH_FLEET_INSPECTION_URL = "/api/vehicleinspections";

    public static final String DRIVER_CURRENT_FLEET_URL = "/api/fleets/currentfleet";
    public static final String DRIVER_ASSIGNED_FLEET_URL = "/api/fleets/assignfleet";

    public static final String CREATE_URL = "/api/assigns";

    public static final String GET_MANIFEST_TRIPS_URL = "/api/assigns/getmanifesttrips";
    public static final String GET_MEMBERS_URL = "/api/assigns/corporate";

    public static final String FWAS_URL = "/api/fwas";

    public static final String CORPORATE_ADDONS_URL = "/api/addonservices/corporate";
    public static final String CORPORATE_USERS_URL = "/api/cooperates";
    ////////////Maintenances services
    public static final String Add_SERVICES_URL = "maintenances";
    public static final String GET_LIST_SERVICES_URL = "maintenances/services";
    public static final String GET_LIST_MAINTENACES_URL = "maintenances";
    public static final String REQUEST_TIMELINES_URL = "/api/timelines";
    public static final String REQUEST_TIMELINES_CURRENT_URL = "/api/timelines/current";
    public static final String GET_AMENDMENT = "/api/timelines/current";
    public static final String GET_AND_UPDATE_AMENDMENTS = "/api/ammendments";
    public static final String EDIT_PROFILE_URL = "";

    public static final String REQUEST_REQUEST_MEDIA_URL = "/api/snapshots";

    public static final String SUBMIT_IMAGE_URL_FOR_JOB_URL = "/api/assigns/jobbyid";
    public static final String MARK_TRIP_AS_COMPLETED_URL = "/api/assigns/markcompleted";
    public static final String REQUEST_INVOICE_URL = "/api/jobs/invoice/";
    public static final String INVOICE_EMAIL_URL = "jobs/invoice/";

    public static final String ACCIDENTAL_REPORTS_URL = "/api/accidentalreports/";

    public static final String GRIEVANCE_REPORTS_URL = "/api/grievances";

    public static final String GENERATE_ACCIDENTAL_REPORTS_URL = "/api/generateaccidentalreports/";

    public static final String CUSTOMER_REVIEW_URL = "/api/companies/review/";

    public static final String EMAIL_VERIFY_URL = "/api/drivers/isemail/";

    public static final String COMPANY_DRIVER_URL = "companies/exist";

    public static final String SIGNUP_DRIVER_URL = "auth/signupdriver";

    /**
     * Read from string resources at class load, not from preferences, so they do not change with
     * the server address.
     */
    public static final String PRIVACY_URL = MyApplication.getApplication().getResources().getString(R.string.url_privacy);
    public static final String TERMS_URL = MyApplication.getApplication().getResources().getString(R.string.url_terms);

    public static final String PDF_URL = "https://files.example/documents/app_manual.pdf";
    public static final String MENUAL_VIDEOS_URL = "https://files.example/documents/app_manual.pdf";
    public static final String GOOGLE_PLAY_VIDEOS_URL = "http://drive.google.com/viewerng/viewer?embedded=true&url=https://files.example/documents/app_manual.pdf";

    public static final String PDF_HTML_URL = "https://guides.example/Driver-Training";
    public static final String VDC_PDF_URL = "https://guides.example/Virtual-Dispatch-Center";


    /**
     * Only SERVER_IP changes; its fallback is LIVE_IP as computed at class load, not a fresh read
     * of pref_company_url.
     */
    public static void setServerIp() {
        SERVER_IP = getServerIp();
    }

    /**
     * Falls back to DEFAULT_LIVE_IP both when the preference is absent and when the stored value
     * is null or empty, so an empty stored string still yields the resource address.
     */
    public static String getLiveServerIp() {
        String ip = SharedPrefers.getString(MyApplication.getApplication(), "pref_company_url", DEFAULT_LIVE_IP);
        if (ip == null || ip.isEmpty()) {
            ip = DEFAULT_LIVE_IP;
        }
        return ip;
    }

    /**
     * Reads the "is_ip" preference with LIVE_IP as the default; unlike getLiveServerIp, it does no
     * null or empty check on the stored value.
     */
    public static String getServerIp() {
        return SharedPrefers.getString(MyApplication.getApplication(), "is_ip", LIVE_IP);
    }

}
