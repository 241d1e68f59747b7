// Stand-in for Aspsine's SwipeToLoadLayout (com.aspsine.swipetoloadlayout.SwipeRefreshTrigger): a
// header told when the refresh starts (not served by the Maven registry).
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
