/*
 * Declares the Retrofit endpoints for accidental reports and grievances. A report can be fetched
 * alone or as a list, POSTed to the collection, or PUT to a single id. Images go to that id
 * through a multipart POST, and a separate generate call takes a report type query. Grievances are
 * sent as a form post.
 */
package driver.cab.com.communication.request;

import driver.cab.com.AccidentialReoprtingModule.models.AccidentalReport;
import driver.cab.com.communication.response.CommonResponse;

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

public interface RequestAccidentReport {


    @GET("/api/accidentalreports/{id}")
    Call<AccidentalReport> getAccidentalReport(@Header("Authorization") String token, @Path("id") String id);


    @GET("/api/accidentalreports/")
    Call<List<AccidentalReport>> getAccidentalReports(@Header("Authorization") String token);

    /**
     * Sends a POST to the collection path, while saveAccidentalReport sends a PUT to a single id.
     * Both pass the report as a ready-made String.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/accidentalreports/")
    Call<AccidentalReport> submitAccidentalReport(@Header("Authorization") String token, @Body String accReportObject);

    @Headers("Content-Type: application/json")
    @PUT("/api/accidentalreports/{id}")
    Call<AccidentalReport> saveAccidentalReport(@Header("Authorization") String token, @Path("id") String id, @Body String accReportObject);

    /**
     * Same path as getAccidentalReport, but sent as a multipart POST in which each map key names
     * one part.
     */
    @Multipart
    @POST("/api/accidentalreports/{id}")
    Call<AccidentalReport> submitImagesAndGenerateReport(@Header("Authorization") String token, @Path("id") String id, @PartMap Map<String, RequestBody> params);


    /**
     * A null reportType leaves the query out. The id is required, because path values may not be
     * null.
     */
    @GET("/api/generateaccidentalreports/{accidentalreportId}")
    Call<CommonResponse> generateAccidentalReport(@Header("Authorization") String token, @Path("accidentalreportId") String id, @Query("reportType") String reportType);

    @FormUrlEncoded
    @POST("/api/grievances")
    Call<CommonResponse> submitGrievanceReport(@Header("Authorization") String token,
                                               @Field("job") String jobId,
                                               @Field("incidentAddress") String incidentAddress,
                                               @Field("comments") String comments,
                                               @Field("type") String reportType);

}
