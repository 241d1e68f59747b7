/*
 * Binds the main_home_tittle_layout layout, whose root is a RelativeLayout, to a holder with an
 * image view and a text view. bind finds both by ID in order and throws at the first one absent;
 * the inflate overloads inflate the layout and hand its root to bind.
 */
package com.welravel.review.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welravel.review.R;

public final class MainHomeTittleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares the login_out ID with the field of the same name in LayoutMainTopBinding, but each is
   * found within its own layout root.
   */
  @NonNull
  public final ImageView loginOut;

  @NonNull
  public final TextView mainTeacherName;

  private MainHomeTittleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView loginOut, @NonNull TextView mainTeacherName) {
    this.rootView = rootView;
    this.loginOut = loginOut;
    this.mainTeacherName = mainTeacherName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomeTittleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHomeTittleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the root for bind; the optional parent still shapes its layout
    // parameters.
    View root = inflater.inflate(R.layout.main_home_tittle_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHomeTittleLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names its ID.
    int id;
    missingId: {
      id = R.id.login_out;
      ImageView loginOut = rootView.findViewById(id);
      if (loginOut == null) {
        break missingId;
      }

      id = R.id.main_teacher_name;
      TextView mainTeacherName = rootView.findViewById(id);
      if (mainTeacherName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a layout with another root type fails this cast.
      return new MainHomeTittleLayoutBinding((RelativeLayout) rootView, loginOut, mainTeacherName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
