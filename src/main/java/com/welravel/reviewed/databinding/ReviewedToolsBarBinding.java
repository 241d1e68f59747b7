/*
 * Binds the reviewed_tools_bar layout: a LinearLayout root holding six ImageViews. inflate builds
 * the view tree, adds it to a parent only on request, and hands the root to bind. bind resolves
 * the six ids in a fixed order and throws a NullPointerException naming the first absent one, so a
 * returned binding has every field set.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welravel.reviewed.R;

public final class ReviewedToolsBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView excellent;

    @NonNull
    public final ImageView explain;

    /**
     * Filled from R.id.reward_1, and reward2 below from R.id.reward_2.
     */
    @NonNull
    public final ImageView reward1;

    @NonNull
    public final ImageView reward2;

    @NonNull
    public final ImageView withdraw;

    @NonNull
    public final ImageView wrong;

    /**
     * Private; only bind constructs instances, once all six views are found.
     */
    private ReviewedToolsBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView excellent,
            @NonNull ImageView explain, @NonNull ImageView reward1, @NonNull ImageView reward2,
            @NonNull ImageView withdraw, @NonNull ImageView wrong) {
        this.rootView = rootView;
        this.excellent = excellent;
        this.explain = explain;
        this.reward1 = reward1;
        this.reward2 = reward2;
        this.withdraw = withdraw;
        this.wrong = wrong;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReviewedToolsBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReviewedToolsBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is off here so the parent only supplies layout params; the conditional addView
        // below does the attaching. A true attachToParent with a null parent fails at that addView
        // call.
        View root = inflater.inflate(R.layout.reviewed_tools_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReviewedToolsBarBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id left in place.
        int id;
        missingId: {
            // The lookup order is excellent, explain, reward_1, reward_2, withdraw, wrong. For
            // example, if withdraw and wrong are both absent, four lookups succeed and the message
            // names withdraw.
            id = R.id.excellent;
            ImageView excellent = rootView.findViewById(id);
            if (excellent == null) {
                break missingId;
            }

            id = R.id.explain;
            ImageView explain = rootView.findViewById(id);
            if (explain == null) {
                break missingId;
            }

            id = R.id.reward_1;
            ImageView reward1 = rootView.findViewById(id);
            if (reward1 == null) {
                break missingId;
            }

            id = R.id.reward_2;
            ImageView reward2 = rootView.findViewById(id);
            if (reward2 == null) {
                break missingId;
            }

            id = R.id.withdraw;
            ImageView withdraw = rootView.findViewById(id);
            if (withdraw == null) {
                break missingId;
            }

            id = R.id.wrong;
            ImageView wrong = rootView.findViewById(id);
            if (wrong == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after all six lookups. A root of another class
            // throws ClassCastException even when every child is present.
            return new ReviewedToolsBarBinding((LinearLayout) rootView, excellent, explain, reward1,
                    reward2, withdraw, wrong);
        }
        // id holds the first failed lookup; its resource name completes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
