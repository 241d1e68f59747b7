package unnamed;

import android.content.Context;

/**
 * Holds the middleware settings and the application context for the app's services.
 */
public class ServiceManager {
    private static Context context;
    private static ServiceConfig config;

    public static void init(Context appContext, ServiceConfig serviceConfig) {
        context = appContext.getApplicationContext();
        config = serviceConfig;
    }
}
