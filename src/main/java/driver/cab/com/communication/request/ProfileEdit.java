/*
 * Retrofit multipart POST where each map key becomes one part name. DISPLAY_NAME and CONTACT_NO
 * are string constants that hold field names.
 */
package driver.cab.com.communication.request;

import driver.cab.com.communication.response.EditResponce;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface ProfileEdit {
    String DISPLAY_NAME = "displayName";
    String CONTACT_NO = "contactNumber";

    /**
     * The path has no leading slash, so it resolves against the base URL's own path rather than
     * the host root.
     */
    @POST("auth/signupdriver")
    @Multipart
    Call<EditResponce> request(@PartMap Map<String, RequestBody> bodyMap);

}
