/*
 * Declares the presenter calls for a review screen: animation by status, progress, loading with
 * string parameters, fetching comment scripts and comments, saving comments and records,
 * resetting, previewing, task checks, submitting and flattening comment lists to text.
 */
package com.welravel.reviewed.mvp.presenter;

import android.content.Context;

import com.welravel.reviewed.bean.CommentBaseBean;
import com.welravel.reviewed.bean.CommentSubmitBean;

import java.util.List;
import java.util.Map;

public interface IRevealReviewPresenterImpl
{
    public void performAnim(Context context, int status);

    public void setProgress(int position);

    public void saveComment(Context context,List<CommentSubmitBean> mList);

    public void initData(Context context, Map<String, String> map);

    public void fetchAllCommentScriptData(Context context, Map<String, String> map);

    public void fetchCommentData(Context context, Map<String, String> map);

    public void onSaveRecord(int status);

    public void onReset(int type);

    public void onPreview(int path);

    public void onCheckTask(Map<String, String> map);

    public boolean isLoad();

    public void onSubmit(Map<String, Object> map);

    public String handleCommentWords(List<CommentBaseBean> mList);

}
