/*
 * Binds the upgrade dialog layout. Its root is a ConstraintLayout holding a header image, a
 * download progress bar, the upgrade and no-upgrade texts and a detail text. inflate inflates the
 * layout without attaching, adds it to the parent only when asked, then calls bind. bind checks
 * five ids in order and throws a NullPointerException naming the first one absent. The cast at the
 * end requires the layout's root to be a ConstraintLayout.
 */
package com.welravel.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welravel.component.R;

public final class MainDialogUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView noUpgrade;

  /**
   * Typed as ProgressBar, so the view with this id must be a ProgressBar or a subclass of it.
   */
  @NonNull
  public final ProgressBar pbDownProgress;

  @NonNull
  public final TextView upgrade;

  @NonNull
  public final TextView upgradeDetail;

  private MainDialogUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHead,
      @NonNull TextView noUpgrade, @NonNull ProgressBar pbDownProgress, @NonNull TextView upgrade,
      @NonNull TextView upgradeDetail) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.noUpgrade = noUpgrade;
    this.pbDownProgress = pbDownProgress;
    this.upgrade = upgrade;
    this.upgradeDetail = upgradeDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root; addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_dialog_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first; a null result breaks out with that id kept for the
    // message.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.no_upgrade;
      TextView noUpgrade = rootView.findViewById(id);
      if (noUpgrade == null) {
        break missingId;
      }

      id = R.id.pb_down_progress;
      ProgressBar pbDownProgress = rootView.findViewById(id);
      if (pbDownProgress == null) {
        break missingId;
      }

      id = R.id.upgrade;
      TextView upgrade = rootView.findViewById(id);
      if (upgrade == null) {
        break missingId;
      }

      id = R.id.upgrade_detail;
      TextView upgradeDetail = rootView.findViewById(id);
      if (upgradeDetail == null) {
        break missingId;
      }

      // Built only when every lookup succeeded, so none of the public fields is ever null.
      return new MainDialogUpgradeBinding((ConstraintLayout) rootView, ivHead, noUpgrade,
          pbDownProgress, upgrade, upgradeDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
