/*
 * Declares the presenter calls for reviewing art tasks: loading with a pre-course flag, task and
 * course checks, previews, fetching and saving comments, turning comment lists into text, recorded
 * time events and record saving, locking, submitting and reviewing one student's exam.
 */
package com.welravel.reviewed.mvp.presenter;

import android.content.Context;

import com.welravel.reviewed.bean.ClassTaskImage;
import com.welravel.reviewed.bean.CommentBaseBean;
import com.welravel.reviewed.bean.CommentSubmitBean;
import com.welravel.reviewed.bean.RecordTimeEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IRevealReviewArtPresenterImpl
{
    public void setProgress(int progress);
    public void saveComment(Context context, List<CommentSubmitBean> mList);
    public void initData(Context context, Map<String, Object> params, boolean isPreCourse);
    public void onCheckTask(Map<String, Object> params);
    public void onPreview(int type);
    public void onCheckCourse( List<ClassTaskImage> classTaskCourses);
    public void fetchCommentData(Context context, Map<String,String> params);
    public boolean isLoad();
    public void onReceiveEvent(RecordTimeEvent event);
    /**
     * Overloaded by onSubmit(HashMap) below; a call with a single HashMap argument selects that
     * one, while this one also takes the pre-course flag.
     */
    public void onSubmit(Map<String,Object> params ,boolean isPreCourse);
    public String handleCommentWords(List<CommentBaseBean> mList);
    public void onSaveRecord(int status , int currentPosition , String studentId , String classId);
    public void onLock(Map<String,Object> map);
    public void onSubmit(HashMap<String, Object> map);
    public void onReview(String examId , String studentId);


}
