/*
 * Holds typed references to the root and four child views of the layout_main_top layout, so
 * callers look each view up only once. Both inflate overloads end in bind, which can also take a
 * root inflated elsewhere. bind checks the children in a fixed order and throws on the first one
 * absent; otherwise it builds a holder whose fields never change.
 */
package com.welravel.review.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welravel.review.R;

public final class LayoutMainTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind casts the root itself for this field instead of finding a
   * child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView loginOut;

  @NonNull
  public final TextView mainAppCustomer;

  @NonNull
  public final TextView mainAppVersionName;

  @NonNull
  public final TextView mainCourseName;

  private LayoutMainTopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView loginOut, @NonNull TextView mainAppCustomer,
      @NonNull TextView mainAppVersionName, @NonNull TextView mainCourseName) {
    this.rootView = rootView;
    this.container = container;
    this.loginOut = loginOut;
    this.mainAppCustomer = mainAppCustomer;
    this.mainAppVersionName = mainAppVersionName;
    this.mainCourseName = mainCourseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view below means bind always receives the layout
    // root, not the parent that attaching here would return.
    View root = inflater.inflate(R.layout.layout_main_top, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainTopBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names its ID.
    LinearLayout container = (LinearLayout) rootView;

    // Assigned just before each lookup, so at a break its value is exactly the ID whose lookup
    // returned null.
    int id;
    missingId: {
      id = R.id.login_out;
      ImageView loginOut = rootView.findViewById(id);
      if (loginOut == null) {
        break missingId;
      }

      id = R.id.main_app_customer;
      TextView mainAppCustomer = rootView.findViewById(id);
      if (mainAppCustomer == null) {
        break missingId;
      }

      id = R.id.main_app_version_name;
      TextView mainAppVersionName = rootView.findViewById(id);
      if (mainAppVersionName == null) {
        break missingId;
      }

      id = R.id.main_course_name;
      TextView mainCourseName = rootView.findViewById(id);
      if (mainCourseName == null) {
        break missingId;
      }

      return new LayoutMainTopBinding((LinearLayout) rootView, container, loginOut,
          mainAppCustomer, mainAppVersionName, mainCourseName);
    }
    // Turns the failed numeric ID into its resource name, of the form package:id/name, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
