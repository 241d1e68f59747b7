// Stand-in for the JPush Android SDK (cn.jpush.android.service.JCommonService): the service the SDK
// keeps its connection in; with no push server here it does nothing and cannot be bound
// (the SDK is not served by the Maven registry).
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
