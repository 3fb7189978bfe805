/*
 * Declares the Retrofit endpoints the driver app calls for profile, fleet, snapshot, timeline,
 * trip, amendment, marketplace and inspection data. Every method takes the Authorization header
 * value as its first argument. Retrofit builds each request from the annotations and returns a
 * Call that the caller must execute or enqueue. JSON endpoints take their body as a ready-made
 * String and set Content-Type explicitly, uploads use multipart part maps, and a few small posts
 * use form fields. Each literal path starts with a slash, so it resolves from the host root rather
 * than from any path in the base URL.
 */
package driver.cab.com.communication.request;

import driver.cab.com.DispatcherModule.models.CtcMarketObject;
import driver.cab.com.DispatcherModule.models.MemberDataObject;
import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.communication.models.AllTimingsObject;
import driver.cab.com.communication.models.CheckInOutObject;
import driver.cab.com.communication.models.ProTip;
import driver.cab.com.communication.models.TripSnapshotObject;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.response.AssignListItems;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.communication.response.CompaniesResponse;
import driver.cab.com.communication.response.FleetsResponse;
import driver.cab.com.communication.response.ImageUpdateResponce;
import driver.cab.com.communication.response.MedicalTypesResponse;
import driver.cab.com.communication.response.SelectFleetResponse;
import driver.cab.com.communication.response.SigninResponse;
import driver.cab.com.models.DailyInspectionObject;
import driver.cab.com.models.FileUploadPath;
import driver.cab.com.surveillanceCamera.SnapshotVideoObject;
import driver.cab.com.utils.APIUtils;
import driver.cab.com.vehicle_inspection.models.VehicleInspectionMainObject;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RequestAPIs {

    /**
     * Multipart upload: each map entry becomes one part named by its key. The caller therefore
     * chooses the part names, and each RequestBody carries its own content type.
     */
    @Multipart
    @POST("/api/users/picture")
    Call<SigninResponse> uploadPhoto(@Header("Authorization") String token, @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("/api/drivers/documents/{driverId}")
    Call<ImageUpdateResponce> updateDocuments(@Header("Authorization") String token,@Path("driverId") String driverId,@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("/api/drivers/signature/{driverId}")
    Call<ImageUpdateResponce> requestUpdateDriverSignature(@Header("Authorization") String token, @Path("driverId") String driverId,@PartMap Map<String, RequestBody> params);


    /**
     * Uses the same URL as requestFleetAPI but sends no body. The two methods differ only in the
     * body and in the response type they parse.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/fleets/all")
    Call<FleetsResponse> requestAllFleetAPI(@Header("Authorization") String token);

    /**
     * The fleet id is sent as the raw body String. How that String is encoded depends on the
     * converter the Retrofit instance is built with.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/fleets/all")
    Call<SelectFleetResponse> requestFleetAPI(@Header("Authorization") String token, @Body String fleetId);

    @Headers("Content-Type: application/json")
    @POST("/api/fleets/getfleetInfo")
    Call<SelectFleetResponse> requestFleetInfoAPI(@Header("Authorization") String token, @Body String fleetId);

    /**
     * Form-encoded post. A field whose value is null is left out of the form.
     */
    @FormUrlEncoded
    @POST("/api/fwas")
    Call<CommonResponse> sendSnapshotForFWAS(@Header("Authorization") String token,
                                                    @Field("assign") String assignId,
                                                    @Field("imageSrc") String imageSrc,
                                                    @Field("status") String status);

    /**
     * Both query values are optional in the URL: a null assignId or jobId leaves that parameter
     * out.
     */
    @GET("/api/fwas")
    Call<List<TripSnapshotObject>> getFWASSnapshot(@Header("Authorization") String token, @Query("assign") String assignId, @Query("job") String jobId);

    @Multipart
    @POST("/api/snapshots/driver")
    Call<CommonResponse> submitSurveillanceCameraFile(@Header("Authorization") String token, @PartMap Map<String, RequestBody> params);

    @GET("/api/snapshots")
    Call<List<SnapshotVideoObject>> getDriverSurveillanceHistory(@Header("Authorization") String token, @Query("driver") String driverId);


    /**
     * A null driverId makes Retrofit throw while building the request, because path values may not
     * be null.
     */
    @GET("/api/drivers/{driverId}")
    Call<User> getActiveProfileInfo(@Header("Authorization") String token, @Path("driverId") String driverId);

    @GET("/api/protips")
    Call<List<ProTip>> getProTipsAPI(@Header("Authorization") String token);

    /**
     * The path comes from a compile-time constant, because annotation values cannot be computed at
     * run time.
     */
    @GET(APIUtils.COMPANIES_URL)
    Call<CompaniesResponse> getCompaniesAPI(@Header("Authorization") String token);

    @GET("/api/assigns/corporate")
    Call<List<MemberDataObject>> getMembersAPI(@Header("Authorization") String token, @Query("displayName") String passengerName);


    /**
     * The response is parsed straight into an assigned-job object instead of a status wrapper.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/assigns/markcompleted")
    Call<AssignListItems.AssignsJob> markTripAsCompleted(@Header("Authorization") String token, @Body String tripDetail);


    @GET("/api/medicaltypes")
    Call<MedicalTypesResponse> getDropTypesAndTimesAPI(@Header("Authorization") String token, @Query("state") String state);

    @Headers("Content-Type: application/json")
    @POST("/api/medicaltypes")
    Call<CommonResponse> submitDropTypesAndTimesAPI(@Header("Authorization") String token, @Body String submitTime);


    /**
     * The timeline id is URL-encoded into the path. Passing null throws when the request is built.
     */
    @GET("/api/timelines/{timelineId}")
    Call<CheckInOutObject> getDayTimelinesAPI(@Header("Authorization") String token, @Path(value = "timelineId") String timelineId);

    @GET("/api/timelines")
    Call<List<AllTimingsObject>> getCheckInOutTimingsAPI(@Header("Authorization") String token, @Query("startDate") String startDate, @Query("endDate") String endDate);


    @GET("/api/timelines/current")
    Call<CheckInOutObject> getCurrentTimingAPI(@Header("Authorization") String token);

    @Headers("Content-Type: application/json")
    @POST("/api/timelines")
    Call<CheckInOutObject> checkInAPI(@Header("Authorization") String token, @Body String checkInObject);

    /**
     * Sends a PUT to one timeline by its id, while checkInAPI POSTs to the collection. Both
     * methods parse a CheckInOutObject.
     */
    @Headers("Content-Type: application/json")
    @PUT("/api/timelines/{id}")
    Call<CheckInOutObject> checkOutAPI(@Header("Authorization") String token, @Path("id") String timelineId,@Body String checkOutObject);


    /**
     * A PUT with no body parameter, so only the header is sent.
     */
    @Headers("Content-Type: application/json")
    @PUT("/api/assigns/getmanifesttrips")
    Call<AssignListItems> getTodayDriverManifest(@Header("Authorization") String token);


    /**
     * Uses the same path as getCurrentTimingAPI and adds only the startDate query. A null
     * startDate makes the two requests identical.
     */
    @GET("/api/timelines/current")
    Call<CheckInOutObject> getAmendments(@Header("Authorization") String token, @Query("startDate") String startDate);

    /**
     * GET and POST share this path: the GET parses a list, and the POST sends the body String.
     */
    @GET("/api/ammendments")
    Call<List<CheckInOutObject>> getMyAmendments(@Header("Authorization") String token);

    @Headers("Content-Type: application/json")
    @POST("/api/ammendments")
    Call<CommonResponse> postAmendments(@Header("Authorization") String token, @Body String postObject);

    /**
     * GET and PUT share this path: the GET parses a list of marketplace trips, and the PUT sends a
     * claim body.
     */
    @GET("/api/brokersettings/ctc")
    Call<List<CtcMarketObject>> getCtcMarketplaceTrips(@Header("Authorization") String token);

    @Headers("Content-Type: application/json")
    @PUT("/api/brokersettings/ctc")
    Call<CommonResponse> claimCTCTrip(@Header("Authorization") String token, @Body String claimObject);

    @Headers("Content-Type: application/json")
    @POST("/api/companies/review/{companyId}")
    Call<CommonResponse> submitCustomerReview(@Header("Authorization") String token, @Path("companyId") String companyId,@Body String reviewObject);


    @Headers("Content-Type: application/json")
    @POST("/api/users/password")
    Call<CommonResponse> updatePassword(@Header("Authorization") String token, @Body String passwordObject);

    @Headers("Content-Type: application/json")
    @POST("/api/assigns")
    Call<TripInfo> createTrip(@Header("Authorization") String token,@Body String createTripObject);


    /**
     * This path ends with a slash, unlike the others, and the URL is sent with that slash.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/assigns/selectedtrips/")
    Call<CommonResponse> forwardMultiTripsAPI(@Header("Authorization") String token,@Body String tripsObject);

    @Headers("Content-Type: application/json")
    @POST("/api/vehicleinspections")
    Call<CommonResponse> createVehicleInspectionReport(@Header("Authorization") String token,@Body String vehicleReportObj);


    @Headers("Content-Type: application/json")
    @PUT("/api/vehicleinspections/{vehicleInspectionId}")
    Call<CommonResponse> updateVehicleInspectionReport(@Header("Authorization") String token,@Path("vehicleInspectionId") String vehicleInspectionId,@Body String vehicleReportObj);

    /**
     * A multipart PUT on the inspections collection path. Its response is parsed as
     * FileUploadPath, not as CommonResponse.
     */
    @PUT("/api/vehicleinspections")
    @Multipart
    Call<FileUploadPath> uploadSignatureImage(@Header("Authorization") String token, @PartMap Map<String, RequestBody> params);

    /**
     * The fleet id goes in as a query parameter, and a null value leaves it out.
     */
    @GET("/api/vehicleinspections")
    Call<List<VehicleInspectionMainObject>> fetchFleetInspectionAPI(@Header("Authorization") String token, @Query("fleet") String fleetId);


    @GET("/api/vehciledailyinspections/current")
    Call<DailyInspectionObject> getCurrentDailyInspection(@Header("Authorization") String token, @Query("fleet") String fleetId);


    @Headers("Content-Type: application/json")
    @POST("/api/vehciledailyinspections")
    Call<CommonResponse> createDailyVehicleInspectionReport(@Header("Authorization") String token,@Body String dailyReportObj);

    /**
     * PUT to one daily inspection by id. Unlike the create call, the response is parsed as a
     * DailyInspectionObject.
     */
    @Headers("Content-Type: application/json")
    @PUT("/api/vehciledailyinspections/{vehicleInspectionId}")
    Call<DailyInspectionObject> updateDayEndOdometer(@Header("Authorization") String token,@Path("vehicleInspectionId") String vehicleInspectionId,@Body String dailyReportObj);

    @Headers("Content-Type: application/json")
    @POST("/api/assigns/jobbyid")
    Call<CommonResponse> submitImageUrlForJob(@Header("Authorization") String token,@Body String imageUrlsObj);


    /**
     * A GET whose only input, besides the header, is the assignment id in the path.
     */
    @GET("/api/assigns/clonetrip/{assignId}")
    Call<CommonResponse> cloneTripAPI(@Header("Authorization") String token, @Path("assignId") String assignId);

}
