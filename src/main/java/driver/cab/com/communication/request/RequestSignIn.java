/*
 * Signs in by posting email, password and roles as form fields to a path relative to the base URL,
 * and returns a SigninResponse.
 */
package driver.cab.com.communication.request;

import driver.cab.com.communication.response.SigninResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RequestSignIn {


    @FormUrlEncoded

    @POST("auth/signin")
    Call<SigninResponse> login( @Field("email") String email,  @Field("password") String password, @Field("roles")  String roles);

}
