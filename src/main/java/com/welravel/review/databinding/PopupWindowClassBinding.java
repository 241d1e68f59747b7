/*
 * Binds the popup_window_class layout to a holder for five AppCompatTextView children under a
 * LinearLayout root, named the all, empty, excellent, release and test buttons. The inflate
 * overloads inflate the layout and pass its root to bind, which finds the children in order by ID
 * and throws at the first missing one. A successful bind leaves every field non-null and fixed.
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

public final class PopupWindowClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by window_class_all; PopupWindowCourseBinding looks up the same ID for its own
   * allButton.
   */
  @NonNull
  public final AppCompatTextView allButton;

  /**
   * Also shares its ID, window_class_empty, with the emptyButton in PopupWindowCourseBinding.
   */
  @NonNull
  public final AppCompatTextView emptyButton;

  @NonNull
  public final AppCompatTextView excellentButton;

  @NonNull
  public final AppCompatTextView releaseButton;

  @NonNull
  public final AppCompatTextView testButton;

  private PopupWindowClassBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView allButton, @NonNull AppCompatTextView emptyButton,
      @NonNull AppCompatTextView excellentButton, @NonNull AppCompatTextView releaseButton,
      @NonNull AppCompatTextView testButton) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.emptyButton = emptyButton;
    this.excellentButton = excellentButton;
    this.releaseButton = releaseButton;
    this.testButton = testButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout; if asked, the addView below attaches the root, so
    // bind is given the root itself.
    View root = inflater.inflate(R.layout.popup_window_class, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowClassBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names its ID.
    int id;
    missingId: {
      id = R.id.window_class_all;
      AppCompatTextView allButton = rootView.findViewById(id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.window_class_empty;
      AppCompatTextView emptyButton = rootView.findViewById(id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.window_class_excellent;
      AppCompatTextView excellentButton = rootView.findViewById(id);
      if (excellentButton == null) {
        break missingId;
      }

      id = R.id.window_class_release;
      AppCompatTextView releaseButton = rootView.findViewById(id);
      if (releaseButton == null) {
        break missingId;
      }

      id = R.id.window_class_test;
      AppCompatTextView testButton = rootView.findViewById(id);
      if (testButton == null) {
        break missingId;
      }

      return new PopupWindowClassBinding((LinearLayout) rootView, allButton, emptyButton,
          excellentButton, releaseButton, testButton);
    }
    // Example: if window_class_release is absent, id equals R.id.window_class_release and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
