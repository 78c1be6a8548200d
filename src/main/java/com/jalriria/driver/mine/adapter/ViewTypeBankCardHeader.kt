/*
 * Shows a single header row with the number of bank cards. getItemCount reports one row,
 * getViewHolder looks up the count label in the view it is given, and bindViewHolder writes
 * cardCount followed by the unit character.
 */
package com.jalriria.driver.mine.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalriria.components.adapter.ItemViewType
import com.jalriria.driver.R

class ViewTypeBankCardHeader(var cardCount: Int) : ItemViewType {
    override fun getViewHolder(itemView: View?): RecyclerView.ViewHolder {
        return BankCardHeaderHolder(itemView!!)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder?, index: Int) {
        val bankHolder = holder as BankCardHeaderHolder
        if (index < 0) return
        // cardCount is a var, so a new value appears on the next bind; for example, 3 shows "3张".
        bankHolder.tvCardCount.text = "$cardCount"+ "张"
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_bank_card_header
    }

    class BankCardHeaderHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvCardCount: TextView = itemView.findViewById(R.id.tv_card_count)
    }
}
