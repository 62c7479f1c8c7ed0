/*
 * Declares the Retrofit interface for the SDK's cloud service. It has a GET of the licence and a
 * POST of a list of analytics events, and each call carries headers the caller supplies.
 * getService builds a fresh Retrofit client with Gson conversion on every call and reads the base
 * URL at that moment; getInstance just delegates to it.
 */
package api;

import com.fenvevik.devicesync.BuildConfig;
import com.fenvevik.devicesync.network.model.EventRequest;

import java.util.List;
import java.util.Map;

import model.LicenseResponse;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The SDK's cloud: the licence and the analytics events. The base URL is the setting
 * "devicesync.cloud.url" (a system property), else BuildConfig.MCK_CLOUD_URL.
 */
public interface LicenseApi {
    String BASE_URL_SETTING = "devicesync.cloud.url";

    @GET("license")
    Call<LicenseResponse> getLicense(@HeaderMap Map<String, String> headers);

    @POST("events")
    Call<Void> postEvents(@HeaderMap Map<String, String> headers, @Body List<EventRequest> events);

    static LicenseApi getService() {
        // Retrofit requires the base URL to end in "/" so that relative paths such as "license"
        // resolve under it.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_SETTING, BuildConfig.MCK_CLOUD_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(LicenseApi.class);
    }

    static LicenseApi getInstance() {
        return getService();
    }
}
