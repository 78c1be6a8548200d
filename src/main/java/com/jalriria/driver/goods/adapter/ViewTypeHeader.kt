/*
 * Supplies a single header row for a multi-type RecyclerView list, showing an address that can be
 * tapped. Each bind stores the row's TextView so that setLocationAddress can change its text
 * later. Calls made before any bind do nothing, because the stored reference is still null.
 */
package com.jalriria.driver.goods.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalriria.components.adapter.ItemViewType
import com.jalriria.driver.R

class ViewTypeHeader(private var listener: LocationAddressListener) : ItemViewType {

    private var tvAddress: TextView? = null

    override fun getLayoutId(): Int = R.layout.item_header_layout

    override fun getViewHolder(itemView: View?): RecyclerView.ViewHolder {
        return ItemHolder(itemView!!)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        val holder = viewHolder as ItemHolder
        tvAddress = holder.tvAddress

        // Hands the tapped TextView itself to the listener, so the callee can read or write that
        // view directly.
        holder.tvAddress.setOnClickListener {
            listener.addressListener(holder.tvAddress)
        }
    }

    fun setLocationAddress(address: String) {
        tvAddress?.text = address
    }

    override fun getItemCount(): Int = 1

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvAddress: TextView = itemView.findViewById(R.id.tv_address)
    }

    interface LocationAddressListener {
        fun addressListener(tvAddress: TextView)
    }
}
