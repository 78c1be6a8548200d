/*
 * Binds one row per bank card, showing the bank name, the card type and a masked card number. The
 * unbind control reports the card's id, number and phone to the listener.
 */
package com.jalriria.driver.mine.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalriria.components.adapter.ItemViewType
import com.jalriria.driver.R
import com.jalriria.driver.mine.model.entity.BankCardInfoBean

/**
 * cardData is a var read by getItemCount on each call, so a caller can replace the list.
 */
class ViewTypeBankCard(var cardData: List<BankCardInfoBean>, val listener: BankCardUnbindListener) : ItemViewType {

    interface BankCardUnbindListener {
        fun unbindListener(id:String, card: String, phone: String)
    }

    override fun getItemCount() = cardData.size

    override fun getViewHolder(itemView: View) = BankCardHolder(itemView)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BankCardHolder).apply {
            // Out-of-range positions leave the holder as it was.
            if (position < 0 || position >= cardData.size) return

            cardData[position].apply {
                tvCardTypeName.text = bankName
                tvCardType.text = bankCardType

                if (card.isEmpty()) {
                    // no card number: mask only, no unbind action
                    tvCardNumberLast.text = "****"
                    // The click listener is cleared because a recycled holder may still carry the
                    // listener of a previous card.
                    tvUnbind.setOnClickListener(null)
                    return
                } else {
                    // Numbers of four characters or fewer are shown whole, for example "1234". A
                    // longer number like "6222021234567890" becomes "****   ****   ****   7890".
                    if (card.length <= 4) tvCardNumberLast.text = card
                    else tvCardNumberLast.text = "****   ****   ****   ${card.substring(card.length - 4, card.length)}"
                }

                // The full card number, not the masked text, is passed to the listener.
                tvUnbind.setOnClickListener { listener.unbindListener(id, card, phone) }
            }
        }
    }

    override fun getLayoutId() = R.layout.item_bank_card

    class BankCardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCardTypeName: TextView = itemView.findViewById(R.id.tv_card_type_name)
        val tvCardType: TextView = itemView.findViewById(R.id.tv_card_type)
        val tvCardNumberLast: TextView = itemView.findViewById(R.id.tv_card_number_last)
        val tvUnbind: TextView = itemView.findViewById(R.id.tv_unbind)
    }
}
