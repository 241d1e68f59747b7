/*
 * Binds the popup_window_college layout to a holder of eleven children under a LinearLayout root:
 * five LinearLayouts, three AppCompatTextViews, two SwitchCompat widgets and one plain View. It
 * reuses the window_check_offline, window_check_online, window_ever, window_order,
 * window_status_empty and window_sure IDs of PopupWindowChangeBinding and adds the college rows
 * and the two switches. bind looks up all eleven in a fixed order and throws at the first one
 * absent; the inflate overloads delegate to it.
 */
package com.welravel.review.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.welravel.review.R;

public final class PopupWindowCollegeBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; nothing in this holder reparents or changes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkOffline;

  @NonNull
  public final LinearLayout checkOnline;

  @NonNull
  public final LinearLayout collegeLayoutCheck;

  @NonNull
  public final LinearLayout collegeLayoutMain;

  @NonNull
  public final LinearLayout collegeLayoutTest;

  @NonNull
  public final AppCompatTextView ever;

  @NonNull
  public final AppCompatTextView order;

  /**
   * Kept as a plain View, so the layout may use any widget type under window_status_empty.
   */
  @NonNull
  public final View statusEmpty;

  @NonNull
  public final AppCompatTextView sureButton;

  /**
   * A SwitchCompat, so callers can read or set its checked state without a cast.
   */
  @NonNull
  public final SwitchCompat switchMain;

  @NonNull
  public final SwitchCompat switchTest;

  private PopupWindowCollegeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkOffline, @NonNull LinearLayout checkOnline,
      @NonNull LinearLayout collegeLayoutCheck, @NonNull LinearLayout collegeLayoutMain,
      @NonNull LinearLayout collegeLayoutTest, @NonNull AppCompatTextView ever,
      @NonNull AppCompatTextView order, @NonNull View statusEmpty,
      @NonNull AppCompatTextView sureButton, @NonNull SwitchCompat switchMain,
      @NonNull SwitchCompat switchTest) {
    this.rootView = rootView;
    this.checkOffline = checkOffline;
    this.checkOnline = checkOnline;
    this.collegeLayoutCheck = collegeLayoutCheck;
    this.collegeLayoutMain = collegeLayoutMain;
    this.collegeLayoutTest = collegeLayoutTest;
    this.ever = ever;
    this.order = order;
    this.statusEmpty = statusEmpty;
    this.sureButton = sureButton;
    this.switchMain = switchMain;
    this.switchTest = switchTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowCollegeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowCollegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching separately below keeps the value
    // handed to bind the layout root rather than parent.
    View root = inflater.inflate(R.layout.popup_window_college, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowCollegeBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names its ID.
    int id;
    // Eleven lookups follow in the same order as the constructor's parameters; the first null
    // lookup breaks out with id still set to its ID.
    missingId: {
      id = R.id.window_check_offline;
      LinearLayout checkOffline = rootView.findViewById(id);
      if (checkOffline == null) {
        break missingId;
      }

      id = R.id.window_check_online;
      LinearLayout checkOnline = rootView.findViewById(id);
      if (checkOnline == null) {
        break missingId;
      }

      id = R.id.window_college_layout_check;
      LinearLayout collegeLayoutCheck = rootView.findViewById(id);
      if (collegeLayoutCheck == null) {
        break missingId;
      }

      id = R.id.window_college_layout_main;
      LinearLayout collegeLayoutMain = rootView.findViewById(id);
      if (collegeLayoutMain == null) {
        break missingId;
      }

      id = R.id.window_college_layout_test;
      LinearLayout collegeLayoutTest = rootView.findViewById(id);
      if (collegeLayoutTest == null) {
        break missingId;
      }

      id = R.id.window_ever;
      AppCompatTextView ever = rootView.findViewById(id);
      if (ever == null) {
        break missingId;
      }

      id = R.id.window_order;
      AppCompatTextView order = rootView.findViewById(id);
      if (order == null) {
        break missingId;
      }

      id = R.id.window_status_empty;
      View statusEmptyView = rootView.findViewById(id);
      if (statusEmptyView == null) {
        break missingId;
      }
      // Only renames the checked lookup; no cast is needed because the field is a plain View.
      View statusEmpty = statusEmptyView;

      id = R.id.window_sure;
      AppCompatTextView sureButton = rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.window_switch_main;
      SwitchCompat switchMain = rootView.findViewById(id);
      if (switchMain == null) {
        break missingId;
      }

      id = R.id.window_switch_test;
      SwitchCompat switchTest = rootView.findViewById(id);
      if (switchTest == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout, even
      // after all children were found.
      return new PopupWindowCollegeBinding((LinearLayout) rootView, checkOffline, checkOnline,
          collegeLayoutCheck, collegeLayoutMain, collegeLayoutTest, ever, order, statusEmpty,
          sureButton, switchMain, switchTest);
    }
    // Example: if window_switch_test is the only child absent, ten lookups succeed and the message
    // names window_switch_test.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
