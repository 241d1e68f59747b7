/*
 * A SurfaceView that, depending on mode, shows a camera preview that MediaRecorder can record to
 * an MP4 file, or plays a file through a supplied MediaPlayer. The surface callbacks drive it.
 * surfaceCreated opens the camera in MODE_CAMERA, or prepares the player in MODE_PLAYER.
 * surfaceDestroyed stops any recording and releases the camera. setMode with a refresh toggles
 * visibility so the surface is torn down and created again under the new mode. The camera,
 * recorder and recordFile fields are shared between the open, start, stop and release steps.
 */
package com.welravel.reviewed.view.review;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.IOException;

import unnamed.FileUtils;

public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    public static final String VIDEO_FILE_EXTENSION = ".mp4";

    /** The video width in pixels. */
    public static final int VIDEO_WIDTH = 640;

    /** The video height in pixels. */
    public static final int VIDEO_HEIGHT = 480;

    public static final int MODE_CAMERA = 0;
    public static final int MODE_PLAYER = 1;

    /**
     * Filled by updateDisplayOrientation from the camera sensor angle and the screen rotation.
     */
    public int displayRotation;
    public int sensorOrientation;
    public int defaultOrientation = 90;
    public int fallbackOrientation = 90;

    public SurfaceHolder surfaceHolder;
    public MediaRecorder recorder;
    public MediaPlayer mediaPlayer;
    public String mediaPath;

    public Camera camera;
    /**
     * Opened by surfaceCreated in MODE_CAMERA; openCamera compares it with CAMERA_FACING_FRONT to
     * decide on the mirroring parameters.
     */
    public int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;

    public File recordFile;
    public boolean recording = false;

    private int mode = MODE_CAMERA;
    /**
     * Milliseconds the player seeks to once prepared.
     */
    public int seekPosition = 0;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupSurfaceHolder();
    }

    // ---
    // Layout
    // ---

    private void applyPreviewTransform(int videoWidth, int videoHeight) {
        // Fits a videoWidth x videoHeight frame into the view keeping its aspect ratio; e.g. video
        // 640x480 in a 1080x1920 view gives scale 0.75 and height 810, which fits, so the frame is
        // 1080x810 at offset (0, 555).
        int viewWidth = this.getWidth();
        int viewHeight = this.getHeight();

        // Calculate scaled frame height
        double scale = (double) videoHeight / videoWidth;
        int newViewHeight = (int) ((double) viewWidth * scale);

        // Fit the frame inside the view keeping its aspect ratio
        int newViewWidth;
        if (viewHeight > newViewHeight) {
            newViewWidth = viewWidth;
        } else {
            // When the scaled height would overflow, height is capped and width derived; e.g.
            // video 640x480 in a 1000x600 view gives 750 > 600, so the frame is 800x600 at (100,
            // 0).
            newViewHeight = viewHeight;
            newViewWidth = (int) ((double) viewHeight / scale);
        }

        // Position frame at view center
        int x = (viewWidth - newViewWidth) / 2;
        int y = (viewHeight - newViewHeight) / 2;

        Log.v("DEVLOG", "video=" + videoWidth + "x" + videoHeight + " view=" + viewWidth + "x" + viewHeight
                + " newView=" + newViewWidth + "x" + newViewHeight + " off=" + x + "," + y);

        // Build position (translation) and size (scale) matrix
        Matrix shims = new Matrix();
        // Scale factors are relative to the whole view, and the translation is applied after
        // scaling, so the matrix maps the view onto the fitted frame.
        float scaleX = (float) newViewWidth / (float) viewWidth;
        float scaleY = (float) newViewHeight / (float) viewHeight;
        shims.setScale(scaleX, scaleY);
        shims.postTranslate(x, y);
    }

    private void setFixedLayoutSize() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Returns without change when the view has no layout params yet.
        if (layoutParams == null) {
            return;
        }
        layoutParams.width = VIDEO_WIDTH;
        layoutParams.height = VIDEO_HEIGHT;
        setLayoutParams(layoutParams);
    }

    private void updateDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        // getContext() must be an Activity here, or the cast throws ClassCastException.
        final int degrees = getScreenRotationDegrees((Activity) getContext());
        int result;

        // For the front camera the sum is negated to undo mirroring; e.g. sensor 270 and screen 90
        // give (270 + 90) % 360 = 0, then 0. The back camera with sensor 90 and screen 90 gives
        // (90 - 90 + 360) % 360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }

        sensorOrientation = info.orientation;
        displayRotation = result;
    }

    private int getScreenRotationDegrees(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();

        // ROTATION_0 and any unlisted value map to 0 degrees.
        switch (display.getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupSurfaceHolder() {
        SurfaceHolder holder = getHolder();
        setFixedLayoutSize();
        holder.addCallback(this);
        // Push buffers are the surface type camera preview needed on early Android releases; later
        // releases ignore this call.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    private void openCamera(int mCameraId) {
        // Releasing first frees the hardware before a camera is opened again.
        if (camera != null) {
            releaseCamera();
        }

        try {
            camera = Camera.open(mCameraId);
            // The camera stays locked while parameters and preview are set up, and is unlocked at
            // the end so MediaRecorder can use it in startRecording.
            camera.lock();
            Camera.Parameters parameters = camera.getParameters();
            if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                //前置加镜像
                parameters.setPreviewSize(640, 480);
                // If setParameters rejects these keys it throws, and the catch releases the
                // camera.
                parameters.set("preview-flip", "flip-h");//设置为水平翻转
                parameters.set("video-flip", "flip-h");//设置为水平翻转
                Log.e("DEVLOG", "Camera Param " + parameters.flatten());
            }
            camera.setParameters(parameters);
            if (this.cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                updateDisplayOrientation();
                camera.setDisplayOrientation(90);
            } else {
                camera.setDisplayOrientation(90);
            }
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            camera.unlock();
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
        }
    }

    public void stopRecording() {
        // Acts only after a successful startRecording, so repeated calls do nothing.
        if (!recording) {
            return;
        }
        Log.e("DEVLOG", "结束录制");
        recording = false;

        try {
            if (recorder != null) {
                // MediaRecorder.stop throws when no valid data was recorded, such as right after
                // starting; the partial file is then deleted and recordFile cleared.
                recorder.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (recordFile != null) {
                FileUtils.deleteFile(recordFile.getPath());
                recordFile = null;
            }
        }
        // reset and release run whether or not stop succeeded, so the next startRecording builds a
        // new recorder.
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    public String getCacheDir() {
        // The path of the last recording file, or null if none was made or a failed stop deleted
        // it.
        if (recordFile != null) {
            return recordFile.getPath();
        }
        return null;
    }

    public Camera getCamera() {
        return camera;
    }

    public boolean isRecording() {
        return recording;
    }

    public void releaseCamera() {
        try {
            if (camera != null) {
                // Preview is stopped before release; lock takes the camera back from MediaRecorder
                // after the unlock in openCamera.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.lock();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMode(int mode, boolean needRefresh) {
        this.mode = mode;
        if (needRefresh) {
            // Going GONE then VISIBLE makes the SurfaceView destroy and recreate its surface, so
            // surfaceDestroyed and surfaceCreated run again under the new mode.
            setVisibility(View.GONE);
            setVisibility(View.VISIBLE);
        }
    }

    public void setPlayerSource(MediaPlayer player, String path, int seekPosition) {
        // Must be called before switching to MODE_PLAYER, since surfaceCreated reads mediaPlayer
        // and mediaPath.
        mediaPlayer = player;
        mediaPath = path;
        this.seekPosition = seekPosition;
    }

    public boolean startRecording() {

        // Returns false while a recording runs; a recorder kept from earlier is reused.
        if (recording) {
            return false;
        }

        if (recorder == null) {
            recorder = new MediaRecorder();
        }

        try {
            // MediaRecorder requires this order: the camera, sources, then output format, then
            // encoders and size, with the output file set before prepare. Without an open camera
            // only the voice is recorded.
            if (camera != null) {
                recorder.setCamera(camera);
                recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            }
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            if (camera != null) {
                recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                recorder.setVideoSize(VIDEO_WIDTH, VIDEO_HEIGHT);
            }
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            int orientation = defaultOrientation;
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    Log.e("DEVLOG", " info == " + what + " extra = " + extra);
                }
            });

            // createRecordFile works through the recordFile field, and the recorder is prepared
            // and started only when a file was made.
            createRecordFile();
            if (recordFile != null) {
                Log.e("DEVLOG", "存储的地址 ： " + recordFile.getPath());
                recorder.setOutputFile(recordFile.getPath());
                recorder.prepare();
                recorder.start();
                recording = true;
            }
        } catch (Exception e) {
            // On failure the recorder is discarded and the partly written file removed, so the
            // next call starts with a fresh MediaRecorder.
            e.printStackTrace();
            recorder.reset();
            recorder.release();
            recorder = null;
            if (recordFile != null) {
                FileUtils.deleteFile(recordFile.getPath());
            }
            return false;
        }

        return true;
    }

    public String createRecordFile() {
        File recordDir = new File(FileUtils.getRecordDir(getContext()));
        if (!recordDir.exists()) {
            // mkdirs also creates missing parents; its result is not checked, so a failure shows
            // up as an IOException from createTempFile.
            recordDir.mkdirs();
        }

        try {
            // createTempFile inserts a unique part between prefix and suffix. If it fails,
            // recordFile is cleared.
            recordFile = File.createTempFile("Record", VIDEO_FILE_EXTENSION, recordDir);
        } catch (IOException e) {
            e.printStackTrace();
            recordFile = null;
        }
        return null;
    }

    public void setCameraStatus(int status) {
        // Same as setMode with a refresh, so status takes MODE_CAMERA or MODE_PLAYER.
        setMode(status, true);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only the holder is kept; size or format changes do not restart the preview.
        surfaceHolder = holder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("DEVLOG", "surface被创建");
        surfaceHolder = holder;
        if (mode == MODE_CAMERA) {
            // The camera is opened here because its preview display needs a created surface.
            openCamera(cameraId);
        } else if (mode == MODE_PLAYER) {
            try {
                // reset returns the player to idle so setDataSource is allowed even after earlier
                // use; prepare here blocks until ready.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(mediaPath);
                mediaPlayer.setDisplay(holder);
                mediaPlayer.prepare();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                        mediaPlayer.seekTo(seekPosition);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Recording is stopped before the camera is released, because the recorder is using the
        // camera.
        stopRecording();
        releaseCamera();
        Log.e("DEVLOG", "surface被销毁");
    }

}
