/*
 * Lists message entries from data, one row each. bindViewHolder adds a top margin to the first row
 * only and fills in the title, order number and time. It shows the unread dot for unread entries
 * and passes clicks to the optional listener with the row's bean.
 */
package com.jalriria.driver.mine.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalriria.components.adapter.ItemViewType
import com.jalriria.components.base.utils.AppUtils
import com.jalriria.driver.R
import com.jalriria.driver.mine.model.entity.InformationResult
import com.jalriria.lib.utils.dp2px
import com.jalriria.driver.utils.TimeUtils

class ViewTypeInformation(
    val mContext: Context,
    val data: List<InformationResult.RowsBean>,
    val listener: OnItemClickListener?
) : ItemViewType {
    override fun getItemCount(): Int {
        return data.size
    }

    override fun getViewHolder(itemView: View?): RecyclerView.ViewHolder {
        return ItemHolder(itemView!!)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {
        val itemHolder = viewHolder as ItemHolder
        if (data.isNullOrEmpty() || index < -1 || index > data.size - 1) return

        val layoutParams = itemHolder.itemView.layoutParams
        val marginParams: ViewGroup.MarginLayoutParams
        marginParams = if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams
        } else {
            //不存在直接创建一个新的margin params
            ViewGroup.MarginLayoutParams(layoutParams)
        }
        //将边距设置给view
        marginParams.topMargin = if (index == 0) 10f.dp2px().toInt() else 0
        // Assigning layoutParams again makes the view take up the changed margin.
        itemHolder.itemView.layoutParams = marginParams

        val bean = data[index]
        itemHolder.apply {
            // A null or empty remark falls back to a fixed placeholder title.
            if (bean.remark.isNullOrEmpty()) {
                itemHolder.tv_title.text = "你有一个新消息"
            } else {
                itemHolder.tv_title.text = bean.remark
            }
            itemHolder.tv_order.text = "订单号：${bean.orderCode}"
            itemHolder.tv_time.text = TimeUtils.formatTime2CommonUse(bean.created)
            // An isRead value of 0 shows the red dot, and any other value hides it.
            itemHolder.iv_red.visibility = if (bean.isRead == 0) View.VISIBLE else View.GONE
            // The listener is nullable, so with no listener a click does nothing. Each bind
            // replaces the previous click listener, so a recycled row reports its current bean.
            itemView.setOnClickListener {
                listener?.onItemClick(bean)
            }
        }

    }


    override fun getLayoutId(): Int {
        return R.layout.item_msg_layout
    }

    interface OnItemClickListener {
        fun onItemClick(bean: InformationResult.RowsBean)
    }


    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_red: ImageView
        val tv_title: TextView
        val tv_order: TextView
        val tv_time: TextView

        init {
            iv_red = itemView.findViewById(R.id.iv_red)
            tv_title = itemView.findViewById(R.id.tv_title)
            tv_order = itemView.findViewById(R.id.tv_order)
            tv_time = itemView.findViewById(R.id.tv_time)
        }
    }
}
