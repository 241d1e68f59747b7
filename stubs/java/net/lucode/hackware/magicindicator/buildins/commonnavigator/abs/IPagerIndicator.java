// Stand-in for MagicIndicator (...commonnavigator.abs.IPagerIndicator): the mark under the
// selected title, given the titles' positions and the pager's scroll; written from the app's
// callers (not served by the Maven registry).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
