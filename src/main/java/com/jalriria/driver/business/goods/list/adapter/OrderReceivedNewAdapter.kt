/*
 * Renders one order card per map entry, where each entry is a group of order details. Binding
 * takes the least advanced status for the status label. It then sums money, count, weight and
 * volume, and splits the group into pick and unload stop lists. Those lists drive the pick/unload
 * labels, two nested OrderAddressAdapter lists and a completion percentage. The expand flags live
 * on the group's first bean, so toggles survive rebinding. Card and address clicks pass that first
 * bean and the group's highest status to itemClick.
 */
package com.jalriria.driver.business.goods.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalriria.driver.R
import com.jalriria.driver.business.goods.list.model.OrderDetailBean
import com.jalriria.driver.business.widget.CommonViewHolder
import com.jalriria.driver.databinding.ItemGoodsOrderReceivedBinding
import com.jalriria.driver.utils.TimeUtils
import java.text.DecimalFormat
import kotlin.math.roundToInt

class OrderReceivedNewAdapter(
    private val driverType: Int,
    private val dataList: Map<String, List<OrderDetailBean>>,
    private val itemClick: (OrderDetailBean, Int) -> Unit
) : RecyclerView.Adapter<CommonViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        val binding = ItemGoodsOrderReceivedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CommonViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // One row per key, not per order detail.
        return dataList.keys.size
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        val binding = holder.binding as ItemGoodsOrderReceivedBinding
        // Position maps to a key through the map's own iteration order, copied into a list on
        // every bind.
        val key = dataList.keys.toList()[position]
        val detailDataList = dataList[key]
        if (detailDataList.isNullOrEmpty()) {
            return
        }
        // The label uses the lowest status (least advanced item), while clicks report the highest;
        // null counts as 0.
        val minStatus = detailDataList.minOf { it.appOperaStatus ?: 0 }
        val maxStatus = detailDataList.maxOf { it.appOperaStatus ?: 0 }
        binding.tvStatus.text = setOrderStatus(detailDataList, minStatus)

        val bean = detailDataList[0]
        val appointLoadingTime = bean.pickUpDate ?: 0
        // Type "1" or "3" sends every item to the pick list regardless of driverUnloadMethod.
        val isShortHaul = bean.type == "1" || bean.type == "3"
        val pickList = mutableListOf<OrderDetailBean>()
        val unloadList = mutableListOf<OrderDetailBean>()
        var allPrice = 0.0 // 总运费
        var allCount = 0 // 总件数
        var allWeight = 0.0 // 总重量
        var alLVolume = 0.0 // 总体积
        // Every branch puts at least one item in each list. For example, three short-haul items
        // give pickList 3 and unloadList 1 (the first item). Method 2 puts each item in both
        // lists. Any other method puts every item in unloadList and only the first in pickList.
        detailDataList.forEach { item ->
            allPrice += item.money ?: 0.0
            allCount += item.count ?: 0
            allWeight += item.weight ?: 0.0
            alLVolume += item.vloume ?: 0.0
            if (isShortHaul || item.driverUnloadMethod == 1) {
                pickList.add(item)
                if (unloadList.isEmpty()) {
                    unloadList.add(item)
                }
            } else if (item.driverUnloadMethod == 2) {
                pickList.add(item)
                unloadList.add(item)
            } else {
                unloadList.add(item)
                if (pickList.isEmpty()) {
                    pickList.add(item)
                }
            }
        }
        // driverType 4 shows the first bean's pickUpCost instead of the summed money. "#.##" drops
        // trailing zeros, so 12.50 becomes "12.5" and 3.0 becomes "3".
        binding.tvPrice.text = "¥${DecimalFormat("#.##").format(if (driverType == 4) bean.pickUpCost ?: 0.0 else allPrice)}"
        binding.tvCount.text = "${allCount}件"
        binding.tvWeight.text = "${DecimalFormat("#.##").format(allWeight)}kg"
        binding.tvVolume.text = "${DecimalFormat("#.##").format(alLVolume)}m³"

        // The counts and their groups appear only when a side has more than one stop.
        binding.tvPickCount.text = if (pickList.size > 1) "${pickList.size}" else ""
        binding.groupPick.visibility = if (pickList.size > 1) View.VISIBLE else View.GONE
        binding.tvDischargeCount.text = if (unloadList.size > 1) "${unloadList.size}" else ""
        binding.groupDischarge.visibility = if (unloadList.size > 1) View.VISIBLE else View.GONE

        val pickStr = if (pickList.size > 1) "多提" else "一提"
        val unloadStr = if (unloadList.size > 1) "多卸" else "一卸"
        // For driverType 4 with several stops, the label comes from the first bean's
        // driverUnloadMethod rather than the list sizes.
        binding.tvType.text = if (driverType != 4) {
            "$pickStr" + unloadStr
        } else {
            if (pickList.size > 1 || unloadList.size > 1) {
                getPickUnloadTypeStr(bean.driverUnloadMethod)
            } else {
                "$pickStr" + unloadStr
            }
        }
        // A null or 0 pickUpDate selects the immediate-pickup text.
        binding.tvPickTime.text = if (appointLoadingTime == 0L) {
            "提货时间：立即提货"
        } else {
            "提货时间：${TimeUtils.formatMonthDayHourMinute(appointLoadingTime)}"
        }
        // Both nested lists forward clicks with the same bean and maxStatus as the whole card.
        val pickAddressAdapter = OrderAddressAdapter(true,true, pickList) {
            itemClick(bean, maxStatus)
        }.apply { expand = bean.pickExpand ?: false }
        binding.rcyPick.adapter = pickAddressAdapter
        val unloadAddressAdapter = OrderAddressAdapter(true, false, unloadList) {
            itemClick(bean, maxStatus)
        }.apply { expand = bean.dischargeExpand ?: false }
        binding.rcyDischarge.adapter = unloadAddressAdapter
        binding.tvPickExpand.showExpandState(bean.pickExpand == true)
        binding.tvDischargeExpand.showExpandState(bean.dischargeExpand == true)
        // Flips the flag stored on the first bean, then redraws the nested list. The flag was just
        // assigned, so the !! below sees a non-null value.
        binding.tvPickExpand.setOnClickListener {
            bean.pickExpand = !(bean.pickExpand?: false)
            binding.tvPickExpand.showExpandState(bean.pickExpand == true)
            (binding.rcyPick.adapter as? OrderAddressAdapter)?.expand = bean.pickExpand!!
            (binding.rcyPick.adapter as? OrderAddressAdapter)?.notifyDataSetChanged()

        }
        // Same toggle as the pick side, applied to the unload list and dischargeExpand.
        binding.tvDischargeExpand.setOnClickListener {
            bean.dischargeExpand = !(bean.dischargeExpand?: false)
            binding.tvDischargeExpand.showExpandState(bean.dischargeExpand == true)
            (binding.rcyDischarge.adapter as? OrderAddressAdapter)?.expand = bean.dischargeExpand!!
            (binding.rcyDischarge.adapter as? OrderAddressAdapter)?.notifyDataSetChanged()
        }

        // Because each list holds at least one item, the divisor is at least 2.
        val progress = getCompletedProgress(pickList, unloadList)
        binding.progressDischarge.progress = progress
        binding.tvProgress.text = "${progress}%"

        binding.root.setOnClickListener {
            itemClick(bean, maxStatus)
        }
    }

    /**
     * Status 6 gives the first label when no item has ifReceipt true, and the receipt-pending
     * label otherwise; a null list also lands on the second.
     */
    private fun setOrderStatus(list: List<OrderDetailBean>?, appOperaStatus: Int): String {
        return when (appOperaStatus) {
            1 -> {
                "待提货"
            }

            2 -> {
                "提货完成"
            }

            3 -> {
                "待卸货"
            }

            4 -> {
                "卸货完成"
            }

            5 -> {
                "待签收"
            }

            6 -> {
                val ifReceiptList = list?.filter { it.ifReceipt == true }
                if (ifReceiptList?.isEmpty() == true) {
                    "已完成"
                } else {
                    "待回单"
                }
            }

            else -> {
                "待接单"
            }
        }
    }
    /**
     * A stop is counted once per list, so an item in both lists counts twice. Pick stops finish at
     * status 3. Unload stops finish at 5, or at 6 when ifReceipt is true. Example: pick status 3,
     * unloads at 5 (no receipt) and 4 give 2/3, which rounds to 67.
     */
    private fun getCompletedProgress(pickList: List<OrderDetailBean>, unloadList: List<OrderDetailBean>): Int {
        val totalTask = pickList.size + unloadList.size
        val completedPick = pickList.count { it.appOperaStatus ?: 0 >= 3 }
        val completedUnload = unloadList.count { if (it.ifReceipt == true) (it.appOperaStatus ?: 0) >= 6 else (it.appOperaStatus ?: 0) >= 5 }
        val completedTask = completedPick + completedUnload
        return ((completedTask * 1.0 / totalTask * 1.0) * 100).roundToInt()
    }

    /**
     * Used only for driverType 4; null or unlisted methods fall to the else label.
     */
    private fun getPickUnloadTypeStr(driverUnloadMethod: Int?): String {
        return when (driverUnloadMethod) {
            2 -> "多提多卸"
            3 -> "一提多卸"
            else -> "多提一卸"
        }
    }
}
