/*
 * A video player view built on StandardGSYVideoPlayer that uses its own layout and turns off touch
 * gestures: a double tap does nothing, and after the base full-screen swipe logic runs, the seek,
 * volume and brightness flags are cleared, so a drag changes none of them.
 */
package com.welravel.reviewed.view.review;

import android.content.Context;
import android.util.AttributeSet;

import com.welravel.reviewed.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    @Override
    public void touchDoubleUp() {
        // 屏蔽双击操作
    }

    @Override
    public void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The base call runs first and may set these flags; clearing them afterwards overrides
        // whatever it decided for this move.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;
        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;
        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }
}
