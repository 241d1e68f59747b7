/*
 * Gives typed access to the bottom-sheet layout: a RelativeLayout root holding a tab strip inside
 * its own frame, a ViewPager2, a save text view and a tip arrow with tip text. inflate creates the
 * tree and hands its root to bind. bind resolves all six children by id in a fixed order and
 * throws NullPointerException for the first one absent. The constructor is private and only bind
 * calls it after every check passes, so no field of a returned instance is null. The instance
 * holds view references only and keeps no other state.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welravel.reviewed.R;
import com.welravel.reviewed.view.TabLayoutFrameLayout;

public final class ReviewedLayoutBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView saveButton;

  @NonNull
  public final AppCompatImageView tipArrow;

  @NonNull
  public final AppCompatTextView tipContent;

  @NonNull
  public final TabLayout titleTabs;

  /**
   * Resolved by its own id. bind never checks that this view actually contains titleTabs, only
   * that both ids resolve somewhere under the root.
   */
  @NonNull
  public final TabLayoutFrameLayout titleTabsParent;

  @NonNull
  public final ViewPager2 viewPager;

  private ReviewedLayoutBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView saveButton, @NonNull AppCompatImageView tipArrow,
      @NonNull AppCompatTextView tipContent, @NonNull TabLayout titleTabs,
      @NonNull TabLayoutFrameLayout titleTabsParent, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.tipArrow = tipArrow;
    this.tipContent = tipContent;
    this.titleTabs = titleTabs;
    this.titleTabsParent = titleTabsParent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewedLayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root element's layout params and nothing is
    // attached, so the caller must size and add the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewedLayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params matching parent's type. Attaching is
    // done by addView so that the returned view is the layout root and not parent. attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.reviewed_layout_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewedLayoutBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw below. id then still names the lookup that
    // failed, so the error reports the first gap and skips the remaining checks.
    missingId: {
      id = R.id.iv_reviewed_bear_bottom_save;
      AppCompatTextView saveButton = (AppCompatTextView) rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.iv_reviewed_bear_bottom_tip_arrow;
      AppCompatImageView tipArrow = (AppCompatImageView) rootView.findViewById(id);
      if (tipArrow == null) {
        break missingId;
      }

      id = R.id.iv_reviewed_bear_bottom_tip_content;
      AppCompatTextView tipContent = (AppCompatTextView) rootView.findViewById(id);
      if (tipContent == null) {
        break missingId;
      }

      id = R.id.tl_reviewed_bear_bottom_title;
      TabLayout titleTabs = (TabLayout) rootView.findViewById(id);
      if (titleTabs == null) {
        break missingId;
      }

      id = R.id.tl_reviewed_bear_bottom_title_parent;
      // The cast applies to whatever view carries this id. A view of another class here throws
      // ClassCastException instead of reaching the null check.
      TabLayoutFrameLayout titleTabsParent = (TabLayoutFrameLayout) rootView.findViewById(id);
      if (titleTabsParent == null) {
        break missingId;
      }

      id = R.id.vp_reviewed_bear_bottom_viewPager2;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout. Any other root type throws ClassCastException
      // here, even after all six children were found.
      return new ReviewedLayoutBottomSheetBinding((RelativeLayout) rootView, saveButton, tipArrow,
          tipContent, titleTabs, titleTabsParent, viewPager);
    }
    // Resolves the failing int id back to its package:id/name string, so the message names the
    // view, for example one ending in id/vp_reviewed_bear_bottom_viewPager2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
