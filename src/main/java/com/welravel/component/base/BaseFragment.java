/*
 * Base for fragments that inflate one layout once and reuse it. onCreateView inflates getLayoutId
 * only while rootView is null, then runs initViews, initEvents and initData2 in that order, and
 * returns the same view on every later call. The setup hooks therefore run once per fragment
 * instance, even when the system asks for the view again. It also gives empty lazyLoad and
 * onPageVisible defaults, helpers to show and hide views, and setup and reset for a refresh
 * layout.
 */
package com.welravel.component.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BaseFragment extends LazyLoadFragment {
    /**
     * Kept across onCreateView calls; a non-null value means the inflate and setup hooks have
     * already run for this instance.
     */
    public View rootView;
    public abstract int getLayoutId();

    /**
     * 初始化view
     */
    public abstract void initViews(View view);

    public void initData2(){
    }
    /**
     *  事件绑定
     */
    public abstract void initEvents();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null){
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
            initViews(rootView);
            initEvents();
            initData2();
        }
        return rootView;
    }
    /**
     * A null array, an empty array and null entries are all skipped, so callers may pass views
     * that were never found.
     */
    public void hideViews(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    public void showViews(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void lazyLoad() {

    }

    public void onPageVisible() {

    }

    /**
     * Load-more is enabled but fires only on a user pull, never automatically, and it is allowed
     * even when the content does not fill the screen; a null layout is ignored.
     */
    public void initRefreshLayout(SmartRefreshLayout refreshLayout) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
    }

    public void finishRefreshAndLoad(SmartRefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        // Clears any earlier no-more-data state, so the next pull can load again.
        refreshLayout.setNoMoreData(false);
        refreshLayout.finishLoadMore();
    }

}
