/*
 * Single Retrofit form post that sends vehicle details to the dispatcher fleets path and parses a
 * CommonResponse.
 */
package driver.cab.com.communication.request;

import driver.cab.com.communication.response.CommonResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface RequestAddFleet {

    @FormUrlEncoded
    @POST("/api/fleets/dispatcher")
    Call<CommonResponse> request(@Header("Authorization") String token,
                                 @Field("realOdometer") String odoMeter,
                                 @Field("driverCarModel") String carModel,
                                 @Field("driverCarNumber") String carNumber,
                                 @Field("driverCarColor") String carColor,
                                 @Field("setiDecall") String setiDecal,
                                 @Field("vin") String vin);
}
