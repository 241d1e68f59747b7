/*
 * Gives typed access to the popup_window_toast layout: a RelativeLayout root with an icon image
 * and a message text. The inflate overloads build the tree and delegate to bind, which finds both
 * children by ID, icon first, then message, and wraps them with the root. The first missing child
 * aborts with a NullPointerException carrying that ID's resource name.
 */
package com.welravel.review.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.welravel.review.R;

public final class PopupWindowToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView toastIcon;

  @NonNull
  public final AppCompatTextView toastMsg;

  private PopupWindowToastBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView toastIcon, @NonNull AppCompatTextView toastMsg) {
    this.rootView = rootView;
    this.toastIcon = toastIcon;
    this.toastMsg = toastMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the value passed to bind the
    // layout root rather than the parent, which the RelativeLayout cast in bind relies on.
    View root = inflater.inflate(R.layout.popup_window_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return PopupWindowToastBinding.bind(root);
  }

  @NonNull
  public static PopupWindowToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.window_toast_icon;
      AppCompatImageView toastIcon = (AppCompatImageView) rootView.findViewById(id);
      if (toastIcon == null) {
        break missingId;
      }

      // If both IDs are missing, only window_toast_icon is reported, because the first failed
      // lookup ends the search.
      id = R.id.window_toast_msg;
      AppCompatTextView toastMsg = (AppCompatTextView) rootView.findViewById(id);
      if (toastMsg == null) {
        break missingId;
      }

      return new PopupWindowToastBinding((RelativeLayout) rootView, toastIcon, toastMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
