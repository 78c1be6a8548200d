package com.jalriria.components.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list made of ItemViewType sections, one after another; each section's rows take its layout
 * and holder.
 */
class BaseAdapter(private val context: Context, private val itemViewTypeList: MutableList<ItemViewType>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = itemViewTypeList.sumOf { it.itemCount }

    /** The view type is the section's index. */
    override fun getItemViewType(position: Int) = section(position).first

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemViewType = itemViewTypeList[viewType]
        return itemViewType.getViewHolder(LayoutInflater.from(context).inflate(itemViewType.layoutId, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (index, offset) = section(position)
        itemViewTypeList[index].bindViewHolder(holder, offset)
    }

    /** The section holding the row, and the row's position within it. */
    private fun section(position: Int): Pair<Int, Int> {
        var offset = position
        for ((index, itemViewType) in itemViewTypeList.withIndex()) {
            if (offset < itemViewType.itemCount) return index to offset
            offset -= itemViewType.itemCount
        }
        throw IndexOutOfBoundsException("position $position of $itemCount")
    }
}
