/*
 * Gives typed access to a dialog layout rooted in a LinearLayout, with four TextViews for the
 * title, content, cancel and sure actions. inflate builds the layout without attaching it, adds it
 * to a parent only on request, and passes the root to bind. bind resolves the four children in a
 * fixed order and throws with the first one missing.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welravel.reviewed.R;

public final class RecordingDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView sureButton;

  /**
   * Only bind calls this, after finding all four TextViews, so none of the fields can be null.
   */
  private RecordingDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView dialogContent,
      @NonNull TextView dialogTitle, @NonNull TextView sureButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.sureButton = sureButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordingDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent, so the dialog content gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordingDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching; adding it happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recording_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordingDialogViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the order of the ids, not the order of the fields. If both sure_btn and
      // cancel_btn are missing, the message names cancel_btn.
      id = R.id.cancel_btn;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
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
      TextView sureButton = rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, even when all four
      // buttons and texts were found.
      return new RecordingDialogViewBinding((LinearLayout) rootView, cancelButton, dialogContent,
          dialogTitle, sureButton);
    }
    // The failed id appears in package:id/name form in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
