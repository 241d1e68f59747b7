/*
 * Serves a list of prebuilt drawboard views to a lazy view pager, returning the view at each page
 * position and the list size as the page count; the list is kept as passed in, not copied.
 */
package com.welravel.reviewed.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.welravel.reviewed.view.DrawboardView;
import com.welravel.reviewed.view.lazy.LazyViewPagerAdapter;

import java.util.List;

public class DrawboardAdapter extends LazyViewPagerAdapter {

    private List<DrawboardView> drawboardViews;

    public DrawboardAdapter(List<DrawboardView> drawboardViews) {
        this.drawboardViews = drawboardViews;
    }

    @Override
    public View createView(ViewGroup container, int position) {
        return drawboardViews.get(position);
    }

    @Override
    public int getCount() {
        return drawboardViews.size();
    }
}
