/*
 * Lists order rows from data. bindViewHolder maps the type codes "1" to "4" to a label placed
 * before the order code, and chooses the pickup or unloading tag and the address source. It also
 * hides an empty remark, rebuilds three small chips for count, weight and volume, and on click
 * opens OrderDetailActivity with the bean's id, type and status. getViewHolder looks the views up
 * once per holder.
 */
package com.jalriria.driver.mine.adapter

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalriria.components.adapter.ItemViewType
import com.jalriria.driver.R
import com.jalriria.driver.mine.model.entity.MineOrderResult
import com.jalriria.driver.task.OrderDetailActivity
import com.jalriria.driver.widget.magicindicator.buildins.UIUtil

class ViewTypeMineOrder
    (
    val mContext: Context,
    val data: List<MineOrderResult.RowsBean>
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
        val bean = data[index]
        // An unknown type code gives an empty label, so tv_odd shows a leading space and the code;
        // for example, type "9" with code "A1" shows " A1".
        val orderType = when (bean.type) {
            "1" -> {
                //短驳提货
                "短驳提货"
            }
            "2" -> {
                //运单分派
                "运单分派"
            }
            "3" -> {
                //短驳派车
                "短驳派车"
            }
            "4" -> {
                //配载分单
                "配载分单"
            }
            else -> ""
        }
        itemHolder.tv_odd.text = "$orderType ${bean.code}"
        // Types "1" and "3" get the pickup tag. Every other type, unknown codes included, gets the
        // unloading tag.
        if (bean.type == "1" || bean.type == "3") {
            itemHolder.tv_type.text = "提货"
        } else {
            itemHolder.tv_type.text = "卸货"
        }
        // Types "2" and "4" show the company address; other types show the first detail's address.
        // When details is null or empty, tv_address is cleared.
        if (bean.type == "2" || bean.type == "4") {
            itemHolder.tv_address.text = bean.companyAddress
        } else {
            val details = bean.details
            if (details != null && details.isNotEmpty()) {
                itemHolder.tv_address.text = details[0].address
            } else {
                itemHolder.tv_address.text = ""
            }
        }
        // Visibility is set in both branches because a recycled holder can still carry the state
        // left by a previous bean.
        if (bean.remark.isNullOrEmpty()) {
            itemHolder.tv_remark.visibility = View.GONE
        } else {
            itemHolder.tv_remark.visibility = View.VISIBLE
            itemHolder.tv_remark.text = bean.remark
        }

        // The chips are cleared first, because otherwise each rebind of a recycled row would add
        // three more.
        itemHolder.ll_container.removeAllViews()
        // i runs over 0, 1 and 2, one chip each for count, weight and volume, so the else branch
        // of the when is never reached.
        for (i in 0..2) {
            val view = TextView(mContext)
            // Height is fixed at 22 dp converted to pixels while width wraps the text. Horizontal
            // padding and end margin are 6 dp each.
            view.height = UIUtil.dip2px(mContext, 22.0)
            view.setPadding(
                UIUtil.dip2px(mContext, 6.0), 0,
                UIUtil.dip2px(mContext, 6.0), 0
            )
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.marginEnd = UIUtil.dip2px(mContext, 6.0)
            view.layoutParams = params
            view.background = mContext.resources.getDrawable(R.drawable.shape_bg_rectangle_line_e4e4e4)
            view.gravity = Gravity.CENTER
            view.setTextColor(mContext.resources.getColor(R.color.color_35373B))
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            view.text = when (i) {
                0 -> {
                    "数量 ${bean.count}件"
                }
                1 -> {
                    "重量 ${bean.weight}kg"
                }
                2 -> {
                    "体积 ${bean.volume}m³"
                }
                else -> ""
            }
            itemHolder.ll_container.addView(view)
        }
        // The listener captures the bean from this bind, so the detail screen opens for the row's
        // current order. pageType is always "0" from this list.
        itemHolder.itemView.setOnClickListener {
            val intent = Intent(mContext, OrderDetailActivity::class.java)
            intent.putExtra("id", bean.id)
            intent.putExtra("type", bean.type)
            intent.putExtra("pageType", "0")
            intent.putExtra("title","订单详情")
            intent.putExtra("appOperaStatus",bean.appOperaStatus)
            mContext.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_mine_order2
    }


    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_odd: TextView
        val tv_type: TextView
        val tv_address: TextView
        val tv_remark: TextView
        val iv_route: ImageView
        val ll_container: LinearLayout

        init {
            tv_odd = itemView.findViewById(R.id.tv_odd)
            tv_type = itemView.findViewById(R.id.tv_type)
            tv_address = itemView.findViewById(R.id.tv_address)
            tv_remark = itemView.findViewById(R.id.tv_remark)
            iv_route = itemView.findViewById(R.id.iv_route)
            ll_container = itemView.findViewById(R.id.ll_container)
        }
    }
}
