/*
 * Binds the main_dialog_common layout. It has the same field set as the common1 binding: a
 * LinearLayout root with title, content, cancel and sure TextViews. inflate inflates detached,
 * optionally adds the root to the parent, then calls bind. bind resolves each id in a fixed order
 * and throws a NullPointerException that names the first id with no matching view. A complete
 * binding is returned only when all four are present.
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

public final class MainDialogCommonBinding implements ViewBinding {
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

  private MainDialogCommonBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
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
  public static MainDialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; passing the parent only supplies layout parameters, and the
    // actual attach happens through addView below.
    View root = inflater.inflate(R.layout.main_dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogCommonBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block makes any missing view jump straight to the error path, skipping the
    // constructor call.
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

      return new MainDialogCommonBinding((LinearLayout) rootView, cancelBtn, dialogContent,
          dialogTitle, sureBtn);
    }
    // Converts the numeric id into its resource name so that the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
