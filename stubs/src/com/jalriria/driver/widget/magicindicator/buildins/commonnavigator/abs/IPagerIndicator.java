/*
 * Stand-in for MagicIndicator's IPagerIndicator (vendored library, not in the tree): a view laid
 * over the titles that follows the pager between them.
 */
package com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.abs;

import android.widget.LinearLayout;

public interface IPagerIndicator {
    /** titleContainer holds the title views, in the indicator's own coordinates. */
    void onPageScrolled(LinearLayout titleContainer, int position, float positionOffset);
}
