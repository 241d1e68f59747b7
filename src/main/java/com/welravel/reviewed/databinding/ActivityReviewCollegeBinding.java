/*
 * Holds typed references to the views of the activity_review_college layout, with a
 * CoordinatorLayout root. The two inflate methods inflate that layout and pass the result to bind,
 * and bind can also be applied to a view tree that was already inflated. bind looks up each id in
 * a fixed order and either builds the object through the private constructor or throws a
 * NullPointerException naming the first missing id. The included title and tool sections are kept
 * as nested binding objects. Compared with the art layout's binding, this one also holds gif,
 * gifClose, list and collegeBottomSheet views, and its tool section uses the not-anim binding.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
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
 * Fields are final and filled once from bind's lookups, so a constructed instance never holds a
 * null view.
 */
public final class ActivityReviewCollegeBinding implements ViewBinding {
  /**
   * Private; ViewBinding callers reach it through getRoot.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppCompatTextView cup;

  @NonNull
  public final LinearLayout cupLayout;

  @NonNull
  public final AppCompatTextView delayTime;

  @NonNull
  public final AppCompatImageView gif;

  @NonNull
  public final AppCompatImageView gifClose;

  @NonNull
  public final ReviewGroupView groupLayout;

  @NonNull
  public final ListView list;

  @NonNull
  public final AppCompatTextView recordTime;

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

  /**
   * Wraps the view under class_review_title using the nested binding's bind.
   */
  @NonNull
  public final IncludeClassReviewDesignTitleBinding title;

  /**
   * Wraps the view under class_review_tool. It uses a different binding class from the tool field
   * of the art screen's binding, so the two fields are not interchangeable.
   */
  @NonNull
  public final IncludeClassReviewDesignToolNotAnimBinding tool;

  @NonNull
  public final RelativeLayout collegeBottomSheet;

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
   * Private so that only bind creates instances, after it has checked every argument; the
   * constructor only stores them.
   */
  private ActivityReviewCollegeBinding(@NonNull CoordinatorLayout root,
      @NonNull AppCompatTextView cup, @NonNull LinearLayout cupLayout,
      @NonNull AppCompatTextView delayTime, @NonNull AppCompatImageView gif,
      @NonNull AppCompatImageView gifClose, @NonNull ReviewGroupView groupLayout,
      @NonNull ListView list, @NonNull AppCompatTextView recordTime,
      @NonNull AppCompatImageView reset, @NonNull AppCompatImageView submit,
      @NonNull LazyViewPager viewpager, @NonNull AppCompatTextView zan,
      @NonNull LinearLayout zanLayout, @NonNull IncludeClassReviewDesignTitleBinding title,
      @NonNull IncludeClassReviewDesignToolNotAnimBinding tool,
      @NonNull RelativeLayout collegeBottomSheet, @NonNull View line,
      @NonNull LottieAnimationView lottie, @NonNull RelativeLayout recordClassLayout,
      @NonNull RecordLoadingView recordClassLoading, @NonNull ProgressBar submitProgress,
      @NonNull RelativeLayout submitWaitDialog, @NonNull Button mask) {
    this.root = root;
    this.cup = cup;
    this.cupLayout = cupLayout;
    this.delayTime = delayTime;
    this.gif = gif;
    this.gifClose = gifClose;
    this.groupLayout = groupLayout;
    this.list = list;
    this.recordTime = recordTime;
    this.reset = reset;
    this.submit = submit;
    this.viewpager = viewpager;
    this.zan = zan;
    this.zanLayout = zanLayout;
    this.title = title;
    this.tool = tool;
    this.collegeBottomSheet = collegeBottomSheet;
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
  public static ActivityReviewCollegeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment, so the
    // returned root has no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewCollegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given. This keeps root as the
    // layout's own top view, which bind needs, while the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_review_college, parent, false);
    // Manual attach; a null parent combined with attachToParent true reaches addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewCollegeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The first lookup that returns null breaks out of this block, leaving its id in id for the
    // message. If every lookup succeeds the block returns, so the code after it runs only when a
    // view is missing. With cup and mask both absent, for example, the message names
    // class_review_design_cup, because cup is checked first.
    missingId: {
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

      id = R.id.class_review_design_gif;
      AppCompatImageView gif = rootView.findViewById(id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.class_review_design_gif_close;
      AppCompatImageView gifClose = rootView.findViewById(id);
      if (gifClose == null) {
        break missingId;
      }

      id = R.id.class_review_design_group_layout;
      ReviewGroupView groupLayout = rootView.findViewById(id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.class_review_design_list;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The record time text is looked up under class_review_design_record_time.
      id = R.id.class_review_design_record_time;
      AppCompatTextView recordTime = rootView.findViewById(id);
      if (recordTime == null) {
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

      id = R.id.class_review_title;
      // Looked up as a plain View, because the include is handed whole to the nested binding
      // below.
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
      IncludeClassReviewDesignToolNotAnimBinding tool = IncludeClassReviewDesignToolNotAnimBinding.bind(toolView);

      id = R.id.college_bottom_sheet;
      RelativeLayout collegeBottomSheet = rootView.findViewById(id);
      if (collegeBottomSheet == null) {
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

      // Runs only after all lookups have succeeded. The cast means the layout's root element must
      // be a CoordinatorLayout, or a ClassCastException is thrown here instead of the missing-view
      // exception.
      return new ActivityReviewCollegeBinding((CoordinatorLayout) rootView, cup, cupLayout,
          delayTime, gif, gifClose, groupLayout, list, recordTime, reset, submit, viewpager, zan,
          zanLayout, title, tool, collegeBottomSheet, line, lottie, recordClassLayout,
          recordClassLoading, submitProgress, submitWaitDialog, mask);
    }
    // Turns the failed id into its resource name for the message, using the resources of the view
    // being bound.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so failures surface to any caller of bind or inflate without a declared throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
