/*
 * Holds typed references to the views of the popup_window_date layout, so callers reach its twelve
 * letter text cells, two arrow images, year label, clear and confirm labels and containers without
 * repeated lookups. Either inflate overload parses the layout and passes the new root to bind,
 * which finds every required child by ID and hands them all to the private constructor. bind can
 * also be called on a tree that is already inflated. The instance keeps only final references and
 * does no later lookups, so it reflects whichever tree it was bound to.
 */
package com.welravel.review.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welravel.review.R;

/**
 * Instances come only from inflate or bind, because the constructor is private, so every field is
 * non-null once an object is returned.
 */
public final class PopupWindowDateBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type, which lets getRoot return it
   * without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * textViewA through textViewL match, one to one, the IDs A through L that bind looks up first
   * and in that order.
   */
  @NonNull
  public final AppCompatTextView textViewA;

  @NonNull
  public final AppCompatTextView textViewB;

  @NonNull
  public final AppCompatTextView textViewC;

  @NonNull
  public final AppCompatTextView textViewD;

  @NonNull
  public final AppCompatTextView textViewE;

  @NonNull
  public final AppCompatTextView textViewF;

  @NonNull
  public final AppCompatTextView textViewG;

  @NonNull
  public final AppCompatTextView textViewH;

  @NonNull
  public final AppCompatTextView textViewI;

  @NonNull
  public final AppCompatTextView textViewJ;

  @NonNull
  public final AppCompatTextView textViewK;

  @NonNull
  public final AppCompatTextView textViewL;

  @NonNull
  public final AppCompatImageView dateArrowEnd;

  @NonNull
  public final AppCompatImageView dateArrowStart;

  @NonNull
  public final AppCompatTextView currentYearText;

  @NonNull
  public final RelativeLayout mainDate;

  @NonNull
  public final AppCompatTextView mainDateClear;

  @NonNull
  public final ConstraintLayout mainDateContainer;

  @NonNull
  public final AppCompatTextView mainDateSure;

  @NonNull
  public final LinearLayout mainDateYear;

  @NonNull
  public final AppCompatTextView windowDateEmpty;

  /**
   * Takes one argument per field, in the order bind passes them; most are AppCompatTextView, so
   * reordering parameters without changing the call in bind would swap views silently instead of
   * failing to compile.
   */
  private PopupWindowDateBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView textViewA, @NonNull AppCompatTextView textViewB,
      @NonNull AppCompatTextView textViewC, @NonNull AppCompatTextView textViewD,
      @NonNull AppCompatTextView textViewE, @NonNull AppCompatTextView textViewF,
      @NonNull AppCompatTextView textViewG, @NonNull AppCompatTextView textViewH,
      @NonNull AppCompatTextView textViewI, @NonNull AppCompatTextView textViewJ,
      @NonNull AppCompatTextView textViewK, @NonNull AppCompatTextView textViewL,
      @NonNull AppCompatImageView dateArrowEnd, @NonNull AppCompatImageView dateArrowStart,
      @NonNull AppCompatTextView currentYearText, @NonNull RelativeLayout mainDate,
      @NonNull AppCompatTextView mainDateClear, @NonNull ConstraintLayout mainDateContainer,
      @NonNull AppCompatTextView mainDateSure, @NonNull LinearLayout mainDateYear,
      @NonNull AppCompatTextView windowDateEmpty) {
    this.rootView = rootView;
    this.textViewA = textViewA;
    this.textViewB = textViewB;
    this.textViewC = textViewC;
    this.textViewD = textViewD;
    this.textViewE = textViewE;
    this.textViewF = textViewF;
    this.textViewG = textViewG;
    this.textViewH = textViewH;
    this.textViewI = textViewI;
    this.textViewJ = textViewJ;
    this.textViewK = textViewK;
    this.textViewL = textViewL;
    this.dateArrowEnd = dateArrowEnd;
    this.dateArrowStart = dateArrowStart;
    this.currentYearText = currentYearText;
    this.mainDate = mainDate;
    this.mainDateClear = mainDateClear;
    this.mainDateContainer = mainDateContainer;
    this.mainDateSure = mainDateSure;
    this.mainDateYear = mainDateYear;
    this.windowDateEmpty = windowDateEmpty;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * parent; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static PopupWindowDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView is then called on it.
   */
  @NonNull
  public static PopupWindowDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching; attaching is done just below so that bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.popup_window_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return PopupWindowDateBinding.bind(root);
  }

  /**
   * Accepts any view whose tree holds all twenty-one required IDs, but the root itself must be a
   * RelativeLayout or the cast in the final return throws ClassCastException.
   */
  @NonNull
  public static PopupWindowDateBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the ID that was not found is reported.
    int id;
    // A break jumps past the return to the throw, and since id is set just before each lookup it
    // still holds the failing ID; for example, if only date_arrow_start is absent, the twelve
    // letter lookups and date_arrow_end succeed and id is left at R.id.date_arrow_start.
    missingId: {
      id = R.id.A;
      // findViewById checks the root itself and then its descendants; the cast assumes the layout
      // declares this ID with a compatible view type.
      AppCompatTextView textViewA = (AppCompatTextView) rootView.findViewById(id);
      if (textViewA == null) {
        break missingId;
      }

      id = R.id.B;
      AppCompatTextView textViewB = (AppCompatTextView) rootView.findViewById(id);
      if (textViewB == null) {
        break missingId;
      }

      id = R.id.C;
      AppCompatTextView textViewC = (AppCompatTextView) rootView.findViewById(id);
      if (textViewC == null) {
        break missingId;
      }

      id = R.id.D;
      AppCompatTextView textViewD = (AppCompatTextView) rootView.findViewById(id);
      if (textViewD == null) {
        break missingId;
      }

      id = R.id.E;
      AppCompatTextView textViewE = (AppCompatTextView) rootView.findViewById(id);
      if (textViewE == null) {
        break missingId;
      }

      id = R.id.F;
      AppCompatTextView textViewF = (AppCompatTextView) rootView.findViewById(id);
      if (textViewF == null) {
        break missingId;
      }

      id = R.id.G;
      AppCompatTextView textViewG = (AppCompatTextView) rootView.findViewById(id);
      if (textViewG == null) {
        break missingId;
      }

      id = R.id.H;
      AppCompatTextView textViewH = (AppCompatTextView) rootView.findViewById(id);
      if (textViewH == null) {
        break missingId;
      }

      id = R.id.I;
      AppCompatTextView textViewI = (AppCompatTextView) rootView.findViewById(id);
      if (textViewI == null) {
        break missingId;
      }

      id = R.id.J;
      AppCompatTextView textViewJ = (AppCompatTextView) rootView.findViewById(id);
      if (textViewJ == null) {
        break missingId;
      }

      id = R.id.K;
      AppCompatTextView textViewK = (AppCompatTextView) rootView.findViewById(id);
      if (textViewK == null) {
        break missingId;
      }

      id = R.id.L;
      AppCompatTextView textViewL = (AppCompatTextView) rootView.findViewById(id);
      if (textViewL == null) {
        break missingId;
      }

      id = R.id.date_arrow_end;
      AppCompatImageView dateArrowEnd = (AppCompatImageView) rootView.findViewById(id);
      if (dateArrowEnd == null) {
        break missingId;
      }

      id = R.id.date_arrow_start;
      AppCompatImageView dateArrowStart = (AppCompatImageView) rootView.findViewById(id);
      if (dateArrowStart == null) {
        break missingId;
      }

      // The field is named currentYearText while the ID is date_current_year, so a search by field
      // name will not find the layout ID.
      id = R.id.date_current_year;
      AppCompatTextView currentYearText = (AppCompatTextView) rootView.findViewById(id);
      if (currentYearText == null) {
        break missingId;
      }

      id = R.id.main_date;
      RelativeLayout mainDate = (RelativeLayout) rootView.findViewById(id);
      if (mainDate == null) {
        break missingId;
      }

      id = R.id.main_date_clear;
      AppCompatTextView mainDateClear = (AppCompatTextView) rootView.findViewById(id);
      if (mainDateClear == null) {
        break missingId;
      }

      id = R.id.main_date_container;
      ConstraintLayout mainDateContainer = (ConstraintLayout) rootView.findViewById(id);
      if (mainDateContainer == null) {
        break missingId;
      }

      id = R.id.main_date_sure;
      AppCompatTextView mainDateSure = (AppCompatTextView) rootView.findViewById(id);
      if (mainDateSure == null) {
        break missingId;
      }

      id = R.id.main_date_year;
      LinearLayout mainDateYear = (LinearLayout) rootView.findViewById(id);
      if (mainDateYear == null) {
        break missingId;
      }

      id = R.id.window_date_empty;
      AppCompatTextView windowDateEmpty = (AppCompatTextView) rootView.findViewById(id);
      if (windowDateEmpty == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments here are non-null.
      return new PopupWindowDateBinding((RelativeLayout) rootView, textViewA, textViewB, textViewC,
          textViewD, textViewE, textViewF, textViewG, textViewH, textViewI, textViewJ, textViewK,
          textViewL, dateArrowEnd, dateArrowStart, currentYearText, mainDate, mainDateClear,
          mainDateContainer, mainDateSure, mainDateYear, windowDateEmpty);
    }
    // getResourceName gives the package-qualified form, e.g. "com.welravel.review:id/main_date_sure",
    // so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reports a layout lacking a required view; no null was dereferenced to raise
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
