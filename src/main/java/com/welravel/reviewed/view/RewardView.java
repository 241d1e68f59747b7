/*
 * Shows a rounded badge with a reward icon and an "x" count label. The icon is chosen by type, and
 * the count starts at 1 and can be replaced later.
 */
package com.welravel.reviewed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.welravel.reviewed.R;


/**
 * 复习界面 小红花 布局
 */
public class RewardView extends LinearLayout {
    private ImageView imageView;
    private TextView contentText;
    /**
     * Stays 0 until setTypeId is called, because updateView does not store its argument here.
     */
    private int typeId;//小红花类型
    private int count=1;//小红花个数默认为1个

    public RewardView(Context context) {
        this(context, null);
    }

    public RewardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RewardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.shape_corner);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.reward_item, this);
        imageView=findViewById(R.id.reward_img_item);
        contentText=findViewById(R.id.reward_content);
    }

    /**
     * Only types 2 and 3 map to an icon; any other type keeps the current image but still
     * refreshes the label, so a count of 1 shows "x1".
     */
    public void updateView(int typeId){
        switch (typeId){
            case 2:
                Glide.with(getContext()).load(R.drawable.little_reward_2).into(imageView);
                break;
            case 3:
                Glide.with(getContext()).load(R.drawable.little_reward_1).into(imageView);
                break;
        }
        contentText.setText("x" + count);
    }

    public int getCount() {
        return count;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * Updates the label at once, so a count of 3 reads "x3".
     */
    public void setRewardCount(int count){
        this.count=count;
        contentText.setText("x"+count);
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
