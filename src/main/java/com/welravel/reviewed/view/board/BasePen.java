package com.welravel.reviewed.view.board;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public abstract class BasePen {
    public float mPenWidth;	// 画笔宽度
    public int mPenColor;	// 画笔颜色
	public int mTransparent; // 画笔透明度
    public Paint mPaint;
    /**
     * Shape selector taking the DRAW_SHAPE_* values. PathItem.refreshPath treats 0 as freehand by
     * comparing it with BASE_PEN_COMMON, which is also 0.
     */
    public int mPenShape = 0;  //自由画线 0，直线 1，矩形 2，椭圆 3，圆形 4，箭头 5

    /**
     * Pen categories for PathItem's constructor. They reuse the same ints as the shape constants,
     * so BASE_PEN_ERASER equals DRAW_SHAPE_ARROW. Never mix the two sets.
     */
    public static final int BASE_PEN_COMMON = 0;
    public static final int BASE_PEN_ERASER = 5;

    public static final int DRAW_SHAPE_LINE = 0;  //画线
    public static final int DRAW_SHAPE_LINE_VERTICAL = 1;  //直线
    public static final int DRAW_SHAPE_RECT = 2;  //矩形
    public static final int DRAW_SHAPE_OVAL = 3;  //椭圆
    public static final int DRAW_SHAPE_OVAL_CENTER = 4;  //圆形
    public static final int DRAW_SHAPE_ARROW = 5;  //箭头

    /**
     * 设置画笔宽度
     * @param width	画笔宽度
     */
    public void setPenWidth(float width)
    {
        mPenWidth = width;
    }

    /**
     * 设置画笔颜色
     * @param color 画笔颜色
     */
    public void setPenColor(int color)
    {
        mPenColor = color;
    }

    /**
     * 获取画笔宽度
     * @return	画笔宽度
     */
    public float getPenWidth()
    {
        return mPenWidth;
    }

    /**
     * 获取画笔颜色
     * @return 画笔颜色
     */
    public int getPenColor()
    {
        return mPenColor;
    }

    /**
     * 设置画笔信息
     * @param penColor	画笔颜色
     * @param penWidth	画笔宽度
     */
    public abstract void setPenInfo(int penColor, float penWidth);
    /**
     * 绘制画笔绘制的路径
     * @param canvas	画布
     * @param item 路径对象
     */
    public abstract void draw(Canvas canvas, final PathItem item);

    /**
     * 监听手势事件
     * @param event 手势事件
     * @param canvas 画布
     */
    public boolean onTouchEvent(MotionEvent event, Canvas canvas)
    {
        // By default a pen consumes no touch events; subclasses override to handle them.
        return false;
    }

    public void setPenShape(int penShape) {
        this.mPenShape = penShape;
    }

    public int getPenShape() {
        return mPenShape;
    }
}
