/*
 * Wires the views of a RevealReviewArtActivity layout into that activity's fields and routes taps
 * on eleven of them to the activity's single onClick method. The constructor finds each view by id
 * under a root view and stores it in the matching activity field. For each clickable view it also
 * keeps the untyped view in one of its own click fields and attaches a ClickListener that forwards
 * to target.onClick. unbind reverses this: it nulls every activity field it set, detaches every
 * listener and drops its own references, and it may run only once per instance.
 */
package com.welravel.reviewed.ui.college;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.welravel.reviewed.R;
import com.welravel.reviewed.view.lazy.LazyViewPager;
import com.welravel.reviewed.view.review.CircleProgrossView;

import unnamed.ClickListener;
import unnamed.Utils;

/**
 * Implementing Unbinder lets a caller keep this object and release every binding with one unbind
 * call.
 */
public class RevealReviewArtActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it stays non-null from construction until unbind, which uses null to
   * detect a repeated call.
   */
  public RevealReviewArtActivity target;

  /**
   * Each click field holds a view that received a listener, so that unbind can detach it; this one
   * is the same view stored in target.viewControl.
   */
  public View clickViewControl;

  public View clickViewExplain;

  public View clickViewUndo;

  public View clickRecordControl;

  public View clickViewRecordOver;

  public View clickViewRecordReset;

  public View clickViewSubmit;

  public View clickViewReset;

  public View clickViewClose;

  public View clickBottomSave;

  /**
   * The title back button has no activity field, so this is the only reference unbind has for
   * removing its listener.
   */
  public View clickTitleBack;

  /**
   * Uses the activity's decor view as the root, so every id below is searched across the whole
   * window; the content layout must already be in place, because each view has to be found under
   * that root.
   */
  @UiThread
  public RevealReviewArtActivity_ViewBinding(RevealReviewArtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches under source, so source must contain all the ids bound here; the
   * listeners capture this target parameter rather than the this.target field.
   */
  @UiThread
  public RevealReviewArtActivity_ViewBinding(final RevealReviewArtActivity target, View source) {
    this.target = target;

    // Reused by each clickable binding to hold the untyped view until it has been typed for the
    // field, stored in a click field and given its listener.
    View view;
    // A plain binding finds the view and types it as the given class in one call; the quoted
    // string names the field being bound.
    target.viewCore = Utils.findRequiredViewAsType(source, R.id.record_class_layout, "field 'viewCore'", RelativeLayout.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.include_review_title_text, "field 'viewTitle'", AppCompatTextView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.include_review_title_name, "field 'viewName'", AppCompatTextView.class);
    target.viewInfo = Utils.findRequiredViewAsType(source, R.id.include_review_title_info, "field 'viewInfo'", AppCompatTextView.class);
    target.viewThumb = Utils.findRequiredViewAsType(source, R.id.include_review_title_thumb, "field 'viewThumb'", CircleProgrossView.class);
    target.viewAudioControl = Utils.findRequiredViewAsType(source, R.id.include_review_title_audio, "field 'viewAudioControl'", AppCompatImageView.class);
    // A clickable view takes two lookups. The second is rooted at the view already found and uses
    // the same id, so it yields that view typed as RelativeLayout for target.viewControl, while
    // the untyped reference goes to clickViewControl.
    view = Utils.findRequiredView(source, R.id.include_review_title_right, "field 'viewControl' and method 'onClick'");
    target.viewControl = Utils.findRequiredViewAsType(view, R.id.include_review_title_right, "field 'viewControl'", RelativeLayout.class);
    clickViewControl = view;
    // All eleven listeners call the same target.onClick with the clicked view, so the activity
    // must tell the buttons apart by that argument.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_review_tool_explain, "field 'viewExplain' and method 'onClick'");
    target.viewExplain = Utils.findRequiredViewAsType(view, R.id.include_review_tool_explain, "field 'viewExplain'", AppCompatImageView.class);
    clickViewExplain = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_review_tool_undo, "field 'viewUndo' and method 'onClick'");
    target.viewUndo = Utils.findRequiredViewAsType(view, R.id.include_review_tool_undo, "field 'viewUndo'", AppCompatImageView.class);
    clickViewUndo = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_review_tool_control, "field 'mRecordControl' and method 'onClick'");
    target.mRecordControl = Utils.findRequiredViewAsType(view, R.id.include_review_tool_control, "field 'mRecordControl'", AppCompatImageView.class);
    clickRecordControl = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_review_tool_over, "field 'viewRecordOver' and method 'onClick'");
    target.viewRecordOver = Utils.findRequiredViewAsType(view, R.id.include_review_tool_over, "field 'viewRecordOver'", AppCompatImageView.class);
    clickViewRecordOver = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_review_tool_reset, "field 'viewRecordReset' and method 'onClick'");
    target.viewRecordReset = Utils.findRequiredViewAsType(view, R.id.include_review_tool_reset, "field 'viewRecordReset'", AppCompatImageView.class);
    clickViewRecordReset = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views under these ids must be a LottieAnimationView, a LazyViewPager and a text view for
    // the typed lookups to assign them.
    target.viewAnim = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'viewAnim'", LottieAnimationView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.class_review_design_viewpager, "field 'pager'", LazyViewPager.class);
    target.viewTime = Utils.findRequiredViewAsType(source, R.id.class_review_design_delay_time, "field 'viewTime'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.class_review_design_submit, "field 'viewSubmit' and method 'onClick'");
    target.viewSubmit = Utils.findRequiredViewAsType(view, R.id.class_review_design_submit, "field 'viewSubmit'", AppCompatImageView.class);
    clickViewSubmit = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_review_design_reset, "field 'viewReset' and method 'onClick'");
    target.viewReset = Utils.findRequiredViewAsType(view, R.id.class_review_design_reset, "field 'viewReset'", AppCompatImageView.class);
    clickViewReset = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewTool = Utils.findRequiredViewAsType(source, R.id.class_review_tool, "field 'viewTool'", RelativeLayout.class);
    target.viewLoad = Utils.findRequiredViewAsType(source, R.id.submit_wait_dialog, "field 'viewLoad'", RelativeLayout.class);
    target.viewRecordTime = Utils.findRequiredViewAsType(source, R.id.class_review_design_record_time, "field 'viewRecordTime'", AppCompatTextView.class);
    target.viewList = Utils.findRequiredViewAsType(source, R.id.class_review_design_list, "field 'viewList'", ListView.class);
    target.viewGif = Utils.findRequiredViewAsType(source, R.id.class_review_design_gif, "field 'viewGif'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.class_review_design_gif_close, "field 'viewClose' and method 'onClick'");
    target.viewClose = Utils.findRequiredViewAsType(view, R.id.class_review_design_gif_close, "field 'viewClose'", AppCompatImageView.class);
    clickViewClose = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The bottom-sheet arrow, container, ViewPager2 and TabLayout are plain fields; the save
    // button below is the only clickable view in that group.
    target.bottomtipArrow = Utils.findRequiredViewAsType(source, R.id.iv_reviewed_bear_bottom_tip_arrow, "field 'bottomtipArrow'", AppCompatImageView.class);
    target.bottomSheetView = Utils.findRequiredViewAsType(source, R.id.college_bottom_sheet, "field 'bottomSheetView'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_reviewed_bear_bottom_viewPager2, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_reviewed_bear_bottom_title, "field 'tabLayout'", TabLayout.class);
    // Bound untyped, so any view class under this id is accepted.
    target.mengcengView = Utils.findRequiredView(source, R.id.tb_mengceng, "field 'mengcengView'");
    view = Utils.findRequiredView(source, R.id.iv_reviewed_bear_bottom_save, "field 'bottomSave' and method 'onClick'");
    target.bottomSave = Utils.findRequiredViewAsType(view, R.id.iv_reviewed_bear_bottom_save, "field 'bottomSave'", AppCompatTextView.class);
    clickBottomSave = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Binds only the click handler, so nothing is written into the activity for this view.
    view = Utils.findRequiredView(source, R.id.include_review_title_back, "method 'onClick'");
    clickTitleBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Copies target into a local and clears this.target before doing anything else, so a second call
   * meets null and throws IllegalStateException. Because of CallSuper, an overriding subclass must
   * call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    RevealReviewArtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets every activity field the constructor assigned; a view added to the constructor must
    // also be added here, or the activity keeps holding it.
    target.viewCore = null;
    target.viewTitle = null;
    target.viewName = null;
    target.viewInfo = null;
    target.viewThumb = null;
    target.viewAudioControl = null;
    target.viewControl = null;
    target.viewExplain = null;
    target.viewUndo = null;
    target.mRecordControl = null;
    target.viewRecordOver = null;
    target.viewRecordReset = null;
    target.viewAnim = null;
    target.pager = null;
    target.viewTime = null;
    target.viewSubmit = null;
    target.viewReset = null;
    target.viewTool = null;
    target.viewLoad = null;
    target.viewRecordTime = null;
    target.viewList = null;
    target.viewGif = null;
    target.viewClose = null;
    target.bottomtipArrow = null;
    target.bottomSheetView = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.mengcengView = null;
    target.bottomSave = null;

    // Each listener captured the activity, so it is removed before its click field is dropped;
    // otherwise the view would keep the activity reachable after unbind. These calls rely on the
    // constructor having set all eleven click fields.
    clickViewControl.setOnClickListener(null);
    clickViewControl = null;
    clickViewExplain.setOnClickListener(null);
    clickViewExplain = null;
    clickViewUndo.setOnClickListener(null);
    clickViewUndo = null;
    clickRecordControl.setOnClickListener(null);
    clickRecordControl = null;
    clickViewRecordOver.setOnClickListener(null);
    clickViewRecordOver = null;
    clickViewRecordReset.setOnClickListener(null);
    clickViewRecordReset = null;
    clickViewSubmit.setOnClickListener(null);
    clickViewSubmit = null;
    clickViewReset.setOnClickListener(null);
    clickViewReset = null;
    clickViewClose.setOnClickListener(null);
    clickViewClose = null;
    clickBottomSave.setOnClickListener(null);
    clickBottomSave = null;
    clickTitleBack.setOnClickListener(null);
    clickTitleBack = null;
  }
}
