/*
 * Wraps the inflated checkbox-with-description layout and holds its RelativeLayout root and two
 * child views as final fields. Both inflate overloads end in bind. bind looks each child up by id
 * and either builds the wrapper or throws, naming the first id it could not find, so an instance
 * never holds a null view.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welravel.reviewed.R;
import com.talvirio.commonui.SmoothCheckBox;

public final class ReviewedCheckboxDesLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmoothCheckBox checkBox;

  @NonNull
  public final TextView checkDes;

  private ReviewedCheckboxDesLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SmoothCheckBox checkBox, @NonNull TextView checkDes) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkDes = checkDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewedCheckboxDesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewedCheckboxDesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply the root's layout params, and the
    // call still returns the layout root rather than parent. Attaching is done separately below.
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.reviewed_checkbox_des_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewedCheckboxDesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding that lookup's id, which skips
    // the return. Lookups after it are never made.
    missingId: {
      id = R.id.scb_check;
      SmoothCheckBox checkBox = (SmoothCheckBox) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tv_check_des;
      TextView checkDes = (TextView) rootView.findViewById(id);
      if (checkDes == null) {
        break missingId;
      }

      return new ReviewedCheckboxDesLayoutBinding((RelativeLayout) rootView, checkBox, checkDes);
    }
    // getResourceName yields the package:type/entry form, so if only the description view is
    // absent the message ends in id/tv_check_des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
