/*
 * Gives typed access to a popup detail layout rooted in a LinearLayout, with a tab container
 * LinearLayout and two AppCompatTextViews, contentOne and contentOther. inflate builds the layout
 * without attaching it, adds it to a parent only on request, and passes the root to bind. bind
 * resolves the three children in a fixed order and throws with the first one missing.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.welravel.reviewed.R;

public final class PopupWindowReviewDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a child found by detail_window_container_tab, separate from the root LinearLayout,
   * even though both have the same type.
   */
  @NonNull
  public final LinearLayout containerTab;

  @NonNull
  public final AppCompatTextView contentOne;

  @NonNull
  public final AppCompatTextView contentOther;

  /**
   * bind is the only caller, so every argument has already been checked for null.
   */
  private PopupWindowReviewDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerTab, @NonNull AppCompatTextView contentOne,
      @NonNull AppCompatTextView contentOther) {
    this.rootView = rootView;
    this.containerTab = containerTab;
    this.contentOne = contentOne;
    this.contentOther = contentOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowReviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent, so the popup root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowReviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching, so bind always gets the layout root.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_window_review_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowReviewDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order is container tab, then content one, then content other. If both content views
      // are missing, the message names detail_window_content_one.
      id = R.id.detail_window_container_tab;
      LinearLayout containerTab = rootView.findViewById(id);
      if (containerTab == null) {
        break missingId;
      }

      id = R.id.detail_window_content_one;
      AppCompatTextView contentOne = rootView.findViewById(id);
      if (contentOne == null) {
        break missingId;
      }

      id = R.id.detail_window_content_other;
      AppCompatTextView contentOther = rootView.findViewById(id);
      if (contentOther == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a LinearLayout.
      return new PopupWindowReviewDetailBinding((LinearLayout) rootView, containerTab, contentOne,
          contentOther);
    }
    // The missing id is turned into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
