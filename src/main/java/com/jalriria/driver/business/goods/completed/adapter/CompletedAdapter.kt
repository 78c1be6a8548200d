/*
 * Binds completed orders into list rows: each row shows the order's code, money, piece count,
 * weight and volume, plus two nested address lists for pick-up and unloading points. Which list
 * holds the order's details and which holds a single company-address entry depends on `type` and
 * `driverUnloadMethod`. Expand state lives on each `OrderResult` (`pickExpand`,
 * `dischargeExpand`), so it survives view recycling and is re-applied on every bind. Clicks on the
 * row or on any nested address entry all go to `itemClick` with the row's order.
 */
package com.jalriria.driver.business.goods.completed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalriria.driver.R
import com.jalriria.driver.business.goods.list.adapter.OrderAddressAdapter
import com.jalriria.driver.business.goods.list.adapter.showExpandState
import com.jalriria.driver.business.goods.list.model.OrderDetailBean
import com.jalriria.driver.business.goods.list.model.OrderResult
import com.jalriria.driver.business.widget.CommonViewHolder
import com.jalriria.driver.databinding.ItemCompletedBinding
import java.text.DecimalFormat

class CompletedAdapter(
    private val dataList: List<OrderResult>,
    private val itemClick: (OrderResult) -> Unit
) : RecyclerView.Adapter<CommonViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        val binding =
            ItemCompletedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CommonViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        val binding = holder.binding as ItemCompletedBinding
        val item = dataList[position]

        binding.tvOrderNumber.text = "单号：${item.code}"
        // "#.##" keeps at most two decimals and drops trailing zeros, so 12.5 shows "12.5", 3.0
        // shows "3", and a null money shows "0".
        binding.tvOrderMoney.text = DecimalFormat("#.##").format(item.money ?: 0.0)
        binding.tvCount.text = "${item.count ?: 0}件"
        binding.tvWeight.text = "${DecimalFormat("#.##").format(item.weight ?: 0.0)}kg"
        binding.tvVolume.text = "${DecimalFormat("#.##").format(item.volume ?: 0.0)}m³"

        // Type "1" or "3" and unload method 1 share one layout: details are pick points and the
        // company is the single unloading point.
        val type1Or3 = item.type == "1" || item.type == "3"
        val detailsCount = item.details?.size ?: 0

        // A count badge appears only with at least two details. For example, 3 details shows "3"
        // and makes the group visible, while 1 detail leaves the text blank and hides it.
        if (type1Or3 || item.driverUnloadMethod == 1) {
            binding.tvPickCount.text = if (detailsCount > 1) "$detailsCount" else ""
            binding.groupPick.visibility =
                if (item.details.isNullOrEmpty().not() && detailsCount > 1)
                    View.VISIBLE
                else
                    View.GONE
            binding.tvDischargeCount.text = ""
            binding.groupDischarge.visibility = View.GONE
        } else {
            // Method 2 lists details on both sides, so both badges use the same count. Any other
            // method makes the company the pick-up point, so only the unloading badge can appear.
            when (item.driverUnloadMethod) {
                2 -> {
                    binding.tvPickCount.text = if (detailsCount > 1) "$detailsCount" else ""
                    binding.groupPick.visibility =
                        if (item.details.isNullOrEmpty().not() && detailsCount > 1)
                            View.VISIBLE
                        else
                            View.GONE
                    binding.tvDischargeCount.text = if (detailsCount > 1) "$detailsCount" else ""
                    binding.groupDischarge.visibility =
                        if (item.details.isNullOrEmpty().not() && detailsCount > 1)
                            View.VISIBLE
                        else
                            View.GONE
                }

                else -> {
                    binding.tvPickCount.text = ""
                    binding.groupPick.visibility = View.GONE
                    binding.tvDischargeCount.text = if (detailsCount > 1) "$detailsCount" else ""
                    binding.groupDischarge.visibility =
                        if (item.details.isNullOrEmpty().not() && detailsCount > 1)
                            View.VISIBLE
                        else
                            View.GONE
                }
            }
        }

        // Element 0 is used as longitude and element 1 as latitude. A null location falls back to
        // the pair "0.0", "0.0".
        val location = item.location?.split(",") ?: "0.0,0.0".split(",")
        // This choice must mirror the badge logic above, so each badge counts the list it sits
        // beside.
        val pickList = if (type1Or3) {
            item.details
        } else {
            when (item.driverUnloadMethod) {
                1 -> {
                    item.details
                }

                2 -> {
                    // The details are copied into a fresh list. Null or empty details give an
                    // empty list here, not null.
                    val startPointDetailList = java.util.ArrayList<OrderDetailBean>()
                    if (item.details.isNullOrEmpty()) {

                    } else {
                        startPointDetailList.addAll(item.details!!)
                    }
                    startPointDetailList
                }

                else -> {
                    // The company address is the pick-up point
                    val startPointDetailList = java.util.ArrayList<OrderDetailBean>()
                    // A single synthetic entry is built with only the sender fields set from the
                    // company address and location.
                    startPointDetailList.add(
                        OrderDetailBean(
                            senderAddress = item.companyAddress,
                            senderLongitude = location[0],
                            senderLatitude = location[1],
                        )
                    )
                    startPointDetailList
                }
            }
        }

        // This is the inverse of pickList. Whenever details are the pick points, the company
        // becomes the one receiver entry.
        val dischargeList = if (type1Or3 || item.driverUnloadMethod == 1) {
            // The company address is the unloading point
            val startPointDetailList = mutableListOf<OrderDetailBean>()
            startPointDetailList.add(
                OrderDetailBean(
                    receiverAddress = item.companyAddress,
                    receiverLongitude = location[0],
                    receiverLatitude = location[1],
                )
            )
            startPointDetailList
        } else {
            when (item.driverUnloadMethod) {
                2 -> {
                    val startPointDetailList = java.util.ArrayList<OrderDetailBean>()
                    if (item.details.isNullOrEmpty()) {

                    } else {
                        startPointDetailList.addAll(item.details!!)
                    }
                    startPointDetailList
                }

                else -> {
                    // Details may be null here. The adapter below substitutes an empty list.
                    item.details
                }
            }
        }

        // A nested adapter is created on every bind, so a reused view shows this order's lists,
        // expand state and click target.
        val pickAdapter = OrderAddressAdapter(
            showCheck = false,
            isPick = true,
            dataList = pickList ?: java.util.ArrayList()
        ) {
            itemClick.invoke(item)
        }
        // The nested adapter starts in the expand state saved on the order. A null flag counts as
        // collapsed.
        pickAdapter.expand = item.pickExpand ?: false
        binding.rcyPick.adapter = pickAdapter

        val dischargeAdapter = OrderAddressAdapter(
            showCheck = false,
            isPick = false,
            dataList = dischargeList ?: java.util.ArrayList()
        ) {
            itemClick.invoke(item)
        }
        dischargeAdapter.expand = item.dischargeExpand ?: false
        binding.rcyDischarge.adapter = dischargeAdapter

        binding.tvPickExpand.showExpandState(item.pickExpand == true)
        binding.tvDischargeExpand.showExpandState(item.dischargeExpand == true)

        // Each toggle flips the flag stored on the order, with null treated as false. It then
        // updates the label and pushes the new value into the adapter currently attached to
        // rcyPick, followed by a full refresh. The adapter is read from the view at click time,
        // not taken from the local variable.
        binding.tvPickExpand.setOnClickListener {
            item.pickExpand = !(item.pickExpand ?: false)
            binding.tvPickExpand.showExpandState(item.pickExpand == true)
            (binding.rcyPick.adapter as? OrderAddressAdapter)?.expand = item.pickExpand!!
            (binding.rcyPick.adapter as? OrderAddressAdapter)?.notifyDataSetChanged()
        }

        // This works like the pick toggle, but uses dischargeExpand and rcyDischarge.
        binding.tvDischargeExpand.setOnClickListener {
            item.dischargeExpand = !(item.dischargeExpand ?: false)
            binding.tvDischargeExpand.showExpandState(item.dischargeExpand == true)
            (binding.rcyDischarge.adapter as? OrderAddressAdapter)?.expand = item.dischargeExpand!!
            (binding.rcyDischarge.adapter as? OrderAddressAdapter)?.notifyDataSetChanged()
        }

        // A tap on the row reports the same order as a tap on a nested address entry.
        binding.root.setOnClickListener {
            itemClick.invoke(item)
        }
    }
}
