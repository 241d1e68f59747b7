/*
 * Binds the message-reminder dialog layout. Its root is a RelativeLayout holding an image, two
 * message texts and two action texts for opening or not opening push. inflate inflates the layout
 * detached, adds it to the parent only when attachToParent is true, and passes the root to bind.
 * bind finds the five views in a fixed order and throws a NullPointerException naming the first
 * absent id. The root must be a RelativeLayout for the final cast to succeed.
 */
package com.welravel.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welravel.component.R;

public final class UicommonDialogOpenMsgRemindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPushOpen;

  @NonNull
  public final TextView tvOpenMsgPush;

  @NonNull
  public final TextView tvPushFirstMsg;

  @NonNull
  public final TextView tvPushSecondMsg;

  @NonNull
  public final TextView tvUnOpenMsgPush;

  private UicommonDialogOpenMsgRemindBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPushOpen, @NonNull TextView tvOpenMsgPush,
      @NonNull TextView tvPushFirstMsg, @NonNull TextView tvPushSecondMsg,
      @NonNull TextView tvUnOpenMsgPush) {
    this.rootView = rootView;
    this.ivPushOpen = ivPushOpen;
    this.tvOpenMsgPush = tvOpenMsgPush;
    this.tvPushFirstMsg = tvPushFirstMsg;
    this.tvPushSecondMsg = tvPushSecondMsg;
    this.tvUnOpenMsgPush = tvUnOpenMsgPush;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UicommonDialogOpenMsgRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UicommonDialogOpenMsgRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, so root is always the layout's own RelativeLayout
    // rather than the parent.
    View root = inflater.inflate(R.layout.uicommon_dialog_open_msg_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UicommonDialogOpenMsgRemindBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup; after a break it holds exactly the id that was not
    // found.
    missingId: {
      id = R.id.iv_push_open;
      ImageView ivPushOpen = rootView.findViewById(id);
      if (ivPushOpen == null) {
        break missingId;
      }

      id = R.id.tv_open_msg_push;
      TextView tvOpenMsgPush = rootView.findViewById(id);
      if (tvOpenMsgPush == null) {
        break missingId;
      }

      id = R.id.tv_push_first_msg;
      TextView tvPushFirstMsg = rootView.findViewById(id);
      if (tvPushFirstMsg == null) {
        break missingId;
      }

      id = R.id.tv_push_second_msg;
      TextView tvPushSecondMsg = rootView.findViewById(id);
      if (tvPushSecondMsg == null) {
        break missingId;
      }

      id = R.id.tv_un_open_msg_push;
      TextView tvUnOpenMsgPush = rootView.findViewById(id);
      if (tvUnOpenMsgPush == null) {
        break missingId;
      }

      // All five views are present here; the constructor only stores them, so this binding holds
      // the views found in this one root.
      return new UicommonDialogOpenMsgRemindBinding((RelativeLayout) rootView, ivPushOpen,
          tvOpenMsgPush, tvPushFirstMsg, tvPushSecondMsg, tvUnOpenMsgPush);
    }
    // getResourceName turns the id into its package:type/entry name for the message and throws if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
