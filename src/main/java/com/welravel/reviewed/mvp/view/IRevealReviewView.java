/*
 * Lists the calls a review screen takes: submit status, comment script and comment word updates,
 * resetting and updating data, toasts and timeline events. It exposes two AudioPlayer-typed
 * handles, one named for video.
 */
package com.welravel.reviewed.mvp.view;

import com.welravel.reviewed.bean.ClassActionInfo;
import com.welravel.reviewed.bean.CommentBean;

import java.util.List;

import unnamed.AudioPlayer;

public interface IRevealReviewView
{
    void onSubmitStatus(boolean isSuccess);
    void updateHasNotcommentScript();
    void resetData();
    void updateData(Object data);
    void onToast(String toast);
    void setData(Object o);
    void onEvent(ClassActionInfo info);
    void updatecommentScript(List<CommentBean> mList);
    AudioPlayer getAudioPlayer();
    AudioPlayer getVideoPlayer();
    void updatefetchCommentWords(String fetchCommenWords);
}
