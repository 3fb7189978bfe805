/*
 * Single form post that sends a fleet id with the Authorization header.
 */
package driver.cab.com.communication.request;

import driver.cab.com.communication.response.CommonResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RequestAllFleets {
    /**
     * The relative path resolves against the base URL. Content-Type is declared explicitly with a
     * UTF-8 charset.
     */
    @FormUrlEncoded
    @POST("fleets/all")
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    Call<CommonResponse> getUser(@Field("fleetId") String fleetId,
                                 @Header("Authorization") String token);
}
