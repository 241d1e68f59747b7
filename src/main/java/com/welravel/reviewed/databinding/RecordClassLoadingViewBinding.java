/*
 * Gives typed access to a loading layout rooted in a FrameLayout, with a loading ImageView, a
 * LinearLayout for the network error, and a retry TextView. inflate builds the layout without
 * attaching it, adds it to a parent only on request, and passes the root to bind. bind finds the
 * three children by id and throws with the first one it cannot find.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welravel.reviewed.R;

public final class RecordClassLoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final LinearLayout networkError;

  @NonNull
  public final TextView retryText;

  private RecordClassLoadingViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView loadingImage, @NonNull LinearLayout networkError,
      @NonNull TextView retryText) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.networkError = networkError;
    this.retryText = retryText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordClassLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated detached and with no parent, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordClassLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent only to pick up its layout params, then attached below.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.record_class_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordClassLoadingViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is matched exactly as spelled, so any rename in the layout must be made here too.
      id = R.id.nerwork_loading;
      ImageView loadingImage = rootView.findViewById(id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.network_error;
      LinearLayout networkError = rootView.findViewById(id);
      if (networkError == null) {
        break missingId;
      }

      // record_loading_retry is searched across the whole tree under rootView. bind only needs it
      // somewhere in that tree, not inside networkError.
      id = R.id.record_loading_retry;
      TextView retryText = rootView.findViewById(id);
      if (retryText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all the lookups
      // have passed.
      return new RecordClassLoadingViewBinding((FrameLayout) rootView, loadingImage, networkError,
          retryText);
    }
    // The message names the first id the lookups could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
