/*
 * Lists plain strings, one item_update_info row per entry, by putting each string into its row's
 * tv_info view; the item count follows the list's size.
 */
package com.jalriria.driver.business.mine.tools.setting.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalriria.driver.R

class UpgradeVersionAdapter(val list: List<String>) :
    RecyclerView.Adapter<UpgradeVersionAdapter.UpgradeVersionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpgradeVersionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_update_info, parent, false)
        return UpgradeVersionViewHolder(view)
    }

    override fun onBindViewHolder(holder: UpgradeVersionViewHolder, position: Int) {
        // The text is set as-is, with no HTML parsing, unlike the release-log rows.
        holder.tvInfo.text = list[position]
    }

    override fun getItemCount(): Int = list.size

    /**
     * The view is looked up once when the holder is created, so binding only sets text.
     */
    class UpgradeVersionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvInfo: TextView = itemView.findViewById(R.id.tv_info)
    }

}
