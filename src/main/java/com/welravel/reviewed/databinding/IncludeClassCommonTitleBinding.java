/*
 * Binds the include_class_common_title layout: a LinearLayout root holding a back-button image
 * view. bind resolves the back button by ID and throws with its resource name if it is absent. The
 * title layout needs no lookup because it is the root itself. Both inflate overloads lead to bind.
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

public final class IncludeClassCommonTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * Refers to the same object as rootView, held under a second typed field.
   */
  @NonNull
  public final LinearLayout titleLayout;

  private IncludeClassCommonTitleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeClassCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeClassCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.include_class_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeClassCommonTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_title_back;
      AppCompatImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // The root is reused as the title layout, so no findViewById call or null check is needed
      // for it. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout titleLayout = (LinearLayout) rootView;

      return new IncludeClassCommonTitleBinding((LinearLayout) rootView, backButton, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
