/*
 * Shows a student's avatar, name and info line, plus a row of reward badges. addReward keeps one
 * RewardView per reward type and raises its count on repeats. setStuInfoBean fills the text
 * according to the user type read from SettingsManager.
 */
package com.welravel.reviewed.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welravel.reviewed.R;
import com.welravel.reviewed.bean.StudentBean;
import com.talvirio.commonui.CircleImageView;

import unnamed.DensityUtils;
import unnamed.SettingsManager;

/**
 * 学员头像信息布局
 */

public class StuHeadPortraitView extends RelativeLayout {

    private CircleImageView avatarView;
    private TextView nameText;
    private TextView infoText;
    private LinearLayout rewardLayout;

    public StuHeadPortraitView(Context context) {
        this(context, null);
    }

    public StuHeadPortraitView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public StuHeadPortraitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Gives the view wrap-content size when it is created in code.
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.stu_head_poritait_view, this);
        avatarView = (CircleImageView) findViewById(R.id.stu_img);
        nameText = (TextView) findViewById(R.id.stu_name);
        infoText = (TextView) findViewById(R.id.stu_otherInfo);
        rewardLayout = (LinearLayout) findViewById(R.id.reward_layout);
    }

    /**
     * Keeps one badge per type: addReward(2), addReward(2), addReward(3) gives a type-2 badge
     * reading "x2" and a type-3 badge reading "x1".
     */
    public void addReward(int typeId) {
        if (rewardLayout.getChildCount() == 0) {
            // The row is made visible only when its first badge is added; clearRewards leaves its
            // visibility as it is.
            rewardLayout.setVisibility(VISIBLE);
            RewardView rewardView = new RewardView(getContext());
            rewardView.updateView(typeId);
            rewardView.setTypeId(typeId);
            rewardLayout.addView(rewardView);
        } else {
            for (int i = 0; i < rewardLayout.getChildCount(); i++) {
                // Every child of rewardLayout is cast to RewardView, so the row must hold nothing
                // else.
                RewardView rewardView = (RewardView) rewardLayout.getChildAt(i);
                if (rewardView.getTypeId() == typeId) {
                    rewardView.setRewardCount(rewardView.getCount() + 1);
                    return;
                }
            }
            RewardView rewardView = new RewardView(getContext());
            // Badges after the first get a 4 dp left margin, converted to pixels, to space them
            // from the one before.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 4);
            rewardView.setLayoutParams(layoutParams);
            rewardView.updateView(typeId);
            rewardView.setTypeId(typeId);
            rewardLayout.addView(rewardView);
        }
    }

    public void clearRewards(){
        // Returns early when the row is missing or already empty.
        if(rewardLayout == null || rewardLayout.getChildCount() == 0){
            return;
        }
        rewardLayout.removeAllViews();
    }

    public void setStuInfoBean(StudentBean stuInfoBean) {
        // Shows the default thumbnail while the avatar loads; an empty userNum shows "暂无" as the
        // name.
        Glide.with(getContext()).load(stuInfoBean.head).placeholder(R.drawable.icon_default_thumb).into(avatarView);
        nameText.setText(TextUtils.isEmpty(stuInfoBean.userNum) ? "暂无" : stuInfoBean.userNum);
        // For user type 1, sex "BOY" gives "男" and any other value gives "女", followed by the
        // grade or a blank.
        if (SettingsManager.getInstance(getContext()).getUserType() == 1) {
            if ("BOY".equals(stuInfoBean.sex)) {
                infoText.setText(String.format("%s  %s ", "男", TextUtils.isEmpty(stuInfoBean.grade) ? "" : stuInfoBean.grade));
            } else {
                infoText.setText(String.format("%s  %s ", "女", TextUtils.isEmpty(stuInfoBean.grade) ? "" : stuInfoBean.grade));
            }
        }
        if (SettingsManager.getInstance(getContext()).getUserType() == 0) {
            // For user type 0 the raw sex and grade are shown, e.g. sex "M" with no grade gives "M
            // 暂无"; an empty sex shows just "暂无", and any other user type leaves the info line
            // unchanged.
            infoText.setText(TextUtils.isEmpty(stuInfoBean.sex) ? "暂无" : stuInfoBean.sex + " " + (TextUtils.isEmpty(stuInfoBean.grade) ? "暂无" : stuInfoBean.grade));
        }
    }


}
