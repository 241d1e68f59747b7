/*
 * Binds the picture review screen: a LinearLayout root with nine required children. They cover the
 * recording row and its timer, the title, a drawboard image, the student header and the submit
 * button with its progress bar and wait layout. Both inflate overloads inflate the layout and pass
 * its root to bind. bind resolves each id in turn and constructs the instance only when all nine
 * are present, otherwise it throws NullPointerException naming the first absent id. Many of these
 * ids are the same R.id constants that the main screen binding looks up, which works because each
 * lookup searches only one inflated tree.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welravel.reviewed.R;
import com.welravel.reviewed.view.RecordLoadingView;
import com.welravel.reviewed.view.ReviewedSubBtnView;
import com.welravel.reviewed.view.StuHeadPortraitView;
import com.talvirio.commonui.ReviewedTitle;

public final class ReviewedPicMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null for every instance, like each field here, because only bind constructs this class and
   * only after its lookup succeeded.
   */
  @NonNull
  public final RelativeLayout recordClassLayout;

  @NonNull
  public final RecordLoadingView recordClassLoading;

  @NonNull
  public final TextView recordTimeText;

  @NonNull
  public final ReviewedTitle reviewedTitle;

  @NonNull
  public final ImageView drawboardImage;

  @NonNull
  public final StuHeadPortraitView stuInfo;

  @NonNull
  public final ReviewedSubBtnView submitButton;

  @NonNull
  public final ProgressBar submitProgress;

  @NonNull
  public final RelativeLayout submitWaitDialog;

  /**
   * Two parameters are RelativeLayout, recordClassLayout and submitWaitDialog. If bind passed them
   * in the wrong order the code would still compile but swap the two views, so this list and the
   * call in bind must stay aligned.
   */
  private ReviewedPicMainBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout recordClassLayout, @NonNull RecordLoadingView recordClassLoading,
      @NonNull TextView recordTimeText, @NonNull ReviewedTitle reviewedTitle,
      @NonNull ImageView drawboardImage, @NonNull StuHeadPortraitView stuInfo,
      @NonNull ReviewedSubBtnView submitButton, @NonNull ProgressBar submitProgress,
      @NonNull RelativeLayout submitWaitDialog) {
    this.rootView = rootView;
    this.recordClassLayout = recordClassLayout;
    this.recordClassLoading = recordClassLoading;
    this.recordTimeText = recordTimeText;
    this.reviewedTitle = reviewedTitle;
    this.drawboardImage = drawboardImage;
    this.stuInfo = stuInfo;
    this.submitButton = submitButton;
    this.submitProgress = submitProgress;
    this.submitWaitDialog = submitWaitDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewedPicMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout params are ignored and the caller
    // attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewedPicMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root. parent still supplies layout
    // params, and addView attaches the root when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.reviewed_pic_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewedPicMainBinding bind(@NonNull View rootView) {
    int id;
    // Each break carries the current id to the throw below and skips the rest. If
    // recordClassLayout is missing, none of the other eight views are looked up.
    missingId: {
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

      // ReviewedTitle comes from the shared common UI package. A view of another class under
      // reviewed_title throws ClassCastException before the null check.
      id = R.id.reviewed_title;
      ReviewedTitle reviewedTitle = (ReviewedTitle) rootView.findViewById(id);
      if (reviewedTitle == null) {
        break missingId;
      }

      id = R.id.reviewes_drawboard_img;
      ImageView drawboardImage = (ImageView) rootView.findViewById(id);
      if (drawboardImage == null) {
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

      // The root must be a LinearLayout. Any other root type fails this cast even when all nine
      // children were found.
      return new ReviewedPicMainBinding((LinearLayout) rootView, recordClassLayout,
          recordClassLoading, recordTimeText, reviewedTitle, drawboardImage, stuInfo, submitButton,
          submitProgress, submitWaitDialog);
    }
    // The resource name identifies the absent view, for example one ending in
    // id/submit_wait_dialog if only the wait layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
