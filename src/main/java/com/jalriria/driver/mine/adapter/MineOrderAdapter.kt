/*
 * Binds a list of order menu entries, each drawn as a text label with an icon above it and an
 * optional count badge. Tapping an entry opens MineOrderActivity and passes that entry's adapter
 * position as "pageIndex".
 */
package com.jalriria.driver.mine.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalriria.driver.R
import com.jalriria.driver.ext.setOnClickListener
import com.jalriria.driver.mine.model.entity.MineOrderMenu
import com.jalriria.driver.mine.order.MineOrderActivity

class MineOrderAdapter(private val mContext: Context, private val data: List<MineOrderMenu>) :
    RecyclerView.Adapter<MineOrderAdapter.ItemHolder>() {

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mine_order, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Skips binding for positions outside data.
        if (position < 0 || position >= data.size) return

        data[position].apply {
            holder.tvOrder.apply {
                text = menuText
                // Only the top drawable slot is set, so the icon sits above the text.
                setCompoundDrawablesWithIntrinsicBounds(0, menuResId, 0, 0)
            }

            // A count of 0 or less hides the badge, and counts above 99 are capped, so 150 shows
            // "99+" while 7 shows "7".
            if (data[position].menuOrderCount > 0) {
                val count =
                    if (data[position].menuOrderCount > 99) "99+" else data[position].menuOrderCount.toString()
                holder.tvOrderCount.apply {
                    visibility = View.VISIBLE
                    text = count
                }
            } else holder.tvOrderCount.visibility = View.GONE
        }

        // The extra is the position in data, so reordering the menu list changes which index each
        // entry sends.
        holder.itemView.setOnClickListener {
            mContext.startActivity(
                Intent(mContext, MineOrderActivity::class.java).putExtra(
                    "pageIndex",
                    position
                )
            )
        }
    }

    /**
     * The views are looked up once per holder and reused on every bind.
     */
    class ItemHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val tvOrder = view.findViewById(R.id.tv_order) as TextView
        val tvOrderCount = view.findViewById(R.id.tv_order_count) as TextView
    }
}
