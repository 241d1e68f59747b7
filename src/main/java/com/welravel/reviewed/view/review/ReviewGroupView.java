/*
 * A floating, draggable panel holds a camera view, an end button and a time label, and it runs a
 * per-second recording timer. Each onLayout stores the parent's measured size in screenSize, and
 * the first layout with usable heights places the panel 10 dp from the bottom-left corner;
 * refreshPosition repeats that placement when setCanMove is called and the parent height has
 * changed. When dragging is enabled, onTouch turns raw touch deltas into margin changes through
 * moveBy, which clamps them to screenSize and, on release, snaps to an edge with PositionAnimator.
 * startRecordTimer ticks on the main thread, updating the label and posting a RecordTimeEvent on
 * EventBus; the end button leads to stopRecordTimer, which reports status 0 to the listener. Touch
 * handling, moveBy and refreshPosition all read screenSize, so they rely on a layout pass having
 * run first.
 */
package com.welravel.reviewed.view.review;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.welravel.reviewed.R;
import com.welravel.reviewed.bean.RecordTimeEvent;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import unnamed.LogUtils;
import unnamed.TimeUtils;

/**
 * Description： 温习相机组件
 */
public class ReviewGroupView extends RelativeLayout implements View.OnTouchListener, View.OnClickListener {

    /**
     * While false, onTouch returns false right away and the panel does not move.
     */
    private boolean canMove = false;
    /**
     * The raw point of ACTION_DOWN, used on release to tell a drag from a tap.
     */
    private float downX;
    private float downY;
    /**
     * The raw point where a move was last applied; each delta is measured from here.
     */
    private float lastX;
    private float lastY;
    private int touchSlop;


    /**
     * Makes the initial placement in onLayout happen only once.
     */
    private boolean firstLayout = true;

    /**
     * The parent height used for the last placement; refreshPosition does nothing while it is
     * unchanged.
     */
    private int bottomLimit=0;

    public CameraView camera;

    public LinearLayout end;

    private AppCompatTextView timeView;

    private long elapsedTime;

    /**
     * Set while the timer is ticking; stopRecordTimer clears it, and later stops then return
     * early.
     */
    private Disposable timerDisposable;

    private CompositeDisposable disposables;

    /**
     * A single event object per recording, created on the first tick and reused for every post.
     */
    private RecordTimeEvent recordTimeEvent;

    /**
     * Holds the parent's measured width and height, refreshed on every onLayout.
     */
    private int[] screenSize;

    /**
     * 记录状态变化
     */
    private CameraStatusListener cameraStatusListener;

    public ReviewGroupView(Context context) {
        this(context, null);
    }

    public ReviewGroupView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ReviewGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.TRANSPARENT);
        initView();
    }

    /**
     * Chooses a quadrant by comparing the panel's centre with the parent's centre, then moves one
     * coordinate to the nearer of that quadrant's two edges. For example, with a 1000x2000 parent
     * and a 200x300 panel at (700,1500), the centre (800,1650) is bottom-right; distanceRight is
     * 100 and distanceBottom is 200, so x becomes 800 and y stays 1500. On a tie the side edge
     * wins, because each comparison is strict.
     */
    private int[] snapToEdge(int lastX, int lastY) {

        int newX = lastX;

        int newY = lastY;


        int distanceRight = screenSize[0] - getWidth() - lastX;

        int distanceBottom = screenSize[1] - getHeight() - lastY;


        if (lastX + getWidth() / 2 > screenSize[0] / 2) {
            //靠右
            if (lastY + getHeight() / 2 > screenSize[1] / 2) {
                //靠下
                if (distanceRight > distanceBottom) {
                    //到底部
                    newY = screenSize[1] - getHeight();
                } else {
                    //到右边
                    newX = screenSize[0] - getWidth();
                }

            } else {
                //靠上

                if (distanceRight > lastY) {
                    //到上边

                    newY = 0;

                } else {
                    //到右边
                    newX = screenSize[0] - getWidth();

                }

            }
        } else {
            //靠左
            if (lastY + getHeight() / 2 > screenSize[1] / 2) {
                //靠下

                if (lastX > distanceBottom) {
                    //到底部
                    newY = screenSize[1] - getHeight();
                } else {
                    //到左

                    newX = 0;

                }

            } else {

                //靠上
                if (lastX > lastY) {
                    //到上边
                    newY = 0;

                } else {
                    //到左
                    newX = 0;

                }

            }

        }
        return new int[]{newX, newY};

    }

    /**
     * Adding 0.5 before truncation rounds positive values to the nearest pixel; for example, at
     * density 2.75, 10 dp gives 27.5 + 0.5, which is 28.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The panel inflates its children into itself and acts as its own touch listener; end button
     * clicks go to onClick.
     */
    private void initView() {
        inflate(getContext(), R.layout.activity_review_desgin_group, this);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        camera = findViewById(R.id.reviewed_camera);
        end = findViewById(R.id.class_review_design_group_end);
        end.setOnClickListener(this);
        timeView = findViewById(R.id.class_review_design_time);
        setOnTouchListener(this);
    }

    private void updateRecordTime(AppCompatTextView view, Long aLong) throws Exception {
        // Elapsed time counts ticks, not wall-clock time. Each tick adds exactly 1000 ms; the first
        // tick shows 1000, then sets the time back to 0, so the first posted event carries 0.
        elapsedTime += 1000;

        String viewTime = TimeUtils.formatMinutesSecondsClock(elapsedTime);

        view.setText(viewTime);

        Log.e("QING", "viewTime " + viewTime);

        if (recordTimeEvent == null) {
            elapsedTime = 0;

            recordTimeEvent = new RecordTimeEvent();

            recordTimeEvent.setBeginTime(System.currentTimeMillis());

        }
        recordTimeEvent.setRecordTime(elapsedTime);

        // The same instance is posted on every tick, with only its record time updated.
        EventBus.getDefault().post(recordTimeEvent);
    }

    /**
     * 添加订阅
     */
    public void addDisposable(Disposable disposable) {
        // The composite is created lazily, on the first add.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        disposables.add(disposable);
    }

    public CameraView getCamera() {

        if (camera != null) {

            return camera;
        }
        return null;
    }

    public LinearLayout getEnd() {

        if (end != null) {

            return end;
        }
        return null;
    }

    /**
     * Runs only after the panel is measured and once the parent height differs from the last
     * placement. With a parent height of 2000, a panel height of 300 and 10 dp equal to 20 px, the
     * top becomes 1680 and the bottom 1980.
     */
    public void refreshPosition() {


        if (screenSize[1] > 0 && getMeasuredHeight() > 0 && bottomLimit != screenSize[1] ) {

            LogUtils.d("QING", " CanMove" + bottomLimit);

            bottomLimit = screenSize[1];

            LayoutParams layoutParams = (LayoutParams) getLayoutParams();

            layoutParams.leftMargin = dp2px(getContext(), 10);

            layoutParams.topMargin = bottomLimit - getMeasuredHeight() - dp2px(getContext(), 10);

            // Calling layout directly moves the view at once; the updated margins keep it there on
            // the next layout pass.
            layout(dp2px(getContext(), 10), bottomLimit - getMeasuredHeight() - dp2px(getContext(), 10), dp2px(getContext(), 10) + getMeasuredWidth(), bottomLimit - dp2px(getContext(), 10));

        }
    }

    /**
     * @param dragState 2 拖动中，1 松手后吸附到边缘
     */
    public void moveBy(int dragState, float dx, float dy) {

        LayoutParams params = (LayoutParams) getLayoutParams();

        params.leftMargin = (int) (dx + 0.5 + params.leftMargin);
        params.topMargin = (int) (dy + 0.5 + params.topMargin);

        if (params.leftMargin < 0) {

            params.leftMargin = 0;

        } else if (params.leftMargin > screenSize[0] - getWidth()) {

            params.leftMargin = screenSize[0] - getWidth();
        }

        if (params.topMargin < 0) {

            params.topMargin = 0;

        } else if (params.topMargin > screenSize[1] - getHeight()) {

            params.topMargin = screenSize[1] - getHeight();
        }
        if (dragState == 2) {
            setLayoutParams(params);
        }

        // The clamped margins are not applied here; the animator starts from them and ends at the
        // snapped edge.
        if (dragState == 1) {

            int[] newPostion = snapToEdge(params.leftMargin, params.topMargin);

            PositionAnimator animator = new PositionAnimator(this, new int[]{params.leftMargin, params.topMargin}, newPostion);

            animator.start();
        }

    }

    /**
     * Moves the target's margins in a straight line from start to end over 150 ms as the animated
     * value goes from 0 to 1. From (700,1500) to (800,1500), a value of 0.5 gives a left margin of
     * 750.
     */
    public class PositionAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {

        private final View target;

        private int[] startPosition = new int[2];

        private int[] endPosition = new int[2];

        public PositionAnimator(ReviewGroupView view, int[] starPosition, int[] endPosition) {
            super();

            this.target = view;

            System.arraycopy(starPosition, 0, this.startPosition, 0, 2);

            System.arraycopy(endPosition, 0, this.endPosition, 0, 2);

            setDuration(150);
            setFloatValues(0f, 1f);
            addUpdateListener(this);

        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {

            float t = (Float) animation.getAnimatedValue();

            double x = startPosition[0] + (endPosition[0] - startPosition[0]) * t;

            double y = startPosition[1] + (endPosition[1] - startPosition[1]) * t;

            LayoutParams layoutParams = (LayoutParams) this.target.getLayoutParams();

            layoutParams.leftMargin = (int) (0.5 + x);

            layoutParams.topMargin = (int) (0.5 + y);

            this.target.setLayoutParams(layoutParams);

        }
    }

    /**
     * The only status value that appears is 0, sent by stopRecordTimer.
     */
    public interface CameraStatusListener {

        void onStatusChange(int status);
    }

    public void startRecordTimer(AppCompatTextView view) {

        // A leftover event from an earlier recording is dropped, so the first tick creates a new
        // one with a fresh begin time.
        if (recordTimeEvent != null) {

            elapsedTime = 0;
            recordTimeEvent = null;
        }

        // An initial delay of 0 makes the first tick fire at once, then once a second on the main
        // thread.
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(aLong -> updateRecordTime(view, aLong), throwable -> {
        });

        addDisposable(timerDisposable);

    }

    public void stopRecordTimer() {

        // With no listener or no running timer, nothing happens; in the first case the timer keeps
        // ticking.
        if (cameraStatusListener == null) {

            return;
        }

        if (timerDisposable == null) {

            return;
        }

        // Taken before the listener runs: finishRecording's call back into this method, and any
        // later call (e.g. from onDestroy), return early instead of notifying the listener again.
        Disposable stopped = timerDisposable;
        timerDisposable = null;

        cameraStatusListener.onStatusChange(0);

        if (disposables == null) {

            disposables = new CompositeDisposable();
        }

        // CompositeDisposable.remove also disposes the subscription, and this is where the ticks
        // stop.
        disposables.remove(stopped);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.class_review_design_group_end) {

            stopRecordTimer();
        }
    }

    /**
     * The parent is cast to ViewGroup and its measured size becomes the drag bounds on every pass.
     * The initial bottom-left placement waits until both the parent and the panel report a height.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        ViewGroup group = (ViewGroup) getParent();

        screenSize = new int[]{group.getMeasuredWidth(), group.getMeasuredHeight()};

        Log.e("QING", " onLayout " + getMeasuredHeight() + " " + screenSize[1]);

        if (screenSize[1] > 0 && firstLayout && getMeasuredHeight() > 0 && bottomLimit != screenSize[1]) {

            firstLayout = false;

            Log.e("QING", " onChange ");

            bottomLimit = screenSize[1];

            LayoutParams layoutParams = (LayoutParams) getLayoutParams();

            layoutParams.leftMargin = dp2px(getContext(), 10);

            layoutParams.topMargin = screenSize[1] - getMeasuredHeight() - dp2px(getContext(), 10);

            // Setting the layout params requests another layout; super then lays out the children
            // at the current bounds.
            setLayoutParams(layoutParams);

        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (!canMove) {
            return false;
        }

        // A raw Y at or beyond the parent's height is consumed without moving the panel.
        if (event.getRawY() >= screenSize[1]) {
            Log.e("QING", " 超过 = " + event.getRawY());
            return true;
        } else {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    downX = lastX = event.getRawX();
                    downY = lastY = event.getRawY();

                    break;
                case MotionEvent.ACTION_UP:

                case MotionEvent.ACTION_CANCEL:

                    // Only a drag whose total travel from the down point passes touchSlop applies
                    // the remaining delta and snaps; a tap leaves the panel where it is.
                    if (Math.abs(event.getRawX() - downX) > touchSlop || Math.abs(event.getRawY() - downY) > touchSlop) {

                        //越界回弹

                        moveBy(1, event.getRawX() - lastX, event.getRawY() - lastY);

                    }

                    break;
                case MotionEvent.ACTION_MOVE:

                    // Moves smaller than touchSlop add up until the distance from the last applied
                    // point passes it; the last point then resets, so jitter does not move the
                    // panel.
                    if (Math.abs(event.getRawX() - lastX) > touchSlop || Math.abs(event.getRawY() - lastY) > touchSlop) {

                        //超出触摸阀值

                        moveBy(2, event.getRawX() - lastX, event.getRawY() - lastY);

                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    }
                    break;


            }

        }


        return true;
    }


    /**
     * stopRecordTimer does nothing until a listener is set.
     */
    public void setCameraStatusListener(CameraStatusListener cameraStatusListener) {
        this.cameraStatusListener = cameraStatusListener;
    }

    public void setCanMove(boolean canMove) {

        this.canMove = canMove;

        // refreshPosition reads screenSize, which is only set in onLayout, so this call depends on
        // a layout having already run.
        refreshPosition();

    }

    /**
     * Shows the given millisecond value in the label without touching elapsedTime, so the next
     * tick overwrites it with the tick count.
     */
    public void setTime(long time) {

        String mTime = TimeUtils.formatMinutesSecondsClock(time);

        timeView.setText(mTime);

    }
}
