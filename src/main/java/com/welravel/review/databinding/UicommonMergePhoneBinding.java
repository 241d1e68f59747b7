/*
 * Binds the uicommon_merge_phone layout, whose inflated content is attached directly to a
 * caller-supplied parent. inflate adds that content to parent and then runs bind on parent, so the
 * binding's root is the caller's ViewGroup and every lookup searches everything under it. bind
 * finds the phone and code EditTexts, the country-number LinearLayout, the obtain-code label and
 * the two RelativeLayout rows. It throws a NullPointerException naming the first ID it does not
 * find.
 */
package com.welravel.review.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.welravel.review.R;

import java.util.Objects;

public final class UicommonMergePhoneBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText phoneNo;

  @NonNull
  public final EditText vCode;

  @NonNull
  public final LinearLayout countryNoLayout;

  @NonNull
  public final TextView obtainVCodeLabel;

  @NonNull
  public final RelativeLayout phoneLayout;

  @NonNull
  public final RelativeLayout vCodeLayout;

  private UicommonMergePhoneBinding(@NonNull View rootView, @NonNull EditText phoneNo,
      @NonNull EditText vCode, @NonNull LinearLayout countryNoLayout,
      @NonNull TextView obtainVCodeLabel, @NonNull RelativeLayout phoneLayout,
      @NonNull RelativeLayout vCodeLayout) {
    this.rootView = rootView;
    this.phoneNo = phoneNo;
    this.vCode = vCode;
    this.countryNoLayout = countryNoLayout;
    this.obtainVCodeLabel = obtainVCodeLabel;
    this.phoneLayout = phoneLayout;
    this.vCodeLayout = vCodeLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this overload exists because the content must be attached to an existing parent; a null
   * parent fails at once at requireNonNull with the message parent instead of somewhere inside the
   * inflater.
   */
  @NonNull
  public static UicommonMergePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate attaches to parent, so the new views are already its children when
    // bind runs.
    inflater.inflate(R.layout.uicommon_merge_phone, parent);
    return bind(parent);
  }

  /**
   * Unlike the other bindings, rootView is never cast, so a root of any View type works as long as
   * its subtree holds all six IDs.
   */
  @NonNull
  public static UicommonMergePhoneBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the ID that was not found is reported.
    int id;
    missingId: {
      id = R.id.PhoneNo;
      EditText phoneNo = (EditText) rootView.findViewById(id);
      if (phoneNo == null) {
        break missingId;
      }

      id = R.id.VCode;
      EditText vCode = (EditText) rootView.findViewById(id);
      if (vCode == null) {
        break missingId;
      }

      id = R.id.countryNoL;
      LinearLayout countryNoLayout = (LinearLayout) rootView.findViewById(id);
      if (countryNoLayout == null) {
        break missingId;
      }

      id = R.id.obtainVCodeL;
      TextView obtainVCodeLabel = (TextView) rootView.findViewById(id);
      if (obtainVCodeLabel == null) {
        break missingId;
      }

      id = R.id.phoneL;
      RelativeLayout phoneLayout = (RelativeLayout) rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.vCodeL;
      RelativeLayout vCodeLayout = (RelativeLayout) rootView.findViewById(id);
      if (vCodeLayout == null) {
        break missingId;
      }

      // rootView is stored as given, which after inflate is the caller's parent, so getRoot
      // returns that parent.
      return new UicommonMergePhoneBinding(rootView, phoneNo, vCode, countryNoLayout,
          obtainVCodeLabel, phoneLayout, vCodeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
