/*
 * Wraps a single Retrofit and OkHttp setup and exposes it through NetApi. init builds an
 * OkHttpClient, with body logging when debug is on, and a Retrofit that reads responses as strings
 * and returns RxJava2 observables; getApiService then lazily creates the ApiService proxy from
 * that Retrofit. Blocking methods execute a Call and return its body or null. Asynchronous methods
 * pass an ApiService observable through an RxResponse transformer and subscribe, forwarding start,
 * data, error and completion to a NetApi callback. All of this state is static and shared by every
 * caller, so setDebugEnabled must run before init, and init must run before any request or the
 * getters throw IllegalStateException.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.welravel.component.network.excepiton.ApiExeption;
import com.welravel.component.network.response.IResponse;
import com.welravel.component.network.response.RxResponse;
import com.welravel.component.network.type.Parser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RxNetClient implements NetApi {

    private static final String TAG = "RxNet";
    /**
     * Application context stored by init; it stays null until init runs, which is what
     * getAppContext checks.
     */
    private static Context appContext;
    /**
     * default timeout
     */
    public static final int DEFAULT_TIMEOUT = 30;
    /**
     * Built by init and read by getApiService to create the service, so a request made before init
     * fails with IllegalStateException.
     */
    private static Retrofit retrofit;
    /**
     * Volatile so that a service created under the lock in getApiService is fully visible to other
     * threads that read it without locking.
     */
    private static volatile ApiService apiService;

    /**
     * Read only when init builds the client, so changing it afterwards has no effect until init is
     * called again.
     */
    private boolean debugEnabled = false;

    /**
     * get context in application
     *
     * @return  Context
     */
    public static Context getAppContext() {
        // Throws instead of returning null, so use before init fails at the call site rather than
        // later with a null context.
        if (appContext == null) {
            throw new IllegalStateException("RxNet not init or init failed..");
        } else {
            return appContext;
        }
    }

    /**
     *  RxNetClient singleton
     *
     * @return RxNetClient
     */
    public static RxNetClient getInstance() {
        // Delegates to the holder class, whose static initializer runs on first access, so the
        // instance is created lazily and only once, with class loading providing the thread
        // safety.
        return RxNetClient.SingletonHolder.getInstance();
    }
    /**
     * default HTTP client
     */
    private static OkHttpClient httpClient;


    /**
     * Private so that getInstance is the only way to obtain the client; the new instance does
     * nothing until init is called.
     */
    private RxNetClient() {
    }

    public void init(Context context, String baseUrl, @NonNull OkHttpClient httpClient) {
        // Keeps the application context rather than the passed one, so the static field does not
        // hold on to an Activity or another short-lived context.
        appContext = context.getApplicationContext();
        // newBuilder copies the caller's configuration, such as interceptors, timeouts and the
        // shared connection pool. The caller's client itself is left unchanged, and the logging
        // interceptor is added only to this library's copy.
        OkHttpClient.Builder builder = httpClient.newBuilder();
        // request and response bodies are only logged in debug mode
        if (debugEnabled) {
            // BODY level logs headers and full bodies of every request and response; empty
            // messages from the logger are dropped before they reach Logcat.
            builder.addInterceptor(
                    new HttpLoggingInterceptor(
                            message -> {
                                if (!TextUtils.isEmpty(message)) {
                                    Log.i(TAG, message);
                                }
                            })
                            .setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        RxNetClient.httpClient = builder.build();
        // The scalars converter makes responses arrive as String, and the RxJava2 adapter lets
        // ApiService methods return observables; typed parsing happens later in the RxResponse
        // transformers. Retrofit rejects a baseUrl that is malformed or does not end in a slash.
        retrofit =
                new Retrofit.Builder()
                        .client(RxNetClient.httpClient)
                        .baseUrl(baseUrl)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
    }

    /**
     * Singleton Holder
     */
    public static class SingletonHolder {
        private static final RxNetClient INSTANCE;

        private SingletonHolder() {
        }

        static {
            // Runs once, when SingletonHolder is first initialized by getInstance.
            INSTANCE = new RxNetClient();
        }

        public static RxNetClient getInstance() {
            return INSTANCE;
        }
    }

    /**
     * get HttpClient
     *
     * @return  the HTTP client
     */
    public static OkHttpClient getHttpClient() {
        // Returns the client built by init, including the logging interceptor when debug was on,
        // not the client that was passed into init.
        if (httpClient == null) {
            throw new IllegalStateException("RxNet not init or init failed..");
        } else {
            return httpClient;
        }
    }

    /**
     * get ApiService
     *
     * @return  ApiService
     */
    public static ApiService getApiService() {
        // The unlocked null check skips synchronization once the service exists. Inside the lock,
        // a missing Retrofit means init never ran or failed, and that is reported as
        // IllegalStateException.
        if (apiService == null) {
            synchronized (okhttp3.Request.class) {
                if (retrofit == null) {
                    throw new IllegalStateException("RxNet not init or init failed..");
                } else {
                    apiService = retrofit.create(ApiService.class);
                }
            }
        }
        return apiService;
    }

    /**
     * get string synchronously.
     * This method cannot be called in the main thread.
     *
     * @param url      Path of request
     * @param params   Request parameters in map
     * @return         String
     */
    @Override
    public String postSync(String url, Map<String, Object> params) {
        // execute blocks the calling thread until the response arrives. body() is null for a
        // non-2xx response, and an IOException is printed and also yields null, so callers must
        // treat null as failure.
        retrofit2.Call<String> call = getApiService().post(url, params);
        String result = null;
        try {
            result = call.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Posts the params as json and gets one object collection.
     *
     * @param url      Path of request
     * @param params   Request parameters in map
     * @param clazz    The class of object
     * @param callback Receives the object list
     * @return         The subscription
     */
    public <T> Disposable postForList(
            String url, Map<String, String> params, Class<T> clazz,NetApi.Callback<List<T>> callback){
        String strEntity;
        JSONObject rootObject = new JSONObject();
        try {
            // Each string value becomes a JSON string property; for example, a map holding id=7
            // produces {"id":"7"}.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                rootObject.put(entry.getKey(), entry.getValue());
            }
            strEntity = rootObject.toString();
        } catch (JSONException e) {
            // A failure from put leaves strEntity null, and the check below turns that into an
            // error callback instead of a request.
            e.printStackTrace();
            strEntity = null;
        }
        // No request is sent and null is returned instead of a Disposable, so callers must
        // null-check the result; the callback gets onError and complete but never onStart.
        if (strEntity == null) {
            if(callback!=null){
                // The message is a fixed Chinese notice that data conversion failed and the
                // request was not made; the code argument is empty.
                callback.onError("","数据转换异常，请求失败");
                callback.complete();
            }
            return null;
        }
        // The JSON text is sent as the request body with a UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        // RxJava calls the onSubscribe handler first, which passes the Disposable to onStart;
        // onNext then delivers response.getData(). A normal end runs either onError or onComplete,
        // never both, so complete reaches the callback once on either path.
        return getApiService()
                .postBody(url, body)
                .compose(RxResponse.handleListResultObservable(clazz))
                .subscribe(
                        response -> {
                            if(callback!=null){
                                callback.onSuccess(response.getData());
                            }
                        },
                        e -> {
                            // An ApiExeption carries a numeric code and a display message, and the
                            // code is forwarded as a string; any other throwable gets an empty
                            // code and its own message, which may be null.
                            if(e instanceof ApiExeption){
                                if(callback!=null){
                                    callback.onError(String.valueOf(((ApiExeption)e).getCode()),((ApiExeption)e).getDisplayMessage());
                                    callback.complete();
                                }
                            }else{
                                if(callback!=null){
                                    callback.onError("",e.getMessage());
                                    callback.complete();
                                }
                            }
                        },
                        () -> notifyComplete3(callback),
                        disposable -> notifyStart1(callback, disposable));
    }

    /**
     * These static helpers declare throws Exception to match the RxJava Consumer and Action types
     * they are used as. Each one null-checks the callback so that requests can be fired without
     * one.
     */
    public static void notifyStart1(NetApi.Callback callback, Disposable disposable) throws Exception{
        if(callback!=null){
            callback.onStart(disposable);
        }
    }

    /**
     * Used as postForList's onComplete handler; the error path calls complete itself instead.
     */
    public static void notifyComplete3(NetApi.Callback callback) throws Exception{
        if(callback!=null){
            callback.complete();
        }
    }

    /**
     * get string synchronously.
     * This method cannot be called in the main thread.
     *
     * @param url      Path of request
     * @param params   Request parameters in map
     * @return         String
     */
    @Override
    public String getSync(String url, Map<String, String> params) {
        // Same blocking pattern as postSync, sending the params through the ApiService get call;
        // null means a network error or an unsuccessful status.
        retrofit2.Call<String> call = getApiService().get(url, params);
        String result = null;
        try {
            result = call.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * get string synchronously.
     * This method cannot be called in the main thread.
     *
     * @param url      Path of request
     * @return         String
     */
    @Override
    public String getSyncNoParams(String url) {
        // Same as getSync but sends no query parameters.
        retrofit2.Call<String> call = getApiService().getWithoutParams(url);
        String result = null;
        try {
            result = call.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public RxNetClient setDataStructureClass(@NonNull Class<? extends IResponse> responseClass) {
        // Delegates to Parser's static setter rather than storing the class here, and returns this
        // so the call can be chained with setDebugEnabled before init.
        Parser.setDataStructureClass(responseClass);
        return this;
    }

    public RxNetClient setDebugEnabled(boolean debugEnabled) {
        // Only affects the client built by the next init call.
        this.debugEnabled = debugEnabled;
        return this;
    }

    /**
     * Passed by getList as its onSubscribe handler; it behaves the same as notifyStart1.
     */
    public static void notifyStart2(NetApi.Callback callback, Disposable disposable) throws Exception{
        if(callback!=null){
            callback.onStart(disposable);
        }
    }

    public static void notifyComplete4(NetApi.Callback callback) throws Exception{
        if(callback!=null){
            callback.complete();
        }
    }

    public static void notifyStart3(NetApi.Callback callback, Disposable disposable) throws Exception{
        if(callback!=null){
            callback.onStart(disposable);
        }
    }

    public static void notifyComplete5(NetApi.Callback callback) throws Exception{
        if(callback!=null){
            callback.complete();
        }
    }

    public static void notifyStart4(NetApi.Callback callback, Disposable disposable) throws Exception{
        if(callback!=null){
            callback.onStart(disposable);
        }
    }

    public static void notifyComplete6(NetApi.Callback callback) throws Exception{
        if(callback!=null){
            callback.complete();
        }
    }

    public static void notifyStart5(NetApi.Callback callback, Disposable disposable) throws Exception{
        if(callback!=null){
            callback.onStart(disposable);
        }
    }

    public static void notifyComplete7(NetApi.Callback callback)  throws Exception{
        if(callback!=null){
            callback.complete();
        }
    }

    public static void notifyStart6(NetApi.Callback callback, Disposable disposable) throws Exception{
        if(callback!=null){
            callback.onStart(disposable);
        }
    }

    public static void notifyComplete8(NetApi.Callback callback)  throws Exception{
        if(callback!=null){
            callback.complete();
        }
    }

    public static void notifyStart7(NetApi.Callback callback, Disposable disposable) throws Exception{
        if(callback!=null){
            callback.onStart(disposable);
        }
    }

    @Override
    public <T> Disposable getList(
            String url, Map<String, Object> params, Class<T> clazz, NetApi.Callback<List<T>> callback) {
        // Sends object-valued query parameters. The list transformer for clazz produces a response
        // whose getData is the List<T> passed to onSuccess.
        return getApiService()
                .getWithObjectParams(url, params)
                .compose(RxResponse.handleListResultObservable(clazz))
                .subscribe(
                        response -> {
                            if(callback!=null){
                                callback.onSuccess(response.getData());
                            }
                        },
                        e -> {
                            if(e instanceof ApiExeption){
                                if(callback!=null){
                                    callback.onError(String.valueOf(((ApiExeption)e).getCode()),((ApiExeption)e).getDisplayMessage());
                                    callback.complete();
                                }
                            }else{
                                if(callback!=null){
                                    callback.onError("",e.getMessage());
                                    callback.complete();
                                }
                            }
                        },
                        () -> notifyComplete4(callback),
                        disposable -> notifyStart2(callback, disposable)
                        );

    }

    @Override
    public <T> Disposable getListStringParams(
            String url, Map<String, String> params, Class<T> clazz, NetApi.Callback<List<T>> callback) {
        // Same flow as getList but with string-valued query parameters, using getWithStringParams.
        return getApiService()
                .getWithStringParams(url, params)
                .compose(RxResponse.handleListResultObservable(clazz))
                .subscribe(
                        response -> {
                            if(callback!=null){
                                callback.onSuccess(response.getData());
                            }
                        },
                        e -> {
                            if(e instanceof ApiExeption){
                                if(callback!=null){
                                    callback.onError(String.valueOf(((ApiExeption)e).getCode()),((ApiExeption)e).getDisplayMessage());
                                    callback.complete();
                                }
                            }else{
                                if(callback!=null){
                                    callback.onError("",e.getMessage());
                                    callback.complete();
                                }
                            }
                        },
                        () -> notifyComplete5(callback),
                        disposable -> notifyStart3(callback, disposable)
                );
    }

    @Override
    public Disposable download(
            String url, String dir, NetApi.DownloadCallback<String> callback) {
        // An offset of 0 makes downloadFrom request "bytes=0-", which is the whole resource from
        // its first byte.
        return downloadFrom(url, dir, 0,callback);
    }

    @Override
    public <T> Disposable postJson(
            String url, Map<String, Object> params, Class<T> clazz,NetApi.Callback<T> callback) {
        // A JSONException sets this to null, and postJsonString treats null and empty alike as a
        // conversion failure. An empty params map gives "{}", which is not empty, so that request
        // is still sent.
        String strEntity = "";
        JSONObject rootObject = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                rootObject.put(entry.getKey(), entry.getValue());
            }
            strEntity = rootObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            strEntity = null;
        }
        return postJsonString(url, strEntity, clazz, callback);
    }

    /**
     * Used as postJsonString's onComplete handler.
     */
    public static void notifyComplete2(NetApi.Callback callback) throws Exception{
        if(callback!=null){
            callback.complete();
        }
    }

    @Override
    public <T> Disposable getObject(
            String url, Map<String, Object> params, Class<T> clazz, NetApi.Callback<T> callback) {
        // Single-object variant: handleResultObservable for clazz yields a response whose getData
        // holds the T passed to onSuccess.
        return getApiService()
                .getWithObjectParams(url, params)
                .compose(RxResponse.handleResultObservable(clazz))
                .subscribe(
                        response -> {
                            if(callback!=null){
                                callback.onSuccess(response.getData());
                            }
                        },
                        e -> {
                            if(e instanceof ApiExeption){
                                if(callback!=null){
                                    callback.onError(String.valueOf(((ApiExeption)e).getCode()),((ApiExeption)e).getDisplayMessage());
                                    callback.complete();
                                }
                            }else{
                                if(callback!=null){
                                    callback.onError("",e.getMessage());
                                    callback.complete();
                                }
                            }
                        },
                        () -> notifyComplete6(callback),
                        disposable -> notifyStart4(callback, disposable)
                        );

    }

    @Override
    public <T> Disposable getObjectWithoutParams(
            String url, Class<T> clazz, NetApi.Callback<T> callback) {
        // An empty map sends no query parameters while reusing the string-parameter path and its
        // callbacks.
        HashMap<String,String> params = new HashMap<>();
        return getObjectStringParams(url,params,clazz,callback);
    }

    @Override
    public <T> Disposable getObjectStringParams(
            String url, Map<String, String> params, Class<T> clazz, NetApi.Callback<T> callback) {
        return getApiService()
                .getWithStringParams(url, params)
                .compose(RxResponse.handleResultObservable(clazz))
                .subscribe(
                        response -> {
                            if(callback!=null){
                                callback.onSuccess(response.getData());
                            }
                        },
                        e -> {
                            if(e instanceof ApiExeption){
                                if(callback!=null){
                                    callback.onError(String.valueOf(((ApiExeption)e).getCode()),((ApiExeption)e).getDisplayMessage());
                                    callback.complete();
                                }
                            }else{
                                if(callback!=null){
                                    callback.onError("",e.getMessage());
                                    callback.complete();
                                }
                            }
                        },
                        () -> notifyComplete7(callback),
                        disposable -> notifyStart5(callback, disposable)
                );
    }

    @Override
    public <T> Disposable getCustomObject(
            String url, Map<String, Object> params, Class<T> clazz, NetApi.Callback callback) {
        // Passes the whole transformed response to the raw-typed callback, not getData(). An
        // exception thrown by onSuccess is caught here and reported through onError with a null
        // code, so the stream continues and its onComplete still calls complete.
        return getApiService()
                .getWithObjectParams(url, params)
                .compose(RxResponse.handleCustomObservable(clazz))
                .subscribe(
                        response -> {
                            if(callback!=null){
                                try {
                                    callback.onSuccess(response);
                                } catch (Exception exception){
                                    exception.printStackTrace();
                                    callback.onError(null,exception.getMessage());
                                }
                            }
                        },
                        e -> {
                            if(e instanceof ApiExeption){
                                if(callback!=null){
                                    callback.onError(String.valueOf(((ApiExeption)e).getCode()),((ApiExeption)e).getDisplayMessage());
                                    callback.complete();
                                }
                            }else{
                                if(callback!=null){
                                    callback.onError("",e.getMessage());
                                    callback.complete();
                                }
                            }
                        },
                        () -> notifyComplete8(callback),
                        disposable -> notifyStart6(callback, disposable)
                );
    }

    @Override
    public <T> Disposable postJsonString(
            String url, String json, Class<T> clazz, NetApi.Callback<T> callback) {
        // TextUtils.isEmpty is true for both null and "", so a failed conversion from postJson and
        // an empty string from a caller both end here. The callback gets onError and complete, the
        // method returns null, and onStart is never called.
        if (TextUtils.isEmpty(json)) {
            if(callback!=null){
                callback.onError("","数据转换异常，请求失败");
                callback.complete();
            }
            return null;
        }
        // The caller's JSON string is sent unchanged as the UTF-8 request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return getApiService()
                .postBody(url, body)
                .compose(RxResponse.handleResultObservable(clazz))
                .subscribe(
                        response -> {
                            if(callback!=null){
                                callback.onSuccess(response.getData());
                            }
                        },
                        e -> {
                            if(e instanceof ApiExeption){
                                if(callback!=null){
                                    callback.onError(String.valueOf(((ApiExeption)e).getCode()),((ApiExeption)e).getDisplayMessage());
                                    callback.complete();
                                }
                            }else{
                                if(callback!=null){
                                    callback.onError("",e.getMessage());
                                    callback.complete();
                                }
                            }
                        },
                        () -> notifyComplete2(callback),
                        disposable -> notifyStart7(callback, disposable)
                );
    }


    /**
     * Download counterparts of the helpers above, taking a DownloadCallback; downloadFrom uses
     * this one as its onSubscribe handler.
     */
    public static void notifyStart(NetApi.DownloadCallback callback, Disposable disposable) throws Exception{
        if(callback!=null){
            callback.onStart(disposable);
        }
    }

    public static void notifyComplete(NetApi.DownloadCallback callback) throws Exception{
        if(callback!=null){
            callback.complete();
        }
    }


    /**
     * Delivers the String emitted by the download transformer to onSuccess.
     */
    public static void notifySuccess(NetApi.DownloadCallback callback,String body) throws Exception{
        if(callback!=null){
            callback.onSuccess(body);
        }
    }

    /**
     * The argument order is current progress first and total second, which is the same order
     * onProgress takes.
     */
    public static void notifyProgress(NetApi.DownloadCallback callback,long currentProgress, long total) {
        callback.onProgress(currentProgress,total);
    }

    @Override
    public Disposable downloadFrom(
            String url, String path, long offset, NetApi.DownloadCallback<String> callback) {
        // HTTP Range header value asking for bytes from offset to the end; for example, an offset
        // of 1024 gives "bytes=1024-". The same offset and path also go to the download
        // transformer.
        String range = "bytes=" + offset + "-";
        return getApiService()
                .downloadRange(range, url)
                .compose(
                        RxResponse.handleDownloadObservable(
                                path, offset, (max, progress) -> {
                                    if(callback!=null){
                                        callback.onProgress(progress, max);
                                    }
                                }))
                .subscribe(
                        body -> notifySuccess(callback, body),
                        e -> {
                            if(e instanceof ApiExeption){
                                if(callback!=null){
                                    callback.onError(String.valueOf(((ApiExeption)e).getCode()),((ApiExeption)e).getDisplayMessage());
                                    callback.complete();
                                }
                            }else{
                                if(callback!=null){
                                    callback.onError("",e.getMessage());
                                    callback.complete();
                                }
                            }
                        },
                        () -> notifyComplete(callback),
                        disposable -> notifyStart(callback, disposable)
                        );
    }

}
