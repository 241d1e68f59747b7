/*
 * Builds PopupWindow instances for a class-status filter, a comment-settings dialog, a
 * daily-limited online/offline switch and a short online/offline notice. Each factory method
 * inflates its own layout and wires click and switch handlers. Those handlers keep the user's
 * choices in local AtomicBoolean holders or in text colours and report them through
 * ClassSelectListener or ConfirmListener. Windows are returned unshown, and no code here calls
 * dismiss, so the caller or its listener must show and close them. No state is shared between
 * calls: each window captures its own views and flags.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;

import com.welravel.review.R;
import com.welravel.review.model.TeacherStatusInfo;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Description: 弹窗工厂
 *
 */
public class PopupFactory {

    /**
     * Builds a list spanning the display width whose rows stand for status codes "0" (all), "1"
     * (test), "2" (release) and "5" (excellent). The row matching status starts highlighted in
     * color_FF6555. A tap recolours all four rows, so exactly one stays highlighted, then reports
     * that row's code. status must be non-null because equals is called on it.
     */
    public static PopupWindow createClassSelectWindow(Context context, String status, ClassSelectListener listener) {
        int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        View window_view = View.inflate(context, R.layout.popup_window_class, null);
        int excellentStatus = SettingsManager.getInstance(context).getUserType();
        AppCompatTextView all = (AppCompatTextView) window_view.findViewById(R.id.window_class_all);
        AppCompatTextView test = (AppCompatTextView) window_view.findViewById(R.id.window_class_test);
        AppCompatTextView release = (AppCompatTextView) window_view.findViewById(R.id.window_class_release);
        AppCompatTextView excellent = (AppCompatTextView) window_view.findViewById(R.id.window_class_excellent);
        AppCompatTextView empty = (AppCompatTextView) window_view.findViewById(R.id.window_class_empty);
        // The excellent row is shown only for user type 0.
        if (excellentStatus == 0) {
            excellent.setVisibility(View.VISIBLE);
        } else {
            excellent.setVisibility(View.GONE);
        }
        // The blank area reports an empty string, distinct from every row code, and leaves the row
        // colours unchanged.
        empty.setOnClickListener(v -> listener.onSelected(""));
        // Any status other than "1", "2" or "5", including "0" or an unknown value, highlights the
        // all row; for example "2" marks release, and the other rows keep their layout colour.
        if (status.equals("1")) {
            test.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.color_FF6555, null));
        } else if (status.equals("2")) {
            release.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.color_FF6555, null));
        } else if (status.equals("5")) {
            excellent.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.color_FF6555, null));
        } else {
            all.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.color_FF6555, null));
        }
        // Each handler sets all four colours rather than only its own, because the row highlighted
        // before the tap may be any of them.
        all.setOnClickListener(v -> {
            all.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.color_FF6555, null));
            test.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
            release.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
            excellent.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
            listener.onSelected("0");
        });
        test.setOnClickListener(v -> {
            all.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
            test.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.color_FF6555, null));
            release.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
            excellent.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
            listener.onSelected("1");
        });
        release.setOnClickListener(v -> {
            all.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
            test.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
            release.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.color_FF6555, null));
            excellent.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
            listener.onSelected("2");
        });
        excellent.setOnClickListener(v -> {
            all.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
            test.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
            release.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
            excellent.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.color_FF6555, null));
            listener.onSelected("5");
        });
        // Only this window enables outside touches. The comment and remain windows are sized to
        // the whole display and close through their empty views instead.
        PopupWindow popupWindow = new PopupWindow(window_view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        return popupWindow;
    }

    /**
     * Builds a full-display dialog with an online/offline pair and two switches, whose states live
     * in isOnline, test and main. The sure button reports isOnline and a level string built from
     * the switches. The empty view only calls onDismiss, so values changed in the dialog are
     * dropped unless sure is tapped.
     */
    public static PopupWindow createCommentWindow(Context context, TeacherStatusInfo infoBean, ConfirmListener listener) {
        AtomicBoolean test = new AtomicBoolean(false);
        AtomicBoolean main = new AtomicBoolean(false);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();
        // Only status 1 starts the flag as online; every other value starts it offline.
        boolean onlineStatus = infoBean.getCommentOnlineStatus() == 1;
        AtomicBoolean isOnline = new AtomicBoolean(onlineStatus);
        View window_view = View.inflate(context, R.layout.popup_window_college, null);
        AppCompatTextView sure = (AppCompatTextView) window_view.findViewById(R.id.window_sure);
        View empty = window_view.findViewById(R.id.window_status_empty);
        // The level joins the switch codes with a comma only when both are on: both on gives
        // "1,2", only main gives "2", only test gives "1", neither gives "".
        sure.setOnClickListener(v -> listener.onConfirm(isOnline.get(), (test.get() ? "1" : "") + (test.get() && main.get() ? "," : "") + (main.get() ? "2" : "")));
        empty.setOnClickListener(v -> listener.onDismiss());
        LinearLayout checkOnline = (LinearLayout) window_view.findViewById(R.id.window_check_online);
        LinearLayout checkOffline = (LinearLayout) window_view.findViewById(R.id.window_check_offline);
        // The origin drawable marks the chosen side and the white one the other. Here the offline
        // side starts marked only for status 0, while the flag above tests for 1.
        if (infoBean.getCommentOnlineStatus() == 0) {
            checkOnline.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.main_rectangle_white_f2_15, null));
            checkOffline.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.main_rectangle_origin_f2_15, null));
        } else {
            checkOnline.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.main_rectangle_origin_f2_15, null));
            checkOffline.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.main_rectangle_white_f2_15, null));
        }
        // Each side's tap sets the flag and swaps both drawables, so the marking follows the last
        // tap.
        checkOnline.setOnClickListener(v -> {
            isOnline.set(true);
            checkOnline.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.main_rectangle_origin_f2_15, null));
            checkOffline.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.main_rectangle_white_f2_15, null));
        });
        checkOffline.setOnClickListener(v -> {
            isOnline.set(false);
            checkOffline.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.main_rectangle_origin_f2_15, null));
            checkOnline.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.main_rectangle_white_f2_15, null));
        });
        SwitchCompat switchTest = (SwitchCompat) window_view.findViewById(R.id.window_switch_test);
        // These listeners are registered before the setChecked calls below, so a switch that is
        // turned on from the stored level also sets its flag. In the opposite order both flags
        // would stay false until the user toggled a switch.
        switchTest.setOnCheckedChangeListener((buttonView, isChecked) -> test.set(isChecked));
        SwitchCompat switchMain = (SwitchCompat) window_view.findViewById(R.id.window_switch_main);
        switchMain.setOnCheckedChangeListener((buttonView, isChecked) -> main.set(isChecked));
        if (TextUtils.isEmpty(infoBean.getCommentLevel())) {
            switchTest.setChecked(false);
            switchMain.setChecked(false);
        } else {
            // contains matches the digit anywhere in the string: "1,2" turns both switches on and
            // "2" only main. Any string holding both digits, such as "12", also turns both on.
            switchTest.setChecked(infoBean.getCommentLevel().contains("1"));
            switchMain.setChecked(infoBean.getCommentLevel().contains("2"));
        }
        // Sized to the full display with no outside-touch setting, so closing is left to the
        // listener reached from the empty view.
        PopupWindow popupWindow = new PopupWindow(window_view, width, height);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        return popupWindow;
    }

    /**
     * Builds a full-display online/offline switch limited by remain, the count of operations left
     * for the day. With remain above 0, the sure button gets the active drawable, the text shows
     * remain, and a tap reports the chosen side. With 0 or a negative count, the button is greyed
     * and unclickable and gets no click listener. The daily total in the text is fixed at "5"
     * whatever remain is.
     */
    public static PopupWindow createRemainWindow(Context context, int remain, ConfirmListener listener) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();
        // The flag starts online, but unlike createCommentWindow no initial background is set on
        // either option here.
        AtomicBoolean isOnline = new AtomicBoolean(true);
        View window_view = View.inflate(context, R.layout.popup_window_change, null);
        AppCompatTextView sure = (AppCompatTextView) window_view.findViewById(R.id.window_sure);
        TextView ever = (AppCompatTextView) window_view.findViewById(R.id.window_ever);
        View empty = window_view.findViewById(R.id.window_status_empty);
        if (remain > 0) {
            sure.setBackgroundResource(R.drawable.main_rectangle_comment);
            sure.setClickable(true);
            // Html.fromHtml renders the font colour and big tags. With remain 3 the text shows
            // 「5次」 as the daily total and 「3次」 as the remainder.
            String format = String.format("每日可操作<font color=\"#ff6556\"><big>「%s次」</big></font>离线休息 , 当前剩余<font color=\"#ff6556\"><big>「%s次」</big></font>", "5", String.valueOf(remain));
            ever.setText(Html.fromHtml(format));
        } else {
            sure.setBackgroundResource(R.drawable.main_rectangle_comment_grey);
            // Attaching a click listener sets clickable back to true, which is why the listener
            // below is added only in the remain > 0 branch.
            sure.setClickable(false);
            String format = String.format("您今日已经操作<font color=\"#ff6556\"><big>「%s次」</big></font>离线 , 请明日再来", "5");
            ever.setText(Html.fromHtml(format));
        }
        // This window always passes a null level. With no switches left the greyed button stays inert.
        if (remain > 0) {
            sure.setOnClickListener(v -> listener.onConfirm(isOnline.get(), null));
        }
        empty.setOnClickListener(v -> listener.onDismiss());
        LinearLayout checkOnline = (LinearLayout) window_view.findViewById(R.id.window_check_online);
        LinearLayout checkOffline = (LinearLayout) window_view.findViewById(R.id.window_check_offline);
        // Same toggle as in createCommentWindow: the tap sets the flag and swaps both drawables.
        checkOnline.setOnClickListener(v -> {
            isOnline.set(true);
            checkOnline.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.main_rectangle_origin_f2_15, null));
            checkOffline.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.main_rectangle_white_f2_15, null));
        });
        checkOffline.setOnClickListener(v -> {
            isOnline.set(false);
            checkOffline.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.main_rectangle_origin_f2_15, null));
            checkOnline.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.main_rectangle_white_f2_15, null));
        });
        PopupWindow popupWindow = new PopupWindow(window_view, width, height);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        return popupWindow;
    }

    /**
     * Builds a wrap-content notice whose text and icon both follow onlineStatus: true picks
     * app_online_toast and main_icon_online, false the offline pair. It has no listener and no
     * timing, so the caller must show and dismiss it.
     */
    public static PopupWindow createOnlineToastWindow(Context context, boolean onlineStatus) {
        View window_view = View.inflate(context, R.layout.popup_window_toast, null);
        ImageView icon = (AppCompatImageView) window_view.findViewById(R.id.window_toast_icon);
        AppCompatTextView msg = (AppCompatTextView) window_view.findViewById(R.id.window_toast_msg);
        msg.setText(context.getResources().getString(onlineStatus ? R.string.app_online_toast : R.string.app_offline_toast));
        icon.setBackground(ResourcesCompat.getDrawable(context.getResources(), onlineStatus ? R.mipmap.main_icon_online : R.mipmap.main_icon_offline, null));
        PopupWindow popupWindow = new PopupWindow(window_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        return popupWindow;
    }

    /**
     * Receives "0", "1", "2" or "5" from a row tap, or "" from the blank area.
     */
    public interface ClassSelectListener {

        void onSelected(String classStatus);

    }

    /**
     * level is the comma-joined switch string from createCommentWindow and null from
     * createRemainWindow; onDismiss comes from each of those windows' empty view.
     */
    public interface ConfirmListener {

        void onConfirm(boolean isOnline, String level);

        void onDismiss();

    }

}
