/*
 * Callbacks the main presenter invokes when requests finish; onSuccess and onFailed carry the
 * request URL, while onTeacherSelectStatus reports both the status query and the status change,
 * told apart by selectType.
 */
package com.welravel.review.mvp.view;

import com.welravel.review.model.TaskModel;
import com.welravel.review.model.TeacherInfo;
import com.welravel.review.model.TeacherOnlineStatus;

public interface IMainView {
    void onSuccess(String url, Object o);
    void onFailed(String url, String code, String msg);
    void onTeacherSelectStatus(boolean isSuccess, int code, String msg, int appType, String selectType, TeacherOnlineStatus onlineInfo);
    void onTaskModelSuccess(TaskModel taskModel);
    void onFail(String errorStr);
    void onTeacherInfoSuccess(TeacherInfo teacherInfo);
}
