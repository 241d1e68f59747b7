/*
 * Gives typed access to the ClassKnowgerView inside the class_knowleger_dialog_view layout, whose
 * root must be a LinearLayout. The inflate overloads produce the root view and pass it to bind.
 * bind looks up the single child by ID and throws with the resource name if it is missing.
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
import com.welravel.reviewed.view.ClassKnowgerView;

public final class ClassKnowlegerDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClassKnowgerView knowgerView;

  private ClassKnowlegerDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull ClassKnowgerView knowgerView) {
    this.rootView = rootView;
    this.knowgerView = knowgerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassKnowlegerDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller gets a detached tree to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassKnowlegerDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching lets the inflater use the parent's layout params. The
    // later addView attaches the root only when asked.
    View root = inflater.inflate(R.layout.class_knowleger_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassKnowlegerDialogViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.class_knowleger_layout;
      ClassKnowgerView knowgerView = rootView.findViewById(id);
      if (knowgerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a LinearLayout,
      // even when the child was found.
      return new ClassKnowlegerDialogViewBinding((LinearLayout) rootView, knowgerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
