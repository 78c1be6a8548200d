/*
 * Shows at most one summary card for an order: short-barge wording for types "1" and "3", and
 * dispatch wording for types "2", "4" and "5". The item count follows whether the bean is null, so
 * a null bean produces no row and binding returns early. Before filling the fields, binding can
 * add a top margin. A long press on the order code copies it to the clipboard.
 */
package com.jalriria.driver.goods.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalriria.components.adapter.ItemViewType
import com.jalriria.components.base.utils.AppUtils
import com.jalriria.driver.R
import com.jalriria.driver.mine.model.entity.OrderDetailResult
import com.jalriria.driver.utils.ClipboardUtils
import com.jalriria.lib.utils.dp2px

/**
 * 短驳单
 */
class ViewTypeShortBarge(
    val context: Context,
    val bean: OrderDetailResult?,
    val isShowPadding: Boolean // 为 true 时给条目加上边距
) : ItemViewType {

    override fun getLayoutId(): Int = R.layout.item_short_barge_info

    /**
     * Zero rows when there is no bean, so bindViewHolder is not expected to be reached for a null
     * bean.
     */
    override fun getItemCount(): Int = if (bean == null) 0 else 1

    override fun getViewHolder(itemView: View): RecyclerView.ViewHolder {
        return ItemHolder(itemView)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {
        if (bean == null) return
        val holder = viewHolder as ItemHolder
        if (isShowPadding) {
            val layoutParams = holder.itemView.layoutParams
            // The item's existing params are reused if they already carry margins; otherwise they
            // are wrapped in new MarginLayoutParams, so the top margin can be set in both cases.
            val marginLayoutParams =
                (layoutParams as? ViewGroup.MarginLayoutParams)
                    ?: ViewGroup.MarginLayoutParams(layoutParams)
            // The top margin is the dp2px result for 10f, truncated to Int.
            marginLayoutParams.topMargin = 10f.dp2px().toInt()
            holder.itemView.layoutParams = marginLayoutParams

        }
        // The type decides the title, code label, point label, fee label and remark label. Any
        // type outside "1" to "5" sets no text here and keeps whatever the layout or an earlier
        // bind left.
        if (bean.type == "1" || bean.type == "3") {
            holder.tv_title.text = "短驳单信息"
            holder.tv_odd.text = "短驳单号"
            holder.tv_odd_num.text = bean.code
            holder.tv_unload_point.text = "卸货点"
            holder.tv_unload_point_num.text = bean.companyAddress
            holder.tv_goods_volume_num.text = "${bean.count}件，${bean.weight}kg，${bean.volume}m³"

            holder.tv_money.text = "短驳费"
            holder.tv_money_num.text = "¥${bean.money}"
            // A releaseMethod of "1" shows one release-way label, and every other value, null
            // included, shows the other.
            holder.tv_release_way_num.text = if (bean.releaseMethod == "1") "指派" else "抢单"
            holder.tv_remark.text = "短驳备注"
            holder.tv_remark_num.text = bean.remark

        } else if (bean.type == "2" || bean.type == "4" || bean.type == "5") {
            holder.tv_title.text = "分派单信息"
            holder.tv_odd.text = "分派单号"
            holder.tv_odd_num.text = bean.code
            holder.tv_unload_point.text = "提货点"
            holder.tv_unload_point_num.text = bean.companyAddress
            holder.tv_goods_volume_num.text = "${bean.count}件，${bean.weight}kg，${bean.volume}m³"

            holder.tv_money.text = "运费"
            holder.tv_money_num.text = "¥${bean.money}"
            // Dispatch orders have no release method, so its label and value are removed from
            // layout rather than left blank.
            holder.tv_release_way.visibility = View.GONE
            holder.tv_release_way_num.visibility = View.GONE
            holder.tv_remark.text = "备注"
            holder.tv_remark_num.text = bean.remark
        }

        holder.tv_odd_num.setOnLongClickListener {
            ClipboardUtils.copyText(
                AppUtils.getContext()!!,
                bean.code,
                "短驳单号"
            )
            // Returning false leaves the long press unconsumed, as in the shipping-order card.
            return@setOnLongClickListener false
        }
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_title = itemView.findViewById<TextView>(R.id.tv_title)//短驳单信息||分派单信息
        val tv_odd = itemView.findViewById<TextView>(R.id.tv_odd)//短驳单号||分派单号
        val tv_odd_num = itemView.findViewById<TextView>(R.id.tv_odd_num)//短驳单号信息||分派单号信息
        val tv_unload_point = itemView.findViewById<TextView>(R.id.tv_unload_point)//卸货点||提货点
        val tv_unload_point_num =
            itemView.findViewById<TextView>(R.id.tv_unload_point_num)//卸货点信息||提货点信息
        val tv_goods_volume_num =
            itemView.findViewById<TextView>(R.id.tv_goods_volume_num)//货物量（件/重量/体积）信息
        val tv_money = itemView.findViewById<TextView>(R.id.tv_money)//短驳费||运费
        val tv_money_num = itemView.findViewById<TextView>(R.id.tv_money_num)//短驳费信息||运费信息
        val tv_release_way = itemView.findViewById<TextView>(R.id.tv_release_way)//发布方式
        val tv_release_way_num =
            itemView.findViewById<TextView>(R.id.tv_release_way_num)//发布方式信息
        val tv_remark = itemView.findViewById<TextView>(R.id.tv_remark)//短驳备注||备注
        val tv_remark_num = itemView.findViewById<TextView>(R.id.tv_remark_num)//短驳备注信息||备注信息
    }
}
