/*
 * Shows a full-screen transparent popup with one tappable row per course and reports the tapped
 * row's index to the listener. setCourses rebuilds every row from the list it is given, and a tap
 * on the empty area closes the popup.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.welravel.review.databinding.PopupWindowCourseBinding;
import com.welravel.review.databinding.PopupWindowTextBinding;
import com.welravel.review.model.CourseWindowInfo;

import java.util.List;

/**
 * Course filter of the college task list (popup_window_course): one popup_window_text row per
 * course; a tap reports the row's position, the empty area closes the popup.
 */
public class CoursePopupWindow extends PopupWindow {
    private final PopupWindowCourseBinding binding;
    private final OnCourseSelectListener listener;

    public CoursePopupWindow(Context context, OnCourseSelectListener listener) {
        super(context);
        this.listener = listener;
        binding = PopupWindowCourseBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT both ways with a transparent background lets the empty area cover the whole
        // screen around the list.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding.emptyButton.setOnClickListener(v -> dismiss());
    }

    public void setCourses(List<CourseWindowInfo> courses) {
        // Old rows are removed first, so calling this again replaces the list instead of appending
        // to it.
        binding.courseContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(binding.getRoot().getContext());
        for (int i = 0; i < courses.size(); i++) {
            // Copied into a final local so each lambda keeps its own index; for three courses the
            // rows report 0, 1 and 2, the indexes of the list passed here. A row tap does not
            // close the popup.
            final int position = i;
            PopupWindowTextBinding row = PopupWindowTextBinding.inflate(inflater, binding.courseContainer, true);
            row.windowClassAll.setText(courses.get(i).getName());
            row.windowClassAll.setOnClickListener(v -> listener.onSelected(position));
        }
    }

    public interface OnCourseSelectListener {
        void onSelected(int position);
    }
}
