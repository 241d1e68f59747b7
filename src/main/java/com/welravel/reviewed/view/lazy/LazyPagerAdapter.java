/*
 * Keeps pages that were created but not yet added, keyed by position, and adds them to the
 * container only when a subclass's attachItem is called; the page the pager settles on is attached
 * this way and remembered.
 */
package com.welravel.reviewed.view.lazy;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 延迟填充的ViewPagerAdapter
 */
public abstract class LazyPagerAdapter<T> extends PagerAdapter {

    public SparseArray<T> lazyItems = new SparseArray<>();
    private T primaryItem;

    /**
     * 将指定位置的页面添加到容器中
     */
    public abstract T attachItem(ViewGroup container, int position);

    /**
     * 创建页面级视图
     */
    public abstract T createView(ViewGroup container, int position);

    public T getPrimaryItem() {
        return primaryItem;
    }

    public boolean hasLazyItem(int position) {
        return lazyItems.get(position) != null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Attaching here ensures the settled page gets added to the container even when no scroll
        // attached it earlier.
        primaryItem = attachItem(container, position);
    }

}
