/*
 * Base activity for review screens that asks for the microphone permission and keeps a one-second
 * recording clock. startTimer resets the counters and subscribes an interval on the main thread.
 * Each tick adds 1000 ms to the pause total while recordState is STATE_PAUSED; otherwise it adds
 * to the record time, reports the formatted time to the subclass and posts a sticky
 * RecordTimeEvent. stopTimer stops the recorder, removes the sticky event and disposes the timer,
 * and onDestroy disposes the rest and drops pending handler messages.
 */
package com.welravel.reviewed.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welravel.component.base.BaseActivity;
import com.welravel.reviewed.bean.RecordTimeEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import unnamed.AudioRecorder;
import unnamed.PermissionTipDialog;
import unnamed.TimeUtils;
import unnamed.UserManager;

/**
 * 点评页面 基类
 * 用来获取录音权限和管理录音计时
 */
public abstract class BaseReviewAct extends BaseActivity {

    public static final String TAG = "BaseReview";

    public static final int STATE_IDLE = 0;
    public static final int STATE_READY = 0;
    public static final int STATE_RECORDING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOPPED = 3;
    public static final int STATE_FINISHED = 4;
    public static final int STATE_ERROR = 5;

    public String taskId;
    public String userId;
    public String teacherId;
    public String studentId;
    public int mode = 3;
    /**
     * Subclasses set this through setRecordState; onTimerTick reads it to decide whether a second
     * counts as paused.
     */
    public int recordState = STATE_IDLE;
    /**
     * Milliseconds, counted in steps of 1000 by the timer.
     */
    public long recordTimeMs = 0;
    public long pauseTimeMs = 0;
    private RecordTimeEvent recordEvent;
    private CompositeDisposable disposables;
    private Disposable timer;

    public abstract void onRecordStart();

    public abstract void onRecordTimeChanged(String time);

    public abstract void onHandleMessage(Message msg);

    /**
     * Messages are handed to the subclass through onHandleMessage on the thread the handler was
     * created on, which for an activity field is the main thread.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            onHandleMessage(msg);
        }

    };

    public void addDisposable(Disposable disposable) {
        // The composite is created lazily on first add, so it stays null if nothing was ever
        // added.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        disposables.add(disposable);
    }

    /**
     * 申请权限
     *
     * @param requestCode
     */
    public void requestRecordPermission(int requestCode) {
        PermissionX.init(this)
                .permissions(Manifest.permission.RECORD_AUDIO)
                .onExplainRequestReason((rationaleHandler, permission, hasDenied) -> {
                    showRecordRationale(rationaleHandler, permission, hasDenied);
                })
                .onForwardToSettings((settingHandler, permission) -> {
                    showPermissionDenied(settingHandler, permission);
                })
                .request((granted, g, d) -> {
                    //成功后走这里
                    handlePermissionResult(requestCode, granted, g, d);
                });
    }

    /**
     * 申请前 展示说明弹框
     *
     * @param handler
     * @param permissions
     * @param hasDenied
     */
    private void showRecordRationale(ExplainScope handler, List<String> permissions, boolean hasDenied) {
        PermissionTipDialog rationaleDialog = new PermissionTipDialog(this, "画评通想访问您的麦克风", permissions);
        handler.showRequestReasonDialog(rationaleDialog);
    }

    /**
     * 申请拒绝后 展示弹框
     *
     * @param handler
     * @param permissions
     */
    private void showPermissionDenied(ForwardScope handler, List<String> permissions) {
        PermissionTipDialog rationaleDialog = new PermissionTipDialog(this, "画评通需要您手动设置您的麦克风权限", permissions);
        handler.showForwardToSettingsDialog(rationaleDialog);
    }

    /**
     * 权限申请结果
     *
     * @param requestCode
     * @param isGranted
     * @param granted
     * @param denied
     */
    private void handlePermissionResult(int requestCode, boolean isGranted, List<String> granted, List<String> denied) {
        // Only request code 1 starts recording; onCreate asks with 0, so the permission is
        // obtained up front without starting.
        if (isGranted && requestCode == 1) {
            onRecordStart();
        }
    }

    public Map<String, Object> getRequestParams() {
        Map<String, Object> params = new HashMap<>(8);
        params.put("taskId", taskId);
        params.put("teacherId", teacherId);
        params.put("studentId", studentId);
        return params;
    }

    /**
     * 重置参数
     */
    public void resetRecordState() {
        if (timer != null) {
            timer = null;
        }

        // All counters go back to zero and the event is dropped, so the next tick starts a new
        // RecordTimeEvent with a fresh begin time.
        pauseTimeMs = 0;
        recordTimeMs = 0;
        recordEvent = null;
        mode = 3;
    }

    public void setRecordState(int state) {
        this.recordState = state;
    }

    public void startTimer() {
        resetRecordState();
        // The first tick comes at once, then one each second, on the main thread so subclass
        // callbacks can touch views.
        timer = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> onTimerTick(aLong));

        addDisposable(timer);
    }

    public void stopTimer() {
        AudioRecorder.getInstance().stop();
        // Removing the sticky event keeps a board attached later from picking up an old time.
        EventBus.getDefault().removeStickyEvent(RecordTimeEvent.class);
        // Nothing to stop when no timer was ever started.
        if (disposables != null && timer != null) {
            // Removing from the composite also disposes the timer, which stops the ticks.
            disposables.remove(timer);
        }
    }

    private void onTimerTick(Long aLong) throws Exception {
        if (recordState == STATE_PAUSED) {
            // A paused second adds only to pauseTimeMs; nothing is reported or posted.
            pauseTimeMs = pauseTimeMs + 1000;
        } else {
            recordTimeMs = recordTimeMs + 1000;
            onRecordTimeChanged(TimeUtils.formatMinutesSecondsClock(recordTimeMs));
            // On the first non-paused tick the subclass is shown 1000, then the event is created
            // and recordTimeMs set back to 0, so the event's times start at 0 and the next tick
            // records 1000.
            if (recordEvent == null) {
                recordTimeMs = 0;
                recordEvent = new RecordTimeEvent();
                recordEvent.setBeginTime(System.currentTimeMillis());
            }
            // The same event instance is updated and posted again on every tick; sticky, so a board
            // the lazy pager attaches later gets it at once and its first strokes are recorded.
            recordEvent.setPauseTime(pauseTimeMs);
            recordEvent.setRecordTime(recordTimeMs);
            EventBus.getDefault().postSticky(recordEvent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole review session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        taskId = getIntent().getStringExtra("taskId");
        userId = UserManager.getInstance().getTeacher().getId();
        teacherId = getIntent().getStringExtra("teacherId");
        studentId = getIntent().getStringExtra("studentId");

        //获取权限
        requestRecordPermission(0);
    }

    @Override
    public void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
        // Pending messages would otherwise reach onHandleMessage after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
