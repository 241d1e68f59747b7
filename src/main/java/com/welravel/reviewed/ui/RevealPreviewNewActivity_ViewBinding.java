/*
 * Connects a RevealPreviewNewActivity to its layout using ButterKnife's Utils. The constructor
 * resolves each id under the source view, assigns the typed views to the activity's fields, and
 * gives the back, title right, video control and retry views a DebouncingOnClickListener. Each of
 * these listeners forwards the clicked view to target.onClick. The activity receives all four
 * clicks through one method and tells them apart only by the view passed in. unbind nulls the
 * activity's fields first, then removes the four listeners through the binding's own view fields.
 */
package com.welravel.reviewed.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.welravel.reviewed.R;
import com.welravel.reviewed.view.DrawboardView;
import com.welravel.reviewed.view.review.CircleProgrossView;
import com.welravel.reviewed.view.review.EmptyControlVideo;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RevealPreviewNewActivity_ViewBinding implements Unbinder {
  public RevealPreviewNewActivity target;

  public View backView;

  /**
   * Like backView, this is held only so that unbind can still reach the view to drop its listener.
   */
  public View titleRightView;

  public View videoControlView;

  public View retryView;

  @UiThread
  public RevealPreviewNewActivity_ViewBinding(RevealPreviewNewActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be attached or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevealPreviewNewActivity_ViewBinding(final RevealPreviewNewActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws IllegalStateException, naming the id and the quoted
    // description, when no view has that id. The description only feeds that message and need not
    // match the Java field name.
    view = Utils.findRequiredView(source, R.id.include_review_title_back, "field 'ivBack' and method 'onClick'");
    // castView throws IllegalStateException if the view found is not an AppCompatImageView. The
    // layout element's type must stay compatible with the field.
    target.backButton = Utils.castView(view, R.id.include_review_title_back, "field 'ivBack'", AppCompatImageView.class);
    // Kept here so `unbind()` can clear its listener after `target.backButton` has been nulled.
    backView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread. A fast double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.include_review_title_text, "field 'viewTitle'", AppCompatTextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.include_review_title_name, "field 'viewName'", AppCompatTextView.class);
    target.titleInfo = Utils.findRequiredViewAsType(source, R.id.include_review_title_info, "field 'viewInfo'", AppCompatTextView.class);
    target.thumbProgress = Utils.findRequiredViewAsType(source, R.id.include_review_title_thumb, "field 'viewThumb'", CircleProgrossView.class);
    target.audioButton = Utils.findRequiredViewAsType(source, R.id.include_review_title_audio, "field 'viewAudioControl'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.include_review_title_right, "field 'viewControl' and method 'onClick'");
    target.rightLayout = Utils.castView(view, R.id.include_review_title_right, "field 'viewControl'", RelativeLayout.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_teacher_preview_controll, "field 'viewVideoControl' and method 'onClick'");
    target.controlButton = Utils.castView(view, R.id.iv_teacher_preview_controll, "field 'viewVideoControl'", ImageView.class);
    videoControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.timeText = Utils.findRequiredViewAsType(source, R.id.tv_teacher_preview_time, "field 'viewVideoTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.sb_teacher_preview_seek, "field 'mSeekBar'", AppCompatSeekBar.class);
    target.animView = Utils.findRequiredViewAsType(source, R.id.view_teacher_preview_anim, "field 'viewAnim'", LottieAnimationView.class);
    target.drawBoard = Utils.findRequiredViewAsType(source, R.id.view_teacher_preview_draw, "field 'viewDraw'", DrawboardView.class);
    target.cupCountText = Utils.findRequiredViewAsType(source, R.id.class_preview_design_cup, "field 'tvAnimCup'", AppCompatTextView.class);
    target.zanCountText = Utils.findRequiredViewAsType(source, R.id.class_preview_design_zan, "field 'tvAnimZan'", AppCompatTextView.class);
    target.zanLayout = Utils.findRequiredViewAsType(source, R.id.class_preview_design_zan_layout, "field 'layoutZan'", LinearLayout.class);
    target.cupLayout = Utils.findRequiredViewAsType(source, R.id.class_preview_design_cup_layout, "field 'layoutCup'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.layout_preview_teacher_load_error, "field 'viewLoadError'", LinearLayout.class);
    target.previewCard = Utils.findRequiredViewAsType(source, R.id.preview_cardview, "field 'viewCard'", CardView.class);
    // preview_surface must be an EmptyControlVideo in this activity's layout, because
    // findRequiredViewAsType casts the view to that class.
    target.previewVideo = Utils.findRequiredViewAsType(source, R.id.preview_surface, "field 'mVideoPlayer'", EmptyControlVideo.class);
    // The retry view has no activity field, so retryView is its only reference on the binding
    // side.
    view = Utils.findRequiredView(source, R.id.record_loading_retry, "method 'onClick'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RevealPreviewNewActivity target = this.target;
    // A repeat call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity field references are cleared first. The clickable views stay reachable through the
    // binding's own fields for the listener removal below.
    target.backButton = null;
    target.titleText = null;
    target.titleName = null;
    target.titleInfo = null;
    target.thumbProgress = null;
    target.audioButton = null;
    target.rightLayout = null;
    target.controlButton = null;
    target.timeText = null;
    target.seekBar = null;
    target.animView = null;
    target.drawBoard = null;
    target.cupCountText = null;
    target.zanCountText = null;
    target.zanLayout = null;
    target.cupLayout = null;
    target.errorLayout = null;
    target.previewCard = null;
    target.previewVideo = null;

    // Removing each listener releases the activity that its anonymous listener captured, so the
    // views no longer keep the activity alive.
    backView.setOnClickListener(null);
    backView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    videoControlView.setOnClickListener(null);
    videoControlView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
