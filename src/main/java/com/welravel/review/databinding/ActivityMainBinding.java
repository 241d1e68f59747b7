/*
 * Holds typed references to the activity_main layout, whose root is a SmartRefreshLayout wrapping
 * an app bar, a teacher info row, an indicator and a ViewPager. Both inflate methods funnel into
 * bind, which resolves each view by ID in a fixed order. Two included layouts are stored as their
 * own binding objects rather than raw views. The root itself is also exposed as a second field. If
 * a required ID is not found, bind throws, naming that ID, and no holder is built.
 */
package com.welravel.review.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.welravel.review.R;
import com.welravel.reviewed.databinding.IncludePreviewNetworkErrorBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvirio.commonui.YLCircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same object as mainLl, because bind assigns both from the root passed in.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Nested binding for an included layout; callers reach its views through this object rather than
   * through fields here.
   */
  @NonNull
  public final IncludePreviewNetworkErrorBinding includeNetworkError;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final LinearLayout mainLineStatus;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it can never be reported
   * as missing.
   */
  @NonNull
  public final SmartRefreshLayout mainLl;

  /**
   * Nested binding for the view found under R.id.main_tab.
   */
  @NonNull
  public final LayoutMainTopBinding mainTab;

  @NonNull
  public final LinearLayout mainTeacherInfo;

  @NonNull
  public final TextView mainTeacherMsg;

  @NonNull
  public final TextView mainTeacherName;

  @NonNull
  public final ShapeableImageView mainTeacherPoint;

  @NonNull
  public final YLCircleImageView mainTeacherThumb;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMainBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull IncludePreviewNetworkErrorBinding includeNetworkError,
      @NonNull MagicIndicator magicIndicator, @NonNull AppBarLayout mainAppbar,
      @NonNull LinearLayout mainLineStatus, @NonNull SmartRefreshLayout mainLl,
      @NonNull LayoutMainTopBinding mainTab, @NonNull LinearLayout mainTeacherInfo,
      @NonNull TextView mainTeacherMsg, @NonNull TextView mainTeacherName,
      @NonNull ShapeableImageView mainTeacherPoint, @NonNull YLCircleImageView mainTeacherThumb,
      @NonNull Toolbar mainToolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.includeNetworkError = includeNetworkError;
    this.magicIndicator = magicIndicator;
    this.mainAppbar = mainAppbar;
    this.mainLineStatus = mainLineStatus;
    this.mainLl = mainLl;
    this.mainTab = mainTab;
    this.mainTeacherInfo = mainTeacherInfo;
    this.mainTeacherMsg = mainTeacherMsg;
    this.mainTeacherName = mainTeacherName;
    this.mainTeacherPoint = mainTeacherPoint;
    this.mainTeacherThumb = mainTeacherThumb;
    this.mainToolbar = mainToolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the SmartRefreshLayout root. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // On a failed lookup, control breaks out with id set to the ID that was just tried, and the
    // code below the block reports it.
    missingId: {
      id = R.id.include_network_error;
      View includeNetworkError = rootView.findViewById(id);
      if (includeNetworkError == null) {
        break missingId;
      }
      // The included root is wrapped into its nested binding immediately, before the later lookups
      // in this method run.
      IncludePreviewNetworkErrorBinding binding_includeNetworkError = IncludePreviewNetworkErrorBinding.bind(includeNetworkError);

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.mainAppbar;
      AppBarLayout mainAppbar = rootView.findViewById(id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.main_line_status;
      LinearLayout mainLineStatus = rootView.findViewById(id);
      if (mainLineStatus == null) {
        break missingId;
      }

      // Casting the root here, after four lookups, means a root that is not a SmartRefreshLayout
      // fails with ClassCastException at this point rather than at the constructor call.
      SmartRefreshLayout mainLl = (SmartRefreshLayout) rootView;

      id = R.id.main_tab;
      View mainTab = rootView.findViewById(id);
      if (mainTab == null) {
        break missingId;
      }
      // Like the network error include, this view is wrapped in its own binding object instead of
      // being stored as a plain View.
      LayoutMainTopBinding binding_mainTab = LayoutMainTopBinding.bind(mainTab);

      id = R.id.main_teacher_info;
      LinearLayout mainTeacherInfo = rootView.findViewById(id);
      if (mainTeacherInfo == null) {
        break missingId;
      }

      id = R.id.main_teacher_msg;
      TextView mainTeacherMsg = rootView.findViewById(id);
      if (mainTeacherMsg == null) {
        break missingId;
      }

      id = R.id.main_teacher_name;
      TextView mainTeacherName = rootView.findViewById(id);
      if (mainTeacherName == null) {
        break missingId;
      }

      id = R.id.main_teacher_point;
      ShapeableImageView mainTeacherPoint = rootView.findViewById(id);
      if (mainTeacherPoint == null) {
        break missingId;
      }

      id = R.id.mainTeacherThumb;
      YLCircleImageView mainTeacherThumb = rootView.findViewById(id);
      if (mainTeacherThumb == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      Toolbar mainToolbar = rootView.findViewById(id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The constructor receives the root twice, once as rootView and once as mainLl, plus the two
      // nested bindings in place of their include views.
      return new ActivityMainBinding((SmartRefreshLayout) rootView, binding_includeNetworkError,
          magicIndicator, mainAppbar, mainLineStatus, mainLl, binding_mainTab, mainTeacherInfo,
          mainTeacherMsg, mainTeacherName, mainTeacherPoint, mainTeacherThumb, mainToolbar,
          viewPager);
    }
    // Converts the integer ID that failed into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
