// Stand-in for MagicIndicator (...commonnavigator.model.PositionData): left and right edge of one
// title inside the navigator (not served by the Maven registry).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mRight;

    public int horizontalCenter() {
        return (mLeft + mRight) / 2;
    }
}
