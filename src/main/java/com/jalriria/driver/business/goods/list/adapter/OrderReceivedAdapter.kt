/*
 * Binds each accepted order to a RecyclerView row, showing its status text, cargo figures, a label
 * for one or several pickup or discharge stops, the pickup time, two nested address lists and a
 * completion percentage. For each row, onBindViewHolder builds a pickup list and a discharge list:
 * one side is the order's detail list and the other is a single entry made from the company
 * address and location. It hands both to OrderAddressAdapter instances. Expand flags live on the
 * OrderResult item itself, so a toggle still holds when the row is rebound. Clicks on the row and
 * on nested addresses all call itemClick with that row's order.
 */
package com.jalriria.driver.business.goods.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalriria.driver.R
import com.jalriria.driver.business.goods.list.model.OrderDetailBean
import com.jalriria.driver.business.goods.list.model.OrderResult
import com.jalriria.driver.business.widget.CommonViewHolder
import com.jalriria.driver.databinding.ItemGoodsOrderReceivedBinding
import com.jalriria.driver.utils.TimeUtils
import kotlin.math.roundToInt

/**
 * 已接订单列表适配器（支持折叠/展开地址）
 */
class OrderReceivedAdapter(
    private val dataList: List<OrderResult>,
    private val itemClick: (OrderResult) -> Unit
) : RecyclerView.Adapter<CommonViewHolder>() {
    /**
     * attachToParent is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        val binding = ItemGoodsOrderReceivedBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CommonViewHolder(binding)
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder always wraps an ItemGoodsOrderReceivedBinding.
        val binding = holder.binding as ItemGoodsOrderReceivedBinding
        val item = dataList[position]
        // 取详情中最小的操作状态
        val status = item.details?.minByOrNull { it.appOperaStatus ?: 0 }?.appOperaStatus ?: 0
        binding.tvStatus.text = setOrderStatus(item.details)
        binding.tvPrice.text = "¥${item.money ?: 0.0}"
        binding.tvCount.text = "${item.count ?: 0}件"
        binding.tvWeight.text = "${item.weight ?: 0.0}kg"
        binding.tvVolume.text = "${item.volume ?: 0.0}m³"
        // Only types "1" and "3" count as pickup orders; any other value, including null, takes
        // the discharge branch.
        val isPickupType = item.type == "1" || item.type == "3"
        val addressList = item.details
        val isEmpty = addressList.isNullOrEmpty()
        val addressLength = addressList?.size ?: 0
        // The type label goes by the separate detailsSize field, while the count badge and its
        // group go by the actual details list size.
        val detailsLength = item.detailsSize ?: 0
        if (isPickupType) {
            // The count shows only for two or more addresses, so an empty list and a one-item list
            // both hide the group.
            binding.tvPickCount.text = if (addressLength <= 1) "" else "$addressLength"
            binding.groupPick.visibility =
                if (isEmpty || addressLength <= 1) View.GONE else View.VISIBLE
            binding.tvType.text = if (detailsLength > 1) "多提一卸" else "一提一卸"
            // The `!!` is reached only when the list is non-empty; the first detail's pickup date
            // is used, and a null date is formatted as 0.
            binding.tvPickTime.text = if (isEmpty) "提货时间：即时提货" else "提货时间：${
                TimeUtils.formatMonthDayHourMinute(
                    addressList!![0].pickUpDate ?: 0
                )
            }"
        } else {
            binding.tvDischargeCount.text = if (addressLength <= 1) "" else "$addressLength"
            binding.groupDischarge.visibility =
                if (isEmpty || addressLength <= 1) View.GONE else View.VISIBLE
            binding.tvType.text = if (detailsLength > 1) "一提多卸" else "一提一卸"
            // Discharge orders always show immediate pickup, whatever their details hold.
            binding.tvPickTime.text = "提货时间：即时提货"
        }

        val pickupLocation = item.location ?: "0.0,0.0"
        // Location is read as "a,b". Part 0 goes to the longitude field and part 1 to the latitude
        // field. The "0.0,0.0" fallback keeps two parts when location is null.
        val dischargeLocation = pickupLocation.split(",")
        // 提货类型：提货地址取详情列表，卸货地址取订单公司地址；否则反之
        val pickAddress =
            if (isPickupType) addressList else arrayListOf(
                OrderDetailBean(
                    senderAddress = item.companyAddress,
                    senderLongitude = dischargeLocation[0],
                    senderLatitude = dischargeLocation[1]
                )
            )
        // This mirrors pickAddress: for pickup orders the company address becomes the single
        // receiver entry.
        val dischargeAddress =
            if (isPickupType) arrayListOf(
                OrderDetailBean(
                    receiverAddress = item.companyAddress,
                    receiverLongitude = dischargeLocation[0],
                    receiverLatitude = dischargeLocation[1]
                )
            ) else addressList
        // The flags use the lowest detail status, so each one turns on only when every detail has
        // reached that stage. For statuses [2, 5], the minimum is 2, so pickup is true and
        // discharge (>= 4) is false. Null or empty details give 0, so both flags are false.
        binding.rcyPick.adapter = OrderAddressAdapter(
            status >= 2,
            true,
            pickAddress ?: arrayListOf()
        ) {
            itemClick(item)
        }.apply { expand = item.pickExpand == true }
        binding.rcyDischarge.adapter = OrderAddressAdapter(
            status >= 4,
            false,
            dischargeAddress ?: arrayListOf()
        ) {
            itemClick(item)
        }.apply { expand = item.dischargeExpand == true }
        // Both labels start from the stored flags, and a null flag reads as collapsed.
        binding.tvPickExpand.showExpandState(item.pickExpand == true)
        binding.tvDischargeExpand.showExpandState(item.dischargeExpand == true)
        binding.tvPickExpand.setOnClickListener {
            // A null flag is treated as false, so the first tap expands. The later `!!` reads a
            // value that was just assigned, and notifyDataSetChanged redraws the whole nested
            // list.
            item.pickExpand = !(item.pickExpand ?: false)
            binding.tvPickExpand.showExpandState(item.pickExpand == true)
            (binding.rcyPick.adapter as? OrderAddressAdapter)?.expand = item.pickExpand!!
            (binding.rcyPick.adapter as? OrderAddressAdapter)?.notifyDataSetChanged()
        }
        binding.tvDischargeExpand.setOnClickListener {
            item.dischargeExpand = !(item.dischargeExpand ?: false)
            binding.tvDischargeExpand.showExpandState(item.dischargeExpand == true)
            (binding.rcyDischarge.adapter as? OrderAddressAdapter)?.expand = item.dischargeExpand!!
            (binding.rcyDischarge.adapter as? OrderAddressAdapter)?.notifyDataSetChanged()
        }

        // 更新进度显示
        val completedProgress = getCompletedProgress(item)
        // The same percentage drives the bar and the text.
        binding.progressDischarge.setProgress(completedProgress)
        binding.tvProgress.text = "${completedProgress}%"

        // The row click and every nested address click report the same order.
        binding.root.setOnClickListener { itemClick(item) }
    }

    /**
     * Stages are checked from the most advanced down, and the first match wins. Statuses [4, 2]
     * give 部分卸货, [3, 3] gives 待卸货, [2, 2] gives 提货完成, [1, 0] gives 待提货, and [0] gives 待接单. A
     * status of 3 also counts as picked up, but the earlier branch takes it first.
     */
    private fun setOrderStatus(details: List<OrderDetailBean>?): String {
        if (details.isNullOrEmpty()) return "待接单"
        val pickupCount = details.filter { (it.appOperaStatus ?: 0) == 1 }
        val pickupCompleteCount = details.filter { (it.appOperaStatus ?: 0) >= 2 }
        val unloadingCount = details.filter { (it.appOperaStatus ?: 0) >= 3 }
        val unloaCompleteCount = details.filter { (it.appOperaStatus ?: 0) >= 4 }
        return when {
            unloaCompleteCount.isNotEmpty() -> if (unloaCompleteCount.size == details.size) "卸货完成" else "部分卸货"
            unloadingCount.isNotEmpty() -> "待卸货"
            pickupCompleteCount.isNotEmpty() -> if (pickupCompleteCount.size == details.size) "提货完成" else "部分提货"
            pickupCount.isNotEmpty() -> "待提货"
            else -> "待接单"
        }
    }

    /**
     * 取当前列表首条订单的完成进度（百分比）
     */
    private fun getCompletedProgress(): Int {
        // An empty list yields 0 instead of indexing past the end.
        if (dataList.isEmpty()) return 0
        return getCompletedProgress(dataList[0])
    }

    /**
     * The order itself counts as one item next to each detail. Pickup example: details [3, 4, 1]
     * with order status 6 give 2 + 1 = 3 of 4, which is 75. Discharge example: order status 3,
     * plus details (receipt, status 6) and (no receipt, status 6), give 1 + 1 = 2 of 3, which
     * rounds to 67. Null details return 0. An empty list gives a total of 1, so the result is
     * either 0 or 100.
     */
    private fun getCompletedProgress(item: OrderResult): Int {
        val isPickupType = item.type == "1" || item.type == "3"
        val addressList = item.details ?: return 0

        // 总数 = 详情列表长度 + 1（订单本身）
        val totalItems = addressList.size + 1
        var completedItems = 0

        if (isPickupType) {
            // 提货类型：详情 appOperaStatus >= 3 算一项完成
            val completedDetailItems = addressList.count { (it.appOperaStatus ?: 0) >= 3 }
            completedItems += completedDetailItems

            // 订单 appOperaStatus >= 6 算一项完成
            if ((item.appOperaStatus ?: 0) >= 6) {
                completedItems += 1
            }
        } else {
            // 卸货类型
            // 订单 appOperaStatus >= 3 算一项完成
            if ((item.appOperaStatus ?: 0) >= 3) {
                completedItems += 1
            }

            // 详情中 ifReceipt true算appOperaStatus >= 7，false 算 appOperaStatus >= 6
            val completedDetailItems = addressList.count {
                if (it.ifReceipt == true) (it.appOperaStatus ?: 0) >= 7 else (it.appOperaStatus ?: 0) >= 6
            }
            completedItems += completedDetailItems
        }

        // 计算百分比并取整
        val progress = (completedItems.toDouble() / totalItems.toDouble() * 1.0 * 100).roundToInt()
        // roundToInt rounds to the nearest whole percent.
        return progress
    }
}
