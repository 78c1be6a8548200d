/*
 * Shows each string of a list as one RecyclerView item. getLayoutId names the item layout,
 * getViewHolder wraps the inflated view, and bindViewHolder copies the string at that position
 * into the holder's text view.
 */
package com.jalriria.driver.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalriria.components.adapter.ItemViewType;
import com.jalriria.driver.R;

import java.util.List;

public class ViewTypeUpdateInfo implements ItemViewType {

    private List<String> list;

    public ViewTypeUpdateInfo(List<String> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // bindViewHolder guards against a null list and out-of-range positions, but this call
        // needs a non-null list.
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemView) {
        return new UpdateInfoHolder(itemView);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (list != null && position >= 0 && position < list.size()) {
            String info = list.get(position);
            UpdateInfoHolder updateInfoHolder = (UpdateInfoHolder) holder;
            updateInfoHolder.tvInfo.setText(info);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_update_info;
    }

    /**
     * This is an inner class, not a static one, so each holder keeps a reference to its enclosing
     * ViewTypeUpdateInfo.
     */
    public class UpdateInfoHolder extends RecyclerView.ViewHolder {

        private TextView tvInfo;

        public UpdateInfoHolder(View itemView) {
            super(itemView);
            tvInfo = itemView.findViewById(R.id.tv_info);
        }
    }
}
