package com.talvirio.commonui.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

/**
 * Swipe refresh header layout.
 */
public class SwipeRefreshHeaderLayout extends FrameLayout implements SwipeRefreshTrigger, SwipeTrigger
{
    // ================================================================//
    // ===================  Constructor ===================//
    /**
     * Creates a new header layout associated with a SwipeToLoadLayout and using the
     * specified default values.
     *
     * @param context The Context the layout is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public SwipeRefreshHeaderLayout(Context context)
    {
        // Chains to the three-argument form with null attributes. All construction paths therefore
        // share one super call.
        this(context, null);
    }

    /**
     * Creates a new header layout associated with a SwipeToLoadLayout and using the
     * specified default values.
     *
     * @param context The Context the layout is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * Creates a new header layout associated with a SwipeToLoadLayout and using the
     * specified default values.
     *
     * @param context The Context the layout is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        // defStyleAttr 0 applies no default style attribute beyond the given attrs.
        super(context, attrs, defStyleAttr);
    }


    // ================================================================//
    // ===================  Methods ===================//

    @Override
    public void onRefresh()
    {

    }

    /**
     * Not part of the header's trigger interfaces; a header does nothing here.
     */
    public void onLoadMore()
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

    /**
     * Second argument is bottomOverScrolled and third is justFinishedLoading. Subclass overrides
     * receive them in this positional order whatever they name them.
     */
    @Override
    public void onMove(int offset, boolean bottomOverScrolled, boolean justFinishedLoading)
    {

    }

    @Override
    public void onReset()
    {

    }
}
