/*
 * A ViewPager that adds a lazily created page only once a scroll has moved far enough toward it.
 * When the adapter is a LazyPagerAdapter, onPageScrolled compares the scroll offset with a
 * threshold. It checks page position + 1 when moving forward from the current item, or page
 * position when moving back. Each attach is wrapped in startUpdate and finishUpdate. The threshold
 * comes from the XML attribute or setInitLazyItemOffset and stays within (0, 1]. Touch events are
 * neither intercepted nor consumed, and hover events are always intercepted.
 */
package com.welravel.reviewed.view.lazy;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welravel.reviewed.R;

public class LazyViewPager extends ViewPager {

    private static final float DEFAULT_LAZY_OFFSET = 0.5f;

    private LazyPagerAdapter lazyAdapter;

    private float lazyItemOffset = DEFAULT_LAZY_OFFSET;

    public LazyViewPager(Context context) {
        super(context);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, 0f, 0);
        if (lazyAdapter == null) {
            return;
        }
        // Equal positions mean the current page is on the left and the next one is coming in; e.g.
        // current 2, position 2, offset 0.6 with the default 0.5 attaches page 3.
        if (getCurrentItem() == position) {
            int nextPosition = position + 1;
            if (positionOffset >= lazyItemOffset && lazyAdapter.hasLazyItem(nextPosition)) {
                // Container changes are bracketed by startUpdate and finishUpdate, the order
                // PagerAdapter expects around page changes.
                lazyAdapter.startUpdate(this);
                lazyAdapter.attachItem(this, nextPosition);
                lazyAdapter.finishUpdate(this);
            }
        } else if (getCurrentItem() > position) {
            if (1 - positionOffset >= lazyItemOffset && lazyAdapter.hasLazyItem(position)) {
                lazyAdapter.startUpdate(this);
                lazyAdapter.attachItem(this, position);
                lazyAdapter.finishUpdate(this);
            }
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter type leaves lazyAdapter null, and onPageScrolled then skips the lazy
        // checks.
        lazyAdapter = adapter != null && adapter instanceof LazyPagerAdapter
                ? (LazyPagerAdapter) adapter : null;
    }

    /**
     * 设置延迟加载的初始偏移量
     */
    public void setInitLazyItemOffset(float offset) {
        // Values such as 0 or 1.5 are ignored and the previous threshold is kept.
        if (offset > 0 && offset <= 1) {
            lazyItemOffset = offset;
        }
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A missing attribute falls back to 0.5, and the value goes through the same range check.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LazyViewPager);
        setInitLazyItemOffset(array.getFloat(R.styleable.LazyViewPager_init_lazy_item_offset, DEFAULT_LAZY_OFFSET));
        array.recycle();
    }

    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false from both touch methods means this pager neither takes touch streams
        // from its children nor consumes them itself.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

}
