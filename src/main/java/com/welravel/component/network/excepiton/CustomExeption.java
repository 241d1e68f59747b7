/*
 * Defines numeric error codes and maps any Throwable to an ApiExeption with one of the codes and a
 * fixed display message. The original exception's text is kept as the exception message.
 */
package com.welravel.component.network.excepiton;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class CustomExeption {
    //未知异常
    public static final int UNKNOW = 1000;
    //解析数据失败
    public static final int PARSE_ERROR = 1001;
    //网络问题
    public static final int NET_WORK_ERROR = 1002;
    //协议出错
    public static final int HTTP_ERROR = 1003;

    //下载失败
    public static final int DOWNLOAD_ERROR_NULL_FILENAME = 2000;
    public static final int DOWNLOAD_ERROR_NOT_ENOUGH_SDCARD = 2001;
    public static final int DOWNLOAD_ERROR_INCOMPLETE_FILE = 2002;
    public static final int DOWNLOAD_FAILURE = 2009;

    /**
     * Checks run in this order: parse failures give 1001, ConnectException gives 1002, and an
     * unknown host or socket timeout gives 1003. An ApiExeption is returned as is. Anything else
     * gives 1000, with its own message used as the display text and no exception message. A null
     * argument fails every instanceof test and throws at getMessage.
     */
    public static ApiExeption handleException(Throwable e) {
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            return new ApiExeption(PARSE_ERROR, "数据解析异常", e.getMessage());
        } else if (e instanceof ConnectException) {
            return new ApiExeption(NET_WORK_ERROR, "网络链接异常", e.getMessage());
        } else if (e instanceof UnknownHostException
                || e instanceof SocketTimeoutException) {
            return new ApiExeption(HTTP_ERROR, "网络连接超时", e.getMessage());
        } else if (e instanceof ApiExeption) {
            return (ApiExeption) e;
        } else {
            return new ApiExeption(UNKNOW, e.getMessage());
        }
    }
}
