/*
 * Binds the reviewed_video layout: a LinearLayout root and eighteen descendant views. Several are
 * app-specific classes, such as the camera, page control, lazy pager, title, tools bar and submit
 * button, alongside a LottieAnimationView and a SurfaceView. inflate creates the tree, optionally
 * adds it to a parent, and passes the root to bind. bind resolves each id in turn and throws
 * naming the first one that is absent. A returned binding therefore carries every field non-null
 * and already typed, so callers need no findViewById calls or casts of their own.
 */
package com.welravel.reviewed.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.welravel.reviewed.R;
import com.welravel.reviewed.view.PageControlView;
import com.welravel.reviewed.view.RecordLoadingView;
import com.welravel.reviewed.view.ReviewedSubVideoBtnView;
import com.welravel.reviewed.view.ReviewedToolsBar;
import com.welravel.reviewed.view.StuHeadPortraitView;
import com.welravel.reviewed.view.lazy.LazyViewPager;
import com.welravel.reviewed.view.review.CameraView;
import com.talvirio.commonui.ReviewedTitle;

public final class ReviewedVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from R.id.controller_toolsBar_icon. Resource ids are case-sensitive, so the mixed
     * case must match the layout exactly.
     */
    @NonNull
    public final ImageView controllerToolsBarIcon;

    /**
     * Filled from R.id.gif_close_btn.
     */
    @NonNull
    public final ImageView gifCloseButton;

    @NonNull
    public final LottieAnimationView lottie;

    @NonNull
    public final PageControlView pageControlView;

    @NonNull
    public final RelativeLayout recordClassLayout;

    @NonNull
    public final RecordLoadingView recordClassLoading;

    /**
     * Filled from R.id.record_time_txt.
     */
    @NonNull
    public final TextView recordTimeText;

    /**
     * Filled from R.id.reviewed_camera, as are surfaceVideo, title, toolsBar and viewPager from
     * the other reviewed_ ids.
     */
    @NonNull
    public final CameraView camera;

    @NonNull
    public final SurfaceView surfaceVideo;

    @NonNull
    public final ReviewedTitle title;

    @NonNull
    public final ReviewedToolsBar toolsBar;

    @NonNull
    public final LazyViewPager viewPager;

    @NonNull
    public final StuHeadPortraitView stuInfo;

    /**
     * Filled from R.id.submit_btn. Its type is the app's ReviewedSubVideoBtnView, so the layout
     * must declare that class under this id.
     */
    @NonNull
    public final ReviewedSubVideoBtnView submitButton;

    @NonNull
    public final ProgressBar submitProgress;

    @NonNull
    public final RelativeLayout submitWaitDialog;

    @NonNull
    public final ImageView wordGif;

    /**
     * Filled from R.id.word_List, with a capital L.
     */
    @NonNull
    public final ListView wordList;

    /**
     * Private; bind calls it only after all eighteen lookups succeed.
     */
    private ReviewedVideoBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView controllerToolsBarIcon, @NonNull ImageView gifCloseButton,
            @NonNull LottieAnimationView lottie, @NonNull PageControlView pageControlView,
            @NonNull RelativeLayout recordClassLayout, @NonNull RecordLoadingView recordClassLoading,
            @NonNull TextView recordTimeText, @NonNull CameraView camera,
            @NonNull SurfaceView surfaceVideo, @NonNull ReviewedTitle title,
            @NonNull ReviewedToolsBar toolsBar, @NonNull LazyViewPager viewPager,
            @NonNull StuHeadPortraitView stuInfo, @NonNull ReviewedSubVideoBtnView submitButton,
            @NonNull ProgressBar submitProgress, @NonNull RelativeLayout submitWaitDialog,
            @NonNull ImageView wordGif, @NonNull ListView wordList) {
        this.rootView = rootView;
        this.controllerToolsBarIcon = controllerToolsBarIcon;
        this.gifCloseButton = gifCloseButton;
        this.lottie = lottie;
        this.pageControlView = pageControlView;
        this.recordClassLayout = recordClassLayout;
        this.recordClassLoading = recordClassLoading;
        this.recordTimeText = recordTimeText;
        this.camera = camera;
        this.surfaceVideo = surfaceVideo;
        this.title = title;
        this.toolsBar = toolsBar;
        this.viewPager = viewPager;
        this.stuInfo = stuInfo;
        this.submitButton = submitButton;
        this.submitProgress = submitProgress;
        this.submitWaitDialog = submitWaitDialog;
        this.wordGif = wordGif;
        this.wordList = wordList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReviewedVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root has no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReviewedVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is left to the addView below. That
        // call needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.reviewed_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException for a missing id and ClassCastException for a view of the wrong
     * class. A caller catching one of them does not catch the other.
     */
    @NonNull
    public static ReviewedVideoBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id left in place.
        int id;
        missingId: {
            // Lookups follow this sequence, so only the earliest absent id is ever reported. For
            // example, if record_class_loading and word_gif are both absent, five lookups succeed,
            // the sixth breaks out, and the message names record_class_loading.
            id = R.id.controller_toolsBar_icon;
            ImageView controllerToolsBarIcon = rootView.findViewById(id);
            if (controllerToolsBarIcon == null) {
                break missingId;
            }

            id = R.id.gif_close_btn;
            ImageView gifCloseButton = rootView.findViewById(id);
            if (gifCloseButton == null) {
                break missingId;
            }

            id = R.id.lottie;
            // The generic findViewById result is cast to LottieAnimationView at this assignment.
            // The same holds for each custom type below: a plain View declared under the id throws
            // ClassCastException here rather than reaching the missing-id message.
            LottieAnimationView lottie = rootView.findViewById(id);
            if (lottie == null) {
                break missingId;
            }

            id = R.id.page_control_view;
            PageControlView pageControlView = rootView.findViewById(id);
            if (pageControlView == null) {
                break missingId;
            }

            id = R.id.record_class_layout;
            RelativeLayout recordClassLayout = rootView.findViewById(id);
            if (recordClassLayout == null) {
                break missingId;
            }

            id = R.id.record_class_loading;
            RecordLoadingView recordClassLoading = rootView.findViewById(id);
            if (recordClassLoading == null) {
                break missingId;
            }

            id = R.id.record_time_txt;
            TextView recordTimeText = rootView.findViewById(id);
            if (recordTimeText == null) {
                break missingId;
            }

            id = R.id.reviewed_camera;
            CameraView camera = rootView.findViewById(id);
            if (camera == null) {
                break missingId;
            }

            id = R.id.reviewed_surface_video;
            // A SurfaceView under this id satisfies the lookup whether or not its surface has been
            // created; bind checks only that the view exists.
            SurfaceView surfaceVideo = rootView.findViewById(id);
            if (surfaceVideo == null) {
                break missingId;
            }

            id = R.id.reviewed_title;
            ReviewedTitle title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.reviewed_tools_bar;
            ReviewedToolsBar toolsBar = rootView.findViewById(id);
            if (toolsBar == null) {
                break missingId;
            }

            id = R.id.reviewed_viewPager;
            LazyViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.stuInfo;
            StuHeadPortraitView stuInfo = rootView.findViewById(id);
            if (stuInfo == null) {
                break missingId;
            }

            id = R.id.submit_btn;
            ReviewedSubVideoBtnView submitButton = rootView.findViewById(id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.submit_progress;
            ProgressBar submitProgress = rootView.findViewById(id);
            if (submitProgress == null) {
                break missingId;
            }

            id = R.id.submit_wait_dialog;
            RelativeLayout submitWaitDialog = rootView.findViewById(id);
            if (submitWaitDialog == null) {
                break missingId;
            }

            id = R.id.word_gif;
            ImageView wordGif = rootView.findViewById(id);
            if (wordGif == null) {
                break missingId;
            }

            id = R.id.word_List;
            ListView wordList = rootView.findViewById(id);
            if (wordList == null) {
                break missingId;
            }

            // The root cast to LinearLayout happens last, after every child lookup has passed.
            return new ReviewedVideoBinding((LinearLayout) rootView, controllerToolsBarIcon,
                    gifCloseButton, lottie, pageControlView, recordClassLayout,
                    recordClassLoading, recordTimeText, camera, surfaceVideo, title, toolsBar,
                    viewPager, stuInfo, submitButton, submitProgress, submitWaitDialog, wordGif,
                    wordList);
        }
        // id still holds the lookup that broke out, and getResourceName turns it into a readable
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
