/*
 * Binds the comment item layout: a RelativeLayout root that holds a SmoothCheckBox and a TextView.
 * inflate creates the view tree and passes the root to bind. bind checks the two child ids in
 * order and either builds the instance or throws NullPointerException naming the missing id. The
 * root reaches callers both through getRoot and through the commentGroup field.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welravel.reviewed.R;
import com.talvirio.commonui.SmoothCheckBox;

public final class ReviewedLayoutCommontItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmoothCheckBox checkBox;

  @NonNull
  public final RelativeLayout commentGroup;

  @NonNull
  public final TextView commentText;

  private ReviewedLayoutCommontItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SmoothCheckBox checkBox, @NonNull RelativeLayout commentGroup,
      @NonNull TextView commentText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.commentGroup = commentGroup;
    this.commentText = commentText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewedLayoutCommontItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewedLayoutCommontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but does not attach, so the returned value is the
    // item root. addView then attaches it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.reviewed_layout_commont_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewedLayoutCommontItemBinding bind(@NonNull View rootView) {
    int id;
    // Any break lands on the throw with id holding the lookup that failed. If the checkbox is
    // absent, the text view is never looked up.
    missingId: {
      id = R.id.rg_comment_content;
      SmoothCheckBox checkBox = (SmoothCheckBox) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // The root layout itself is also exposed as the comment group.
      RelativeLayout commentGroup = (RelativeLayout) rootView;

      // id is reassigned before this lookup, so a missing text view is reported under
      // tv_comment_content rather than the checkbox id.
      id = R.id.tv_comment_content;
      TextView commentText = (TextView) rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      // rootView and commentGroup refer to the same object. Changes made through either field act
      // on one view, and getRoot returns that view too.
      return new ReviewedLayoutCommontItemBinding((RelativeLayout) rootView, checkBox, commentGroup,
          commentText);
    }
    // The message carries the resource name of the failing id, for example one ending in
    // id/tv_comment_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
