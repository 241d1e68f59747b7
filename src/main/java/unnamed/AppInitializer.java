package unnamed;

import android.app.Application;

import com.talvirio.oss.SDKProvider;

/**
 * Starts the app-wide helpers that need the application: AppUtils and the OSS SDK context.
 */
public class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        AppUtils.init(application);
        SDKProvider.init(application);
    }
}
