/*
 * RecyclerView adapter for a row of text tabs, where the tab at selectedPosition is drawn bold in
 * color_333333 and the others plain in color_999999. A tap stores the new selection, reports the
 * index to clickListener and redraws every tab, so exactly one tab looks selected.
 * selectedPosition starts at 0, so the first tab is highlighted before any tap.
 */
package com.jalriria.driver.business.nearby.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalriria.driver.R
import com.jalriria.driver.databinding.ItemNearbyTabBinding

class NearbyTabAdapter(
    private val list: List<String>,
    var clickListener: ((Int) -> Unit)?
) : RecyclerView.Adapter<NearbyTabAdapter.NearbyTabAdapterViewHodle>() {
    var selectedPosition = 0

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NearbyTabAdapterViewHodle {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_nearby_tab, parent, false)
        val viewHodler = NearbyTabAdapterViewHodle(itemView)
        return viewHodler
    }

    override fun onBindViewHolder(holder: NearbyTabAdapterViewHodle, position: Int) {
        val binding = holder.binding
        val item = list[position]
        val context = binding.root.context

        binding.tvTab.text = item
        // Bold is cleared before it is set again, since a recycled view may still be bold from a
        // previously selected tab.
        binding.tvTab.paint.isFakeBoldText = false
        if (selectedPosition == position) {
            binding.tvTab.paint.isFakeBoldText = true
        }
        binding.tvTab.setTextColor(
            if (selectedPosition == position) ContextCompat.getColor(context, R.color.color_333333) else ContextCompat.getColor(context, R.color.color_999999)
        )

        binding.root.setOnClickListener {
            // The selection is updated before the callback runs, so the listener already sees the
            // new selectedPosition.
            selectedPosition = position
            clickListener?.invoke(position)
            // The whole list is redrawn so that the tab selected before also loses its highlight.
            notifyDataSetChanged()
        }
    }

    class NearbyTabAdapterViewHodle(itemView: View): RecyclerView.ViewHolder(itemView) {
        val binding = ItemNearbyTabBinding.bind(itemView)
    }
}
