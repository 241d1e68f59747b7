/*
 * Stores the business-line number the user picked at login in SpUtils under one key, reading 0
 * when it was never set, and reports the screen width using the application context.
 */
package unnamed;

import android.content.Context;

/**
 * App settings: the business line ("user type") chosen at login: 0 write, 1 arts, 2 bear, 3 college.
 */
public class SettingsManager {
    private static final String USER_TYPE_KEY = "USER_TYPE";
    private final Context context;

    private SettingsManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Each call builds a new instance that holds only the application context, so any two
     * instances behave the same.
     */
    public static SettingsManager getInstance(Context context) {
        return new SettingsManager(context);
    }

    public int getUserType() {
        return SpUtils.getInstance().getInt(USER_TYPE_KEY, 0);
    }

    public void setUserType(int userType) {
        SpUtils.getInstance().putInt(USER_TYPE_KEY, userType);
    }

    public int getScreenWidth() {
        return DensityUtils.getScreenWidth(context);
    }
}
