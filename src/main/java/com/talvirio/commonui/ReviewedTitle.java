/*
 * Builds a horizontal title bar entirely in code, adding a back label, a weighted title, a hidden
 * sub-title and an empty right view in that order. A tap on the back label is forwarded to the
 * BackListener set most recently, so back does nothing until setBackListener is called.
 * setTitleText shows or hides the sub-title line, and setRightVisible shows or hides the right
 * view.
 */
package com.talvirio.commonui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BackListener;

/**
 * Title bar of the review screens: back button (id reviewed_title_back), title with an optional
 * sub-title, and a right-hand view that callers may hide.
 */
public class ReviewedTitle extends LinearLayout {
    private final TextView backView;
    private final TextView titleText;
    private final TextView subTitleText;
    private final View rightView;
    private BackListener backListener;

    public ReviewedTitle(Context context) {
        this(context, null);
    }

    public ReviewedTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReviewedTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Turns 12 dp into pixels (24 px at density 2) for the bar's padding on every side and the
        // gap after the back label.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        backView = new TextView(context);
        backView.setId(R.id.reviewed_title_back);
        backView.setText("<");
        backView.setTextSize(20);
        backView.setPadding(0, 0, pad, 0);
        // The listener is read at click time, so one set after construction still takes effect;
        // while it is null a click is ignored.
        backView.setOnClickListener(v -> {
            if (backListener != null) backListener.onBack();
        });
        addView(backView);
        titleText = new TextView(context);
        titleText.setId(R.id.reviewed_title_text);
        titleText.setTextSize(18);
        titleText.setTextColor(Color.parseColor("#333333"));
        // Width 0 with weight 1 lets the title fill the leftover width, which pushes the sub-title
        // and the right view to the far end.
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        subTitleText = new TextView(context);
        subTitleText.setTextColor(Color.parseColor("#999999"));
        subTitleText.setVisibility(GONE);
        addView(subTitleText);
        // The right view has no text and no id, so callers can change only its visibility, through
        // setRightVisible.
        rightView = new TextView(context);
        addView(rightView);
    }

    public void setBackListener(BackListener listener) {
        this.backListener = listener;
    }

    public void setRightVisible(boolean visible) {
        rightView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Sets the title; a null or empty sub-title hides that line. */
    public void setTitleText(String title, String subTitle) {
        titleText.setText(title);
        subTitleText.setText(subTitle);
        subTitleText.setVisibility(subTitle == null || subTitle.isEmpty() ? GONE : VISIBLE);
    }
}
