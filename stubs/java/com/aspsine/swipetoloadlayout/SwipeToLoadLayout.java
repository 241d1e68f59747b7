// Stand-in for Aspsine's SwipeToLoadLayout (com.aspsine.swipetoloadlayout.SwipeToLoadLayout): a
// layout around one content view with a refresh header above it and a load-more footer below it.
// Pulling the content down at its top (up at its bottom) moves it and tells the header (footer) the
// SwipeTrigger stages; let go past the header's (footer's) height it is told onRelease and
// onRefresh (onLoadMore). The app sets no refresh/load listener, so nothing is waited for: the
// layout then completes at once (onComplete, onMove, onReset) and returns to rest.
// Only the members the app calls, written from its callers (not served by the Maven registry).
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {

    private static final float DRAG_RATIO = 0.5f;

    private final int touchSlop;
    private View headerView;
    private View footerView;
    private View targetView;
    private int offset;
    private float downY;
    // the header or footer being pulled, null while not dragging
    private View dragView;

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            targetView = getChildAt(0);
        }
    }

    public void setRefreshHeaderView(View view) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = view;
        addView(view);
    }

    public void setLoadMoreFooterView(View view) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = view;
        addView(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (targetView != null) {
            targetView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        for (View v : new View[]{headerView, footerView}) {
            if (v != null) {
                measureChild(v, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int bottom = getMeasuredHeight() - getPaddingBottom() + offset;
        if (targetView != null) {
            targetView.layout(left, top, left + targetView.getMeasuredWidth(), top + targetView.getMeasuredHeight());
        }
        if (headerView != null) {
            headerView.layout(left, top - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top);
        }
        if (footerView != null) {
            footerView.layout(left, bottom, left + footerView.getMeasuredWidth(), bottom + footerView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragView = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                boolean pullDown = dy > touchSlop && headerView != null && !targetView.canScrollVertically(-1);
                boolean pullUp = dy < -touchSlop && footerView != null && !targetView.canScrollVertically(1);
                if (dragView == null && (pullDown || pullUp)) {
                    dragView = pullDown ? headerView : footerView;
                    ((SwipeTrigger) dragView).onPrepare();
                }
                break;
            default:
                break;
        }
        return dragView != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragView == null) {
                    return onInterceptTouchEvent(event);
                }
                int y = (int) ((event.getY() - downY) * DRAG_RATIO);
                // a pull keeps its direction: a header pull stays >= 0, a footer pull <= 0
                offset = dragView == headerView ? Math.max(0, y) : Math.min(0, y);
                ((SwipeTrigger) dragView).onMove(offset, false, false);
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragView != null) {
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void release() {
        View view = dragView;
        SwipeTrigger trigger = (SwipeTrigger) view;
        if (Math.abs(offset) >= view.getMeasuredHeight()) {
            trigger.onRelease();
            if (view == headerView) {
                ((SwipeRefreshTrigger) view).onRefresh();
            } else {
                ((SwipeLoadMoreTrigger) view).onLoadMore();
            }
            trigger.onComplete();
            offset = 0;
            trigger.onMove(0, true, true);
        } else {
            offset = 0;
            trigger.onMove(0, false, true);
        }
        trigger.onReset();
        dragView = null;
        requestLayout();
    }
}
