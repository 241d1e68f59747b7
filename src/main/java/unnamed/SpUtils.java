/*
 * Wraps one private SharedPreferences file of the application. Every getter and setter fetches the
 * file again through BaseApplication, so the application object must exist before any call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.welravel.component.base.BaseApplication;

/**
 * The app's SharedPreferences store (login token, flags).
 */
public class SpUtils {
    private static final String FILE = "review_prefs";
    private static final SpUtils INSTANCE = new SpUtils();

    public static SpUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** An absent key reads as "". */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // read straight after sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * Later reads of the removed key return the caller's default.
     */
    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
