/*
 * Reads the screen size class and the Android ID for the device.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

/**
 * Device facts sent in the request headers.
 */
public class DeviceUtils {

    public static boolean isPad(Context context) {
        // Masks out the size bits; large and xlarge screens both count as a pad.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ID comes back as an empty string, so this never returns null.
        return id == null ? "" : id;
    }
}
