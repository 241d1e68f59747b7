/*
 * Footer for a swipe-to-load list that turns its loading icon by hand while the user drags up past
 * half of loadOffset, spins it with a looping-style animation once loading starts, and stops it on
 * reset. The icon is looked up in onFinishInflate, so onMove, onLoadMore and onReset rely on
 * inflation having finished before the container calls them.
 */
package com.talvirio.commonui.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.talvirio.commonui.R;

/**
 * art live load more footer view
 */
public class ArtLiveLoadMoreFooterView extends SwipeLoadMoreFooterLayout
{
    // ================================================================//
    // ===================  Views ===================//
    private ImageView loadingIcon;

    // ================================================================//
    // ===================  Fields ===================//
    private int loadOffset = 0;

    // ================================================================//
    // ===================  Constructor ===================//

    public ArtLiveLoadMoreFooterView(Context context)
    {
        this(context, null);
    }

    public ArtLiveLoadMoreFooterView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ArtLiveLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Pixel distance that drives the drag rotation; getDimensionPixelOffset truncates the
        // dimension to an int.
        loadOffset = getResources().getDimensionPixelOffset(R.dimen.classroom_30dp);
    }

    // ================================================================//
    // ===================  Methods ===================//

    @Override
    public void onComplete()
    {
        super.onComplete();
    }

    @Override
    public void onPrepare()
    {

    }

    @Override
    public void onMove(int offset, boolean bottomOverScrolled, boolean justFinishedLoading)
    {

        // Upward drags give negative offsets, so the icon only turns once the drag passes half of
        // loadOffset; loadOffset / 2 is integer division.
        if (offset < -loadOffset / 2)
        {
            // With loadOffset 90, offset -90 gives (-90 + 45) / 90 * 360 = -180 degrees; each
            // further loadOffset of drag is one more full turn.
            int angle = Float.valueOf((offset + loadOffset / 2) / (float) loadOffset * 360).intValue();
            loadingIcon.setRotation(angle);
        }

    }

    @Override
    public void onRelease()
    {
    }

    @Override
    public void onLoadMore()
    {
        Animation refreshAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.uicommon_ptr_rotate_loading);
        loadingIcon.setAnimation(refreshAnimation);
        // onReset clears this animation, which also drops the rotation set by onMove from view.
        loadingIcon.startAnimation(refreshAnimation);
    }

    @Override
    public void onReset()
    {
        loadingIcon.clearAnimation();
    }

    @Override
    public void onFinishInflate()
    {
        super.onFinishInflate();
        // Looked up among the footer's own inflated children.
        loadingIcon = (ImageView) findViewById(R.id.loadMoreFootloading);
    }
}
