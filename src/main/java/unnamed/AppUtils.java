/*
 * Keeps one lazily created instance holding the application context from init, which release
 * clears. The static helpers take their Context as an argument instead, reading package facts and
 * the download folder from it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

/**
 * App facts: version, channel, download folder.
 */
public class AppUtils {
    private static final String DEFAULT_CHANNEL = "official";
    private static AppUtils instance;
    private Context context;

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    public static void init(Context context) {
        // The application context is stored instead of the given one, so no activity is kept alive
        // through this singleton.
        getInstance().context = context.getApplicationContext();
    }

    public void release() {
        context = null;
    }

    /**
     * A NameNotFoundException gives null, which the callers below turn into "" or 0.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** The market channel; builds without a channel mark report the official one. */
    public static String getChannel(Context context) {
        // The context argument is not used; the result is always the constant.
        return DEFAULT_CHANNEL;
    }

    /** Folder the upgrade APK is downloaded to, with a trailing separator. */
    public static String getDownloadPath(Context context) {
        // This resolves to the app's external files Download folder, ending in "/" so a file name
        // can be appended directly.
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/";
    }
}
