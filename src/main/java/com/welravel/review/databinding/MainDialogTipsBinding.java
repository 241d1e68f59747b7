/*
 * Binds the main_dialog_tips layout to a holder with its LinearLayout root and two text views. It
 * looks up the same two child IDs as the logout dialog binding, so the field names carry the
 * logout wording even though the layout is a different one. Inflation goes through bind, which
 * throws at the first missing child.
 */
package com.welravel.review.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welravel.review.R;

public final class MainDialogTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by main_dialog_logout_cancel inside the main_dialog_tips layout.
   */
  @NonNull
  public final TextView mainDialogLogoutCancel;

  @NonNull
  public final TextView mainDialogLogoutSure;

  private MainDialogTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mainDialogLogoutCancel, @NonNull TextView mainDialogLogoutSure) {
    this.rootView = rootView;
    this.mainDialogLogoutCancel = mainDialogLogoutCancel;
    this.mainDialogLogoutSure = mainDialogLogoutSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the view passed to bind is this layout's root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.main_dialog_tips, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogTipsBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names its ID.
    int id;
    missingId: {
      id = R.id.main_dialog_logout_cancel;
      TextView mainDialogLogoutCancel = rootView.findViewById(id);
      if (mainDialogLogoutCancel == null) {
        break missingId;
      }

      id = R.id.main_dialog_logout_sure;
      TextView mainDialogLogoutSure = rootView.findViewById(id);
      if (mainDialogLogoutSure == null) {
        break missingId;
      }

      return new MainDialogTipsBinding((LinearLayout) rootView, mainDialogLogoutCancel,
          mainDialogLogoutSure);
    }
    // id is set before each lookup, so here it is the child ID that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
