/*
 * Binds the views of the activity_preview layout to typed final fields, so callers reach them
 * without their own findViewById calls. inflate creates the layout and hands its root to bind,
 * which looks up each required child by resource ID and passes them to the private constructor
 * only when every one is found; otherwise it throws a NullPointerException naming the first
 * missing ID. The root must be a RelativeLayout, since bind casts it. Once built, the binding only
 * holds references and does no further lookups.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.welravel.reviewed.R;
import com.welravel.reviewed.view.DrawboardView;

/**
 * Final, and built only through inflate or bind because the constructor is private.
 */
public final class ActivityPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it and rootLayout refer to the same view object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutPreviewTeacherLoadError;

  @NonNull
  public final LinearLayout prepareAnimCup;

  @NonNull
  public final LinearLayout prepareAnimZan;

  @NonNull
  public final ImageView prepareAudioControll;

  @NonNull
  public final AppCompatSeekBar prepareAudioSeekbar;

  @NonNull
  public final LinearLayout prepareButtomShare;

  @NonNull
  public final DrawboardView prepareDrawView;

  @NonNull
  public final ImageView prepareInfoStudentAvatar;

  @NonNull
  public final ImageView prepareInfoStudentCover;

  @NonNull
  public final TextView prepareInfoStudentName;

  @NonNull
  public final TextView prepareInfoStudentOther;

  @NonNull
  public final LinearLayout prepareInfoStudentView;

  @NonNull
  public final ImageView prepareInfoTeacherAvatar;

  @NonNull
  public final TextView prepareInfoTeacherName;

  /**
   * A view from the Lottie animation library; the binding only stores it and does not start or
   * configure it.
   */
  @NonNull
  public final LottieAnimationView prepareLottie;

  @NonNull
  public final ImageView prepareOnBack;

  @NonNull
  public final LinearLayout prepareOnBottomView;

  @NonNull
  public final LinearLayout prepareOnNameView;

  @NonNull
  public final TextView prepareOnTitle;

  @NonNull
  public final LinearLayout prepareOnTopView;

  @NonNull
  public final ImageView prepareShowGif;

  /**
   * Not looked up by ID: bind fills it with the root view itself, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView recordLoadingRetry;

  @NonNull
  public final TextView textAnimNumCup;

  @NonNull
  public final TextView textAnimNumZan;

  /**
   * Private, so every instance comes from bind, where each argument has already been checked for
   * null; the body just stores them.
   */
  private ActivityPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutPreviewTeacherLoadError, @NonNull LinearLayout prepareAnimCup,
      @NonNull LinearLayout prepareAnimZan, @NonNull ImageView prepareAudioControll,
      @NonNull AppCompatSeekBar prepareAudioSeekbar, @NonNull LinearLayout prepareButtomShare,
      @NonNull DrawboardView prepareDrawView, @NonNull ImageView prepareInfoStudentAvatar,
      @NonNull ImageView prepareInfoStudentCover, @NonNull TextView prepareInfoStudentName,
      @NonNull TextView prepareInfoStudentOther, @NonNull LinearLayout prepareInfoStudentView,
      @NonNull ImageView prepareInfoTeacherAvatar, @NonNull TextView prepareInfoTeacherName,
      @NonNull LottieAnimationView prepareLottie, @NonNull ImageView prepareOnBack,
      @NonNull LinearLayout prepareOnBottomView, @NonNull LinearLayout prepareOnNameView,
      @NonNull TextView prepareOnTitle, @NonNull LinearLayout prepareOnTopView,
      @NonNull ImageView prepareShowGif, @NonNull RelativeLayout rootLayout,
      @NonNull TextView recordLoadingRetry, @NonNull TextView textAnimNumCup,
      @NonNull TextView textAnimNumZan) {
    this.rootView = rootView;
    this.layoutPreviewTeacherLoadError = layoutPreviewTeacherLoadError;
    this.prepareAnimCup = prepareAnimCup;
    this.prepareAnimZan = prepareAnimZan;
    this.prepareAudioControll = prepareAudioControll;
    this.prepareAudioSeekbar = prepareAudioSeekbar;
    this.prepareButtomShare = prepareButtomShare;
    this.prepareDrawView = prepareDrawView;
    this.prepareInfoStudentAvatar = prepareInfoStudentAvatar;
    this.prepareInfoStudentCover = prepareInfoStudentCover;
    this.prepareInfoStudentName = prepareInfoStudentName;
    this.prepareInfoStudentOther = prepareInfoStudentOther;
    this.prepareInfoStudentView = prepareInfoStudentView;
    this.prepareInfoTeacherAvatar = prepareInfoTeacherAvatar;
    this.prepareInfoTeacherName = prepareInfoTeacherName;
    this.prepareLottie = prepareLottie;
    this.prepareOnBack = prepareOnBack;
    this.prepareOnBottomView = prepareOnBottomView;
    this.prepareOnNameView = prepareOnNameView;
    this.prepareOnTitle = prepareOnTitle;
    this.prepareOnTopView = prepareOnTopView;
    this.prepareShowGif = prepareShowGif;
    this.rootLayout = rootLayout;
    this.recordLoadingRetry = recordLoadingRetry;
    this.textAnimNumCup = textAnimNumCup;
    this.textAnimNumZan = textAnimNumZan;
  }

  /**
   * Satisfies ViewBinding by returning the root captured at bind time, the view to pass to
   * setContentView or add to a hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so layout_ attributes on the XML root are not
   * applied; the caller must add the returned root somewhere itself.
   */
  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root to parent itself when
   * attachToParent is true, so the inflater returns the layout's root rather than the parent,
   * which bind needs. Passing true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still lets the inflater build layout parameters for the root even though
    // it is not attached here.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere as well as one from inflate, as long as it is a
   * RelativeLayout holding every required ID.
   */
  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one leaves the block and is reported below.
    int id;
    // Each failed lookup breaks out past the return to the throw below, with id still holding the
    // ID just tried. Checks run in field order, so only the first missing view is reported and the
    // later ones are never looked up.
    missingId: {
      id = R.id.layout_preview_teacher_load_error;
      // findViewById searches rootView and its descendants; its generic result is cast on
      // assignment, so a view of the wrong class throws ClassCastException here rather than
      // reaching the missing-ID report.
      LinearLayout layoutPreviewTeacherLoadError = rootView.findViewById(id);
      if (layoutPreviewTeacherLoadError == null) {
        break missingId;
      }

      id = R.id.prepare_anim_cup;
      LinearLayout prepareAnimCup = rootView.findViewById(id);
      if (prepareAnimCup == null) {
        break missingId;
      }

      id = R.id.prepare_anim_zan;
      LinearLayout prepareAnimZan = rootView.findViewById(id);
      if (prepareAnimZan == null) {
        break missingId;
      }

      id = R.id.prepare_audio_controll;
      ImageView prepareAudioControll = rootView.findViewById(id);
      if (prepareAudioControll == null) {
        break missingId;
      }

      id = R.id.prepare_audio_seekbar;
      AppCompatSeekBar prepareAudioSeekbar = rootView.findViewById(id);
      if (prepareAudioSeekbar == null) {
        break missingId;
      }

      id = R.id.prepare_buttom_share;
      LinearLayout prepareButtomShare = rootView.findViewById(id);
      if (prepareButtomShare == null) {
        break missingId;
      }

      id = R.id.prepare_draw_view;
      DrawboardView prepareDrawView = rootView.findViewById(id);
      if (prepareDrawView == null) {
        break missingId;
      }

      id = R.id.prepare_info_student_avatar;
      ImageView prepareInfoStudentAvatar = rootView.findViewById(id);
      if (prepareInfoStudentAvatar == null) {
        break missingId;
      }

      id = R.id.prepare_info_student_cover;
      ImageView prepareInfoStudentCover = rootView.findViewById(id);
      if (prepareInfoStudentCover == null) {
        break missingId;
      }

      id = R.id.prepare_info_student_name;
      TextView prepareInfoStudentName = rootView.findViewById(id);
      if (prepareInfoStudentName == null) {
        break missingId;
      }

      id = R.id.prepare_info_student_other;
      TextView prepareInfoStudentOther = rootView.findViewById(id);
      if (prepareInfoStudentOther == null) {
        break missingId;
      }

      id = R.id.prepare_info_student_view;
      LinearLayout prepareInfoStudentView = rootView.findViewById(id);
      if (prepareInfoStudentView == null) {
        break missingId;
      }

      id = R.id.prepare_info_teacher_avatar;
      ImageView prepareInfoTeacherAvatar = rootView.findViewById(id);
      if (prepareInfoTeacherAvatar == null) {
        break missingId;
      }

      id = R.id.prepare_info_teacher_name;
      TextView prepareInfoTeacherName = rootView.findViewById(id);
      if (prepareInfoTeacherName == null) {
        break missingId;
      }

      id = R.id.prepare_lottie;
      LottieAnimationView prepareLottie = rootView.findViewById(id);
      if (prepareLottie == null) {
        break missingId;
      }

      id = R.id.prepare_on_back;
      ImageView prepareOnBack = rootView.findViewById(id);
      if (prepareOnBack == null) {
        break missingId;
      }

      id = R.id.prepare_on_bottom_view;
      LinearLayout prepareOnBottomView = rootView.findViewById(id);
      if (prepareOnBottomView == null) {
        break missingId;
      }

      id = R.id.prepare_on_name_view;
      LinearLayout prepareOnNameView = rootView.findViewById(id);
      if (prepareOnNameView == null) {
        break missingId;
      }

      id = R.id.prepare_on_title;
      TextView prepareOnTitle = rootView.findViewById(id);
      if (prepareOnTitle == null) {
        break missingId;
      }

      id = R.id.prepare_on_top_view;
      LinearLayout prepareOnTopView = rootView.findViewById(id);
      if (prepareOnTopView == null) {
        break missingId;
      }

      id = R.id.prepare_show_gif;
      ImageView prepareShowGif = rootView.findViewById(id);
      if (prepareShowGif == null) {
        break missingId;
      }

      // Cast with no lookup or null check; a root that is not a RelativeLayout throws
      // ClassCastException here, after the first 21 lookups have already succeeded.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // id changes only for lookups, so the rootLayout step above never affects which ID is
      // reported.
      id = R.id.record_loading_retry;
      TextView recordLoadingRetry = rootView.findViewById(id);
      if (recordLoadingRetry == null) {
        break missingId;
      }

      id = R.id.text_anim_num_cup;
      TextView textAnimNumCup = rootView.findViewById(id);
      if (textAnimNumCup == null) {
        break missingId;
      }

      id = R.id.text_anim_num_zan;
      TextView textAnimNumZan = rootView.findViewById(id);
      if (textAnimNumZan == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null. Arguments must follow the
      // constructor's parameter order exactly, since many neighbours share a type and a swap would
      // still compile while binding the wrong views.
      return new ActivityPreviewBinding((RelativeLayout) rootView, layoutPreviewTeacherLoadError,
          prepareAnimCup, prepareAnimZan, prepareAudioControll, prepareAudioSeekbar,
          prepareButtomShare, prepareDrawView, prepareInfoStudentAvatar, prepareInfoStudentCover,
          prepareInfoStudentName, prepareInfoStudentOther, prepareInfoStudentView,
          prepareInfoTeacherAvatar, prepareInfoTeacherName, prepareLottie, prepareOnBack,
          prepareOnBottomView, prepareOnNameView, prepareOnTitle, prepareOnTopView, prepareShowGif,
          rootLayout, recordLoadingRetry, textAnimNumCup, textAnimNumZan);
    }
    // getResourceName gives the package-qualified form package:id/entry, so if prepare_lottie were
    // absent the message would end with id/prepare_lottie.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
