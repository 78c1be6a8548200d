/*
 * Stand-in for MagicIndicator's IPagerTitleView (vendored library, not in the tree): a title view
 * told when its page becomes, or stops being, the selected one.
 */
package com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
