package com.jalriria.components.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list made of ItemViewType sections, one after another; each section's rows take its layout
 * and holder. The adapter keeps its own list of the sections it is given, so a caller may reuse
 * its list for the next page.
 */
class BaseAdapter(private val context: Context, itemViewTypeList: List<ItemViewType>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val itemViewTypeList = itemViewTypeList.toMutableList()

    /** Shows [itemViewTypeList]'s sections in place of those shown. */
    fun setForceRefreshData(itemViewTypeList: List<ItemViewType>) {
        val sections = itemViewTypeList.toList()
        this.itemViewTypeList.clear()
        this.itemViewTypeList.addAll(sections)
        notifyDataSetChanged()
    }

    /** Adds [itemViewTypeList]'s sections (the next page) after those shown. */
    fun setLoadMoreData(itemViewTypeList: List<ItemViewType>) {
        val start = itemCount
        this.itemViewTypeList.addAll(itemViewTypeList.toList())
        notifyItemRangeInserted(start, itemCount - start)
    }

    /** Shows no rows. */
    fun setEmptyData() = setForceRefreshData(emptyList())

    override fun getItemCount() = itemViewTypeList.sumOf { it.itemCount }

    /** The kinds (classes) of section seen; a kind's index is its view type. */
    private val kinds = mutableListOf<Class<*>>()

    /** One view type per kind of section, so a holder is reused only by the kind that made it. */
    override fun getItemViewType(position: Int): Int {
        val kind = itemViewTypeList[section(position).first].javaClass
        if (kind !in kinds) kinds += kind
        return kinds.indexOf(kind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemViewType = itemViewTypeList.first { it.javaClass == kinds[viewType] }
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
