/*
 * Inflates reviewed_tab_item_layout as a standalone RelativeLayout and exposes its indicator image
 * and description text. Both inflate overloads end in bind. bind finds the two ids in order and
 * either builds the binding or throws with the name of the first missing id.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welravel.reviewed.R;

public final class ReviewedTabItemLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView indicatorImage;

    @NonNull
    public final TextView itemDescription;

    private ReviewedTabItemLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView indicatorImage, @NonNull TextView itemDescription) {
        this.rootView = rootView;
        this.indicatorImage = indicatorImage;
        this.itemDescription = itemDescription;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReviewedTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReviewedTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach off so the inflater can build layout params from it
        // without adding the view. Adding is done separately below, so the same root is bound
        // either way. When attachToParent is true, parent must be non-null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.reviewed_tab_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReviewedTabItemLayoutBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id left in place.
        int id;
        missingId: {
            // indicatorImage is filled from R.id.im_tabIndicator and itemDescription from
            // R.id.tab_item_des.
            id = R.id.im_tabIndicator;
            ImageView indicatorImage = rootView.findViewById(id);
            if (indicatorImage == null) {
                break missingId;
            }

            id = R.id.tab_item_des;
            TextView itemDescription = rootView.findViewById(id);
            if (itemDescription == null) {
                break missingId;
            }

            // The cast runs only after both lookups succeed. A root that is not a RelativeLayout
            // throws ClassCastException even when both children exist.
            return new ReviewedTabItemLayoutBinding((RelativeLayout) rootView, indicatorImage,
                    itemDescription);
        }
        // id names whichever of the two lookups failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
