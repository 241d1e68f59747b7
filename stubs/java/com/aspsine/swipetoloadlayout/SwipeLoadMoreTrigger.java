// Stand-in for Aspsine's SwipeToLoadLayout (com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger): a
// footer told when loading more starts (not served by the Maven registry).
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
