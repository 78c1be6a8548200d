/*
 * Shows message entries in a RecyclerView, one inflated item layout per entry. Taps are passed
 * back to the caller as the position and message id. The list reference is stored as given, so
 * later changes show only after the adapter is notified.
 */
package com.jalriria.driver.business.message.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.jalriria.driver.business.message.model.entity.MessageInfoBean
import com.jalriria.driver.business.widget.CommonViewHolder
import com.jalriria.driver.databinding.ItemMsgLayoutBinding
import com.jalriria.driver.utils.TimeUtils

class MessageListAdapter(private val list: List<MessageInfoBean>, private val itemClick: (index: Int, id: String) -> Unit):
    RecyclerView.Adapter<CommonViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        return CommonViewHolder(
            ItemMsgLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        val mBinding = (holder.binding as ItemMsgLayoutBinding)
        val item = list[position]
        with(mBinding) {
            // A null or empty remark falls back to a fixed new-order title.
            if (item.remark.isNullOrEmpty()) {
                tvMsgTitle.text = "你有一个新订单"
            } else {
                tvMsgTitle.text = item.remark
            }
            tvMsgContent.text = "订单号：${item.orderCode}"
            // A missing creation time is formatted as 0.
            tvMsgTime.text = TimeUtils.formatTime2CommonUse(item.created ?: 0)
            // The unread marker shows only when isRead is exactly 0. A null or any other value
            // hides it.
            msgTip.isVisible = item.isRead == 0
            holder.itemView.setOnClickListener {
                // The position is the one captured at bind time. A null id is passed as an empty
                // string.
                itemClick.invoke(position, item.id?: "")
            }
        }
    }
}
