/*
 * Gives typed access to a user info layout rooted in a RelativeLayout. The layout holds a
 * CircleImageView avatar, two name TextViews, a nested RelativeLayout, a LinearLayout, and three
 * AppCompatTextViews named cupText, flowerText and zanText. inflate builds the layout without
 * attaching it, adds it to a parent only on request, and passes the root to bind. bind resolves
 * all eight children by id and throws with the first one it cannot find.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.welravel.reviewed.R;
import com.talvirio.commonui.CircleImageView;

public final class IncludeTeacherPreviewUserInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatTextView cupText;

  @NonNull
  public final AppCompatTextView flowerText;

  /**
   * This is a nested RelativeLayout found by stu_info_layout; it is a different object from
   * rootView.
   */
  @NonNull
  public final RelativeLayout studentInfoLayout;

  @NonNull
  public final TextView studentName;

  @NonNull
  public final TextView studentOther;

  @NonNull
  public final LinearLayout teacherFlowerLayout;

  @NonNull
  public final AppCompatTextView zanText;

  /**
   * The parameters follow the field names in alphabetical order, while bind searches in the
   * alphabetical order of the ids. Arguments must therefore be matched to parameters by name, not
   * by the order of lookup.
   */
  private IncludeTeacherPreviewUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatar, @NonNull AppCompatTextView cupText,
      @NonNull AppCompatTextView flowerText, @NonNull RelativeLayout studentInfoLayout,
      @NonNull TextView studentName, @NonNull TextView studentOther,
      @NonNull LinearLayout teacherFlowerLayout, @NonNull AppCompatTextView zanText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cupText = cupText;
    this.flowerText = flowerText;
    this.studentInfoLayout = studentInfoLayout;
    this.studentName = studentName;
    this.studentOther = studentOther;
    this.teacherFlowerLayout = teacherFlowerLayout;
    this.zanText = zanText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTeacherPreviewUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated detached and with no parent, so the caller adds getRoot() to its own
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTeacherPreviewUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached yet, so parent's layout params apply.
    // Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.include_teacher_preview_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTeacherPreviewUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the ids, not the order of the fields. If both
      // avatar and studentInfoLayout are missing, the message names stu_info_layout, not
      // user_avatar.
      id = R.id.stu_info_layout;
      RelativeLayout studentInfoLayout = rootView.findViewById(id);
      if (studentInfoLayout == null) {
        break missingId;
      }

      id = R.id.teacher_layout_flower;
      LinearLayout teacherFlowerLayout = rootView.findViewById(id);
      if (teacherFlowerLayout == null) {
        break missingId;
      }

      id = R.id.teacher_preview_student_name;
      TextView studentName = rootView.findViewById(id);
      if (studentName == null) {
        break missingId;
      }

      id = R.id.teacher_preview_student_other;
      TextView studentOther = rootView.findViewById(id);
      if (studentOther == null) {
        break missingId;
      }

      id = R.id.teacher_text_cup;
      AppCompatTextView cupText = rootView.findViewById(id);
      if (cupText == null) {
        break missingId;
      }

      id = R.id.teacher_text_flower;
      AppCompatTextView flowerText = rootView.findViewById(id);
      if (flowerText == null) {
        break missingId;
      }

      id = R.id.teacher_text_zan;
      AppCompatTextView zanText = rootView.findViewById(id);
      if (zanText == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      // The found view is cast to CircleImageView on assignment. A user_avatar view of another
      // class throws ClassCastException rather than the missing-view error.
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // The arguments are reordered here to match the constructor's field order. This cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new IncludeTeacherPreviewUserInfoBinding((RelativeLayout) rootView, avatar, cupText,
          flowerText, studentInfoLayout, studentName, studentOther, teacherFlowerLayout, zanText);
    }
    // Whichever id failed first is named in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
