/*
 * Stand-in for MagicIndicator's CommonNavigatorAdapter (vendored library, not in the tree): what a
 * CommonNavigator shows, one title per page and one indicator.
 */
package com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /** A title's share of the bar's width in adjust mode. */
    public abstract float getTitleWeight(Context context, int index);
}
