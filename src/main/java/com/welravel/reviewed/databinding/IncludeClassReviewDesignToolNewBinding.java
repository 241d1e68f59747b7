/*
 * Gives typed access to a layout rooted in a RelativeLayout that holds two LinearLayout groups and
 * seven image views. Both inflate overloads inflate the layout without attaching it, add it to a
 * parent only when asked, and then pass the layout's root to bind. bind looks up every child by id
 * and either builds the binding or throws with the name of a missing view. A binding cannot be
 * changed after it is built, and its fields keep the views found at bind time.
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

public final class IncludeClassReviewDesignToolNewBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as RelativeLayout because bind casts the root it receives to
   * that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout animGroup;

  @NonNull
  public final AppCompatImageView control;

  @NonNull
  public final LinearLayout controlGroup;

  @NonNull
  public final AppCompatImageView cup;

  @NonNull
  public final AppCompatImageView explain;

  @NonNull
  public final AppCompatImageView over;

  @NonNull
  public final AppCompatImageView reset;

  @NonNull
  public final AppCompatImageView undo;

  @NonNull
  public final AppCompatImageView zan;

  /**
   * Only bind calls this constructor, after every lookup has returned non-null, so every field can
   * be marked NonNull.
   */
  private IncludeClassReviewDesignToolNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout animGroup, @NonNull AppCompatImageView control,
      @NonNull LinearLayout controlGroup, @NonNull AppCompatImageView cup,
      @NonNull AppCompatImageView explain, @NonNull AppCompatImageView over,
      @NonNull AppCompatImageView reset, @NonNull AppCompatImageView undo,
      @NonNull AppCompatImageView zan) {
    this.rootView = rootView;
    this.animGroup = animGroup;
    this.control = control;
    this.controlGroup = controlGroup;
    this.cup = cup;
    this.explain = explain;
    this.over = over;
    this.reset = reset;
    this.undo = undo;
    this.zan = zan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeClassReviewDesignToolNewBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent, so it gets no layout params from a parent and is not
    // added to any view; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeClassReviewDesignToolNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching, so root is always the layout's own top view. If attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_class_review_design_tool_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeClassReviewDesignToolNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at a break it holds the id that just failed. For
      // example, if animGroup is found but control is not, the exception names
      // include_review_tool_control, and the later views are never searched.
      id = R.id.include_review_tool_anim_group;
      LinearLayout animGroup = rootView.findViewById(id);
      if (animGroup == null) {
        break missingId;
      }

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

      id = R.id.include_review_tool_cup;
      AppCompatImageView cup = rootView.findViewById(id);
      if (cup == null) {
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

      id = R.id.include_review_tool_zan;
      AppCompatImageView zan = rootView.findViewById(id);
      if (zan == null) {
        break missingId;
      }

      // Even when every child is found, this cast throws ClassCastException if the root given to
      // bind is not a RelativeLayout.
      return new IncludeClassReviewDesignToolNewBinding((RelativeLayout) rootView, animGroup,
          control, controlGroup, cup, explain, over, reset, undo, zan);
    }
    // getResourceName turns the int id into its package:id/name form, so the message names the
    // missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
