/*
 * Renders wallet bill entries in a RecyclerView so that consecutive rows look like one rounded
 * card. The list passed in is held by reference and indexed directly when sizing and binding rows.
 * Each row's position picks its background and divider, while its type picks the icon and the sign
 * and colour of the amount.
 */
package com.jalriria.driver.business.mine.wallet.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.jalriria.driver.R
import com.jalriria.driver.business.mine.wallet.model.BillsBean
import com.jalriria.driver.utils.TimeUtils

class BillsAdapter(val list: List<BillsBean>) : RecyclerView.Adapter<BillsAdapter.BillsViewHolder>() {
    /**
     * Indexed by the type mapping in onBindViewHolder: slot 0 for type 2, slot 1 for type 4, slot
     * 2 for every other type.
     */
    private val resId = arrayOf(
        R.mipmap.ic_charge,
        R.mipmap.ic_cash,
        R.mipmap.ic_freight
    )

    /**
     * Finds each row view once per inflated item, so rebinding only sets values.
     */
    class BillsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvBillsDate: TextView = itemView.findViewById(R.id.tv_bills_date)
        val tvBillsMoney: TextView = itemView.findViewById(R.id.tv_bills_money)
        val tvBillsType: TextView = itemView.findViewById(R.id.tv_bills_type)
        val ivType: ImageView = itemView.findViewById(R.id.iv_type)
        val viewLine: View = itemView.findViewById(R.id.view_line)
        val layoutBills: ConstraintLayout = itemView.findViewById(R.id.layout_bills)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_bills, parent, false)
        return BillsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BillsViewHolder, position: Int) {
        val bean = list[position]
        // Position 0 is checked first, so a one-item list gets only the top-rounded background;
        // with five items, row 0 is top-rounded, row 4 bottom-rounded and rows 1 to 3 plain.
        val bgId = when (position) {
            0 -> {
                R.drawable.shape_bg_white_top_both_10dp
            }

            list.size - 1 -> {
                R.drawable.shape_bg_white_bottom_both_10dp
            }

            else -> {
                R.drawable.shape_bg_white
            }
        }
        // Set on every bind because holders are recycled, so a holder reused from the first row
        // must hide the line again.
        holder.viewLine.visibility = if (position == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.layoutBills.setBackgroundResource(bgId)
        val typeIcon = when (bean.type) {
            2 -> {
                resId[0]
            }

            4 -> {
                resId[1]
            }

            else -> {
                resId[2]
            }
        }
        holder.ivType.setImageResource(typeIcon)
        // A null flowDateTimes is formatted as 0L instead of leaving the date empty.
        holder.tvBillsDate.text = TimeUtils.formatMonthDayHourMinute(bean.flowDateTimes ?: 0L)

        // Type 4 is an outgoing amount, everything else is incoming
        val money = if (bean.type != 4) "+${bean.price}" else "-${bean.price}"
        // For example, price 50 with type 2 shows "+50" in red, while type 4 shows "-50" in dark
        // grey.
        val color = if (bean.type != 4) {
            Color.parseColor("#FD5555")
        } else {
            Color.parseColor("#333333")
        }
        holder.tvBillsMoney.run {
            text = money
            setTextColor(color)
        }
        holder.tvBillsType.text = bean.typeName
    }
}
