/*
 * Shows one header row with income and outcome totals. getViewHolder caches the two labels, and
 * bindViewHolder writes each value after its label and a currency sign.
 */
package com.jalriria.driver.mine.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalriria.components.adapter.ItemViewType
import com.jalriria.driver.R

/**
 * 账单头部
 */
class ViewTypeBillsHeader(var income:Double,var outcome: Double) :ItemViewType{
    override fun getViewHolder(itemView: View?): RecyclerView.ViewHolder {
        return ViewHolderBillsHeader(itemView!!)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder?, index: Int) {
        val billsHolder = holder as ViewHolderBillsHeader
        if (index < 0) return
        // The Doubles use Kotlin's default string form with no rounding, so 120.5 shows as "120.5"
        // and 100.0 as "100.0".
        billsHolder.tvBillsIncome.text = "收入 ¥ $income"
        billsHolder.tvBillsOutcome.text = "支出 ¥ $outcome"
    }
    override fun getItemCount(): Int  = 1
    override fun getLayoutId(): Int {
        return R.layout.item_bills_header
    }

    class ViewHolderBillsHeader(itemView: View) : RecyclerView.ViewHolder(itemView) {
         var tvBillsIncome:TextView
         var tvBillsOutcome:TextView
        init {
            tvBillsIncome = itemView.findViewById(R.id.tv_bills_income)
            tvBillsOutcome = itemView.findViewById(R.id.tv_bills_outcome)
        }
    }
}
