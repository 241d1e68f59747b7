/*
 * Holds typed references to the root of the layout_no_data layout and three required children.
 * Both inflate overloads pass their new root to bind, which looks the children up in order and
 * throws at the first one not found. The llNetEmptyTips field aliases the root rather than a
 * child.
 */
package com.welravel.review.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welravel.review.R;

public final class LayoutNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLottieBg;

  /**
   * Not a child lookup: bind assigns the root view cast to LinearLayout, so this equals getRoot().
   */
  @NonNull
  public final LinearLayout llNetEmptyTips;

  @NonNull
  public final ImageView lottieView;

  @NonNull
  public final TextView tvNetEmptyTips;

  private LayoutNoDataBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flLottieBg,
      @NonNull LinearLayout llNetEmptyTips, @NonNull ImageView lottieView,
      @NonNull TextView tvNetEmptyTips) {
    this.rootView = rootView;
    this.flLottieBg = flLottieBg;
    this.llNetEmptyTips = llNetEmptyTips;
    this.lottieView = lottieView;
    this.tvNetEmptyTips = tvNetEmptyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done separately below so that
    // bind gets the inflated root.
    View root = inflater.inflate(R.layout.layout_no_data, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names its ID.
    int id;
    missingId: {
      id = R.id.fl_lottie_bg;
      FrameLayout flLottieBg = rootView.findViewById(id);
      if (flLottieBg == null) {
        break missingId;
      }

      // No lookup happens for this field, so no ID is checked; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout llNetEmptyTips = (LinearLayout) rootView;

      id = R.id.lottie_view;
      ImageView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_net_empty_tips;
      TextView tvNetEmptyTips = rootView.findViewById(id);
      if (tvNetEmptyTips == null) {
        break missingId;
      }

      return new LayoutNoDataBinding((LinearLayout) rootView, flLottieBg, llNetEmptyTips,
          lottieView, tvNetEmptyTips);
    }
    // Only fl_lottie_bg, lottie_view or tv_net_empty_tips can reach this point, since the aliased
    // field never breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
