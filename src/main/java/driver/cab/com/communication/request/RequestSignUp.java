/*
 * Holds the multipart part names used for driver, vehicle, owner and document data, plus the
 * endpoints that send or read that data. A caller fills a Map keyed by these constants with
 * RequestBody values and hands it to a PartMap method. Retrofit turns each entry into one part.
 * The same map shape serves sign-up, onboarding, driver updates, fleet updates and document
 * uploads. Paths with a leading slash resolve from the host root, and the others resolve relative
 * to the base URL.
 */
package driver.cab.com.communication.request;

import driver.cab.com.communication.models.User;
import driver.cab.com.communication.response.AddDriverResponse;
import driver.cab.com.communication.response.BriefcaseDocuments;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.communication.response.SignUpResponse;
import driver.cab.com.communication.response.SigninResponse;
import driver.cab.com.models.Vehicle;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

public interface RequestSignUp {

// FIELDS

    String FIRST_NAME = "firstName";
    /**
     * Interface fields are implicitly public static final, so these are compile-time constants
     * that any class can use as part names.
     */
    String LAST_NAME = "lastName";
    String CONTACT_NO = "contactNumber";
    String LEGAL_NAME = "legalName";
    String PASSWORD = "password";
    String ADDRESS = "address";
    String EMAIL = "email";
    String SOURCE = "source";
    /**
     * COMPANY_CODE and DRIVER_COMPANY hold the same value, so either one names the same part.
     */
    String COMPANY_CODE = "driverCompanyCode";

    String ROLES = "roles";
    String CITY = "city";
    String STATE = "state";
    String ZIP_CODE = "zipCode";
    String LATITUDE = "latitude";
    String LONGITUDE = "longitude";

    /**
     * CAB_NO and VEHICLE_NO hold the same part name. Putting both into one map keeps only the
     * later value, because map keys are the part names.
     */
    String CAB_NO = "driverCarNumber";
    String OTHER_IMAGES = "otherImages";
    String OTHER_IMAGES_NAME = "documentNames";
    String DRIVER_DRUG_TEST_PIC = "drugTestImage";
    String DRIVER_DRUG_EXPIRY = "drugTestImageExpiry";
    String DRIVER_HACK_PIC = "countyHackLicenseImage";
    String DRIVER_HACK_EXPIRY = "countyHackLicenseImageExpiry";
    String DRIVER_STATE_PIC = "driverStateInspectionImage";
    /**
     * DRIVER_INC_CARD_PIC equals VEHICLE_INS_IMG, and DRIVER_STATE_PIC equals
     * VEHICLE_STATE_INSP_IMG. Driver and vehicle uploads therefore name these images identically.
     */
    String DRIVER_INC_CARD_PIC = "driverInsuranceCardImage";
    String DRIVER_LIC_PIC = "driverLicenseImage";
    /**
     * DRIVER_LIC_NO and DRIVER_LICENCE_NO carry the same part name.
     */
    String DRIVER_LIC_NO = "driverLicenseNumber";
    String DRIVER_LIC_EXPIRY = "licenseRegistrationExpiry";

    /**
     * Each certificate image key has a companion key that is its value with an Expiry suffix, used
     * for that certificate's expiry.
     */
    String DRIVER_CPR_PIC = "cprCertificate";
    String DRIVER_CPR_EXPIRY = "cprCertificateExpiry";
    String DRIVER_DEFENSIVE_PIC = "defensiveDriverCertificate";
    String DRIVER_DEFENSIVE_EXPIRY = "defensiveDriverCertificateExpiry";
    String DRIVER_FIRST_AID_PIC = "firstAidCertificate";
    String DRIVER_FIRST_AID_EXPIRY = "firstAidCertificateExpiry";
    String DRIVER_FRAUD_PIC = "fraudWasteAbuseCertificate";
    String DRIVER_FRAUD_EXPIRY = "fraudWasteAbuseCertificateExpiry";
    String DRIVER_HIPPA_PIC = "hipaaCertificate";
    String DRIVER_HIPPA_EXPIRY = "hipaaCertificateExpiry";
    String DRIVER_PATPAS_PIC = "patPassCertificate";
    String DRIVER_PATPAS_EXPIRY = "patPassCertificateExpiry";
    String DRIVER_PHYSICAL_PIC = "physicalOrMedicalExamCertificate";
    String DRIVER_PHYSICAL_EXPIRY = "physicalOrMedicalExamCertificateExpiry";

    String DRIVER_SEC_PIC = "driverSecondaryImage";
    String DRIVER_PROFILE_PIC = "profileImageURL";

    String VEHICLE_FRONT_IMG = "";
    String VEHICLE_BACK_IMG  = "";
    String VEHICLE_SIDE_IMG = "";
    String VEHICLE_REG_IMG = "driverCarRegistrationImage";
    String VEHICLE_INS_EXPIRY = "insuranceCardExpiry";
    String VEHICLE_INS_IMG = "driverInsuranceCardImage";
    String VEHICLE_STATE_INSP_IMG = "driverStateInspectionImage";
    String VEHICLE_STATE_INSP_EXPIRY = "stateInspectionCardExpiry";
    String VEHICLE_REG_EXPIRY = "carRegistrationExpiry";
    String VEHICLE_NO = "driverCarNumber";
    /**
     * This is the same realOdometer name that the fleet-assignment form field uses.
     */
    String VEHICLE_ODOMETER = "realOdometer";
    String DRIVER_LICENCE_NO = "driverLicenseNumber";
    String VEHICLE_VIN = "vin";
    String VEHICLE_CAPACITY = "capacity";

    /**
     * Several vehicle and driver-car constants share values. VEHICLE_MAKE_MODEL equals
     * DRIVER_CAR_MODEL, VEHICLE_NAME equals DRIVER_CAR, VEHICLE_COLOR equals DRIVER_CAR_COLOR, and
     * VEHICLE_REG_IMG equals DRIVER_CAR_REG_PIC.
     */
    String VEHICLE_MAKE_MODEL = "driverCarModel";

    String newProfilePicture = "newProfilePicture";

    String VEHICLE_NAME = "driverCar";

    String OWNER_NAME = "ownerName";

    String OWNER_ADDRESS = "ownerAddress";
    String OWNER_PERS_PH = "ownerPhone";

    String OWNER_BUSS_PH = "ownerBusiness";
    String OWNER_IMG = "ownerImage";

    String OWNER_LIC_NO = "licenseNo";
    /**
     * OWNER_LATITUDE and OWNER_LONGITUDE reuse the same part names as LATITUDE and LONGITUDE.
     */
    String OWNER_LATITUDE = "latitude";
    String OWNER_LONGITUDE = "longitude";
    String VEHICLE_COLOR = "driverCarColor";

    String OWNER_INSURANCE_KIND = "kindOfInsurance";
    String OWNER_INSURANCE_COMPANY = "insuranceCompany";
    String DRIVER_COMPANY = "driverCompanyCode";
    String DRIVER_COMPANY_CARD_PIC = "driverCompanyCardImage";
    String DRIVER_CAR = "driverCar";
    String DRIVER_CAR_MODEL = "driverCarModel";
    String DRIVER_CAR_COLOR = "driverCarColor";
    String DRIVER_CAR_REG_PIC = "driverCarRegistrationImage";

    String DISPLAY_NAME = "displayName";

    /**
     * Posts a new driver with images under the caller's authorization. Unlike request and
     * requestDriverOnBoard, this path resolves from the host root.
     */
    @Multipart
    @POST("/api/drivers/dispatcherwithimages")
    Call<AddDriverResponse> addDriver(@Header("Authorization") String token, @PartMap Map<String, RequestBody> data);

    /**
     * Uploads a picture part map to the user endpoint and reads only the common response.
     */
    @Multipart
    @POST("/api/users/picture")
    Call<CommonResponse> testPicUpload(@Header("Authorization") String token, @PartMap Map<String, RequestBody> data);


    /**
     * Sends the whole update as one string body. The multipart method below targets the same PUT
     * path but sends parts and parses the reply as a User.
     */
    @PUT("drivers/{driverId}")
    Call<SignUpResponse> updateDriver(@Header("Authorization") String token, @Path("driverId") String dId, @Body String signUpRequest);

    @Multipart
    @PUT("drivers/{driverId}")
    Call<User> updateDriverMultipart(@Header("Authorization") String token, @Path("driverId") String dId, @PartMap Map<String, RequestBody> data);

    /**
     * Sign-up here and onboarding below send no Authorization header, only the part map.
     */
    @Multipart
    @POST("auth/signupdriver")
    Call<SignUpResponse> request(@PartMap Map<String, RequestBody> data);


    @Multipart
    @POST("drivers/onboard")
    Call<SignUpResponse> requestDriverOnBoard(@PartMap Map<String, RequestBody> data);

    /**
     * Returns the current user's profile in the sign-in response shape.
     */
    @GET("users/me")
    Call<SigninResponse> getDriverInfo(@Header("Authorization") String token);

    /**
     * This method and the next GET the same fleets/driver path and differ only in the type the
     * reply is parsed into.
     */
    @GET("fleets/driver")
    Call<Vehicle> getDriverVehicleInfo(@Header("Authorization") String token);

    @GET("fleets/driver")
    Call<CommonResponse> getDriverVehicleInfo222(@Header("Authorization") String token);

    /**
     * The POST sends vehicle parts to the driver's fleet path, while the PUT below targets one
     * fleet by id. Both parse the reply as a Vehicle.
     */
    @Multipart
    @POST("fleets/driver")
    Call<Vehicle> uploadDriverVehicleInfo(@Header("Authorization") String token, @PartMap Map<String, RequestBody> data);

    @Multipart
    @PUT("fleets/{fleetId}")
    Call<Vehicle> updateDriverVehicleInfo(@Header("Authorization") String token, @Path("fleetId") String dId, @PartMap Map<String, RequestBody> data);

    /**
     * Reading and uploading briefcase documents share one per-driver path and differ only by GET
     * versus POST. A null driver id makes Retrofit throw IllegalArgumentException when it builds
     * the request.
     */
    @GET("briefcases/documents/{driverId}")
    Call<BriefcaseDocuments> getDriverDocs(@Header("Authorization") String token, @Path("driverId") String dId);

    @Multipart
    @POST("briefcases/documents/{driverId}")
    Call<BriefcaseDocuments> uploadDriverDoc(@Header("Authorization") String token, @Path("driverId") String dId, @PartMap Map<String, RequestBody> data);

}
