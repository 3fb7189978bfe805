/*
 * Fetches the signed-in driver's current fleet. The Authorization value is sent as given, so the
 * caller supplies any scheme prefix.
 */
package driver.cab.com.communication.request;

import driver.cab.com.communication.response.DriverCurrentFleetResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface RequestDriverCurrentFleet {


 
    @GET("/api/fleets/currentfleet")
    Call<DriverCurrentFleetResponse> request(@Header("Authorization") String authorization);
}
