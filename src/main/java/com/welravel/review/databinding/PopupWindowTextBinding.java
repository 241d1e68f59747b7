/*
 * Wraps the popup_window_text layout, whose LinearLayout root holds one required text view,
 * window_class_all. inflate parses the layout and passes the root to bind, which looks that view
 * up and builds the instance. When the view is absent, bind throws a NullPointerException naming
 * the ID instead of returning.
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

public final class PopupWindowTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView windowClassAll;

  private PopupWindowTextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView windowClassAll) {
    this.rootView = rootView;
    this.windowClassAll = windowClassAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so bind gets the layout's own root; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_window_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return PopupWindowTextBinding.bind(root);
  }

  @NonNull
  public static PopupWindowTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.window_class_all;
      AppCompatTextView windowClassAll = (AppCompatTextView) rootView.findViewById(id);
      if (windowClassAll == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new PopupWindowTextBinding((LinearLayout) rootView, windowClassAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
