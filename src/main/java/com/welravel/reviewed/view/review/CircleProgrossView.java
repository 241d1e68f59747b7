/*
 * Lays out the avatar as a child that fills the frame, minus margins set in onSizeChanged, and
 * draws the ring over it in dispatchDraw after the children are drawn. The ring appears only after
 * setIsprogress(true) or start(). The margin depends on radiusScale and the stroke width, so
 * setRadiusScale recomputes it at once.
 */
package com.welravel.reviewed.view.review;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.talvirio.commonui.CircleImageView;

/**
 * The teacher's round avatar with a progress ring drawn around it: the ring starts at the angle
 * set by setAngle (270 = top) and sweeps the progress in degrees (0..360).
 */
public class CircleProgrossView extends FrameLayout {
    private final CircleImageView bigCircleImageView;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int startAngle = 270;
    private float progress;
    private boolean isProgress;
    private float radiusScale = 1f;

    public CircleProgrossView(Context context) {
        this(context, null);
    }

    public CircleProgrossView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgrossView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(5);
        ringPaint.setColor(0xFFFF6555);
        bigCircleImageView = new CircleImageView(context);
        bigCircleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(bigCircleImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Callers load the picture into this view.
     */
    public ImageView getBigCircleImageView() {
        return bigCircleImageView;
    }

    public void setAngle(int angle) {
        startAngle = angle;
        invalidate();
    }

    public void setProgress(float degrees) {
        progress = degrees;
        invalidate();
    }

    public void setIsprogress(boolean isProgress) {
        this.isProgress = isProgress;
        invalidate();
    }

    public void setBorderWidth(int width) {
        ringPaint.setStrokeWidth(width);
        requestLayout();
    }

    /** Colour resource of the ring. */
    public void setBorderColor(int colorRes) {
        // The argument is a colour resource id, not a colour value.
        ringPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /** Outer radius over the avatar's radius: 1.5 leaves a margin of a third around the picture. */
    public void setRadiusScale(float scale) {
        // Scales below 1 are raised to 1, so the scale term of the inset is never negative.
        radiusScale = scale < 1f ? 1f : scale;
        // Calls onSizeChanged with the current size so the margins are recomputed without waiting
        // for a resize; before layout the size is 0 and the inset is just the stroke width.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
    }

    /** Shows the ring from the start. */
    public void start() {
        // Progress starts at 0, so no arc shows until setProgress gives a positive sweep.
        isProgress = true;
        setProgress(0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The inset is half the shorter side times (1 - 1/scale), plus the stroke width. A 120x120
        // view with scale 1.5 and stroke 5 gives 60 x 1/3 + 5 = 25, leaving a 70 px avatar; scale
        // 1 gives just the stroke width.
        int inset = (int) (Math.min(w, h) / 2f * (1 - 1 / radiusScale) + ringPaint.getStrokeWidth());
        LayoutParams lp = (LayoutParams) bigCircleImageView.getLayoutParams();
        lp.setMargins(inset, inset, inset, inset);
        bigCircleImageView.setLayoutParams(lp);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!isProgress) return;
        // Half the stroke is inset from each edge so the whole stroke stays inside the view.
        float half = ringPaint.getStrokeWidth() / 2;
        ring.set(half, half, getWidth() - half, getHeight() - half);
        // Angles are degrees measured clockwise from three o'clock, so 270 is the top and a
        // progress of 360 draws a full ring. With useCenter false only the arc is drawn, not a
        // wedge.
        canvas.drawArc(ring, startAngle, progress, false, ringPaint);
    }
}
