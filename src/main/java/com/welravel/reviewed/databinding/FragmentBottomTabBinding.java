/*
 * Binds the fragment_bottom_tab layout, giving typed access to a LinearLayout found under the
 * rbGroup ID and a RecyclerView found under rv_commont. The inflate overloads build the tree from
 * that layout and delegate to bind. bind looks up the two children in that order and throws a
 * NullPointerException naming whichever ID is first absent.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welravel.reviewed.R;

public final class FragmentBottomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the rbGroup ID but typed as a LinearLayout, not a RadioGroup, so RadioGroup-only
   * methods are not reachable through this field.
   */
  @NonNull
  public final LinearLayout radioGroup;

  @NonNull
  public final RecyclerView commentList;

  private FragmentBottomTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout radioGroup, @NonNull RecyclerView commentList) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.commentList = commentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation means the returned root is the new layout itself. addView
    // afterwards attaches it only when requested.
    View root = inflater.inflate(R.layout.fragment_bottom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rbGroup;
      LinearLayout radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // Reached only if rbGroup was found. If rv_commont is missing, id holds rv_commont's ID at
      // the break, and the error names it.
      id = R.id.rv_commont;
      RecyclerView commentList = rootView.findViewById(id);
      if (commentList == null) {
        break missingId;
      }

      return new FragmentBottomTabBinding((LinearLayout) rootView, radioGroup, commentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
