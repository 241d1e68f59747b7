package unnamed;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/** The voice recorder of the review screens: one recording at a time into the record dir (AAC in MPEG-4). */
public class AudioRecorder {
    private static final AudioRecorder INSTANCE = new AudioRecorder();
    private MediaRecorder recorder;
    private String filePath;

    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    /** Starts a new recording; a previous one still running is stopped first. */
    public synchronized void start(Context context) {
        stop();
        File file = new File(FileUtils.getRecordDir(context), "record_" + System.currentTimeMillis() + ".m4a");
        try {
            file.createNewFile();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
            filePath = file.getPath();
        } catch (IOException | RuntimeException e) {
            LogUtils.e("AudioRecorder", "start failed: " + e);
            release();
        }
    }

    public synchronized void pause() {
        if (recorder != null) {
            recorder.pause();
        }
    }

    public synchronized void resume() {
        if (recorder != null) {
            recorder.resume();
        }
    }

    /** Ends the recording; the file stays at getFilePath(). */
    public synchronized void stop() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                LogUtils.e("AudioRecorder", "stop failed: " + e);
            }
            release();
        }
    }

    /** Frees the recorder without touching the file. */
    public synchronized void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /** Stops and drops the recording and its file. */
    public synchronized void reset() {
        stop();
        if (filePath != null) {
            new File(filePath).delete();
            filePath = null;
        }
    }

    public synchronized String getFilePath() {
        return filePath;
    }
}
