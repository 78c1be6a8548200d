/*
 * Stand-in for MagicIndicator's LinePagerIndicator (vendored library, not in the tree): a rounded
 * line at the bottom of the bar, under the selected title, moving towards the next title as the
 * pager scrolls (its start and end edges eased by their own interpolators).
 */
package com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.jalriria.driver.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line is lineWidth wide, centred under its title; in any other mode it spans the title. */
    public static final int MODE_EXACTLY = 2;

    private int mode;
    /**
     * Starts at 0, so no line shows until setLineHeight is called; MagicIndicator's line starts
     * 3dp high and 10dp wide.
     */
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    /** The line's colour. */
    public int getColors() {
        return paint.getColor();
    }

    /**
     * Keeps one colour; MagicIndicator's setColors takes several colours and blends them as the
     * pager scrolls.
     */
    public void setColors(int colors) {
        paint.setColor(colors);
        invalidate();
    }

    @Override
    public void onPageScrolled(LinearLayout titleContainer, int position, float positionOffset) {
        int count = titleContainer.getChildCount();
        if (count == 0) return;
        View current = titleContainer.getChildAt(Math.min(position, count - 1));
        View next = titleContainer.getChildAt(Math.min(position + 1, count - 1));
        line.left = start(current) + (start(next) - start(current)) * startInterpolator.getInterpolation(positionOffset);
        line.right = end(current) + (end(next) - end(current)) * endInterpolator.getInterpolation(positionOffset);
        line.top = getHeight() - lineHeight;
        line.bottom = getHeight();
        invalidate();
    }

    private float start(View title) {
        // Outside MODE_EXACTLY the line spans the whole title view, also for MODE_WRAP_CONTENT,
        // which in MagicIndicator spans only the title's text.
        return mode == MODE_EXACTLY ? title.getLeft() + (title.getWidth() - lineWidth) / 2 : title.getLeft();
    }

    private float end(View title) {
        return mode == MODE_EXACTLY ? start(title) + lineWidth : title.getRight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
