/*
 * Fetches the company selection list with a GET that takes no header or parameter, and parses the
 * reply into a CompaniesInfoResponse.
 */
package driver.cab.com.communication.request;

import driver.cab.com.communication.response.CompaniesInfoResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RequestCompanyInfo {


 
    @GET("companyselections/list")
    Call<CompaniesInfoResponse> getCompaniesList();
}
