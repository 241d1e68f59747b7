package com.talvirio.commonui.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

/**
 * Swipe Load more footer layout.
 */
public class SwipeLoadMoreFooterLayout extends FrameLayout implements SwipeLoadMoreTrigger, SwipeTrigger
{
    // ================================================================//
    // ===================  Constructor ===================//

    /**
     * Creates a new footer layout associated with a SwipeToLoadLayout and using the
     * specified default values.
     * @param context The Context the layout is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public SwipeLoadMoreFooterLayout(Context context)
    {
        // Every constructor chains to the three-argument form, so all paths reach the same super
        // call. defStyleAttr 0 means no default style attribute is applied.
        this(context, null);
    }

    /**
     * Creates a new footer layout associated with a SwipeToLoadLayout and using the
     * specified default values.
     * @param context The Context the layout is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * Creates a new footer layout associated with a SwipeToLoadLayout and using the
     * specified default values.
     * @param context The Context the layout is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    // ================================================================//
    // ===================  Methods ===================//

    @Override
    public void onComplete()
    {
    }

    /**
     * Every trigger callback here is a no-op, so subclasses override only the stages they react
     * to.
     */
    @Override
    public void onPrepare()
    {

    }

    /**
     * Arguments arrive by position: offset, then bottomOverScrolled, then justFinishedLoading.
     * Overrides that rename them still receive these values in this order.
     */
    @Override
    public void onMove(int offset, boolean bottomOverScrolled, boolean justFinishedLoading)
    {

    }

    @Override
    public void onRelease()
    {

    }

    /**
     * Empty on purpose: the footer shows no progress unless a subclass adds it.
     */
    @Override
    public void onLoadMore()
    {

    }

    @Override
    public void onReset()
    {

    }
}
