package com.talvirio.oss;

import android.content.Context;

/**
 * Holds the application context for the OSS client; set once when the application starts.
 */
public class SDKProvider {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
