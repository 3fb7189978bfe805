/*
 * Posts a URL-encoded form that assigns a fleet to a driver together with an odometer reading, and
 * reads the reply as the common response.
 */
package driver.cab.com.communication.request;

import driver.cab.com.communication.response.CommonResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface RequestAssignedFleet {


    /**
     * The leading slash makes Retrofit resolve this path from the host root, not from the base
     * URL's path. The int realOdometer is sent as its decimal text.
     */
    @FormUrlEncoded


    @POST("/api/fleets/assignfleet")
    Call<CommonResponse> request(@Header("Authorization") String authorization, @Field("fleetId") String fleetId, @Field("driverId") String driverId,@Field("realOdometer") int realOdometer);
}
