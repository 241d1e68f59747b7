/*
 * Binds the popup_window_course layout to a holder with a LinearLayout container and two
 * AppCompatTextView children under a LinearLayout root. The two text views are found by
 * window_class_all and window_class_empty, the same IDs PopupWindowClassBinding uses. bind checks
 * the three IDs in order and throws at the first missing one; both inflate overloads delegate to
 * it.
 */
package com.welravel.review.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.welravel.review.R;

public final class PopupWindowCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by course_container, whereas the container field of LayoutMainTopBinding is the root
   * cast directly.
   */
  @NonNull
  public final LinearLayout courseContainer;

  @NonNull
  public final AppCompatTextView allButton;

  @NonNull
  public final AppCompatTextView emptyButton;

  private PopupWindowCourseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout courseContainer, @NonNull AppCompatTextView allButton,
      @NonNull AppCompatTextView emptyButton) {
    this.rootView = rootView;
    this.courseContainer = courseContainer;
    this.allButton = allButton;
    this.emptyButton = emptyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout root; parent, if given, only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.popup_window_course, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowCourseBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names its ID.
    int id;
    missingId: {
      id = R.id.course_container;
      LinearLayout courseContainer = rootView.findViewById(id);
      if (courseContainer == null) {
        break missingId;
      }

      id = R.id.window_class_all;
      AppCompatTextView allButton = rootView.findViewById(id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.window_class_empty;
      AppCompatTextView emptyButton = rootView.findViewById(id);
      if (emptyButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new PopupWindowCourseBinding((LinearLayout) rootView, courseContainer, allButton,
          emptyButton);
    }
    // Reached only by a break, with id set to the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
