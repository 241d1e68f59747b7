package unnamed;

import android.media.MediaPlayer;

/** The app-wide player of short sounds; stop() silences it before a recording starts. */
public class VoicePlayer {
    private static final VoicePlayer INSTANCE = new VoicePlayer();
    private MediaPlayer mediaPlayer;

    public static VoicePlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
