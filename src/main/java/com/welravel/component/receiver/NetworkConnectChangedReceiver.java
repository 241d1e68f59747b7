/*
 * Turns each connectivity broadcast into a true or false posted on the app bus, read from the
 * active network at the moment the broadcast arrives.
 */
package com.welravel.component.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.EventKeys;
import unnamed.RxBus;

/**
 * Registered by MainActivity for CONNECTIVITY_ACTION: posts whether the device is connected on
 * the app bus under EventKeys.NETWORK_STATE.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action reaching this receiver is ignored.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, so false is posted.
        RxBus.getDefault().post(EventKeys.NETWORK_STATE, info != null && info.isConnected());
    }
}
