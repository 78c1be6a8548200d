/*
 * Stand-in for MagicIndicator's ColorFlipPagerTitleView (vendored library extension, not in the
 * tree): a SimplePagerTitleView whose text can be drawn bold.
 */
package com.jalriria.driver.widget.magicindicator.indicator_ext.titles;

import android.content.Context;

import com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    public boolean isTextBold() {
        return getPaint().isFakeBoldText();
    }

    public void setTextBold(boolean textBold) {
        getPaint().setFakeBoldText(textBold);
        invalidate();
    }
}
