/*
 * Sets up the whole app and keeps a list of activities. onCreate stores the static instance first,
 * because the HTTP and service setup that follows passes that instance instead of this. It then
 * installs the global RxJava error handler and builds an OkHttp client with a header interceptor,
 * retry on connection failure and a custom SSL socket factory, and hands that client to the
 * network singleton. After that it sets up the service layer, push and the app initializer, and
 * gives Glide a view tag id. Callers register and unregister activities so that
 * finishAllActivities can finish each tracked one.
 */
package com.welravel.component.base;

import android.app.Activity;
import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.welravel.component.R;
import com.welravel.component.network.bean.AppHeaderInterceptor;
import com.welravel.component.network.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.target.ViewTarget;

import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.OkHttpClient;
import unnamed.AppInitializer;
import unnamed.AppUtils;
import unnamed.DefaultHandlers;
import unnamed.RxNetClient;
import unnamed.ServiceConfig;
import unnamed.ServiceManager;
import unnamed.SslSupport;

public class BaseApplication extends MultiDexApplication {

    /**
     * Filled only through addActivity; it is a plain list, so adding the same activity twice keeps
     * two entries, and removeActivity drops only the first.
     */
    private List<Activity> activities = new ArrayList<>();
    public static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    private Activity currentActivity;


    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before initHttp and initServices, which read the static instance; if it were
        // assigned later they would pass null.
        instance = this;
        initHttp();
        initServices();
        JPushInterface.init(this);
        AppInitializer.getInstance().init(this);

        // Makes Glide keep its request under this keyed tag instead of the view's plain tag, so
        // setTag stays free for other code on the same views.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    private void initUtils() {
        AppUtils.init(this);
    }

    private void initHttp() {
        // Installed before any network call, so RxJava errors that cannot be delivered go to this
        // handler rather than the default path to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(DefaultHandlers.create());
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        SslSupport.Params sslParams = SslSupport.createParams();
        builder.addInterceptor(new AppHeaderInterceptor(instance))
                .retryOnConnectionFailure(true)
                .sslSocketFactory(sslParams.socketFactory, sslParams.trustManager);
        // The client is built only here, after every builder setting is applied, and passed to the
        // network singleton together with the base address.
        RxNetClient.getInstance()
                .setDebugEnabled(false)
                .setDataStructureClass(BaseResponse.class)
                .init(instance, "https://www.app-server.example/", builder.build());
    }

    //初始化中间件
    private void initServices() {
        ServiceManager.init(instance, new ServiceConfig());
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivities() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before onCreate runs, so classes kept in them can be used
        // by the setup done there.
        MultiDex.install(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppUtils.getInstance().release();
    }

}
