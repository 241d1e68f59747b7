/*
 * Gives typed access to the views of the layout_date_filter layout: a LinearLayout root containing
 * text and arrow views, an edit text, a cancel text and several LinearLayout groups. inflate
 * builds the tree and calls bind, which looks up twelve children by id in order and casts the root
 * partway through for mainSearch. A missing id ends the lookups with a NullPointerException naming
 * it; otherwise the private constructor keeps all thirteen views in final fields.
 */
package com.welravel.review.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.welravel.review.R;

public final class LayoutDateFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView mainClassArrow;

  @NonNull
  public final AppCompatTextView mainClassText;

  @NonNull
  public final AppCompatImageView mainDateArrow;

  @NonNull
  public final AppCompatTextView mainDateText;

  @NonNull
  public final AppCompatEditText mainInput;

  /**
   * Not looked up by id: bind fills it with the root itself, so it and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout mainSearch;

  @NonNull
  public final AppCompatTextView mainSearchCancel;

  @NonNull
  public final LinearLayout mainSearchClass;

  @NonNull
  public final LinearLayout mainSearchData;

  @NonNull
  public final LinearLayout mainSearchNumber;

  @NonNull
  public final LinearLayout mainSearchOrder;

  @NonNull
  public final AppCompatImageView mainSearchOrderIcon;

  @NonNull
  public final AppCompatTextView mainSearchOrderText;

  private LayoutDateFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView mainClassArrow, @NonNull AppCompatTextView mainClassText,
      @NonNull AppCompatImageView mainDateArrow, @NonNull AppCompatTextView mainDateText,
      @NonNull AppCompatEditText mainInput, @NonNull LinearLayout mainSearch,
      @NonNull AppCompatTextView mainSearchCancel, @NonNull LinearLayout mainSearchClass,
      @NonNull LinearLayout mainSearchData, @NonNull LinearLayout mainSearchNumber,
      @NonNull LinearLayout mainSearchOrder, @NonNull AppCompatImageView mainSearchOrderIcon,
      @NonNull AppCompatTextView mainSearchOrderText) {
    this.rootView = rootView;
    this.mainClassArrow = mainClassArrow;
    this.mainClassText = mainClassText;
    this.mainDateArrow = mainDateArrow;
    this.mainDateText = mainDateText;
    this.mainInput = mainInput;
    this.mainSearch = mainSearch;
    this.mainSearchCancel = mainSearchCancel;
    this.mainSearchClass = mainSearchClass;
    this.mainSearchData = mainSearchData;
    this.mainSearchNumber = mainSearchNumber;
    this.mainSearchOrder = mainSearchOrder;
    this.mainSearchOrderIcon = mainSearchOrderIcon;
    this.mainSearchOrderText = mainSearchOrderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDateFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams from the root's layout_ attributes and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for LayoutParams only; attaching is left to the addView below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_date_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDateFilterBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id is set before each findViewById, so a break leaves the failed id in it for the error
    // message after the block.
    missingId: {
      id = R.id.main_class_arrow;
      AppCompatImageView mainClassArrow = rootView.findViewById(id);
      if (mainClassArrow == null) {
        break missingId;
      }

      id = R.id.main_class_text;
      AppCompatTextView mainClassText = rootView.findViewById(id);
      if (mainClassText == null) {
        break missingId;
      }

      id = R.id.main_date_arrow;
      AppCompatImageView mainDateArrow = rootView.findViewById(id);
      if (mainDateArrow == null) {
        break missingId;
      }

      id = R.id.main_date_text;
      AppCompatTextView mainDateText = rootView.findViewById(id);
      if (mainDateText == null) {
        break missingId;
      }

      id = R.id.main_input;
      // Assigned to AppCompatEditText, so a view with this id of another class throws
      // ClassCastException here rather than reaching the null check.
      AppCompatEditText mainInput = rootView.findViewById(id);
      if (mainInput == null) {
        break missingId;
      }

      // The root cast sits between the fifth and sixth lookups: if main_input is missing the
      // NullPointerException comes first, but with all five found a non-LinearLayout root throws
      // ClassCastException before main_search_cancel is tried.
      LinearLayout mainSearch = (LinearLayout) rootView;

      id = R.id.main_search_cancel;
      AppCompatTextView mainSearchCancel = rootView.findViewById(id);
      if (mainSearchCancel == null) {
        break missingId;
      }

      id = R.id.main_search_class;
      LinearLayout mainSearchClass = rootView.findViewById(id);
      if (mainSearchClass == null) {
        break missingId;
      }

      id = R.id.main_search_data;
      LinearLayout mainSearchData = rootView.findViewById(id);
      if (mainSearchData == null) {
        break missingId;
      }

      id = R.id.main_search_number;
      LinearLayout mainSearchNumber = rootView.findViewById(id);
      if (mainSearchNumber == null) {
        break missingId;
      }

      // main_search_order, main_search_order_icon and main_search_order_text are looked up
      // independently; nothing here checks that the icon and text sit inside the order group.
      id = R.id.main_search_order;
      LinearLayout mainSearchOrder = rootView.findViewById(id);
      if (mainSearchOrder == null) {
        break missingId;
      }

      id = R.id.main_search_order_icon;
      AppCompatImageView mainSearchOrderIcon = rootView.findViewById(id);
      if (mainSearchOrderIcon == null) {
        break missingId;
      }

      id = R.id.main_search_order_text;
      AppCompatTextView mainSearchOrderText = rootView.findViewById(id);
      if (mainSearchOrderText == null) {
        break missingId;
      }

      // The root is cast again and passed twice, as rootView and as mainSearch; this line runs
      // only when all twelve lookups succeed.
      return new LayoutDateFilterBinding((LinearLayout) rootView, mainClassArrow, mainClassText,
          mainDateArrow, mainDateText, mainInput, mainSearch, mainSearchCancel, mainSearchClass,
          mainSearchData, mainSearchNumber, mainSearchOrder, mainSearchOrderIcon,
          mainSearchOrderText);
    }
    // Example: without main_search_data, id still holds R.id.main_search_data, the four lookups
    // after it never run, and getResourceName turns that id into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
