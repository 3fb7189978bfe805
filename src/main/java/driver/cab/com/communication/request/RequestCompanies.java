/*
 * Checks a company code by posting it as the companyCode form field and parsing the reply as a
 * CompanyResponse.
 */
package driver.cab.com.communication.request;

import driver.cab.com.communication.response.CompanyResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RequestCompanies {


    /**
     * With no leading slash, the path is resolved relative to the base URL's path.
     */
    @FormUrlEncoded

    @POST("companies/exist")
    Call<CompanyResponse> request(@Field("companyCode")String token);
}
