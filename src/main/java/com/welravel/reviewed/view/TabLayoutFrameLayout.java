/*
 * Clips this FrameLayout's own drawing to a rounded rectangle with 8 dp corners.
 */
package com.welravel.reviewed.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.DensityUtils;

public class TabLayoutFrameLayout extends FrameLayout {

    public TabLayoutFrameLayout(@NonNull Context context) {
        super(context);
    }

    public TabLayoutFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayoutFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 圆角裁剪
        Path path = new Path();
        // The path is rebuilt on each draw from the measured size, so the clip follows resizes; 8
        // dp is converted to pixels for both corner radii.
        path.addRoundRect(new RectF(0, 0, getMeasuredWidth(),getMeasuredHeight()), DensityUtils.dip2px(getContext(),8), DensityUtils.dip2px(getContext(),8), Path.Direction.CW);
        // INTERSECT narrows the current clip, so anything super.onDraw paints falls inside the
        // rounded corners.
        canvas.clipPath(path, Region.Op.INTERSECT);
        super.onDraw(canvas);
    }
}
