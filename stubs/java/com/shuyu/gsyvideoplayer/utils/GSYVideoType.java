// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.utils.GSYVideoType): the process-wide way
// the picture fills the player (not served by the Maven registry).
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    /** Keep the video's aspect ratio. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    /** Stretch the picture over the whole player. */
    public static final int SCREEN_TYPE_FULL = 4;

    private static int showType = SCREEN_TYPE_DEFAULT;

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}
