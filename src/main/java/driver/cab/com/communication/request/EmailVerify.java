/*
 * Retrofit GET that puts an email into the URL path segment and parses the reply as
 * EmailVerifyResponse.
 */
package driver.cab.com.communication.request;

import driver.cab.com.communication.response.EmailVerifyResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface EmailVerify {

    @GET("/api/drivers/isemail/{email}")
    Call<EmailVerifyResponse> onResponse(@Path("email") String email);

}
