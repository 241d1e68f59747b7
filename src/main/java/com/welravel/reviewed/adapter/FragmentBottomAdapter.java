/*
 * Supplies one bottom tab fragment per comment template to a ViewPager2, taking the page count
 * from the last list passed to setComments. setComments must run before the pager asks for pages,
 * since createFragment reads comments by position and the count stays 0 until then. Each new
 * fragment gets its position in its arguments, its comment and the current tab listener, and is
 * then cached by position.
 */
package com.welravel.reviewed.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.welravel.reviewed.bean.CommentBean;
import com.welravel.reviewed.fragment.ReviewbottomTabFragment;

import java.util.HashMap;
import java.util.List;

public class FragmentBottomAdapter extends FragmentStateAdapter {
    private final Context context;
    private ReviewbottomTabFragment.SelectListener tabListener;
    /**
     * Cache keyed by page position; entries are only added, never removed, so each created
     * fragment stays referenced here.
     */
    private HashMap<Integer,ReviewbottomTabFragment> fragments;
    private List<CommentBean> comments;
    private int itemCount;

    public FragmentBottomAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        context = fragmentActivity.getBaseContext();
        fragments = new HashMap<>();
    }

    public void setTabListener(ReviewbottomTabFragment.SelectListener tabListener) {
        this.tabListener = tabListener;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
        // The count is taken once, at this call, so a later change in the list's size is not seen
        // by getItemCount; a null list throws here.
        itemCount = comments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        ReviewbottomTabFragment reviewbottomTabFragment;
        // A cached fragment is returned as it is, so a listener or comment set after its first
        // creation never reaches it.
        if (fragments.get(position)==null){
            reviewbottomTabFragment = new ReviewbottomTabFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("TAB",position);
            reviewbottomTabFragment.setArguments(bundle);
            reviewbottomTabFragment.setComment(comments.get(position));
            reviewbottomTabFragment.setSelectListener(tabListener);
            fragments.put(position,reviewbottomTabFragment);
        }else {
            reviewbottomTabFragment = fragments.get(position);
        }

        return reviewbottomTabFragment;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }
}
