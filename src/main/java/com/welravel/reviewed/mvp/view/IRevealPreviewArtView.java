/*
 * Lists what an art preview screen offers its presenter: seek and completion updates, the audio
 * player and video container, starting its executor service, toasts, draw and timeline event
 * callbacks, and the loaded ReviewInfoBean.
 */
package com.welravel.reviewed.mvp.view;

import com.welravel.reviewed.bean.ClassActionInfo;
import com.welravel.reviewed.bean.ReviewInfoBean;
import com.welravel.reviewed.view.review.EmptyControlVideo;

import unnamed.AudioPlayer;

public interface IRevealPreviewArtView
{
    void updateSeekPosition(int currentPosition, int duration);
    void onComplete();
    AudioPlayer getAudioPlayer();
    EmptyControlVideo videoContainer();
    void startExecutorService();
    void onToast(String toast);
    void onDraw(ClassActionInfo info);
    void onEvent(ClassActionInfo info);
    void onUpdateData(ReviewInfoBean courseList);
}
