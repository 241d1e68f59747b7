// Stand-in for the JPush Android SDK (cn.jpush.android.helper.Logger): its log helper, writing to
// android.util.Log; only the members the app calls (the SDK is not served by the Maven registry).
package cn.jpush.android.helper;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
