/*
 * Binds the views of the activity_review_write layout to typed public fields so callers reach each
 * widget without repeated lookups. Callers get an instance from inflate, which inflates the layout
 * and hands its root to bind, or from bind directly on a tree inflated elsewhere. bind looks up
 * each id in turn, wraps the two included layouts in their own binding classes, and stops at the
 * first id it cannot find by throwing. A returned instance therefore has every looked-up view
 * present, and getRoot returns the RelativeLayout they all sit under.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.welravel.reviewed.R;
import com.welravel.reviewed.view.PageControlView;
import com.welravel.reviewed.view.RecordLoadingView;
import com.welravel.reviewed.view.lazy.LazyViewPager;
import com.welravel.reviewed.view.review.ReviewGroupView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot; every field is final
 * and is set once in the private constructor.
 */
public final class ActivityReviewWriteBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ReviewGroupView classReviewDesignGroupLayout;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout reviewWriteContainer;

  @NonNull
  public final AppCompatTextView reviewWriteCup;

  @NonNull
  public final AppCompatTextView reviewWriteDelayTime;

  @NonNull
  public final AppCompatImageView reviewWriteGif;

  @NonNull
  public final AppCompatImageView reviewWriteGifClose;

  @NonNull
  public final ListView reviewWriteList;

  @NonNull
  public final RecordLoadingView reviewWriteLoading;

  @NonNull
  public final LottieAnimationView reviewWriteLottie;

  @NonNull
  public final LazyViewPager reviewWritePager;

  @NonNull
  public final LinearLayout reviewWriteParentCup;

  @NonNull
  public final LinearLayout reviewWriteParentZan;

  @NonNull
  public final AppCompatTextView reviewWriteRecordTime;

  @NonNull
    public final AppCompatImageView reviewWriteReset;

  @NonNull
    public final AppCompatImageView reviewWriteSubmit;

  @NonNull
    public final PageControlView reviewWriteSwitchPager;

  /**
   * Holds a nested binding for an included layout rather than a View; the include's children are
   * reached through that binding's own fields.
   */
  @NonNull
  public final IncludeClassReviewDesignTitleBinding reviewWriteTitle;

  @NonNull
  public final IncludeClassReviewDesignToolNewBinding reviewWriteTool;

  @NonNull
    public final RelativeLayout reviewWriteWait;

  @NonNull
    public final AppCompatTextView reviewWriteZan;

  @NonNull
    public final ProgressBar submitProgress;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no instance is built with
   * a missing view.
   */
  private ActivityReviewWriteBinding(@NonNull RelativeLayout rootView,
      @NonNull ReviewGroupView classReviewDesignGroupLayout, @NonNull View line,
      @NonNull RelativeLayout reviewWriteContainer, @NonNull AppCompatTextView reviewWriteCup,
      @NonNull AppCompatTextView reviewWriteDelayTime, @NonNull AppCompatImageView reviewWriteGif,
      @NonNull AppCompatImageView reviewWriteGifClose, @NonNull ListView reviewWriteList,
      @NonNull RecordLoadingView reviewWriteLoading, @NonNull LottieAnimationView reviewWriteLottie,
      @NonNull LazyViewPager reviewWritePager, @NonNull LinearLayout reviewWriteParentCup,
      @NonNull LinearLayout reviewWriteParentZan,
      @NonNull AppCompatTextView reviewWriteRecordTime,
      @NonNull AppCompatImageView reviewWriteReset,
      @NonNull AppCompatImageView reviewWriteSubmit,
      @NonNull PageControlView reviewWriteSwitchPager,
      @NonNull IncludeClassReviewDesignTitleBinding reviewWriteTitle,
      @NonNull IncludeClassReviewDesignToolNewBinding reviewWriteTool,
      @NonNull RelativeLayout reviewWriteWait, @NonNull AppCompatTextView reviewWriteZan,
      @NonNull ProgressBar submitProgress) {
    this.rootView = rootView;
    this.classReviewDesignGroupLayout = classReviewDesignGroupLayout;
    this.line = line;
    this.reviewWriteContainer = reviewWriteContainer;
    this.reviewWriteCup = reviewWriteCup;
    this.reviewWriteDelayTime = reviewWriteDelayTime;
    this.reviewWriteGif = reviewWriteGif;
    this.reviewWriteGifClose = reviewWriteGifClose;
    this.reviewWriteList = reviewWriteList;
    this.reviewWriteLoading = reviewWriteLoading;
    this.reviewWriteLottie = reviewWriteLottie;
    this.reviewWritePager = reviewWritePager;
    this.reviewWriteParentCup = reviewWriteParentCup;
    this.reviewWriteParentZan = reviewWriteParentZan;
    this.reviewWriteRecordTime = reviewWriteRecordTime;
    this.reviewWriteReset = reviewWriteReset;
    this.reviewWriteSubmit = reviewWriteSubmit;
    this.reviewWriteSwitchPager = reviewWriteSwitchPager;
    this.reviewWriteTitle = reviewWriteTitle;
    this.reviewWriteTool = reviewWriteTool;
    this.reviewWriteWait = reviewWriteWait;
    this.reviewWriteZan = reviewWriteZan;
    this.submitProgress = submitProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is inflated without parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because parent.addView is called on
   * it.
   */
  @NonNull
  public static ActivityReviewWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it still uses parent to build the root's
    // LayoutParams, but returns the inflated view itself rather than parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.activity_review_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so when an id is missing the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityReviewWriteBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the id whose lookup
    // failed, which the code after the block reports.
    int id;
    // Labeled block: a break jumps to the lines after it, while the success path returns from
    // inside, so those lines run only when a view is missing. Lookups run in order of id name, and
    // that order decides which id is reported when several are absent.
    missingId: {
      id = R.id.class_review_design_group_layout;
      // findViewById searches rootView and its descendants; the result is cast to the variable's
      // type, so a view of another class with this id throws ClassCastException instead of giving
      // null.
      ReviewGroupView classReviewDesignGroupLayout = rootView.findViewById(id);
      if (classReviewDesignGroupLayout == null) {
        // For example, if this first lookup fails, id stays class_review_design_group_layout and
        // none of the later lookups run.
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.review_write_container;
      RelativeLayout reviewWriteContainer = rootView.findViewById(id);
      if (reviewWriteContainer == null) {
        break missingId;
      }

      id = R.id.review_write_cup;
      AppCompatTextView reviewWriteCup = rootView.findViewById(id);
      if (reviewWriteCup == null) {
        break missingId;
      }

      id = R.id.review_write_delay_time;
      AppCompatTextView reviewWriteDelayTime = rootView.findViewById(id);
      if (reviewWriteDelayTime == null) {
        break missingId;
      }

      id = R.id.review_write_gif;
      AppCompatImageView reviewWriteGif = rootView.findViewById(id);
      if (reviewWriteGif == null) {
        break missingId;
      }

      id = R.id.review_write_gif_close;
      AppCompatImageView reviewWriteGifClose = rootView.findViewById(id);
      if (reviewWriteGifClose == null) {
        break missingId;
      }

      id = R.id.review_write_list;
      ListView reviewWriteList = rootView.findViewById(id);
      if (reviewWriteList == null) {
        break missingId;
      }

      id = R.id.review_write_loading;
      RecordLoadingView reviewWriteLoading = rootView.findViewById(id);
      if (reviewWriteLoading == null) {
        break missingId;
      }

      id = R.id.review_write_lottie;
      LottieAnimationView reviewWriteLottie = rootView.findViewById(id);
      if (reviewWriteLottie == null) {
        break missingId;
      }

      id = R.id.review_write_pager;
      LazyViewPager reviewWritePager = rootView.findViewById(id);
      if (reviewWritePager == null) {
        break missingId;
      }

      id = R.id.review_write_parent_cup;
      LinearLayout reviewWriteParentCup = rootView.findViewById(id);
      if (reviewWriteParentCup == null) {
        break missingId;
      }

      id = R.id.review_write_parent_zan;
      LinearLayout reviewWriteParentZan = rootView.findViewById(id);
      if (reviewWriteParentZan == null) {
        break missingId;
      }

      id = R.id.review_write_record_time;
      AppCompatTextView reviewWriteRecordTime = rootView.findViewById(id);
      if (reviewWriteRecordTime == null) {
        break missingId;
      }

      id = R.id.review_write_reset;
      AppCompatImageView reviewWriteReset = rootView.findViewById(id);
      if (reviewWriteReset == null) {
        break missingId;
      }

      id = R.id.review_write_submit;
      AppCompatImageView reviewWriteSubmit = rootView.findViewById(id);
      if (reviewWriteSubmit == null) {
        break missingId;
      }

      id = R.id.review_write_switch_pager;
      PageControlView reviewWriteSwitchPager = rootView.findViewById(id);
      if (reviewWriteSwitchPager == null) {
        break missingId;
      }

      id = R.id.review_write_title;
      View reviewWriteTitle = rootView.findViewById(id);
      if (reviewWriteTitle == null) {
        break missingId;
      }
      // The include's root is found by the include's id and passed to the nested binding's bind,
      // which does its own lookups; those can throw before the views below are checked.
      IncludeClassReviewDesignTitleBinding binding_reviewWriteTitle = IncludeClassReviewDesignTitleBinding.bind(reviewWriteTitle);

      id = R.id.review_write_tool;
      View reviewWriteTool = rootView.findViewById(id);
      if (reviewWriteTool == null) {
        break missingId;
      }
      // Same pattern as the title include. A failure inside the tool include surfaces here, before
      // review_write_wait is looked up.
      IncludeClassReviewDesignToolNewBinding binding_reviewWriteTool = IncludeClassReviewDesignToolNewBinding.bind(reviewWriteTool);

      id = R.id.review_write_wait;
      RelativeLayout reviewWriteWait = rootView.findViewById(id);
      if (reviewWriteWait == null) {
        break missingId;
      }

      id = R.id.review_write_zan;
      AppCompatTextView reviewWriteZan = rootView.findViewById(id);
      if (reviewWriteZan == null) {
        break missingId;
      }

      id = R.id.submit_progress;
      ProgressBar submitProgress = rootView.findViewById(id);
      if (submitProgress == null) {
        break missingId;
      }

      // The cast matches the rootView field type. A root of another type throws ClassCastException
      // here, even though every lookup succeeded.
      return new ActivityReviewWriteBinding((RelativeLayout) rootView,
          classReviewDesignGroupLayout, line, reviewWriteContainer, reviewWriteCup,
          reviewWriteDelayTime, reviewWriteGif, reviewWriteGifClose, reviewWriteList,
          reviewWriteLoading, reviewWriteLottie, reviewWritePager, reviewWriteParentCup,
          reviewWriteParentZan, reviewWriteRecordTime, reviewWriteReset, reviewWriteSubmit,
          reviewWriteSwitchPager, binding_reviewWriteTitle, binding_reviewWriteTool,
          reviewWriteWait, reviewWriteZan, submitProgress);
    }
    // getResourceName gives a "package:type/entry" string, e.g. "com.welravel.reviewed:id/line". It
    // throws Resources.NotFoundException if the id is not in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches the caller of bind or inflate, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
