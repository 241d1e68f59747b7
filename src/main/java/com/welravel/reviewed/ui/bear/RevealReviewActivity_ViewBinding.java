/*
 * Connects a RevealReviewActivity to its review screen layout. The constructor looks up each id
 * under the source view in order, stores 32 views in the activity's fields, and attaches a
 * ClickListener to 11 of them. Each listener forwards the clicked view to target.onClick. unbind
 * reverses this once: it nulls all 32 fields, then detaches the 11 listeners through the binding's
 * own view fields and clears those fields too. A second unbind throws IllegalStateException.
 */
package com.welravel.reviewed.ui.bear;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.welravel.reviewed.view.review.ReviewGroupView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class RevealReviewActivity_ViewBinding implements Unbinder {
  public RevealReviewActivity target;

  /**
   * These eleven handles match the eleven listeners set in the constructor. unbind uses them
   * because by then the matching activity fields are already null.
   */
  public View backView;

  public View titleRightView;

  public View explainView;

  public View undoView;

  public View cupView;

  public View zanView;

  public View audioControlView;

  public View submitView;

  public View resetView;

  public View bottomSaveView;

  public View mengcengClickView;

  @UiThread
  public RevealReviewActivity_ViewBinding(RevealReviewActivity target) {
    // Uses the window's decor view as the lookup root, which covers everything set as the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the lookup root explicitly, so views can be resolved from any view that contains this
   * screen's ids, not only from the window.
   */
  @UiThread
  public RevealReviewActivity_ViewBinding(final RevealReviewActivity target, View source) {
    this.target = target;

    View view;
    target.viewCore = ViewFinder.findRequiredViewAsType(source, R.id.record_class_layout, "field 'viewCore'", RelativeLayout.class);
    // Each clickable view is found once and then cast into its field, so the field and the
    // listener share one instance.
    view = ViewFinder.findRequiredView(source, R.id.include_review_title_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = ViewFinder.castView(view, R.id.include_review_title_back, "field 'ivBack'", AppCompatImageView.class);
    backView = view;
    // Every listener here calls the same target.onClick, so the activity can tell the eleven
    // sources apart only by the view it receives, for example by its id.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewTitle = ViewFinder.findRequiredViewAsType(source, R.id.include_review_title_text, "field 'viewTitle'", AppCompatTextView.class);
    target.viewName = ViewFinder.findRequiredViewAsType(source, R.id.include_review_title_name, "field 'viewName'", AppCompatTextView.class);
    target.viewInfo = ViewFinder.findRequiredViewAsType(source, R.id.include_review_title_info, "field 'viewInfo'", AppCompatTextView.class);
    target.viewThumb = ViewFinder.findRequiredViewAsType(source, R.id.include_review_title_thumb, "field 'viewThumb'", CircleProgrossView.class);
    target.viewAudioControl = ViewFinder.findRequiredViewAsType(source, R.id.include_review_title_audio, "field 'viewAudioControl'", AppCompatImageView.class);
    // titleRightView and viewControl refer to the same RelativeLayout. The binding's handle serves
    // the listener, and the activity's field serves everything else.
    view = ViewFinder.findRequiredView(source, R.id.include_review_title_right, "field 'viewControl' and method 'onClick'");
    target.viewControl = ViewFinder.castView(view, R.id.include_review_title_right, "field 'viewControl'", RelativeLayout.class);
    titleRightView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.include_review_tool_explain, "field 'viewExplain' and method 'onClick'");
    target.viewExplain = ViewFinder.castView(view, R.id.include_review_tool_explain, "field 'viewExplain'", AppCompatImageView.class);
    explainView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.include_review_tool_undo, "field 'ivUndo' and method 'onClick'");
    target.ivUndo = ViewFinder.castView(view, R.id.include_review_tool_undo, "field 'ivUndo'", AppCompatImageView.class);
    undoView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.include_review_tool_cup, "field 'ivCup' and method 'onClick'");
    target.ivCup = ViewFinder.castView(view, R.id.include_review_tool_cup, "field 'ivCup'", AppCompatImageView.class);
    cupView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.include_review_tool_zan, "field 'ivZan' and method 'onClick'");
    target.ivZan = ViewFinder.castView(view, R.id.include_review_tool_zan, "field 'ivZan'", AppCompatImageView.class);
    zanView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // viewZan and viewCup are text views, separate from the ivZan and ivCup buttons bound above,
    // and they come from class_review_design ids.
    target.viewZan = ViewFinder.findRequiredViewAsType(source, R.id.class_review_design_zan, "field 'viewZan'", AppCompatTextView.class);
    target.viewCup = ViewFinder.findRequiredViewAsType(source, R.id.class_review_design_cup, "field 'viewCup'", AppCompatTextView.class);
    target.layoutZan = ViewFinder.findRequiredViewAsType(source, R.id.class_review_design_zan_layout, "field 'layoutZan'", LinearLayout.class);
    target.layoutCup = ViewFinder.findRequiredViewAsType(source, R.id.class_review_design_cup_layout, "field 'layoutCup'", LinearLayout.class);
    target.viewAnim = ViewFinder.findRequiredViewAsType(source, R.id.lottie, "field 'viewAnim'", LottieAnimationView.class);
    // pager is a LazyViewPager from the main layout. viewPager further down is a separate
    // ViewPager2 from the bottom sheet ids.
    target.pager = ViewFinder.findRequiredViewAsType(source, R.id.class_review_design_viewpager, "field 'pager'", LazyViewPager.class);
    // audioControl is the tool bar control at include_review_tool_control. It is separate from
    // viewAudioControl, which is bound above from the title bar.
    view = ViewFinder.findRequiredView(source, R.id.include_review_tool_control, "field 'audioControl' and method 'onClick'");
    target.audioControl = ViewFinder.castView(view, R.id.include_review_tool_control, "field 'audioControl'", AppCompatImageView.class);
    audioControlView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewTime = ViewFinder.findRequiredViewAsType(source, R.id.class_review_design_delay_time, "field 'viewTime'", AppCompatTextView.class);
    target.viewCamera = ViewFinder.findRequiredViewAsType(source, R.id.class_review_design_group_layout, "field 'viewCamera'", ReviewGroupView.class);
    view = ViewFinder.findRequiredView(source, R.id.class_review_design_submit, "field 'viewSubmit' and method 'onClick'");
    target.viewSubmit = ViewFinder.castView(view, R.id.class_review_design_submit, "field 'viewSubmit'", AppCompatImageView.class);
    submitView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.class_review_design_reset, "field 'viewReset' and method 'onClick'");
    target.viewReset = ViewFinder.castView(view, R.id.class_review_design_reset, "field 'viewReset'", AppCompatImageView.class);
    resetView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewTool = ViewFinder.findRequiredViewAsType(source, R.id.class_review_tool, "field 'viewTool'", RelativeLayout.class);
    // viewLoad is found under the same source view as a RelativeLayout, so it is part of this
    // screen's view tree.
    target.viewLoad = ViewFinder.findRequiredViewAsType(source, R.id.submit_wait_dialog, "field 'viewLoad'", RelativeLayout.class);
    target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tl_reviewed_bear_bottom_title, "field 'tabLayout'", TabLayout.class);
    target.bottomtipArrow = ViewFinder.findRequiredViewAsType(source, R.id.iv_reviewed_bear_bottom_tip_arrow, "field 'bottomtipArrow'", AppCompatImageView.class);
    // bottomSave is cast to AppCompatTextView, so this clickable save control must be a text view
    // in the layout.
    view = ViewFinder.findRequiredView(source, R.id.iv_reviewed_bear_bottom_save, "field 'bottomSave' and method 'onClick'");
    target.bottomSave = ViewFinder.castView(view, R.id.iv_reviewed_bear_bottom_save, "field 'bottomSave'", AppCompatTextView.class);
    bottomSaveView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.vp_reviewed_bear_bottom_viewPager2, "field 'viewPager'", ViewPager2.class);
    target.bottomSheetView = ViewFinder.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheetView'", RelativeLayout.class);
    // No cast is applied because the mengcengView field accepts the plain View returned by the
    // lookup, so any element type at tb_mengceng fits.
    view = ViewFinder.findRequiredView(source, R.id.tb_mengceng, "field 'mengcengView' and method 'onClick'");
    target.mengcengView = view;
    mengcengClickView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Typed only as ViewGroup, so the layout may use any container for this id.
    target.viewRecordTime = ViewFinder.findRequiredViewAsType(source, R.id.class_review_ll_record_time, "field 'viewRecordTime'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevealReviewActivity target = this.target;
    // Throws on a repeat call because the first call set target to null, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity field references are dropped first. The clickable views remain reachable through
    // the binding's own fields for the listener removal below.
    target.viewCore = null;
    target.ivBack = null;
    target.viewTitle = null;
    target.viewName = null;
    target.viewInfo = null;
    target.viewThumb = null;
    target.viewAudioControl = null;
    target.viewControl = null;
    target.viewExplain = null;
    target.ivUndo = null;
    target.ivCup = null;
    target.ivZan = null;
    target.viewZan = null;
    target.viewCup = null;
    target.layoutZan = null;
    target.layoutCup = null;
    target.viewAnim = null;
    target.pager = null;
    target.audioControl = null;
    target.viewTime = null;
    target.viewCamera = null;
    target.viewSubmit = null;
    target.viewReset = null;
    target.viewTool = null;
    target.viewLoad = null;
    target.tabLayout = null;
    target.bottomtipArrow = null;
    target.bottomSave = null;
    target.viewPager = null;
    target.bottomSheetView = null;
    target.mengcengView = null;
    target.viewRecordTime = null;

    // Each removal releases the anonymous listener and the activity it captured. The binding then
    // drops its own handle on the view.
    backView.setOnClickListener(null);
    backView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    explainView.setOnClickListener(null);
    explainView = null;
    undoView.setOnClickListener(null);
    undoView = null;
    cupView.setOnClickListener(null);
    cupView = null;
    zanView.setOnClickListener(null);
    zanView = null;
    audioControlView.setOnClickListener(null);
    audioControlView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    bottomSaveView.setOnClickListener(null);
    bottomSaveView = null;
    // mengcengClickView is the last handle cleared. After this, the binding holds no view or
    // activity references.
    mengcengClickView.setOnClickListener(null);
    mengcengClickView = null;
  }
}
