// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.listener.VideoAllCallBack): the player's
// life-cycle events (only those this stand-in reports); not served by the Maven registry.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
