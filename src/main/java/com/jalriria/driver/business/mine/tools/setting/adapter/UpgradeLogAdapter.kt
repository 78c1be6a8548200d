/*
 * Shows release-log entries in a RecyclerView, one item_upgrade_log row per RowsBean.
 * onCreateViewHolder inflates a row, and its holder finds the three text views once.
 * onBindViewHolder then fills those views from the bean at that position, and getItemCount follows
 * the list's size.
 */
package com.jalriria.driver.business.mine.tools.setting.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalriria.driver.R
import com.jalriria.driver.business.mine.tools.setting.model.RowsBean

class UpgradeLogAdapter(val list: List<RowsBean>) :
    RecyclerView.Adapter<UpgradeLogAdapter.UpgradeLogViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpgradeLogViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_upgrade_log, parent, false)
        return UpgradeLogViewHolder(view)
    }

    override fun onBindViewHolder(holder: UpgradeLogViewHolder, position: Int) {
        val bean = list[position]
        // A null launch date shows as an empty row text.
        holder.tvTime.text = bean.launchDate ?: ""
        // The version gets a "v" prefix, so "2.1.0" displays as "v2.1.0".
        holder.tvVersion.text = "v${bean.versionNo}"
        // The content is parsed as HTML in compact mode, so markup in the notes shows as styled
        // text; null content gives an empty description.
        holder.tvDescription.text = HtmlCompat.fromHtml(bean.content ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    override fun getItemCount(): Int = list.size

    class UpgradeLogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTime: TextView = itemView.findViewById(R.id.tv_time)
        val tvVersion: TextView = itemView.findViewById(R.id.tv_version)
        val tvDescription: TextView = itemView.findViewById(R.id.tv_des)
    }
}
