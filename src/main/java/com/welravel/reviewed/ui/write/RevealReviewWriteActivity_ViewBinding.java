/*
 * Connects a RevealReviewWriteActivity to the views of its layout. The constructor finds each view
 * by id under a root view, writes it into the matching activity field, and gives twelve of those
 * views a ClickListener that calls the activity's one onClick handler. It also keeps the untyped
 * clickable views in this object's click fields, which are the only way unbind can reach them
 * later. unbind may run once per instance: it nulls all activity fields set here, detaches the
 * twelve listeners and forgets the views, and a second call throws IllegalStateException.
 */
package com.welravel.reviewed.ui.write;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.welravel.reviewed.R;
import com.welravel.reviewed.view.PageControlView;
import com.welravel.reviewed.view.lazy.LazyViewPager;
import com.welravel.reviewed.view.review.CircleProgrossView;

import unnamed.ClickListener;
import unnamed.Utils;

/**
 * As an Unbinder, this object can be held by the activity under that interface and released
 * through a single unbind call.
 */
public class RevealReviewWriteActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views and clicks; the constructor sets it and unbind nulls it
   * first, where null marks an instance that was already released.
   */
  public RevealReviewWriteActivity target;

  /**
   * The click fields keep each view that got a listener, and most of them point at the same view
   * as an activity field, for example clickViewControl and target.viewControl.
   */
  public View clickViewControl;

  public View clickViewExplain;

  public View clickViewUndo;

  /**
   * clickImageCup and clickImageZan hold the cup and zan tool buttons; unbind detaches them like
   * the rest.
   */
  public View clickImageCup;

  public View clickImageZan;

  public View clickRecordControl;

  public View clickViewRecordOver;

  public View clickViewRecordReset;

  public View clickViewSubmit;

  public View clickViewReset;

  public View clickViewClose;

  /**
   * The title back button is bound for clicks only, and since it has no activity field, this is
   * the one reference unbind uses to remove its listener.
   */
  public View clickTitleBack;

  /**
   * Takes the activity's decor view as the root, so lookups cover the whole window and the content
   * layout must already be set when this runs.
   */
  @UiThread
  public RevealReviewWriteActivity_ViewBinding(RevealReviewWriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches under source, which must contain every id below. The listeners capture
   * the target parameter, so they keep referring to the activity whatever happens to this.target.
   */
  @UiThread
  public RevealReviewWriteActivity_ViewBinding(final RevealReviewWriteActivity target,
      View source) {
    this.target = target;

    // A scratch reference shared by the clickable bindings; it holds the untyped view from one
    // lookup until that view's listener is set.
    View view;
    // Each plain binding finds its view under source and types it as the named class in one step;
    // the quoted string identifies the field.
    target.viewCore = Utils.findRequiredViewAsType(source, R.id.record_class_layout, "field 'viewCore'", RelativeLayout.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.include_review_title_text, "field 'viewTitle'", AppCompatTextView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.include_review_title_name, "field 'viewName'", AppCompatTextView.class);
    target.viewInfo = Utils.findRequiredViewAsType(source, R.id.include_review_title_info, "field 'viewInfo'", AppCompatTextView.class);
    target.viewThumb = Utils.findRequiredViewAsType(source, R.id.include_review_title_thumb, "field 'viewThumb'", CircleProgrossView.class);
    target.viewAudioControl = Utils.findRequiredViewAsType(source, R.id.include_review_title_audio, "field 'viewAudioControl'", AppCompatImageView.class);
    // The typed field value comes from a second lookup rooted at the view just found, using the
    // same id, which returns that same view as a RelativeLayout; the untyped reference is kept in
    // clickViewControl.
    view = Utils.findRequiredView(source, R.id.include_review_title_right, "field 'viewControl' and method 'onClick'");
    target.viewControl = Utils.findRequiredViewAsType(view, R.id.include_review_title_right, "field 'viewControl'", RelativeLayout.class);
    clickViewControl = view;
    // The listener does not know which button fired, so target.onClick receives the clicked view
    // and must distinguish the twelve buttons by it.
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
    // The cup and zan buttons are bound to imageCup and imageZan, not to view-prefixed names, and
    // unbind clears them under those same names.
    view = Utils.findRequiredView(source, R.id.include_review_tool_cup, "field 'imageCup' and method 'onClick'");
    target.imageCup = Utils.findRequiredViewAsType(view, R.id.include_review_tool_cup, "field 'imageCup'", AppCompatImageView.class);
    clickImageCup = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_review_tool_zan, "field 'imageZan' and method 'onClick'");
    target.imageZan = Utils.findRequiredViewAsType(view, R.id.include_review_tool_zan, "field 'imageZan'", AppCompatImageView.class);
    clickImageZan = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The record control goes into the m-prefixed field mRecordControl, unlike its neighbours.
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
    // The text views for zan and cup and their enclosing LinearLayouts are plain fields with no
    // click handling; only the image buttons above take taps.
    target.viewZan = Utils.findRequiredViewAsType(source, R.id.class_review_design_zan, "field 'viewZan'", AppCompatTextView.class);
    target.viewCup = Utils.findRequiredViewAsType(source, R.id.class_review_design_cup, "field 'viewCup'", AppCompatTextView.class);
    target.layoutZan = Utils.findRequiredViewAsType(source, R.id.class_review_design_zan_layout, "field 'layoutZan'", LinearLayout.class);
    target.layoutCup = Utils.findRequiredViewAsType(source, R.id.class_review_design_cup_layout, "field 'layoutCup'", LinearLayout.class);
    target.viewAnim = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'viewAnim'", LottieAnimationView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.class_review_design_viewpager, "field 'pager'", LazyViewPager.class);
    // The view under page_control_view must be a PageControlView for the typed lookup to assign
    // it; it is bound alongside pager, the LazyViewPager just above.
    target.pageControlView = Utils.findRequiredViewAsType(source, R.id.page_control_view, "field 'pageControlView'", PageControlView.class);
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
    // These two LinearLayout groups under the review tool ids are bound by field only and take no
    // clicks.
    target.viewAnimGroup = Utils.findRequiredViewAsType(source, R.id.include_review_tool_anim_group, "field 'viewAnimGroup'", LinearLayout.class);
    target.viewControlGroup = Utils.findRequiredViewAsType(source, R.id.include_review_tool_control_group, "field 'viewControlGroup'", LinearLayout.class);
    // Only the click handler is bound here, so no activity field is set and clickTitleBack alone
    // keeps this view.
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
   * A one-time release. The local copy lets this.target be cleared at once, so a repeated call
   * sees null and throws instead of clearing twice. CallSuper obliges an overriding subclass to
   * call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    RevealReviewWriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field assigned in the constructor is nulled here in the same order; keep this
    // list matched to the constructor when adding a view, or the activity keeps a reference to it.
    target.viewCore = null;
    target.viewTitle = null;
    target.viewName = null;
    target.viewInfo = null;
    target.viewThumb = null;
    target.viewAudioControl = null;
    target.viewControl = null;
    target.viewExplain = null;
    target.viewUndo = null;
    target.imageCup = null;
    target.imageZan = null;
    target.mRecordControl = null;
    target.viewRecordOver = null;
    target.viewRecordReset = null;
    target.viewZan = null;
    target.viewCup = null;
    target.layoutZan = null;
    target.layoutCup = null;
    target.viewAnim = null;
    target.pager = null;
    target.pageControlView = null;
    target.viewTime = null;
    target.viewSubmit = null;
    target.viewReset = null;
    target.viewTool = null;
    target.viewLoad = null;
    target.viewRecordTime = null;
    target.viewList = null;
    target.viewGif = null;
    target.viewClose = null;
    target.viewAnimGroup = null;
    target.viewControlGroup = null;

    // Each listener reaches the activity through its captured target, so it is removed before the
    // click field is dropped; otherwise the view would still reference the activity after unbind.
    // These calls assume all twelve click fields were set, which a completed constructor
    // guarantees.
    clickViewControl.setOnClickListener(null);
    clickViewControl = null;
    clickViewExplain.setOnClickListener(null);
    clickViewExplain = null;
    clickViewUndo.setOnClickListener(null);
    clickViewUndo = null;
    clickImageCup.setOnClickListener(null);
    clickImageCup = null;
    clickImageZan.setOnClickListener(null);
    clickImageZan = null;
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
    clickTitleBack.setOnClickListener(null);
    clickTitleBack = null;
  }
}
