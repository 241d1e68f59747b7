/*
 * Binds the views of the activity_review_desgin_group layout after that layout has been inflated
 * straight into an existing container. inflate adds the layout's views to the parent and then
 * binds the parent itself, so the parent becomes the binding's root. bind on its own accepts any
 * view whose subtree contains the five ids, and throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.welravel.reviewed.R;
import com.welravel.reviewed.view.review.CameraView;

public final class ActivityReviewDesginGroupBinding implements ViewBinding {
  /**
   * Typed as a plain View because, through inflate, the root is the caller's container rather than
   * a view declared in the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final LinearLayout clickEnd;

  @NonNull
  public final LinearLayout groupEnd;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final CameraView camera;

  private ActivityReviewDesginGroupBinding(@NonNull View rootView, @NonNull CardView cardview,
      @NonNull LinearLayout clickEnd, @NonNull LinearLayout groupEnd,
      @NonNull AppCompatTextView time, @NonNull CameraView camera) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.clickEnd = clickEnd;
    this.groupEnd = groupEnd;
    this.time = time;
    this.camera = camera;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewDesginGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, so a null parent fails with the message parent
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.activity_review_desgin_group, parent);
    // Binds the parent, so the lookups search everything under it, including any children it held
    // before this layout was added.
    return bind(parent);
  }

  @NonNull
  public static ActivityReviewDesginGroupBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Lookups run in this order, and the first one that returns null breaks out with its id kept
    // for the message.
    missingId: {
      id = R.id.cardview;
      CardView cardview = rootView.findViewById(id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.class_review_design_click_end;
      LinearLayout clickEnd = rootView.findViewById(id);
      if (clickEnd == null) {
        break missingId;
      }

      id = R.id.class_review_design_group_end;
      LinearLayout groupEnd = rootView.findViewById(id);
      if (groupEnd == null) {
        break missingId;
      }

      id = R.id.class_review_design_time;
      AppCompatTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.reviewed_camera;
      CameraView camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      return new ActivityReviewDesginGroupBinding(rootView, cardview, clickEnd, groupEnd, time,
          camera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
