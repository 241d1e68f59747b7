/*
 * Gives typed access to add and reduce ImageViews and a page number TextView, which
 * page_control_view inflates directly into a parent supplied by the caller. inflate always
 * attaches the layout to that parent and then binds the parent itself. As a result, getRoot
 * returns the caller's parent rather than a view from the layout.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.welravel.reviewed.R;

public final class PageControlViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ImageView reduceButton;

  @NonNull
  public final TextView pageNum;

  private PageControlViewBinding(@NonNull View rootView, @NonNull ImageView addButton,
      @NonNull ImageView reduceButton, @NonNull TextView pageNum) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.reduceButton = reduceButton;
    this.pageNum = pageNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be optional here, because the layout is attached to it and then searched
    // through it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated content to parent, so
    // the three views end up under parent.
    inflater.inflate(R.layout.page_control_view, parent);
    // parent is bound instead of the value returned by inflate, so the lookups search parent's
    // whole subtree and getRoot returns parent.
    return bind(parent);
  }

  /**
   * No cast is done here, so any View that contains the three ids can be bound as the root.
   */
  @NonNull
  public static PageControlViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in the order btn_add, btn_reduce, page_num. If both buttons are missing, the
      // message names btn_add.
      id = R.id.btn_add;
      ImageView addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.btn_reduce;
      ImageView reduceButton = rootView.findViewById(id);
      if (reduceButton == null) {
        break missingId;
      }

      id = R.id.page_num;
      TextView pageNum = rootView.findViewById(id);
      if (pageNum == null) {
        break missingId;
      }

      return new PageControlViewBinding(rootView, addButton, reduceButton, pageNum);
    }
    // The first id that could not be found is reported in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
