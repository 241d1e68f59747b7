/*
 * Declares the presenter calls for a video-backed preview: loading by task and teacher, a load
 * check, timeline points and seeks, local covers, audio completion and video start, pause and
 * resume.
 */
package com.welravel.reviewed.mvp.presenter;

import android.content.Context;

import java.util.List;

public interface IRevealPreVideoPresenterImpl
{
    public void initData(Context context , String taskId , String teacherId);
    public boolean isLoad();
    public void onEventPoint(int timePoint);
    public List<String> onLocalCover();
    public void onSeekPoint(int seekPoint);
    public void onAudioComplete();
    public void onVideoPause();
    public void onVideoResume();
    public void onVideoStart();
}
