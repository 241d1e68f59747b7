/*
 * Declares the presenter calls for writing a review: progress, loading with a pre-course flag,
 * task and course checks, previews, recorded time events, record saving, submitting and a load
 * check. Unlike the art review presenter, initData here takes string-valued parameters.
 */
package com.welravel.reviewed.mvp.presenter;

import android.content.Context;

import com.welravel.reviewed.bean.ClassTaskImage;
import com.welravel.reviewed.bean.RecordTimeEvent;

import java.util.List;
import java.util.Map;

public interface IRevealWriteReviewPresenterImpl
{
    void setProgress(int progress);
    void initData(Context context, Map<String, String> params, boolean isPreCourse);
    void onCheckTask(Map<String, Object> params);
    void onPreview(int type);
    void onCheckCourse( List<ClassTaskImage> classTaskCourses);
    void onReceiveEvent(RecordTimeEvent event);
    void onSubmit(Map<String,Object> params ,boolean isPreCourse);
    void onSaveRecord(int status , int currentPosition , String studentId , String classId);
    boolean isLoad();
}
