/*
 * Adds a single "add bank card" row whose click calls addCardListener on the supplied listener.
 */
package com.jalriria.driver.mine.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalriria.components.adapter.ItemViewType
import com.jalriria.driver.R

class ViewTypeBankCardAdd(private val listener: BankCardAddListener) : ItemViewType {

    interface BankCardAddListener {
        fun addCardListener()
    }

    /**
     * This view type always contributes exactly one row.
     */
    override fun getItemCount() = 1

    override fun getViewHolder(itemView: View) = BankCardAddHolder(itemView)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val addHolder = holder as BankCardAddHolder
        // A negative position leaves the row without a click listener.
        if (position < 0) return
        addHolder.itemView.setOnClickListener { listener.addCardListener() }
    }

    override fun getLayoutId() = R.layout.item_bank_card_add

    class BankCardAddHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
