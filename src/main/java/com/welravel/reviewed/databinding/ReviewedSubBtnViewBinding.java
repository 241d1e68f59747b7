/*
 * Inflates the reviewed_sub_btn_view layout straight into a caller-supplied parent and gathers
 * eighteen of its views into final fields. inflate adds the layout's views to the parent and then
 * passes that same parent to bind, so getRoot returns the caller's container, not a newly created
 * view. bind looks up every id in a fixed order. It either returns a binding whose fields are all
 * non-null or throws, so no caller ever holds a partly filled binding. bind can also be called on
 * its own for a parent that already holds these views.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.welravel.reviewed.R;

import java.util.Objects;

public final class ReviewedSubBtnViewBinding implements ViewBinding {
    /**
     * The view bind was given. After inflate this is the caller's parent, which is why it is typed
     * as plain View and never cast.
     */
    @NonNull
    private final View rootView;

    /**
     * Filled from R.id.previewed; the id does not match the field name.
     */
    @NonNull
    public final RelativeLayout previewedLayout;

    @NonNull
    public final ImageView previewedAudio;

    @NonNull
    public final ImageView previewedAudioPause;

    @NonNull
    public final AppCompatSeekBar previewedAudioSeekbar;

    /**
     * Filled from R.id.previewed_txt.
     */
    @NonNull
    public final TextView previewedText;

    /**
     * Filled from R.id.previeweding, and reviewingLayout below from R.id.revieweding; search the
     * layout by these ids, not by the field names.
     */
    @NonNull
    public final LinearLayout previewingLayout;

    @NonNull
    public final ImageView retry;

    @NonNull
    public final RelativeLayout reviewedBegin;

    @NonNull
    public final RelativeLayout reviewingLayout;

    @NonNull
    public final ImageView submit;

    @NonNull
    public final ImageView voiceIcon;

    @NonNull
    public final FrameLayout voiceLayout;

    @NonNull
    public final TextView voicePreviewedTime;

    @NonNull
    public final TextView voicePreviewingTime;

    @NonNull
    public final TextView voiceTime;

    @NonNull
    public final ImageView voiceTimeIconLeft;

    @NonNull
    public final ImageView voiceTimeIconRight;

    @NonNull
    public final TextView voiceText;

    /**
     * Private so that instances come only from bind, after every lookup has produced a non-null
     * view.
     */
    private ReviewedSubBtnViewBinding(@NonNull View rootView, @NonNull RelativeLayout previewedLayout,
            @NonNull ImageView previewedAudio, @NonNull ImageView previewedAudioPause,
            @NonNull AppCompatSeekBar previewedAudioSeekbar, @NonNull TextView previewedText,
            @NonNull LinearLayout previewingLayout, @NonNull ImageView retry,
            @NonNull RelativeLayout reviewedBegin, @NonNull RelativeLayout reviewingLayout,
            @NonNull ImageView submit, @NonNull ImageView voiceIcon,
            @NonNull FrameLayout voiceLayout, @NonNull TextView voicePreviewedTime,
            @NonNull TextView voicePreviewingTime, @NonNull TextView voiceTime,
            @NonNull ImageView voiceTimeIconLeft, @NonNull ImageView voiceTimeIconRight,
            @NonNull TextView voiceText) {
        this.rootView = rootView;
        this.previewedLayout = previewedLayout;
        this.previewedAudio = previewedAudio;
        this.previewedAudioPause = previewedAudioPause;
        this.previewedAudioSeekbar = previewedAudioSeekbar;
        this.previewedText = previewedText;
        this.previewingLayout = previewingLayout;
        this.retry = retry;
        this.reviewedBegin = reviewedBegin;
        this.reviewingLayout = reviewingLayout;
        this.submit = submit;
        this.voiceIcon = voiceIcon;
        this.voiceLayout = voiceLayout;
        this.voicePreviewedTime = voicePreviewedTime;
        this.voicePreviewingTime = voicePreviewingTime;
        this.voiceTime = voiceTime;
        this.voiceTimeIconLeft = voiceTimeIconLeft;
        this.voiceTimeIconRight = voiceTimeIconRight;
        this.voiceText = voiceText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * parent is mandatory because the layout is inflated into it. The two-argument
     * LayoutInflater.inflate attaches the new views whenever its root argument is non-null.
     */
    @NonNull
    public static ReviewedSubBtnViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails at once with the message "parent"; otherwise a null would reach inflate and bind.
        Objects.requireNonNull(parent, "parent");
        // The return value is not kept: when attaching, the inflater returns the parent itself,
        // and that is what the next line binds.
        inflater.inflate(R.layout.reviewed_sub_btn_view, parent);
        // The search starts at the parent, and findViewById returns the first match in traversal
        // order. An earlier child of the parent that carries one of these ids can therefore be
        // bound instead of the freshly inflated view.
        return bind(parent);
    }

    /**
     * Reports a missing view by throwing NullPointerException, never by returning null.
     */
    @NonNull
    public static ReviewedSubBtnViewBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id left in place.
        int id;
        missingId: {
            // Lookups run in this order, so when several ids are absent only the earliest is
            // reported. For example, with previewed_txt and voice_txt both absent, the first four
            // lookups succeed, the fifth breaks out, and the message names previewed_txt.
            id = R.id.previewed;
            // findViewById also checks rootView itself. The result is cast to RelativeLayout at
            // this assignment, so a view of another class under this id throws ClassCastException
            // instead of taking the missing-view path.
            RelativeLayout previewedLayout = rootView.findViewById(id);
            if (previewedLayout == null) {
                break missingId;
            }

            id = R.id.previewed_audio;
            ImageView previewedAudio = rootView.findViewById(id);
            if (previewedAudio == null) {
                break missingId;
            }

            id = R.id.previewed_audio_pause;
            ImageView previewedAudioPause = rootView.findViewById(id);
            if (previewedAudioPause == null) {
                break missingId;
            }

            id = R.id.previewed_audio_seekbar;
            AppCompatSeekBar previewedAudioSeekbar = rootView.findViewById(id);
            if (previewedAudioSeekbar == null) {
                break missingId;
            }

            id = R.id.previewed_txt;
            TextView previewedText = rootView.findViewById(id);
            if (previewedText == null) {
                break missingId;
            }

            id = R.id.previeweding;
            LinearLayout previewingLayout = rootView.findViewById(id);
            if (previewingLayout == null) {
                break missingId;
            }

            id = R.id.retry;
            ImageView retry = rootView.findViewById(id);
            if (retry == null) {
                break missingId;
            }

            id = R.id.reviewed_begin;
            RelativeLayout reviewedBegin = rootView.findViewById(id);
            if (reviewedBegin == null) {
                break missingId;
            }

            id = R.id.revieweding;
            RelativeLayout reviewingLayout = rootView.findViewById(id);
            if (reviewingLayout == null) {
                break missingId;
            }

            id = R.id.submit;
            ImageView submit = rootView.findViewById(id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.voice_icon;
            ImageView voiceIcon = rootView.findViewById(id);
            if (voiceIcon == null) {
                break missingId;
            }

            id = R.id.voice_layout;
            FrameLayout voiceLayout = rootView.findViewById(id);
            if (voiceLayout == null) {
                break missingId;
            }

            id = R.id.voice_previewed_time;
            TextView voicePreviewedTime = rootView.findViewById(id);
            if (voicePreviewedTime == null) {
                break missingId;
            }

            id = R.id.voice_previewing_time;
            TextView voicePreviewingTime = rootView.findViewById(id);
            if (voicePreviewingTime == null) {
                break missingId;
            }

            id = R.id.voice_time;
            TextView voiceTime = rootView.findViewById(id);
            if (voiceTime == null) {
                break missingId;
            }

            id = R.id.voice_time_icon_left;
            ImageView voiceTimeIconLeft = rootView.findViewById(id);
            if (voiceTimeIconLeft == null) {
                break missingId;
            }

            id = R.id.voice_time_icon_right;
            ImageView voiceTimeIconRight = rootView.findViewById(id);
            if (voiceTimeIconRight == null) {
                break missingId;
            }

            id = R.id.voice_txt;
            TextView voiceText = rootView.findViewById(id);
            if (voiceText == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups found a view.
            return new ReviewedSubBtnViewBinding(rootView, previewedLayout, previewedAudio,
                    previewedAudioPause, previewedAudioSeekbar, previewedText, previewingLayout,
                    retry, reviewedBegin, reviewingLayout, submit, voiceIcon, voiceLayout,
                    voicePreviewedTime, voicePreviewingTime, voiceTime, voiceTimeIconLeft,
                    voiceTimeIconRight, voiceText);
        }
        // Reached only through a break, so id still holds the lookup that failed. getResourceName
        // turns it into the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
