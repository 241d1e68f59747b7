/*
 * Connects a RevealPreviewActivity to the views of its layout. The constructor looks up each id
 * under the source view, stores the views in the activity's fields, and gives the audio control,
 * back and retry views listeners that all forward to target.onClick. unbind reverses this once: it
 * nulls the activity's fields, then detaches the three listeners through the binding's own view
 * fields.
 */
package com.welravel.reviewed.ui;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.welravel.reviewed.R;
import com.welravel.reviewed.view.DrawboardView;
import com.talvirio.commonui.CircleImageView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class RevealPreviewActivity_ViewBinding implements Unbinder {
  public RevealPreviewActivity target;

  /**
   * These three handles point to the clickable views so that unbind can still reach them after the
   * activity's fields are cleared, or when the activity has no field for the view at all.
   */
  public View audioControlView;

  public View backView;

  public View retryView;

  @UiThread
  public RevealPreviewActivity_ViewBinding(RevealPreviewActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set for its ids to be present.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevealPreviewActivity_ViewBinding(final RevealPreviewActivity target, View source) {
    this.target = target;

    View view;
    // One view backs both the ivAudioControl field and the click handler, so it is found once and
    // then cast, not looked up twice.
    view = ViewFinder.findRequiredView(source, R.id.iv_teacher_preview_controll, "field 'ivAudioControl' and method 'onClick'");
    target.ivAudioControl = ViewFinder.castView(view, R.id.iv_teacher_preview_controll, "field 'ivAudioControl'", ImageView.class);
    audioControlView = view;
    // The listener captures the final target parameter, so the view keeps a reference to the
    // activity until unbind removes the listener.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Every click handler in this binding calls the same target.onClick, so the activity can tell
    // the three sources apart only by the view it receives.
    target.tvAudioTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_teacher_preview_time, "field 'tvAudioTime'", TextView.class);
    target.mSeekBar = ViewFinder.findRequiredViewAsType(source, R.id.sb_teacher_preview_seek, "field 'mSeekBar'", AppCompatSeekBar.class);
    target.viewAnim = ViewFinder.findRequiredViewAsType(source, R.id.view_teacher_preview_anim, "field 'viewAnim'", LottieAnimationView.class);
    target.viewDraw = ViewFinder.findRequiredViewAsType(source, R.id.view_teacher_preview_draw, "field 'viewDraw'", DrawboardView.class);
    target.tvName = ViewFinder.findRequiredViewAsType(source, R.id.teacher_preview_student_name, "field 'tvName'", TextView.class);
    target.tvOther = ViewFinder.findRequiredViewAsType(source, R.id.teacher_preview_student_other, "field 'tvOther'", TextView.class);
    target.tvAnimCup = ViewFinder.findRequiredViewAsType(source, R.id.teacher_text_cup, "field 'tvAnimCup'", AppCompatTextView.class);
    target.tvAnimZan = ViewFinder.findRequiredViewAsType(source, R.id.teacher_text_zan, "field 'tvAnimZan'", AppCompatTextView.class);
    target.ivStudentAvatar = ViewFinder.findRequiredViewAsType(source, R.id.teacher_preview_student_avatar, "field 'ivStudentAvatar'", CircleImageView.class);
    target.viewLoadError = ViewFinder.findRequiredViewAsType(source, R.id.layout_preview_teacher_load_error, "field 'viewLoadError'", LinearLayout.class);
    target.viewCard = ViewFinder.findRequiredViewAsType(source, R.id.preview_cardview, "field 'viewCard'", CardView.class);
    target.viewSurface = ViewFinder.findRequiredViewAsType(source, R.id.preview_surface, "field 'viewSurface'", SurfaceView.class);
    target.ivGif = ViewFinder.findRequiredViewAsType(source, R.id.view_teacher_preview_gif, "field 'ivGif'", ImageView.class);
    target.ylTxt = ViewFinder.findRequiredViewAsType(source, R.id.tv_teacher_preview_text, "field 'ylTxt'", TextView.class);
    // The back view is bound only for its click. No activity field holds it, so backView is the
    // only reference the binding keeps.
    view = ViewFinder.findRequiredView(source, R.id.iv_preview_teacher_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.record_loading_retry, "method 'onClick'");
    retryView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RevealPreviewActivity target = this.target;
    // A second unbind call fails here because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAudioControl = null;
    target.tvAudioTime = null;
    target.mSeekBar = null;
    target.viewAnim = null;
    target.viewDraw = null;
    target.tvName = null;
    target.tvOther = null;
    target.tvAnimCup = null;
    target.tvAnimZan = null;
    target.ivStudentAvatar = null;
    target.viewLoadError = null;
    target.viewCard = null;
    target.viewSurface = null;
    target.ivGif = null;
    target.ylTxt = null;

    // Removing each listener drops the anonymous listener, and with it the activity reference that
    // the listener captured.
    audioControlView.setOnClickListener(null);
    audioControlView = null;
    backView.setOnClickListener(null);
    backView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
