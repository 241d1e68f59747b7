/*
 * Binds the include_class_review_design_tool layout, a LinearLayout root holding six image views
 * named cup, explain, sure, undo, wrong and zan. The inflate overloads build that layout,
 * optionally attach it to a parent, and pass the root to bind. bind looks up the six IDs in
 * alphabetical order and throws a NullPointerException naming the first one absent. Otherwise it
 * returns a binding whose fields stay fixed for its lifetime.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.welravel.reviewed.R;

public final class IncludeClassReviewDesignToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView cupIcon;

  @NonNull
  public final AppCompatImageView explainIcon;

  @NonNull
  public final AppCompatImageView sureIcon;

  @NonNull
  public final AppCompatImageView undoIcon;

  @NonNull
  public final AppCompatImageView wrongIcon;

  @NonNull
  public final AppCompatImageView zanIcon;

  private IncludeClassReviewDesignToolBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView cupIcon, @NonNull AppCompatImageView explainIcon,
      @NonNull AppCompatImageView sureIcon, @NonNull AppCompatImageView undoIcon,
      @NonNull AppCompatImageView wrongIcon, @NonNull AppCompatImageView zanIcon) {
    this.rootView = rootView;
    this.cupIcon = cupIcon;
    this.explainIcon = explainIcon;
    this.sureIcon = sureIcon;
    this.undoIcon = undoIcon;
    this.wrongIcon = wrongIcon;
    this.zanIcon = zanIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeClassReviewDesignToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, leaving the placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeClassReviewDesignToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. It is attached to separately below, so the method always
    // returns the inflated root.
    View root = inflater.inflate(R.layout.include_class_review_design_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeClassReviewDesignToolBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one throw statement serve all six lookups, since each break carries
    // the current id out. Example: if cup and explain exist but sure is missing, the break leaves
    // id at include_review_tool_sure, and undo, wrong and zan are never looked up.
    missingId: {
      id = R.id.include_review_tool_cup;
      AppCompatImageView cupIcon = rootView.findViewById(id);
      if (cupIcon == null) {
        break missingId;
      }

      id = R.id.include_review_tool_explain;
      AppCompatImageView explainIcon = rootView.findViewById(id);
      if (explainIcon == null) {
        break missingId;
      }

      id = R.id.include_review_tool_sure;
      AppCompatImageView sureIcon = rootView.findViewById(id);
      if (sureIcon == null) {
        break missingId;
      }

      id = R.id.include_review_tool_undo;
      AppCompatImageView undoIcon = rootView.findViewById(id);
      if (undoIcon == null) {
        break missingId;
      }

      id = R.id.include_review_tool_wrong;
      AppCompatImageView wrongIcon = rootView.findViewById(id);
      if (wrongIcon == null) {
        break missingId;
      }

      id = R.id.include_review_tool_zan;
      AppCompatImageView zanIcon = rootView.findViewById(id);
      if (zanIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which getRoot then returns without further casts.
      return new IncludeClassReviewDesignToolBinding((LinearLayout) rootView, cupIcon, explainIcon,
          sureIcon, undoIcon, wrongIcon, zanIcon);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
