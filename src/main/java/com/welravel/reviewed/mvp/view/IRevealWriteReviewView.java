/*
 * Lists the calls a write-review screen takes: submit and check results, resetting, updating and
 * setting data, toasts, finishing and timeline events, plus audio and video handles that are both
 * typed AudioPlayer.
 */
package com.welravel.reviewed.mvp.view;

import com.welravel.reviewed.bean.ClassActionInfo;

import unnamed.AudioPlayer;

public interface IRevealWriteReviewView
{
    void onSubmitStatus(boolean isSuccess);
    void onCheckSuccess();
    void resetData();
    void updateData(Object data);
    void onToast(String toast);
    void setData(Object data);
    void onFinish();
    void onEvent(ClassActionInfo info);
    AudioPlayer getAudioPlayer();
    AudioPlayer getVideoPlayer();
}
