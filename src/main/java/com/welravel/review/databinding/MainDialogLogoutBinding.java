/*
 * Binds the two text views of the main_dialog_logout layout, named cancel and sure by their IDs,
 * to a holder whose root is a LinearLayout. The inflate overloads feed the inflated root to bind;
 * bind can also wrap a root inflated elsewhere, throwing when either child is missing.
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

/**
 * Fields are final and set once in the private constructor, which only bind calls after both
 * lookups succeed.
 */
public final class MainDialogLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mainDialogLogoutCancel;

  @NonNull
  public final TextView mainDialogLogoutSure;

  private MainDialogLogoutBinding(@NonNull LinearLayout rootView,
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
  public static MainDialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters; the explicit addView below keeps the
    // returned view the layout root.
    View root = inflater.inflate(R.layout.main_dialog_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogLogoutBinding bind(@NonNull View rootView) {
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

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new MainDialogLogoutBinding((LinearLayout) rootView, mainDialogLogoutCancel,
          mainDialogLogoutSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
