/*
 * Binds the popup_window_change layout to a holder of six child views under a LinearLayout root.
 * Five children are typed as LinearLayout or AppCompatTextView; statusEmpty is kept as a plain
 * View, so any widget type under that ID is accepted. bind looks the IDs up in a fixed order and
 * throws at the first one not found; both inflate overloads inflate the layout and delegate to
 * bind.
 */
package com.welravel.review.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.welravel.review.R;

public final class PopupWindowChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkOffline;

  @NonNull
  public final LinearLayout checkOnline;

  @NonNull
  public final AppCompatTextView ever;

  @NonNull
  public final AppCompatTextView order;

  /**
   * Typed as View, so callers can set its visibility or layout but get no widget-specific methods
   * without a cast.
   */
  @NonNull
  public final View statusEmpty;

  @NonNull
  public final AppCompatTextView sureButton;

  private PopupWindowChangeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkOffline, @NonNull LinearLayout checkOnline,
      @NonNull AppCompatTextView ever, @NonNull AppCompatTextView order,
      @NonNull View statusEmpty, @NonNull AppCompatTextView sureButton) {
    this.rootView = rootView;
    this.checkOffline = checkOffline;
    this.checkOnline = checkOnline;
    this.ever = ever;
    this.order = order;
    this.statusEmpty = statusEmpty;
    this.sureButton = sureButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the addView below attaches when asked, so bind still
    // receives the inflated root.
    View root = inflater.inflate(R.layout.popup_window_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowChangeBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names its ID.
    int id;
    missingId: {
      id = R.id.window_check_offline;
      LinearLayout checkOffline = rootView.findViewById(id);
      if (checkOffline == null) {
        break missingId;
      }

      id = R.id.window_check_online;
      LinearLayout checkOnline = rootView.findViewById(id);
      if (checkOnline == null) {
        break missingId;
      }

      id = R.id.window_ever;
      AppCompatTextView ever = rootView.findViewById(id);
      if (ever == null) {
        break missingId;
      }

      id = R.id.window_order;
      AppCompatTextView order = rootView.findViewById(id);
      if (order == null) {
        break missingId;
      }

      id = R.id.window_status_empty;
      View statusEmptyView = rootView.findViewById(id);
      if (statusEmptyView == null) {
        break missingId;
      }
      // Copies the checked lookup into the name the constructor call uses; the value is unchanged.
      View statusEmpty = statusEmptyView;

      id = R.id.window_sure;
      AppCompatTextView sureButton = rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      return new PopupWindowChangeBinding((LinearLayout) rootView, checkOffline, checkOnline, ever,
          order, statusEmpty, sureButton);
    }
    // id holds the ID whose lookup failed, for example window_sure if the first five children were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
