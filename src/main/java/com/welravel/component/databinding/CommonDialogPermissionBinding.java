/*
 * Binds the permission dialog layout to typed fields. inflate inflates the layout without
 * attaching it, adds it to the parent if asked, then calls bind. bind looks up the message text,
 * the two buttons and the permissions container by id. Each lookup stores its id before the null
 * check, so when a view is absent, leaving the labeled block lets the exception name the first
 * missing id. The root is cast to LinearLayout, so a layout whose root is another type fails with
 * a ClassCastException.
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

public final class CommonDialogPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final LinearLayout permissionsLayout;

  @NonNull
  public final TextView positiveBtn;

  private CommonDialogPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageText, @NonNull TextView negativeBtn,
      @NonNull LinearLayout permissionsLayout, @NonNull TextView positiveBtn) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.negativeBtn = negativeBtn;
    this.permissionsLayout = permissionsLayout;
    this.positiveBtn = positiveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself afterwards, so the
    // binding's root is the inflated view, not the parent; attachToParent true with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.common_dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogPermissionBinding bind(@NonNull View rootView) {
    int id;
    // When the block is left, id still holds the id whose lookup failed, which is what the message
    // below reports.
    missingId: {
      id = R.id.messageText;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.negativeBtn;
      TextView negativeBtn = rootView.findViewById(id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.permissionsLayout;
      LinearLayout permissionsLayout = rootView.findViewById(id);
      if (permissionsLayout == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      TextView positiveBtn = rootView.findViewById(id);
      if (positiveBtn == null) {
        break missingId;
      }

      return new CommonDialogPermissionBinding((LinearLayout) rootView, messageText, negativeBtn,
          permissionsLayout, positiveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
