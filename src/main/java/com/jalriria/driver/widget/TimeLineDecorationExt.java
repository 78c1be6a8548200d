/*
 * Draws a vertical timeline beside RecyclerView items. getItemOffsets reserves a 46dp left gutter
 * and a 24dp gap below each item. For each visible child, onDraw draws a connector line down to
 * the next item and a dot, and colours the dot blue when the child's adapter position matches the
 * one set through showPosition. The last item gets no connector.
 */
package com.jalriria.driver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalriria.lib.utils.DpUtils;

/**
 * TimelineView Decorator
 */
public class TimeLineDecorationExt extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private int bottom;
    private int left;
    private int radius;
    /**
     * Defaults to 0, so the first item is highlighted until showPosition is called. Changes appear
     * on the next onDraw.
     */
    private int position;
    private float pointTop;

    private int mSelectColor = Color.parseColor("#3276FF");
    private int mUnselectColor = Color.parseColor("#D8D8D8");
    private Paint mDashPaint;

    public TimeLineDecorationExt(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mUnselectColor);
        mDashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDashPaint.setStyle(Paint.Style.STROKE);
        mDashPaint.setColor(mUnselectColor); //虚线的颜色
        mDashPaint.setStrokeWidth((int) DpUtils.dp2px(1f)); //虚线的宽度
        // An interval of 0 leaves no gaps, so the connector draws as a solid line.
        PathEffect effects = new DashPathEffect(new float[]{30, 0}, 0); //设置虚线的线段长度和间隔
        mDashPaint.setPathEffect(effects);
        bottom = (int) DpUtils.dp2px(24f);
        left = (int) DpUtils.dp2px(46f);
        radius = (int) DpUtils.dp2px(4f);
        // Truncated to whole pixels before being stored as a float.
        pointTop = (int) DpUtils.dp2px(7.5f);
    }

    public void showPosition(int position) {
        this.position = position;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        int listSize = parent.getAdapter().getItemCount();
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int currentPosition = parent.getChildAdapterPosition(child);
            // Integer halving centres the dot in the left inset: a 138 px inset gives x = 69.
            float x = manager.getLeftDecorationWidth(child) / 2;
            float y = child.getTop() + radius + pointTop;
            Path path = new Path();
            path.moveTo(x, y);
            if (currentPosition == listSize - 1) {
                path.lineTo(x, y);
            } else {
                // The line ends at the child's bottom plus the bottom gap plus pointTop, which is
                // the next item's top plus pointTop. That is one radius above the next dot's
                // centre, so it meets that dot's top edge.
                path.lineTo(x, child.getTop() + child.getHeight() + bottom + pointTop);
            }
            c.drawPath(path, mDashPaint);
            // One Paint is shared by all dots, so its colour is set again for every child.
            if (currentPosition == position) {
                mPaint.setColor(mSelectColor);
            } else {
                mPaint.setColor(mUnselectColor);
            }
            // Drawn after the connector so the dot covers the line's starting point.
            c.drawCircle(x, y, radius, mPaint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = bottom;
        outRect.left = left;
    }
}
