/*
 * Exposes the three button containers of the dialog_review_select_button layout (preview, reset
 * and submit) as typed fields on one object. Callers either inflate the layout or pass an existing
 * root to bind. bind resolves the IDs in the fixed order preview, reset, submit, and throws a
 * NullPointerException naming the first one missing. All fields are final, so the binding reflects
 * only the views present at bind time.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welravel.reviewed.R;

public final class DialogReviewSelectButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout previewButton;

  @NonNull
  public final LinearLayout resetButton;

  @NonNull
  public final LinearLayout submitButton;

  private DialogReviewSelectButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout previewButton, @NonNull LinearLayout resetButton,
      @NonNull LinearLayout submitButton) {
    this.rootView = rootView;
    this.previewButton = previewButton;
    this.resetButton = resetButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReviewSelectButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewSelectButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attachment is done by addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_review_select_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReviewSelectButtonBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the preview and reset views exist but submit does not, the break leaves id at
    // the submit ID, and the message carries that resource's name.
    missingId: {
      id = R.id.dialog_review_button_preview;
      LinearLayout previewButton = rootView.findViewById(id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.dialog_review_button_reset;
      LinearLayout resetButton = rootView.findViewById(id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.dialog_review_button_submit;
      LinearLayout submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException even
      // when all three children were found.
      return new DialogReviewSelectButtonBinding((LinearLayout) rootView, previewButton,
          resetButton, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
