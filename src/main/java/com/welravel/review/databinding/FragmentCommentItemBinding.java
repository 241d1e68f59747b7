/*
 * Gives typed access to the views of the fragment_comment_item layout, whose RelativeLayout root
 * holds text views, image views, two YLCircleImageView instances and nested layouts. inflate
 * builds the tree and passes it to bind, which casts the root, then finds nineteen children by id
 * in a fixed order. The first absent id stops the sequence and is reported in a
 * NullPointerException; otherwise the private constructor stores the root plus twenty view
 * references in final fields that callers read directly.
 */
package com.welravel.review.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.welravel.review.R;
import com.talvirio.commonui.YLCircleImageView;

public final class FragmentCommentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root to fill it instead of looking it up by id, so
   * changes through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout fragmentComment;

  @NonNull
  public final TextView fragmentCommentComment;

  @NonNull
  public final TextView fragmentCommentCommentDate;

  @NonNull
  public final TextView fragmentCommentItemContent;

  @NonNull
  public final TextView fragmentCommentItemDate;

  @NonNull
  public final TextView fragmentCommentItemGrade;

  @NonNull
  public final YLCircleImageView fragmentCommentItemProduction;

  @NonNull
  public final TextView fragmentCommentItemProductionContent;

  @NonNull
  public final RelativeLayout fragmentCommentItemProductionGrup;

  @NonNull
  public final YLCircleImageView fragmentCommentItemProfile;

  @NonNull
  public final ImageView fragmentCommentItemSex;

  @NonNull
  public final AppCompatTextView fragmentCommentItemText;

  @NonNull
  public final LinearLayout fragmentCommentLayout1;

  @NonNull
  public final TextView fragmentCommentOtherDate;

  @NonNull
  public final TextView fragmentCommentReComment;

  @NonNull
  public final TextView fragmentCommentTurnComment;

  @NonNull
  public final TextView fragmentCommentUserInfo;

  @NonNull
  public final TextView fragmentCommentUsername;

  @NonNull
  public final TextView fragmentCommentUsernub;

  @NonNull
  public final TextView fragmentCommentWorksNum;

  /**
   * Parameters follow the order of the fields and bind passes them positionally, so adding a view
   * means keeping the lookup, the parameter list and the constructor call in step.
   */
  private FragmentCommentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentComment, @NonNull TextView fragmentCommentComment,
      @NonNull TextView fragmentCommentCommentDate, @NonNull TextView fragmentCommentItemContent,
      @NonNull TextView fragmentCommentItemDate, @NonNull TextView fragmentCommentItemGrade,
      @NonNull YLCircleImageView fragmentCommentItemProduction,
      @NonNull TextView fragmentCommentItemProductionContent,
      @NonNull RelativeLayout fragmentCommentItemProductionGrup,
      @NonNull YLCircleImageView fragmentCommentItemProfile, @NonNull ImageView fragmentCommentItemSex,
      @NonNull AppCompatTextView fragmentCommentItemText,
      @NonNull LinearLayout fragmentCommentLayout1, @NonNull TextView fragmentCommentOtherDate,
      @NonNull TextView fragmentCommentReComment, @NonNull TextView fragmentCommentTurnComment,
      @NonNull TextView fragmentCommentUserInfo, @NonNull TextView fragmentCommentUsername,
      @NonNull TextView fragmentCommentUsernub, @NonNull TextView fragmentCommentWorksNum) {
    this.rootView = rootView;
    this.fragmentComment = fragmentComment;
    this.fragmentCommentComment = fragmentCommentComment;
    this.fragmentCommentCommentDate = fragmentCommentCommentDate;
    this.fragmentCommentItemContent = fragmentCommentItemContent;
    this.fragmentCommentItemDate = fragmentCommentItemDate;
    this.fragmentCommentItemGrade = fragmentCommentItemGrade;
    this.fragmentCommentItemProduction = fragmentCommentItemProduction;
    this.fragmentCommentItemProductionContent = fragmentCommentItemProductionContent;
    this.fragmentCommentItemProductionGrup = fragmentCommentItemProductionGrup;
    this.fragmentCommentItemProfile = fragmentCommentItemProfile;
    this.fragmentCommentItemSex = fragmentCommentItemSex;
    this.fragmentCommentItemText = fragmentCommentItemText;
    this.fragmentCommentLayout1 = fragmentCommentLayout1;
    this.fragmentCommentOtherDate = fragmentCommentOtherDate;
    this.fragmentCommentReComment = fragmentCommentReComment;
    this.fragmentCommentTurnComment = fragmentCommentTurnComment;
    this.fragmentCommentUserInfo = fragmentCommentUserInfo;
    this.fragmentCommentUsername = fragmentCommentUsername;
    this.fragmentCommentUsernub = fragmentCommentUsernub;
    this.fragmentCommentWorksNum = fragmentCommentWorksNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout the binding was built from, the same instance held in
    // fragmentComment.
    return rootView;
  }

  @NonNull
  public static FragmentCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are dropped and the caller gets a
    // detached root to add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root; addView below attaches it when asked, and
    // needs parent non-null in that case.
    View root = inflater.inflate(R.layout.fragment_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Every lookup assigns id first and breaks out on null; after the block, id is the one that
    // failed, and no later lookup has run.
    missingId: {
      // The root is cast before any id is set, so a root of another type throws ClassCastException
      // at once, before any child lookup and without the missing-id message.
      RelativeLayout fragmentComment = (RelativeLayout) rootView;

      id = R.id.fragment_comment_comment;
      // The lookups search the root and all its descendants and return the first view with that id
      // met while walking the tree, so a repeated id binds whichever comes first.
      TextView fragmentCommentComment = rootView.findViewById(id);
      if (fragmentCommentComment == null) {
        break missingId;
      }

      id = R.id.fragment_comment_comment_date;
      TextView fragmentCommentCommentDate = rootView.findViewById(id);
      if (fragmentCommentCommentDate == null) {
        break missingId;
      }

      id = R.id.fragment_comment_item_content;
      TextView fragmentCommentItemContent = rootView.findViewById(id);
      if (fragmentCommentItemContent == null) {
        break missingId;
      }

      id = R.id.fragment_comment_item_date;
      TextView fragmentCommentItemDate = rootView.findViewById(id);
      if (fragmentCommentItemDate == null) {
        break missingId;
      }

      id = R.id.fragment_comment_item_grade;
      TextView fragmentCommentItemGrade = rootView.findViewById(id);
      if (fragmentCommentItemGrade == null) {
        break missingId;
      }

      id = R.id.fragment_comment_item_production;
      // The generic findViewById result is checked against YLCircleImageView on assignment; a view
      // with this id but another class throws ClassCastException rather than taking the null path.
      YLCircleImageView fragmentCommentItemProduction = rootView.findViewById(id);
      if (fragmentCommentItemProduction == null) {
        break missingId;
      }

      id = R.id.fragment_comment_item_production_content;
      TextView fragmentCommentItemProductionContent = rootView.findViewById(id);
      if (fragmentCommentItemProductionContent == null) {
        break missingId;
      }

      id = R.id.fragment_comment_item_production_grup;
      // fragment_comment_item_production_grup is a descendant RelativeLayout found by id, unlike
      // fragmentComment, which is the root itself.
      RelativeLayout fragmentCommentItemProductionGrup = rootView.findViewById(id);
      if (fragmentCommentItemProductionGrup == null) {
        break missingId;
      }

      id = R.id.fragment_comment_item_profile;
      YLCircleImageView fragmentCommentItemProfile = rootView.findViewById(id);
      if (fragmentCommentItemProfile == null) {
        break missingId;
      }

      id = R.id.fragment_comment_item_sex;
      ImageView fragmentCommentItemSex = rootView.findViewById(id);
      if (fragmentCommentItemSex == null) {
        break missingId;
      }

      id = R.id.fragment_comment_item_text;
      // Declared as AppCompatTextView while most text fields here are plain TextView, so the view
      // with this id must be an AppCompatTextView or a subclass.
      AppCompatTextView fragmentCommentItemText = rootView.findViewById(id);
      if (fragmentCommentItemText == null) {
        break missingId;
      }

      id = R.id.fragment_comment_layout1;
      // Trace: if fragment_comment_layout1 is absent, id holds R.id.fragment_comment_layout1 at
      // the break, the seven lookups from other_date to works_num are skipped, and the exception
      // names that id.
      LinearLayout fragmentCommentLayout1 = rootView.findViewById(id);
      if (fragmentCommentLayout1 == null) {
        break missingId;
      }

      id = R.id.fragment_comment_other_date;
      TextView fragmentCommentOtherDate = rootView.findViewById(id);
      if (fragmentCommentOtherDate == null) {
        break missingId;
      }

      id = R.id.fragment_comment_re_comment;
      TextView fragmentCommentReComment = rootView.findViewById(id);
      if (fragmentCommentReComment == null) {
        break missingId;
      }

      id = R.id.fragment_comment_turn_comment;
      TextView fragmentCommentTurnComment = rootView.findViewById(id);
      if (fragmentCommentTurnComment == null) {
        break missingId;
      }

      id = R.id.fragment_comment_user_info;
      TextView fragmentCommentUserInfo = rootView.findViewById(id);
      if (fragmentCommentUserInfo == null) {
        break missingId;
      }

      id = R.id.fragment_comment_username;
      TextView fragmentCommentUsername = rootView.findViewById(id);
      if (fragmentCommentUsername == null) {
        break missingId;
      }

      id = R.id.fragment_comment_usernub;
      TextView fragmentCommentUsernub = rootView.findViewById(id);
      if (fragmentCommentUsernub == null) {
        break missingId;
      }

      id = R.id.fragment_comment_works_num;
      // Last lookup; once it passes, every id bind asks for has been found.
      TextView fragmentCommentWorksNum = rootView.findViewById(id);
      if (fragmentCommentWorksNum == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups return views; the root is passed twice, once as
      // rootView and once as fragmentComment.
      return new FragmentCommentItemBinding((RelativeLayout) rootView, fragmentComment,
          fragmentCommentComment, fragmentCommentCommentDate, fragmentCommentItemContent,
          fragmentCommentItemDate, fragmentCommentItemGrade, fragmentCommentItemProduction,
          fragmentCommentItemProductionContent, fragmentCommentItemProductionGrup,
          fragmentCommentItemProfile, fragmentCommentItemSex, fragmentCommentItemText,
          fragmentCommentLayout1, fragmentCommentOtherDate, fragmentCommentReComment,
          fragmentCommentTurnComment, fragmentCommentUserInfo, fragmentCommentUsername,
          fragmentCommentUsernub, fragmentCommentWorksNum);
    }
    // getResourceName gives the package:type/entry name of the last id tried, which is appended to
    // the message; the exception goes to whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
