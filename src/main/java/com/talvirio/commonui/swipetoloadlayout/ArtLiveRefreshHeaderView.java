/*
 * Refresh header that reads a trigger distance in pixels and, on each drag move, turns the offset
 * into a fraction of that distance. Unless a load has just finished, a fraction of at most 1 is
 * also reduced to a sign of -1, 0 or 1. Every other callback is left empty, so the header shows no
 * state changes of its own.
 */
package com.talvirio.commonui.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.talvirio.commonui.R;

public class ArtLiveRefreshHeaderView extends SwipeRefreshHeaderLayout
{
    // ================================================================//
    // ===================  Fields ===================//

    private int triggerOffset = 0;

    // ================================================================//
    // ===================  Constructor ===================//

    public ArtLiveRefreshHeaderView(Context context)
    {
        this(context, null);
    }

    public ArtLiveRefreshHeaderView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ArtLiveRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Pixel distance used as the unit for the drag fraction in onMove.
        triggerOffset = getResources().getDimensionPixelOffset(R.dimen.classroom_40dp);
    }

    // ================================================================//
    // ===================  Methods ===================//

    @Override
    public void onRefresh()
    {
    }

    @Override
    public void onRelease()
    {
    }

    @Override
    public void onPrepare()
    {

    }

    @Override
    public void onComplete()
    {

    }

    @Override
    public void onMove(int offset, boolean justFinishedLoading, boolean bottomOverScrolled)
    {
        // Moves reported right after a load finishes are skipped.
        if ( !justFinishedLoading)
        {
            // Measured from half the trigger distance. With triggerOffset 80, offset 100 gives
            // (100 - 40) / 80 = 0.75 and offset 20 gives -0.25.
            float trigerPercent = (offset - triggerOffset / 2) / (float) triggerOffset;
            if (!(trigerPercent > 1.0F))
            {
                // Sign of the fraction: 20 gives -1, 40 gives 0, 100 gives 1.
                int direction = trigerPercent < 0.0F ? -1 : trigerPercent == 0.0F ? 0 : 1;
            }
        }
    }

    @Override
    public void onReset()
    {

    }

    @Override
    public void onFinishInflate()
    {
        super.onFinishInflate();
    }
}
