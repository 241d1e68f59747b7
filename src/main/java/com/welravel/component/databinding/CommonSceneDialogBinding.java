/*
 * Binds the scene dialog layout, with a LinearLayout root and five AppCompatTextViews: title,
 * content, cancel, sure and a second action. inflate never lets the inflater attach; it adds the
 * root to the parent itself only when asked, then calls bind. bind checks the five ids in a fixed
 * order and stops at the first absent view. It throws a NullPointerException naming that id, so a
 * partly built binding is never returned.
 */
package com.welravel.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.welravel.component.R;

public final class CommonSceneDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView commonDialogCancel;

  @NonNull
  public final AppCompatTextView commonDialogContent;

  @NonNull
  public final AppCompatTextView commonDialogSecond;

  @NonNull
  public final AppCompatTextView commonDialogSure;

  @NonNull
  public final AppCompatTextView commonDialogTitle;

  private CommonSceneDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView commonDialogCancel,
      @NonNull AppCompatTextView commonDialogContent,
      @NonNull AppCompatTextView commonDialogSecond, @NonNull AppCompatTextView commonDialogSure,
      @NonNull AppCompatTextView commonDialogTitle) {
    this.rootView = rootView;
    this.commonDialogCancel = commonDialogCancel;
    this.commonDialogContent = commonDialogContent;
    this.commonDialogSecond = commonDialogSecond;
    this.commonDialogSure = commonDialogSure;
    this.commonDialogTitle = commonDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSceneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSceneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that inflate returns the layout's own root, which bind needs;
    // the optional addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.common_scene_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSceneDialogBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked alphabetically by field name; if both cancel and title were absent, the
    // error would name cancel, the first one checked.
    missingId: {
      id = R.id.common_dialog_cancel;
      AppCompatTextView commonDialogCancel = rootView.findViewById(id);
      if (commonDialogCancel == null) {
        break missingId;
      }

      id = R.id.common_dialog_content;
      AppCompatTextView commonDialogContent = rootView.findViewById(id);
      if (commonDialogContent == null) {
        break missingId;
      }

      id = R.id.common_dialog_second;
      AppCompatTextView commonDialogSecond = rootView.findViewById(id);
      if (commonDialogSecond == null) {
        break missingId;
      }

      id = R.id.common_dialog_sure;
      AppCompatTextView commonDialogSure = rootView.findViewById(id);
      if (commonDialogSure == null) {
        break missingId;
      }

      id = R.id.common_dialog_title;
      AppCompatTextView commonDialogTitle = rootView.findViewById(id);
      if (commonDialogTitle == null) {
        break missingId;
      }

      // Reached only once all five views were found; the cast expects the layout root to be a
      // LinearLayout.
      return new CommonSceneDialogBinding((LinearLayout) rootView, commonDialogCancel,
          commonDialogContent, commonDialogSecond, commonDialogSure, commonDialogTitle);
    }
    // getResourceName gives the id in package:type/entry form and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
