/*
 * Binds the views of the activity_teacher_preview_art layout to typed public fields. Instances
 * come from the same path as the other bindings: inflate inflates the layout and calls bind, and
 * bind looks up each id before calling the private constructor. Several fields differ in name from
 * their ids, for example previewed feeds previewContainer and view_teacher_preview_draw feeds
 * draw. rootContainer and the private rootView are the same object, and a missing id ends in an
 * exception naming it.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.welravel.reviewed.R;
import com.welravel.reviewed.view.DrawboardView;
import com.welravel.reviewed.view.review.EmptyControlVideo;

public final class ActivityTeacherPreviewArtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind casts the root view itself, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ImageView teacherPreviewControl;

  @NonNull
  public final RelativeLayout previewContainer;

  @NonNull
    public final DrawboardView draw;

  @NonNull
    public final LottieAnimationView anim;

  @NonNull
  public final CardView previewCardview;

  @NonNull
  public final AppCompatSeekBar seek;

  @NonNull
  public final TextView time;
  @NonNull
  public final EmptyControlVideo previewSurface;

  @NonNull
  public final AppCompatTextView designCup;

  @NonNull
  public final LinearLayout designCupLayout;

  @NonNull
  public final AppCompatTextView designZan;

  @NonNull
  public final LinearLayout designZanLayout;

  /**
   * A nested binding built from the included view whose id is class_preview_art_title.
   */
  @NonNull
  public final IncludeClassReviewDesignTitleBinding title;

  /**
   * Parameter order differs from the lookup order in bind. The return statement there maps locals
   * to parameters by position, so reordering parameters needs matching changes at that call.
   */
  private ActivityTeacherPreviewArtBinding(@NonNull RelativeLayout rootView,
                                           @NonNull RelativeLayout rootContainer,
                                           @NonNull ImageView teacherPreviewControl, @NonNull RelativeLayout previewContainer,
                                           @NonNull DrawboardView draw, @NonNull LottieAnimationView anim,
                                           @NonNull CardView previewCardview, @NonNull AppCompatSeekBar seek,
                                           @NonNull TextView time, @NonNull EmptyControlVideo previewSurface,
                                           @NonNull AppCompatTextView designCup,
                                           @NonNull LinearLayout designCupLayout,
                                           @NonNull AppCompatTextView designZan,
                                           @NonNull LinearLayout designZanLayout,
                                           @NonNull IncludeClassReviewDesignTitleBinding title) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.teacherPreviewControl = teacherPreviewControl;
    this.previewContainer = previewContainer;
    this.draw = draw;
    this.anim = anim;
    this.previewCardview = previewCardview;
    this.seek = seek;
    this.time = time;
    this.previewSurface = previewSurface;
    this.designCup = designCup;
    this.designCupLayout = designCupLayout;
    this.designZan = designZan;
    this.designZanLayout = designZanLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherPreviewArtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherPreviewArtBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the inflated root; parent is still
    // used for the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_teacher_preview_art, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherPreviewArtBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips to the lines after the block, with id left at the failing
    // lookup.
    missingId: {
      id = R.id.class_preview_art_title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The nested bind runs immediately, so a view missing inside the title include throws before
      // designCup and the rest are checked.
      final IncludeClassReviewDesignTitleBinding binding_reviewWriteTitle = IncludeClassReviewDesignTitleBinding.bind(title);

      id = R.id.class_preview_design_cup;
      AppCompatTextView designCup = rootView.findViewById(id);
      if (designCup == null) {
        break missingId;
      }

      id = R.id.class_preview_design_cup_layout;
      LinearLayout designCupLayout = rootView.findViewById(id);
      if (designCupLayout == null) {
        break missingId;
      }

      id = R.id.class_preview_design_zan;
      AppCompatTextView designZan = rootView.findViewById(id);
      if (designZan == null) {
        break missingId;
      }

      id = R.id.class_preview_design_zan_layout;
      LinearLayout designZanLayout = rootView.findViewById(id);
      if (designZanLayout == null) {
        break missingId;
      }

      id = R.id.iv_teacher_preview_controll;
      ImageView teacherPreviewControl = rootView.findViewById(id);
      if (teacherPreviewControl == null) {
        break missingId;
      }

      id = R.id.preview_cardview;
      CardView previewCardview = rootView.findViewById(id);
      if (previewCardview == null) {
        break missingId;
      }

      id = R.id.preview_surface;
      EmptyControlVideo previewSurface = rootView.findViewById(id);
      if (previewSurface == null) {
        break missingId;
      }

      // The id previewed supplies the previewContainer field.
      id = R.id.previewed;
      RelativeLayout previewContainer = rootView.findViewById(id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.sb_teacher_preview_seek;
      AppCompatSeekBar seek = rootView.findViewById(id);
      if (seek == null) {
        break missingId;
      }

      // The cast sits mid-block. A root that is not a RelativeLayout throws ClassCastException
      // here, after the earlier lookups and before the time, anim and draw lookups.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.tv_teacher_preview_time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.view_teacher_preview_anim;
      LottieAnimationView anim = rootView.findViewById(id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.view_teacher_preview_draw;
      DrawboardView drawBiew = rootView.findViewById(id);
      if (drawBiew == null) {
        break missingId;
      }

      // The root is cast again for the first argument, so the first two constructor arguments are
      // the same object.
      return new ActivityTeacherPreviewArtBinding((RelativeLayout) rootView,
              rootContainer, teacherPreviewControl, previewContainer, drawBiew, anim, previewCardview,
              seek, time, previewSurface,designCup,designCupLayout,designZan,designZanLayout, binding_reviewWriteTitle);
    }
    // Lookups stop at the first failure. If tv_teacher_preview_time is missing, for instance, the
    // message names it and the anim and draw ids were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
