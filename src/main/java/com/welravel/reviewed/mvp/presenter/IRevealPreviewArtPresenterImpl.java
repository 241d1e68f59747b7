/*
 * Declares the presenter calls for an audio-driven art preview: loading by task and teacher, a
 * load check, timeline points, seeking, local covers and the audio lifecycle from start through
 * pause and resume to completion.
 */
package com.welravel.reviewed.mvp.presenter;

import android.content.Context;

import java.util.List;

public interface IRevealPreviewArtPresenterImpl
{
    public void initData(Context context , String taskId , String teacherId);
    public boolean isLoad();
    public void onEventPoint(int timePoint);
    public List<String> onLocalCover();
    public void onSeekPoint(int seekPoint);
    public void onAudioComplete();
    public void onAudioStart();
    public void onAudioPause();
    public void onAudioResume();
}
