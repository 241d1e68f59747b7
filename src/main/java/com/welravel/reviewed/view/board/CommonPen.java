/*
 * A stroke pen that draws a PathItem's path as an anti-aliased outline with round joins and caps,
 * starting from width 5 and a fixed red-orange color.
 */
package com.welravel.reviewed.view.board;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class CommonPen extends BasePen {


	public CommonPen()
	{
		mPenColor = Color.parseColor("#ff1000");
		mPenWidth = 5;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	@Override
	public void setPenInfo(int penColor, float penWidth) {
        mPenColor = penColor;
        mPenWidth = penWidth;
	}

	@Override
	public void draw(Canvas canvas, final PathItem item) {
		if (null == mPaint || null == canvas)
		{
			throw new IllegalArgumentException("Pen Draw Argument Exception");
		}
		
		// Width and color are copied into the Paint here on every draw rather than in the setters,
		// so anything set through setPenInfo or the setters takes effect at the next draw.
		mPaint.setStrokeWidth(mPenWidth);
		mPaint.setColor(mPenColor);
        canvas.drawPath(item.getPath(), mPaint);
        
	}
}
