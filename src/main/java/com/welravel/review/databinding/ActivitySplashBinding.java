/*
 * Holds typed references to the two child views of the activity_splash layout under its
 * RelativeLayout root. The inflate methods inflate without letting the inflater attach, optionally
 * add the root to the parent, and pass it to bind. bind checks btn_jump and then iv_adv, and
 * throws naming the first one missing.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A TextView found under R.id.btn_jump, despite its button-like name.
   */
  @NonNull
  public final TextView btnJump;

  @NonNull
  public final ImageView ivAdv;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnJump,
      @NonNull ImageView ivAdv) {
    this.rootView = rootView;
    this.btnJump = btnJump;
    this.ivAdv = ivAdv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind needs the layout root, so attaching is left to addView below. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // If btn_jump is missing, iv_adv is never searched and the message names btn_jump.
    missingId: {
      id = R.id.btn_jump;
      TextView btnJump = rootView.findViewById(id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.iv_adv;
      ImageView ivAdv = rootView.findViewById(id);
      if (ivAdv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, btnJump, ivAdv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
