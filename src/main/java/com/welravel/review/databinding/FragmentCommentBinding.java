/*
 * Gives typed access to the views of the fragment_comment layout: a RelativeLayout root holding a
 * cancel text view, an edit text, a RecyclerView, a LinearLayout and a SwipeRefreshLayout.
 * Inflating goes through inflate, which calls bind; bind looks up five children by id in a fixed
 * order and throws a NullPointerException naming the first one absent. The binding keeps the views
 * in final public fields, so a caller reaches them directly after creation.
 */
package com.welravel.review.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.welravel.review.R;

public final class FragmentCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView fragmentCommentCancel;

  @NonNull
  public final AppCompatEditText fragmentCommentInput;

  @NonNull
  public final RecyclerView fragmentCommentRecycleview;

  @NonNull
  public final LinearLayout fragmentCommentSearch;

  @NonNull
  public final SwipeRefreshLayout fragmentCommentSwipe;

  private FragmentCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView fragmentCommentCancel,
      @NonNull AppCompatEditText fragmentCommentInput,
      @NonNull RecyclerView fragmentCommentRecycleview,
      @NonNull LinearLayout fragmentCommentSearch,
      @NonNull SwipeRefreshLayout fragmentCommentSwipe) {
    this.rootView = rootView;
    this.fragmentCommentCancel = fragmentCommentCancel;
    this.fragmentCommentInput = fragmentCommentInput;
    this.fragmentCommentRecycleview = fragmentCommentRecycleview;
    this.fragmentCommentSearch = fragmentCommentSearch;
    this.fragmentCommentSwipe = fragmentCommentSwipe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root that gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build LayoutParams from the
    // parent without adding the view twice; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup, so when a break leaves the block it still holds the id
    // that returned null; for example a layout lacking fragment_comment_search stops there and
    // skips the swipe lookup.
    missingId: {
      id = R.id.fragment_comment_cancel;
      AppCompatTextView fragmentCommentCancel = rootView.findViewById(id);
      if (fragmentCommentCancel == null) {
        break missingId;
      }

      id = R.id.fragment_comment_input;
      AppCompatEditText fragmentCommentInput = rootView.findViewById(id);
      if (fragmentCommentInput == null) {
        break missingId;
      }

      id = R.id.fragment_comment_recycleview;
      // The findViewById result is assigned to the declared type, so a view with this id of
      // another class throws ClassCastException instead of reaching the null check.
      RecyclerView fragmentCommentRecycleview = rootView.findViewById(id);
      if (fragmentCommentRecycleview == null) {
        break missingId;
      }

      id = R.id.fragment_comment_search;
      LinearLayout fragmentCommentSearch = rootView.findViewById(id);
      if (fragmentCommentSearch == null) {
        break missingId;
      }

      id = R.id.fragment_comment_swipe;
      SwipeRefreshLayout fragmentCommentSwipe = rootView.findViewById(id);
      if (fragmentCommentSwipe == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout; it is checked only after all five children are
      // found.
      return new FragmentCommentBinding((RelativeLayout) rootView, fragmentCommentCancel,
          fragmentCommentInput, fragmentCommentRecycleview, fragmentCommentSearch,
          fragmentCommentSwipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
