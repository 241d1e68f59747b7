// Stand-in for MagicIndicator (...commonnavigator.abs.IPagerTitleView): a tab title told when its
// tab is selected or left; written from the app's callers (not served by the Maven registry).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
