/*
 * Binds reward_item, a LinearLayout root holding a text view and an image view. inflate creates
 * the view, adds it to a parent only when asked, and passes the root to bind. bind looks up
 * reward_content and then reward_img_item, throwing with the missing id's resource name or
 * returning the filled binding.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welravel.reviewed.R;

public final class RewardItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView rewardContent;

    /**
     * Filled from R.id.reward_img_item.
     */
    @NonNull
    public final ImageView rewardImage;

    private RewardItemBinding(@NonNull LinearLayout rootView, @NonNull TextView rewardContent,
            @NonNull ImageView rewardImage) {
        this.rootView = rootView;
        this.rewardContent = rewardContent;
        this.rewardImage = rewardImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RewardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root has no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RewardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is off so the parent only shapes layout params; addView below attaches it and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.reward_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RewardItemBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id left in place.
        int id;
        missingId: {
            id = R.id.reward_content;
            TextView rewardContent = rootView.findViewById(id);
            if (rewardContent == null) {
                break missingId;
            }

            // If both ids are absent, the message names reward_content, since it is checked first.
            id = R.id.reward_img_item;
            ImageView rewardImage = rootView.findViewById(id);
            if (rewardImage == null) {
                break missingId;
            }

            // The cast runs after both lookups; a root that is not a LinearLayout throws
            // ClassCastException.
            return new RewardItemBinding((LinearLayout) rootView, rewardContent, rewardImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // id identifies the failed lookup for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
