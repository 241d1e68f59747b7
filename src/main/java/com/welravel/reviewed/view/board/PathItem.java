/*
 * Holds one stroke's Path and the pen that draws it, and rebuilds that path from touch
 * coordinates. In free-draw mode refreshPath appends quadratic segments to the same path. In shape
 * modes it resets the path on every update and builds a line, rectangle, oval, circle or arrow
 * between the two point pairs. The constructor creates a CommonPen only for BASE_PEN_COMMON; other
 * categories need setPen before refreshPath, because it reads the bound pen's shape. rotateVec
 * supplies the vector math that drawAL and drawArrowPath use to place arrowhead corners.
 */
package com.welravel.reviewed.view.board;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * 路径管理类
 */
public class PathItem {

    private final int mPenCate;
    private final Path mPath;
    private BasePen mBasePen;
    /**
     * True until the first free-draw update, which is the only one that uses its own first point
     * pair as the control point.
     */
    private boolean mDownFirst = true;
    private float mLastPointX, mLastPointY;

    public PathItem(final int cate) {
        mPath = new Path();
        mPenCate = cate;
        if (BasePen.BASE_PEN_COMMON == cate) {
            mBasePen = new CommonPen();
        }
    }

    public BasePen bindPen() {
        return mBasePen;
    }

    public Path getPath() {
        return mPath;
    }

    public int getPenStyle() {
        return mPenCate;
    }

    /**
     * Scratch path reused by drawArrowPath for the head triangle; it is created lazily and reset
     * on each call.
     */
    private Path mArrowPath;

    //直线(箭头)
    public void drawAL(int sx, int sy, int ex, int ey,
                       Paint paint, Canvas c, boolean hasdoubleJianTou) {
        // When start and end coincide, the end is moved right by 8 units (16 with two heads) and
        // the method recurses once; the moved end differs from the start, so recursion stops
        // there.
        if (sx == ex && sy == ey)//起点与终点重合时延长终点
        {
            if (hasdoubleJianTou)ex += 16; else ex += 8;
            drawAL(sx, sy, ex, ey, paint, c, hasdoubleJianTou);
        }
        else {
            c.drawLine(sx, sy, ex, ey, paint);
            // With H = 8 and L = 3.5, each head corner lies atan(3.5/8) ≈ 23.6° off the shaft and
            // sqrt(3.5² + 8²) ≈ 8.73 back from the tip.
            double H = 8; //箭头高度
            double L = 3.5; //底边的一半

            int x3 = 0;
            int y3 = 0;
            int x4 = 0;
            int y4 = 0;
            double awrad = Math.atan(L / H); //箭头角度
            double arraow_len = Math.sqrt(L * L + H * H); //箭头的长度
            double[] arrXY_1 = rotateVec(ex - sx, ey - sy, awrad, true, arraow_len);
            double[] arrXY_2 = rotateVec(ex - sx, ey - sy, -awrad, true, arraow_len);
            // Subtracting the rotated, rescaled shaft vector from the tip steps back along the
            // shaft and to one side, giving one base corner; the negated angle gives the mirror
            // corner.
            double x_3 = ex - arrXY_1[0]; //(x3,y3)是第一端点
            double y_3 = ey - arrXY_1[1];
            double x_4 = ex - arrXY_2[0]; //(x4,y4)是第二端点		
            double y_4 = ey - arrXY_2[1];
            // intValue truncates toward zero, so corner coordinates lose their fraction instead of
            // being rounded to nearest.
            Double X3 = new Double(x_3);
            x3 = X3.intValue();
            Double Y3 = new Double(y_3);
            y3 = Y3.intValue();
            Double X4 = new Double(x_4);
            x4 = X4.intValue();
            Double Y4 = new Double(y_4);
            y4 = Y4.intValue();
            //画箭头的一半
            Path triangle = new Path();
            //对起始坐标进行设定
            triangle.moveTo(ex, ey);
            triangle.lineTo(x3, y3);
            triangle.lineTo(x4, y4);
            triangle.close();
            c.drawPath(triangle, paint);
            //画箭头的另一半
            if (hasdoubleJianTou) {
                // The second head uses the reversed shaft vector, so its corners sit back from the
                // start point.
                double[] arrXY1 = rotateVec(sx - ex, sy - ey, awrad, true, arraow_len);
                double[] arrXY2 = rotateVec(sx - ex, sy - ey, -awrad, true, arraow_len);
                double x_1 = sx - arrXY1[0]; //(x1,y1)是第一端点
                double y_1 = sy - arrXY1[1];
                double x_2 = sx - arrXY2[0]; //(x2,y2)是第二端点
                double y_2 = sy - arrXY2[1];
                Double X1 = new Double(x_1);
                int x1 = X1.intValue();
                Double Y1 = new Double(y_1);
                int y1 = Y1.intValue();
                Double X2 = new Double(x_2);
                int x2 = X2.intValue();
                Double Y2 = new Double(y_2);
                int y2 = Y2.intValue();
                //画箭头的另一半
                Path triangle1 = new Path();
                //对起始坐标进行设定
                triangle1.moveTo(sx, sy);
                triangle1.lineTo(x1, y1);
                triangle1.lineTo(x2, y2);
                triangle1.close();
                c.drawPath(triangle1, paint);
            }
        }
    }

    ////数据更新
    public void refreshPath(final float newx, final float newy, final float oldx, final float oldy) {
        // Shape 0 is free drawing: segments accumulate on one path. Every other shape rebuilds the
        // path from scratch on each update.
        if (mBasePen.mPenShape == BasePen.BASE_PEN_COMMON) {
            if (mDownFirst) {
                mPath.quadTo(newx, newy, oldx, oldy);
                mDownFirst = false;
            } else {
                // After the first update, the control point is the previous segment's end point
                // stored below, and each segment ends at the latest second point pair.
                mPath.quadTo(mLastPointX, mLastPointY, oldx, oldy);
            }

            mLastPointX = oldx;
            mLastPointY = oldy;

        } else {
            // Resetting makes the shape follow the latest drag position instead of piling up
            // outlines from earlier updates.
            mPath.reset();
            switch (mBasePen.mPenShape) {
                case BasePen.DRAW_SHAPE_LINE_VERTICAL:
                    mPath.moveTo(newx, newy);
                    mPath.lineTo(oldx, oldy);
                    break;
                // The branches order the corners so that left < right and top < bottom whatever
                // way the drag went. For example, (50,40) then (10,80) reach the else branch and
                // call addRect(10,40,50,80).
                case BasePen.DRAW_SHAPE_RECT:
                    //画错方向可正常
                    if (newx < oldx) {
                        if (newy < oldy)
                            mPath.addRect(newx, newy, oldx, oldy, Path.Direction.CCW);
                        else
                            mPath.addRect(newx, oldy, oldx, newy, Path.Direction.CCW);
                    } else {
                        if (newy < oldy)
                            mPath.addRect(oldx, newy, newx, oldy, Path.Direction.CCW);
                        else
                            mPath.addRect(oldx, oldy, newx, newy, Path.Direction.CCW);
                    }
                    break;
                // Uses the same corner ordering as the rectangle, giving the oval's bounding box.
                case BasePen.DRAW_SHAPE_OVAL:
                    if (newx < oldx) {
                        if (newy < oldy)
                            mPath.addOval(newx, newy, oldx, oldy, Path.Direction.CCW);
                        else
                            mPath.addOval(newx, oldy, oldx, newy, Path.Direction.CCW);
                    } else {
                        if (newy < oldy)
                            mPath.addOval(oldx, newy, newx, oldy, Path.Direction.CCW);
                        else
                            mPath.addOval(oldx, oldy, newx, newy, Path.Direction.CCW);
                    }

                    break;
                case BasePen.DRAW_SHAPE_OVAL_CENTER:
                    // The circle is centred on the first point, with radius equal to the distance
                    // to the second. For example, (0,0) and (3,4) give radius 5.
                    float dx = (newx - oldx);
                    float dy = (newy - oldy);
                    float radius = (float) Math.sqrt(dx * dx + dy * dy);
                    mPath.addCircle(newx, newy, radius, Path.Direction.CCW);
                    break;
                case BasePen.DRAW_SHAPE_ARROW:
                    // The arrow runs from the first point to the second, with a head height of 25.
                    drawArrowPath(mPath, newx, newy, oldx, oldy, 25);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * With length 25, H = 25, L = 12.5 and halfL = 6.25. The shaft is a triangle from the start to
     * two points about 20.77 behind the tip (sqrt(6.25² + 25²) − 5 ≈ 25.77 − 5). Those points lie
     * inside the head triangle that is appended afterwards.
     */
    private void drawArrowPath(Path path, float sx, float sy, float ex, float ey, float length) {
        // Equal points give no direction, and rotateVec would then normalise a zero-length vector.
        // The path is therefore left as refreshPath reset it, empty.
        if (sx == ex && sy == ey) {//起点与终点重合时无方向
            return;
        }
        double H = length;            //箭头高度
        double L = length / 2f;       //箭头底边的一半
        double halfL = L / 2;         //箭杆末端宽度的一半

        //箭杆：由起点到终点附近两点组成的三角形
        double awrad = Math.atan(halfL / H);
        double arraow_len = Math.sqrt(halfL * halfL + H * H) - 5;
        double[] arrXY_1 = rotateVec(ex - sx, ey - sy, awrad, true, arraow_len);
        double[] arrXY_2 = rotateVec(ex - sx, ey - sy, -awrad, true, arraow_len);
        path.moveTo(sx, sy);
        path.lineTo((float) (ex - arrXY_1[0]), (float) (ey - arrXY_1[1]));
        path.lineTo((float) (ex - arrXY_2[0]), (float) (ey - arrXY_2[1]));
        path.close();

        // The head corners lie atan(12.5/25) ≈ 26.6° off the shaft and sqrt(12.5² + 25²) ≈ 27.95
        // back from the tip.
        awrad = Math.atan(L / H); //箭头角度
        arraow_len = Math.sqrt(L * L + H * H); //箭头的长度
        double[] arrXY_3 = rotateVec(ex - sx, ey - sy, awrad, true, arraow_len);
        double[] arrXY_4 = rotateVec(ex - sx, ey - sy, -awrad, true, arraow_len);
        //箭头两侧的点位
        double point_3_X = ex - arrXY_3[0]; //第一端点
        double point_3_Y = ey - arrXY_3[1];
        double point_4_X = ex - arrXY_4[0]; //第二端点
        double point_4_Y = ey - arrXY_4[1];

        //重置路径
        if (mArrowPath == null) {
            mArrowPath = new Path();
        }
        mArrowPath.reset();
        mArrowPath.moveTo(ex, ey);
        mArrowPath.lineTo((float) point_4_X, (float) point_4_Y);
        mArrowPath.lineTo((float) point_3_X, (float) point_3_Y);
        mArrowPath.close();
        // addPath appends the head's contour to the stroke path, which is why the scratch path can
        // be reset and reused on the next call.
        path.addPath(mArrowPath);
    }

    /**
     * Rotates (px, py) by ang radians and, when isChLen is true, rescales the result to newLen;
     * for example (10, 0) at angle 0 with newLen 5 gives (5, 0). When isChLen is false the result
     * stays {0, 0}, because the rotated values are stored only inside that branch.
     */
    public double[] rotateVec(float px, float py, double ang, boolean isChLen, double newLen) {
        double mathstr[] = new double[2];
        //矢量旋转函数，参数含义分别是x分量、y分量、旋转角、是否改变长度、新长度
        double vx = 0, vy = 0;
        vx = px * Math.cos(ang) - py * Math.sin(ang);
        vy = px * Math.sin(ang) + py * Math.cos(ang);
        if (isChLen) {
            double d = Math.sqrt(vx * vx + vy * vy);
            vx = vx / d * newLen;
            vy = vy / d * newLen;
            mathstr[0] = vx;
            mathstr[1] = vy;
        }
        return mathstr;
    }

    /**
     * Replaces the bound pen. Items whose category is not BASE_PEN_COMMON have no pen until this
     * is called, and refreshPath and EraserPen.draw both read it.
     */
    public void setPen(BasePen pen) {
        mBasePen = pen;
    }
}
