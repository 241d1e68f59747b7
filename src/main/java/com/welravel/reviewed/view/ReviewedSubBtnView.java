/*
 * A record button that walks the user through start, recording, finished and playback stages by
 * swapping four inflated layouts and showing or hiding the retry and submit buttons. Taps are
 * routed by currentStatus. In the start state a tap only notifies the ReviewedBtnClickListener,
 * and startRecording, setRecordingStatus and the other public setters let outside code move the
 * state along. While recording, a one-second Rx timer fills elapsedMillis and posts
 * RecordTimeEvent; finishing stops the AudioRecorder singleton and saves the ClassActionRecorder
 * actions as JSON. During playback, setProgress replays those recorded actions over EventBus as
 * the position passes each action's time point, and detaching from the window disposes the timer
 * and frees the player.
 */
package com.welravel.reviewed.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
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
import unnamed.ReviewedBtnClickListener;
import unnamed.AudioPlayer;
import unnamed.TimeUtils;
import unnamed.SettingsManager;
import unnamed.ClassActionRecorder;
import unnamed.ActionFileStore;
import unnamed.Handlers;
import unnamed.AudioRecorder;

public class ReviewedSubBtnView extends FrameLayout {

    /**
     * Holds the timer and anything passed to addDisposable; it is created lazily by addDisposable
     * or clearTimerSubscription and cleared in onDetachedFromWindow.
     */
    private CompositeDisposable subscriptions;
    /**
     * Handler given to the AudioPlayer; initPlayer creates it together with the player, and
     * releasePlayer drops it after removing its pending messages.
     */
    public Handlers.ActivityHandler helper;
    // 开始
    private RelativeLayout beginLayout;
    // 录制中
    private RelativeLayout recordingLayout;
    // 录制完毕
    private RelativeLayout previewedLayout;
    // 播放中
    private LinearLayout previewingLayout;



    private FrameLayout voiceLayout;
    private ImageView leftIcon, rightIcon, retryButton, submitButton;
    private TextView timeText, previewedTimeText, previewingTimeText;
    private View.OnClickListener clickListener;
    private ReviewedBtnClickListener reviewedListener;
    // 音频播放器
    private AudioPlayer audioPlayer;
    /**
     * The shown code only ever sets currentStatus to STATE_BEGIN, STATE_RECORDING or
     * STATE_PREVIEWING; STATE_REVIEWING and STATE_PREVIEWED serve only as layout keys for
     * updateLayoutForState, and STATE_REVIEWING selects the recording layout.
     */
    public static final int STATE_BEGIN = 0, STATE_RECORDING = 1, STATE_PREVIEWING = 2, STATE_REVIEWING = 3,
            STATE_PREVIEWED = 4;
    /**
     * Starts at 0, which is STATE_BEGIN, and decides what a tap on the record button does.
     */
    private int currentStatus;
    private int playMode;
    /**
     * Actions fetched in initPlayer; actionIndex is the next one to post, and -1 means initPlayer
     * has not run yet, so setProgress posts nothing.
     */
    private List<ClassActionInfo> actionList;
    private int actionIndex = -1;
    /**
     * Same view as timeText, because both are bound to R.id.voice_time.
     */
    private TextView recordTimeText;
    // 音频进度条
    private AppCompatSeekBar audioSeekBar;

    private Disposable timerDisposable;
    /**
     * Recording length in whole seconds expressed as milliseconds; it survives finishRecording so
     * the finished layout and onSubmit can read it, and only startTimer sets it back to 0.
     */
    private long elapsedMillis;

    public ReviewedSubBtnView(Context context) {
        this(context, null);
    }

    public ReviewedSubBtnView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ReviewedSubBtnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflates into this FrameLayout, so the findViewById calls below search the inflated
        // children.
        inflate(getContext(), R.layout.reviewed_sub_btn_view, this);
        // Read once here, so later changes to the setting are not seen by this view. Modes 0 and 1
        // are the only ones that play the recorded file.
        playMode = SettingsManager.getInstance(getContext()).getUserType();
        // 进度条只用于显示，禁止拖动
        audioSeekBar = findViewById(R.id.previewed_audio_seekbar);
        // Disabled and with no listener, the seek bar only shows progress; setProgress is the only
        // code that moves it.
        audioSeekBar.setEnabled(false);
        audioSeekBar.setClickable(false);
        audioSeekBar.setOnSeekBarChangeListener(null);
        beginLayout = findViewById(R.id.reviewed_begin);
        recordingLayout = findViewById(R.id.revieweding);
        previewedLayout = findViewById(R.id.previewed);
        previewingLayout = findViewById(R.id.previeweding);
        timeText = findViewById(R.id.voice_time);
        previewedTimeText = findViewById(R.id.voice_previewed_time);
        previewingTimeText = findViewById(R.id.voice_previewing_time);
        retryButton = findViewById(R.id.retry);
        submitButton = findViewById(R.id.submit);
        voiceLayout = findViewById(R.id.voice_layout);
        leftIcon = findViewById(R.id.voice_time_icon_left);
        rightIcon = findViewById(R.id.voice_time_icon_right);
        recordTimeText = findViewById(R.id.voice_time);
        // Retry and submit start hidden; the showRecordingState, showPreviewingState and
        // showPreviewedState methods reveal them.
        retryButton.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        // Shared by voiceLayout and, once setClickEnabled(true) runs, by the four state layouts as
        // well.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (currentStatus) {
                    // The view does not leave STATE_BEGIN here, so repeated taps keep calling
                    // onBeginClick until setRecordingStatus changes the state.
                    case STATE_BEGIN:
                        // 开始录制
                        if (reviewedListener != null) {
                            reviewedListener.onBeginClick();
                        }
                        break;
                    case STATE_RECORDING:
                        // 结束录制
                        currentStatus = STATE_PREVIEWING;
                        if (reviewedListener != null) {
                            reviewedListener.onRecordFinish();
                        }
                        finishRecording();
                        // 保存进度数据
                        Gson gson = new Gson();
                        // Saves the actions recorded during this take;
                        // setCurrentStatus(STATE_PREVIEWING) finishes the same way but skips this
                        // save.
                        ActionFileStore.getInstance().save(ReviewedSubBtnView.this.getContext(), gson.toJson(ClassActionRecorder.getInstance().getActions()));
                        break;
                    case STATE_PREVIEWING:
                        // 正在预览
                        if (audioPlayer != null && audioPlayer.isPlaying()) {
                            return;
                        }
                        // 开始播放
                        if (reviewedListener != null) {
                            reviewedListener.onPreviewClick();
                        }
                        showPreviewingState();
                        initPlayer();
                        break;
                    // Taps in these two states are ignored, and this class never puts
                    // currentStatus into either of them.
                    case STATE_REVIEWING:
                        break;
                    case STATE_PREVIEWED:
                        break;
                }
            }
        };
        voiceLayout.setOnClickListener(clickListener);
        // Retry asks for confirmation in a dialog built from main_dialog_common; only the confirm
        // button resets anything.
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                View inflateView = LayoutInflater.from(getContext()).inflate(R.layout.main_dialog_common, null);
                TextView dialogTitle = inflateView.findViewById(R.id.dialog_title);
                dialogTitle.setText(R.string.retry_title);
                TextView dialogContent = inflateView.findViewById(R.id.dialog_content);
                dialogContent.setText(R.string.retry_content);
                TextView cancelBtn = inflateView.findViewById(R.id.cancel_btn);
                cancelBtn.setText(R.string.cancel_btn);
                TextView sureBtn = inflateView.findViewById(R.id.sure_btn);
                sureBtn.setText(R.string.retry_sure_btn);
                builder.setView(inflateView);
                final AlertDialog dialog = builder.show();
                sureBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (reviewedListener != null) {
                            reviewedListener.onRetry();
                        }
                        // 重录状态
                        currentStatus = STATE_BEGIN;
                        clearTimerSubscription();
                        AudioRecorder.getInstance().stop();
                        resetToBegin();
                        if (audioPlayer != null) {
                            releasePlayer();
                        }
                        dialog.dismiss();
                    }
                });
                cancelBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        // Submit confirms and then passes elapsedMillis to onSubmit; the view's own state and
        // layouts stay as they are.
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                View inflateView = LayoutInflater.from(getContext()).inflate(R.layout.main_dialog_common, null);
                TextView dialogTitle = inflateView.findViewById(R.id.dialog_title);
                dialogTitle.setText(R.string.submit_title);
                TextView dialogContent = inflateView.findViewById(R.id.dialog_content);
                dialogContent.setText(R.string.submit_content);
                TextView cancelBtn = inflateView.findViewById(R.id.cancel_btn);
                cancelBtn.setText(R.string.cancel_btn);
                TextView sureBtn = inflateView.findViewById(R.id.sure_btn);
                sureBtn.setText(R.string.submit_sure_btn);
                builder.setView(inflateView);
                final AlertDialog dialog = builder.show();
                sureBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (reviewedListener != null) {
                            reviewedListener.onSubmit(elapsedMillis);
                        }
                        dialog.dismiss();
                    }
                });
                cancelBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        // Only the start layout is set here; the other three keep their XML visibility until
        // updateLayoutForState first runs.
        beginLayout.setVisibility(VISIBLE);
    }

    /**
     * 开始录制
     */
    public void startRecording() {
        // Leaves currentStatus unchanged; until setRecordingStatus is called, a tap still takes
        // the STATE_BEGIN branch rather than ending the recording.
        showRecordingState();
        startTimer();
        // The recorder is started in every playMode, and finishRecording stops it.
        AudioRecorder.getInstance().start(getContext());
    }

    /**
     * 结束录制
     */
    private void finishRecording() {
        // The timer is disposed before the finished layout reads elapsedMillis, so the shown time
        // and the value later given to onSubmit stay fixed.
        clearTimerSubscription();
        showPreviewedState();
        AudioRecorder.getInstance().stop();
    }

    /**
     * Blocks or restores taps on the record button (voiceLayout and the four state layouts).
     */
    public void setClickEnabled(boolean clickEnabled) {
        // At first only voiceLayout has the tap handler; enabling also attaches it to the four
        // state layouts, so a tap on any of them acts as a tap on the record button. Retry and
        // submit keep their listeners and only lose or regain clickability.
        voiceLayout.setOnClickListener(clickEnabled ? clickListener : null);
        if (!clickEnabled) {
            beginLayout.setOnClickListener(null);
            recordingLayout.setOnClickListener(null);
            previewedLayout.setOnClickListener(null);
            previewingLayout.setOnClickListener(null);
        } else {
            beginLayout.setOnClickListener(clickListener);
            recordingLayout.setOnClickListener(clickListener);
            previewedLayout.setOnClickListener(clickListener);
            previewingLayout.setOnClickListener(clickListener);
        }
        retryButton.setClickable(clickEnabled);
        submitButton.setClickable(clickEnabled);
    }

    // 计时器
    private void startTimer() {
        // Every take counts from zero, so a take after a retry does not continue the old time.
        if (elapsedMillis != 0) {
            elapsedMillis = 0;
        }
        // With an initial delay of 0, interval emits 0 at once, then 1, 2 and so on each second,
        // on the main thread, so views can be written directly. An exception from onTimerTick ends
        // the stream and goes to the empty error handler.
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    onTimerTick(aLong);
                }, throwable -> {
                });
        // Kept in the composite so that clearTimerSubscription and onDetachedFromWindow can both
        // dispose it.
        addDisposable(timerDisposable);
    }

    private void onTimerTick(Long aLong) throws Exception {
        // Set from the tick count, so ticks at 0s, 1s and 2s give 0, 1000 and 2000.
        elapsedMillis = aLong * 1000;
        // The same elapsedMillis is shown here and carried by RecordTimeEvent to EventBus
        // subscribers.
        recordTimeText.setText(TimeUtils.formatMinutesSecondsClock(elapsedMillis));
        RecordTimeEvent recordTimeEvent = new RecordTimeEvent();
        recordTimeEvent.setRecordTime(elapsedMillis);
        EventBus.getDefault().post(recordTimeEvent);
    }

    /**
     * CompositeDisposable.remove also disposes what it removes, which is what stops the timer;
     * creating an empty composite first keeps remove from running on null.
     */
    private void clearTimerSubscription() {
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        if (timerDisposable != null) {
            // If the timer was already removed or cleared, remove finds nothing and does nothing.
            subscriptions.remove(timerDisposable);
        }
    }

    /**
     * 重录
     */
    private void resetToBegin() {
        if (retryButton != null) {
            retryButton.setVisibility(View.GONE);
        }
        if (submitButton != null) {
            submitButton.setVisibility(View.GONE);
        }
        updateLayoutForState(STATE_BEGIN);
        // 通知已重置
        EventBus.getDefault().post("1");
    }

    /**
     * 显示录制完毕界面
     */
    public void showPreviewedState() {
        if (retryButton != null) {
            retryButton.setVisibility(View.VISIBLE);
        }
        if (submitButton != null) {
            submitButton.setVisibility(View.VISIBLE);
        }
        // This branch of updateLayoutForState writes elapsedMillis into the finished-state time
        // text.
        updateLayoutForState(STATE_PREVIEWED);
        // 录制完成
        EventBus.getDefault().post("2");
    }

    /**
     * 显示预览界面
     */
    private void showPreviewingState() {
        if (retryButton != null) {
            retryButton.setVisibility(View.VISIBLE);
        }
        if (submitButton != null) {
            submitButton.setVisibility(View.VISIBLE);
        }
        // Unlike showPreviewedState and resetToBegin, this posts no EventBus event.
        updateLayoutForState(STATE_PREVIEWING);
    }

    /**
     * 录制中
     */
    private void showRecordingState() {
        if (retryButton != null) {
            retryButton.setVisibility(View.VISIBLE);
        }
        if (submitButton != null) {
            submitButton.setVisibility(View.GONE);
        }
        // updateLayoutForState has no STATE_RECORDING case, so that value would reach default and
        // change nothing; STATE_REVIEWING is the key for the recording layout.
        updateLayoutForState(STATE_REVIEWING);
    }

    /**
     * 更新布局，根据录制状态
     */
    private void updateLayoutForState(int status) {
        // Each case makes one of the four layouts visible and hides the other three; retry and
        // submit visibility is left to the callers.
        switch (status) {
            case STATE_BEGIN:
                beginLayout.setVisibility(View.VISIBLE);
                recordingLayout.setVisibility(View.GONE);
                previewedLayout.setVisibility(View.GONE);
                previewingLayout.setVisibility(View.GONE);
                break;
            case STATE_REVIEWING:
                beginLayout.setVisibility(View.GONE);
                recordingLayout.setVisibility(View.VISIBLE);
                previewedLayout.setVisibility(View.GONE);
                previewingLayout.setVisibility(View.GONE);
                // The recording indicators are loaded again through Glide each time the recording
                // layout is shown.
                Glide.with(getContext()).load(R.drawable.recording_left).into(leftIcon);
                Glide.with(getContext()).load(R.drawable.recording_right).into(rightIcon);
                break;
            case STATE_PREVIEWING:
                beginLayout.setVisibility(View.GONE);
                recordingLayout.setVisibility(View.GONE);
                previewedLayout.setVisibility(View.GONE);
                previewingLayout.setVisibility(View.VISIBLE);
                break;
            case STATE_PREVIEWED:
                beginLayout.setVisibility(View.GONE);
                recordingLayout.setVisibility(View.GONE);
                previewedLayout.setVisibility(View.VISIBLE);
                previewingLayout.setVisibility(View.GONE);
                // This is the last tick's value: a take stopped just after the tick with count 65
                // shows 65000 formatted as a clock.
                String text = TimeUtils.formatMinutesSecondsClock(elapsedMillis);
                previewedTimeText.setText(text);
                break;
            default:
                break;
        }
    }

    /**
     * Returns null before initPlayer and after releasePlayer; setProgress then throws inside its
     * try block and returns quietly.
     */
    public AudioPlayer getAudioPlayer() {
        if (audioPlayer != null) {
            return audioPlayer;
        }
        return null;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    /**
     * 记录订阅
     *
     * @param disposable 订阅
     */
    public void addDisposable(Disposable disposable) {
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(disposable);
    }

    /**
     * Shows only the retry button; submit, layouts and state are untouched.
     */
    public void showRetryButton() {
        retryButton.setVisibility(View.VISIBLE);
    }

    /**
     * 播放音频
     */
    public void initPlayer() {
        // Player and handler are created once and reused for later replays until releasePlayer
        // clears them.
        if (audioPlayer == null) {
            // The context must be an Activity, or this cast throws ClassCastException.
            helper = new Handlers.ActivityHandler((Activity) getContext());
            audioPlayer = new AudioPlayer(getContext(), helper);
        }
        // In other modes the player exists but plays nothing, while the actions below are still
        // loaded; setProgress's isPlaying check then decides whether they are posted.
        if (playMode == 0 || playMode == 1) {
            audioPlayer.play(AudioRecorder.getInstance().getFilePath());
        }
        // The action list is fetched again on every play, and resetting the index makes
        // setProgress start from the first action.
        actionList = ClassActionRecorder.getInstance().getActions();
        actionIndex = 0;
    }

    /**
     * 暂停音频
     */
    public void pausePlayer() {
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    /**
     * 释放播放器
     */
    public void releasePlayer() {
        if (helper != null) {
            // A null token removes every pending message and callback, so none reach the released
            // player.
            helper.removeCallbacksAndMessages(null);
            helper = null;
        }
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    /**
     * Sets the playback-ready state and shows the finished layout, which posts "2", without
     * stopping the timer or the recorder.
     */
    public void setPreviewingStatus() {
        currentStatus = STATE_PREVIEWING;
        showPreviewedState();
    }

    /**
     * Only STATE_PREVIEWING has an effect: it finishes a take like a tap in STATE_RECORDING but
     * does not save the action JSON. Any other value leaves currentStatus unchanged.
     */
    public void setCurrentStatus(int currentStatus) {
        if (currentStatus == STATE_PREVIEWING) {
            this.currentStatus = STATE_PREVIEWING;
            if (reviewedListener != null) {
                reviewedListener.onRecordFinish();
            }
            finishRecording();
            Gson gson = new Gson();
        }
    }


    /**
     * Changes only the state; startRecording handles the layout, the timer and the recorder.
     */
    public void setRecordingStatus() {
        currentStatus = STATE_RECORDING;
    }

    public void setReviewedBtnClickListener(ReviewedBtnClickListener listener) {
        this.reviewedListener = listener;
    }

    public void setProgress(int progress) {
        audioSeekBar.setProgress(progress);
        // progress goes through the same clock formatter as elapsedMillis, and it is compared with
        // the action time points below.
        previewingTimeText.setText(TimeUtils.formatMinutesSecondsClock(progress));
        try {
            // 尚未初始化
            if (actionIndex == -1) {
                return;
            }
            // 数据已全部执行完
            if (actionIndex >= actionList.size()) {
                return;
            }
            // 仅在播放时处理
            if (!getAudioPlayer().isPlaying()) {
                return;
            }
            // At most one action is posted per call: with time points 500 and 800 and a single
            // call at progress 1000, only the first is posted, and the second waits for the next
            // call made while the player is still playing.
            if (actionList != null && actionList.size() > 0) {
                ClassActionInfo classActionInfo = actionList.get(actionIndex);
                Log.e("QING", "总数据量 = " + actionList.size() + " 执行到的数据下标 = " + actionIndex);
                if (progress >= classActionInfo.getTimePoint()) {
                    // 发送进度事件
                    EventBus.getDefault().post(classActionInfo);
                    actionIndex++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置音频总长度
     */
    public void setDuration(int duration) {
        // Sets the seek bar maximum, in the same units that setProgress passes.
        audioSeekBar.setMax(duration);
        audioSeekBar.setFocusable(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (subscriptions != null) {
            // clear disposes every subscription, the timer included, and leaves the composite
            // usable for later adds.
            subscriptions.clear();
        }
        // Frees the player and its handler; the recorder is not stopped here.
        releasePlayer();
    }
}
