/*
 * Turns Retrofit calls into RxJava streams that are subscribed on the IO scheduler and deliver
 * results on the Android main thread. Upstream failures are first mapped through
 * CustomExeption.handleException. Each HTTP response is then checked: a missing body, a JSON
 * syntax error, an unsuccessful wrapper or any other exception becomes an ApiExeption error, while
 * a good result is emitted once and the stream completes. String bodies are decoded either through
 * Parser into an IResponse wrapper or straight into a class with Gson. A separate transformer
 * streams a ResponseBody into a file from a resume offset and reports progress through
 * DownloadListener.
 */
package com.welravel.component.network.response;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welravel.component.network.excepiton.ApiExeption;
import com.welravel.component.network.excepiton.CustomExeption;
import com.welravel.component.network.type.Parser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;

import retrofit2.Response;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

public class RxResponse
{

    private static String exceptionMessage;
    /**
     * Error codes put on ApiExeption when the body is not valid JSON, or when decoding fails in
     * any other way.
     */
    public static final int JSON_PARSE_ERROR = 1000;
    public static final int UNKNOWN_ERROR = 1001;

    /**
     * 统一处理string类型数据
     */
    public static <E, T> ObservableTransformer<E, T> handleCustomObservable(
            final Class<T> clazz)
    {
        // Because onErrorResumeNext sits before flatMap, only errors from the request itself pass
        // through handleException; the ApiExeption errors raised while decoding reach subscribers
        // unchanged. Whatever E is declared as, upstream items must be retrofit Response<String>
        // values, because that is the decoder's input type.
        return observable -> observable.onErrorResumeNext(new ErrorResumeFunctionObservable())
                .flatMap(new CustomResponseFuntionObservable(clazz)).
                subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same pipeline, but it decodes into the configured IResponse wrapper and fails with the
     * wrapper's status and message when isSuccess is false.
     */
    public static <E, T> ObservableTransformer<E, IResponse<T>> handleResultObservable(
            final Class<T> clazz)
    {
        return observable -> observable.onErrorResumeNext(new ErrorResumeFunctionObservable())
                .flatMap(new ResponseFuntionObservable(clazz)).
                subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * List variant, in which the wrapper's payload is read as a List of clazz.
     */
    public static <E, T> ObservableTransformer<E, IResponse<List<T>>> handleListResultObservable(
            final Class<T> clazz)
    {
        return observable -> observable.onErrorResumeNext(new ErrorResumeFunctionObservable())
                .flatMap(new ListResponseFuntionObservable(clazz)).
                subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits data once and then completes. A null data completes with no item, which happens when
     * Gson returns null for an empty body.
     */
    private static <T> Observable<T> createCustomDataObservable(final T data) {
        return Observable.create(e -> {
            try {
                if (data != null) {
                    e.onNext(data);
                }
                e.onComplete();
            } catch (Exception ex) {
                ex.printStackTrace();
                e.onError(ex);
            }
        });
    }


    /**
     * Wrapper counterpart of createCustomDataObservable; in this class it is only called with a
     * wrapper that already passed isSuccess.
     */
    private static <T> Observable<IResponse<T>> createDataObservable(final IResponse<T> data) {
        return Observable.create(e -> {
            try {
                if (data != null) {
                    e.onNext(data);
                }
                e.onComplete();
            } catch (Exception ex) {
                ex.printStackTrace();
                e.onError(ex);
            }
        });
    }


    /**
     * Replaces any upstream throwable with the exception built by CustomExeption.handleException,
     * so the stream stays in the error state.
     */
    public static class ErrorResumeFunctionObservable<T>
            implements Function<Throwable, ObservableSource<? extends IResponse<T>>>
    {

        /**
         * The constructor is private, but the enclosing class can still create instances, as the
         * transformers above do.
         */
        private ErrorResumeFunctionObservable() {}

        @Override
        public ObservableSource<? extends IResponse<T>> apply(Throwable throwable)
        {
            return Observable.error(CustomExeption.handleException(throwable));
        }
    }

    /**
     * Flowable counterpart of the observable error mapper.
     */
    public static class ErrorResumeFunctionFlowable<T>
            implements Function<Throwable, Flowable<T>>
    {

        private ErrorResumeFunctionFlowable() {}

        @Override
        public Flowable<T> apply(Throwable throwable)
        {
            return Flowable.error(CustomExeption.handleException(throwable));
        }
    }

    public static class ResponseFuntionObservable<T> implements
            Function<Response<String>, ObservableSource<IResponse<T>>> {

        private Class<T> clazz;

        public ResponseFuntionObservable(Class<T> clazz) {
            this.clazz = clazz;
        }

        @Override
        public ObservableSource<IResponse<T>> apply(

                Response<String> response) {
            String body = response.body();
            Observable<IResponse<T>> observable = null;

            // Retrofit leaves body null for non-2xx responses, so the raw HTTP code and message
            // become the ApiExeption instead of being parsed.
            if (null == body && response.raw() != null) {
                okhttp3.Response raw = response.raw();
                return Observable.error(new ApiExeption(raw.code(), raw.message()));
            }

            try {
                IResponse<T> result = Parser.fromJsonObject(body, clazz);
                // With BaseResponse as the wrapper, a body whose code is 0 is emitted, while code
                // 401 fails with 401 and the errors text.
                if (result.isSuccess()) {
                    observable = createDataObservable(result);
                } else {
                    observable = Observable.error(new ApiExeption(result.getStatus(), result.getMsg()));
                }
            } catch (JsonSyntaxException jsonException) {
                // Malformed JSON maps to JSON_PARSE_ERROR with a fixed message. Java requires this
                // narrower catch to come before the general Exception one.
                observable = Observable.error(new ApiExeption(JSON_PARSE_ERROR, "数据解析出错"));
            } catch (Exception e) {
                // Any other failure maps to UNKNOWN_ERROR with the exception's message. One
                // example is a null result from an empty body, which makes isSuccess throw.
                observable = Observable.error(new ApiExeption(UNKNOWN_ERROR, e.getMessage()));
            }

            return observable;
        }

    }

    public static class ListResponseFuntionObservable<T> implements Function<Response<String>, ObservableSource<IResponse<List<T>>>> {

        private Class<T> clazz;

        public ListResponseFuntionObservable(Class<T> clazz) {
            this.clazz = clazz;
        }

        @Override
        public ObservableSource<IResponse<List<T>>> apply(Response<String> response) {
            String body = response.body();
            Observable<IResponse<List<T>>> observable = null;
            if (null == body && response.raw() != null) {
                okhttp3.Response raw = response.raw();
                return Observable.error(new ApiExeption(raw.code(), raw.message()));
            }

            try {
                // Same flow as ResponseFuntionObservable, except the payload is read as a JSON
                // array into a List of clazz.
                IResponse<List<T>> result = Parser.fromJsonArray(body, clazz);
                if (result.isSuccess()) {
                    observable = createDataObservable(result);
                } else {
                    observable = Observable.error(new ApiExeption(result.getStatus(), result.getMsg()));
                }
            } catch (JsonSyntaxException jsonException) {
                observable = Observable.error(new ApiExeption(JSON_PARSE_ERROR, "数据解析出错"));
            } catch (Exception e) {
                observable = Observable.error(new ApiExeption(UNKNOWN_ERROR, e.getMessage()));
            }
            return observable;
        }

    }

    public static class CustomResponseFuntionObservable<T> implements Function<Response<String>, ObservableSource<T>> {

        private Class<T> clazz;

        public CustomResponseFuntionObservable(Class<T> clazz) {
            this.clazz = clazz;
        }

        @Override
        public ObservableSource<T> apply(Response<String> response) {
            String body = response.body();
            Observable<T> observable = null;
            if (null == body && response.raw() != null) {
                okhttp3.Response raw = response.raw();
                return Observable.error(new ApiExeption(raw.code(), raw.message()));
            }

            try {
                // Decodes the whole body into clazz with no wrapper and no success check, so any
                // well-formed JSON is emitted as it is.
                T result = new Gson().fromJson(body, clazz);
                observable = createCustomDataObservable(result);
            } catch (JsonSyntaxException jsonException) {
                observable = Observable.error(new ApiExeption(JSON_PARSE_ERROR, "数据解析出错"));
            } catch (Exception e) {
                observable = Observable.error(new ApiExeption(UNKNOWN_ERROR, e.getMessage()));
            }
            return observable;
        }

    }

    // Progress is reported once per 100 KB step
    private static long calculateDownloadSize(long currentSize) {
        // For 250,000 bytes this yields 2, the number of whole 102,400-byte blocks.
        return currentSize / (1024 * 100);
    }

    public static boolean isEnoughForDownload(long rsponsBodyLength) {
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        sf.getBlockCountLong();
        // Available blocks times block size gives the free bytes on external storage, which are
        // compared with the body length in bytes. For example, 1,000 blocks of 4,096 bytes allow
        // up to 4,096,000 bytes. An unknown length of -1 always passes.
        long sdFreeMB = (sf.getAvailableBlocksLong() * sf.getBlockSizeLong());
        return sdFreeMB >= rsponsBodyLength;
    }

    /**
     * start is the byte offset already on disk; the body is written from there, and the saved path
     * is emitted on success. The error codes are 2001 for no space, 2000 for an empty path, 2009
     * for an exception while writing and 2002 for an incomplete file.
     */
    public static ObservableTransformer<ResponseBody, String> handleDownloadObservable(String saveFilePath, final long start, final DownloadListener listener) {
        return upstream -> upstream.onErrorResumeNext(new ErrorResumeFunctionObservable()).flatMap(new Function<ResponseBody, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ResponseBody responseBody) {
                        long rsponsBodyLength = responseBody.contentLength();
                        long downoadstart = start;
                        // Space is checked before the path, so when both checks fail the error is
                        // 2001. Only the body length is compared with free space, not the final
                        // file size.
                        if (!isEnoughForDownload(rsponsBodyLength)) {
                            return Observable.error( new ApiExeption(2001, "存储空间不足"));
                        }
                        if (TextUtils.isEmpty(saveFilePath)) {
                            return Observable.error(new ApiExeption(2000, "文件名字为空"));
                        }
                        // This is the expected final size. With an unknown length of -1 it becomes
                        // start - 1, which the running total never equals, since it starts at
                        // start and only grows, so the loop below then runs until the stream ends.
                        long fileLength = rsponsBodyLength + start;
                        RandomAccessFile file = null;
                        InputStream is = null;
                        try {
                            File targetFile = new File(saveFilePath);
                            // Creates any missing parent directories and an empty file. An
                            // existing file is reused, so a resumed download keeps its earlier
                            // bytes.
                            if (!targetFile.exists()) {
                                File dir = targetFile.getParentFile();
                                if (!(dir.exists() && dir.isDirectory())) {
                                    dir.mkdirs();
                                }
                                targetFile.createNewFile();
                            }
                            // The "rwd" mode writes every content update synchronously to the
                            // storage device.
                            file = new RandomAccessFile(targetFile, "rwd");
                            // A fresh download sizes the file to the expected total, which trims
                            // leftovers from an earlier, longer file. The max with 0 covers the
                            // unknown-length case, where the total is -1.
                            if (start == 0) {
                                file.setLength(Math.max(fileLength, 0));
                            }
                            // Writing continues at the resume offset and leaves the bytes before
                            // it untouched.
                            file.seek(start);
                            int len;
                            byte[] bytes = new byte[2048];
                            is = responseBody.byteStream();
                            long fileSizeCurrent = 0;
                            // Stops when the expected size is reached or the stream ends early;
                            // downoadstart counts absolute bytes, including start.
                            while (fileLength != downoadstart) {
                                len = is.read(bytes);
                                if (len == -1) {
                                    break;
                                } else {
                                    file.write(bytes, 0, len);
                                    downoadstart += len;
                                    if (null != listener) {
                                        // Reports only when the running total enters a new 100 KB
                                        // bucket. From start 0, the first call comes once at least
                                        // 102,400 bytes are written and the next at 204,800. With
                                        // a nonzero start, the first chunk reports at once,
                                        // because fileSizeCurrent starts at 0.
                                        long value = calculateDownloadSize(downoadstart);
                                        if (fileSizeCurrent < value) {
                                            listener.onProgress(fileLength, downoadstart);
                                            fileSizeCurrent = value;
                                        }
                                    }
                                }
                            }
                            // Final report after the loop, so listeners see the end total even
                            // when it falls inside a bucket.
                            if (null != listener) {
                                listener.onProgress(fileLength, downoadstart);
                            }
                        } catch (Exception e) {
                            Log.e("jdoe=========", String.valueOf(e.getMessage()));
                            e.printStackTrace();
                            // The finally block still closes the stream and the file before this
                            // error is emitted.
                            return Observable.error(new ApiExeption(2009, e.getMessage()));
                        } finally {
                            // Close failures are only printed and never change the result.
                            if (null != is) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (null != file) {
                                try {
                                    file.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Success when the written total exactly equals fileLength, or when the
                        // length is unknown and the stream has ended; otherwise yields 2002.
                        return (rsponsBodyLength < 0 || fileLength == downoadstart)?createCustomDataObservable(saveFilePath): Observable.error(new ApiExeption(2002, "文件不完整"));
                    }
                }).subscribeOn(Schedulers.io()).
                        unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Called while the file is being written, before the observeOn switch to the main thread, with
     * the expected total and the absolute number of bytes written so far.
     */
    public interface DownloadListener{
        void onProgress(long maxLenght,long progress);
    }

}
