/*
 * Gives typed access to a toolbar layout rooted in a RelativeLayout, with one LinearLayout group
 * and five image views. inflate builds the layout without attaching it, adds it to a parent only
 * on request, and passes the root to bind. bind resolves each child by id and throws with the
 * first one it cannot find. Compared with IncludeClassReviewDesignToolNewBinding, this binding has
 * no animGroup, cup or zan fields, so callers that switch between the two must not use those
 * views.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.welravel.reviewed.R;

public final class IncludeClassReviewDesignToolNotAnimBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView control;

  @NonNull
  public final LinearLayout controlGroup;

  @NonNull
  public final AppCompatImageView explain;

  @NonNull
  public final AppCompatImageView over;

  @NonNull
  public final AppCompatImageView reset;

  @NonNull
  public final AppCompatImageView undo;

  /**
   * Only bind reaches this constructor, and bind passes in views it has already checked for null.
   */
  private IncludeClassReviewDesignToolNotAnimBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView control, @NonNull LinearLayout controlGroup,
      @NonNull AppCompatImageView explain, @NonNull AppCompatImageView over,
      @NonNull AppCompatImageView reset, @NonNull AppCompatImageView undo) {
    this.rootView = rootView;
    this.control = control;
    this.controlGroup = controlGroup;
    this.explain = explain;
    this.over = over;
    this.reset = reset;
    this.undo = undo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeClassReviewDesignToolNotAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the returned root has no parent layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeClassReviewDesignToolNotAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching it, so it gets parent's layout params
    // while bind still receives the layout root. When attachToParent is true, parent must not be
    // null, or addView fails.
    View root = inflater.inflate(R.layout.include_class_review_design_tool_not_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeClassReviewDesignToolNotAnimBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both control and undo are absent, the
      // break happens here and id still holds include_review_tool_control.
      id = R.id.include_review_tool_control;
      AppCompatImageView control = rootView.findViewById(id);
      if (control == null) {
        break missingId;
      }

      id = R.id.include_review_tool_control_group;
      LinearLayout controlGroup = rootView.findViewById(id);
      if (controlGroup == null) {
        break missingId;
      }

      id = R.id.include_review_tool_explain;
      AppCompatImageView explain = rootView.findViewById(id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.include_review_tool_over;
      AppCompatImageView over = rootView.findViewById(id);
      if (over == null) {
        break missingId;
      }

      id = R.id.include_review_tool_reset;
      AppCompatImageView reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.include_review_tool_undo;
      AppCompatImageView undo = rootView.findViewById(id);
      if (undo == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a RelativeLayout, even when all six
      // children were found.
      return new IncludeClassReviewDesignToolNotAnimBinding((RelativeLayout) rootView, control,
          controlGroup, explain, over, reset, undo);
    }
    // The id is shown as package:id/name in the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
