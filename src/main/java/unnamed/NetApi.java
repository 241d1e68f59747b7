/*
 * Declares the network calls a client offers. The three sync methods return a String directly. The
 * others return a Disposable and report through a Callback, and the download calls use
 * DownloadCallback, which adds progress reports.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * The requests RxNetClient offers, and the callbacks it reports to.
 */
public interface NetApi {

    String postSync(String url, Map<String, Object> params);

    String getSync(String url, Map<String, String> params);

    String getSyncNoParams(String url);

    <T> Disposable getList(String url, Map<String, Object> params, Class<T> clazz, Callback<List<T>> callback);

    <T> Disposable getListStringParams(String url, Map<String, String> params, Class<T> clazz, Callback<List<T>> callback);

    Disposable download(String url, String dir, DownloadCallback<String> callback);

    <T> Disposable postJson(String url, Map<String, Object> params, Class<T> clazz, Callback<T> callback);

    <T> Disposable getObject(String url, Map<String, Object> params, Class<T> clazz, Callback<T> callback);

    <T> Disposable getObjectWithoutParams(String url, Class<T> clazz, Callback<T> callback);

    <T> Disposable getObjectStringParams(String url, Map<String, String> params, Class<T> clazz, Callback<T> callback);

    <T> Disposable getCustomObject(String url, Map<String, Object> params, Class<T> clazz, Callback callback);

    <T> Disposable postJsonString(String url, String json, Class<T> clazz, Callback<T> callback);

    Disposable downloadFrom(String url, String path, long offset, DownloadCallback<String> callback);

    /** onStart first, then onSuccess or onError, then complete. */
    interface Callback<T> {
        /**
         * The Disposable handed here lets the caller cancel the request before a result arrives.
         */
        void onStart(Disposable disposable);

        void onSuccess(T data);

        /** code is the server's code as text, or "" when the request itself failed */
        void onError(String code, String message);

        /**
         * Runs after either onSuccess or onError, so work shared by both outcomes belongs here.
         */
        void complete();
    }

    interface DownloadCallback<T> extends Callback<T> {
        void onProgress(long done, long total);
    }
}
