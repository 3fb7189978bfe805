/*
 * Declares a parameterless GET whose reply is read as the generic common response.
 */
package driver.cab.com.communication.request;

import driver.cab.com.communication.response.CommonResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RequestCompaniesInfoStatus {


 
    @GET("")
    Call<CommonResponse> getStatus();
}
