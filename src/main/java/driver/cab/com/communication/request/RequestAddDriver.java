/*
 * Single Retrofit form post that sends a driver's first, last and legal names and contact number
 * with the Authorization header. It parses the reply as an AddDriverResponse.
 */
package driver.cab.com.communication.request;

import driver.cab.com.communication.response.AddDriverResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface RequestAddDriver {
    /**
     * Null arguments are left out of the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/api/drivers/dispatcher")
    Call<AddDriverResponse> request(@Header("Authorization") String token,
                                    @Field("firstName") String firstName,
                                    @Field("lastName") String lastName,
                                    @Field("legalName") String legalName,
                                    @Field("contactNumber") String contactNumber);
}
