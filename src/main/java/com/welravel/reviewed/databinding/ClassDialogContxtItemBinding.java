/*
 * Wraps the class_dialog_contxt_item layout so callers reach its text view through a typed field
 * instead of repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind finds the child by ID, throws with the resource name if it is absent, and otherwise stores
 * the root together with the child.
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

public final class ClassDialogContxtItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contextItemText;

  private ClassDialogContxtItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contextItemText) {
    this.rootView = rootView;
    this.contextItemText = contextItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassDialogContxtItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means no container layout params are applied and nothing is
    // attached, so the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassDialogContxtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflated root, not the parent, is returned.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.class_dialog_contxt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassDialogContxtItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that lookup's ID, so
    // the exception below names the missing view.
    missingId: {
      id = R.id.class_dialog_context_item_txt;
      TextView contextItemText = rootView.findViewById(id);
      if (contextItemText == null) {
        break missingId;
      }

      return new ClassDialogContxtItemBinding((LinearLayout) rootView, contextItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
