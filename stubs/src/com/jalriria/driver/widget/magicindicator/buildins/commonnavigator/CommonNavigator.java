/*
 * Stand-in for MagicIndicator's CommonNavigator (vendored library, not in the tree): a row of the
 * adapter's titles, sharing the bar by weight in adjust mode and scrolling otherwise (the app's
 * pager_navigator_layout files), with the adapter's indicator laid over them. The selected page's
 * title is told it is selected, the others that they are not, and the indicator follows the
 * pager's scroll.
 */
package com.jalriria.driver.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalriria.driver.databinding.PagerNavigatorLayoutBinding;
import com.jalriria.driver.databinding.PagerNavigatorLayoutNoScrollBinding;
import com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private int selectedIndex;
    private int scrolledPosition;
    private float scrolledOffset;

    public CommonNavigator(Context context) {
        super(context);
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    /** Builds the titles and the indicator from the adapter; MagicIndicator calls it on taking this navigator. */
    public void onAttachToMagicIndicator() {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout indicatorContainer;
        if (adjustMode) {
            PagerNavigatorLayoutNoScrollBinding layout = PagerNavigatorLayoutNoScrollBinding.inflate(inflater, this, true);
            titleContainer = layout.titleContainer;
            indicatorContainer = layout.indicatorContainer;
        } else {
            PagerNavigatorLayoutBinding layout = PagerNavigatorLayoutBinding.inflate(inflater, this, true);
            titleContainer = layout.titleContainer;
            indicatorContainer = layout.indicatorContainer;
        }
        Context context = getContext();
        for (int i = 0; i < adapter.getCount(); i++) {
            titleContainer.addView((View) adapter.getTitleView(context, i), adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, adapter.getTitleWeight(context, i))
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(context);
        indicatorContainer.addView((View) indicator, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onPageSelected(selectedIndex);
    }

    public void onPageScrolled(int position, float positionOffset) {
        scrolledPosition = position;
        scrolledOffset = positionOffset;
        if (indicator != null) indicator.onPageScrolled(titleContainer, position, positionOffset);
    }

    public void onPageSelected(int position) {
        selectedIndex = position;
        if (titleContainer == null) return;
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == position) title.onSelected(i, count);
            else title.onDeselected(i, count);
        }
        onPageScrolled(position, 0f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The titles have their places only now, so the indicator is placed again under them.
        onPageScrolled(scrolledPosition, scrolledOffset);
    }
}
