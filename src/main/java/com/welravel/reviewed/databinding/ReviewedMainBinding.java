/*
 * Gives typed access to the seventeen required child views of the main review screen. Its root is
 * a LinearLayout, and the children range from toolbar and animation views to a camera, a pager,
 * submit controls and a word list. Callers either inflate through one of the two inflate overloads
 * or wrap an existing tree with bind. All paths end in bind, which resolves the children one by
 * one and constructs the instance only when every id is found. Otherwise bind throws
 * NullPointerException naming the first missing id.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.welravel.reviewed.R;
import com.welravel.reviewed.view.PageControlView;
import com.welravel.reviewed.view.RecordLoadingView;
import com.welravel.reviewed.view.ReviewedSubBtnView;
import com.welravel.reviewed.view.ReviewedToolsBar;
import com.welravel.reviewed.view.StuHeadPortraitView;
import com.welravel.reviewed.view.lazy.LazyViewPager;
import com.welravel.reviewed.view.review.CameraView;
import com.talvirio.commonui.ReviewedTitle;

public final class ReviewedMainBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as LinearLayout, so callers need no cast to reach
   * LinearLayout methods.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView toolsBarIcon;

  @NonNull
  public final ImageView gifCloseButton;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final PageControlView pageControlView;

  @NonNull
  public final RelativeLayout recordClassLayout;

  @NonNull
  public final RecordLoadingView recordClassLoading;

  @NonNull
  public final TextView recordTimeText;

  @NonNull
  public final CameraView reviewedCamera;

  @NonNull
  public final ReviewedTitle reviewedTitle;

  @NonNull
  public final ReviewedToolsBar reviewedToolsBar;

  @NonNull
  public final LazyViewPager reviewedViewPager;

  @NonNull
  public final StuHeadPortraitView stuInfo;

  @NonNull
  public final ReviewedSubBtnView submitButton;

  @NonNull
  public final ProgressBar submitProgress;

  /**
   * A RelativeLayout in the inflated tree, not a Dialog object. It is reached only as a view, like
   * the other fields.
   */
  @NonNull
  public final RelativeLayout submitWaitDialog;

  @NonNull
  public final ImageView wordGif;

  @NonNull
  public final ListView wordList;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so each public field
   * is non-null. Three parameters are ImageView and two are RelativeLayout. If the argument order
   * in bind drifts from this list, two views of the same type are swapped without a compile error,
   * so a field, its parameter, its assignment and its lookup must change together.
   */
  private ReviewedMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView toolsBarIcon,
      @NonNull ImageView gifCloseButton, @NonNull LottieAnimationView lottieView,
      @NonNull PageControlView pageControlView, @NonNull RelativeLayout recordClassLayout,
      @NonNull RecordLoadingView recordClassLoading, @NonNull TextView recordTimeText,
      @NonNull CameraView reviewedCamera, @NonNull ReviewedTitle reviewedTitle,
      @NonNull ReviewedToolsBar reviewedToolsBar, @NonNull LazyViewPager reviewedViewPager,
      @NonNull StuHeadPortraitView stuInfo, @NonNull ReviewedSubBtnView submitButton,
      @NonNull ProgressBar submitProgress, @NonNull RelativeLayout submitWaitDialog,
      @NonNull ImageView wordGif, @NonNull ListView wordList) {
    this.rootView = rootView;
    this.toolsBarIcon = toolsBarIcon;
    this.gifCloseButton = gifCloseButton;
    this.lottieView = lottieView;
    this.pageControlView = pageControlView;
    this.recordClassLayout = recordClassLayout;
    this.recordClassLoading = recordClassLoading;
    this.recordTimeText = recordTimeText;
    this.reviewedCamera = reviewedCamera;
    this.reviewedTitle = reviewedTitle;
    this.reviewedToolsBar = reviewedToolsBar;
    this.reviewedViewPager = reviewedViewPager;
    this.stuInfo = stuInfo;
    this.submitButton = submitButton;
    this.submitProgress = submitProgress;
    this.submitWaitDialog = submitWaitDialog;
    this.wordGif = wordGif;
    this.wordList = wordList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewedMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout params are ignored and the returned
    // LinearLayout is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewedMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only to build layout params for the root. attachToRoot
    // stays false so the call returns the layout root, and addView attaches it afterwards when
    // requested. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.reviewed_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewedMainBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order. If a layout lacked both R.id.lottie and R.id.word_List, only
    // lottie would be reported, because the break at the first gap skips the remaining fifteen
    // lookups.
    missingId: {
      id = R.id.controller_toolsBar_icon;
      ImageView toolsBarIcon = (ImageView) rootView.findViewById(id);
      if (toolsBarIcon == null) {
        break missingId;
      }

      id = R.id.gif_close_btn;
      ImageView gifCloseButton = (ImageView) rootView.findViewById(id);
      if (gifCloseButton == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottieView = (LottieAnimationView) rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.page_control_view;
      PageControlView pageControlView = (PageControlView) rootView.findViewById(id);
      if (pageControlView == null) {
        break missingId;
      }

      id = R.id.record_class_layout;
      RelativeLayout recordClassLayout = (RelativeLayout) rootView.findViewById(id);
      if (recordClassLayout == null) {
        break missingId;
      }

      id = R.id.record_class_loading;
      RecordLoadingView recordClassLoading = (RecordLoadingView) rootView.findViewById(id);
      if (recordClassLoading == null) {
        break missingId;
      }

      id = R.id.record_time_txt;
      TextView recordTimeText = (TextView) rootView.findViewById(id);
      if (recordTimeText == null) {
        break missingId;
      }

      id = R.id.reviewed_camera;
      CameraView reviewedCamera = (CameraView) rootView.findViewById(id);
      if (reviewedCamera == null) {
        break missingId;
      }

      id = R.id.reviewed_title;
      ReviewedTitle reviewedTitle = (ReviewedTitle) rootView.findViewById(id);
      if (reviewedTitle == null) {
        break missingId;
      }

      id = R.id.reviewed_tools_bar;
      ReviewedToolsBar reviewedToolsBar = (ReviewedToolsBar) rootView.findViewById(id);
      if (reviewedToolsBar == null) {
        break missingId;
      }

      // Cast to the module's LazyViewPager. A view of any other class under reviewed_viewPager
      // throws ClassCastException here rather than breaking out to the missing-id message.
      id = R.id.reviewed_viewPager;
      LazyViewPager reviewedViewPager = (LazyViewPager) rootView.findViewById(id);
      if (reviewedViewPager == null) {
        break missingId;
      }

      id = R.id.stuInfo;
      StuHeadPortraitView stuInfo = (StuHeadPortraitView) rootView.findViewById(id);
      if (stuInfo == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      ReviewedSubBtnView submitButton = (ReviewedSubBtnView) rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submit_progress;
      ProgressBar submitProgress = (ProgressBar) rootView.findViewById(id);
      if (submitProgress == null) {
        break missingId;
      }

      id = R.id.submit_wait_dialog;
      RelativeLayout submitWaitDialog = (RelativeLayout) rootView.findViewById(id);
      if (submitWaitDialog == null) {
        break missingId;
      }

      id = R.id.word_gif;
      ImageView wordGif = (ImageView) rootView.findViewById(id);
      if (wordGif == null) {
        break missingId;
      }

      id = R.id.word_List;
      ListView wordList = (ListView) rootView.findViewById(id);
      if (wordList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws after all seventeen lookups
      // have passed.
      return new ReviewedMainBinding((LinearLayout) rootView, toolsBarIcon, gifCloseButton,
          lottieView, pageControlView, recordClassLayout, recordClassLoading, recordTimeText,
          reviewedCamera, reviewedTitle, reviewedToolsBar, reviewedViewPager, stuInfo, submitButton,
          submitProgress, submitWaitDialog, wordGif, wordList);
    }
    // Turns the last assigned id into its package:id/name resource name, so the error names the
    // exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
