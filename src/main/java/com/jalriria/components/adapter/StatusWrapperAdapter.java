package com.jalriria.components.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalriria.components.download.utils.ResourceUtils;

/**
 * 状态包装适配器
 */
public class StatusWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Inner adapter view types must differ from these values, or onCreateViewHolder routes them to
     * a status holder instead of the inner adapter.
     */
    private static final int VIEW_TYPE_SERVER_ERROR = 11000;
    private static final int VIEW_TYPE_EMPTY = 11001;
    private static final int VIEW_TYPE_NETWORK_ERROR = 11002;
    private static final int VIEW_TYPE_NORMAL = 11003;
    private static final int VIEW_TYPE_INITIAL = 11004;


    /**
     * 当前Type
     */
    private int currentItemType = VIEW_TYPE_INITIAL;
    /**
     * 是否显示onStatusView
     */
    private boolean isHaveStatusView = true;

    /**
     * 被包装的适配器
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;
    /**
     * One holder per state, created lazily and returned on every create call for that type.
     */
    private RecyclerView.ViewHolder emptyHolder;
    private RecyclerView.ViewHolder networkErrorHolder;
    private RecyclerView.ViewHolder serverErrorHolder;
    private RecyclerView.ViewHolder initialHolder;


    /**
     * Read only at click time, so it can be set before or after the status view is shown.
     */
    private OnRetryListener onRetryListener;

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    /**
     * The inner adapter is called for every non-status type, count and bind, so it must not be
     * null.
     */
    public StatusWrapperAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    /**
     * Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(ViewHolder, int, List)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View Adapter#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(ViewHolder, int)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_SERVER_ERROR) {
            return getServerErrorHolder(parent.getContext());
        } else if (viewType == VIEW_TYPE_NETWORK_ERROR) {
            return getNetworkErrorHolder(parent.getContext());
        } else if (viewType == VIEW_TYPE_EMPTY) {
            return getEmptyHolder(parent.getContext());
        } else if (viewType == VIEW_TYPE_INITIAL) {
            return getInitialHolder(parent.getContext());
        } else {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link ViewHolder#itemView} to reflect the item at the given
     * position.
     * <p>
     * Note that unlike {@link android.widget.ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link ViewHolder#getAdapterPosition()} which will
     * have the updated adapter position.
     * <p>
     * Override {@link #onBindViewHolder(ViewHolder, int, List)} instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Status holders only get a tap-to-retry listener; their content is fixed when the holder
        // is built.
        if (holder instanceof StatusViewHolder || isStatusViewType(holder.getItemViewType())) {
            holder.itemView.setOnClickListener(v -> {
                if (onRetryListener != null)
                    onRetryListener.onRetry();
            });
        } else {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }


    /**
     * Return the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        // While a status is shown the list has exactly one row, whatever the inner data holds. It
        // starts true, so the initial view shows until showNormal is called.
        if (isHaveStatusView) {
            return 1;
        } else {
            return innerAdapter.getItemCount();
        }
    }


    /**
     * Return the view type of the item at <code>position</code> for the purposes
     * of view recycling.
     *
     * <p>The default implementation of this method returns 0, making the assumption of
     * a single view type for the adapter. Unlike ListView adapters, types need not
     * be contiguous. Consider using id resources to uniquely identify item view types.
     *
     * @param position position to query
     * @return integer value identifying the type of the view needed to represent the item at
     * <code>position</code>. Type codes need not be contiguous.
     */
    @Override
    public int getItemViewType(int position) {
        // Only row 0 can be the status row, since the count is then 1.
        if (position == 0 && isHaveStatusView) {
            return currentItemType;
        } else {
            return innerAdapter.getItemViewType(position);
        }
    }


    /**
     * 显示服务器错误Holder
     */
    public void showServerError() {
        currentItemType = VIEW_TYPE_SERVER_ERROR;
        isHaveStatusView = true;
        // Both the row count and row 0's type change, so the whole set is refreshed.
        notifyDataSetChanged();
    }

    /**
     * 显示网络错误Holder
     */
    public void showNetworkError() {
        currentItemType = VIEW_TYPE_NETWORK_ERROR;
        isHaveStatusView = true;
        notifyDataSetChanged();
    }

    /**
     * 显示空数据Holder
     */
    public void showEmpty() {
        currentItemType = VIEW_TYPE_EMPTY;
        isHaveStatusView = true;
        notifyDataSetChanged();
    }

    /**
     * 重置为正常状态
     */
    public void showNormal() {
        // The only call that hides the status row and hands the list to the inner adapter.
        currentItemType = VIEW_TYPE_NORMAL;
        isHaveStatusView = false;
        notifyDataSetChanged();
    }

    /**
     * 设置 状态Holder，如果不设置会使用默认提供的
     *
     * @param emptyHolder        实现@link RecyclerView.ViewHolder，用来表示空白页面
     * @param networkErrorHolder 实现@link RecyclerView.ViewHolder，用来表示网络异常页面
     * @param serverErrorHolder  实现@link RecyclerView.ViewHolder，用来表示service异常页面
     */
    public void setStatusViewHolder(RecyclerView.ViewHolder emptyHolder,
                                    RecyclerView.ViewHolder networkErrorHolder,
                                    RecyclerView.ViewHolder serverErrorHolder) {
        // Replaces any cached holders. A null restores the default, which is built on next use.
        this.emptyHolder = emptyHolder;
        this.networkErrorHolder = networkErrorHolder;
        this.serverErrorHolder = serverErrorHolder;
    }

    private RecyclerView.ViewHolder getEmptyHolder(Context context) {
        if (emptyHolder == null || emptyHolder.itemView.getParent() != null) {
            emptyHolder = StatusViewHolder.getDefaultHolder(context, "当前暂无数据", 1);
        }
        return emptyHolder;
    }

    private RecyclerView.ViewHolder getInitialHolder(Context context) {
        if (initialHolder == null || initialHolder.itemView.getParent() != null) {
            // Type 4 leaves the tip image and refresh hint unset, so only the empty message
            // appears.
            initialHolder = StatusViewHolder.getDefaultHolder(context, "", 4);
        }
        return initialHolder;
    }

    private RecyclerView.ViewHolder getServerErrorHolder(Context context) {
        if (serverErrorHolder == null || serverErrorHolder.itemView.getParent() != null) {
            serverErrorHolder = StatusViewHolder.getDefaultHolder(context, "系统开小差了", 2);
        }
        return serverErrorHolder;
    }

    private RecyclerView.ViewHolder getNetworkErrorHolder(Context context) {
        if (networkErrorHolder == null || networkErrorHolder.itemView.getParent() != null) {
            networkErrorHolder = StatusViewHolder.getDefaultHolder(context, "网络连接好像断了", 3);
        }
        return networkErrorHolder;
    }


    public boolean isStatusViewType(int viewType) {
        return viewType == VIEW_TYPE_EMPTY || viewType == VIEW_TYPE_NETWORK_ERROR
                || viewType == VIEW_TYPE_SERVER_ERROR || viewType == VIEW_TYPE_INITIAL;
    }

    /**
     * 默认的错误Holder组件
     */
    public static class StatusViewHolder extends RecyclerView.ViewHolder {

        /**
         * Shared across calls and overwritten each time; read only within the same call.
         */
        private static SpannableString spannableString;


        StatusViewHolder(View view) {
            super(view);
        }

        public static RecyclerView.ViewHolder getDefaultHolder(Context context, String msg, int type) {
            // Inflated without a parent, so the layout params are set explicitly to fill the list.
            View rootView = LayoutInflater.from(context).inflate(R.layout.adapter_layout_status_view, null, false);
            rootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            ImageView ivErrorTip = rootView.findViewById(R.id.iv_error_tip);
            TextView tvShowMsg = rootView.findViewById(R.id.tv_show_msg);
            TextView tvRefreshMsg = rootView.findViewById(R.id.tv_refresh_msg);

            // Stays 0 for type 4, which never applies it.
            int source = 0;
            tvShowMsg.setText(msg);

            if (type == 1) {
                // The span covers indices 2 to 3; the end index 4 is exclusive.
                spannableString = new SpannableString("点击刷新试试");
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.adapter_color_4070FF)),
                        2, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                // The icon is looked up by resource name rather than by generated id.
                source = ResourceUtils.getMipmapResId(context, "adapter_ic_empty");
            } else if (type == 2) {
                spannableString = new SpannableString("点击刷新试试");
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.adapter_color_4070FF)),
                        2, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                source = ResourceUtils.getMipmapResId(context, "adapter_ic_failed");

            } else if (type == 3) {
                // The span 10 to 14 covers the last four characters of this 14-character string.
                spannableString = new SpannableString("请检查网络连接情况，重新加载");
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.adapter_color_4070FF)),
                        10, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                source = ResourceUtils.getMipmapResId(context, "adapter_ic_network_abnormal");
            }

            // The initial state shows only the message, without tip image or refresh hint
            if (type != 4) {
                ivErrorTip.setImageResource(source);
                tvRefreshMsg.setText(spannableString);
            }

            return new StatusViewHolder(rootView);
        }
    }

    /**
     * Called when any status view, default or set through setStatusViewHolder, is tapped.
     */
    public interface OnRetryListener {
        void onRetry();
    }
}
