/*
 * Handles JPush notification callbacks. When a notification arrives, its extras JSON is checked
 * for an sf_data field, and if present the message id is recorded in a static map. When a
 * notification is opened, the extras are URL-decoded and parsed to pick what to launch. An sf_data
 * payload chooses by sf_landing_type (start the app, open a link, or read a customized object);
 * otherwise a top-level url key is opened. handleOpenedMessage uses the context stored by
 * onNotifyMessageOpened, so that callback has to run first.
 */
package com.welravel.component.view.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.service.JPushMessageReceiver;

import java.util.HashMap;

import org.json.JSONObject;


/**
 * 自定义的BaseReceiver，主要是为了处理收到的响应和通知
 */
public class MessageReceiver extends JPushMessageReceiver {

    /**
     * Set only in onNotifyMessageOpened; while it is null, the launches in handleOpenedMessage
     * throw and the catch block there swallows the error.
     */
    private Context context;


    /**
     * Static, so every receiver instance shares it; key and value are both the message id, which
     * makes it a set of ids whose extras carried sf_data. A repeated id just overwrites its entry.
     */
    public static HashMap<String, String> pushMessages = new HashMap<>();


    private void cacheSfData(String extras, String title, String desc, final String msgId) {
        try {
            // optString returns an empty string for a missing key, so a payload without sf_data
            // takes the else branch; malformed JSON is caught below and only printed.
            String sfData = new JSONObject(extras).optString("sf_data");
            String sound = new JSONObject(extras).optString("sound");
            // 有sf_data时记录消息id
            if (!TextUtils.isEmpty(sfData)) {
                if (pushMessages != null && !TextUtils.isEmpty(msgId)) {
                    pushMessages.put(msgId, msgId);
                }
            } else {
                if (!TextUtils.isEmpty(sound)) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 收到回调的处理
     */
    public void handleOpenedMessage(Object object) {
        try {
            // A null argument makes toString throw, and the catch block below absorbs that.
            String extras = object.toString();
            // 把编码后拿到的字符串解码
            extras = Uri.decode(extras);
            // string转json
            String sfData = null;
            if (extras != null) {
                sfData = new JSONObject(extras).optString("sf_data");
            }
            Logger.d("pc", "===sfData=" + sfData);
            // Without sf_data, the decoded extras object is searched for a plain url key instead.
            if (!TextUtils.isEmpty(sfData)) {
                JSONObject jsonObject = new JSONObject(sfData);
                Logger.d("pc", "推送消息=" + jsonObject.toString());
                String landingType = jsonObject.optString("sf_landing_type");
                // Landing types other than the three cases fall through and launch nothing.
                switch (landingType) {
                    case "OPEN_APP":
                        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        // NEW_TASK is required because the context handed to a receiver callback
                        // is not an Activity.
                        context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        break;
                    case "LINK":
                        String url = jsonObject.optString("sf_link_url");
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        break;
                    case "CUSTOMIZED":
                        JSONObject jsonObject_customized = jsonObject.optJSONObject("customized");
                        break;
                }
            } else {
                JSONObject jsonObject = new JSONObject(extras);
                String url = jsonObject.optString("url");
                if (!TextUtils.isEmpty(url)) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 通知到达时缓存其中的sf_data消息
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        Logger.d("pc", "===onNotifyMessageArrived=" + message);
        if (message.notificationExtras != null && !TextUtils.isEmpty(message.notificationExtras)) {
            cacheSfData(message.notificationExtras, message.notificationTitle,
                    message.notificationContent, message.msgId);
        }

    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // Saved before the null check, so the field is updated even when the message is null.
        this.context = context;

        if (message == null) {
            return;
        }

        // Passes the still-encoded extras string; handleOpenedMessage decodes it before parsing.
        handleOpenedMessage(message.notificationExtras);
    }

    /**
     * 接收JPush平台用户注册的ID,返回此回调,表明注册成功
     *
     * @param context Context
     * @param s       注册的ID
     */
    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);

    }
}
