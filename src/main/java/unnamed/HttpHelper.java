/*
 * Wraps one OkHttpClient for GET, JSON POST, HTML POST, multipart upload and file download,
 * exposed as static shortcuts that delegate to a lazily created singleton. Asynchronous paths read
 * the response on OkHttp's worker thread, then hand the result to dispatchSuccess or
 * dispatchFailure, which post the ResultCallback onto the main looper. Cookies from responses are
 * held per host in an in-memory map that every call on the shared client reads and writes.
 * Synchronous variants block the calling thread and return a Response or body string. postJson
 * instead uses its own client and thread, and calls back from that thread.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.*;

public class HttpHelper {
    /**
     * Built once in the constructor with the in-memory cookie jar; every request goes through it
     * except requestPostJson, which makes its own client.
     */
    private OkHttpClient client;
    /**
     * Bound to the main looper so that dispatchSuccess and dispatchFailure deliver callbacks on
     * the UI thread whatever thread the response arrived on.
     */
    private Handler mainHandler;
    /**
     * Keyed by host name only, so cookies are shared across ports and paths of one host. OkHttp
     * calls the jar from worker threads, so every access locks on the map itself.
     */
    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
    private Map<String, String> defaultHeaders = new HashMap<>();

    /**
     * Volatile so the double-checked locking in getInstance never exposes a partly constructed
     * instance to another thread.
     */
    private static volatile HttpHelper instance;

    private HttpHelper() {
        // Cookies are kept in memory only
        client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                synchronized (cookieStore) {
                    // Replaces the whole list for the host, so a later response carrying one
                    // cookie drops any cookie the host set earlier.
                    cookieStore.put(url.host(), cookies);
                }
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> cookies;
                synchronized (cookieStore) {
                    cookies = cookieStore.get(url.host());
                }
                // An empty list instead of null when the host has no stored cookies; OkHttp then
                // adds no Cookie header.
                return cookies != null ? cookies : new ArrayList<>();
            }
        }).build();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * A name/value pair that buildJsonRequest turns into a JSON field and buildMultipartRequest
     * turns into a form-data part.
     */
    public static class Param {
        public String name;
        public String value;

        public Param() {
        }

        public Param(String name, String value) {
            this.name = name;
            this.value = value;
        }

    }
    /**
     * onSuccess receives the body string on executeAsync paths, the absolute file path from
     * downloadFile, and the open Response from postJson. onError's exception is null when postJson
     * sees a non-200 status.
     */
    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T response);

        public abstract void onError(Request request, Exception e);
    }

    private Param[] nonNullParams(@Nullable Param[] params) {
        return params == null ? new Param[0] : params;
    }

    private String extractName(String file) {
        int slash = file.lastIndexOf("/");
        if (slash >= 0) {
            return file.substring(slash + 1, file.length());
        }
        return file;
    }

    /**
     * Looks up the MIME type by file name in the JDK's file-name map, and falls back to
     * application/octet-stream when the map has no entry.
     */
    private String guessContentType(String file) {
        FileNameMap map = URLConnection.getFileNameMap();
        String type = map.getContentTypeFor(file);
        return type == null ? "application/octet-stream" : type;
    }

    /**
     * A null map gives an empty array. The order of the result follows the map's iteration order,
     * which a HashMap does not fix.
     */
    private Param[] toParams(Map<String, String> params) {
        if (params == null) return new Param[0];
        Param[] arr = new Param[params.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            arr[i++] = new Param(entry.getKey(), entry.getValue());
        }
        return arr;
    }

    /**
     * Forwards both events unchanged, so a raw Callback runs on OkHttp's worker thread and must
     * close the Response itself.
     */
    private void enqueue(Callback callback, Request request) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(call, response);
            }
        });
    }

    /**
     * The body string, read whatever the status code, is delivered on the main thread.
     */
    public static void get(String url, final ResultCallback resultCallback) {
        HttpHelper.getInstance().requestGet(url, resultCallback);
    }

    /**
     * Unlike get, the raw OkHttp Callback runs off the main thread.
     */
    public static void getWithCallback(String url, Callback callback) {
        HttpHelper.getInstance().enqueueGet(url, callback);
    }

    /**
     * Needs API 26 because requestPostJson reads LocalTime.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void postJson(String url, ResultCallback result) {
        HttpHelper.getInstance().requestPostJson(url, result);
    }

    /**
     * Blocks the caller and returns null when the request fails with an IOException.
     */
    public static String getString(String url) throws IOException {
        return HttpHelper.getInstance().fetchBody(url);
    }

    /**
     * Blocks the caller and returns null on a network failure; a non-null Response must be closed
     * by the caller.
     */
    public static Response getResponse(String url) {
        return HttpHelper.getInstance().executeGet(url);
    }

    /**
     * Each map entry becomes a string field of a JSON object body.
     */
    public static void postMap(String url, ResultCallback callback, Map<String, String> params) {
        HttpHelper.getInstance().postMapAsync(url, callback, params);
    }

    public static void postParams(String url, ResultCallback callback, Param... params) {
        HttpHelper.getInstance().postParamsAsync(url, callback, params);
    }

    public static String postForString(String url, Param... params) throws IOException {
        return HttpHelper.getInstance().postForBody(url, params);
    }

    /**
     * The returned Response is open; the caller must close it or read its body.
     */
    public static Response postSync(String url, Param... params) throws IOException {
        return HttpHelper.getInstance().postForResponse(url, params);
    }

    public static void sendHtml(String url, String html, ResultCallback callback) {
        HttpHelper.getInstance().postHtml(url, html, callback);
    }

    /**
     * The map entries go as text form fields ahead of the single file part named formFileName.
     */
    public static void uploadFile(String url, final ResultCallback callback, File file, String formFileName, Map<String, String> params) {
        HttpHelper.getInstance().uploadFileAsync(url, callback, file, formFileName, params);
    }

    /**
     * Writes the body to destFileDir under the last path segment of the URL. Success hands the
     * absolute path of the written file to the callback on the main thread.
     */
    public void downloadFile(String url, final String destFileDir, final ResultCallback callback) {
        final Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpHelper.this.dispatchFailure(request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        HttpHelper.this.dispatchFailure(response.request(), new IOException("Unexpected code " + response.code()), callback);
                        return;
                    }
                    // FileOutputStream truncates any existing file of the same name.
                    File file = new File(destFileDir, extractName(url));
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    HttpHelper.this.dispatchSuccess(file.getAbsolutePath(), callback);

                } catch (Exception e) {
                    HttpHelper.this.dispatchFailure(response.request(), e, callback);
                } finally {
                    // Closing in finally releases the response body and the file handle whether
                    // the copy succeeded or not.
                    if (is != null) is.close();
                    if (fos != null) fos.close();
                }
            }
        });
    }

    /**
     * Sends the string as a UTF-8 text/html body; the reply body reaches the callback as a string
     * on the main thread.
     */
    public void postHtml(String url, String html, ResultCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=utf-8"),html);
        Request request = new Request.Builder().url(url).post(body).build();
        executeAsync(callback, request);
    }

    /**
     * Runs synchronously on the calling thread and returns the reply body whatever the status
     * code.
     */
    public String dispatchHtml(String url, String html) throws IOException {
        RequestBody body = RequestBody.create(MediaType.parse("text/html;charset=utf-8"),html);
        Request request = new Request.Builder().url(url).post(body).build();
        Response response = client.newCall(request).execute();
        return response.body().string();
    }

    private void requestGet(String url, final ResultCallback resultCallback) {
        final Request request = new Request.Builder().url(url).build();
        executeAsync(resultCallback, request);
    }

    private void enqueueGet(String url, final Callback callback) {
        final Request request = new Request.Builder().url(url).build();
        enqueue(callback, request);
    }

    // Runs on a background thread; the callback is invoked from that thread
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void requestPostJson(@NonNull String url, final ResultCallback callback) {
        // Only Content-Type is ever set, and params stays empty, so the query loop adds nothing
        // and the JSON body is always "{}".
        Map<String, String> headers = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        headers.put("Content-Type", "application/json");
        Headers.Builder headerBuilder = new Headers.Builder();
        for (String k : headers.keySet()) {
            String value = headers.get(k);
            Objects.requireNonNull(value);
            headerBuilder.add(k, value);
        }
        Headers reqHeaders = headerBuilder.build();
        // HttpUrl.parse returns null for a malformed URL, so requireNonNull throws on the caller's
        // thread before any thread starts.
        HttpUrl urlParser = HttpUrl.parse(url);
        Objects.requireNonNull(urlParser);
        HttpUrl.Builder builder = urlParser.newBuilder();
        for (String k : params.keySet()) {
            builder.addQueryParameter(k, params.get(k));
        }
        // The fresh OkHttpClient has no cookie jar, so this call neither sends nor stores cookies
        // from cookieStore.
        new Thread(() -> {
            OkHttpClient client = new OkHttpClient();
            final Request request = new Request.Builder().url(builder.build()).headers(reqHeaders)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(params)))).build();
            LocalTime t1 = LocalTime.now();
            Response response;
            try {
                response = client.newCall(request).execute();
                LocalTime t2 = LocalTime.now();
                int code = response.code();
                // Only status 200 counts as success. Any other code reaches onError with a null
                // exception, and the Response is closed here. An IOException reaches onError.
                if (code == 200) {
                    // The Response is passed still open and on the worker thread; the callback
                    // must close it.
                    callback.onSuccess(response);
                } else {
                    response.close();
                    callback.onError(request, null);
                }
            } catch (IOException e) {
                callback.onError(request, e);
            }
        }).start();
    }

    /**
     * string() reads the body fully and closes it, so the Response needs no further cleanup here.
     */
    private String fetchBody(String url) throws IOException {
        Response response = executeGet(url);
        if (response == null) {
            return null;
        }
        return response.body() != null ? response.body().string() : null;
    }

    /**
     * Prints and swallows the IOException and returns null, so callers must check for null.
     */
    private Response executeGet(final String url) {
        Request request = new Request.Builder().get().url(url).build();
        Response response = null;
        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    private void postMapAsync(String url, ResultCallback callback, Map<String, String> params) {
        Param[] list = toParams(params);
        executeAsync(callback, buildJsonRequest(url, list));
    }

    private void postParamsAsync(String url, ResultCallback callback, Param... params) {
        executeAsync(callback, buildJsonRequest(url, params));
    }

    /**
     * A single file part with no text fields.
     */
    private void uploadSingle(String url, ResultCallback callback, File file, String paramName) {
        executeAsync(callback, buildMultipartRequest(url, new File[]{file}, new String[]{paramName}, null));
    }

    private void uploadWithParams(String url, ResultCallback callback, File file, String paramName, Param... params) {
        executeAsync(callback, buildMultipartRequest(url, new File[]{file}, new String[]{paramName}, params));
    }

    /**
     * files[i] is sent under paramNames[i], so paramNames must be at least as long as files.
     */
    private void uploadMultiple(String url, ResultCallback callback, File[] files, String[] paramNames, Param... params) {
        executeAsync(callback, buildMultipartRequest(url, files, paramNames, params));
    }

    private Response uploadSync(String url, File file, String paramName) throws IOException {
        Request request = buildMultipartRequest(url, new File[]{file}, new String[]{paramName}, null);
        return client.newCall(request).execute();
    }

    private Response uploadSyncWithParams(String url, File file, String paramName, Param... params) throws IOException {
        Request request = buildMultipartRequest(url, new File[]{file}, new String[]{paramName}, params);
        return client.newCall(request).execute();
    }

    private Response uploadMultipleSync(String url, File[] files, String[] paramNames, Param... params) throws IOException {
        Request request = buildMultipartRequest(url, files, paramNames, params);
        return client.newCall(request).execute();
    }

    /**
     * Reads the whole body as a string, which also closes the Response.
     */
    private String postForBody(String url, Param... params) throws IOException {
        return postForResponse(url, params).body().string();
    }

    /**
     * The caller owns the returned Response and must close it.
     */
    private Response postForResponse(String url, Param... params) throws IOException {
        Request request = buildJsonRequest(url, params);
        return client.newCall(request).execute();
    }

    /**
     * Goes through getInstance, which returns this same singleton.
     */
    private void uploadFileAsync(String url, final ResultCallback callback, File file, String formFileName, Map<String, String> params) {
        Param[] list = toParams(params);
        HttpHelper.getInstance().uploadWithParams(url, callback, file, formFileName, list);
    }

    /**
     * The first call builds the client and the main-looper Handler; the lock is taken only while
     * instance is still null.
     */
    public static HttpHelper getInstance() {
        if (instance == null) {
            synchronized (HttpHelper.class) {
                if (instance == null) {
                    instance = new HttpHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Text fields come first, then files in array order. With params [("id","7")], files [a.png]
     * and keys ["avatar"], the body holds a part name="id" with value 7, then a part name="avatar"
     * filename="a.png" typed by guessContentType.
     */
    private Request buildMultipartRequest(String url, @Nullable File[] files, String[] fileKeys, @Nullable Param[] params) {
        Param[] parms = nonNullParams(params);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Param p : parms) {
            builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + p.name + "\""),
                    RequestBody.create(null, p.value));
        }
        if (files != null) {
            RequestBody fileBody;
            for (int i = 0; i < files.length; i++) {
                File fi = files[i];
                String fileName = fi.getName();
                fileBody = RequestBody.create(MediaType.parse(guessContentType(fileName)), fi);
                builder.addPart(Headers.of("Content-Disposition",
                        "form-data; name=\"" + fileKeys[i] + "\"; filename=\"" + fileName + "\""), fileBody);
            }
        }
        RequestBody requestBody = builder.build();
        return new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
    }

    /**
     * Every value goes in as a JSON string, e.g. [("user","a"),("pin","1")] gives
     * {"user":"a","pin":"1"}. A repeated name keeps the last value. A JSONException stops the
     * loop, and the fields added before it are still sent.
     */
    private Request buildJsonRequest(String url, Param[] params) {
        if (params == null) {
            params = new Param[0];
        }
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsonObject = new JSONObject();
        try {
            for (Param param : params) {
                jsonObject.put(param.name, param.value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(mediaType, String.valueOf(jsonObject));
        return new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
    }

    /**
     * The body is read as a string for every status code, so 4xx and 5xx replies reach onSuccess;
     * only I/O failures reach onError. Reading with string() also closes the body.
     */
    private void executeAsync(final ResultCallback callback, @NonNull Request request) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpHelper.this.dispatchFailure(request, e, callback);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                try {
                    String str = response.body().string();
                    HttpHelper.this.dispatchSuccess(str, callback);
                } catch (IOException e) {
                    HttpHelper.this.dispatchFailure(response.request(), e, callback);
                } catch (JsonParseException e) {
                    HttpHelper.this.dispatchFailure(response.request(), e, callback);
                }
            }
        });
    }

    /**
     * Runs on the main thread through mainHandler; a null callback is skipped, so passing null
     * just fires the request.
     */
    private void dispatchFailure(final Request request, final Exception e, final ResultCallback callback) {
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onError(request, e);
            }
        });
    }

    /**
     * Posts the result to the main thread in the order responses arrive; a null callback is
     * ignored.
     */
    private void dispatchSuccess(final Object responseObj, final ResultCallback callback) {
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onSuccess(responseObj);
            }
        });
    }

}
