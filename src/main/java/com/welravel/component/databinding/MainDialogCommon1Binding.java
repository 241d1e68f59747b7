/*
 * Binds the main_dialog_common1 layout: a LinearLayout root holding a title, a content text and
 * cancel and sure buttons, all as TextViews. inflate inflates without attaching, optionally adds
 * the root to the given parent, and hands it to bind. bind looks up the four ids in turn; the
 * first one that is absent ends the lookup and causes a NullPointerException carrying that id's
 * resource name.
 */
package com.welravel.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welravel.component.R;

public final class MainDialogCommon1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView sureBtn;

  private MainDialogCommon1Binding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView dialogContent, @NonNull TextView dialogTitle, @NonNull TextView sureBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.sureBtn = sureBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogCommon1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogCommon1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added with addView,
    // which fails if parent is null.
    View root = inflater.inflate(R.layout.main_dialog_common1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogCommon1Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out leaves the failing id in it for the
    // message below.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      TextView sureBtn = rootView.findViewById(id);
      if (sureBtn == null) {
        break missingId;
      }

      // All four views were found; the root must be a LinearLayout or this cast throws.
      return new MainDialogCommon1Binding((LinearLayout) rootView, cancelBtn, dialogContent,
          dialogTitle, sureBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
