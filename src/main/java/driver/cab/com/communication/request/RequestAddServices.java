/*
 * Single multipart POST in which each map entry becomes one part named by its key. The token comes
 * second, after the part map.
 */
package driver.cab.com.communication.request;

import driver.cab.com.communication.response.CommonResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface RequestAddServices {

    /**
     * No leading slash, so the path resolves relative to the base URL's own path.
     */
    @Multipart
    @POST("maintenances")
    Call<CommonResponse> request(@PartMap Map<String, RequestBody> params, @Header("Authorization") String token);

}
