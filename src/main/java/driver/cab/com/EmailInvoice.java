package driver.cab.com;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface EmailInvoice {
    @GET()
    Call<EmailResponce> onResponse(@Url String url, @Header("Authorization") String bearar);
}
