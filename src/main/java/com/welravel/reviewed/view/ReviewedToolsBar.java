/*
 * Shows a vertical strip of six image buttons and forwards every tap to one ToolsBarListener,
 * which receives the tapped view. setButtonsClickable turns all six on or off together.
 * updateSelection swaps drawables so that the excellent and wrong buttons act as one either-or
 * choice.
 */
package com.welravel.reviewed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.welravel.reviewed.R;

import unnamed.ToolsBarListener;

public class ReviewedToolsBar extends LinearLayout implements View.OnClickListener {
    private ImageView reward1Button;
    private ImageView reward2Button;
    private ImageView explainButton;
    private ImageView excellentButton;
    private ImageView wrongButton;
    private ImageView withdrawButton;
    private ToolsBarListener listener;


    public ReviewedToolsBar(Context context) {
        this(context, null);
    }

    public ReviewedToolsBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ReviewedToolsBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children inflated from reviewed_tools_bar go straight into this LinearLayout and are
        // laid out top to bottom.
        setOrientation(VERTICAL);

        initViews();
    }

    private void initViews() {
        Context context = getContext();
        inflate(context, R.layout.reviewed_tools_bar, this);
        reward1Button = (ImageView) findViewById(R.id.reward_1);
        reward2Button = (ImageView) findViewById(R.id.reward_2);
        explainButton = (ImageView) findViewById(R.id.explain);
        excellentButton = (ImageView) findViewById(R.id.excellent);
        wrongButton = (ImageView) findViewById(R.id.wrong);
        withdrawButton = (ImageView) findViewById(R.id.withdraw);
        // All six buttons share this view as their listener, and onClick passes the tapped view
        // on.
        reward1Button.setOnClickListener(this);
        reward2Button.setOnClickListener(this);
        explainButton.setOnClickListener(this);
        excellentButton.setOnClickListener(this);
        wrongButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
    }

    /**
     * The listeners stay attached and only clickability changes, so turning taps back on needs no
     * rebinding.
     */
    public void setButtonsClickable(boolean clickable) {
        reward1Button.setClickable(clickable);
        reward2Button.setClickable(clickable);
        explainButton.setClickable(clickable);
        excellentButton.setClickable(clickable);
        wrongButton.setClickable(clickable);
        withdrawButton.setClickable(clickable);

    }

    /**
     * Selecting R.id.wrong shows it as selected and resets excellent, and the reverse holds for
     * excellent. Deselecting resets only the given button. Any other id changes nothing.
     */
    public void updateSelection(int resId, boolean isSelected) {
        if (isSelected) {
            if (resId == R.id.wrong) {
                wrongButton.setImageDrawable(getResources().getDrawable(R.drawable.wrong_selected));
                excellentButton.setImageDrawable(getResources().getDrawable(R.drawable.excellent));
            } else if (resId == R.id.excellent) {
                wrongButton.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
                excellentButton.setImageDrawable(getResources().getDrawable(R.drawable.excellent_selected));
            }
        } else {
            if (resId == R.id.excellent) {
                excellentButton.setImageDrawable(getResources().getDrawable(R.drawable.excellent));
            } else if (resId == R.id.wrong) {
                wrongButton.setImageDrawable(getResources().getDrawable(R.drawable.wrong));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped while no listener is set.
        if(listener != null)
            listener.onClick(v);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Replaces any earlier listener; null stops forwarding.
     */
    public void setOnToolsBarListener(ToolsBarListener listener) {
        this.listener = listener;
    }
}
