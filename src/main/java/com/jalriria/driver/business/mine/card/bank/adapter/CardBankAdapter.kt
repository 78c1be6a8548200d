/*
 * Shows a list of bank cards followed by one trailing add-card row in a RecyclerView. getItemCount
 * reserves one slot past the list, and getItemViewType marks that last slot as the add type.
 * onCreateViewHolder and onBindViewHolder both branch on that type. Card rows show the bank name,
 * card type and a masked number and pass their bean to itemClick, while the add row calls addCard.
 */
package com.jalriria.driver.business.mine.card.bank.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalriria.driver.R
import com.jalriria.driver.business.mine.card.bank.model.BankCardInfoBean

class CardBankAdapter(
    val list: MutableList<BankCardInfoBean>,
    val itemClick: (BankCardInfoBean) -> Unit,
    val addCard: () -> Unit = {}
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // View type values reuse the layout resource ids, so each type names its own layout and the
    // two stay distinct.
    private val BANK_CARD_TYPE = R.layout.item_bank_card
    private val BANK_CARD_ADD_TYPE = R.layout.item_bank_card_add

    class BankCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCardTypeName: TextView = itemView.findViewById(R.id.tv_card_type_name)
        val tvCardType: TextView = itemView.findViewById(R.id.tv_card_type)
        val tvCardNumberLast: TextView = itemView.findViewById(R.id.tv_card_number_last)
    }

    class BankCardAddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == BANK_CARD_TYPE) {
            viewHolder = BankCardViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_bank_card, parent, false)
            )
        } else {
            viewHolder = BankCardAddViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_bank_card_add, parent, false)
            )
        }
        return viewHolder
    }

    // The type is checked before indexing, so list[position] is never read at the add slot, whose
    // index equals list.size.
    override fun onBindViewHolder(holders: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == BANK_CARD_TYPE) {
            val bean = list[position]
            val holder = holders as BankCardViewHolder
            holder.tvCardTypeName.text = bean.bankName
            holder.tvCardType.text = bean.bankCardType
            // A null or empty number shows "****" and four characters or fewer show as is. A
            // longer one, e.g. "6222020200012345", shows three masked groups and then "2345".
            val card = bean.card ?: ""
            if (card.isEmpty()) {
                holder.tvCardNumberLast.text = "****"
            } else if (card.length <= 4) {
                holder.tvCardNumberLast.text = card
            } else {
                holder.tvCardNumberLast.text =
                    "****   ****   ****   ${card.substring(card.length - 4, card.length)}"
            }
            // The listener is set again on every bind so a recycled view reports the bean now at
            // its position.
            holder.itemView.setOnClickListener { itemClick.invoke(bean) }
        } else {
            val holder = holders as BankCardAddViewHolder
            holder.itemView.setOnClickListener { addCard.invoke() }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With three cards itemCount is 4, so positions 0 to 2 are cards and 3 is the add row; an
        // empty list gives one add row at position 0.
        return if (list.size == 0 || position == itemCount - 1) BANK_CARD_ADD_TYPE else BANK_CARD_TYPE
    }

    override fun getItemCount(): Int {
        return list.size + 1
    }
}
