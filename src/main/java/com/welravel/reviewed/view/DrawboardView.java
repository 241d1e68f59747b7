/*
 * Draws freehand strokes over an image shown through a matrix, reports each stroke point for
 * recording and can rebuild strokes from recorded points. A single-finger move beyond the touch
 * slop starts a PathItem, later moves extend it and lifting the finger ends it. Each point is kept
 * in drawable coordinates in items. While a RecordTimeEvent is known, each point is also sent to
 * ClassActionRecorder as fractions of the drawable bounds with a pause-adjusted time. replayAction
 * scales such fractions back and rebuilds strokes the same way, and onDraw paints the image and
 * then every item through drawMatrix, clipped to the drawable bounds.
 */
package com.welravel.reviewed.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.welravel.reviewed.bean.ClassActionInfo;
import com.welravel.reviewed.bean.RecordTimeEvent;
import com.welravel.reviewed.view.board.PathItem;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.LinkedList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.ClassActionRecorder;

/**
 * 绘制控制类
 */
public class DrawboardView extends AppCompatImageView {

    /**
     * 触摸有效值
     */
    private final int touchSlop;

    /**
     * 抗锯齿滤镜
     */
    private PaintFlagsDrawFilter drawFilter;
    /**
     * 默认笔刷宽度
     */
    public static final float DEFAULT_STROKE_WIDTH = 5;
    /**
     * 最细笔刷宽度
     */
    private static final float MIN_STROKE_WIDTH = 4.0f;

    /**
     * matrix数组
     */
    private static final float[] IDENTITY_MATRIX = {1, 0, 0, 0, 1, 0, 0, 0, 1};

    /**
     * 是否处于绘制状态
     */
    private boolean drawing;
    /**
     * 绘制的线集合
     */
    private List<PathItem> items;
    /**
     * 已经撤销的线
     */
    private List<PathItem> undoneItems;

    /**
     * 当前的 线
     */
    private PathItem currentItem;

    /**
     * Set only from the sticky RecordTimeEvent; while it is null, strokes and undos are drawn but
     * not reported.
     */
    private RecordTimeEvent recordTime;

    private String bgImagePath;

    /**
     * Stamped on each reported stroke point and each reported undo.
     */
    private int bgImageIndex;

    private Context context;

    private OnDrawLineListener drawLineListener;

    public interface OnDrawLineListener {
        void onDrawLine(DrawboardView view, int pTag, float realX, float realY);
    }

    /**
     * 上一次的位置
     */
    private float lastX;
    /**
     * lastX and lastY hold the stroke's first point: they are set when a stroke starts and not
     * during moves, unlike lastPoint, which advances on every move.
     */
    private float lastY;


    /**
     * 是否处于触摸状态
     */
    private int touchState = 1;

    /**
     * 是否需要重绘
     */
    private boolean redrawPending;
    /**
     * 是否清除缓存区
     */
    private boolean clearPending;

    private int pendingIndex;

    private Disposable disposable = null;


    /**
     * 笔刷颜色
     */
    private String penColor = "#FF0800";

    //直线画笔
    public boolean straightLines = false;

    /**
     * 笔刷类型
     */
    private int penMode = 0;

    /**
     * 笔刷宽度
     */
    private float penWidth = DEFAULT_STROKE_WIDTH;

    /**
     * 上一次点击的位置点
     */
    private float[] lastPoint = new float[2];


    /**
     * Maps drawable coordinates to view coordinates; strokes are stored in drawable coordinates
     * and drawn through this matrix, and toDrawableCoords and getRealDrawableBounds read it too.
     */
    private Matrix drawMatrix = new Matrix();

    private float[] matrixValues = new float[9];

    /**
     * Scratch storage that is refilled from drawMatrix on every toDrawableCoords call.
     */
    private Matrix inverseMatrix = new Matrix();


    /**
     * While false, moves and ups pass to the image view, so no live stroke starts or ends and undo
     * is not reported; replayAction still draws.
     */
    private boolean canDraw = true;

    public DrawboardView(Context context) {
        this(context, null);
    }

    public DrawboardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // A finger must move more than this many pixels before a stroke starts, so a tap or a
        // small jitter draws nothing.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init();
    }


    /**
     * 重置清空所有绘制
     */
    private void reset(boolean clear) {
        // The next onDraw reads these flags: it paints transparent, clears the flags and, when
        // clearing, resets drawing and skips the stroke pass for that frame.
        clearPending = clear;
        redrawPending = true;
        if (clear) {
            try {
                items.clear();
                undoneItems.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                // The redraw is queued even if clearing the lists threw.
                postInvalidate();
            }
        }
    }

    /**
     * 初始化view的样式
     */
    private void init() {
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setBackgroundColor(Color.TRANSPARENT);
        //按矩阵显示图片
        setScaleType(ScaleType.MATRIX);

        items = new LinkedList<>();
        undoneItems = new LinkedList<>();
    }

    /**
     * 把触摸的点转化为图片对应坐标
     *
     * @param x 触摸点x
     * @param y 触摸点y
     * @return x, y
     */
    private float[] toDrawableCoords(float x, float y) {
        float[] touchPoint = new float[]{x, y};
        // The inverse is rebuilt on each call, so a changed drawMatrix is picked up. With scale 2
        // and translation 10, a touch at (110, 60) maps to (50, 25).
        drawMatrix.invert(inverseMatrix);
        inverseMatrix.mapPoints(touchPoint);
        return touchPoint;
    }

    /**
     * 上报线的数据
     */
    private void reportAction(int pTag, float x, float y) {
        if (recordTime != null) {
            Log.e("QING","当前时间 "+(System.currentTimeMillis() - recordTime.getBeginTime()));
            ClassActionInfo info = new ClassActionInfo();
            // Every stroke point is reported with action 4, and pTag carries the step as
            // onTouchEvent sends it: 0 starts a stroke, 2 continues it and 1 ends it.
            info.setAction(4);
            info.setColor(penColor);
            info.setStorkeWidth(penWidth);
            info.setpTag(pTag);
            // Time runs from the recording start minus the paused time; for example, a recording
            // started 9000 ms ago with 2000 ms paused gives 7000.
            info.setTimePoint(System.currentTimeMillis() - recordTime.getBeginTime() - recordTime.getPauseTime());
            info.setX(x);
            info.setY(y);
            info.setBgImageIndex(bgImageIndex);
            ClassActionRecorder.getInstance().addAction(info);
        }
    }

    /**
     * 获取图片的实际绘制区域
     */
    private RectF getRealDrawableBounds() {
        RectF rect;
        // Without a drawable, or with one that has no intrinsic size (-1), the view's own size is
        // used instead.
        if (getDrawable() == null || getDrawable().getIntrinsicWidth() == -1 || getDrawable().getIntrinsicHeight() == -1) {
            rect = new RectF(0, 0, getWidth(), getHeight());
        } else {
            rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        }
        // The rect is mapped to view coordinates and then the scale and translation are undone, so
        // for a scale-and-translate matrix the result is the drawable's own rect: a 200x100
        // drawable with scale 2 and translation 10 maps to (10, 10, 410, 210) and back to (0, 0,
        // 200, 100).
        drawMatrix.mapRect(rect);
        drawMatrix.getValues(matrixValues);
        float left = (rect.left - matrixValues[Matrix.MTRANS_X]) / matrixValues[Matrix.MSCALE_X];
        float right = (rect.right - matrixValues[Matrix.MTRANS_X]) / matrixValues[Matrix.MSCALE_X];
        float top = (rect.top - matrixValues[Matrix.MTRANS_Y]) / matrixValues[Matrix.MSCALE_Y];
        float bottom = (rect.bottom - matrixValues[Matrix.MTRANS_Y]) / matrixValues[Matrix.MSCALE_Y];
        rect.set(left, top, right, bottom);
        return rect;
    }

    /**
     * 判断当前位置是否在绘制区域内部
     */
    private boolean isInsideBounds(float[] point) {
        RectF drawBounds = getRealDrawableBounds();
        // The point must already be in drawable coordinates, as toDrawableCoords returns them.
        return drawBounds.contains(point[0], point[1]);
    }

    /**
     * 清空显示的线
     */
    public void clear() {
        reset(true);
    }

    /**
     * 回放线的数据
     *
     * @param x 标准化坐标 (0 - 1)
     * @param y 标准化坐标 (0 - 1)
     */
    public void replayAction(ClassActionInfo info, float x, float y) {

        // x and y are fractions of the drawable bounds as reportAction sent them, and they are
        // scaled back by its width and height: 0.25 of a 200-wide drawable gives 50.
        RectF realDrawable = getRealDrawableBounds();

        // An empty colour keeps the previous pen colour, and the width is always the view's
        // penWidth, not a recorded one.
        if (!TextUtils.isEmpty(info.getColor())) {
            penColor = info.getColor();
        }
        int pTag = info.getpTag();
        switch (pTag) {
            case 0:
                currentItem = new PathItem(0);        //记录新的笔
                currentItem.bindPen().setPenInfo(Color.parseColor(penColor), penWidth);

                //极细的点 直接进行设置
                if (info.getAction() == 10) {
                    currentItem.bindPen().setPenShape(3);
                    currentItem.getPath().moveTo(x, y);
                    lastPoint[0] = x;
                    lastPoint[1] = y;
                    lastX = x;
                    lastY = y;

                    double distance = Math.hypot(info.getWidth() / 2, info.getHeight() / 2);
                    //点的笔刷形状比较特殊
                    currentItem.refreshPath(lastX, lastY, (float) (lastX + distance), (float) (lastY + distance));
                }else {

                    currentItem.bindPen().setPenShape(0);
                    currentItem.getPath().moveTo(realDrawable.width() * x, realDrawable.height() * y);
                    lastPoint[0] = realDrawable.width() * x;
                    lastPoint[1] = realDrawable.height() * y;

                    lastX = realDrawable.width() * x;
                    lastY = realDrawable.height() * y;

                }


                items.add(currentItem);                     //加入容器之中

                break;
            case 1:
            case 2: {
                // Continuation points outside the bounds are skipped and do not move lastPoint, so
                // the next point inside joins the last one that was inside.
                if (isInsideBounds(new float[]{realDrawable.width() * x, realDrawable.height() * y})) {
                    // The segment ends halfway between the previous point and the new one; for
                    // example, 40 and 60 give 50.
                    float newX = (lastPoint[0] + realDrawable.width() * x) / 2;
                    float newY = (lastPoint[1] + realDrawable.height() * y) / 2;


                    currentItem.refreshPath(lastX, lastY, newX, newY);
                    //持续绘制 记录新的线段
                    lastPoint[0] = realDrawable.width() * x;
                    lastPoint[1] = realDrawable.height() * y;
                }

                break;
            }
        }


        // Any other pTag only updates the pen colour before this redraw.
        invalidate();
    }

    /**
     * Sticky, so an event posted before this view registered is delivered on the main thread as
     * soon as the view is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRecordTimeEvent(RecordTimeEvent event) {
        recordTime = event;
    }

    /**
     * 截取板书内容
     */
    @SuppressLint("WrongThread")
    public Bitmap captureBitmap(float scaleValue, float realLeft, float realTop, float realWidth, float realHeight) {
        // The cropped image is written to this same cache file on every call, overwriting the last
        // one, before any scaling.
        String path = context.getCacheDir().getPath() + "/test.png";
        FileOutputStream fos = null;
        setDrawingCacheEnabled(true);
        Bitmap bmp = null;
        try {

            // The crop is taken from the drawing cache of the whole view, with the float bounds
            // truncated to ints (10.9 becomes 10). A rect outside the cache makes createBitmap
            // throw IllegalArgumentException, and null is then returned.
            bmp = Bitmap.createBitmap(this.getDrawingCache(), (int) realLeft, (int) realTop, (int) realWidth, (int) realHeight);
            fos = new FileOutputStream(path);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);

            // 是否对bitmap进行缩放
            if (scaleValue > 0) {
                Matrix matrix = new Matrix();
                matrix.postScale(scaleValue, scaleValue);   //长和宽放大缩小的比例
                bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
            }
        } catch (FileNotFoundException e) {
            Log.e("REVIEW : ", "******* 图片地址异常 *******");
        } catch (IllegalArgumentException e) {
            Log.e("REVIEW : ", "******* 宽或者高异常 *******");
        } catch (Exception e) {
            Log.e("REVIEW : ", "******* 截取坐标图片出错 *******");
        } finally {
            // Runs on failure too, so the cache never stays enabled and the file is always closed.
            setDrawingCacheEnabled(false);
            destroyDrawingCache();
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        // Null when the crop failed; when only the scaling failed, this is the unscaled crop.
        return bmp;
    }

    /**
     * 记录背景图片信息
     */
    public void setBgImage(int index, String path) {
        // The index is attached to every action reported after this call.
        this.bgImageIndex = index;
        bgImagePath = path;
    }

    /**
     * 撤销上一步操作
     */
    public void undo() {
        // The newest stroke moves to undoneItems, so strokes are undone in the reverse of the
        // order in which they started.
        if (items.size() > 0) {
            //移除当前操作
            PathItem pathItem = items.remove(items.size() - 1);
            //添加到缓存序列
            undoneItems.add(pathItem);

            invalidate();
        }

        // An undo action is reported even when there was nothing to remove, but only for a live
        // undo: a replayed one (drawing off) is not recorded again. Same time base as the strokes.
        if (recordTime != null && canDraw) {
            ClassActionInfo info = new ClassActionInfo();
            info.setAction(1);
            info.setTimePoint(System.currentTimeMillis() - recordTime.getBeginTime() - recordTime.getPauseTime());
            info.setBgImageIndex(bgImageIndex);
            ClassActionRecorder.getInstance().addAction(info);
        }


    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Follows the recording clock while on screen; balanced by onDetachedFromWindow.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Any pending subscription ends when the view leaves the window.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawing a recycled bitmap throws, so the whole frame is skipped until a live bitmap is
        // set.
        if (getDrawable() != null && getDrawable() instanceof BitmapDrawable) {
            if (((BitmapDrawable) getDrawable()).getBitmap().isRecycled())
                return;
        }

        super.onDraw(canvas);

        // After a clear, this frame returns before the stroke pass and also ends any stroke in
        // progress by resetting drawing.
        if (redrawPending) {
            canvas.drawColor(Color.TRANSPARENT);
            redrawPending = false;
            //重绘完成以后 清除状态
            if (clearPending) {
                clearPending = false;
                drawing = false;
                return;
            }
        }
        canvas.save();
        //设置抗锯齿
        canvas.setDrawFilter(drawFilter);
        //设置新的Matrix属性
        canvas.concat(drawMatrix);
        //按照图片区域裁剪
        canvas.clipRect(getRealDrawableBounds());
        // Strokes are drawn in the order they were added, so later ones cover earlier ones.
        for (int i = 0; i < items.size(); i++) {
            PathItem pathItem = items.get(i);
            //画笔绘画
            pathItem.bindPen().draw(canvas, pathItem);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a single-finger down sets downPoint; true is returned so the later moves
                // and the up arrive here.
                if (event.getPointerCount() == 1) {
                    downPoint = new PointF(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Multi-finger gestures and a disabled board fall through to the image view's own
                // handling.
                if (event.getPointerCount() != 1) {
                    return super.onTouchEvent(event);
                }

                if (!canDraw) {
                    return super.onTouchEvent(event);
                }

                // A stroke starts once the finger is more than touchSlop from downPoint on either
                // axis, for example a 10 px move in x with a slop of 8. The stroke's first point
                // is where the slop was crossed, not the down point.
                if (!drawing && (Math.abs(event.getX() - downPoint.x) > touchSlop || Math.abs(event.getY() - downPoint.y) > touchSlop)) {
                    drawing = true;
                    //计算出当前触摸点对应在Drawable上的坐标
                    float[] tempPoint = toDrawableCoords(event.getX(), event.getY());

                    {               //绘制线
                        currentItem = new PathItem(0);        //记录新的笔
                        currentItem.bindPen().setPenInfo(Color.parseColor(penColor), penWidth);
                        currentItem.getPath().moveTo(tempPoint[0], tempPoint[1]);
                        items.add(currentItem);                                     //加入容器之中
                    }
                    float[] sizePoint = new float[2];
                    RectF rect = getRealDrawableBounds();
                    // Coordinates are reported as fractions of the drawable bounds: x 50 in a
                    // 200-wide drawable gives 0.25, which replayAction scales back.
                    sizePoint[0] = tempPoint[0] / rect.width();
                    sizePoint[1] = tempPoint[1] / rect.height();
                    reportAction(0, sizePoint[0], sizePoint[1]);

                    //缓存下位置
                    lastPoint[0] = tempPoint[0];
                    lastPoint[1] = tempPoint[1];
                    lastX = tempPoint[0];
                    lastY = tempPoint[1];

                    touchState = MotionEvent.ACTION_MOVE;
                    return true;
                }

                if (drawing) {


                    //计算出当前触摸点对应在Drawable上的坐标
                    float[] tempPoint = toDrawableCoords(event.getX(), event.getY());
                    //计算中间坐标点
                    float newX = (lastPoint[0] + tempPoint[0]) / 2;
                    float newY = (lastPoint[1] + tempPoint[1]) / 2;

                    // Each move passes refreshPath the stroke's first point and the new midpoint;
                    // lastPoint then advances to the raw touch point.
                    currentItem.refreshPath(lastX, lastY, newX, newY);

                    invalidate();

                    float[] sizePoint = new float[2];
                    RectF rect = getRealDrawableBounds();
                    sizePoint[0] = tempPoint[0] / rect.width();
                    sizePoint[1] = tempPoint[1] / rect.height();
                    reportAction(2, sizePoint[0], sizePoint[1]);

                    //缓存下位置
                    lastPoint[0] = tempPoint[0];
                    lastPoint[1] = tempPoint[1];

                    touchState = MotionEvent.ACTION_MOVE;
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Up or cancel ends a stroke only if one was started and drawing is still allowed.
                if (drawing && canDraw) {

                    //计算出当前触摸点对应在Drawable上的坐标
                    float[] tempPoint = toDrawableCoords(event.getX(), event.getY());
                    // An end point outside the bounds adds no final segment and is not reported,
                    // but the stroke still ends.
                    if (isInsideBounds(tempPoint)) {
                        //计算中间坐标点
                        float newX = (lastPoint[0] + tempPoint[0]) / 2;
                        float newY = (lastPoint[1] + tempPoint[1]) / 2;

                        //直线画笔 单独处理
                        if (!straightLines) {
                            //添加进入笔刷容器中
                            currentItem.getPath().quadTo(lastPoint[0], lastPoint[1], newX, newY);
                        }
                        invalidate();
                        float[] sizePoint = new float[2];
                        RectF rect = getRealDrawableBounds();
                        sizePoint[0] = tempPoint[0] / rect.width();
                        sizePoint[1] = tempPoint[1] / rect.height();
                        reportAction(1, sizePoint[0], sizePoint[1]);

                    }
                    // Cleared on this path whether or not the end point was inside, so the next
                    // stroke must pass touchSlop again.
                    drawing = false;

                    touchState = MotionEvent.ACTION_UP;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The finger position at the last single-finger ACTION_DOWN, used for the touchSlop test.
     */
    private PointF downPoint;

    public void setIsCanDrawLine(boolean canDraw) {
        this.canDraw = canDraw;
    }

    public void setOnDrawLineListener(OnDrawLineListener drawLineListener) {
        this.drawLineListener = drawLineListener;
    }

    /**
     * 设置颜色
     *
     * @param penColor 需要设置的颜色值
     */
    public void setPenColor(String penColor) {
        // Parsed with Color.parseColor when a stroke starts, which throws unless the string is a
        // form that method accepts, such as #RRGGBB.
        this.penColor = penColor;
    }
}
