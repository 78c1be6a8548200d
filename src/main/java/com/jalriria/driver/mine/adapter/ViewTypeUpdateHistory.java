/*
 * Turns a list of version-history rows into RecyclerView items for an ItemViewType adapter.
 * getLayoutId names the item layout, getViewHolder wraps the inflated view in ItemHolder, and
 * bindViewHolder fills in the date, the version and the HTML change text. The constructor stores
 * the list itself, not a copy, so later edits to that list change the item count.
 */
package com.jalriria.driver.mine.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalriria.components.adapter.ItemViewType;
import com.jalriria.driver.R;
import com.jalriria.driver.mine.model.entity.UpdateHistoryResult;

import java.util.List;

/**
 * 历史版本
 */
public class ViewTypeUpdateHistory implements ItemViewType {

    private List<UpdateHistoryResult.RowsBean> mData;

    private Context mContext;

    public ViewTypeUpdateHistory(Context context, List<UpdateHistoryResult.RowsBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getItemCount() {
        // The list from the constructor must not be null, since size() is called on it with no
        // check.
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemView) {
        return new ItemHolder(itemView);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        UpdateHistoryResult.RowsBean rowsBean = mData.get(position);
        // A null row returns early, so a recycled holder keeps showing the texts of the row it
        // last bound.
        if (null == rowsBean) return;
        itemHolder.tvTime.setText(rowsBean.getLaunchDate());
        // Example: version number "2.1.0" shows as "v2.1.0", and a null version shows as "vnull"
        // through string concatenation.
        itemHolder.tvVersion.setText("v" + rowsBean.getVersionNo());

        // From API 24 the overload taking a mode flag is used; older devices only have the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            itemHolder.tvDes.setText(Html.fromHtml(rowsBean.getContent(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            itemHolder.tvDes.setText(Html.fromHtml(rowsBean.getContent()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_update_history;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {

        private TextView tvTime;
        private TextView tvVersion;
        private TextView tvDes;

        public ItemHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvVersion = itemView.findViewById(R.id.tv_version);
            tvDes = itemView.findViewById(R.id.tv_des);
        }
    }
}
