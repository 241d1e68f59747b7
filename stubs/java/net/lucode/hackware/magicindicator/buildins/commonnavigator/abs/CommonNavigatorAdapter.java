// Stand-in for MagicIndicator (...commonnavigator.abs.CommonNavigatorAdapter): supplies the tab
// count, one title view per tab and the indicator; written from the app's callers (not served by the Maven registry).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
