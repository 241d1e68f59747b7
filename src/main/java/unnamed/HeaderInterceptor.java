/*
 * OkHttp interceptor that swaps in the header set from the subclass's initHeaders() and sends the
 * rebuilt request down the chain.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class HeaderInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        // initHeaders() runs twice per request; a null result keeps the original headers.
        if (initHeaders() != null) {
            // Builder.headers replaces every existing header rather than adding to them.
            requestBuilder.headers(initHeaders());
        }
        // The method and body are carried over unchanged.
        Request newRequest = requestBuilder.method(request.method(), request.body()).build();
        return chain.proceed(newRequest);
    }

    public abstract Headers initHeaders();
}
