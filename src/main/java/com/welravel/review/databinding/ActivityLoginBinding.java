/*
 * Holds typed references to the nineteen views of the activity_login layout, which pair phone
 * number and code fields with a group of radio buttons. The two inflate methods inflate the layout
 * without attaching it through the inflater, optionally add it to the parent, and then hand the
 * root to bind. bind resolves every field by ID from the root in a fixed order. It returns a fully
 * populated holder, or throws on the first ID it cannot find, so no field is ever left null.
 */
package com.welravel.review.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welravel.review.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Only getRoot exposes the root; bind requires it to be a ConstraintLayout and casts it without
   * checking.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.arts; bearRadio and collegeRadio likewise drop the Radio suffix in their IDs
   * bear and college.
   */
  @NonNull
  public final RadioButton artsRadio;

  @NonNull
  public final RadioButton bearRadio;

  @NonNull
  public final RadioButton collegeRadio;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etVerificatCode;

  @NonNull
  public final ImageView ilToobar;

  @NonNull
  public final ImageView ivWrong;

  @NonNull
  public final TextView loginSwitchSystem;

  /**
   * The radio buttons are not read through this group. Each is looked up from the root by its own
   * ID, because findViewById searches the whole subtree.
   */
  @NonNull
  public final RadioGroup radioGroupId;

  @NonNull
  public final RelativeLayout relativeMobile;

  @NonNull
  public final RelativeLayout relativePassword;

  @NonNull
  public final TextView tvGetVerificatCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvSmsCode;

  /**
   * Typed as plain View, so any widget with this ID satisfies bind; only its presence is checked.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View verticalLine;

  /**
   * A RadioButton found under R.id.write, checked last in bind.
   */
  @NonNull
  public final RadioButton write;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton artsRadio,
      @NonNull RadioButton bearRadio, @NonNull RadioButton collegeRadio,
      @NonNull EditText etPhoneNumber, @NonNull EditText etVerificatCode,
      @NonNull ImageView ilToobar, @NonNull ImageView ivWrong, @NonNull TextView loginSwitchSystem,
      @NonNull RadioGroup radioGroupId, @NonNull RelativeLayout relativeMobile,
      @NonNull RelativeLayout relativePassword, @NonNull TextView tvGetVerificatCode,
      @NonNull TextView tvLogin, @NonNull TextView tvLoginTip, @NonNull TextView tvSmsCode,
      @NonNull View vLine, @NonNull View verticalLine, @NonNull RadioButton write) {
    this.rootView = rootView;
    this.artsRadio = artsRadio;
    this.bearRadio = bearRadio;
    this.collegeRadio = collegeRadio;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerificatCode = etVerificatCode;
    this.ilToobar = ilToobar;
    this.ivWrong = ivWrong;
    this.loginSwitchSystem = loginSwitchSystem;
    this.radioGroupId = radioGroupId;
    this.relativeMobile = relativeMobile;
    this.relativePassword = relativePassword;
    this.tvGetVerificatCode = tvGetVerificatCode;
    this.tvLogin = tvLogin;
    this.tvLoginTip = tvLoginTip;
    this.tvSmsCode = tvSmsCode;
    this.vLine = vLine;
    this.verticalLine = verticalLine;
    this.write = write;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's root instead of parent, which bind
    // depends on. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming exactly the
    // view that was missing. If tv_login is absent, for example, the thirteen lookups before it
    // succeed and the exception names tv_login; later views are never searched.
    missingId: {
      id = R.id.arts;
      RadioButton artsRadio = rootView.findViewById(id);
      if (artsRadio == null) {
        break missingId;
      }

      id = R.id.bear;
      RadioButton bearRadio = rootView.findViewById(id);
      if (bearRadio == null) {
        break missingId;
      }

      id = R.id.college;
      RadioButton collegeRadio = rootView.findViewById(id);
      if (collegeRadio == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_verificat_code;
      EditText etVerificatCode = rootView.findViewById(id);
      if (etVerificatCode == null) {
        break missingId;
      }

      id = R.id.il_toobar;
      ImageView ilToobar = rootView.findViewById(id);
      if (ilToobar == null) {
        break missingId;
      }

      id = R.id.iv_wrong;
      ImageView ivWrong = rootView.findViewById(id);
      if (ivWrong == null) {
        break missingId;
      }

      id = R.id.login_switch_system;
      TextView loginSwitchSystem = rootView.findViewById(id);
      if (loginSwitchSystem == null) {
        break missingId;
      }

      id = R.id.radioGroupId;
      RadioGroup radioGroupId = rootView.findViewById(id);
      if (radioGroupId == null) {
        break missingId;
      }

      id = R.id.relative_mobile;
      RelativeLayout relativeMobile = rootView.findViewById(id);
      if (relativeMobile == null) {
        break missingId;
      }

      id = R.id.relative_password;
      RelativeLayout relativePassword = rootView.findViewById(id);
      if (relativePassword == null) {
        break missingId;
      }

      id = R.id.tv_get_verificat_code;
      TextView tvGetVerificatCode = rootView.findViewById(id);
      if (tvGetVerificatCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      TextView tvLoginTip = rootView.findViewById(id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_sms_code;
      TextView tvSmsCode = rootView.findViewById(id);
      if (tvSmsCode == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      View verticalLine = rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      id = R.id.write;
      RadioButton write = rootView.findViewById(id);
      if (write == null) {
        break missingId;
      }

      // Only reachable when all eighteen child lookups returned non-null. The cast to
      // ConstraintLayout fails with ClassCastException if the root is another type.
      return new ActivityLoginBinding((ConstraintLayout) rootView, artsRadio, bearRadio,
          collegeRadio, etPhoneNumber, etVerificatCode, ilToobar, ivWrong, loginSwitchSystem,
          radioGroupId, relativeMobile, relativePassword, tvGetVerificatCode, tvLogin, tvLoginTip,
          tvSmsCode, vLine, verticalLine, write);
    }
    // Turns the failed integer ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
