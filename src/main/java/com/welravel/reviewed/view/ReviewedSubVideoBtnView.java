/*
 * Implements a tap-driven control for recording a timed review and then previewing, retrying or
 * submitting it. An int status decides what a tap on voiceLayout does: start, finish the
 * recording, or play the preview. showStatus separately picks which of four sub-layouts is
 * visible. An Rx interval on the main thread grows recordTime in 1000 ms steps and posts each
 * value on EventBus. While the preview plays, the host feeds setProgress, which posts the
 * ClassActionInfo entries loaded by prepareAudio once playback reaches their time points.
 */
package com.welravel.reviewed.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welravel.reviewed.R;
import com.welravel.reviewed.bean.ClassActionInfo;
import com.welravel.reviewed.bean.RecordTimeEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import unnamed.AudioPlayer;
import unnamed.ClassActionRecorder;
import unnamed.Handlers;
import unnamed.ReviewedBtnClickListener;
import unnamed.TimeUtils;

public class ReviewedSubVideoBtnView extends FrameLayout {
    /**
     * Drives what a voiceLayout tap does; this class only ever stores STATUS_BEGIN,
     * STATUS_REVIEWING or STATUS_PREVIEWING here, while STATUS_RECORDING and STATUS_PREVIEWED are
     * used only as display states for showStatus.
     */
    private int currentStatus;//当前状态
    public static final int STATUS_BEGIN = 0;//初始化
    public static final int STATUS_REVIEWING = 1;//复习中
    public static final int STATUS_PREVIEWING = 2;//预览中
    public static final int STATUS_RECORDING = 3;//录制中
    public static final int STATUS_PREVIEWED = 4;//点击预览得到结果之后
    private RelativeLayout beginLayout, reviewingLayout, previewedLayout;
    private LinearLayout previewingLayout;
    private TextView voiceTimeView, previewedTimeView, previewingTimeView;
    private ImageView retryButton;
    private ImageView submitButton;
    private ReviewedBtnClickListener reviewedBtnListener;//复习控制按钮事件接口
    /**
     * Elapsed milliseconds, grown by onTick in 1000 steps and reset by startTimer; shown in the
     * previewed layout and passed to onSubmit.
     */
    private long recordTime;//复习时间
    private FrameLayout voiceLayout;//录制音频布局
    private ImageView leftIcon, rightIcon;// 左右两侧图标
    private TextView timeText;//时间text控件
    private AppCompatSeekBar seekBar;

    /**
     * Created lazily by addDisposable or stopTimer; it holds the timer subscription.
     */
    private CompositeDisposable compositeDisposable;
    private Disposable timerDisposable;
    /**
     * Loaded from ClassActionRecorder in prepareAudio; actionIndex points at the next entry to
     * post and stays -1 until prepareAudio runs, so setProgress posts nothing before that.
     */
    private List<ClassActionInfo> actionInfos;
    private int actionIndex;

    public ReviewedSubVideoBtnView(Context context) {
        this(context, null);
    }

    public ReviewedSubVideoBtnView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ReviewedSubVideoBtnView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        actionIndex = -1;
        initViews();
    }

    private void initViews() {
        final Context context = getContext();
        FrameLayout.inflate(context, R.layout.reviewed_sub_btn_view, this);
        seekBar = findViewById(R.id.previewed_audio_seekbar);
        // The seek bar only shows the playback progress passed to setProgress; disabling it and
        // clearing its listener stops the user from dragging it.
        seekBar.setEnabled(false);
        seekBar.setClickable(false);
        seekBar.setOnSeekBarChangeListener(null);
        beginLayout = findViewById(R.id.reviewed_begin);
        reviewingLayout = findViewById(R.id.revieweding);
        previewedLayout = findViewById(R.id.previewed);
        previewingLayout = findViewById(R.id.previeweding);
        voiceTimeView = findViewById(R.id.voice_time);
        previewedTimeView = findViewById(R.id.voice_previewed_time);
        previewingTimeView = findViewById(R.id.voice_previewing_time);
        retryButton = findViewById(R.id.retry);
        submitButton = findViewById(R.id.submit);
        voiceLayout = (FrameLayout) findViewById(R.id.voice_layout);
        leftIcon = (ImageView) findViewById(R.id.voice_time_icon_left);
        rightIcon = (ImageView) findViewById(R.id.voice_time_icon_right);
        // Same id as voiceTimeView, so both fields refer to the one text view that onTick updates.
        timeText = (TextView) findViewById(R.id.voice_time);

        // Retry and submit stay hidden until a recording is started or finished.
        retryButton.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);

        buttonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes on currentStatus, not on which layout is visible.
                switch (currentStatus) {
                    case STATUS_BEGIN://开始录制
                        if (reviewedBtnListener != null) {
                            reviewedBtnListener.onBeginClick();
                        }
                        break;
                    case STATUS_REVIEWING://结束录制
                        // The status changes first, so the next tap on voiceLayout starts preview
                        // playback instead of finishing again.
                        currentStatus = STATUS_PREVIEWING;//录制结束之后变成预览状态
                        if (reviewedBtnListener != null) {
                            reviewedBtnListener.onRecordFinish();
                        }
                        // resetView disposes the timer, which freezes recordTime at its final
                        // count, then shows the previewed layout with that time.
                        resetView();

                        Gson gson = new Gson();
                        break;
                    case STATUS_PREVIEWING:// 预览状态
                        // Taps during playback are ignored so the preview is not restarted; with
                        // no player yet, the tap goes through.
                        if (audioPlayer != null) {
                            if (audioPlayer.isPlaying()) {
                                return;
                            }
                        }
                        if (null != reviewedBtnListener) {
                            reviewedBtnListener.onPreviewClick();//播放预览语音
                        }
                        // Switches to the previewing layout with the seek bar and shows retry and
                        // submit.
                        showFinished();
                        break;
                }
            }
        };
        // Only voiceLayout gets this listener here; setOperationEnabled attaches the same listener
        // to the four state layouts.
        voiceLayout.setOnClickListener(buttonClickListener);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                LayoutInflater inflater = LayoutInflater.from(getContext());
                View view = inflater.inflate(R.layout.main_dialog_common, null);
                TextView titleView = view.findViewById(R.id.dialog_title);
                titleView.setText(R.string.retry_title);
                TextView contentView = view.findViewById(R.id.dialog_content);
                contentView.setText(R.string.retry_content);
                TextView cancelButton = view.findViewById(R.id.cancel_btn);
                cancelButton.setText(R.string.cancel_btn);
                final TextView sureButton = view.findViewById(R.id.sure_btn);
                sureButton.setText(R.string.retry_sure_btn);
                builder.setView(view);
                // The confirm and cancel listeners are attached after show() and close the dialog
                // through this reference.
                final AlertDialog dialog = builder.show();
                sureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (reviewedBtnListener != null) {
                            reviewedBtnListener.onRetry();//重做确认事件
                        }
                        // resetView runs before showIdle, so the previewed layout and event "2"
                        // come first and are then replaced by the begin layout and event "1".
                        currentStatus = STATUS_BEGIN;
                        resetView();
                        showIdle();

                        // Drops the player and handler; prepareAudio builds new ones the next time
                        // it is called.
                        if (audioPlayer != null) {
                            release();
                        }
                        dialog.dismiss();
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                LayoutInflater inflater = LayoutInflater.from(getContext());
                View view = inflater.inflate(R.layout.main_dialog_common, null);
                TextView titleView = view.findViewById(R.id.dialog_title);
                titleView.setText(R.string.submit_title);
                TextView contentView = view.findViewById(R.id.dialog_content);
                contentView.setText(R.string.submit_content);
                TextView cancelButton = view.findViewById(R.id.cancel_btn);
                cancelButton.setText(R.string.cancel_btn);
                final TextView sureButton = view.findViewById(R.id.sure_btn);
                sureButton.setText(R.string.submit_sure_btn);
                builder.setView(view);
                final AlertDialog dialog = builder.show();
                sureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (reviewedBtnListener != null) {
                            // Passes the final recordTime; status and layout are left as they
                            // were.
                            reviewedBtnListener.onSubmit(recordTime);
                        }
                        dialog.dismiss();
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        beginLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 复习时间递增任务
     */
    private void onTick(Long time) throws Exception {
        // The interval emits its first item at once, so the count reads 1000 right after start and
        // 3000 at the third emission, two seconds later; the emitted value is unused.
        recordTime += 1000;
        String timeStr = TimeUtils.formatMinutesSecondsClock(recordTime);
        timeText.setText(timeStr);

        RecordTimeEvent recordTimeEvent = new RecordTimeEvent();
        recordTimeEvent.setRecordTime(recordTime);
        // Other components get each new elapsed time through EventBus.
        EventBus.getDefault().post(recordTimeEvent);
    }

    /**
     * 空闲状态
     */
    private void showIdle() {
        if (null != retryButton) {
            retryButton.setVisibility(View.GONE);
        }
        if (null != submitButton) {
            submitButton.setVisibility(View.GONE);
        }
        showStatus(STATUS_BEGIN);
        // Posts the plain String "1" on EventBus, matching the "2" that showPreviewed posts.
        EventBus.getDefault().post("1");
    }

    /**
     * 完成录制预览状态
     */
    private void showFinished() {
        if (null != retryButton) {
            retryButton.setVisibility(View.VISIBLE);
        }
        if (null != submitButton) {
            submitButton.setVisibility(View.VISIBLE);
        }
        showStatus(STATUS_PREVIEWING);
    }

    private void showRecording() {
        if (null != retryButton) {
            retryButton.setVisibility(View.VISIBLE);
        }
        if (null != submitButton) {
            submitButton.setVisibility(View.GONE);
        }
        showStatus(STATUS_RECORDING);
    }

    /**
     * Shows exactly one of the four state layouts; any other status changes nothing.
     */
    private void showStatus(int status) {
        switch (status) {
            case STATUS_BEGIN:
                beginLayout.setVisibility(View.VISIBLE);
                reviewingLayout.setVisibility(View.GONE);
                previewedLayout.setVisibility(View.GONE);
                previewingLayout.setVisibility(View.GONE);
                break;
            case STATUS_RECORDING:
                beginLayout.setVisibility(View.GONE);
                reviewingLayout.setVisibility(View.VISIBLE);
                previewedLayout.setVisibility(View.GONE);
                previewingLayout.setVisibility(View.GONE);
                // The icons are loaded through Glide each time the recording state is shown.
                Glide.with(getContext()).load(R.drawable.recording_left).into(leftIcon);
                Glide.with(getContext()).load(R.drawable.recording_right).into(rightIcon);
                break;
            case STATUS_PREVIEWING:
                beginLayout.setVisibility(View.GONE);
                reviewingLayout.setVisibility(View.GONE);
                previewedLayout.setVisibility(View.GONE);
                previewingLayout.setVisibility(View.VISIBLE);
                break;
            case STATUS_PREVIEWED:
                beginLayout.setVisibility(View.GONE);
                reviewingLayout.setVisibility(View.GONE);
                previewedLayout.setVisibility(View.VISIBLE);
                previewingLayout.setVisibility(View.GONE);
                // Shows the final recordTime that stopTimer froze.
                String previewedTime = TimeUtils.formatMinutesSecondsClock(recordTime);
                previewedTimeView.setText(previewedTime);
                break;
        }
    }

    private void startTimer() {
        if (recordTime != 0) {
            recordTime = 0;
        }
        // Ticks on the main thread so onTick can touch views directly; errors go to an empty
        // consumer and are ignored.
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(time -> onTick(time), e -> {
                });
        // Keeping it in the composite lets stopTimer end it by removal.
        addDisposable(timerDisposable);//绑定定时器
    }

    private View.OnClickListener buttonClickListener;
    private AudioPlayer audioPlayer;
    public Handlers.ActivityHandler handler;

    /**
     * Returns the field as is: null until prepareAudio runs and again after release.
     */
    public AudioPlayer getAudioPlayer() {
        if (audioPlayer != null) {
            return audioPlayer;
        }
        return null;
    }

    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    // 移除计时任务
    private void stopTimer() {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        if (timerDisposable != null) {
            // CompositeDisposable.remove also disposes the subscription, which stops the ticks.
            compositeDisposable.remove(timerDisposable);
        }
    }

    private void resetView() {
        stopTimer();
        // Always ends in the previewed layout and posts "2".
        showPreviewed();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks so onTick no longer updates a detached view; the audio player is freed
        // only through release().
        stopTimer();
        super.onDetachedFromWindow();
    }

    /**
     * voiceLayout keeps its listener from initViews either way; only the four state layouts and
     * the retry and submit buttons are toggled.
     */
    public void setOperationEnabled(boolean enabled) {
        if (!enabled) {
            beginLayout.setOnClickListener(null);
            reviewingLayout.setOnClickListener(null);
            previewedLayout.setOnClickListener(null);
            previewingLayout.setOnClickListener(null);
        } else {
            beginLayout.setOnClickListener(buttonClickListener);
            reviewingLayout.setOnClickListener(buttonClickListener);
            previewedLayout.setOnClickListener(buttonClickListener);
            previewingLayout.setOnClickListener(buttonClickListener);
        }
        retryButton.setClickable(enabled);
        submitButton.setClickable(enabled);
    }

    public void pausePlayer() {
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public void release() {
        if (null != handler) {
            // Passing null removes every pending callback and message on the handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (null != audioPlayer) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    public void showRetryButton() {
        retryButton.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the click path, this does not call onFinishRecording, but it does stop the timer.
     */
    public void finishRecording() {
        currentStatus = STATUS_PREVIEWING;
        stopTimer();
        showPreviewed();
    }

    public void startRecording() {
        // Only sets the status, so a voiceLayout tap finishes the recording; the timer and the
        // recording layout come from beginRecording.
        currentStatus = STATUS_REVIEWING;
    }

    public void setCurrentStatus(int currentStatus) {
        // Any other value is ignored; STATUS_PREVIEWING repeats the tap path of STATUS_REVIEWING,
        // including the onRecordFinish callback.
        if (currentStatus == STATUS_PREVIEWING) {
            this.currentStatus = STATUS_PREVIEWING;
            if (reviewedBtnListener != null) {
                reviewedBtnListener.onRecordFinish();
            }
            resetView();

            Gson gson = new Gson();
        }
    }

    public void setDuration(int duration) {
        // Sets the upper bound that setProgress values are measured against.
        seekBar.setMax(duration);
        seekBar.setFocusable(false);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
        // The same progress value is formatted with the clock format used for recordTime.
        previewingTimeView.setText(TimeUtils.formatMinutesSecondsClock(progress));
        try {
            // Posts only while the player is playing and entries remain; a null player or list
            // throws inside the try and is caught, so nothing is posted.
            if (this.actionIndex == -1 || this.actionIndex >= this.actionInfos.size() || !getAudioPlayer().isPlaying()) {
                return;
            }
            if (this.actionInfos != null && this.actionInfos.size() > 0) {
                ClassActionInfo info = this.actionInfos.get(this.actionIndex);
                Log.e("QING", "总数据量 = " + this.actionInfos.size() + " 执行到的数据下标 = " + this.actionIndex);
                // Posts at most one action per call. With time points 1000 and 2000 and a jump to
                // 2500, this call posts the first and the next call posts the second.
                if (progress < info.getTimePoint())
                    return;
                EventBus.getDefault().post(info);
                this.actionIndex++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setReviewedBtnClickListener(ReviewedBtnClickListener listener) {
        this.reviewedBtnListener = listener;
    }

    public void showPreviewed() {
        if (null != retryButton) {
            retryButton.setVisibility(View.VISIBLE);
        }
        if (null != submitButton) {
            submitButton.setVisibility(View.VISIBLE);
        }
        showStatus(STATUS_PREVIEWED);
        EventBus.getDefault().post("2");
    }

    public void prepareAudio(String url, SurfaceView surfaceView) {
        if (audioPlayer == null) {
            // The context must be an Activity, because the handler is built from it by cast;
            // player and handler are created once and reused until release.
            handler = new Handlers.ActivityHandler((Activity) getContext());
            audioPlayer = new AudioPlayer(getContext(), handler);
        }
        audioPlayer.prepare(url, surfaceView);
        // Each prepare reloads the action list and restarts posting from its first entry.
        this.actionInfos = ClassActionRecorder.getInstance().getActions();
        this.actionIndex = 0;
    }

    /**
     * Shows the recording layout and restarts recordTime from zero; it does not change
     * currentStatus.
     */
    public void beginRecording() {
        showRecording();
        startTimer();
    }
}
