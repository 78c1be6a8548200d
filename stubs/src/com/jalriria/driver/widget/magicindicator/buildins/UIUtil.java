/*
 * Stand-in for MagicIndicator's UIUtil (vendored library, not in the tree): dp to whole pixels at
 * the context's density.
 */
package com.jalriria.driver.widget.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {
    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
