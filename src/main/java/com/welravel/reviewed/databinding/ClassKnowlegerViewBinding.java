/*
 * Binds the class_knowleger_view layout, whose contents are inflated straight into a
 * caller-supplied container rather than returned under a root of their own. inflate requires that
 * container and attaches the layout's views to it. It then passes the container itself to bind, so
 * getRoot returns the parent. bind looks up the list and the title text and throws, naming the
 * first one that is absent.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.welravel.reviewed.R;

import java.util.Objects;

public final class ClassKnowlegerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ListView contentList;

  @NonNull
  public final TextView titleText;

  private ClassKnowlegerViewBinding(@NonNull View rootView, @NonNull ListView contentList,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassKnowlegerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with a named message, because both the inflation and the bind
    // below depend on it.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, this inflate overload attaches the inflated views
    // to parent.
    inflater.inflate(R.layout.class_knowleger_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ClassKnowlegerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.class_knowleger_content;
      ListView contentList = rootView.findViewById(id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.class_knowleger_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any container type works as the root.
      return new ClassKnowlegerViewBinding(rootView, contentList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
