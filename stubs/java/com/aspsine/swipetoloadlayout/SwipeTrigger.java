// Stand-in for Aspsine's SwipeToLoadLayout (com.aspsine.swipetoloadlayout.SwipeTrigger): the stages
// a header or footer is told about while it is dragged; written from the app's callers (not served
// by the Maven registry).
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    /** A drag from rest begins. */
    void onPrepare();

    /** y: offset of the content (negative for the footer); isComplete: the refresh/load has just finished; automatic: moved by the layout, not the finger. */
    void onMove(int y, boolean isComplete, boolean automatic);

    /** Let go past the trigger distance. */
    void onRelease();

    /** The refresh/load has finished. */
    void onComplete();

    /** Back at rest. */
    void onReset();
}
