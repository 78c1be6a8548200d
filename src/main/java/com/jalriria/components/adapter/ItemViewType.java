package com.jalriria.components.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One kind of list row: its layout, how its holder is created and bound, and its row count.
 */
public interface ItemViewType {
    /**
     * 绑定item
     * @param viewHolder
     * @param position
     */
    void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    /**
     * 获取layoutResId
     */
    int getLayoutId();

    /**
     * 获取viewHolder
     * @param view
     */
    RecyclerView.ViewHolder getViewHolder(View view);


    /**
     * 获取数量
     */
    int getItemCount();
}
