/*
 * Makes the round image view available under the commonui package by passing each of the three
 * standard view constructors unchanged to the parent class.
 */
package com.talvirio.commonui;

import android.content.Context;
import android.util.AttributeSet;

/** The commonui name of the app's round image view (com.welravel.review.widget.CircleImageView). */
public class CircleImageView extends com.welravel.review.widget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
