/*
 * Provides two authorized GETs from the host root. One lists corporate users. The other fetches
 * add-on services for one corporate account, named by a query parameter.
 */
package driver.cab.com.communication.request;

import driver.cab.com.addons.CorporateAddonObject;
import driver.cab.com.communication.models.CorporateUser;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface RequestCorporateUsers {

    @GET("/api/cooperates")
    Call<List<CorporateUser>> request(@Header("Authorization") String token);

    /**
     * Retrofit leaves out the cooperate query parameter when its value is null.
     */
    @GET("/api/addonservices/corporate")
    Call<CorporateAddonObject> requestCorporateAddons(@Header("Authorization") String token, @Query("cooperate") String cooperate);

}
