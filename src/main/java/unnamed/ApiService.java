/*
 * Declares the Retrofit calls. Each takes its address through @Url, and the get and post calls
 * return a Call while the rest return an RxJava Observable.
 */
package unnamed;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit service of RxNetClient: every body comes back as a String (scalars converter).
 */
public interface ApiService {

    /**
     * The parameters are sent as form-encoded fields in the body.
     */
    @FormUrlEncoded
    @POST
    Call<String> post(@Url String url, @FieldMap Map<String, Object> params);

    @GET
    Call<String> get(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Call<String> getWithoutParams(@Url String url);

    /**
     * Wrapping the body in Response gives the caller the HTTP status and headers as well.
     */
    @POST
    Observable<Response<String>> postBody(@Url String url, @Body RequestBody body);

    @GET
    Observable<Response<String>> getWithObjectParams(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<Response<String>> getWithStringParams(@Url String url, @QueryMap Map<String, String> params);

    @Streaming
    @GET
    Observable<ResponseBody> downloadRange(@Header("Range") String range, @Url String url);
}
