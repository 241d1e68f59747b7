/*
 * Binds the detail popup content: a RelativeLayout root with a content text, a retry tip text and
 * a NestedScrollView, all of them required. inflate creates the tree and delegates to bind. bind
 * looks up the three ids in order and builds the instance, or throws NullPointerException with the
 * resource name of the first one missing.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.welravel.reviewed.R;

public final class ReviewedPopupWindowRealReviewDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView detailWindowContent;

  @NonNull
  public final AppCompatTextView detailWindowRetryTip;

  /**
   * Found under its own id. bind does not check whether detailWindowContent sits inside this
   * scroll view, only that both exist under the root.
   */
  @NonNull
  public final NestedScrollView detailScrollView;

  /**
   * The first two view parameters are both AppCompatTextView, so swapping them in bind would
   * compile and silently exchange the content and retry tip views.
   */
  private ReviewedPopupWindowRealReviewDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView detailWindowContent,
      @NonNull AppCompatTextView detailWindowRetryTip,
      @NonNull NestedScrollView detailScrollView) {
    this.rootView = rootView;
    this.detailWindowContent = detailWindowContent;
    this.detailWindowRetryTip = detailWindowRetryTip;
    this.detailScrollView = detailScrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewedPopupWindowRealReviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root element's layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewedPopupWindowRealReviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields the layout root with layout params built for
    // parent. addView then attaches it only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.reviewed_popup_window_real_review_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewedPopupWindowRealReviewDetailBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks here with id set to its lookup. With the content text present but the
    // retry tip absent, the scroll view is never searched.
    missingId: {
      id = R.id.detail_window_content;
      AppCompatTextView detailWindowContent = (AppCompatTextView) rootView.findViewById(id);
      if (detailWindowContent == null) {
        break missingId;
      }

      id = R.id.detail_window_retry_tip;
      AppCompatTextView detailWindowRetryTip = (AppCompatTextView) rootView.findViewById(id);
      if (detailWindowRetryTip == null) {
        break missingId;
      }

      id = R.id.nsv_detail_window_content;
      NestedScrollView detailScrollView = (NestedScrollView) rootView.findViewById(id);
      if (detailScrollView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A tree whose root is another type throws
      // ClassCastException here.
      return new ReviewedPopupWindowRealReviewDetailBinding((RelativeLayout) rootView,
          detailWindowContent, detailWindowRetryTip, detailScrollView);
    }
    // Produces the package:id/name form of the failing id, for example one ending in
    // id/nsv_detail_window_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
