/*
 * Binds the include_class_review_design_title layout, a RelativeLayout root whose seven children
 * become final typed fields: two image views, three text views, a right-hand RelativeLayout and a
 * CircleProgrossView. The inflate overloads build the tree from that layout and pass the root to
 * bind. bind resolves each child by ID in a fixed order: audio, back, info, name, right, text,
 * thumb. It stops at the first one missing, so later IDs are not checked once one fails.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.welravel.reviewed.R;
import com.welravel.reviewed.view.review.CircleProgrossView;

public final class IncludeClassReviewDesignTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView audioIcon;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final AppCompatTextView contentText;

  /**
   * Typed as CircleProgrossView, so the view under include_review_title_thumb must be assignable
   * to that class for the lookup's implicit cast to succeed.
   */
  @NonNull
  public final CircleProgrossView thumbProgress;

  private IncludeClassReviewDesignTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView audioIcon, @NonNull AppCompatImageView backIcon,
      @NonNull AppCompatTextView infoText, @NonNull AppCompatTextView nameText,
      @NonNull RelativeLayout rightLayout, @NonNull AppCompatTextView contentText,
      @NonNull CircleProgrossView thumbProgress) {
    this.rootView = rootView;
    this.audioIcon = audioIcon;
    this.backIcon = backIcon;
    this.infoText = infoText;
    this.nameText = nameText;
    this.rightLayout = rightLayout;
    this.contentText = contentText;
    this.thumbProgress = thumbProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeClassReviewDesignTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeClassReviewDesignTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root. Attaching, when asked, happens
    // through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.include_class_review_design_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeClassReviewDesignTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before its check, so when a check breaks out, the error message
    // names exactly the view that failed. Example: with audio, back and info present but name
    // absent, id is include_review_title_name at the break, and the exception reports that
    // resource name.
    missingId: {
      id = R.id.include_review_title_audio;
      AppCompatImageView audioIcon = rootView.findViewById(id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.include_review_title_back;
      AppCompatImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.include_review_title_info;
      AppCompatTextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.include_review_title_name;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.include_review_title_right;
      // Looked up as a RelativeLayout. A view of another type under this ID fails with
      // ClassCastException rather than with the missing-ID error.
      RelativeLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.include_review_title_text;
      AppCompatTextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.include_review_title_thumb;
      CircleProgrossView thumbProgress = rootView.findViewById(id);
      if (thumbProgress == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed, and only if the root is a RelativeLayout.
      return new IncludeClassReviewDesignTitleBinding((RelativeLayout) rootView, audioIcon,
          backIcon, infoText, nameText, rightLayout, contentText, thumbProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
