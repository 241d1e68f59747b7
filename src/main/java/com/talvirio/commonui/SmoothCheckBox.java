/*
 * Draws a round check box by hand and keeps its state in one flag. Clicks, toggle() and setChecked
 * all go through setChecked, which redraws and notifies the listener only when the state really
 * changes. onDraw paints a grey ring, or a filled red circle with a white tick, sized from the
 * view's current bounds.
 */
package com.talvirio.commonui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/** Round check box: a ring when unchecked, a filled circle with a tick when checked. A tap toggles it. */
public class SmoothCheckBox extends View implements Checkable {
    private static final int COLOR_CHECKED = Color.parseColor("#FF6555");
    private static final int COLOR_UNCHECKED = Color.parseColor("#DFDFDF");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The click listener provides the toggling, so replacing it with another
        // setOnClickListener call stops taps from changing the state.
        setOnClickListener(v -> toggle());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /** Sets the state; the listener hears of a change. */
    @Override
    public void setChecked(boolean checked) {
        // Setting the current state again does nothing, so setChecked(true) twice notifies the
        // listener once.
        if (this.checked == checked) return;
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 20 dp (60 px at density 3); resolveSize keeps an exact size from the
        // parent and caps it at an AT_MOST limit, so a 40 px limit gives 40.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is 2 px less than half the shorter side, so the stroke is not clipped; a
        // 60x60 view gives r = 28.
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2f - 2;
        // The stroke is r/6 but at least 2 px; r = 28 gives about 4.7 px, used for both the ring
        // and the tick.
        paint.setStrokeWidth(Math.max(2f, r / 6));
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(checked ? COLOR_CHECKED : COLOR_UNCHECKED);
        canvas.drawCircle(w / 2, h / 2, r, paint);
        if (checked) {
            tick.reset();
            // The tick's points are offsets from the centre scaled by r; for r = 28 they run from
            // (-14, 0) to (-2.8, 11.2) to (14, -9.8).
            tick.moveTo(w / 2 - r * 0.5f, h / 2);
            tick.lineTo(w / 2 - r * 0.1f, h / 2 + r * 0.4f);
            tick.lineTo(w / 2 + r * 0.5f, h / 2 - r * 0.35f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawPath(tick, paint);
        }
    }
}
