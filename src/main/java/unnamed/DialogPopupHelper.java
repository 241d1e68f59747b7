/*
 * Builds the app's confirmation dialogs and detail popups from inflated layouts. showSceneDialog
 * and showMainDialog choose title, body and confirm-button text from an int mode, show an
 * AlertDialog, then wire both buttons to call the listener before dismissing.
 * createRealReviewPopup and createCoursePopup size a popup from the display dimensions and return
 * it unshown, so the caller decides where to display it. The course popup adds one clickable tab
 * per course, and each tab swaps the scenario text and moves the highlight to itself.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.welravel.reviewed.R;
import com.welravel.reviewed.bean.RecordClassBean;

import java.util.List;

public class DialogPopupHelper {

    /**
     * Mode values read by showSceneDialog; showMainDialog only distinguishes 1 from everything
     * else.
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;

    /**
     * Callback for showSceneDialog; onItemSelected receives the dialog's mode value, not a list
     * index.
     */
    public interface ItemSelectListener {
        void onItemSelected(int itemPosition);

        void onCancel();
    }

    /**
     * Modes outside 1–4 set only the cancel label and leave the layout's own title, body and
     * confirm texts. itemSelectListener must be non-null, but it is only dereferenced when a
     * button is tapped.
     */
    public static void showSceneDialog(Context context, int mode, ItemSelectListener itemSelectListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.common_scene_dialog, null);
        AppCompatTextView title = view.findViewById(R.id.common_dialog_title);
        AppCompatTextView content = view.findViewById(R.id.common_dialog_content);
        AppCompatTextView second = view.findViewById(R.id.common_dialog_second);
        AppCompatTextView cancel = view.findViewById(R.id.common_dialog_cancel);
        AppCompatTextView sure = view.findViewById(R.id.common_dialog_sure);
        cancel.setText("取消");
        if (mode == MODE_ONE) {
            title.setText(R.string.retry_title);
            content.setText(R.string.retry_content);
            sure.setText(R.string.retry_sure_btn);
        } else if (mode == MODE_TWO) {
            title.setText(R.string.submit_title);
            content.setText(R.string.submit_content);
            sure.setText(R.string.submit_sure_btn);
        } else if (mode == MODE_THREE) {
            title.setText("是否确认完成点评");
            content.setText("点评时长未满1分钟,是否确认进入预览页面");
            sure.setText("确认");
        } else if (mode == MODE_FOUR) {
            // The extra warning line is made visible only in this mode; the other modes leave its
            // visibility as the layout defines it.
            second.setVisibility(View.VISIBLE);
            title.setText("是否确认提交");
            content.setText("点评时长未满1分钟,是否确认提交?");
            second.setText("确认提交后将不再恢复,请慎重决定");
            sure.setText("确认提交");
        }
        // show() both creates and displays the dialog; the button listeners are attached
        // afterwards because their lambdas need this dialog reference to dismiss it.
        AlertDialog alertDialog = builder
                .setView(view)
                .show();
        sure.setOnClickListener(v -> {
            itemSelectListener.onItemSelected(mode);
            alertDialog.dismiss();
        });
        cancel.setOnClickListener(v -> {
            itemSelectListener.onCancel();
            alertDialog.dismiss();
        });
    }

    /**
     * The popup is 80% of the display width by 45% of its height, so a 1080×1920 display gives
     * 864×864. A null listener is allowed because the tip view's click checks for it.
     */
    public static ReviewDetailPopup createRealReviewPopup(Context context, String reviewContent,
                                                          View.OnClickListener listener) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        RelativeLayout relativeLayout = (RelativeLayout) View
                .inflate(context, R.layout.reviewed_popup_window_real_review_detail, null);
        ReviewDetailPopup popupWindow = new ReviewDetailPopup(relativeLayout, (int) (screenWidth * 0.8), (int) (screenHeight * 0.45));
        popupWindow.setContent(reviewContent);
        AppCompatTextView forward = relativeLayout.findViewById(R.id.detail_window_retry_tip);
        forward.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return popupWindow;
    }


    /**
     * Callback for showMainDialog, with one method per button.
     */
    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * mode 1 重试弹窗
     * 其他 提交弹窗
     */
    public static void showMainDialog(Context context, int mode, ConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.main_dialog_common, null);
        TextView title = view.findViewById(R.id.dialog_title);
        TextView content = view.findViewById(R.id.dialog_content);
        TextView cancel = view.findViewById(R.id.cancel_btn);
        cancel.setText(R.string.cancel_btn);
        TextView sure = view.findViewById(R.id.sure_btn);
        // Only mode 1 selects the retry texts, so any other value, including MODE_TWO to
        // MODE_FOUR, shows the submit texts.
        if (mode == 1) {
            title.setText(R.string.retry_title);
            content.setText(R.string.retry_content);
            sure.setText(R.string.retry_sure_btn);
        } else {
            title.setText(R.string.submit_title);
            content.setText(R.string.submit_content);
            sure.setText(R.string.submit_sure_btn);
        }

        builder.setView(view);
        AlertDialog dialog = builder.show();

        // The listener runs before dismiss, so a callback that throws leaves the dialog open.
        sure.setOnClickListener(v -> {
            listener.onConfirm();
            dialog.dismiss();
        });

        cancel.setOnClickListener(v -> {
            listener.onCancel();
            dialog.dismiss();
        });
    }

    /**
     * A null or empty courseList yields a popup with no tabs, and the layout's default texts stay
     * in place. Each course's scenarioList must have at least one entry, because index 0 is read
     * without a check.
     */
    public static PopupWindow createCoursePopup(Context context, List<RecordClassBean.CourseScript> courseList) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        View mPopupWindowView = View.inflate(context, R.layout.popup_window_review_detail, null);
        LinearLayout parent = mPopupWindowView.findViewById(R.id.detail_window_container_tab);
        AppCompatTextView contentOne = mPopupWindowView.findViewById(R.id.detail_window_content_one);
        AppCompatTextView contentOther = mPopupWindowView.findViewById(R.id.detail_window_content_other);
        if (courseList != null && courseList.size() > 0) {
            for (int i = 0; i < courseList.size(); i++) {
                TextView textView = new AppCompatTextView(context);
                // The first tab starts highlighted in white at 16sp. The content views are filled
                // from course 0 so that the popup opens showing the first course.
                if (i == 0) {
                    textView.setTextColor(context.getResources().getColor(R.color.class_room_ffffff));
                    textView.setTextSize(16);
                    contentOne.setText(courseList.get(0).getScenarioList()[0]);
                    // The second text view is written only when there are at least two scenarios,
                    // so otherwise it keeps whatever text it already had.
                    if (courseList.get(0).getScenarioList().length > 1) {
                        contentOther.setText(courseList.get(0).getScenarioList()[1]);
                    }
                } else {
                    textView.setTextSize(14);
                    textView.setTextColor(context.getResources().getColor(R.color.class_room_CCCCCC));
                }
                // A zero width with weight 1 splits the parent's width equally, so with 4 courses
                // each tab takes a quarter.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                textView.setLayoutParams(layoutParams);
                textView.setText(courseList.get(i).getLevelName());
                textView.setGravity(Gravity.CENTER);
                // An effectively final copy of i, so that each lambda captures its own tab index.
                int position = i;
                textView.setOnClickListener(v -> {
                    contentOne.setText(courseList.get(position).getScenario());
                    // Relies on the tabs being appended in list order, so that the child index
                    // equals the course index.
                    TextView mTextView = (AppCompatTextView) parent.getChildAt(position);
                    mTextView.setTextColor(context.getResources().getColor(R.color.class_room_ffffff));
                    mTextView.setTextSize(16);
                    contentOne.setText(courseList.get(position).getScenarioList()[0]);
                    if (courseList.get(position).getScenarioList().length > 1) {
                        contentOther.setText(courseList.get(position).getScenarioList()[1]);
                    }
                    // Every other tab returns to grey at 14sp, so only the tapped tab stays
                    // highlighted.
                    for (int j = 0; j < parent.getChildCount(); j++) {
                        if (j != position) {
                            TextView tv = (AppCompatTextView) parent.getChildAt(j);
                            tv.setTextColor(context.getResources().getColor(R.color.class_room_CCCCCC));
                            tv.setTextSize(14);
                        }
                    }
                });
                parent.addView(textView);
            }
        }
        // Same 80% × 45% sizing as createRealReviewPopup; the popup is returned without being
        // shown.
        PopupWindow mPopupWindow = new PopupWindow(mPopupWindowView, (int) (screenWidth * 0.8),
                (int) (screenHeight * 0.45));
        return mPopupWindow;
    }
}
