/*
 * Declares the same nine presenter calls as IRevealPreviewArtPresenterImpl: task loading, a load
 * check, timeline points, seeking, local covers and audio start, pause, resume and completion.
 */
package com.welravel.reviewed.mvp.presenter;

import android.content.Context;

import java.util.List;

public interface IRevealPreviewPresenterImpl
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
