/*
 * Draws its bitmap drawable as a circle on top of a filled rectangle, with a drop shadow under the
 * circle and a ring around it. The constructor reads colours and ring width from XML and builds
 * three paints once. onMeasure then stores the view size and derives the circle radius. Every
 * onDraw with a drawable rebuilds the bitmap shader and paints the fill, the image circle and the
 * ring in that order; without a drawable it falls back to normal image view drawing. onDraw relies
 * on the size and radius that onMeasure stored.
 */
package com.welravel.review.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.welravel.review.R;

/**
 * 圆形图片控件
 * 用 BitmapShader 绘制圆形图片，带阴影、背景和描边
 */


public class CircleImageView extends AppCompatImageView {


    /**
     * These three are set only from XML; when an attribute is absent its field stays zero, which
     * means no ring width or a fully transparent colour.
     */
    private int borderWidth;
    private int borderColor;
    private int backgroundColor;

    /**
     * Radius of the image circle; the ring is drawn just outside it.
     */
    private int radius;

    private int viewWidth;
    private int viewHeight;

    private BitmapShader shader;

    private Matrix matrix;

    private Paint borderPaint;
    private Paint strokePaint;
    private Paint fillPaint;


    public CircleImageView(@NonNull Context context) {
        this(context, null);
    }

    public CircleImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }


    private void initAttrs(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleHead);
        int count = typedArray.getIndexCount();
        // getIndexCount and getIndex only cover attributes actually written in the XML, so the
        // loop never touches fields whose attribute is missing.
        for (int index = 0; index < count; index++) {
            int itemIndex = typedArray.getIndex(index);
            // 属性在 R.styleable.CircleHead 中的下标
            switch (itemIndex) {
                case 2:
                    borderColor = typedArray.getColor(itemIndex, 0xFF00FF00);
                    break;
                case 0:
                    backgroundColor = typedArray.getColor(itemIndex, 0xFFFFFF00);
                    break;
                case 1:
                    borderWidth = (int) typedArray.getDimension(itemIndex, 0);
                    break;
            }
        }
        typedArray.recycle();

        matrix = new Matrix();
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(12);


        //设置阴影
        setLayerType(LAYER_TYPE_SOFTWARE, borderPaint);
        // The shadow belongs to the paint that draws the image circle, so it falls around that
        // circle, blurred by 13 px and offset 5 px right and down. The software layer set above is
        // what lets a shadow on a non-text shape render.
        borderPaint.setShadowLayer(13, 5, 5, Color.GRAY);



        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(borderWidth);
        strokePaint.setColor(borderColor);

        fillPaint = new Paint();
        fillPaint.setColor(backgroundColor);

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

    }

    /**
     * 初始化shader,关联内存中的bitmap
     */
    private void updateShader() {
        // Precondition: the drawable must be a BitmapDrawable, because any other drawable type
        // makes this cast throw.
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();
        Bitmap bitmap = drawable.getBitmap();

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The scale makes the bitmap's shorter side span the view width. For example, a 200x300
        // bitmap in a 100 px wide view gives 100/200 = 0.5, so it maps to 100x150 anchored at the
        // top-left. CLAMP repeats edge pixels wherever the circle reaches past the bitmap.
        int min = Math.min(bitmap.getHeight(), bitmap.getWidth());
        float scale = viewWidth * 1.0f / min;
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        borderPaint.setShader(shader);
    }


    //1.背景 2.圆形图片 3.描边


    @Override
    public void onDraw(Canvas canvas) {


        if (getDrawable() != null) {
            // The shader is rebuilt on each draw, so a newly set drawable appears on the next
            // frame.
            updateShader();

            canvas.drawRect(0, 0, viewWidth, viewHeight, fillPaint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, borderPaint);
            // The stroke is centred at radius + borderWidth/2, so it covers exactly the band from
            // radius to radius + borderWidth. For example, a 100x100 view with border 4 gives
            // radius 46 and stroke centre 48, so the band is 46–50 and meets the view edge.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius + borderWidth / 2, strokePaint);
        } else {
            super.onDraw(canvas);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Subtracting borderWidth keeps the ring inside the smaller side of the view.
        radius = Math.min(viewWidth, viewHeight) / 2 - borderWidth;
    }

}
