/*
 * Lists bill entries, one row per BillsBean in billsData. getViewHolder looks up the row's views
 * once. bindViewHolder picks an icon, a sign and a text color from the bean's type code, formats
 * the flow time and gives the last row a different background.
 */
package com.jalriria.driver.mine.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.jalriria.components.adapter.ItemViewType
import com.jalriria.driver.R
import com.jalriria.driver.mine.model.entity.BillsBean
import com.jalriria.driver.utils.TimeUtils

/**
 * 账单
 */
class ViewTypeBills(private var billsData:List<BillsBean>):ItemViewType {
    /**
     * Icons are indexed by the when in bindViewHolder: 0 for type 2, 1 for type 4 and 2 for every
     * other type.
     */
    private val resId = arrayOf(R.mipmap.ic_charge,R.mipmap.ic_cash,R.mipmap.ic_freight)
    override fun getItemCount(): Int  = billsData.size

    override fun getViewHolder(itemView: View?): RecyclerView.ViewHolder {
        return ViewHolderBills(itemView!!)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder?, index: Int) {
        val billsHolder = holder as ViewHolderBills
        // Indexes outside the list are ignored instead of throwing.
        if (index < 0 || index >= billsData.size) return
        val bean = billsData[index]

        // Only the final row gets the bottom background drawable. With 5 bills, index 4 gets it
        // and indexes 0 to 3 get the plain one; both branches are set because holders are
        // recycled.
        val bgId = if (index == billsData.size-1) R.drawable.shape_bg_white_bottom_both_10dp else R.drawable.shape_bg_white
        billsHolder.layoutBills.setBackgroundResource(bgId)
        val typeId = when(bean.type) {
            2 -> resId[0]  //提零
            4 -> resId[1]   //提现
            else -> resId[2]  //付运费
        }
        billsHolder.ivType.setImageResource(typeId)
        billsHolder.tvBillsDate.text = TimeUtils.formatMonthDayHourMinute(bean.flowDateTimes)
        // Type 4 is the only type shown as outgoing. A price of 50 shows "-50" for type 4 and
        // "+50" for type 2, and the text color follows the same split.
        val money = if (bean.type == 4) "-${bean.price}" else "+${bean.price}"
        val color = if (bean.type == 4) Color.parseColor("#35373b") else Color.parseColor("#FF8071")
        billsHolder.tvBillsMoney.text = money
        billsHolder.tvBillsMoney.setTextColor(color)
        billsHolder.tvBillsType.text = bean.typeName

    }

    override fun getLayoutId(): Int {
        return R.layout.item_bills
    }

    class ViewHolderBills(itemView: View) : RecyclerView.ViewHolder(itemView) {
         var tvBillsDate:TextView
         var tvBillsMoney:TextView
         var tvBillsType:TextView
         var ivType:ImageView
         var layoutBills:ConstraintLayout
        init {
            tvBillsDate = itemView.findViewById(R.id.tv_bills_date)
            tvBillsMoney = itemView.findViewById(R.id.tv_bills_money)
            tvBillsType = itemView.findViewById(R.id.tv_bills_type)
            ivType = itemView.findViewById(R.id.iv_type)
            layoutBills = itemView.findViewById(R.id.layout_bills)
        }
    }
}
