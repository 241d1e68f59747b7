/*
 * Wraps one MediaPlayer at a time. Each open releases the previous player, creates a new one and
 * prepares it asynchronously. Calls made before preparation finishes are recorded: seekTo stores a
 * pending position, and resume or pause set startWhenPrepared. The prepared callback then attaches
 * the surface, applies the seek and starts playback if asked. While playing, a main-looper ticker
 * reports the position every 100 ms through the caller's handler.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

/**
 * MediaPlayer wrapper of the review and replay screens. It reports to the given handler:
 * what 0 = playback completed, 1 = position (Integer ms in obj, every 100 ms while playing),
 * 2 = duration (Integer ms in obj, when playback starts), 4 = paused.
 */
public class AudioPlayer {
    public static final int MSG_COMPLETE = 0, MSG_PROGRESS = 1, MSG_DURATION = 2, MSG_PAUSE = 4;
    private static final long TICK_MS = 100;

    private final Context context;
    private final Handler handler;
    /**
     * The ticker always runs on the main looper, whatever thread the caller's handler uses.
     */
    private final Handler ticker = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean startWhenPrepared;
    /**
     * -1 means no seek is waiting.
     */
    private int pendingSeek = -1;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The tick stops rescheduling itself once playback stops, so a pause or completion
            // ends the updates.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                send(MSG_PROGRESS, mediaPlayer.getCurrentPosition());
                ticker.postDelayed(this, TICK_MS);
            }
        }
    };

    public AudioPlayer(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** Plays an audio file or URL from the start. */
    public void play(String path) {
        open(path, null, true);
    }

    /** Plays a video file or URL on the given surface from the start. */
    public void playVideo(String path, SurfaceView surfaceView) {
        open(path, surfaceView, true);
    }

    /** Prepares a video on the given surface without starting it; resume() starts it. */
    public void prepare(String path, SurfaceView surfaceView) {
        open(path, surfaceView, false);
    }

    private void open(String path, final SurfaceView surfaceView, boolean start) {
        // Releasing first stops the old player's ticks, so two sources never play at once.
        release();
        startWhenPrepared = start;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA).build());
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (surfaceView != null) {
                // The surface is attached only once the source is prepared; audio playback passes
                // null and skips it.
                mp.setDisplay(surfaceView.getHolder());
            }
            // A seek requested during preparation is applied here, before playback starts.
            if (pendingSeek >= 0) {
                mp.seekTo(pendingSeek);
                pendingSeek = -1;
            }
            if (startWhenPrepared) {
                begin();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            ticker.removeCallbacks(tick);
            // The final position is reported as the full duration, for example 5000 ms, so a
            // progress bar ends full.
            send(MSG_PROGRESS, mp.getDuration());
            send(MSG_COMPLETE, null);
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            LogUtils.e("AudioPlayer", "error " + what + "/" + extra);
            ticker.removeCallbacks(tick);
            send(MSG_COMPLETE, null);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener; MSG_COMPLETE is sent only once.
            return true;
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.e("AudioPlayer", "cannot play " + path + ": " + e);
            // If setting the source fails, completion is still reported, so the caller does not
            // wait forever.
            send(MSG_COMPLETE, null);
        }
    }

    private void begin() {
        mediaPlayer.start();
        // The duration is sent on every start, including each resume after a pause.
        send(MSG_DURATION, mediaPlayer.getDuration());
        // Removing any queued tick before posting keeps a single tick loop running.
        ticker.removeCallbacks(tick);
        ticker.post(tick);
    }

    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            ticker.removeCallbacks(tick);
            send(MSG_PAUSE, null);
        }
        // This is cleared even when nothing is playing, so a pause during preparation stops the
        // automatic start.
        startWhenPrepared = false;
    }

    /** Continues after pause (or starts a prepared source). */
    public void resume() {
        if (mediaPlayer == null) return;
        if (!prepared) {
            // Before preparation, resume only asks the prepared callback to start playback.
            startWhenPrepared = true;
        } else if (!mediaPlayer.isPlaying()) {
            begin();
        }
    }

    public void seekTo(int millis) {
        if (mediaPlayer == null) return;
        if (prepared) {
            mediaPlayer.seekTo(millis);
        } else {
            // The latest pending seek wins; the prepared callback applies it.
            pendingSeek = millis;
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    /** Length in ms, 0 before the source is prepared. */
    public int getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void release() {
        ticker.removeCallbacks(tick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        // startWhenPrepared is not reset here; the next open sets it.
        pendingSeek = -1;
    }

    private void send(int what, Object obj) {
        // Without a handler the events are dropped.
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, obj));
        }
    }
}
