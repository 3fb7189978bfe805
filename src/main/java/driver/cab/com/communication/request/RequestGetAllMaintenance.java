/*
 * Lists maintenance records with one authorized GET, resolved relative to the base URL, and parses
 * the reply as GetAllMaintenanceResponce.
 */
package driver.cab.com.communication.request;

import driver.cab.com.communication.response.GetAllMaintenanceResponce;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface RequestGetAllMaintenance {


 
    @GET("maintenances")
    Call<GetAllMaintenanceResponce> getList(@Header("Authorization") String authorization);
}
