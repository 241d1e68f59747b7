/*
 * Lists the main-screen calls exposed by the presenter proxy; each mirrors a MainPresenterImpl
 * method, returns nothing, and reports results later through IMainView callbacks.
 */
package com.welravel.review.mvp.presenter;

import android.content.Context;

import java.util.HashMap;

public interface IMainPresenterImpl {
    void onNetLevel(HashMap<String, Object> params);
    void onNetWork(HashMap<String, Object> params);
    void onNetWorkDetail();
    void requestData(String teacherId, Context context);
    void requestSelectStatus(Context context, String teacherId);
    void requestSwitchStatus(Context context, int appType, String teacherId, String workStatus);
    void requestTeacherInfo(String mobile, Context context);
}
