/*
 * Draws a vertical timeline for a RecyclerView list. getItemOffsets reserves left and bottom space
 * around every item, and onDraw uses that space to place a dot near each visible item's top with a
 * line running toward the next item. The first adapter item's dot is highlighted.
 */
package com.jalriria.driver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalriria.lib.utils.DpUtils;

/**
 * time line
 *
 */

public class TimeLineDecoration extends RecyclerView.ItemDecoration {
    private int mSelectColor = Color.parseColor("#3276FF");//选中的颜色
    private int mUnselectColor = Color.parseColor("#D8D8D8");//普通颜色
    private Paint mPaint;//画笔
    private Paint mDashPaint;//虚线

    private int bottom;
    private int left;
    private int radius;//圆的半径
    private float pointTop;//点距离顶部的距离

    public TimeLineDecoration(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mUnselectColor);

        mDashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDashPaint.setStyle(Paint.Style.STROKE);
        mDashPaint.setColor(mUnselectColor);
        mDashPaint.setStrokeWidth((int) DpUtils.dp2px(1f));
        // A dash interval of 30 on and 0 off, so the stroke draws as a solid line.
        mDashPaint.setPathEffect(new DashPathEffect(new float[]{30, 0}, 0));

        bottom = (int) DpUtils.dp2px(24f);
        left = (int) DpUtils.dp2px(46f);
        radius = (int) DpUtils.dp2px(4f);
        pointTop = (int) DpUtils.dp2px(7.5f);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int childCount = parent.getChildCount();
        // Requires an attached adapter and layout manager; positions are compared with the full
        // item count, not the visible child count.
        int itemCount = parent.getAdapter().getItemCount();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            int adapterPosition = parent.getChildAdapterPosition(childAt);
            float x = layoutManager.getLeftDecorationWidth(childAt) / 2;
            float y = childAt.getTop() + radius + pointTop;

            Path path = new Path();
            path.moveTo(x, y);

            if (adapterPosition == itemCount - 1) {
                // For the last item the path has zero length, so no line hangs below the final
                // dot.
                path.lineTo(x, y);
            } else {
                // With no other spacing the next item's top is this bottom plus the bottom gap, so
                // the line stops at its top + pointTop, the upper edge of its dot.
                path.lineTo(x, childAt.getTop() + childAt.getHeight() + bottom + pointTop);
            }

            canvas.drawPath(path, mDashPaint);

            // A child with no adapter position (NO_POSITION, -1) takes the unselected colour.
            if (adapterPosition == 0) {
                mPaint.setColor(mSelectColor);
            } else {
                mPaint.setColor(mUnselectColor);
            }

            canvas.drawCircle(x, y, radius, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = bottom;
        outRect.left = left;
    }
}
