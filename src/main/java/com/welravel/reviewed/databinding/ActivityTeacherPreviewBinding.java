/*
 * Binds the views of the activity_teacher_preview layout to typed public fields, including two
 * included layouts held as nested bindings. inflate inflates the layout and passes its root to
 * bind. bind looks up every id in order of id name, wraps the includes, and then calls the private
 * constructor. The first id not found stops the lookups and produces an exception naming that id.
 * rootContainer is the root view itself, not a separate child.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.welravel.reviewed.R;
import com.welravel.reviewed.view.DrawboardView;

public final class ActivityTeacherPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Set from a cast of the root in bind, so it is the same object that getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootContainer;

    @NonNull
    public final ImageView toolControl;

    @NonNull
    public final RelativeLayout previewContainer;

    @NonNull
    public final DrawboardView drawBoard;

    @NonNull
    public final TextView dynamicDescribe;

    @NonNull
    public final LottieAnimationView animLottie;

    /**
     * includeCommonTitle and includeUserInfo are bindings for included layouts; their children are
     * reached through those bindings' own fields.
     */
    @NonNull
    public final IncludeClassCommonTitleBinding includeCommonTitle;

    @NonNull
    public final IncludeTeacherPreviewUserInfoBinding includeUserInfo;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView mediaTime;

    /**
     * Typed as SurfaceView here. If the layout's preview_surface view is not a SurfaceView, the
     * cast in bind throws ClassCastException.
     */
    @NonNull
    public final SurfaceView previewSurface;

    @NonNull
    public final AppCompatSeekBar mediaSeek;

    @NonNull
    public final AppCompatImageView thumbCover;

    @NonNull
    public final ImageView dynamicThumb;

    /**
     * Private: bind is the only caller, and it passes views only after all of them were found.
     */
    private ActivityTeacherPreviewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootContainer,
                                          @NonNull ImageView toolControl, @NonNull RelativeLayout previewContainer,
                                          @NonNull DrawboardView drawBoard, @NonNull TextView dynamicDescribe,
                                          @NonNull LottieAnimationView animLottie, @NonNull IncludeClassCommonTitleBinding includeCommonTitle,
                                          @NonNull IncludeTeacherPreviewUserInfoBinding includeUserInfo, @NonNull CardView cardView,
                                          @NonNull TextView mediaTime, @NonNull SurfaceView previewSurface,
                                          @NonNull AppCompatSeekBar mediaSeek, @NonNull AppCompatImageView thumbCover,
                                          @NonNull ImageView dynamicThumb) {
        this.rootView = rootView;
        this.rootContainer = rootContainer;
        this.toolControl = toolControl;
        this.previewContainer = previewContainer;
        this.drawBoard = drawBoard;
        this.dynamicDescribe = dynamicDescribe;
        this.animLottie = animLottie;
        this.includeCommonTitle = includeCommonTitle;
        this.includeUserInfo = includeUserInfo;
        this.cardView = cardView;
        this.mediaTime = mediaTime;
        this.previewSurface = previewSurface;
        this.mediaSeek = mediaSeek;
        this.thumbCover = thumbCover;
        this.dynamicThumb = dynamicThumb;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTeacherPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTeacherPreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the inflated root and use parent only for LayoutParams;
        // attaching happens on the next lines.
        View root = inflater.inflate(R.layout.activity_teacher_preview, parent, false);
        // parent must be non-null when this is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTeacherPreviewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup break out with id still set to that lookup. The
        // success path returns from inside, so the lines after the block run only on a missing
        // view.
        missingId: {
            id = R.id.anim_lottie;
            LottieAnimationView animLottie = rootView.findViewById(id);
            if (animLottie == null) {
                break missingId;
            }

            id = R.id.card_view;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.draw_board;
            DrawboardView drawBoard = rootView.findViewById(id);
            if (drawBoard == null) {
                break missingId;
            }

            id = R.id.include_common_title;
            View include_common_title = rootView.findViewById(id);
            if (include_common_title == null) {
                break missingId;
            }
            // The nested bind runs at once, so a view missing inside the common title include
            // throws before include_user_info is looked up.
            final IncludeClassCommonTitleBinding includeCommonTitle = IncludeClassCommonTitleBinding.bind(include_common_title);

            id = R.id.include_user_info;
            View include_user_info = rootView.findViewById(id);
            if (include_user_info == null) {
                break missingId;
            }
            // The same applies to the user info include, ahead of the media_seek lookup.
            final IncludeTeacherPreviewUserInfoBinding includeUserInfo = IncludeTeacherPreviewUserInfoBinding.bind(include_user_info);

            id = R.id.media_seek;
            AppCompatSeekBar mediaSeek = rootView.findViewById(id);
            if (mediaSeek == null) {
                break missingId;
            }

            id = R.id.media_time;
            TextView mediaTime = rootView.findViewById(id);
            if (mediaTime == null) {
                break missingId;
            }

            id = R.id.preview_surface;
            SurfaceView previewSurface = rootView.findViewById(id);
            if (previewSurface == null) {
                break missingId;
            }

            id = R.id.previewed;
            RelativeLayout previewContainer = rootView.findViewById(id);
            if (previewContainer == null) {
                break missingId;
            }

            id = R.id.show_dynamic_describe;
            TextView dynamicDescribe = rootView.findViewById(id);
            if (dynamicDescribe == null) {
                break missingId;
            }

            id = R.id.show_dynamic_thumb;
            ImageView dynamicThumb = rootView.findViewById(id);
            if (dynamicThumb == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after the
            // lookups above have succeeded.
            RelativeLayout rootContainer = (RelativeLayout) rootView;

            id = R.id.thumb_cover;
            AppCompatImageView thumbCover = rootView.findViewById(id);
            if (thumbCover == null) {
                break missingId;
            }

            id = R.id.tool_control;
            ImageView toolControl = rootView.findViewById(id);
            if (toolControl == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as rootContainer, so both fields hold the
            // same object.
            return new ActivityTeacherPreviewBinding((RelativeLayout) rootView, rootContainer, toolControl,
                    previewContainer, drawBoard, dynamicDescribe, animLottie, includeCommonTitle, includeUserInfo,
                    cardView, mediaTime, previewSurface, mediaSeek, thumbCover, dynamicThumb);
        }
        // Resolves the numeric id to its resource name for the message, e.g.
        // "com.welravel.reviewed:id/media_seek".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown from bind, so inflate's caller receives it too, and no binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
