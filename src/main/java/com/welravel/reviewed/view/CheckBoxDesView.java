/*
 * Combines a SmoothCheckBox and a description TextView, inflated from a layout, into one clickable
 * row. A click anywhere on the row toggles the box, and the box's own change callback then
 * recolours the text and forwards the new state to one optional listener, so clicks and direct
 * toggles of the box follow the same path.
 */
package com.welravel.reviewed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welravel.reviewed.R;
import com.talvirio.commonui.SmoothCheckBox;

public class CheckBoxDesView extends LinearLayout {

    private SmoothCheckBox checkBox;
    private TextView desView;

    private OnCheckedChangeListener checkedListener;

    public CheckBoxDesView(Context context) {
        this(context, null);
    }

    public CheckBoxDesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CheckBoxDesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.reviewed_checkbox_des_layout, this);
        checkBox = (SmoothCheckBox) findViewById(R.id.scb_check);
        desView = (TextView) findViewById(R.id.tv_check_des);
        checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                // The text colour follows the box state on each change: R.color.color_FF6555 when
                // checked and R.color.color_999999 when not.
                desView.setTextColor(checkBox.isChecked() ? getResources().getColor(R.color.color_FF6555) : getResources().getColor(R.color.color_999999));
                // Only one listener is held; while it is null, which is the default, changes are
                // shown but not reported.
                if (checkedListener != null) {
                    checkedListener.onCheckedChanged(CheckBoxDesView.this, checkBox.isChecked());
                }
            }
        });

        // Row clicks are turned into a toggle of the box, so they reach the change callback above
        // like any other toggle.
        setOnClickListener(this::onClickView);
    }

    private void onClickView(View view) {
        checkBox.toggle();
    }

    public SmoothCheckBox getCheckBox(){
        return checkBox;
    }

    public TextView getDesView(){
        return desView;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedListener = listener;
    }

    public void setTextDes(CharSequence text){
        desView.setText(text);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckBoxDesView view, boolean isChecked);
    }

}
