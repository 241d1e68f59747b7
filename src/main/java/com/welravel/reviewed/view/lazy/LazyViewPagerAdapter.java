/*
 * Stores each View that instantiateItem creates in lazyItems without adding it to the container,
 * and adds it only when attachItem is called. An added view is tagged with its position. Later
 * attach calls for that position then find it with findViewWithTag and return it instead of adding
 * it again.
 */
package com.welravel.reviewed.view.lazy;

import android.view.View;
import android.view.ViewGroup;

public abstract class LazyViewPagerAdapter extends LazyPagerAdapter<View> {

    private String getAttachTag(int position) {
        return String.format("Attach #%d to ViewPager", position);
    }

    @Override
    public View attachItem(ViewGroup container, int position) {
        View prevAttach = container.findViewWithTag(getAttachTag(position));
        if (prevAttach == null) {
            prevAttach = lazyItems.get(position);
            // Tagging before addView lets later lookups find this view; removing it from lazyItems
            // makes hasLazyItem false for the position.
            prevAttach.setTag(getAttachTag(position));
            container.addView(prevAttach);
            lazyItems.remove(position);
        }
        return prevAttach;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createView(container, position);
        lazyItems.put(position, view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are identified by the View itself, so the object from instantiateItem is compared
        // by reference.
        return view == object;
    }

}
