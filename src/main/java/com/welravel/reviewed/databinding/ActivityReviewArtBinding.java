/*
 * Holds typed references to the views of the activity_review_art layout, so callers use fields
 * instead of repeated findViewById calls. The inflate methods inflate the layout and end in bind;
 * bind can also be called directly on a view tree already inflated from that layout. bind resolves
 * each id once, builds the object through the private constructor, and otherwise throws a
 * NullPointerException naming the first id it could not find. The title and tool sections come
 * from included layouts, so each is wrapped in its own binding object rather than held as a bare
 * view.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.welravel.reviewed.R;
import com.welravel.reviewed.view.RecordLoadingView;
import com.welravel.reviewed.view.lazy.LazyViewPager;
import com.welravel.reviewed.view.review.ReviewGroupView;

/**
 * Every field is final and set once, and bind only constructs an instance after each lookup has
 * returned a view, so no field is ever null.
 */
public final class ActivityReviewArtBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which is what the ViewBinding interface requires.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final AppCompatTextView cup;

  @NonNull
  public final LinearLayout cupLayout;

  @NonNull
  public final AppCompatTextView delayTime;

  @NonNull
  public final ReviewGroupView groupLayout;

  @NonNull
  public final AppCompatImageView reset;

  @NonNull
  public final AppCompatImageView submit;

  @NonNull
  public final LazyViewPager viewpager;

  @NonNull
  public final AppCompatTextView zan;

  @NonNull
  public final LinearLayout zanLayout;

  @NonNull
  public final LinearLayout recordTimeLayout;

  /**
   * Built by the nested binding's bind from the view found under the class_review_title id.
   */
  @NonNull
  public final IncludeClassReviewDesignTitleBinding title;

  /**
   * Built the same way from the view found under the class_review_tool id.
   */
  @NonNull
  public final IncludeClassReviewDesignToolNewBinding tool;

  @NonNull
  public final AppCompatTextView recordTime;

  @NonNull
  public final View line;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final RelativeLayout recordClassLayout;

  @NonNull
  public final RecordLoadingView recordClassLoading;

  @NonNull
  public final ProgressBar submitProgress;

  @NonNull
  public final RelativeLayout submitWaitDialog;

  @NonNull
  public final Button mask;

  /**
   * Private, so instances come only from bind, which has already checked each argument; the
   * constructor just stores the references.
   */
  private ActivityReviewArtBinding(@NonNull CoordinatorLayout root,
      @NonNull RelativeLayout bottomSheet, @NonNull AppCompatTextView cup,
      @NonNull LinearLayout cupLayout, @NonNull AppCompatTextView delayTime,
      @NonNull ReviewGroupView groupLayout, @NonNull AppCompatImageView reset,
      @NonNull AppCompatImageView submit, @NonNull LazyViewPager viewpager,
      @NonNull AppCompatTextView zan, @NonNull LinearLayout zanLayout,
      @NonNull LinearLayout recordTimeLayout, @NonNull IncludeClassReviewDesignTitleBinding title,
      @NonNull IncludeClassReviewDesignToolNewBinding tool, @NonNull AppCompatTextView recordTime,
      @NonNull View line, @NonNull LottieAnimationView lottie,
      @NonNull RelativeLayout recordClassLayout, @NonNull RecordLoadingView recordClassLoading,
      @NonNull ProgressBar submitProgress, @NonNull RelativeLayout submitWaitDialog,
      @NonNull Button mask) {
    this.root = root;
    this.bottomSheet = bottomSheet;
    this.cup = cup;
    this.cupLayout = cupLayout;
    this.delayTime = delayTime;
    this.groupLayout = groupLayout;
    this.reset = reset;
    this.submit = submit;
    this.viewpager = viewpager;
    this.zan = zan;
    this.zanLayout = zanLayout;
    this.recordTimeLayout = recordTimeLayout;
    this.title = title;
    this.tool = tool;
    this.recordTime = recordTime;
    this.line = line;
    this.lottie = lottie;
    this.recordClassLayout = recordClassLayout;
    this.recordClassLoading = recordClassLoading;
    this.submitProgress = submitProgress;
    this.submitWaitDialog = submitWaitDialog;
    this.mask = mask;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityReviewArtBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached to any container and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent so the root's layout parameters are resolved against it, but never
    // attaches here. If LayoutInflater attached the view itself it would return the parent, and
    // bind would then run on the wrong view.
    View root = inflater.inflate(R.layout.activity_review_art, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it after
    // inflation has run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewArtBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding that lookup's id. The block's last statement returns, so the code after it runs only
    // on a miss. Because lookups run in this order, only the first missing view is reported: if
    // both bottom_sheet and lottie are absent, the message names bottom_sheet.
    missingId: {
      id = R.id.bottom_sheet;
      RelativeLayout bottomSheet = rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.class_review_design_cup;
      AppCompatTextView cup = rootView.findViewById(id);
      if (cup == null) {
        break missingId;
      }

      id = R.id.class_review_design_cup_layout;
      LinearLayout cupLayout = rootView.findViewById(id);
      if (cupLayout == null) {
        break missingId;
      }

      id = R.id.class_review_design_delay_time;
      AppCompatTextView delayTime = rootView.findViewById(id);
      if (delayTime == null) {
        break missingId;
      }

      id = R.id.class_review_design_group_layout;
      ReviewGroupView groupLayout = rootView.findViewById(id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.class_review_design_reset;
      AppCompatImageView reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.class_review_design_submit;
      AppCompatImageView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.class_review_design_viewpager;
      LazyViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.class_review_design_zan;
      AppCompatTextView zan = rootView.findViewById(id);
      if (zan == null) {
        break missingId;
      }

      id = R.id.class_review_design_zan_layout;
      LinearLayout zanLayout = rootView.findViewById(id);
      if (zanLayout == null) {
        break missingId;
      }

      id = R.id.class_review_ll_record_time;
      LinearLayout recordTimeLayout = rootView.findViewById(id);
      if (recordTimeLayout == null) {
        break missingId;
      }

      id = R.id.class_review_title;
      // The include is fetched as a plain View and wrapped below; its own child views are not
      // looked up in this method.
      View titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }
      IncludeClassReviewDesignTitleBinding title = IncludeClassReviewDesignTitleBinding.bind(titleView);

      id = R.id.class_review_tool;
      View toolView = rootView.findViewById(id);
      if (toolView == null) {
        break missingId;
      }
      IncludeClassReviewDesignToolNewBinding tool = IncludeClassReviewDesignToolNewBinding.bind(toolView);

      id = R.id.class_review_tv_record_time;
      AppCompatTextView recordTime = rootView.findViewById(id);
      if (recordTime == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = rootView.findViewById(id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.record_class_layout;
      RelativeLayout recordClassLayout = rootView.findViewById(id);
      if (recordClassLayout == null) {
        break missingId;
      }

      id = R.id.record_class_loading;
      RecordLoadingView recordClassLoading = rootView.findViewById(id);
      if (recordClassLoading == null) {
        break missingId;
      }

      id = R.id.submit_progress;
      ProgressBar submitProgress = rootView.findViewById(id);
      if (submitProgress == null) {
        break missingId;
      }

      id = R.id.submit_wait_dialog;
      RelativeLayout submitWaitDialog = rootView.findViewById(id);
      if (submitWaitDialog == null) {
        break missingId;
      }

      id = R.id.tb_mengceng;
      Button mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The cast requires the layout's top
      // element to be a CoordinatorLayout; any other root type throws ClassCastException here.
      return new ActivityReviewArtBinding((CoordinatorLayout) rootView, bottomSheet, cup,
          cupLayout, delayTime, groupLayout, reset, submit, viewpager, zan, zanLayout,
          recordTimeLayout, title, tool, recordTime, line, lottie, recordClassLayout,
          recordClassLoading, submitProgress, submitWaitDialog, mask);
    }
    // Converts the numeric id into its full resource name, in package:type/entry form, so the
    // message names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, so callers of bind and of both inflate methods need no try block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
