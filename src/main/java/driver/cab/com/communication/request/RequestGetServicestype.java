/*
 * Offers a GET for maintenance service types, plus a separate GET to a root-level path whose reply
 * is read as the common response.
 */
package driver.cab.com.communication.request;

import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.communication.response.GetServicesTypesResponce;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RequestGetServicestype {


    /**
     * The leading slash sends this request to the host root, whatever path the base URL has.
     */
    @GET("/usa")
    Call<CommonResponse> testAPI();

    @GET("maintenances/services")
    Call<GetServicesTypesResponce> getList();
}
