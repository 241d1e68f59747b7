/*
 * Lists the view calls that RevealPreviewNewPresenterImpl drives: seek and completion updates, the
 * audio player, the video container it sets up and resumes, starting the executor service, toasts,
 * draw and event callbacks, and the loaded preview data.
 */
package com.welravel.reviewed.mvp.view;

import com.welravel.reviewed.bean.ClassActionInfo;
import com.welravel.reviewed.bean.ClassPreviewBaseInfo;
import com.welravel.reviewed.view.review.EmptyControlVideo;

import unnamed.AudioPlayer;

public interface IRevealPreviewNewView
{
    /**
     * RevealPreviewNewPresenterImpl calls this only while the position is below the duration.
     */
    void updateSeekPosition(int currentPosition, int duration);
    void onComplete();
    AudioPlayer getAudioPlayer();
    EmptyControlVideo videoContainer();
    void startExecutorService();
    void onToast(String toast);
    void onDraw(ClassActionInfo info);
    void onEvent(ClassActionInfo info);
    void onUpdateData(ClassPreviewBaseInfo courseList);
}
