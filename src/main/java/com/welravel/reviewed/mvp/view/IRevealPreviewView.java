/*
 * A smaller preview view contract: an audio player, toasts, draw and event callbacks and the
 * loaded ClassPreviewBaseInfo, without the seek, video or executor calls of the other preview
 * views.
 */
package com.welravel.reviewed.mvp.view;

import com.welravel.reviewed.bean.ClassActionInfo;
import com.welravel.reviewed.bean.ClassPreviewBaseInfo;

import unnamed.AudioPlayer;

public interface IRevealPreviewView
{
    AudioPlayer getAudioPlayer();
    void onToast(String toast);
    void onDraw(ClassActionInfo info);
    void onEvent(ClassActionInfo info);
    void onUpdateData(ClassPreviewBaseInfo courseList);
}
