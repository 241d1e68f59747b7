/*
 * Binds the class_chinese_word_item layout, whose FrameLayout root holds one TextView found by id.
 * inflate inflates the layout and calls bind, which returns a binding or throws if the text view
 * is missing.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welravel.reviewed.R;

public final class ClassChineseWordItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set from a cast of the root in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout classChineseWordItemLayout;

  @NonNull
  public final TextView classChineseWordItemTxt;

  private ClassChineseWordItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout classChineseWordItemLayout, @NonNull TextView classChineseWordItemTxt) {
    this.rootView = rootView;
    this.classChineseWordItemLayout = classChineseWordItemLayout;
    this.classChineseWordItemTxt = classChineseWordItemTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassChineseWordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassChineseWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.class_chinese_word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassChineseWordItemBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup. A root that is not a FrameLayout fails with
    // ClassCastException before any id is checked.
    FrameLayout classChineseWordItemLayout = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.class_chinese_word_item_txt;
      TextView classChineseWordItemTxt = rootView.findViewById(id);
      if (classChineseWordItemTxt == null) {
        break missingId;
      }

      return new ClassChineseWordItemBinding((FrameLayout) rootView, classChineseWordItemLayout,
          classChineseWordItemTxt);
    }
    // There is only one lookup, so the message always names class_chinese_word_item_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
