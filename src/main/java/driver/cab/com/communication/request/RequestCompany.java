/*
 * Posts a multipart form to the same company path as the form-field variant. Every part comes from
 * the caller's map, and the reply is parsed as a SignUpResponse.
 */
package driver.cab.com.communication.request;

import driver.cab.com.communication.response.SignUpResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface RequestCompany {


    /**
     * Each map key becomes a part name, and each RequestBody supplies that part's content and
     * media type.
     */
    @Multipart

    @POST("companies/exist")
    Call<SignUpResponse> request(@PartMap Map<String, RequestBody> data);
}
