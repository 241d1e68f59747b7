/*
 * Runs lazyLoad at the first moment a fragment is both ready and shown, through two paths. One is
 * the show/hide path, where onHiddenChanged calls tryLazyLoad. The other is the pager path, where
 * setUserVisibleHint calls tryLazyLoadVisible, which also waits for onActivityCreated. After a
 * load, each path passes the event on to child LazyLoadFragments that are shown or marked visible,
 * so nested fragments load after their parent. The loaded flag stops repeat loads unless
 * isForceReload returns true.
 */
package com.welravel.component.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

public abstract class LazyLoadFragment extends Fragment {
    //自身是否已经确定隐藏了 hide、show方式
    private boolean hidden = true;
    //已经显示(用户可见的)
    private boolean userVisible;
    //已经加载过
    private boolean loaded;
    //是否已经走了onActivityCreated方法
    private boolean created;

    /**
     * 子类必须实现懒加载方法
     */
    public abstract void lazyLoad();

    /**
     * 分发当前fragment的懒加载事件 给子fragment
     */
    private void dispatchLazyLoadToChildren() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments.isEmpty()) {
            return;
        }
        for (Fragment childFragment : fragments) {
            // Children that are not LazyLoadFragments are ignored; they have no lazyLoad to call.
            if (childFragment instanceof LazyLoadFragment) {
                LazyLoadFragment fragment = (LazyLoadFragment) childFragment;
                if (!fragment.hidden) {
                    fragment.tryLazyLoad();
                }
            }
        }
    }

    private void dispatchVisibleToChildren() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments.isEmpty()) {
            return;
        }
        for (Fragment childFragment : fragments) {
            if (childFragment instanceof LazyLoadFragment) {
                LazyLoadFragment fragment = (LazyLoadFragment) childFragment;
                if (fragment.userVisible) {
                    fragment.tryLazyLoadVisible();
                }
            }
        }
    }

    private boolean isParentHidden() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            return false;
        }
        // Under a parent that is not a LazyLoadFragment, a child counts as hidden and never loads
        // through this path; with no parent at all it counts as shown.
        return !(parentFragment instanceof LazyLoadFragment) || ((LazyLoadFragment) parentFragment).hidden;
    }

    private boolean isParentVisible() {
        Fragment parentFragment = getParentFragment();
        // The rule for the visible path: no parent counts as visible, and a parent that is a plain
        // fragment counts as not visible.
        return parentFragment == null ||
                parentFragment instanceof LazyLoadFragment && ((LazyLoadFragment) parentFragment).userVisible;
    }

    public void tryLazyLoad() {
        if (!isParentHidden()) {
            // Example: the first show runs lazyLoad and sets loaded; hiding and showing again
            // reaches this test but skips lazyLoad unless a subclass makes isForceReload return
            // true.
            if (isForceReload() || !loaded) {
                lazyLoad();
                // Set only after lazyLoad returns, so if lazyLoad throws, loaded stays false and
                // the next event tries again.
                loaded = true;
                dispatchLazyLoadToChildren();
            }
        }
    }

    public void tryLazyLoadVisible() {
        // setUserVisibleHint can arrive before the view exists; this check holds those calls back
        // until onActivityCreated replays them with the stored userVisible.
        if (created) {
            if (userVisible) {
                if (isParentVisible()) {
                    if (isForceReload() || !loaded) {
                        lazyLoad();
                        loaded = true;
                        dispatchVisibleToChildren();
                    }
                }
            }
        }
    }

    /**
     * 当强制刷新时 这个方法返回true
     *
     * @return true表示需要强制刷新(每次走懒加载方法)
     */
    public boolean isForceReload() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        created = true;
        tryLazyLoadVisible();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored before tryLazyLoad, so children reached from it see this fragment's new hidden
        // state through isParentHidden.
        this.hidden = hidden;
        if (!hidden) {
            tryLazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        tryLazyLoadVisible();
    }
}
