/*
 * Holds typed references to the basebusiness_layout_popup_verification_code layout, a LinearLayout
 * root holding a LinearLayoutCompat container and a WebView. Callers get an instance either from
 * the inflate methods, which inflate the layout and pass its root to bind, or by calling bind on a
 * root they already have. bind checks ll_content and then webview, and throws naming the first
 * missing ID.
 */
package com.welravel.review.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.welravel.review.R;

public final class BasebusinessLayoutPopupVerificationCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming root to LinearLayout, so the layout's root must
   * be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llContent;

  /**
   * The WebView is only located and stored here; nothing in this class configures it.
   */
  @NonNull
  public final WebView webview;

  private BasebusinessLayoutPopupVerificationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat llContent, @NonNull WebView webview) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasebusinessLayoutPopupVerificationCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout params come from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasebusinessLayoutPopupVerificationCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so this call returns the layout root that bind expects.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.basebusiness_layout_popup_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasebusinessLayoutPopupVerificationCodeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // id records the ID being tried, so a break from this block leaves the exception code below
    // knowing which view was absent.
    missingId: {
      id = R.id.ll_content;
      LinearLayoutCompat llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Reached only after both lookups found their views.
      return new BasebusinessLayoutPopupVerificationCodeBinding((LinearLayout) rootView, llContent,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
