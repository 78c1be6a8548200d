/*
 * Shows each scanned goods code with how many units are still left to scan. The colour of both
 * texts marks whether the count has reached zero.
 */
package com.jalriria.driver.task.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalriria.components.adapter.ItemViewType
import com.jalriria.driver.R
import com.jalriria.driver.task.model.entity.GoodsCodeBean

class ViewTypeBarcodeScan constructor(
    private val barcodeList: List<GoodsCodeBean>,
) : ItemViewType {

    /**
     * Index 0 is used when nothing is left to scan, and index 1 in every other case.
     */
    private val colorRes = arrayOf(Color.parseColor("#6c673b"), Color.parseColor("#35373b"))

    override fun getItemCount() = barcodeList.size

    override fun getViewHolder(view: View?): RecyclerView.ViewHolder =
        BarcodeScanHolder(view!!)

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        viewHolder as BarcodeScanHolder
        // Positions outside the list are ignored, leaving the holder's earlier text in place.
        if (position !in barcodeList.indices) return

        barcodeList[position].run {
            viewHolder.tvBarcode.text = "·$goodsCode"
            // For example, quantity 5 with scanCount 3 shows "x2" in the second colour, and
            // scanCount 5 shows "x0" in the first. If scanCount exceeds quantity, the count goes
            // negative, as in "x-1", and uses the second colour.
            val remain = quantity - scanCount
            val textColor = when (remain) {
                0 -> colorRes[0]
                else -> colorRes[1]
            }
            viewHolder.tvCount.text = "x$remain"
            viewHolder.tvBarcode.setTextColor(textColor)
            viewHolder.tvCount.setTextColor(textColor)
        }

    }

    override fun getLayoutId(): Int = R.layout.item_barcode_scan


    class BarcodeScanHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvBarcode: TextView = itemView.findViewById(R.id.tv_barcode)
        val tvCount: TextView = itemView.findViewById(R.id.tv_count)
    }
}
