package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

public abstract class HeaderInterceptor implements cm1 {

    @NonNull
    @Override
    public km1 intercept(@NonNull cm1.a chain) throws IOException {
        im1 request = chain.request();
        im1.a requestBuilder = request.h();
        // initHeaders() is called twice here, so it should return the same headers each time; null
        // leaves headers untouched.
        if (initHeaders() != null) {
            requestBuilder.i(initHeaders());
        }
        im1 newRequest = requestBuilder.j(request.g(), request.a()).b();
        return chain.g(newRequest);
    }

    public abstract am1 initHeaders();
}
