/*
 * Sends job-related posts: an invoice for one job, and two forms of trip-assistance request. One
 * form uses URL-encoded fields and the other a JSON string body. Every call carries the caller's
 * Authorization value and returns the common response.
 */
package driver.cab.com.communication.request;

import driver.cab.com.communication.response.CommonResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RequestInvoice {


 
    /**
     * The fixed JSON content type means the data string is expected to hold JSON text. The jobId
     * value is URL-encoded into the path.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/jobs/invoice/{jobId}")
    Call<CommonResponse> requestInvoice(@Header("Authorization") String authorization, @Path("jobId") String jobId,
                                        @Body String data);


    /**
     * Form fields are URL-encoded into the request body, and Retrofit drops a field whose argument
     * is null.
     */
    @FormUrlEncoded
    @POST("/api/tripassistances")
    Call<CommonResponse>  requestTripAssistance(@Header("Authorization") String authorization, @Field("jobId") String fleetId, @Field("displayName") String displayName, @Field("contactNumber")  String contactNumber);


    /**
     * Unlike the form variant, this one puts the job id in the path and the assistance details in
     * a JSON string body.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/tripassistances{jobId}")
    Call<CommonResponse> requestTripAssistance2(@Header("Authorization") String token, @Path("jobId") String jobId, @Body String requestTripAssistanceBodyStr);



}
