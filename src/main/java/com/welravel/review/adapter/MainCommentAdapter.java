/*
 * Binds each task row of the main list: avatar, gender icon, name, number, dates, age and grade,
 * review count and artwork. Which fields and buttons appear depends on the user type, read from
 * settings on every bind, and on the task's review state. The review button opens a preview or
 * review screen chosen by type and state. The transfer button opens a dialog whose confirm posts a
 * transfer request and, on success, broadcasts a refresh event over RxBus. The suggestion button
 * either opens a type-3 review screen directly or asks for confirmation first. setComments
 * replaces the whole list and redraws it.
 */
package com.welravel.review.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welravel.review.R;
import com.welravel.review.model.TaskDetailModel;
import com.welravel.reviewed.ReviewedPicActivity;
import com.welravel.reviewed.ui.RevealPreviewActivity;
import com.welravel.reviewed.ui.RevealPreviewNewActivity;
import com.welravel.reviewed.ui.bear.RevealReviewActivity;
import com.welravel.reviewed.ui.college.RevealPreviewArtActivity;
import com.welravel.reviewed.ui.college.RevealReviewArtActivity;
import com.welravel.reviewed.ui.write.RevealReviewWriteActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.TransmitDialog;
import unnamed.AgeAndFileUtils;
import unnamed.ClickUtils;
import unnamed.ConfirmDialogs;
import unnamed.RequestCallback;
import unnamed.RxBus;
import unnamed.RxNetClient;
import unnamed.SettingsManager;
import unnamed.TimeUtils;
import unnamed.UserManager;
import unnamed.ToastUtils;

/**
 * 描述：主页每个列表item的适配器
 */
public class MainCommentAdapter extends BaseQuickAdapter<TaskDetailModel.ContentBean, BaseViewHolder> {

    public MainCommentAdapter(int layoutResId, @Nullable List<TaskDetailModel.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TaskDetailModel.ContentBean item) {

        if (item == null) {
            return;
        }
        // The user type is read on each bind, so a settings change shows on the next redraw;
        // values 0 to 3 select the branches below, and type 3 is the large-print edition named in
        // the existing comments.
        final int userType = SettingsManager.getInstance(mContext).getUserType();
        //头像
        ImageView profile = helper.getView(R.id.fragment_comment_item_profile);
        Glide.with(mContext).load(item.getHead()).placeholder(R.mipmap.header_portrait).into(profile);
        //性别
        ImageView sex = helper.getView(R.id.fragment_comment_item_sex);
        // Any sex value other than BOY or GIRL, null included, clears the icon so a recycled row
        // shows none.
        if ("BOY".equals(item.getSex())) {
            sex.setImageResource(R.mipmap.icon_sex_boy);
        } else if ("GIRL".equals(item.getSex())) {
            sex.setImageResource(R.mipmap.icon_sex_girl);
        } else {
            sex.setImageDrawable(null);
        }
        //用户名称
        String username = item.getUsername();
        if (!TextUtils.isEmpty(username)) {
            // Names over eight characters are cut to their first eight plus an ellipsis, so a
            // ten-character name shows as eight characters followed by "...".
            if (username.length() > 8) {
                helper.setText(R.id.fragment_comment_username, username.substring(0, 8) + "...");
            } else {
                helper.setText(R.id.fragment_comment_username, username);
            }
        } else {
            helper.setText(R.id.fragment_comment_username, "");
        }
        if (userType == 3) {
            helper.setText(R.id.fragment_comment_usernub, "·" + item.getStudentId());

        } else {
            helper.setText(R.id.fragment_comment_usernub, "·" + item.getUserNum());
        }
        //时间
        if (userType == 3) {
            // The type-3 allocation time is in seconds and is scaled to milliseconds; ctime for
            // the other types is passed to the formatter unchanged.
            helper.setText(R.id.fragment_comment_item_date, TimeUtils.formatDate(item.getAllocationTime() * 1000L, "yyyy-MM-dd"));
        } else {
            helper.setText(R.id.fragment_comment_item_date, TimeUtils.formatDate(item.getCtime(), "yyyy-MM-dd"));
        }

        //详情
        if (userType == 3) {
            //生日+年级
            if (!item.getBirthday().equals("暂无")) {
                // The birthday is a seconds timestamp held in a string; it is parsed as an int and
                // widened to milliseconds before age formatting, so "86400" becomes 86400000 ms.
                long disTime = Long.parseLong(String.valueOf(Integer.parseInt(item.getBirthday()) * 1000L));
                String date = AgeAndFileUtils.formatAge(new Date(disTime));
                String grade = !item.getGrade().equals("暂无") ? item.getGrade() : "";
                helper.setText(R.id.fragment_comment_user_info, String.format("%s  %s", date, grade));
            } else {
                // Here the birthday is the placeholder, so it is shown as is next to the raw
                // grade.
                helper.setText(R.id.fragment_comment_user_info, String.format("%s  %s", item.getBirthday(), item.getGrade()));
            }
        } else {
            // In BaseQuickAdapter, setGone with false sets the view to GONE, so the age line
            // appears only for type 3.
            helper.setGone(R.id.fragment_comment_user_info, false);
        }
        //点评次数
        helper.setText(R.id.fragment_comment_item_content, String.format("已被点评%s次", item.getCommentCount()));
        //作品数量
        TextView tvworksNum = helper.getView(R.id.fragment_comment_works_num);
        // Reset to GONE first because rows are recycled; only type 0 shows the artwork count.
        tvworksNum.setVisibility(View.GONE);
        if (userType == 0) {
            tvworksNum.setVisibility(View.VISIBLE);
            tvworksNum.setText(String.format("共%s张作品", item.getOnceTaskCount()));
        }

        //作品图片
        ImageView pictureUrl = helper.getView(R.id.fragment_comment_item_production);
        Glide.with(mContext).load(item.getTaskImage()).placeholder(R.mipmap.comment_content_default).into(pictureUrl);

        //作品描述
        TextView picturecontextView = helper.getView(R.id.fragment_comment_item_production_content);
        if (!TextUtils.isEmpty(item.getCourseName())) {
            picturecontextView.setVisibility(View.VISIBLE);
            picturecontextView.setText(item.getCourseName());
        } else {
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            picturecontextView.setVisibility(View.INVISIBLE);
        }

        //年级/系列
        TextView gradeTextView = helper.getView(R.id.fragment_comment_item_grade);
        if (userType == 1) {
            if (!TextUtils.isEmpty(item.getSystemTitle())) {
                gradeTextView.setVisibility(View.VISIBLE);
                gradeTextView.setText(item.getSystemTitle());
            } else {
                gradeTextView.setVisibility(View.INVISIBLE);
            }
        } else if (userType == 3) {
            //大字版显示科目名称
            gradeTextView.setVisibility(View.VISIBLE);
            gradeTextView.setText(item.getSubjectName());
        } else {
            if (!TextUtils.isEmpty(item.getCourseLevel())) {
                gradeTextView.setVisibility(View.VISIBLE);
                gradeTextView.setText(item.getCourseLevel());
            } else {
                gradeTextView.setVisibility(View.INVISIBLE);
            }
        }


        //底部（交由我（时间）、待点评(隐藏)、点评(查看)、其他人(待点评(隐藏)点评(查看))）
        TextView dateTextView = helper.getView(R.id.fragment_comment_comment_date);
        TextView otherDate = helper.getView(R.id.fragment_comment_other_date);
        TextView turnComment = helper.getView(R.id.fragment_comment_turn_comment);
        TextView reComment = helper.getView(R.id.fragment_comment_re_comment);
        TextView textComment = helper.getView(R.id.fragment_comment_item_text);
        TextView comment = helper.getView(R.id.fragment_comment_comment);
        // This is the logged-in teacher's duty id; only values 1 and 2 let type-0 users see the
        // review state of tasks tagged other below.
        String dutyid = UserManager.getInstance().getTeacher().getDutyId();
        // Both optional labels start hidden on every bind, so a recycled row does not keep
        // visibility from an earlier item; later branches switch them on.
        textComment.setVisibility(View.GONE);
        reComment.setVisibility(View.GONE);
        if (userType == 0) {
            turnComment.setVisibility(View.VISIBLE);
            if (item.getReComment() == 1) {
                textComment.setVisibility(View.VISIBLE);
            }
        }
        if (userType == 3) {
            turnComment.setVisibility(View.GONE);
        }
        // A reviewed task cannot be transferred, and its button reads view. Type 3 shows the
        // suggestion button instead of the date and scales its comment time from seconds, while
        // other types pass the time unchanged.
        if (item.getCommentStatus() == 1) {//已点评
            dateTextView.setVisibility(View.VISIBLE);
            turnComment.setVisibility(View.GONE);
            comment.setText("查看");
            if (userType == 3) {
                reComment.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.GONE);
                dateTextView.setText(TimeUtils.formatDateTime(item.getCommentTime() * 1000L));
            } else {
                dateTextView.setText(TimeUtils.formatDateTime(item.getCommentTime()));
            }
        } else {
            dateTextView.setVisibility(View.GONE);
            if (userType == 1) {
                turnComment.setVisibility(View.GONE);
            }
            comment.setText("去点评");
            // The transfer listener is attached only for unreviewed rows; for reviewed rows the
            // button is GONE, so a listener left from a recycled row cannot be reached.
            turnComment.setOnClickListener(v -> {
                onTransmitClick(item, v);
            });
        }
        //点评按钮
        comment.setOnClickListener(v -> {
            openReviewPage(item, userType, v);
        });

        //其它人的作品按点评状态显示
        if (userType == 0) {
            // Applies only to type-0 rows tagged other when the teacher's duty id is 1 or 2; these
            // overrides run last, so they win over the generic state set above.
            if (item.getCurrentTag() != null && item.getCurrentTag().equals("other") && ("1".equals(dutyid) || "2".equals(dutyid))) {//其它人
                // An unreviewed task of someone else gets a grey, white-backed, non-clickable
                // button with no transfer or suggestion actions.
                if (item.getIsComment() == 0) {//待点评
                    reComment.setVisibility(View.GONE);
                    turnComment.setVisibility(View.GONE);
                    otherDate.setVisibility(View.GONE);
                    comment.setText("未点评");
                    comment.setTextColor(ResourcesCompat.getColor(mContext.getResources(),R.color.color_999999,null));
                    comment.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.main_rectangle_white, null));
                    comment.setClickable(false);
                } else if (item.getIsComment() == 1) {//已点评
                    // When reComment is 1, the text label replaces the suggestion button;
                    // otherwise the suggestion button is offered.
                    if (item.getReComment() == 1) {
                        textComment.setVisibility(View.VISIBLE);
                        reComment.setVisibility(View.GONE);
                    } else {
                        reComment.setVisibility(View.VISIBLE);
                    }
                    turnComment.setVisibility(View.GONE);
                    otherDate.setVisibility(View.VISIBLE);
                    otherDate.setText(TimeUtils.formatDateTime(item.getCommentTime()));
                    comment.setText("查看");
                    comment.setClickable(true);
                }
            }
        }

        //点评建议按钮
        reComment.setOnClickListener(v -> {
            onReviewClick(userType, item, v);
        });

    }

    /**
     * 点评建议按钮
     */
    private void onReviewClick(int userType, TaskDetailModel.ContentBean item, View leftBtn) {
        //大字版点评建议按钮
        if (userType == 3) {//重新点评
            // Type 3 skips the confirmation dialog and opens the large-print review screen with
            // return value 2.
            Intent intent = new Intent(mContext, RevealReviewArtActivity.class);
            intent.putExtra("return", "2");
            intent.putExtra("taskId", item.getId());
            intent.putExtra("teacherId", UserManager.getInstance().getTeacher().getId()); //4 老师发的点评
            intent.putExtra("studentId", item.getStudentId()); //5 点评的学生ID
            mContext.startActivity(intent);
            return;
        }

        //普通点评建议按钮
        ConfirmDialogs.show(mContext, new ConfirmDialogs.Callback() {
            @Override
            public void onConfirm() {//确定
                if (userType == 0) {
                    if (item.getCurrentTag() != null && item.getCurrentTag().equals("other")) {
                        Intent intent = new Intent(mContext, RevealReviewWriteActivity.class);
                        // The reviewing teacher id and return value 1 are added only when the task
                        // has already been reviewed.
                        if (item.getIsComment() == 1) {
                            intent.putExtra("userId", UserManager.getInstance().getTeacher().getId()); //3 点评的老师ID
                            intent.putExtra("return", "1");
                        }
                        intent.putExtra("taskId", item.getId());
                        intent.putExtra("teacherId", UserManager.getInstance().getTeacher().getId()); //4 老师发的点评
                        intent.putExtra("studentId", item.getStudentId()); //5 点评的学生ID
                        mContext.startActivity(intent);
                        return;
                    }

                }
            }

            @Override
            public void onCancel() {//取消
            }
        });
    }

    /**
     * 点击列表项中的点评按钮
     */
    private void openReviewPage(TaskDetailModel.ContentBean item, int userType, View leftBtn) {
        // Taps inside ClickUtils' fast-click window are ignored, so a double tap does not open the
        // screen twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = null;
        // Reviewed tasks open a preview screen chosen by type. Unreviewed ones open a review
        // screen chosen by type, with the teacher id as userId for types 0 to 2 and return value 0
        // for types 0 and 3.
        if (item.getCommentStatus() == 1) {//已点评
            if (userType == 2) {
                intent = new Intent(mContext, RevealPreviewNewActivity.class);
            } else if (userType == 3) {//大字版
                intent = new Intent(mContext, RevealPreviewArtActivity.class);
            } else {
                intent = new Intent(mContext, RevealPreviewActivity.class);
            }
        } else {//未点评
            if (userType == 1) {//待点评(待点评可以点击点评)
                intent = new Intent(mContext, ReviewedPicActivity.class);
                intent.putExtra("userId", UserManager.getInstance().getTeacher().getId());
            }
            if (userType == 0) {//待点评(待点评可以点击点评)
                intent = new Intent(mContext, RevealReviewWriteActivity.class);
                intent.putExtra("userId", UserManager.getInstance().getTeacher().getId());
                intent.putExtra("return", "0");
            }
            if (userType == 2) {
                intent = new Intent(mContext, RevealReviewActivity.class);
                intent.putExtra("userId", UserManager.getInstance().getTeacher().getId());
            }
            if (userType == 3) {//大字版
                intent = new Intent(mContext, RevealReviewArtActivity.class);
                intent.putExtra("return", "0");
            }
        }
        // For type 0, a reviewed task tagged other always opens the plain preview, overriding the
        // choice above.
        if (userType == 0) {//点评按钮
            if (item.getCurrentTag() != null && item.getCurrentTag().equals("other") && item.getIsComment() == 1) {//其它人（已评）-查看
                intent = new Intent(mContext, RevealPreviewActivity.class);
            }
        }

        // Task, teacher and student ids go on whichever intent was picked, so every target screen
        // receives the same three extras.
        intent.putExtra("taskId", item.getId()); //我发的点评作品的ID
        intent.putExtra("teacherId", UserManager.getInstance().getTeacher().getId()); //老师-老师发的点评
        intent.putExtra("studentId", item.getStudentId()); //学生-点评的学生ID
        mContext.startActivity(intent);
    }

    /**
     * 点击列表项中的转交按钮
     */
    private void onTransmitClick(TaskDetailModel.ContentBean item, View leftBtn) {

        // Both ids are captured in the dialog listener and sent only when the user confirms.
        showTransmitDialog(item.getStudentId(), item.getId());
    }

    /**
     * 展示转交对话框
     */
    private void showTransmitDialog(String studentId, String taskId) {
        TransmitDialog commentBottomFragment = new TransmitDialog(mContext);
        commentBottomFragment.setOnConfirmListener(new TransmitDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                sendTransmitRequest(studentId, taskId);
            }

            @Override
            public void cancel() {
            }
        });
        commentBottomFragment.show();
    }

    /**
     * 发送转交请求
     */
    private void sendTransmitRequest(String studentId, String taskId) {
        final int userType = SettingsManager.getInstance(mContext).getUserType();
        HashMap<String, Object> postParams = new HashMap<>();
        String url = null;
        // Type 1 posts to one transfer endpoint, and all other types post to the other.
        if (userType == 1) {
            url = "https://curriculum.example/v1/teaching/write/dispatch/task/transmit";
        } else {
            url = "https://api.example/api/tm/v2/teacher/manager/write/dispatch/task/transmit";
        }

        postParams.put("studentId", studentId); //StudentId
        postParams.put("taskId", taskId); //taskId
        //老师
        if (userType == 0 || userType == 3) {
            postParams.put("teacherId", UserManager.getInstance().getTeacher().getId());

        }
        //大字版
        if (userType == 3) {
            postParams.put("subject", "CALLIGRAPHY_APP");
        }

        RxNetClient.getInstance().postJson(url, postParams, String.class, new RequestCallback<String>() {
            @Override
            public void onFailure(String data, String errorMessage) {
                ToastUtils.show(errorMessage);
            }

            @Override
            public void onSuccess(String data) {
                ToastUtils.show("转交成功");
                // The refresh event tag depends on the type, so only the screen listening for that
                // tag reloads; a failure just shows the server's message.
                if (userType == 3 || userType == 0) {
                    RxBus.getDefault().post("REFRESH_FRAGMENT", "refresh");
                } else {
                    RxBus.getDefault().post("REFRESH_MAIN", "refresh");
                }
            }


        });
    }

    public void setComments(List<TaskDetailModel.ContentBean> comments) {
        // Clears and refills the adapter's own list in place rather than swapping references, then
        // redraws every row.
        getData().clear();
        getData().addAll(comments);
        notifyDataSetChanged();
    }
}
