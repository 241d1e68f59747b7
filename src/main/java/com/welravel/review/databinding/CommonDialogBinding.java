package com.welravel.review.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.welravel.review.R;

/**
 * Holds typed references to the common_dialog layout, a LinearLayout root with a tab container and
 * two AppCompatTextView content views. The inflate methods inflate the layout, attach it to the
 * parent only on request, and pass the root to bind. bind resolves the three views in order and
 * throws naming the first ID it cannot find.
 */
public final class CommonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.detail_window_container_tab. All three IDs carry a detail_window_ prefix that
   * the field names drop, so renames must keep bind in step.
   */
  @NonNull
  public final LinearLayout containerTab;

  /**
   * Found under R.id.detail_window_content_one; contentOther below comes from
   * detail_window_content_other.
   */
  @NonNull
  public final AppCompatTextView contentOne;

  @NonNull
  public final AppCompatTextView contentOther;

  private CommonDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerTab,
      @NonNull AppCompatTextView contentOne, @NonNull AppCompatTextView contentOther) {
    this.rootView = rootView;
    this.containerTab = containerTab;
    this.contentOne = contentOne;
    this.contentOther = contentOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that bind receives the dialog's root rather than the parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // If detail_window_content_one is absent, for example, the container lookup succeeds, the
    // break leaves id at that ID, and content_other is never searched.
    missingId: {
      id = R.id.detail_window_container_tab;
      LinearLayout containerTab = rootView.findViewById(id);
      if (containerTab == null) {
        break missingId;
      }

      id = R.id.detail_window_content_one;
      AppCompatTextView contentOne = rootView.findViewById(id);
      if (contentOne == null) {
        break missingId;
      }

      id = R.id.detail_window_content_other;
      AppCompatTextView contentOther = rootView.findViewById(id);
      if (contentOther == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new CommonDialogBinding((LinearLayout) rootView, containerTab, contentOne,
          contentOther);
    }
    // Resolves the failed ID to its full resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
