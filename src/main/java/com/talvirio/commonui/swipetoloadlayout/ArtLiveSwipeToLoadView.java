/*
 * Swipe-to-load container that builds its own header and footer after inflation. In
 * onFinishInflate it inflates the two layouts, keeps their icon views, and installs them as the
 * refresh header and load-more footer. setLoadingFootResource changes the footer icon's image, so
 * it works only after onFinishInflate has run.
 */
package com.talvirio.commonui.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvirio.commonui.R;

/**
 * swipeToload
 */
public class ArtLiveSwipeToLoadView extends SwipeToLoadLayout
{

    // ================================================================//
    // ===================  Views ===================//
    private ImageView headerLoadingIcon;//header refreshicon
    /**
     * Set in onFinishInflate; setLoadingFootResource writes through it.
     */
    private ImageView footerLoadingIcon;//footer refreshicon

    // ================================================================//
    // ===================  Constructor ===================//

    public ArtLiveSwipeToLoadView(Context context)
    {
        this(context, null);
    }

    public ArtLiveSwipeToLoadView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ArtLiveSwipeToLoadView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

    }

    // ================================================================//
    // ===================  Methods ===================//

    @Override
    public void onFinishInflate()
    {
        super.onFinishInflate();


        // Inflated with this container as parent so the root gets its layout params, but not
        // attached here; the setters below hand both views over.
        View refreshHeader = LayoutInflater.from(getContext()).inflate(R.layout.uicommon_ptr_layout_artlive_header, this, false);
        View loadTailhead = LayoutInflater.from(getContext()).inflate(R.layout.uicommon_ptr_layout_artlive_footer, this, false);

        // Both icons are found before the views are handed over, using the same ids the header and
        // footer classes use.
        headerLoadingIcon = (ImageView) refreshHeader.findViewById(R.id.refreshHeadLoading);
        footerLoadingIcon = (ImageView) loadTailhead.findViewById(R.id.loadMoreFootloading);
        // load myviews style
        setRefreshHeaderView(refreshHeader);
        // Runs after super.onFinishInflate so the library's own inflation is done first.
        setLoadMoreFooterView(loadTailhead);
    }


    /***
     * Method setLoadMoreColor
     *
     * @param colr
     */
    public void setLoadMoreColor(int colr)
    {

    }

    public void setLoadingFootResource(int resourceId)
    {
        // Throws NullPointerException if called before onFinishInflate has set the field.
        footerLoadingIcon.setImageResource(resourceId);
    }

    public void setRefreshTextColor(int colr)
    {

    }
}
