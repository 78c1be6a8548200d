/*
 * Renders one card per consignment detail in a multi-type RecyclerView list, with labels and data
 * chosen by the type string given at construction. For types "1" and "3" each card shows the
 * sender's contact and address. Any other type shows the receiver's contact and address, and the
 * freight rows appear only for type "2". Tapping the route icon passes the chosen coordinates to
 * the optional listener. Tapping the call icon opens the dialer, and long presses copy the waybill
 * code or phone number to the clipboard.
 */
package com.jalriria.driver.goods.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalriria.components.adapter.ItemViewType
import com.jalriria.components.base.utils.AppUtils
import com.jalriria.driver.R
import com.jalriria.driver.ext.setOnClickListener
import com.jalriria.driver.mine.model.entity.OrderDetailResult
import com.jalriria.driver.utils.ClipboardUtils

/**
 * 托运单
 */
class ViewTypeShippingOrder(
    val context: Context,
    val data: List<OrderDetailResult.DetailsBean>,
    val type: String,
    val listener: OnItemClickListener? = null
) : ItemViewType {

    override fun getLayoutId(): Int = R.layout.item_shipping_order_info

    override fun getItemCount(): Int = data.size

    override fun getViewHolder(itemView: View): RecyclerView.ViewHolder {
        return ItemHolder(itemView)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {
        // Out-of-range indexes return without binding anything; with two beans, index 2 or -1
        // leaves the recycled view unchanged.
        if (index > data.size - 1 || index < 0) return
        val holder = viewHolder as ItemHolder
        val bean = data[index]
        // The title number is one-based, so index 0 shows "(1)" after the label.
        holder.tv_title.text = "托运单信息（${index + 1}）"
        holder.tv_shipping_order_num.text = bean.waybillCode
        // Count, weight and volume are joined in that order; count 3, weight 12.5 and vloume 0.8
        // give "3件，12.5kg，0.8m³".
        holder.tv_goods_volume_num.text =
            "${bean.count}件，${bean.weight}kg，${bean.vloume}m³"// 件/重量/体积
        holder.tv_remark_num.text = bean.remark
        // Types "1" and "3" read the sender fields of the bean; every other value, including
        // unknown ones, falls to the receiver fields below.
        if (type == "1" || type == "3") {
            holder.tv_send_person.text = "发货人"
            holder.tv_pickup_point.text = "提货点"
            holder.tv_send_person_num.text = "${bean.senderContacts} ${bean.senderPhone}"
            holder.tv_pickup_point_num.text =
                "${bean.senderProvince}${bean.senderCity}${bean.senderDistrict}${bean.senderAddress}"

        } else {
            holder.tv_send_person.text = "收货人"
            holder.tv_pickup_point.text = "卸货点"
            holder.tv_send_person_num.text =
                "${bean.receiverContacts} ${bean.receiverPhone}"
            holder.tv_pickup_point_num.text =
                "${bean.receiverProvince}${bean.receiverCity}${bean.receiverDistrict}${bean.receiverAddress}"
            if (type == "2"){
                holder.tvMoneyNum.text = "¥${bean.money}"
            }

            // In this branch the freight label and amount are shown only for type "2" and are
            // removed from layout for every other type.
            val isVisibility = if (type == "2") View.VISIBLE else View.GONE
            holder.tvMoney.visibility = isVisibility
            holder.tvMoneyNum.visibility = isVisibility

        }

        // The destination uses the same sender-or-receiver rule as the labels. The destination
        // name is the address text already shown on the card, so it matches what the user sees.
        holder.iv_route.setOnClickListener {
            val lat = if (type == "1" || type == "3") {
                bean.senderLatitude
            } else {
                bean.receiverLatitude
            }
            val lon = if (type == "1" || type == "3") {
                bean.senderLongitude
            } else {
                bean.receiverLongitude
            }
            // The start point is passed as 0.0, 0.0 with an empty name; only the destination
            // arguments carry data from the bean.
            listener?.gotoMap(
                0.0, 0.0, "",
                lat, lon, holder.tv_pickup_point_num.text.toString()
            )
        }

        holder.iv_call.setOnClickListener {
            val phone = if (type == "1" || type == "3") {
                bean.senderPhone
            } else {
                bean.receiverPhone
            }
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed and the user still confirms the call.
            val intent = Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:$phone")
            )
            context.startActivity(intent)
        }

        holder.tv_shipping_order_num.setOnLongClickListener {
            ClipboardUtils.copyText(
                AppUtils.getContext()!!,
                bean.waybillCode,
                "托运单号"
            )
            // Returning false reports the long click as not consumed, so the view may still run
            // its own long-press handling after the copy.
            return@setOnLongClickListener false
        }

        holder.tv_send_person_num.setOnLongClickListener {
            // The phone number is picked by the same type rule as the displayed contact, so the
            // copied number matches the text that was pressed.
            val phone = if (type == "1" || type == "3") {
                bean.senderPhone
            } else {
                bean.receiverPhone
            }
            ClipboardUtils.copyText(
                AppUtils.getContext()!!,
                phone,
                "联系电话"
            )
            return@setOnLongClickListener false
        }

    }

    /**
     * The host implements this to open a route: the slat/slon/sname parameters describe the start
     * and dlat/dlon/dname describe the destination.
     */
    interface OnItemClickListener {
        fun gotoMap(
            slat: Double,
            slon: Double,
            sname: String,
            dlat: Double,
            dlon: Double,
            dname: String
        )
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_title = itemView.findViewById<TextView>(R.id.tv_title)//标题
        val tv_shipping_order_num = itemView.findViewById<TextView>(R.id.tv_shipping_order_num)//托运单号
        val tv_goods_volume_num = itemView.findViewById<TextView>(R.id.tv_goods_volume_num)//货物量
        val tv_send_person = itemView.findViewById<TextView>(R.id.tv_send_person)//发货人||收货人
        val tv_send_person_num = itemView.findViewById<TextView>(R.id.tv_send_person_num)//发货人信息||收货人信息
        val tv_pickup_point = itemView.findViewById<TextView>(R.id.tv_pickup_point)//提货点||卸货点
        val tv_pickup_point_num = itemView.findViewById<TextView>(R.id.tv_pickup_point_num)//提货点信息||卸货点信息
        val tv_remark_num = itemView.findViewById<TextView>(R.id.tv_remark_num)//备注信息
        val iv_call = itemView.findViewById<ImageView>(R.id.iv_call)//联系电话
        val iv_route = itemView.findViewById<ImageView>(R.id.iv_route)//路线
        val tvMoney = itemView.findViewById<TextView>(R.id.tv_money)//运费
        val tvMoneyNum = itemView.findViewById<TextView>(R.id.tv_money_num)//运费信息

    }
}
