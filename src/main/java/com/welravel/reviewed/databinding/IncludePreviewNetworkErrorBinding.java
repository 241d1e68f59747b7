/*
 * Gives typed access to a network-error layout whose LinearLayout root also serves as the
 * container, together with one retry TextView. inflate builds the layout without attaching it,
 * adds it to a parent only on request, and then calls bind. bind takes the root itself as the
 * container and looks up only the retry text.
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

public final class IncludePreviewNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the root here rather than searching
   * for a child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView retryText;

  private IncludePreviewNetworkErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView retryText) {
    this.rootView = rootView;
    this.container = container;
    this.retryText = retryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePreviewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePreviewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent only to pick up its layout params, and is attached
    // below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_preview_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePreviewNetworkErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is used as the container without any lookup, and no id is set yet. A root that is
      // not a LinearLayout throws ClassCastException here, before any search.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.record_loading_retry;
      TextView retryText = rootView.findViewById(id);
      if (retryText == null) {
        break missingId;
      }

      return new IncludePreviewNetworkErrorBinding((LinearLayout) rootView, container, retryText);
    }
    // Only record_loading_retry can trigger this path, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
