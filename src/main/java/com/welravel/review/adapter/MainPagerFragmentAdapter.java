/*
 * Supplies the main screen's pager with up to three tabs, each a MainCommentFragment built for the
 * stay, mine or other list by position. Tab titles come from the title list. addTitles appends to
 * the list passed to the constructor, which is held by reference, and notifies the pager to
 * rebuild.
 */
package com.welravel.review.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welravel.review.fragment.MainCommentFragment;

import java.util.List;

/**
 * 描述：主页中所包含的Fragment
 */
public class MainPagerFragmentAdapter extends FragmentStatePagerAdapter {

    private List<String> titles;

    public MainPagerFragmentAdapter(@NonNull FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    /**
     * 为tab添加标题
     *
     * @param titles 所有的tab标题
     */
    public void addTitles(List<String> titles) {
        this.titles.addAll(titles);
        notifyDataSetChanged();
    }

    /**
     * 此方法用来显示tab上的名字
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null && !titles.isEmpty()) {
            return titles.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        // The tab count comes from titles, limited to positions 0 to 2, which alone have a fragment.
        return titles != null && !titles.isEmpty() ? Math.min(titles.size(), 3) : 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position maps to list tag: 0 is stay, 1 is mine and 2 is other; getCount keeps positions
        // at or below 2.
        if (position == 0) {
            return MainCommentFragment.newInstance("stay");
        } else if (position == 1) {
            return MainCommentFragment.newInstance("mine");
        } else if (position == 2) {
            return MainCommentFragment.newInstance("other");
        }
        return null;
    }

}
