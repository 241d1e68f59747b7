/*
 * Holds typed references to the views of the activity_detail layout, so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated root straight to bind. bind looks up each
 * required view under the root in a fixed order. Only when all eight are found does it build the
 * holder through the private constructor; otherwise it throws, naming the first missing ID.
 */
package com.welravel.review.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welravel.review.R;
import com.talvirio.commonui.CircleImageView;
import com.talvirio.commonui.swipetoloadlayout.ArtLiveSwipeToLoadView;

public final class ActivityDetailBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot. bind casts the given view to
   * ConstraintLayout, so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.backL. The field name and the ID differ, so a rename on either side must
   * keep the lookup in bind in step.
   */
  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final RecyclerView detailRecycler;

  @NonNull
  public final ImageView teacherBack;

  @NonNull
  public final CircleImageView teacherCover;

  @NonNull
  public final Button teacherExit;

  @NonNull
  public final RelativeLayout teacherLayout;

  @NonNull
  public final ArtLiveSwipeToLoadView swipeToLoadView;

  @NonNull
  public final LinearLayout topLayout;

  private ActivityDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull RecyclerView detailRecycler,
      @NonNull ImageView teacherBack, @NonNull CircleImageView teacherCover,
      @NonNull Button teacherExit, @NonNull RelativeLayout teacherLayout,
      @NonNull ArtLiveSwipeToLoadView swipeToLoadView, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.detailRecycler = detailRecycler;
    this.teacherBack = teacherBack;
    this.teacherCover = teacherCover;
    this.teacherExit = teacherExit;
    this.teacherLayout = teacherLayout;
    this.swipeToLoadView = swipeToLoadView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, which uses parent only to build layout params.
    // Attaching is done by hand below, so bind always receives the layout's own root rather than
    // the parent. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID just tried.
    // For example, if detail_teacher_cover is absent, the first three lookups succeed and id is
    // left at R.id.detail_teacher_cover.
    missingId: {
      id = R.id.backL;
      RelativeLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.detail_recycle;
      RecyclerView detailRecycler = rootView.findViewById(id);
      if (detailRecycler == null) {
        break missingId;
      }

      id = R.id.detail_teacher_back;
      ImageView teacherBack = rootView.findViewById(id);
      if (teacherBack == null) {
        break missingId;
      }

      id = R.id.detail_teacher_cover;
      CircleImageView teacherCover = rootView.findViewById(id);
      if (teacherCover == null) {
        break missingId;
      }

      id = R.id.detail_teacher_exit;
      Button teacherExit = rootView.findViewById(id);
      if (teacherExit == null) {
        break missingId;
      }

      id = R.id.detail_teacher_layout;
      RelativeLayout teacherLayout = rootView.findViewById(id);
      if (teacherLayout == null) {
        break missingId;
      }

      id = R.id.swipeToLoadView;
      ArtLiveSwipeToLoadView swipeToLoadView = rootView.findViewById(id);
      if (swipeToLoadView == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null, so every @NonNull field is filled.
      return new ActivityDetailBinding((ConstraintLayout) rootView, backLayout, detailRecycler,
          teacherBack, teacherCover, teacherExit, teacherLayout, swipeToLoadView, topLayout);
    }
    // getResourceName gives the full package:type/entry form, for example ending in
    // id/detail_teacher_cover, which is easier to trace in the crash message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
