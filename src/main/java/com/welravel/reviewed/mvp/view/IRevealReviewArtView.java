/*
 * Lists the calls an art review screen takes: submit and check results, comment script and comment
 * word updates, setting and resetting data, toasts, success and failure with codes, finishing and
 * timeline events. Its audio and video handles share the AudioPlayer type.
 */
package com.welravel.reviewed.mvp.view;

import com.welravel.reviewed.bean.ClassActionInfo;
import com.welravel.reviewed.bean.CommentBean;

import java.util.List;

import unnamed.AudioPlayer;

public interface IRevealReviewArtView
{
    void onSubmitStatus(boolean isSuccess);
    void onCheckSuccess();
    void updateHasNotcommentScript();
    void resetData();
    void updateData(Object data);
    void onToast(String toast);
    void setData(Object o);
    void onFinish();
    void onEvent(ClassActionInfo info);
    void onSuccess(String toast, Object data);
    void updatefetchCommentWords(String fetchCommenWords);
    void updateCommentScript(List<CommentBean> mList);
    void onFailed(String code, String message, String toast);
    AudioPlayer getAudioPlayer();
    AudioPlayer getVideoPlayer();
}
