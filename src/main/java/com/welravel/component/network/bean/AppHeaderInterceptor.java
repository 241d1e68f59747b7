/*
 * Rewrites every outgoing OkHttp request so that it carries one fixed header set. The set is
 * rebuilt on each call from the stored token, constant app values, device details from the held
 * Context, the channel and the screen size. intercept replaces the request's headers with
 * initHeaders and keeps only a Range header from the original. It then forwards the request with
 * its method and body unchanged.
 */
package com.welravel.component.network.bean;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.AppUtils;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.HeaderInterceptor;
import unnamed.SpUtils;
import unnamed.UserManager;

public class AppHeaderInterceptor extends HeaderInterceptor {
    private Context mContext;

    public AppHeaderInterceptor(Context context) {
        this.mContext = context;
    }

    /**
     * Joins the parts with "/" and puts none before the first. For example, the values below give
     * WRITE_APP_T/1.7.3/24. If an earlier part is empty, the builder is still empty, so no slash
     * is added before the next part.
     */
    private String buildUserAgent(String... sources) {
        StringBuilder userAgent = new StringBuilder();
        for (String source : sources) {
            if (!TextUtils.isEmpty(userAgent)) {
                userAgent.append("/");
            }
            userAgent.append(source);
        }
        return userAgent.toString();
    }

    @Override
    public Headers initHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        String token;
        // Logged-in users read the token with the one-argument lookup; everyone else reads it with
        // an explicit empty-string default.
        if (UserManager.getInstance().isLoggedIn()) {
            token = SpUtils.getInstance().getString("TOKEN_KEY");
        } else {
            token = SpUtils.getInstance().getString("TOKEN_KEY", "");
        }
        headers.put("token", token);
        headers.put("appname", "WRITE_APP_T");
        headers.put("appversion", "1.7.3");
        headers.put("buildcode", "24");
        headers.put("bundleId", "com.welravel.review");
        headers.put("systermVersion", Build.VERSION.RELEASE);
        headers.put("devicemodel", Build.MODEL);
        headers.put("devicetype", DeviceUtils.isPad(mContext) ? "Pad" : "Phone");
        headers.put("deviceid", DeviceUtils.getDeviceId(mContext));
        headers.put("channel", AppUtils.getChannel(mContext));
        headers.put("market", AppUtils.getChannel(mContext));
        headers.put("ostype", "android");
        // Reads back the three values put above, so those puts must stay before this line.
        headers.put("user-agent", buildUserAgent(headers.get("appname"), headers.get("appversion"), headers.get("buildcode")));
        //x轴 * y轴
        headers.put("ratio", DensityUtils.getScreenWidth(mContext) + "x" + DensityUtils.getScreenHeight(mContext));
        // Copies the token value, so the token and Authorization headers always carry the same
        // string.
        headers.put("Authorization", headers.get("token"));
        return Headers.of(headers);
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        String range = originalRequest.header("Range");

        // This replaces every header of the original request, which is why Range was read
        // beforehand. Without re-adding it, a resumed download would restart from the beginning.
        builder.headers(initHeaders());
        if (!TextUtils.isEmpty(range)) {
            // Continuing download of range, add this header field
            builder.addHeader("Range", range);
        }
        // Reuses the original method and body, so only the headers differ from the incoming
        // request.
        Request newRequest = builder.method(originalRequest.method(), originalRequest.body()).build();
        return chain.proceed(newRequest);
    }


}
