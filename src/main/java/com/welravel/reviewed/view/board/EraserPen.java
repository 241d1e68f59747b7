/*
 * An eraser pen that wipes pixels along a PathItem's path by stroking it with a CLEAR transfer
 * mode, taking the stroke width from the pen bound to that item.
 */
package com.welravel.reviewed.view.board;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * 橡皮画笔
 */
public class EraserPen extends BasePen {

    public EraserPen(int penColor, float penWidth, int pPenLevel) {
        mPenColor = penColor;
        mPenWidth = penWidth;
        mTransparent = pPenLevel;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // CLEAR zeroes the destination pixels under the stroke whatever the paint color is, so
        // mPenColor has no visible effect.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Does nothing, so color and width given after construction are ignored by this pen.
     */
    @Override
    public void setPenInfo(int penColor, float penWidth) {
    }

    @Override
    public void draw(Canvas canvas, final PathItem item) {
        if (null == mPaint || null == canvas) {
            throw new IllegalArgumentException("EraserPen Draw Argument Exception");
        }

        // The width comes from item.bindPen(), so the item must have a pen, either created for
        // BASE_PEN_COMMON or set through setPen.
        mPaint.setStrokeWidth(item.bindPen().getPenWidth());
        mPaint.setAlpha(0);
        canvas.drawPath(item.getPath(), mPaint);

    }
}
