// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer): a plain video
// view that plays one URL through android.media.MediaPlayer on a TextureView and reports state,
// position, progress and completion to its listeners; a horizontal drag on the picture seeks, double
// tap pauses/resumes (volume/brightness drags are only decided, not acted on). Only the members
// the app calls, written from its callers (not served by the Maven registry; its ijk/exo players
// could not run under Robolectric anyway).
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public class StandardGSYVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final int PROGRESS_INTERVAL_MS = 300;
    private static final int TOUCH_THRESHOLD_PX = 80;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    /** Set by touchSurfaceMoveFullLogic: what the current drag does. */
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = this::reportProgress;
    private TextureView textureView;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    private String url;
    private int bufferedPercent;
    private GSYVideoProgressListener progressListener;
    private VideoAllCallBack videoAllCallBack;
    private GestureDetector gestureDetector;
    private float downX;
    private float downY;
    private boolean moveDecided;
    private int seekTarget = -1;

    /**
     * fullFlag is ignored in this stub, whereas the library uses it to build its full-screen
     * player.
     */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Layout inflated into the player; its view with id "surface_container" receives the picture. 0: none. */
    public int getLayoutId() {
        // Returning 0 inflates no layout, so this stub shows only the picture with no controls or
        // title bar; the library returns its standard layout with those controls.
        return 0;
    }

    private void init(Context context) {
        ViewGroup surfaceContainer = this;
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
            int id = getResources().getIdentifier("surface_container", "id", context.getPackageName());
            if (id != 0 && findViewById(id) instanceof ViewGroup) {
                surfaceContainer = findViewById(id);
            }
        }
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        surfaceContainer.addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }
        });
    }

    /**
     * cacheWithPlay and title are ignored in this stub, whereas the library plays through its
     * cache when cacheWithPlay is true and shows the title. Nothing is loaded until
     * startPlayLogic.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        mCurrentState = CURRENT_STATE_NORMAL;
        return true;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        this.progressListener = listener;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.videoAllCallBack = callBack;
    }

    /** Starts loading the URL given to setUp; playback begins once it is prepared. */
    public void startPlayLogic() {
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            mCurrentState = CURRENT_STATE_PLAYING;
            if (videoAllCallBack != null) {
                videoAllCallBack.onPrepared(url);
            }
            reportProgress();
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> fitPicture(width, height));
        mediaPlayer.setOnCompletionListener(mp -> {
            mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
            handler.removeCallbacks(progressTick);
            if (videoAllCallBack != null) {
                videoAllCallBack.onAutoComplete(url);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            onPlayError();
            return true;
        });
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        mCurrentState = CURRENT_STATE_PREPAREING;
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            onPlayError();
        }
    }

    private void onPlayError() {
        mCurrentState = CURRENT_STATE_ERROR;
        handler.removeCallbacks(progressTick);
        if (videoAllCallBack != null) {
            videoAllCallBack.onPlayError(url);
        }
    }

    private void reportProgress() {
        handler.removeCallbacks(progressTick);
        if (mCurrentState != CURRENT_STATE_PLAYING || mediaPlayer == null) {
            return;
        }
        int position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        if (progressListener != null) {
            int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
            progressListener.onProgress(progress, bufferedPercent, position, duration);
        }
        handler.postDelayed(progressTick, PROGRESS_INTERVAL_MS);
    }

    /** SCREEN_TYPE_FULL stretches the picture over the player; otherwise its aspect ratio is kept. */
    private void fitPicture(int videoWidth, int videoHeight) {
        ViewGroup.LayoutParams lp = textureView.getLayoutParams();
        ViewGroup parent = (ViewGroup) textureView.getParent();
        if (GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_FULL || videoWidth == 0 || videoHeight == 0
                || parent.getWidth() == 0 || parent.getHeight() == 0) {
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.MATCH_PARENT;
        } else {
            float scale = Math.min(parent.getWidth() / (float) videoWidth, parent.getHeight() / (float) videoHeight);
            lp.width = (int) (videoWidth * scale);
            lp.height = (int) (videoHeight * scale);
        }
        textureView.setLayoutParams(lp);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING && mediaPlayer != null) {
            mediaPlayer.pause();
            mCurrentState = CURRENT_STATE_PAUSE;
            handler.removeCallbacks(progressTick);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE && mediaPlayer != null) {
            mediaPlayer.start();
            mCurrentState = CURRENT_STATE_PLAYING;
            reportProgress();
        }
    }

    /** Moves playback to position (ms) while playing or paused. */
    public void seekTo(long position) {
        if (mediaPlayer != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            mediaPlayer.seekTo((int) position);
        }
    }

    public void release() {
        releasePlayer();
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isInPlayingState() {
        return mediaPlayer != null && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    /** Position in ms while playing or paused, else 0. */
    public int getCurrentPositionWhenPlaying() {
        MediaPlayer player = mediaPlayer;
        if (player != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    /** Double tap: pause while playing, resume while paused. */
    protected void touchDoubleUp() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else {
            onVideoResume();
        }
    }

    /** Decides what a drag does: horizontal seeks, vertical changes volume (right half) or brightness (left half). */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX >= TOUCH_THRESHOLD_PX && absDeltaX >= absDeltaY) {
            mChangePosition = mediaPlayer != null && isInPlayingState();
        } else if (downX > getWidth() / 2f) {
            mChangeVolume = true;
        } else {
            mBrightness = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moveDecided = false;
                mChangePosition = mChangeVolume = mBrightness = false;
                seekTarget = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moveDecided && (Math.abs(dx) > TOUCH_THRESHOLD_PX || Math.abs(dy) > TOUCH_THRESHOLD_PX)) {
                    moveDecided = true;
                    touchSurfaceMoveFullLogic(Math.abs(dx), Math.abs(dy));
                }
                if (mChangePosition && getWidth() > 0) {
                    int duration = mediaPlayer.getDuration();
                    int target = mediaPlayer.getCurrentPosition() + (int) (dx / getWidth() * duration);
                    seekTarget = Math.max(0, Math.min(duration, target));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mChangePosition && seekTarget >= 0 && mediaPlayer != null) {
                    mediaPlayer.seekTo(seekTarget);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
